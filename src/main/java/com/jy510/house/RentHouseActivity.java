/*
 * Shows a paged list of rental houses that the user narrows by keyword, district, price range,
 * floor-space range and a set of extra options. Each filter lives in a string field where "-1"
 * means unset. loadHouses packs all of them, plus the page, into one 17-element array for
 * HouseLoadTask, which queries RentService off the main thread and merges the page into houseList.
 * DeleteButtonView shows one removable tag per active filter; removing a tag resets that field,
 * its popup and its header label, then reloads from page 0.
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

import com.google.gson.Gson;
import com.jy510.adapter.RentHouseAdapter;
import com.jy510.entity.FirstClassItem;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.RentHouseInfo;
import com.jy510.popwindow.MultiPopWindow;
import com.jy510.popwindow.PriceRangePopWindow;
import com.jy510.popwindow.TwoLevelPopWindow;
import com.jy510.service.RentService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.DeleteButtonItem;
import com.jy510.view.DeleteButtonView;
import com.jy510.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RentHouseActivity extends BaseActivity {

	/**
	 * Tag strip; a tag's delete position (0 keyword, 1 area, 2 price, 3 space, 4 to 12 extra
	 * options) picks the branch in DeleteListener.
	 */
	DeleteButtonView mDeleteButtonView;
	private RelativeLayout areaLayout, priceLayout, spaceLayout, moreLayout;
	TwoLevelPopWindow areaPopWindow;
	PriceRangePopWindow pricePopWindow;
	PriceRangePopWindow spacePopWindow;
	MultiPopWindow morePopWindow;

	private TextView searchText;
	TextView areaText, priceText, spaceText, moreText;
	private TextView countText;
	private List<RentHouseInfo> houseList;
	private RentHouseAdapter adapter;
	private ArrayList<FirstClassItem> areaItems;
	ArrayList<MoreInfo> moreItems;

	LinearLayout loadMoreLayout;

	XListView listView;

	/**
	 * "-1" is the unset value for every filter field, and DeleteListener writes it back when a tag
	 * is removed.
	 */
	String areaId = "-1";
	String spaceMinId = "-1";
	String spaceMaxId = "-1";
	String priceMinId = "-1";
	String priceMaxId = "-1";
	/**
	 * Page 0 means replace the list and show a blocking dialog; any other page appends to what is
	 * already loaded.
	 */
	int pageIndex = 0;
	int pageSize = 20;

	/**
	 * These fields are not in order of tag position: DeleteListener maps positions 4 to 7 onto
	 * moreOption4, moreOption3, moreOption1 and moreOption2, and positions 8 to 12 onto
	 * moreOption5 to moreOption9.
	 */
	String moreOption1 = "-1";
	String moreOption2 = "-1";
	String moreOption3 = "-1";
	String moreOption4 = "-1";
	String moreOption5 = "-1";
	String moreOption6 = "-1";
	String moreOption7 = "-1";
	String moreOption8 = "-1";
	String moreOption9 = "-1";

	/**
	 * Each tag field is null while its filter has no tag, so add and remove calls are guarded by
	 * null checks.
	 */
	private DeleteButtonItem keywordTag;
    DeleteButtonItem areaTag;
    DeleteButtonItem priceTag;
    DeleteButtonItem spaceTag;
    DeleteButtonItem moreTag1;
    DeleteButtonItem moreTag2;
    DeleteButtonItem moreTag3;
    DeleteButtonItem moreTag4;
    DeleteButtonItem moreTag5;
    DeleteButtonItem moreTag6;
    DeleteButtonItem moreTag7;
    DeleteButtonItem moreTag8;
    DeleteButtonItem moreTag9;


	String defaultText = "";
	public String keyword = "";
	private int totalQuantity = 0;

	/**
	 * Checked by showResult to stop the matching XListView animation once a request finishes.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	/**
	 * Set by showResult when the loaded count reaches the server total.
	 */
	boolean allLoaded = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent_house);

		// Must run before initData, which attaches the adapter to the listView found here.
		initViews();

		initData();

	}

	private void initViews() {
		
		mDeleteButtonView = (DeleteButtonView) findViewById(R.id.deletebuttonview);
		mDeleteButtonView.setOnDeleteListener(new RentHouseActivity.DeleteListener());

		areaLayout = (RelativeLayout) findViewById(R.id.lay_area);
		priceLayout = (RelativeLayout) findViewById(R.id.lay_price);
		spaceLayout = (RelativeLayout) findViewById(R.id.lay_space);
		moreLayout = (RelativeLayout) findViewById(R.id.lay_more);
		searchText = (TextView) findViewById(R.id.tvSearch);
		areaText = (TextView) findViewById(R.id.tv_area);
		priceText = (TextView) findViewById(R.id.tv_price);
		spaceText = (TextView) findViewById(R.id.tv_space);
		moreText = (TextView) findViewById(R.id.tv_more);
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		FilterClickListener clickListener = new FilterClickListener();
		areaLayout.setOnClickListener(clickListener);
		priceLayout.setOnClickListener(clickListener);
		spaceLayout.setOnClickListener(clickListener);
		moreLayout.setOnClickListener(clickListener);

		listView = (XListView) findViewById(R.id.xListView);
		// Starts with load-more enabled; showResult switches it off once every result is loaded.
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new RentHouseLoadListener(this));
		countText = (TextView) findViewById(R.id.wacount_text);

		// A missing "key" extra becomes "", so the request array never carries a null keyword.
		keyword = getIntent().getStringExtra("key");
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		} else {
			searchText.setText(keyword);
			// Position 0 marks the keyword tag for DeleteListener.
			keywordTag = mDeleteButtonView.addButton(keyword, 0);
		}

	}

	private void initData() {
		// The adapter holds this same list object, so showResult changes it in place and then
		// notifies the adapter.
		houseList = new ArrayList<RentHouseInfo>();
		adapter = new RentHouseAdapter(this, houseList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());

		areaItems = FilterOptions.getDistrictTree();
		areaPopWindow = new TwoLevelPopWindow(this, areaItems);
		areaPopWindow.selectFirst(1);
		// Popup callbacks are handed this activity so they can reach its filter fields and
		// loadHouses.
		areaPopWindow.setOnSelectListener(new RentHouseAreaListener(this));

		pricePopWindow = new PriceRangePopWindow(this, FilterOptions.getRentPriceRanges(), 2);
		pricePopWindow.setCallback(new RentHousePriceListener(this));

        spacePopWindow = new PriceRangePopWindow(this, FilterOptions.getAreaRanges(), 3);
		spacePopWindow.setCallback(new RentHouseSizeListener(this));

		morePopWindow = new MultiPopWindow(this);
		moreItems = morePopWindow.getMoreInfoList();
		morePopWindow.setOnMenuSelectListener(new HouseFilterCallback(this));

		// First request, made with every filter still "-1" and pageIndex 0.
		loadHouses();
	}

	public void loadHouses() {
		// requestHouses reads this array by index, so the order must match: 0 area, 1 and 2 space
		// bounds, 3 and 4 price bounds, 5 to 10 moreOption1 to moreOption6, 11 page, 12 page size,
		// 13 keyword, 14 to 16 moreOption7 to moreOption9. On the first load this is "-1" in every
		// filter slot, "0", "20", "".
		new HouseLoadTask().execute(new String[]{areaId, spaceMinId, spaceMaxId,
				priceMinId, priceMaxId, moreOption1, moreOption2, moreOption3,
				moreOption4, moreOption5, moreOption6, String.valueOf(pageIndex), String.valueOf(pageSize),
				keyword, moreOption7, moreOption8, moreOption9});
	}

	public void onClick(View v) {

		// Drops repeated taps so a double tap cannot open two screens.
		if (CommonUtils.isFastClick())
			return;

		switch (v.getId()) {

		case R.id.lay_search:
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("typeid", "4");
			// Request code 1 is the one onActivityResult checks before reading the "keywords"
			// extra.
			startActivityForResult(intent, 1);
			break;

		case R.id.btnMap:
			startActivity(new Intent(this, MapOldRentActivity.class));
			break;

		case R.id.btnAdd:
			openSourceHouse();
			break;

		}

	}

	/**
	 * The stored user is read as JSON into MemberInfo; a non-empty user id opens
	 * SourceHouseBaseActivity, anything else opens the logged-out variant. Both receive source
	 * "0". A parse or read exception is printed and no screen opens.
	 */
	public void openSourceHouse() {
		try {
			String memberinfo = SharedPrefsUtils.getString2(this, "USER_INFO", "");

			Gson gsonObj = new Gson();
			Type objType = new MemberInfoTypeToken3(this).getType();
			MemberInfo member = gsonObj.fromJson(memberinfo, objType);
			if (null != member && null != member.getUserid() && member.getUserid().length() > 0) {
				Intent intent = new Intent(this, SourceHouseBaseActivity.class);
				intent.putExtra("source", "0");
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, SourceHouseLogoutBaseActivity.class);
				intent.putExtra("source", "0");
				startActivity(intent);
			}

		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A new keyword reuses the existing keyword tag if there is one, so only one keyword tag
		// ever shows; the list then reloads from page 0.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			keyword = data.getStringExtra("keywords");
			searchText.setText(keyword);
			if (keywordTag == null) {
				keywordTag = mDeleteButtonView.addButton(keyword, 0);
			} else {
				keywordTag.setDeleteText(keyword);
			}
			pageIndex = 0;
			loadHouses();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each branch clears one filter, its tag, its popup selection and, for the header filters,
	 * restores the header label and its dark grey colour. Every tap that passes the fast-click
	 * check, including an unknown position, ends in a reload from page 0.
	 */
	class DeleteListener implements DeleteButtonView.OnDeleteListener {

		@Override
		public void onClick(int position) {

			if (CommonUtils.isFastClick())
				return;

			switch (position) {

                case 0:
                    keyword = "";
                    searchText.setText(keyword);
                    if(keywordTag!=null){
                        mDeleteButtonView.removeButton(keywordTag);
                        keywordTag = null;
                    }
                    break;
                case 1:
                    areaId = "-1";
                    if(areaTag!=null){
                        mDeleteButtonView.removeButton(areaTag);
                        areaTag = null;
                    }
                    areaPopWindow.selectItem(1, -1);
                    areaText.setText("区域");
                    areaText.setTextColor(Color.parseColor("#ff333333"));
                    break;

                case 2:

                    priceMaxId = "-1";
                    priceMinId = "-1";
                    if(priceTag!=null){
                        mDeleteButtonView.removeButton(priceTag);
                        priceTag = null;
                    }
                    // Index 0 is the popup's first range; the typed range boxes are emptied too.
                    pricePopWindow.setSelectedIndex(0);
                    pricePopWindow.setRangeText("", "");
                    priceText.setText("价格");
                    priceText.setTextColor(Color.parseColor("#ff333333"));
                    break;

                case 3:
                    spaceMinId = "-1";
                    spaceMaxId = "-1";
                    if(spaceTag!=null){
                        mDeleteButtonView.removeButton(spaceTag);
                        spaceTag = null;
                    }
                    spacePopWindow.setSelectedIndex(0);
                    spacePopWindow.setRangeText("", "");
                    spaceText.setText("面积");
                    spaceText.setTextColor(Color.parseColor("#ff333333"));
                    break;

                // The popup row passed to updateSelection does not follow tag position either:
                // positions 9 to 12 reset rows 8, 6, 5 and 7.
                case 4:
                    moreOption4 = "-1";
                    morePopWindow.updateSelection(0, 0);
                    if(moreTag1!=null){
                        mDeleteButtonView.removeButton(moreTag1);
                        moreTag1 = null;
                    }
                    break;

                case 5:
                    moreOption3 = "-1";

                    morePopWindow.updateSelection(1, 0);
                    if(moreTag2!=null){
                        mDeleteButtonView.removeButton(moreTag2);
                        moreTag2 = null;
                    }
                    break;

                case 6:
                    moreOption1 = "-1";
                    morePopWindow.updateSelection(2, 0);
                    if(moreTag3!=null){
                        mDeleteButtonView.removeButton(moreTag3);
                        moreTag3 = null;
                    }

                    break;

                case 7:
                    moreOption2 = "-1";
                    morePopWindow.updateSelection(3, 0);
                    if(moreTag4!=null){
                        mDeleteButtonView.removeButton(moreTag4);
                        moreTag4 = null;
                    }
                    break;

                case 8:
                    moreOption5 = "-1";
                    morePopWindow.updateSelection(4, 0);
                    if(moreTag5!=null){
                        mDeleteButtonView.removeButton(moreTag5);
                        moreTag5 = null;
                    }
                    break;
                case 9:
                    moreOption6 = "-1";
                    morePopWindow.updateSelection(8, 0);
                    if(moreTag6!=null){
                        mDeleteButtonView.removeButton(moreTag6);
                        moreTag6 = null;
                    }
                    break;

                case 10:

                    moreOption7 = "-1";
                    morePopWindow.updateSelection(6, 0);
                    if(moreTag7!=null){
                        mDeleteButtonView.removeButton(moreTag7);
                        moreTag7 = null;
                    }
                    break;

                case 11:

                    moreOption8 = "-1";
                    morePopWindow.updateSelection(5, 0);
                    if(moreTag8!=null){
                        mDeleteButtonView.removeButton(moreTag8);
                        moreTag8 = null;
                    }

                    break;
                case 12:

                    moreOption9 = "-1";
                    morePopWindow.updateSelection(7, 0);
                    if(moreTag9!=null){
                        mDeleteButtonView.removeButton(moreTag9);
                        moreTag9 = null;
                    }
                    break;

                default:  break;
			}

            pageIndex = 0;
			loadHouses();
		}
	}


	/**
	 * Each header tap toggles its own popup, shown as a dropdown below that header.
	 */
	class FilterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (CommonUtils.isFastClick())
				return;

			switch (v.getId()) {
			case R.id.lay_area:

				if (areaPopWindow.isShowing()) {
					areaPopWindow.dismiss();
				} else {
					areaPopWindow.showAsDropDown(areaLayout);
				}

				break;
			case R.id.lay_price:

				if (pricePopWindow.isShowing()) {
					pricePopWindow.dismiss();
				} else {
					pricePopWindow.showAsDropDown(priceLayout);
				}
				break;
			case R.id.lay_space:

				if (spacePopWindow.isShowing()) {
					spacePopWindow.dismiss();
				} else {
					spacePopWindow.showAsDropDown(spaceLayout);
				}
				break;
			case R.id.lay_more:

				if (morePopWindow.isShowing()) {
					morePopWindow.dismiss();
				} else {
					morePopWindow.showAsDropDown(moreLayout);
				}
				break;
			}

		}

	}

	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(RentHouseActivity.this, RentHouseDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// list position 0 is the header view
			intent.putExtra("id", houseList.get(position - 1).getId());
			startActivityForResult(intent, 1);

		}
	}

	/**
	 * Raw AsyncTask, so the String[] built in loadHouses arrives as Object[] and is cast back in
	 * doInBackground.
	 */
	class HouseLoadTask extends AsyncTask {

		private LoadingDialog progressDialog = null;
	
		/**
		 * Runs on a background thread; the network call must not run on the UI thread.
		 */
		protected Object doInBackground(Object... params) {
	
			PaginationMap<RentHouseInfo> rentList = requestHouses((String[]) params);

			return rentList;
		}

		/**
		 * Runs on the UI thread, so showResult may touch views and houseList.
		 */
		protected void onPostExecute(Object result) {
	
			showResult((PaginationMap) result);
		}
	
		protected void onPreExecute() {
	
		    // Only page 0 gets a blocking dialog; refresh and load-more rely on the list's own
		    // indicators.
		    if(pageIndex == 0){
				progressDialog = LoadingDialog.createDialog(RentHouseActivity.this);
				progressDialog.show();
			}
		}
		
		protected void showResult(PaginationMap<RentHouseInfo> result) {
			
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			// Only one of the two flags is cleared per result; refresh takes precedence.
			if(isRefreshing){
				isRefreshing = false;
				listView.stopRefresh();
			} else if (isLoadingMore){
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			
			loadMoreLayout.setVisibility(View.INVISIBLE);
			
			// On failure the current list is kept as it is and only a toast is shown, after the
			// indicators above have been stopped.
			if(result == null || result.getList() == null){

				Toast.makeText(RentHouseActivity.this, "数据获取失败，请重试！", Toast.LENGTH_LONG).show();
				return;
			}
		    
			// Page 0 replaces the list so a new filter never mixes with old rows.
			if(pageIndex == 0){
				houseList.clear();
			}
			houseList.addAll(result.getList());
			adapter.notifyDataSetChanged();
			
			if(pageIndex == 0){
				// Scrolls back to the first row below the header after a fresh load.
				listView.setSelectionAfterHeaderView();
			}
			
			totalQuantity = result.getQuantity();
			
			// Example: with 45 matches and page size 20, pages 0 and 1 give 40 rows, so more can
			// load; page 2 brings 45, equal to the total, so load-more is turned off.
			if(totalQuantity == houseList.size()){
    			listView.onAllLoaded();
        		allLoaded = true;
			    listView.setNoMoreData(true);
    		} else {
    			allLoaded = false;
    			listView.setNoMoreData(false);
    		}
			
			// The label shows the server's total match count, not the number of rows loaded so
			// far.
			countText.setText("共"+result.getQuantity()+"个房源");
			
		}
	
		/**
		 * Passes the 17 array elements in position to searchRentHouses, so the order built in
		 * loadHouses must match this call.
		 */
		protected PaginationMap<RentHouseInfo> requestHouses(String... item) {
			return RentService.searchRentHouses(item[0], item[1], item[2],
					item[3], item[4], item[5], item[6], item[7], item[8], item[9],
					item[10], item[11], item[12], item[13], item[14], item[15], item[16]);
		}
	}

}
