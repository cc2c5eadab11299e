/*
 * Search screen for news, showing saved search history, hot keywords and typed-ahead suggestions,
 * and starting a search from typed text or a history or keyword entry. History is a Gson JSON list
 * of KeywordsInfo in shared preferences under a key built from the fromid extra. loadHistory reads
 * and dedupes it for display, while each new search is prepended to savedHistory and written back.
 * A search is first sent through NewHouseService.changeKeywordsCount in SearchResultTask, then
 * NewsListActivity is opened with the search text.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.FireKeywordsAdapter;
import com.jy510.adapter.KeywordsAdapter;
import com.jy510.entity.KeywordsInfo;
import com.jy510.service.NewHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity {
	ListView historyListView;//历史列表
	LinearLayout emptyLayout;

	ListView keywordListView;//关键词列表
	private Button cleanButton;//清空搜索历史
	private CustomListView hotListView;//热搜列表
	
	
	/**
	 * historyList is the deduped list bound to the history view; it is not updated by new searches
	 * until the next load.
	 */
	List<KeywordsInfo> historyList;//搜索历史数据列表
	/**
	 * Starts as a copy of historyList and grows by one at the front on every search; this list is
	 * what gets persisted.
	 */
	List<KeywordsInfo> savedHistory;//搜索历史数据列表
	KeywordsAdapter historyAdapter;//搜索历史的Adapter
	private KeywordsAdapter keywordAdapter;
	private FireKeywordsAdapter hotAdapter;
	List<KeywordsInfo> keywordList;//自动联想的关键字列表
	List<KeywordsInfo> hotKeywords;//热搜关键字列表
	private KeywordsInfo currentKeyword;
	
	private String historyJson;
	
	String fromId;
	/**
	 * Must be assigned before loadHistory runs, since that reads preferences under this key.
	 */
	String historyKey;//历史key，需要在Activity内赋值
	
	EditText searchEdit;
	/**
	 * Text handed to NewsListActivity; it is set before the search task starts so openResults
	 * reads the current search.
	 */
	String searchKeyword = "-1";
	/**
	 * Scratch flag used only while loadHistory dedupes entries.
	 */
	int duplicateFlag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_search_main);
		
		historyList = new ArrayList<KeywordsInfo>();
		savedHistory = new ArrayList<KeywordsInfo>();
		keywordList = new ArrayList<KeywordsInfo>();
		hotKeywords = new ArrayList<KeywordsInfo>();
		fromId = getIntent().getStringExtra("fromid");
		initViews();
		// initViews runs first, but the key is built before loadHistory, which depends on it.
		historyKey = "NewsSearchKeyWord" + fromId ;
		searchEdit.setHint("请输入标题名称");
		loadHistory();
		
		//加载热搜数据
        new HotKeywordLoadTask().execute("8",fromId);
	}

	public void initViews() {
		searchEdit = (EditText) findViewById(R.id.etSearch);
		//历史数据列表
		historyListView = (ListView) findViewById(R.id.xListView);
		emptyLayout = (LinearLayout) findViewById(R.id.xLvLinear);
		//联想词列表数据
		keywordListView = (ListView) findViewById(R.id.xLvKey);
		keywordAdapter = new KeywordsAdapter(this, keywordList);
		keywordListView.setAdapter(keywordAdapter);
		keywordListView.setOnItemClickListener(new KeywordItemClickListener(this));
		//清空搜索历史
		cleanButton = (Button) findViewById(R.id.btnClean);
		//监听热搜
		hotListView = (CustomListView) findViewById(R.id.listview_hot);
		hotAdapter = new FireKeywordsAdapter(this, hotKeywords);
		hotListView.setAdapter(hotAdapter);
		hotListView.setOnItemClickListener(new HotKeywordItemClickListener(this));
		cleanButton.setOnClickListener(new ClearHistoryClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
		
	}
	
	//加载搜索历史
	public void loadHistory(){
		try{
			// 取得sharedPreferences中的搜索历史的记录
			historyJson = SharedPrefsUtils.getString2(NewsSearchActivity.this, historyKey,"");
			// Parsing happens before the emptiness check; Gson returns null for an empty string,
			// and the check below then skips the loop.
			List<KeywordsInfo> list = new Gson().fromJson(historyJson, new KeywordsListType(this).getType());
			if(historyJson != null && !"".equals(historyJson)){
				for(int i=0; i<list.size(); i++){
					//将这次的list中的数据加到历史list中，ListView绑定list时引用不同
					KeywordsInfo keyword = list.get(i);
					// An entry's identity is its keyword, or its spwords when keyword is null or
					// empty.
					String currentKey = keyword.getKeyword();
					if(currentKey == null || currentKey.equals("")){
						currentKey = keyword.getSpwords();
					}
					if (i==0) {
						historyList.add(keyword);
					}else {
						// Later entries matching an earlier one are dropped, so the first, newest
						// occurrence wins: saved [b, a, b] becomes [b, a].
						duplicateFlag = 0;// 不重复的
						for (int j = 0; j < historyList.size(); j++) {
							// This local historyKey shadows the field and holds the compared
							// entry's text, not the preferences key.
							String historyKey = historyList.get(j).getKeyword();
							if ("".equals(historyKey)) {
								historyKey = historyList.get(j).getSpwords();
							}
							if (currentKey.equals(historyKey)) {
								duplicateFlag = 1;//重复的
							}
						}
						if (duplicateFlag != 1) {
							historyList.add(keyword);
						}
					}
				}
			}
			// Because savedHistory starts deduped, the next write also prunes duplicates from
			// storage.
			savedHistory.addAll(historyList);
			
		}catch(Exception e){
			// 如果读取不正常，就置为空
			historyJson = "";
		}
		//历史数据
		historyAdapter = new KeywordsAdapter(this, historyList);
		// The adapter and click listener are attached even after a read failure, using whatever
		// historyList holds.
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new HistoryItemClickListener());
		//设置列表的高度
		ListViewUtils.setListViewHeight(historyListView);
	}
	
	public void onClick(View v) {
		if (CommonUtils.isFastClick()) {
				return;
		}

		switch (v.getId()) {		
		case R.id.btnSearch:
			
			// Leading and trailing spaces are trimmed, so whitespace-only input counts as empty.
			String origin = searchEdit.getText().toString().trim();
			searchKeyword = origin;
			
			// Empty input only shows a toast and then falls through to the default break.
			if(TextUtils.isEmpty(origin)){
				Toast.makeText(NewsSearchActivity.this, "请输入要搜索的内容", Toast.LENGTH_LONG).show();			
			}else{
				// Typed searches are stored with an empty keyword, the text in spwords and
				// ifbutton "1".
				KeywordsInfo keyword = new KeywordsInfo();
				keyword.setKeyword("");
				keyword.setSpwords(origin);
				keyword.setIfbutton("1");
				// Prepending keeps history newest-first, which the dedupe in loadHistory relies on
				// to keep the latest occurrence.
				savedHistory.add(0, keyword);

				//关键字保存
				SharedPrefsUtils.putString(NewsSearchActivity.this, historyKey, new Gson().toJson(savedHistory));
				startSearch(keyword);
				break;
			}
		default:
			break;
		}
	}
	
	//执行搜索
	public void startSearch(KeywordsInfo keyword){
		// A fresh object is built, so the history entry passed in is not modified when fromid,
		// typeid and sourceid are added.
		currentKeyword = new KeywordsInfo();
		currentKeyword.setKeyword(keyword.getKeyword());
		currentKeyword.setSpwords(keyword.getSpwords());
		currentKeyword.setFromid(fromId);
		currentKeyword.setTypeid("8");
		currentKeyword.setIfbutton(keyword.getIfbutton());
		currentKeyword.setSourceid("android");

		Gson gson  = new   Gson();
		String json = gson.toJson(currentKeyword);
		new SearchResultTask().execute(json);
	}

	/**
	 * Takes three strings, passed in order to getKeywordsListByCategory.
	 */
	class KeywordLoadTask extends AsyncTask<String, Void, List<KeywordsInfo>> {
		@Override
		protected List<KeywordsInfo> doInBackground(String... params) {
			return fetchKeywords(params);
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> result) {
			onKeywordsLoaded(result);
		}
		
		@Override
		protected void onPreExecute() {
		}

		protected List<KeywordsInfo> fetchKeywords(String... params) {
			return NewHouseService.getKeywordsListByCategory(params[0], params[1], params[2]);
		}
		
		protected void onKeywordsLoaded(List<KeywordsInfo> keywords) {
			// The list is cleared first, so a failed fetch leaves no suggestions and shows
			// emptyLayout.
			keywordList.clear();
			if (keywords == null) {
				Toast.makeText(NewsSearchActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				keywordList.addAll(keywords);
			}
			if(keywordList.size() > 0){
				keywordListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				keywordListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			keywordAdapter.notifyDataSetChanged();
		}
	}

	class SearchResultTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			return submitSearch(params);
		}

		@Override
		protected void onPostExecute(String result) {
			openResults(result);
		}
		
		@Override
		protected void onPreExecute() {
		}

		protected String submitSearch(String... params) {
			return NewHouseService.changeKeywordsCount(params[0]);
		}
		
		/**
		 * The result string is not inspected, so the list screen opens whatever the count call
		 * returned.
		 */
		protected void openResults(String result) {
			//打开ListActivity
			Intent mainIntent = new Intent(NewsSearchActivity.this,NewsListActivity.class);
			mainIntent.putExtra("keywords", searchKeyword);
			mainIntent.putExtra("fromid", fromId);
			startActivity(mainIntent);
		}
	}
	
	//搜索历史点击
	private final class HistoryItemClickListener implements
	AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
			// Same identity rule as loadHistory: keyword, or spwords when keyword is empty.
			searchKeyword = historyList.get(position).getKeyword();
			if(searchKeyword.equals("")){
				searchKeyword = historyList.get(position).getSpwords();
			}
			
			KeywordsInfo keyword = new KeywordsInfo();
			keyword.setKeyword(historyList.get(position).getKeyword());
			keyword.setSpwords(historyList.get(position).getSpwords());
			keyword.setIfbutton(historyList.get(position).getIfbutton());
			// Only keyword, spwords and ifbutton are copied into the saved entry.
			savedHistory.add(0, keyword);

			SharedPrefsUtils.putString(NewsSearchActivity.this, historyKey, new Gson().toJson(savedHistory));
			// The original entry is passed on; startSearch copies it before adding request fields.
			startSearch(historyList.get(position));
		}
	}
	
	class HotKeywordLoadTask extends AsyncTask<String, Void, List<KeywordsInfo>> {
		private  LoadingDialog loadingDialog=null;
		
		@Override
		protected List<KeywordsInfo> doInBackground(String... params) {
			return fetchHotKeywords(params);
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> result) {
			onHotKeywordsLoaded(result);
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog is shown for every run and dismissed in onHotKeywordsLoaded on both
			// success and failure.
			loadingDialog = LoadingDialog.createDialog(NewsSearchActivity.this);
			loadingDialog.show();
		}

		protected List<KeywordsInfo> fetchHotKeywords(String... params) {
			return NewHouseService.getKeywordsListFrom(params[0], params[1]);
		}
		
		protected void onHotKeywordsLoaded(List<KeywordsInfo> keywords) {
			if (keywords == null) {
				Toast.makeText(NewsSearchActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				// On success the suggestion list is hidden and emptyLayout shown before the hot
				// list contents are replaced.
				keywordListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				hotKeywords.clear();
				hotKeywords.addAll(keywords);
				hotAdapter.notifyDataSetChanged();
			}
			loadingDialog.dismiss();
			loadingDialog = null;
			
		}
	}
}
