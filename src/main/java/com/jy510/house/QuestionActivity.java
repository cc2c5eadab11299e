/*
 * Lets a visitor send a question about a project to the server. onClick copies and trims the three
 * inputs into fields and validateInput checks them. A form that passes is serialized as a
 * QuestionInfo and sent by SubmitQuestionTask, which closes the screen on Success and otherwise
 * shows the server's reply.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.QuestionInfo;
import com.jy510.service.QuestionApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;

public class QuestionActivity extends BaseActivity {
	private EditText contactNameEdit;
	private EditText contactPhoneEdit;
	private EditText questionEdit;
	
	String contactName;
	String contactPhone;
	String questionTitle;
	
	String projectName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		
		contactNameEdit = (EditText) this.findViewById(R.id.etLianXiRen);
		contactPhoneEdit = (EditText)this.findViewById(R.id.etLianXiRenDianHua);
		questionEdit = (EditText) this.findViewById(R.id.etQuestion);
		
		projectName = this.getIntent().getStringExtra("lpmc");
		// An absent lpmc extra becomes an empty project name, so the request never carries null
		// there.
		if(projectName==null) projectName = "";
	}
	
	/**
	 * 验证姓名、电话与问题是否填写且合法
	 * @return
	 */
	public boolean validateInput() {
		// Checks run in the order name, phone, question, and only the first failure is reported.
		// They read the fields that onClick has just filled, not the edit boxes.
		boolean pass = false;
		
		if(contactName == null || "".equalsIgnoreCase(contactName)) {
			Toast.makeText(this, "请填写您的姓名！", Toast.LENGTH_SHORT).show();
		} else if(!CommonUtils.isPhoneNumber(contactPhone)) {
			Toast.makeText(this, "请输入正确的联系号码！", Toast.LENGTH_SHORT).show();
		} else if(questionTitle == null || "".equalsIgnoreCase(questionTitle)) { 
			Toast.makeText(this, "请填写您的问题！", Toast.LENGTH_SHORT).show();
		} else {
			pass = true;
		}
		
		return pass;
	}

	/**
	 * 在线提问
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnQuestion: //提交问题
			// Trimming first means input made only of spaces fails the empty checks.
			contactName = contactNameEdit.getText().toString().trim();
			contactPhone = contactPhoneEdit.getText().toString().trim();
			questionTitle = questionEdit.getText().toString().trim();
			
			if(validateInput()) { //通过验证后向服务器提交信息
				QuestionInfo qi = new QuestionInfo();
				qi.setBt(questionTitle);
				qi.setLxr(contactName);
				qi.setLxdh(contactPhone);
				qi.setLpmc(projectName);
				qi.setIp(CommonUtils.getLocalIpAddress());
				qi.setSourceid("android");
				
				// The JSON string becomes params[0], which askQuestion receives.
				new SubmitQuestionTask().execute(new String[]{new Gson().toJson(qi)});
			}
			break;
		}
	}
	
	/**
	 * 提交提问信息进程
	 *
	 */
	class SubmitQuestionTask extends AsyncTask<String,Integer,String>{
		private LoadingDialog progressDialog = null;
		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(QuestionActivity.this);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String responseJson = submitQuestion(params);
			return responseJson;
		}

		@Override
		protected void onPostExecute(String result) {
			onSubmitResult(result);
		}
		
		/**
		 * 处理提交结果
		 * @param responseJson
		 */
		protected void onSubmitResult(String responseJson) {
			progressDialog.dismiss();
			progressDialog = null;
			
			// Only an exact Success reply closes the screen; any other reply is shown as a toast
			// and the form stays filled.
			if("Success".equals(responseJson)) {
				Toast.makeText(QuestionActivity.this, "问题提交成功",Toast.LENGTH_LONG).show();
				QuestionActivity.this.finish();
			} else {
				Toast.makeText(QuestionActivity.this, responseJson,Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * 提交提问信息
		 * @param params
		 * @return
		 */
		protected String submitQuestion(String... params) {
			String responseJson = QuestionApi.askQuestion(params[0]);
			return responseJson;
		}
	}
}
