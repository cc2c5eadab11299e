/*
 * Map screen that centres on the device's location and marks each new-house project, with an info
 * panel that can be filled for one house. onCreate initialises the map SDK, sets a fixed initial
 * centre at zoom 16, and starts a location request whose listener recentres the map once and stops
 * the client. It also starts HouseLoadTask, which fetches the house list in the background and
 * passes it to showHouseMarkers. Each marker carries its NewHouseInfo in an extra bundle. The
 * marker and map click listeners receive this activity, and bindMarkerInfo fills a panel from one
 * house through a holder cached in the view tag. The MapView lifecycle is forwarded from onResume,
 * onPause and onDestroy.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jy510.entity.NewHouseInfo;
import com.jy510.service.NewHouseService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新房地图页面，在地图上标出新房位置
 */
public class MapNewActivity extends BaseActivity {

	
	/**
	 * Both are assigned in onCreate and used by the markers, the location listener and the
	 * lifecycle methods.
	 */
	MapView mapView = null;
	BaiduMap baiduMap = null;
	
	//定位服务
	LocationClient locationClient;
	/**
	 * The panel found in onCreate that bindMarkerInfo can fill.
	 */
	RelativeLayout markerInfoLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//初始化SDK，需在 setContentView 之前调用
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map_new);
		
		//获取地图控件引用 
		mapView = (MapView) findViewById(R.id.bmapView);
		//获得BaiduMap，对地图的操作和事件监听都通过它来完成
		baiduMap = mapView.getMap();
		
		
		
		//开启定位图层
		baiduMap.setMyLocationEnabled(true);
		
		//初始中心点和缩放级别
		MapStatus mapStatus = new MapStatus.Builder()
			.target(new LatLng(31.925545,120.292544))
			.zoom(16)
			.build();
		
		// This centre stays in place until the first non-null location fix arrives.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
		//对地图的状态进行更新 
		baiduMap.setMapStatus(mapStatusUpdate);
		
		//信息框
		this.markerInfoLayout = (RelativeLayout) findViewById(R.id.id_marker_info);
		
		//开始定位服务,创建定位客户端
		locationClient = new LocationClient(getApplicationContext());
		//注册监听器接受位置信息
		locationClient.registerLocationListener(new LocationListener());
		
		//配置定位参数
		LocationClientOption locationOption = new LocationClientOption();
		//设置是否打开GPS
		locationOption.setOpenGps(true);
		//设置参数，使生效
		locationClient.setLocOption(locationOption);
		//启动定位服务
		locationClient.start();
		
		//加载房源并显示位置标记
		HouseLoadTask loadTask = new HouseLoadTask();
		// Runs with no params; loadHouses ignores them.
		loadTask.execute();
		
		
		//绑定标记点击后的事件
		setupMarkerClick();
		
		//绑定点击地图的事件
		setupMapClick();
		
		
	}
	
	
	private void setupMapClick() {	
		baiduMap.setOnMapClickListener(new MapNewClickListener(this));		
	}
	
	/**
	 * 绑定标记点的点击事件
	 */
	private void setupMarkerClick() {
		baiduMap.setOnMarkerClickListener(new MapNewMarkerListener(this));
	}
	
	
	/**
	 * 将房源信息填入信息框
	 * @param region
	 * @param markerInfo
	 */
	protected void bindMarkerInfo(RelativeLayout region, NewHouseInfo markerInfo) {
		 
		// The first call for a panel looks up its seven child views once and caches them in the
		// tag; later calls reuse them, so the same panel can be rebound for another house.
		if (region.getTag() == null) {
			MarkerInfoHolder holder = new MarkerInfoHolder();
			holder.infoImage = (ImageView) region.findViewById(R.id.info_img);
			holder.nameView = (TextView) region.findViewById(R.id.tvName);
			holder.administrativeView = (TextView) region.findViewById(R.id.tvAdministrative);
			holder.addressView = (TextView) region.findViewById(R.id.tvAddress);
			holder.priceView = (TextView) region.findViewById(R.id.tvPrice);
			holder.detailView = (TextView) region.findViewById(R.id.tvDetail);
			holder.saleView = (TextView) region.findViewById(R.id.tvSale);
			region.setTag(holder);
		}
		
		MarkerInfoHolder vHolder = (MarkerInfoHolder) region.getTag();
		
		//获取图片，通过图片缓存组件来获得
		ImageLoader loader = ImageLoader.getInstance();
		// getPic is a path appended to a fixed host prefix; ImageLoader fetches it asynchronously
		// into the image view.
		String imgUrl = "http://www.house.example" + markerInfo.getPic();
		loader.displayImage(imgUrl, vHolder.infoImage);
		
		vHolder.nameView.setText(markerInfo.getName());
		vHolder.administrativeView.setText("行政区域：" + markerInfo.getAdministrative());
		vHolder.addressView.setText("项目地址：" + markerInfo.getAddress());
		// The price is shown in yuan per square metre.
		vHolder.priceView.setText("楼盘均价：" + markerInfo.getPrice() + "元/平方米");
		
		//绑定点击事件
		
		vHolder.saleView.setOnClickListener(new MapNewLpClickListener(this,markerInfo));
		
		//点击看详情
		vHolder.detailView.setOnClickListener(new MapNewDetailClickListener(this,markerInfo));
		
	}
	
	
	
	
	/**
	 * 在地图上显示房源标记
	 * @param houseInfos
	 */
	@SuppressLint("InflateParams")
	public void showHouseMarkers(List<NewHouseInfo> houseInfos) {
		
		//用于将标记布局转换为视图
		LayoutInflater markerInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//每次更新之前都必须清除掉所有标记物（覆盖物），不能累计
		baiduMap.clear();
		//对传过来的数据进行遍历，显示标记点，直接遍历新房数据
		for (NewHouseInfo houseInfo : houseInfos) {

			// Positions without '|' are skipped, so houses lacking coordinates get no marker and
			// the loop continues.
			if (houseInfo.getPosition() == null || !houseInfo.getPosition().contains("|")) {
				continue;
			}
			
			//格式为 经度|纬度
			String[] houseGroup = houseInfo.getPosition().split("\\|");
			// Example: "120.29|31.92" splits into ["120.29", "31.92"]; the second part is the
			// latitude and the first the longitude, matching LatLng(latitude, longitude).
			LatLng houseLatLng = new LatLng(Double.parseDouble(houseGroup[1]),Double.parseDouble(houseGroup[0]));
			
			//通过布局和控件的实例化后将名称绑定显示		
			LinearLayout houseMarker = (LinearLayout) markerInflater.inflate(R.layout.map_maker, null);
			TextView nameText = (TextView) houseMarker.findViewById(R.id.tvHouseName);
			nameText.setText(houseInfo.getName());
			
			//将布局转换为bitmap
			BitmapDescriptor houseBitmap = BitmapDescriptorFactory.fromView(houseMarker);
			
			//设置标记的相关信息
			MarkerOptions houseMarkerOption = new MarkerOptions()
			//设置坐标
			.position(houseLatLng)
			//设置图标
			.icon(houseBitmap)
			//设置zindex
			.zIndex(5);
			
			//将该标记添加到地图上
			Marker marker = (Marker) baiduMap.addOverlay(houseMarkerOption);
			
			//设置些额外信息，用于传递，方便地图点开时视图的展现
			Bundle houseInfoBundle = new Bundle();
			// The house rides on the marker under key "info", so a marker click can recover it
			// without a separate lookup.
			houseInfoBundle.putSerializable("info", houseInfo);
			marker.setExtraInfo(houseInfoBundle);
								
		}
	}
	
	
	
	/*
	 * 定位监听，获得更新的位置点
	 */
	class LocationListener implements BDLocationListener {
		//在定位更新时调用
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and the client keeps running until a usable one arrives.
			if (location != null ) {			
				MapStatusUpdate mapPointStatus = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),location.getLongitude()));
				baiduMap.setMapStatus(mapPointStatus);
				//只定位一次，停止定位服务
				locationClient.stop();;
			}
		}
		
	}
	
	
	
	/**
	 *  当activity销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//停止定位服务
		locationClient.stop();
		// Location is stopped before the map view is destroyed; the map view must receive
		// onDestroy to release its resources.
		mapView.onDestroy();
	}


	/**
 	 * 当activity显示时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs onResume and onPause forwarded from the activity.
		mapView.onResume();
	}


	/* 
	 * 当activity暂停显示时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}





	/**
	 *  获取房源位置信息
	 *  AsyncTask<Params,Progress,Result>
	 *	Params在执行AsysncTask时输入参数类型，可用于后台任务中使用
	 *	Progress后台执行任务中返回进度值的类型
	 *	Result后台任务执行完成后返回结果的类型
	 */ 
	class HouseLoadTask extends AsyncTask<String, Object, Object> {
		
		private com.jy510.util.LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return loadHouses(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result from the service passes through the cast and is reported as a load
			// failure.
			List<NewHouseInfo> houses = (List<NewHouseInfo>) result;
			onHouseListResult(houses);			
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = com.jy510.util.LoadingDialog.createDialog(MapNewActivity.this);
			loadingDialog.show();
		}
		
		protected void onHouseListResult(List<NewHouseInfo> houses){
			// Once the screen is closing, its window takes the dialog along and no markers are
			// drawn. Otherwise the dialog is dismissed before the result is handled, so it closes
			// on both success and failure.
			if (isFinishing()) {
				return;
			}
			loadingDialog.dismiss();
			loadingDialog = null;
			if (houses == null) {				
				Toast.makeText(MapNewActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				MapNewActivity.this.showHouseMarkers(houses);
			}			
		}
		
		//doInBackground 对应的异步执行方法
		protected List<NewHouseInfo> loadHouses(String... params){
			// Runs on the background thread; a null return makes onHouseListResult show the
			// failure toast.
			return NewHouseService.getAllNewHouseTitles();
		}

	}
	
	
	/**
	 * Caches the info panel's child views in its tag so repeated binds skip findViewById.
	 */
	private class MarkerInfoHolder {
		
		ImageView infoImage;
		TextView nameView;
		TextView administrativeView;
		TextView addressView;
		TextView priceView;
		TextView detailView;
		TextView saleView;
		
	}

}
