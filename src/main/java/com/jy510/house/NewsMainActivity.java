/*
 * Shows a two-level news category menu above a paged news list. onCreate reads the parent and
 * category ids from the intent and builds two empty horizontal RadioGroups and the list. It then
 * starts NewsMenuLoadTask, which finds the top and sub entries matching catId and builds the top
 * menu with that entry checked. The paging state (pageStart, newsList and the refresh and
 * load-more flags) is shared by loadNews, the listeners attached in onCreate and NewsPageLoadTask.
 * That task shows a dialog for the first page and appends later pages.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jy510.adapter.NewsListAdapter;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.NewsMenuInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.NewsApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewsMainActivity extends BaseActivity {
	
	HorizontalScrollView topMenuScroll;
	LinearLayout secondMenuView;
	
	private LinearLayout topMenuLayout;
	private LinearLayout secondMenuLayout;
	
	private RadioGroup topRadioGroup;
	private RadioGroup secondRadioGroup;
	
	View cursor;
	
	LinearLayout loadMoreLayout;//载入更多
	
	XListView listView;
	
	private NewsListAdapter newsAdapter;
	
	/**
	 * Menu parent id: it selects which menu tree is fetched and is passed to the search screen as
	 * fromid.
	 */
	private String parentId="";
	/**
	 * Category whose news is requested; it also decides which top and sub buttons start checked.
	 */
	String catId ="";
	
	/**
	 * Top-level menu entries in server order; a top button's position in topRadioGroup equals its
	 * index here.
	 */
	ArrayList<NewsMenuInfo> menuList = new ArrayList<NewsMenuInfo>();
	
	/**
	 * Button ids are base plus position, top buttons from 1000 and sub buttons from 10000, so the
	 * two ranges stay apart while there are fewer than 9000 top entries.
	 */
	int topButtonIdBase = 1000;
	int subButtonIdBase = 10000;
	/**
	 * Set once in onCreate; buildSubMenu splits it evenly among the sub buttons and sizes the
	 * cursor to one share.
	 */
	int screenWidth = 0; 
	
	//默认选中项
	int selectedTopIndex = 0;
	/**
	 * These must be valid child positions when the menus are built, because the button at that
	 * position is fetched and checked directly.
	 */
	int selectedSubIndex = 0;
	
	boolean firstPage = true;

	private List<NewsInfo> newsList= new ArrayList<NewsInfo>();
	/**
	 * Offset of the current request; 0 means the response replaces newsList and a loading dialog
	 * is shown.
	 */
	int pageStart = 0;//第一页
	int pageSize = 20;
	/**
	 * The list counts as complete only when newsList.size() equals this server total.
	 */
	private int totalCount = 0;//数据总数
	/**
	 * Set before a pull-to-refresh or load-more request; showNews clears whichever is set and
	 * stops the matching XListView animation.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean isAllLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main);
				
		parentId = getIntent().getStringExtra("parentid");
		// Either extra may be absent; both then fall back to the same id, so there is always a
		// menu parent and a category to match.
		if (parentId == null){
			parentId = "124";
		}
		catId = getIntent().getStringExtra("catid");
		if (catId == null){
			catId = "124";
		}
		
		//获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);   
		screenWidth = dm.widthPixels;

		cursor = this.findViewById(R.id.cursor);
		
		topMenuScroll = (HorizontalScrollView)findViewById(R.id.top_menu_scrollview);
		topMenuLayout = (LinearLayout)findViewById(R.id.top_menu_layout);
		// The groups are created empty here and filled only after the menu request returns.
		topRadioGroup = new RadioGroup(this);
		topRadioGroup.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		topRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		topMenuLayout.addView(topRadioGroup);
		
		secondMenuLayout = (LinearLayout)findViewById(R.id.second_menu_layout);
		secondMenuView = (LinearLayout)findViewById(R.id.second_menu_view);
		secondRadioGroup = new RadioGroup(this);
		secondRadioGroup.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		secondRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		
		secondMenuLayout.addView(secondRadioGroup);
		
		// Listeners are attached before any buttons exist, so checking a button later in
		// buildTopMenu or buildSubMenu fires them.
		topRadioGroup.setOnCheckedChangeListener(new NewsMenuCheckListener(this));
		
		//二级菜单选中监听
		secondRadioGroup.setOnCheckedChangeListener(new SubMenuCheckListener(this));
		
		loadMoreLayout = (LinearLayout)findViewById(R.id.lyLoadMore);
		
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		//支持加载更多
		listView.setNoMoreData(false);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		//下拉刷新或加载更多监听
		listView.setListViewListener(new NewsListLoadListener(this));
		newsAdapter = new NewsListAdapter(this, newsList);
		listView.setAdapter(newsAdapter);
		//"打开新闻详情"事件
		listView.setOnItemClickListener(new NewsItemClickListener());
		
		//加载菜单
		new NewsMenuLoadTask().execute(parentId);
	}
	
	public void onClick(View v) {
		if (CommonUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {		
		case R.id.lay_search:
			//点击进入搜索页面
			Intent intent = new Intent(this, NewsSearchActivity.class);
			intent.putExtra("fromid", parentId);
			// Request code 1 identifies the search screen's result.
			startActivityForResult(intent,1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Adds one button per menuList entry, each tagged with its menu item, then checks the selected
	 * one. It does not remove existing views, so it relies on being called once per menuList.
	 */
	void buildTopMenu(){
		for (int i = 0; i < menuList.size(); i++) {
			NewsMenuInfo menu = menuList.get(i);
			RadioButton radioButton = new RadioButton(this);
			radioButton.setBackgroundResource(R.drawable.newsmenu_radiobtn_selector);
			radioButton.setButtonDrawable(android.R.color.transparent);
			RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.FILL_PARENT, 17f);
			layoutParam.setMargins(10, 0, 10, 0);
			radioButton.setLayoutParams(layoutParam);
			radioButton.setTextColor(getBaseContext().getResources()
					.getColorStateList(R.drawable.radio_color_newsmenu_title));
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setPadding(10, 0, 10, 0);
			//设置字体大小
			radioButton.setTextSize(16);
			radioButton.setId(topButtonIdBase + i);
			radioButton.setText(menu.getName());
			radioButton.setTag(menu);
			topRadioGroup.addView(radioButton);
		}
		((RadioButton)topRadioGroup.getChildAt(selectedTopIndex)).setChecked(true);
	}
	
	/**
	 * children must be non-empty, because button width, cursor width and cursor offset all divide
	 * by its size.
	 */
	void buildSubMenu(ArrayList<NewsMenuInfo> children){
		// Old sub buttons are removed first, so each call shows only the given children.
		secondRadioGroup.removeAllViews();
		//菜单项循环
		for (int i = 0; i < children.size(); i++) {
			NewsMenuInfo menu = children.get(i);
			RadioButton radioButton = new RadioButton(this);
			radioButton.setBackgroundResource(R.drawable.newmenu_sub_radiobtn_selector);
			radioButton.setButtonDrawable(android.R.color.transparent);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					screenWidth/children.size(),
					android.widget.LinearLayout.LayoutParams.FILL_PARENT,17);
			
			radioButton.setLayoutParams(lp);
			radioButton.setTextColor(getBaseContext().getResources()
					.getColorStateList(R.drawable.radio_color_newsmenu_sub_title));
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setPadding(10, 5, 10, 5);
			//设置ID
			radioButton.setId(subButtonIdBase + i);
			radioButton.setTextSize(14);
			radioButton.setText(menu.getName());
			radioButton.setTag(menu);
			secondRadioGroup.addView(radioButton);
		}
		((RadioButton)secondRadioGroup.getChildAt(selectedSubIndex)).setChecked(true);
		
		// The cursor is exactly one button wide, so sliding it by whole shares lines it up under a
		// button.
		LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(screenWidth/children.size(),5,17);
		cursor.setLayoutParams(cursorParam);
		// Worked case: screenWidth 1080 and 4 children give 270 px buttons; selectedSubIndex 2
		// slides the cursor from 0 to 1080*2/4 = 540 px.
		TranslateAnimation translateAnmi = new TranslateAnimation(0,
				screenWidth * selectedSubIndex / children.size(),
				0, 0);
		translateAnmi.setFillAfter(true);//动画终止时停留在最后一帧
		translateAnmi.setFillBefore(false);
		translateAnmi.setDuration(300);
		cursor.startAnimation(translateAnmi);
		
	}
	
	//请求列表数据
	public void loadNews() {
		// Reset before execute so onPreExecute sees offset 0 and showNews replaces the list
		// instead of appending.
		pageStart = 0;
		// Arguments are positional strings: category, an empty second value, offset and page size,
		// passed straight to NewsApi.getNewsPage.
		new NewsPageLoadTask().execute(catId, "", pageStart+"", pageSize+"");
	}
	
	class NewsMenuLoadTask extends AsyncTask<String, Void, ArrayList<NewsMenuInfo>> {
		@Override
		protected ArrayList<NewsMenuInfo> doInBackground(String... params) {
			return fetchMenus(params);
		}

		@Override
		protected void onPostExecute(ArrayList<NewsMenuInfo> result) {
			onMenusLoaded(result);
		}
		
		protected ArrayList<NewsMenuInfo> fetchMenus(String... params) {
			return NewsApi.getNewsMenus(params[0]);
		}
		
		protected void onMenusLoaded(ArrayList<NewsMenuInfo> menus) {
			super.onPostExecute(menus);
			if (menus != null) {
				// Entries are appended, not replaced; the menus are requested once from onCreate.
				menuList.addAll(menus);				
				selectedTopIndex = 0;
				selectedSubIndex = 0;
		
				//默认第一次打开的选中值
				if (catId != null && !catId.equals("")) {
					for (int i = 0; i < menuList.size(); i++) {
						NewsMenuInfo current = menuList.get(i);
						if (current.getId().equals(catId)) {
							selectedTopIndex = i;
							break;
						}
						if (current.getChildren() != null) {
							for (int j = 0; j < current.getChildren().size(); j++) {
								if (current.getChildren().get(j).getId().equals(catId)) {
									selectedTopIndex = i;
									selectedSubIndex = j;
									break;
								}
							}
						}
					}
				}				
				buildTopMenu();
			}
		}
	}
		
	class NewsPageLoadTask extends AsyncTask<String, Void, PaginationMap<NewsInfo>> {
		private  LoadingDialog loadingDialog=null;
		@Override
		protected PaginationMap<NewsInfo> doInBackground(String... params) {
			return fetchNews(params);
		}

		@Override
		protected void onPostExecute(PaginationMap<NewsInfo> result) {
			showNews(result);
		}
		
		@Override
		protected void onPreExecute() {
			// Only requests at offset 0 show the dialog; later pages show no dialog here.
			if (pageStart == 0) {
				loadingDialog = LoadingDialog.createDialog(NewsMainActivity.this);
				loadingDialog.show();
			}
		}
		
		protected PaginationMap<NewsInfo> fetchNews(String... params) {
			return NewsApi.getNewsPage(params[0], params[1], params[2], params[3]);
		}
		
		protected void showNews(PaginationMap<NewsInfo> mapResult) {
			if(loadingDialog != null){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			
			//刷新控制
			if (isRefreshing == true) {
				isRefreshing = false;
				listView.stopRefresh();
			} else if (isLoadingMore == true) {
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			// The load-more footer is hidden after every response, successful or not.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			
			// On failure the list keeps its current rows, and a failed load-more gives its offset
			// back so the next one asks for the same page.
			if (mapResult == null) {
				if (pageStart > 0) {
					pageStart -= pageSize;
				}
				Toast.makeText(NewsMainActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				
				//加载数据
				if (pageStart == 0) {
					newsList.clear();
				}
				newsList.addAll(mapResult.getList());
				newsAdapter.notifyDataSetChanged();
				totalCount = mapResult.getQuantity();

				if (totalCount == newsList.size()) {
					listView.onAllLoaded();
					isAllLoaded = true;
					listView.setNoMoreData(true);//加载完成状态设置，下次就不加载了
				} else {
					isAllLoaded = false;//加载完成状态设置，下次接着加载
					listView.setNoMoreData(false);
				}
			}
		}
	}
	
	//打开新闻详情事件
	private final class NewsItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();					
			intent.setClass(NewsMainActivity.this, NewsDetailActivity.class);
			// The click position is reduced by one before indexing newsList, so position 1 opens
			// the first item.
			intent.putExtra("newsId", newsList.get(position-1).getId());
			intent.putExtra("title", newsList.get(position-1).getTitle());
			intent.putExtra("imgUrl", newsList.get(position-1).getImgurl());
			startActivity(intent);
		}
	}
	
}
