/*
 * Shows the detail page for one community whose id arrives as the "xqid" intent extra. onCreate
 * looks up every view, wires five lists to adapters over empty backing lists, and starts
 * CommunityLoadTask. That task shows a loading dialog, fetches JSON through GardenService off the
 * main thread, and parses it into the shared community field. On success bindData fills the text
 * fields, refills the five lists in place, centres the map on the community position and scrolls
 * to the top; on failure only a toast appears. The activity forwards its lifecycle callbacks to
 * the map view, and onClick opens search screens keyed by fields of the loaded community.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.jy510.view.CustomScrollView;
import com.jy510.adapter.CommunityAdapter;
import com.jy510.adapter.OldHouseListAdapter;
import com.jy510.adapter.RentHouseAdapter;
import com.jy510.entity.CommunityInfo;
import com.jy510.entity.OldHouseInfo;
import com.jy510.entity.RentHouseInfo;
import com.jy510.service.GardenService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailActivity extends BaseActivity{
	/**
	 * Holds the parsed detail. It starts as an empty object, is replaced in handleResult, and is
	 * set to null when parsing throws.
	 */
	CommunityInfo community;
	CustomScrollView scrollView;
	
	private CommunityAdapter communityAdapter;
	List<CommunityInfo> communityList;
	private OldHouseListAdapter secondHandAdapter;
	List<OldHouseInfo> secondHandList;
	private OldHouseListAdapter districtSecondHandAdapter;
	List<OldHouseInfo> districtSecondHandList;
	private RentHouseAdapter rentAdapter;
	List<RentHouseInfo> rentList;
	private RentHouseAdapter districtRentAdapter;
	List<RentHouseInfo> districtRentList;
	
	private MapView mapView;
	String communityId;
	
	ListView communityListView;
	ListView secondHandListView;
	ListView districtSecondHandListView;
	ListView rentListView;
	ListView districtRentListView;
	
	/**
	 * Assigned only when a position parses, just before the marker overlay is added.
	 */
	BitmapDescriptor markerIcon;
	
	private TextView locationView;
	private TextView districtView;
	private TextView areaView;
	private TextView setsView;
	private TextView typeView;
	private TextView yearView;
	private TextView feeView;
	private TextView tradeView;
	private TextView developerView;
	private TextView propertyAreaView;
	private TextView propertyFeeView;
	private TextView introView;
	private TextView situationView;
	private TextView structureView;
	private TextView supportingView;
	private TextView policeStationView;
	private ImageView pictureView;
	
	private TextView nameView;
	private TextView picCountView;
	private TextView titleView;
	BaiduMap baiduMap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The map SDK is initialised with the application context before setContentView inflates a
        // layout that contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_community_detail);
		communityId = getIntent().getStringExtra("xqid");
		
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		
		community = new CommunityInfo();
		initViews();
		
		// Loading starts after initViews, so the adapters, views and map exist by the time
		// onPostExecute calls bindData.
		new CommunityLoadTask().execute(communityId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's resume, pause and destroy forwarded to it. mapView is
		// assigned in initViews from onCreate, so it is already set when this runs.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before the superclass call here, and in onDestroy it is released
		// before the superclass call.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	public void initViews() {
		locationView = (TextView) findViewById(R.id.tv_xqwz);
		districtView = (TextView) findViewById(R.id.tv_quyu);
		areaView = (TextView) findViewById(R.id.tv_shequ);
		setsView = (TextView) findViewById(R.id.tv_zhs);
		typeView = (TextView) findViewById(R.id.tv_type);
		yearView = (TextView) findViewById(R.id.tv_nf);
		feeView = (TextView) findViewById(R.id.tv_jf);
		tradeView = (TextView) findViewById(R.id.tv_fb);
		developerView = (TextView) findViewById(R.id.tv_kfs);
		propertyAreaView = (TextView) findViewById(R.id.tv_wggs);
		propertyFeeView = (TextView) findViewById(R.id.tv_wgf);	
		introView = (TextView) findViewById(R.id.tv_jj);
		situationView = (TextView) findViewById(R.id.tv_xqqk);
		structureView = (TextView) findViewById(R.id.tv_gjlx);
		supportingView = (TextView) findViewById(R.id.tv_zbpt);
		policeStationView = (TextView) findViewById(R.id.tv_pcs);
		pictureView = (ImageView) findViewById(R.id.ivPicture);
		nameView = (TextView) findViewById(R.id.tvName);
		picCountView = (TextView) findViewById(R.id.tvCount);
		titleView = (TextView) findViewById(R.id.txtTitle);
		
		communityListView = (ListView) findViewById(R.id.list_xqList);
		// Each list owns its own backing ArrayList. bindData clears and refills these same
		// objects, then notifies the matching adapter.
		communityList = new ArrayList<CommunityInfo>();
		communityAdapter = new CommunityAdapter(this, communityList);
		communityListView.setAdapter(communityAdapter);
		communityListView.setOnItemClickListener(new CommunityDetailSearchItemClickListener(this));
		
		secondHandListView = (ListView) findViewById(R.id.list_xqesfList);
		secondHandList = new ArrayList<OldHouseInfo>();
		secondHandAdapter = new OldHouseListAdapter(this, secondHandList);
		secondHandListView.setAdapter(secondHandAdapter);
		secondHandListView.setOnItemClickListener(new CommunityDetailOldHouseClickListener(this));
		
		// The two second-hand lists use the same adapter type but keep separate data and separate
		// click listeners, as do the two rent lists below.
		districtSecondHandListView = (ListView) findViewById(R.id.list_qyesfList);
		districtSecondHandList = new ArrayList<OldHouseInfo>();
		districtSecondHandAdapter = new OldHouseListAdapter(this, districtSecondHandList);
		districtSecondHandListView.setAdapter(districtSecondHandAdapter);
		districtSecondHandListView.setOnItemClickListener(new CommunityDetailDistrictOldHouseClickListener(this));
		
		rentListView = (ListView) findViewById(R.id.list_xqzfList);
		rentList = new ArrayList<RentHouseInfo>();
		rentAdapter = new RentHouseAdapter(this, rentList);
		rentListView.setAdapter(rentAdapter);
		rentListView.setOnItemClickListener(new CommunityDetailRentHouseClickListener(this));
		
		districtRentListView = (ListView) findViewById(R.id.list_qyzfList);
		districtRentList = new ArrayList<RentHouseInfo>();
		districtRentAdapter = new RentHouseAdapter(this, districtRentList);
		districtRentListView.setAdapter(districtRentAdapter);
		districtRentListView.setOnItemClickListener(new CommunityDetailDistrictRentHouseClickListener(this));
		
		//baidu map init
		mapView = (MapView) findViewById(R.id.mv_community);
		baiduMap = mapView.getMap();
		mapView.getChildAt(0).setOnTouchListener(new CommunityTouchListener(this));
		
		pictureView = (ImageView) findViewById(R.id.ivPicture);
		pictureView.setOnClickListener(new ImagePreviewListener(this));
	}
	
	public void bindData() {
		titleView.setText(community.getXqjc());
		nameView.setText(community.getXqjc());
		locationView.setText(community.getXqwz());
		districtView.setText(community.getQuyu());
		areaView.setText(community.getZhuquyu());
		setsView.setText(community.getZhs() + " 套");
		typeView.setText(community.getXqlx());
		yearView.setText(community.getJcnf());
		feeView.setText(community.getJffl());
		tradeView.setText(community.getSffb());
		developerView.setText(community.getKfs());
		propertyAreaView.setText(community.getWy());
		propertyFeeView.setText(community.getWysf());
		// The intro and the getBz text are rendered as HTML after passing through
		// CommonUtils.valueOrDash, with no image getter and no tag handler.
		introView.setText(Html.fromHtml(CommonUtils.valueOrDash(community.getXqjj()), null, null));
		// Shows two values joined by two spaces.
		situationView.setText(community.getXq() + "  " + community.getXqz());
		structureView.setText(community.getGjlx());
		supportingView.setText(Html.fromHtml(CommonUtils.valueOrDash(community.getBz()), null, null));
		policeStationView.setText(community.getSspcs());
		
		// getXqtp is appended to the fixed site prefix only when it is non-empty; otherwise the
		// empty string is passed to ImageLoader as is.
		String picUrl = "";
		if (community.getXqtp() != null && community.getXqtp().length() > 0)
			picUrl = "http://www.property.example" + community.getXqtp();
		ImageLoader.getInstance().displayImage(picUrl, pictureView);
		
		if (community.getPic() != null && community.getPic().trim().length() > 0) {
			// Pic holds names separated by '|', and only their count is shown. For example,
			// "a.jpg|b.jpg|c.jpg" gives 3, and because split drops trailing empty parts,
			// "a.jpg|b.jpg|" gives 2. A null or blank value shows 0.
			String[] pics = community.getPic().split("\\|");
			picCountView.setText(String.valueOf(pics.length));
		} else
			picCountView.setText("0");
		
		// All five sections follow the same rule. A non-empty list replaces the section's data,
		// and the list height is set after notifying so it sees the new rows. A null or empty list
		// instead makes that section's placeholder visible; placeholders are only made visible
		// here and are never hidden again.
		if (community.getXqList() != null && community.getXqList().size() > 0) {
			communityList.clear();
			communityList.addAll(community.getXqList());
			communityAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(communityListView);
		} else
			findViewById(R.id.tvXqnull).setVisibility(View.VISIBLE);
		
		if (community.getXqesfList() != null && community.getXqesfList().size() > 0) {
			secondHandList.clear();
			secondHandList.addAll(community.getXqesfList());
			secondHandAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(secondHandListView);
		} else
			findViewById(R.id.tvXqesfnull).setVisibility(View.VISIBLE);
		
		if (community.getQyesfList() != null && community.getQyesfList().size() > 0) {
			districtSecondHandList.clear();
			districtSecondHandList.addAll(community.getQyesfList());
			districtSecondHandAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(districtSecondHandListView);
		} else
			findViewById(R.id.tvQyesfnull).setVisibility(View.VISIBLE);
		
		if (community.getXqzfList() != null && community.getXqzfList().size() > 0) {
			rentList.clear();
			rentList.addAll(community.getXqzfList());
			rentAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(rentListView);
		} else
			findViewById(R.id.tvXqzfnull).setVisibility(View.VISIBLE);
		
		if (community.getQyzfList() != null && community.getQyzfList().size() > 0) {
			districtRentList.clear();
			districtRentList.addAll(community.getQyzfList());
			districtRentAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(districtRentListView);
		} else
			findViewById(R.id.tvQyzfnull).setVisibility(View.VISIBLE);
		
		// The map and the scroll position are set last, after every list has been filled, so
		// scrolling to 0,0 returns the page to its top once its height has changed.
		showMapMarker();
		
		scrollView.smoothScrollTo(0, 0);
	}
	
	/**
	 * Centres the map at zoom 18 on the parsed position and adds a marker there. A missing
	 * position, or one without '|', centres on the fixed default coordinates and adds no marker.
	 */
	public void showMapMarker() {
		LatLng ll = null;
		String pos = community.getPosition();
		// These values are used when the position is absent or cannot be parsed.
		double latitude = 31.925790;
		double longitude = 120.291969;
		try {
			// position is stored as "longitude|latitude"
			if (pos != null && pos.contains("|")) {
				// For example, "120.29|31.92" splits into ["120.29","31.92"], giving longitude
				// 120.29 and latitude 31.92. "120.29|" splits into a single element, so posArr[1]
				// throws before either number is assigned, and the catch branch uses the defaults.
				String[] posArr = pos.split("\\|");
				latitude = Double.parseDouble(posArr[1]);
				longitude = Double.parseDouble(posArr[0]);
				ll = new LatLng(latitude, longitude);
				
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
				MarkerOptions option = new MarkerOptions().position(ll).icon(markerIcon);
				baiduMap.addOverlay(option);
			} else
				ll = new LatLng(31.925790, 120.291969);
		} catch (Exception e) {
			// Reached when indexing or parsing throws. Any value already parsed into latitude or
			// longitude is kept; otherwise the default remains.
			ll = new LatLng(latitude, longitude);
		}
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(18).build());
		baiduMap.setMapStatus(u);
	}

	/**
	 * Runs the detail request. onPreExecute and onPostExecute run on the UI thread around
	 * doInBackground, which runs on a worker thread, so the dialog is shown before the network
	 * call and dismissed after the result is handled.
	 */
	class CommunityLoadTask extends AsyncTask<String, Void, String> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(CommunityDetailActivity.this);
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the raw response string; parsing happens later, on the UI thread.
			return fetchData(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * Gson returns null for a null or empty result, which shows the toast. Malformed JSON
		 * throws instead, which clears the object, so the toast is shown as well.
		 */
		protected void handleResult(String result) {
			try {
				Gson gson = new Gson();
				// The parse result goes straight into the activity's community field, so later
				// clicks and bindData read the new object.
				community = gson.fromJson(result, new CommunityInfoToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				community = null;
			}
			if (community == null) {
				Toast.makeText(CommunityDetailActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			} else {
				bindData();
			}
			// Dismissing the dialog and revealing the scroll view happen on both paths, so the
			// page becomes visible even after a failure.
			loadingDialog.dismiss();
			loadingDialog = null;
			scrollView.setVisibility(View.VISIBLE);
		}

		/**
		 * Takes only the first argument as the community id and returns whatever string
		 * GardenService gives back.
		 */
		protected String fetchData(String... params) {
			String xqid = params[0];
			return GardenService.getCommunityDetail(xqid);
		}
	}
	
	/**
	 * Dispatches on the clicked view's id. Each "more" link and both buttons open a search screen
	 * with a "key" extra. The extra is getXqjc for this community's listings and the two buttons,
	 * and getSzqy for the district lists and the community search. Other ids are ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xqmore:
			Intent intent1 = new Intent(this, SearchCommunityActivity.class);
			intent1.putExtra("key", community.getSzqy());
			startActivity(intent1);
			break;
		case R.id.tv_xqesfmore:
			Intent intent2 = new Intent(this, SearchOldActivity.class);
			intent2.putExtra("key", community.getXqjc());
			startActivity(intent2);
			break;
		case R.id.tv_qyesfmore:
			Intent intent3 = new Intent(this, SearchOldActivity.class);
			intent3.putExtra("key", community.getSzqy());
			startActivity(intent3);
			break;
		case R.id.tv_xqzfmore:
			Intent intent4 = new Intent(this, SearchRentActivity.class);
			intent4.putExtra("key", community.getXqjc());
			startActivity(intent4);
			break;
		case R.id.tv_qyzfmore:
			Intent intent5 = new Intent(this, SearchRentActivity.class);
			intent5.putExtra("key", community.getSzqy());
			startActivity(intent5);
			break;
		case R.id.btnRent:
			Intent intent6 = new Intent(this, SearchRentActivity.class);
			intent6.putExtra("key", community.getXqjc());
			startActivity(intent6);
			break;
		case R.id.btnOld:
			Intent intent7 = new Intent(this, SearchOldActivity.class);
			intent7.putExtra("key", community.getXqjc());
			startActivity(intent7);
			break;
		default:
			break;
		}
	}
}
