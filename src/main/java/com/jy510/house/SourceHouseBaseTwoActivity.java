/*
 * Runs the second step of a house-listing form. It takes a listing draft as JSON from the calling
 * screen, fills the contact fields from the stored user profile, lets the user pick attributes
 * from popup pickers and a year dialog, and manages a grid of up to ten photos. onCreate parses
 * the draft, builds the views, applies the draft's values, then fetches a hotline in the
 * background. Each new photo from the camera or album is saved locally and uploaded at once as
 * Base64 JSON. Submit or backup validates the contact fields, copies the views back into the draft
 * through collectFormData and posts it, while the back button returns the edited draft to the
 * caller.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.PictureInfo;
import com.jy510.entity.SourceHouseInfo;
import com.jy510.entity.UploadFileInfo;
import com.jy510.popwindow.MultiPickerPopup;
import com.jy510.popwindow.SinglePickerPopup;
import com.jy510.service.ToolService;
import com.jy510.service.EsfHouseService;
import com.jy510.service.FileUploadService;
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
import com.jy510.view.CustomGridView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SourceHouseBaseTwoActivity extends BaseFragmentActivity{
	private TextView titleView;
	private EditText contactNameEdit;
	private EditText contactPhoneEdit;
	private EditText contactQqEdit;
	TextView natureView;
	TextView statusView;
	TextView decorationView;
	TextView usageView;
	TextView configView;
	TextView validityView;
	private String titleText;
	private String[] natureOptions;
	private String[] statusOptions;
	private String[] decorationOptions;
	private String[] usageOptions;
	private String[] configOptions;
	private String[] validityOptions;
	SinglePickerPopup naturePopup;
	SinglePickerPopup statusPopup;
	SinglePickerPopup decorationPopup;
	MultiPickerPopup usagePopup;
	MultiPickerPopup configPopup;
	SinglePickerPopup validityPopup;
	RadioButton yesRadio;
	RadioButton noRadio;
	private LinearLayout kfzjLayout;
	TextView yearView;
	
	PictureAdapter pictureAdapter;
	/**
	 * This list is shared by reference with PictureAdapter, so changes here show once
	 * notifyDataSetChanged runs. Entries with isDelete true are photos whose path is a file name
	 * under imageBasePath. An entry with isDelete false is the add slot, which the code here
	 * places last and leaves out once ten photos are present.
	 */
	private List<PictureInfo> pictures = new ArrayList<PictureInfo>();
	private CustomGridView pictureGrid;
	
	Bitmap photoBitmap;
	/**
	 * photoPath and photoFile are set by launchCamera before the camera starts and are read back
	 * in onActivityResult, so they must hold their values until the result arrives.
	 */
	private String photoPath = "";
	private File photoFile = null;
	
	
	private SourceHouseInfo houseInfo;
	private MemberInfo currentMember;
	
	
	/**
	 * Grid thumbnails are decoded from this directory plus each entry's path. The field is public
	 * static, so every instance shares it.
	 */
	public static String imageBasePath = AppConstants.tempDir;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_source_base_two);
		titleText = getIntent().getStringExtra("title");
		try {
			Gson gson = new Gson();
			// The draft arrives as JSON under "houseInfoStr". A missing extra and malformed JSON
			// both end with houseInfo null, which closes the screen with a toast before any view
			// is built.
			String houseInfoStr = getIntent().getStringExtra("houseInfoStr");
			Type houseInfoType = new TypeToken<SourceHouseInfo>() {}.getType();
			houseInfo = gson.fromJson(houseInfoStr, houseInfoType);
		}catch (Exception e) {
			houseInfo = null;
		}
		if (houseInfo == null) {
			Toast.makeText(this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		try {
			Gson gson = new Gson();
			// The member profile is read as JSON from shared preferences under "USER_INFO". A
			// parse failure is ignored and leaves currentMember null, and initViews and
			// collectFormData then read its getters for the contact defaults.
			String userInfoStr = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Type memberType = new TypeToken<MemberInfo>() {}.getType();
			currentMember = gson.fromJson(userInfoStr, memberType);
		}catch (Exception e) {
			
		}
		
		// Order matters. initViews sets hotPhoneView, which LoadHotPhoneTask writes. It also seeds
		// the picture list from houseInfo. fillFromHouseInfo must run after initOptionViews so the
		// draft values replace the defaults and selectByText/selectByTitles reach popups that already exist.
		initViews();
		initOptionViews();
		if (houseInfo != null) {
			fillFromHouseInfo();
		}
		// The hotline number dialed from this screen stays at the hotPhone default until this task
		// returns a non-null result.
		new LoadHotPhoneTask().execute();
	}
	
	/**
	 * Each attribute gets a TextView and a popup over a FilterOptions list. The popup's listener
	 * writes the chosen text into the view, and collectFormData reads the view text, so the view
	 * text alone holds the value.
	 */
	public void initOptionViews() {
		natureView = (TextView) findViewById(R.id.tvXingZhi);
		natureOptions = FilterOptions.getHousingTypes();
		// Every attribute first shows the first option of its list, except validity below.
		natureView.setText(natureOptions[0]);
		naturePopup = new SinglePickerPopup(this, natureOptions, new PickerConfirmTwoListener());

		statusView = (TextView) findViewById(R.id.tvXingTai);
		statusOptions = FilterOptions.getFloorTypes();
		statusView.setText(statusOptions[0]);
		statusPopup = new SinglePickerPopup(this, statusOptions, new PickerConfirmThreeListener());

		decorationView = (TextView) findViewById(R.id.tvZhuangXiu);
		decorationOptions = FilterOptions.getDecorationTypes();
		decorationView.setText(decorationOptions[0]);
		decorationPopup = new SinglePickerPopup(this, decorationOptions, new PickerConfirmFourListener());

		usageView = (TextView) findViewById(R.id.tvYongTu);
		usageOptions = FilterOptions.getPropertyUsages();
		usageView.setText(usageOptions[0]);
		// Usage and features use the multi-select popup, whose listener receives one combined text
		// that goes straight into the view.
		usagePopup = new MultiPickerPopup(this, usageOptions, new PickerConfirmFiveListener());

		configView = (TextView) findViewById(R.id.tvPeiZhi);
		configOptions = FilterOptions.getHouseFeatures();
		configView.setText(configOptions[0]);
		configPopup = new MultiPickerPopup(this, configOptions, new PickerConfirmSixListener());

		validityView = (TextView) findViewById(R.id.tvYouXiaoQi);
		validityOptions = FilterOptions.getRentPeriods();
		// Validity starts on the fourth option (index 3) of the rent-period list, so that list
		// needs at least four entries.
		validityView.setText(validityOptions[3]);

		validityPopup = new SinglePickerPopup(this, validityOptions, new PickerConfirmSevenListener());

	}
	
	/**
	 * Binds the fixed fields, prefills contact name, phone and QQ from the member profile, picks
	 * which buttons and rows show, and builds the initial picture list from the draft.
	 */
	public void initViews() {
		yearView = (TextView) findViewById(R.id.tvNianFen);
		kfzjLayout = (LinearLayout) findViewById(R.id.llKfzj);
		yesRadio = (RadioButton) findViewById(R.id.radioYes);
		noRadio = (RadioButton) findViewById(R.id.radioNo);
		titleView = (TextView) findViewById(R.id.txtTitle);
		titleView.setText(titleText);
		contactNameEdit = (EditText) findViewById(R.id.etLianXiRen);
		contactNameEdit.setText(currentMember.getNickname());
		contactPhoneEdit = (EditText) findViewById(R.id.etLianXiRenDianHua);
		contactPhoneEdit.setText(currentMember.getHousephone());
		contactPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		contactQqEdit = (EditText) findViewById(R.id.etLianXiRenQQ);
		contactQqEdit.setText(currentMember.getQq());
		
		// Only a member with typeid "2" and a tcid other than "0" gets the backup button. Everyone
		// else sees submit only.
		if ("2".equals(currentMember.getTypeid()) && !"0".equals(currentMember.getTcid())) {
			Button btnBackup = (Button) findViewById(R.id.btnBackup);
			btnBackup.setVisibility(View.VISIBLE);
		}
		
		// The kfzj yes/no row is hidden for typeid "2" and shown otherwise, but kfzjChoice is sent
		// in both cases.
		if ("2".equals(currentMember.getTypeid())) {
			kfzjLayout.setVisibility(View.GONE);
		}else {
			kfzjLayout.setVisibility(View.VISIBLE);
		}
		
		List<String> picList = houseInfo.getPicList();
		if (picList != null && picList.size() > 0) {
			// Each draft picture becomes a photo entry and is inserted at the same index in
			// MultiSelectState.selectedPaths, with selectedCount raised by one. This lines the
			// shared selection state up with the grid from slot 0. For example, three draft
			// pictures fill grid entries 0-2 and selectedPaths 0-2 with the same paths.
			for (int i=0; i<picList.size(); i++) {
				PictureInfo pictureInfo = new PictureInfo();
				pictureInfo.setDelete(true);
				pictureInfo.setPath(picList.get(i));
				pictures.add(pictureInfo);
				MultiSelectState.selectedCount ++;
				MultiSelectState.selectedPaths.add(i, picList.get(i));
			}
			// The add slot is appended only below ten photos. Three pictures give four entries,
			// while ten pictures give ten entries and no way to add more.
			if (picList.size() < 10) {
				PictureInfo pictureInfo = new PictureInfo();
				pictureInfo.setDelete(false);
				pictures.add(pictureInfo);
			}
		}else {
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(false);
			pictures.add(pictureInfo);
		}
		
		hotPhoneView = (TextView) findViewById(R.id.tvHotPhone);
		pictureGrid = (CustomGridView) findViewById(R.id.gridPicture);
		pictureAdapter = new PictureAdapter(SourceHouseBaseTwoActivity.this,pictures);
		pictureGrid.setAdapter(pictureAdapter);
	}
	
	/**
	 * Only non-null draft fields overwrite the defaults, so anything the draft never set keeps the
	 * first-option default. Single pickers are synced with selectByText and multi pickers with
	 * selectByTitles, so reopening a popup shows the saved choice.
	 */
	public void fillFromHouseInfo() {
		if (houseInfo.getKfzj() != null ) {
			kfzjChoice = houseInfo.getKfzj();
			// A kfzj of "1" checks No, and any other non-null value, "0" included, checks Yes.
			// This matches RadioOnClock, where Yes stores "0".
			if("1".equals(kfzjChoice)) {
				noRadio.setChecked(true);
			}else {
				yesRadio.setChecked(true);
			}
		}
		if (houseInfo.getYxqx() != null) {
			validityView.setText(houseInfo.getYxqx());
		}
		if (houseInfo.getFwxz() != null) {
			natureView.setText(houseInfo.getFwxz());
			naturePopup.selectByText(houseInfo.getFwxz());
		}
		if (houseInfo.getFwyt() != null) {
			usageView.setText(houseInfo.getFwyt());
			usagePopup.selectByTitles(houseInfo.getFwyt());
		}
		if (houseInfo.getWyxt() != null) {
			statusView.setText(houseInfo.getWyxt());
			statusPopup.selectByText(houseInfo.getWyxt());
		}
		if (houseInfo.getZxzk() != null) {
			decorationView.setText(houseInfo.getZxzk());
			decorationPopup.selectByText(houseInfo.getZxzk());
		}
		if (houseInfo.getFwss() != null) {
			configView.setText(houseInfo.getFwss());
			configPopup.selectByTitles(houseInfo.getFwss());
		}
		if (houseInfo.getJcnf() != null) {
			yearView.setText(houseInfo.getJcnf());
		}
		if (houseInfo.getJcnf() != null) {
			yearView.setText(houseInfo.getJcnf());
		}
		// The draft's contact name and phone replace the profile values set in initViews, while QQ
		// keeps the profile value.
		if (houseInfo.getLxr() != null) {
			contactNameEdit.setText(houseInfo.getLxr());
		}
		if (houseInfo.getLxdh() != null) {
			contactPhoneEdit.setText(houseInfo.getLxdh());
		}
	}
	
	/**
	 * Copies every view back into houseInfo, so it must run before the draft is serialized. bzsj
	 * and tp are always cleared, sourceid is fixed to "Android", fbr takes the member nickname and
	 * dzyj takes the QQ field text.
	 */
	public void collectFormData() {
		houseInfo.setZxzk(decorationView.getText().toString());
		houseInfo.setFwxz(natureView.getText().toString());
		houseInfo.setWyxt(statusView.getText().toString());
		houseInfo.setFwyt(usageView.getText().toString());
		houseInfo.setFwss(configView.getText().toString());
		houseInfo.setJcnf(yearView.getText().toString());
		houseInfo.setKfzj(kfzjChoice);
		houseInfo.setBzsj("");
		
		houseInfo.setYxqx(validityView.getText().toString());
		houseInfo.setLxr(contactNameEdit.getText().toString().trim());
		houseInfo.setFbr(currentMember.getNickname());
		houseInfo.setLxdh(contactPhoneEdit.getText().toString().trim());
		houseInfo.setDzyj(contactQqEdit.getText().toString().trim());
		houseInfo.setSourceid("Android");
		houseInfo.setTp("");
		
		// Only entries with isDelete true are kept, so the add slot never reaches picList. An
		// empty grid yields an empty list, not null.
		List<String> items = new ArrayList<String>();
		if (pictures != null && pictures.size() > 0) {
			for(PictureInfo pictureInfo : pictures) {
				if (pictureInfo.isDelete()) {
					items.add(pictureInfo.getPath());
				}
			}
		}
		houseInfo.setPicList(items);
	}
	
	@SuppressLint("DefaultLocale")
	public void onClick(View v) {
		if(CommonUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btnBackup:
			// Backup and submit share one path (validate, collect, serialize, post in the
			// background) and differ only in the task that posts. The catch covers a serialization
			// failure.
			if (validateInput()) {
				collectFormData();
				try {
					Gson gson = new Gson();
					new BackupHouseTask().execute(gson.toJson(houseInfo));
				}catch (Exception e) {
					Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();;
				}
			}
			break;
		// Both the title-bar text and the button submit.
		case R.id.txtSubmint:
		case R.id.btnSubmit:
			if (validateInput()) {
				collectFormData();
				try {
					Gson gson = new Gson();
					new AddHouseTask().execute(gson.toJson(houseInfo));
				}catch (Exception e) {
					Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();;
				}
			}
			break;
		case R.id.lvXingZhi:
			// Every picker opens anchored at the bottom centre of the lvMain root view.
			naturePopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.lvXingTai:
			statusPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.lvZhuangXiu:
			decorationPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.lvYongTu:
			usagePopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.lvPeiZhi:
			configPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.lvYouXiaoQi:
			validityPopup.showAtLocation(findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.lvNianFen:
			// The dialog opens on today's date, but DatePickedListener2 keeps only the year.
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(SourceHouseBaseTwoActivity.this,
					0, new DatePickedListener2(),
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), false);
			dialog.show();
			break;
		case R.id.ll_hotphone:
			// Dialing needs an explicit confirm, and cancel only dismisses the dialog.
			SweetAlertDialog alert = new SweetAlertDialog(this);
			alert.setTitleText("提示");
			alert.setContentText("确定拨打该热线电话吗？");
			alert.setConfirmText("确定");
			alert.setCancelText("取消");
			alert.setConfirmClickListener(new CallOwnerTwoListener());
			alert.setCancelClickListener(new CancelDialogTwoListener());
			alert.show();
			break;
		}
	}
	
	@Override
	public void onBack(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			collectFormData();
			try {
				Gson gson = new Gson();
				Intent intent = new Intent();
				intent.putExtra("houseInfoStr", gson.toJson(houseInfo));
				setResult(RESULT_UPDATED, intent);
				finish();
			}catch (Exception e) {
				Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();;
			}
			break;
		}
	}
	
	/**
	 * Checks the name before the phone and stops at the first field that is blank after trimming,
	 * moving focus and touch focus to it. No other field is checked.
	 */
	public boolean validateInput() {
		if ("".equals(contactNameEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人信息", Toast.LENGTH_LONG).show();
			contactNameEdit.setFocusable(true);
			contactNameEdit.setFocusableInTouchMode(true);
			contactNameEdit.requestFocus();
			contactNameEdit.requestFocusFromTouch();
			return false;
		}
		if ("".equals(contactPhoneEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人电话信息", Toast.LENGTH_LONG).show();
			contactPhoneEdit.setFocusable(true);
			contactPhoneEdit.setFocusableInTouchMode(true);
			contactPhoneEdit.requestFocus();
			contactPhoneEdit.requestFocusFromTouch();
			return false;
		}
		return true;
	}
	
	class DatePickedListener2 implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only the year survives, so picking any day in 1998 stores the text "1998".
			yearView.setText(year  + "");
		}
		
	}
	
class CancelDialogTwoListener implements SweetAlertDialog.OnSweetClickListener{
		
		@Override
		public void onClick(SweetAlertDialog sweetAlertDialog) {
			sweetAlertDialog.dismiss();
		}
	}
	
	class CallOwnerTwoListener implements SweetAlertDialog.OnSweetClickListener {

		@Override
		public void onClick(SweetAlertDialog sweetAlertDialog) {
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// The number is the hotPhone default until LoadHotPhoneTask replaces it.
			Uri uri = Uri.parse("tel:" + hotPhone);
			Intent intentTel = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intentTel);
			sweetAlertDialog.dismiss();
		}
	}
	
	
	/**
	 * Each picker listener writes the chosen text into its own view only. The draft changes only
	 * when collectFormData runs.
	 */
	class PickerConfirmTwoListener implements SinglePickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			natureView.setText(text);
		}
		
	}
	
	class PickerConfirmThreeListener implements SinglePickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			statusView.setText(text);
		}
		
	}
	
	class PickerConfirmFourListener implements SinglePickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			decorationView.setText(text);
		}
		
	}
	
	class PickerConfirmFiveListener implements MultiPickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			usageView.setText(text);
		}
		
	}
	class PickerConfirmSixListener implements MultiPickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			configView.setText(text);
		}
		
	}
	class PickerConfirmSevenListener implements SinglePickerPopup.OnPickerClickListener {

		@Override
		public void onClick(String text) {
			validityView.setText(text);
		}
		
	}
	
	/**
	 * Holds "0" for Yes and "1" for No. It stays "1" when the draft has no kfzj, and
	 * fillFromHouseInfo replaces it otherwise.
	 */
	private String kfzjChoice = "1";
	/**
	 * Bound from the layout to both radios. Any other id leaves the value unchanged.
	 */
	public void RadioOnClock(View view) {
		switch (view.getId()) {
		case R.id.radioYes:
			kfzjChoice = "0";
			break;
		case R.id.radioNo:
			kfzjChoice = "1";
			break;
		}
	}
	
	/**
	 * Joins the current time in milliseconds with the given count, so a count of 3 gives
	 * "<millis>-3.jpg". The camera target passes the selectedPaths size, and the stored copies
	 * pass the pictures size.
	 */
	String buildPhotoFileName(int length) {
		StringBuilder builder = new StringBuilder();
		builder.append(System.currentTimeMillis());
		builder.append("-");
		builder.append(length);
		builder.append(".jpg");
		return builder.toString();
	}
	
	/**
	 * An OK result for this request code closes this screen as well. RESULT_UPDATED is the result
	 * code onBack sends.
	 */
	private final int REQUEST_PREVIEW = 1000;
	private final int RESULT_UPDATED = 1008;
	private void launchCamera() {
		try {
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			
			// The camera writes its full image to this path through EXTRA_OUTPUT, and request code
			// 1 routes the result to addCapturedPhoto. The file is created up front, and if
			// creation fails the trace is printed and the camera still starts.
			photoPath = "mnt/sdcard/DCIM/Camera/" + buildPhotoFileName(MultiSelectState.selectedPaths.size());
			photoFile = new File(photoPath);
			if (!photoFile.exists()) {
				try {
					photoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Uri uri = Uri.fromFile(photoFile);
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(getImageByCamera, 1);
			
			
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void launchPicChooser() {
		 // Started without a request code, so no result reaches onActivityResult and the grid is
		 // rebuilt in onResume instead.
		 Intent intent = new Intent(SourceHouseBaseTwoActivity.this, ChoosePicActivity.class);
		 startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK is ignored, including a cancelled camera. The file created by
		// launchCamera is then left as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Case 1 decodes the file the camera wrote at photoFile, and case 2 reads a bitmap
				// from the result's extras.
				photoBitmap = BitmapFactory.decodeFile(Uri.fromFile(
						photoFile).getPath());
				addCapturedPhoto();
				break;
			case 2:
				if(data != null){
					handleGalleryResult(data);
				}
				break;
				case REQUEST_PREVIEW:
					// Closes this screen with RESULT_OK and the intent it was started with.
					setResult(RESULT_OK, getIntent());
					finish();
					break;
			default:
				break;
			}
		}

	}
	
	private void addCapturedPhoto() {
		if (null != photoBitmap) {
			String photoName = this.buildPhotoFileName(pictures.size());
			
			int width = photoBitmap.getWidth();
			int height = photoBitmap.getHeight();
			// Scales to 800 px wide and keeps the aspect ratio. For example, 3200x2400 gives a
			// scale of 0.25 and an 800x600 result, and narrower photos are enlarged by the same
			// rule.
			float newWidth = (float) 800;
			float scale = newWidth / width;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap resized = Bitmap.createBitmap(photoBitmap, 0, 0, width, height, matrix, false);
			
			// The scaled copy is saved under photoName, the name the grid appends to
			// imageBasePath. It is encoded before both bitmaps are recycled, because recycling
			// first would leave nothing to encode.
			ImageFileUtil.saveBitmap(resized, photoName);
			
			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder.encodeToBase64(resized));
			uploadFileInfo.setFileName(photoName);
			if(!photoBitmap.isRecycled()){
				photoBitmap.recycle();
			}
			if(!resized.isRecycled()){
				resized.recycle();
			}
			
			Gson gson = new Gson();
			// The upload runs alongside the UI, and its result never changes the grid, so the
			// entry stays even when the upload fails.
			new UploadImageTask().execute(gson.toJson(uploadFileInfo));
			
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(photoName);
			// New photos go first, and reaching eleven entries drops the last one. For example,
			// nine photos plus the add slot become ten photos with no add slot.
			pictures.add(0, pictureInfo);
			if (pictures.size() > 10) {
				pictures.remove(pictures.size()-1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Takes the bitmap under "data" as given, without the 800 px scaling of the camera path.
	 * Saving, encoding, recycling, uploading and inserting then work as in addCapturedPhoto. A
	 * result without extras changes nothing.
	 */
	private void handleGalleryResult(Intent data) {
		Bundle extras = data.getExtras();
		if (null != extras) {
			photoBitmap = extras.getParcelable("data");
			String photoName = buildPhotoFileName(pictures.size());
			ImageFileUtil.saveBitmap(photoBitmap, photoName);
			
			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder.encodeToBase64(photoBitmap));
			uploadFileInfo.setFileName(photoName);
			if(!photoBitmap.isRecycled()){
				photoBitmap.recycle();
			}
			
			Gson gson = new Gson();
			new UploadImageTask().execute(gson.toJson(uploadFileInfo));
			
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(photoName);
			pictures.add(0, pictureInfo);
			if (pictures.size() > 10) {
				pictures.remove(pictures.size()-1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}
	
	class DeletePictureClickListener implements OnClickListener {
		PictureInfo pictureInfo;
		int position;
		public DeletePictureClickListener(PictureInfo pictureInfo,int position) {
			this.pictureInfo = pictureInfo;
			this.position = position;
		}
		
		@Override
		public void onClick(View arg0) {
			pictures.remove(pictureInfo);
			PictureInfo lastPic = null;
			for (int i = 0, length = pictures.size(); i < length; i++) {
				if (!pictures.get(i).isDelete()) {
					lastPic = pictures.get(i);
				}
			}
			if (lastPic == null ){
				lastPic = new PictureInfo();
				lastPic.setDelete(false);
				pictures.add(lastPic);
			}
			MultiSelectState.selectedPaths.remove(position);
			MultiSelectState.selectedCount -- ;
			pictureAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Posts one UploadFileInfo JSON string. Success is silent, and any reply other than "Success",
	 * null included, shows a failure toast.
	 */
	class UploadImageTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			return uploadImage(params);
		}
		
		protected String uploadImage(String... params) {
			String result = FileUploadService.uploadFile(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			showUploadResult(result);
		}

		protected void showUploadResult(String result) {
			if ("Success".equals(result)) {
				
			}else {
				Toast.makeText(SourceHouseBaseTwoActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Shows the entries of pictures in order. It is also the ActionSheet listener for the add
	 * slot, so the camera or album choice arrives in onOtherButtonClick.
	 */
	class PictureAdapter extends BaseAdapter implements ActionSheet.ActionSheetListener {
		
		final SourceHouseBaseTwoActivity owner = SourceHouseBaseTwoActivity.this;
		List<PictureInfo> items;
		Context context;
		public PictureAdapter(Context context, List<PictureInfo> items) {
			this.context = context;
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void refresh() {
			
			refreshInBackground();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through ViewHolder, so each branch below sets the visibility and
			// click listener again.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.gridview_picture_item, parent,false);
				holder = new ViewHolder();
				holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
				holder.pictureView = (ImageView) convertView.findViewById(R.id.picture);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			PictureInfo item = items.get(position);
			if (item.isDelete()) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				// Thumbnails are decoded on the UI thread at every bind, from imageBasePath plus
				// the stored name, sampled toward 50x50. Clearing the image listener stops a
				// recycled add-slot row from still opening the sheet.
				holder.pictureView.setImageBitmap(BitmapSampler.decodeSampledBitmap(imageBasePath+item.getPath(), 50, 50));
				holder.pictureView.setOnClickListener(null);
				// A fresh listener is built on each bind so it carries this row's item and
				// position, not those of the row the view came from.
				holder.deleteButton.setOnClickListener(new com.jy510.house.DeletePictureClickListener(this, item, position));
			}else {
				holder.deleteButton.setVisibility(View.INVISIBLE);
				holder.pictureView.setImageResource(R.drawable.icon_addpic_unfocused);
				holder.pictureView.setOnClickListener(new PhotoSheetClickListener());
			}
			return convertView;
		}
		
		final class ViewHolder {
			Button deleteButton;
			ImageView pictureView;
		}
		
		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int position) {
			// Indices follow setOtherButtonTitles order: 0 is camera, 1 is album. The cancel button
			// reports no index.
			if (0 == position) {
				launchCamera();
			} else if (1 == position) {
				launchPicChooser();
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

		}
		
		class PhotoSheetClickListener implements OnClickListener {

			@Override
			public void onClick(View v) {
				// The sheet lists camera then album, the order onOtherButtonClick relies on, and a
				// touch outside closes it.
				ActionSheet.createBuilder(context, getSupportFragmentManager())
						.setCancelButtonTitle("取消")
						.setOtherButtonTitles("拍摄照片", "本地相册")
						.setCancelableOnTouchOutside(true)
						.setListener(PictureAdapter.this).show();
			}

		}
		
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				notifyDataSetChanged();
			}
		};
		
		public void refreshInBackground() {
			// Hands this adapter to PictureCopyTask on a new thread and returns at once without
			// waiting.
			new Thread(new com.jy510.house.PictureCopyTask(this)).start();
		}
		
		class PictureCopyTask implements Runnable {
			@Override
			public void run() {
				HashMap<String, Boolean> map = new HashMap<String, Boolean>();
				
				pictures.clear();
				int length = MultiSelectState.selectedPaths.size();
				for (int i = 0; i < length; i++) {
					String[] tmp = MultiSelectState.selectedPaths.get(i).split("/");
					int tmpLength = tmp.length;
					if (tmpLength > 0 && !map.containsKey(tmp[tmpLength - 1])) {
						PictureInfo pictureInfo = new PictureInfo();
						pictureInfo.setDelete(true);
						pictureInfo.setPath(tmp[tmpLength - 1]);
						pictures.add(pictureInfo);
						map.put(tmp[tmpLength - 1], true);
					}
				}
				
				if (pictures.size() < 10) {
					PictureInfo pictureInfo = new PictureInfo();
					pictureInfo.setDelete(false);
					pictures.add(pictureInfo);
				}
				
				handler.sendEmptyMessage(0);
			}
			
		}
	}
	
	@Override
	protected void onResume() {
		// Also runs on the first resume. Paths past MultiSelectState.selectedCount (album picks)
		// are copied into imageBasePath and added to the grid; the others stay as they are.
		pictureAdapter.refresh();
		super.onResume();
	}
	
	private TextView hotPhoneView;
	/**
	 * This number is dialed until LoadHotPhoneTask returns a non-null result.
	 */
	String hotPhone = "400-000-0000";
	/**
	 * Posts the draft JSON through EsfHouseService.addHouse and shows a loading dialog while the
	 * request runs.
	 */
	class AddHouseTask extends AsyncTask<String, String, String> {
		private LoadingDialog loadingDialog = null;
		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(SourceHouseBaseTwoActivity.this);
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return submitHouse(params);
		}
		
		protected String submitHouse(String... params) {
			return EsfHouseService.addHouse(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected void showResult(String result) {
			// On "Success" the stored "HOUSE_INFO" draft is removed and the screen closes with
			// RESULT_OK. Any other reply becomes the toast text, and the form stays open for
			// another try.
			loadingDialog.dismiss();
			loadingDialog = null;
			
			if ("Success".equals(result)) {
				Toast.makeText(SourceHouseBaseTwoActivity.this, "房源信息添加成功",
						Toast.LENGTH_LONG).show();
				SharedPrefsUtils.remove(SourceHouseBaseTwoActivity.this, "HOUSE_INFO");
				SourceHouseBaseTwoActivity.this.setResult(RESULT_OK, getIntent());
				SourceHouseBaseTwoActivity.this.finish();
			} else {
				Toast.makeText(SourceHouseBaseTwoActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * A null result leaves the label from the layout and the default number in place.
	 */
	class LoadHotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo> {
		@Override
		protected HotPhoneInfo doInBackground(Void... params) {
			return fetchHotPhone(params);
		}
		
		protected HotPhoneInfo fetchHotPhone(Void... params) {
			return ToolService.getHotPhone();
		}

		@Override
		protected void onPostExecute(HotPhoneInfo result) {
			showHotPhone(result);
		}

		protected void showHotPhone(HotPhoneInfo result) {
			super.onPostExecute(result);
			if (null != result) {
				hotPhoneView.setText(result.getName());
				hotPhone = result.getHotphone();
			}
		}
	}
	
	/**
	 * Works like AddHouseTask but posts through EsfHouseService.backupHouse. Success also removes
	 * "HOUSE_INFO" and closes the screen with RESULT_OK.
	 */
	class BackupHouseTask extends AsyncTask<String, String, String> {
		private LoadingDialog loadingDialog = null;
		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(SourceHouseBaseTwoActivity.this);
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return backupHouse(params);
		}
		
		protected String backupHouse(String... params) {
			return EsfHouseService.backupHouse(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			
			if ("Success".equals(result)) {
				Toast.makeText(SourceHouseBaseTwoActivity.this, "房源信息储备成功", Toast.LENGTH_LONG).show();
				SharedPrefsUtils.remove(SourceHouseBaseTwoActivity.this, "HOUSE_INFO");
				SourceHouseBaseTwoActivity.this.setResult(RESULT_OK, getIntent());
				SourceHouseBaseTwoActivity.this.finish();
			} else {
				Toast.makeText(SourceHouseBaseTwoActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}
}
