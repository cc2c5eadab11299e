/*
 * Search screen for tool knowledge that shows stored search history, server hot keywords and
 * keyword suggestions. A search that is typed in or picked from history is prepended to
 * allHistoryKeywords and saved as JSON in shared preferences under a per-typeId key, then posted
 * by SubmitKeywordTask. When that call returns, typeId "8" opens NewsListActivity with the
 * keywords, and any other typeId sends them back to the caller as RESULT_OK and finishes.
 * loadHistory displays a de-duplicated copy of the stored list, so repeats saved during one visit
 * collapse on the next load.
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
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class ToolKnowledgeSearchActivity extends BaseActivity {

	List<KeywordsInfo> suggestions = null;
	private KeywordsAdapter suggestionAdapter;
	EditText searchInput;
	ListView suggestionListView;
	LinearLayout emptyLayout;
	/**
	 * De-duplicated history that the history list displays.
	 */
	List<KeywordsInfo> historyKeywords = null;
	/**
	 * Full history written back to preferences; new searches are inserted at index 0.
	 */
	List<KeywordsInfo> allHistoryKeywords = null;
	KeywordsAdapter historyAdapter;
	ListView historyListView;
	private KeywordsInfo currentKeyword;
	private CustomListView hotListView;
	private FireKeywordsAdapter hotAdapter;
	List<KeywordsInfo> hotKeywords = null;
	private String cachedJson;
	String typeId;
	String cacheKey;
	private Button cleanButton;

	/**
	 * Search text handed to the next screen; the search button or a history tap sets it before
	 * submitKeyword runs.
	 */
	String keywords = "-1";

	int duplicateFlag = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_news_search_main);
		// The lists are created before initViews because the adapters built there wrap these same
		// list objects.
		historyKeywords = new ArrayList<KeywordsInfo>();
		allHistoryKeywords = new ArrayList<KeywordsInfo>();
		suggestions = new ArrayList<KeywordsInfo>();
		hotKeywords = new ArrayList<KeywordsInfo>();

		typeId = this.getIntent().getStringExtra("typeid");
		initViews();
		// Each typeId keeps its own history in preferences.
		cacheKey = "TookKnowledgeSearchKeyWord" + typeId;
		searchInput.setHint("请输入标题名称");
		loadHistory();
		new HotKeywordTask().execute(typeId);
	}

	public void initViews() {
		searchInput = (EditText) findViewById(R.id.etSearch);
		historyListView = (ListView) findViewById(R.id.xListView);
		emptyLayout = (LinearLayout) findViewById(R.id.xLvLinear);

		suggestionListView = (ListView) findViewById(R.id.xLvKey);
		suggestionAdapter = new KeywordsAdapter(this, suggestions);
		suggestionListView.setAdapter(suggestionAdapter);
		suggestionListView
				.setOnItemClickListener(new ToolKnowledgeHintClickListener(this));

		cleanButton = (Button) findViewById(R.id.btnClean);
		hotListView = (CustomListView) findViewById(R.id.listview_hot);
		hotAdapter = new FireKeywordsAdapter(this, hotKeywords);
		hotListView.setAdapter(hotAdapter);
		hotListView.setOnItemClickListener(new ToolKnowledgeResultClickListener(
				this));
		cleanButton
				.setOnClickListener(new ToolKnowledgeHistoryClearListener(this));
		searchInput.addTextChangedListener(new ToolKnowledgeSearchTextWatcher(
				this));
	}

	// 加载搜索历史记录
	public void loadHistory() {
		try {
			// A missing entry yields the empty string, which skips the parse loop below.
			cachedJson = SharedPrefsUtils.getString2(
					ToolKnowledgeSearchActivity.this, cacheKey, "");
			Gson gson = new Gson();
			List<KeywordsInfo> keywords = gson.fromJson(cachedJson,
					new ToolKnowledgeKeywordsTypeToken(this).getType());
			if (cachedJson != null && !"".equals(cachedJson)) {
				for (int i = 0; i < keywords.size(); i++) {
					KeywordsInfo info = keywords.get(i);
					String str = info.getKeyword();
					// Display text is the keyword, or spwords when the keyword is null or empty;
					// typed searches store their text in spwords.
					if (str == null || str.equals("")) {
						str = info.getSpwords();
					}
					// The first entry is always kept, and each later one only if no kept entry
					// shows the same text; e.g. stored [A, B, A] displays [A, B].
					if (i != 0) {
						duplicateFlag = 0;
						for (int j = 0; j < historyKeywords.size(); j++) {
							String s = historyKeywords.get(j).getKeyword();
							// Kept entries with an empty keyword are compared by their spwords.
							if ("".equals(s)) {
								s = historyKeywords.get(j).getSpwords();
							}
							if (str.equals(s)) {
								duplicateFlag = 1;
							}
						}
						if (duplicateFlag != 1) {
							historyKeywords.add(info);
						}
					} else {
						historyKeywords.add(info);
					}
				}
			}
			// The persisted list restarts from the de-duplicated one, so the next save drops
			// earlier repeats.
			allHistoryKeywords.addAll(historyKeywords);
		} catch (Exception e) {
			// If parsing fails, entries added before the failure stay displayed and
			// allHistoryKeywords stays empty.
			cachedJson = "";
		}
		historyAdapter = new KeywordsAdapter(this, historyKeywords);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new HistoryItemClickListener());
		ListViewUtils.setListViewHeight(historyListView);
	}

	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {

		case R.id.btnSearch:
			// Input is trimmed; blank input only shows a toast.
			keywords = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(keywords)) {
				Toast.makeText(this, "请输入要搜索的内容", Toast.LENGTH_LONG).show();
				break;
			}

			// A typed search gets an empty keyword, its text in spwords, and ifbutton set to "1".
			KeywordsInfo keywordsInfo = new KeywordsInfo();
			keywordsInfo.setKeyword("");
			keywordsInfo.setSpwords(keywords);
			keywordsInfo.setIfbutton("1");
			// History is saved before the network call, so it is kept whatever the submission
			// returns.
			allHistoryKeywords.add(0, keywordsInfo);
			SharedPrefsUtils.putString(this, cacheKey,
					new Gson().toJson(allHistoryKeywords));
			submitKeyword(keywordsInfo);
		default:
			break;
		}

	}

	private final class HistoryItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The display text becomes the keywords passed on, with the same spwords fallback as
			// loadHistory.
			keywords = historyKeywords.get(position).getKeyword();
			if (keywords.equals("")) {
				keywords = historyKeywords.get(position).getSpwords();
			}
			// A copy holding keyword, spwords and ifbutton is prepended and saved; the original
			// entry is the one submitted.
			KeywordsInfo info = new KeywordsInfo();
			info.setKeyword(historyKeywords.get(position).getKeyword());
			info.setSpwords(historyKeywords.get(position).getSpwords());
			info.setIfbutton(historyKeywords.get(position).getIfbutton());

			allHistoryKeywords.add(0, info);

			SharedPrefsUtils.putString(ToolKnowledgeSearchActivity.this,
					cacheKey, new Gson().toJson(allHistoryKeywords));
			submitKeyword(historyKeywords.get(position));
		}
	}

	/**
	 * Wraps the entry in a new KeywordsInfo with fromid "0", this typeId and sourceid "android",
	 * and posts its JSON in the background.
	 */
	public void submitKeyword(KeywordsInfo keywordsInfo) {
		currentKeyword = new KeywordsInfo();
		currentKeyword.setKeyword(keywordsInfo.getKeyword());
		currentKeyword.setSpwords(keywordsInfo.getSpwords());
		currentKeyword.setFromid("0");
		currentKeyword.setTypeid(typeId);
		currentKeyword.setIfbutton(keywordsInfo.getIfbutton());
		currentKeyword.setSourceid("android");
		Gson gson = new Gson();
		String keyword = gson.toJson(currentKeyword);
		SubmitKeywordTask task = new SubmitKeywordTask();
		task.execute(keyword);
	}

	class SubmitKeywordTask extends AsyncTask<Object, Void, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Object... args) {
			String keyword = (String) args[0];
			return submitKeywordRemote(keyword);
		}

		protected String submitKeywordRemote(String keyword) {
			return NewHouseService.changeKeywordsCount(keyword);
		}

		/**
		 * Navigation follows once the call returns, whatever it returned.
		 */
		protected void onSearchSubmitted(String result) {
			// typeId "8" opens NewsListActivity on top, leaving this screen open.
			if (typeId.equals("8")) {
				Intent intent = new Intent(ToolKnowledgeSearchActivity.this,
						NewsListActivity.class);
				intent.putExtra("keywords", keywords);
				startActivity(intent);
			} else {
				// Any other typeId returns the keywords as RESULT_OK, which
				// ToolKnowledgeListActivity reads for request 1, and closes this screen.
				Intent intent = new Intent(ToolKnowledgeSearchActivity.this,
						ToolKnowledgeListActivity.class);
				intent.putExtra("keywords", keywords);
				ToolKnowledgeSearchActivity.this.setResult(RESULT_OK, intent);
				ToolKnowledgeSearchActivity.this.finish();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			onSearchSubmitted(result);
		}
	}

	// 搜索建议
	class SuggestionTask extends
			AsyncTask<Object, Void, List<KeywordsInfo>> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<KeywordsInfo> doInBackground(Object... args) {
			String keyword = (String) args[0];
			// Arguments arrive as keyword then typeId, but the service takes them in the reverse
			// order.
			String typeId = (String) args[1];
			return fetchSuggestions(keyword, typeId);
		}

		protected List<KeywordsInfo> fetchSuggestions(String keyword, String typeId) {
			return NewHouseService.getKeywordsListByKey(typeId, keyword);
		}

		protected void showSuggestions(List<KeywordsInfo> result) {
			// The list is cleared first, so a failed fetch leaves it empty.
			suggestions.clear();
			if (result == null) {
				Toast.makeText(ToolKnowledgeSearchActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			} else {
				suggestions.addAll(result);
			}
			// When there are suggestions, their list replaces emptyLayout; when there are none,
			// emptyLayout shows again.
			if (suggestions.size() > 0) {
				suggestionListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				suggestionListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			suggestionAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> result) {
			showSuggestions(result);
		}
	}

	// 热门搜索
	class HotKeywordTask extends AsyncTask<Object, Void, List<KeywordsInfo>> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			// Unlike suggestions, the hot keyword load blocks with a dialog.
			loadingDialog = LoadingDialog
					.createDialog(ToolKnowledgeSearchActivity.this);
			loadingDialog.show();
		}

		@Override
		protected List<KeywordsInfo> doInBackground(Object... args) {
			String typeId = (String) args[0];
			return fetchHotKeywords(typeId);
		}

		protected List<KeywordsInfo> fetchHotKeywords(String typeId) {
			return NewHouseService.getKeywordsList(typeId);
		}

		protected void showHotKeywords(List<KeywordsInfo> result) {
			if (result == null) {
				Toast.makeText(ToolKnowledgeSearchActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			} else {
				// On success, suggestions are hidden and emptyLayout is shown; on failure, the
				// previous hot keywords are kept.
				suggestionListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				hotKeywords.clear();
				hotKeywords.addAll(result);
				hotAdapter.notifyDataSetChanged();
			}
			// Dismissed on both paths; onPreExecute always creates it.
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		@Override
		protected void onPostExecute(List<KeywordsInfo> result) {
			showHotKeywords(result);
		}
	}
}
