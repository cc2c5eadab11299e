/*
 * Shows a searchable, filterable list of property projects and keeps every active filter visible
 * as a removable chip. Filter values arrive as Intent extras and are stored in string fields, with
 * "-1" (or "0" for floor level and delivery) meaning unset. Each filter is mirrored in three
 * places: a dropdown popup, a highlighted label in the filter bar, and a chip in the
 * DeleteButtonView. Changing the search keyword or deleting a chip resets pageIndex to 0 and calls
 * loadHouses. loadHouses passes all filter fields to an AsyncTask, which queries
 * HouseMarketService, regroups each project's unit list, and then replaces or extends the
 * adapter's list. Chips carry integer tags: 0 keyword, 1 district, 2 price, 3 area, 4 usage, 5
 * floor, 6 delivery, 7 house type, 8 to 16 the "more" popup slots, and 100 the special feature.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.HouseMarketLpAdapter;
import com.jy510.adapter.PersonCustomDao;
import com.jy510.entity.FirstClassItem;
import com.jy510.entity.HouseMarketLpHxInfo;
import com.jy510.entity.HouseMarketLpInfo;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.popwindow.ArrayPopWindow;
import com.jy510.popwindow.MultiSelectPopWindow;
import com.jy510.popwindow.PriceRangePopWindow;
import com.jy510.popwindow.TwoLevelPopWindow;
import com.jy510.service.HouseMarketService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.view.DeleteButtonItem;
import com.jy510.view.DeleteButtonView;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class HouseMarketLpActivity extends BaseActivity implements ArrayPopWindow.OnArrayValueSelectedListener{

    //listview
  	XListView listView;
  	HouseMarketLpAdapter houseAdapter;	
    List<HouseMarketLpInfo> houses;
	private TextView countText;

    private TwoLevelPopWindow regionPopup;
	PriceRangePopWindow pricePopup;
	PriceRangePopWindow acreagePopup;   
    ArrayList<FirstClassItem> usageItems;
    TextView categoryText;
    TextView priceText;
    TextView acreageText;
    TextView usageText;
    TextView levelText;
    TextView houseTypeText;
    TextView deliveryText;

    LinearLayout loadMoreLayout;

	private RelativeLayout categoryLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout acreageLayout;
	private RelativeLayout moreLayout;
	private RelativeLayout usageLayout;
	private RelativeLayout levelLayout;
	private RelativeLayout deliveryLayout;
	private RelativeLayout houseTypeLayout;	
    private View topDropdownAnchor;
    private View bottomDropdownAnchor;
    

	/**
	 * Query parameters sent by loadHouses, in the order fixed there. Most use "-1" as unset, but
	 * levelId and deliveryId use "0". categoryId starts empty and becomes "-1" only when its chip
	 * is deleted.
	 */
	String categoryId="",priceMin="-1",priceMax="-1",areaMin="-1",areaMax="-1",moreItemId0="-1",towardId="-1",moreItemId5="-1",moreItemId6="-1"
			,specialId="-1",usageTypeId="-1",levelId="0",emptyParam="",sortType="0",moreItemId1="-1",
			extraFilterId1="-1",extraFilterId2="-1",extraFilterId3="-1",deliveryId="0",moreItemId3="-1",moreItemId7="-1"
			,moreItemId2="-1",moreItemId8="-1",usageId="-1",houseTypeId="-1";
	private String keywords="-1";
	/**
	 * pageIndex 0 means the next result replaces the list; any other value appends to it. pageSize
	 * is sent as the page length.
	 */
	int pageIndex=0,pageSize=10;

    String usageName="",deliveryName="";
    /**
     * Popup selection positions restored from the Intent. Their defaults (1, -1, 0, 0) match the
     * positions the chip-delete handler returns the popups to.
     */
    private int usageIndex=1,usageTypeIndex=-1,deliveryIndex=0,houseTypeIndex=0;

	@SuppressLint("HandlerLeak")
	Handler handler=new CountdownHandler(this);
    private TextView searchText;
    DeleteButtonView deleteButtons;
    private DeleteButtonItem keywordFilter;
	/**
	 * Chip handles that may be null. A handle is non-null only while its chip is shown, which lets
	 * the delete handler remove each chip at most once.
	 */
	DeleteButtonItem categoryFilter,priceFilter,acreageFilter,usageFilter,levelFilter,deliveryFilter,houseTypeFilter,moreItemFilter0,moreItemFilter1,moreItemFilter2,moreItemFilter3,towardFilter,
	moreItemFilter5,moreItemFilter6,moreItemFilter7,moreItemFilter8;
	private DeleteButtonItem specialFilter;
	String usageTypeName="";
	private String towardName="",specialName="";

	PersonCustomDao customDao;	    
    TwoLevelPopWindow categoryPopup;
    private int totalCount=0;
    private int towardIndex=0;
    private ArrayList<FirstClassItem> categoryItems;
    ArrayList<MoreInfo> moreItems ; 
    MultiSelectPopWindow morePopup;
    ArrayPopWindow levelPopup;
    TwoLevelPopWindow usagePopup;
    ArrayPopWindow deliveryPopup;
    ArrayPopWindow houseTypePopup;
    
	/**
	 * Set outside this listing by the pull-to-refresh and load-more paths. showResult checks them
	 * so it stops only the list animation that is running.
	 */
	boolean isRefreshing=false;
	boolean isLoadingMore=false;
	boolean allLoaded=false;
	long timeoutMs=10000;
	boolean isFirstLoad=true;

    
	/**
	 * Reads the filter extras, creating a chip for each one that is set, then builds views and
	 * popups and starts the first load. Order matters. Extras must be read before initViews, which
	 * highlights labels from them. initViews must run before the keyword block because it assigns
	 * searchText. initPopups comes after both because its label setters write into views and add
	 * chips.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_house_market_lp);          
	        
	        deleteButtons=(DeleteButtonView)this.findViewById(R.id.deletebuttonview);
	        deleteButtons.setOnDeleteListener(new DeleteClickListener());	        	     

	        customDao=new PersonCustomDao(this); 
	        customDao.open();

	        // Every string extra is normalised: a missing or empty value becomes its unset
	        // sentinel, so later equals checks never see null.
	        usageName=getIntent().getStringExtra("lplxname");
	        if(TextUtils.isEmpty(usageName)){
	        	usageName="";
	        }
	        
	        usageId=getIntent().getStringExtra("lplx");
	        if(TextUtils.isEmpty(usageId)){
	        	usageId="-1";
	        }
	        
	        usageTypeId=getIntent().getStringExtra("wuyetype");
	        if(TextUtils.isEmpty(usageTypeId)){
	        	usageTypeId="-1";
	        }
	        
	        usageTypeName= getIntent().getStringExtra("wytypename");
			if(TextUtils.isEmpty(usageTypeName)){
				usageTypeName="";
			}	
			
			// One usage chip, tag 4, is created at most. The sub-type name wins when usageTypeId
			// is set; otherwise the usage name is shown only when usageId is set. With both unset,
			// usageFilter stays null.
			if(usageTypeId.equals("-1")){
				if(!usageId.equals("-1")){
				usageFilter=deleteButtons.addButton(usageName, 4);
				}
			}else{
				usageFilter=deleteButtons.addButton(usageTypeName, 4);	
			}
			
			// The popup positions use the same defaults that the delete handler resets to, so a
			// missing extra looks the same as a cleared filter.
			usageIndex= getIntent().getIntExtra("lplx_index",1);
			usageTypeIndex= getIntent().getIntExtra("wuyetype_index",-1);
			
			specialName=getIntent().getStringExtra("tesename");
	        if(TextUtils.isEmpty(specialName)){
	        	specialName="";
	        }	      
	        specialId=getIntent().getStringExtra("tese");
	        if(TextUtils.isEmpty(specialId)){
	        	specialId="-1";
	        }else{
	        	specialFilter=deleteButtons.addButton(specialName, 100);
	        }
	        
	        deliveryName= getIntent().getStringExtra("jfsjname");
	        if(TextUtils.isEmpty(deliveryName)){
	        	deliveryName="";
	        }	        
	        // Unset delivery is "0", not "-1", and initViews and the delete handler compare
	        // against the same "0".
	        deliveryId=getIntent().getStringExtra("jfsj");
	        if(TextUtils.isEmpty(deliveryId)){
	        	deliveryId="0";
	        }else{
	        	deliveryFilter=deleteButtons.addButton(deliveryName, 6);
	        }
	        deliveryIndex= getIntent().getIntExtra("jfsj_index",0);
	        
	        towardName=getIntent().getStringExtra("towardname");
	        if(TextUtils.isEmpty(towardName)){
	        	towardName="";
	        }
	        towardId=getIntent().getStringExtra("toward");
	        if(TextUtils.isEmpty(towardId)){
	        	towardId="-1";
	        }else{
	        	towardFilter=deleteButtons.addButton(towardName, 11);
	        }
	        towardIndex= getIntent().getIntExtra("toward_index", 0);
	        
	        // Price and area bounds get no chip here. setPriceLabel and setAreaLabel add those
	        // chips inside initPopups, once the popups exist.
	        priceMin=getIntent().getStringExtra("pricesMin");
	        if(TextUtils.isEmpty(priceMin)){
	        	priceMin="-1";
	        }
	        priceMax=getIntent().getStringExtra("pricesMax");
	        if(TextUtils.isEmpty(priceMax)){
	        	priceMax="-1";
	        }

	        areaMin=getIntent().getStringExtra("spaceMin");
	        if(TextUtils.isEmpty(areaMin)){
	        	areaMin="-1";
	        }
	        areaMax=getIntent().getStringExtra("spaceMax");
	        if(TextUtils.isEmpty(areaMax)){
	        	areaMax="-1";
	        }
	       
	        // The house-type chip and label show the raw id text, because no separate display name
	        // extra is read.
	        houseTypeId=getIntent().getStringExtra("housetype");
	        if(TextUtils.isEmpty(houseTypeId)){
	        	houseTypeId="-1";
	        }else{
	        	houseTypeFilter=deleteButtons.addButton(houseTypeId, 7);
	        }
	        houseTypeIndex= getIntent().getIntExtra("hx_index", 0);
	        
	        // Keywords are normalised after initViews rather than with the other extras, since a
	        // non-empty value must also be written into searchText.
	        keywords=getIntent().getStringExtra("keywords");
	        
            initViews();
            
			if(TextUtils.isEmpty(keywords)){
				keywords = "-1";
			}else{				
				searchText.setText(keywords);
				keywordFilter=deleteButtons.addButton(keywords, 0);
			}
						
            initPopups();	        

            // Runs with pageIndex still 0, so the first result fills an empty list and a loading
            // dialog is shown.
            loadHouses(); 
	}

	/**
	 * Binds views, highlights filter-bar labels for extras already set, and wires the list to its
	 * adapter. The adapter shares the same houses list that showResult later clears and fills, so
	 * notifyDataSetChanged reflects those edits.
	 */
	private void initViews() {
		categoryLayout=(RelativeLayout)this.findViewById(R.id.lay_category);
		priceLayout=(RelativeLayout)this.findViewById(R.id.lay_price);
		acreageLayout=(RelativeLayout)this.findViewById(R.id.lay_Acreage);
		moreLayout=(RelativeLayout)this.findViewById(R.id.lay_more);
		loadMoreLayout=(LinearLayout)this.findViewById(R.id.lyLoadMore);
	    usageLayout=(RelativeLayout)this.findViewById(R.id.lay_yongtu);
	    levelLayout=(RelativeLayout)this.findViewById(R.id.lay_level);
	    deliveryLayout=(RelativeLayout)this.findViewById(R.id.lay_jiaofang);
	    houseTypeLayout=(RelativeLayout)this.findViewById(R.id.lay_hx);
	        
		searchText=(TextView)findViewById(R.id.tvSearch);
		categoryText=(TextView)this.findViewById(R.id.tv_Category);
		priceText=(TextView)this.findViewById(R.id.tv_price);
		acreageText=(TextView)this.findViewById(R.id.tv_Acreage);
		usageText=(TextView)this.findViewById(R.id.tv_yongtu);
		levelText=(TextView)this.findViewById(R.id.tv_level);
		houseTypeText=(TextView)this.findViewById(R.id.tv_hx);
		deliveryText=(TextView)this.findViewById(R.id.tv_jiaofang);
		
		if(!usageId.equals("-1")){
			usageText.setText(usageName);
			usageText.setTextColor(Color.parseColor("#ff19acca"));
		}
		// Runs after the usage check, so when both are set the sub-type name overwrites the usage
		// name, matching the chip chosen in onCreate.
		if(!usageTypeId.equals("-1")){
			usageText.setText(usageTypeName);
			usageText.setTextColor(Color.parseColor("#ff19acca"));
		}		
        
		if(!deliveryId.equals("0")){
			deliveryText.setText(deliveryName);
			deliveryText.setTextColor(Color.parseColor("#ff19acca"));
		}
		if(!houseTypeId.equals("-1")){
			houseTypeText.setText(houseTypeId);
			houseTypeText.setTextColor(Color.parseColor("#ff19acca"));
		}

		topDropdownAnchor=findViewById(R.id.dropdown1);
		bottomDropdownAnchor=findViewById(R.id.dropdown2);
		
		// A single listener serves all eight filter tiles and dispatches on the view id.
		DropdownClickListener dropListener=new DropdownClickListener();
		categoryLayout.setOnClickListener(dropListener);
		priceLayout.setOnClickListener(dropListener);
		acreageLayout.setOnClickListener(dropListener);
		moreLayout.setOnClickListener(dropListener);
		usageLayout.setOnClickListener(dropListener);
	    levelLayout.setOnClickListener(dropListener);
		deliveryLayout.setOnClickListener(dropListener);
		houseTypeLayout.setOnClickListener(dropListener);
		
        listView=(XListView)findViewById(R.id.xListView);
		houses=new ArrayList<HouseMarketLpInfo>();
		houseAdapter=new HouseMarketLpAdapter(this,houses,new HouseListItemListener(this));
		listView.setAdapter(houseAdapter);
		
		countText=(TextView)this.findViewById(R.id.wacount_text);
        // Starts at zero and is replaced by the server's total on each successful load.
        countText.setText("共" + 0 + "个楼盘");

        listView.setNoMoreData(false);
        listView.setPullRefreshEnable(true);
        listView.setRefreshTime(CommonUtils.getNowDateTime());
        listView.setListViewListener(new PullRefreshListener(this));

	}

	/**
	 * Builds each popup, attaches its selection callback and restores the selection carried in
	 * from the Intent. setPriceLabel and setAreaLabel must run after their popup is created,
	 * because they call setSelectedIndex and setRangeText on it.
	 */
	private void initPopups() {
        categoryItems=FilterOptions.getDistrictTree();
        categoryPopup=new TwoLevelPopWindow(this,categoryItems);
        categoryPopup.selectFirst(1);
        categoryPopup.setOnSelectListener(new DistrictSelectListener(this));
        
        pricePopup=new PriceRangePopWindow(this,FilterOptions.getTotalPriceRanges(),1);
        pricePopup.setCallback(new PriceRangeSelectListener(this));
        setPriceLabel(priceMin,priceMax);

        acreagePopup=new PriceRangePopWindow(this,FilterOptions.getSmallAreaRanges(),3);
		acreagePopup.setCallback(new AreaRangeSelectListener(this));
		setAreaLabel(areaMin,areaMax);
	      
        morePopup = new MultiSelectPopWindow(this);
        moreItems=morePopup.getMoreList();
        morePopup.setOnConfirmListener(new MoreSelectListener(this));
        // The orientation option lives in slot 4 of the multi-select popup, the same slot that
        // chip tag 11 resets.
        morePopup.setSelectedIndex(4, towardIndex);
        
        usageItems=FilterOptions.getCategoryTree();
        usagePopup=new TwoLevelPopWindow(this,usageItems);
        usagePopup.selectFirst(1);
        usagePopup.setOnSelectListener(new UsageSelectListener(this));
        // Overrides the earlier selectFirst(1) with the positions passed in the Intent; the
        // defaults 1 and -1 give the same state as selectFirst(1).
        usagePopup.selectItem(usageIndex, usageTypeIndex);
        
        levelPopup=new ArrayPopWindow(this,FilterOptions.getFloorRanges());
        levelPopup.setCallback(new LevelSelectListener(this));
        
        deliveryPopup=new ArrayPopWindow(this,FilterOptions.getCompletionPeriods());
        deliveryPopup.setCallback(new DeliveryDateSelectListener(this));
        deliveryPopup.setSelectedIndex(deliveryIndex);
        
        houseTypePopup=new ArrayPopWindow(this,FilterOptions.getRoomLayouts());
        houseTypePopup.setCallback(new HouseTypeSelectListener(this));
        houseTypePopup.setSelectedIndex(houseTypeIndex);
		
	}
  
    
    /**
     * Passes 27 strings positionally, and fetchHouses reads them back by index 0 to 26. Adding,
     * removing or reordering a filter here needs the same change there. For example, keywords is
     * index 20, usageId index 23, and pageIndex and pageSize are the last two.
     */
    public void loadHouses(){
		new LoadHousesTask().execute(categoryId,priceMin,priceMax,areaMin,areaMax,moreItemId0,towardId,moreItemId5,moreItemId6,specialId,usageTypeId,levelId,sortType,
				moreItemId1,extraFilterId1,extraFilterId2,extraFilterId3,deliveryId,moreItemId3,moreItemId7,keywords,moreItemId2,moreItemId8,usageId,houseTypeId,pageIndex+"",pageSize+"");  
		
	}


	/**
	 * doInBackground runs the network call and regrouping off the UI thread. onPreExecute and
	 * onPostExecute touch views and the shared houses list on the UI thread.
	 */
	class LoadHousesTask extends AsyncTask<String, Object, PaginationMap<HouseMarketLpInfo>>{
		private LoadingDialog loadingDialog=null;

		@Override
		protected  PaginationMap<HouseMarketLpInfo> doInBackground(String... params) {
			return fetchHouses(params);
		}
		@Override
		protected void onPostExecute( PaginationMap<HouseMarketLpInfo> result) {
			showResult(result);
		}
		@Override
		protected void onPreExecute() {
	        // The blocking dialog appears only for a first-page load; appends rely on the list
	        // footer instead.
	        if(pageIndex==0){
				 loadingDialog = LoadingDialog.createDialog(HouseMarketLpActivity.this);
				 loadingDialog.show();
	        }
		}
		/**
		 * Always dismisses the dialog and stops the running list animation first, so a failed load
		 * does not leave a spinner behind. The list and count change only when both the result and
		 * its list are non-null.
		 */
		protected void showResult( PaginationMap<HouseMarketLpInfo> result) {
			
		     if(loadingDialog!=null){
		    	 loadingDialog.dismiss();
		    	 loadingDialog=null;
		     }
		     if (isRefreshing) {
				listView.stopRefresh();
				isRefreshing=false;
			} else if (isLoadingMore) {
				listView.stopLoadMore();
				isLoadingMore=false;
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
		     
		    if(result!=null&&result.getList()!=null){    
				// On page 0 the old rows are cleared before adding, so a new filter replaces the
				// list instead of appending to it.
				if(pageIndex==0){
				  houses.clear();
				}				
				houses.addAll(result.getList());
				
				houseAdapter.notifyDataSetChanged();
				if(pageIndex==0){
					 listView.setSelectionAfterHeaderView();
				}

				// The list counts as complete when the loaded row count equals the server total.
				// For example, with a total of 23 and pages of 10, sizes go 10, 20, 23, and only
				// the third load marks allLoaded and disables load-more.
				totalCount = result.getQuantity();
				if (totalCount == houses.size()) {
					listView.onAllLoaded();
					allLoaded = true;
					listView.setNoMoreData(true);
				} else {	
					allLoaded = false;
					listView.setNoMoreData(false);
				}				
		        countText.setText("共" + result.getQuantity()+ "个楼盘");					

			}else{
				// A null result or null list leaves the current rows and count as they were, and
				// shows a retry message.
				Toast.makeText(HouseMarketLpActivity.this,
						"数据获取失败，请重试！", Toast.LENGTH_LONG).show();	
			}
			     
		}
		/**
		 * Calls the service with the positional parameters, then reorders each project's unit list
		 * in place before returning. The reordering runs here, in the background, so the UI thread
		 * gets lists that are ready to bind.
		 */
		protected  PaginationMap<HouseMarketLpInfo> fetchHouses(String... params) {

		    PaginationMap<HouseMarketLpInfo> result= HouseMarketService.searchHouseMarketLpPage(params[0], params[1], params[2],params[3],  params[4],  params[5], params[6], params[7], params[8], params[9], 
		    		params[10], params[11], params[12], params[13], params[14], params[15], params[16],params[17],params[18],params[19],
		    		params[20], params[21], params[22], params[23], params[24], params[25], params[26]);
			
			if (result != null && result.getList() != null) {
				 List<HouseMarketLpInfo> list=result.getList();
				 // Each project's units are split into six buckets. The split uses lplx ("1", "2"
				 // or anything else) and whether the unit has a usable hxid and a non-"0" dymj.
				 for(HouseMarketLpInfo info:list){				
						List<HouseMarketLpHxInfo> hxhouse=info.getHxhouse();
						List<HouseMarketLpHxInfo> sortedHouses=new ArrayList<HouseMarketLpHxInfo>();	
						List<HouseMarketLpHxInfo> houses11=new ArrayList<HouseMarketLpHxInfo>();
						List<HouseMarketLpHxInfo> houses12=new ArrayList<HouseMarketLpHxInfo>();
						List<HouseMarketLpHxInfo> houses13=new ArrayList<HouseMarketLpHxInfo>();
						List<HouseMarketLpHxInfo> houses21=new ArrayList<HouseMarketLpHxInfo>();
						List<HouseMarketLpHxInfo> houses22=new ArrayList<HouseMarketLpHxInfo>();
						List<HouseMarketLpHxInfo> houses23=new ArrayList<HouseMarketLpHxInfo>();
					
						for(HouseMarketLpHxInfo house:hxhouse){
							// A unit counts as incomplete when its hxid is null or empty or its
							// dymj equals "0". The null check comes first, so getHxid().equals is
							// never called on null.
							if (house.getHxid()==null||house.getHxid().equals("") ||  house.getDymj().equals("0")){			
								if(house.getLplx().equals("1")){
								  houses12.add(house);
								}else if(house.getLplx().equals("2")){
								  houses22.add(house);
								}else {
								  houses13.add(house);
								}
								
							}else {
								if(house.getLplx().equals("1")){
									houses11.add(house);
								}else if(house.getLplx().equals("2")){
								  houses21.add(house);
								}else {
								  houses23.add(house);
								}
								
							}
						}
						// Buckets are joined in this order: type 1 complete, type 1 incomplete,
						// type 2 complete, type 2 incomplete, other complete, other incomplete.
						// Order inside a bucket is kept. For example, units [2-incomplete,
						// 1-complete, 3-complete, 1-incomplete] become [1-complete, 1-incomplete,
						// 2-incomplete, 3-complete].
						for(HouseMarketLpHxInfo house:houses11){
							sortedHouses.add(house);
						}
						for(HouseMarketLpHxInfo house:houses12){
							sortedHouses.add(house);
						}
						for(HouseMarketLpHxInfo house:houses21){
							sortedHouses.add(house);
						}
						for(HouseMarketLpHxInfo house:houses22){
							sortedHouses.add(house);
						}
						for(HouseMarketLpHxInfo house:houses23){
							sortedHouses.add(house);
						}						
						for(HouseMarketLpHxInfo house:houses13){
							sortedHouses.add(house);
						}						
						// Replaces the project's list with the regrouped copy; the adapter reads
						// the units from here.
						info.setHxhouse(sortedHouses);
					
				}	
				
			}
				
			return result;

		}

	}


	/**
	 * Click handler for views outside the filter bar. The search tile opens SearchActivity with
	 * request code 111, which onActivityResult handles.
	 */
	public void onClick(View v) {

		// isFastClick filters out rapid repeat taps, so a double tap does not open two search
		// screens.
		if (!CommonUtils.isFastClick()) {			
			switch (v.getId()) {
			case R.id.lay_search:
				     Intent intent=new Intent();
			         intent.setClass(this, SearchActivity.class);
			         intent.putExtra("type", "2");
			         intent.putExtra("typeid", "7");
			         this.startActivityForResult(intent,111);
				break;
			}
		}

	}

	/**
	 * Callback from an ArrayPopWindow selection: shows the chosen value on the district label and
	 * closes regionPopup.
	 */
	@Override
	public void onValueSelected(String value) {
		categoryText.setText(value);
		regionPopup.dismiss();
	}


	
	/**
	 * Only request 111 with RESULT_OK is handled. Cancelling the search screen leaves the keyword
	 * and list unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch(requestCode){
				case 111:
					// The existing keyword chip is relabelled instead of adding a second one, so
					// at most one chip with tag 0 exists.
					keywords=data.getStringExtra("keywords");
					searchText.setText(keywords);
					if(keywordFilter==null){
						keywordFilter=deleteButtons.addButton(keywords, 0);
					}else{
						keywordFilter.setDeleteText(keywords);
					}
					// A new keyword starts again from the first page, which clears the list in
					// showResult.
					pageIndex=0;
					loadHouses(); 
					break;
			}
		}
	}

	/**
	 * Closes the PersonCustomDao opened in onCreate, pairing the open and close with the activity
	 * lifecycle.
	 */
	@Override
	protected void onDestroy() {
		customDao.close();
		super.onDestroy();
	}
	
	/**
	 * Builds the price label (in units of 万) from the two bounds, selects the matching preset in
	 * pricePopup, and adds a tag-2 chip if any bound is set. Bounds must be integer strings or
	 * "-1", because Integer.parseInt throws on other text.
	 */
	private void setPriceLabel( String pricesMin,  String pricesMax) {
		String priceText="";
		// The local priceText hides the TextView field of the same name, so the view is reached
		// through this.priceText below.
		if (!pricesMax.equals("-1")) {
			if (!pricesMin.equals("-1")) {
				priceText = pricesMin + "-" + pricesMax + "万";
				// Ranges that match a preset select it: 50-80 gives 2 and 200-300 gives 7. Any
				// other pair selects -1 and writes the bounds into the custom fields. For example,
				// 60-90 gives the label "60-90万" and custom text 60 and 90.
				int priceMax=Integer.parseInt(pricesMax);
				int priceMin=Integer.parseInt(pricesMin);
				if(priceMax==80&&priceMin==50){
					pricePopup.setSelectedIndex(2);
				}else if(priceMax==100&&priceMin==80){
					pricePopup.setSelectedIndex(3);
				}else if(priceMax==120&&priceMin==100){
					pricePopup.setSelectedIndex(4);
				}else if(priceMax==150&&priceMin==120){
					pricePopup.setSelectedIndex(5);
				}else if(priceMax==200&&priceMin==150){
					pricePopup.setSelectedIndex(6);
				}else if(priceMax==300&&priceMin==200){
					pricePopup.setSelectedIndex(7);
				}else 	{
					pricePopup.setSelectedIndex(-1);
					pricePopup.setRangeText(pricesMin,pricesMax);
				}
			} else{			
				// Only an upper bound: 50 selects preset 1, other values go to the custom upper
				// field, and the label reads as "under N".
				int max=Integer.parseInt(pricesMax);
				if(max==50){
					pricePopup.setSelectedIndex(1);
				}else {
					pricePopup.setSelectedIndex(-1);
				    pricePopup.setRangeText("",pricesMax);
				}
				priceText = pricesMax + "万以下";
			}
		} else {
            // Parsed before the unset check; "-1" parses to -1, so both-unset still reaches the
            // else branch safely.
            int min=Integer.parseInt(pricesMin);		
			if(!pricesMin.equals("-1")){
				priceText= pricesMin + "万以上";
				if(min==300){
					pricePopup.setSelectedIndex(8);
				}else {
					pricePopup.setSelectedIndex(-1);
				    pricePopup.setRangeText(pricesMin,"");
				}
			}else{
				// With both bounds unset, preset 0 is selected and priceText stays empty, so no
				// label change or chip follows.
				pricePopup.setSelectedIndex(0);
			}
		}
		// A chip is added only for a real range. This runs once, from initPopups.
		if(!priceText.equals("")){
			this.priceText.setText(priceText);
			this.priceText.setTextColor(Color.parseColor("#ff19acca"));
			priceFilter=deleteButtons.addButton(priceText, 2);
		}
	}

	/**
	 * Same scheme as setPriceLabel, applied to area in ㎡ with acreagePopup and chip tag 3.
	 * Presets: under 90 is 1, 90-130 is 2, 130-144 is 3, 144-180 is 4, 180-280 is 5, and over 300
	 * is 6.
	 */
	private void setAreaLabel( String areaMin,  String areaMax) {
		String areaText="";
	
		if (!areaMax.equals("-1")) {
			if (!areaMin.equals("-1")) {
				areaText = areaMin + "-" + areaMax + "㎡";
				int areaMaxP=Integer.parseInt(areaMax);
				int areaMinP=Integer.parseInt(areaMin);
				// Both bounds set and not a preset, for example 100-200: selects -1 and fills both
				// custom fields.
				if(areaMaxP==130&&areaMinP==90){
					acreagePopup.setSelectedIndex(2);
				}else if(areaMaxP==144&&areaMinP==130){
					acreagePopup.setSelectedIndex(3);
				}else if(areaMaxP==180&&areaMinP==144){
					acreagePopup.setSelectedIndex(4);
				}else if(areaMaxP==280&&areaMinP==180){
					acreagePopup.setSelectedIndex(5);
				}else{
					acreagePopup.setSelectedIndex(-1);
					acreagePopup.setRangeText(areaMin,areaMax);
				}

				
			} else{
				int max=Integer.parseInt(areaMax);
				if(max==90){
					acreagePopup.setSelectedIndex(1);
				}else {
					acreagePopup.setSelectedIndex(-1);
				    acreagePopup.setRangeText("",areaMax);
				}
				areaText = areaMax + "㎡以下";
			}
		} else {
			 // As with price, "-1" parses cleanly, so the both-unset case falls through to preset
			 // 0 with no label.
			 int min=Integer.parseInt(areaMin);		
				if(!areaMin.equals("-1")){
					areaText = areaMin + "㎡以上";
					if(min==300){
						acreagePopup.setSelectedIndex(6);
					}else {
						acreagePopup.setSelectedIndex(-1);
					    acreagePopup.setRangeText(areaMin,"");
					}			
				}else{
					acreagePopup.setSelectedIndex(0);
				}			
		}
		// An empty areaText means no area filter, so the default label stays and no chip is
		// created.
		if(!areaText.equals("")){
	    	this.acreageText.setText(areaText);
	    	this.acreageText.setTextColor(Color.parseColor("#ff19acca"));
			acreageFilter=deleteButtons.addButton(areaText, 3);
		}	
	}
	
	/**
	 * Handles a tap on a filter chip by its tag. It resets that filter's field to its unset
	 * sentinel, removes and forgets the chip handle, returns the popup and label to their
	 * defaults, and then reloads from page 0.
	 */
	class DeleteClickListener implements DeleteButtonView.OnDeleteListener {

		@Override
		public void onClick(int index) {
			if (!CommonUtils.isFastClick()) {				         
				 // Tags must match those passed to addButton in this class; an unknown tag changes
				 // nothing but still triggers the reload below.
				 switch(index){
		         case 0:					
					keywords="-1";
					searchText.setText("");
					if(keywordFilter!=null){
						deleteButtons.removeButton(keywordFilter);
						keywordFilter=null;
					}
					break;
		         case 1:
		    		categoryId="-1";
					if(categoryFilter!=null){
						deleteButtons.removeButton(categoryFilter);
						categoryFilter=null;
					}
					// Returns the district popup to position 1 with no second-level item, the
					// state selectFirst(1) gives at setup.
					categoryPopup.selectItem(1,-1);
					categoryText.setText("区域");
		    		categoryText.setTextColor(Color.parseColor("#ff333333"));
		    		break;
		         case 2:
					priceMin="-1";priceMax="-1";
					if(priceFilter!=null){
						deleteButtons.removeButton(priceFilter);
						priceFilter=null;
					}
					// Clearing the custom text as well as selecting preset 0 keeps stale bounds
					// out of the popup the next time it opens.
					pricePopup.setSelectedIndex(0);
					pricePopup.setRangeText("","");
		    		priceText.setText("价格");
		    		priceText.setTextColor(Color.parseColor("#ff333333"));
					break;
		         case 3:
				    areaMin="-1";areaMax="-1";
					if(acreageFilter!=null){
						deleteButtons.removeButton(acreageFilter);
						acreageFilter=null;
					}
					acreagePopup.setSelectedIndex(0);
					acreagePopup.setRangeText("","");
		    		acreageText.setText("面积");
		    		acreageText.setTextColor(Color.parseColor("#ff333333"));
					break;
		         case 4:
					usageId="-1";
					usageTypeId="-1"; 
					if(usageFilter!=null){
						deleteButtons.removeButton(usageFilter);
						usageFilter=null;
					} 
					// Both usage fields are cleared because tag 4 stands for either the usage or
					// its sub-type, whichever the chip showed.
					usagePopup.selectItem(1, -1);
		    		usageText.setText("用途");	    		
		    		usageText.setTextColor(Color.parseColor("#ff333333"));
					break;
		         case 5:
					levelId="0";
					if(levelFilter!=null){
						deleteButtons.removeButton(levelFilter);
						levelFilter=null;
					}
					levelPopup.setSelectedIndex(0);
		    		levelText.setText("楼层");
		    		levelText.setTextColor(Color.parseColor("#ff333333"));
					break;
		         case 6:
					deliveryId="0";
					if(deliveryFilter!=null){
						deleteButtons.removeButton(deliveryFilter);
						deliveryFilter=null;
					}
					deliveryPopup.setSelectedIndex(0);
		    		deliveryText.setText("交房");
		    		deliveryText.setTextColor(Color.parseColor("#ff333333"));
					break;
		         case 7:
					houseTypeId="-1";
					if(houseTypeFilter!=null){
						deleteButtons.removeButton(houseTypeFilter);
						houseTypeFilter=null;
					}
					houseTypePopup.setSelectedIndex(0);
		    		houseTypeText.setText("户型");
		    		houseTypeText.setTextColor(Color.parseColor("#ff333333"));
					break;
				// Tags 8 to 15 map to slots 1 to 8 of the multi-select popup and tag 16 maps to
				// slot 0; each resets its slot to option 0.
				case 8:
					moreItemId1="-1";
					if(moreItemFilter1!=null){
						deleteButtons.removeButton(moreItemFilter1);
						moreItemFilter1=null;
					}
					morePopup.setSelectedIndex(1,0);
					break;
				case 9:
					moreItemId2="-1";
					if(moreItemFilter2!=null){
						deleteButtons.removeButton(moreItemFilter2);
						moreItemFilter2=null;
					}
					morePopup.setSelectedIndex(2,0);
					break;
				case 10:
					moreItemId3="-1";
					if(moreItemFilter3!=null){
						deleteButtons.removeButton(moreItemFilter3);
						moreItemFilter3=null;
					}
					morePopup.setSelectedIndex(3,0);
					break;
				// Orientation resets slot 4, the slot initPopups restored from towardIndex.
				case 11:
				    towardId="-1";
					if(towardFilter!=null){
						deleteButtons.removeButton(towardFilter);
						towardFilter=null;
					}
					morePopup.setSelectedIndex(4,0);
					break;
				case 12:
					moreItemId5="-1";
					if(moreItemFilter5!=null){
						deleteButtons.removeButton(moreItemFilter5);
						moreItemFilter5=null;
					}
					morePopup.setSelectedIndex(5,0);
					break;
				case 13:
					moreItemId6="-1";
					if(moreItemFilter6!=null){
						deleteButtons.removeButton(moreItemFilter6);
						moreItemFilter6=null;
					}
					morePopup.setSelectedIndex(6,0);
					break;
				case 14:
					moreItemId7="-1";
					if(moreItemFilter7!=null){
						deleteButtons.removeButton(moreItemFilter7);
						moreItemFilter7=null;
					}
					morePopup.setSelectedIndex(7,0);
					break;
				case 15:
					moreItemId8="-1";
					if(moreItemFilter8!=null){
						deleteButtons.removeButton(moreItemFilter8);
						moreItemFilter8=null;
					}
					morePopup.setSelectedIndex(8,0);
					break;
				case 16:
					moreItemId0="-1";
					if(moreItemFilter0!=null){
						deleteButtons.removeButton(moreItemFilter0);
						moreItemFilter0=null;
					}
					morePopup.setSelectedIndex(0,0);
					break;
				// The special filter has no popup or label, so only the id and the chip are reset.
				case 100:
					specialId="-1";
					if(specialFilter!=null){
						deleteButtons.removeButton(specialFilter);
						specialFilter=null;
					}
					break;					
				default:
					break;
				}
				 
			  // Runs for every tag, so removing any chip reloads the first page with the remaining
			  // filters.
			  pageIndex=0;	
	          loadHouses(); 
			}

		}

	}
	
	/**
	 * Toggles the popup for the tapped tile: a second tap on the same tile closes it. Rapid taps
	 * are ignored by isFastClick.
	 */
	class DropdownClickListener implements  View.OnClickListener{

		@Override
		public void onClick(View v) {
			if (!CommonUtils.isFastClick()) {   
				// District, price, area and usage popups drop below the top anchor; more, floor,
				// delivery and house type drop below the bottom anchor.
				switch(v.getId()){
					case R.id.lay_category:
						 if(categoryPopup.isShowing()){
							 categoryPopup.dismiss();
						 }else {
							 categoryPopup.showAsDropDown(topDropdownAnchor);
						 }
						break;
					case R.id.lay_price:
						 if(pricePopup.isShowing()){
							 pricePopup.dismiss();
						 }else {
							 pricePopup.showAsDropDown(topDropdownAnchor);
						 }
						break;
					case R.id.lay_Acreage:
						 if(acreagePopup.isShowing()){
							 acreagePopup.dismiss();
						 }else {
							 acreagePopup.showAsDropDown(topDropdownAnchor);
						 }
						break;
					case R.id.lay_more:
						 if(morePopup.isShowing()){
							 morePopup.dismiss();
						 }else {
							 morePopup.showAsDropDown(bottomDropdownAnchor);
						 }
						break;
					case R.id.lay_yongtu:
						 if(usagePopup.isShowing()){
							 usagePopup.dismiss();
						 }else {
							 usagePopup.showAsDropDown(topDropdownAnchor);
						 }
						break;
					case R.id.lay_level:
						 if(levelPopup.isShowing()){
							 levelPopup.dismiss();
						 }else {
							 levelPopup.showAsDropDown(bottomDropdownAnchor);
						 }
						break;
					case R.id.lay_jiaofang:
						 if(deliveryPopup.isShowing()){
							 deliveryPopup.dismiss();
						 }else {
							 deliveryPopup.showAsDropDown(bottomDropdownAnchor);
						 }
						break;
					case R.id.lay_hx:
						 if(houseTypePopup.isShowing()){
							 houseTypePopup.dismiss();
						 }else {
							 houseTypePopup.showAsDropDown(bottomDropdownAnchor);
						 }
						break;			
						
				}
			}
		
		}
		
	}	

    
}
