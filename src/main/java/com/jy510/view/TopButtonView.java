/*
 * A home-screen header that shows ten category buttons and a hotline, filled first from
 * SharedPreferences and then refreshed from the network. The constructor inflates
 * layout_top_button, binds any cached button list and hotline JSON, then starts IndexButtonTask
 * and HotPhoneTask. Each task fetches JSON in the background, then on the main thread writes it to
 * the cache, updates the shared indexButtons list or hotPhone value, and refreshes the views. A
 * click on a button layout opens NewsMainActivity for the matching entry, while the phone button
 * asks for confirmation in a SweetAlertDialog.
 */
package com.jy510.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.IndexButtonInfo;
import com.jy510.house.NewsMainActivity;
import com.jy510.house.R;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * This view is the one click listener for the phone button and all ten button layouts, and it
 * dispatches on the clicked view's id.
 */
public class TopButtonView extends FrameLayout implements View.OnClickListener {

	/**
	 * Title and image views 0 to 9 match indexButtons entries 0 to 9 by position.
	 */
	private TextView tvTitle0;
	private TextView tvTitle1;
	private TextView tvTitle2;
	private TextView tvTitle3;
	private TextView tvTitle4;
	private TextView tvTitle5;
	private TextView tvTitle6;
	private TextView tvTitle7;
	private TextView tvTitle8;
	private TextView tvTitle9;
	private ImageView ivImage0;
	private ImageView ivImage1;
	private ImageView ivImage2;
	private ImageView ivImage3;
	private ImageView ivImage4;
	private ImageView ivImage5;
	private ImageView ivImage6;
	private ImageView ivImage7;
	private ImageView ivImage8;
	private ImageView ivImage9;
	/**
	 * Only the first two buttons show a content line, taken from entries 0 and 1.
	 */
	private TextView tvContent0;
	private TextView tvContent1;
	/**
	 * Shows the hotline's display name, while the number to dial is kept apart in hotPhone.
	 */
	private TextView tvHotphone;

	/**
	 * Shared by cache loading, IndexButtonTask, binding and onClick; it is cleared and refilled in
	 * place rather than reassigned, and it stays empty until a non-empty list has been loaded.
	 */
	ArrayList<IndexButtonInfo> indexButtons = new ArrayList<IndexButtonInfo>();
	/**
	 * The default number, used until a parsed HotPhoneInfo supplies one from the cache or the
	 * network.
	 */
	String hotPhone = "400-000-0000";
	Context context;

	public TopButtonView(Context context) {
		this(context, null);
	}

	public TopButtonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The order matters: views are inflated and looked up before cached data is bound, because
	 * binding writes into those fields, and the network tasks start last so that fresh data
	 * overwrites what the cache showed.
	 */
	public TopButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);

		try {

			//读取缓存的栏目数据并绑定
			String indexColumnJson = SharedPrefsUtils.getString2(context,
					"INDEXBUTTON_LIST", "");
			if (indexColumnJson != "") {
				// An anonymous TypeToken subclass keeps the generic ArrayList<IndexButtonInfo>
				// type that erasure would drop, so Gson builds IndexButtonInfo objects rather than
				// maps.
				Type type = new TypeToken<ArrayList<IndexButtonInfo>>() {
				}.getType();

				ArrayList<IndexButtonInfo> data = new Gson().fromJson(
						indexColumnJson, type);

				if (data != null && data.size() > 0) {

					// Clearing and refilling the shared list lets onClick use the cached entries
					// as soon as they are bound.
					indexButtons.clear();
					indexButtons.addAll(data);

					bindIndexButtons();
				}

			}

			//热线号码
			String indexPhoneJson = SharedPrefsUtils.getString2(context,
					"INDEXBUTTON_PHONE", "");
			if (indexPhoneJson != null) {

				Type phoneType = new TypeToken<HotPhoneInfo>() {
				}.getType();
				// If the HotPhoneInfo parses to null, both the hotline label and the default
				// hotPhone stay as they were.
				HotPhoneInfo phone = new Gson().fromJson(indexPhoneJson,
						phoneType);

				if (phone != null) {
					tvHotphone.setText(phone.getName());
					hotPhone = phone.getHotphone();
				}
			}

		} catch (Exception e) {
			// Any failure while parsing or binding cached data is only logged, so construction
			// continues and the network tasks below still start.
			e.printStackTrace();
		}

		// 加载首页按钮栏目
		new IndexButtonTask().execute();
		// Each task updates only its own fields and views, so neither one depends on the other's
		// result.
		new HotPhoneTask().execute();

	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot set to true, the inflated children go directly under this FrameLayout,
		// which is why findViewById on this view finds them.
		inflater.inflate(R.layout.layout_top_button, this, true);

		tvTitle0 = (TextView) findViewById(R.id.tv_title0);
		tvTitle1 = (TextView) findViewById(R.id.tv_title1);
		tvTitle2 = (TextView) findViewById(R.id.tv_title2);
		tvTitle3 = (TextView) findViewById(R.id.tv_title3);
		tvTitle4 = (TextView) findViewById(R.id.tv_title4);
		tvTitle5 = (TextView) findViewById(R.id.tv_title5);
		tvTitle6 = (TextView) findViewById(R.id.tv_title6);
		tvTitle7 = (TextView) findViewById(R.id.tv_title7);
		tvTitle8 = (TextView) findViewById(R.id.tv_title8);
		tvTitle9 = (TextView) findViewById(R.id.tv_title9);

		tvContent0 = (TextView) findViewById(R.id.tv_content0);
		tvContent1 = (TextView) findViewById(R.id.tv_content1);

		ivImage0 = (ImageView) findViewById(R.id.iv_image0);
		ivImage1 = (ImageView) findViewById(R.id.iv_image1);
		ivImage2 = (ImageView) findViewById(R.id.iv_image2);
		ivImage3 = (ImageView) findViewById(R.id.iv_image3);
		ivImage4 = (ImageView) findViewById(R.id.iv_image4);
		ivImage5 = (ImageView) findViewById(R.id.iv_image5);
		ivImage6 = (ImageView) findViewById(R.id.iv_image6);
		ivImage7 = (ImageView) findViewById(R.id.iv_image7);
		ivImage8 = (ImageView) findViewById(R.id.iv_image8);
		ivImage9 = (ImageView) findViewById(R.id.iv_image9);

		tvHotphone = (TextView) findViewById(R.id.tv_hotphone);

		findViewById(R.id.btn_phone).setOnClickListener(this);

		findViewById(R.id.top_button_layout0).setOnClickListener(this);
		findViewById(R.id.top_button_layout1).setOnClickListener(this);
		findViewById(R.id.top_button_layout2).setOnClickListener(this);
		findViewById(R.id.top_button_layout3).setOnClickListener(this);
		findViewById(R.id.top_button_layout4).setOnClickListener(this);

		findViewById(R.id.top_button_layout5).setOnClickListener(this);
		findViewById(R.id.top_button_layout6).setOnClickListener(this);
		findViewById(R.id.top_button_layout7).setOnClickListener(this);
		findViewById(R.id.top_button_layout8).setOnClickListener(this);
		findViewById(R.id.top_button_layout9).setOnClickListener(this);

	}

	/**
	 * 首页按钮Task
	 */
	class IndexButtonTask extends AsyncTask<String, Object, String> {

		@Override
		protected String doInBackground(String... params) {
			// This runs on a background thread, and the returned string goes to onPostExecute on
			// the main thread, where views can be changed.
			return ToolService.getIndexColumn();
		}

		@Override
		protected void onPostExecute(String result) {
			this.handleIndexButtons(result);
		}

		protected void handleIndexButtons(String indexColumnListJson) {
			super.onPostExecute(indexColumnListJson);

			// The literal "Error" marks a failed fetch, in which case nothing changes and the
			// cached buttons stay on screen.
			if (!indexColumnListJson.equals("Error")) {

				try {

					Type type = new TypeToken<ArrayList<IndexButtonInfo>>() {
					}.getType();
					ArrayList<IndexButtonInfo> data = new Gson().fromJson(
							indexColumnListJson, type);
					// Only a non-empty list replaces the cache and the shared list, so an empty
					// response keeps the last good buttons.
					if (data != null && data.size() > 0) {
						//存入缓存
						SharedPrefsUtils.remove(context, "INDEXBUTTON_LIST");
						SharedPrefsUtils.putString(context,
								"INDEXBUTTON_LIST", indexColumnListJson);
						//数据拉取完毕,开始绑定数据
						indexButtons.clear();
						indexButtons.addAll(data);

						bindIndexButtons();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 首页热线号码Task
	 */
	class HotPhoneTask extends AsyncTask<String, Object, String> {

		@Override
		protected String doInBackground(String... params) {
			return ToolService.getIndexPhone();
		}

		@Override
		protected void onPostExecute(String result) {
			this.handleHotPhone(result);
		}

		protected void handleHotPhone(String hotphoneJson) {
			super.onPostExecute(hotphoneJson);

			if (!hotphoneJson.equals("Error")) {

				try {

					//存入缓存
					SharedPrefsUtils.remove(context, "INDEXBUTTON_PHONE");
					SharedPrefsUtils
							.putString(context, "INDEXBUTTON_PHONE", hotphoneJson);

					Type phoneType = new TypeToken<HotPhoneInfo>() {
					}.getType();
					HotPhoneInfo phone = new Gson().fromJson(hotphoneJson,
							phoneType);

					if (phone != null) {
						tvHotphone.setText(phone.getName());
						hotPhone = phone.getHotphone();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 绑定栏目数据
	 */
	private void bindIndexButtons() {

		// Entries 0 through 9 are read by fixed index, so the list must hold at least ten entries,
		// and any entries after the tenth are not shown. Each entry's link goes to the image
		// loader as the image URI and is loaded into its ImageView asynchronously; from entry 2
		// on, only the title and image are set.
		tvTitle0.setText(indexButtons.get(0).getTitle());
		tvContent0.setText(indexButtons.get(0).getContent());
		ImageLoader.getInstance().displayImage(indexButtons.get(0).getLink(),
				ivImage0);

		tvTitle1.setText(indexButtons.get(1).getTitle());
		tvContent1.setText(indexButtons.get(1).getContent());
		ImageLoader.getInstance().displayImage(indexButtons.get(1).getLink(),
				ivImage1);

		tvTitle2.setText(indexButtons.get(2).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(2).getLink(),
				ivImage2);

		tvTitle3.setText(indexButtons.get(3).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(3).getLink(),
				ivImage3);

		tvTitle4.setText(indexButtons.get(4).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(4).getLink(),
				ivImage4);

		tvTitle5.setText(indexButtons.get(5).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(5).getLink(),
				ivImage5);

		tvTitle6.setText(indexButtons.get(6).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(6).getLink(),
				ivImage6);

		tvTitle7.setText(indexButtons.get(7).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(7).getLink(),
				ivImage7);

		tvTitle8.setText(indexButtons.get(8).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(8).getLink(),
				ivImage8);

		tvTitle9.setText(indexButtons.get(9).getTitle());
		ImageLoader.getInstance().displayImage(indexButtons.get(9).getLink(),
				ivImage9);
	}

	@Override
	public void onClick(View v) {

		// Rapid repeat taps return here, before any dialog or activity is opened, according to
		// CommonUtils.isFastClick.
		if (CommonUtils.isFastClick())
			return;

		// The phone button is handled before the loaded-data check, so its dialog appears even
		// while indexButtons is empty, and the early return keeps it out of the switch.
		if (v.getId() == R.id.btn_phone) {

			new SweetAlertDialog(context).setTitleText("提示")
					.setContentText("确定拨打该热线电话吗？")
					.setConfirmText("确定")
					.setCancelText("取消")
					.setConfirmClickListener(new HotlineCallListener(this))
					.setCancelClickListener(new HotlineCancelListener(this)).show();

			return;
		}

		// Layout N opens NewsMainActivity for indexButtons.get(N); for example, top_button_layout3
		// sends entry 3's id as catid and its parentid as parentid.
		if (indexButtons.size() > 0) {
			switch (v.getId()) {
				case R.id.top_button_layout0:
					Intent intent0 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info0 = indexButtons.get(0);
					intent0.putExtra("catid", info0.getId());
					intent0.putExtra("parentid", info0.getParentid());
					context.startActivity(intent0);
					break;
				case R.id.top_button_layout1:
					Intent intent1 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info1 = indexButtons.get(1);
					intent1.putExtra("catid", info1.getId());
					intent1.putExtra("parentid", info1.getParentid());
					context.startActivity(intent1);
					break;
				case R.id.top_button_layout2:
					Intent intent2 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info2 = indexButtons.get(2);
					intent2.putExtra("catid", info2.getId());
					intent2.putExtra("parentid", info2.getParentid());
					context.startActivity(intent2);
					break;
				case R.id.top_button_layout3:
					Intent intent3 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info3 = indexButtons.get(3);
					intent3.putExtra("catid", info3.getId());
					intent3.putExtra("parentid", info3.getParentid());
					context.startActivity(intent3);
					break;
				case R.id.top_button_layout4:
					Intent intent4 = new Intent(context, NewsMainActivity.class);

					IndexButtonInfo info4 = indexButtons.get(4);
					intent4.putExtra("catid", info4.getId());
					intent4.putExtra("parentid", info4.getParentid());
					context.startActivity(intent4);
					break;

				case R.id.top_button_layout5:
					Intent intent5 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info5 = indexButtons.get(5);
					intent5.putExtra("catid", info5.getId());
					intent5.putExtra("parentid", info5.getParentid());
					context.startActivity(intent5);
					break;
				case R.id.top_button_layout6:
					Intent intent6 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info6 = indexButtons.get(6);
					intent6.putExtra("catid", info6.getId());
					intent6.putExtra("parentid", info6.getParentid());
					context.startActivity(intent6);
					break;
				case R.id.top_button_layout7:
					Intent intent7 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info7 = indexButtons.get(7);
					intent7.putExtra("catid", info7.getId());
					intent7.putExtra("parentid", info7.getParentid());
					context.startActivity(intent7);
					break;
				case R.id.top_button_layout8:
					Intent intent8 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info8 = indexButtons.get(8);
					intent8.putExtra("catid", info8.getId());
					intent8.putExtra("parentid", info8.getParentid());
					context.startActivity(intent8);
					break;
				case R.id.top_button_layout9:
					Intent intent9 = new Intent(context, NewsMainActivity.class);
					IndexButtonInfo info9 = indexButtons.get(9);
					intent9.putExtra("catid", info9.getId());
					intent9.putExtra("parentid", info9.getParentid());
					context.startActivity(intent9);
					break;

				default:
					break;
			}
		} else {
			// When nothing has been loaded from the cache or the network, a toast asks the user to
			// refresh instead of opening a page.
			Toast.makeText(context, "获取数据异常,请刷新重试", Toast.LENGTH_LONG)
					.show();
		}

	}

}
