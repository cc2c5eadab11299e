/*
 * Lets the user edit an existing house listing on its second form page and save it. The listing
 * arrives as JSON in an intent extra and is parsed with Gson. It fills the text fields, the
 * pick-list popups and a picture grid, and lets the user change values and add photos from the
 * camera or a picker. On submit, collectFormData copies the views back into houseInfo, and a
 * background task posts it as JSON. The grid is backed by the shared pictures list, where entries
 * flagged for delete are real photos and an unflagged entry is the add-photo slot. initPopups must
 * run before populateForm, because populateForm moves each popup's selection.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.jy510.util.DatePickerDialog;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class EditHouseBaseTwoActivity extends BaseFragmentActivity {

	/**
	 * Prefix joined straight to a local photo file name when the grid decodes thumbnails; no
	 * separator is added between them.
	 */
	public static String localPhotoDir = AppConstants.tempDir;

	private String titleStr;
	private SourceHouseInfo houseInfo;
	private MemberInfo member;

	private EditText contactNameEdit;
	private EditText contactPhoneEdit;
	private EditText contactQQEdit;

	private GridView pictureGrid;
	PictureAdapter pictureAdapter;
	RadioButton radioYes;
	RadioButton radioNo;
	Bitmap currentBitmap;

	TextView propertyTypeText;
	TextView businessFormatText;
	TextView decorationText;
	TextView usageText;
	TextView equipmentText;
	TextView validityText;
	private TextView titleText;
	private TextView hotPhoneText;

	MultiSelectPopWindow2 usagePopup;
	MultiSelectPopWindow2 equipmentPopup;
	SingleSelectPopWindow propertyTypePopup;
	SingleSelectPopWindow businessFormatPopup;
	SingleSelectPopWindow decorationPopup;
	SingleSelectPopWindow validityPopup;

	private String[] propertyTypes;
	private String[] businessFormats;
	private String[] decorations;
	private String[] usages;
	private String[] equipments;
	private String[] validities;

	TextView yearText;
	private LinearLayout kfzjLayout;

	/**
	 * Constant so it can serve as a case label; an OK result on this code makes the activity pass
	 * OK to its own caller and finish.
	 */
	private final int finishRequestCode = 1000;

	/**
	 * Holds "1" when radioNo is chosen and "0" when radioYes is chosen, as set by RadioOnClock;
	 * collectFormData writes it back into the listing.
	 */
	private String kfzjValue = "1";

	/**
	 * Shared by reference with PictureAdapter, so edits made here show in the grid after
	 * notifyDataSetChanged; both photo handlers trim it back to 10 entries after adding.
	 */
	private List<PictureInfo> pictures = new ArrayList<PictureInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_base_two);

		// Restores the camera target path saved by onSaveInstanceState, so a camera result that
		// arrives after the activity is recreated can still find the file.
		if (savedInstanceState != null) {
			String savedPhotoPath = savedInstanceState.getString("photoPath");
			if (savedPhotoPath != null && savedPhotoPath.length() > 0) {
				photoPath = savedPhotoPath;
				photoFile = new File(savedPhotoPath);
			}
		}

		titleStr = this.getIntent().getStringExtra("title");
		// A missing or malformed extra leaves houseInfo null; the check below then finishes early
		// so initViews never dereferences it.
		try {
			Gson gson = new Gson();
			String houseInfoStr = this.getIntent().getStringExtra("houseInfoStr");
			houseInfo = gson.fromJson(houseInfoStr, new SourceHouseTypeToken(
					this).getType());
		} catch (Exception e) {
			houseInfo = null;
		}
		if (houseInfo == null) {
			Toast.makeText(EditHouseBaseTwoActivity.this, "数据错误，重写填写", Toast.LENGTH_LONG).show();
			EditHouseBaseTwoActivity.this.finish();
			return;
		}
		// Parse failures are ignored, so member may stay null; initViews and collectFormData both
		// check for that.
		try {
			Gson memberGson = new Gson();
			String memberStr = SharedPrefsUtils.getString2(this,
					"USER_INFO", "");// 获得本地保存的会员信息字符串
			member = memberGson.fromJson(memberStr, new MemberInfoTypeToken(
					this).getType());
		} catch (Exception e) {

		}

		// initViews reads houseInfo and member, and populateForm needs the popups built by
		// initPopups, so this order must hold.
		initViews();
		initPopups();
		populateForm();
		// Loads the hotline off the main thread; applyHotPhone then replaces the default hotPhone
		// and fills hotPhoneText.
		HotPhoneTask task = new HotPhoneTask();
		task.execute();
	}

	/**
	 * Overwrites the defaults set by initPopups with the listing's own values; each field is
	 * applied only when non-null, so a null field keeps the default option.
	 */
	public void populateForm() {

		// Any value other than "1", null included, checks radioYes.
		kfzjValue = houseInfo.getKfzj();
		if ("1".equals(kfzjValue)) {
			radioNo.setChecked(true);
		} else {
			radioYes.setChecked(true);
		}
		if (houseInfo.getYxqx() != null) {
			validityText.setText(houseInfo.getYxqx());
		}
		if (houseInfo.getFwxz() != null) {
			propertyTypeText.setText(houseInfo.getFwxz());
			propertyTypePopup.selectByText(houseInfo.getFwxz());
		}
		if (houseInfo.getFwyt() != null) {
			usageText.setText(houseInfo.getFwyt());
			usagePopup.selectByTitles(houseInfo.getFwyt());
		}
		if (houseInfo.getWyxt() != null) {
			businessFormatText.setText(houseInfo.getWyxt());
			businessFormatPopup.selectByText(houseInfo.getWyxt());
		}
		if (houseInfo.getZxzk() != null) {
			decorationText.setText(houseInfo.getZxzk());
			decorationPopup.selectByText(houseInfo.getZxzk());
		}
		if (houseInfo.getFwss() != null) {
			equipmentText.setText(houseInfo.getFwss());
			equipmentPopup.selectByTitles(houseInfo.getFwss());
		}
		if (houseInfo.getJcnf() != null) {
			yearText.setText(houseInfo.getJcnf());
		}
	}

	/**
	 * Each text view first shows a default option: index 0 for most lists, and index 3 for the
	 * validity list, which therefore needs at least four entries. Each popup gets its own confirm
	 * listener.
	 */
	public void initPopups() {
		propertyTypeText = (TextView) findViewById(R.id.tvXingZhi);
		propertyTypes = FilterOptions.getHousingTypes();
		propertyTypeText.setText(propertyTypes[0]);
		propertyTypePopup = new SingleSelectPopWindow(this, propertyTypes,
				new FirstPickerConfirmListener(this));

		businessFormatText = (TextView) findViewById(R.id.tvXingTai);
		businessFormats = FilterOptions.getFloorTypes();
		businessFormatText.setText(businessFormats[0]);
		businessFormatPopup = new SingleSelectPopWindow(this, businessFormats,
				new SecondPickerConfirmListener(this));

		decorationText = (TextView) findViewById(R.id.tvZhuangXiu);
		decorations = FilterOptions.getDecorationTypes();
		decorationText.setText(decorations[0]);
		decorationPopup = new SingleSelectPopWindow(this, decorations,
				new ThirdPickerConfirmListener(this));

		usageText = (TextView) findViewById(R.id.tvYongTu);
		usages = FilterOptions.getPropertyUsages();
		usageText.setText(usages[0]);
		usagePopup = new MultiSelectPopWindow2(this, usages,
				new FourthPickerConfirmListener(this));

		equipmentText = (TextView) findViewById(R.id.tvPeiZhi);
		equipments = FilterOptions.getHouseFeatures();
		equipmentText.setText(equipments[0]);
		equipmentPopup = new MultiSelectPopWindow2(this, equipments,
				new FifthPickerConfirmListener(this));

		validityText = (TextView) findViewById(R.id.tvYouXiaoQi);
		validities = FilterOptions.getRentPeriods();
		validityText.setText(validities[3]);
		validityPopup = new SingleSelectPopWindow(this, validities,
				new SixthPickerConfirmListener(this));
	}

	/**
	 * Binds the views and loads the contact fields from the listing. It also builds the initial
	 * pictures list from the listing's pipe-separated picture string.
	 */
	public void initViews() {
		yearText = (TextView) findViewById(R.id.tvNianFen);
		kfzjLayout = (LinearLayout) findViewById(R.id.llKfzj);
		radioYes = (RadioButton) findViewById(R.id.radioYes);
		radioNo = (RadioButton) findViewById(R.id.radioNo);
		titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(titleStr);

		contactNameEdit = (EditText) findViewById(R.id.etLianXiRen);
		contactNameEdit.setText(houseInfo.getLxr());
		contactPhoneEdit = (EditText) findViewById(R.id.etLianXiRenDianHua);
		contactPhoneEdit.setText(houseInfo.getLxdh());
		contactPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		contactQQEdit = (EditText) findViewById(R.id.etLianXiRenQQ);
		contactQQEdit.setText(houseInfo.getDzyj());
		Button submitBtn = (Button) findViewById(R.id.btnSubmit);
		submitBtn.setText("保存修改");
		Button backup = (Button) findViewById(R.id.btnBackup);
		backup.setVisibility(View.GONE);
		// Members whose typeid is "2" get the kfzj row hidden; a null member or any other type
		// shows it.
		if (member != null && "2".equals(member.getTypeid())) {
			kfzjLayout.setVisibility(View.GONE);
		} else {
			kfzjLayout.setVisibility(View.VISIBLE);
		}

		// split takes a regex, so the pipe is escaped. For example "a/1.jpg|a/2.jpg" yields two
		// photo entries plus one add slot.
		if (houseInfo.getTp() != null && houseInfo.getTp().length() > 0) {
			String[] tps = houseInfo.getTp().split("\\|");
			for (int i = 0; i < tps.length; i++) {
				PictureInfo pictureInfo = new PictureInfo();
				pictureInfo.setDelete(true);
				pictureInfo.setPath(tps[i]);
				pictures.add(pictureInfo);
				// Also seeds the static MultiSelectState with each existing path, inserting at
				// index i. This state is shared with other screens, and launchCamera later reads
				// its size.
				MultiSelectState.selectedCount++;
				MultiSelectState.selectedPaths.add(i, tps[i]);
			}
			// The add slot is appended only while there are fewer than 10 photos.
			if (tps.length < 10) {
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
		pictureGrid = (GridView) findViewById(R.id.gridPicture);
		pictureAdapter = new PictureAdapter(this, pictures);
		pictureGrid.setAdapter(pictureAdapter);
	}

	/**
	 * Copies every form value into houseInfo just before serialising it. Pictures travel in
	 * picList rather than the Tp string, which is cleared. Only entries flagged for delete are
	 * sent, so the add slot is skipped.
	 */
	public void collectFormData() {

		houseInfo.setZxzk(decorationText.getText().toString());
		houseInfo.setFwxz(propertyTypeText.getText().toString());
		houseInfo.setWyxt(businessFormatText.getText().toString());
		houseInfo.setFwyt(usageText.getText().toString());
		houseInfo.setFwss(equipmentText.getText().toString());
		houseInfo.setJcnf(yearText.getText().toString());
		houseInfo.setKfzj(kfzjValue);
		houseInfo.setBzsj("");
		houseInfo.setYxqx(validityText.getText().toString());
		houseInfo.setLxr(contactNameEdit.getText().toString().trim());
		// The publisher name is set only when a member was parsed; otherwise the listing keeps its
		// existing value.
		if (member != null) {
			houseInfo.setFbr(member.getNickname());
		}
		houseInfo.setLxdh(contactPhoneEdit.getText().toString().trim());
		houseInfo.setDzyj(contactQQEdit.getText().toString().trim());
		houseInfo.setSourceid("Android");
		houseInfo.setTp("");
		List<String> picList = new ArrayList<String>();
		if (this.pictures != null && this.pictures.size() > 0) {
			for (PictureInfo pic : this.pictures) {
				if (pic.isDelete()) {
					picList.add(pic.getPath());
				}
			}
		}
		houseInfo.setPicList(picList);
	}

	/**
	 * Dispatches clicks by view id. Both submit ids and the backup id run the same steps:
	 * validate, collect, serialise, then start a task. Backup differs only in using
	 * BackupHouseTask, and initViews hides that button.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnSubmit: {
			if (!validateForm()) {
				return;
			}
			collectFormData();
			try {
				Gson houseGson = new Gson();
				String houseStr = houseGson.toJson(houseInfo);
				SubmitHouseTask task = new SubmitHouseTask();
				task.execute(houseStr);
			} catch (Exception e) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "数据错误",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		case R.id.txtSubmint: {
			if (!validateForm()) {
				return;
			}
			collectFormData();
			try {
				Gson houseGson = new Gson();
				String houseStr = houseGson.toJson(houseInfo);
				SubmitHouseTask task = new SubmitHouseTask();
				task.execute(houseStr);
			} catch (Exception e) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "数据错误",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Asks for confirmation before calling; the actual call is left to CallPhoneListener.
		case R.id.ll_hotphone: {
			new SweetAlertDialog(this).setTitleText("提示").setContentText("确定拨打该热线电话吗？")
					.setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new CallPhoneListener(this))
					.setCancelClickListener(new DismissListener(this)).show();
			break;
		}
		// Every popup opens anchored to the lvMain view at the bottom centre of the screen.
		case R.id.lvYouXiaoQi: {
			this.validityPopup.showAtLocation(this.findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		case R.id.lvXingZhi: {
			this.propertyTypePopup.showAtLocation(
					this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		case R.id.lvYongTu: {
			this.usagePopup.showAtLocation(this.findViewById(R.id.lvMain),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		case R.id.lvXingTai: {
			this.businessFormatPopup.showAtLocation(
					this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		case R.id.lvZhuangXiu: {
			this.decorationPopup.showAtLocation(
					this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		case R.id.lvPeiZhi: {
			this.equipmentPopup.showAtLocation(
					this.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		// The date dialog opens on today's year, month and day.
		case R.id.lvNianFen: {
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog dialog = new DatePickerDialog(
					EditHouseBaseTwoActivity.this,
					0,
					new DatePickedListener(EditHouseBaseTwoActivity.this),
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE), false);
			dialog.show();
			break;
		}
		case R.id.btnBackup: {
			if (!validateForm()) {
				return;
			}
			collectFormData();
			try {
				Gson houseGson = new Gson();
				String houseStr = houseGson.toJson(houseInfo);
				BackupHouseTask task = new BackupHouseTask();
				task.execute(houseStr);
			} catch (Exception e) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "数据错误",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Checks only the contact name and the contact phone, in that order. Text is trimmed, so
	 * whitespace-only input counts as empty. The first empty field gets a toast and the focus.
	 * Returns true only when both fields are filled.
	 */
	public boolean validateForm() {
		boolean result = false;
		if ("".equals(contactNameEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人信息", Toast.LENGTH_LONG).show();
			contactNameEdit.setFocusable(true);
			contactNameEdit.setFocusableInTouchMode(true);
			contactNameEdit.requestFocus();
			contactNameEdit.requestFocusFromTouch();
		} else if ("".equals(contactPhoneEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系人电话信息", Toast.LENGTH_LONG).show();
			contactPhoneEdit.setFocusable(true);
			contactPhoneEdit.setFocusableInTouchMode(true);
			contactPhoneEdit.requestFocus();
			contactPhoneEdit.requestFocusFromTouch();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Maps radioYes to "0" and radioNo to "1", the same mapping populateForm reads back.
	 */
	public void RadioOnClock(View v) {
		switch (v.getId()) {
		case R.id.radioYes: {
			kfzjValue = "0";
			break;
		}
		case R.id.radioNo: {
			kfzjValue = "1";
			break;
		}
		}
	}

	/**
	 * Grid adapter over the pictures list. As the ActionSheet listener, it routes option 0 to the
	 * camera and option 1 to the photo picker.
	 */
	class PictureAdapter extends BaseAdapter implements ActionSheet.ActionSheetListener {

		final EditHouseBaseTwoActivity activity = EditHouseBaseTwoActivity.this;
		Handler handler = new RefreshHandler(this);
		Context context;
		List<PictureInfo> pictures;

		public PictureAdapter(Context context, List<PictureInfo> pictures) {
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

		/**
		 * Called from onResume; each call starts a fresh thread running PictureUploadTask.
		 */
		public void refresh() {
			this.reloadInBackground();
		}

		/**
		 * Reuses each inflated cell through a ViewHolder stored in the view's tag.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.gridview_picture_item,
						parent, false);
				holder = new ViewHolder();
				holder.deleteButton = (Button) convertView
						.findViewById(R.id.delete);
				holder.pictureView = (ImageView) convertView
						.findViewById(R.id.picture);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PictureInfo myPicture = (PictureInfo) pictures.get(position);
			// A path containing "/" is treated as a server path and loaded through ImageLoader.
			// Any other path is a local file name under localPhotoDir, decoded down-sampled for a
			// 50x50 thumbnail.
			if (myPicture.isDelete()) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				if (myPicture.getPath().contains("/")) {
					ImageLoader.getInstance().displayImage(
							"http://www.housing-portal.example" + myPicture.getPath(),
							holder.pictureView);
				} else {
					holder.pictureView.setImageBitmap(BitmapSampler
							.decodeSampledBitmap(localPhotoDir
									+ myPicture.getPath(), 50, 50));
				}
				// Clears any add-photo listener a recycled cell may still carry.
				holder.pictureView.setOnClickListener(null);
				holder.deleteButton
						.setOnClickListener(new PictureDeleteListener(this,
								myPicture, position));
			} else {
				// The add slot hides the delete button, shows the placeholder icon, and opens the
				// photo-source chooser on click.
				holder.deleteButton.setVisibility(View.INVISIBLE);
				holder.pictureView
						.setImageResource(R.drawable.icon_addpic_unfocused);
				holder.pictureView
						.setOnClickListener(new PictureSourceClickListener(
								this));
			}
			return convertView;
		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int i) {
			// Other button indexes are ignored.
			if (i == 0) {
				launchCamera();
			} else if (i == 1) {
				openPhotoPicker();
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet, boolean flag) {

		}

		public void reloadInBackground() {
			Thread t = new Thread(new PictureUploadTask(this));
			t.start();
		}

		final class ViewHolder {
			Button deleteButton;
			ImageView pictureView;
		}

	}

	/**
	 * Builds a name from the current milliseconds and position; for example, 12345 and 3 give
	 * "12345-3.jpg".
	 */
	String buildPhotoFileName(int position) {
		StringBuffer sb = new StringBuffer();
		sb.append(System.currentTimeMillis()).append("-").append(position)
				.append(".jpg");
		return sb.toString();
	}

	/**
	 * Camera target path, set by launchCamera, saved by onSaveInstanceState and read by the
	 * request 1 result.
	 */
	private String photoPath = "";
	private File photoFile = null;

	/**
	 * Creates the target file first and passes its Uri in the "output" extra, so the camera writes
	 * the full-size image there. The result returns on request code 1. If no camera app exists,
	 * the exception is printed and nothing happens.
	 */
	private void launchCamera() {
		try {
			// 启动camera
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			photoPath = "mnt/sdcard/DCIM/Camera/"
					+ buildPhotoFileName(MultiSelectState.selectedPaths.size());
			photoFile = new File(photoPath);
			if (!photoFile.exists()) {
				try {
					photoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			takePictureIntent.putExtra("output", Uri.fromFile(photoFile));
			startActivityForResult(takePictureIntent, 1);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Started without a result request, so it never reaches onActivityResult; onResume's refresh
	 * runs when the user returns.
	 */
	private void openPhotoPicker() {
		Intent intent = new Intent(this, ChoosePicActivity.class);
		this.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Reads the full-size image the camera wrote into photoFile.
		case 1: {
			Uri uri = Uri.fromFile(photoFile);
			currentBitmap = BitmapFactory.decodeFile(uri.getPath());
			handleCapturedPhoto();
			break;
		}
		// Request 2 expects a bitmap in the "data" extra.
		case 2: {
			if (intent != null) {
				this.handlePickedPhoto(intent);
			}
			break;
		}
		case finishRequestCode: {
			EditHouseBaseTwoActivity.this.setResult(Activity.RESULT_OK,
					this.getIntent());
			EditHouseBaseTwoActivity.this.finish();
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Scales the photo to 800 pixels wide while keeping the aspect ratio, so 3200x2400 gives a
	 * scale of 0.25 and 800x600. Narrower images are scaled up: a width of 400 gives a scale of 2.
	 * It saves and Base64-encodes the result, then frees both bitmaps before the upload runs.
	 */
	private void handleCapturedPhoto() {
		if (currentBitmap != null) {
			String fileName = buildPhotoFileName(pictures.size());

			int width = currentBitmap.getWidth();
			int height = currentBitmap.getHeight();
			float scale = 800 / (float) width;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap resizedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
					width, height, matrix, false);
			ImageFileUtil.saveBitmap(resizedBitmap, fileName);

			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder
					.encodeToBase64(resizedBitmap));
			uploadFileInfo.setFileName(fileName);

			if (!currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}
			if (!resizedBitmap.isRecycled()) {
				resizedBitmap.recycle();
			}

			UploadImageTask task = new UploadImageTask();
			Gson gson = new Gson();
			String uploadFileStr = gson.toJson(uploadFileInfo);
			task.execute(uploadFileStr);

			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(fileName);
			// New photos go to the front. With 9 photos plus the add slot, adding one makes 11
			// entries, and removing the last drops the add slot, leaving 10 photos.
			pictures.add(0, pictureInfo);
			if (pictures.size() > 10) {
				pictures.remove(pictures.size() - 1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses the bitmap in the "data" extra as-is, with no resizing. Otherwise it follows the same
	 * save, upload and insert steps as the camera path.
	 */
	private void handlePickedPhoto(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			currentBitmap = (Bitmap) bundle.getParcelable("data");
			String fileName = buildPhotoFileName(pictures.size());
			ImageFileUtil.saveBitmap(currentBitmap, fileName);
			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setBase64Str(BitmapEncoder
					.encodeToBase64(currentBitmap));
			uploadFileInfo.setFileName(fileName);

			if (!currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}

			UploadImageTask task = new UploadImageTask();
			Gson gson = new Gson();
			String uploadFileStr = gson.toJson(uploadFileInfo);
			task.execute(uploadFileStr);

			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setDelete(true);
			pictureInfo.setPath(fileName);
			pictures.add(0, pictureInfo);
			if (pictures.size() > 10) {
				pictures.remove(pictures.size() - 1);
			}
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onResume() {
		// Reloads the grid on every return to the screen, including the return from the picker.
		pictureAdapter.refresh();
		super.onResume();
	}

	/**
	 * 提交修改房源任务
	 */
	class SubmitHouseTask extends AsyncTask<String, Void, String> {
		/**
		 * Created in onPreExecute and dismissed in onSubmitResult, both on the main thread.
		 */
		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return doSubmit(params);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog
					.createDialog(EditHouseBaseTwoActivity.this);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			onSubmitResult(result);
		}

		/**
		 * Only the exact string "Success" counts as saved. Any other result text is shown to the
		 * user, and the form stays open.
		 */
		protected void onSubmitResult(String result) {
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "房源信息修改成功",
						Toast.LENGTH_LONG).show();
				EditHouseBaseTwoActivity.this.setResult(Activity.RESULT_OK,
						EditHouseBaseTwoActivity.this.getIntent());
				EditHouseBaseTwoActivity.this.finish();
			} else {
				Toast.makeText(EditHouseBaseTwoActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
		}

		protected String doSubmit(String... params) {
			// params[0] is the Gson JSON of houseInfo built in onClick.
			String houseStr = params[0];
			return EsfHouseService.updateHouse(houseStr);
		}
	}

	/**
	 * 提交储备房源任务
	 */
	class BackupHouseTask extends AsyncTask<String, Void, String> {
		private LoadingDialog progressDialog = null;

		@Override
		protected String doInBackground(String... params) {
			return doBackup(params);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog
					.createDialog(EditHouseBaseTwoActivity.this);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			onBackupResult(result);
		}

		/**
		 * On "Success" the activity finishes with an OK result; any other result text is shown as
		 * a toast.
		 */
		protected void onBackupResult(String result) {
			progressDialog.dismiss();
			progressDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "房源信息储备成功",
						Toast.LENGTH_LONG).show();
				EditHouseBaseTwoActivity.this.setResult(Activity.RESULT_OK,
						EditHouseBaseTwoActivity.this.getIntent());
				EditHouseBaseTwoActivity.this.finish();
			} else {
				Toast.makeText(EditHouseBaseTwoActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
		}

		protected String doBackup(String... params) {
			String houseStr = params[0];
			return EsfHouseService.backupHouse(houseStr);
		}
	}

	/**
	 * Uploads one photo built by a photo handler. A failure only shows a toast, and the grid entry
	 * stays in place.
	 */
	class UploadImageTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return uploadImage(params);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {
			onUploadResult(result);
		}

		protected void onUploadResult(String result) {
			if (!"Success".equals(result)) {
				Toast.makeText(EditHouseBaseTwoActivity.this, "图片上传失败",
						Toast.LENGTH_LONG).show();
			}
		}

		protected String uploadImage(String... params) {
			// params[0] is the JSON of an UploadFileInfo holding the file name and Base64 data.
			String uploadFileStr = params[0];
			return FileUploadService
					.uploadFile(uploadFileStr);
		}
	}

	class HotPhoneTask extends AsyncTask<Void, Void, HotPhoneInfo> {

		@Override
		protected HotPhoneInfo doInBackground(Void... params) {
			return fetchHotPhone(params);
		}

		@Override
		protected void onPostExecute(HotPhoneInfo hotPhoneInfo) {
			applyHotPhone(hotPhoneInfo);
		}

		protected HotPhoneInfo fetchHotPhone(Void... params) {
			return ToolService.getHotPhone();
		}

		/**
		 * A null result leaves the default hotPhone and the current hotline text unchanged.
		 */
		protected void applyHotPhone(HotPhoneInfo hotPhoneInfo) {
			super.onPostExecute(hotPhoneInfo);
			if (hotPhoneInfo != null) {
				hotPhoneText.setText(hotPhoneInfo.getName());
				hotPhone = hotPhoneInfo.getHotphone();
			}
		}
	}

	/**
	 * Default hotline used until HotPhoneTask returns a non-null result.
	 */
	String hotPhone = "400-555-0100";
}
