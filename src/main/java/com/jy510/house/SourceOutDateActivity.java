/*
 * Shows the logged-in member's outdated house listings in a paged pull-to-refresh list, filtered
 * by a listing-type code chosen with radio buttons. The member is read from JSON saved in shared
 * preferences, and without one the screen opens login and finishes. Each load runs a LoadTask,
 * which fetches a page from PersonalHouseService in the background and merges it into houseList,
 * the same list the adapter draws from. pageStart decides whether a result replaces that list or
 * is appended to it. Rows offer view, copy and delete actions, and a successful DeleteTask reloads
 * the list from offset zero.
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

public class SourceOutDateActivity extends BaseActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_backup);
		try{
			// An empty string makes Gson return null and malformed JSON makes it throw, so both
			// branches below open the login screen.
			String json = SharedPrefsUtils.getString2(SourceOutDateActivity.this, "USER_INFO", "");

			member = new Gson().fromJson(json, new SourceOutDateMemberType(this).getType());
			if(member == null){
				Intent loginIntent = new Intent(SourceOutDateActivity.this, LoginActivity.class);
				startActivity(loginIntent);
			}
		}catch(Exception e){
			Intent loginIntent = new Intent(SourceOutDateActivity.this, LoginActivity.class);
			startActivity(loginIntent);
		}
		// Without a logged-in member there is no user id to load houses for
		if(member == null){
			finish();
			return;
		}

		initViews();
		initList();
	}

	XListView listView;

	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		// userId is read once here and reused by every later request.
		userId = member.getUserid();
		listView.setOnItemClickListener(new ItemClickListener());
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		// Code "1" is the one radioTypeAll selects, so the first load matches that button.
		houseType = "1";
	}
	private void initList(){
		houseList = new ArrayList<MyHouseInfo>();
		adapter = new HouseAdapter(this, houseList);
		listView.setAdapter(adapter);
		// Load-more starts off, and onLoadResult turns it on only when the server reports more
		// rows than are held.
		listView.setNoMoreData(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new SourceOutDateListListener(this));
	}

	@Override
	public void onResume(){
		super.onResume();
		// Each return to the screen restarts at offset zero, so the result replaces the list
		// rather than appending to it, and the loading dialog is shown.
		pageStart = 0;
		new LoadTask().execute(userId,
				houseType,
				pageStart + "",
				pageSize + "");
	}
	/**
	 * Each filter button resets to the first page and sends codes "1" to "6" in case order, while
	 * any other view id does nothing.
	 */
	public void onClick(View v){
		pageStart = 0;
		switch(v.getId()){
		case R.id.radioTypeAll:
			houseType = "1";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		case R.id.radioTypeCs:
			houseType = "2";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		case R.id.radioTypeCz:
			houseType = "3";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		case R.id.radioTypeHz:
			houseType = "4";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		case R.id.radioTypeQg:
			houseType = "5";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		case R.id.radioTypeQz:
			houseType = "6";
			new LoadTask().execute(userId,
					houseType,
					pageStart + "",
					pageSize + "");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onRestart(){
		super.onRestart();
	}
	/**
	 * pageStart is sent as the start offset, and zero marks a fresh load that clears the list and
	 * shows the dialog.
	 */
	int pageStart = 0;
	int pageSize = 10;
	boolean noMoreData = false;
	/**
	 * onLoadResult clears whichever of these flags is set and stops the matching list animation,
	 * with refreshing checked first.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	String userId;
	String houseType;
	private HouseAdapter adapter;
	private List<MyHouseInfo> houseList;
	private MemberInfo member;
	LinearLayout loadMoreLayout;

	/**
	 * Takes the house id as its single parameter and shows a dialog for the whole request.
	 */
	class DeleteTask extends AsyncTask<String, Integer, String>{

		private LoadingDialog progressDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return deleteHouse(params);
		}
		@Override
		protected void onPostExecute(String result) {
			onDeleteResult(result);
		}
		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(SourceOutDateActivity.this);
			progressDialog.show();
		}
		protected void onDeleteResult(String result){
			progressDialog.dismiss();
			progressDialog = null;
			if("Success".equals(result)){
				Toast.makeText(SourceOutDateActivity.this, "房源删除成功", Toast.LENGTH_LONG).show();
				// Reloads from offset 0 with a page size one less than the current row count, so
				// 12 rows before the delete request 11, covering what was already shown.
				new LoadTask().execute(userId,
						houseType,
						"0",
						(houseList.size() - 1) + "");
			}else{
				// Any result other than "Success" is shown to the user as it stands.
				Toast.makeText(SourceOutDateActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		protected String deleteHouse(String... value){
			return PersonalHouseService.deleteOutdatedHouse(value[0]);
		}
	}

	class LoadTask extends AsyncTask<String, Integer, String>{

		private LoadingDialog progressDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return requestHouses(params);
		}
		@Override
		protected void onPostExecute(String result) {
			onLoadResult(result);
		}
		@Override
		protected void onPreExecute() {
			// Only first-page loads show the blocking dialog, because refresh and load-more use
			// the list's own indicators.
			if(pageStart == 0){
				progressDialog = LoadingDialog.createDialog(SourceOutDateActivity.this);
				progressDialog.show();
			}
		}

		@SuppressWarnings("unchecked")
		protected void onLoadResult(String result){
			if(progressDialog != null){

				progressDialog.dismiss();
				progressDialog = null;

			}
			// If parsing throws, the raw response is shown and this default map is what the checks
			// below see.
			PaginationMap<MyHouseInfo> houseMap = new PaginationMap<MyHouseInfo>();
			try{
				houseMap = new Gson().fromJson(result, new OutDatePageType(this).getType());
			}catch(Exception e){
				Toast.makeText(SourceOutDateActivity.this, result, Toast.LENGTH_LONG).show();
			}
			if(refreshing){
				refreshing = false;
				listView.stopRefresh();
			}
			else if(loadingMore){
				loadingMore = false;
				listView.stopLoadMore();
			}
			// The load-more footer is hidden after every result, whether it succeeded or failed.
			loadMoreLayout.setVisibility(View.INVISIBLE);

			if(houseMap != null && houseMap.getList() != null){
				if(pageStart == 0){
					// Clearing happens only once data has arrived, so a failed reload keeps the
					// old rows on screen.
					houseList.clear();
				}
				houseList.addAll(houseMap.getList());
				adapter.notifyDataSetChanged();
				if(pageStart == 0){
					// Jumps back to the first row after the header so a new filter or reload
					// starts at the top.
					listView.setSelectionAfterHeaderView();
				}

				// The end is reached when the server total equals the rows held. With a quantity
				// of 23 and 20 rows held, load-more stays on, and when the next page adds 3 it
				// switches off.
				if(houseMap.getQuantity() == houseList.size()){
					listView.onAllLoaded();
					noMoreData = true;
					listView.setNoMoreData(true);
				}
				else{
					noMoreData = false;
					listView.setNoMoreData(false);
				}

			}
			else{
				Toast.makeText(SourceOutDateActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * Arguments in order are user id, type code, start offset and page size, all passed as
		 * strings.
		 */
		protected String requestHouses(String... value){
			return PersonalHouseService.fetchOutdatedHouses(value[0], value[1], value[2], value[3]);
		}
	}


	private final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(SourceOutDateActivity.this, HouseDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// position is offset by the list header
			intent.putExtra("id", houseList.get(position - 1).getFyid());
			// Tells the detail screen which data set to read this id from, along with the
			// listing's type label.
			intent.putExtra("databaseName", "jy510_esf_outdate");
			intent.putExtra("fwlx", houseList.get(position - 1).getFylx());
			startActivity(intent);
		}
	}

	/**
	 * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
	 * lookups.
	 */
	final class ViewHolder{
		ImageView image;
		TextView title;
		TextView type;
		TextView space;
		TextView price;
		TextView publishDate;
		Button viewButton;
		Button publishButton;
		Button deleteButton;
	}
	/**
	 * Holds the activity's own houseList rather than a copy, so calling notifyDataSetChanged after
	 * changing houseList is enough to redraw.
	 */
	class HouseAdapter extends BaseAdapter{
		final SourceOutDateActivity activity = SourceOutDateActivity.this;
		Context context;
		List<MyHouseInfo> houses;

		public HouseAdapter(Context context, List<MyHouseInfo> houses){
			this.context = context;
			this.houses = houses;
		}
		@Override
		public int getCount() {
			return houses.size();
		}

		@Override
		public Object getItem(int position) {
			return houses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its holder, so the layout is inflated and looked up
			// only for new rows.
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.listview_srousehouse_backup_item, parent, false);
				holder = new ViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.tvFwzl);
				holder.image = (ImageView)convertView.findViewById(R.id.ivImage);
				holder.type = (TextView)convertView.findViewById(R.id.tvFylx);
				holder.publishDate = (TextView)convertView.findViewById(R.id.tvFbrq);
				holder.viewButton = (Button)convertView.findViewById(R.id.btnListCk);
				holder.publishButton = (Button)convertView.findViewById(R.id.btnListFb);
				holder.deleteButton = (Button)convertView.findViewById(R.id.btnListSc);
				holder.space = (TextView)convertView.findViewById(R.id.tvSpace);
				holder.price = (TextView)convertView.findViewById(R.id.tvPrice);

				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder)convertView.getTag();
			}
			MyHouseInfo info = houses.get(position);
			holder.title.setText(info.getFwzl());
			holder.type.setText(info.getFylx());
			holder.publishDate.setText(info.getFbrq());
			// Three listing-type labels get the first price unit; every other label, including
			// null, gets the second.
			if("出租".equals(info.getFylx()) | "求租".equals(info.getFylx()) | "合租".equals(info.getFylx()))
				holder.price.setText(CommonUtils.trimTrailingZeros(info.getJg()) + "元");
			else
				holder.price.setText(CommonUtils.trimTrailingZeros(info.getJg()) + "万元");
			holder.space.setText(CommonUtils.trimTrailingZeros(info.getMj()) + "平米");
			// The item's image path is appended to a fixed host, so it must begin with the path
			// separator.
			ImageLoader.getInstance().displayImage("http://www.homelistings.example" + info.getTp(),  holder.image);

			holder.viewButton.setOnClickListener(new OutDateDetailClickListener(HouseAdapter.this,
					info));
			holder.publishButton.setOnClickListener(new OutDateCopyClickListener(HouseAdapter.this,
					info));
			// The delete listener is given the row position, while the view and copy listeners get
			// the item itself.
			holder.deleteButton.setOnClickListener(new OutDateDeleteClickListener(this, position));

			return convertView;
		}

	}

}
