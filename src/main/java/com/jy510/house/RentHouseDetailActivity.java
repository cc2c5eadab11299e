/*
 * Shows one rental listing. onCreate reads the listing id and database name from the intent and
 * the cached member JSON from shared preferences. LoadDetailTask then fetches the detail string
 * off the UI thread, Gson turns it into houseDetail, and bindData fills the text views, the three
 * related-listing lists and the map. houseDetail, houseId, databaseName and userId are shared
 * state: a CollectTask success and an OK result for request 100 both rerun LoadDetailTask with
 * them, so the screen is rebuilt from fresh server data. The MapView is kept in step with the
 * activity's resume, pause and destroy callbacks.
 */
package com.jy510.house;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import com.jy510.adapter.RentHouseAdapter;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.RentHouseDetailInfo;
import com.jy510.entity.RentHouseInfo;
import com.jy510.service.RentService;
import com.jy510.service.UserApi;
import com.jy510.util.CircularImage;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The ClickableViewAccessibility suppression relates to the touch listeners attached to the map
 * child and the scroll view in initViews.
 */
@SuppressLint("ClickableViewAccessibility") public class RentHouseDetailActivity extends BaseActivity
{
	/**
	 * Starts as an empty object so that onClick has something to read before the first load
	 * finishes; it is replaced by each successful parse in LoadDetailTask and read by bindData,
	 * showMap and onClick.
	 */
	RentHouseDetailInfo houseDetail;
	MemberInfo member;// 会员对象
	String houseId;// 当前要显示的房源ID
	String databaseName;// 数据库名称
	/**
	 * bindData refills these lists in place rather than replacing them, then calls
	 * notifyDataSetChanged on the adapter built over each list.
	 */
	List<RentHouseInfo> xqList;
	private RentHouseAdapter xqAdapter;
	List<RentHouseInfo> jgList;
	private RentHouseAdapter jgAdapter;
	List<RentHouseInfo> qyList;
	private RentHouseAdapter qyAdapter;
	private CircularImage ownerImageView;
	private TextView titleView;               // 小区名称
	ImageView pictureView;                    // 房源图片
	private TextView nameView;                // 标题名称
	private TextView areaView;                // 位置区域
	private TextView communityView;           // 所属小区
	private TextView dateView;                // 发布日期
	private TextView priceView;               // 价格
	private TextView areaSizeView;            // 面积
	private TextView houseKindView;
	private TextView directionView;           // 房屋方向
	private TextView floorView;               // 所在楼层
	private TextView decorationView;          // 装修情况
	private TextView propertyView;            // 房屋性质
	private TextView usageView;               // 房屋用途
	private TextView buildYearView;           // 建筑年代
	private TextView validityView;            // 有效期限
	private TextView publisherTypeView;       // 发布人类型
	private TextView schoolView;              // 周边学校
	private TextView roomLayoutView;
	private TextView remarkView;              // 备注
	private TextView contactView;             // 联系人
	private TextView phoneView;               // 联系电话
	private ImageView callPhoneIcon;          // 打电话图标
	private TextView photoCountView;          // 照片张数
	private TextView typeView;
	private TextView introView;               // 小区简介
	private TextView communityRemarkView;     // 小区备注
	private ImageView messageIcon;            //发短信图标
	private Button shareButton;
	private Button collectButton;
	TextView xqTitleView;
	TextView jgTitleView;
	TextView qyTitleView;
	ListView xqListView;
	ListView jgListView;
	ListView qyListView;
	CustomScrollView scrollView;
	/**
	 * Sent as the third argument of every detail request, and replaced only when a member parses
	 * from the cache.
	 */
	private String userId = "-1";// 用户ID（-1代表未登录）
	BitmapDescriptor markerIcon;
	private MapView mapView;
	BaiduMap baiduMap = null;
	/**
	 * Filled once in initViews; animatePicture reads widthPixels from it, so initViews must have
	 * run before any animation.
	 */
	DisplayMetrics metrics;
	float scrollOffset = 0;
	Boolean flag = false;

	@Override protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before setContentView because inflating the layout creates
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		this.setContentView(R.layout.activity_renthouse_detail);
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);

		houseDetail = new RentHouseDetailInfo();
		Intent intent = getIntent();
		houseId = intent.getStringExtra("id");// 获取当前要显示的房源ID
		databaseName = intent.getStringExtra("databaseName");// 获取当前房源数据库名称
		// A missing name, or one shorter than 5 characters, falls back to the default database, so
		// both null and "esf" become jy510_esf.
		if ( databaseName == null || databaseName.length() < 5 )
			databaseName = "jy510_esf";

		// Any failure reading or parsing the cached member is swallowed, which leaves member null
		// and userId at "-1", and the detail still loads.
		try
		{
			String userJson = SharedPrefsUtils.getString2(this, "USER_INFO", "");// 从缓存中获取会员对象
			Gson gson = new Gson();
			member = gson.fromJson(userJson, new MemberInfoTypeTokenDetail(this).getType());
		}
		catch ( Exception ex )
		{

		}
		if ( member != null )
			userId = member.getUserid();// 获取用户ID
		this.initViews();
		// Started only after initViews, because its onPostExecute binds into the views and
		// adapters created there.
		LoadDetailTask task = new LoadDetailTask();// 获取房源详情
		task.execute(houseId, databaseName, userId);
	}

	/**
	 * Looks up each view once, gives each of the three related-listing ListViews an empty list and
	 * an adapter, attaches the click and touch listeners, and sizes the picture to the screen
	 * width at 16:9.
	 */
	public void initViews()
	{

		xqTitleView = (TextView) findViewById(R.id.tv_xtxq);
		xqListView = (ListView) findViewById(R.id.list_xqList);// 同小区房源
		xqList = new ArrayList<RentHouseInfo>();
		xqAdapter = new RentHouseAdapter(this, xqList);
		xqListView.setAdapter(xqAdapter);
		xqListView.setOnItemClickListener(new NearbyHouseItemClickListener(this));

		jgTitleView = (TextView) findViewById(R.id.tv_xtjg);
		jgListView = (ListView) findViewById(R.id.list_jgList);// 同价位房源
		jgList = new ArrayList<RentHouseInfo>();
		jgAdapter = new RentHouseAdapter(this, jgList);
		jgListView.setAdapter(jgAdapter);
		jgListView.setOnItemClickListener(new SimilarHouseItemClickListener(this));

		qyTitleView = (TextView) findViewById(R.id.tv_xtqy);
		qyListView = (ListView) findViewById(R.id.list_qyList);// 区域房源
		qyList = new ArrayList<RentHouseInfo>();
		qyAdapter = new RentHouseAdapter(this, qyList);
		qyListView.setAdapter(qyAdapter);
		qyListView.setOnItemClickListener(new RecentHouseItemClickListener(this));

		mapView = (MapView) findViewById(R.id.mv_rent_house);
		baiduMap = mapView.getMap();
		// The touch listener is set on the MapView's first child rather than on the MapView, and
		// it is given this activity.
		mapView.getChildAt(0).setOnTouchListener(new DetailScrollTouchListener(this));

		//放大图片
		pictureView = (ImageView) this.findViewById(R.id.ivPicture);
		pictureView.setOnClickListener(new ImagePreviewClickListener(this));
		titleView = (TextView) this.findViewById(R.id.txtTitle);
		nameView = (TextView) this.findViewById(R.id.tvName);
		areaView = (TextView) this.findViewById(R.id.tv_szqy);
		communityView = (TextView) this.findViewById(R.id.tv_ssxq);
		dateView = (TextView) this.findViewById(R.id.tv_fbrq);
		priceView = (TextView) this.findViewById(R.id.tv_jg);
		areaSizeView = (TextView) this.findViewById(R.id.tv_mj);
		houseKindView = (TextView) this.findViewById(R.id.tv_fwzl);
		directionView = (TextView) this.findViewById(R.id.tv_fx);
		floorView = (TextView) this.findViewById(R.id.tv_szlc);
		decorationView = (TextView) this.findViewById(R.id.tv_zxzk);
		propertyView = (TextView) this.findViewById(R.id.tv_fwxz);
		usageView = (TextView) this.findViewById(R.id.tv_fwyt);
		buildYearView = (TextView) this.findViewById(R.id.tv_jcnf);
		validityView = (TextView) this.findViewById(R.id.tv_yxqx);
		publisherTypeView = (TextView) this.findViewById(R.id.tv_fbrlx);
		schoolView = (TextView) this.findViewById(R.id.tv_school);
		roomLayoutView = (TextView) this.findViewById(R.id.tv_fwss);
		remarkView = (TextView) this.findViewById(R.id.tv_bz);
		contactView = (TextView) this.findViewById(R.id.tv_lxr);
		phoneView = (TextView) this.findViewById(R.id.tv_lxdh);
		callPhoneIcon = (ImageView) this.findViewById(R.id.ivICallPhone);
		photoCountView = (TextView) this.findViewById(R.id.tvCount);
		typeView = (TextView) this.findViewById(R.id.tv_gjlx);
		introView = (TextView) this.findViewById(R.id.tv_jj);
		communityRemarkView = (TextView) this.findViewById(R.id.tv_xqbz);

		callPhoneIcon.setOnClickListener(new CallPhoneClickListener2(this));
		messageIcon = (ImageView) this.findViewById(R.id.ivIMessage);
		messageIcon.setOnClickListener(new SmsClickListener(this));

		shareButton = (Button) this.findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareClickListener4(this));
		collectButton = (Button) this.findViewById(R.id.btnCollect);
		collectButton.setOnClickListener(new FavoriteClickListener3(this));

		ownerImageView = (CircularImage) findViewById(R.id.ivImage);// 发布人图标
		ownerImageView.setOnClickListener(new ContactInfoClickListener(this));
		metrics = new DisplayMetrics();// 获取分辨率
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		ViewGroup.LayoutParams picPara = pictureView.getLayoutParams();
		picPara.width = metrics.widthPixels;
		// Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 = 9720, and 9720 / 16
		// truncates to 607 pixels of height.
		picPara.height = metrics.widthPixels * 9 / 16;
		pictureView.setLayoutParams(picPara);

		// animatePicture animates back to the same width and width * 9 / 16 height that are set
		// here.
		scrollView.setOnTouchListener(new ImageResizeTouchListener(this));
	}

	/**
	 * Centres the map at zoom 18 on the position string, split on '|' with the longitude first and
	 * the latitude second. A marker is added only when both parts parse. For example, "120.3|31.9"
	 * gives latitude 31.9 and longitude 120.3. A string with no '|', a number that fails to parse,
	 * or a missing second part such as "120.3|" makes the map fall back to the built-in
	 * coordinates with no marker.
	 */
	public void showMap()
	{
		LatLng target = null;
		double lat = 31.92579;
		double lon = 120.291969;
		String pointStr = houseDetail.getPosition();
		try
		{
			if ( pointStr != null && pointStr.contains("|") )
			{
				String[] parts = pointStr.split("\\|");
				lat = Double.parseDouble(parts[1]);
				lon = Double.parseDouble(parts[0]);
				target = new LatLng(lat, lon);
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

				MarkerOptions markerOpt = new MarkerOptions().position(target).icon(markerIcon);
				baiduMap.addOverlay(markerOpt);
			}
			else
			{
				target = new LatLng(lat, lon);
			}
		}
		catch ( Exception ex )
		{
			target = new LatLng(lat, lon);
		}

		MapStatusUpdate mapStatusUp = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(18)

		.build());
		baiduMap.setMapStatus(mapStatusUp);

	}

	/**
	 * Runs on the UI thread from LoadDetailTask.onPostExecute, copies houseDetail into the views
	 * and ends by placing the map and scrolling back to the top.
	 */
	public void bindData()
	{
		String url = "";
		// Picture paths are relative and get the site host as a prefix. The owner logo below is
		// loaded only when a path is present, so otherwise the image view keeps whatever it
		// already shows.
		if ( houseDetail.getPicture() != null && houseDetail.getPicture().length() > 0 )
		{
			url = "http://www.rental-portal.example" + houseDetail.getPicture();
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, pictureView);

		if ( houseDetail.getUserlogo() != null && houseDetail.getUserlogo().length() > 0 )
		{
			String urlUser = "http://www.rental-portal.example" + houseDetail.getUserlogo();
			imageLoader.displayImage(urlUser, ownerImageView);
		}

		titleView.setText(houseDetail.getSsxq());
		nameView.setText(houseDetail.getTitle());
		areaView.setText(houseDetail.getSzqy());
		communityView.setText(houseDetail.getSsxq());
		dateView.setText(houseDetail.getFbrq());

		// A price that CommonUtils.trimTrailingZeros reduces to "0" is shown as 面议; any other
		// value keeps its raw text plus the 元/月 suffix.
		if ( "0".equals(CommonUtils.trimTrailingZeros(houseDetail.getJg())) )
			priceView.setText("面议");
		else
			priceView.setText(houseDetail.getJg() + "元/月");

		areaSizeView.setText(houseDetail.getMj() + "㎡");
		houseKindView.setText(houseDetail.getXqwz());
		directionView.setText(houseDetail.getFx().replace("|", ""));
		// For example, szlc 5 and zlc 18 are shown as "5/18 层".
		floorView.setText(houseDetail.getSzlc() + "/" + houseDetail.getZlc() + " 层");
		decorationView.setText(houseDetail.getZxzk());
		propertyView.setText(houseDetail.getFwxz());
		usageView.setText(houseDetail.getFwyt());
		buildYearView.setText(houseDetail.getJcnf());
		validityView.setText(houseDetail.getYxqx());
		publisherTypeView.setText(houseDetail.getFbrlx());
		schoolView.setText(houseDetail.getSchoolp() + "," + houseDetail.getSchoolm());// 周边学校
		roomLayoutView.setText(houseDetail.getFwss());
		// bz goes through CommonUtils.valueOrDash and is then rendered as HTML with no image
		// getter and no tag handler.
		remarkView.setText(Html.fromHtml(CommonUtils.valueOrDash(houseDetail.getBz()), null, null));
		typeView.setText(houseDetail.getGjlx());

		// For agency publishers the company name goes in the brackets; otherwise the publisher
		// type does, so contact 张 with type 个人 is shown as 张（个人）.
		if ( houseDetail.getFbrlx().contains("中介") )
		{
			contactView.setText(houseDetail.getLxr() + "（" + houseDetail.getGsmc() + "）");
		}
		else
		{
			contactView.setText(houseDetail.getLxr() + "（" + houseDetail.getFbrlx() + "）");
		}
		phoneView.setText(houseDetail.getLxdh());
		if ( houseDetail.getTp() != null && houseDetail.getTp().length() > 0 )
		{
			// tp holds picture paths separated by '|', so the count is the number of pieces:
			// "a.jpg|b.jpg" gives 2. split drops trailing empty pieces, so "a.jpg|" counts as 1.
			String[] imgs = houseDetail.getTp().split("\\|");
			photoCountView.setText(String.valueOf(imgs.length));
		}
		else
		{
			photoCountView.setText("0");
		}

		// A non-empty scid switches the collect button to its already-collected background;
		// nothing in this class switches it back.
		if ( houseDetail.getScid() != null && !houseDetail.getScid().equals("") )
		{
			collectButton.setBackgroundResource(R.drawable.btn_house_detail_already_collect);
		}

		// Each related list is refilled only when the server returns items; otherwise its
		// placeholder view is made visible. ListViewUtils.setListViewHeight runs after the adapter
		// has been told about the new rows.
		if ( houseDetail.getXqList() != null && houseDetail.getXqList().size() > 0 )
		{
			xqTitleView.setText(houseDetail.getSsxq() + "租房");
			xqList.clear();
			xqList.addAll(houseDetail.getXqList());
			xqAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(xqListView);
		}
		else
		{
			findViewById(R.id.tvXqNull).setVisibility(View.VISIBLE);
		}

		if ( houseDetail.getJgList() != null && houseDetail.getJgList().size() > 0 )
		{
			jgList.clear();
			jgList.addAll(houseDetail.getJgList());
			jgAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(jgListView);
		}
		else
		{
			findViewById(R.id.tvJgNull).setVisibility(View.VISIBLE);
		}

		if ( houseDetail.getQyList() != null && houseDetail.getQyList().size() > 0 )
		{
			qyList.clear();
			qyList.addAll(houseDetail.getQyList());
			qyAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(qyListView);
		}
		else
		{
			findViewById(R.id.tvQyNull).setVisibility(View.VISIBLE);
		}

		// Only these two forms are converted, to a space and to a CRLF, so "a<br>b" is shown on
		// two lines and any other markup stays literal text.
		introView.setText(CommonUtils.valueOrDash(houseDetail.getXqjj()).replace("&amp;nbsp;", " ").replace("<br>", "\r\n"));
		communityRemarkView.setText(CommonUtils.valueOrDash(houseDetail.getXqbz()).replace("&amp;nbsp;", " ").replace("<br>", "\r\n"));
		showMap();
		// The scroll back to the top runs last, after the lists have changed height and the map
		// has moved.
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Routes clicks by view id; most branches read houseDetail, which until the first load
	 * completes is the empty object built in onCreate.
	 */
	public void onClick( View v )
	{
		Intent intent;

		switch ( v.getId() )
		{

		case R.id.tv_xqxx:// 小区信息
			// A null or "0" community id means no community is linked, so a toast is shown instead
			// of opening the community screen.
			if ( houseDetail.getXqid() != null && !"0".equals(houseDetail.getXqid()) )
			{
				intent = new Intent(this, CommunityDetailActivity.class);
				intent.putExtra("xqid", houseDetail.getXqid());
				this.startActivity(intent);
			}
			else
			{
				Toast.makeText(RentHouseDetailActivity.this, "暂无小区信息", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_xqmore:
			intent = new Intent(this, SearchRentActivity.class);
			intent.putExtra("key", houseDetail.getSsxq());
			this.startActivity(intent);
			break;
		case R.id.tv_jgmore:
			intent = new Intent(this, SearchRentActivity.class);
			// The raw price string is forwarded unchanged, so a price shown as 面议 is still sent as
			// its original value.
			intent.putExtra("price", houseDetail.getJg());
			this.startActivity(intent);
			break;
		case R.id.tv_qymore:
			intent = new Intent(this, SearchRentActivity.class);
			intent.putExtra("key", houseDetail.getSzqy());
			this.startActivity(intent);
			break;
		case R.id.computer:
			intent = new Intent(this, ComputeActivity.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles only request code 100 with RESULT_OK: it re-reads the cached member and, if one
	 * parses, reloads the detail under the new user id; a failure to parse is swallowed.
	 */
	@Override protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if ( resultCode == RESULT_OK )
		{
			switch ( requestCode )
			{
			case 100:
				try
				{
					String userJson = SharedPrefsUtils.getString2(this, "USER_INFO", "");// 从缓存中获取会员对象
					Gson gson = new Gson();
					member = gson.fromJson(userJson, new MemberInfoTypeTokenExtra(this).getType());
					if ( member != null )
					{
						userId = member.getUserid();// 获取最新的用户ID
						LoadDetailTask task = new LoadDetailTask();// 获取房源详情
						task.execute(houseId, databaseName, userId);
					}
				}
				catch ( Exception ex )
				{

				}
				break;
			default:
				break;
			}

		}
	}

	@Override protected void onRestart()
	{
		super.onRestart();
	}

	@Override protected void onResume()
	{
		super.onResume();
		// The MapView gets each lifecycle call alongside the activity's own; on pause and destroy
		// the map is notified before super runs.
		mapView.onResume();
	}

	@Override protected void onPause()
	{
		mapView.onPause();
		super.onPause();
	}

	@Override protected void onDestroy()
	{
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Shows a loading dialog, fetches the detail for (houseId, databaseName, userId) in the
	 * background, then parses and binds the result on the UI thread.
	 */
	class LoadDetailTask extends AsyncTask<String, Void, String>
	{
		private LoadingDialog progressDialog = null;// 进度条

		@Override protected String doInBackground( String... params )
		{// 后台执行调用网络服务
			return requestDetail(params);
		}

		@Override protected void onPostExecute( String result )// 服务端的结果处理
		{// 在服务器结束后继续执行处理
			handleResult(result);
		}

		@Override protected void onPreExecute()// 前台处理
		{
			progressDialog = LoadingDialog.createDialog(RentHouseDetailActivity.this);// 创建进度条
			progressDialog.show();
		}

		protected void handleResult( String result )// 结果处理
		{
			try
			{
				Gson gson = new Gson();
				// If the result is not valid detail JSON, or bindData throws, the raw result is
				// shown as a toast. When the parse itself fails, the previous houseDetail is kept.
				houseDetail = gson.fromJson(result, new RentHouseDetailInfoTypeToken(this).getType());
				bindData();
			}
			catch ( Exception ex )
			{
				Toast.makeText(RentHouseDetailActivity.this, result, Toast.LENGTH_LONG).show();
			}
			// The dialog is closed and the scroll view made visible whatever the outcome, so a
			// failed load still shows the layout.
			progressDialog.dismiss();// 关闭进度条
			progressDialog = null;
			scrollView.setVisibility(View.VISIBLE);
		}

		protected String requestDetail( String... params )// 网络服务
		{
			// The parameters must be in the order passed to execute: listing id, database name,
			// user id.
			return RentService.getRentHouseDetail(params[0], params[1], params[2]);
		}
	}

	/**
	 * Sends a favourite request and, on a "Success" reply, reloads the detail so that the collect
	 * button and every other field come from the server again.
	 */
	class CollectTask extends AsyncTask<String, Void, String>
	{
		private LoadingDialog progressDialog = null;// 进度条

		@Override protected String doInBackground( String... params )
		{// 后台执行调用网络服务
			return requestCollect(params);
		}

		@Override protected void onPostExecute( String result )// 服务端的结果处理
		{// 在服务器结束后继续执行处理
			handleResult(result);
		}

		@Override protected void onPreExecute()// 前台处理
		{
			progressDialog = LoadingDialog.createDialog(RentHouseDetailActivity.this);
			progressDialog.show();
		}

		protected void handleResult( String result )
		{// 结果处理
			// The dialog is closed before the reply is checked; any reply other than exactly
			// "Success", including null, counts as a failure.
			progressDialog.dismiss();
			progressDialog = null;

			if ( "Success".equals(result) )//result表示网络服务运行的操作结果
			{
				Toast.makeText(RentHouseDetailActivity.this, "房源收藏成功", Toast.LENGTH_LONG).show();

				LoadDetailTask task = new LoadDetailTask();// 获取房源详情
				task.execute(houseId, databaseName, userId);
			}
			else
			{
				Toast.makeText(RentHouseDetailActivity.this, "房源收藏失败", Toast.LENGTH_LONG).show();
			}
		}

		protected String requestCollect( String... params )// 网络服务
		{

			// Only the first parameter reaches UserApi.addFavoriteHouse, and any further arguments
			// given to execute are ignored.
			return UserApi.addFavoriteHouse(params[0]);
		}
	}

	/**
	 * Animates the picture from its current layout size back to full width at 16:9 over 200 ms.
	 * The animator only produces values from 0 to 1; the listener receives the shared LayoutParams
	 * together with the start and end sizes.
	 */
	@SuppressLint("NewApi") public void animatePicture()
	{
		ViewGroup.LayoutParams picPara = pictureView.getLayoutParams();
		float startWidth = pictureView.getLayoutParams().width;
		float startHeight = pictureView.getLayoutParams().height;
		float endWidth = metrics.widthPixels;
		// The integer division happens before the conversion to float, so a width of 1080 gives
		// 607, the same height that initViews sets.
		float endHeight = metrics.widthPixels * 9 / 16;
		// 进行动画处理

		ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
		animator.addUpdateListener(new ImageHeightAnimatorListener(this, picPara, startWidth, endWidth, startHeight, endHeight));
		animator.start();
	}
}
