/*
 * Changes the login password of the user whose id arrives in the launching Intent. A save or
 * submit tap passes the fast-click check, then validateInput checks the three fields.
 * ChangePasswordTask then sends the trimmed old and new passwords with the user id to
 * UserService.updatePassword off the main thread. A "Success" reply closes the screen; any other
 * reply is shown as a toast.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;

/**
 * 修改登录密码Activity
 *
 */
public class ChangePasswordActivity extends BaseActivity {
	
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText rePwdEdit;
	String userId;
	String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		
		Intent intent = getIntent();
		
		// Read from the "userid" and "typeid" extras; either is null when the caller did not set
		// it.
		userId = intent.getStringExtra("userid");
		typeId = intent.getStringExtra("typeid");
		
		// Must follow setContentView, since it looks up the three fields in that layout.
		bindViews();
	}
	
	public void bindViews(){
		oldPwdEdit = (EditText) findViewById(R.id.etOldPwd);
		newPwdEdit = (EditText) findViewById(R.id.etNewPwd);
		rePwdEdit = (EditText) findViewById(R.id.etRePwd);
	}

	//点击事件
	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {
		case R.id.txtSave:
		case R.id.btnSubmit:
			submit();
			break;
		}
	}

	//验证输入是否合法
	public boolean validateInput() {
		// Checks run in order and stop at the first failing field, which gets the focus. Empty
		// checks use the trimmed text, as submit sends it, so a field of only spaces fails.
		boolean isValid = false;

		if ("".equals(oldPwdEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写当前密码", Toast.LENGTH_LONG).show();
			oldPwdEdit.setFocusable(true);
			oldPwdEdit.setFocusableInTouchMode(true);
			oldPwdEdit.requestFocus();
			oldPwdEdit.requestFocusFromTouch();
		} else if ("".equals(newPwdEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写新密码", Toast.LENGTH_LONG).show();
			newPwdEdit.setFocusable(true);
			newPwdEdit.setFocusableInTouchMode(true);
			newPwdEdit.requestFocus();
			newPwdEdit.requestFocusFromTouch();
		} else if ("".equals(rePwdEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写重复密码", Toast.LENGTH_LONG).show();
			rePwdEdit.setFocusable(true);
			rePwdEdit.setFocusableInTouchMode(true);
			rePwdEdit.requestFocus();
			rePwdEdit.requestFocusFromTouch();
		} else if (!newPwdEdit.getText().toString()
				.equals(rePwdEdit.getText().toString())) {
			// Reached when the untrimmed texts differ, so "abc" and "abc " fail here even though
			// submit would send both as "abc".
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
			rePwdEdit.setFocusable(true);
			rePwdEdit.setFocusableInTouchMode(true);
			rePwdEdit.requestFocus();
			rePwdEdit.requestFocusFromTouch();
		} else {
			isValid = true;
		}
		return isValid;
	}

	//提交
	public void submit() {
		if (validateInput()) {
			// The order old password, new password, user id matches the indexes
			// requestChangePassword passes on.
			new ChangePasswordTask().execute(oldPwdEdit.getText().toString().trim(), newPwdEdit.getText().toString().trim(),userId);
		}
	}
	
	//修改密码异步任务
	class ChangePasswordTask extends AsyncTask<String, String, String> {

		/**
		 * Created in onPreExecute and dropped in showResult, both on the main thread.
		 */
		private LoadingDialog loadingDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return requestChangePassword(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChangePasswordActivity.this);
			loadingDialog.show();
		}

		/**
		 * Only the exact reply "Success" counts. Anything else becomes the toast text, and the
		 * form stays open for another try.
		 */
		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(ChangePasswordActivity.this, "密码修改成功",
						Toast.LENGTH_LONG).show();
				
				finish();
				
			} else {
				Toast.makeText(ChangePasswordActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
		}

		protected String requestChangePassword(String... params) {
			return UserService.updatePassword(params[0],params[1],params[2]);
		}

	}


}
