/*
 * Hosts the app's four tab screens in a TabHost and chooses which tab shows at start. onCreate
 * records itself in BaseApplication.mainActivity, builds the tabs and then the radio buttons that
 * switch them. It then reads and clears a one-shot "type" preference, hands any pushed "message"
 * extra to MainPushHandler after a one-second delay, opens an advert for a "link" extra, and
 * finally applies a TabIndex extra. The push receiver checks the static reference to decide
 * whether to route a tapped notification through this activity.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.jy510.util.SharedPrefsUtils;

/**
 * 主界面，四个选项卡的切换
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {
	
	//选项卡按钮
	private RadioButton radioIndex;
	private RadioButton radioFind;
	private RadioButton radioPersonal;
	private RadioButton radioMore;
	
	/**
	 * Assigned in setupTabs, which must run before setCurrentTab at the end of onCreate.
	 */
	TabHost tabHost;
	
	//选项卡的位置，0=首页，1=找房，2=个人，3=更多
	private int tabIndex = 0;
	
	
	/**
	 * Receives pushed notification JSON from onCreate as message what = 1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new MainPushHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		//记录主界面实例，推送点击时据此判断主界面是否已启动
		BaseApplication.mainActivity = this;
		
		setupTabs();
		// This must come before the type check below, which uses radioFind and radioIndex.
		setupRadioButtons();
		
		try {
			// Example: a stored type of "fang" starts on the find tab (index 1); because the
			// preference is blanked right after reading, the choice applies to this launch only.
			String type = SharedPrefsUtils.getString2(this, "type", "");
			//读取后立即清空
			SharedPrefsUtils.putString(this, "type", "");
			if ("fang".equals(type)) {
				radioFind.setChecked(true);
				tabIndex = 1;
				//触发找房选项卡的点击
				radioFind.performClick();
			} else {
				//默认
				radioIndex.setChecked(true);
			}
		} catch (Exception ex) {
		}		
		
		Intent it = getIntent();
		if (it != null) {
			//推送消息延迟交给 Handler 处理
			String message = it.getStringExtra("message");
			if (message != null && !message.equals("")) {
				// The payload is the raw JSON string forwarded by the push receiver, delivered to
				// the handler after 1000 ms.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = message;
				messageHandler.sendMessageDelayed(msg, 1000);
			}
			
			String link = it.getStringExtra("link");
			if (link != null && !link.equals("")) {
				//带有链接时打开广告详情
				Intent intent = new Intent();
				// The advert screen opens on top of the tabs, which stay underneath.
				intent.setClass(MainActivity.this, AdvertDetailActivity.class);
				intent.putExtra("link", link);
				startActivity(intent);//跳转
			}
			
			// TabIndex defaults to the tab chosen by the "type" handling. setCurrentTab below runs
			// after that handling, so this value decides the tab shown.
			tabIndex = it.getIntExtra("TabIndex", tabIndex);
		}
		
		//设置默认选项卡
		tabHost.setCurrentTab(tabIndex);
		
	}
	
	
	/**
	 * 设置标签页的跳转Intent
	 */
	public void setupTabs(){	
		// The order of the addTab calls fixes the indexes: 0 index, 1 find, 2 personal, 3 more,
		// matching tabIndex and the TabIndex extra.
		tabHost = getTabHost();
		
		//初始化所有Tab，第一个是首页
		
		//首页
		TabSpec spec1 = tabHost.newTabSpec("index").setIndicator("index").setContent(new Intent(this,IndexActivity.class));
		tabHost.addTab(spec1);
		//找房
		TabSpec spec2 = tabHost.newTabSpec("find").setIndicator("find").setContent(new Intent(this,PersonalCustomActivity.class));
		tabHost.addTab(spec2);
		//个人中心
		TabSpec spec3 = tabHost.newTabSpec("personal").setIndicator("personal").setContent(new Intent(this,PersonalActivity.class));
		tabHost.addTab(spec3);
		//更多
		TabSpec spec4 = tabHost.newTabSpec("more").setIndicator("more").setContent(new Intent(this,MoreActivity.class));
		tabHost.addTab(spec4);
	}
	
	
	
	public void setupRadioButtons(){
		radioIndex = (RadioButton) findViewById(R.id.radio_index);
		radioFind = (RadioButton) findViewById(R.id.radio_find);
		radioPersonal = (RadioButton) findViewById(R.id.radio_personal);
		radioMore = (RadioButton) findViewById(R.id.radio_more);
		
		// Index 1 of getCompoundDrawables is the top drawable; setCompoundDrawables draws with the
		// bounds as set, so each icon is fixed at 60 x 60 px.
		Drawable indexDrawable =  radioIndex.getCompoundDrawables()[1];
		indexDrawable.setBounds(0, 0, 60, 60);
		
		Drawable findDrawable =  radioFind.getCompoundDrawables()[1];
		findDrawable.setBounds(0, 0, 60, 60);
		
		Drawable personalDrawable =  radioPersonal.getCompoundDrawables()[1];
		personalDrawable.setBounds(0, 0, 60, 60);
		
		Drawable moreDrawable =  radioMore.getCompoundDrawables()[1];
		moreDrawable.setBounds(0, 0, 60, 60);
		
		radioIndex.setCompoundDrawables(null, indexDrawable, null, null);
		radioFind.setCompoundDrawables(null, findDrawable, null, null);
		radioPersonal.setCompoundDrawables(null, personalDrawable, null, null);
		radioMore.setCompoundDrawables(null, moreDrawable, null, null);
		
		radioIndex.setOnClickListener(new MainIndexTabListener(this));	
		radioFind.setOnClickListener(new MainFindTabListener(this));
		radioPersonal.setOnClickListener(new MainPersonalTabListener(this));
		radioMore.setOnClickListener(new MainMoreTabListener(this));
		
		//手动设置第一次启动的按钮为首页
		radioIndex.setChecked(true);		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 返回桌面，然后退出进程
		Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
    	this.startActivity(intent);
        
        System.exit(0);
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
