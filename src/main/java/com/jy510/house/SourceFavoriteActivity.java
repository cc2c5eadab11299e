/*
 * Shows a user's saved house favorites in a pull-to-refresh list, fetches them page by page in the
 * background, and opens a detail screen chosen by each item's type. onCreate reads the user id
 * from the intent, binds an adapter over the shared favorites list, attaches the listeners and
 * starts the first FavoriteLoadTask. The refreshing, loadingMore and searching flags are read in
 * handleResult to decide whether a fetched page replaces or extends the list.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.FavoriteAdapter;
import com.jy510.entity.FavoriteInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.UserApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SourceFavoriteActivity extends BaseActivity {

	EditText searchInput;
	ImageView clearButton;
	private Button searchButton;
	String userId;
	XListView listView;
	private FavoriteAdapter adapter;
	List<FavoriteInfo> favorites;
	/**
	 * These paging and filter values are passed as strings, after userId, in the order keyword,
	 * offset, pageSize to UserApi.getFavoriteHouses.
	 */
	String offset = "0";
	String pageSize = "10";
	String keyword = "-1";
	boolean noMoreData = false; // 是否已经没有更多数据
	boolean refreshing = false; // 是否正在刷新
	boolean loadingMore = false; // 是否正在加载更多
	boolean searching = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_favorite);
		userId = getIntent().getStringExtra("userid");
		initViews();
		// The adapter holds this same list, so handleResult changes it in place and then calls
		// notifyDataSetChanged rather than building a new adapter.
		favorites = new ArrayList<FavoriteInfo>();
		adapter = new FavoriteAdapter(SourceFavoriteActivity.this, favorites);
		listView.setAdapter(adapter);

		searchInput.addTextChangedListener(new SearchTextWatcher3(this));
		clearButton.setOnClickListener(new FavoriteReloadListener(this));
		searchButton.setOnClickListener(new FavoriteSearchListener(this));

		new FavoriteLoadTask().execute(new String[] { userId, keyword, offset, pageSize });
		listView.setOnItemClickListener(new FavoriteItemClickListener());
	}

	public void initViews() {
		searchInput = (EditText) findViewById(R.id.etSearch);
		clearButton = (ImageView) findViewById(R.id.ivDeleteText);
		searchButton = (Button) findViewById(R.id.btnSearch);

		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());

		// 初始化XListView监听器
		listView.setListViewListener(new FavoriteListListener(this));
	}

	/*
	 * 点击收藏项，按类型打开对应的房源详情
	 */
	private final class FavoriteItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			// The clicked position is one ahead of the favorites index, so the first favorite is
			// at position 1.
			if ("1".equals(favorites.get(arg2 - 1).getTypeid())) {
				intent.setClass(SourceFavoriteActivity.this,
						NewHouseDetailActivity.class);
			} else if ("2".equals(favorites.get(arg2 - 1).getTypeid())) {
				intent.setClass(SourceFavoriteActivity.this,
						OldHouseDetailActivity.class);
			} else if ("4".equals(favorites.get(arg2 - 1).getTypeid())) {
				intent.setClass(SourceFavoriteActivity.this,
						RentHouseDetailActivity.class);
			} else if ("6".equals(favorites.get(arg2 - 1).getTypeid())) {
				intent.setClass(SourceFavoriteActivity.this,
						HouseMarketDetailActivity.class);
				// Only type "6" also passes the item's url, under the key "lpsandid".
				intent.putExtra("lpsandid", favorites.get(arg2 - 1).getUrl());
			}

			// Every type receives the favorite's fromid under the key "id".
			intent.putExtra("id", favorites.get(arg2 - 1).getFromid());
			startActivity(intent);
		}
	}

	/*
	 * 加载房源收藏
	 */
	class FavoriteLoadTask extends AsyncTask {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(SourceFavoriteActivity.this);
			loadingDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread; the array must hold userId, keyword, offset and pageSize in
			// that order.
			return fetchFavorites((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected void handleResult(String result) {
			// The dialog is dismissed first so it closes whether or not parsing succeeds.
			loadingDialog.dismiss();
			loadingDialog = null;

			// 获取页面结果
			PaginationMap pagination = null;

			try {
				Gson g = new Gson();
				pagination = g.fromJson(result,
						new FavoriteLoadTypeToken(this).getType());

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Null means parsing threw or yielded nothing; the list is kept as is, but any pending
			// refresh or load-more indicator is stopped so the list view does not stay in its
			// loading state.
			if (pagination == null) {
				Toast.makeText(SourceFavoriteActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
				if (refreshing) {
					listView.stopRefresh();
					refreshing = false;
				}
				if (loadingMore) {
					listView.stopLoadMore();
					loadingMore = false;
				}
				searching = false;
			} else {
				// Refreshing takes priority over loading more, which takes priority over
				// searching; refresh and search replace the list, while load-more and the first
				// load append to it.
				if (refreshing) {
					favorites.clear();
					favorites.addAll(pagination.getList());
					listView.stopRefresh();
					refreshing = false;
				} else if (loadingMore) {
					favorites.addAll(pagination.getList());
					loadingMore = false;
					listView.stopLoadMore();
				} else if (searching) {
					favorites.clear();
					favorites.addAll(pagination.getList());
					searching = false;
				} else {
					favorites.addAll(pagination.getList());
				}

				// The list size is compared with the reported total; for example, with a total of
				// 23 and pages of 10, the pages of 10, 10 and 3 bring the size to 23, so
				// noMoreData becomes true.
				if (favorites.size() == pagination.getQuantity()) {
					noMoreData = true;
				}

				adapter.notifyDataSetChanged();
				listView.setNoMoreData(noMoreData);
			}
		}

		protected String fetchFavorites(String... params) {
			return UserApi.getFavoriteHouses(params[0], params[1], params[2],
					params[3]);
		}

	}
}
