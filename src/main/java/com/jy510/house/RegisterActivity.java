/*
 * Registers a new member from a phone number, nickname, password and verification code. onCreate
 * wires the form and loads a captcha image keyed by a UUID kept in SharedPreferences. On submit,
 * onClick runs validateForm, which also copies the trimmed field values into fields.
 * submitRegister then builds a MemberInfo, serialises it with Gson and hands it with the code to
 * RegisterTask. A successful response that parses to a member is saved to SharedPreferences, and
 * the screen ends with RESULT_OK; SendCodeTask drives the countdown button from the outcome of a
 * code request.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.ResultModel;
import com.jy510.service.UserApi;
import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ImageLoadTask;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.TimeButton;

import java.util.UUID;

public class RegisterActivity extends BaseActivity {

	EditText phoneEdit;
	EditText passwordEdit;
	EditText checkCodeEdit;
	EditText nicknameEdit;
	EditText imageCodeEdit;
	ImageView checkCodeImage;
	String uuid;
	TimeButton getCodeButton;

	String phone;
	String password;
	String checkCode;
	String typeId = "1";
	String groupId;
	String nickname;

	MemberInfo member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		nicknameEdit = (EditText) findViewById(R.id.etNickName);
		passwordEdit = (EditText) findViewById(R.id.etNewPwd);
		checkCodeEdit = (EditText) findViewById(R.id.etCheckCode);

		checkCodeImage = (ImageView) findViewById(R.id.iv_checkcode);
		checkCodeImage.setOnClickListener(new RegisterSendCodeListener(this));

		imageCodeEdit = (EditText) findViewById(R.id.etImageCode);

		getCodeButton = (TimeButton) findViewById(R.id.btnGetCheckCode);
		// On a fresh start savedInstanceState is null, and that null is what restoreState
		// receives.
		getCodeButton.restoreState(savedInstanceState);
		getCodeButton.setOnClickListener(new RegisterSubmitListener(this));

		loadCaptcha();

	}

	public void loadCaptcha() {
		try {
			// The UUID is generated once, when none is stored, and reused afterwards, so every
			// captcha load for this install sends the same value.
			uuid = SharedPrefsUtils.getString2(this, "UUID", "");
			if (uuid.equals("")) {
				uuid = UUID.randomUUID().toString();
				SharedPrefsUtils.putString(RegisterActivity.this, "UUID", uuid);
			}
			// Any exception from setting up the image load is printed and swallowed.
			ImageLoadTask task = new ImageLoadTask("http://www.house.example/incphp/vdimgck.php?uuid="
					+ uuid, checkCodeImage);
			task.execute(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean validateForm() {
		// Checks run in form order and stop at the first failure, so only one toast shows and
		// focus moves to that field.
		boolean result = true;
		phone = phoneEdit.getText().toString().trim();
		// The length test rejects anything under 11 characters before CommonUtils.isPhoneNumber
		// sees it.
		if (phone.length() < 11 || !CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(RegisterActivity.this, "用户名为11位手机号！",
					Toast.LENGTH_SHORT).show();
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();
			result = false;
		} else {
			// These assignments are side effects that submitRegister relies on, so it must only
			// run after this returns true.
			nickname = nicknameEdit.getText().toString().trim();
			if (nickname == null || "".equalsIgnoreCase(nickname)) {
				Toast.makeText(RegisterActivity.this, "昵称不可为空！", Toast.LENGTH_SHORT)
						.show();
				nicknameEdit.setFocusable(true);
				nicknameEdit.setFocusableInTouchMode(true);
				nicknameEdit.requestFocus();
				nicknameEdit.requestFocusFromTouch();
				result = false;
			} else {
				password = passwordEdit.getText().toString().trim();
				if (password == null || "".equalsIgnoreCase(password)) {
					Toast.makeText(RegisterActivity.this, "密码不能为空！",
							Toast.LENGTH_SHORT).show();
					passwordEdit.setFocusable(true);
					passwordEdit.setFocusableInTouchMode(true);
					passwordEdit.requestFocus();
					passwordEdit.requestFocusFromTouch();
					result = false;
				} else {
					checkCode = checkCodeEdit.getText().toString().trim();
					if (checkCode == null || "".equalsIgnoreCase(checkCode)) {
						Toast.makeText(RegisterActivity.this, "验证码不可为空",
								Toast.LENGTH_SHORT).show();
						checkCodeEdit.setFocusable(true);
						checkCodeEdit.setFocusableInTouchMode(true);
						checkCodeEdit.requestFocus();
						checkCodeEdit.requestFocusFromTouch();
						result = false;
					}
				}
			}
		}
		return result;
	}

	public void submitRegister() {
		// Every submission sends typeid "1" and groupid "2".
		typeId = "1";
		groupId = "2";

		member = new MemberInfo();
		member.setUsername(phone);
		member.setTypeid(typeId);
		member.setPassword(password);
		member.setNickname(nickname);
		// Registration time is whole seconds since the epoch as a string; for example,
		// 1234567890123 ms divided by 1000 gives "1234567890".
		member.setRegdate(System.currentTimeMillis() / 1000 + "");
		member.setRegip(CommonUtils.getLocalIpAddress());
		member.setMobile(phone);
		member.setGroupid(groupId);

		Gson gson = new Gson();
		String userjson = gson.toJson(member);
		// 调用webservice方法，异步请求
		new RegisterTask().execute(new String[] { userjson, checkCode });

	}

	@Override
	public void onClick(View v) {
		// Repeated taps within CommonUtils.isFastClick's window are dropped before any validation
		// or request.
		if (CommonUtils.isFastClick())
			return;
		switch (v.getId()) {
		// Both the txtSave and btnSubmit views trigger the same validate-then-submit path.
		case R.id.txtSave:
		case R.id.btnSubmit:
			if (validateForm()) {
				submitRegister();
			}
			break;
		default:
			break;
		}
	}

	class SendCodeTask extends AsyncTask {
		private LoadingDialog progressDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			// The caller must pass five strings, in the order UserApi.getRegisterVerifyCode takes
			// them.
			String[] dataParams = (String[]) params;
			return requestSendCode(dataParams);
		}

		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			showSendResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(RegisterActivity.this);
			progressDialog.show();
		}

		/**
		 * 处理返回结果
		 * 
		 * @param result
		 */
		protected void showSendResult(String result) {
			progressDialog.dismiss();
			progressDialog = null;
			// Only the exact string "Success" starts the countdown; any other response is shown to
			// the user verbatim and the button's countdown is reset.
			if ("Success".equals(result)) {
				Toast.makeText(RegisterActivity.this, "验证码发送成功",
						Toast.LENGTH_LONG).show();
				getCodeButton.startCountdown();// 发送成功，后开始读秒
			} else {
				Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_LONG)
						.show();
				getCodeButton.resetCountdown();
			}
		}

		protected String requestSendCode(String... params) {
			String result = "";
			result = UserApi.getRegisterVerifyCode(params[0], params[1],
					params[2], params[3], params[4]);
			return result;
		}
	}

	class RegisterTask extends AsyncTask {
		private LoadingDialog progressDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			// Parameters are the member JSON followed by the verification code, as built in
			// submitRegister.
			String[] dataParams = (String[]) params;
			// 调用web service
			return requestRegister(dataParams);
		}

		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			showRegisterResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(RegisterActivity.this);
			progressDialog.show();
		}

		/**
		 * 处理返回结果
		 * 
		 * @param result
		 */
		protected void showRegisterResult(String result) {
			progressDialog.dismiss();
			progressDialog = null;
			Log.d("house", result);
			ResultModel resultModel;
			Gson gson = new Gson();
			// The raw response is parsed as a ResultModel, and its resultInfo is parsed again as a
			// MemberInfo only on success.
			resultModel = gson.fromJson(result, new RegisterResultToken(this)
					.getType());
			if ("Success".equals(resultModel.getResultCode())) {// 注册成功
				Toast.makeText(RegisterActivity.this, "用户注册成功", Toast.LENGTH_LONG)
						.show();
				MemberInfo user = gson.fromJson(resultModel.getResultInfo(),
						new RegisterMemberToken(this).getType());
				// 注册成功，将用户信息保存在SharedPreferences
				if (user != null) {
					// The stored USER_INFO is the raw resultInfo JSON, not the parsed user; the
					// photo and phone are saved under their own keys for direct reads.
					SharedPrefsUtils.remove(RegisterActivity.this, "USER_INFO");
					SharedPrefsUtils.putString(RegisterActivity.this,
							"USER_INFO", resultModel.getResultInfo());
					SharedPrefsUtils.putString(RegisterActivity.this,
							"USER_PHOTO", user.getUserlogo());
					SharedPrefsUtils.putString(RegisterActivity.this,
							"USER_PHONE", user.getUsername());
				}
				// The activity's own starting intent is returned as the result data.
				setResult(RESULT_OK, getIntent());
				finish();
			} else {// 注册失败
				// On failure, resultInfo is shown as the error text and the screen stays open.
				Toast.makeText(RegisterActivity.this, resultModel.getResultInfo(), Toast.LENGTH_SHORT)
						.show();
			}
		}

		protected String requestRegister(String... params) {
			String result = "";
			result = UserService.register(params[0], params[1]);
			return result;
		}
	}
}
