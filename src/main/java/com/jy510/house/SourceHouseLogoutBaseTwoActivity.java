/*
 * Runs the second step of a house listing form for a user who is not logged in: it rebuilds a
 * SourceHouseInfo from the JSON passed in the intent extra "houseInfoStr", lets the user set
 * property options, contact details, a verification code and up to ten pictures, then posts the
 * JSON to EsfHouseService. The order in onCreate matters: houseInfo must be parsed before
 * initViews reads its picture list, and the selectors must exist before fillHouseInfo pushes
 * stored values into them. A successful submit chains into LoadUserInfoTask, which caches the
 * returned member in shared preferences and finishes with RESULT_OK. The back button instead
 * returns the edited JSON with result code 1008, so the previous step can keep the data. Pictures
 * live in the shared pictures list, which the grid adapter, the camera and album handlers and the
 * upload task all read or change.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.PictureInfo;
import com.jy510.entity.ResultModel;
import com.jy510.entity.SourceHouseInfo;
import com.jy510.entity.UploadFileInfo;
import com.jy510.popwindow.MultiSelectPopWindow2;
import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.service.EsfHouseService;
import com.jy510.service.FileUploadService;
import com.jy510.service.ToolService;
import com.jy510.service.UserApi;
import com.jy510.service.UserService;
import com.jy510.util.ActionSheet;
import com.jy510.util.AppConstants;
import com.jy510.util.BitmapEncoder;
import com.jy510.util.BitmapSampler;
import com.jy510.util.CommonUtils;
import com.jy510.util.DatePickerDialog;
import com.jy510.util.FilterOptions;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;
import com.jy510.view.CustomGridView;
import com.jy510.view.TimeButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SourceHouseLogoutBaseTwoActivity extends BaseFragmentActivity {

	/**
	 * Page heading, read from the "title" extra in onCreate and shown in titleView.
	 */
	private String title;

	private TextView titleView;

	private EditText contactNameEdit;

	EditText contactPhoneEdit;

	private EditText verifyCodeEdit;

	private EditText qqEdit;

	private RadioGroup typeGroup;

	RadioButton personalRadio;

	RadioButton agentsRadio;

	TextView firstOptionText;

	TextView secondOptionText;

	TextView thirdOptionText;

	TextView fourthOptionText;
	TextView fifthOptionText;
    TextView sixOptionText;
	private TextView hotPhoneView;

	/**
	 * Set to "1" (personal) or "2" (agent) in collectHouseInfo from the checked radio button; it
	 * keeps its old value when no button is checked.
	 */
	private String personType;

	MultiSelectPopWindow2 fourthOption;
	MultiSelectPopWindow2 fifthOption;
	SingleSelectPopWindow firstOption;
	SingleSelectPopWindow secondOption;
	SingleSelectPopWindow thirdOption;
	SingleSelectPopWindow sixthOption;

	/**
	 * Choices for the six pickers, loaded from FilterOptions in initSelectors; each pop window and
	 * its text view share one array.
	 */
	private String[] firstOptionOptions;

	private String[] secondOptionOptions;

	private String[] thirdOptionOptions;

	private String[] fourthOptionOptions;

	private String[] fifthOptionOptions;
	private String[] sixthOptionOptions;

	/**
	 * Request code that makes onActivityResult pass RESULT_OK on to the caller and close this
	 * screen.
	 */
	private final int requestCodeEdit = 1000;

	/**
	 * Result code sent back by onBack together with the edited house JSON.
	 */
	private final int resultCodeSaved = 1008;

	private SourceHouseInfo houseInfo;

	/**
	 * Key-availability flag sent as kfzj: "1" goes with radioNo and "0" with radioYes, as set in
	 * RadioOnClock and read back in fillHouseInfo.
	 */
	private String keyAvailable = "1";

	TextView yearView;
	RadioButton yesRadio;
	RadioButton noRadio;

	private CustomGridView pictureGrid;

	/**
	 * Grid backing list; entries with isDelete() true are real pictures whose path is relative to
	 * imageBaseUrl, and one entry with isDelete() false is the "add picture" cell.
	 */
	private List<PictureInfo> pictures = new ArrayList<PictureInfo>();

	PictureAdapter pictureAdapter;

	// 获取验证码按钮
	TimeButton sendCodeButton;

	/**
	 * Last decoded camera or album bitmap; it is recycled once it has been saved and encoded, so
	 * it must not be drawn afterwards.
	 */
	Bitmap bitmap;

	/**
	 * Target file of the current camera capture; saved in onSaveInstanceState so imageFile can be
	 * rebuilt if the activity is recreated while the camera app is open.
	 */
	private String picturePath = "";

	private File imageFile = null;

	/**
	 * Prefix joined to each PictureInfo path when the adapter decodes thumbnails.
	 */
	public static String imageBaseUrl = AppConstants.tempDir;

	/**
	 * Hotline shown by default; LoadHotPhoneTask replaces it when the service returns a value.
	 */
	String hotPhoneNumber = "400-123-4567";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The camera writes to imageFile while this activity may be destroyed, so the path is
		// restored first for onActivityResult to find the photo.
		if (savedInstanceState != null) {
			picturePath = savedInstanceState.getString("picturePath", "");
			if (!"".equals(picturePath)) {
				imageFile = new File(picturePath);
			}
		}

		setContentView(R.layout.activity_source_base_logout_two);

		this.title = this.getIntent().getStringExtra("title");

		// Any parse failure, or a missing extra that yields null, gives a toast and finishes the
		// activity before any view is set up, so later code can assume houseInfo is not null.
		try {
			Gson gson = new Gson();
			this.houseInfo = gson.fromJson(this.getIntent().getStringExtra("houseInfoStr"),
					new HouseInfoTwoType(this).getType());
			if (this.houseInfo == null) {
				throw new IllegalStateException("houseInfoStr");
			}
		} catch (Exception e) {
			Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

		this.initViews();

		sendCodeButton = (TimeButton) this.findViewById(R.id.btnGetCheckCode);
		// Passes the saved state to the countdown button, which may rebuild its own state from it.
		sendCodeButton.restoreState(savedInstanceState);

		sendCodeButton.setOnClickListener(new VerifyPhoneClickListener(this));

		this.initSelectors();

		// Always true at this point because onCreate returns early on a null houseInfo.
		if (this.houseInfo != null) {
			this.fillHouseInfo();
		}

		// 加载热线电话
		(new LoadHotPhoneTask()).execute(new Void[0]);

	}

	// -------------------------------------------
	// 类型选择
	// --------------------------------------------
	public void initSelectors() {
		firstOptionText = (TextView) this.findViewById(R.id.tvXingZhi);

		this.firstOptionOptions = FilterOptions.getHousingTypes();
		// Each picker starts by showing its first option; fillHouseInfo overwrites it when the
		// house already has a value.
		this.firstOptionText.setText(this.firstOptionOptions[0]);
		this.firstOption = new SingleSelectPopWindow(this, this.firstOptionOptions, new FirstOptionConfirmListener(
				this));

		secondOptionText = (TextView) this.findViewById(R.id.tvXingTai);

		this.secondOptionOptions = FilterOptions.getFloorTypes();
		this.secondOptionText.setText(this.secondOptionOptions[0]);
		this.secondOption = new SingleSelectPopWindow(this, this.secondOptionOptions, new SecondOptionConfirmListener(
				this));

		thirdOptionText = (TextView) this.findViewById(R.id.tvZhuangXiu);

		this.thirdOptionOptions = FilterOptions.getDecorationTypes();
		this.thirdOptionText.setText(this.thirdOptionOptions[0]);
		this.thirdOption = new SingleSelectPopWindow(this, this.thirdOptionOptions, new ThirdOptionConfirmListener(
				this));

		fourthOptionText = (TextView) this.findViewById(R.id.tvYongTu);

		this.fourthOptionOptions = FilterOptions.getPropertyUsages();
		this.fourthOptionText.setText(this.fourthOptionOptions[0]);
		this.fourthOption = new MultiSelectPopWindow2(this, this.fourthOptionOptions, new FourthOptionConfirmListener(
				this));

		fifthOptionText = (TextView) this.findViewById(R.id.tvPeiZhi);

		this.fifthOptionOptions = FilterOptions.getHouseFeatures();
		this.fifthOptionText.setText(this.fifthOptionOptions[0]);
		this.fifthOption = new MultiSelectPopWindow2(this, this.fifthOptionOptions, new FifthOptionConfirmListener(
				this));
        sixOptionText = (TextView) this.findViewById(R.id.tvYouXiaoQi);

        this.sixthOptionOptions = FilterOptions.getRentPeriods();
        // The validity picker starts at index 3 instead of 0, so getRentPeriods must return at
        // least four entries.
        this.sixOptionText.setText(this.sixthOptionOptions[3]);
        this.sixthOption = new SingleSelectPopWindow(this, this.sixthOptionOptions, new SixthOptionConfirmListener(this));
	}

	// -------------------------------------------
	// 初始化房源、联系方式等视图
	// --------------------------------------------
	public void initViews() {
		yearView = (TextView) this.findViewById(R.id.tvNianFen);

		yesRadio = (RadioButton) this.findViewById(R.id.radioYes);
		noRadio = (RadioButton) this.findViewById(R.id.radioNo);

		titleView = (TextView) this.findViewById(R.id.txtTitle);

		this.titleView.setText(this.title);

		contactNameEdit = (EditText) this.findViewById(R.id.etLianXiRen);

		contactPhoneEdit = (EditText) this.findViewById(R.id.etLianXiRenDianHua);
		contactPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		verifyCodeEdit = (EditText) this.findViewById(R.id.et_vertification);

		qqEdit = (EditText) this.findViewById(R.id.etLianXiRenQQ);

		typeGroup = (RadioGroup) this.findViewById(R.id.radioGroup);

		personalRadio = (RadioButton) this.findViewById(R.id.rgPersonal);
		agentsRadio = (RadioButton) this.findViewById(R.id.rgAgents);

		// Rebuilds the picture list from the stored paths and registers each one in the shared
		// MultiSelectState, so the album picker counts pictures already chosen.
		List<String> picList = houseInfo.getPicList();
		if (picList != null && picList.size() > 0) {
			for (int i = 0; i < picList.size(); i++) {
				PictureInfo picInfo = new PictureInfo();
				picInfo.setDelete(true);
				picInfo.setPath(picList.get(i));
				this.pictures.add(picInfo);

				MultiSelectState.selectedCount++;
				// Inserts at position i instead of appending, so stored paths keep their order at
				// the front of the shared list.
				MultiSelectState.selectedPaths.add(i, picList.get(i));
			}

			// The add cell is kept only while there is room: with 3 stored paths the grid gets 4
			// cells, and with 10 paths it gets 10 cells and no add cell.
			if (picList.size() < 10) {
				PictureInfo picInfo = new PictureInfo();
				picInfo.setDelete(false);
				this.pictures.add(picInfo);
			}
		} else {
			PictureInfo picInfo = new PictureInfo();
			picInfo.setDelete(false);
			this.pictures.add(picInfo);
		}

		hotPhoneView = (TextView) this.findViewById(R.id.tvHotPhone);

		pictureGrid = (CustomGridView) this.findViewById(R.id.gridPicture);

		pictureAdapter = new PictureAdapter(this, this.pictures);
		pictureGrid.setAdapter(pictureAdapter);
	}

	// --------------------------------------------
	// 将房源信息填入视图
	// --------------------------------------------
	public void fillHouseInfo() {
		// Only non-null fields are copied, so a new listing keeps the defaults set by
		// initSelectors and the layout.
		if (houseInfo.getKfzj() != null) {
			keyAvailable = houseInfo.getKfzj();

			// A stored "1" means no key, so radioNo is checked; any other value checks radioYes,
			// matching the values RadioOnClock writes.
			if ("1".equals(keyAvailable)) {
				noRadio.setChecked(true);
			} else {
				yesRadio.setChecked(true);
			}
		}

		if (houseInfo.getYxqx() != null) {
			this.sixOptionText.setText(houseInfo.getYxqx());
		}

		if (houseInfo.getFwxz() != null) {
			this.firstOptionText.setText(houseInfo.getFwxz());
			// Selecting by text keeps the pop window's highlighted choice in step with the label;
			// if the text is not one of the options, only the label changes.
			this.firstOption.selectByText(houseInfo.getFwxz());
		}

		if (houseInfo.getFwyt() != null) {
			this.fourthOptionText.setText(houseInfo.getFwyt());
			// Multi-select fields hold several titles in one string, which selectByTitles is given
			// whole to mark the matching options.
			this.fourthOption.selectByTitles(houseInfo.getFwyt());
		}

		if (houseInfo.getWyxt() != null) {
			this.secondOptionText.setText(houseInfo.getWyxt());
			this.secondOption.selectByText(houseInfo.getWyxt());
		}

		if (houseInfo.getZxzk() != null) {
			this.thirdOptionText.setText(houseInfo.getZxzk());
			this.thirdOption.selectByText(houseInfo.getZxzk());
		}

		if (houseInfo.getFwss() != null) {
			this.fifthOptionText.setText(houseInfo.getFwss());
			this.fifthOption.selectByTitles(houseInfo.getFwss());
		}

		if (houseInfo.getJcnf() != null) {
			yearView.setText(houseInfo.getJcnf());
		}

		if (houseInfo.getLxr() != null) {
			contactNameEdit.setText(houseInfo.getLxr());
		}

		if (houseInfo.getLxdh() != null) {
			contactPhoneEdit.setText(houseInfo.getLxdh());
		}

		// Type "2" restores the agent radio button; null or any other value falls back to
		// personal.
		if (houseInfo.getTypeid() != null && houseInfo.getTypeid().equals("2")) {
			agentsRadio.setChecked(true);
		} else {
			personalRadio.setChecked(true);
		}
	}

	// --------------------------------------------
	// 收集房源信息
	// --------------------------------------------
	public void collectHouseInfo() {

		// Copies each picker label back into houseInfo, so what is sent is whatever text is shown,
		// including the untouched default.
		houseInfo.setZxzk(this.thirdOptionText.getText().toString());
		houseInfo.setFwxz(this.firstOptionText.getText().toString());
		houseInfo.setWyxt(this.secondOptionText.getText().toString());
		houseInfo.setFwyt(this.fourthOptionText.getText().toString());
		houseInfo.setFwss(this.fifthOptionText.getText().toString());
		houseInfo.setJcnf(this.yearView.getText().toString());
		houseInfo.setKfzj(keyAvailable);
		houseInfo.setBzsj("");
		houseInfo.setYxqx(this.sixOptionText.getText().toString());

		houseInfo.setLxr(this.contactNameEdit.getText().toString().trim());
		// The contact name fills both the contact and the publisher fields.
		houseInfo.setFbr(this.contactNameEdit.getText().toString().trim());
		houseInfo.setLxdh(this.contactPhoneEdit.getText().toString().trim());
		// The QQ field value is stored as dzyj.
		houseInfo.setDzyj(this.qqEdit.getText().toString().trim());
		houseInfo.setSourceid("Android");

		houseInfo.setCheckcode(verifyCodeEdit.getText().toString().trim());

		houseInfo.setTp("");
		int checkId = this.typeGroup.getCheckedRadioButtonId();
		
		switch (checkId) {
		case R.id.rgPersonal:
			this.personType = "1";
			break;
		case R.id.rgAgents:
			this.personType = "2";
			break;
		default:
			break;
		}

		// When no radio button is checked and personType is still null, the else branch runs, so
		// the listing is filed with the agent values.
		if ("1".equals(this.personType)) {
			// 房源方别
			houseInfo.setFbrlx("个人房源");
			houseInfo.setSfsh("n");
			houseInfo.setSfzj("2");

			houseInfo.setTypeid("1");
		} else {
			// 房源方别
			houseInfo.setFbrlx("中介公司");
			houseInfo.setSfsh("y");
			houseInfo.setSfzj("1");

			houseInfo.setTypeid("2");
		}

		// Only real pictures are sent; the add cell has isDelete() false and no path, so the loop
		// skips it.
		List<String> list = new ArrayList<String>();// 文件路径集合,上传所有路径文件

		if (this.pictures != null && this.pictures.size() > 0) {
			for (PictureInfo picture : this.pictures) {
				if (picture.isDelete()) {
					list.add(picture.getPath());
				}
			}
		}

		houseInfo.setPicList(list);
	}

	// --------------------------------------------
	// 提交事件
	// --------------------------------------------
	@SuppressLint("DefaultLocale")
	public void onClick(View view) {

		// Every button on the screen goes through this guard, so nothing runs when
		// CommonUtils.isFastClick() returns true.
		if (!CommonUtils.isFastClick()) {

			switch (view.getId()) {
			case R.id.ll_hotphone:
                new SweetAlertDialog(this)
                        .setTitleText("提示")
                        .setContentText("确定拨打该热线电话吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new CallContactClickListener(this))
                        .setCancelClickListener(new CancelTwoDialogListener(this))
                        .show();

				break;

			case R.id.lvXingZhi:

				// Each picker opens as a pop window anchored to the bottom centre of the lvMain
				// root view.
				firstOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.lvXingTai:

				secondOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.lvZhuangXiu:

				thirdOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.lvYongTu:

				fourthOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.lvPeiZhi:

				fifthOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.lvNianFen:

				// The year picker opens on today's date; DatePickedListener3 handles the chosen
				// value.
				Calendar calendar = Calendar.getInstance();
				// 直接创建一个DatePickerDialog对话框实例，并将它显示出来
				DatePickerDialog dpDialog = new DatePickerDialog(this, 0, new DatePickedListener3(this),
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        false);
				dpDialog.show();

				break;

			case R.id.lvYouXiaoQi:

                sixthOption.showAtLocation(this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

			case R.id.btnSubmit:
			case R.id.txtSubmint: // 提交房源

				// collectHouseInfo runs only after validation passes, so a rejected submit leaves
				// houseInfo as it was.
				if (this.validateInputs()) {
					collectHouseInfo();

					try {
						Gson gson = new Gson();

						(new SubmitHouseTask()).execute(new String[] { gson.toJson(this.houseInfo) });
					} catch (Exception e) {
						Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
					}
				}
				break;

			default:
				break;
			}
		}
	}

	// --------------------------------------------
	// 返回事件
	// --------------------------------------------
	@Override
	public void onBack(View view) {
		// Saves the edited form and returns it to the caller instead of dropping it; if
		// serialising fails, the toast shows and the activity stays open.
		Intent intent;
		switch (view.getId()) {
		case R.id.btnBack:

			collectHouseInfo();

			try {
				Gson gson = new Gson();

				intent = new Intent();
				intent.putExtra("houseInfoStr", gson.toJson(this.houseInfo));
				this.setResult(this.resultCodeSaved, intent);
				this.finish();
			} catch (Exception e) {
				Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}
	}

	// --------------------------------------------
	// 验证输入值
	// --------------------------------------------
	public boolean validateInputs() {

		boolean success = false;

		if ("".equals(this.contactNameEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人信息", Toast.LENGTH_LONG).show();
			// Making the field focusable in touch mode lets requestFocus put the cursor in it and
			// open the keyboard there.
			this.contactNameEdit.setFocusable(true);
			this.contactNameEdit.setFocusableInTouchMode(true);
			this.contactNameEdit.requestFocus();
			this.contactNameEdit.requestFocusFromTouch();

		} else if ("".equals(this.contactPhoneEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人手机号码", Toast.LENGTH_LONG).show();
			this.contactPhoneEdit.setFocusable(true);
			this.contactPhoneEdit.setFocusableInTouchMode(true);
			this.contactPhoneEdit.requestFocus();
			this.contactPhoneEdit.requestFocusFromTouch();
		} else if ("".equals(verifyCodeEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写验证码", Toast.LENGTH_LONG).show();
			verifyCodeEdit.setFocusable(true);
			verifyCodeEdit.setFocusableInTouchMode(true);
			verifyCodeEdit.requestFocus();
			verifyCodeEdit.requestFocusFromTouch();
		} else {
			success = true;
		}

		return success;
	}
	
	/**
	 * Click handler for the two key-availability radio buttons; it only records the flag, which
	 * collectHouseInfo copies into houseInfo.
	 */
	public void RadioOnClock(View view){
		switch (view.getId()) {
		
		case R.id.radioYes:
            keyAvailable = "0";
			
			break;

		case R.id.radioNo:
            keyAvailable = "1";
			
			break;

		default:
			break;
		}
	}

	// --------------------------------------------
	// 房源提交异步任务
	// --------------------------------------------
	class SubmitHouseTask extends AsyncTask {

		private LoadingDialog userInfoTask = null;

		@Override
		protected Object doInBackground(Object... params) {

			// The cast relies on execute being called with a String[], as onClick does.
			return submitHouse((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onSubmitResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			// Shows a blocking loading dialog that onSubmitResult dismisses.
			userInfoTask = LoadingDialog.createDialog(SourceHouseLogoutBaseTwoActivity.this);

			userInfoTask.show();
		}

		protected String submitHouse(String... params) {

			return EsfHouseService.addHouseLogout(params[0]);
		}

		protected void onSubmitResult(String result) {

			userInfoTask.dismiss();
			userInfoTask = null;

			Gson gson = new Gson();

			// Parses the server reply; resultInfo "Success" means the house was accepted, and
			// resultCode then chooses the message.
			ResultModel resultModel = gson.fromJson(result, new ResultModelType(this).getType());

			if ("Success".equals(resultModel.getResultInfo())) {
				
				// Code "1" means an account was created from the phone number, so the toast tells
				// the user how to log in with it.
				if ("1".equals(resultModel.getResultCode())) {
					Toast.makeText(SourceHouseLogoutBaseTwoActivity.this,
							"房源添加成功,登录账号为手机号，密码为手机号后6位!", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, "房源添加成功!",
							Toast.LENGTH_LONG).show();
				}
				
				(new LoadUserInfoTask())
						.execute(new String[] { houseInfo.getLxdh(),
								houseInfo.getTypeid() });

			} else {
				// On failure, resultInfo is shown to the user as the error text.
				Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, resultModel.getResultInfo(), Toast.LENGTH_LONG)
						.show();
			}

		}

	}

	// ------------------------------------------------------------------
	// 加载热线电话异步任务
	// -------------------------------------------------------------------
	class LoadHotPhoneTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {

			return fetchHotPhone((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onHotPhoneLoaded((HotPhoneInfo) result);
		}

		protected HotPhoneInfo fetchHotPhone(Void... params) {

			return ToolService.getHotPhone();
		}

		protected void onHotPhoneLoaded(HotPhoneInfo result) {

			// Calls the base onPostExecute only for its default work; the real result handling is
			// the code below.
			super.onPostExecute(result);

			if (result != null) {
				SourceHouseLogoutBaseTwoActivity.this.hotPhoneView.setText(result.getName());
				SourceHouseLogoutBaseTwoActivity.this.hotPhoneNumber = result.getHotphone();
			}
		}

	}

	// ------------------------------------------------------------------
	// 获取验证码异步任务
	// -------------------------------------------------------------------
	class SendCodeTask extends AsyncTask {

		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			return requestCode((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCodeSent((String) result);
		}

		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceHouseLogoutBaseTwoActivity.this);
			dialog.show();
		}

		protected String requestCode(String... params) {
			String json = UserApi.getVerifyCode(params[0], params[1]);
			return json;
		}

		protected void onCodeSent(String result) {
			dialog.dismiss();
			dialog = null;

			// The API reports success with the literal "Success"; any other string is shown as the
			// error message.
			if ("Success".equals(result)) {
				Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}

	}

	// -------------------------------------------
	// 图片上传异步任务
	// --------------------------------------------
	class UploadPictureTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return uploadPicture((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onUploadResult((String) result);
		}

		@Override
		protected void onPreExecute() {
		}

		protected String uploadPicture(String... params) {

			String result = FileUploadService.uploadFile(params[0]);

			return result;
		}

		protected void onUploadResult(String result) {

			// Success is silent; only a failed upload gives a toast, and the picture stays in the
			// grid either way.
			if (!"Success".equals(result)) {
				Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	// ------------------------------------------------------------------
	// 加载用户信息
	// ------------------------------------------------------------------
	class LoadUserInfoTask extends AsyncTask {

		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(Object... params) {

			return fetchUserInfo((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onUserInfoLoaded((String) result);
		}

		@Override
		protected void onPreExecute() {

			dialog = LoadingDialog.createDialog(SourceHouseLogoutBaseTwoActivity.this);
			dialog.show();
		}

		protected String fetchUserInfo(String... params) {

			return UserService.getUserByPhone(params[0], params[1]);
		}

		protected void onUserInfoLoaded(String result) {
			dialog.dismiss();
			dialog = null;

			try {
				// 解析Json
				Gson gson = new Gson();
				// If parsing throws, the catch block below shows a generic error toast instead of
				// the raw reply.
				MemberInfo userInfo = gson.fromJson(result, new MemberInfoType(this).getType());

				if (userInfo != null) {
					// Replaces the cached user JSON and stores the photo and phone separately,
					// then clears the stored draft under HOUSE_INFO before closing with RESULT_OK.
					SharedPrefsUtils.remove(SourceHouseLogoutBaseTwoActivity.this, "USER_INFO");

					SharedPrefsUtils.putString(SourceHouseLogoutBaseTwoActivity.this, "USER_INFO", result);

					SharedPrefsUtils.putString(SourceHouseLogoutBaseTwoActivity.this, "USER_PHOTO",
							userInfo.getUserlogo());

					SharedPrefsUtils.putString(SourceHouseLogoutBaseTwoActivity.this, "USER_PHONE",
							userInfo.getUsername());

					SharedPrefsUtils.remove(SourceHouseLogoutBaseTwoActivity.this, "HOUSE_INFO");

					SourceHouseLogoutBaseTwoActivity.this.setResult(Activity.RESULT_OK,
							SourceHouseLogoutBaseTwoActivity.this.getIntent());

					SourceHouseLogoutBaseTwoActivity.this.finish();
				} else {
					// A null member means the reply was not a user record, so it is shown as text.
					Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, result, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(SourceHouseLogoutBaseTwoActivity.this, "获取用户信息失败", Toast.LENGTH_LONG).show();
			}

		}
	}

	// -------------------------------------------
	// 图片列表Gird View Adapter
	// --------------------------------------------
	class PictureAdapter extends BaseAdapter implements ActionSheet.ActionSheetListener {

		final SourceHouseLogoutBaseTwoActivity owner = SourceHouseLogoutBaseTwoActivity.this;

		Context context;

		List<PictureInfo> pictures;

		@SuppressLint("HandlerLeak")
		Handler handler = new PictureAdapterHandler(this);

		public PictureAdapter(Context context, List<PictureInfo> pictures) {
			this.context = context;
			this.pictures = pictures;
		}

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Called from onResume, so returning from the album screen triggers a reload of the grid's
		 * pictures.
		 */
		public void refresh() {
			this.reloadPictures();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Reuses recycled cells through the ViewHolder tag, so listeners and visibility must
			// be reset on every bind, as both branches below do.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.gridview_picture_item, parent, false);

				holder = new ViewHolder();

				holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
				holder.pictureView = (ImageView) convertView.findViewById(R.id.picture);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PictureInfo picture = this.pictures.get(position);
			if (picture.isDelete()) {
				holder.deleteButton.setVisibility(View.VISIBLE);

				// Thumbnails are decoded from imageBaseUrl plus the stored path at a 50×50 sample
				// size to keep memory low in the grid.
				holder.pictureView
						.setImageBitmap(BitmapSampler.decodeSampledBitmap(imageBaseUrl + picture.getPath(), 50, 50));
				// Clearing the click listener stops a recycled add cell from opening the photo
				// sheet when it now shows a real picture.
				holder.pictureView.setOnClickListener(null);

				holder.deleteButton.setOnClickListener(new DeletePictureClickListener2(this, picture, position));
			} else {
				holder.deleteButton.setVisibility(View.INVISIBLE);

				holder.pictureView.setImageResource(R.drawable.icon_addpic_unfocused);
				// The add cell opens the photo source sheet; the chosen row comes back through
				// onOtherButtonClick.
				holder.pictureView.setOnClickListener(new PhotoSheetTwoClickListener(this));
			}

			return convertView;
		}

		final class ViewHolder {

			ImageView pictureView;

			Button deleteButton;
		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			// Row 0 of the action sheet opens the camera and row 1 the album; any other index does
			// nothing.
			if (index == 0) {
				openCamera();
			} else if (index == 1) {
				openAlbum();
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
		}

		/**
		 * Copies the pictures on a new background thread through PictureCopyTwoTask instead of the
		 * UI thread.
		 */
		public void reloadPictures() {
			new Thread(new PictureCopyTwoTask(this)).start();
		}
	}

	/**
	 * Builds a unique-ish JPEG name from the current time in milliseconds and an index, for
	 * example 12345 and 3 give "12345-3.jpg".
	 */
	String buildImageFileName(int index) {

		return new StringBuilder(String.valueOf(System.currentTimeMillis())).append("-").append(index).append(".jpg")
				.toString();
	}

	private void openCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The index is the number of paths in the shared MultiSelectState, so names stay
			// distinct between captures.
			picturePath = "mnt/sdcard/DCIM/Camera/" + buildImageFileName(MultiSelectState.selectedPaths.size());

			// 指定输出的图片文件路径
			imageFile = new File(picturePath);
			// Creates the empty target file before the camera runs; a failure is only logged, and
			// the capture is still started.
			if (!imageFile.exists()) {
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// EXTRA_OUTPUT makes the camera write the full-size photo into imageFile instead of
			// returning a thumbnail, which is why onActivityResult decodes from that file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));

			this.startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void openAlbum() {
		// Started without a result code, so album choices reach the grid through onResume and the
		// adapter refresh, not through onActivityResult.
		Intent intent = new Intent(this, ChoosePicActivity.class);
		this.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent;
		// Cancelled or failed results are ignored for all request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: // 选择相机拍照
				// Reads the photo the camera wrote to imageFile; decodeFile returns null if the
				// file is empty, which handleCameraResult skips.
				Uri bitmapUri = Uri.fromFile(imageFile);

				bitmap = BitmapFactory.decodeFile(bitmapUri.getPath());

				this.handleCameraResult();

				break;
			case 2:// 选择手机相册图片
				if (data != null) {
					this.handleAlbumResult(data);
				}

				break;
			// A RESULT_OK from the edit screen is passed on to this activity's caller and the
			// screen closes.
			case requestCodeEdit:
				intent = getIntent();
				// -1 is the value of Activity.RESULT_OK.
				this.setResult(-1, intent);
				this.finish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Scales the camera photo, saves it, uploads it and puts it at the front of the grid; a null
	 * bitmap does nothing.
	 */
	private void handleCameraResult() {

		if (this.bitmap != null) {
			// The file name uses the grid size, which includes the add cell when one is present.
			String imageFileName = this.buildImageFileName(this.pictures.size());

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			// 设置想要的宽度
			int newWidth = 800;

			// 计算缩放比例
			float scaleWidth = ((float) newWidth) / width;

			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleWidth);

			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

			// The scaled bitmap is saved and encoded before both bitmaps are recycled, since
			// neither can be read after recycle.
			ImageFileUtil.saveBitmap(newbm, imageFileName);

			UploadFileInfo fileInfo = new UploadFileInfo();

			fileInfo.setBase64Str(BitmapEncoder.encodeToBase64(newbm));
			fileInfo.setFileName(imageFileName);

			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			if (!newbm.isRecycled()) {
				newbm.recycle();
			}

			// 上传图片
			Gson gson = new Gson();
			(new UploadPictureTask()).execute(new String[] { gson.toJson(fileInfo) });

			PictureInfo picture = new PictureInfo();
			picture.setDelete(true);
			picture.setPath(imageFileName);
			// New pictures go first, pushing the add cell toward the end.
			this.pictures.add(0, picture);
			// Caps the grid at 10 cells by dropping the last one: with 9 pictures plus the add
			// cell, the 11th entry removed is the add cell, leaving 10 pictures and no add cell.
			if (this.pictures.size() > 10) {
				this.pictures.remove(this.pictures.size() - 1);
			}

			this.pictureAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Takes the bitmap returned in the "data" extra, saves it unscaled, uploads it and adds it to
	 * the grid the same way as a camera photo.
	 */
	private void handleAlbumResult(Intent data) {
		Bundle bundle = data.getExtras();

		// Without extras nothing is saved or added.
		if (bundle != null) {

			bitmap = (Bitmap) bundle.getParcelable("data");

			// 生成图片
			String imageFileName = this.buildImageFileName(this.pictures.size());
			ImageFileUtil.saveBitmap(bitmap, imageFileName);

			UploadFileInfo fileInfo = new UploadFileInfo();

			fileInfo.setBase64Str(BitmapEncoder.encodeToBase64(bitmap));
			fileInfo.setFileName(imageFileName);

			// Recycled only after the file save and Base64 encode above, which both read the
			// bitmap.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}

			// 上传图片
			Gson gson = new Gson();
			(new UploadPictureTask()).execute(new String[] { gson.toJson(fileInfo) });

			PictureInfo picture = new PictureInfo();
			picture.setDelete(true);
			picture.setPath(imageFileName);
			this.pictures.add(0, picture);
			if (this.pictures.size() > 10) {
				this.pictures.remove(this.pictures.size() - 1);
			}

			this.pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target path across recreation; onCreate reads it back under the same
		// key.
		outState.putString("picturePath", picturePath);
	}

	@Override
	protected void onResume() {
		// Refreshes the grid every time the screen returns to the foreground, including after the
		// album picker closes.
		pictureAdapter.refresh();
		super.onResume();
	}

}
