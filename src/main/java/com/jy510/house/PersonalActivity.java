/*
 * Shows the signed-in member's profile and counters, or a sign-in prompt, and routes taps on its
 * menu rows to other screens. Each onResume parses the member saved as JSON under USER_INFO, draws
 * it at once with refreshView, then starts LoadUserInfoTask to fetch fresh data by user name and
 * type id. When that task ends it replaces the saved JSON and the member field and redraws, so the
 * screen first shows cached data and then the server's answer. The member field is shared by the
 * click handler, which sends users with no member to LoginActivity, and by both redraw passes.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonalActivity extends BaseActivity {

	private TextView nicknameText ; 
	private TextView groupText ;
	private TextView usedRecText ;
	private TextView photoCountText ;	
	private TextView videoCountText ;
	private TextView tjCountText ;
	private CircularImage avatarView ;
	
	LinearLayout ordinaryLayout ;
	LinearLayout loginLayout; 
	TextView quitText ;
	TextView loginText ;
	/**
	 * Current member parsed from USER_INFO; null means no one is signed in, and each member-only
	 * branch below checks it.
	 */
	MemberInfo member ;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
	 * the first press always count as the first of a pair.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		initBaseView(false);	
		// Views must be looked up before the avatar listener is attached below, since avatarView
		// stays null until initViews runs.
		initViews();
		
		//设置个人头像的点击监听
		avatarView.setOnClickListener(new PersonalHeadClickListener(this));
	}

	public void initViews() {
		ordinaryLayout = (LinearLayout)findViewById(R.id.llOrdinary);
		//初始化普通会员布局的视图
		nicknameText = (TextView)findViewById(R.id.tvOrdinaryName) ;
		groupText = (TextView)findViewById(R.id.tvOrdinaryGroup) ;
		usedRecText = (TextView)findViewById(R.id.tvOrdinaryFysl) ;
		photoCountText = (TextView)findViewById(R.id.tvOrdinaryTpfy) ;
		videoCountText = (TextView)findViewById(R.id.tvOrdinarySpfy) ;
		tjCountText = (TextView)findViewById(R.id.tvOrdinaryTjfy) ;
		
		loginLayout = (LinearLayout)findViewById(R.id.llLogin) ;
		quitText = (TextView)findViewById(R.id.txtQuit) ;
		loginText = (TextView)findViewById(R.id.txtLogin) ;
		
		avatarView = (CircularImage)findViewById(R.id.iv_userlogo) ;
		
	}
	
	/**
	 * Switches between the member panel and the sign-in panel based on member. It is called from
	 * onResume with cached data and again from the task with fetched data, so it must handle
	 * either state.
	 */
	public void refreshView() {
		if(member!=null){
			loginLayout.setVisibility(View.GONE); 
			ordinaryLayout.setVisibility(View.VISIBLE);
			
			// Only type ids "1" and "2" fill the name, group and counters; with any other type the
			// panel is shown but these text views keep whatever they held. Record usage reads as
			// used/max, e.g. 3 used of 10 gives "3/10条".
			if("1".equals(member.getTypeid())){
				nicknameText.setText(member.getNickname()) ;
				groupText.setText(member.getGroup_name()) ;
				usedRecText.setText(member.getUsedrec()+"/"+member.getMaxrec()+"条") ;
				photoCountText.setText(member.getYfphoto()+"条") ;
				videoCountText.setText(member.getYfvideo()+"条") ;
				tjCountText.setText(member.getYtjcs()+"条") ;
			} else if("2".equals(member.getTypeid())){
				nicknameText.setText(member.getNickname()) ;
				groupText.setText(member.getGroup_name()) ;
				usedRecText.setText(member.getUsedrec()+"/"+member.getMaxrec()+"条") ;
				photoCountText.setText(member.getYfphoto()+"条") ;
				videoCountText.setText(member.getYfvideo()+"条") ;
				tjCountText.setText(member.getYtjcs()+"条") ;
			}
		 
			quitText.setVisibility(View.VISIBLE);
			loginText.setVisibility(View.GONE); 

			// The logo is a path appended to a fixed site address; a null or empty path skips
			// loading and leaves the current image in place.
			if(member.getUserlogo()!=null && member.getUserlogo().length()>0) {
				ImageLoader.getInstance().displayImage("http://www.househub.example"+member.getUserlogo(), avatarView);
			} 
		}else{
			loginLayout.setVisibility(View.VISIBLE); 
			ordinaryLayout.setVisibility(View.GONE);
			avatarView.setImageResource(R.drawable.default_photo);
			quitText.setVisibility(View.GONE);
			loginText.setVisibility(View.VISIBLE);
			
			// Counters are reset to zero when signed out, while the name and group texts are left
			// as they were because their panel is hidden.
			usedRecText.setText("0/0条") ;
			photoCountText.setText("0条") ;
			videoCountText.setText("0条") ;
			tjCountText.setText("0条") ;
		}
	}

	/**
	 * Click handler for the screen's rows; a tap that CommonUtils reports as too fast is dropped
	 * so one press does not open a screen twice.
	 */
	public void onClick(View v) {
		if(CommonUtils.isFastClick()) {
			return; 
		}
		
		switch (v.getId()) {
			case R.id.txtLogin: {
				startActivity(new Intent(this, LoginActivity.class)); 
			}	break;
			// Sign-out only asks for confirmation here; the two listeners passed in carry out or
			// cancel it.
			case R.id.txtQuit: {
				//注销账号
				new cn.pedant.SweetAlert.SweetAlertDialog(this).setTitleText("提示")
				.setContentText("您确定要注销该账号吗？").setConfirmText("确定").setCancelText("取消")
				.setConfirmClickListener(new LogoutConfirmListener(this))
				.setCancelClickListener(new LogoutCancelListener(this)).show();
			}
			break;
			// Member-only rows send a signed-out user to LoginActivity instead; otherwise they
			// pass user id, nickname and type id as extras, except the phone row, which sends no
			// nickname.
			case R.id.llSourceManage: {
				//资源管理
				if(member==null) {
					startActivity(new Intent(this, LoginActivity.class)); 					
				} else {
					Intent i = new Intent() ;
					i.setClass(this, SourceManageLayoutActivity.class) ;
					startActivity(i) ;
				}
			}
			break;
			case R.id.llAddHouse: {
				startAddHouse();
			}
			break;
			case R.id.llSourceShouCang: {
				//资源收藏
				if(member==null) {
					startActivity(new Intent(this, LoginActivity.class)); 					
				} else {
					Intent i = new Intent() ;
					i.putExtra("userid", member.getUserid()) ;
					i.putExtra("username", member.getNickname()) ;
					i.putExtra("typeid", member.getTypeid()) ;
					i.setClass(this, SourceFavoriteActivity.class) ;
					startActivity(i) ;
				}
			}
			break;
			case R.id.llPersonalInfo: {
				//个人信息
				if(member==null) {
					startActivity(new Intent(this, LoginActivity.class)); 					
				} else {
					Intent i = new Intent() ;
					i.putExtra("userid", member.getUserid()) ;
					i.putExtra("username", member.getNickname()) ;
					i.putExtra("typeid", member.getTypeid()) ;
					i.setClass(this, PersonalInfoActivity.class) ;
					startActivity(i) ;
				}
			}
			break;
			case R.id.llChangePersonal: {
				//修改密码
				if(member==null) {
					startActivity(new Intent(this, LoginActivity.class)); 					
				} else {
					  Intent i = new Intent();  
					  i.putExtra("userid", member.getUserid()) ;
					  i.putExtra("username", member.getNickname()) ;
					  i.putExtra("typeid", member.getTypeid()) ;
					  i.setClass(this, ChangePasswordActivity.class);  
					  startActivity(i);  
				}
			}
			break;
			case R.id.llChangePhone: {
				//绑定手机
				if(member==null) {
					startActivity(new Intent(this, LoginActivity.class)); 					
				} else {
					Intent i = new Intent();
					i.putExtra("userid", member.getUserid()) ;
					i.putExtra("typeid", member.getTypeid()) ;
					i.setClass(this, ChangePhoneActivity.class);
					startActivity(i);
				}
			}
			break;
			// Both calculator rows open ComputeActivity; the loan row adds type "1", the
			// down-payment row adds no extra.
			case R.id.llfd: {
				//房贷计算器
				Intent it = new Intent(this, ComputeActivity.class) ;
				it.putExtra("type", "1") ;
				startActivity(it);
			}
			break;
			case R.id.llsf: {
				//首付计算器
				startActivity(new Intent(this, ComputeActivity.class));
			}
			break;
		}
	}
	
	/**
	 * Picks the add-house screen from the stored USER_INFO rather than the member field: a parsed
	 * member with a non-empty user id opens SourceHouseBaseActivity, anything else the logged-out
	 * variant, both with source "0". Errors from parsing or starting are printed and nothing
	 * opens.
	 */
	public void startAddHouse() {
		try {
			String member_str = SharedPrefsUtils.getString2(this, "USER_INFO", "") ;
			MemberInfo mi = (MemberInfo) new Gson().fromJson(member_str, new PersonalMemberTypeToken(this).getType()) ;
			
			if (mi != null && mi.getUserid()!=null && mi.getUserid().length()>0) {
				//已经登录
				Intent i = new Intent(PersonalActivity.this, SourceHouseBaseActivity.class);
				i.putExtra("source", "0") ;
				startActivity(i);
			} else {
				//未登录
				Intent i = new Intent(PersonalActivity.this, SourceHouseLogoutBaseActivity.class);
				i.putExtra("source", "0") ;
				startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}

	@Override
	protected void onResume() {
		// Gson returns null for the empty default, so with nothing stored member becomes null and
		// refreshView shows the sign-in panel; the member.getUsername() call then throws inside
		// this try, and the empty catch means no fetch is started.
		try {
			String member_str = SharedPrefsUtils.getString2(this, "USER_INFO", "") ;
			member = (MemberInfo) new Gson().fromJson(member_str, new PersonalMemberTypeToken(this).getType()) ;
			//刷新用户界面
			refreshView();
			//加载用户数据
			new LoadUserInfoTask().execute(member.getUsername(), member.getTypeid()) ;
		} catch (Exception e) {
		}
		 
		super.onResume();
	}
	
	  //用户数据读取异步线程
    class LoadUserInfoTask extends AsyncTask<String, Integer, String> {
       
        @Override
        protected void onPreExecute() {  
      
        }  
       
        @Override  
        protected String doInBackground(String... params) {  
        	return fetchUserInfo(params) ;
        }  
  
        @Override  
        protected void onPostExecute(String result) {  
           handleUserInfo(result) ;
        }
        
        /**
         * Runs on the UI thread after the fetch. USER_INFO is removed before parsing, so a failed
         * or empty reply leaves no stored member and the redraw shows the signed-out state; only a
         * non-null parse is written back.
         */
        protected void handleUserInfo(String result) {
        	SharedPrefsUtils.remove(PersonalActivity.this, "USER_INFO");
        	try {
        		Gson gson = new Gson();
        		member = (MemberInfo)gson.fromJson(result,new PersonalMemberTaskTypeToken(this).getType()) ;
        		if(member!=null) {
    				SharedPrefsUtils.putString(PersonalActivity.this, "USER_INFO", new Gson().toJson(member)) ;  
        		}
			} catch (Exception e) {
				member = null ;
				e.printStackTrace() ;
			}
        	//刷新用户界面
			refreshView();
        }
  
        
        /**
         * Runs off the UI thread; params[0] is the user name and params[1] the type id, in the
         * order onResume passes them.
         */
        protected String fetchUserInfo(String... params) {
        	return UserService.getUserInfoByUserName(params[0], params[1]) ;
        }
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back must be pressed twice within 2000 ms to quit. Example: a press at 10000 ms with the
		// last at 0 differs by 10000, so the hint shows and 10000 is stored; a press at 11500
		// differs by 1500 and ends the process.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			if (secondTime - lastBackPressTime > 2000) {
				Toast.makeText(PersonalActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
				lastBackPressTime = secondTime;
				return true;
			}else{
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		
		// Keys other than back go to the default handling.
		return super.onKeyUp(keyCode, event);
	}
}
