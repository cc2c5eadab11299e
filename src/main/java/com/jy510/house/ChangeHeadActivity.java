/*
 * Edits the signed-in member's profile and avatar. onCreate parses a MemberInfo from the
 * "USER_INFO" preference with Gson, keeps its user and type ids, and copies its fields into the
 * form. For type "3" the phone and QQ rows are hidden and validateInput skips the phone check.
 * Saving validates the form and hands six values to UserInfoUpdateTask, which closes the screen on
 * a "Success" reply. For the avatar, request codes 0 (gallery pick) and 1 (camera) lead to
 * cropImage, whose code 2 result goes to handleCropResult; that method shows the cropped bitmap
 * and uploads it as Base64 JSON through AvatarUploadTask.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.UploadFileInfo;
import com.jy510.service.UserApi;
import com.jy510.util.AppConstants;
import com.jy510.util.BitmapEncoder;
import com.jy510.util.CircularImage;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;

@TargetApi(11)
public class ChangeHeadActivity extends BaseFragmentActivity {


	/**
	 * Form fields filled from memberInfo in onCreate and read, trimmed, when saving.
	 */
	EditText  nickNameEdit, phoneEdit, trueNameEdit, qqEdit;
	LinearLayout phoneLayout, nickNameLayout, trueNameLayout, qqLayout;
	private RelativeLayout switchFaceLayout;
	private Button takePhotoButton, photoButton, cancelButton;
	CircularImage avatarView;
	/**
	 * Parsed from stored JSON in onCreate; stays null when nothing usable is stored, and then the
	 * form starts empty.
	 */
	private MemberInfo memberInfo;
	Bitmap bitmap;
	/**
	 * Copied from memberInfo and passed to both update tasks; null if no member was parsed.
	 */
	String userId;
	/**
	 * Member type; the value "3" hides the phone and QQ rows and removes the phone requirement.
	 */
	String typeId;
	private View.OnClickListener clickListener = new ChangeHeadClickListener(this);
	/**
	 * Name sent with each avatar upload, built from the current millisecond clock, so a clock
	 * value of 123456 gives "123456.jpg".
	 */
	String fileName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_head);
		switchFaceLayout=(RelativeLayout) findViewById(R.id.switch_face_rl);

		avatarView = (CircularImage) findViewById(R.id.cover_user_photo);
		// Placeholder shown until a stored logo loads, and kept if there is none.
		avatarView.setImageResource(R.drawable.default_photo);
		
		nickNameEdit = (EditText) findViewById(R.id.etNickName);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		trueNameEdit  = (EditText) findViewById(R.id.etTrueName);
		qqEdit = (EditText) findViewById(R.id.etUserQQ);
		
		phoneLayout = (LinearLayout) findViewById(R.id.llPhone);
		nickNameLayout = (LinearLayout) findViewById(R.id.llNickName);
		trueNameLayout = (LinearLayout) findViewById(R.id.llTrueName);
		qqLayout = (LinearLayout) findViewById(R.id.llUserQQ);
		
		// Any exception while reading or parsing the stored JSON is ignored, so the screen still
		// opens with whatever was set before the failure.
		try{
			String userJson = SharedPrefsUtils.getString2(this, "USER_INFO","");
			
			Gson gson = new Gson();
			// Gson needs the full MemberInfo type, which MemberInfoTypeToken4 supplies, to build
			// the object from JSON.
			Type type  = new MemberInfoTypeToken4(this).getType();
			memberInfo =  gson.fromJson(userJson, type);
			
			if(memberInfo!=null){
				userId = memberInfo.getUserid();
				typeId = memberInfo.getTypeid();
				if (memberInfo.getUserlogo() != null
						&& memberInfo.getUserlogo().length() > 0) {
					// The stored logo is a path appended to a fixed host name, and only a
					// non-empty path is requested.
					ImageLoader.getInstance().displayImage(
							"http://www.house.example"+memberInfo.getUserlogo(), avatarView);
				}
				
				if("3".equals(memberInfo.getTypeid())){
					phoneLayout.setVisibility(View.GONE);
					qqLayout.setVisibility(View.GONE);
				}
			}
			
		}catch(Exception e){
			
		}
		
		if (memberInfo != null) {
			nickNameEdit.setText(memberInfo.getNickname());
			phoneEdit.setText(memberInfo.getHousephone());
			trueNameEdit.setText(memberInfo.getTruename());
			qqEdit.setText(memberInfo.getQq());
		}
		switchFaceLayout.setOnClickListener(clickListener);

	}

	
	/**
	 * Bursts of taps are dropped by the fast-click check before any view id is examined. The top
	 * save text and the submit button both run the same validated update.
	 */
	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {
		case R.id.txtSave:
		case R.id.btnSubmit:
			if (validateInput()) {
				// The argument order phone, QQ, nickname, real name, user id, type id must match
				// the index order requestUpdate passes to updateUserInfo.
				new UserInfoUpdateTask().execute(phoneEdit.getText().toString().trim(),qqEdit.getText().toString().trim(),
				nickNameEdit.getText().toString().trim(), trueNameEdit.getText().toString().trim(),
				userId, typeId);
			}
			break;
		}
	}
	
	//验证输入是否合法
	public boolean validateInput() {
		// Phone (unless the type is "3") and nickname are required; real name and QQ may be empty.
		// The first failing field shows a toast and gets the focus.
		boolean isValid = false;

		// The emptiness checks use the trimmed text, matching what is sent.
		if (!"3".equals(typeId) && "".equals(phoneEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写房源联系方式", Toast.LENGTH_LONG).show();
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();
		} else if ("".equals(nickNameEdit.getText().toString().trim())) {
			Toast.makeText(this, "请填写用户昵称", Toast.LENGTH_LONG).show();
			nickNameEdit.setFocusable(true);
			nickNameEdit.setFocusableInTouchMode(true);
			nickNameEdit.requestFocus();
			nickNameEdit.requestFocusFromTouch();
		} else {
			isValid = true;
		}

		return isValid;
	}
	
	


	/**
	 * 展示选择图片提示弹窗
	 */
	@SuppressLint("InflateParams")
	final void showSelectPhotoDialog() {
		// Inflated without a parent, so the layout's root params are ignored and the dialog's own
		// params apply.
		View view = getLayoutInflater().inflate(R.layout.dialog_select_photo,
				null);

		final Dialog dlg = new Dialog(this, R.style.transparentFrameWindowStyle);
		dlg.setContentView(view, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dlg.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		wl.x = 0;
		// An offset equal to the screen height, e.g. 1920 on a display 1920 pixels tall, pushes
		// the full-width sheet to the bottom edge.
		wl.y = dm.heightPixels;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dlg.onWindowAttributesChanged(wl);
		dlg.setCanceledOnTouchOutside(true);

		dlg.show();

		// The buttons are looked up after show. cancelButton is kept in a field because pickPhoto
		// and takePhoto click it, so this dialog must have been shown before either runs.
		takePhotoButton = (Button) view.findViewById(R.id.takePhoto);
		photoButton = (Button) view.findViewById(R.id.photo);
		cancelButton = (Button) view.findViewById(R.id.cancel);

		takePhotoButton.setOnClickListener(new ChangeHeadClickListener2(this));
		photoButton.setOnClickListener(new ChangeHeadClickListener3(this));
		cancelButton.setOnClickListener(new DismissDialogClickListener(this, dlg));

	}

	/**
	 * 
	 * 从相册选择照片
	 */

	public void pickPhoto() {
		// Asks any image picker for a file under request code 0; onActivityResult reads the chosen
		// item's Uri from the returned Intent.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(intent, 0);

		// Runs the cancel button's click handler right after the picker is launched.
		cancelButton.performClick();
	}

	/**
	 * 拍照上传
	 */
	public void takePhoto() {
		// Under request code 1, the capture is written to faceImage.jpg in the temp directory when
		// external storage is mounted. onActivityResult repeats the mount check and crops that
		// same file.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 判断存储卡是否可以用，可用进行存储

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					AppConstants.tempDir, "faceImage.jpg")));
		}

		startActivityForResult(intent, 1);

		cancelButton.performClick();
	}

	// 当调用摄像头以后要覆盖其方法onActivityResult，在从启动的Activity返回时，启动它的Activity会调用此方法。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result except a cancel is routed by request code: 0 and 1 lead to cropping, and 2
		// carries the cropped bitmap. super runs for all results, cancels included.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				cropImage(data.getData());
				break;
			case 1:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					cropImage(Uri.fromFile(new File(AppConstants.tempDir,
							"faceImage.jpg")));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
							.show();
				}
				break;
			case 2:
				if (data != null) {
					handleCropResult(data);
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁切照片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {

		// Requests a square 250 by 250 JPEG crop. With return-data set, the bitmap comes back
		// inside the result extras under "data", which handleCropResult reads under request code
		// 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);

		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);

		// 指定照片输出格式
		intent.putExtra("outputFormat", "JPEG");

		// 关闭人脸检测
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);

	}

	/**
	 * The new bitmap is shown before the upload starts, so the view changes even if the server
	 * later rejects it. The Base64 text and the file name are wrapped in one JSON string for the
	 * upload.
	 */
	private void handleCropResult(Intent data) {
		Bundle userHead = data.getExtras();
		if (userHead != null) {
			bitmap = userHead.getParcelable("data");// 获取Bundle对象上的数值
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);// 创建绘图对象
			avatarView.setImageDrawable(drawable);
			
			UploadFileInfo uploadFileInfo = new UploadFileInfo();

			String base64Str = BitmapEncoder.encodeToBase64(bitmap);

			uploadFileInfo.setBase64Str(base64Str);

			fileName = System.currentTimeMillis() + ".jpg";

			uploadFileInfo.setFileName(fileName);

			Gson gson = new Gson();
			String json = gson.toJson(uploadFileInfo);

			// A String[] is passed as the whole Object varargs array, so its runtime type stays
			// String[] and the cast in doInBackground succeeds.
			new AvatarUploadTask().execute(new String[]{json,userId});

		}
	}


	/**
	 * Shows a loading dialog while UserApi.updateUserLogo runs off the main thread. Only the exact
	 * reply "Success" counts as success, and any other reply is shown as the toast text. The
	 * screen stays open either way.
	 */
	class AvatarUploadTask extends AsyncTask<Object, String, String> {

		private LoadingDialog loadingDialog = null;

		@Override
		protected String doInBackground(Object... params) {
			return requestUpload((String[]) params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChangeHeadActivity.this);
			loadingDialog.show();
		}

		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(ChangeHeadActivity.this, "头像更新成功",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ChangeHeadActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * params[0] is the upload JSON and params[1] is the user id.
		 */
		protected String requestUpload(String... params) {
			return UserApi.updateUserLogo(params[0],params[1]);
		}
	}

	/**
	 * Same loading and reply handling as the avatar upload, but a "Success" reply also closes the
	 * screen.
	 */
	class UserInfoUpdateTask extends AsyncTask<String, String, String> {

		private LoadingDialog loadingDialog = null;
		@Override
		protected String doInBackground(String... params) {
			return requestUpdate(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);

		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChangeHeadActivity.this);
			loadingDialog.show();
		}

		protected void showResult(String result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(ChangeHeadActivity.this, "用户信息更新成功",
						Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(ChangeHeadActivity.this, result,
						Toast.LENGTH_LONG).show();
			}

		}

		protected String requestUpdate(String... params) {
			return UserApi.updateUserInfo(params[0],params[1],
			                                 params[2],params[3],params[4],params[5]);
			
		}

	}


}
