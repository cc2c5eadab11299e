/*
 * Shows a grid of house feature categories so the user can refine a search, then hands the choices
 * back to the screen that opened it. onCreate reads a value and a display name per category from
 * the starting Intent, and a category whose name is set and not 不限 (unlimited) shows that name as
 * a selected tile. Pressing btnNext returns all ten values and names under the same extra keys via
 * setResult and finishes, so the caller gets a full round trip. A PersonCustomDao is opened on
 * create and closed on destroy.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jy510.adapter.PersonCustomDao;
import com.jy510.adapter.SelectItemAdapter;
import com.jy510.entity.SearchInfo;
import com.jy510.entity.SelectItem;
import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.util.FilterOptions;
import com.jy510.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCustomSearchActivity extends BaseActivity {
	private CustomGridView gridView;
	List<SearchInfo> searchInfos;
	/** 弹窗选项的键（序号）→ 选项 */
	Map<String, SearchInfo> searchInfoMap = new HashMap<String, SearchInfo>();
	PersonCustomDao customDao;

	SingleSelectPopWindow popupWindow;
	List<SelectItem> selectItems;
	SelectItemAdapter itemAdapter;
	/**
	 * These -1 defaults are replaced in onCreate by getStringExtra, which gives null for any extra
	 * the caller did not send.
	 */
	String elevatorValue = "-1"; // 电梯
	String windowValue = "-1"; // 窗户
	String balconyValue = "-1"; // 阳台
	String terraceValue = "-1"; // 露台
	String gardenValue = "-1"; // 花园
	String locationValue = "-1"; // 位置
	String structureValue = "-1"; // 结构
	String houseSystemValue = "-1"; // 房源系统
	String orientationValue = "-1"; // 朝向
	String orientationName = "";
	String decorationValue = "-1"; // 装修程度
	String options[]; 
	String elevatorName = "";
	String windowName = "";
	String balconyName = "";
	String terraceName = "";
	String gardenName = "";
	String locationName = "";
	String structureName = "";
	String decorationName = "";
	String houseSystemName = "";
	String[] entries; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_search);
		// Each category has a pair of extras: a display name under the key ending in "name" and a
		// value under the bare key; btnNext writes them back under the same keys.
		elevatorName = this.getIntent().getStringExtra("diantiname");
		decorationName = this.getIntent().getStringExtra("zxcdname");
		orientationName = this.getIntent().getStringExtra("towardname");
		houseSystemName = this.getIntent().getStringExtra("fyxtname"); 
		windowName = this.getIntent().getStringExtra("chuanghuname");
		balconyName = this.getIntent().getStringExtra("yangtainame"); 
		terraceName = this.getIntent().getStringExtra("lutainame");
		gardenName = this.getIntent().getStringExtra("huayuanname"); 
		locationName = this.getIntent().getStringExtra("weizhiname");
		structureName = this.getIntent().getStringExtra("jiegouname");
		elevatorValue = this.getIntent().getStringExtra("dianti");
		windowValue = this.getIntent().getStringExtra("chuanghu"); 
		balconyValue = this.getIntent().getStringExtra("yangtai");
		terraceValue = this.getIntent().getStringExtra("lutai");
		gardenValue = this.getIntent().getStringExtra("huayuan");
		locationValue = this.getIntent().getStringExtra("weizhi");
		structureValue = this.getIntent().getStringExtra("jiegou");
		orientationValue = this.getIntent().getStringExtra("toward");
		decorationValue = this.getIntent().getStringExtra("zxcd");
		houseSystemValue = this.getIntent().getStringExtra("fyxt");
		gridView = (CustomGridView) findViewById(R.id.gridview);
		
		// Opened here and closed in onDestroy, so it stays open for the whole life of the screen.
		customDao = new PersonCustomDao(this);
		customDao.open();  
		selectItems = new ArrayList<SelectItem>();
		//房源标签   
		options = FilterOptions.getHouseAdvantages(); 
		for (int i = 0; i < options.length; i++) {
			SelectItem selectItem = new SelectItem();
			selectItem.setTitle(options[i]);
			selectItem.setSelected(false);
			//花园
			if(i==0){
				// A saved name replaces the default title and marks the tile selected; null, empty
				// or 不限 leaves the plain unselected option. Example: gardenName 不限 keeps
				// options[0] unselected.
				if (gardenName!=null&&!gardenName.equals("") && !gardenName.equals("不限")){
					selectItem.setTitle(gardenName); 
		    		selectItem.setSelected(true);
				}
			}
			//电梯
			if(i==1){
				if (elevatorName!=null&&!elevatorName.equals("") && !elevatorName.equals("不限")){
					selectItem.setTitle(elevatorName); 
		    		selectItem.setSelected(true);
				}
			}
			//位置
			if(i==2){
				if (locationName!=null&&!locationName.equals("") && !locationName.equals("不限")){
					selectItem.setTitle(locationName); 
		    		selectItem.setSelected(true);
				}
			}
			//阳台
			if(i==3){
				if (balconyName!=null&&!balconyName.equals("") && !balconyName.equals("不限")){
					selectItem.setTitle(balconyName); 
		    		selectItem.setSelected(true);
				}
			}
			//露台
			if(i==4){
				if (terraceName!=null&&!terraceName.equals("") && !terraceName.equals("不限")){
					selectItem.setTitle(terraceName); 
		    		selectItem.setSelected(true);
				}
			}
			//窗户
			if(i==5){
				if (windowName!=null&&!windowName.equals("") && !windowName.equals("不限")){
					selectItem.setTitle(windowName); 
		    		selectItem.setSelected(true);
				}
			}
			//结构
			if(i==6){
				if (structureName!=null&&!structureName.equals("") && !structureName.equals("不限")){
					selectItem.setTitle(structureName); 
		    		selectItem.setSelected(true);
				}
			}
			//朝向
			if(i==7){
				if (orientationName!=null&&!orientationName.equals("") && !orientationName.equals("不限")){
					selectItem.setTitle(orientationName); 
		    		selectItem.setSelected(true);
				}
			}
			//装修程度
			if(i==8){
				if (decorationName!=null&&!decorationName.equals("") && !decorationName.equals("不限")){
					selectItem.setTitle(decorationName); 
		    		selectItem.setSelected(true);
				}
			}
			//房源系统
			if(i==9){
				if (houseSystemName!=null&&!houseSystemName.equals("") && !houseSystemName.equals("不限")){
					selectItem.setTitle(houseSystemName); 
		    		selectItem.setSelected(true);
				}
			}			
			selectItems.add(selectItem);
		} 
		itemAdapter = new SelectItemAdapter(this, selectItems);
		gridView.setAdapter(itemAdapter);
		gridView.setOnItemClickListener(new FilterCategoryItemClickListener(this));
	}

	/**
	 * Closing here pairs with the open in onCreate.
	 */
	@Override
	protected void onDestroy() {
		if (customDao != null) {
			customDao.close();
		}
		super.onDestroy();
	}
	
	/**
	 * Only btnNext is handled; whatever the value and name fields hold at this moment is returned,
	 * and a null from a missing starting extra goes back as null.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnNext:	{
				Intent i = new Intent(this, HouseMarketActivity.class);
				i.putExtra("dianti", elevatorValue);
				i.putExtra("chuanghu", windowValue);
				i.putExtra("yangtai", balconyValue);
				i.putExtra("lutai", terraceValue);
				i.putExtra("huayuan", gardenValue);
				i.putExtra("weizhi", locationValue);
				i.putExtra("jiegou", structureValue);
				i.putExtra("toward", orientationValue);
				i.putExtra("zxcd", decorationValue);
				i.putExtra("fyxt", houseSystemValue);
				i.putExtra("diantiname", elevatorName);
				i.putExtra("chuanghuname", windowName);
				i.putExtra("yangtainame", balconyName);
				i.putExtra("lutainame", terraceName);
				i.putExtra("huayuanname", gardenName);
				i.putExtra("weizhiname", locationName);
				i.putExtra("jiegouname", structureName);
				i.putExtra("towardname", orientationName);
				i.putExtra("zxcdname", decorationName);
				i.putExtra("fyxtname", houseSystemName);
				// The opening screen receives this Intent with RESULT_OK in its result callback;
				// the class named in the Intent is not started from here.
				setResult(RESULT_OK, i);
				finish();
			}	
			break;
		}
	}
}
