/*
 * Hosts the listing screens as tabs inside one activity, using a LocalActivityManager to run each
 * tab's activity. onCreate reads the member from USER_INFO and finishes if none is found. It then
 * adds only the main list tab for type id "1", with the tab strip hidden, or four tabs for type id
 * "2", and starts on the first. createTabIndicator inflates the tab labels and updateTabColors
 * recolours them on every tab change. The lifecycle overrides forward resume, pause, stop and
 * destroy to the manager so the embedded activities follow this one.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.util.SharedPrefsUtils;

@SuppressLint("InflateParams") 
public class SourceManageLayoutActivity extends BaseActivity {
	
	TabHost tabHost;
	TabWidget tabWidget;
	LocalActivityManager tabManager;
	private MemberInfo member;
	String typeId;
	String userId;
	String groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_manage_layout);
		
		try {
			String json = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			member = gson.fromJson(json, new SourceManageLayoutMemberType(this).getType());
			if (member == null) {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} catch (Exception e) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		
		// This screen finishes when no member was read, so none of the tab setup runs and
		// tabManager stays null.
		if (member == null) {
			finish();
			return;
		}
		typeId = member.getTypeid();
		userId = member.getUserid();
		groupId = member.getGroupid();
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// The manager must receive dispatchCreate before TabHost.setup uses it to start the
		// intent-based tab contents.
		tabManager = new LocalActivityManager(this, true);
		tabManager.dispatchCreate(savedInstanceState);
		tabHost.setup(tabManager);
		
		// 个人显示一个tab，中介显示4个tab
		if ("1".equals(typeId)) {   //个人
            Intent intent1 = new Intent();
            intent1.setClass(this, SourceManageActivity.class);
            TabHost.TabSpec tab1 = tabHost.newTabSpec("tabhost1");
            tab1.setIndicator(createTabIndicator("房源管理"));
            tab1.setContent(intent1);
            tabHost.addTab(tab1);
            // With only one tab the strip is hidden, so the single list fills the screen.
            tabWidget.setVisibility(View.GONE);
		} else if ("2".equals(typeId)) {   //中介
			Intent intent1 = new Intent();
			intent1.setClass(this, SourceManageActivity.class);
			TabHost.TabSpec tab1 = tabHost.newTabSpec("tabhost1");
			tab1.setIndicator(createTabIndicator("房源管理"));
			tab1.setContent(intent1);
			tabHost.addTab(tab1);
			
            Intent intent2 = new Intent();
            intent2.setClass(this, SourceBackUpActivity.class);
            TabHost.TabSpec tab2 = tabHost.newTabSpec("tabhost2");
            tab2.setIndicator(createTabIndicator("备存房源"));
            tab2.setContent(intent2);
            tabHost.addTab(tab2);
            
            Intent intent3 = new Intent();
            intent3.setClass(this, SourceDeletedActivity.class);
            TabHost.TabSpec tab3 = tabHost.newTabSpec("tabhost3");
            tab3.setIndicator(createTabIndicator("已删房源"));
            tab3.setContent(intent3);
            tabHost.addTab(tab3);
            
            Intent intent4 = new Intent();
            intent4.setClass(this, SourceOutDateActivity.class);
            TabHost.TabSpec tab4 = tabHost.newTabSpec("tabhost4");
            tab4.setIndicator(createTabIndicator("过期房源"));
            tab4.setContent(intent4);
            tabHost.addTab(tab4);
		}
		
		tabHost.setCurrentTabByTag("tabhost1");
		updateTabColors(tabHost);
		tabHost.setOnTabChangedListener(new TabChangeListener());
	}
	
	/**
	 * Looks up R.id.tv_tab inside every indicator, so each indicator must come from
	 * createTabIndicator; the current tab gets the accent colour and all others the second colour.
	 */
	private void updateTabColors(TabHost tabhost) {
		for (int i=0; i<tabhost.getTabWidget().getChildCount(); i++) { 
        	TextView tv =(TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab);
        	if (tabhost.getCurrentTab() == i) {   //选中
        		tv.setTextColor(Color.parseColor("#ff19acca"));
        	} else {   //不选中  
        		tv.setTextColor(Color.parseColor("#ff333333"));
        	}
        	
        }
    }
	
	class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            updateTabColors(tabHost);
        };
    }
	
	/**
	 * The search button opens the search screen; the other button opens the base screen with the
	 * extra "source" set to "1".
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnSearch:
			Intent intent = new Intent(this, SourceSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.btnSource:
			Intent intent2 = new Intent(this, SourceHouseBaseActivity.class);
			intent2.putExtra("source", "1");
			startActivity(intent2);
			break;
		}
	}
	
	@Override
	public void onResume() {
    	super.onResume();
    	tabManager.dispatchResume();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	tabManager.dispatchPause(isFinishing());
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	tabManager.dispatchStop();
    }
    
    /**
     * Only this callback checks for null, because a finish() inside onCreate goes straight to
     * onDestroy, so resume, pause and stop never run without a manager.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (tabManager != null) {
    		tabManager.dispatchDestroy(isFinishing());
    	}
    }
    
    /**
     * Inflated with a null parent; the TabHost attaches the view when the tab is added.
     */
    private View createTabIndicator(String label) {
        LayoutInflater inflater = LayoutInflater.from(this); 
        View layout = inflater.inflate(R.layout.tab_indicator, null); 
        TextView text = (TextView) layout.findViewById(R.id.tv_tab);
        text.setText(label); 
        return layout; 
     }
}
