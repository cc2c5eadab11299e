/*
 * Shows a feedback form with a content field and a contact field. The submit view's click goes to
 * FeedBackSubmitListener. validateForm checks the input, and SubmitFeedbackTask sends a string
 * through FeedbackService behind a loading dialog, closing the screen on "Success".
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.service.FeedbackService;
import com.jy510.util.LoadingDialog;

public class FeedBackActivity extends BaseActivity {
	
	EditText contentEdit;
	EditText contactEdit;
	
	private TextView submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
 
		contentEdit =(EditText) findViewById(R.id.etContent);
		contactEdit =(EditText) findViewById(R.id.etLianXiFangSi);
		
		submitButton = (TextView)findViewById(R.id.txtSubmint);
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}
	
	/**
	 * Checks for empty content, then empty contact, then content shorter than 10 characters after
	 * trimming. For example, "  hello  " trims to 5 characters and is rejected. The field that
	 * fails gets a toast and the focus.
	 */
	public boolean validateForm() {
		boolean result = false;
		if ("".equals(contentEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写意见内容",Toast.LENGTH_LONG).show();
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			contentEdit.requestFocusFromTouch();
		} else if ("".equals(contactEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系方式", Toast.LENGTH_LONG).show();
			contactEdit.setFocusable(true);
			contactEdit.setFocusableInTouchMode(true);
			contactEdit.requestFocus();
			contactEdit.requestFocusFromTouch();
		} else if(contentEdit.getText().toString().trim().length() <10){
			Toast.makeText(this, "请至少输入10个汉字！", Toast.LENGTH_LONG).show();
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			contentEdit.requestFocusFromTouch();
		}else {
			result = true;
		}
		return result;
	}
	
	/**
	 * params[0] is the feedback string. Only the exact result "Success" finishes the activity; any
	 * other result is shown as a toast.
	 */
	class SubmitFeedbackTask extends AsyncTask<String, Void, String> {
		private LoadingDialog progressDialog = null;
		
		@Override
		protected String doInBackground(String... params) {
			return doSubmit(params);
		}
		
		@Override 
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(FeedBackActivity.this);
			progressDialog.show();
		}
		@Override 
		protected void onPostExecute(String result) {
			onSubmitResult(result);
		}
		
		protected void onSubmitResult(String result){
			progressDialog.dismiss();
			progressDialog = null;
			if("Success".equals(result)){
				Toast.makeText(FeedBackActivity.this, "谢谢您的反馈！", Toast.LENGTH_LONG).show();
				FeedBackActivity.this.finish();
			}else{
				Toast.makeText(FeedBackActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		
		protected String doSubmit(String... params) {
			String feedbackStr = params[0];
			return FeedbackService.addFeedback(feedbackStr);
		}
	}

}
