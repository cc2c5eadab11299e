/*
 * Collects a buyer's wishes (area, use, size, total price) and phone number and sends them as a
 * sign-up record. buildMoreInfoList fixes four option groups, selectedIndexes keeps one chosen
 * position per group, and OptionAdapter draws each group as a title over a grid whose highlight is
 * read from that array. On save, validateInput checks the phone and code, the chosen names are
 * joined with commas into the message, and SaveSignUpTask posts the JSON off the UI thread and
 * toasts the outcome. SendCodeTask calls UserApi.getVerifyCode the same way, showing a loading
 * dialog while it runs.
 */
package com.jy510.house;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.MoreItemInfo;
import com.jy510.entity.SignUpInfo;
import com.jy510.popwindow.SubItemAdapter;
import com.jy510.service.UserApi;
import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.view.TimeButton;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalCustomActivity extends BaseActivity {
	/**
	 * Four groups built once in onCreate; their order matches selectedIndexes and the fixed
	 * indexes 0 to 3 used when saving.
	 */
	private ArrayList<MoreInfo> moreInfoList; 
	/**
	 * Chosen position per group, same length as moreInfoList. Position 0 is each group's first
	 * entry, 无所谓 (no preference), which the save step leaves out of the message.
	 */
	int selectedIndexes[] ;
	
	private ListView optionListView;  
	private OptionAdapter optionAdapter ;
	/**
	 * Filled by validateInput and read when building the SignUpInfo, so validateInput must run
	 * before these are used.
	 */
	String phone ;
	String checkCode ;
	
	TimeButton codeButton ;
	EditText phoneInput ;
	EditText codeInput ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_custom);
		initBaseView(false);
		
		phoneInput = (EditText)findViewById(R.id.et_phone);
		codeInput = (EditText)findViewById(R.id.et_vertification);
		
		moreInfoList = buildMoreInfoList() ;
		
		// Every group starts on its first entry, so saving without any choice sends an empty
		// message.
		selectedIndexes = new int[moreInfoList.size()] ;
		for(int i=0; i<moreInfoList.size(); i++) {
			selectedIndexes[i] = 0 ;
		}
		
		optionListView = (ListView)findViewById(R.id.pop_listview);
		optionAdapter = new OptionAdapter(this, moreInfoList);
		optionListView.setAdapter(optionAdapter);
		ListViewUtils.setListViewHeight(optionListView);
		
		codeButton = (TimeButton)findViewById(R.id.btnGetCheckCode);
		codeButton.restoreState(savedInstanceState);
		codeButton.setOnClickListener(new PhoneVerifyClickListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.btnSave:	{
				//保存数据
				if(validateInput()){
					// Built only after validation passes; the name field is filled with the phone
					// number as well.
					SignUpInfo signUp = new SignUpInfo() ;
					signUp.setPhone(phone) ;
					signUp.setIp(CommonUtils.getLocalIpAddress()) ;
					signUp.setCheckcode(checkCode);
					signUp.setName(phone);
					signUp.setFromid("0");
					signUp.setUserid("0");
					signUp.setNum("0");
					signUp.setSource("3");
					signUp.setType("4");
					
					// Joins the names of groups whose choice is not 0, adding a comma only before
					// the second and later names. Example: selectedIndexes {2, 0, 1, 0} gives
					// "城区,90㎡以下".
					StringBuilder sb = new StringBuilder() ;
					if(selectedIndexes[0] != 0){
						sb.append(moreInfoList.get(0).getSubList().get(selectedIndexes[0]).getName());
					} 
					
					if(selectedIndexes[1] != 0){
						if(sb.toString().equals("")){
							sb.append(moreInfoList.get(1).getSubList().get(selectedIndexes[1]).getName());
						} else {
							sb.append(","+moreInfoList.get(1).getSubList().get(selectedIndexes[1]).getName());
						}
					} 
					
					if(selectedIndexes[2] != 0){
						if(sb.toString().equals("")){
							sb.append(moreInfoList.get(2).getSubList().get(selectedIndexes[2]).getName());
						} else {
							sb.append(","+moreInfoList.get(2).getSubList().get(selectedIndexes[2]).getName());
						}
					}
					
					if(selectedIndexes[3] != 0){
						if(sb.toString().equals("")){
							sb.append(moreInfoList.get(3).getSubList().get(selectedIndexes[3]).getName());
						} else {
							sb.append(","+moreInfoList.get(3).getSubList().get(selectedIndexes[3]).getName());
						}
					}
					
					signUp.setMessage(sb.toString());
					
					// The whole record goes as one JSON string, which SaveSignUpTask hands to
					// UserService.saveSignUpData.
					String json = new Gson().toJson(signUp);
					new SaveSignUpTask().execute(json);
				}
			}
			break ;
		}
	}
	
	/**
	 * Trims and stores both inputs into phone and checkCode, then checks the phone first; the code
	 * is checked only when the phone passes, so at most one toast shows and focus moves to the
	 * first bad field. Returns false on any failure.
	 */
	public boolean validateInput() {
		boolean vaild = true ;
		
		phone = phoneInput.getText().toString().trim() ;
		checkCode = codeInput.getText().toString().trim() ;
		
		if(phone.length()<11 || !isValidPhone(phone)) {
			Toast.makeText(this, "请输入正确的手机号哦！", Toast.LENGTH_SHORT).show();
			phoneInput.setFocusable(true);
			phoneInput.setFocusableInTouchMode(true);
			phoneInput.requestFocus();
			phoneInput.requestFocusFromTouch();
			vaild = false ;
		} else {
			// Only presence of the code is checked here; its value is not compared with anything
			// on this screen.
			if(checkCode==null || "".equalsIgnoreCase(checkCode)) {
				Toast.makeText(this, "请先验证哦！", Toast.LENGTH_SHORT).show();
				codeInput.setFocusable(true);
				codeInput.setFocusableInTouchMode(true);
				codeInput.requestFocus();
				codeInput.requestFocusFromTouch();
				vaild = false ;
			}
		} 
		
		return vaild ;
	}
	
	/**
	 * Accepts exactly 11 digits starting with 1 followed by 3, 5 or 8; a 10-digit input or a
	 * second digit of 2 fails, and null or empty returns false before the regex runs.
	 */
	public static boolean isValidPhone(String mobiles) {
		if(TextUtils.isEmpty(mobiles)) return false ;
		
		Pattern p = Pattern.compile("[1][358]\\d{9}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	/**
	 * Caches the two child views of a row so a recycled row skips findViewById.
	 */
	private final class ViewHolder {
		TextView titleView;
		GridView gridView;
	} 
	
	class  OptionAdapter extends BaseAdapter {
		Context context;
		ArrayList<MoreInfo> items; 
		int selectedIndex ;

		public OptionAdapter(Context context, ArrayList<MoreInfo> items) {
			this.context = context;
			this.items = items;
			this.selectedIndex = 0 ;  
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

		/**
		 * Rebinds a row each time: a new SubItemAdapter is made for the group's entries and its
		 * highlight is set from selectedIndexes[position], so the grid shows that array and not
		 * any state left in an earlier adapter.
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) { 
			ViewHolder holder;  
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
				convertView = inflater.inflate(R.layout.listview_multi_popmenu_item2, parent,false);  
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.gridView = (GridView) convertView.findViewById(R.id.gridview) ;
			    convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			} 
			holder.titleView.setText(items.get(position).getName());  
			holder.gridView.setAdapter(new SubItemAdapter(context, items.get(position).getSubList()));
			holder.gridView.setOnItemClickListener(new FilterGridItemClickListener(this, position));
			
			SubItemAdapter subAdapter = (SubItemAdapter)holder.gridView.getAdapter() ;
			subAdapter.setSelectedPosition(selectedIndexes[position]);
			subAdapter.notifyDataSetChanged();
			
			return convertView; 
		}  
	}
	
	/**
	 * Builds the four groups in the fixed order area, use, size, price; each list starts with 无所谓,
	 * which is why position 0 means no preference elsewhere. Group sizes differ (8, 7, 7, 8), so a
	 * position is only valid within its own group.
	 */
	public ArrayList<MoreInfo> buildMoreInfoList(){
		ArrayList<MoreInfo> moreInfoList = new ArrayList<MoreInfo>() ;
		String[] optionArray = new String[]{"意向区域","意向用途","意向面积","意向总价"};
		for(int i=0; i<optionArray.length; i++) {
			MoreInfo moreInfo = new MoreInfo() ;
			moreInfo.setName(optionArray[i]);
			
			//添加其中的每个模块
			ArrayList<MoreItemInfo> subItemList = new ArrayList<MoreItemInfo>() ;
			
			if(i==0) {
				//意向区域
				String[] cityArray = new String[]{"无所谓", "敔山湾", "城区", "城东", "城南", "城西", "城北","城中"};
				for(int j=0; j<cityArray.length; j++) { 
					MoreItemInfo itemInfo = new MoreItemInfo();
					itemInfo.setName(cityArray[j]);
					subItemList.add(itemInfo);
				}
			} else if(i==1) {
				//意向用途
				String[] useArray = new String[]{"无所谓", "住宅即可", "花园洋房", "小高层", "别墅", "店面房","办公用"};
				for(int j=0; j<useArray.length; j++) { 
					MoreItemInfo itemInfo = new MoreItemInfo();
					itemInfo.setName(useArray[j]);
					subItemList.add(itemInfo);
				}
			} else if(i==2) {
				//意向面积
				String[] areaArray = new String[]{"无所谓", "90㎡以下", "90-130㎡", "130-144㎡", "144-180㎡", "180-280㎡", "280㎡以上"};
				for(int j=0; j<areaArray.length; j++) { 
					MoreItemInfo itemInfo = new MoreItemInfo();
					itemInfo.setName(areaArray[j]);
					subItemList.add(itemInfo);
				}
			} else if(i==3) {
				//意向总价
				String[] priceArray = new String[]{"无所谓", "50万以下", "50-80万", "80-100万", "100-120万", "120-150万", "150-200万", "200万以上"};
				for(int j=0; j<priceArray.length; j++) { 
					MoreItemInfo itemInfo = new MoreItemInfo();
					itemInfo.setName(priceArray[j]);
					subItemList.add(itemInfo);
				}
			}
			
			moreInfo.setSubList(subItemList);
			moreInfoList.add(moreInfo);
		}
		
		return moreInfoList;
	}
	
	//验证码读取异步线程
    class SendCodeTask extends AsyncTask<String, Integer, String> {
       
    	/**
    	 * Created in onPreExecute and dismissed in onCodeSent, both on the UI thread.
    	 */
    	private LoadingDialog progressDialog = null ;
    	
        @Override
        protected void onPreExecute() {  
        	progressDialog = LoadingDialog.createDialog(PersonalCustomActivity.this) ;
        	progressDialog.show(); 
        }  
       
        @Override  
        protected String doInBackground(String... params) {  
        	return requestCode(params) ;
        }  
  
        @Override  
        protected void onPostExecute(String result) {  
           onCodeSent(result) ;
        }
        
        /**
         * A reply equal to "Success" shows a fixed message; any other reply string is shown as the
         * error text.
         */
        protected void onCodeSent(String result) {
        	progressDialog.dismiss();
        	progressDialog = null ;
        	
        	if("Success".equals(result)) {
        		Toast.makeText(PersonalCustomActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show() ;
        	} else {
        		Toast.makeText(PersonalCustomActivity.this, result, Toast.LENGTH_LONG).show() ;
        	}
        }
        
        
        /**
         * Runs off the UI thread with the two values given to execute, passed on in the same
         * order.
         */
        protected String requestCode(String... params) {
        	return UserApi.getVerifyCode(params[0], params[1]) ;
        }
	} 
	
    //保存意向登记数据异步操作线程
    class SaveSignUpTask extends AsyncTask<String, Integer, String> {
       
    	private LoadingDialog progressDialog = null ;
    	
        @Override
        protected void onPreExecute() {  
        	progressDialog = LoadingDialog.createDialog(PersonalCustomActivity.this) ;
        	progressDialog.show(); 
        }  
       
        @Override  
        protected String doInBackground(String... params) {  
        	return submitSignUp(params) ;
        }  
  
        @Override  
        protected void onPostExecute(String result) {  
           onSaved(result) ;
        }
        
        /**
         * Same reply rule as the code task: "Success" toasts a fixed text, any other reply is
         * shown as is. The form is not cleared after saving.
         */
        protected void onSaved(String result) {
        	progressDialog.dismiss();
        	progressDialog = null ;
        	
        	if("Success".equals(result)){
        		//保存成功
        		Toast.makeText(PersonalCustomActivity.this, "保存成功", Toast.LENGTH_SHORT).show() ;
        	}else{
        		//保存失败
        		Toast.makeText(PersonalCustomActivity.this, result, Toast.LENGTH_SHORT).show() ;
        	}
        }
        
        
        /**
         * Runs off the UI thread; params[0] is the JSON built in onClick.
         */
        protected String submitSignUp(String... params) {
        	return UserService.saveSignUpData(params[0]) ;
        }
 
	}
}
