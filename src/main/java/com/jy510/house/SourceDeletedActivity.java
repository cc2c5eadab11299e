/*
 * Shows the signed-in user's deleted house listings in a pull-to-refresh list, loaded page by page
 * from PersonalHouseService.fetchDeletedHouses and filtered by a house-type code. onCreate reads
 * the user from the USER_INFO preference and sends the user to LoginActivity when that fails.
 * onResume and the type radio buttons load from offset 0 through HouseListTask, which parses a
 * PaginationMap into the houses list shared with HouseAdapter. HouseDeleteTask passes one id to
 * removeDeletedHouse and reloads on success. The screen reuses the backup layouts for both the
 * page and its rows.
 */
package com.jy510.house;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.PersonalHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SourceDeletedActivity extends BaseActivity {

	XListView listView;
	/**
	 * Same list object as HouseAdapter.houses, so changes here followed by notifyDataSetChanged
	 * update the rows.
	 */
	private List<MyHouseInfo> houses;
	private HouseAdapter adapter;
	LinearLayout loadMoreLayout;
	/**
	 * Type code for every request. It starts as "1" and onClick changes it, so onResume reloads
	 * the last chosen type.
	 */
	String houseType;
	String userId;
	private MemberInfo memberInfo;

	/**
	 * Doubles as the request offset and as the switch deciding whether handleResult replaces rows
	 * and whether onPreExecute shows a dialog.
	 */
	int pageIndex = 0;
	int pageSize = 10;

	/**
	 * refreshing and loadingMore pick which list animation handleResult stops. noMoreData mirrors
	 * listView.setNoMoreData.
	 */
	boolean noMoreData = false;
	boolean refreshing = false;
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_backup);
		// An empty stored value parses to null and malformed JSON throws. Either way LoginActivity
		// is started and the check below finishes this screen.
		try {
			String jsonText = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			memberInfo = gson.fromJson(jsonText, new DeletedMemberTypeToken(this).getType());
			if (memberInfo == null) {
				startActivity(new Intent(SourceDeletedActivity.this, LoginActivity.class));
			}
		} catch (Exception e) {
			startActivity(new Intent(SourceDeletedActivity.this, LoginActivity.class));
		}
		if (memberInfo == null) {
			// no logged-in user: the login screen takes over
			finish();
			return;
		}
		// initViews sets listView and userId before initList configures the list and before
		// onResume sends the first request.
		initViews();
		initList();
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		userId = memberInfo.getUserid();
		listView.setOnItemClickListener(new ItemClickListener());
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		houseType = "1";
	}

	private void initList() {
		houses = new ArrayList<MyHouseInfo>();
		adapter = new HouseAdapter(this, houses);
		listView.setAdapter(adapter);
		listView.setNoMoreData(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new DeletedLoadListener(this));
	}

	/**
	 * Reloads from offset 0 on every resume, as (userId, houseType, "0", "10") with the default
	 * fields. A finish() in onCreate skips this method.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageIndex = 0;
		HouseListTask task = new HouseListTask();
		task.execute(userId, houseType, pageIndex + "", pageSize + "");
	}

	/**
	 * A fast repeat click returns before anything changes. Each known radio id sets a type code
	 * and reloads from offset 0, and other ids only reset pageIndex.
	 */
	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}
		pageIndex = 0;

		switch (view.getId()) {
		case R.id.radioTypeAll:
			houseType = "1";
			HouseListTask task = new HouseListTask();
			task.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		case R.id.radioTypeCs:
			houseType = "2";
			HouseListTask taskCs = new HouseListTask();
			taskCs.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		case R.id.radioTypeCz:
			houseType = "3";
			HouseListTask taskCz = new HouseListTask();
			taskCz.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		case R.id.radioTypeHz:
			houseType = "4";
			HouseListTask taskHz = new HouseListTask();
			taskHz.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		case R.id.radioTypeQg:
			houseType = "5";
			HouseListTask taskQg = new HouseListTask();
			taskQg.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		case R.id.radioTypeQz:
			houseType = "6";
			HouseListTask taskQz = new HouseListTask();
			taskQz.execute(userId, houseType, pageIndex + "", pageSize + "");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Background page load. The params are userId, houseType, offset and page size, in that order.
	 */
	class HouseListTask extends AsyncTask<String, Void, String> {

		private LoadingDialog progressDialog = null;

		protected String doInBackground(String... params) {
			String jsonString = "";
			jsonString = requestPage(params);
			return jsonString;
		}

		protected void onPostExecute(String jsonString) {
			handleResult(jsonString);
		}

		/**
		 * The dialog appears only for first-page loads, and handleResult dismisses it only when it
		 * was created.
		 */
		protected void onPreExecute() {
			if (pageIndex == 0) {
				progressDialog = LoadingDialog.createDialog(SourceDeletedActivity.this);
				progressDialog.show();
			}
		}

		protected void handleResult(String jsonString) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			PaginationMap<MyHouseInfo> house = new PaginationMap<MyHouseInfo>();
			// A parse exception shows the raw reply and leaves house as the empty PaginationMap
			// created above. An empty reply gives null instead.
			try {
				Gson gson = new Gson();
				house = gson.fromJson(jsonString, new DeletedPageTypeToken(this).getType());
			} catch (Exception e) {
				Toast.makeText(SourceDeletedActivity.this, jsonString, Toast.LENGTH_LONG).show();
			}
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}
			// Hides the load-more row after every result, whether it succeeded or failed.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			if (house != null && house.getList() != null) {
				// Rows are replaced rather than appended only while pageIndex is 0, whatever
				// offset the request itself used.
				if (pageIndex == 0) {
					houses.clear();
				}
				houses.addAll(house.getList());
				adapter.notifyDataSetChanged();
				if (pageIndex == 0) {
					listView.setSelectionAfterHeaderView();
				}
				// Load-more stops when the server total equals the local count. For example, a
				// total of 12 with pages of 10 is reached on the second page at 12 rows.
				if (house.getQuantity() == houses.size()) {
					listView.onAllLoaded();
					noMoreData = true;
					listView.setNoMoreData(true);
				} else {
					noMoreData = false;
					listView.setNoMoreData(false);
				}
			} else {
				Toast.makeText(SourceDeletedActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Blocking call on the worker thread. Its reply string goes unchanged to handleResult.
		 */
		protected String requestPage(String... params) {
			String userId = params[0];
			String houseType = params[1];
			String pageIndex = params[2];
			String pageSize = params[3];
			String returnValue = PersonalHouseService.fetchDeletedHouses(userId, houseType, pageIndex, pageSize);
			return returnValue;
		}

	}

	/**
	 * Sends one record id to removeDeletedHouse. Only the exact reply "Success" counts as done,
	 * and anything else is toasted as it is.
	 */
	class HouseDeleteTask extends AsyncTask<String, Void, String> {

		private LoadingDialog progressDialog = null;

		protected String doInBackground(String... params) {
			String jsonString = "";
			jsonString = requestDelete(params);
			return jsonString;
		}

		protected void onPostExecute(String jsonString) {
			handleDeleteResult(jsonString);
		}

		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(SourceDeletedActivity.this);
			progressDialog.show();
		}

		protected void handleDeleteResult(String jsonString) {
			// onPreExecute always creates the dialog, so it is never null here.
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(jsonString)) {
				Toast.makeText(SourceDeletedActivity.this, "房源删除成功", Toast.LENGTH_LONG).show();
				HouseListTask task = new HouseListTask();
				// Reloads from offset 0 with one fewer row than shown. For example, 8 rows give
				// offset 0 and size 7.
				task.execute(userId, houseType, 0 + "", houses.size() - 1 + "");
			} else {
				Toast.makeText(SourceDeletedActivity.this, jsonString, Toast.LENGTH_LONG).show();
			}
		}

		protected String requestDelete(String... params) {
			String fvId = params[0];
			String returnData = PersonalHouseService.removeDeletedHouse(fvId);
			return returnData;
		}

	}

	/**
	 * Opens the detail screen for the tapped row. Because the list has a header, the row index is
	 * position - 1.
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(SourceDeletedActivity.this, HouseDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// position 0 is the list header
			intent.putExtra("id", houses.get(position - 1).getFyid());
			// Names the deleted-listings table for HouseDetailActivity along with the record id
			// and listing type.
			intent.putExtra("databaseName", "jy510_esf_delete");
			intent.putExtra("fwlx", houses.get(position - 1).getFylx());
			startActivity(intent);
		}
	}

	/**
	 * Adapter over the activity's houses list. Positions here start at 0 with no header offset.
	 */
	class HouseAdapter extends BaseAdapter {
		final SourceDeletedActivity activity = SourceDeletedActivity.this;
		Context context;
		List<MyHouseInfo> houses;

		public HouseAdapter(Context context, List<MyHouseInfo> houses) {
			super();
			this.context = context;
			this.houses = houses;
		}

		public int getCount() {
			return houses.size();
		}

		public Object getItem(int position) {
			return houses.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row through the ViewHolder tag and inflates a new one only when
		 * contentView is null.
		 */
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder = null;
			if (contentView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				contentView = inflater.inflate(R.layout.listview_srousehouse_backup_item, parent, false);
				holder = new ViewHolder();
				holder.titleText = (TextView) contentView.findViewById(R.id.tvFwzl);
				holder.imageView = (ImageView) contentView.findViewById(R.id.ivImage);
				holder.houseTypeText = (TextView) contentView.findViewById(R.id.tvFylx);
				holder.dateText = (TextView) contentView.findViewById(R.id.tvFbrq);
				holder.checkButton = (Button) contentView.findViewById(R.id.btnListCk);
				holder.publishButton = (Button) contentView.findViewById(R.id.btnListFb);
				holder.deleteButton = (Button) contentView.findViewById(R.id.btnListSc);
				holder.spaceText = (TextView) contentView.findViewById(R.id.tvSpace);
				holder.priceText = (TextView) contentView.findViewById(R.id.tvPrice);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			MyHouseInfo house = houses.get(position);
			holder.titleText.setText(house.getFwzl());
			holder.houseTypeText.setText(house.getFylx());
			holder.dateText.setText(house.getFbrq());
			// The three rental types show the price in 元 and all others in 万元. The | operator
			// evaluates every equals call but yields the same result as ||.
			if ("出租".equals(house.getFylx()) | "求租".equals(house.getFylx()) | "合租".equals(house.getFylx())) {
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "元");
			} else {
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "万元");
			}
			holder.spaceText.setText(CommonUtils.trimTrailingZeros(house.getMj()) + "平米");
			// Image URL is a fixed host prefix plus the stored picture path.
			ImageLoader.getInstance().displayImage("http://www.house-portal.example" + house.getTp(), holder.imageView);
			// New listeners on each bind keep a recycled row's buttons tied to the house and
			// position currently displayed.
			holder.checkButton.setOnClickListener(new DeletedHouseOpenListener(this, house));
			holder.publishButton.setOnClickListener(new CopyHouseOpenListener(this, house));
			holder.deleteButton.setOnClickListener(new DeleteHouseClickListener(this, position));
			return contentView;
		}

		final class ViewHolder {
			TextView titleText;
			TextView houseTypeText;
			TextView dateText;
			TextView spaceText;
			TextView priceText;
			ImageView imageView;
			Button checkButton;
			Button publishButton;
			Button deleteButton;
		}

	}
}
