/*
 * Collects a sign-up for the project named by the lpmc extra and submits it to the server.
 * onCreate reads the message, lpmc, type and fromId extras and the cached member, then attaches
 * listeners to the code and submit buttons. submitSignUpInfo builds a SignUpInfo from the
 * userName, phone and checkCode fields, serializes it and hands it to SignUpTask. SendCodeTask
 * requests a verification code from two string parameters. Both tasks show a loading dialog while
 * they run.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.SignUpInfo;
import com.jy510.service.UserApi;
import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.TimeButton;

/**
 * 报名
 *
 */
public class PickUpActivity extends BaseActivity{
	EditText nameEdit;
	EditText phoneEdit;
	EditText codeEdit;
	TimeButton codeButton;
	
	/**
	 * Read by submitSignUpInfo together with userName and checkCode. That method never reads the
	 * edit boxes, so these must be assigned before it runs.
	 */
	String phone;
	
	private Button submitButton;
	String userName;
	String checkCode;
	/**
	 * Always 0 here; sent as the num field of the sign-up.
	 */
	private String signNum;
	
	private SignUpInfo signUpInfo;
	
	private String message;
	private String projectName; //楼盘名称
	private String type;
	private String fromId;
	
	/**
	 * Stays null if no member is cached or parsing fails, and then the user id is sent as 0.
	 */
	private MemberInfo member;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickup);
		
		nameEdit = (EditText) this.findViewById(R.id.et_name);
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		codeEdit = (EditText) this.findViewById(R.id.et_vertification);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		codeButton = (TimeButton) this.findViewById(R.id.btnGetCheckCode);
		codeButton.restoreState(savedInstanceState);
		
		message = this.getIntent().getStringExtra("message");
		projectName = this.getIntent().getStringExtra("lpmc");
		type = this.getIntent().getStringExtra("type");
		fromId = this.getIntent().getStringExtra("fromId");
		
		signNum = "0";
		
		// Any exception leaves member null instead of stopping the form, so a sign-up can still be
		// submitted without a login.
		try {
			String userJson = SharedPrefsUtils.getString2(PickUpActivity.this,"USER_INFO","");
			Gson gson = new Gson();
			MemberInfo member = (MemberInfo) gson.fromJson(userJson, new PickUpMemberToken(this).getType());
			this.member = member;
		} catch(Exception e) {
			
		}
		
		codeButton.setOnClickListener(new PickUpSendListener(this));

		submitButton.setOnClickListener(new PickUpSubmitListener(this));
		
	}
	
	/**
	 * 提交报名信息
	 */
	public void submitSignUpInfo() {
		signUpInfo = new SignUpInfo();
		signUpInfo.setName(userName);
		signUpInfo.setPhone(phone);
		signUpInfo.setNum(signNum);
		signUpInfo.setType(type);
		// Java string concatenation turns a missing message or lpmc extra into the text null.
		signUpInfo.setMessage(message+" "+projectName);
		signUpInfo.setIp(CommonUtils.getLocalIpAddress());
		if(member==null) {
			signUpInfo.setUserid("0");
		} else {
			signUpInfo.setUserid(member.getUserid());
		}
		signUpInfo.setFromid(fromId);
		signUpInfo.setSource("3");
		signUpInfo.setCheckcode(checkCode);
		
		Gson gson = new Gson();
		String signUpInfoJson = gson.toJson(signUpInfo);
		// This JSON is the single parameter that SignUpTask passes to saveSignUpData.
		new SignUpTask().execute(new String[]{signUpInfoJson});
	}
	
	/**
	 * 获取验证码
	 *
	 */
	class SendCodeTask extends AsyncTask<String,Integer,String>{
		private LoadingDialog progressDialog = null;
		
		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(PickUpActivity.this);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return sendCode(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onSendCodeResult(result);
		}
		
		/**
		 * 处理获取验证码结果
		 * @param resultJson
		 */
		protected void onSendCodeResult(String resultJson){
			progressDialog.dismiss();
			progressDialog = null;
			
			// Only the exact text Success counts as sent; any other reply is shown to the user as
			// the error.
			if("Success".equals(resultJson)) {
				Toast.makeText(PickUpActivity.this,"验证码发送成功",Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(PickUpActivity.this, resultJson,Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * 获取验证码
		 */
		protected String sendCode(String... params) {
			// params[0] and params[1] are forwarded in order, so the caller must supply both or an
			// ArrayIndexOutOfBoundsException is thrown.
			String code = UserApi.getVerifyCode(params[0],params[1]);
			return code;
		}
	}
	
	/**
	 * 报名
	 *
	 */
	class SignUpTask extends AsyncTask<String,Integer,String>{
		private LoadingDialog progressDialog = null;
		
		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(PickUpActivity.this);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return submitSignUp(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onSignUpResult(result);
		}
		
		/**
		 * 处理报名结果
		 * @param resultJson
		 */
		protected void onSignUpResult(String resultJson){
			progressDialog.dismiss();
			progressDialog = null;
			
			// Success closes the screen. Any other reply shows a fixed failure message instead of
			// the server text and keeps the form open for another try.
			if("Success".equals(resultJson)) {
				Toast.makeText(PickUpActivity.this,"报名成功",Toast.LENGTH_LONG).show();
				PickUpActivity.this.finish();
			} else {
				Toast.makeText(PickUpActivity.this, "报名失败",Toast.LENGTH_SHORT).show();;
			}
		}
		
		/**
		 * 提交报名
		 */
		protected String submitSignUp(String... params) {
			String result = UserService.saveSignUpData(params[0]);
			
			return result;
		}
	}
}
