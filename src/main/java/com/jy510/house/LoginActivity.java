/*
 * Login screen with two tabs that share a sliding cursor image, a toggle for password visibility,
 * and links to registration and password recovery. onCreate stretches the cursor bitmap to half
 * the screen width and prefills the phone field from stored preferences. onClick handles taps on
 * the ids it switches on: it moves the cursor and sets loginType to "1" or "2". LoginTask runs the
 * login request in the background behind a loading dialog, then parses the JSON reply into
 * MemberInfo, stores it in preferences and finishes with RESULT_OK. When the reply does not parse,
 * its text is shown as a toast.
 */
package com.jy510.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

public class LoginActivity extends BaseActivity {

	
	EditText etPhone;
	EditText etPassword;
	TextView tvRetrieve;
	Button btnLogin;
	/**
	 * phone and password are the values validateInput checks; both must be non-empty for it to
	 * return true.
	 */
	String phone;
	String password;

	/**
	 * 登录类型：选中左边选卡为1，右边选卡为2
	 */
	String loginType = "1";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		cursor = (ImageView) findViewById(R.id.cursor);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// screenWidth is reused in onClick as the distance the cursor slides between tabs.
		screenWidth = dm.widthPixels;
		int width = bmp.getWidth();
		Matrix mMatrix = new Matrix();
		mMatrix.postTranslate(0, 0);
		// The x scale of screenWidth / 2 / bitmap width stretches the cursor to half the screen,
		// e.g. a 1080 px screen and a 90 px bitmap give a factor of 6, so the cursor is 540 px
		// wide; the 2f keeps the division in floating point.
		mMatrix.postScale(screenWidth / 2f / width, 1);
		cursor.setImageMatrix(mMatrix);
		
		etPhone = (EditText) findViewById(R.id.phone_editText);
		etPassword = (EditText) findViewById(R.id.password_editText);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		eye = (ImageView) findViewById(R.id.iv_eye);
		//忘记密码
		tvRetrieve = (TextView) findViewById(R.id.tvRetrieve);
		try {
			//读取用户名
			String phone = SharedPrefsUtils.getString2(this, "USER_PHONE", "");
			etPhone.setText(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		btnLogin.setOnClickListener(new LoginSubmitListener(this));
		//初始化两个选择卡
		tvTabLeft = (TextView) findViewById(R.id.tab1);
		tvTabRight = (TextView) findViewById(R.id.tab2);
		
	}
	
	/**
	 * 校验输入参数
	 */
	public boolean validateInput(){
		// Only the first failing check shows a toast, so an empty phone hides a missing password.
		if(phone == null || "".equalsIgnoreCase(phone)){
			Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
		} else if(password == null || "".equalsIgnoreCase(password)){
			Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		
		return false;
	}
	
	
	
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tvRegister:
				intent = new Intent(this, RegisterActivity.class);
				// Request code 1 is the one onActivityResult checks to close this screen after
				// registration.
				this.startActivityForResult(intent, 1);
				break;
			//左边选卡
			case R.id.tab1:
				// selectedTab is 0 for the left tab and 1 for the right; this guard makes a tap on
				// the tab that is already selected do nothing, so the cursor does not slide again.
				if (selectedTab == 1) {
					// The cursor slides from x = screenWidth / 2 back to 0; setFillAfter keeps it
					// drawn at the end point, because a TranslateAnimation moves only the drawing
					// and not the view.
					TranslateAnimation anim = new TranslateAnimation(screenWidth / 2, 0, 0, 0);
					selectedTab = 0;
					loginType = "1";
					
					anim.setFillAfter(true);
					anim.setDuration(300);
					cursor.startAnimation(anim);
					
					tvTabLeft.setTextColor(Color.parseColor("#FF00B4F2"));
					tvTabRight.setTextColor(Color.parseColor("#FF333333"));
					//忘记密码
					tvRetrieve.setVisibility(View.VISIBLE);
				}
				break;
			//右边选卡
			case R.id.tab2:
				if (selectedTab == 0) {
					// Integer division gives the same half width as the reverse slide, e.g. 1081
					// px gives 540.
					TranslateAnimation anim = new TranslateAnimation(0, screenWidth / 2, 0, 0);
					selectedTab = 1;
					loginType = "2";
					
					anim.setFillAfter(true);
					anim.setDuration(300);
					cursor.startAnimation(anim);
					
					tvTabRight.setTextColor(Color.parseColor("#FF00B4F2"));
					tvTabLeft.setTextColor(Color.parseColor("#FF333333"));
					//隐藏忘记密码
					tvRetrieve.setVisibility(View.GONE);
				}
				break;
			case R.id.ly_eye:
				// isOpen true means the password is shown as plain text and the open-eye icon is
				// displayed.
				isOpen = !isOpen;
				if (isOpen) {
					eye.setImageResource(R.drawable.basic_eye);
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					Editable etable = etPassword.getText();
					// The caret is placed after the last character, so typing continues at the end
					// after the input type switch.
					Selection.setSelection(etable, etable.length());
				} else {
					eye.setImageResource(R.drawable.closeeye);
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					Editable etable = etPassword.getText();
					Selection.setSelection(etable, etable.length());
				}
				
				break;
			//忘记密码
			case R.id.tvRetrieve:
				intent = new Intent(this, RetrieveActivity.class);
				startActivity(intent);
				break;
		}
	}
	private ImageView eye;
	private boolean isOpen = false;
	
	
	/**
	 * 注册页面成功返回时结束登录页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from RegisterActivity (request 1) is acted on: RESULT_OK and
		// this screen's launching intent are passed back to its caller, and this screen closes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1://注册页面返回
					this.setResult(Activity.RESULT_OK, this.getIntent());
					this.finish();
					break;
			}
		}
	}
	
	
	/**
	 * selectedTab, screenWidth, cursor and the tab views are filled in onCreate and read by
	 * onClick.
	 */
	private int selectedTab = 0;
	private int screenWidth = 0;
	private ImageView cursor;
	private TextView tvTabLeft;
	private TextView tvTabRight;
	

	class LoginTask extends AsyncTask<String, Object, Object> {
		
		private com.jy510.util.LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return requestLogin(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// requestLogin returns a String, so the cast holds.
			String message = (String) result;
			onLoginResult(message);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = com.jy510.util.LoadingDialog.createDialog(LoginActivity.this);
			loadingDialog.show();
		}
		
		protected void onLoginResult(String result){
			// The dialog is dismissed before parsing, so it closes on both success and failure.
			loadingDialog.dismiss();
			loadingDialog = null;
			try{
				Gson gson = new Gson();
				// LoginMemberType supplies the Type that Gson maps the reply onto.
				Type type = new LoginMemberType(this).getType();
				MemberInfo memberInfo = gson.fromJson(result, type);
							
				// Gson returns null for an empty reply and throws on text that is not JSON; both
				// paths show the raw reply as a toast, so the server's error text reaches the
				// user.
				if (memberInfo != null) {
					
					//先清空数据
					SharedPrefsUtils.remove(LoginActivity.this, "USER_INFO");
					SharedPrefsUtils.putString(LoginActivity.this, "USER_INFO", result);
					SharedPrefsUtils.putString(LoginActivity.this, "USER_PHOTO", memberInfo.getUserlogo());
					// This stored username is what onCreate prefills on the next visit.
					SharedPrefsUtils.putString(LoginActivity.this, "USER_PHONE", memberInfo.getUsername());
					
					Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
					MobclickAgent.a(memberInfo.getUserid());
					
					//登录成功
					LoginActivity.this.setResult(Activity.RESULT_OK, LoginActivity.this.getIntent());
					LoginActivity.this.finish();
				} else {
					Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();
				}	
			}catch (Exception e) {
				Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();
			}
			
			
		}
		
		/**
		 * Runs on the background thread, and its String return becomes onPostExecute's result.
		 */
		protected String requestLogin(String... params){
			// params needs at least four entries in the order UserService.login takes them. Fewer
			// throws in the background thread.
			return UserService.login(params[0], params[1], params[2], params[3]);
		}

	}
		
	
}
