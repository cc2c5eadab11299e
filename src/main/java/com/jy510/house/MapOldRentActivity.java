/*
 * Shows a Baidu map at a fixed start point, recentres it once on the device location, and places
 * one labelled marker per housing estate (GardenInfo) loaded in the background. onCreate
 * initialises the SDK before inflating the layout, starts a LocationClient whose listener stops it
 * after the first non-null fix, and launches LoadGardensTask, whose result reaches drawMarkers on
 * the UI thread. Each marker carries its GardenInfo in a Bundle under "info", and fillInfoWindow
 * binds a bubble layout to one estate, wiring its sale, rent and detail actions. The map view's
 * lifecycle is forwarded from onResume, onPause and onDestroy.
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jy510.entity.GardenInfo;
import com.jy510.service.GardenService;
import com.jy510.util.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 地图找房
 */
public class MapOldRentActivity extends BaseActivity {
	/**
	 * Assigned in onCreate; the lifecycle overrides below dereference mapView directly, so they
	 * rely on onCreate having run.
	 */
	MapView mapView = null;
	BaiduMap baiduMap = null;
	RelativeLayout markerInfoLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialised before setContentView, because inflating the layout creates
		// the MapView, which needs an initialised SDK.
		SDKInitializer.initialize(getApplicationContext());
		
		setContentView(R.layout.activity_map_old_rent);
		
		this.mapView = (MapView) findViewById(R.id.bmapView);
		
		// 初始化当前地图
		this.baiduMap = this.mapView.getMap();
		this.baiduMap.setMyLocationEnabled(true);
		// 设定地图的中心点和缩放级别
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder()
						.target(new LatLng(31.925545, 120.292544))
						.zoom(16).build());
		// The fixed centre at zoom 16 is shown only until MyLocationListener receives a fix and
		// moves the centre.
		this.baiduMap.setMapStatus(mapStatusUpdate);
		
		this.markerInfoLayout = (RelativeLayout) findViewById(R.id.id_marker_info);
		
		// 启动定位
		this.locationClient = new LocationClient(this.getApplicationContext());
		// The listener is registered before start() so the first fix delivered is not missed.
		this.locationClient.registerLocationListener(new MyLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		this.locationClient.setLocOption(option);
		// Location is one-shot: the listener stops the client after the first non-null fix, and
		// onDestroy stops it again for the case where no fix ever arrived.
		this.locationClient.start();
		
		// 加载小区信息
		new LoadGardensTask().execute();
		
		// 添加地图上标记的点击事件
		setupMarkerClick();
		// 添加地图上的点击事件
		setupMapClick();
	}

	/**
	 * 设置地图的点击事件
	 */
	private void setupMapClick() {
		baiduMap.setOnMapClickListener(new MapOldRentClickListener(this));
	}
	
	/**
	 * 给地图上的标记设置点击事件
	 */
	private void setupMarkerClick() {
		baiduMap.setOnMarkerClickListener(new MapOldRentMarkerListener(this));
	}
	
	/**
	 * 用于存储气泡框中所有的控件，避免多次读取控件
	 */
	private class ViewHolder {
		ImageView image;
		TextView nameView;
		TextView addressView;
		TextView schoolView;
		TextView detailView;
		TextView saleView;
		TextView rentView;
	}
	
	/**
	 * 用小区的信息填充气泡框
	 * @param layout 气泡框的布局对象
	 * @param info 小区的信息
	 */
	protected void fillInfoWindow(RelativeLayout layout, GardenInfo info) {
		// Views are looked up only on the first fill of a given layout; the ViewHolder is cached
		// in the layout's tag and reused on later calls.
		if(layout.getTag() == null) {
			ViewHolder holder = new ViewHolder();
			
			holder.image = (ImageView) layout.findViewById(R.id.info_img);
			holder.nameView = (TextView) layout.findViewById(R.id.tvName);
			holder.addressView = (TextView) layout.findViewById(R.id.tvAddress);
			holder.schoolView = (TextView) layout.findViewById(R.id.tvSchool);
			holder.detailView = (TextView) layout.findViewById(R.id.tvDetail);
			holder.saleView = (TextView) layout.findViewById(R.id.tvSale);
			holder.rentView = (TextView) layout.findViewById(R.id.tvRent);
			
			layout.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) layout.getTag();
		
		// xqtp holds '|'-separated image paths, and only the first is loaded, appended to the site
		// host: for "a.jpg|b.jpg" only "a.jpg" is requested. When xqtp is null or empty, no image
		// is requested.
		if(info.getXqtp() != null && info.getXqtp().length() > 0){
			String url = info.getXqtp().split("\\|")[0];
			ImageLoader.getInstance().displayImage(
					"http://www.house.example" + url,
					holder.image
			);
		}
		
		holder.nameView.setText(info.getXqjc());
		holder.addressView.setText("地址：" + info.getXqwz());
		holder.schoolView.setText("教育资源：" + info.getXq() + " " + info.getXqz());
		
		// Listeners are reset on every fill, so when the same layout is reused the buttons act on
		// the estate passed in this call.
		holder.saleView.setOnClickListener( 
				new MapOldRentHouseClickListener(this, info)
		);
		
		holder.rentView.setOnClickListener(
				new MapOldRentRentClickListener(this, info)
		);
		
		holder.detailView.setOnClickListener(
				new MapOldRentCommunityClickListener(this, info)
		);
	}

	

	/**
	 * Replaces every overlay on the map with one marker per estate that has a position, labelled
	 * with the estate's short name.
	 */
	@SuppressLint("InflateParams")
	public void drawMarkers(List<GardenInfo> infos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 先清空地图上已有的标记
		baiduMap.clear();
		// 遍历所有的小区，放置标记
		for(GardenInfo info : infos){
			// Positions are "longitude|latitude"; entries without a '|' are skipped. For
			// "120.29|31.92", LatLng is built as (31.92, 120.29), latitude second. A non-numeric
			// part throws out of the loop and stops any further markers.
			if(info.getPosition() == null || !info.getPosition().contains("|")) {
				continue;
			}
		        
			String[] pp = info.getPosition().split("\\|");
			LatLng latLng = new LatLng(Double.parseDouble(pp[1]),
					Double.parseDouble(pp[0])); 
			
			// Inflated with no parent because the view is only rendered into a bitmap icon and is
			// never attached to a window.
			LinearLayout markerView = (LinearLayout) inflater.inflate(
					R.layout.map_maker, null);
		    
			TextView nameView = (TextView) markerView.findViewById(R.id.tvHouseName);
			nameView.setText(info.getXqjc());
			
		    //转换视图图标
		    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
		    
		    // 保存坐标的标记
		    OverlayOptions option = new MarkerOptions().position(latLng)
		    	.icon(bitmap).zIndex(5); 
		    
		    // The cast holds because the options passed in are MarkerOptions.
		    Marker marker = (Marker) baiduMap.addOverlay(option);
		    Bundle bundle = new Bundle();
		    // The marker click listener can read the estate back under the "info" key.
		    bundle.putSerializable("info", info);
		    marker.setExtraInfo(bundle); 
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 还没定位到就离开时，定位也要停下
		this.locationClient.stop();
		this.mapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.mapView.onPause();
	}
	
	LocationClient locationClient;
	
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) { 
			// newLatLng moves only the centre and keeps the current zoom; stopping the client
			// afterwards makes this happen once.
			if (location != null) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(location.getLatitude(),
								location.getLongitude()));
				
				baiduMap.setMapStatus(mapStatusUpdate);
				locationClient.stop();
			}
		}
	}
	
	/**
	 * 异步加载小区的信息
	 */
	class LoadGardensTask extends AsyncTask<String, String, List<GardenInfo>> {
		/**
		 * Created in onPreExecute and dismissed in onGardensLoaded unless the activity is already
		 * finishing.
		 */
		private LoadingDialog progressDialog = null;
		@Override
		protected  List<GardenInfo> doInBackground(String... params) {
			return loadGardens(params);
		}
		
		@Override
		protected void onPostExecute(List<GardenInfo> result) {
			onGardensLoaded(result);
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(MapOldRentActivity.this);
			progressDialog.show();
		}
		
		protected void onGardensLoaded(List<GardenInfo> result) {
			// 加载完之前已离开本界面：对话框随界面关闭，地图也不再画标记
			if (isFinishing()) {
				return;
			}
			progressDialog.dismiss();
			progressDialog = null;
			// null signals a failed load and shows a toast; an empty list still reaches
			// drawMarkers, which just clears the map.
			if(result == null) {
				Toast.makeText(MapOldRentActivity.this, 
						"数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				drawMarkers(result);
			}
		}
		
		protected List<GardenInfo> loadGardens(String... params) {
			// Runs on the background thread; execute() is called with no arguments, and params is
			// ignored.
			return GardenService.getAllGardenInfo();
		}
	}
	
}
