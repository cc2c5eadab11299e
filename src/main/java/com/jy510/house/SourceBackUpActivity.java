/*
 * Shows the signed-in user's backup house listings in a pull-to-refresh list, loaded page by page
 * from PersonalHouseService and filtered by a house-type code. onCreate reads the user from the
 * USER_INFO preference and hands over to LoginActivity when that fails. After that, onResume and
 * the type radio buttons start HouseListTask from offset 0. HouseListTask parses the JSON reply
 * into a PaginationMap and fills the houses list. HouseAdapter shares that list by reference, so
 * notifyDataSetChanged is enough to redraw it. HouseDeleteTask sends one record id to
 * deleteBackupHouse and, on success, reloads from offset 0.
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

public class SourceBackUpActivity extends BaseActivity {

	XListView listView;
	/**
	 * Rows shown by the list. The same list object is handed to HouseAdapter, so every clear or
	 * addAll here changes what the adapter reports.
	 */
	private List<MyHouseInfo> houses;
	private HouseAdapter adapter;
	LinearLayout loadMoreLayout;
	/**
	 * Type code sent with every page request. It starts as "1" in initViews and onClick replaces
	 * it, so a later onResume reloads the last chosen type.
	 */
	String houseType;
	String userId;
	private MemberInfo memberInfo;

	/**
	 * Sent to the service as the starting offset. Both onResume and onClick reset it to 0, and
	 * onPreExecute shows the loading dialog only while it is 0.
	 */
	int pageIndex = 0;
	int pageSize = 10;

	/**
	 * noMoreData mirrors what handleResult passes to listView.setNoMoreData. refreshing and
	 * loadingMore tell handleResult which list animation to stop.
	 */
	boolean noMoreData = false;
	boolean refreshing = false;
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_backup);
		// With Gson, an empty or missing entry parses to null and malformed JSON throws; both
		// cases open LoginActivity.
		try {
			String jsonText = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			memberInfo = gson.fromJson(jsonText, new BackUpMemberTypeToken(this).getType());
			if (memberInfo == null) {
				startActivity(new Intent(SourceBackUpActivity.this, LoginActivity.class));
			}
		} catch (Exception e) {
			startActivity(new Intent(SourceBackUpActivity.this, LoginActivity.class));
		}
		if (memberInfo == null) {
			// no logged-in user: the login screen takes over
			finish();
			return;
		}
		// initViews must run first, because it finds listView and sets userId, which initList and
		// the load in onResume rely on.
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
		listView.setListViewListener(new BackUpLoadListener(this));
	}

	/**
	 * Runs after onCreate and on each return to the screen, so the list reloads from offset 0
	 * every time it becomes visible. With pageSize 10 the request is (userId, houseType, "0",
	 * "10"). A finish() in onCreate skips onResume, so userId is set here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageIndex = 0;
		HouseListTask task = new HouseListTask();
		task.execute(userId, houseType, pageIndex + "", pageSize + "");
	}

	/**
	 * Each known radio id sets its own type code and loads that type from offset 0. A fast repeat
	 * click is dropped before pageIndex is touched, and an unknown id only resets pageIndex.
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
	 * Loads one page off the UI thread. The four string params are userId, houseType, offset and
	 * page size, in the order requestPage reads them.
	 */
	class HouseListTask extends AsyncTask<String, Void, String> {

		private LoadingDialog progressDialog = null;
		/**
		 * True when this request starts at offset "0". handleResult uses it to choose between
		 * replacing and appending rows, whatever pageIndex holds by then.
		 */
		private boolean firstPage;

		protected String doInBackground(String... params) {
			firstPage = "0".equals(params[2]);
			String jsonString = "";
			jsonString = requestPage(params);
			return jsonString;
		}

		protected void onPostExecute(String jsonString) {
			handleResult(jsonString);
		}

		protected void onPreExecute() {
			// Reads the activity's pageIndex, not this task's offset, so the reload after a delete
			// shows a dialog only if pageIndex is still 0.
			if (pageIndex == 0) {
				progressDialog = LoadingDialog.createDialog(SourceBackUpActivity.this);
				progressDialog.show();
			}
		}

		protected void handleResult(String jsonString) {
			// progressDialog is null when no dialog was shown, so later-page results skip the
			// dismiss.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			PaginationMap<MyHouseInfo> house = new PaginationMap<MyHouseInfo>();
			// If fromJson throws, the raw reply is shown and house keeps the empty PaginationMap
			// built above. An empty reply instead parses to null and is caught below.
			try {
				Gson gson = new Gson();
				house = gson.fromJson(jsonString, new BackUpPageTypeToken(this).getType());
			} catch (Exception e) {
				Toast.makeText(SourceBackUpActivity.this, jsonString, Toast.LENGTH_LONG).show();
			}
			// The refresh or load-more state ends before the result is checked, so it also ends on
			// failure.
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}
			// A null page or list stops here after the toast and leaves the current rows
			// untouched.
			if (house == null || house.getList() == null) {
				Toast.makeText(SourceBackUpActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
				return;
			}
			if (house != null && house.getList() != null) {
				// A request from offset 0 replaces the rows, also when the reload after a delete
				// asks for it while pageIndex is past the first page.
				if (firstPage) {
					houses.clear();
				}
				houses.addAll(house.getList());
				adapter.notifyDataSetChanged();
				if (firstPage) {
					listView.setSelectionAfterHeaderView();
				}
				// Load-more ends once the server total equals the local count. With a total of 23
				// and pages of 10, the third page brings houses.size() to 23 and sets noMoreData,
				// while the first two pages leave it off.
				if (house.getQuantity() == houses.size()) {
					listView.onAllLoaded();
					noMoreData = true;
					listView.setNoMoreData(true);
				} else {
					noMoreData = false;
					listView.setNoMoreData(false);
				}
			} else {
				Toast.makeText(SourceBackUpActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Blocking service call made on the background thread. Whatever string it returns, JSON or
		 * error text, reaches handleResult unchanged.
		 */
		protected String requestPage(String... params) {
			String userId = params[0];
			String houseType = params[1];
			String pageIndex = params[2];
			String pageSize = params[3];
			String returnValue = PersonalHouseService.fetchBackupHouses(userId, houseType, pageIndex, pageSize);
			return returnValue;
		}

	}

	/**
	 * Deletes the backup record whose id is params[0]. Only the exact reply "Success" triggers a
	 * reload; any other reply is shown as a toast.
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
			progressDialog = LoadingDialog.createDialog(SourceBackUpActivity.this);
			progressDialog.show();
		}

		protected void handleDeleteResult(String jsonString) {
			// No null check is needed, because onPreExecute always creates and shows the dialog.
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(jsonString)) {
				Toast.makeText(SourceBackUpActivity.this, "房源删除成功", Toast.LENGTH_LONG).show();
				HouseListTask task = new HouseListTask();
				// Reloads from offset 0 with a page size one less than the rows shown. With 25
				// rows loaded the request is offset 0, size 24, and handleResult replaces every
				// row because the offset is "0".
				task.execute(userId, houseType, 0 + "", houses.size() - 1 + "");
			} else {
				Toast.makeText(SourceBackUpActivity.this, jsonString, Toast.LENGTH_LONG).show();
			}
		}

		protected String requestDelete(String... params) {
			String fvId = params[0];
			String returnData = PersonalHouseService.deleteBackupHouse(fvId);
			return returnData;
		}

	}

	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(SourceBackUpActivity.this, HouseDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// position 0 is the list header
			intent.putExtra("id", houses.get(position - 1).getFyid());
			// The extras carry the record id, the backup table name and the listing type.
			// FLAG_ACTIVITY_CLEAR_TOP closes anything above an existing HouseDetailActivity in the
			// task instead of stacking a new one.
			intent.putExtra("databaseName", "jy510_esf_backup");
			intent.putExtra("fwlx", houses.get(position - 1).getFylx());
			startActivity(intent);
		}
	}

	/**
	 * Adapter over the activity's houses list. Its positions count from 0 with no header, unlike
	 * those passed to onItemClick.
	 */
	class HouseAdapter extends BaseAdapter {
		final SourceBackUpActivity activity = SourceBackUpActivity.this;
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
		 * Recycles rows through a ViewHolder stored as the view tag, so findViewById runs only
		 * when a row is first inflated.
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
			// The rental types 出租, 求租 and 合租 show the price in 元 and every other type in 万元. The
			// non-short-circuit | runs all three equals calls but gives the same result as ||.
			if ("出租".equals(house.getFylx()) | "求租".equals(house.getFylx()) | "合租".equals(house.getFylx())) {
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "元");
			} else {
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "万元");
			}
			holder.spaceText.setText(CommonUtils.trimTrailingZeros(house.getMj()) + "平米");
			// The picture path from getTp() is appended to a fixed host prefix.
			ImageLoader.getInstance().displayImage("http://www.house-portal.example" + house.getTp(), holder.imageView);
			// Listeners are replaced on every bind, so a recycled row's buttons act on the house
			// now shown. The delete listener gets the adapter position, which has no header
			// offset.
			holder.checkButton.setOnClickListener(new BackUpHouseClickListener(this, house));
			holder.publishButton.setOnClickListener(new BackUpCopyClickListener(this, house));
			holder.deleteButton.setOnClickListener(new BackUpDeleteClickListener(this, position));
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
