/*
 * Shows the signed-in member's account details and fetches a fresh copy from the server each time
 * the screen opens. onCreate reads the member JSON cached under USER_INFO. If that parses, it
 * sends the member's username and typeid to LoadMemberInfoTask; otherwise it opens the login
 * screen. The task's result replaces the member field, is drawn by showMemberInfo and is written
 * back under USER_INFO, so the cache holds the latest server copy. initViews must run before
 * showMemberInfo, because showMemberInfo writes to the view and row fields that initViews looks
 * up.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.service.UserService;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;

public class PersonalInfoActivity extends BaseActivity{
	/**
	 * Member being shown: first the cached copy loaded in onCreate, then whatever handleResponse
	 * parsed, including null. showMemberInfo reads only this field.
	 */
	private MemberInfo member;
	
	/**
	 * These five views, like the ones from zjgsid through yfreegxcs, are filled only for typeid 2
	 * in showMemberInfo.
	 */
	private TextView sfgjView;
	private TextView sfkfalView;
	private TextView sfkfpgView; //是否开放评估
	private TextView pgnumView; //评估次数
	private TextView alnumView; //案例数
	
	private TextView nicknameView;
	private TextView groupNameView;
	private TextView pointView;
	private TextView usernameView;
	private TextView typeNameView;
	private TextView regDateView;
	private TextView lastDateView;
	private TextView regIpView;
	private TextView privateIpView;
	private TextView mobileView;
	private TextView photoCountView;
	private TextView houseLandlinePhoneView;
	private TextView trueNameView; //注册会员真实姓名
	private TextView ktjcsView;
	private TextView ytjcsView;
	private TextView usedRecView; //已发房源数量
	private TextView sfkftpView;
	private TextView ygxcsView; //已更新次数
	private TextView yfVideoView; //已发视频
	private TextView zjgsIdView; 
	private TextView tcIdView;
	private TextView addTimeView; //加入时间
	private TextView expiryTimeView; //有效期
	private TextView maxRecView; //最大房源数
	private TextView freeGxcsView; //免费可更新次数
	private TextView yfreeGxcsView;
	//界面上有的栏目
	private LinearLayout rowLayout11;
	/**
	 * showMemberInfo hides these rows by member type. Type 2 keeps all of them visible, type 1
	 * hides thirteen and type 3 hides all twenty.
	 */
	private LinearLayout rowLayout12;
	private LinearLayout rowLayout13;
	private LinearLayout rowLayout14;
	private LinearLayout rowLayout15;
	private LinearLayout rowLayout16;
	private LinearLayout rowLayout17;
	private LinearLayout rowLayout18;
	private LinearLayout rowLayout19;
	private LinearLayout rowLayout20;
	private LinearLayout rowLayout21;
	private LinearLayout rowLayout22;
	private LinearLayout rowLayout23;
	private LinearLayout rowLayout24;
	private LinearLayout rowLayout25;
	private LinearLayout rowLayout26;
	private LinearLayout rowLayout28;
	private LinearLayout rowLayout29;
	private LinearLayout rowLayout30;
	private LinearLayout rowLayout31;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		// Views are looked up before the task starts, so they exist by the time its result calls
		// showMemberInfo.
		this.initViews();
		
		try {
			// Reads the member JSON saved by an earlier login or by handleResponse below.
			String userJson = SharedPrefsUtils.getString2(PersonalInfoActivity.this,"USER_INFO","");
			Gson gson = new Gson();
			// The token class supplies the generic type Gson needs; a null result means no member
			// is stored.
			MemberInfo member = (MemberInfo) gson.fromJson(userJson, new PersonalInfoMemberToken(this).getType());
			if(member!=null) {
				this.member = member;
				// Username goes first and typeid second, matching params[0] and params[1] in
				// requestMemberInfo.
				new LoadMemberInfoTask().execute(new String[]{member.getUsername(),member.getTypeid()});
			} else { //用户没有登录,则转登录界面
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			}
		} catch(Exception e) {
			// Stored JSON that fails to parse is treated the same as no login.
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	/**
	 * 初始化界面
	 */
	public void initViews() {
		// Each field caches the view with the matching id from activity_personal_info, so
		// showMemberInfo can write to it without repeated lookups.
		nicknameView = (TextView) this.findViewById(R.id.tvName);
		groupNameView = (TextView) this.findViewById(R.id.tvGroup);
		pointView = (TextView) this.findViewById(R.id.tvPoint);
		usernameView = (TextView) this.findViewById(R.id.tvUserName);
		typeNameView = (TextView) this.findViewById(R.id.tvType_name);
		regDateView = (TextView) this.findViewById(R.id.tvRegdate);
		lastDateView = (TextView) this.findViewById(R.id.tvLastdate);
		regIpView = (TextView) this.findViewById(R.id.tvRegip);
		privateIpView = (TextView) this.findViewById(R.id.tvPriveip);
		mobileView = (TextView) this.findViewById(R.id.tvMobile);
		usedRecView = (TextView) this.findViewById(R.id.tvFysl);
		houseLandlinePhoneView = (TextView) this.findViewById(R.id.tvHousephone);
		photoCountView = (TextView) this.findViewById(R.id.tvTpfy);
		trueNameView = (TextView) this.findViewById(R.id.tvTrueName);
		ktjcsView = (TextView) this.findViewById(R.id.tvKtjcs);
		ytjcsView = (TextView) this.findViewById(R.id.tvYtjcs);
		sfkftpView = (TextView) this.findViewById(R.id.tvSfkftp);
		ygxcsView = (TextView) this.findViewById(R.id.tvGxcs);
		yfVideoView = (TextView) this.findViewById(R.id.tvSpfy);
		zjgsIdView = (TextView) this.findViewById(R.id.tvZjgsid);
		tcIdView = (TextView) this.findViewById(R.id.tvTcid);
		addTimeView = (TextView) this.findViewById(R.id.tvAdd_time);
		expiryTimeView = (TextView) this.findViewById(R.id.tvYxq_time);
		maxRecView = (TextView) this.findViewById(R.id.tvMaxrec);
		freeGxcsView = (TextView) this.findViewById(R.id.tvFreegxcs);
		yfreeGxcsView = (TextView) this.findViewById(R.id.tvYfreegxcs);
		
		sfgjView = (TextView) this.findViewById(R.id.tvSfgj); 
		sfkfalView = (TextView) this.findViewById(R.id.tvSfkfal); 
		sfkfpgView = (TextView) this.findViewById(R.id.tvSfkfpg); 
		pgnumView = (TextView) this.findViewById(R.id.tvPgnum); 
		alnumView = (TextView) this.findViewById(R.id.tvAlnum); 
		
		rowLayout11 = (LinearLayout) this.findViewById(R.id.LinearLayout11); 
		rowLayout12 = (LinearLayout) this.findViewById(R.id.LinearLayout12); 
		rowLayout13 = (LinearLayout) this.findViewById(R.id.LinearLayout13); 
		rowLayout14 = (LinearLayout) this.findViewById(R.id.LinearLayout14); 
		rowLayout15 = (LinearLayout) this.findViewById(R.id.LinearLayout15); 
		rowLayout16 = (LinearLayout) this.findViewById(R.id.LinearLayout16); 
		rowLayout17 = (LinearLayout) this.findViewById(R.id.LinearLayout17); 
		rowLayout18 = (LinearLayout) this.findViewById(R.id.LinearLayout18); 
		rowLayout19 = (LinearLayout) this.findViewById(R.id.LinearLayout19); 
		rowLayout20 = (LinearLayout) this.findViewById(R.id.LinearLayout20); 
		rowLayout21 = (LinearLayout) this.findViewById(R.id.LinearLayout21); 
		rowLayout22 = (LinearLayout) this.findViewById(R.id.LinearLayout22); 
		rowLayout23 = (LinearLayout) this.findViewById(R.id.LinearLayout23); 
		rowLayout24 = (LinearLayout) this.findViewById(R.id.LinearLayout24); 
		rowLayout25 = (LinearLayout) this.findViewById(R.id.LinearLayout25); 
		rowLayout26 = (LinearLayout) this.findViewById(R.id.LinearLayout26); 
		rowLayout28 = (LinearLayout) this.findViewById(R.id.LinearLayout28); 
		rowLayout29 = (LinearLayout) this.findViewById(R.id.LinearLayout29); 
		rowLayout30 = (LinearLayout) this.findViewById(R.id.LinearLayout30); 
		rowLayout31 = (LinearLayout) this.findViewById(R.id.LinearLayout31); 
				
	}
	
	/**
	 * 显示用户详细信息
	 */
	public void showMemberInfo() {
		//1 注册会员 ||| 2 中介 ||| 3 经纪人
		if("1".equals(member.getTypeid())) { //注册会员
			// Requires a non-null member; handleResponse calls this only after a successful parse.
			// Type 1 hides thirteen rows and fills the shared account fields plus true name and
			// the photo, publishing, update and video counts.
			rowLayout11.setVisibility(View.GONE);
			rowLayout12.setVisibility(View.GONE);
			rowLayout13.setVisibility(View.GONE);
			rowLayout14.setVisibility(View.GONE);
			rowLayout20.setVisibility(View.GONE);
			rowLayout21.setVisibility(View.GONE);
			rowLayout22.setVisibility(View.GONE);
			rowLayout23.setVisibility(View.GONE);
			rowLayout26.setVisibility(View.GONE);
			rowLayout28.setVisibility(View.GONE);
			rowLayout29.setVisibility(View.GONE);
			rowLayout30.setVisibility(View.GONE);
			rowLayout31.setVisibility(View.GONE);
			
			// A missing point value is shown as 0 rather than left blank; each branch repeats this
			// fallback.
			if(member.getPoint()==null) {
				pointView.setText("0");
			} else {
				pointView.setText(member.getPoint());
			}
			usernameView.setText(member.getUsername());
			// The type label is a fixed string per branch, not a server field.
			typeNameView.setText("注册会员附属表");
			regDateView.setText(member.getRegdate());
			lastDateView.setText(member.getLastdate());
			regIpView.setText(member.getRegip());
			privateIpView.setText(member.getPriveip());
			mobileView.setText(member.getMobile());
			nicknameView.setText(member.getNickname());
			groupNameView.setText(member.getGroup_name());
			photoCountView.setText(member.getYfphoto());
			trueNameView.setText(member.getTruename());
			ktjcsView.setText(member.getKtjcs());
			ytjcsView.setText(member.getYtjcs());
			usedRecView.setText(member.getUsedrec());
			houseLandlinePhoneView.setText(member.getHousephone());
			sfkftpView.setText(member.getSfkftp());
			ygxcsView.setText(member.getYgxcs());
			yfVideoView.setText(member.getYfvideo());
			
		} else 	if("2".equals(member.getTypeid())) { //中介
			// Type 2 hides no rows and fills every field except true name, including the agency,
			// package, expiry, quota and assessment fields.
			if(member.getPoint()==null) {
				pointView.setText("0");
			} else {
				pointView.setText(member.getPoint());
			}
			usernameView.setText(member.getUsername());
			typeNameView.setText("中介附属表");
			regDateView.setText(member.getRegdate());
			lastDateView.setText(member.getLastdate());
			regIpView.setText(member.getRegip());
			privateIpView.setText(member.getPriveip());
			mobileView.setText(member.getMobile());
			nicknameView.setText(member.getNickname());
			groupNameView.setText(member.getGroup_name());
			photoCountView.setText(member.getYfphoto());
			ktjcsView.setText(member.getKtjcs());
			ytjcsView.setText(member.getYtjcs());
			usedRecView.setText(member.getUsedrec());
			houseLandlinePhoneView.setText(member.getHousephone());
			sfkftpView.setText(member.getSfkftp());
			ygxcsView.setText(member.getYgxcs());
			yfVideoView.setText(member.getYfvideo());
			zjgsIdView.setText(member.getZjgsid());
			tcIdView.setText(member.getTcid());
			addTimeView.setText(member.getAdd_time());
			expiryTimeView.setText(member.getYxq_time());
			maxRecView.setText(member.getMaxrec());
			freeGxcsView.setText(member.getFreegxcs());
			yfreeGxcsView.setText(member.getYfreegxcs());
			sfgjView.setText(member.getSfgj());
			sfkfalView.setText(member.getSfkfal());
			sfkfpgView.setText(member.getSfkfpg());
			pgnumView.setText(member.getPgnum());
			alnumView.setText(member.getAlnum());
			
		} else if ("3".equals(member.getTypeid())) { //经纪人
			// Type 3 hides all twenty rows and fills only the basic account fields; any typeid
			// other than 1, 2 or 3 leaves the screen unchanged.
			rowLayout11.setVisibility(View.GONE);
			rowLayout12.setVisibility(View.GONE);
			rowLayout13.setVisibility(View.GONE);
			rowLayout14.setVisibility(View.GONE);
			rowLayout15.setVisibility(View.GONE);
			rowLayout16.setVisibility(View.GONE);
			rowLayout17.setVisibility(View.GONE);
			rowLayout18.setVisibility(View.GONE);
			rowLayout19.setVisibility(View.GONE);
			rowLayout20.setVisibility(View.GONE);
			rowLayout21.setVisibility(View.GONE);
			rowLayout22.setVisibility(View.GONE);
			rowLayout23.setVisibility(View.GONE);
			rowLayout24.setVisibility(View.GONE);
			rowLayout25.setVisibility(View.GONE);
			rowLayout26.setVisibility(View.GONE);
			rowLayout28.setVisibility(View.GONE);
			rowLayout29.setVisibility(View.GONE);
			rowLayout30.setVisibility(View.GONE);
			rowLayout31.setVisibility(View.GONE);
			
			if(member.getPoint()==null) {
				pointView.setText("0");
			} else {
				pointView.setText(member.getPoint());
			}
			usernameView.setText(member.getUsername());
			typeNameView.setText("经纪人附属表");
			regDateView.setText(member.getRegdate());
			lastDateView.setText(member.getLastdate());
			regIpView.setText(member.getRegip());
			privateIpView.setText(member.getPriveip());
			mobileView.setText(member.getMobile());
			nicknameView.setText(member.getNickname());
			groupNameView.setText(member.getGroup_name());
		}
	}

	/**
	 * 显示会员信息任务
	 *
	 */
	class LoadMemberInfoTask extends AsyncTask<String,Integer,String> {
		/**
		 * Created in onPreExecute and dismissed in handleResponse, both on the UI thread.
		 */
		private LoadingDialog progressDialog = null;
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request, so the dialog covers the whole network
			// call.
			progressDialog = LoadingDialog.createDialog(PersonalInfoActivity.this);
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; the returned text goes unchanged to onPostExecute.
			return requestMemberInfo(params);
		}
		@Override
		protected void onPostExecute(String result) {
			// Back on the UI thread, where the views and the activity's member field may be
			// touched.
			handleResponse(result);
		}
		
		protected void handleResponse(String reponseJson) {
			// Dismissed first so the dialog closes on every outcome, including a parse failure.
			progressDialog.dismiss();
			progressDialog = null;
			
			try {
				Gson gson = new Gson();
				// The whole response body is parsed as one MemberInfo with the same token-supplied
				// type used in onCreate.
				MemberInfo member = (MemberInfo) gson.fromJson(reponseJson, new PersonalInfoTaskMemberToken(this).getType());
				// Assigned before the null check, so a response that parses to null clears the
				// member. If fromJson throws, the previous member is kept and the raw text is shown.
				PersonalInfoActivity.this.member = member;
				
				if(member==null) {
					// A null parse shows the raw response text to the user.
					Toast.makeText(PersonalInfoActivity.this, reponseJson,Toast.LENGTH_LONG).show();
				} else {
					showMemberInfo();
					// Re-serializing the parsed member refreshes the USER_INFO cache, so the next
					// onCreate starts from this copy.
					String memberJson = new Gson().toJson(member);
					SharedPrefsUtils.putString(PersonalInfoActivity.this, "USER_INFO", memberJson);
				}
				
			} catch(Exception e) {
				// Parse or display errors also show the raw response text, and whatever was
				// already drawn stays on screen.
				Toast.makeText(PersonalInfoActivity.this, reponseJson,Toast.LENGTH_LONG).show();
			}
		}
		
		protected String requestMemberInfo(String... params) {
			// Blocking call made on the background thread; params[0] is the username and params[1]
			// the typeid.
			String memberJson = UserService.getUserInfoByUserName(params[0],params[1]);
			return memberJson;
		}
	}
}
