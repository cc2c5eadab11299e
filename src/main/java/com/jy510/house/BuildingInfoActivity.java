/*
 * Shows one housing project's buildings as markers placed by their stored coordinates, plus a grid
 * of units, floors and rooms for one selected building. onCreate reads the project id, selected
 * building id and photo path from the intent, sets up views, then starts BuildingListTask. On
 * success, prepareBuildings parses positions and drawBuildingMarkers places markers, after which
 * HouseDetailTask loads the selected building. Its result fills the summary text views and,
 * through drawUnits, addFloorRows and addRoomCells, builds the room grid. louDongList,
 * buildingList and markedLouDongs share state, as do childList and cellSize, which drawUnits sets
 * before addRoomCells reads it.
 */
package com.jy510.house;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.entity.BuildingInfo;
import com.jy510.entity.HouseMarketDetailChildlistInfo;
import com.jy510.entity.HouseMarketDetailInfo;
import com.jy510.entity.HouseMarketDetaillistInfo;
import com.jy510.entity.LouDongInfo;
import com.jy510.entity.RoomInfo;
import com.jy510.entity.UnitInfo;
import com.jy510.service.HouseMarketService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.view.CustomScrollView;
import com.jy510.view.ScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘详情
 */
public class BuildingInfoActivity extends BaseActivity {
	/**
	 * Screen density from DisplayMetrics; scales marker offsets, cell sizes and margins into
	 * pixels.
	 */
	float density;
	private String projectId, photoPath;
	private List<LouDongInfo> louDongList;//楼栋列表
	/**
	 * Index i here is the source entry of buildingList index i; drawBuildingMarkers reads sale
	 * status through this pairing.
	 */
	private List<LouDongInfo> markedLouDongs;//有marker的楼栋，与buildingList一一对应
	List<BuildingInfo> buildingList;
	private HouseMarketDetaillistInfo detail;
	private List<HouseMarketDetailChildlistInfo> childList;
	List<BuildingInfo> displayedBuildings;
	private RelativeLayout locationContainer;//楼的位置存放容器
	private LinearLayout unitContainer;//单位的容器
	private ScrollView horizontalScroll;//水平的scrollview
	CustomScrollView verticalScroll;//垂直的scrollview
	private TextView buildingNoView,startTimeView,liveTimeView,unitCountView,cellCountView,totalView;//楼号，开盘时间，入住时间，单元数，各单元最高层数，总户数
	ImageView photoView;//楼盘图片
	/**
	 * Comes from the intent extra "ldid"; the marker with this id gets the hong background, and
	 * HouseDetailTask loads this id.
	 */
	String selectedBuildingId;
	/**
	 * Set by drawUnits to the tallest unit's height, and used as the height of every unit column.
	 */
	private int containerHeight = 0;
	private int contentWidth = 0;//单位宽距
	private UnitInfo currentUnit;//当前单位
	/**
	 * Set in drawUnits as 28*density, so drawUnits must run before addRoomCells uses it.
	 */
	int cellSize;//楼层格子大小
	private List<HouseMarketDetailInfo> marketDetails;//楼盘详情列表
	private List<HouseMarketDetaillistInfo> detailList;//楼盘详情列表
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_building_info);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		Intent intent = getIntent();
		projectId = intent.getStringExtra("newlpid");
		selectedBuildingId = intent.getStringExtra("ldid");
		photoPath = intent.getStringExtra("lpsandphoto_thumb");
		
		// initViews must come first: it creates louDongList, childList and the other lists the
		// tasks later clear or read, which would otherwise be null.
		initViews();
		BuildingListTask task = new BuildingListTask();
		// The String array is passed as the varargs array itself, so doInBackground receives a
		// String[] and its cast succeeds.
		task.execute(new String[]{projectId});
	}
	
	/**
	 * 线程获取楼列表
	 */
	class BuildingListTask extends AsyncTask {
		/**
		 * Created in onPreExecute and dismissed in showBuildings on the UI thread, whatever the
		 * result.
		 */
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			return fetchBuildings((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result from the service reaches showBuildings and takes the failure branch.
			showBuildings((List<LouDongInfo>) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(BuildingInfoActivity.this);
			loadingDialog.show();
		}

		protected void showBuildings(List<LouDongInfo> buildingList) {
			loadingDialog.dismiss();
			loadingDialog = null;
			// On failure only a toast is shown; no markers are drawn and HouseDetailTask never
			// starts.
			if (buildingList == null) {
				Toast.makeText(BuildingInfoActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				List<LouDongInfo> removedDuplicateList = new ArrayList<LouDongInfo>();
				removedDuplicateList.addAll(buildingList);
				// The contents are replaced in place, so louDongList stays the same list object
				// created in initViews.
				louDongList.clear();
				louDongList.addAll(removedDuplicateList);	
				
				// Markers are drawn before the detail request starts; the request uses
				// selectedBuildingId from the intent, not any marker state.
				prepareBuildings();
				HouseDetailTask task = new HouseDetailTask();
				task.execute(new String[]{selectedBuildingId});
			}
		}

		protected List<LouDongInfo> fetchBuildings(String... projectId) {
			return HouseMarketService.getLouDongList(projectId[0]);		
		}
	}
	 /**
     *把楼的位置和id取出存到buildingList中,去楼盘id循环取出每栋楼
     */   
    public void prepareBuildings() {
    	// All three lists are rebuilt on each call, so calling again does not keep entries from an
    	// earlier run.
    	buildingList = new ArrayList<BuildingInfo>();
    	displayedBuildings = new ArrayList<BuildingInfo>();
    	markedLouDongs = new ArrayList<LouDongInfo>();
    	for (int i = 0; i < louDongList.size(); i++) {
    		BuildingInfo buildingInfo = new BuildingInfo();
    		String position = louDongList.get(i).getPosition();//楼的地址坐标
    		// Only positions containing a comma become markers, so skipped entries make
    		// buildingList shorter than louDongList; markedLouDongs keeps the matching source
    		// rows. Example: "120.5,80" gives x=120.5, y=80; a non-numeric part throws
    		// NumberFormatException.
    		if(position != null && !"".equals(position) && position.contains(",")) {
	    		String[] location = position.split("\\,");
	    		double x = Double.parseDouble(location[0]);
	    		double y = Double.parseDouble(location[1]);
	    		buildingInfo.setBno(louDongList.get(i).getSubject());//楼名
	    		buildingInfo.setId(louDongList.get(i).getId().toString());//楼id
	    		// Coordinates are stored back as strings of the parsed doubles, so "80" becomes
	    		// "80.0".
	    		buildingInfo.setX(x+"");
	    		buildingInfo.setY(y+"");
	    		buildingList.add(buildingInfo);//把取出的楼名和id存到buildingList中
	    		markedLouDongs.add(louDongList.get(i));
    		}
    	}    	
    	drawBuildingMarkers();
    }
    
    public void initViews() {
    	verticalScroll = (CustomScrollView)findViewById(R.id.scrollView);
		horizontalScroll = (ScrollView) findViewById(R.id.id_horizontalScrollView);
		unitContainer = (LinearLayout)findViewById(R.id.buildingLocation);//单位存放处
		buildingNoView = (TextView)findViewById(R.id.txtBuildingNO);//楼号
		startTimeView = (TextView)findViewById(R.id.txtStartTime);//开盘时间
		liveTimeView = (TextView)findViewById(R.id.txtLiveTime);//入住时间
		unitCountView = (TextView)findViewById(R.id.txtUnit);//单元数
		cellCountView = (TextView)findViewById(R.id.txtCell);//各单元最高层数
		totalView = (TextView)findViewById(R.id.txtTotal);//总户数
		photoView = (ImageView)findViewById(R.id.img);//楼盘图片
		
		String imageUrl = "http://www.estate.example"+photoPath;
		// Falls back to no_image on failure, caches in memory and on disc, decodes as RGB_565 and
		// does not scale the image.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.no_image)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.NONE)
        .build();
		ImageLoader.getInstance().displayImage(imageUrl, photoView, options, new ImageLoadListener2(this));
		
		// 添加触碰响应
		horizontalScroll.setOnTouchListener(new BuildingInfoTouchListener(this));
		
		//实例化
		childList = new ArrayList<HouseMarketDetailChildlistInfo>();
		louDongList = new ArrayList<LouDongInfo>();
		detailList = new ArrayList<HouseMarketDetaillistInfo>();
		marketDetails = new ArrayList<HouseMarketDetailInfo>();
		currentUnit = new UnitInfo();
    }
    
    /**
	 * 显示楼图标
	 */
	public void drawBuildingMarkers() {
		// Refills the copy of the marker list from buildingList each time markers are drawn.
		displayedBuildings.clear();
		displayedBuildings.addAll(buildingList);
		locationContainer = (RelativeLayout)findViewById(R.id.rl);				
		for (int i = 0; i < buildingList.size(); i++) {
			BuildingInfo buildingInfo = buildingList.get(i);
			LinearLayout container = new LinearLayout(this);
			// The marker's view id equals its index in buildingList and markedLouDongs.
			container.setId(i);
			container.setClickable(true);
			container.setEnabled(true);
			LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			double X = Double.parseDouble(buildingInfo.getX());
			double Y = Double.parseDouble(buildingInfo.getY());
			
			//设置楼的marker上半截楼号数据
			LinearLayout buildingLayout = new LinearLayout(this);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			container.addView(buildingLayout, layoutParams);
			if(buildingInfo.isSelected()) {
				buildingLayout.setBackgroundResource(R.drawable.hong);
			} else {
				buildingLayout.setBackgroundResource(R.drawable.huang);
			}
			final TextView buildingNoTextView = new TextView(this);
			buildingNoTextView.setText(buildingList.get(i).getBno());//设置楼名
			buildingNoTextView.setTextSize(10.0f);
			buildingNoTextView.setTextColor(Color.WHITE);
			// This check runs after the isSelected one and decides the final background: hong only
			// when the id matches selectedBuildingId.
			if (buildingList.get(i).getId().equals(selectedBuildingId)){
				buildingLayout.setBackgroundResource(R.drawable.hong);
			} else {
				buildingLayout.setBackgroundResource(R.drawable.huang);
			}
			LayoutParams textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textViewLp.setMargins(10, 5, 10, 5);
			buildingLayout.addView(buildingNoTextView, textViewLp);
			
			//设置楼的markr下半截销售状态数据
			LinearLayout buildingStatusLayout = new LinearLayout(this);
			buildingStatusLayout.setBackgroundResource(R.color.white);
			container.addView(buildingStatusLayout, layoutParams);
			TextView buildingStatusTextView = new TextView(this);
			// Only the value "2" shows 在售; every other value shows 售完.
			if (markedLouDongs.get(i).getXszt1().equals("2")) {
				buildingStatusTextView.setText("在售");
			} else {
				buildingStatusTextView.setText("售完");
			}
			buildingStatusTextView.setTextSize(10.0f);
			buildingStatusTextView.setBackgroundResource(R.color.white);
			buildingStatusTextView.setTextColor(0xFF333333);
			buildingStatusLayout.addView(buildingStatusTextView, textViewLp);
			
			//定位要开始在界面中显示楼的marker
			containerParams.leftMargin = (int) (X * density);
			containerParams.topMargin = (int) (Y * density);
			locationContainer.addView(container, containerParams);
			
			//调整marker位置
			container.post(new MarkerPositionRunnable(this, container, X, Y));//准确定位单个楼的marker位置
			
			//楼的marker的点击监听
			container.setOnClickListener(new BuildingClickListener(this, container));
		}
	}
	
	/**
	 * 画楼中各个单元
	 */
	public void drawUnits() {
		// Works in two passes over childList: the first finds the tallest column and total natural
		// width, the second builds the views. An empty childList draws nothing.
		unitContainer.removeAllViews();
		int unitWidth = 0;
		int floorHeight = 0;//楼层的高度
		int margins = 5;//边距（px）
		int cellCount = 0;//每层户数
		// Example: a 1080 px wide display at density 3 gives 1080 - 120 = 960 px.
		int availableWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() - 40*density);//去边距40后的手机宽度
		cellSize = (int) (28*density);//每层户数格子大小
		containerHeight = 0;//单元容器的高度
		contentWidth = 0;//单元容器的宽度
		
		//算出单元的层数和户数后，得到单元容器的高度
		for (int i=0; i<childList.size(); i++) {
			currentUnit = childList.get(i).getUnitlist();//得到单个单位详情信息
			floorHeight = Integer.parseInt(currentUnit.getFloor());//该单位总层数
			String cellStr = currentUnit.getTihu();//梯户数
			// The text after the first '|' with 户 removed must parse as an integer: "2梯|4户" gives
			// 4; text without '|' throws ArrayIndexOutOfBoundsException.
			String[] cellCountStr = cellStr.split("\\|");
			cellCount = Integer.parseInt(cellCountStr[1].replace("户", ""));//该单位每层户数
			// A non-empty, non-"0" rukou1 multiplies the per-floor count: 4 with rukou1 "2" gives
			// 8.
			if (currentUnit.getRukou1() != null && !"".equals(currentUnit.getRukou1()) && !currentUnit.getRukou1().equals("0")) {
				cellCount = cellCount * Integer.parseInt(currentUnit.getRukou1());
			}
			
			// One extra row is counted for the header, minus 10 px per row, plus 30. Example: 10
			// floors with cellSize 84 gives 11*84 - 110 + 30 = 844.
			int m = (floorHeight + 1) * cellSize - 10*(floorHeight + 1) + 30; //单元容器高度计算
			if(containerHeight < m) {
				containerHeight = m;
			}
			
			// Natural width is cells plus cellCount+1 gaps of 5*density. Example: 4 cells,
			// cellSize 84, density 3 gives 336 + 5*15 = 411.
			contentWidth = contentWidth + (int) (cellSize * cellCount + (cellCount + 1) * (margins * density));//单元容器宽度计算
			
		}		
		ViewGroup.LayoutParams conParams = unitContainer.getLayoutParams();
		conParams.height = containerHeight;
		unitContainer.setLayoutParams(conParams);
		
		for (int i=0; i<childList.size(); i++) {
			currentUnit = childList.get(i).getUnitlist();//得到单个单位详情信息
			floorHeight = Integer.parseInt(currentUnit.getFloor());//该单位总层数
			// Recomputes the same count as the first pass, after trimming the tihu text.
			cellCount = Integer.parseInt(currentUnit.getTihu().trim().split("\\|")[1].replace("户", ""));//该单位每层户数
			if (currentUnit.getRukou1() != null && !"".equals(currentUnit.getRukou1()) && !currentUnit.getRukou1().equals("0")) {
				cellCount = cellCount * Integer.parseInt(currentUnit.getRukou1());
			}
			
			//得到单位的宽度
			if(contentWidth < availableWidth) {
				unitWidth = availableWidth/childList.size();
			} else {
				unitWidth = (int) (cellSize * cellCount + (cellCount + 1) * (margins * density));
			}
			
			//单位的宽度和高度
			RelativeLayout unitLayout = new RelativeLayout(this);
			LayoutParams unitContainerLp = new LayoutParams(unitWidth, containerHeight);
			unitContainer.addView(unitLayout, unitContainerLp);
			
			//单元信息（单元号，梯户）
			LinearLayout detailUnitLayout = new LinearLayout(this);
			LayoutParams unitDetailLp = new LayoutParams(unitWidth, LayoutParams.WRAP_CONTENT);//信息容器大小
			unitDetailLp.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);//顶端对齐
			unitLayout.addView(detailUnitLayout, unitDetailLp);
			detailUnitLayout.setOrientation(LinearLayout.VERTICAL);
			// Id i+100 lets addFloorRows place the first floor row below this header.
			detailUnitLayout.setId(i+100);
			
			//显示单元号文字
			LinearLayout.LayoutParams unitLpMid = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			unitLpMid.gravity = Gravity.CENTER;
			unitLpMid.topMargin = 5;
			unitLpMid.bottomMargin = 2;
			TextView textView2 = new TextView(this);
			textView2.setText(currentUnit.getSubject()+"单元");
			textView2.setWidth(unitWidth);
			textView2.setTextSize(12.0f);
			textView2.setTextColor(0xFF999999);
			textView2.setGravity(Gravity.CENTER_HORIZONTAL);
			detailUnitLayout.addView(textView2, unitLpMid);
			
			//显示梯户数
			LinearLayout.LayoutParams unitLp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			unitLp2.gravity = Gravity.CENTER;
			unitLp2.bottomMargin = 5;
			TextView textView3 = new TextView(this);
			textView3.setText("("+currentUnit.getTihu()+")");
			textView3.setWidth(unitWidth);
			textView3.setTextSize(12.0f);
			textView3.setTextColor(0xFF999999);
			textView3.setGravity(Gravity.CENTER_HORIZONTAL);
			detailUnitLayout.addView(textView3, unitLp2);
			
			//画各单位之间的分隔线
			if(i!=(childList.size()-1)){				
				LinearLayout dLayout = new LinearLayout(this);
				dLayout.setBackgroundResource(R.color.line);
				RelativeLayout.LayoutParams dLp = new RelativeLayout.LayoutParams(1, containerHeight);
				unitContainer.addView(dLayout,dLp);
			}
			
			//画楼从第几层到第几层
			addFloorRows(cellCount, unitLayout, detailUnitLayout, unitWidth, i+100, floorHeight, i);
		}
	}
	 /**
     * 显示每一层
     *
     * @param cellCount 每层格子数
     * @param unitContainer 单元容器
     * @param unitDetailContainer 单元信息
     * @param unitWidth 容器宽度
     * @param layout1Id 单元信息的id
     * @param floorHeight 层数
     * @param unitId 单元在列表中的位置
     */
	public void addFloorRows(int cellCount, RelativeLayout unitContainer, LinearLayout unitDetailContainer, int unitWidth, int layout1Id, int floorHeight, int unitId) {
		LinearLayout floorContainer;
		// Rows go top to bottom: row i is placed below id 200+i, the previous row's id, and gets
		// floor index floorHeight-(i+1), so with 10 floors the top row is index 9. Ids repeat
		// across units, but each RelativeLayout resolves them among its own children.
		for (int i = 0; i < floorHeight; i++) {
			
			// 层
			floorContainer = new LinearLayout(this);
			LayoutParams floorLayoutParams = new LayoutParams(unitWidth, LayoutParams.WRAP_CONTENT);
			floorContainer.setId(201 + i);
			if(i == 0) {
				floorLayoutParams.addRule(RelativeLayout.BELOW, layout1Id);
			} else {
				floorLayoutParams.addRule(RelativeLayout.BELOW, 200 + i);
			}
			unitContainer.addView(floorContainer, floorLayoutParams);
			
			addRoomCells(cellCount, unitWidth, floorContainer, floorHeight-(i+1), unitId);
		}
	}
	
	/**
	 * 显示每一层中的格子
	 * 
	 * @param cellCount 每层格子数
	 * @param unitWidth 容器宽度
	 * @param floorContainer 层
	 * @param floorNO 层数
	 * @param position 单元在列表中的位置
	 */
	public void addRoomCells(int cellCount, int unitWidth, final LinearLayout floorContainer, int floorNO, int position) {
		int leftMargins = 0;
		if(cellCount>0) {
			// Spare width is split into cellCount+1 equal gaps: (480 - 4*84)/5 = 28. The outer
			// cells get a full gap on the outside, and inner sides get half gaps, so neighbours
			// add up to one gap.
			leftMargins = (unitWidth-cellSize*cellCount)/(cellCount+1);
		}
		
		// 格子
		LinearLayout.LayoutParams params;
		for (int i = 0; i < cellCount; i++) {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			if(i==0) {
				params.leftMargin = leftMargins;
			} else {
				params.leftMargin = leftMargins/2;
			}
			params.bottomMargin = 5;
			if(i==(cellCount-1)) {
				params.rightMargin = leftMargins;
			} else {
				params.rightMargin = leftMargins/2;
			}
			TextView room = new TextView(this);
			String cellNo = String.valueOf(floorNO+1);//cellNo为楼层号
			
			// Room numbers are floor + "0" + (cellCount-i), so floor 10 with 4 cells reads 1004,
			// 1003, 1002, 1001 from left to right.
			String roomno = cellNo+"0"+(cellCount-i);
			room.setText(roomno);
			room.setHeight(cellSize-15);
			room.setWidth(cellSize);
			room.setTextSize(11.0f);
			room.setTextColor(Color.WHITE);
			// Each cell starts as bg_tv2 and disabled, and changes only if a RoomInfo with the
			// same room number is found.
			room.setBackgroundResource(R.drawable.bg_tv2);
			room.setClickable(false);
			room.setEnabled(false);
			room.setGravity(Gravity.CENTER);
			floorContainer.addView(room, params);
		 
			
			//下为算单个格中的信息
			List<RoomInfo> roomlist = childList.get(position).getRoomlist();
			for(int j = 0;j<roomlist.size();j++){
				RoomInfo roomInfo = roomlist.get(j);
				if(roomno.equals(roomInfo.getRoomno())){
					// Status "38" and "49" each enable the cell with their own background and set
					// the view id to the parsed room id; a non-numeric id throws
					// NumberFormatException.
					if(roomInfo.getXszt().equals("38")) {
						room.setBackgroundResource(R.drawable.bg_tv1);
						room.setClickable(true);
						room.setEnabled(true);
						room.setId(Integer.parseInt(roomInfo.getId()));
					}else if(roomInfo.getXszt().equals("49")) {
						room.setBackgroundResource(R.drawable.bg_tv3);
						room.setClickable(true);
						room.setEnabled(true);
						room.setId(Integer.parseInt(roomInfo.getId()));
					}else {
						room.setBackgroundResource(R.drawable.bg_tv2);
						room.setClickable(false);
						room.setEnabled(false);
					}
				}

			}
			// Every cell gets the listener, but cells left disabled do not deliver clicks from
			// touch.
			room.setOnClickListener(new BuildingInfoClickListener(this, room));
		}
	}
	
	/**
	 * 获取楼盘详情
	 */
	class HouseDetailTask extends AsyncTask {
		/**
		 * Shown in onPreExecute and dismissed in showDetails, as in BuildingListTask.
		 */
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			return fetchDetails((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showDetails((List<HouseMarketDetailInfo>) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(BuildingInfoActivity.this);
			loadingDialog.show();
		}

		protected void showDetails(List<HouseMarketDetailInfo> detailsList) {
			loadingDialog.dismiss();
			loadingDialog = null;
			// A null result only shows a toast, and the previous summary and grid stay as they
			// were.
			if (detailsList == null) {
				Toast.makeText(BuildingInfoActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				List<HouseMarketDetailInfo> removedDuplicateList = new ArrayList<HouseMarketDetailInfo>();
				removedDuplicateList.addAll(detailsList);
				marketDetails.clear();
				List processedList = CommonUtils.removeDuplicates(removedDuplicateList);
				marketDetails.addAll(processedList);
				// An empty result leaves the views unchanged.
				if (marketDetails.isEmpty()) {
					return;
				}
				
				// Only the first detail entry and its first list item feed the summary.
				detailList = marketDetails.get(0).getList();//detailList取出详情的list                                
				if(detailList.size()!=0){
					detail = detailList.get(0);//detail详情取出list的第一个
					childList = marketDetails.get(0).getChildlist();//childList取出楼里面的单元详情list
					
					// 显示楼信息
					if(!TextUtils.isEmpty(detail.getSubject())) {
						buildingNoView.setText(detail.getSubject());
					}
					if(!TextUtils.isEmpty(detail.getKpsj())) {
						startTimeView.setText(detail.getKpsj());
					}
					if(!TextUtils.isEmpty(detail.getJfsj())) {
						liveTimeView.setText(detail.getJfsj());
					}
					if(!TextUtils.isEmpty(detail.getUnitnum1())) {
						unitCountView.setText(detail.getUnitnum1()+"个单元");
					}
					if(!TextUtils.isEmpty(detail.getHushunum())) {
						totalView.setText(detail.getHushunum()+"户");
					}				
					// The floor count comes from the first unit only. drawUnits runs only if the
					// first unit's tihu text is non-empty, yet it parses every unit's tihu.
					if(childList.size()>0) {
						if(!TextUtils.isEmpty(childList.get(0).getUnitlist().getFloor())) {
							cellCountView.setText(childList.get(0).getUnitlist().getFloor()+"层");
						}
						if(!TextUtils.isEmpty(childList.get(0).getUnitlist().getTihu())) {
							drawUnits();
						}
					}
				}				
			}
		}

		/**
		 * Called with selectedBuildingId from execute; a null return means the fetch failed.
		 */
		protected List<HouseMarketDetailInfo> fetchDetails(String... buildingId) {
			return HouseMarketService.getLuInfoList(buildingId[0]);		
		}
	}
	
}
