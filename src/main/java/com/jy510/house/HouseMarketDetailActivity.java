/*
 * Shows the detail page for one resale listing. onCreate reads the listing id and building id from
 * the launching Intent, restores the signed-in member from shared preferences, wires up the views
 * and starts DetailLoadTask. When that task returns, onDetailLoaded keeps the first listing and
 * its unit list in houseInfo and childList. bindDetailViews then fills every field, draws the unit
 * floor grid through buildUnitLayout, addFloorRows and addRoomCells, and centres the map. It also
 * starts HouseListTask for similar listings in a price band taken from the original total price.
 * The loading dialog opened by DetailLoadTask is closed by HouseListTask, or by DetailLoadTask
 * itself when no listing comes back; a successful login or favourite reloads the detail.
 */
package com.jy510.house;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.jy510.adapter.HouseMarketAdapter;
import com.jy510.adapter.HousePicAdapter;
import com.jy510.adapter.PersonCustomDao;
import com.jy510.entity.FavoriteInfo;
import com.jy510.entity.HouseMarketDetailChildlistInfo;
import com.jy510.entity.HouseMarketDetailInfo;
import com.jy510.entity.HouseMarketDetaillistInfo;
import com.jy510.entity.HouseMarketInfo;
import com.jy510.entity.ImageUrlInfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.RoomInfo;
import com.jy510.entity.UnitInfo;
import com.jy510.service.HouseMarketService;
import com.jy510.service.UserApi;
import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;
import com.jy510.util.DateFormatUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomScrollView;
import com.jy510.view.ScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are shared by the load tasks, the binding method and the layout builders.
 * houseInfo, childList and unitInfo are replaced on each load, and later methods read whatever the
 * last load stored.
 */
public class HouseMarketDetailActivity extends BaseActivity {

	/**
	 * Taken from the "id" extra. It is the first argument of the detail request, is embedded in
	 * the share link and is sent as fromId when booking a visit.
	 */
	String houseId;
	private TextView txtTitle, tvTitle, tvAttention, tvCount, tvArea, tvUpdateTime, tvFunction, tvLaw, tvToward, tvFyts;
	private TextView tvWindow, tvFyzt, tvDanjia, tvBuildingArea, tvWeizhi, tvAllPrice, txtOldAllPrice, txtOldPrice, tvCoup2;
	private TextView tvXzzt, tvLayoutStyle, tvLif, tvCoup3, tvCoup1, tvLocation, tvForm, tvDecorate, textType, tvBelcony;
	private TextView tvMaterialCompany, tvBuildingForm, textType2, tvGeneralSituation;
	private TextView tvTerrace, tvCubageRate, tvAddress, tvSellCompany, tvDeveloper, tvCellPic, tvMaterialCost, tvSellAddress, tvAdministrative;
	private TextView tvGarden, tvSurroundingSchool, tvJfsj, tvXq, tvPeibi, tvDfl;
	/**
	 * 标题图片分组
	 */
	private String[] photoGroups;
	/**
	 * 标签
	 */
	private String[] tags;
	/**
	 * Set to the first image of the first title photo group in bindDetailViews. It stays empty
	 * when the listing has no photo1 value.
	 */
	String headImageUrl = "";
	private LinearLayout decorateLayout;
	private RelativeLayout positionLayout, rlStatus;
	private Button btnCollect;
	private Button btnShare;
	private GridView gvPicHx;
	private ListView relatedListView;
	ImageView ivBuilding;
	// 数据字典dao
	private PersonCustomDao customDao;

	private HousePicAdapter picAdapter;

	/**
	 * Starts as an empty entity so onClick and the binders have an object before loading. It is
	 * then replaced by the first item of the first detail entry the server returns.
	 */
	HouseMarketDetaillistInfo houseInfo;// 房源信息实体类
	private List<HouseMarketDetailInfo> detailList;
	/**
	 * One entry per building unit, each holding a UnitInfo and that unit's room list. The list
	 * order sets the left-to-right order of the unit columns in the floor grid.
	 */
	private List<HouseMarketDetailChildlistInfo> childList;// 梯户配比
	private List<HouseMarketDetaillistInfo> detailItemList;
	/**
	 * Reassigned on every pass of the loops in buildUnitLayout. addRoomCells compares it with
	 * houseInfo, so it must hold the unit currently being drawn when that method runs.
	 */
	private UnitInfo unitInfo;// 楼盘详情单元列表信息
	private HouseMarketAdapter relatedAdapter;// 相关房源适配器
	/**
	 * The same list instance is handed to relatedAdapter. HouseListTask refills it in place, so
	 * the adapter sees the new rows without being replaced.
	 */
	List<HouseMarketInfo> relatedList;// 相关房源list
	private MapView mapView;// 百度地图实例对象
	private LinearLayout buildingLocation;
	private List<ImageUrlInfo> decoratePhotos;

	private TextView txtStartTime, txtLiveTime, txtUnit, txtCell, txtTotal;
	BaiduMap baiduMap = null;

	// 手机像素密度
	DisplayMetrics displayMetrics;
	/**
	 * Logical screen density. Multiplying by it turns the fixed sizes used below (28, 38, 5) and
	 * the unit position coordinates into pixels.
	 */
	float screenDensity;
	// 图片区域对象
	ImageView ivPicture;
	// 装载图片区域scrollview
	CustomScrollView scrollView;
	//scrollview
	ScrollView horizontalScrollView;
	float firstPosition = 0.0F;
	Boolean scaling = false;
	// 加载提示框
	private LoadingDialog progressDialog = null;
	
	/**
	 * 相似房源价格区间
	 */
	String priceMin = "";  //小值
	/**
	 * Both stay empty until bindDetailViews picks a band. A click on the similar-listings row
	 * before the detail loads therefore sends empty strings.
	 */
	String priceMax = "";    //大值
	

	/**
	 * 初始化数据
	 */
	@Override
	public void onCreate(Bundle b) {
		// The map SDK must be initialised before setContentView, because the layout inflates a
		// MapView that needs the SDK ready.
		super.onCreate(b);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_housemarket_detail);
		// 打开数据库
		customDao = new PersonCustomDao(this);
		// Opened before initViews because the related-list adapter receives customDao, and
		// bindDetailViews runs dictionary lookups on it.
		customDao.open();
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		houseInfo = new HouseMarketDetaillistInfo();// 楼盘信息实体类
		detailItemList = new ArrayList<HouseMarketDetaillistInfo>();// 楼盘详情分页实体类
		detailList = new ArrayList<HouseMarketDetailInfo>();// 楼盘详情实体类
		childList = new ArrayList<HouseMarketDetailChildlistInfo>();// 梯户配比
		DisplayMetrics dm = new DisplayMetrics();
		// Density is read once here and reused by the marker placement and the unit grid.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenDensity = dm.density;
		Intent i = getIntent();
		houseId = i.getStringExtra("id");// 点击的列表项的id
		// Kept as a field: it is the third argument of every detail request and is stored as the
		// favourite's url.
		lpsandId = i.getStringExtra("lpsandid");
		try {
			// Any parse failure is swallowed and memberInfo stays null. userId then keeps its "-1"
			// initial value, so the detail is requested as an anonymous user.
			memberInfo = new Gson().fromJson(SharedPrefsUtils.getString2(HouseMarketDetailActivity.this, "USER_INFO", ""),
					new MarketDetailMemberTypeToken(this).getType());
		} catch (Exception e) {
		}
		// Only a restored member replaces the default userId.
		if (null != memberInfo)
			userId = memberInfo.getUserid();
		// 初始化控件
		initViews();
		// 绑定数据
		new DetailLoadTask().execute(new String[] { houseId, userId, lpsandId, "" });
	}

	/**
	 * 初始化布局
	 */
	public void initViews() {

		// unitlist初始化对象
		unitInfo = new UnitInfo();

		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.mv_new_house);
		// Kept in a field because initMap adds the marker and sets the camera on it after the
		// detail arrives.
		baiduMap = mapView.getMap();
		// 水平滚动区域
		horizontalScrollView = (ScrollView) findViewById(R.id.id_horizontalScrollView);
		// 装修照片区域
		decorateLayout = (LinearLayout) findViewById(R.id.lrDecorate);

		// 单元楼层区域
		rlStatus = (RelativeLayout) findViewById(R.id.rlStatus);
		tvXzzt = (TextView) findViewById(R.id.tvXzzt);
		tvDanjia = (TextView) findViewById(R.id.tvdanjia);
		textType = (TextView) findViewById(R.id.textType);
		textType2 = (TextView) findViewById(R.id.textType2);
		tvToward = (TextView) findViewById(R.id.tvToward);
		tvBelcony = (TextView) findViewById(R.id.tvBelcony);
		tvLif = (TextView) findViewById(R.id.tvLif);
		tvFyzt = (TextView) findViewById(R.id.tvFyzt);
		tvWindow = (TextView) findViewById(R.id.tvWindow);
		tvTerrace = (TextView) findViewById(R.id.tvTerrace);
		tvFyts = (TextView) findViewById(R.id.tvFyts);
		tvGarden = (TextView) findViewById(R.id.tvGarden);
		tvWeizhi = (TextView) findViewById(R.id.tvWeizhi);
		// <!--标签 -->
		tvCoup1 = (TextView) findViewById(R.id.tvCoup1);
		tvCoup2 = (TextView) findViewById(R.id.tvCoup2);
		tvCoup3 = (TextView) findViewById(R.id.tvCoup3);

		// <!--小区名称 -->
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		// <!--图片数量 -->
		tvCount = (TextView) findViewById(R.id.tvCount);
		ivPicture = (ImageView) findViewById(R.id.ivPicture);
		// <!--标题 -->
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// <!--关注 -->
		tvAttention = (TextView) findViewById(R.id.tvAttention);
		// <!--更新时间 -->
		tvUpdateTime = (TextView) findViewById(R.id.tvUpdateTime);
		// <!--户型 -->
		tvLayoutStyle = (TextView) findViewById(R.id.tvLayoutStyle);
		// <!--面积 -->
		tvArea = (TextView) findViewById(R.id.tvArea);
		// <!--总价 -->
		tvAllPrice = (TextView) findViewById(R.id.tvAllPrice);
		// <!--原总价 -->
		txtOldAllPrice = (TextView) findViewById(R.id.txt_oldAllPrice);
		// <!--原单价 -->
		txtOldPrice = (TextView) findViewById(R.id.txt_oldPrice);
		// <!--功能 -->
		tvFunction = (TextView) findViewById(R.id.tvFunction);// TextView
		// <!--位置 -->
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		// <!--装修 -->
		tvDecorate = (TextView) findViewById(R.id.tvDecorate);
		//<!--楼栋 -->
		tvCellPic = (TextView) findViewById(R.id.tv_cell_pic);
		// <!--形态-->
		tvForm = (TextView) findViewById(R.id.tvForm);
		// <!--法律 -->
		tvLaw = (TextView) findViewById(R.id.tvLaw);
		// <!--楼座头图 -->
		ivBuilding = (ImageView) findViewById(R.id.ivBuilding);
		// <!--单元布局 -->
		buildingLocation = (LinearLayout) findViewById(R.id.buildingLocation);

		// 相关房源list
		relatedList = new ArrayList<HouseMarketInfo>();
		// The adapter and list view are set up before any data arrives, so HouseListTask only has
		// to refill relatedList and notify.
		relatedListView = (ListView) findViewById(R.id.listview);
		relatedAdapter = new HouseMarketAdapter(this, relatedList, customDao);
		relatedListView.setAdapter(relatedAdapter);

		// <!--分享 -->
		btnShare = (Button) findViewById(R.id.btnShare);
		// <!--收藏 -->
		btnCollect = (Button) findViewById(R.id.btnCollect);
		// <!--装修照片 -->
		gvPicHx = (GridView) findViewById(R.id.gv_picHx);
		// <!--开盘日期-->
		txtStartTime = (TextView) findViewById(R.id.txtStartTime);
		// <!--交房日期-->
		txtLiveTime = (TextView) findViewById(R.id.txtLiveTime);
		// <!--单元数-->
		txtUnit = (TextView) findViewById(R.id.txtUnit);
		// <!--楼层数-->
		txtCell = (TextView) findViewById(R.id.txtCell);
		// <!--总户数-->
		txtTotal = (TextView) findViewById(R.id.txtTotal);

		// <!--建发时间 -->
		tvJfsj = (TextView) findViewById(R.id.tvJfsj);
		// <!--学区 -->
		tvXq = (TextView) findViewById(R.id.tvXq);
		// <!--梯户配比 -->
		tvPeibi = (TextView) findViewById(R.id.tvPeibi);
		// <!--得房率 -->
		tvDfl = (TextView) findViewById(R.id.tvDfl);

		// <!--行政区域 -->
		tvAdministrative = (TextView) findViewById(R.id.tvAdministrative);
		// <!--地理位置 -->
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		// <!--建筑面积 -->
		tvBuildingArea = (TextView) findViewById(R.id.tvBuildingArea);
		// <!--容积率 -->
		tvCubageRate = (TextView) findViewById(R.id.tvCubageRate);
		// <!--物业形态-->
		tvBuildingForm = (TextView) findViewById(R.id.tvBuildingForm);
		// <!--周边学校 -->
		tvSurroundingSchool = (TextView) findViewById(R.id.tvSurroundingSchool);
		// <!--销售公司 -->
		tvSellCompany = (TextView) findViewById(R.id.tvSellCompany);
		// <!--开发商 -->
		tvDeveloper = (TextView) findViewById(R.id.tvDeveloper);
		// <!--物管公司 -->
		tvMaterialCompany = (TextView) findViewById(R.id.tvMaterialCompany);
		// <!--物管费(元/㎡)-->
		tvMaterialCost = (TextView) findViewById(R.id.tvMaterialCost);
		// <!--售楼地址 -->
		tvSellAddress = (TextView) findViewById(R.id.tvSellAddress);
		// <!--概况 -->
		tvGeneralSituation = (TextView) findViewById(R.id.tvGeneralSituation);

		// <!-- 装修照片-->
		gvPicHx.setOnItemClickListener(new ZxPhotoClickListener(this));

		// <!--图片区域 -->
		ivPicture.setOnClickListener(new Photo1ClickListener(this));

		// 相关房源点击事件
		relatedListView.setOnItemClickListener(new RelatedHouseClickListener(this));

		// 触屏事件监听
		horizontalScrollView.setOnTouchListener(new InterceptTouchListener(this));

		// 图片区域,缩放
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The picture area fills the screen width at a 16:9 ratio, with integer division. For
		// example, 1080 px wide gives 1080 × 9 / 16 = 607 px high.
		ViewGroup.LayoutParams lp1 = ivPicture.getLayoutParams();
		lp1.width = displayMetrics.widthPixels;
		lp1.height = displayMetrics.widthPixels * 9 / 16;
		ivPicture.setLayoutParams(lp1);

		// 图片放大缩小
		scrollView.setOnTouchListener(new ImageZoomTouchListener(this));

	}

	// 用户id
	String userId = "-1";
	// 收藏信息
	String lpsandId = "";
	private MemberInfo memberInfo;// 用户信息
	/**
	 * Only read after binding; while it is false, each binding scrolls the page back to the top.
	 */
	boolean scrolled = false;

	/**
	 * Runs on the UI thread from onDetailLoaded once houseInfo and childList hold the new listing.
	 * It can run again after login or a successful favourite. It fills every text field, and the
	 * dictionary-coded fields are turned into display names through customDao. It then draws the
	 * unit grid, centres the map, picks the similar-price band and starts HouseListTask, which
	 * closes the loading dialog.
	 */
	public void bindDetailViews() {

		// <!--装修照片 -->
		if (null != houseInfo.getZxphoto() && !"".equals(houseInfo.getZxphoto())
				&& houseInfo.getZxphoto().length() > 0) {
			decorateLayout.setVisibility(View.VISIBLE);
			decoratePhotos = new ArrayList<ImageUrlInfo>();
			// Decoration photo paths are joined by the literal separator "|,|"; the grid shows at
			// most the first five.
			String[] kk = houseInfo.getZxphoto().split("\\|\\,\\|");// 装修照片
			int size1 = kk.length;
			if (size1 > 5) {
				size1 = 5;
			}
			for (int index = 0; index < size1; index++) {
				ImageUrlInfo t = new ImageUrlInfo();
				t.setPath(kk[index]);
				decoratePhotos.add(t);
			}
			picAdapter = new HousePicAdapter(this, decoratePhotos);
			int size;// 定义一个int型变量size
			size = decoratePhotos.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;// 显示屏幕的逻辑密度
			// Each column takes 124 dp: the 120 dp column plus room for spacing. For example,
			// three photos at density 2 give a grid 744 px wide with 240 px columns.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (124 * size * density), // 设置图片放在gridview中的宽度
					LinearLayout.LayoutParams.FILL_PARENT);
			gvPicHx.setLayoutParams(params);
			gvPicHx.setColumnWidth((int) (120 * density)); // 设置列表项宽
			gvPicHx.setHorizontalSpacing(5); // 设置列表项水平间距
			gvPicHx.setStretchMode(GridView.NO_STRETCH);
			// No stretching, and as many columns as photos, so all photos lie in one row whose
			// width was fixed above.
			gvPicHx.setNumColumns(size); // 设置列数
			gvPicHx.setAdapter(picAdapter); // 设置列表的adapter
		} else {
			decorateLayout.setVisibility(View.GONE);
		}

		// 标题收藏
		if (houseInfo.getFavorite_id() != null && !houseInfo.getFavorite_id().equals("")) {
			// Only switches the button to its collected look; nothing here switches it back.
			btnCollect.setBackgroundResource(R.drawable.btn_house_detail_already_collect);
		}
		// <!--标题图片 -->
		if (!TextUtils.isEmpty(houseInfo.getPhoto1())) {
			// Title photos come in groups split by "|-|", and the paths inside a group are split
			// by "|,|". Only the first path of the first group is shown, while the count shows the
			// number of groups. For example, "a|,|b|-|c" displays a and reads "共2张".
			photoGroups = houseInfo.getPhoto1().split("\\|\\-\\|");
			String imageURL = "";
			if (photoGroups.length > 0) {
				imageURL = "http://www.house-portal.example" + photoGroups[0].split("\\|\\,\\|")[0];
				ImageLoader.getInstance().displayImage(imageURL, ivPicture);
				tvCount.setText(CommonUtils.valueOrDash((new StringBuilder("共")).append(photoGroups.length).append("张").toString()));
			} else {
				tvCount.setText(CommonUtils.valueOrDash("共0张"));
			}
			headImageUrl = imageURL;
		}

		// 分享数据
		String strContent = "http://m.house-portal.example/mfang-view-" + houseId + ".html?source=app";
		// The share target is the mobile page for this listing, built from houseId.
		btnShare.setOnClickListener(new ShareClickListener(this, strContent));
		
		//<!--楼栋图片 -->
		String tempPath = "";
		// A missing thumbnail path becomes "---" through valueOrDash, so the loader shows no_image
		// if that URL fails.
		tempPath = "http://www.house-portal.example" + CommonUtils.valueOrDash(houseInfo.getLpsandphoto_thumb());
		DisplayImageOptions options;
		// The image is cached in memory and on disc and is not scaled. RGB_565 uses two bytes per
		// pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.no_image)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// ImageScaleListener receives the loading callbacks for the building picture.
		ImageLoader.getInstance().displayImage(tempPath, ivBuilding, options, new ImageScaleListener(this));
		// The labels are fixed to the "original price" wording because txtOldAllPrice and
		// txtOldPrice below show the undiscounted values.
		textType2.setText("原总价:");
		textType.setText("原单价:");
		// youhui is shown as the current unit price; when it is empty the view keeps its layout
		// text.
		if (null != houseInfo.getYouhui() && !"".equals(houseInfo.getYouhui())) {
			tvDanjia.setText((new StringBuilder(String.valueOf(houseInfo.getYouhui())))
					.append("元/㎡"));
		}

		// <!--总标题 -->
		txtTitle.setText(CommonUtils.valueOrDash(houseInfo.getLpmc()));
		// <!--楼盘标题 -->
		tvTitle.setText((new StringBuilder(String.valueOf(CommonUtils
				.valueOrDash(houseInfo.getLpmc())))).append(
				CommonUtils.valueOrDash(houseInfo.getSubject())));
		// <!--关注 -->
		tvAttention.setText("关注：" + houseInfo.getHits());

		// <!--更新时间 -->
		tvUpdateTime.setText("更新时间：" + formatTime(CommonUtils.valueOrDash(houseInfo.getUpdatetime())));

		// <!--户型 -->
		tvLayoutStyle.setText((CommonUtils.valueOrDash(houseInfo.getHousetype())));

		// <!--面积 -->
		tvArea.setText(new StringBuilder(String.valueOf(houseInfo.getMj())).append("㎡"));

		// <!--总价 -->
		if (null != houseInfo.getYouhuitotal() && !"".equals(houseInfo.getYouhuitotal())) {
			tvAllPrice.setText((new StringBuilder(String.valueOf(houseInfo.getYouhuitotal())))
					.append("万"));
		}
		// <!--原总价 -->
		if (null != houseInfo.getPricetotal() && !"".equals(houseInfo.getPricetotal())) {
			txtOldAllPrice.setText((new StringBuilder(String.valueOf(houseInfo.getPricetotal())))
					.append("万"));
		}

		// <!--原单价 -->
		if (null != houseInfo.getPrice() && !"".equals(houseInfo.getPrice())) {
			txtOldPrice.setText((new StringBuilder(String.valueOf(houseInfo.getPrice())))
					.append("元/㎡"));
		}

		// <!--功能 -->
		String wuyetype = houseInfo.getWuyetype();
		// The function value is a comma-separated list of dictionary ids. Each id is looked up
		// with queryByNameId and the "name" of the last matching row wins; an id with no row is
		// kept as it is. The names are joined with commas, so "12,15" where only 12 has a name "A"
		// becomes "A,15". The same lookup pattern is repeated for each coded field below.
		String[] wuyetype_t = wuyetype.split(",");
		String functionStr = "";
		for (int j = 0; j < wuyetype_t.length; j++) {
			String functionname = "";
			Cursor nameCursor = customDao.queryByNameId(wuyetype_t[j]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				functionname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			// Each cursor is closed inside the loop, so one cursor per id is open at a time.
			nameCursor.close();
			if ("".equals(functionname)) {
				functionname = wuyetype_t[j];
			}
			if(j==0){
				functionStr=functionname;
			}else{
				functionStr=functionStr+",";
				functionStr=functionStr + functionname;
			}
		}
		tvFunction.setText((CommonUtils.valueOrDash(functionStr)));

		// <!--位置 -->
		if(!houseInfo.getSzlc().equals("-1")){
			tvLocation.setText((new StringBuilder(String.valueOf(CommonUtils.valueOrDash(houseInfo.getSzlc()))))
					.append("/")
					.append((CommonUtils.valueOrDash(houseInfo.getZlc()))).append("层"));	
		}else{
			tvLocation.setText((new StringBuilder(String.valueOf(CommonUtils.valueOrDash(houseInfo.getZlc()))))
					.append("层"));	
		}
		//<!-- 标签 -->
		String biaoqian = houseInfo.getBiaoqian();
		if (null != biaoqian && !"".equals(biaoqian)) {
			// Tags are split on "|". At most three are shown and any beyond the third are ignored;
			// fewer tags hide the unused views.
			tags = biaoqian.split("\\|");

			if (tags.length == 1) {
				tvCoup1.setText(tags[0]);
				tvCoup2.setVisibility(View.GONE);
				tvCoup3.setVisibility(View.GONE);
			} else if (tags.length == 2) {
				tvCoup1.setText(tags[0]);
				tvCoup2.setText(tags[1]);
				tvCoup3.setVisibility(View.GONE);
			} else if (tags.length > 2) {
				tvCoup1.setText(tags[0]);
				tvCoup2.setText(tags[1]);
				tvCoup3.setText(tags[2]);
			}
		} else {
			tvCoup1.setVisibility(View.GONE);
			tvCoup2.setVisibility(View.GONE);
			tvCoup3.setVisibility(View.GONE);
		}

		// <!--装修 -->
		String zxcd = houseInfo.getZxcd();
		// Decoration level uses the same id-to-name lookup as the function field.
		String[] zxcd_t = zxcd.split(",");
		String zxcdStr = "";
		for (int j = 0; j < zxcd_t.length; j++) {
			String zxcdname = "";
			Cursor nameCursor = customDao.queryByNameId(zxcd_t[j]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				zxcdname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(zxcdname)) {
				zxcdname = zxcd_t[j];
			}
			if(j==0){
				zxcdStr = zxcdname;
			}else{
				zxcdStr=zxcdStr+",";
				zxcdStr=zxcdStr+zxcdname;
			}
		}
		tvDecorate.setText((CommonUtils.valueOrDash(zxcdStr)));

		// <!--现状状态 -->
		String xzzt = houseInfo.getXzzt();
		// Current-state ids go through the same lookup.
		String[] xzzt_t = xzzt.split(",");
		String xzztStr = "";
		for (int k = 0; k < xzzt_t.length; k++) {
			String xzztname = "";
			Cursor nameCursor = customDao.queryByNameId(xzzt_t[k]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				xzztname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(xzztname)) {
				xzztname = xzzt_t[k];
			}
			if(k==0){
				xzztStr=xzztname;
			}else{
				xzztStr=xzztStr+",";
				xzztStr=xzztStr+xzztname;
			}
		}
		tvXzzt.setText((CommonUtils.valueOrDash(xzztStr)));

		// <!--朝向 -->
		String chaoxiang1 = houseInfo.getChaoxiang1();
		// Orientation ids go through the same lookup.
		String[] chaoxiang1_t = chaoxiang1.split(",");
		String chaoxiangStr = "";
		for (int l = 0; l < chaoxiang1_t.length; l++) {
			String chaoxiangname = "";
			Cursor nameCursor = customDao
					.queryByNameId(chaoxiang1_t[l].toString());
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				chaoxiangname = nameCursor
						.getString(nameCursor
								.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(chaoxiangname)) {
				chaoxiangname = chaoxiang1_t[l];
			}
			if(l==0){
				chaoxiangStr=chaoxiangname;
			}else{
				chaoxiangStr=chaoxiangStr+",";
				chaoxiangStr=chaoxiangStr+chaoxiangname;
			}	
		}
		tvToward.setText((CommonUtils.valueOrDash(chaoxiangStr)));

		// <!--窗户 -->
		String chuanghu = houseInfo.getChuanghu();
		// Window ids go through the same lookup.
		String[] chuanghu_t = chuanghu.split(",");
		String chuanghuStr = "";
		for (int m = 0; m < chuanghu_t.length; m++) {
			String chuanghuname = "";
			Cursor nameCursor = customDao.queryByNameId(chuanghu_t[m]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				chuanghuname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(chuanghuname)) {
				chuanghuname = chuanghu_t[m];
			}
			if(m==0){
				chuanghuStr=chuanghuname;
			}else{
				chuanghuStr=chuanghuStr+",";
				chuanghuStr=chuanghuStr+chuanghuname;
			}	
		}
		tvWindow.setText((CommonUtils.valueOrDash(chuanghuStr)));

		// <!--露台 -->
		String lutai = houseInfo.getLutai();
		// Terrace ids go through the same lookup.
		String[] lutai_t = lutai.split(",");
		String lutaiStr = "";
		for (int n = 0; n < lutai_t.length; n++) {
			String lutainame = "";
			Cursor nameCursor = customDao.queryByNameId(lutai_t[n].toString());
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				lutainame = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(lutainame)) {
				lutainame = lutai_t[n];
			}
			if(n==0){
				lutaiStr=lutainame;
			}else{
				lutaiStr=lutaiStr+",";
				lutaiStr=lutaiStr+lutainame;
			}	
		}
		tvTerrace.setText((CommonUtils.valueOrDash(lutaiStr)));
		// <!--花园-->
		String huayuan = houseInfo.getHuayuan();
		// Garden ids go through the same lookup.
		String[] huayuan_t = huayuan.split(",");
		String huayuanStr = "";
		for (int o = 0; o < huayuan_t.length; o++) {
			String huayuanname = "";
			Cursor nameCursor = customDao.queryByNameId(huayuan_t[o]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				huayuanname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(huayuanname)) {
				huayuanname = huayuan_t[o];
			}
			if(o==0){
				huayuanStr=huayuanname;
			}else{
				huayuanStr=huayuanStr+",";
				huayuanStr=huayuanStr+huayuanname;
			}	
		}
		tvGarden.setText((CommonUtils.valueOrDash(huayuanStr)));

		// <!--阳台 -->
		String yangtai = houseInfo.getYangtai();
		// Balcony ids go through the same lookup.
		String[] yangtai_t = yangtai.split(",");
		String yangtaiStr = "";
		for (int p = 0; p < yangtai_t.length; p++) {
			String yangtainname = "";
			Cursor nameCursor = customDao.queryByNameId(yangtai_t[p]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				yangtainname = nameCursor
						.getString(nameCursor
								.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(yangtainname)) {
				yangtainname = yangtai_t[p];
			}
			if(p==0){
				yangtaiStr=yangtainname;
			}else{
				yangtaiStr=yangtaiStr+",";
				yangtaiStr=yangtaiStr+yangtainname;
			}	
		}
		tvBelcony.setText((CommonUtils.valueOrDash(yangtaiStr)));

		// <!--位置 -->
		String weizhi = houseInfo.getWeizhi();
		// Position ids go through the same lookup. A joined result of exactly "0" is treated as no
		// value and shown as "---".
		String[] weizhi_t = weizhi.split(",");
		String weizhiStr = "";
		for (int q = 0; q < weizhi_t.length; q++) {
			String weizhiname = "";
			Cursor nameCursor = customDao.queryByNameId(weizhi_t[q]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				weizhiname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(weizhiname)) {
				weizhiname = weizhi_t[q];
			}
			if(q==0){
				weizhiStr=weizhiname;
			}else{
				weizhiStr=weizhiStr+",";
				weizhiStr=weizhiStr+weizhiname;
			}	
		}
		if (!"0".equals(weizhiStr)) {
			tvWeizhi.setText((CommonUtils.valueOrDash((weizhiStr))));
		} else {
			tvWeizhi.setText("---");
		}

		// <!--电梯 -->
		String dianti = houseInfo.getDianti();
		String diantinamevalue = "";
		// The lift value is looked up as a single id, not split on commas. An empty value leaves
		// the text empty, which valueOrDash turns into a dash.
		if (!TextUtils.isEmpty(dianti)) {
			// 查不到名称时保留原值
			diantinamevalue = dianti;
			Cursor nameCursor = customDao.queryByNameId(dianti);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				diantinamevalue = nameCursor
						.getString(nameCursor.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
		}
		tvLif.setText((CommonUtils.valueOrDash((diantinamevalue))));

		// <!--形态 -->
		String xingtai = houseInfo.getXingtai();
		// Form ids go through the same lookup.
		String[] xingtai_t = xingtai.split(",");
		String xingtaiStr = "";
		for (int s = 0; s < xingtai_t.length; s++) {
			String xingtainname = "";
			Cursor nameCursor = customDao.queryByNameId(xingtai_t[s]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				xingtainname = nameCursor
						.getString(nameCursor
								.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(xingtainname)) {
				xingtainname = xingtai_t[s];
			}
			if(s==0){
				xingtaiStr = xingtainname;
			}else{
				xingtaiStr=xingtaiStr+",";
				xingtaiStr=xingtaiStr+xingtainname;
			}	
		}
		tvForm.setText((CommonUtils.valueOrDash(xingtaiStr)));

		// <!--房源状态 -->
		String fyxt = houseInfo.getFyxt();
		// Listing-state ids go through the same lookup.
		String[] fyxt_t = fyxt.split(",");
		String fyxtStr = "";
		for (int t = 0; t < fyxt_t.length; t++) {
			String fyxtname = "";
			Cursor nameCursor = customDao.queryByNameId(fyxt_t[t]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				fyxtname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(fyxtname)) {
				fyxtname = fyxt_t[t];
			}
			if(t==0){
				fyxtStr=fyxtname;
			}else{
				fyxtStr=fyxtStr+",";
				fyxtStr=fyxtStr+fyxtname;
			}	
		}
		tvFyzt.setText((CommonUtils.valueOrDash(fyxtStr)));

		// <!--房源特点 -->
		String fytd = houseInfo.getFytd();
		// Feature ids go through the same lookup.
		String[] fytd_t = fytd.split(",");
		String fytdStr = "";
		for (int u = 0; u < fytd_t.length; u++) {
			String fytdname = "";
			Cursor nameCursor = customDao.queryByNameId(fytd_t[u]);
			nameCursor.moveToFirst();
			while (!nameCursor.isAfterLast()) {
				fytdname = nameCursor.getString(nameCursor
						.getColumnIndex("name"));
				nameCursor.moveToNext();
			}
			nameCursor.close();
			if ("".equals(fytdname)) {
				fytdname = fytd_t[u];
			}
			if(u==0){
				fytdStr=fytdname;
			}else{
				fytdStr=fytdStr+",";
				fytdStr=fytdStr+fytdname;
			}	
		}
		tvFyts.setText((CommonUtils.valueOrDash(fytdStr)));
		
		// <!--楼栋位置标记 -->
		positionLayout = (RelativeLayout) findViewById(R.id.rl);
		LinearLayout box11 = new LinearLayout(this);
		// The marker box gets id 1 inside positionLayout.
		box11.setId(1);

		RelativeLayout.LayoutParams flp111 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp111.leftMargin = 0;
		flp111.topMargin = 0;
		String unitpostion = CommonUtils.valueOrDash(houseInfo
				.getLpsandunit_position());
		// The unit position is "x,y" in density-independent units. The marker is only drawn when a
		// comma is present.
		if (unitpostion != null && unitpostion.contains(",")) {
			String[] unitPostionArry = unitpostion.split("\\,");
			double posX = Double.parseDouble(unitPostionArry[0]);
			double posY = Double.parseDouble(unitPostionArry[1]);
			/**
			 * 泡泡
			 */
			LinearLayout box11_2 = new LinearLayout(this);
			box11_2.setBackgroundResource(R.drawable.hong);
			box11.addView(box11_2, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));

			TextView txt11 = new TextView(this);
			// The bubble text stays empty unless both building and unit names exist. "号楼" is added
			// when the building name lacks "楼", and "单元" is added when the unit name lacks "单元".
			// For example, building "10" and unit "1" read "10号楼1单元".
			if (TextUtils.isEmpty(houseInfo.getLpsandtable_subject())
					|| TextUtils.isEmpty(houseInfo.getLpsandunit_subject())) {
			} else {
				if (houseInfo.getLpsandunit_subject().contains("单元")) {
					// 格式10号楼1单元
					if (houseInfo.getLpsandtable_subject().contains("楼")) {
						txt11.setText(houseInfo.getLpsandtable_subject()
								+ houseInfo.getLpsandunit_subject());
					} else {
						txt11.setText(houseInfo.getLpsandtable_subject() + "号楼"
								+ houseInfo.getLpsandunit_subject());
					}
				} else {
					if (houseInfo.getLpsandtable_subject().contains("楼")) {
						txt11.setText(houseInfo.getLpsandtable_subject()
								+ houseInfo.getLpsandunit_subject() + "单元");
					} else {
						txt11.setText(houseInfo.getLpsandtable_subject() + "号楼"
								+ houseInfo.getLpsandunit_subject() + "单元");
					}
				}
			}
			txt11.setTextSize(10);
			txt11.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpt.setMargins(10, 5, 10, 5);
			box11_2.addView(txt11, lpt);
			// Positions are scaled to pixels and shifted up and left so the bubble sits over the
			// point. For example, "100,50" at density 2 gives margins 140 and 90.
			flp111.leftMargin = (int) (screenDensity * posX) - 60;
			flp111.topMargin = (int) (screenDensity * posY) - 10;

			positionLayout.addView(box11, flp111);
			// Posted to the view's queue so the scroll runs after the newly added marker has been
			// laid out.
			horizontalScrollView.post(new ScrollToPointRunnable(this, posX, box11, posY));
		}

		// <!--动态创建单元层次及栋号 -->
		if (!TextUtils.isEmpty(houseInfo.getLpsandtable_subject())) {
			tvCellPic.setText(houseInfo.getLpsandtable_subject());
		}
		// A non-empty tihu value is what turns on the floor grid; without it the whole status area
		// is hidden.
		if (!"".equals(houseInfo.getTihu()) && houseInfo.getTihu() != null) {
			rlStatus.setVisibility(View.VISIBLE);
			buildUnitLayout();
		} else {
			rlStatus.setVisibility(View.GONE);
		}

		// <!--开盘时间 -->
		if (!"".equals(houseInfo.getKpsj()) && houseInfo.getKpsj() != null) {
			// Dates arrive as "YYYY-MM" or "YYYY". "YYYY-MM" becomes "YYYY年MM月", and any part
			// after the month is dropped.
			String[] kpsjParts = houseInfo.getKpsj().split("-");
			if (kpsjParts.length == 1) {
				txtStartTime.setText(CommonUtils.valueOrDash((new StringBuilder(String.valueOf(kpsjParts[0])))
						.append("年").toString()));
			} else {
				txtStartTime.setText(CommonUtils.valueOrDash((new StringBuilder(String.valueOf(kpsjParts[0])))
						.append("年").append(kpsjParts[1]).append("月").toString()));
			}

		} else {
			txtStartTime.setText("---");
		}

		// <!--交房时间-->
		if (!"".equals(houseInfo.getJfsj()) && houseInfo.getJfsj() != null) {
			// The hand-over date uses the same year-month formatting.
			String[] liveParts = houseInfo.getJfsj().split("-");
			if (liveParts.length == 1) {
				txtLiveTime.setText(CommonUtils.valueOrDash((new StringBuilder(String.valueOf(liveParts[0])))
						.append("年").toString()));
			} else {
				txtLiveTime.setText(CommonUtils.valueOrDash((new StringBuilder(String.valueOf(liveParts[0])))
						.append("年").append(liveParts[1]).append("月").toString()));
			}
		} else {
			txtLiveTime.setText("---");
		}

		// <!--单元数量 -->
		txtUnit.setText((new StringBuilder(String.valueOf(CommonUtils.valueOrDash(houseInfo.getUnitnum1()))))
				.append("个单元"));

		// <!--最大楼层 -->
		txtCell.setText((new StringBuilder(String.valueOf(CommonUtils.valueOrDash(houseInfo.getFloor()))))
				.append("层"));

		// <!--总户数 -->
		txtTotal.setText((new StringBuilder(String.valueOf(CommonUtils.valueOrDash(houseInfo.getHushunum()))))
				.append("户"));

		// <!--建发时间 -->
		if (!"".equals(houseInfo.getJfsj()) && houseInfo.getJfsj() != null) {
			// tvJfsj shows the same jfsj value as txtLiveTime, formatted the same way.
			String[] jfsjParts = houseInfo.getJfsj().split("-");
			if (jfsjParts.length == 1) {
				tvJfsj.setText(CommonUtils.valueOrDash(new StringBuilder(String.valueOf(jfsjParts[0])).append("年").toString()));
			} else {
				tvJfsj.setText(CommonUtils.valueOrDash(new StringBuilder(
								String.valueOf(jfsjParts[0])).append("年")
								.append(jfsjParts[1]).append("月").toString()));
			}
		} else {
			tvJfsj.setText("---");
		}

		// <!--学区-->
		
		if (!"".equals(houseInfo.getXq()) && houseInfo.getXq() != null) {
			// The two school fields are joined with a comma. Every "其他," in them is removed, so
			// "A,其他,B" becomes "A,B".
			if(!"".equals(houseInfo.getXqz()) && houseInfo.getXqz() != null){
				tvXq.setText(houseInfo.getXq().replace("其他,", "") + ","
						+ houseInfo.getXqz().replace("其他,", ""));
			}else{
				tvXq.setText(houseInfo.getXq().replace("其他,", ""));
			}
		}else{
			if(!"".equals(houseInfo.getXqz()) && houseInfo.getXqz() != null){
				tvXq.setText(houseInfo.getXqz().replace("其他,", ""));
			}else{
				tvXq.setText("---");
			}
		}

		// <!--得房率 -->（没有得房率时显示 "---"）
		String dfl = CommonUtils.valueOrDash(houseInfo.getDfl());
		// dfl is a fraction that is turned into a percentage. For example, "0.5" becomes 50.0 and
		// displays as "50.0%", because a double prints with a decimal part.
		if (!"---".equals(dfl)) {
			double dfl1 = Double.parseDouble(dfl) * 100;
			dfl = new StringBuilder(String.valueOf(dfl1)).append("%").toString();
		}
		
		tvPeibi.setText(CommonUtils.valueOrDash(houseInfo.getTihu()));
		tvDfl.setText(dfl);

		// <!--行政区域 -->
		tvAdministrative.setText(houseInfo.getZhuquyu());

		// <!--地理位置 -->
		tvAddress.setText(houseInfo.getDlwz());
		
		// <!--售楼地址-->
		tvSellAddress.setText(houseInfo.getSlc());

		// <!--物业形态 -->
		tvBuildingForm.setText(houseInfo.getWyxt());

		// <!--销售公司 -->
		if(houseInfo.getXsgs()!=null&&!"".equals(houseInfo.getXsgs())){
			tvSellCompany.setText(houseInfo.getXsgs());
		}else{
			tvSellCompany.setText("开发商自行销售");
		}

		// <!--开发商-->
		tvDeveloper.setText((CommonUtils.valueOrDash(houseInfo.getKfs())));

		// <!--物管公司-->
		tvMaterialCompany.setText((CommonUtils.valueOrDash(houseInfo.getWggs())));
		
		// <!--概况-->
		tvGeneralSituation.setText(Html.fromHtml((houseInfo.getLpjs() + "(楼盘概况)").replace("&nbsp;","&nbsp;&nbsp;"),null,null));
		// <!--周边学校 -->
		if (!"".equals(houseInfo.getXq()) && houseInfo.getXq() != null) {
			if(!"".equals(houseInfo.getXqz()) && houseInfo.getXqz() != null){
				tvSurroundingSchool.setText(houseInfo.getXq().replace("其他,", "") + ","
						+ houseInfo.getXqz().replace("其他,", ""));
			}else{
				tvSurroundingSchool.setText(houseInfo.getXq().replace("其他,", ""));
			}
		}else{
			if(!"".equals(houseInfo.getXqz()) && houseInfo.getXqz() != null){
				tvSurroundingSchool.setText(houseInfo.getXqz().replace("其他,", ""));
			}else{
				tvSurroundingSchool.setText("---");
			}
		}

		// <!--物管费(元/㎡)-->
		tvMaterialCost.setText(Html.fromHtml(CommonUtils.valueOrDash(houseInfo.getWgf()),null,null));

		// <!--建筑面积-->
		tvBuildingArea.setText((CommonUtils.valueOrDash(houseInfo.getJzmj())));

		// <!--容积率-->
		tvCubageRate.setText((CommonUtils.valueOrDash(houseInfo.getRjl())));

		// 按原总价确定相似房源的价格区间
		String pricetotal = houseInfo.getPricetotal();
		// pricetotal is in 万. Only the integer part before a decimal point chooses the band, so
		// "85.50" gives 85, which falls in 80–100; a whole number such as "85" is used as it is.
		// Upper bounds are inclusive, and "-1" stands for an open bound at either end.
		String pt=pricetotal.indexOf(".")<0?pricetotal:pricetotal.substring(0,pricetotal.indexOf("."));
		// The bands below are chained so that exactly one branch matches any int.
		int ptinteger = Integer.parseInt(pt);
		
			if (ptinteger <= 50) {
				priceMin="-1";
				priceMax="50";
			}
			else if (ptinteger > 50 && ptinteger <= 80) {
				priceMin="50";
				priceMax="80";
			}
			else if (ptinteger > 80 && ptinteger <= 100) {
				priceMin="80";
				priceMax="100";
			}
			else if (ptinteger > 100 && ptinteger <= 120) {
				priceMin="100";
				priceMax="120";
			}
			else if (ptinteger > 120 && ptinteger <= 150) {
				priceMin="120";
				priceMax="150";
			}
			else if (ptinteger > 150 && ptinteger <= 200) {
				priceMin="150";
				priceMax="200";
			}
			else if (ptinteger > 200 && ptinteger <= 300) {
				priceMin="200";
				priceMax="300";
			}
			else if (ptinteger > 300){
				priceMin="300";
				priceMax="-1";
			}
		

		// <!--地图触屏事件监听 -->
		mapView.getChildAt(0).setOnTouchListener(
				new ScrollTouchListener(this));
		
		//添加定位图
		initMap();
		// Runs after initMap, so the page starts at the top once all fields are filled.
		if (!scrolled) {
			scrollView.smoothScrollTo(0, 0);
		}

		/**
		 * 加载相关房源
		 */
		new HouseListTask()
				.execute(new String[] { "-1", "-1", "-1", priceMin, priceMax, "0", "0", "-1", "-1","-1","-1", "0", "0", "-1", "-1", "-1"
						, "-1", "-1", "-1", "-1", "-1", "-1", "0", "0", "5" });

	}

	/**
	 * 格式化时间
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatTime(String time) {

		// time is an integer string of Unix seconds, or the "---" that valueOrDash gives for a
		// missing one, which is shown as it is. The 1000L makes the multiplication long, so large
		// second counts do not overflow int.
		if ("---".equals(time)) {
			return time;
		}
		// SimpleDateFormat uses the device's default time zone, so the same seconds value can
		// format differently on devices set to different zones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = "";
		int ll = Integer.parseInt(time);
		String createTime = sdf.format(new Date(ll * 1000L));
		// The absolute timestamp is handed to DateFormatUtils.formatRelativeTime, which produces
		// the displayed text.
		str = DateFormatUtils.formatRelativeTime(createTime);// 显示时间
		return str;
	}

	/**
	 * unitLayoutHeight and unitLayoutWidth are totals from the first pass of buildUnitLayout. The
	 * second pass sizes each unit column from them.
	 */
	private int unitLayoutHeight = 0;
	/**
	 * Cell size in pixels, set in buildUnitLayout and read by addRoomCells to size and space the
	 * room cells.
	 */
	int cellSize;
	private int unitLayoutWidth = 0;

	/**
	 * 单元布局
	 */
	public void buildUnitLayout() {
		// Clears cells from an earlier binding so a reload does not stack a second grid.
		buildingLocation.removeAllViews();
		// Available width is the screen width minus 38 dp of padding.
		int screenW = (int) (getWindowManager().getDefaultDisplay().getWidth() - 38 * screenDensity);
		// 方块宽度
		cellSize = (int) (28 * screenDensity);
		unitLayoutHeight = 0;
		unitLayoutWidth = 0;
		// First pass: find the tallest unit and sum the natural widths of all units, so the second
		// pass can choose between sharing the screen and using natural widths.
		for (int u = 0; u < childList.size(); u++) {
			unitInfo = childList.get(u).getUnitlist();
			int fcc = Integer.parseInt(unitInfo.getFloor());// fcc楼层;
			String[] tihuParts = unitInfo.getTihu().split("\\|");
			// Households per floor come from the part after the first "|" with "户" removed. For
			// example, "x|4户" gives 4, and an entrance count of "2" doubles that to 8.
			String households = tihuParts[1].replace("户", "");
			int fdd = Integer.parseInt(households);// fdd每层户数
			if (unitInfo.getRukou1() != null && !"".equals(unitInfo.getRukou1())&& !unitInfo.getRukou1().equals("0")) {
				fdd = fdd * Integer.parseInt(unitInfo.getRukou1());// 乘以入口数
			}
			// Each floor takes cellSize − 10 px, plus one row for the header. At density 2
			// (cellSize 56), 18 floors give 19 × 46 + 5 = 879, and 30 more is added after the
			// loop.
			int height = (fcc + 1) * (cellSize - 10) + 5;
			if (unitLayoutHeight < height) {
				unitLayoutHeight = (fcc + 1) * (cellSize - 10) + 5;
			}
			// A unit's natural width is its cells plus a 5 dp gap on each side of each cell. Four
			// cells at density 2 give 224 + 5 × 10 = 274 px.
			unitLayoutWidth = unitLayoutWidth + (int) (cellSize * fdd + (fdd + 1) * (5 * screenDensity));
		}
		unitLayoutHeight = unitLayoutHeight + 30;
		ViewGroup.LayoutParams lp = buildingLocation.getLayoutParams();
		lp.height = unitLayoutHeight;
		buildingLocation.setLayoutParams(lp);
		// Second pass: build one column per unit, with its header, divider and floor rows.
		for (int u = 0; u < childList.size(); u++) {
			unitInfo = childList.get(u).getUnitlist();
			int fcc = Integer.parseInt(unitInfo.getFloor());// fcc层
			String[] tihuParts = unitInfo.getTihu().split("\\|");
			String households = tihuParts[1].replace("户", "");
			int fdd = Integer.parseInt(households);// fdd每层户数

			if (unitInfo.getRukou1() != null && !"".equals(unitInfo.getRukou1())&& !unitInfo.getRukou1().equals("0")) {
				fdd = fdd * Integer.parseInt(unitInfo.getRukou1());
			}
			int sw;
			// If all units fit, the screen width is shared equally; otherwise each unit keeps its
			// natural width. For example, a 1080 px screen at density 2 gives screenW 1004, and
			// two 274 px units then get 502 px each.
			if (unitLayoutWidth < screenW)
				sw = screenW / childList.size();// sw 单元宽度
			else
				sw = (int) (cellSize * fdd + (fdd + 1) * (5 * screenDensity));
			RelativeLayout rl = new RelativeLayout(this);
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(sw,
					unitLayoutHeight);
			buildingLocation.addView(rl, ll);

			LinearLayout lll = new LinearLayout(this);
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
					sw, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// -1 is the RelativeLayout value for true, so the header is pinned to the top of the
			// column.
			tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			rl.addView(lll, tlp);
			lll.setOrientation(LinearLayout.VERTICAL);
			// The header id is u + 100, which the first floor row refers to with BELOW.
			lll.setId(u + 100);

			LinearLayout.LayoutParams tlp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tlp1.gravity = Gravity.CENTER;
			tlp1.topMargin = 5;
			tlp1.bottomMargin = 2;
			TextView textview = new TextView(this);
			textview.setText((new StringBuilder(String.valueOf(unitInfo.getSubject())))
					.append("单元"));
			textview.setWidth(sw);
			textview.setTextSize(12);
			textview.setGravity(Gravity.CENTER_HORIZONTAL);
			lll.addView(textview, tlp1);

			LinearLayout.LayoutParams tlp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tlp3.gravity = Gravity.CENTER;
			tlp3.bottomMargin = 5;
			TextView textview1 = new TextView(this);
			textview1.setText("(" + unitInfo.getTihu() + ")");
			textview1.setWidth(sw);
			textview1.setTextSize(12);
			textview1.setGravity(Gravity.CENTER_HORIZONTAL);
			lll.addView(textview1, tlp3);
			// A 1 px divider goes after every unit except the last.
			if (u != childList.size() - 1) {
				LinearLayout lvfg = new LinearLayout(this);
				lvfg.setBackgroundResource(R.color.line);
				RelativeLayout.LayoutParams svfg = new RelativeLayout.LayoutParams(
						1, unitLayoutHeight);
				buildingLocation.addView(lvfg, svfg);
			}

			addFloorRows(fdd, rl, lll, sw, u + 100, fcc, u);
		}
	}

	/**
	 * Adds one row per floor to the unit column rl, stacked downward. The top row is the highest
	 * floor, so row c draws floor index floor − c − 1. Row ids are c + 201, and each row is placed
	 * below the previous row (id c + 200) or, for the first row, below the header uid. The ids
	 * repeat across units, but each unit has its own RelativeLayout, so the BELOW rules resolve
	 * only within that column.
	 */
	public void addFloorRows(int ll, RelativeLayout rl,
			LinearLayout llLayoutUnit, int sw, int uid, int floor, int unitIndex) {
		// 层
		for (int c = 0; c < floor; c++) {
			LinearLayout linearLayout2 = new LinearLayout(this);
			RelativeLayout.LayoutParams slp2 = new RelativeLayout.LayoutParams(
					sw, RelativeLayout.LayoutParams.WRAP_CONTENT);

			linearLayout2.setId(c + 201);
			// 第一层
			if (c == 0) {
				slp2.addRule(RelativeLayout.BELOW, uid);
			} else {
				slp2.addRule(RelativeLayout.BELOW, c + 200);
			}

			rl.addView(linearLayout2, slp2);
			addRoomCells(ll, sw, linearLayout2, floor - c - 1, unitIndex);
		}
	}

	/**
	 * Fills one floor row with ll room cells, numbered from the floor and position, and colours
	 * each cell from the listing and the unit's room list. It relies on unitInfo and cellSize
	 * having been set by buildUnitLayout for the unit being drawn.
	 */
	public void addRoomCells(int ll, int sw, LinearLayout linearLayout2,
			int floor, final int unitIndex) {
		int margin = 0;
		// Free width is split into ll + 1 equal gaps. For example, sw 502, cellSize 56 and ll 4
		// give (502 − 224) / 5 = 55.
		if (ll > 0)
			margin = (sw - cellSize * ll) / (ll + 1);
		// 户
		for (int r = 0; r < ll; r++) {
			LinearLayout.LayoutParams flp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			flp2.gravity = Gravity.CENTER;
			// 如果是第一
			if (r == 0) {
				// Outer cells get a full gap on the outside, and inner edges get half a gap each,
				// so neighbours end up a full gap apart.
				flp2.leftMargin = margin;
			} else {
				flp2.leftMargin = margin / 2;
			}
			flp2.bottomMargin = 5;

			if (r == ll - 1) {
				flp2.rightMargin = margin;
			} else {
				flp2.rightMargin = margin / 2;
			}
			final TextView textView3 = new TextView(this);
			// The room number is floor, then "0", then the position counted from the right. For
			// floor index 4 with four rooms, r = 0 gives "504" and r = 3 gives "501".
			String k1 = (floor + 1) + "0" + (ll - r);
			textView3.setText(k1);
			textView3.setHeight(cellSize - 15);
			textView3.setWidth(cellSize);
			textView3.setTextSize(11);
			textView3.setTextColor(Color.WHITE);
			textView3.setBackgroundResource(R.drawable.bg_tv2);
			textView3.setClickable(false);
			textView3.setEnabled(false);
			// The cell for this listing (same unit, floor and room number) is marked red and stays
			// disabled.
			if ((houseInfo.getLpunitid().equals(unitInfo.getId())
					&& houseInfo.getSzlc().equals(String.valueOf(floor + 1)) && String
					.valueOf(k1).equals(houseInfo.getRoomno()))) {
				textView3.setBackgroundResource(R.color.red);
				textView3.setClickable(false);
				textView3.setEnabled(false);
			} else {
				int roomId;
				List<RoomInfo> Roomlist = childList.get(unitIndex).getRoomlist();
				// The unit's room list is scanned for this number. Statuses "38" and "49" enable
				// the cell with different backgrounds and use the room id as the view id; any
				// other status leaves it disabled. A later matching room overrides an earlier one.
				for (int y = 0; y < Roomlist.size(); y++) {
					RoomInfo rs = Roomlist.get(y);
					if (k1.equals(rs.getRoomno())) {
						if (rs.getXszt().equals("38")) {
							roomId = Integer.parseInt(rs.getId());
							textView3.setBackgroundResource(R.drawable.bg_tv1);
							textView3.setClickable(true);
							textView3.setEnabled(true);
							textView3.setId(roomId);
						} else if (rs.getXszt().equals("49")) {
							roomId = Integer.parseInt(rs.getId());
							textView3.setId(roomId);
							textView3.setBackgroundResource(R.drawable.bg_tv3);
							textView3.setClickable(true);
							textView3.setEnabled(true);
						} else {
							textView3.setBackgroundResource(R.drawable.bg_tv2);
							textView3.setClickable(false);
							textView3.setEnabled(false);
						}
					}
				}
			}
			textView3.setGravity(Gravity.CENTER);
			linearLayout2.addView(textView3, flp2);
			// Every cell gets the listener, but a disabled view does not deliver clicks, so only
			// the enabled cells respond.
			textView3.setOnClickListener(new DetailTabClickListener(this,
					textView3));
		}
	}

	/**
	 * 点击事件监听
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 收藏房源
		 */
		case R.id.btnCollect:
			// Favouriting is only offered when the listing has no favorite_id. A guest is sent to
			// login with request code 100, which onActivityResult handles.
			if (houseInfo.getFavorite_id() == null || houseInfo.getFavorite_id().equals("")) {
				if (memberInfo == null) {
					Intent toLogin = new Intent(this, LoginActivity.class);
					startActivityForResult(toLogin, 100);
				} else {
					FavoriteInfo fmInfo = new FavoriteInfo();
					fmInfo.setUserid(memberInfo.getUserid());// 用户Id
					fmInfo.setFrom("fang");// 页面类型
					fmInfo.setFromid(houseInfo.getId());// 收藏内容id
					fmInfo.setTitle(houseInfo.getLpmc() + houseInfo.getSubject());// 收藏标题
					fmInfo.setUrl(lpsandId);// 收藏链接
					fmInfo.setTypeid("6");// 内容模型ID
					// The timestamp is in seconds, not milliseconds.
					fmInfo.setAdddate(System.currentTimeMillis() / 1000 + "");// 收藏时间戳
					fmInfo.setMoble("android");
					new AddFavoriteTask().execute(new String[] { new Gson().toJson(fmInfo) });
				}
			} else {
				Toast.makeText(this, "此房源已收藏", Toast.LENGTH_LONG).show();
			}
			break;
		// 打开计算页面
		case R.id.tvQuestion:
			startActivity(new Intent(this, ComputeActivity.class));
			break;
		// 楼座详情点击事件
		case R.id.ivBuilding:
		case R.id.layBuilding: {
			Intent i = new Intent(this, BuildingInfoActivity.class);
			i.putExtra("newlpid", houseInfo.getNewlpid().toString());
			i.putExtra("ldid", houseInfo.getLpsandid().toString());
			i.putExtra("lpsandphoto_thumb", houseInfo.getLpsandphoto_thumb());
			startActivity(i);
		}
			break;
		// 楼盘详情点击事件
		case R.id.layMoreInfo:
			Intent ii = new Intent(this, NewHouseDetailActivity.class);
			ii.putExtra("id", houseInfo.getNewlpid().toString());
			startActivity(ii);
			break;
		// 查看大图点击事件
		case R.id.tvMore: {
			if (null != houseInfo.getZxphoto() && houseInfo.getZxphoto().length() > 0) {
				// The full page opens every decoration photo with the host prefixed, not just the
				// five shown in the grid.
				String[] photoList = houseInfo.getZxphoto().split("\\|\\,\\|");
				for (int i = 0; i < photoList.length; i++) {
					photoList[i] = "http://www.house-portal.example" + photoList[i];
				}
				Intent imageIntent = new Intent(this, ImagePagerActivity.class);
				imageIntent.putExtra("image_urls", photoList);
				imageIntent.putExtra("image_index", 0);
				startActivity(imageIntent);
			} else {
				Toast.makeText(this, "暂无图片", Toast.LENGTH_LONG).show();
				return;
			}
		}
			break;
		// 更多相似房源点击事件
		case R.id.LinSimilar:
			Intent j = new Intent(this, HouseMarketLpActivity.class);
			j.putExtra("pricesMin", priceMin);
			j.putExtra("pricesMax", priceMax);
			startActivity(j);
			break;
		// 咨询电话点击事件
		case R.id.layPhone:
			if (null != houseInfo.getXsrx() && houseInfo.getXsrx().length() > 0) {
				// Sales numbers are comma-separated; each one becomes a row in the call dialog.
				String[] telArr = houseInfo.getXsrx().split(",");
				LinearLayout linearLayoutTel = new LinearLayout(this);
				linearLayoutTel.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				ListView telLv = new ListView(this);
				telLv.setFadingEdgeLength(0);
				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				for (int j1 = 0; j1 < telArr.length; j1++) {// 遍历数组
					Map<String, String> tel = new HashMap<String, String>();
					tel.put("tv_lxdh", telArr[j1]);
					data.add(tel);
				}
				telLv.setAdapter(new SimpleAdapter(this, data,
						R.layout.listview_call_item, new String[] { "tv_lxdh" },
						new int[] { R.id.tv_lxdh }));
				linearLayoutTel.addView(telLv);
				CommonDialog commonTel = new CommonDialog.Builder(this)
						.setTitle("拨打电话咨询").setContentView(linearLayoutTel)
						.setNegativeButton("取消", new MarketDetailDismissListener(this)).create();
				commonTel.show();
				// The listener gets the dialog and the number array, so a tapped row can be
				// matched to its number.
				telLv.setOnItemClickListener(new PhoneSplitItemClickListener(
						this, commonTel, telArr));

			}
			break;
		// 我要提问点击事件
		case R.id.layAsk: {
			Intent k = new Intent(this, QuestionActivity.class);
			k.putExtra("lpmc", houseInfo.getLpmc());
			k.putExtra("fyid", houseInfo.getNewlpid());
			startActivity(k);
			break;
		}
		// 我要预约点击事件
		case R.id.layOrder: {
			Intent k = new Intent(this, PickUpActivity.class);
			k.putExtra("lpmc", houseInfo.getLpmc());
			k.putExtra("message", "房超市");
			k.putExtra("type", "1");
			k.putExtra("fromId", houseId);
			startActivity(k);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 图层
	 */
	BitmapDescriptor markerIcon;

	/**
	 * Places a marker at the listing's coordinates and centres the map there at zoom 18. The
	 * position is "lng|lat", so the second part is latitude. Without a "|" the map is centred on a
	 * fixed default point with no marker. If parsing fails, the point uses whatever rlat and rlng
	 * hold at that moment: a parsed latitude can pair with the default longitude.
	 */
	public void initMap() {
		String position = houseInfo.getPosition();
		LatLng point = null;
			double rlat = 31.925790;
			double	rlng = 120.291969;
		try {
			if (position != null && position.contains("|")) {
				String strs[] = position.split("\\|");
					rlat = Double.parseDouble(strs[1]);
					rlng = Double.parseDouble(strs[0]);
				point = new LatLng(rlat, rlng);
				markerIcon = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka);
				MarkerOptions option = new MarkerOptions().position(point)
						.icon(markerIcon);
				baiduMap.addOverlay(option);
			} else {
				point = new LatLng(31.925790, 120.291969);
			}
		} catch (Exception e) {
			point = new LatLng(rlat, rlng);
		}
		MapStatus mapStatus = new MapStatus.Builder().target(point).zoom(18)
				.build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapStatusUpdate);

	}

	/**
	 * 返回请求数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful login (request 100) is handled. The member is re-read from preferences
		// and the detail is reloaded under that user id, so favorite_id reflects that member.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100: {
				try {
					String userInfo = SharedPrefsUtils.getString2(HouseMarketDetailActivity.this,
							"USER_INFO", "");
					memberInfo = new Gson().fromJson(userInfo,
							new MarketDetailMemberListTypeToken(this).getType());
					if (memberInfo != null) {
						this.userId = memberInfo.getUserid();
						new DetailLoadTask().execute(new String[] { houseId, this.userId, lpsandId,
								"" });
					}
				} catch (Exception e) {
				}
				break;
			}
			default:break;
			}
		}
	}

	@Override
	protected void onPause() {
		// The MapView lifecycle is forwarded so the map pauses, resumes and releases with the
		// activity.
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
		mapView.onDestroy();
		// The marker bitmap exists only if initMap placed a marker.
		if (markerIcon != null) {
			markerIcon.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@SuppressLint("NewApi")
	public void animatePictureHeight() {
		final ViewGroup.LayoutParams lp = ivPicture.getLayoutParams();
		final float startWidth = ivPicture.getLayoutParams().width;
		final float startHeight = ivPicture.getLayoutParams().height;
		final float targetWidth = displayMetrics.widthPixels;
		final float targetHeight = displayMetrics.widthPixels * 9 / 16;
		ValueAnimator animator = ObjectAnimator.ofFloat(0, 1).setDuration(200);
		animator.addUpdateListener(new LayoutResizeListener(this, lp,
				startWidth, targetWidth, startHeight, targetHeight));
		animator.start();
	}

	// ==================================================================================
	// 负责加载房源详情信息
	class DetailLoadTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Runs off the UI thread. execute was given a String[], which becomes the varargs array
		 * itself, so the cast back to String[] succeeds.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return requestDetail((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// The result is the list from requestDetail, or null when the request fails.
			onDetailLoaded((List<HouseMarketDetailInfo>) result);
		}

		@Override
		protected void onPreExecute() {
			// 启动加载提示框
			progressDialog = LoadingDialog.createDialog(HouseMarketDetailActivity.this);
			// Stored in the activity field so HouseListTask can close it after the related
			// listings load.
			progressDialog.show();
		}

		/**
		 * Handles three outcomes. A null result closes the dialog and shows a failure toast. A
		 * result whose first entry has no listing closes the dialog silently. Otherwise the result
		 * is stored and bindDetailViews runs, and the dialog stays open until HouseListTask
		 * finishes.
		 */
		protected void onDetailLoaded(List<HouseMarketDetailInfo> result) {

			if (result == null) {
				progressDialog.dismiss();
				progressDialog = null;
				Toast.makeText(HouseMarketDetailActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			} else if (result.size() > 0 && result.get(0).getList() != null
					&& result.get(0).getList().size() > 0) {
				// The result is copied and de-duplicated through CommonUtils. detailList is then
				// refilled in place.
				List<HouseMarketDetailInfo> r1 = new ArrayList<HouseMarketDetailInfo>();
				r1.addAll(result);
				detailList.clear();
				List<HouseMarketDetailInfo> result2 = CommonUtils
						.removeDuplicates(r1);
				detailList.addAll(result2);
				tvLaw.setText(detailList.get(0).getLaw());
				detailItemList = detailList.get(0).getList();
				if (detailItemList.size() != 0) {
					houseInfo = detailItemList.get(0);
					childList = detailList.get(0).getChildlist();
					// 绑定界面视图
					bindDetailViews();
				} else {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} else {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		protected List<HouseMarketDetailInfo> requestDetail(String... params) {
			// Arguments are houseId, userId, lpsandId and an empty fourth value.
			return HouseMarketService.getHouseDetails(params[0], params[1],
					params[2], params[3]);
		}
	}

	// 获取相关房源信息接口
	class HouseListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			return requestHouseList((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onListLoaded((PaginationMap<HouseMarketInfo>) result);
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Always closes the shared dialog and shows the page, even when the related request
		 * returns null, so the page appears only after this task ends.
		 */
		protected void onListLoaded(PaginationMap<HouseMarketInfo> result) {
			if (result != null) {
				List<HouseMarketInfo> r = new ArrayList<HouseMarketInfo>();
				r.addAll(result.getList());
				relatedList.clear();// 先清空list
				relatedList.addAll(r);
				relatedAdapter.notifyDataSetChanged();
				// The list view is resized to its content after the data changes.
				ListViewUtils.setListViewHeight(relatedListView);
			}
			progressDialog.dismiss();
			progressDialog = null;
			scrollView.setVisibility(View.VISIBLE);
		}

		/**
		 * Passes the 25 strings by position. In the call from bindDetailViews, positions 3 and 4
		 * are priceMin and priceMax, and the last is "5".
		 */
		protected PaginationMap<HouseMarketInfo> requestHouseList(
				String... params) {
			return HouseMarketService.searchHouseMarketPage(params[0],
					params[1], params[2], params[3], params[4], params[5],
					params[6], params[7], params[8], params[9], params[10],params[11],
					params[12], params[13], params[14], params[15], params[16],
					params[17], params[18], params[19], params[20],
					params[21], params[22], params[23], params[24]);
		}
	}

	// 添加房源收藏接口
	class AddFavoriteTask extends AsyncTask<Object, Object, Object> {

		/**
		 * A separate dialog from the activity's progressDialog, so favouriting does not touch the
		 * one the load tasks share.
		 */
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			return requestFavorite((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFavoriteDone((String) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog
					.createDialog(HouseMarketDetailActivity.this);
			loadingDialog.show();
		}

		protected void onFavoriteDone(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			// Only the exact text "Success" counts. A success reloads the detail so favorite_id is
			// set and the button shows as collected.
			if ("Success".equals(result)) {
				Toast.makeText(HouseMarketDetailActivity.this,
						"房源收藏成功", Toast.LENGTH_LONG).show();
				new DetailLoadTask().execute(new String[] { houseId, userId, lpsandId, "" });
			} else {
				Toast.makeText(HouseMarketDetailActivity.this,
						"房源收藏失败", Toast.LENGTH_LONG).show();
			}
		}

		protected String requestFavorite(String... params) {
			// params[0] is the FavoriteInfo serialised by Gson in onClick.
			return UserApi.addFavoriteHouse(params[0]);
		}
	}

}
