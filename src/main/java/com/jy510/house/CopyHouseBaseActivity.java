/*
 * Loads an existing house listing by the fyid and databaseName extras, fills an editable form with
 * it, and, once the input passes validation, hands the edited listing on to
 * CopyHouseBaseTwoActivity as JSON. onCreate binds views with findViews, builds the popups with
 * initPopups, then starts HouseInfoTask, which parses the server reply into houseInfo and calls
 * fillHouseInfo on the UI thread. HotPhoneTask runs alongside it and only sets the hotline label
 * and the hotPhone field. On the next step, collectHouseInfo copies the form and the member fields
 * back into the same houseInfo object. A RESULT_OK for request 1000 ends this screen and opens
 * SourceManageLayoutActivity.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.jy510.service.EsfHouseService;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;

@SuppressLint("SimpleDateFormat")
public class CopyHouseBaseActivity extends BaseFragmentActivity {

	private EditText descriptionEdit;
	LinearLayout lzlLayout;
	LinearLayout taxationLayout;
	private LinearLayout districtLayout; //区域布局
	
	/** 房源类型选择弹窗 */
	com.jy510.popwindow.SingleSelectPopWindow typePopup;
	/** 房源扩展选择弹窗 */
	com.jy510.popwindow.SingleSelectPopWindow shiPopup,weiPopup,tingPopup, primarySchoolPopup, middleSchoolPopup;
	/** 区域弹窗 */
	com.jy510.popwindow.MultiAreaPopWindow areaPopup;
	/** 各下拉选择项 */
	private String[] typeArray, lzlArray,taxationArray,tingArray,shiArray,weiArray,primarySchoolArray,middleSchoolArray;
	/** 房源相关属性 */
	private String communityId,communityShortName,region,primarySchool,middleSchool,district;
	/**
	 * Parsed from the USER_INFO preference in onCreate; collectHouseInfo and the request-1000
	 * result read its ids and names.
	 */
	private MemberInfo member;
	/**
	 * Stays null until HouseInfoTask parses the reply; onClick checks it before building the next
	 * step.
	 */
	private SourceHouseInfo houseInfo;
	private String houseId; //房源ID，由启动Intent传入
	private String databaseName; //房源所属的数据库
	
	private RadioGroup lzlGroup,taxationGroup;
	
	private RadioButton lzlRadio1,lzlRadio2,lzlRadio3,
				taxationRadio1,taxationRadio2;
	
	/** 界面元素 */
	TextView titleText;
	TextView typeText;
	TextView sellPriceText;
	TextView rentPriceText;
	TextView communityText;
	TextView areaText;
	private TextView communityIdText;
	TextView primarySchoolText;
	TextView middleSchoolText;
	private TextView hotPhoneText;
	
	EditText locationEdit; // 位置
	EditText shiEdit, tingEdit, weiEdit,cengEdit,cengAllEdit,
		areaSizeEdit,priceEdit;
	/**
	 * Passed to startActivityForResult in onClick and matched by the literal 1000 case in
	 * onActivityResult.
	 */
	private final int requestCode = 1000;
	
	/** 房源类型 */
	String houseType = "\u51fa\u552e";
	/**
	 * Holds "0", "1" or "2", matching the three building-type radio buttons in that order.
	 */
	String lzlValue = "0";
	/** 价格类型 */
	String priceType = "1";
	
	/** 热线电话 */
	String hotPhone = "400-000-0000";

	// ==========================================Activity生命周期方法===========================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_base);
		
		//重置多选状态
		MultiSelectState.selectedCount=0;
		// MultiSelectState is static, so its count and paths outlive any single screen; they are
		// cleared here so this screen starts with no selections.
		MultiSelectState.selectedPaths.clear();
		
		houseId = this.getIntent().getStringExtra("fyid");
		databaseName = this.getIntent().getStringExtra("databaseName");
		// findViews must run before initPopups, because initPopups attaches listeners to lzlGroup,
		// taxationGroup and communityText, which are bound here.
		findViews();
		
		//读取当前登录用户信息
		try {
			Gson gson = new Gson();
			String infoStr =SharedPrefsUtils.getString2(this, "USER_INFO","");
			// If reading or parsing throws, the exception is swallowed and member keeps its
			// previous value, which is null on a fresh create.
			member = gson.fromJson(infoStr, new MemberInfoToken(this).getType());
		} catch (Exception e) {
		}
		
		//填充下拉选择的信息框
		initPopups();
		// 加载数据
		new HouseInfoTask().execute(new String[]{houseId,databaseName});
		
		// Runs independently of HouseInfoTask; a failed or null result leaves the default hotline
		// in place.
		new HotPhoneTask().execute();
	}
	
	//将房源信息填充到界面
	public void fillHouseInfo() {
		// Called only from HouseInfoTask.applyHouseInfo after a successful parse, so its values
		// replace the defaults that initPopups wrote, such as "1" in the room fields.
		communityIdText.setText(houseInfo.getXqid()); //楼盘id
		typeText.setText(houseInfo.getFylx()); //房源类型
		houseType=houseInfo.getFylx();
		titleText.setText("\u53d1\u5e03"+houseInfo.getFylx()); //标题
		
		//出售和求购，显示楼栋类型和价格类型
		if(!"\u51fa\u552e".equals(houseInfo.getFylx()) && !"\u6c42\u8d2d".equals(houseInfo.getFylx())){
			// Any listing type other than the two literals checked above hides the building-type
			// and price-type rows and shows the rent price label instead of the sale label.
			lzlLayout.setVisibility(View.GONE);
			taxationLayout.setVisibility(View.GONE);
			//价格标签
			sellPriceText.setVisibility(View.GONE);
			rentPriceText.setVisibility(View.VISIBLE);
			priceType="0";
		}else{
			lzlLayout.setVisibility(View.VISIBLE);
			taxationLayout.setVisibility(View.VISIBLE);
			//价格标签
			sellPriceText.setVisibility(View.VISIBLE);
			rentPriceText.setVisibility(View.GONE);
		}
		
		communityText.setText(houseInfo.getSsxq()); //小区名称
		locationEdit.setText(houseInfo.getFwzl()); //位置
		
		areaText.setText(houseInfo.getSzqy()); // 区域
		
		primarySchoolText.setText(houseInfo.getSchoolp()); //小学
		middleSchoolText.setText(houseInfo.getSchoolm()); //中学
		//非手动输入的楼盘，学校值为不可修改
		if(!"0".equals(houseInfo.getXqid())){
			// An xqid other than "0" locks both school fields so they cannot be clicked; "0" makes
			// them clickable again.
			primarySchoolText.setClickable(false);
			middleSchoolText.setClickable(false);
		}else{
			primarySchoolText.setClickable(true);
			middleSchoolText.setClickable(true);
		}
		
		// Fx is read back by splitting on '|'. The format comes from collectHouseInfo as count, unit
		// char, '|', count, unit char, '|', count, unit char. The digits of parts 0, 1 and 2 are the
		// room, hall and bathroom counts; a missing part reads as empty.
		shiEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 0)); //室数量
		tingEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 1)); //厅数量
		weiEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 2));//卫数量
			
		cengEdit.setText(houseInfo.getSzlc()); // 所在楼层
		cengAllEdit.setText(houseInfo.getZlc()); //总楼层
		areaSizeEdit.setText(houseInfo.getMj()); //面积
		
		// A stored value outside "0" to "2" checks no button here, so the group keeps whatever
		// state it already had.
		lzlValue = houseInfo.getLzl();
		if("0".equals(lzlValue)){
			lzlRadio1.setChecked(true);
		}else if("1".equals(lzlValue)){
			lzlRadio2.setChecked(true);
		}else if("2".equals(lzlValue)){
			lzlRadio3.setChecked(true);
		}
					
		priceEdit.setText(houseInfo.getJg()); //价格
		// Only "1" and "2" check a price-type button; lzlValue and priceType are written back
		// unchanged in collectHouseInfo unless a radio listener replaces them.
		priceType = houseInfo.getJgtype(); //价格类型
		if("1".equals(priceType)){
			taxationRadio1.setChecked(true);
		}else if("2".equals(priceType)){
			taxationRadio2.setChecked(true);
		}
		
		descriptionEdit.setText(houseInfo.getBz()); //描述
		
		//手动输入楼盘时区域可编辑
		if("0".equals(houseInfo.getXqid())){
			// The district row is shown only when xqid is "0"; onActivityResult applies the same
			// rule after a community is picked.
			districtLayout.setVisibility(View.VISIBLE);
		}else{
			districtLayout.setVisibility(View.GONE);	
		}
	}
	
	/** 初始化所有的下拉弹出框 */
	public void initPopups(){
		//小区选择
		communityText.setOnClickListener(new CopyHouseOpenGardenListener(this));
		// Each SingleSelectPopWindow is built from a FilterOptions array with its own listener,
		// and it appears only when onClick calls showAtLocation for the matching view id.
		primarySchoolArray = FilterOptions.getPrimarySchools();
		primarySchoolPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, primarySchoolArray, new CopyHousePopupLocationListener(this) );
		middleSchoolArray = FilterOptions.getMiddleSchools();
		middleSchoolPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, middleSchoolArray, new CopyHousePopupDismissListener(this));
		//房源类型
		typeText = (TextView) findViewById(R.id.tvType);
		typeArray = FilterOptions.getSaleTypes();
		// Shows the first sale type until fillHouseInfo replaces it with the stored type.
		typeText.setText(typeArray[0]);
		typePopup = new com.jy510.popwindow.SingleSelectPopWindow(this, typeArray, new CopyHouseTypeSelectListener(this));
		
		//单选组
		lzlGroup.setOnCheckedChangeListener(new CopyHouseLzlCheckListener(this));
		taxationGroup.setOnCheckedChangeListener(new CopyHouseTaxationCheckListener(this));
	
		//室
		shiEdit = (EditText) findViewById(R.id.etShi);
		shiArray = FilterOptions.getRoomCounts();
		// The default "1" is visible only until the loaded listing fills the field.
		shiEdit.setText("1");
		shiPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, shiArray, new CopyHouseAreaPopupListener(this));
		//厅
		tingEdit = (EditText) findViewById(R.id.etTing);
		tingArray = FilterOptions.getHallCounts();
		tingEdit.setText("1");
		tingPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, tingArray, new CopyHouseFloorPopupListener(this));
		//卫
		weiEdit = (EditText) findViewById(R.id.etWei);
		weiArray = FilterOptions.getBathroomCounts();
		weiEdit.setText("1");
		weiPopup = new com.jy510.popwindow.SingleSelectPopWindow(this, weiArray, new PickerConfirmListener(this));
		
		//区域
		areaText.setText("");
		// Starts with an empty area label; the popup's listener receives the selected areas.
		areaPopup = new MultiAreaPopWindow(this, new AreaConfirmListener(this));		
	}
	
	/** 查找界面元素 */
	public void findViews(){
		// Binds every widget, so fillHouseInfo, validateInput and collectHouseInfo all depend on
		// this having run first.
		lzlArray =FilterOptions.getBuildingTypes();
		lzlGroup = (RadioGroup) findViewById(R.id.rgLZL);
		lzlRadio1 = (RadioButton) findViewById(R.id.radioLZL1);
		lzlRadio2 = (RadioButton) findViewById(R.id.radioLZL2);
		lzlRadio3 = (RadioButton) findViewById(R.id.radioLZL3);
		// The labels come from fixed indices, so getBuildingTypes must return at least three
		// entries or these lines throw.
		lzlRadio1.setText(lzlArray[0]);
		lzlRadio2.setText(lzlArray[1]);
		lzlRadio3.setText(lzlArray[2]);
		
		titleText = (TextView) findViewById(R.id.txtTitle);
		sellPriceText = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceText = (TextView) findViewById(R.id.tvJiageRent);
		communityText = (TextView) findViewById(R.id.tvXiaoQu); //小区
		areaText = (TextView) findViewById(R.id.tvQuYu); // 区域
		communityIdText = (TextView) findViewById(R.id.tvXqid);
		locationEdit = (EditText) findViewById(R.id.etWeiZhi);	//位置
		primarySchoolText = (TextView) findViewById(R.id.tvXiaoxue);
		middleSchoolText = (TextView) findViewById(R.id.tvZhongxue);

		shiEdit = (EditText) findViewById(R.id.etShi);
		tingEdit = (EditText) findViewById(R.id.etTing);
		weiEdit = (EditText) findViewById(R.id.etWei);
		cengEdit = (EditText)findViewById(R.id.etCeng);
		// Both floor fields use the datetime input class, which gives the keyboard digits and
		// separators instead of full text.
		cengEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
		cengEdit.setOnFocusChangeListener(new ClearCengFocusListener(this));//所在楼层
		cengAllEdit = (EditText)findViewById(R.id.etCengAll);
		cengAllEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
		cengAllEdit.setOnFocusChangeListener(new ClearCengAllFocusListener(this)); //总楼层
		areaSizeEdit = (EditText) findViewById(R.id.etMianji );//面积
		areaSizeEdit.setOnFocusChangeListener(new CopyHouseClearY2FocusListener(this)); 
		priceEdit = (EditText) findViewById(R.id.etJiage);//价格
		priceEdit.setOnFocusChangeListener(new CopyHouseClearZFocusListener(this));
		descriptionEdit = (EditText) findViewById(R.id.etMiaoShu); //描述
		sellPriceText = (TextView) findViewById(R.id.tvJiageSell);
		rentPriceText = (TextView) findViewById(R.id.tvJiageRent);
		
		lzlLayout = (LinearLayout) findViewById(R.id.lzlLayout);
		taxationLayout = (LinearLayout) findViewById(R.id.TaxationMoney_Layout);
		
		//价格类型
		taxationArray = FilterOptions.getPriceTypes();
		taxationGroup = (RadioGroup) findViewById(R.id.rgTaxationMoney);
		taxationRadio1 = (RadioButton) findViewById(R.id.radio1_TaxationMoney);
		taxationRadio2 = (RadioButton) findViewById(R.id.radio2_TaxationMoney);
		// The first and second labels pair with priceType "1" and "2" in fillHouseInfo.
		taxationRadio1.setText(taxationArray[0]);
		taxationRadio2.setText(taxationArray[1]);
		
		districtLayout = (LinearLayout) findViewById(R.id.llQuyu); //区域布局
		hotPhoneText = (TextView) findViewById(R.id.tvHotPhone);
	}
	
	/** 信息采集 */
	public void collectHouseInfo(){
		// 房源信息
		houseInfo.setFbrlx("\u4e2d\u4ecb\u516c\u53f8"); //发布人类型
		// Needs a non-null houseInfo and member; onClick calls this only after the null check on
		// houseInfo and validateInput, which makes sure the price and area parse as numbers.
		houseInfo.setSfsh("y");
		houseInfo.setZjid(member.getZjgsid());
		houseInfo.setSfzj("1");
		houseInfo.setUid(member.getUserid());
		houseInfo.setTitle("");
		houseInfo.setFlag("1");
		houseInfo.setBzsj("");
		houseInfo.setDzyj("");
		houseInfo.setGxrq("0");
		houseInfo.setIp(CommonUtils.getLocalIpAddress());
		houseInfo.setDjl("1");
		houseInfo.setGxcs("0");
		houseInfo.setPasswd("");
		houseInfo.setLogin_id(member.getUserid());
		houseInfo.setLogin_name(member.getUsername());
		houseInfo.setGroupid(member.getGroupid());
		houseInfo.setTypeid(member.getTypeid());
		houseInfo.setTcid(member.getTcid());

		// The listing fields come from the current widget text, so any edits made since
		// fillHouseInfo are kept.
		houseInfo.setXqid(communityIdText.getText().toString().trim());
		houseInfo.setFylx(houseType);
		houseInfo.setSzqy(areaText.getText().toString().trim());
		houseInfo.setSsxq(communityText.getText().toString().trim());
		houseInfo.setMj(areaSizeEdit.getText().toString());
		houseInfo.setFwzl(locationEdit.getText().toString());
		houseInfo.setSzlc(cengEdit.getText().toString());
		houseInfo.setZlc(cengAllEdit.getText().toString());
		// This builds the '|'-separated layout that fillHouseInfo parses back with CommonUtils.fxPart.
		houseInfo.setFx(shiEdit.getText().toString()+"\u5ba4|"+tingEdit.getText().toString()
				+"\u5385|"+weiEdit.getText().toString()+"\u536b");
		houseInfo.setJg(priceEdit.getText().toString());
		houseInfo.setJgtype(priceType);
		houseInfo.setBz(descriptionEdit.getText().toString());
		houseInfo.setLzl(lzlValue);
		// For the two sale-type literals the unit price is price times 10000 divided by area; for
		// example, price 150 and area 100 give 15000 before CommonUtils.formatTwoDecimals formats
		// it.
		if("\u51fa\u552e".equals(houseType)||"\u6c42\u8d2d".equals(houseType)){
			houseInfo.setUnitprice(CommonUtils.formatTwoDecimals(Double.parseDouble(houseInfo.getJg())*10000/Double.parseDouble(houseInfo.getMj())) +"");	
		}else{
			// Other listing types always store a unit price of "0.00".
			houseInfo.setUnitprice("0.00");
		}
		houseInfo.setSchoolp(primarySchoolText.getText().toString());
		houseInfo.setSchoolm(middleSchoolText.getText().toString());
	}
	
	/** 点击事件 */
	public void onClick(View v){
		// Taps that arrive too soon after the previous one, as judged by CommonUtils.isFastClick,
		// are dropped, which prevents starting the next step twice.
		if(CommonUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btnNext: //下一步
		case R.id.txtNext: //下一步
			//把房源对象传到第二步
			if(houseInfo == null){
				// Shown when the detail load failed or has not finished yet, since
				// collectHouseInfo would otherwise dereference null.
				Toast.makeText(this, "\u623f\u6e90\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5237\u65b0", Toast.LENGTH_LONG).show();
			}else if(validateInput()){
				// Collecting runs only after validation, so the unit-price parsing in
				// collectHouseInfo sees numeric text.
				collectHouseInfo();
				Intent intent = new Intent();
				intent.setClass(this, CopyHouseBaseTwoActivity.class);
				Gson gson = new Gson();
				// The whole edited listing goes to the next step as one JSON string, together with
				// the original id, the database name and the current title.
				intent.putExtra("houseInfoStr", gson.toJson(houseInfo));
				
				intent.putExtra("fyid", houseId);
				intent.putExtra("databaseName", databaseName);
				intent.putExtra("title", titleText.getText());
				startActivityForResult(intent, requestCode);
			}
			break;
		//房源类型	
		case R.id.lvType:
			// Every picker popup is anchored to the bottom centre of the lvMain view.
			typePopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.tvQuYu:
			areaPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tvXiaoxue:
			primarySchoolPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tvZhongxue:
			middleSchoolPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.etShi:
			shiPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.etTing:
			tingPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.etWei:
			weiPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		
		case R.id.ll_hotphone: //打电话
			// The confirm and cancel actions are handled by separate listener objects built around
			// this activity.
			new SweetAlertDialog(this)
				.setTitleText("\u63d0\u793a")
				.setContentText("\u786e\u5b9a\u62e8\u6253\u8be5\u70ed\u7ebf\u7535\u8bdd\u5417\uff1f")
				.setConfirmText("\u786e\u5b9a")
				.setCancelText("\u53d6\u6d88")
				.setConfirmClickListener(new CopyHouseCallDialogListener(this))
				.setCancelClickListener(new CopyHouseCancelDialogListener(this))
				.show();
			break;
		}
	}
	
	/** 验证输入 */
	public boolean validateInput(){
		// The checks run in order and stop at the first failure, which shows a toast and moves
		// focus to the offending field; only if every check passes does the method return true.
		boolean validate = false;
		// 房源类型
		if ("".equals(typeText.getText().toString().trim())) {
			Toast.makeText(this, "\u8bf7\u9009\u62e9\u623f\u6e90\u7c7b\u578b", Toast.LENGTH_LONG).show();
			typeText.setFocusable(true);
			typeText.setFocusableInTouchMode(true);
			typeText.requestFocus();
			typeText.requestFocusFromTouch();
		}
		// 小区
		else if ("".equals(communityIdText.getText().toString().trim())) {
			Toast.makeText(this, "\u8bf7\u9009\u62e9\u5c0f\u533a\u4fe1\u606f", Toast.LENGTH_LONG).show();
			communityText.setFocusable(true);
			communityText.setFocusableInTouchMode(true);
			communityText.requestFocus();
			communityText.requestFocusFromTouch();
		}
		// 区域
		else if ("".equals(areaText.getText().toString())) {
			Toast.makeText(this, "\u8bf7\u586b\u5199\u6240\u5728\u533a\u57df", Toast.LENGTH_LONG).show();
			areaText.setFocusable(true);
			areaText.setFocusableInTouchMode(true);
			areaText.requestFocus();
			areaText.requestFocusFromTouch();
		}
		// 位置
		else if ("".equals(locationEdit.getText().toString())) {
			Toast.makeText(this, "\u8bf7\u586b\u5199\u623f\u5c4b\u5750\u843d\u4fe1\u606f", Toast.LENGTH_LONG).show();
			locationEdit.setFocusable(true);
			locationEdit.setFocusableInTouchMode(true);
			locationEdit.requestFocus();
			locationEdit.requestFocusFromTouch();
		}
		// 面积
		else if (!CommonUtils.isNumber(areaSizeEdit.getText().toString())) {
			Toast.makeText(this, "\u8bf7\u586b\u5199\u623f\u5c4b\u9762\u79ef", Toast.LENGTH_LONG).show();
			areaSizeEdit.setFocusable(true);
			areaSizeEdit.setFocusableInTouchMode(true);
			areaSizeEdit.requestFocus();
			areaSizeEdit.requestFocusFromTouch();
		}
		// 价格
		else if (!CommonUtils.isNumber(priceEdit.getText().toString())) {
			Toast.makeText(this, "\u8bf7\u586b\u5199\u4ef7\u683c\u4fe1\u606f", Toast.LENGTH_LONG).show();
			priceEdit.setFocusable(true);
			priceEdit.setFocusableInTouchMode(true);
			priceEdit.requestFocus();
			priceEdit.requestFocusFromTouch();
		}
		// 价格不能过高
		else if ((Double.parseDouble(priceEdit.getText().toString())/
				Double.parseDouble(areaSizeEdit.getText().toString()))>8
				&& ("\u51fa\u552e".equals(houseType)||"\u6c42\u8d2d".equals(houseType))) {
			// A price-to-area ratio above 8 is rejected only for the two sale types; because the
			// unit price is ratio times 10000, the cap is 80000. For example, price 200 and area
			// 20 give 10, which is rejected.
			Toast.makeText(this, "\u4eb2\uff0c\u8f93\u5165\u7684\u4ef7\u683c\u592a\u9ad8\u4e86\uff01",Toast.LENGTH_LONG).show();
			priceEdit.setFocusable(true);
			priceEdit.setFocusableInTouchMode(true);
			priceEdit.requestFocus();
			priceEdit.requestFocusFromTouch();
        }else{
        	// Reached only when every earlier branch passed.
        	validate = true;
        }
		return validate;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored for both request codes.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 1000:
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing SourceManageLayoutActivity in the
				// task and removes the activities above it, and finish() also closes this screen.
				Intent intent = new Intent(this,SourceManageLayoutActivity.class);
				intent.putExtra("typeid", member.getTypeid());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			case 3025:
				// This result fills the community fields from its extras; data is used without a
				// null check.
				communityId = data.getStringExtra("xqid");
				communityShortName = data.getStringExtra("xqjc");
				region = data.getStringExtra("szqy");
				primarySchool = data.getStringExtra("xq");
				middleSchool = data.getStringExtra("xqz");
				district = data.getStringExtra("quyu");
				areaText.setText(region);
				communityIdText.setText(communityId);
				communityText.setText(communityShortName);
				locationEdit.setText(communityShortName);
				primarySchoolText.setText(primarySchool);
				middleSchoolText.setText(middleSchool);
				// areaText was set to the szqy extra above, but this later assignment wins, so the
				// label ends up showing the quyu extra.
				areaText.setText(district);
				
				// This mirrors the rule in fillHouseInfo: a picked xqid of "0" unlocks the schools
				// and shows the district row.
				if(!"0".equals(communityId)){
					primarySchoolText.setClickable(false);
					middleSchoolText.setClickable(false);
					districtLayout.setVisibility(View.GONE);
				}else{
					primarySchoolText.setClickable(true);
					middleSchoolText.setClickable(true);
					districtLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	class HouseInfoTask extends AsyncTask<Object, Integer, Object> {
		
		/**
		 * Created in onPreExecute and released in applyHouseInfo, so a dialog is always shown for
		 * the whole load.
		 */
		private LoadingDialog progressDialog = null;
		
		@Override
		protected Object doInBackground(Object... params) {
			// The cast works because execute received a String[], which AsyncTask passes through
			// as the varargs array; index 0 is the house id and index 1 is the database name.
			return fetchHouseInfo((String[]) params);
		}
		@Override
		protected void onPostExecute(Object result) {
			applyHouseInfo((String) result);
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background fetch begins.
			progressDialog = LoadingDialog.createDialog(CopyHouseBaseActivity.this);
			progressDialog.show();
		}
		
		protected String fetchHouseInfo(String...houseIds){
			return EsfHouseService.getHouseDetailByFyid(houseIds[0], houseIds[1]);
		}
		
		protected void applyHouseInfo(String result){
			// The dialog is dismissed before parsing, so it closes even when the reply cannot be
			// parsed.
			progressDialog.dismiss(); 
			progressDialog = null;
			try {
				Gson gson = new Gson();
				// A parse failure is only printed; houseInfo then keeps its prior value, which is
				// normally null.
				houseInfo = gson.fromJson(result, new CopyHouseSourceHouseTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null reply or a failed parse leads to a toast instead of a partly filled form.
			if(houseInfo == null){
				Toast.makeText(CopyHouseBaseActivity.this, "\u623f\u6e90\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5237\u65b0", Toast.LENGTH_LONG).show();
			}else{
				fillHouseInfo();
			}
		}
	}
	
	/**
	 * 加载热线电话
	 */
	class HotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo> {
		/**
		 * 完成后台数据加载
		 */
		@Override
		protected HotPhoneInfo doInBackground(Void... params) {
			// Runs off the UI thread; the service call's result, which may be null, goes straight
			// to onPostExecute.
			return fetchHotPhone(params);
		}
		/**
		 * 加载完成后设置热线电话
		 */
		@Override
		protected void onPostExecute(HotPhoneInfo result) {
			// Runs on the UI thread, so applyHotPhone can touch hotPhoneText directly.
			applyHotPhone(result);
		}
		/** 加载热线电话 */
		protected HotPhoneInfo fetchHotPhone(Void... params) {
			return ToolService.getHotPhone();
		}
		/**
		 * 设置热线电话给视图
		 */
		protected void applyHotPhone(HotPhoneInfo result) {
			// AsyncTask's own onPostExecute is empty, so this call has no effect.
			super.onPostExecute(result);
			// A null result keeps the default hotline number and leaves the label text as it is.
			if(result!=null){
				hotPhoneText.setText(result.getName());
				hotPhone = result.getHotphone();
			}
		}
	}

}
