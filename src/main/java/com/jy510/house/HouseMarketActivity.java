/*
 * Shows a paged, filterable list of house listings for one project, optionally narrowed to a
 * layout or building type. onCreate reads every search criterion from the launch Intent and
 * replaces empty values with the "any" markers ("-1" or "0"). It then builds the views and filter
 * popups and starts the first load. Each tag deletion or return from the custom search screen
 * resets pageIndex to 0 and calls loadHouses, whose HouseMarketTask queries HouseMarketService off
 * the main thread and merges the page into houseList. The criteria fields are the shared state:
 * the popups, the removable tags in deleteButtonView and the query all read or write them.
 */
package com.jy510.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.HouseMarketAdapter;
import com.jy510.adapter.PersonCustomDao;
import com.jy510.entity.HouseMarketInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.popwindow.ArrayPopWindow;
import com.jy510.popwindow.PriceRangePopWindow;
import com.jy510.service.HouseMarketService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.view.DeleteButtonItem;
import com.jy510.view.DeleteButtonView;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class HouseMarketActivity extends BaseActivity{

	/**
	 * Database helper that is opened in onCreate and closed in onDestroy; it is also handed to the
	 * adapter, so it lives for the activity's whole lifetime.
	 */
	PersonCustomDao listHelper;	
	
	XListView listView;
	private HouseMarketAdapter houseAdapter;
	private List<HouseMarketInfo> houseList;
	private TextView titleText;
	private TextView countText;
	
	/** 搜索楼盘列表开始 **/
	private String projectName = "";
	private String areaValue = "0";
	private String layoutDetail = "";	
	private String newLpId = "";
	private String houseLayoutId = "";
	private String buildingType = "";
	/**
	 * Price and area bounds use "-1" for an open end; updatePriceFilter and updateAreaFilter test
	 * for it when building labels, so "-1" never appears in the label text.
	 */
	String priceMin = "-1";
	String priceMax = "-1";
	String spaceMin = "0";
	String spaceMax = "0";
	private String saleType = "-1";
	private String toward = "-1";
	private String feature = "-1";
	private String propertyType = "-1";
	/**
	 * floorIndex is an index into levelNames and into the floor popup's rows; "0" means no floor
	 * filter, so no floor tag is added.
	 */
	String floorIndex = "0";
	String sortType = "0";
	private String elevator = "-1";
	private String window = "-1";
	private String balcony = "-1";
	private String terrace = "-1";
	private String garden = "-1";
	private String location = "-1";
	private String decorationLevel = "-1";
	private String shape = "-1";
	private String layoutFilter = "-1";
	private String deliveryTime = "0";
	/**
	 * pageIndex 0 marks a fresh search: the task shows a loading dialog and replaces houseList
	 * instead of appending to it.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	private int totalCount = 0;

	/**
	 * Set while a pull-to-refresh or load-more is in flight; showResult clears whichever one is
	 * set and stops the matching list animation.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean noMoreData = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_market);
        
    	deleteButtonView = (DeleteButtonView)findViewById(R.id.deletebuttonview);
    	deleteButtonView.setOnDeleteListener(new DeleteClickListener());   
    	
    	listHelper = new PersonCustomDao(this);
        listHelper.open();		
		
		// These first six criteria are used as received; the ones after them fall back to their
		// "any" marker when missing, so later string comparisons and parseInt calls get a value.
		projectName = this.getIntent().getStringExtra("lpmc");
		newLpId = this.getIntent().getStringExtra("newlpid");
		houseLayoutId = this.getIntent().getStringExtra("hxid");
		buildingType = this.getIntent().getStringExtra("lplx");
		areaValue = this.getIntent().getStringExtra("dymj");
		layoutDetail = this.getIntent().getStringExtra("hxtd");
		priceMin = this.getIntent().getStringExtra("pricesMin");
		if(TextUtils.isEmpty(priceMin))
		{
			priceMin = "-1";
		}
		priceMax = this.getIntent().getStringExtra("pricesMax");
		if(TextUtils.isEmpty(priceMax))
		{
			priceMax = "-1";
		}
		spaceMin = this.getIntent().getStringExtra("spaceMin");
		if(TextUtils.isEmpty(spaceMin))
		{
			spaceMin = "-1";
		}
		spaceMax = this.getIntent().getStringExtra("spaceMax");
		if(TextUtils.isEmpty(spaceMax))
		{
			spaceMax = "-1";
		}
		saleType = this.getIntent().getStringExtra("fyxt");
		if(TextUtils.isEmpty(saleType))
		{
			saleType = "-1";
		}
		toward = this.getIntent().getStringExtra("toward");
		if(TextUtils.isEmpty(toward))
		{
			toward = "-1";
		}
		feature = this.getIntent().getStringExtra("tese");
		if(TextUtils.isEmpty(feature))
		{
			feature = "-1";
		}
		propertyType = this.getIntent().getStringExtra("wuyetype");
		if(TextUtils.isEmpty(propertyType))
		{
			propertyType = "-1";
		}

		// levelNames has to be filled before initViews runs, because updateTitle indexes it with
		// floorIndex to label an active floor filter.
		this.levelNames = FilterOptions.getFloorRanges();
		floorIndex = this.getIntent().getStringExtra("szlc");
		if(TextUtils.isEmpty(floorIndex))
		{
			floorIndex = "0";
		}
		sortType = this.getIntent().getStringExtra("sort");
		if(TextUtils.isEmpty(sortType))
		{
			sortType = "0";
		}
		deliveryTime = this.getIntent().getStringExtra("jfsj");
		if(TextUtils.isEmpty(deliveryTime))
		{
			deliveryTime = "0";
		}		
		elevator = this.getIntent().getStringExtra("dianti");
		if(TextUtils.isEmpty(elevator))
		{
			elevator = "-1";
		}
		window = this.getIntent().getStringExtra("chuanghu");
		if(TextUtils.isEmpty(window))
		{
			window = "-1";
		}
		balcony = this.getIntent().getStringExtra("yangtai");
		if(TextUtils.isEmpty(balcony))
		{
			balcony = "-1";
		}
		terrace = this.getIntent().getStringExtra("lutai");
		if(TextUtils.isEmpty(terrace))
		{
			terrace = "-1";
		}
		garden = this.getIntent().getStringExtra("huayuan");
		if(TextUtils.isEmpty(garden))
		{
			garden = "-1";
		}
		location = this.getIntent().getStringExtra("weizhi");
		if(TextUtils.isEmpty(location))
		{
			location = "-1";
		}
		decorationLevel = this.getIntent().getStringExtra("zxcd");
		if(TextUtils.isEmpty(decorationLevel))
		{
			decorationLevel = "-1";
		}
		shape = this.getIntent().getStringExtra("xingtai");
		if(TextUtils.isEmpty(shape))
		{
			shape = "-1";
		}
		layoutFilter = this.getIntent().getStringExtra("housetype");
		if(TextUtils.isEmpty(layoutFilter))
		{
			layoutFilter = "-1";
		}
		
		// initViews must come first: it finds the label TextViews that initPopups writes when it
		// restores the price and area selections from the criteria.
		initViews();
		initPopups();
		
		loadHouses();
    }
    
	private void initViews() {

		titleText = (TextView)findViewById(R.id.tvTitle);
		priceLayout = (RelativeLayout)findViewById(R.id.lay_price);
		spaceLayout = (RelativeLayout)findViewById(R.id.lay_space);
		moreLayout = (RelativeLayout)findViewById(R.id.lay_more);
		levelLayout = (RelativeLayout)findViewById(R.id.lay_level);
		levelText = (TextView)findViewById(R.id.tv_level);
		priceText = (TextView)findViewById(R.id.tv_price);
		areaText = (TextView)findViewById(R.id.tv_space);
		moreText = (TextView)findViewById(R.id.tv_more);		
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		countText = (TextView)findViewById(R.id.wacount_text);

		FilterClickListener filterListener = new FilterClickListener();
		priceLayout.setOnClickListener(filterListener);
		spaceLayout.setOnClickListener(filterListener);
		moreLayout.setOnClickListener(filterListener);
		levelLayout.setOnClickListener(filterListener);
		
        // The adapter keeps a reference to houseList itself, so showResult only changes that list
        // and then notifies the adapter.
        listView = (XListView)findViewById(R.id.xListView);
            
        houseList = new ArrayList<HouseMarketInfo>();
        houseAdapter = new HouseMarketAdapter(this, houseList, listHelper);
        listView.setAdapter(houseAdapter);
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setNoMoreData(false);
        listView.setPullRefreshEnable(true);
        listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new HouseMarketListListener(this));
		updateTitle();
	}

	/**
	 * Builds the title from houseLayoutId. "-1" shows just the project name, and "no" appends a
	 * category chosen by buildingType (1, 2 or anything else). Any other id appends areaValue in ㎡
	 * plus the layout detail or category. Whenever houseLayoutId isn't "-1", the area filter bar
	 * is hidden.
	 */
	private void updateTitle(){
		String temp = "";

		if (houseLayoutId.equals("-1")) {
			temp = projectName;
		}else 
		{
			spaceLayout.setVisibility(View.GONE);
			if(houseLayoutId.equals("no"))
			{
				if (buildingType.equals("1")) {
					// 非标准
					temp = projectName + " 非标准层 ";
				} else if (buildingType.equals("2")) {
					// 商铺
					temp = projectName + " 商铺 ";
				} else {
					// 办公
					temp = projectName + " 办公";
				}
			}else
			{
				if (buildingType.equals("1")) {
					if (layoutDetail != null && !layoutDetail.equals("")) {
						temp = projectName + " " + areaValue + "㎡"
								+ "(" + layoutDetail + ")";
					} else {
						temp = projectName + " " + areaValue + "㎡户型";
					}
				} else if (buildingType.equals("2")) {
					temp = projectName + " " + areaValue + "㎡(商铺)";
				} else {
					temp = projectName + " " + areaValue + "㎡(办公)";
				}
			}			
		}

		titleText.setText(temp);
		countText.setText("共0套房源");

		// A non-zero floorIndex from the Intent is shown on the floor label and as a removable tag
		// of type 3, the type DeleteClickListener uses to clear the floor filter.
		if (!floorIndex.equals("0")) {
			String str = this.levelNames[Integer.parseInt(floorIndex)];
			levelText.setText(str);
			levelText.setTextColor(Color.parseColor("#ff19acca"));
			levelTag = deleteButtonView.addButton(str, 3);
		}
	}
	
	ArrayPopWindow levelPopup;
	ArrayPopWindow morePopup;
	PriceRangePopWindow spacePopup;
	PriceRangePopWindow pricePopup;
    private String[] levelNames;

	private RelativeLayout levelLayout;
	private RelativeLayout moreLayout;
	private RelativeLayout spaceLayout;
	private RelativeLayout priceLayout;
	LinearLayout loadMoreLayout;
	
	TextView levelText;
	TextView moreText;
	TextView areaText;
	TextView priceText;
	
	DeleteButtonView deleteButtonView;
	
	DeleteButtonItem levelTag;
	DeleteButtonItem moreTag;
	DeleteButtonItem areaTag;
	DeleteButtonItem priceTag;

	/**
	 * 标题栏的"其他要求"：打开标签筛选页，带上当前的标签条件和名称
	 */
	@Override
	public void onClick(View v) {
		// Request code 2 is the one onActivityResult checks for.
		if (v.getId() == R.id.txtCustom) {
			Intent i = new Intent(this, PersonalCustomSearchActivity.class);
			i.putExtras(getIntent());
			startActivityForResult(i, 2);
		}
	}

	/**
	 * 标签筛选页返回：换上所选的标签条件（名称留在启动 Intent 里供下次打开），从第一页重新加载
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// Only the nine criteria read below change; others such as feature, shape or
			// floorIndex keep their values, and a cleared tag becomes "-1" through orNone.
			getIntent().putExtras(data);
			elevator = orNone(data.getStringExtra("dianti"));
			window = orNone(data.getStringExtra("chuanghu"));
			balcony = orNone(data.getStringExtra("yangtai"));
			terrace = orNone(data.getStringExtra("lutai"));
			garden = orNone(data.getStringExtra("huayuan"));
			location = orNone(data.getStringExtra("weizhi"));
			toward = orNone(data.getStringExtra("toward"));
			decorationLevel = orNone(data.getStringExtra("zxcd"));
			saleType = orNone(data.getStringExtra("fyxt"));
			pageIndex = 0;
			loadHouses();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps null or empty to the "any" marker "-1", so a cleared tag is sent to the search as "any"
	 * rather than as an empty string.
	 */
	private static String orNone(String value) {
		return TextUtils.isEmpty(value) ? "-1" : value;
	}

	@Override
	protected void onDestroy() {
		listHelper.close();
		super.onDestroy();
	}
	
	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(HouseMarketActivity.this, HouseMarketDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Positions are shifted by one for the header row the list places before the data, the
			// same header showResult scrolls past; the detail screen receives both ids of the
			// tapped listing.
			intent.putExtra("lpsandid", houseList.get(position - 1).getLpsandid());
			intent.putExtra("id", houseList.get(position - 1).getId());
			startActivity(intent);
		}
	}
	
	class FilterClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Each filter bar toggles its own popup and drops it just below the bar that was
			// tapped; a second tap on the same bar closes it.
			switch (v.getId()) {
				case R.id.lay_price:{
					if(pricePopup.isShowing()){
						pricePopup.dismiss();
					}
					else{
						pricePopup.showAsDropDown(priceLayout);
					}
					
				}
				break;
				case R.id.lay_space:{
					if(spacePopup.isShowing()){
						spacePopup.dismiss();
					}
					else{
						spacePopup.showAsDropDown(spaceLayout);
					}
				}
				break;
				case R.id.lay_level:{
					if(levelPopup.isShowing()){
						levelPopup.dismiss();
					}
					else{
						levelPopup.showAsDropDown(levelLayout);
					}
				}
				break;
				case R.id.lay_more:{
					if(morePopup.isShowing()){
						morePopup.dismiss();
					}
					else{
						morePopup.showAsDropDown(moreLayout);
					}
				}
				break;
			}
			
		}
	}

	class DeleteClickListener implements DeleteButtonView.OnDeleteListener {


		/**
		 * type is the number each tag was added with: 1 price, 2 area, 3 floor, 4 sort. Each case
		 * resets that criterion to its "any" value and drops the tag if one is shown. It also
		 * returns the popup to index 0 and restores the label's default text and grey colour.
		 */
		@Override
		public void onClick(int type) {
			switch(type)
			{
			case 1:
			{
				priceMax = "-1";
				priceMin = "-1";				
				if(priceTag != null)
				{
					deleteButtonView.removeButton(priceTag);
					priceTag = null;
				}		
				pricePopup.setSelectedIndex(0);
				pricePopup.setRangeText("", "");
				priceText.setText("价格");
				priceText.setTextColor(Color.parseColor("#ff333333"));
				
			}
			break;
			case 2:
			{
				spaceMin = "-1";
				spaceMax = "-1";				
				if(areaTag != null)
				{
					deleteButtonView.removeButton(areaTag);
					areaTag = null;
				}
				spacePopup.setSelectedIndex(0);
				spacePopup.setRangeText("", "");
				areaText.setText("面积");
				areaText.setTextColor(Color.parseColor("#ff333333"));
			}
				break;
			case 3:
			{
				floorIndex = "0";
				if(levelTag != null)
				{
					deleteButtonView.removeButton(levelTag);
					levelTag = null;
				}
				levelPopup.setSelectedIndex(0);
				levelText.setText("楼层");
				levelText.setTextColor(Color.parseColor("#ff333333"));
			}
				break;
			case 4:
			{
				sortType = "0";
				morePopup.setSelectedIndex(0);
				if(moreTag != null)
				{
					deleteButtonView.removeButton(moreTag);
					moreTag = null;
				}
				moreText.setText("排序");
				moreText.setTextColor(Color.parseColor("#ff333333"));
			}
				break;
			}

			// Whichever tag was removed, the search restarts from the first page so the list is
			// replaced rather than appended to.
			pageIndex = 0;
			loadHouses();
		}

	}


	
	/**
	 * Runs after initViews; updatePriceFilter and updateAreaFilter then bring each range popup's
	 * selection, label and tag in line with the criteria from the Intent.
	 */
	private void initPopups()
	{
		pricePopup = new PriceRangePopWindow(this, FilterOptions.getTotalPriceRanges(), 1);
		pricePopup.setCallback(new PriceFilterListener(this));
		updatePriceFilter(priceMin, priceMax);
		
		spacePopup = new PriceRangePopWindow(this, FilterOptions.getSmallAreaRanges(), 3);
		spacePopup.setCallback(new AreaFilterListener(this));
		updateAreaFilter(spaceMin, spaceMax);
		

		levelPopup = new ArrayPopWindow(this, FilterOptions.getFloorRanges());
		levelPopup.setCallback(new FloorFilterListener(this));
		// floorIndex doubles as the popup's selected row, so "0" selects the first entry, the
		// no-filter state.
		levelPopup.setSelectedIndex(Integer.parseInt(floorIndex));
		
		morePopup = new ArrayPopWindow(this, FilterOptions.getSortOptions());
		morePopup.setCallback(new SortFilterListener(this));
	}

	/**
	 * The 25 arguments are positional: fetchHouses passes parmas[0] to parmas[24] to
	 * searchHouseMarketPage in this same order, so adding or moving a criterion means changing
	 * both places. pageIndex and pageSize go last, as strings.
	 */
	public void loadHouses(){
		new HouseMarketTask().execute(newLpId,houseLayoutId,buildingType,priceMin,priceMax,
				spaceMin,spaceMax,saleType,toward,feature,propertyType,floorIndex,sortType,
				elevator,window,balcony,terrace,garden,location,decorationLevel,shape,layoutFilter,
				deliveryTime , String.valueOf(pageIndex), String.valueOf(pageSize));
	}
	
	/**
	 * Runs one page query; the result is typed Object and cast back to PaginationMap in
	 * onPostExecute.
	 */
	class HouseMarketTask extends AsyncTask<String, Integer, Object> {
		
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... parmas) {
			return fetchHouses(parmas);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((PaginationMap<HouseMarketInfo>) result);
		}

		@Override
		protected void onPreExecute() {
			// Only a first-page load shows the blocking dialog; later pages load without it.
			if (pageIndex == 0) {
				loadingDialog = LoadingDialog.createDialog(HouseMarketActivity.this);
				loadingDialog.show();
			}
		}

		protected void showResult(PaginationMap<HouseMarketInfo> result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// If both flags were set, only refreshing is cleared here, because of the else-if.
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}

			// The extra load-more layout is hidden on every result, success or failure.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			if (result != null && result.getList() != null) {
				// A first page replaces the list and later scrolls to just below the header; later
				// pages are appended.
				if (pageIndex == 0) {
					houseList.clear();
				}
				houseList.addAll(result.getList());
				houseAdapter.notifyDataSetChanged();
				if (pageIndex == 0) {
					listView.setSelectionAfterHeaderView();
				}
				// getQuantity is the total match count. Example: with 45 matches and pageSize 20,
				// pages 0 and 1 leave 40 rows, so more can load; after page 2 the list holds 45,
				// so it is marked complete and further loading is turned off.
				totalCount = result.getQuantity();
				// every item of the result set is shown
				if (totalCount == houseList.size()) {
					listView.onAllLoaded();
					noMoreData = true;
					listView.setNoMoreData(true);
				} else {
					noMoreData = false;
					listView.setNoMoreData(false);
				}
				countText.setText("共" + totalCount + "套房源");
			} else {
				// On a null result or null list the current rows stay unchanged and only a toast
				// is shown.
				Toast.makeText(HouseMarketActivity.this, "数据获取失败，请重试！", Toast.LENGTH_LONG).show();
			}
		}

		protected PaginationMap<HouseMarketInfo> fetchHouses(String... parmas) {
			return HouseMarketService.searchHouseMarketPage(parmas[0],parmas[1],
					parmas[2],parmas[3],parmas[4],parmas[5],parmas[6],parmas[7],parmas[8],parmas[9],
					parmas[10],parmas[11],parmas[12],parmas[13],parmas[14],parmas[15],parmas[16],parmas[17],parmas[18],parmas[19],
					parmas[20],parmas[21], parmas[22], parmas[23]
					,parmas[24]);
			
		}
	}
	/**
	 * Turns a price range in 万 into the popup selection, label and tag, with "-1" as an open end.
	 * Preset ranges select their row: up to 50 is index 1, 50-80 through 200-300 are indices 2-7,
	 * and 300 and above is index 8. Any other range selects -1 and fills the custom range fields.
	 * Example: min 60, max 90 gives index -1, range text 60/90 and label "60-90万". With both ends
	 * open, index 0 is selected and no tag is added.
	 */
	private void updatePriceFilter(String min,String max){
		String temp = "";

		if(!max.equals("-1"))
		{
			if(!min.equals("-1"))
			{
				temp = min + "-" + max + "万";
				int maxTemp = Integer.parseInt(max);
				int minTemp = Integer.parseInt(min);
				if(maxTemp == 80 && minTemp == 50)
				{
					pricePopup.setSelectedIndex(2);
				}
				else if(maxTemp == 100 && minTemp == 80)
				{
					pricePopup.setSelectedIndex(3);
				}
				else if(maxTemp == 120 && minTemp == 100)
				{
					pricePopup.setSelectedIndex(4);
				}
				else if(maxTemp ==150 && minTemp == 120)
				{
					pricePopup.setSelectedIndex(5);
				}
				else if(maxTemp == 200 && minTemp == 150)
				{
					pricePopup.setSelectedIndex(6);
				}
				else if(maxTemp == 300 && minTemp == 200)
				{
					pricePopup.setSelectedIndex(7);
				}else
				{
					pricePopup.setSelectedIndex(-1);
					pricePopup.setRangeText(min, max);
				}
			}else
			{
				int maxTemp = Integer.parseInt(max);
				if(maxTemp == 50)
				{
					pricePopup.setSelectedIndex(1);
				}else
				{
					pricePopup.setSelectedIndex(-1);
					pricePopup.setRangeText("", max);
				}				
				temp = max + "万以下";
			}
		}else
		{

			int minTemp = Integer.parseInt(min);
			
			if(!min.equals("-1"))
			{
				temp = min + "万以上";
				if(minTemp == 300)
				{
					pricePopup.setSelectedIndex(8);
				}else
				{
					pricePopup.setSelectedIndex(-1);
					pricePopup.setRangeText(min, "");
				}				
			}else
			{
				pricePopup.setSelectedIndex(0);
			}
		}
		
		// An empty label means no price filter, so the label keeps its default text and no type 1
		// tag is added.
		if(!temp.equals(""))
		{
			priceText.setText(temp);
			priceText.setTextColor(Color.parseColor("#ff19acca"));			
			priceTag = deleteButtonView.addButton(temp, 1);
		}
	}	
	/**
	 * Same scheme as updatePriceFilter, for area in ㎡: up to 90 is index 1, 90-130 through 180-280
	 * are indices 2-5, and 300 and above is index 6. Example: min 144, max 180 selects index 4 and
	 * gives the label "144-180㎡".
	 */
	private void updateAreaFilter(String min,String max){
		String temp = "";

		if(!max.equals("-1"))
		{
			if(!min.equals("-1"))
			{
				temp = min + "-" + max + "㎡";
				int maxTemp = Integer.parseInt(max);
				int minTemp = Integer.parseInt(min);
				if(maxTemp == 130 && minTemp == 90)
				{
					spacePopup.setSelectedIndex(2);
				}
				else if(maxTemp == 144 && minTemp == 130)
				{
					spacePopup.setSelectedIndex(3);
				}
				else if(maxTemp == 180 && minTemp == 144)
				{
					spacePopup.setSelectedIndex(4);
				}
				else if(maxTemp == 280 && minTemp == 180)
				{
					spacePopup.setSelectedIndex(5);
				}else
				{
					spacePopup.setSelectedIndex(-1);
					spacePopup.setRangeText(min, max);
				}
			}else
			{
				int maxTemp = Integer.parseInt(max);
				if(maxTemp == 90)
				{
					spacePopup.setSelectedIndex(1);
				}else
				{
					spacePopup.setSelectedIndex(-1);
					spacePopup.setRangeText("", max);
				}				
				temp = max + "㎡以下";
			}
		}else
		{

			int minTemp = Integer.parseInt(min);
			
			if(!min.equals("-1"))
			{
				temp = min + "㎡以上";
				if(minTemp == 300)
				{
					spacePopup.setSelectedIndex(6);
				}else
				{
					spacePopup.setSelectedIndex(-1);
					spacePopup.setRangeText(min, "");
				}				
			}else
			{
				spacePopup.setSelectedIndex(0);
			}
		}
		
		// Area tags use type 2, the type DeleteClickListener clears for area.
		if(!temp.equals(""))
		{
			areaText.setText(temp);
			areaText.setTextColor(Color.parseColor("#ff19acca"));			
			areaTag = deleteButtonView.addButton(temp, 2);
		}
	}
}
