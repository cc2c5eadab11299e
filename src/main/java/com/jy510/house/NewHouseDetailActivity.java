/*
 * Shows the detail page for one new-house listing. onCreate reads the stored user record to get a
 * user id (otherwise "-1"), builds the views and adapters in initViews, then starts DetailLoadTask
 * with the "id" intent extra and that user id. The task fetches a NewHouseDetailInfo off the main
 * thread. Back on the main thread it refills the stage, question, nearby-house and picture
 * sections, stores the result in detailInfo and calls bindDetail, which fills the text views and
 * centres the Baidu map. onClick reads detailInfo to build intents for other screens. A login
 * result (request code 100) and a successful CollectTask each reload the page with a new
 * DetailLoadTask.
 */
package com.jy510.house;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import com.jy510.adapter.ImageUrlAdapter;
import com.jy510.adapter.NewHouseAdapter;
import com.jy510.adapter.NewHouseStagesAdapter;
import com.jy510.adapter.QuestionListAdapter;
import com.jy510.entity.ImageUrlInfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.NewHouseDetailInfo;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.NewHouseSpicsInfo;
import com.jy510.entity.NewHouseStagesInfo;
import com.jy510.entity.QuestionInfo;
import com.jy510.service.NewHouseService;
import com.jy510.service.UserApi;
import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHouseDetailActivity extends BaseActivity {

	/**
	 * Starts as an empty object and is replaced only when a load returns non-null; bindDetail,
	 * showMapMarker and onClick all read it.
	 */
	NewHouseDetailInfo detailInfo;
	/**
	 * Set from the loaded detail's getXgInfo just before bindDetail, which shows its quantity in
	 * countView.
	 */
	NewHouseSpicsInfo spicsInfo;

	private TextView titleView, nameView, priceView, locationView, administrativeView, addressView, approveSetsView,
			buildingFormView, decorationView, schoolView, sellCompanyView, developerView, materialCompanyView,
			materialCostView, sellAddressView, mainSourceView, trafficView, floorSpaceView, buildingAreaView,
			greenSpaceView, cubageRateView, generalView, perMatchingView, countView, landUseView, landPriceView,
			landTimeView, landRemarkView;
	ImageView pictureView;
	private ListView qaListView, zbListView, fqListView;
	private GridView picGridView;

	private NewHouseAdapter zbAdapter;
	private ImageUrlAdapter picAdapter;
	private NewHouseStagesAdapter fqAdapter;
	private QuestionListAdapter qaAdapter;
	/**
	 * The adapters hold these same list objects, so showDetail clears and refills them in place
	 * rather than replacing them.
	 */
	List<QuestionInfo> questions;
	List<NewHouseInfo> zbHouses;
	/**
	 * Unlike the other lists, this one is replaced with a new list on each load, and the grid's
	 * adapter is rebuilt from a copy of its first six entries.
	 */
	List<ImageUrlInfo> picUrls;
	private List<NewHouseStagesInfo> stages;
	String houseId;

	BaiduMap baiduMap = null;
	private MapView mapView;
	/**
	 * Stays "-1" when no stored user record parses; it is sent as the second argument of every
	 * detail request.
	 */
	private String userId = "-1";
	private Button shareButton, collectButton;

	CustomScrollView scrollView;
	/**
	 * While false, bindDetail scrolls the page back to the top after each load.
	 */
	boolean scrollLocked = false;
	float touchOffset = 0;
	Boolean touchFlag = false;
	DisplayMetrics screenMetrics;
	/**
	 * Created in showMapMarker only when a position parses, and recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon;
	MemberInfo member;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The Baidu map SDK is initialised before setContentView because the inflated layout
		// contains a MapView.
		SDKInitializer.initialize(this.getApplicationContext());
		 setContentView(R.layout.activity_newhouse_detail);
		 
		 scrollView =(CustomScrollView)this.findViewById(R.id.scrollView);
		 
		detailInfo = new NewHouseDetailInfo();

		houseId = this.getIntent().getStringExtra("id");
		// Any failure to read or parse the stored user record is swallowed; member then stays null
		// and userId keeps "-1".
		try {
			String info = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			member = gson.fromJson(info, new MemberInfoTypeToken2(this).getType());
		} catch (Exception e) {
		}
		if (member != null) {
			userId = member.getUserid();
		}
		// initViews must run before the load task starts, because showDetail writes into the
		// adapters, lists and views created there.
		initViews();
		DetailLoadTask task = new DetailLoadTask();
		task.execute(houseId, userId);
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.txtTitle);
		nameView = (TextView) findViewById(R.id.tvName);
		locationView = (TextView) findViewById(R.id.tvLocation);
		administrativeView = (TextView) findViewById(R.id.tvAdministrative);
		addressView = (TextView) findViewById(R.id.tvAddress);
		trafficView = (TextView) findViewById(R.id.tvTraffic);
		floorSpaceView = (TextView) findViewById(R.id.tvFloorSpace);
		buildingAreaView = (TextView) findViewById(R.id.tvBuildingArea);
		greenSpaceView = (TextView) findViewById(R.id.tvGreenSpace);
		cubageRateView = (TextView) findViewById(R.id.tvCubageRate);
		approveSetsView = (TextView) findViewById(R.id.tvApproveSets);
		buildingFormView = (TextView) findViewById(R.id.tvBuildingForm);
		decorationView = (TextView) findViewById(R.id.tvDecoration);
		schoolView = (TextView) findViewById(R.id.tvSurroundingSchool);
		sellCompanyView = (TextView) findViewById(R.id.tvSellCompany);
		developerView = (TextView) findViewById(R.id.tvDeveloper);
		materialCompanyView = (TextView) findViewById(R.id.tvMaterialCompany);
		materialCostView = (TextView) findViewById(R.id.tvMaterialCost);
		sellAddressView = (TextView) findViewById(R.id.tvSellAddress);
		mainSourceView = (TextView) findViewById(R.id.tvMainSource);
		generalView = (TextView) findViewById(R.id.tvGeneralSituation);
		perMatchingView = (TextView) findViewById(R.id.tvPerMatching);
		priceView = (TextView) findViewById(R.id.tvPrice);
		pictureView = (ImageView) findViewById(R.id.ivPicture);
		picGridView = (GridView) findViewById(R.id.gv_picHx);
		picGridView.setOnItemClickListener(new ImageItemClickListener(this));
		countView = (TextView) findViewById(R.id.tvCount);

		landUseView = (TextView) findViewById(R.id.tv_landuse);
		landPriceView = (TextView) findViewById(R.id.tv_landprice);
		landTimeView = (TextView) findViewById(R.id.tv_landvietime);
		landRemarkView = (TextView) findViewById(R.id.tv_landremark);
		shareButton = (Button) findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareClickListener2(this));
		collectButton = (Button) findViewById(R.id.btnCollect);
		collectButton.setOnClickListener(new FavoriteClickListener(this));
		mapView = (MapView) findViewById(R.id.mv_new_house);
		baiduMap = mapView.getMap();
		fqListView = (ListView) findViewById(R.id.lv_fqinfo);
		picUrls = new ArrayList<ImageUrlInfo>();
		stages = new ArrayList<NewHouseStagesInfo>();
		fqAdapter = new NewHouseStagesAdapter(this, stages);
		fqListView.setAdapter(fqAdapter);

		questions = new ArrayList<QuestionInfo>();
		qaAdapter = new QuestionListAdapter(this, questions);
		qaListView = (ListView) findViewById(R.id.lv_qaInfo);
		qaListView.setAdapter(qaAdapter);
		qaListView.setOnItemClickListener(new QuestionItemClickListener(this));
		
		// The touch listener goes on the map's first child view rather than on the MapView itself.
		mapView.getChildAt(0).setOnTouchListener(new ScrollInterceptTouchListener(this));

		zbHouses = new ArrayList<NewHouseInfo>();
		zbAdapter = new NewHouseAdapter(this, zbHouses);
		zbListView = (ListView) findViewById(R.id.lv_zbInfo);
		zbListView.setAdapter(zbAdapter);
		zbListView.setOnItemClickListener(new NewHouseItemClickListener(this));
		
		screenMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		
		// Sizes the header picture to the full screen width at a 16:9 ratio. For example, 1080 px
		// wide gives 1080 * 9 / 16 = 607 px high, with integer division dropping the .5.
		ViewGroup.LayoutParams params = pictureView.getLayoutParams();
		params.width=screenMetrics.widthPixels;
		params.height =screenMetrics.widthPixels *  9 / 16;
		pictureView.setLayoutParams(params);
		
		scrollView.setOnTouchListener(new ZoomTouchListener(this));
	}

	/**
	 * Expects the position as "longitude|latitude": the part before "|" is the longitude and the
	 * part after it is the latitude, so "120.3|31.9" places a marker at latitude 31.9, longitude
	 * 120.3. A marker is added only when parsing succeeds; otherwise the camera moves to the fixed
	 * fallback coordinates with no marker.
	 */
	public void showMapMarker() {
		LatLng position = null;
		String latlng = detailInfo.getPosition();
		double latitude = 31.92579;
		double longitude = 120.291969;
		// A position such as "120.3|" splits into a single element, so array[1] throws and the
		// catch falls back to the defaults. If the latitude parses but the longitude then fails,
		// the catch keeps the parsed latitude with the default longitude.
		try {
			if (latlng != null && latlng.contains("|")) {
				String[] array = latlng.split("\\|");
				// 纬度
				latitude = Double.parseDouble(array[1]);
				// 经度
				longitude = Double.parseDouble(array[0]);
				// 定义Maker坐标点
				position = new LatLng(latitude, longitude);
				// 构建Marker图标
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
				// 构建MarkerOption，用于在地图上添加Marker
				MarkerOptions option = new MarkerOptions().position(position).icon(markerIcon);
				// 在地图上添加Marker，并显示
				baiduMap.addOverlay(option);
			} else {
				position = new LatLng(31.92579, 120.291969);
			}
		} catch (Exception e) {
			position = new LatLng(latitude, longitude);
		}

		// Centres the map on the chosen point at zoom level 18, whether or not a marker was added.
		MapStatusUpdate mapStatus = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(position).zoom(18).build());
		baiduMap.setMapStatus(mapStatus);
	}

	/**
	 * Requires detailInfo and spicsInfo to both be set; showDetail assigns both immediately before
	 * calling this. Empty or absent fields mostly show a dash placeholder through valueOrDash.
	 */
	public void bindDetail() {
		String pictureUrl = "";
		// A missing or empty picture path leaves an empty URL; otherwise the path is appended to a
		// fixed site prefix.
		if (detailInfo.getPic() != null && detailInfo.getPic().length() > 0) {
			pictureUrl = "http://www.house-listing.example" + detailInfo.getPic();
		}
		ImageLoader.getInstance().displayImage(pictureUrl, pictureView);
		titleView.setText(detailInfo.getLpmc());
		nameView.setText(detailInfo.getLpmc());
		priceView.setText(detailInfo.getNewzdj());
		administrativeView.setText(detailInfo.getZhuquyu());
		addressView.setText(detailInfo.getDlwz());
		locationView.setText(detailInfo.getQuyu());
		sellAddressView.setText(detailInfo.getSlc());
		decorationView.setText(detailInfo.getZxqk());
		buildingFormView.setText(detailInfo.getWyxt());
		// A null or empty sales company shows a fixed fallback label instead.
		if (detailInfo.getXsgs() == null || "".equals(detailInfo.getXsgs())) {
			sellCompanyView.setText("开发商自行销售");
		} else {
			sellCompanyView.setText(detailInfo.getXsgs());
		}
		developerView.setText(CommonUtils.valueOrDash(detailInfo.getKfs()));
		materialCompanyView.setText(CommonUtils.valueOrDash(detailInfo.getWggs()));
		mainSourceView.setText(CommonUtils.valueOrDash(detailInfo.getZtfy()));
		// After the dash fallback, escaped non-breaking-space entities become plain spaces and
		// <br> tags become CRLF line breaks.
		generalView.setText(CommonUtils.valueOrDash(detailInfo.getLpjs()).replace("&amp;nbsp;", " ").replace("<br>", "\r\n"));
		approveSetsView.setText(CommonUtils.valueOrDash(detailInfo.getZts()));
		floorSpaceView.setText(CommonUtils.valueOrDash(detailInfo.getZdmj()));
		greenSpaceView.setText(CommonUtils.valueOrDash(detailInfo.getLdl()));
		// The two school fields are joined with a single space and do not go through the dash
		// fallback.
		schoolView.setText(detailInfo.getXq() + " " + detailInfo.getXqz());
		// Html.fromHtml renders any markup in these fields as styled text rather than showing the
		// raw tags.
		materialCostView.setText(Html.fromHtml(CommonUtils.valueOrDash(detailInfo.getWgf()), null, null));
		buildingAreaView.setText(CommonUtils.valueOrDash(detailInfo.getJzmj()));
		cubageRateView.setText(CommonUtils.valueOrDash(detailInfo.getRjl()));
		countView.setText(String.valueOf(spicsInfo.getQuantity()));
		trafficView.setText(Html.fromHtml(CommonUtils.valueOrDash(detailInfo.getJtzk()), null, null));
		perMatchingView.setText(Html.fromHtml(CommonUtils.valueOrDash(detailInfo.getZbpt()), null, null));

		// Each land field shows "---" when it is null or empty. The land price also gets a unit
		// suffix appended.
		if (detailInfo.getLanduse() != null && detailInfo.getLanduse().length() > 0) {
			landUseView.setText(Html.fromHtml(detailInfo.getLanduse(), null, null));
		} else {
			landUseView.setText("---");
		}
		if (detailInfo.getLandprice() != null && detailInfo.getLandprice().length() > 0) {
			landPriceView.setText(detailInfo.getLandprice() + "万元");
		} else {
			landPriceView.setText("---");
		}
		if (detailInfo.getLandvietime() != null && detailInfo.getLandvietime().length() > 0) {
			landTimeView.setText(detailInfo.getLandvietime());
		} else {
			landTimeView.setText("---");
		}
		if (detailInfo.getLandremark() != null && detailInfo.getLandremark().length() > 0) {
			landRemarkView.setText(detailInfo.getLandremark());
		} else {
			landRemarkView.setText("---");
		}
		// A non-empty scid switches the collect button to its already-collected background.
		if (detailInfo.getScid() != null && !detailInfo.getScid().equals("")) {
			collectButton.setBackgroundResource(R.drawable.btn_house_detail_already_collect);
		}
		
		pictureView.setOnClickListener(new ImageDrawingClickListener(this));

		showMapMarker();
		// Scrolls to the top last, after the map and text are filled.
		if( !scrollLocked){
			scrollView.smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void onPause() {
		// Forwards the pause to the MapView, as the Baidu map view requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Destroys the map view and then recycles the marker bitmap if one was created.
		mapView.onDestroy();
		if (markerIcon != null) {
			markerIcon.recycle();
		}
		super.onDestroy();
	}

	/**
	 * Chooses the action by the id of the clicked view. Most branches open another screen and pass
	 * it values from detailInfo, houseId or nameView.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMap:
			Intent intent = new Intent(this, NewHouseMapActivity.class);
			intent.putExtra("position", detailInfo.getPosition());
			startActivity(intent);
			break;

		case R.id.tvQuestion:
			Intent intent1 = new Intent(this, SearchQuestionActivity.class);
			intent1.putExtra("key", detailInfo.getLpmc());
			startActivity(intent1);
			break;
		case R.id.tvMore:
			Intent intent2 = new Intent(this, NewHouseLayoutActivity.class);
			intent2.putExtra("lpid", houseId);
			startActivity(intent2);
			break;
		case R.id.layPhone:
			// The phone field is split on commas into one list row per number; "a,b" gives two
			// rows. When the field is empty, the click does nothing. The item listener receives
			// the dialog and the same array so it can act on the tapped row.
			if (detailInfo.getXsrx() != null && detailInfo.getXsrx().length() > 0) {
				String[] xsrxArray = detailInfo.getXsrx().split(",");
				LinearLayout lay = new LinearLayout(this);
				lay.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
				ListView listView = new ListView(this);
				listView.setFadingEdgeLength(0);
				List<Map<String, String>> array1 = new ArrayList<Map<String, String>>();
				for (int i = 0; i < xsrxArray.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("tv_lxdh", xsrxArray[i]);
					array1.add(map);
				}
				listView.setAdapter(new SimpleAdapter(this, array1, R.layout.listview_call_item, new String[] { "tv_lxdh" },
						new int[] { R.id.tv_lxdh }));
				lay.addView(listView);
				CommonDialog dialog = new CommonDialog.Builder(this).setTitle("拨打电话咨询").setContentView(lay)
						.setNegativeButton("取消", new DismissDialogListener2(this)).create();
				dialog.show();
				listView.setOnItemClickListener(new PhoneCallItemListener(this, dialog, xsrxArray));
			}
			break;
		case R.id.layAsk:
			Intent startQa = new Intent();
			startQa.putExtra("fyid", houseId);
			startQa.putExtra("lpmc", detailInfo.getLpmc());
			startQa.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startQa.setClass(this, QuestionActivity.class);
			this.startActivity(startQa);
			break;
		case R.id.layOrder:
			Intent startPickUp = new Intent();
			startPickUp.putExtra("fromId", houseId);
			// Passes the name as currently shown in nameView, which bindDetail sets from the
			// loaded detail.
			startPickUp.putExtra("lpmc", nameView.getText());
			startPickUp.putExtra("message", "楼盘");
			startPickUp.putExtra("type", "1");
			startPickUp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startPickUp.setClass(this, PickUpActivity.class);
			this.startActivity(startPickUp);
			break;
		case R.id.computer:
			startActivity(new Intent(this, ComputeActivity.class));
			break;
			
		case R.id.tvOtherHouse:
			Intent startSearch = new Intent();
			startSearch.putExtra("key", detailInfo.getQuyu());
			startSearch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startSearch.setClass(this, SearchNewActivity.class);
			this.startActivity(startSearch);
			break;
		default:
			break;
		}
	}

	/**
	 * Takes the house id as params[0] and the user id as params[1]. A null result shows a failure
	 * toast. The scroll view is made visible and the loading dialog dismissed whether or not the
	 * load succeeded.
	 */
	class DetailLoadTask extends AsyncTask<String, Object, Object> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return fetchDetail(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showDetail((NewHouseDetailInfo) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(NewHouseDetailActivity.this);
			loadingDialog.show();
		}

		protected void showDetail(NewHouseDetailInfo info) {
			if (info == null) {
				Toast.makeText(NewHouseDetailActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				// Each section follows the same rule: a non-empty list refills its adapter and
				// recomputes the ListView height with ListViewUtils, while a null or empty list
				// makes that section's placeholder view visible.
				if (info.getFqInfo() != null && info.getFqInfo().size() > 0) {
					stages.clear();
					stages.addAll(info.getFqInfo());
					fqAdapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeight(fqListView);
				} else {
					findViewById(R.id.tvFqNull).setVisibility(View.VISIBLE);
				}
				if (info.getQaInfo() != null && info.getQaInfo().size() > 0) {
					questions.clear();
					questions.addAll(info.getQaInfo());
					qaAdapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeight(qaListView);
				} else {
					findViewById(R.id.tvQuestionNull).setVisibility(View.VISIBLE);
				}
				if (info.getZbInfo() != null && info.getZbInfo().size() > 0) {
					zbHouses.clear();
					zbHouses.addAll(info.getZbInfo());
					zbAdapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeight(zbListView);
				} else {
					findViewById(R.id.tvOtherHouseNull).setVisibility(View.VISIBLE);
				}
				if (info.getHxInfo() != null && info.getHxInfo().size() > 0) {
					// Keeps at most the first six pictures and lays them out in a single row with
					// one column per picture. The grid width is count × 124 dp converted to
					// pixels, so 6 pictures at density 2 give 6 × 124 × 2 = 1488 px, with each
					// column 240 px wide.
					picUrls = new ArrayList<ImageUrlInfo>();
					picUrls.addAll(info.getHxInfo());
					List<ImageUrlInfo> array1 = new ArrayList<ImageUrlInfo>();
					if (picUrls.size() > 0) {
						for (int i = 0; i < picUrls.size() && i < 6; i++) {
							array1.add(picUrls.get(i));
						}
					}
					picAdapter = new ImageUrlAdapter(NewHouseDetailActivity.this, array1);
					int length = array1.size();
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					float density = dm.density;
					int gridviewWidth = (int) (length * (120 + 4) * density);
					LinearLayout.LayoutParams
							params = new LinearLayout.LayoutParams(gridviewWidth, android.view.ViewGroup.LayoutParams.FILL_PARENT);
					picGridView.setLayoutParams(params);
					picGridView.setColumnWidth((int) (120 * density));
					picGridView.setHorizontalSpacing(5);
					picGridView.setStretchMode(GridView.NO_STRETCH);
					picGridView.setNumColumns(length);
					picGridView.setAdapter(picAdapter);
				} else {
					findViewById(R.id.tvHousePicNull).setVisibility(View.VISIBLE);
				}
				// detailInfo is replaced only after the list sections are filled, and spicsInfo is
				// set just before bindDetail, which reads both.
				detailInfo = info;
				spicsInfo = info.getXgInfo();
				bindDetail();
			}
			scrollView.setVisibility(View.VISIBLE);
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		/**
		 * Runs on the background thread. showDetail stores a non-null result in detailInfo, which
		 * bindDetail and onClick read.
		 */
		protected NewHouseDetailInfo fetchDetail(String... params) {
			return NewHouseService.getNewHouseDetail(params[0], params[1]);
		}
	}

	/**
	 * Sends params[0] to UserApi.addFavoriteHouse off the main thread. Only the exact string
	 * "Success" counts as success.
	 */
	class CollectTask extends AsyncTask<String, Object, Object> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return requestCollect(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCollectResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(NewHouseDetailActivity.this);
			loadingDialog.show();
		}

		protected void onCollectResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(NewHouseDetailActivity.this, "房源收藏成功", Toast.LENGTH_LONG).show();
				// Reloads the page after a successful save, so bindDetail can see the new scid and
				// update the collect button.
				DetailLoadTask task = new DetailLoadTask();
				task.execute(houseId, userId);
			} else {
				Toast.makeText(NewHouseDetailActivity.this, "房源收藏失败", Toast.LENGTH_LONG).show();
			}
		}

		protected String requestCollect(String... parms) {
			return UserApi.addFavoriteHouse(parms[0]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_OK for request code 100. It re-reads the stored user record and, if
		// one parses, reloads the page with the new user id; parse errors are swallowed.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:
				try {
					String userXml = SharedPrefsUtils.getString2(this, "USER_INFO", "");
					Gson gson = new Gson();
					member = gson.fromJson(userXml, new MemberInfoDetailTypeToken(this).getType());
					if (member != null) {
						userId = member.getUserid();
						DetailLoadTask task = new DetailLoadTask();
						task.execute(houseId, userId);
					}
				} catch (Exception e2) {
				}
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Animates from 0 to 1 over 200 ms, passing ImageSizeAnimatorListener the layout params
	 * together with the current size and the full-width 16:9 target size used in initViews.
	 */
	@SuppressLint("NewApi")
	public void animatePictureHeight() {		
		ViewGroup.LayoutParams params = pictureView.getLayoutParams();		 
		float fromWidth =   (float) pictureView.getLayoutParams().width;
		float fromHeight =   (float) pictureView.getLayoutParams().height;
		float toWidth =   (float) screenMetrics.widthPixels;
		float toHeight =  (float) (screenMetrics.widthPixels *  9 / 16);
		ValueAnimator anim = ObjectAnimator.ofFloat(new float[] { 0.0F, 1.0F }).setDuration(200);
		anim.addUpdateListener(new ImageSizeAnimatorListener(this, params, fromWidth, toWidth, fromHeight, toHeight));
		anim.start();		
	}
	
	 @Override
	  protected void onRestart() {
	    super.onRestart();
	  }
}
