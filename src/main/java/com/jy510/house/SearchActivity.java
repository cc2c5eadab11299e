/*
 * Runs a keyword search screen where the history list, quick-condition grid, suggestion list and
 * search box all lead to one path. A chosen or typed keyword goes to the head of a per-type
 * history, which is stored as JSON in shared preferences. SaveSearchTask then sends the keyword to
 * the server, and the screen either opens a result screen or hands the keyword back to the caller.
 * The typeid extra picks the preference key, the hint text and the result screen, and the type
 * extra picks between opening and returning. onCreate must set typeId before loadHistory and
 * CategoryTask run, because both depend on it. The history, suggestion and category lists belong
 * to the activity and are changed in place, so their adapters see each update.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.KeywordsAdapter;
import com.jy510.adapter.KeywordsAdapter2;
import com.jy510.entity.KeywordsInfo;
import com.jy510.service.NewHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

	// 搜索框

	EditText searchText;
	ListView keywordListView;
	/**
	 * This list is visible only while it holds suggestions; otherwise emptyLayout takes its place,
	 * as switched by SuggestTask and CategoryTask.
	 */
	ListView suggestListView;
	LinearLayout emptyLayout;
	private Button clearButton;

	// 历史数据
	List<KeywordsInfo> keywordList;
	// 缓存的历史数据
	List<KeywordsInfo> historyList;
	// 适配器
	KeywordsAdapter keywordAdapter;
	/**
	 * Wraps suggestList, which SuggestTask clears and refills in place rather than replacing.
	 */
	private KeywordsAdapter suggestAdapter;
	private CustomGridView categoryGrid;
	private KeywordsAdapter2 categoryAdapter;

	/**
	 * CategoryTask refills this list in place, and its size also sets the grid's width and column
	 * count.
	 */
	List<KeywordsInfo> categoryList;
	List<KeywordsInfo> suggestList;

	// 跳转值变量
	String selectedKeyword = "-1";
	// 选中的结果
	private KeywordsInfo selectedInfo;

	// 缓存的json
	private String cachedJson;

	// 去重标志变量
	int duplicateFlag = 0;

	// 搜索页类型，为1时直接打开结果页面，否则回传结果
	String type;
	// 搜索类型id 1:新房 2:二手房 4:出租房 5:小区 8:新闻
	String typeId;
	// 不同的缓存名
	String spKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);
		// 初始化变量
		this.keywordList = new ArrayList<KeywordsInfo>();
		// historyList starts as a copy of the deduplicated history and is the list written back to
		// preferences; keywordList is what the history view shows.
		this.historyList = new ArrayList<KeywordsInfo>();
		this.suggestList = new ArrayList<KeywordsInfo>();
		this.categoryList = new ArrayList<KeywordsInfo>();
		// 根据传入的type参数来判断是否需要返回结果
		this.type = getIntent().getStringExtra("type");
		// 根据传入的typeid设置使用哪一组缓存
		this.typeId = getIntent().getStringExtra("typeid");
		// 初始化页面
		initViews();
		// 设置提示及缓存key
		if (this.typeId.equals("1")) {
			// Each type id keeps its history under its own preference key; type 1 keeps the
			// layout's default hint.
			this.spKey = "NewHouseSearchKeyWord";
		} else if (this.typeId.equals("2")) {
			this.spKey = "OldHouseSearchKeyWord";
			this.searchText.setHint("请输入区域/楼盘/位置");
		} else if (this.typeId.equals("4")) {
			this.spKey = "RentHouseSearchKeyWord";
			this.searchText.setHint("请输入区域/楼盘/位置");
		} else if (this.typeId.equals("5")) {
			this.spKey = "CommunitySearchKeyWord";
			this.searchText.setHint("请输入区域/楼盘/位置");
		} else if(this.typeId.equals("8")){
			this.spKey = "NewsSearchKeyWord";
			this.searchText.setHint("请输入标题名称");
		}else{
			// Any type id other than 1, 2, 4, 5 and 8 shares this key and keeps the layout's hint.
			this.spKey = "HouseMarketSearchKeyWord";
		}
		// 加载历史记录
		loadHistory();
		// 加载快捷条件
		new CategoryTask().execute(this.typeId);
	}

	/**
	 * Binds the adapters to the activity's lists, so those lists must already exist when this
	 * runs; onCreate creates them first.
	 */
	public void initViews() {

		this.searchText = (EditText) findViewById(R.id.etSearch);
		this.keywordListView = (ListView) findViewById(R.id.xListView);
		this.emptyLayout = (LinearLayout) findViewById(R.id.xLvLinear);

		this.suggestListView = (ListView) findViewById(R.id.xLvKey);
		this.suggestAdapter = new KeywordsAdapter(this, this.suggestList);
		this.suggestListView.setAdapter(suggestAdapter);
		this.suggestListView
				.setOnItemClickListener(new KeywordHistoryClickListener(this));

		this.clearButton = (Button) findViewById(R.id.btnClean);
		// 指定快捷按钮
		this.categoryGrid = (CustomGridView) findViewById(R.id.gv_h);
		this.categoryAdapter = new KeywordsAdapter2(this, this.categoryList);
		this.categoryGrid.setAdapter(this.categoryAdapter);
		this.categoryGrid
				.setOnItemClickListener(new KeywordSuggestClickListener(this));
		// 清空按钮=>清空历史记录
		this.clearButton.setOnClickListener(new ClearHistoryClickListener2(this));
		// 输入框
		this.searchText.addTextChangedListener(new KeywordTextWatcher(this));

	}

	/**
	 * Fills keywordList from the stored history for spKey and drops any entry whose keyword
	 * matches one already kept (spwords is used when the keyword is empty). New searches are
	 * inserted at the head, so the newest occurrence survives; stored [A, B, A] gives [A, B]. An
	 * exception skips the copy into historyList and blanks cachedJson, but the history view is
	 * still bound either way.
	 */
	public void loadHistory() {
		try {
			// 得到缓存SearchKeyWord对应的String
			this.cachedJson = SharedPrefsUtils.getString2(this, this.spKey, "");
			List<KeywordsInfo> keyword2List = new Gson().fromJson(
					this.cachedJson, new KeywordListTypeToken(this).getType());
			// Guards the loop: when nothing is stored there is no parsed list to walk.
			if (this.cachedJson != null && !"".equals(this.cachedJson)) {
				// 去除重复的数据
				for (int i = 0; i < keyword2List.size(); i++) {
					// 去除重复的
					KeywordsInfo kInfo = keyword2List.get(i);
					// 待比较的关键字
					String keyString = kInfo.getKeyword();
					// Entries typed into the box have an empty keyword and carry their text in
					// spwords, so spwords is their comparison key.
					if (keyString == null || keyString.equals("")) {
						keyString = kInfo.getSpwords();
					}
					// The first entry is always kept, and each later entry is compared with every
					// entry kept so far.
					if (i != 0) {
						// duplicateFlag is a field shared across iterations, so it must be reset
						// for each entry.
						this.duplicateFlag = 0;
						// 循环判断是不是相等
						for (int j = 0; j < this.keywordList.size(); j++) {
							// 本次比较的关键字
							String keyString2 = this.keywordList.get(j)
									.getKeyword();
							if ("".equals(keyString2)) {
								keyString2 = this.keywordList.get(j)
										.getSpwords();
							}
							// 如果键等于值，相当于重复
							if (keyString.equals(keyString2)) {
								this.duplicateFlag = 1;
							}
						}
						if (this.duplicateFlag != 1) {
							this.keywordList.add(kInfo);
						}
					} else {
						this.keywordList.add(kInfo);
					}
				}
			}
			// The next save rewrites storage from historyList, so the duplicates dropped here
			// disappear from storage too.
			this.historyList.addAll(this.keywordList);
		} catch (Exception e) {
			this.cachedJson = "";
		}
		this.keywordAdapter = new KeywordsAdapter(this, this.keywordList);
		this.keywordListView.setAdapter(this.keywordAdapter);
		this.keywordListView.setOnItemClickListener(new KeywordItemClickListener());

		ListViewUtils.setListViewHeight(this.keywordListView);

	}

	/**
	 * Ignores the click when CommonUtils.isFastClick reports a rapid repeat. Blank or
	 * whitespace-only input only shows a toast.
	 */
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			switch (v.getId()) {
			case R.id.btnSearch:
				this.selectedKeyword = this.searchText.getText().toString().trim();
				// 判断selectedKeyword是否为空
				if (TextUtils.isEmpty(this.selectedKeyword)) {
					Toast.makeText(this, "请输入要搜索的内容", Toast.LENGTH_LONG).show();
				} else {
					// 如果不为空,则保存在缓存中,并且默认是第一个位置
					KeywordsInfo sInfo = new KeywordsInfo();
					// Typed searches are stored with an empty keyword, the text in spwords and
					// ifbutton 1, which is the shape loadHistory compares by spwords.
					sInfo.setKeyword("");
					sInfo.setSpwords(this.selectedKeyword);
					sInfo.setIfbutton("1");
					// 保存最新一条记录信息
					this.historyList.add(0, sInfo);
					// The whole history, with the new entry first, is rewritten before the search
					// starts; repeats are removed only on the next loadHistory.
					SharedPrefsUtils.putString(this, this.spKey,
							new Gson().toJson(this.historyList));
					startSearch(sInfo);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 保存本次搜索的结果，并且根据类型跳转页面
	 */
	public void startSearch(KeywordsInfo sInfo) {
		// 保存查询的参数为对象
		this.selectedInfo = new KeywordsInfo();
		// Builds a fresh record instead of sending sInfo, adding fromid 0, the current type id and
		// source android. The JSON goes to SaveSearchTask, and its completion triggers navigation.
		this.selectedInfo.setKeyword(sInfo.getKeyword());
		this.selectedInfo.setSpwords(sInfo.getSpwords());
		this.selectedInfo.setFromid("0");
		// 设置typeid
		this.selectedInfo.setTypeid(this.typeId);
		// 设置ifButton
		this.selectedInfo.setIfbutton(sInfo.getIfbutton());
		// 设置sourceid
		this.selectedInfo.setSourceid("android");

		String searchJson = new Gson().toJson(this.selectedInfo);
		// 执行查询保存操作
		new SaveSearchTask().execute(searchJson);
	}

	/**
	 * Runs a search from a history row. selectedKeyword takes the row's keyword, or its spwords
	 * when the keyword is empty, and a copy of the row goes to the head of the stored history
	 * before startSearch.
	 */
	private final class KeywordItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			// 先得到keyWord 判断是否有查询关键字，没有的话使用spwords作为查询的
			SearchActivity.this.selectedKeyword = SearchActivity.this.keywordList
					.get(position).getKeyword();
			if (SearchActivity.this.selectedKeyword.equals("")) {
				SearchActivity.this.selectedKeyword = SearchActivity.this.keywordList
						.get(position).getSpwords();
			}
			// 保存
			KeywordsInfo info2 = new KeywordsInfo();
			info2.setKeyword(SearchActivity.this.keywordList.get(position)
					.getKeyword());
			info2.setSpwords(SearchActivity.this.keywordList.get(position)
					.getSpwords());
			info2.setIfbutton(SearchActivity.this.keywordList.get(position)
					.getIfbutton());
			// 保存最新一条记录信息
			SearchActivity.this.historyList.add(0, info2);
			SharedPrefsUtils.putString(SearchActivity.this,
					SearchActivity.this.spKey,
					new Gson().toJson(SearchActivity.this.historyList));
			// 进入列表页面
			startSearch(SearchActivity.this.keywordList.get(position));

		}

	}

	/**
	 * 加载快捷条件
	 * 
	 */
	class CategoryTask extends AsyncTask<String, Void, List<KeywordsInfo>> {

		private LoadingDialog dialog = null;

		@Override
		protected void onPreExecute() {
			// The dialog stays up until showCategories dismisses it, which happens on both success
			// and failure.
			this.dialog = LoadingDialog.createDialog(SearchActivity.this);
			this.dialog.show();
		}

		@Override
		protected List<KeywordsInfo> doInBackground(String... params) {
			// int typeid,作为参数
			return fetchCategories(params);
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> categories) {
			showCategories(categories);
		}

		protected void showCategories(List<KeywordsInfo> categories) {
			if (categories == null) {
				Toast.makeText(SearchActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				// Loading the grid resets the screen to the empty-state layout and hides any
				// suggestions.
				SearchActivity.this.suggestListView.setVisibility(View.GONE);
				SearchActivity.this.emptyLayout.setVisibility(View.VISIBLE);
				SearchActivity.this.categoryList.clear();
				SearchActivity.this.categoryList.addAll(categories);
				int nums = categoryList.size();
				// 动态设置展示快捷条件的gridview宽度
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float density = dm.density;// 屏幕密度
				// Sizes the grid as one row: 95 dp of width per item and 90 dp per column. For
				// example, 4 items at density 2.0 give a 760 px wide grid with 180 px columns.
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (nums * 95* density), LinearLayout.LayoutParams.FILL_PARENT);
				categoryGrid.setLayoutParams(params2);
				categoryGrid.setColumnWidth((int) (90*density));
				categoryGrid.setHorizontalSpacing(5);
				categoryGrid.setStretchMode(GridView.NO_STRETCH);
				// One column per item keeps every quick condition on a single row.
				categoryGrid.setNumColumns(nums);

				categoryAdapter.notifyDataSetChanged();
			}
			this.dialog.dismiss();
			this.dialog = null;
		}

		protected List<KeywordsInfo> fetchCategories(String... params) {
			// params[0] is the type id that onCreate passes to execute.
			return NewHouseService.getKeywordsList(params[0]);
		}
	}

	/**
	 * 模糊搜索关键词
	 * 
	 */
	class SuggestTask extends AsyncTask<String, Void, List<KeywordsInfo>> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<KeywordsInfo> doInBackground(String... params) {
			// 关键词和typeid作为参数
			return fetchSuggestions(params);
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> suggestions) {
			showSuggestions(suggestions);
		}

		protected void showSuggestions(List<KeywordsInfo> suggestions) {
			// Clearing first means a failed fetch leaves no stale suggestions and falls through to
			// the empty layout.
			SearchActivity.this.suggestList.clear();
			if (suggestions == null) {
				Toast.makeText(SearchActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				SearchActivity.this.suggestList.addAll(suggestions);
			}
			// 判断suggestList的大小
			if (SearchActivity.this.suggestList.size() > 0) {
				SearchActivity.this.suggestListView.setVisibility(View.VISIBLE);
				SearchActivity.this.emptyLayout.setVisibility(View.GONE);
			} else {
				SearchActivity.this.suggestListView.setVisibility(View.GONE);
				SearchActivity.this.emptyLayout.setVisibility(View.VISIBLE);
			}
			SearchActivity.this.suggestAdapter.notifyDataSetChanged();
		}

		protected List<KeywordsInfo> fetchSuggestions(String... params) {
			return NewHouseService.getKeywordsListByKey(params[0], params[1]);
		}

	}

	/**
	 * 保存当前选中的项到服务器端，并且跳转页面
	 * 
	 */
	class SaveSearchTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			return saveKeyword(params);
		}

		/**
		 * Navigation happens whatever the server returned; openResult receives the string but does
		 * not read it.
		 */
		@Override
		protected void onPostExecute(String searchJson) {
			// 处理返回结果
			openResult(searchJson);
		}

		/**
		 * With type 1, starts the result screen for the type id and passes selectedKeyword as
		 * keywords. Otherwise, returns the same intent as RESULT_OK data and finishes. Type ids 1,
		 * 2, 4 and 8 each have their own screen; any other id, 5 included, goes to
		 * HouseMarketLpActivity.
		 */
		protected void openResult(String searchJson) {
			// type为1时直接打开结果页面
			if ("1".equals(SearchActivity.this.type)) {
				if (SearchActivity.this.typeId.equals("1")) {
					Intent intent = new Intent(SearchActivity.this,
							NewHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.startActivity(intent);
				} else if (SearchActivity.this.typeId.equals("2")) {
					Intent intent = new Intent(SearchActivity.this,
							OldHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.startActivity(intent);
				} else if (SearchActivity.this.typeId.equals("4")) {
					Intent intent = new Intent(SearchActivity.this,
							RentHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.startActivity(intent);
				} else if (SearchActivity.this.typeId.equals("8")) {
					Intent intent = new Intent(SearchActivity.this,
							NewsLayoutActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.startActivity(intent);
				} else{
					Intent intent = new Intent(SearchActivity.this,
							HouseMarketLpActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.startActivity(intent);
				}
			} else {
				// 否则回传结果
				if (SearchActivity.this.typeId.equals("1")) {
					Intent intent = new Intent(SearchActivity.this,
							NewHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.setResult(RESULT_OK, intent);
					SearchActivity.this.finish();
				} else if (SearchActivity.this.typeId.equals("2")) {
					Intent intent = new Intent(SearchActivity.this,
							OldHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.setResult(RESULT_OK, intent);
					SearchActivity.this.finish();
				} else if (SearchActivity.this.typeId.equals("4")) {
					Intent intent = new Intent(SearchActivity.this,
							RentHouseActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.setResult(RESULT_OK, intent);
					SearchActivity.this.finish();
				} else if (SearchActivity.this.typeId.equals("8")) {
					Intent intent = new Intent(SearchActivity.this,
							NewsLayoutActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.setResult(RESULT_OK, intent);
					SearchActivity.this.finish();
				} else{
					Intent intent = new Intent(SearchActivity.this,
							HouseMarketLpActivity.class);
					intent.putExtra("keywords", SearchActivity.this.selectedKeyword);
					SearchActivity.this.setResult(RESULT_OK, intent);
					SearchActivity.this.finish();
				}
			}
		}

		protected String saveKeyword(String... params) {
			// Sends the JSON built by startSearch and runs off the main thread inside
			// doInBackground.
			return NewHouseService.changeKeywordsCount(params[0]);
		}

	}

}
