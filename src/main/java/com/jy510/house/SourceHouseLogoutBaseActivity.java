/*
 * Runs the first page of a housing listing form for sale, rent or purchase, collecting type,
 * community, district, location, room counts, floors, area, price and schools into views. onCreate
 * builds views, then popups, then posts any draft string cached under "HOUSE_INFO" to the handler
 * and starts a background hotline lookup. The Next action validates the inputs, copies the views
 * into the shared houseInfo object and sends it as Gson JSON to SourceHouseLogoutBaseTwoActivity.
 * That page's result either ends this page or hands the edited object back to replace houseInfo.
 * The Back action offers a dialog only when hasUnsavedInput finds real input.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.SourceHouseInfo;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;

@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class SourceHouseLogoutBaseActivity extends BaseFragmentActivity {

	//跳转通过标记
	private final int requestCodeNext = 1000;
	// Result code from the next page that means it returned edited data; onActivityResult then
	// reads "houseInfoStr" back into houseInfo instead of finishing.
	private final int resultCodeData = 1008;

	TextView titleText;
	TextView typeText;
	TextView sellPriceText;
	TextView rentPriceText;
	TextView communityText;
	TextView districtText;
	// Holds the chosen community id as text. Validation, hasUnsavedInput and buildHouseInfo read
	// it, and the value "0" turns on school picking and the district row.
	private TextView communityIdText;
	TextView primarySchoolText;
	TextView middleSchoolText;
	EditText locationEdit;
	EditText roomsEdit;
	EditText livingRoomsEdit;
	EditText bathroomsEdit;
	EditText floorEdit;
	EditText totalFloorsEdit;
	EditText areaEdit;
	EditText priceEdit;
	private EditText descriptionEdit;

	com.jy510.popwindow.SingleSelectPopWindow typePopup;
	com.jy510.popwindow.SingleSelectPopWindow roomPopup; 
	com.jy510.popwindow.SingleSelectPopWindow bathroomPopup;
	com.jy510.popwindow.SingleSelectPopWindow livingRoomPopup;
	com.jy510.popwindow.SingleSelectPopWindow primarySchoolPopup;
	com.jy510.popwindow.SingleSelectPopWindow middleSchoolPopup;
	com.jy510.popwindow.MultiAreaPopWindow areaPopup;

	private String[] typeOptions;// 房源类型
	private String[] roomOptions;// 室
	private String[] livingRoomOptions;// 厅
	private String[] bathroomOptions;// 卫
	private String[] primarySchoolOptions;// 小学
	private String[] middleSchoolOptions;// 中学
	// These six values are filled only by the community-pick result, request code 3025, in
	// onActivityResult.
	private String xiaoquId;
	private String xiaoquShortName;
	private String district;
	private String primarySchool;
	private String middleSchool;
	private String area;
	// JSON draft read in onCreate; a failed read leaves it null and a null or empty value skips
	// the restore.
	private String cachedHouseInfo;
	// Created lazily by buildHouseInfo, replaced by onActivityResult when the next page returns
	// data, and read by fillForm, which needs it non-null.
	SourceHouseInfo houseInfo;

	// Compared against "出售" and "求购" to apply the price ceiling and unit price; any other value is
	// treated as a rental type.
	String houseType="出售";// 房源类型
	// Values "0", "1" and "2" match lzlRadio1 to lzlRadio3 in fillForm.
	String lzlType = "0";// 楼座楼
	String priceType = "1";// 租金/总价
	// Overwritten in onCreate by the "source" extra, which can be null; only "0" opens the
	// management screen after the next page succeeds.
	private String source = "1";// 来源
	// Default hotline, replaced only when HotPhoneTask gets a non-null result.
	String hotPhone = "400-000-0000";// 热线电话

	// 楼座楼
	private String[] lzlOptions;
	private RadioGroup lzlGroup;
	private RadioButton lzlRadio1;
	private RadioButton lzlRadio2;
	private RadioButton lzlRadio3;
	LinearLayout lzlLayout;

	// 租金总价
	private String[] taxationOptions;
	private RadioGroup taxationGroup;
	private RadioButton taxationRadio1;
	private RadioButton taxationRadio2;
	LinearLayout taxationMoneyLayout;

	private LinearLayout quyuLayout;
	private TextView hotPhoneText;

	@SuppressLint("HandlerLeak")
	private Handler handler = new DraftRestoreHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById call below depends
		// on it.
		setContentView(R.layout.activity_source_base);

		// MultiSelectState is static and outlives this activity, so picks from an earlier form are
		// reset before this one is built.
		MultiSelectState.selectedCount = 0;
		MultiSelectState.selectedPaths.clear();
		
		// initViews must come before initPopups, which attaches listeners to communityText,
		// lzlGroup and taxationGroup found there.
		initViews();
		try {
			cachedHouseInfo = SharedPrefsUtils.getString2(this, "HOUSE_INFO", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		initPopups();

		if (cachedHouseInfo != null && !cachedHouseInfo.equals("")) {
			Message message = new Message();
			message.what = 1;
			message.obj = cachedHouseInfo;
			// The draft is posted one second later, so views and popups already exist when the
			// handler acts on it.
			handler.sendMessageDelayed(message, 1000);
		}

		// 获取来源信息
		Intent intent = getIntent();
		source = intent.getStringExtra("source");

		// ToolService.getHotPhone runs off the UI thread; the views are touched only in
		// onPostExecute.
		new HotPhoneTask().execute();

	}

	// Builds each selection popup with its listener and sets the starting text. FilterOptions
	// lists must not be empty, because the first sale type becomes the default.
	public void initPopups() {
		// 小区
		communityText.setOnClickListener(new ChooseGardenClickListener2(this));
		// 出售
		typeText = (TextView) findViewById(R.id.tvType);
		typeOptions = FilterOptions.getSaleTypes();
		typeText.setText(typeOptions[0]);
		typePopup = new com.jy510.popwindow.SingleSelectPopWindow(this, typeOptions,
				new HouseTypePickListener(this));
		// 楼座楼
		lzlGroup.setOnCheckedChangeListener(new FloorRadioListener(this));
		taxationGroup.setOnCheckedChangeListener(new TaxationRadioListener2(
				this));
		// 小学
		primarySchoolOptions = FilterOptions.getPrimarySchools();
		primarySchoolPopup = new com.jy510.popwindow.SingleSelectPopWindow(this,
				primarySchoolOptions, new ShowSecondPopupClickListener(this));
		// 中学
		middleSchoolOptions = FilterOptions.getMiddleSchools();
		middleSchoolPopup = new com.jy510.popwindow.SingleSelectPopWindow(this,
				middleSchoolOptions, new SecondPickerConfirmListener2(this));

		// 室
		roomsEdit = (EditText) findViewById(R.id.etShi);
		roomOptions = FilterOptions.getRoomCounts();
		roomsEdit.setText("0");
		roomPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, roomOptions,
				new ThirdPickerConfirmListener2(this));

		// 厅
		livingRoomsEdit = (EditText) findViewById(R.id.etTing);
		livingRoomOptions = FilterOptions.getHallCounts();
		livingRoomsEdit.setText("0");
		livingRoomPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, livingRoomOptions,
				new FourthPickerConfirmListener2(this));

		// 卫
		bathroomsEdit = (EditText) findViewById(R.id.etWei);
		bathroomOptions = FilterOptions.getBathroomCounts();
		bathroomsEdit.setText("0");
		bathroomPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, bathroomOptions,
				new RoomCountPickListener(this));

		// 区域
		districtText.setText("");
		areaPopup = new com.jy510.popwindow.MultiAreaPopWindow(this, new AreaPickListener(this));
	}

	// Copies houseInfo back into the views and sets houseType, lzlType and priceType from it. Fx
	// must follow the "N室|N厅|N卫" layout that buildHouseInfo writes, with one-character counts.
	public void fillForm() {
		communityIdText.setText(houseInfo.getXqid());// xqid
		typeText.setText(houseInfo.getFylx());// type
		houseType=houseInfo.getFylx();
		titleText.setText("发布" + houseInfo.getFylx());
		// price
		if ("出售".equals(houseInfo.getFylx()) || "求购".equals(houseInfo.getFylx())) {// 租售选择
			lzlLayout.setVisibility(android.view.View.VISIBLE);
			taxationMoneyLayout.setVisibility(android.view.View.VISIBLE);
			sellPriceText.setVisibility(android.view.View.VISIBLE);
			rentPriceText.setVisibility(android.view.View.GONE);
		} else {
			lzlLayout.setVisibility(android.view.View.GONE);
			taxationMoneyLayout.setVisibility(android.view.View.GONE);
			sellPriceText.setVisibility(android.view.View.GONE);
			rentPriceText.setVisibility(android.view.View.VISIBLE);
			priceType="0";
		}

		
		communityText.setText(houseInfo.getSsxq());

		locationEdit.setText(houseInfo.getFwzl());
		districtText.setText(houseInfo.getSzqy());
		primarySchoolText.setText(houseInfo.getSchoolp());// schoolp
		middleSchoolText.setText(houseInfo.getSchoolm());// schoolm
		// Any community id other than "0" locks both school fields, so values from the community
		// record cannot be changed.
		if (!"0".equals(houseInfo.getXqid())) {
			primarySchoolText.setClickable(false);
			middleSchoolText.setClickable(false);
		} else {
			primarySchoolText.setClickable(true);
			middleSchoolText.setClickable(true);
		}

		// For Fx "3室|2厅|1卫", characters 0, 3 and 6 give rooms "3", halls "2" and baths "1".
		roomsEdit.setText(houseInfo.getFx().substring(0, 1));
		livingRoomsEdit.setText(houseInfo.getFx().substring(3, 4));
		bathroomsEdit.setText(houseInfo.getFx().substring(6, 7));
		floorEdit.setText(houseInfo.getSzlc());
		totalFloorsEdit.setText(houseInfo.getZlc());

		areaEdit.setText(houseInfo.getMj());
		
		lzlType = houseInfo.getLzl();
		// A value other than "0", "1" or "2" leaves the radio group as it was.
		if ("0".equals(lzlType)) {
			lzlRadio1.setChecked(true);
		} else if ("1".equals(lzlType)) {
			lzlRadio2.setChecked(true);
		} else if ("2".equals(lzlType)) {
			lzlRadio3.setChecked(true);
		}

		priceEdit.setText(houseInfo.getJg());

		// The stored price type replaces the "0" set above for rentals; only "1" and "2" check a
		// radio button.
		priceType = houseInfo.getJgtype();
		if ("1".equals(priceType)) {
			taxationRadio1.setChecked(true);
		} else if ("2".equals(priceType)) {
			taxationRadio2.setChecked(true);
		}

		descriptionEdit.setText(houseInfo.getBz());

		// 不是小区可以选择区域
		if ("0".equals(houseInfo.getXqid())) {
			quyuLayout.setVisibility(android.view.View.VISIBLE);
		} else {
			quyuLayout.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * 初始化界面元素引用
	 */
	public void initViews() {

		// lzl
		lzlOptions = FilterOptions.getBuildingTypes();
		// Looks up every form view once, fills radio labels from FilterOptions, and attaches focus
		// listeners to the floor, total floor, area and price fields.
		lzlGroup = (RadioGroup) findViewById(R.id.rgLZL);
		lzlRadio1 = (RadioButton) findViewById(R.id.radioLZL1);
		lzlRadio2 = (RadioButton) findViewById(R.id.radioLZL2);
		lzlRadio3 = (RadioButton) findViewById(R.id.radioLZL3);
		// FilterOptions.getBuildingTypes must return at least three entries, or this throws
		// ArrayIndexOutOfBoundsException.
		lzlRadio1.setText(lzlOptions[0]);
		lzlRadio2.setText(lzlOptions[1]);
		lzlRadio3.setText(lzlOptions[2]);

		titleText = (TextView) findViewById(R.id.txtTitle);
		sellPriceText = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceText = (TextView) findViewById(R.id.tvJiageRent);
		communityText = (TextView) findViewById(R.id.tvXiaoQu);
		districtText = (TextView) findViewById(R.id.tvQuYu);
		communityIdText = (TextView) findViewById(R.id.tvXqid);
		locationEdit = (EditText) findViewById(R.id.etWeiZhi);
		primarySchoolText = (TextView) findViewById(R.id.tvXiaoxue);
		middleSchoolText = (TextView) findViewById(R.id.tvZhongxue);
		roomsEdit = (EditText) findViewById(R.id.etShi);
		livingRoomsEdit = (EditText) findViewById(R.id.etTing);
		bathroomsEdit = (EditText) findViewById(R.id.etWei);
		floorEdit = (EditText) findViewById(R.id.etCeng);
		floorEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
		
		floorEdit.setOnFocusChangeListener(new ClearFirstFieldOnFocus(this));
		
		
		totalFloorsEdit = (EditText) findViewById(R.id.etCengAll);
		totalFloorsEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
		totalFloorsEdit.setOnFocusChangeListener(new ClearSecondFieldOnFocus(this));//清除楼层为0的方法-->楼层
																		// 包括总共楼层
		areaEdit = (EditText) findViewById(R.id.etMianji);
		areaEdit.setOnFocusChangeListener(new ClearThirdFieldOnFocus(this));//清除楼层为0的方法-->面积
		priceEdit = (EditText) findViewById(R.id.etJiage);
		priceEdit.setOnFocusChangeListener(new ClearFourthFieldOnFocus(this));//清除楼层为0的方法 -->金额
		descriptionEdit = (EditText) findViewById(R.id.etMiaoShu);

		sellPriceText = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceText = (TextView) findViewById(R.id.tvJiageRent);
		lzlLayout = (LinearLayout) findViewById(R.id.lzlLayout);
		taxationMoneyLayout = (LinearLayout) findViewById(R.id.TaxationMoney_Layout);
		taxationOptions = FilterOptions.getPriceTypes();
		taxationGroup = (RadioGroup) findViewById(R.id.rgTaxationMoney);
		taxationRadio1 = (RadioButton) findViewById(R.id.radio1_TaxationMoney);
		taxationRadio2 = (RadioButton) findViewById(R.id.radio2_TaxationMoney);
		// FilterOptions.getPriceTypes must return at least two entries.
		taxationRadio1.setText(taxationOptions[0]);
		taxationRadio2.setText(taxationOptions[1]);

		quyuLayout = (LinearLayout) findViewById(R.id.llQuyu);

		hotPhoneText = (TextView) findViewById(R.id.tvHotPhone);
	}

	/**
	 * 订立房源对象(出售、出租和求购通用)，用于页面间交换数据
	 */
	public void buildHouseInfo() {
		// The existing object is reused, so any SourceHouseInfo field not assigned below keeps its
		// value, for example from an object returned by the next page.
		if (houseInfo == null) {
			houseInfo = new SourceHouseInfo();
		}
		houseInfo.setXqid(communityIdText.getText().toString().trim());// 小区id

		houseInfo.setFylx(houseType);
		houseInfo.setSzqy(districtText.getText().toString().trim());// 所在区域
		houseInfo.setSsxq(communityText.getText().toString().trim());// 所属小区
		houseInfo.setMj(areaEdit.getText().toString().trim());// 面积
		houseInfo.setFwzl(locationEdit.getText().toString());// 房屋座落
		houseInfo.setTitle("");// 楼盘标题

		houseInfo.setSzlc(floorEdit.getText().toString()); // 所在楼层
		houseInfo.setZlc(totalFloorsEdit.getText().toString()); // 总楼层
		houseInfo.setFlag("1");
		// For 2 rooms, 1 hall and 1 bath this gives "2室|1厅|1卫", the layout fillForm later slices.
		houseInfo.setFx(roomsEdit.getText().toString() + "室|" + livingRoomsEdit.getText().toString()+ "厅|" + bathroomsEdit.getText().toString() + "卫");
		houseInfo.setJg(priceEdit.getText().toString().trim());// 价格
		houseInfo.setJgtype(priceType); // 价格类型（1-总价，2-租金）
		houseInfo.setBzsj(""); // 后期（“0”-17年前，“1”-17年后）
		houseInfo.setBz(descriptionEdit.getText().toString());// 备注（特色描述）
		houseInfo.setTp(""); // 图片url（分隔符为“,”）
		houseInfo.setFybh(""); // 房源编号
		houseInfo.setDzyj(""); // 电子邮件
		houseInfo.setGxrq("0"); // 更新日期
		houseInfo.setIp(CommonUtils.getLocalIpAddress()); // I P

		houseInfo.setDjl("1"); // 点击率
		houseInfo.setGxcs("0"); // 更新次数
		houseInfo.setPasswd(""); // 密码
		houseInfo.setLzl(lzlType); // 楼座楼（0-楼板楼,1-独栋小楼,2-其他）
		houseInfo.setSp("1"); // 是否新房（0-新房,1-二手房）
		// 计算每平米单价
		if (!"出售".equals(houseType) && !"求购".equals(houseType)) {
			houseInfo.setUnitprice("0.00");
		} else {
			// Text that is not a number and the exact string "0" are screened out. An area such as
			// "0.0" still reaches the division and yields Infinity.
			if (!CommonUtils.isNumber(houseInfo.getJg()) || !CommonUtils.isNumber(houseInfo.getMj())
					|| houseInfo.getMj().equals("0")) {
				houseInfo.setUnitprice("0.00");
			} else {
				// Unit price is price * 10000 / area. For price "150" and area "100" that is
				// 1500000 / 100 = 15000.
				houseInfo.setUnitprice(CommonUtils.formatTwoDecimals(Double
						.parseDouble(houseInfo.getJg()) * 10000
						/ Double.parseDouble(houseInfo.getMj()))
						+ "");
			}
		}
		houseInfo.setSchoolp(primarySchoolText.getText().toString()); // 小学
		houseInfo.setSchoolm(middleSchoolText.getText().toString()); // 中学
	}

	/**
	 * 按钮点击事件
	 */
	public void onClick(View view) {

		// When CommonUtils.isFastClick reports true the tap is ignored, so a quick repeat does not
		// open a second page or popup.
		if (CommonUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {

		case R.id.btnNext:
		case R.id.txtNext:
			// Invalid input stops here, after validateInput has shown its toast and focused the
			// field.
			if (!validateInput()) {
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, SourceHouseLogoutBaseTwoActivity.class);
			// houseInfo is rebuilt from the views right before serializing, so the JSON matches
			// what is on screen.
			buildHouseInfo();
			String param = new Gson().toJson(houseInfo);
			intent.putExtra("houseInfoStr", param);
			intent.putExtra("title", titleText.getText());
			// The answer arrives in onActivityResult under requestCodeNext, or with resultCodeData
			// when edited data comes back.
			startActivityForResult(intent, requestCodeNext);
			break;

		case R.id.lvType:
			// Every selection popup is anchored to the bottom of the lvMain view.
			typePopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.tvQuYu:
			areaPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.tvXiaoxue:
			primarySchoolPopup.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tvZhongxue:
			middleSchoolPopup.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		case R.id.etShi:
			roomPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.etTing:
			livingRoomPopup.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.etWei:
			bathroomPopup.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ll_hotphone:
			// The call happens only if the user confirms in the dialog; cancel goes to
			// DismissClickListener.
			new SweetAlertDialog(this)
					.setTitleText("提示")
					.setContentText("确定拨打该热线电话吗？")
					.setConfirmText("确定")
					.setCancelText("取消")
					.setConfirmClickListener(new CallOwnerClickListener(this))
					.setCancelClickListener(new DismissClickListener(this)).show();
			break;
		}
	}

	/**
	 * 异步获取热线电话
	 */
	class HotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo> {

		@Override
		protected HotPhoneInfo doInBackground(Void... params) {
			// Runs on a background thread; its result goes to onPostExecute on the UI thread.
			return ToolService.getHotPhone();
		}

		@Override
		protected void onPostExecute(HotPhoneInfo result) {
			super.onPostExecute(result);
			// A null result keeps the default hotline text and number.
			if (result != null) {
				hotPhoneText.setText(result.getName());// 显示热线电话
				hotPhone = result.getHotphone();// 记录热线号码值
			}
		}
	}

	/**
	 * 返回按钮点击事件
	 */
	@Override
	public void onBack(View view) {
		// Only btnBack is handled; other ids do nothing here.
		switch (view.getId()) {
		case R.id.btnBack:
			if (hasUnsavedInput()) {
				// houseInfo is rebuilt before the dialog opens, so it holds the current field
				// values while the dialog is shown.
				buildHouseInfo();
				SweetAlertDialog pDialog = new SweetAlertDialog(this);
				pDialog.setTitleText("提示").setContentText("房源未发布，确定放弃发布？").setConfirmText("确定").setCancelText("取消")
						.setConfirmClickListener(new SaveDraftClickListener(this))
						.setCancelClickListener(new CancelDialogListener2(this)).show();
			} else {
				finish();
			}
			break;
		}
	}

	/**
	 * 判断是否有未保存的内容
	 * 
	 * @return 是否有未保存内容
	 */
	public boolean hasUnsavedInput() {
		// Because && binds tighter than ||, each count and floor field counts only when it is
		// neither empty nor "0", while community id, district, location, area and price count on
		// any text. With rooms "0" and all other fields empty the result is false, and Back
		// finishes at once.
		if (!"".equals(communityIdText.getText().toString().trim())
				|| !"".equals(districtText.getText().toString())
				|| !"".equals(locationEdit.getText().toString())
				|| !"".equals(roomsEdit.getText().toString())
				&& !"0".equals(roomsEdit.getText().toString())
				|| !"".equals(livingRoomsEdit.getText().toString())
				&& !"0".equals(livingRoomsEdit.getText().toString())
				|| !"".equals(bathroomsEdit.getText().toString())
				&& !"0".equals(bathroomsEdit.getText().toString())
				|| !"".equals(floorEdit.getText().toString())
				&& !"0".equals(floorEdit.getText().toString())
				|| !"".equals(totalFloorsEdit.getText().toString())
				&& !"0".equals(totalFloorsEdit.getText().toString())
				|| !"".equals(areaEdit.getText().toString())
				|| !"".equals(priceEdit.getText().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * 输入验证
	 * 
	 * @return 验证结果
	 */
	public boolean validateInput() {

		boolean result;
		// Checks run in order and stop at the first failure, which shows a toast and focuses the
		// field at fault: type, community id, district, location, area, price, then the price
		// ceiling.
		if ("".equals(typeText.getText().toString().trim())) {
			Toast.makeText(this, "请选择房源类型", Toast.LENGTH_LONG).show();
			typeText.setFocusable(true);
			typeText.setFocusableInTouchMode(true);
			typeText.requestFocus();
			typeText.requestFocusFromTouch();
			result = false;
		}
		// 验证小区id
		else if ("".equals(communityIdText.getText().toString().trim())) {
			Toast.makeText(this, "请选择小区信息", Toast.LENGTH_LONG).show();
			communityText.setFocusable(true);
			communityText.setFocusableInTouchMode(true);
			communityText.requestFocus();
			communityText.requestFocusFromTouch();
			result = false;
		} else if ("".equals(districtText.getText().toString())) {
			Toast.makeText(this, "请填写所在区域", Toast.LENGTH_LONG).show();
			districtText.setFocusable(true);
			districtText.setFocusableInTouchMode(true);
			districtText.requestFocus();
			districtText.requestFocusFromTouch();
			result = false;
		} else if ("".equals(locationEdit.getText().toString())) {
			Toast.makeText(this, "请填写房屋坐落信息", Toast.LENGTH_LONG).show();
			locationEdit.setFocusable(true);
			locationEdit.setFocusableInTouchMode(true);
			locationEdit.requestFocus();
			locationEdit.requestFocusFromTouch();
			result = false;
		} else if (!CommonUtils.isNumber(areaEdit.getText().toString())
				|| "0".equals(areaEdit.getText().toString())) {
			Toast.makeText(this, "请填写房屋面积", Toast.LENGTH_LONG).show();
			areaEdit.setFocusable(true);
			areaEdit.setFocusableInTouchMode(true);
			areaEdit.requestFocus();
			areaEdit.requestFocusFromTouch();
			result = false;
		} else if (!CommonUtils.isNumber(priceEdit.getText().toString())) {
			Toast.makeText(this, "请填写价格信息", Toast.LENGTH_LONG).show();
			priceEdit.setFocusable(true);
			priceEdit.setFocusableInTouchMode(true);
			priceEdit.requestFocus();
			priceEdit.requestFocusFromTouch();
			result = false;
		} else {
			// Price per unit of area is checked before leaving the page. Price "900" with area
			// "100" gives 9, which is over 8 and is rejected for sale and purchase listings.
			// Rentals skip the limit. Area "0" and text that is not a number were already refused
			// above.
			double singlePrice = Double.parseDouble(priceEdit.getText()
					.toString())
					/ Double.parseDouble(areaEdit.getText().toString());
			if (singlePrice > 8 && ("出售".equals(houseType)|| "求购".equals(houseType))) {
				Toast.makeText(this, "亲，输入的价格太高了！", Toast.LENGTH_LONG)
						.show();
				priceEdit.setFocusable(true);
				priceEdit.setFocusableInTouchMode(true);
				priceEdit.requestFocus();
				priceEdit.requestFocusFromTouch();
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// RESULT_OK comes either from the next page or from the community picker, told apart by
		// request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Success on the next page closes this page; source "0" first opens
			// SourceManageLayoutActivity.
			case requestCodeNext:
				if (source != null && source.equals("0")) {
					Intent newIntent = new Intent(this,
							SourceManageLayoutActivity.class);
					startActivity(newIntent);
				}
				finish();
				break;
			// Request code 3025 carries the community pick, with id, short name, district, schools
			// and area as string extras.
			case 3025:
				// 取小区数据
				xiaoquId = data.getStringExtra("xqid");
				xiaoquShortName = data.getStringExtra("xqjc");
				district = data.getStringExtra("szqy");
				primarySchool = data.getStringExtra("xq");
				middleSchool = data.getStringExtra("xqz");
				area = data.getStringExtra("quyu");
				// 设置控件值
				districtText.setText(district);
				communityIdText.setText(xiaoquId);
				communityText.setText(xiaoquShortName);
				// The location field is prefilled with the community short name, which the user
				// can still edit.
				locationEdit.setText(xiaoquShortName);
				primarySchoolText.setText(primarySchool);
				middleSchoolText.setText(middleSchool);
				districtText.setText(area);
				// 不是小区时可以选择区域
				if (!"0".equals(xiaoquId)) {
					primarySchoolText.setClickable(false);
					middleSchoolText.setClickable(false);
					quyuLayout.setVisibility(android.view.View.GONE);
				} else {
					primarySchoolText.setClickable(true);
					middleSchoolText.setClickable(true);
					quyuLayout.setVisibility(android.view.View.VISIBLE);
				}
				break;
			}
		}
		// 下一页返回已填写的房源数据
		else if (resultCode == resultCodeData) {
			try{
				houseInfo = new Gson().fromJson(data.getStringExtra("houseInfoStr"), new HouseInfoLogoutType(this).getType());
			}catch(Exception e){
				// If the returned JSON cannot be parsed, the page shows a toast and closes instead
				// of keeping an object it cannot trust.
				Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	@Override
	protected void onRestart() {
		// Only calls the superclass, adding no behavior of its own.
		super.onRestart();
	}
}
