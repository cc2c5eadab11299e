/*
 * Drives the first step of a house-listing form: it binds the fields, sets up pick-lists and radio
 * groups, and assembles the entered values into a SourceHouseInfo. On creation it reads a stored
 * member record and an optional stored draft through SharedPrefsUtils. Without a member it closes,
 * and a non-empty draft is handed to the handler after a one-second delay. bindViews must run
 * before initPopups and showHouseInfo, since both use the views it finds. "Next" runs
 * validateInput, then collectHouseInfo, and passes the record as Gson JSON to
 * SourceHouseBaseTwoActivity; onActivityResult either closes the screen or takes back an updated
 * record.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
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
import com.jy510.entity.MemberInfo;
import com.jy510.entity.SourceHouseInfo;
import com.jy510.popwindow.MultiAreaPopWindow;
import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;

/** 基本信息页
 * @ClassName: SourceHouseBaseActivity
 */
@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class SourceHouseBaseActivity extends BaseFragmentActivity {

	// Request code for the step-two screen; onActivityResult matches it to close this screen once
	// that screen returns RESULT_OK.
	private final int requestCodeNext = 1000;// 下一步
	// Result code that carries an updated record back in the "houseInfoStr" extra; it is handled
	// whatever the request code was.
	private final int resultCodeHouseInfo = 1008;

	TextView titleView, sellPriceView, rentPriceView, communityView, areaView,
			primarySchoolView, middleSchoolView;
	private TextView communityIdView;
	private EditText descriptionInput;
	TextView typeView;
	EditText locationInput, roomInput, livingRoomInput, bathroomInput,
			floorInput, totalFloorInput, areaInput, priceInput;
	LinearLayout lzlLayout, taxationLayout;
	private LinearLayout kfzjLayout, quyuLayout;
	private String[] typeOptions, lzlOptions, taxationOptions, livingRoomOptions,
			roomOptions, bathroomOptions, primarySchoolOptions, middleSchoolOptions;
	private RadioGroup lzlGroup, taxationGroup;
	private RadioButton lzlRadio1, lzlRadio2, lzlRadio3, taxationRadio1,
			taxationRadio2;
	// Form state kept outside the views: showHouseInfo loads these from a draft, and
	// collectHouseInfo writes transactionType, lzlLevel and priceType into the record. hotPhone
	// holds this default until HotPhoneTask returns a non-null result.
	String transactionType = "出售", lzlLevel = "0",
			priceType = "1",
			hotPhone = "400-000-0000";
	// Replaced in onCreate by the "source" intent extra, which may be null; a value of "0" makes a
	// finished listing open SourceManageLayoutActivity before closing.
	private String sourceFrom = "1";

	SingleSelectPopWindow typePopup, roomPopup, bathroomPopup,
			livingRoomPopup, primarySchoolPopup, middleSchoolPopup;
	MultiAreaPopWindow areaPopup;
	private String communityId, communityName, districtName, primarySchoolName,
			middleSchoolName, areaName;
	private MemberInfo memberInfo;
	// The record being built; collectHouseInfo creates it if still null, and onActivityResult can
	// replace it with JSON returned from step two.
	SourceHouseInfo houseInfo;
	// Raw draft JSON read from prefs; an empty value means there is no draft to restore.
	private String houseInfoStr;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_source_base);
		// The selection state is static, so it is reset here to keep counts and paths from an
		// earlier screen out of this form.
		MultiSelectState.selectedCount = 0;
		MultiSelectState.selectedPaths.clear();
		// Views must be bound before the try block, which may hide kfzjLayout.
		bindViews();
		// Any failure reading the stored house draft is ignored, and the screen keeps its
		// defaults. Without user info the screen closes. The kfzj row is hidden only for member
		// type id "2".
		try {
			houseInfoStr = SharedPrefsUtils.getString2(this, "HOUSE_INFO", "");
			// Gson gives null for an empty string, so with no stored USER_INFO the getTypeid call
			// below throws and is swallowed, leaving memberInfo null.
			memberInfo = new Gson().fromJson(
					SharedPrefsUtils.getString2(this, "USER_INFO", ""),
					new MemberInfoTypeToken5(this).getType());
			if ("2".equals(memberInfo.getTypeid())) {
				kfzjLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		// Returning here skips initPopups, the draft message and the hotline request, so a closing
		// screen sets up nothing further.
		if (memberInfo == null) {
			Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		initPopups();
		// The draft goes to the handler as message 1 with the JSON as obj; the one-second delay
		// means it is handled after onCreate has finished and initPopups has set the default
		// texts.
		if (houseInfoStr != null && !houseInfoStr.equals("")) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = houseInfoStr;
			handler.sendMessageDelayed(msg, 1000);
		}
		// May be null when the intent lacks the extra, which replaces the "1" default;
		// onActivityResult null-checks it.
		sourceFrom = getIntent().getStringExtra("source");
		// 获取热线电话
		new HotPhoneTask().execute();
	}

	// Requires bindViews first, since it uses communityView, lzlGroup, taxationGroup and areaView.
	// Each pick-list gets its options from FilterOptions and a listener holding this activity.
	// Room, hall and bathroom fields start at "0", which hasInputData treats as unfilled.
	public void initPopups() {
		communityView.setOnClickListener(new ChooseGardenClickListener(this));
		// 初始化类型选择列表popupWindow
		typeView = (TextView) findViewById(R.id.tvType);
		typeOptions = FilterOptions.getSaleTypes();
		// Only the label is set here; transactionType keeps its own field default, set separately.
		typeView.setText(typeOptions[0]);
		// 默认选择第一个
		typePopup = new SingleSelectPopWindow(this, typeOptions,
				new TransactionTypeSelectListener(this));

		lzlGroup.setOnCheckedChangeListener(new RoomCountRadioListener(this));
		taxationGroup.setOnCheckedChangeListener(new TaxationRadioListener(this));

		primarySchoolOptions = FilterOptions.getPrimarySchools();
		primarySchoolPopup = new SingleSelectPopWindow(this,
				primarySchoolOptions, new ChainedPickerConfirmListener(this));

		middleSchoolOptions = FilterOptions.getMiddleSchools();
		middleSchoolPopup = new SingleSelectPopWindow(this, middleSchoolOptions,
				new PickerConfirmListener2(this));

		// 室初始化
		roomInput = (EditText) findViewById(R.id.etShi);
		roomOptions = FilterOptions.getRoomCounts();
		roomInput.setText("0");
		roomPopup = new SingleSelectPopWindow(this, roomOptions,
				new AreaChainedPickerListener(this));
		// 厅初始化
		livingRoomInput = (EditText) findViewById(R.id.etTing);
		livingRoomOptions = FilterOptions.getHallCounts();
		livingRoomInput.setText("0");
		livingRoomPopup = new SingleSelectPopWindow(this, livingRoomOptions,
				new AreaPickerConfirmListener(this));
		bathroomInput = (EditText) findViewById(R.id.etWei);
		bathroomOptions = FilterOptions.getBathroomCounts();
		bathroomInput.setText("0");
		bathroomPopup = new SingleSelectPopWindow(this, bathroomOptions,
				new RoomPickerConfirmListener(this));
		areaView.setText("");
		areaPopup = new MultiAreaPopWindow(this,
				new RegionPickerConfirmListener(this));
	}

	// 显示房源信息
	public void showHouseInfo() {
		// Needs houseInfo non-null. Copies the record's fields back into the views, and its fylx
		// value decides which price label and extra rows are shown.
		communityIdView.setText(houseInfo.getXqid());

		typeView.setText(houseInfo.getFylx());
		transactionType = houseInfo.getFylx();

		titleView.setText("发布" + houseInfo.getFylx());

		// Sale types "出售" and "求购" show the lzl and taxation rows and the sale price label; any
		// other type hides them and shows the rent label.
		if ("出售".equals(houseInfo.getFylx())
				|| "求购".equals(houseInfo.getFylx())) {
			lzlLayout.setVisibility(View.VISIBLE);
			taxationLayout.setVisibility(View.VISIBLE);
			// 改变金额显示
			sellPriceView.setVisibility(View.VISIBLE);
			rentPriceView.setVisibility(View.GONE);
		} else {
			lzlLayout.setVisibility(View.GONE);
			taxationLayout.setVisibility(View.GONE);
			// 改变金额显示
			sellPriceView.setVisibility(View.GONE);
			rentPriceView.setVisibility(View.VISIBLE);
			priceType = "0";
		}

		communityView.setText(houseInfo.getSsxq());
		locationInput.setText(houseInfo.getFwzl());
		areaView.setText(houseInfo.getSzqy());
		primarySchoolView.setText(houseInfo.getSchoolp());
		middleSchoolView.setText(houseInfo.getSchoolm());
		// An xqid other than "0" locks both school pickers; "0" leaves them clickable and, further
		// down, shows quyuLayout.
		if (!"0".equals(houseInfo.getXqid())) {
			primarySchoolView.setClickable(false);
			middleSchoolView.setClickable(false);
		} else {
			primarySchoolView.setClickable(true);
			middleSchoolView.setClickable(true);
		}
		// Reads the counts back from the "N室|N厅|N卫" string built by collectHouseInfo, so each
		// count must be one character: "3室|2厅|1卫" gives "3" at index 0, "2" at index 3 and "1" at
		// index 6.
		roomInput.setText(houseInfo.getFx().substring(0, 1));
		livingRoomInput.setText(houseInfo.getFx().substring(3, 4));
		bathroomInput.setText(houseInfo.getFx().substring(6, 7));
		floorInput.setText(houseInfo.getSzlc());
		totalFloorInput.setText(houseInfo.getZlc());
		areaInput.setText(houseInfo.getMj());
		lzlLevel = houseInfo.getLzl();
		// An lzl value other than "0", "1" or "2" leaves the radio group as it was.
		if ("0".equals(lzlLevel)) {
			lzlRadio1.setChecked(true);
		} else if ("1".equals(lzlLevel)) {
			lzlRadio2.setChecked(true);
		} else if ("2".equals(lzlLevel)) {
			lzlRadio3.setChecked(true);
		}
		priceInput.setText(houseInfo.getJg());

		// For every type priceType ends as the record's jgtype; only "1" and "2" tick a radio
		// button.
		priceType = houseInfo.getJgtype();
		if ("1".equals(priceType)) {
			taxationRadio1.setChecked(true);
		} else if ("2".equals(priceType)) {
			taxationRadio2.setChecked(true);
		}

		descriptionInput.setText(houseInfo.getBz());
		if("0".equals(houseInfo.getXqid())){
			quyuLayout.setVisibility(View.VISIBLE);
		}else{
			quyuLayout.setVisibility(View.GONE);
		}
	}

	// Finds each view and labels the radio buttons from FilterOptions, which must supply at least
	// three building types and two price types. The floor fields get TYPE_CLASS_DATETIME input,
	// and each numeric field gets its own focus listener.
	public void bindViews() {
		lzlOptions = FilterOptions.getBuildingTypes();
		lzlGroup = (RadioGroup) findViewById(R.id.rgLZL);
		lzlRadio1 = (RadioButton) findViewById(R.id.radioLZL1);
		lzlRadio2 = (RadioButton) findViewById(R.id.radioLZL2);
		lzlRadio3 = (RadioButton) findViewById(R.id.radioLZL3);
		lzlRadio1.setText(lzlOptions[0]);
		lzlRadio2.setText(lzlOptions[1]);
		lzlRadio3.setText(lzlOptions[2]);
		titleView = (TextView) findViewById(R.id.txtTitle);
		sellPriceView = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceView = (TextView) findViewById(R.id.tvJiageRent);
		communityView = (TextView) findViewById(R.id.tvXiaoQu);
		areaView = (TextView) findViewById(R.id.tvQuYu);
		communityIdView = (TextView) findViewById(R.id.tvXqid);
		locationInput = (EditText) findViewById(R.id.etWeiZhi);
		primarySchoolView = (TextView) findViewById(R.id.tvXiaoxue);
		middleSchoolView = (TextView) findViewById(R.id.tvZhongxue);
		roomInput = (EditText) findViewById(R.id.etShi);
		livingRoomInput = (EditText) findViewById(R.id.etTing);
		bathroomInput = (EditText) findViewById(R.id.etWei);
		floorInput = (EditText) findViewById(R.id.etCeng);
		floorInput.setInputType(InputType.TYPE_CLASS_DATETIME);
		floorInput.setOnFocusChangeListener(new PrimaryFieldFocusClearListener(
				this));
		totalFloorInput = (EditText) findViewById(R.id.etCengAll);

		totalFloorInput.setInputType(InputType.TYPE_CLASS_DATETIME);
		totalFloorInput
				.setOnFocusChangeListener(new SecondaryFieldFocusClearListener(
						this));
		areaInput = (EditText) findViewById(R.id.etMianji);
		areaInput.setOnFocusChangeListener(new TertiaryFieldFocusClearListener(
				this));
		priceInput = (EditText) findViewById(R.id.etJiage);
		priceInput.setOnFocusChangeListener(new QuaternaryFieldFocusClearListener(
				this));
		descriptionInput = (EditText) findViewById(R.id.etMiaoShu);
		sellPriceView = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceView = (TextView) findViewById(R.id.tvJiageRent);

		lzlLayout = (LinearLayout) findViewById(R.id.lzlLayout);

		taxationLayout = (LinearLayout) findViewById(R.id.TaxationMoney_Layout);
		taxationOptions = FilterOptions.getPriceTypes();
		taxationGroup = (RadioGroup) findViewById(R.id.rgTaxationMoney);
		taxationRadio1 = (RadioButton) findViewById(R.id.radio1_TaxationMoney);
		taxationRadio2 = (RadioButton) findViewById(R.id.radio2_TaxationMoney);
		taxationRadio1.setText(taxationOptions[0]);
		taxationRadio2.setText(taxationOptions[1]);

		kfzjLayout = (LinearLayout) findViewById(R.id.llKfzj);
		quyuLayout = (LinearLayout) findViewById(R.id.llQuyu);
		hotPhoneView = (TextView) findViewById(R.id.tvHotPhone);
	}

	// 搜集房源信息
	public void collectHouseInfo() {
		// Reuses a record restored from step two, so fields not set below keep their values; zjid
		// and tcid, for instance, are left alone for a type "1" member.
		if (houseInfo == null) {
			houseInfo = new SourceHouseInfo();
		}
		// 信息提供
		if ("1".equals(memberInfo.getTypeid())) {
			houseInfo.setFbrlx("个人房源");
			houseInfo.setSfsh("n");
			houseInfo.setSfzj("2");
		} else {
			houseInfo.setFbrlx("中介公司");
			houseInfo.setSfsh("y");
			houseInfo.setZjid(memberInfo.getZjgsid());
			houseInfo.setTcid(memberInfo.getTcid());
			houseInfo.setSfzj("1");
		}

		houseInfo.setXqid(communityIdView.getText().toString()
				.trim());
		houseInfo.setUid(memberInfo.getUserid());
		// 租售类型
		houseInfo.setFylx(transactionType);
		// 所在区域
		houseInfo.setSzqy(areaView.getText().toString().trim());
		// 所属小区
		houseInfo.setSsxq(communityView.getText().toString().trim());
		// 面积
		houseInfo.setMj(areaInput.getText().toString().trim());
		// 房源坐落
		houseInfo.setFwzl(locationInput.getText().toString());
		// 标题
		houseInfo.setTitle("");
		// 所在楼层
		houseInfo.setSzlc(floorInput.getText().toString());
		// 总楼层
		houseInfo.setZlc(totalFloorInput.getText().toString());
		houseInfo.setFlag("1");
		// 房型
		houseInfo.setFx(roomInput.getText().toString() + "室|"
				+ livingRoomInput.getText().toString() + "厅|"
				+ bathroomInput.getText().toString() + "卫");
		// 价格
		houseInfo.setJg(priceInput.getText().toString().trim());
		houseInfo.setJgtype(priceType);
		houseInfo.setBzsj("");
		houseInfo.setBz(descriptionInput.getText().toString());
		houseInfo.setTp("");
		houseInfo.setFybh("");
		houseInfo.setDzyj("");
		houseInfo.setGxrq("0");
		houseInfo.setIp(CommonUtils.getLocalIpAddress());
		houseInfo.setDjl("1");
		houseInfo.setGxcs("0");
		houseInfo.setPasswd("");
		houseInfo.setLogin_id(memberInfo.getUserid());
		houseInfo.setLogin_name(memberInfo.getUsername());
		houseInfo.setLzl(lzlLevel);
		houseInfo.setSp("1");
		// Unit price is computed only for sale types, and only when jg and mj are numbers and mj
		// is not "0"; e.g. jg 150 and mj 100 give 150 × 10000 / 100 = 15000 before
		// formatTwoDecimals. Every other case stores "0.00".
		if ("出售".equals(transactionType)
				|| "求购".equals(transactionType)) {
			if (CommonUtils.isNumber(houseInfo.getJg())
					&& CommonUtils.isNumber(houseInfo.getMj())
					&& !houseInfo.getMj().equals("0"))
				houseInfo.setUnitprice((CommonUtils.formatTwoDecimals(Double
						.parseDouble(houseInfo.getJg()) * 10000
						/ Double.parseDouble(houseInfo.getMj())))
						+ "");
			else
				houseInfo.setUnitprice("0.00");
		} else {
			houseInfo.setUnitprice("0.00");
		}
		houseInfo.setSchoolp(primarySchoolView.getText().toString());
		houseInfo.setSchoolm(middleSchoolView.getText().toString());
		houseInfo.setGroupid(memberInfo.getGroupid());
		houseInfo.setTypeid(memberInfo.getTypeid());
	}

	// Taps are ignored whenever CommonUtils.isFastClick returns true; otherwise each picker is
	// shown anchored to the bottom centre of lvMain.
	public void onClick(View view) {
		if (!CommonUtils.isFastClick())
			switch (view.getId()) {
			case R.id.lvType:
				typePopup.showAtLocation(findViewById(R.id.lvMain),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.tvQuYu:
				areaPopup.showAtLocation(findViewById(R.id.lvMain),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
				roomPopup.showAtLocation(findViewById(R.id.lvMain),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.etTing:
				livingRoomPopup.showAtLocation(findViewById(R.id.lvMain),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.etWei:
				bathroomPopup.showAtLocation(findViewById(R.id.lvMain),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.btnNext:
			case R.id.txtNext:
				// collectHouseInfo must run before toJson so the extra holds the current form;
				// nothing is sent when validateInput fails, and it has already shown the reason.
				if (validateInput()) {
					Intent nextIntent = new Intent();
					nextIntent.setClass(SourceHouseBaseActivity.this,
							SourceHouseBaseTwoActivity.class);
					collectHouseInfo();
					nextIntent.putExtra("houseInfoStr",
							new Gson().toJson(houseInfo));
					nextIntent.putExtra("title", titleView.getText());
					startActivityForResult(nextIntent, requestCodeNext);
				}
				break;
			case R.id.ll_hotphone:
				// The call is only made from the dialog's confirm listener, which receives this
				// activity; cancelling goes to DismissDialogListener3.
				SweetAlertDialog callOwnerDialog = new SweetAlertDialog(this);
				callOwnerDialog.setTitleText("提示").setContentText("确定拨打该热线电话吗？")
						.setConfirmText("确定")
						.setCancelText("取消").setConfirmClickListener(new CallOwnerListener(this))
						.setCancelClickListener(new DismissDialogListener3(this)).show();
				
				break;
			}
	}

	@Override
	public void onBack(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			// With anything entered, the form is collected into houseInfo before the discard
			// dialog appears, so its listeners see the current values; with nothing entered the
			// screen just closes.
			if (hasInputData()) {
				collectHouseInfo();
				SweetAlertDialog dialog = new SweetAlertDialog(this);
				dialog.setTitleText("提示").setContentText("房源未发布，确定放弃发布？")
						.setConfirmText("确定")
						.setCancelText("取消").setConfirmClickListener(new SaveDraftConfirmListener(this))
						.setCancelClickListener(new CancelDialogListener(this))
						.show();

			} else {
				finish();
			}
			break;
		}
	}

	// Checks run in a fixed order and stop at the first failure, which shows a toast and moves
	// focus to that field; each view is made focusable first so a plain TextView can take focus.
	// Returns true only when every check passes.
	public boolean validateInput() {
		boolean valid = false;
		// 检查类型
		if ("".equals(typeView.getText().toString().trim())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请选择房源类型",
					Toast.LENGTH_LONG).show();
			typeView.setFocusable(true);
			typeView.setFocusableInTouchMode(true);
			typeView.requestFocus();
			typeView.requestFocusFromTouch();
		}
		// 检查小区
		else if ("".equals(communityIdView.getText().toString()
				.trim())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请选择小区信息",
					Toast.LENGTH_LONG).show();
			communityView.setFocusable(true);
			communityView.setFocusableInTouchMode(true);
			communityView.requestFocus();
			communityView.requestFocusFromTouch();
		}
		// 检查区域
		else if ("".equals(areaView.getText().toString())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请填写所在区域",
					Toast.LENGTH_LONG).show();
			areaView.setFocusable(true);
			areaView.setFocusableInTouchMode(true);
			areaView.requestFocus();
			areaView.requestFocusFromTouch();
		}
		// 检查位置
		else if ("".equals(locationInput.getText().toString())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请填写房屋坐落信息",
					Toast.LENGTH_LONG).show();
			locationInput.setFocusable(true);
			locationInput.setFocusableInTouchMode(true);
			locationInput.requestFocus();
			locationInput.requestFocusFromTouch();
		}
		// 检查面积
		else if (!CommonUtils.isNumber(areaInput.getText().toString())
				|| "0".equals(areaInput.getText().toString())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请填写房屋面积",
					Toast.LENGTH_LONG).show();
			areaInput.setFocusable(true);
			areaInput.setFocusableInTouchMode(true);
			areaInput.requestFocus();
			areaInput.requestFocusFromTouch();
		}
		// 检查价格
		else if (!CommonUtils.isNumber(priceInput.getText().toString())) {
			Toast.makeText(SourceHouseBaseActivity.this, "请填写价格信息",
					Toast.LENGTH_LONG).show();
			priceInput.setFocusable(true);
			priceInput.setFocusableInTouchMode(true);
			priceInput.requestFocus();
			priceInput.requestFocusFromTouch();
		} else if (Double.parseDouble(priceInput.getText().toString())
				/ Double.parseDouble(areaInput.getText()
						.toString()) > 8
				&& ("出售".equals(transactionType) || "求购".equals(transactionType))) {
			Toast.makeText(SourceHouseBaseActivity.this, "亲，输入的价格太高了！",
					Toast.LENGTH_LONG).show();
			priceInput.setFocusable(true);
			priceInput.setFocusableInTouchMode(true);
			priceInput.requestFocus();
			priceInput.requestFocusFromTouch();
		} else {
			valid = true;
		}
		return valid;
	}

	// True when any tracked field differs from its start value: text fields must be non-empty, and
	// the count and floor fields must also not be "0", the start value initPopups gives the
	// counts. Type, description and school fields are not checked.
	public boolean hasInputData() {
		return !"".equals(communityIdView.getText()
				.toString().trim())
				|| !"".equals(areaView.getText().toString())
				|| !"".equals(locationInput.getText().toString())
				|| (!"".equals(roomInput.getText().toString()) && !"0"
						.equals(roomInput.getText().toString()))
				|| (!"".equals(livingRoomInput.getText().toString()) && !"0"
						.equals(livingRoomInput.getText().toString()))
				|| (!"".equals(bathroomInput.getText().toString()) && !"0"
						.equals(bathroomInput.getText().toString()))
				|| (!"".equals(floorInput.getText().toString()) && !"0"
						.equals(floorInput.getText().toString()))
				|| (!"".equals(totalFloorInput.getText().toString()) && !"0"
						.equals(totalFloorInput.getText().toString()))
				|| !"".equals(areaInput.getText().toString())
				|| !"".equals(priceInput.getText().toString());
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new DraftRestoreHandler(this);
	private TextView hotPhoneView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code first; the request code is checked only under RESULT_OK.
		switch (resultCode) {
		case RESULT_OK:// 页面请求关闭
			switch (requestCode) {
			case requestCodeNext:// 发布完成
				// sourceFrom "0" opens the manage list before closing; any other or null value
				// just closes.
				if (sourceFrom != null && sourceFrom.equals("0")) {
					startActivity(new Intent(this,
							SourceManageLayoutActivity.class));
				}
				finish();
				break;
			// Request 3025 returns the chosen community; its xqid, name, szqy, school names and
			// quyu fill the form, and the name also becomes the location text.
			case 3025:// 选择小区后的数据返回
				communityId = data.getStringExtra("xqid");
				communityName = data.getStringExtra("xqjc");
				districtName = data.getStringExtra("szqy");
				primarySchoolName = data.getStringExtra("xq");
				middleSchoolName = data.getStringExtra("xqz");
				areaName = data.getStringExtra("quyu");
				// 保存选择结果
				areaView.setText(districtName);
				communityIdView.setText(communityId);
				communityView.setText(communityName);
				locationInput.setText(communityName);
				primarySchoolView.setText(primarySchoolName);
				middleSchoolView.setText(middleSchoolName);
				// Set after the szqy line above, so areaView ends with the quyu extra.
				areaView.setText(areaName);
				// Same rule as in showHouseInfo: xqid "0" unlocks the school pickers and shows
				// quyuLayout, any other id locks them and hides it.
				if (!"0".equals(communityId)) {
					primarySchoolView.setClickable(false);
					middleSchoolView.setClickable(false);
					quyuLayout.setVisibility(View.GONE);
				} else {
					primarySchoolView.setClickable(true);
					middleSchoolView.setClickable(true);
					quyuLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			break;
		case resultCodeHouseInfo:
			// A null data intent or unreadable JSON lands in the catch, which closes the screen
			// with an error toast.
			try {
				houseInfo = new Gson().fromJson(
						data.getStringExtra("houseInfoStr"),
						new SourceHouseInfoTypeToken(this).getType());
			} catch (Exception ex) {
				Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
				finish();
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// Fetches the hotline off the UI thread, then in onPostExecute on the UI thread sets the label
	// to its name and hotPhone to its number; a null result leaves both unchanged.
	class HotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo>{

		@Override
		protected HotPhoneInfo doInBackground(Void... params) {
			return ToolService.getHotPhone();
		}

		@Override
		protected void onPostExecute(HotPhoneInfo result) {
			super.onPostExecute(result);
			if(result!=null){
				hotPhoneView.setText(result.getName());
				hotPhone = result.getHotphone();
			}
		}
		
	}
}
