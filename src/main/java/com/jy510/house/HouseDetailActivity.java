/*
 * Loads one house listing from the server and shows it in a scrolling detail screen, with sharing
 * through onClick. onCreate reads the "id" and "databaseName" extras and takes the user id from
 * the stored USER_INFO JSON. After initViews has found every view, it starts DetailLoadTask. The
 * task shows a loading dialog, fetches the JSON off the main thread through OldHouseApi and parses
 * it into detailInfo. It then calls bindData and reveals the scroll view. detailInfo is the shared
 * state: onClick builds its share text from whatever bindData last displayed.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.view.CustomScrollView;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.OldHouseDetailInfo;
import com.jy510.service.OldHouseApi;
import com.jy510.util.CircularImage;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HouseDetailActivity extends BaseActivity {

	/**
	 * Starts as an empty instance and is replaced by the parsed server response in showResult.
	 */
	OldHouseDetailInfo detailInfo;
	private MemberInfo memberInfo;
	/**
	 * Sent to the detail request as the third argument; stays "-1" when no stored member info can
	 * be read.
	 */
	private String userId = "-1";
	
	String houseId;
	String databaseName;

	private CustomScrollView scrollView;
	private ImageView ivPicture;
	private TextView tvName;
	private TextView tvTitle;
	private TextView tvDistrict;
	private TextView tvCommunity;
	private TextView tvPublishDate;
	private TextView tvPrice;
	private TextView tvUnitPrice;
	private TextView tvArea;
	private TextView tvHouseType;
	private TextView tvOrientation;
	private TextView tvFloor;
	private TextView tvDecoration;
	private TextView tvPropertyType;
	private TextView tvUsage;
	private TextView tvBuildYear;
	private TextView tvValidity;
	private TextView tvPublisherType;
	private TextView tvPrimarySchool;
	private TextView tvMiddleSchool;
	private TextView tvFacilities;
	private TextView tvRemark;
	private TextView tvPhotoCount;
	private TextView tvPriceType;

	private TextView tvContact;
	private TextView tvContactPhone;
	private ImageView ivCallPhone;
	private CircularImage ivOwnerImage;
	
	private TextView tvType;
	private TextView tvUnit;
	private LinearLayout priceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_detail);

		detailInfo = new OldHouseDetailInfo();
		
		// 第一个启动该页面的参数是ID
		Intent intent = getIntent();

		this.houseId = intent.getStringExtra("id");
		this.databaseName = intent.getStringExtra("databaseName");
		// A missing name, or one shorter than 5 characters, falls back to "jy510_esf", which
		// bindData also uses to decide whether sharing is offered.
		if (databaseName == null || databaseName.length() < 5){
			databaseName = "jy510_esf";
		}
		
		// Any failure is swallowed, so absent or malformed stored JSON leaves memberInfo null and
		// userId at its default.
		try {
			String userInfoJson = SharedPrefsUtils.getString2(
					HouseDetailActivity.this, "USER_INFO", "");
			Gson gson = new Gson();
			memberInfo = gson.fromJson(userInfoJson,
					new HouseDetailMemberTypeToken(this).getType());
		} catch (Exception e) {
		}

		if (memberInfo != null) {
			userId = memberInfo.getUserid();
		}

		initViews();

		DetailLoadTask detailLoadTask = new DetailLoadTask();
		// Argument order matters: requestDetail reads them as ids[0] = house id, ids[1] =
		// database, ids[2] = user id.
		detailLoadTask.execute(houseId, databaseName, userId);

	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnShare:
			String jgString = "";
			// A price that trims to "0" is shown as negotiable "面议". Rental types (出租, 求租, 合租) get
			// the 元 unit and all others 万元, the same split bindData uses.
			if (!"0".equals(CommonUtils.trimTrailingZeros(detailInfo.getJg()))) {
				if ("出租".equals(detailInfo.getFylx())
						| "求租".equals(detailInfo.getFylx())
						| "合租".equals(detailInfo.getFylx())) {
					jgString = CommonUtils.trimTrailingZeros(detailInfo.getJg())
							+ "元";
				} else {
					jgString = CommonUtils.trimTrailingZeros(detailInfo.getJg())
							+ "万元";
				}
			}else{
				jgString = "面议";
			}
			
			String fx = detailInfo.getFx();
			// The orientation field is pipe-separated and only the first part is shared, e.g.
			// "南|北" gives "南". Any exception leaves fx as the raw value.
			try {
				fx = detailInfo.getFx().split("\\|")[0];
			} catch (Exception e) {
			}
			String mjString = CommonUtils.trimTrailingZeros(detailInfo.getMj())
					+ "㎡";
			// Share title layout: type, house type, area with ㎡, orientation, price text, then the
			// fixed site suffix.
			String text = detailInfo.getFylx() + "  "+detailInfo.getFwzl()+" " + mjString + " "
					+ fx + " " + jgString+"-示例楼盘平台";
			String descript = detailInfo.getBz() + " "
					+ detailInfo.getFwss();

			CommonUtils.showShare(HouseDetailActivity.this,text,descript,
					detailInfo.getUrl(),detailInfo.getPicture());
			break;
		default:
			break;
		}
	}

	class DetailLoadTask extends AsyncTask<String, Integer, String> {

		private LoadingDialog loadingDialog = null;

		public DetailLoadTask() {
			super();
		}

		@Override
		protected String doInBackground(String... ids) {
			return requestDetail(ids);
		}

		/**
		 * Runs on the UI thread via onPostExecute. A parse or binding failure shows the raw
		 * response in a toast instead. In both cases the dialog is closed and the scroll view is
		 * made visible.
		 */
		protected void showResult(String jsonString) {
			try {
				Gson gson = new Gson();
				detailInfo = gson.fromJson(jsonString,
						new OldHouseDetailTypeToken(this).getType());
				bindData();
			} catch (Exception e) {
				Toast.makeText(HouseDetailActivity.this, jsonString, Toast.LENGTH_LONG).show();
			}
			loadingDialog.dismiss();
			loadingDialog = null;
			scrollView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String jsonString) {
			showResult(jsonString);
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog exists by
			// the time showResult dismisses it.
			loadingDialog = LoadingDialog.createDialog(HouseDetailActivity.this);
			loadingDialog.show();
		}

		/**
		 * Expects exactly three arguments in the order passed by onCreate.
		 */
		protected String requestDetail(String... ids) {
			return OldHouseApi.getOldHouseDetail(ids[0], ids[1], ids[2]);
		}

	}

	public void initViews() {

		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		
		ivPicture = (ImageView) findViewById(R.id.ivPicture);
		tvName = (TextView) findViewById(R.id.tvName);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvDistrict = (TextView) findViewById(R.id.tv_szqy);
		tvCommunity = (TextView) findViewById(R.id.tv_ssxq);
		tvPublishDate = (TextView) findViewById(R.id.tv_fbrq);
		tvPrice = (TextView) findViewById(R.id.tv_jg);

		tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);

		tvArea = (TextView) findViewById(R.id.tv_mj);
		tvHouseType = (TextView) findViewById(R.id.tv_fwzl);
		tvOrientation = (TextView) findViewById(R.id.tv_fx);
		tvFloor = (TextView) findViewById(R.id.tv_szlc);
		tvDecoration = (TextView) findViewById(R.id.tv_zxzk);
		tvPropertyType = (TextView) findViewById(R.id.tv_fwxz);
		tvUsage = (TextView) findViewById(R.id.tv_fwyt);
		tvBuildYear = (TextView) findViewById(R.id.tv_jcnf);
		tvValidity = (TextView) findViewById(R.id.tv_yxqx);
		tvPublisherType = (TextView) findViewById(R.id.tv_fbrlx);
		tvPrimarySchool = (TextView) findViewById(R.id.tv_schoolp);
		tvMiddleSchool = (TextView) findViewById(R.id.tv_schoolm);
		tvFacilities = (TextView) findViewById(R.id.tv_fwss);
		tvRemark = (TextView) findViewById(R.id.tv_bz);
		tvType = (TextView) findViewById(R.id.tv_lx);
		tvUnit = (TextView) findViewById(R.id.tv_unit);
		tvPriceType = (TextView) findViewById(R.id.tv_jgtype);

		tvPhotoCount = (TextView) findViewById(R.id.tvCount);
		priceLayout = (LinearLayout) findViewById(R.id.LinearLayout2);

		tvContact = (TextView) findViewById(R.id.tv_lxr);
		tvContactPhone = (TextView) findViewById(R.id.tv_lxdh);
		ivCallPhone = (ImageView) findViewById(R.id.ivICallPhone);
		ivCallPhone.setOnClickListener(new CallPhoneClickListener(this));
		ivOwnerImage = (CircularImage) findViewById(R.id.ivImage);
		ivOwnerImage.setOnClickListener(new AgentInfoClickListener(this));


	}

	/**
	 * Fills every view from detailInfo; called from showResult after a successful parse.
	 */
	public void bindData() {
		String picUrl = "";
		// The picture field is a site-relative path and is prefixed with the site host. When it is
		// absent, an empty URL is handed to the image loader.
		if (detailInfo.getPicture() != null && detailInfo.getPicture().length() > 0) {
			picUrl = "http://www.house-site.example" + detailInfo.getPicture();
		}
		ImageLoader.getInstance().displayImage(picUrl, ivPicture);
		ivPicture.setOnClickListener(new HouseImageClickListener(this));
		
		String fylx = detailInfo.getFylx();
		tvName.setText(detailInfo.getSsxq());
		tvTitle.setText(detailInfo.getTitle());
		tvDistrict.setText(detailInfo.getSzqy());
		tvCommunity.setText(detailInfo.getSsxq());
		tvPublishDate.setText(detailInfo.getFbrq());
		// A zero price hides the unit label and shows 面议 in place of a number.
		if ("0".equals(CommonUtils.trimTrailingZeros(detailInfo.getJg()))) {
			tvUnit.setVisibility(View.GONE);
			tvPrice.setText("面议");
		} else {
			tvPrice.setText(CommonUtils.trimTrailingZeros(detailInfo.getJg()));
		}

		// Rental types switch the label to monthly rent in 元/月 and hide priceLayout; every other
		// type is labelled as a sale price in 万元.
		if ("出租".equals(fylx) | "求租".equals(fylx) | "合租".equals(fylx)) {
			tvType.setText("租        金：");
			tvUnit.setText("元/月");
			priceLayout.setVisibility(View.GONE);
		} else {
			tvType.setText("售        价：");
			tvUnit.setText("万元");
			priceLayout.setVisibility(View.VISIBLE);
		}

		// Unit price is price in 万元 × 10000 ÷ area, truncated to int. For example, jg "120" and mj
		// "100" give 120 × 10000 / 100 = 12000 元/平方米. A parse error or a non-positive result shows
		// 不详. Types other than 出售 and 求购 leave the text unchanged.
		if ("出售".equals(fylx) || "求购".equals(fylx)) {
			try {
				int unitPrice = (int) (Float.parseFloat(detailInfo.getJg())
						* 10000 / Float.parseFloat(detailInfo.getMj()));
				if (unitPrice > 0) {
					tvUnitPrice.setText(unitPrice + "  元/平方米");
				} else {
					tvUnitPrice.setText("不详");
				}
			} catch (Exception e) {
				tvUnitPrice.setText("不详");
			}
		}

		// Only codes "1" and "2" set and show a price-terms note; any other value leaves
		// tvPriceType as the layout defines it.
		if ("1".equals(detailInfo.getJgtype())) {
			tvPriceType.setText("税费各自承担");
			tvPriceType.setVisibility(View.VISIBLE);
		} else if ("2".equals(detailInfo.getJgtype())) {
			tvPriceType.setText("我要求净价");
			tvPriceType.setVisibility(View.VISIBLE);
		}

		tvArea.setText(CommonUtils.trimTrailingZeros(detailInfo.getMj()) + "㎡");
		tvHouseType.setText(detailInfo.getXqwz());
		// Pipes are removed for display, e.g. "南|北" becomes "南北".
		tvOrientation.setText(detailInfo.getFx().replace("|", ""));
		// Shown as floor over total floors, e.g. szlc "5" and zlc "18" give "5/18 层".
		tvFloor.setText(detailInfo.getSzlc() + "/" + detailInfo.getZlc() + " 层");
		tvDecoration.setText(detailInfo.getZxzk());
		tvPropertyType.setText(detailInfo.getFwxz());
		tvUsage.setText(detailInfo.getFwyt());
		tvBuildYear.setText(detailInfo.getJcnf());
		tvValidity.setText(detailInfo.getYxqx());
		tvPublisherType.setText(detailInfo.getFbrlx());
		tvPrimarySchool.setText(detailInfo.getSchoolp());
		tvMiddleSchool.setText(detailInfo.getSchoolm());
		tvFacilities.setText(detailInfo.getFwss());
		tvRemark.setText(detailInfo.getBz());

		// tp is a pipe-separated photo list and its segment count is shown, e.g. "a.jpg|b.jpg"
		// gives 2. An empty or null value shows 0.
		if (detailInfo.getTp() != null && detailInfo.getTp().length() > 0) {
			
			String[] ss = detailInfo.getTp().split("\\|");
			tvPhotoCount.setText(String.valueOf(ss.length));
		} else {
			tvPhotoCount.setText("0");
		}

		// 只有已审核的二手房信息才显示分享按钮
		if ("jy510_esf".equals(databaseName)) {
			if("y".equals(detailInfo.getSfsh())){
				this.findViewById(R.id.btnShare).setVisibility(View.VISIBLE);
			}
		}

		// Publishers whose type contains 中介 are shown with their company name in brackets; all
		// others with their publisher type.
		if (detailInfo.getFbrlx().contains("中介")) {
			tvContact.setText(detailInfo.getLxr() + "（" +  detailInfo.getGsmc() + "）");
		} else {
			tvContact.setText(detailInfo.getLxr() + "（" +  detailInfo.getFbrlx() + "）");
		}
		
		tvContactPhone.setText(detailInfo.getLxdh());

		// The owner avatar is loaded from the same site host only when a logo path is present;
		// otherwise the layout's default image stays.
		if (detailInfo.getUserlogo() != null && detailInfo.getUserlogo().length() > 0) {
			String headPic = "http://www.house-site.example" +  detailInfo.getUserlogo();
			ImageLoader.getInstance().displayImage(headPic,ivOwnerImage);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
