/*
 * Resets a forgotten password. The user enters a phone number, a new password and a verification
 * code. validate checks them in that order and stores the trimmed values in fields, and submit
 * hands those fields to UserService.retrievePassword through ResetPasswordTask. On a "Success"
 * reply the screen opens LoginActivity and finishes; any other reply is shown as a toast.
 * SendCodeTask requests a code through UserApi.getVerifyCode and reports its reply the same way.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jy510.util.LoadingDialog;
import com.jy510.service.UserApi;
import com.jy510.service.UserService;
import com.jy510.view.TimeButton;

public class RetrieveActivity extends BaseActivity
{
	String type;// 类型
	String phone;// 手机号码
	String newPwd;// 新密码
	String checkCode;// 验证码
	TimeButton checkCodeButton;// 倒计时按钮
	EditText phoneEdit;
	EditText checkCodeEdit;
	EditText newPwdEdit;

	@Override protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_retrieve);

		phoneEdit = (EditText) findViewById(R.id.etPhone);
		newPwdEdit = (EditText) findViewById(R.id.etNewPwd);
		checkCodeEdit = (EditText) findViewById(R.id.etCheckCode);
		checkCodeButton = (TimeButton) findViewById(R.id.btnGetCheckCode);
		// savedInstanceState is null on a first launch and is passed through as it is.
		checkCodeButton.restoreState(savedInstanceState);
		checkCodeButton.setOnClickListener(new RetrievePhoneClickListener(this));
	}

	/**
	 * Stops at the first failing field, shows a toast and moves focus to that field. phone, newPwd
	 * and checkCode are assigned only as far as the checks get, so submit must run only after this
	 * returns true.
	 */
	public boolean validate()
	{

		boolean isEnable = true;

		phone = phoneEdit.getText().toString().trim();
		// Accepted numbers are exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits.
		// 13812345678 passes and 14812345678 fails.
		if ( phone.length() < 11 || !isPhoneNumber(phone) )
		{
			Toast.makeText(this, "用户名为11位手机号！", Toast.LENGTH_SHORT).show();
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();

			isEnable = false;
		}
		else
		{
			newPwd = newPwdEdit.getText().toString().trim();

			if ( newPwd == null || "".equalsIgnoreCase(newPwd) )
			{
				Toast.makeText(this, "新密码不可为空！", Toast.LENGTH_SHORT).show();

				newPwdEdit.setFocusable(true);
				newPwdEdit.setFocusableInTouchMode(true);
				newPwdEdit.requestFocus();
				newPwdEdit.requestFocusFromTouch();

				isEnable = false;
			}
			else
			{
				checkCode = checkCodeEdit.getText().toString().trim();

				if ( checkCode == null || "".equalsIgnoreCase(checkCode) )
				{
					Toast.makeText(this, "验证码不可为空", Toast.LENGTH_SHORT).show();

					checkCodeEdit.setFocusable(true);
					checkCodeEdit.setFocusableInTouchMode(true);
					checkCodeEdit.requestFocus();
					checkCodeEdit.requestFocusFromTouch();

					isEnable = false;
				}

			}

		}
		return isEnable;

	}

	/**
	 * 向服务端提交新密码
	 */
	public void submit()
	{

		ResetPasswordTask task = new ResetPasswordTask();
		// type is fixed to "1" and is passed third; the argument order must match requestReset's
		// use of params[0] to params[3].
		type = "1";
		task.execute(phone, newPwd, type, checkCode);
	}

	/***
	 * 判断是否是一个合法的手机号码
	 * @param inputText
	 * @return
	 */
	public static boolean isPhoneNumber( String inputText )
	{
		// Empty or null input returns false without running the regex, and matches requires the
		// whole string to fit the pattern.
		return TextUtils.isEmpty(inputText) ? false : inputText.matches("[1][358]\\d{9}");
	}

	public void onClick( View v )
	{
		switch ( v.getId() )
		{
		case R.id.btnSubmit://提交
			if ( validate() )
				submit();
			break;
		}
	}

	class ResetPasswordTask extends AsyncTask<String, Void, String>// 任务：重置密码
	{
		private LoadingDialog progressDialog = null;// 进度条

		@Override protected String doInBackground( String... params )
		{// 后台执行调用网络服务
			return requestReset(params);
		}

		@Override protected void onPostExecute( String result )// 服务端的结果处理
		{// 在服务器结束后继续执行处理
			handleResult(result);
		}

		@Override protected void onPreExecute()// 前台处理
		{
			progressDialog = LoadingDialog.createDialog(RetrieveActivity.this);// 创建进度条
			progressDialog.show();
		}

		protected void handleResult( String result )
		{// 结果处理
			progressDialog.dismiss();// 关闭进度条
			progressDialog = null;

			if ( "Success".equals(result) )//result表示网络服务运行的操作结果
			{
				Toast.makeText(RetrieveActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(RetrieveActivity.this, LoginActivity.class);
				RetrieveActivity.this.startActivity(intent);
				// The screen finishes after LoginActivity starts, so pressing back does not return
				// to this form.
				RetrieveActivity.this.finish();

			}
			else
			{

				// Any reply other than "Success" is shown word for word as the error message.
				Toast.makeText(RetrieveActivity.this, result, Toast.LENGTH_SHORT).show();
			}
		}

		protected String requestReset( String... params )// 网络服务
		{// 调用网络服务
			return UserService.retrievePassword(params[0], params[1], params[2], params[3]);
		}
	}

	/**
	 * Passes two arguments to UserApi.getVerifyCode; it neither starts nor stops the countdown
	 * button itself.
	 */
	class SendCodeTask extends AsyncTask<String, Void, String>// 任务：发送验证码
	{
		private LoadingDialog progressDialog = null;// 进度条

		@Override protected String doInBackground( String... params )
		{// 后台执行调用网络服务
			return requestCode(params);
		}

		@Override protected void onPostExecute( String result )// 服务端的结果处理
		{// 在服务器结束后继续执行处理
			handleResult(result);
		}

		@Override protected void onPreExecute()// 前台处理
		{
			progressDialog = LoadingDialog.createDialog(RetrieveActivity.this);// 创建进度条
			progressDialog.show();
		}

		protected void handleResult( String result )
		{// 结果处理
			progressDialog.dismiss();// 关闭进度条
			progressDialog = null;

			if ( "Success".equals(result) )//result表示网络服务运行的操作结果
			{

				Toast.makeText(RetrieveActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
			}
			else
			{

				Toast.makeText(RetrieveActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}

		protected String requestCode( String... params )// 网络服务
		{// 调用网络服务

			return UserApi.getVerifyCode(params[0], params[1]);
		}
	}
}
