/*
 * Shows one second-hand house listing. onCreate reads the house id and database name from the
 * intent and restores the signed-in member from shared preferences, where userId stays "-1" if
 * there is none. It then wires the views and starts LoadHouseDetailTask. That task fetches the
 * detail JSON off the UI thread and parses it into detailInfo, and bindData then fills the text
 * fields, the three related-listing lists and the map. A login result (request 100) or a
 * successful CollectHouseTask runs LoadHouseDetailTask again, so the same views are re-bound with
 * fresh data.
 */
package com.jy510.house;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jy510.adapter.OldHouseListAdapter;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.OldHouseDetailInfo;
import com.jy510.entity.OldHouseInfo;
import com.jy510.service.OldHouseApi;
import com.jy510.service.UserApi;
import com.jy510.util.CircularImage;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房详情
 */
@SuppressLint("ClickableViewAccessibility")
public class OldHouseDetailActivity extends BaseActivity {

	/**
	 * Sent as the third request parameter; keeps "-1" until a stored member with a user id is
	 * found.
	 */
	private String userId = "-1";
	// 二手房实体
	OldHouseDetailInfo detailInfo;
	/**
	 * Parsed from the "USER_INFO" preference; stays null when that string is empty or unparsable.
	 */
	MemberInfo memberInfo;

	// 小区相同
	private OldHouseListAdapter communityAdapter;
	/**
	 * Backing list owned by communityAdapter; bindData clears and refills it in place so the
	 * adapter keeps the same reference.
	 */
	List<OldHouseInfo> communityList;

	// 价格相近
	private OldHouseListAdapter priceAdapter;
	List<OldHouseInfo> priceList;

	// 其他二手房
	private OldHouseListAdapter areaAdapter;
	List<OldHouseInfo> areaList;

	// 二手房ID
	String houseId;

	private TextView tvValidUntil;
	private TextView tvPublisherType;
	private TextView tvSchool;
	private TextView tvFacilities;

	private TextView tvRemark;
	private TextView tvContactName;
	private TextView tvContactPhone;
	private TextView tvPhotoCount;
	private TextView tvPriceType; // 价格类型
	private TextView tvTransactionType; // 成交类型
	private TextView tvIntro; // 简介
	private TextView tvCommunityRemark; // 小区备注

	private Button shareButton;
	private Button collectButton;

	ImageView pictureImage;
	private com.jy510.util.CircularImage avatarImage;
	private ImageView callImage;
	private ImageView messageImage;

	// 百度地图
	private MapView mapView;

	CustomScrollView scrollView;

	float touchStartY = 0.0F;
	Boolean isZooming = false;

	/**
	 * Filled in initViews and read again by animatePictureHeight, so initViews must run before any
	 * animation.
	 */
	DisplayMetrics displayMetrics;

	/**
	 * Falls back to "jy510_esf" when the intent value is missing or shorter than 5 characters.
	 */
	String databaseName;

	// 小区相同、价位相近、其他二手房列表
	TextView communityTitle;
	TextView priceTitle;
	TextView areaTitle;
	ListView communityListView;
	ListView priceListView;
	ListView areaListView;

	BitmapDescriptor markerIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The map SDK is initialized before setContentView, because the layout contains a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_oldhouse_detail);

		scrollView = (CustomScrollView) this.findViewById(R.id.scrollView);

		// Placeholder so detailInfo is non-null before the first load finishes.
		detailInfo = new OldHouseDetailInfo();

		Intent intent = getIntent();
		houseId = intent.getStringExtra("id");
		databaseName = intent.getStringExtra("databaseName");
		if (databaseName == null || databaseName.length() < 5)
			databaseName = "jy510_esf";

		// 获取用户信息
		try {
			Gson gson = new Gson();
			// On any parse failure the exception is swallowed and memberInfo stays null, so the
			// request goes out with userId "-1".
			String res = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Type type = new OldHouseDetailMemberInfoType(this).getType();
			memberInfo = gson.fromJson(res, type);
		} catch (Exception e) {
		}
		if (memberInfo != null) {
			userId = memberInfo.getUserid();
		}

		// Must run before the task starts, because bindData and showMap use the views and baiduMap
		// assigned here.
		initViews();

		new LoadHouseDetailTask().execute(houseId, databaseName, userId);

	}

	/**
	 * Looks up every view and attaches the adapters and click listeners. It also sizes the header
	 * picture to 16:9 of the screen width; for a 1080 px wide screen the height is 1080 * 9 / 16 =
	 * 607 in integer math.
	 */
	public void initViews() {

		// 小区相同
		communityTitle = (TextView) this.findViewById(R.id.tv_xtxq);
		communityListView = (ListView) this.findViewById(R.id.list_xqList);
		communityList = new ArrayList<OldHouseInfo>();
		communityAdapter = new OldHouseListAdapter(this, communityList);
		communityListView.setAdapter(communityAdapter);
		communityListView.setOnItemClickListener(new OldHouseRecentItemListener(this));

		// 价位相近
		priceTitle = (TextView) this.findViewById(R.id.tv_xtjg);
		priceListView = (ListView) this.findViewById(R.id.list_jgList);
		priceList = new ArrayList<OldHouseInfo>();
		priceAdapter = new OldHouseListAdapter(this, priceList);
		priceListView.setAdapter(priceAdapter);
		priceListView.setOnItemClickListener(new OldHouseFavoriteItemListener(this));

		// 其他二手房
		areaTitle = (TextView) this.findViewById(R.id.tv_xtqy);
		areaListView = (ListView) this.findViewById(R.id.list_qyList);
		areaList = new ArrayList<OldHouseInfo>();
		areaAdapter = new OldHouseListAdapter(this, areaList);
		areaListView.setAdapter(areaAdapter);
		areaListView.setOnItemClickListener(new OldHouseNearbyItemListener(this));

		mapView = (MapView) findViewById(R.id.mv_old_house);
		// Kept in a field for showMap, which adds the marker and moves the camera through it.
		baiduMap = mapView.getMap();

		// The touch listener goes on the MapView's first child view rather than on the MapView
		// itself.
		mapView.getChildAt(0).setOnTouchListener(new ScrollViewTouchListener(this));

		titleText = (TextView) this.findViewById(R.id.txtTitle);
		nameText = (TextView) this.findViewById(R.id.tvName);
		districtText = (TextView) this.findViewById(R.id.tv_szqy);
		communityText = (TextView) this.findViewById(R.id.tv_ssxq);
		publishDateText = (TextView) this.findViewById(R.id.tv_fbrq);
		priceText = (TextView) this.findViewById(R.id.tv_jg);
		unitPriceText = (TextView) this.findViewById(R.id.tvUnitPrice);
		areaText = (TextView) this.findViewById(R.id.tv_mj);
		houseTypeText = (TextView) this.findViewById(R.id.tv_fwzl);
		orientationText = (TextView) this.findViewById(R.id.tv_fx);
		floorText = (TextView) this.findViewById(R.id.tv_szlc);
		decorationText = (TextView) this.findViewById(R.id.tv_zxzk);
		propertyTypeText = (TextView) this.findViewById(R.id.tv_fwxz);
		usageText = (TextView) this.findViewById(R.id.tv_fwyt);
		buildYearText = (TextView) this.findViewById(R.id.tv_jcnf);
		tvValidUntil = (TextView) this.findViewById(R.id.tv_yxqx);
		tvPublisherType = (TextView) this.findViewById(R.id.tv_fbrlx);
		tvSchool = (TextView) this.findViewById(R.id.tv_school);
		tvFacilities = (TextView) this.findViewById(R.id.tv_fwss);

		tvRemark = (TextView) this.findViewById(R.id.tv_bz);
		tvContactName = (TextView) this.findViewById(R.id.tv_lxr);
		tvContactPhone = (TextView) this.findViewById(R.id.tv_lxdh);
		tvPhotoCount = (TextView) this.findViewById(R.id.tvCount);
		tvPriceType = (TextView) this.findViewById(R.id.tv_jgtype);
		tvTransactionType = (TextView) this.findViewById(R.id.tv_gjlx);
		tvIntro = (TextView) this.findViewById(R.id.tv_jj);
		tvCommunityRemark = (TextView) this.findViewById(R.id.tv_xqbz);

		pictureImage = (ImageView) this.findViewById(R.id.ivPicture);
		pictureImage.setOnClickListener(new ShowImagesClickListener(this));

		// 拨打电话
		callImage = (ImageView) this.findViewById(R.id.ivICallPhone);
		callImage.setOnClickListener(new CallPhoneDialogClickListener(this));

		messageImage = (ImageView) this.findViewById(R.id.ivIMessage);
		messageImage.setOnClickListener(new SendSmsDialogClickListener(this));

		avatarImage = (CircularImage) this.findViewById(R.id.ivImage);
		avatarImage.setOnClickListener(new AgentInfoClickListener2(this));

		shareButton = (Button) this.findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareClickListener3(this));

		collectButton = (Button) this.findViewById(R.id.btnCollect);
		collectButton.setOnClickListener(new FavoriteClickListener2(this));

		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ViewGroup.LayoutParams params = this.pictureImage.getLayoutParams();
		params.width = displayMetrics.widthPixels;
		params.height = displayMetrics.widthPixels * 9 / 16;
		pictureImage.setLayoutParams(params);

		scrollView.setOnTouchListener(new OldHouseDetailTouchListener(this));
	}

	/**
	 * Centers the map at zoom 18 on the listing's position, stored as "longitude|latitude"; for
	 * "120.29|31.92", pt[0] gives the longitude and pt[1] the latitude. A marker is added only
	 * when both parts parse. If position has no "|", the hard-coded defaults are used. On a parse
	 * failure, whatever values were parsed before the exception are kept.
	 */
	public void showMap() {

		double nearbyLatitude = 31.925790;
		double nearbyLongitude = 120.291969;
		LatLng nearbyPt = null;

		String position = detailInfo.getPosition();

		try {
			if (position == null || !position.contains("|")) {
				nearbyPt = new LatLng(nearbyLatitude, nearbyLongitude);
			} else {
				String[] pt = position.split("\\|");
				nearbyLatitude = Double.parseDouble(pt[1]);
				nearbyLongitude = Double.parseDouble(pt[0]);
				nearbyPt = new LatLng(nearbyLatitude, nearbyLongitude);

				markerIcon = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(nearbyPt).icon(markerIcon);
				baiduMap.addOverlay(markerOptions);
			}

		} catch (Exception e) {
			nearbyPt = new LatLng(nearbyLatitude, nearbyLongitude);
		}

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(nearbyPt)
						.zoom(18).build());

		baiduMap.setMapStatus(mapStatusUpdate);
	}

	/**
	 * Assigned in initViews; showMap needs it to be non-null.
	 */
	BaiduMap baiduMap = null;

	private TextView titleText;
	private TextView nameText;
	private TextView districtText;
	private TextView communityText;
	private TextView publishDateText;
	private TextView priceText;
	private TextView unitPriceText;
	private TextView areaText;
	private TextView houseTypeText;
	private TextView orientationText;
	private TextView floorText;
	private TextView decorationText;
	private TextView propertyTypeText;
	private TextView usageText;
	private TextView buildYearText;

	/**
	 * Copies detailInfo into the views; it runs after each successful parse, so it may run several
	 * times. The price is shown as negotiable when it trims to "0". The unit price is 万元 × 10000 /
	 * area: for a price of 150 and an area of 100 that gives 15000 元/㎡. A zero area, a zero result
	 * or a parse error shows "不详".
	 */
	public void bindData() {

		// 加载图片
		String url = "";
		if (detailInfo.getPicture() != null
				&& detailInfo.getPicture().length() > 0) {
			// The relative picture path is appended to the site base URL. An empty url is still
			// passed to the loader, so the view is reset even when the listing has no picture.
			url = "http://www.house-portal.example" + detailInfo.getPicture();
		}
		ImageLoader.getInstance().displayImage(url, pictureImage);
		// The avatar is loaded only when a logo path exists; otherwise the previous image stays.
		if (detailInfo.getUserlogo() != null
				&& detailInfo.getUserlogo().length() > 0) {
			url = "http://www.house-portal.example" + detailInfo.getUserlogo();
			ImageLoader.getInstance().displayImage(url, avatarImage);
		}

		titleText.setText(detailInfo.getSsxq());
		nameText.setText(detailInfo.getTitle());
		districtText.setText(detailInfo.getSzqy());
		communityText.setText(detailInfo.getSsxq());
		publishDateText.setText(detailInfo.getFbrq());

		String spj = CommonUtils.trimTrailingZeros(detailInfo.getJg());

		if ("0".equals(spj)) {
			priceText.setText("面议");
		} else {
			priceText.setText(detailInfo.getJg() + " 万元/套");
		}

		tvTransactionType.setText(detailInfo.getGjlx());
		try {
			float area = Float.parseFloat(detailInfo.getMj());
			int unitPrice = area > 0 ? (int) (Float.parseFloat(detailInfo.getJg()) * 10000 / area) : 0;
			if (unitPrice > 0) {
				unitPriceText.setText(unitPrice + "元/㎡");
			} else {
				unitPriceText.setText("不详");
			}
		} catch (Exception e) {
			unitPriceText.setText("不详");
		}
		//here price type
		if ("1".equals(detailInfo.getJgtype().toString())) {
			tvPriceType.setText("【税费各自承担】");
			tvPriceType.setVisibility(View.VISIBLE);
		} else if ("2".equals(detailInfo.getJgtype().toString())) {
			tvPriceType.setText("【我要求净价】");
			tvPriceType.setVisibility(View.VISIBLE);
		}

		areaText.setText(detailInfo.getMj() + "㎡");
		houseTypeText.setText(detailInfo.getXqwz());
		// Removes the "|" separators between orientation values.
		orientationText.setText(detailInfo.getFx().replace("|", ""));
		floorText.setText(detailInfo.getSzlc() + "/" + detailInfo.getZlc()
				+ " 层");
		decorationText.setText(detailInfo.getZxzk());
		propertyTypeText.setText(detailInfo.getFwxz());
		usageText.setText(detailInfo.getFwyt());
		buildYearText.setText(detailInfo.getJcnf());
		tvValidUntil.setText(detailInfo.getYxqx());
		tvPublisherType.setText(detailInfo.getFbrlx());
		tvSchool.setText(detailInfo.getSchoolp() + ","
				+ detailInfo.getSchoolm());
		tvFacilities.setText(detailInfo.getFwss());

		tvRemark.setText(Html.fromHtml(CommonUtils.valueOrDash(detailInfo.getBz()), null,
				null));
		// Agency publishers show the company name in parentheses; all others show the publisher
		// type.
		if (detailInfo.getFbrlx().contains("中介")) {
			tvContactName.setText(detailInfo.getLxr() + "（"
					+ detailInfo.getGsmc() + "）");
		} else {
			tvContactName.setText(detailInfo.getLxr() + "（"
					+ detailInfo.getFbrlx() + "）");
		}

		tvContactPhone.setText(detailInfo.getLxdh());
		// The photo count is the number of "|"-separated entries, so "a.jpg|b.jpg" gives 2.
		if (detailInfo.getTp() != null && detailInfo.getTp().length() > 0) {
			String[] tp = detailInfo.getTp().split("\\|");
			tvPhotoCount.setText(String.valueOf(tp.length));
		} else {
			tvPhotoCount.setText("0");
		}

		// 已收藏背景
		if (detailInfo.getScid() != null && !detailInfo.getScid().equals("")) {
			collectButton
					.setBackgroundResource(R.drawable.btn_house_detail_already_collect);
		}

		// 小区相同、价位相近、其他二手房列表
		if (detailInfo.getXqList() != null && detailInfo.getXqList().size() > 0) {
			communityTitle.setText(detailInfo.getSsxq() + "二手房");
			// Clearing first keeps reloads from duplicating rows.
			communityList.clear();
			communityList.addAll(detailInfo.getXqList());
			communityAdapter.notifyDataSetChanged();

			// Called after notifyDataSetChanged so the height is measured from the new rows.
			ListViewUtils.setListViewHeight(communityListView);
		} else {
			// A placeholder is shown instead of an empty list.
			this.findViewById(R.id.tvXqNull).setVisibility(View.VISIBLE);
		}
		if (detailInfo.getJgList() != null && detailInfo.getJgList().size() > 0) {
			priceList.clear();
			priceList.addAll(detailInfo.getJgList());
			priceAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(priceListView);
		}else {
			this.findViewById(R.id.tvJgNull).setVisibility(View.VISIBLE);
		}
		if (detailInfo.getQyList() != null && detailInfo.getQyList().size() > 0) {
		    areaList.clear();
			areaList.addAll(detailInfo.getQyList());
			areaAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(areaListView);
		} else {
			this.findViewById(R.id.tvQyNull).setVisibility(View.VISIBLE);
		}

		// 显示地图及位置坐标
		this.showMap();

		// 简介
		tvIntro.setText(CommonUtils.valueOrDash(detailInfo.getXqjj()).replace("&amp;nbsp;", " ")
				.replace("<br>", "\r\n"));
		tvCommunityRemark.setText(CommonUtils.valueOrDash(detailInfo.getXqbz()).replace("&amp;nbsp;", " ")
				.replace("<br>", "\r\n"));

		// Returns to the top once the list heights and content have changed.
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Opens related screens from the detail data. The community link is refused with a toast when
	 * xqid is null or "0". The "more" links open the search screen keyed by community, price or
	 * district.
	 */
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.tv_xqxx:

			if (detailInfo.getXqid() == null || "0".equals(detailInfo.getXqid())) {
				Toast.makeText(this, "暂无小区信息", Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, CommunityDetailActivity.class);
				intent.putExtra("xqid", detailInfo.getXqid());
				startActivity(intent);
			}

			break;
		case R.id.tv_xqmore:
			intent = new Intent(this, SearchOldActivity.class);
			intent.putExtra("key", detailInfo.getSsxq());
			startActivity(intent);
			break;
		case R.id.computer:
			 startActivity(new Intent(this, ComputeActivity.class));
			break;
		case R.id.tv_jgmore:
			intent = new Intent(this, SearchOldActivity.class);
			intent.putExtra("price", detailInfo.getJg());
			startActivity(intent);
			break;
		case R.id.tv_qymore:
			intent = new Intent(this, SearchOldActivity.class);
			intent.putExtra("key", detailInfo.getSzqy());
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 100:
				try {
					Gson gson = new Gson();
					String res = SharedPrefsUtils.getString2(this, "USER_INFO", "");
					Type type = new OldHouseDetailMemberInfoType(this).getType();
					memberInfo = gson.fromJson(res, type);
					if (memberInfo != null) {
						userId = memberInfo.getUserid();

						new LoadHouseDetailTask().execute(houseId, databaseName, userId);
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view follows the activity lifecycle through these forwarded calls.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity itself pauses.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	// 用动画将图片从当前尺寸过渡到屏幕宽度、16:9 的高度
	@SuppressLint("NewApi")
	public void animatePictureHeight() {
		// The same LayoutParams object is handed to the animator, which changes it on every frame.
		ViewGroup.LayoutParams params = pictureImage.getLayoutParams();
		final float srcWidth = pictureImage.getLayoutParams().width;
		final float srcHeight = pictureImage.getLayoutParams().height;
		final float tarWidth = displayMetrics.widthPixels;
		// The target is computed in integer math before being widened to float, matching the size
		// set in initViews.
		final float tarHeight = displayMetrics.widthPixels * 9 / 16;

		// Animates a fraction from 0 to 1 over 200 ms. LayoutResizeAnimator maps it onto the
		// source-to-target width and height.
		ValueAnimator va = ObjectAnimator.ofFloat(0, 1).setDuration(200);

		va.addUpdateListener(new LayoutResizeAnimator(this, params, srcWidth,
				tarWidth, srcHeight, tarHeight));
		va.start();
	}

	/**
	 * Shows a loading dialog while the detail request runs on a background thread. The parse and
	 * bind then run on the UI thread.
	 */
	class LoadHouseDetailTask extends AsyncTask<String, Void, String> {

		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return requestDetail(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleDetailResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(OldHouseDetailActivity.this);
			progressDialog.show();
		}

		/**
		 * Parses the JSON into detailInfo and binds it. If parsing or binding throws, the raw
		 * response is shown as a toast. In both cases the dialog is dismissed and the scroll view
		 * is made visible.
		 */
		protected void handleDetailResult(String result) {

			try {
				Gson gson = new Gson();
				Type type = new OldHouseDetailTypeToken2(this).getType();

				detailInfo = gson.fromJson(result, type);
				bindData();
			} catch (Exception e) {
				Toast.makeText(OldHouseDetailActivity.this, result, Toast.LENGTH_LONG)
						.show();
			}

			progressDialog.dismiss();
			progressDialog = null;
			scrollView.setVisibility(View.VISIBLE);
		}

		protected String requestDetail(String[] params) {
			// Parameters are house id, database name and user id, in that order.
			return OldHouseApi.getOldHouseDetail(params[0], params[1], params[2]);
		}
	}

	class CollectHouseTask extends AsyncTask<String, Void, String> {

		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return requestCollect(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleCollectResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(OldHouseDetailActivity.this);
			progressDialog.show();
		}

		/**
		 * "Success" is the only result treated as a successful favorite. On success the detail is
		 * reloaded so the collected state from the server is shown.
		 */
		protected void handleCollectResult(String result) {
			progressDialog.dismiss();
			progressDialog = null;

			if ("Success".equals(result)) {
				Toast.makeText(OldHouseDetailActivity.this, "房源收藏成功",
						Toast.LENGTH_LONG).show();
				new LoadHouseDetailTask().execute(houseId, databaseName,
						userId);
			} else {
				Toast.makeText(OldHouseDetailActivity.this, "房源收藏失败",
						Toast.LENGTH_LONG).show();
			}

		}

		protected String requestCollect(String[] params) {
			// Only the first parameter is sent.
			return UserApi.addFavoriteHouse(params[0]);
		}
	}

}
