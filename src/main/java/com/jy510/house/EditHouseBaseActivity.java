/*
 * Loads an existing house listing into an editable form and passes the edited listing on to the
 * next editing step. onCreate reads the listing id and table name from the intent, binds the
 * views, restores the logged-in member from shared preferences and builds the popups. It then
 * starts two AsyncTasks: one fetches the listing JSON and, on success, fills the form through
 * showHouseInfo; the other fetches the hotline. On "next", validateInput and then collectHouseInfo
 * write the form back into houseInfo, which is sent as JSON to EditHouseBaseTwoActivity under
 * request code 1000. houseInfo stays null until the load succeeds, and "next" is refused while it
 * is null.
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
import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.service.EsfHouseService;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;

/**
 * The package-private fields can be reached by the listener classes in this package, which are
 * each constructed with a reference to this activity.
 */
@SuppressLint("SimpleDateFormat")
public class EditHouseBaseActivity extends BaseFragmentActivity {

    // 房源类别和基本信息部分
    SingleSelectPopWindow typePopup; // 自定义的房产类别弹出窗体
    SingleSelectPopWindow roomPopup; // 自定义的: 几室选择器 弹出窗体
    SingleSelectPopWindow bathroomPopup; // 自定义的: 几卫选择器 弹出窗体
    SingleSelectPopWindow livingRoomPopup; // 自定义的: 几厅选择器 弹出窗体
    SingleSelectPopWindow primarySchoolPopup; // 自定义的: 小学 弹出窗体
    SingleSelectPopWindow middleSchoolPopup; // 自定义的: 中学 弹出窗体
    MultiAreaPopWindow areaPopup; // 自定义的: 区域/商圈 弹出窗体
    private String[] typeItems; // 房产类别枚举对象
    /**
     * initViews reads indexes 0 to 2 of this array for the three road-certificate buttons, so it
     * must hold at least three entries.
     */
    private String[] lzlItems; // 路证类型枚举对象
    /**
     * initViews reads indexes 0 and 1 for the two taxation buttons, so at least two entries are
     * needed.
     */
    private String[] taxationItems; // 税费承担方枚举对象
    private String[] livingRoomItems; // 第几厅枚举对象
    private String[] roomItems; // 第几室枚举对象
    private String[] bathroomItems; // 第几卫枚举对象
    private String[] primarySchoolItems; // 小学枚举对象
    private String[] middleSchoolItems; // 中学枚举对象
    private LinearLayout areaLayout; // 所在区域的LinearLayout布局
    private EditText descriptionEdit; // 房源描述录入框
    /**
     * This field and the five after it are written only by the code-3025 branch of
     * onActivityResult, which copies them into the views at once.
     */
    private String communityId; // 选择的小区的id
    private String communityShortName; // 选择的小区的简称
    private String regionName; // 选择的商圈的名称
    private String primarySchoolName; // 选择的小学的名称
    private String middleSchoolName; // 选择的中学的名称
    private String areaName; // 选择的区域名称
    private MemberInfo member; // 当前登录会员信息
    /**
     * This stays null until LoadHouseInfoTask parses a listing. collectHouseInfo then overwrites
     * its fields in place before it is serialized for the next screen.
     */
    private SourceHouseInfo houseInfo; // 房源信息实体类
    /**
     * This and databaseName are passed, in that order, as the two arguments of LoadHouseInfoTask.
     */
    private String houseId; // 要编辑的房源存储在数据库里的fyid
    private String databaseName; // 要编辑的房源存在的数据库表名
    // 自定义布局部分
    LinearLayout lzlLayout; // 自定义的布局
    LinearLayout taxationMoneyLayout; // 自定义的布局
    private RadioGroup lzlGroup; // 路证选项组
    private RadioGroup taxationGroup; // 税费承担方选项组
    private RadioButton lzlRadio1; // 路证的第一个选项
    private RadioButton lzlRadio2; // 路证的第二个选项
    private RadioButton lzlRadio3; // 路证的第三个选项
    private RadioButton taxationRadio1; // 税费承担的第一个选项
    private RadioButton taxationRadio2; // 税费承担的第二个选项
    // 控件变量部分
    TextView titleView; // 标题的TextView
    TextView typeView; // 房产类别的TextView控件
    TextView sellPriceView; // 售价的TextView控件
    TextView rentPriceView; // 租金的TextView控件
    TextView communityView; // 小区的TextView控件
    TextView areaView; // 区域的TextView控件
    private TextView communityIdView; // 小区id的TextView控件
    TextView primarySchoolView; // 小学的TextView控件
    TextView middleSchoolView; // 中学的TextView控件
    private TextView hotPhoneView; // 客服热线的TextView控件
    EditText locationEdit; // 房屋坐落的EditText控件
    EditText roomEdit; // 房屋的室EditText控件
    EditText livingRoomEdit; // 房屋的厅EditText控件
    EditText bathroomEdit; // 房屋的卫EditText控件
    EditText floorEdit; // 所在层EditText控件
    EditText totalFloorEdit; // 总层数EditText控件
    EditText areaSizeEdit; // 面积EditText控件
    EditText priceEdit; // 价格EditText控件
    // 变量值部分
    String houseType = "出售"; // 房源类型，出售默认显示
    /**
     * Holds "0", "1" or "2", matching the first, second and third road-certificate buttons. It is
     * written back to the listing unchanged by collectHouseInfo.
     */
    String lzlValue = "0"; // 路证，默认是0
    /**
     * collectHouseInfo stores this as the listing's jgtype. showHouseInfo first sets it to "0" for
     * non-sale types and then replaces it with the loaded jgtype.
     */
    String taxationType = "1"; // 税费承担方，默认是1，不显示则为0
    /**
     * This text is kept until HotPhoneTask returns a non-null result.
     */
    String hotPhone = "400-000-0000"; // 客服热线的电话号码
    /**
     * onActivityResult matches this value as the literal 1000. Its own requestCode parameter hides
     * this field inside that method.
     */
    private final int requestCode = 1000; // 以requestCode请求发布下一个界面，返回时，对当前的Activity执行相应结束操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_base);
        // 每次打开界面将选择过的位置或者标签记录还原
        MultiSelectState.selectedCount = 0;
        MultiSelectState.selectedPaths.clear();
        // 获取要编辑房源的fyid值
        houseId = getIntent().getStringExtra("fyid");
        // 获取要编辑房源的存储数据库表名
        databaseName = getIntent().getStringExtra("databaseName");
        // initViews must run before initPopups, which attaches listeners to views that initViews
        // looks up.
        initViews(); // 控件赋值
        // 获取登录会员信息
        try {
            Gson gson = new Gson();
            // If nothing is stored, the empty default makes Gson return null. Any parse failure is
            // swallowed, so member may stay null, and onActivityResult checks for that.
            String userInfo = SharedPrefsUtils.getString2(this, "USER_INFO", "");
            member = gson.fromJson(userInfo, new EditHouseMemberTypeToken(this).getType());
        } catch (Exception e) {
        }
        initPopups(); // 弹窗事件监听处理
        // 房源详细信息进行异步回显
        new LoadHouseInfoTask().execute(houseId, databaseName);
        new HotPhoneTask().execute();
    }

    /**
     * 房源信息回显
     */
    public void showHouseInfo() {
        // Called only from applyHouseInfo after a non-null check, so houseInfo is set here. It
        // overwrites the defaults that initPopups put in place.
        communityIdView.setText(houseInfo.getXqid()); // 小区id
        typeView.setText(houseInfo.getFylx()); // 房产类别
        houseType = houseInfo.getFylx();
        titleView.setText("编辑房源"); // 标题
        // 房源类型为出售或求购时，自定义布局：路证，税费、出售价、租金
        if ("出售".equals(houseInfo.getFylx()) || "求购".equals(houseInfo.getFylx())) {
            lzlLayout.setVisibility(View.VISIBLE);
            taxationMoneyLayout.setVisibility(View.VISIBLE);
            sellPriceView.setVisibility(View.VISIBLE);
            rentPriceView.setVisibility(View.GONE);
        } else {
            lzlLayout.setVisibility(View.GONE);
            taxationMoneyLayout.setVisibility(View.GONE);
            sellPriceView.setVisibility(View.GONE);
            rentPriceView.setVisibility(View.VISIBLE);
            taxationType = "0";
        }
        communityView.setText(houseInfo.getSsxq()); // 小区名称
        locationEdit.setText(houseInfo.getFwzl()); // 房屋坐落
        areaView.setText(houseInfo.getSzqy());
        primarySchoolView.setText(houseInfo.getSchoolp()); // 小学
        middleSchoolView.setText(houseInfo.getSchoolm()); // 中学
        // 不是自定义小区时，小学和中学不可选择
        if (!"0".equals(houseInfo.getXqid())) {
            primarySchoolView.setClickable(false);
            middleSchoolView.setClickable(false);
        } else {
            primarySchoolView.setClickable(true);
            middleSchoolView.setClickable(true);
        }
        // The room type is stored as "N室|N厅|N卫", the form collectHouseInfo builds, so the counts
        // are the digits of its '|'-separated parts; "3室|2厅|1卫" gives 3, 2 and 1.
        roomEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 0)); // 房屋的房型（几室）
        livingRoomEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 1)); // 房屋的房型（几厅）
        bathroomEdit.setText(CommonUtils.fxPart(houseInfo.getFx(), 2)); // 房屋的房型（几卫）
        floorEdit.setText(houseInfo.getSzlc()); // 所在楼层
        totalFloorEdit.setText(houseInfo.getZlc()); // 总楼层
        areaSizeEdit.setText(houseInfo.getMj()); // 面积大小
        // A value other than "0", "1" or "2" checks no button but is still kept and written back
        // as is.
        lzlValue = houseInfo.getLzl();
        // 路证取值0、1、2分别对应三个选项
        if ("0".equals(lzlValue)) {
            lzlRadio1.setChecked(true);
        } else if ("1".equals(lzlValue)) {
            lzlRadio2.setChecked(true);
        } else if ("2".equals(lzlValue)) {
            lzlRadio3.setChecked(true);
        }
        priceEdit.setText(houseInfo.getJg()); // 价格
        taxationType = houseInfo.getJgtype();
        // 税费承担方取值1、2分别对应两个选项
        if ("1".equals(taxationType)) {
            taxationRadio1.setChecked(true);
        } else if ("2".equals(taxationType)) {
            taxationRadio2.setChecked(true);
        }
        descriptionEdit.setText(houseInfo.getBz()); // 描述
        // 如果是自定义小区,区域框应该显示出来
        if ("0".equals(houseInfo.getXqid())) {
            areaLayout.setVisibility(View.VISIBLE);
        } else {
            areaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页面显示的弹出窗体
     */
    public void initPopups() {
        // The community picker started by this listener returns through onActivityResult under
        // code 3025.
        communityView.setOnClickListener(new EditHouseOpenGardenListener(this)); // 选择小区事件处理
        // 小学PopupWindow
        primarySchoolItems = FilterOptions.getPrimarySchools();
        primarySchoolPopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, primarySchoolItems, new EditHousePopupLocationListener(this));
        // 中学PopupWindow
        middleSchoolItems = FilterOptions.getMiddleSchools();
        middleSchoolPopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, middleSchoolItems, new EditHousePopupDismissListener(this));
        // 房产类别PopupWindow
        typeView = (TextView) findViewById(R.id.tvType);
        typeItems = FilterOptions.getSaleTypes();
        // 初始显示为第一个选项
        typeView.setText(typeItems[0]);
        typePopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, typeItems, new EditHouseTypeSelectListener(this));
        // 自定义布局监听处理：路证
        lzlGroup.setOnCheckedChangeListener(new EditHouseLzlCheckListener(this));
        // 自定义布局监听处理：税费承担
        taxationGroup.setOnCheckedChangeListener(new EditHouseTaxationCheckListener(this));
        // 房屋几室
        roomEdit = (EditText) findViewById(R.id.etShi);
        roomItems = FilterOptions.getRoomCounts();
        roomEdit.setText("1");
        roomPopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, roomItems, new EditHouseAreaPopupListener2(this));
        // 房屋几厅
        livingRoomEdit = (EditText) findViewById(R.id.etTing);
        livingRoomItems = FilterOptions.getHallCounts();
        livingRoomEdit.setText("1");
        livingRoomPopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, livingRoomItems, new EditHouseFloorPopupListener(this));
        // 房屋几卫
        bathroomEdit = (EditText) findViewById(R.id.etWei);
        bathroomItems = FilterOptions.getBathroomCounts();
        bathroomEdit.setText("1");
        bathroomPopup = new SingleSelectPopWindow(EditHouseBaseActivity.this, bathroomItems, new EditHouseAreaPopupListener(this));
        // 区域PopupWindow
        areaView.setText(""); // 初始化区域值
        areaPopup = new MultiAreaPopWindow(EditHouseBaseActivity.this, new EditHouseDistrictPopupListener(this));
    }

    /**
     * 初始化页面显示的控件
     */
    public void initViews() {
        // 自定义布局：路证
        lzlItems = FilterOptions.getBuildingTypes();
        lzlGroup = (RadioGroup) findViewById(R.id.rgLZL);
        lzlRadio1 = (RadioButton) findViewById(R.id.radioLZL1);
        lzlRadio2 = (RadioButton) findViewById(R.id.radioLZL2);
        lzlRadio3 = (RadioButton) findViewById(R.id.radioLZL3);
        lzlRadio1.setText(lzlItems[0]);
        lzlRadio2.setText(lzlItems[1]);
        lzlRadio3.setText(lzlItems[2]);
        titleView = (TextView) findViewById(R.id.txtTitle); // 标题
        sellPriceView = (TextView) findViewById(R.id.tvJiageSell); // 售价
        rentPriceView = (TextView) findViewById(R.id.tvJiageRent); // 租金
        communityView = (TextView) findViewById(R.id.tvXiaoQu); // 小区
        areaView = (TextView) findViewById(R.id.tvQuYu); // 区域
        communityIdView = (TextView) findViewById(R.id.tvXqid); // 小区id
        locationEdit = (EditText) findViewById(R.id.etWeiZhi); // 坐落
        primarySchoolView = (TextView) findViewById(R.id.tvXiaoxue); // 小学
        middleSchoolView = (TextView) findViewById(R.id.tvZhongxue); // 中学
        roomEdit = (EditText) findViewById(R.id.etShi); // 房屋的室
        livingRoomEdit = (EditText) findViewById(R.id.etTing); // 房屋的厅
        bathroomEdit = (EditText) findViewById(R.id.etWei); // 房屋的卫
        floorEdit = (EditText) findViewById(R.id.etCeng); // 楼层
        // Asks for the date/time keyboard class instead of the default text keyboard.
        // totalFloorEdit below does the same.
        floorEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
        floorEdit.setOnFocusChangeListener(new EditHouseFocusClearWListener(this));
        totalFloorEdit = (EditText) findViewById(R.id.etCengAll); // 总楼层
        totalFloorEdit.setInputType(InputType.TYPE_CLASS_DATETIME);
        totalFloorEdit.setOnFocusChangeListener(new EditHouseFocusClearXListener(this));
        areaSizeEdit = (EditText) findViewById(R.id.etMianji); // 面积
        areaSizeEdit.setOnFocusChangeListener(new EditHouseFocusClearY2Listener(this));
        priceEdit = (EditText) findViewById(R.id.etJiage); // 价格
        priceEdit.setOnFocusChangeListener(new EditHouseFocusClearZListener(this));
        descriptionEdit = (EditText) findViewById(R.id.etMiaoShu);
        sellPriceView = (TextView) findViewById(R.id.tvJiageSell); // 售价
        rentPriceView = (TextView) findViewById(R.id.tvJiageRent); // 租金
        lzlLayout = (LinearLayout) findViewById(R.id.lzlLayout);
        taxationMoneyLayout = (LinearLayout) findViewById(R.id.TaxationMoney_Layout);
        taxationItems = FilterOptions.getPriceTypes();
        taxationGroup = (RadioGroup) findViewById(R.id.rgTaxationMoney);
        taxationRadio1 = (RadioButton) findViewById(R.id.radio1_TaxationMoney);
        taxationRadio2 = (RadioButton) findViewById(R.id.radio2_TaxationMoney);
        taxationRadio1.setText(taxationItems[0]);
        taxationRadio2.setText(taxationItems[1]);
        areaLayout = (LinearLayout) findViewById(R.id.llQuyu);
        hotPhoneView = (TextView) findViewById(R.id.tvHotPhone);
    }

    /**
     * 收集房源的基本信息
     */
    public void collectHouseInfo() {
        // houseInfo must be non-null, and validateInput must have passed, because the unit-price
        // step parses the price and area text as doubles.
        houseInfo.setXqid(communityIdView.getText().toString().trim()); // 小区id
        houseInfo.setFylx(houseType); // 房产类型
        houseInfo.setSzqy(areaView.getText().toString().trim()); // 所在区域
        houseInfo.setSsxq(communityView.getText().toString().trim()); // 所属小区
        houseInfo.setMj(areaSizeEdit.getText().toString()); // 面积
        houseInfo.setFwzl(locationEdit.getText().toString()); // 坐落
        houseInfo.setSzlc(floorEdit.getText().toString()); // 楼层
        houseInfo.setZlc(totalFloorEdit.getText().toString()); // 总楼层
        // Builds the "N室|N厅|N卫" string that showHouseInfo splits again. For example, "3", "2" and
        // "1" become "3室|2厅|1卫".
        houseInfo.setFx(roomEdit.getText().toString() + "室|"
                + livingRoomEdit.getText().toString() + "厅|"
                + bathroomEdit.getText().toString() + "卫"); // 房型
        houseInfo.setJg(priceEdit.getText().toString()); // 价格
        houseInfo.setJgtype(taxationType); // 税费承担方
        houseInfo.setBz(descriptionEdit.getText().toString()); // 描述
        houseInfo.setLzl(lzlValue); // 路证
        // 房源类型为出售或求购时，单价按公式计算出来；其他类型单价固定为0.00
        if ("出售".equals(houseType) || "求购".equals(houseType)) {
            houseInfo.setUnitprice(CommonUtils.formatTwoDecimals(Double
                    .parseDouble(houseInfo.getJg()) * 10000
                    / Double.parseDouble(houseInfo.getMj())) + "");
        } else {
            houseInfo.setUnitprice("0.00");
        }
        houseInfo.setSchoolp(primarySchoolView.getText().toString());
        houseInfo.setSchoolm(middleSchoolView.getText().toString());
    }

    /**
     * 单击事件的统一入口
     */
    public void onClick(View v) {
        // When CommonUtils.isFastClick reports true, the click is dropped before any popup opens
        // or the next step starts.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.lvType: // 房源类别
                // Every popup is shown anchored to the lvMain view, at the bottom centre, with no
                // offset.
                typePopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tvQuYu: // 区域
                areaPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tvXiaoxue: // 小学
                primarySchoolPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tvZhongxue: // 中学
                middleSchoolPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btnNext: // 下一步
            case R.id.txtNext:
                // Refuses to continue while the listing has not loaded, because collectHouseInfo
                // writes into houseInfo.
                if (houseInfo == null) {
                    Toast.makeText(EditHouseBaseActivity.this, "房源信息获取失败，请刷新", Toast.LENGTH_LONG).show();
                    break;
                }
                // Validation must come first: collectHouseInfo parses the area and price, and
                // would throw on non-numeric text.
                if (validateInput()) { // 执行输入数据校验，通过时创建房源信息对象并跳转新的Activity页面
                    collectHouseInfo();
                    Intent intent = new Intent();
                    intent.setClass(EditHouseBaseActivity.this, EditHouseBaseTwoActivity.class);
                    // The edited listing goes over as a Gson JSON string under "houseInfoStr",
                    // along with the current title text.
                    intent.putExtra("houseInfoStr", new Gson().toJson(houseInfo));
                    intent.putExtra("title", titleView.getText());
                    startActivityForResult(intent, requestCode);
                }
                break;
            case R.id.etShi: // 房屋 室
                roomPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.etTing: // 房屋 厅
                livingRoomPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.etWei: // 房屋 卫
                bathroomPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ll_hotphone: // 拨打热线电话
                // The confirm and cancel listeners receive this activity. The dialog itself only
                // asks for confirmation.
                new SweetAlertDialog(this)
                        .setTitleText("提示")
                        .setContentText("确定拨打该热线电话吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new EditHouseCallDialogListener(this))
                        .setCancelClickListener(new EditHouseCancelDialogListener(this))
                        .show();
                break;
        }
    }

    /**
     * 输入数据校验
     * @return 如果输入正确则返回true,否则返回false
     */
    public boolean validateInput() {
        // Checks the fields in a fixed order. The first failure shows one toast, moves focus to
        // that field and returns false, and later checks are skipped.
        boolean isValidate = false;
        if ("".equals(typeView.getText().toString().trim())) {
            Toast.makeText(EditHouseBaseActivity.this, "请选择房源类型", Toast.LENGTH_LONG).show();
            // 绑定焦点
            typeView.setFocusable(true);
            typeView.setFocusableInTouchMode(true);
            typeView.requestFocus();
            typeView.requestFocusFromTouch();
        } else if ("".equals(communityIdView.getText().toString().trim())) {
            Toast.makeText(EditHouseBaseActivity.this, "请选择小区信息", Toast.LENGTH_LONG).show();
            // 绑定焦点
            communityView.setFocusable(true);
            communityView.setFocusableInTouchMode(true);
            communityView.requestFocus();
            communityView.requestFocusFromTouch();
        } else if ("".equals(areaView.getText().toString())) {
            Toast.makeText(EditHouseBaseActivity.this, "请填写所在区域", Toast.LENGTH_LONG).show();
            // 绑定焦点
            areaView.setFocusable(true);
            areaView.setFocusableInTouchMode(true);
            areaView.requestFocus();
            areaView.requestFocusFromTouch();
        } else if ("".equals(locationEdit.getText().toString())) {
            Toast.makeText(EditHouseBaseActivity.this, "请填写房屋坐落信息", Toast.LENGTH_LONG).show();
            // 绑定焦点
            locationEdit.setFocusable(true);
            locationEdit.setFocusableInTouchMode(true);
            locationEdit.requestFocus();
            locationEdit.requestFocusFromTouch();
        } else if (!CommonUtils.isNumber(areaSizeEdit.getText().toString())) {
            Toast.makeText(EditHouseBaseActivity.this, "请填写房屋面积", Toast.LENGTH_LONG).show();
            // 绑定焦点
            areaSizeEdit.setFocusable(true);
            areaSizeEdit.setFocusableInTouchMode(true);
            areaSizeEdit.requestFocus();
            areaSizeEdit.requestFocusFromTouch();
        } else if (!CommonUtils.isNumber(priceEdit.getText().toString())) {
            Toast.makeText(EditHouseBaseActivity.this, "请填写价格信息", Toast.LENGTH_LONG).show();
            // 绑定焦点
            priceEdit.setFocusable(true);
            priceEdit.setFocusableInTouchMode(true);
            priceEdit.requestFocus();
            priceEdit.requestFocusFromTouch();
        } else if (Double.parseDouble(priceEdit.getText().toString()) / Double.parseDouble(areaSizeEdit.getText().toString()) > 8
                && ("出售".equals(houseType) || "求购".equals(houseType))) {
            Toast.makeText(EditHouseBaseActivity.this, "亲，输入的价格太高了！",
                    Toast.LENGTH_LONG).show();
            // 绑定焦点
            priceEdit.setFocusable(true);
            priceEdit.setFocusableInTouchMode(true);
            priceEdit.requestFocus();
            priceEdit.requestFocusFromTouch();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * 重写父类方法,接受Activity处理完页面跳转后返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling the next step or the community
        // picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Once the listing is saved downstream, this opens the manage list with
                // FLAG_ACTIVITY_CLEAR_TOP, passes the member's typeid when a member was loaded,
                // and finishes this screen.
                case 1000: // 房源都编辑好，返回当前列表
                    Intent intent = new Intent(this, SourceManageLayoutActivity.class);
                    if (member != null) {
                        intent.putExtra("typeid", member.getTypeid());
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                // The community choice arrives in the result extras, and data is assumed to be
                // non-null here.
                case 3025:
                    // 设置小区信息。如果是自定义则xqid为0
                    communityId = data.getStringExtra("xqid");
                    communityShortName = data.getStringExtra("xqjc");
                    // 选择的商圈的名称
                    regionName = data.getStringExtra("szqy");
                    primarySchoolName = data.getStringExtra("xq");
                    middleSchoolName = data.getStringExtra("xqz");
                    areaName = data.getStringExtra("quyu");
                    // areaView is set twice in this branch. The later setText from the "quyu"
                    // extra is the one that remains.
                    areaView.setText(regionName);
                    communityIdView.setText(communityId);
                    communityView.setText(communityShortName);
                    // The community's short name is copied into the location field as a starting
                    // value the user can edit.
                    locationEdit.setText(communityShortName);
                    primarySchoolView.setText(primarySchoolName);
                    middleSchoolView.setText(middleSchoolName);
                    areaView.setText(areaName);
                    // For a picked community, the area and schools come with it, so those controls
                    // are locked and the area row is hidden. For a custom community (xqid "0"),
                    // they are left editable.
                    if (!"0".equals(communityId)) {
                        // 有学区信息的小区，学校无需再填
                        primarySchoolView.setClickable(false);
                        middleSchoolView.setClickable(false);
                        areaLayout.setVisibility(View.GONE);
                    } else {
                        primarySchoolView.setClickable(true);
                        middleSchoolView.setClickable(true);
                        areaLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 获取客服热线
     */
    class HotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo> {
        @Override
        protected HotPhoneInfo doInBackground(Void... params) {
            // Runs off the main thread, so the network call does not block the form.
            return ToolService.getHotPhone();
        }

        @Override
        protected void onPostExecute(HotPhoneInfo result) {
            // Runs on the main thread, where the hotline view can be updated.
            showHotPhone(result);
        }

        protected void showHotPhone(HotPhoneInfo result) {
            super.onPostExecute(result);
            // A null result keeps the default hotline number and leaves the label as it is.
            if (result != null) {
                hotPhoneView.setText(result.getName());
                hotPhone = result.getHotphone();
            }
        }
    }

    /**
     * 获取房源详情
     */
    class LoadHouseInfoTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in applyHouseInfo, so it covers exactly the time
         * the request is in flight.
         */
        private LoadingDialog progressDialog = null; // 等待框

        @Override
        protected void onPreExecute() {
            progressDialog = LoadingDialog.createDialog(EditHouseBaseActivity.this);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... str) {
            // str[0] is the fyid and str[1] the table name, in the order onCreate passed them to
            // execute.
            return EsfHouseService.getHouseDetailByFyid(str[0], str[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            applyHouseInfo(result);
        }

        protected void applyHouseInfo(String result) {
            // The dialog is dismissed before parsing, so it closes even when the response cannot
            // be used.
            progressDialog.dismiss();
            progressDialog = null;
            try {
                Gson gson = new Gson();
                // A parse failure is printed and leaves houseInfo unchanged, so it stays null
                // unless this call succeeds.
                houseInfo = gson.fromJson(result, new EditHouseSourceHouseTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure the form keeps its defaults, and "next" keeps refusing until a listing is
            // loaded.
            if (houseInfo == null) {
                Toast.makeText(EditHouseBaseActivity.this, "房源信息获取失败，请刷新", Toast.LENGTH_LONG).show();
            } else {
                showHouseInfo();
            }
        }
    }
}
