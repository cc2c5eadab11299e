/*
 * Second step of a house listing form. onCreate reads the listing JSON, a title, an estate id and
 * a database name from the launching intent, plus the stored member record, then fills the contact
 * fields, option pickers and a photo grid from them. Pickers and radio buttons leave their choice
 * in TextViews and in visitFlag. On save, collectHouseInfo copies those displayed values into
 * houseInfo, which is serialized to JSON and handed to EsfHouseService.publishHouse on a
 * background thread. Photos are saved locally, uploaded at once by UploadImageTask and prepended
 * to the pictures list that the grid adapter renders.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.PictureInfo;
import com.jy510.entity.SourceHouseInfo;
import com.jy510.entity.UploadFileInfo;
import com.jy510.popwindow.MultiSelectPopWindow2;
import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.service.EsfHouseService;
import com.jy510.service.FileUploadService;
import com.jy510.service.ToolService;
import com.jy510.util.ActionSheet;
import com.jy510.util.AppConstants;
import com.jy510.util.BitmapEncoder;
import com.jy510.util.BitmapSampler;
import com.jy510.util.CommonUtils;
import com.jy510.util.DatePickerDialog;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 房源基本信息填写页面第二部
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CopyHouseBaseTwoActivity extends BaseFragmentActivity {
	/**
	 * Directory prefix joined with a bare file name to build the local path of a photo whose
	 * stored path has no "/"; see PictureAdapter.getView.
	 */
	public static String imageRoot = AppConstants.tempDir;// 图片保存地址的取值
	private LinearLayout kfzjLayout; // 房源类型
	private EditText contactNameEdit; // 联系人
	private EditText contactPhoneEdit; // 联系电话
	private EditText contactQqEdit; // 联系QQ
	private GridView pictureGrid; // 图片
	PictureAdapter pictureAdapter;
	RadioButton yesRadio; // 可否调查
	RadioButton noRadio;
	Bitmap bitmap;
	TextView propertyTypeText; // 房源性质
	TextView statusText; // 物业形态
	TextView decorationText; // 装修状况
	TextView usageText; // 用途
	TextView facilitiesText; // 配置
	TextView validityText; // 有效期限
	private TextView titleText; // 总标题
	private TextView hotPhoneText; // 热线电话
	MultiSelectPopWindow2 usagePicker;
	MultiSelectPopWindow2 facilitiesPicker;
	SingleSelectPopWindow propertyTypePicker;
	SingleSelectPopWindow statusPicker;
	SingleSelectPopWindow decorationPicker;
	SingleSelectPopWindow validityPicker;
	private String[] propertyTypes; // 房源性质
	private String[] statusItems; // 物业形态
	private String[] decorationItems; // 装修状况
	private String[] usageItems; // 用途
	private String[] facilitiesItems; // 配置
	private String[] validityItems; // 有效期限
	TextView yearText; // 建造年份
	/**
	 * Request code for a child activity whose OK result makes this page return RESULT_OK and close
	 * as well; only onActivityResult reads it.
	 */
	private final int finishRequestCode = 1000;
	/**
	 * "1" checks the no radio and "0" the yes radio; populateFields overwrites this default with
	 * the listing's stored value.
	 */
	private String visitFlag = "1"; // 可否调查
	/**
	 * Backing list of the photo grid, shared with PictureAdapter by reference. Entries with
	 * isDelete() true are real photos; at most one entry with it false, kept last, is the
	 * add-photo cell.
	 */
	private List<PictureInfo> pictures = new ArrayList<PictureInfo>();
	/**
	 * Camera output location set in openCamera and read back in onActivityResult under request
	 * code 1.
	 */
	private String capturePath = ""; // 照相路径
	private File captureFile = null; // 照相文件
	private String title; // 总标题
	private SourceHouseInfo houseInfo;
	private MemberInfo memberInfo;
	private String estateId;
	private String databaseName;
	/**
	 * Default hotline value; HotPhoneTask replaces it only when the service returns a record.
	 */
	String hotlinePhone = "400-000-0000";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_base_two);
		title = getIntent().getStringExtra("title");
		estateId = getIntent().getStringExtra("fyid");
		databaseName = getIntent().getStringExtra("databaseName");
		Gson gson = new Gson();
		Type type;
		// A parse exception and a null result both close the page before any view is bound, so
		// every later method can rely on houseInfo being non-null.
		try {
			String houseInfoStr = getIntent().getStringExtra("houseInfoStr");
			type = new CopyHouseTwoSourceHouseTypeToken(this).getType();
			houseInfo = gson.fromJson(houseInfoStr, type);
		} catch (Exception e) {
			Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		if (houseInfo == null) {
			Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// A member record that is missing or fails to parse closes the page. initViews and
		// collectHouseInfo both read memberInfo.
		try {
			String userInfoStr = SharedPrefsUtils.getString2(this,
					"USER_INFO", "");
			type = new CopyHouseTwoMemberTypeToken(this).getType();
			memberInfo = gson.fromJson(userInfoStr, type);
		} catch (Exception e) {

		}
		if (memberInfo == null) {
			Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// initViews and initPickers must both run before populateFields, which checks the radio
		// buttons and calls the pickers' select methods. The hotline lookup runs last and only
		// touches hotPhoneText.
		initViews();
		initPickers();
		populateFields();
		HotPhoneTask hotPhoneTask = new HotPhoneTask();
		hotPhoneTask.execute();
	}

	/**
	 * Overwrites the pickers' defaults with the listing's stored values. A null field keeps the
	 * default from initPickers, so that default is what gets saved later. visitFlag keeps the raw
	 * stored value until a radio is clicked, and any value other than "1", null included, checks
	 * yes.
	 */
	public void populateFields() {
		visitFlag = houseInfo.getKfzj();
		if ("1".equals(visitFlag)) {
			noRadio.setChecked(true);
		} else {
			yesRadio.setChecked(true);
		}
		if (houseInfo.getYxqx() != null) {
			validityText.setText(houseInfo.getYxqx());
		}

		if (houseInfo.getFwxz() != null) {
			propertyTypeText.setText(houseInfo.getFwxz());
			// Text and picker selection are set together so the popup opens on the same choice the
			// TextView shows.
			propertyTypePicker.selectByText(houseInfo.getFwxz());
		}

		if (houseInfo.getFwyt() != null) {
			usageText.setText(houseInfo.getFwyt());
			usagePicker.selectByTitles(houseInfo.getFwyt());
		}

		if (houseInfo.getWyxt() != null) {
			statusText.setText(houseInfo.getWyxt());
			statusPicker.selectByText(houseInfo.getWyxt());
		}

		if (houseInfo.getZxzk() != null) {
			decorationText.setText(houseInfo.getZxzk());
			decorationPicker.selectByText(houseInfo.getZxzk());
		}

		if (houseInfo.getFwss() != null) {
			facilitiesText.setText(houseInfo.getFwss());
			facilitiesPicker.selectByTitles(houseInfo.getFwss());
		}

		if (houseInfo.getJcnf() != null) {
			yearText.setText(houseInfo.getJcnf());
		}
	}

	/**
	 * Builds one popup per option field and seeds each TextView with a default. The default is the
	 * first entry of its FilterOptions list, except validity, which shows index 3, so that list
	 * needs at least four entries. Each popup gets its own listener object holding this activity.
	 */
	public void initPickers() {
		// 房源性质
		propertyTypeText = (TextView) findViewById(R.id.tvXingZhi);
		propertyTypes = FilterOptions.getHousingTypes();
		propertyTypeText.setText(propertyTypes[0]);
		propertyTypePicker = new SingleSelectPopWindow(CopyHouseBaseTwoActivity.this,
				propertyTypes, new CopyHouseTwoPurposePopupListener(this));

		// 物业形态
		statusText = (TextView) findViewById(R.id.tvXingTai);
		statusItems = FilterOptions.getFloorTypes();
		statusText.setText(statusItems[0]);
		statusPicker = new SingleSelectPopWindow(CopyHouseBaseTwoActivity.this,
				statusItems, new CopyHouseTwoDecorationPopupListener(this));

		// 装修状况
		decorationText = (TextView) findViewById(R.id.tvZhuangXiu);
		decorationItems = FilterOptions.getDecorationTypes();
		decorationText.setText(decorationItems[0]);

		decorationPicker = new SingleSelectPopWindow(
				CopyHouseBaseTwoActivity.this, decorationItems,
				new CopyHouseTwoOrientationPopupListener(this));

		// 用途
		usageText = (TextView) findViewById(R.id.tvYongTu);
		usageItems = FilterOptions.getPropertyUsages();
		usageText.setText(usageItems[0]);
		usagePicker = new MultiSelectPopWindow2(CopyHouseBaseTwoActivity.this,
				usageItems, new CopyHouseTwoFloorPopupListener(this));

		// 配置
		facilitiesText = (TextView) findViewById(R.id.tvPeiZhi);
		facilitiesItems = FilterOptions.getHouseFeatures();
		facilitiesText.setText(facilitiesItems[0]);
		facilitiesPicker = new MultiSelectPopWindow2(
				CopyHouseBaseTwoActivity.this, facilitiesItems,
				new CopyHouseTwoTypePopupListener(this));

		// 【有效期限】
		validityText = (TextView) findViewById(R.id.tvYouXiaoQi);
		validityItems = FilterOptions.getRentPeriods();
		validityText.setText(validityItems[3]);
		validityPicker = new SingleSelectPopWindow(
				CopyHouseBaseTwoActivity.this, validityItems,
				new CopyHouseTwoYearPopupListener(this));
	}

	/**
	 * Binds the static views and prefills the contact fields from the member record, not from the
	 * listing. Then it builds the initial photo list from the listing's tp field.
	 */
	public void initViews() {
		yearText = (TextView) findViewById(R.id.tvNianFen);
		kfzjLayout = (LinearLayout) findViewById(R.id.llKfzj);
		yesRadio = (RadioButton) findViewById(R.id.radioYes);
		noRadio = (RadioButton) findViewById(R.id.radioNo);
		titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(title);

		contactNameEdit = (EditText) findViewById(R.id.etLianXiRen);
		contactNameEdit.setText(memberInfo.getNickname());
		contactPhoneEdit = (EditText) findViewById(R.id.etLianXiRenDianHua);
		contactPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		contactPhoneEdit.setText(memberInfo.getHousephone());
		contactQqEdit = (EditText) findViewById(R.id.etLianXiRenQQ);
		contactQqEdit.setText(memberInfo.getQq());

		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setText("保存修改");
		Button btnBackup = (Button) findViewById(R.id.btnBackup);
		btnBackup.setVisibility(View.GONE);

		// Members whose typeid is "2" do not see the visit row, but visitFlag is still saved for
		// them.
		if ("2".equals(memberInfo.getTypeid())) {
			kfzjLayout.setVisibility(View.GONE);
		} else {
			kfzjLayout.setVisibility(View.VISIBLE);
		}

		// tp holds photo paths joined by "|". For example, "a/1.jpg|a/2.jpg" yields two deletable
		// entries plus an add cell, three grid cells in all. With ten or more paths no add cell is
		// appended.
		if (houseInfo.getTp() != null && houseInfo.getTp().length() > 0) {
			String[] pictureArr = houseInfo.getTp().split("\\|");
			for (int i = 0; i < pictureArr.length; i++) {
				PictureInfo pictureInfo = new PictureInfo();
				pictureInfo.setDelete(true);
				pictureInfo.setPath(pictureArr[i]);
				pictures.add(pictureInfo);
				// Seeds the static selection state with each existing path at its index, so the
				// count and the list start from the listing's photos; openCamera names its file
				// from this list's size.
				MultiSelectState.selectedCount++;
				MultiSelectState.selectedPaths.add(i, pictureArr[i]);
			}
			if (pictureArr.length < 10) {
				PictureInfo pictureInfo = new PictureInfo();
				pictureInfo.setDelete(false);
				pictures.add(pictureInfo);
			}
		} else {
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(false);
			pictures.add(pictureInfo);
		}
		hotPhoneText = (TextView) findViewById(R.id.tvHotPhone);
		// 显示房源照片
		pictureGrid = (GridView) findViewById(R.id.gridPicture);
		// The adapter holds the same list object, so adds and removes on pictures show up after
		// notifyDataSetChanged.
		pictureAdapter = new PictureAdapter(CopyHouseBaseTwoActivity.this, pictures);
		pictureGrid.setAdapter(pictureAdapter);
	}

	/**
	 * 收集房源信息
	 */
	public void collectHouseInfo() {

		// Every value comes from the displayed text, so whatever a picker last wrote, or the
		// default from initPickers, is what gets saved.
		houseInfo.setZxzk(decorationText.getText().toString()); // 装修状况
		houseInfo.setFwxz(propertyTypeText.getText().toString()); // 房屋性质
		houseInfo.setWyxt(statusText.getText().toString()); // 物业形态
		houseInfo.setFwyt(usageText.getText().toString()); // 房屋用途
		houseInfo.setFwss(facilitiesText.getText().toString()); // 房屋设施
		houseInfo.setJcnf(yearText.getText().toString()); // 建成年份
		houseInfo.setKfzj(visitFlag); // 可否调查
		// The remark field is always cleared on save.
		houseInfo.setBzsj(""); // 备注事件
		houseInfo.setYxqx(validityText.getText().toString()); // 有效期限
		houseInfo.setLxr(contactNameEdit.getText().toString().trim()); // 联系人
		houseInfo.setFbr(memberInfo.getNickname());// 发布人
		houseInfo.setLxdh(contactPhoneEdit.getText().toString().trim()); // 电话
		houseInfo.setDzyj(contactQqEdit.getText().toString().trim()); // QQ邮箱
		houseInfo.setSourceid("Android");

		// Only real photos go into picList; the add-cell entry, whose isDelete() is false and
		// whose path is never set, is skipped. Existing paths keep their form from tp, and new
		// photos appear as the bare generated file name.
		if (null != pictures && pictures.size() > 0) {
			List<String> picList = new ArrayList<String>();
			for (PictureInfo pictureInfo : pictures) {
				if (pictureInfo.isDelete()) {
					picList.add(pictureInfo.getPath());
				}
			}
			houseInfo.setPicList(picList);
		}
	}

	/**
	 * 页面单击事件
	 */
	public void onClick(View v) {
		if (CommonUtils.isFastClick()) {
			return; // 防止快速多次点击按钮造成多次调用
		}
		// 有效期限
		if (v.getId() == R.id.lvYouXiaoQi) {
			// Every popup is anchored to the lvMain root at bottom centre.
			validityPicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 房屋性质
		else if (v.getId() == R.id.lvXingZhi) {
			propertyTypePicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 用途
		else if (v.getId() == R.id.lvYongTu) {
			usagePicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 物业形态
		else if (v.getId() == R.id.lvXingTai) {
			statusPicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 装修状况
		else if (v.getId() == R.id.lvZhuangXiu) {
			decorationPicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 配置
		else if (v.getId() == R.id.lvPeiZhi) {
			facilitiesPicker.showAtLocation(findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// 年份选择
		else if (v.getId() == R.id.lvNianFen) {
			Calendar calendar = Calendar.getInstance();
			// The dialog opens on today's date; the chosen value is handled by the listener passed
			// here.
			new DatePickerDialog(CopyHouseBaseTwoActivity.this, 0,
					new CopyHouseTwoDatePickedListener(this),
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), false).show();
		}

		else if (v.getId() == R.id.ll_hotphone) {
			cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(CopyHouseBaseTwoActivity.this);
			dialog.setTitleText("提示").setContentText("确定拨打该热线电话吗？")
					.setConfirmText("确定")
					.setCancelText("取消")
					.setConfirmClickListener(new CopyHouseTwoCallDialogListener(this))
					.setCancelClickListener(new CopyHouseTwoCancelDialogListener(this))
					.show();
		}

		// 保存修改
		else if (v.getId() == R.id.btnSubmit || v.getId() == R.id.txtSubmint) {
			// Validation runs first. collectHouseInfo then changes houseInfo in place, so after a
			// failed submission the edited values stay there for the next try.
			if (validateInput()) {
				collectHouseInfo();
				try {
					Gson gson = new Gson();
					String houseInfoStr = gson.toJson(houseInfo);
					SubmitHouseTask submitHouseTask = new SubmitHouseTask();
					// The argument order must match submitHouse: params[0] is the JSON, params[1]
					// the estate id, params[2] the database name.
					submitHouseTask.execute(houseInfoStr, estateId,
							databaseName);
				} catch (Exception e) {
					Toast.makeText(CopyHouseBaseTwoActivity.this, "数据错误",
							Toast.LENGTH_LONG).show();
				}
			}
		}

		// 信息储备
		else if (v.getId() == R.id.btnBackup) {
			// Same sequence as save, but only the JSON goes to the backup service; initViews hides
			// btnBackup.
			if (validateInput()) {
				collectHouseInfo();
				try {
					Gson gson = new Gson();
					String houseInfoStr = gson.toJson(houseInfo);
					BackupHouseTask backupHouseTask = new BackupHouseTask();
					backupHouseTask.execute(houseInfoStr);
				} catch (Exception e) {
					Toast.makeText(CopyHouseBaseTwoActivity.this, "数据错误",
							Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Runs the publish call off the UI thread, with a loading dialog shown from onPreExecute until
	 * onPostExecute. Only the exact string "Success" counts as done: the page then returns
	 * RESULT_OK with its launching intent and closes. Any other string is shown as it is in a
	 * toast, and the page stays open.
	 */
	class SubmitHouseTask extends AsyncTask<String, Integer, String> {
		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return submitHouse(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onSubmitResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog
					.createDialog(CopyHouseBaseTwoActivity.this);
			progressDialog.show();
		}

		protected void onSubmitResult(String message) {
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(message)) {
				Toast.makeText(CopyHouseBaseTwoActivity.this, "房源信息添加成功",
						Toast.LENGTH_LONG).show();
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				Toast.makeText(CopyHouseBaseTwoActivity.this, message,
						Toast.LENGTH_LONG).show();
			}
		}

		protected String submitHouse(String... params) {
			return EsfHouseService.publishHouse(params[0], params[1], params[2]);
		}
	}

	/**
	 * Same flow as SubmitHouseTask, calling the backup service with the JSON only and showing its
	 * own success toast.
	 */
	class BackupHouseTask extends AsyncTask<String, Integer, String> {
		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return backupHouse(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onBackupResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog
					.createDialog(CopyHouseBaseTwoActivity.this);
			progressDialog.show();
		}

		protected void onBackupResult(String message) {
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(message)) {
				Toast.makeText(CopyHouseBaseTwoActivity.this, "房源信息储备成功",
						Toast.LENGTH_LONG).show();
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				Toast.makeText(CopyHouseBaseTwoActivity.this, message,
						Toast.LENGTH_LONG).show();
			}
		}

		protected String backupHouse(String... params) {
			return EsfHouseService.backupHouse(params[0]);
		}
	}

	/* 输入框校验,THEN发布房源 */
	public boolean validateInput() {
		boolean result = false;
		if ("".equals(contactNameEdit.getText().toString().trim())) {
			Toast.makeText(CopyHouseBaseTwoActivity.this, "请填写联系人信息",
					Toast.LENGTH_LONG).show();
			contactNameEdit.setFocusable(true);
			contactNameEdit.setFocusableInTouchMode(true);
			contactNameEdit.requestFocus();
			contactNameEdit.requestFocusFromTouch();
		} else if ("".equals(contactPhoneEdit.getText().toString().trim())) {
			Toast.makeText(CopyHouseBaseTwoActivity.this, "请填写联系人电话信息",
					Toast.LENGTH_LONG).show();
			contactPhoneEdit.setFocusable(true);
			contactPhoneEdit.setFocusableInTouchMode(true);
			contactPhoneEdit.requestFocus();
			contactPhoneEdit.requestFocusFromTouch();
		} else {
			result = true;
		}
		return result;
	}

	// RadioGroup
	public void RadioOnClock(View v) {
		// Yes stores "0" and no stores "1", the same mapping populateFields reads.
		switch (v.getId()) {
		case R.id.radioYes:
			visitFlag = "0";
			break;
		case R.id.radioNo:
			visitFlag = "1";
			break;
		default:
			break;
		}
	}

	// 【选择图片】事件处理
	class PictureAdapter extends BaseAdapter implements
			ActionSheet.ActionSheetListener {
		final CopyHouseBaseTwoActivity activity = CopyHouseBaseTwoActivity.this;
		Handler handler = new CopyHouseTwoMessageHandler(this);
		Context context;
		List<PictureInfo> pictures;

		public PictureAdapter(Context context, List<PictureInfo> pictures) {
			super();
			this.context = context;
			this.pictures = pictures;
		}

		public int getCount() {
			return pictures.size();
		}

		public Object getItem(int position) {
			return pictures.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public void refresh() {
			startRefreshThread();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// ------------【创建适配器的View】Start--------------
				// 对View进行优化处理，要设置一个ViewHolder保存每一个Item对应的view对象,不必每次都去通过Id取相应的控件
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.gridview_picture_item, parent, false);
				// 通过ViewHolder内部类把对应的控件id保存起来
				holder = new ViewHolder();
				holder.deleteButton = (Button) convertView
						.findViewById(R.id.delete);
				holder.pictureView = (ImageView) convertView
						.findViewById(R.id.picture);
				convertView.setTag(holder);
				// ------------【创建适配器的View】End----------------
			} else {
				// 获取到设置的ViewHolder对象，进而取得item里需要填充数据的控件id
				holder = (ViewHolder) convertView.getTag();
			}

			PictureInfo pictureInfo = pictures.get(position);
			if (pictureInfo.isDelete()) {// 显示图片
				holder.deleteButton.setVisibility(View.VISIBLE);
				// A path containing "/" is treated as remote and loaded through ImageLoader from
				// the site host. A bare name is a file this page saved, decoded from imageRoot and
				// sampled for a 50x50 cell.
				if (pictureInfo.getPath().contains("/")) {// 网络图片
					ImageLoader.getInstance().displayImage(
							"http://www.house-site.example" + pictureInfo.getPath(),
							holder.pictureView);
				} else {// 本地图片
					holder.pictureView.setImageBitmap(BitmapSampler
							.decodeSampledBitmap(imageRoot
									+ pictureInfo.getPath(), 50, 50));
				}

				// 点击图片事件
				holder.pictureView.setOnClickListener(null);
				// 单击「删除」
				holder.deleteButton
						.setOnClickListener(new CopyHouseTwoDeletePhotoListener(
								this, pictureInfo, position));
			} else {// 显示按钮
				// INVISIBLE rather than GONE keeps the cell layout the same size as a photo cell.
				holder.deleteButton.setVisibility(View.INVISIBLE);
				holder.pictureView
						.setImageResource(R.drawable.icon_addpic_unfocused);

				// 点击图片事件
				holder.pictureView
						.setOnClickListener(new CopyHouseTwoPhotoSheetListener(this));
			}
			return convertView;
		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int actionSheetListItemId) {
			// Item 0 is the camera and item 1 the album chooser; any other id does nothing.
			if (actionSheetListItemId == 0) {// 打开相机
				openCamera();
			} else if (actionSheetListItemId == 1) {// 相册选择
				openPicChooser();
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isOutside) {

		}

		/**
		 * Each call starts a new thread running CopyHouseTwoPhotoLoader for this adapter.
		 */
		public void startRefreshThread() {
			new Thread(new CopyHouseTwoPhotoLoader(this)).start();
		}

		final class ViewHolder {
			Button deleteButton;
			ImageView pictureView;
		}

	}

	/**
	 * 生成上传文件名字方法
	 * 
	 * @param index
	 *            文件序号
	 * @return
	 */
	String buildImageFileName(int index) {
		// The name is current epoch milliseconds, a dash, the index and ".jpg"; for example, index
		// 3 gives "<millis>-3.jpg". Uniqueness rests on the clock plus the index.
		StringBuilder sb = new StringBuilder();
		sb.append(System.currentTimeMillis());
		sb.append("-");
		sb.append(index);
		sb.append(".jpg");
		return sb.toString();
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		try {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// The file is named from the shared selection count and created empty up front, so the
			// camera app has a file URI to write into.
			capturePath = "mnt/sdcard/DCIM/Camera/"
					+ buildImageFileName(MultiSelectState.selectedPaths.size());
			captureFile = new File(capturePath);
			if (!captureFile.exists()) {
				try {
					captureFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Uri uri = Uri.fromFile(captureFile);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// Request code 1 routes the result to the camera branch of onActivityResult. If no
			// camera app exists, the exception is only logged and the page is unchanged.
			startActivityForResult(openCameraIntent, 1);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开相册
	 */
	private void openPicChooser() {
		// Started with startActivity, so no result comes back through onActivityResult; onResume
		// refreshes the adapter when this page returns to the foreground.
		Intent intent = new Intent(CopyHouseBaseTwoActivity.this,
				ChoosePicActivity.class);
		startActivity(intent);
	}

	/*********************************** Camera ************************************/
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 // -1 is Activity.RESULT_OK; cancelled or failed results are ignored for every request code.
	 if(resultCode == -1){
	 switch (requestCode) {
	 case 1:
	 // Reads back the full-size image the camera wrote to captureFile.
	 bitmap = BitmapFactory.decodeFile(Uri.fromFile(captureFile).getPath());
	 handleCapturedBitmap();
	 break;
	 case 2:
	 if(null != data){
	 handleGalleryResult(data);
	 }
	 break;
	 case finishRequestCode:
	 setResult(Activity.RESULT_OK, getIntent());
	 finish();
	 break;
	 default:
	 break;
	 }
	 }
	 }

	 /**
	  * Scales the photo to 800 pixels wide and keeps its aspect ratio. For example, 3200x2400
	  * gives scale 0.25 and an 800x600 copy, while a 400-wide image is scaled up by 2.0. The copy
	  * is saved under a new name and Base64-encoded into an upload record; only after that are
	  * both bitmaps recycled, because encoding needs their pixels.
	  */
	 private void handleCapturedBitmap() {
	 	if (null != bitmap) {
			String imgName = buildImageFileName(pictures.size());
			int maxSize = 800;
			int h = bitmap.getHeight();
			int w = bitmap.getWidth();
			// 按宽度缩放到 800 像素
			float scale = maxSize * 1.0f / w;

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);

			ImageFileUtil.saveBitmap(b2, imgName);
			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder.encodeToBase64(b2));
			uploadFileInfo.setFileName(imgName);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			if (!b2.isRecycled()) {
				b2.recycle();
			}
			// The upload runs in the background while the entry is prepended at once, so the grid
			// shows the photo even if the upload later fails.
			UploadImageTask uploadImageTask = new UploadImageTask();
			Gson gson = new Gson();
			String fileStr = gson.toJson(uploadFileInfo);
			uploadImageTask.execute(fileStr);
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(imgName);
			pictures.add(0, pictureInfo);
			// New entries go to the front, so the add cell stays last. With 9 photos plus the add
			// cell, the insert makes 11 entries and the add cell is the one removed, leaving 10
			// photos.
			if (pictures.size() > 10) {// 最多只能显示十个
				pictures.remove(pictures.size() - 1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same save, encode, upload and prepend steps as the camera path, but the bitmap comes from
	 * the result's "data" extra and is not scaled. A result without extras changes nothing.
	 */
	private void handleGalleryResult(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			bitmap = bundle.getParcelable("data");
			String imgName = buildImageFileName(pictures.size());
			ImageFileUtil.saveBitmap(bitmap, imgName);
			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder.encodeToBase64(bitmap));
			uploadFileInfo.setFileName(imgName);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			UploadImageTask uploadImageTask = new UploadImageTask();
			Gson gson = new Gson();
			String fileStr = gson.toJson(uploadFileInfo);
			uploadImageTask.execute(fileStr);
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(imgName);
			pictures.add(0, pictureInfo);
			if (pictures.size() > 10) {// 最多只能显示十个
				pictures.remove(pictures.size() - 1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends one JSON-encoded file record. Only a reply other than "Success" is surfaced, as a
	 * toast, and the pictures list is not changed either way.
	 */
	class UploadImageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return uploadImage(params);
		}

		@Override
		protected void onPostExecute(String message) {
			onUploadResult(message);
		}

		@Override
		protected void onPreExecute() {

		}

		protected void onUploadResult(String message) {
			if (!"Success".equals(message)) {
				Toast.makeText(CopyHouseBaseTwoActivity.this, "图片上传失败",
						Toast.LENGTH_LONG).show();
			}
		}

		protected String uploadImage(String... params) {
			return FileUploadService.uploadFile(params[0]);
		}
	}

	@Override
	protected void onResume() {
		// The refresh runs before super.onResume on every return to the page, including the first
		// one after onCreate.
		pictureAdapter.refresh();
		super.onResume();
	}

	/**
	 * Loads the hotline name and number in the background; a null result leaves the default text
	 * and hotlinePhone untouched.
	 */
	class HotPhoneTask extends
			AsyncTask<Void, Integer, HotPhoneInfo> {

		@Override
		protected HotPhoneInfo doInBackground(
				Void... params) {
			return loadHotPhone(params);
		}

		@Override
		protected void onPostExecute(HotPhoneInfo result) {
			onHotPhoneLoaded(result);
		}

		protected HotPhoneInfo loadHotPhone(
				Void... params) {
			return ToolService.getHotPhone();
		}

		protected void onHotPhoneLoaded(HotPhoneInfo result) {
			super.onPostExecute(result);
			if (result != null) {
				hotPhoneText.setText(result.getName());
				hotlinePhone = result.getHotphone();
			}
		}
	}
}
