/*
 * Binds a phone number to the user whose id arrives in the Intent extras "userid" and "typeid". A
 * save or submit tap runs submitBind, which checks the number with validatePhone and requires a
 * non-empty code. BindPhoneTask then sends the trimmed phone, user id and code to
 * UserApi.updateUserPhone, and a "Success" reply closes the screen. The code button restores its
 * saved state and is wired to SendSmsCodeClickListener, while SendCodeTask wraps
 * UserApi.getVerifyCode with the same loading-dialog and reply handling.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jy510.service.UserApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.view.TimeButton;

/**
 *  绑定手机Activity
 *
 */
public class ChangePhoneActivity extends BaseActivity {

	EditText phoneEdit;
	EditText checkCodeEdit;
	TimeButton getCodeButton;
	String userId;
	String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);

		Intent intent = getIntent();

		userId = intent.getStringExtra("userid");
		typeId = intent.getStringExtra("typeid");

		bindViews();

		getCodeButton = (TimeButton) findViewById(R.id.btnGetCheckCode);
		// Passes the saved bundle, which is null on a fresh start, so the button can resume after
		// the activity is recreated.
		getCodeButton.restoreState(savedInstanceState);

		getCodeButton.setOnClickListener(new SendSmsCodeClickListener(this));
	}


	public void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		checkCodeEdit = (EditText) findViewById(R.id.etCheckCode);
	}


	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.txtSave:
		case R.id.btnSubmit:
			submitBind();
			break;
		}
	}


	//验证手机号码
	public boolean validatePhone() {
		// Checks the untrimmed text, so a number with a leading or trailing space fails here even
		// though submitBind would send it trimmed.
		boolean isValid = false;
		if ("".equals(phoneEdit.getText().toString())) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();
		} else if (phoneEdit.getText().toString().length() >= 11
				&& isValidPhone(phoneEdit.getText().toString())) {
			// Reached only when the text is at least 11 characters and matches the pattern. Since
			// matches needs the whole string, the pattern alone fixes the length at exactly 11.
			isValid = true;
		} else {
			Toast.makeText(this, "用户名为11位手机号！", Toast.LENGTH_SHORT).show();
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();
		}
		return isValid;

	}

	public void submitBind() {
		if (validatePhone()) {
			if (checkCodeEdit.getText().toString().trim().equals("")) {
				Toast.makeText(this, "输入验证码", Toast.LENGTH_SHORT).show();
				checkCodeEdit.setFocusable(true);
				checkCodeEdit.setFocusableInTouchMode(true);
				checkCodeEdit.requestFocus();
				checkCodeEdit.requestFocusFromTouch();
			} else {
				new BindPhoneTask().execute(phoneEdit.getText().toString().trim(), userId, checkCodeEdit.getText()
						.toString().trim());
			}

		}
	}

	/**
	 * Accepts 11 digits starting with 1 whose second digit is 3, 5 or 8: "13812345678" passes,
	 * while "12812345678" and "138123456789" fail. Null or empty input gives false.
	 */
	public static boolean isValidPhone(String phone) {
		boolean valid = false;
		if (!TextUtils.isEmpty(phone)) {
			String regex = "[1][358]\\d{9}";
			valid = phone.matches(regex);
		}
		return valid;
	}

	
	class SendCodeTask extends AsyncTask<String, String, String> {

		private LoadingDialog loadingDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return requestCode(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);

		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChangePhoneActivity.this);
			loadingDialog.show();
		}

		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;

			if ("Success".equals(result)) {
				Toast.makeText(ChangePhoneActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ChangePhoneActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Passes params[0] and params[1] on in the order the caller gave them to execute.
		 */
		protected String requestCode(String... params) {
			return UserApi.getVerifyCode(params[0], params[1]);
		}
	}


	/**
	 * A "Success" reply closes the screen; any other reply is shown and the form stays open.
	 */
	class BindPhoneTask extends AsyncTask<String, String, String> {

		private LoadingDialog loadingDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return requestBind(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);

		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChangePhoneActivity.this);
			loadingDialog.show();
		}

		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(ChangePhoneActivity.this, "用户手机绑定成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(ChangePhoneActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * The order phone, user id, code matches the arguments submitBind gives to execute.
		 */
		protected String requestBind(String... params) {
			return UserApi.updateUserPhone(params[0], params[1], params[2]);
		}
	}

}
