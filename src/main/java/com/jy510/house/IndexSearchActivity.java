/*
 * Search screen with two lists: a history list loaded from the "IndexSearchKeyword" preference and
 * a live result list. SearchKeyTask fetches a KeyInfo for a keyword and flattens its seven
 * category lists into item_list_search, tagging each item with its category so the adapter and
 * click listener can tell them apart. The total bar appears only when the input is non-empty and
 * results exist.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jy510.adapter.KeyItemSearchAdapter;
import com.jy510.adapter.SearchHistoryAdapter;
import com.jy510.entity.KeyInfo;
import com.jy510.entity.KeyItemInfo;
import com.jy510.service.NewHouseService;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索页面
 */
public class IndexSearchActivity extends BaseActivity {
	private ListView searchResultList;
	EditText searchInput;
	/**
	 * Backs itemAdapter; refilled in place on each search result.
	 */
	ArrayList<KeyItemInfo> item_list_search;
	private KeyItemSearchAdapter itemAdapter;
	private TextView totalText;
	ListView listview;
	LinearLayout ll_total;
	//search用
	SearchHistoryAdapter searchAdapter;
	/**
	 * Backs searchAdapter for the stored search history.
	 */
	ArrayList<KeyItemInfo> item_list;
	private Button btnClean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_search);
		ll_total = (LinearLayout) findViewById(R.id.ll_total);
		totalText = (TextView) findViewById(R.id.tv_total);
		searchResultList = (ListView) findViewById(R.id.xLvKey);
		item_list_search = new ArrayList<>();
		
		itemAdapter = new KeyItemSearchAdapter(IndexSearchActivity.this, item_list_search);
		
		searchResultList.setAdapter(itemAdapter);
		
		searchResultList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		
	
		item_list = new ArrayList<KeyItemInfo>();
		listview = (ListView) findViewById(R.id.history_listview);
		searchAdapter = new SearchHistoryAdapter(
				IndexSearchActivity.this, item_list);
		listview.setAdapter(searchAdapter);
		

		// Empty or invalid history JSON leaves the list empty; the height is recalculated only
		// after items are added so the list fits its content.
		try {
			String searchjson = SharedPrefsUtils.getString2(
					IndexSearchActivity.this, "IndexSearchKeyword", "");
			List<KeyItemInfo> rd = new Gson().fromJson(searchjson,
					new KeyItemListType(IndexSearchActivity.this)
							.getType());
			if (rd != null && rd.size() > 0) {
				item_list.addAll(rd);
				searchAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(listview);
			}
		} catch (Exception e) {			 
			e.printStackTrace();
		}
		

		
		listview.setOnItemClickListener(new SearchHistoryReorderClickListener(this));
		

		btnClean = (Button) findViewById(R.id.btnClean);

		btnClean.setOnClickListener(new SearchHistoryClearListener(this));
		searchInput = (EditText) findViewById(R.id.etSearch);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	
	/**
	 * Takes the keyword as params[0] and fetches its matches off the UI thread.
	 */
	class SearchKeyTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchSearchKey((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result){
			KeyInfo result2 = (KeyInfo) result;
			this.showSearchResults(result2);
		}

		protected KeyInfo fetchSearchKey(String... params) {
			return NewHouseService.getKeywordInfo(params[0]);
		}
		
		/**
		 * The list is cleared before the null check, so a null result empties it. Categories are
		 * appended in a fixed order (fang, esf, rent, lpinfo, question, gfnews, fznews), and each
		 * item's type is overwritten with its category; example: 2 fang items and 1 rent item give
		 * three rows, fang first.
		 */
		protected void showSearchResults(KeyInfo keyword){
		 
			
			super.onPostExecute(keyword);
			
			
			item_list_search.clear();
			if(null!=keyword){
				totalText.setText((keyword.getTotalnum()));
				
				if(null!=keyword.getFang()){
					for(KeyItemInfo item:keyword.getFang()){
						item.setType("fang");
						item_list_search.add(item);
					}
				}
				if(null!=keyword.getEsf()){
					for(KeyItemInfo item :keyword.getEsf()){
						item.setType("esf");
						item_list_search.add(item);
					}
				}
				
				if(null!=keyword.getRent()){
					for(KeyItemInfo item :keyword.getRent()){
						item.setType("rent");
						item_list_search.add(item);
					}
				}
				
				if(null!=keyword.getLpinfo()){
					for(KeyItemInfo item :keyword.getLpinfo()){
						item.setType("lpinfo");
						item_list_search.add(item);
					}
				}
				
				if(null!=keyword.getQuestion()){
					for(KeyItemInfo item :keyword.getQuestion()){
						item.setType("question");
						item_list_search.add(item);
					}
				}

				if(null!=keyword.getGfnews()){
					for(KeyItemInfo item :keyword.getGfnews()){
						item.setType("gfnews");
						item_list_search.add(item);
					}
				}
				
				if(null!=keyword.getFznews()){
					for(KeyItemInfo item :keyword.getFznews()){
						item.setType("fznews");
						item_list_search.add(item);
					}
				}

				// Read when the result arrives, so if the box was emptied meanwhile the bar stays
				// hidden; with a null keyword the visibility is left as it was.
				if(searchInput.getText().toString().length()>0&&(item_list_search.size()>0)){
					ll_total.setVisibility(View.VISIBLE);
				}else{ 
					ll_total. setVisibility(View.GONE);
				}
				 			
			}
			// Runs in every case, so the emptied list also shows after a null result.
			itemAdapter.notifyDataSetChanged();

		}

	}	
	
	
}
