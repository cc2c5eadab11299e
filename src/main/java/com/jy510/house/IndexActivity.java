/*
 * Home screen: on creation it sets up pull-to-refresh, shows the news list cached in shared
 * preferences, then starts four background tasks. NewsLoadTask stores fresh news JSON under
 * "NEWS_LIST" and reloads the list from there. AdvertLoadTask compares the first advert with the
 * one cached under "ADVERT_INDEX" and, when it changed, saves it and starts AdvertImageTask to
 * write its image to external storage. IndexDataLoadTask flattens the fetched data sets into
 * category rows written through PersonCustomDao. UpdateCheckTask parses a remote XML file and
 * posts a state code to updateHandler, which opens the upgrade dialog when a newer version exists.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.NewsListAdapter;
import com.jy510.adapter.PersonCustomDao;
import com.jy510.entity.AdvertInfo;
import com.jy510.entity.DataInfo;
import com.jy510.entity.Listfo;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.ParentInfo;
import com.jy510.entity.UpdataInfo;
import com.jy510.service.AdvertApi;
import com.jy510.service.HouseMarketService;
import com.jy510.service.NewsApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.CustomListView;
import com.jy510.view.PullToRefreshView;
import com.jy510.view.SlideShowView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IndexActivity extends BaseActivity {

	SlideShowView slideShow;
	private CustomListView listview;			

	/**
	 * Backs newsAdapter; it is cleared and refilled in place, never replaced, so the adapter keeps
	 * seeing the same list object.
	 */
	List<NewsInfo> newsList;
	private NewsListAdapter newsAdapter;

	/**
	 * Copy of the last non-null data set fetched by IndexDataLoadTask; categoryList holds its
	 * children flattened to one row each.
	 */
	private List<DataInfo> dataList = new ArrayList<DataInfo>();
	private List<Listfo> categoryList = new ArrayList<Listfo>();
	public int pageSize = 800;

    PullToRefreshView refreshView;

    /**
     * Message codes that UpdateCheckTask posts to updateHandler; only stateUpdate leads to any
     * visible action.
     */
    private final int stateUpdate = 1;
    private final int stateLatest = 0; 
	private final int stateError = -1;
	private final int stateUnknown = -2;
	/**
	 * Written on the background thread in checkUpdate before the stateUpdate message is sent, then
	 * read by showUpdateDialog on the UI thread.
	 */
	UpdataInfo updateInfo;
    
    PersonCustomDao customDao;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_index);
		
		this.setNightMode(false);
        
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(new IndexRefreshListener(this));
        refreshView.setLastUpdated(new Date().toString());

		slideShow = (SlideShowView) findViewById(R.id.slideshowView);
		listview = (CustomListView) findViewById(R.id.listview);

		newsList = new ArrayList<NewsInfo>();
		newsAdapter = new NewsListAdapter(IndexActivity.this, newsList);
		listview.setAdapter(newsAdapter);

		// Runs before NewsLoadTask starts so that its onPreExecute sees the cached items and shows
		// the loading dialog only when no cache exists.
		loadCachedNews();
		
		// fetchNews passes only the first three values to NewsApi.getNewsList; the last two are
		// not read.
		new NewsLoadTask().execute(new String[]{"-1","0","10","4","1"});

		new AdvertLoadTask().execute(new String[]{});

		new IndexDataLoadTask().execute(new String[]{});				

		new UpdateCheckTask().execute(new String[]{});	


		listview.setOnItemClickListener(new IndexNewsClickListener(this));
	}
	

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread even
	 * though checkUpdate posts from a background thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case stateUpdate: //需要升级
					showUpdateDialog();
					break;
				case stateLatest: //不需要升级
					break;
				case stateError: //check错误
					break;
				case stateUnknown: //未知错误
					break;
			}
		}
	};		

	/**
	 * Parses before clearing, so malformed JSON throws first and leaves the current list
	 * untouched; an empty stored string gives a null map, which clears the list and shows nothing.
	 */
	void loadCachedNews(){ 
		try { 

			String listjson = SharedPrefsUtils.getString2(IndexActivity.this, "NEWS_LIST", "");
			PaginationMap dataMap = new Gson().fromJson(listjson,
					new IndexNewsPageType(IndexActivity.this).getType()); 
			newsList.clear();
			if (dataMap != null) {
				if (dataMap.getList() != null) {
					newsList.addAll(dataMap.getList());
				}
			}
			newsAdapter.notifyDataSetChanged();
			
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}	

 


	/**
	 * Clicks are ignored while CommonUtils.isFastClick() returns true, which keeps a double tap
	 * from opening a screen twice.
	 */
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
	        switch (v.getId()) {
	        case R.id.lay_search: 
	        		Intent search = new Intent();
	        		search.setClass(IndexActivity.this, IndexSearchActivity.class);
	        		startActivity(search); 
	                break;
	        case R.id.btnMap: 
	        		startActivity(new Intent(IndexActivity.this, MapNewActivity.class));
					break;
	            case R.id.index_source_house_btn:
	            	openSourceHouse();
	    			break;
	            case R.id.index_new_house_btn: 
	            		startActivity(new Intent(IndexActivity.this, NewHouseActivity.class));
	            		//动画         
	        			this.overridePendingTransition(R.anim.push_top_out,R.anim.push_top_in);  
	    				break;
	            case R.id.index_old_house_btn:
	            		startActivity(new Intent(IndexActivity.this, OldHouseActivity.class));	            		
	            		//动画         
	        			this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);  
						break;	
	            case R.id.index_rent_house_btn:
	            		startActivity(new Intent(IndexActivity.this, RentHouseActivity.class));
	    				break;	                
	            case R.id.index_compute_btn:
	            		startActivity(new Intent(IndexActivity.this, ComputeActivity.class));
						break;
	            case R.id.index_guide_btn:
	            		startActivity(new Intent(IndexActivity.this, QuestionMainActivity.class));
	    				break;	
	            // Both the news button and the news header open the same screen.
	            case R.id.index_news_btn: 
	            case R.id.lynews:	
	            		startActivity(new Intent(IndexActivity.this, NewsMainActivity.class));
						break;	
	            case R.id.index_chaoshi_btn:
	            		startActivity(new Intent(IndexActivity.this, HouseIndexActivity.class));
						break;					
	        }
		}		
    }
	
	//Time of the last back key press
	private long lastBackPressTime = 0L;

	/**
	 * The first back press, or one more than 2000 ms after the last, shows a toast, records the
	 * time and consumes the event; a second press within 2000 ms kills the process. Example:
	 * presses at 10,000 ms and 11,500 ms differ by 1,500, which is not above 2,000, so the app
	 * exits.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long currentTime = System.currentTimeMillis();
				if ((currentTime - lastBackPressTime) > (2 * 1000)) {
					Toast.makeText(IndexActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();

					lastBackPressTime = currentTime;
					return true;
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
		
		}
		return super.onKeyUp(keyCode, event);
	}
	

 
	/**
	 * A user counts as logged in only when "USER_INFO" parses to a member with a non-empty userid;
	 * an empty or missing entry parses to null and goes to the logged-out screen. Both targets
	 * receive the extra "source" = "0".
	 */
	public void openSourceHouse() {
		try {

			String userjson = SharedPrefsUtils.getString2(IndexActivity.this,
					"USER_INFO", "");

			MemberInfo member = new Gson().fromJson(userjson,
					new IndexMemberType(IndexActivity.this).getType());

			if (member != null) {
				if (member.getUserid() != null && member.getUserid().length() > 0) {
					Intent reg = new Intent(IndexActivity.this,
							SourceHouseBaseActivity.class);
					reg.putExtra("source", "0");
					startActivity(reg);
				} else {
					Intent log = new Intent(IndexActivity.this,
						SourceHouseLogoutBaseActivity.class);
					log.putExtra("source", "0");
					startActivity(log);				 
				}
			} else {
				Intent login = new Intent(IndexActivity.this,
						SourceHouseLogoutBaseActivity.class);
				login.putExtra("source", "0");
				startActivity(login);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

 
    /**
     * Walks the pull events once and fills only the version, url and description tags, leaving
     * other fields at their defaults when a tag is absent. The version text passes through
     * trimTrailingZeros before parseInt, and a NumberFormatException propagates to the caller.
     */
    public static UpdataInfo parseUpdateInfo(InputStream is)
            throws XmlPullParserException, IOException {
        XmlPullParser xmlParser = Xml.newPullParser();
        xmlParser.setInput(is, "utf-8");

        int evtType = xmlParser.getEventType();

        UpdataInfo info = new UpdataInfo();// 实体

        while (evtType != XmlPullParser.END_DOCUMENT) {

            switch (evtType) {
                case XmlPullParser.START_TAG:
                    String tag = xmlParser.getName();
                    if ("version".equals(tag)) {
                    	
                        info.setVersion(Integer.parseInt(CommonUtils.trimTrailingZeros(xmlParser.nextText())));
                    } else if ("url".equals(tag)) {
                        info.setUrl(xmlParser.nextText());
                    } else if ("description".equals(tag)) {
                        info.setDescription(xmlParser.nextText());
                    }
                    break;

            }
            evtType = xmlParser.next();
        }

        return info;
    }

    
    /**
     * Needs updateInfo to be set, which holds because the only caller runs after checkUpdate has
     * parsed it.
     */
    protected void showUpdateDialog() {
    	new cn.pedant.SweetAlert.SweetAlertDialog(this).setTitleText("版本升级").setContentText(updateInfo.getDescription()).setConfirmText("立即升级").setCancelText("残忍拒绝").setConfirmClickListener(new IndexUpdateConfirmListener(this))
    	.setCancelClickListener(new IndexDismissListener(this)).show();
    }
 
	/**
	 * Always returns an empty string; the outcome reaches the UI only through the messages posted
	 * to updateHandler.
	 */
	class UpdateCheckTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			 return this.checkUpdate((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result){
			String result2 = (String) result;
			this.onResult(result2);
		}

		@Override
		protected void onPreExecute() {
			
		}

		protected void onResult(String result){
			
		}

		protected String checkUpdate(String... params) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL("http://www.house-portal.example/portal/modules/webservice/xml/update.xml");
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				InputStream is = conn.getInputStream();

				updateInfo = parseUpdateInfo(is);
 
				// Example: remote version 12 against installed 11 posts stateUpdate; 11 or lower
				// posts stateLatest.
				if (updateInfo.getVersion() <= CommonUtils.getVersionCode(IndexActivity.this)) {
 
					Message msg = new Message();
					msg.what = stateLatest;
					updateHandler.sendMessage(msg);
				} else {
 
					Message msg = new Message();
					msg.what = stateUpdate;
					updateHandler.sendMessage(msg);
				}  
			} catch (Exception e) {
			 
				// Any failure (network, XML or number parsing) posts stateError, which the handler
				// ignores, so the user sees nothing.
				Message msg = new Message();
				msg.what = stateError;
				updateHandler.sendMessage(msg);
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike, so the connection is released even after a
				// parse error.
				if (conn != null) {
					conn.disconnect();
				}
			}
			return "";
		}		

	} 

	 
	/**
	 * Fetches the data sets in the background and persists the flattened categories on the UI
	 * thread in onPostExecute.
	 */
	class IndexDataLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchDataList((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) { 
			List<DataInfo> dataList = (List<DataInfo>) result; 
			this.buildCategoryList(dataList);
		}

		/**
		 * A null result keeps the previous lists and database rows. Otherwise each child becomes
		 * one Listfo carrying its parent's name; example: parents with 3 and 2 children give 5
		 * rows.
		 */
		protected void buildCategoryList(List<DataInfo> dataList){
			if (null!=dataList) {				
				categoryList.clear();
				IndexActivity.this.dataList.clear();
				IndexActivity.this.dataList.addAll(dataList);

				for (int i=0; i<IndexActivity.this.dataList.size(); i++) {
					ParentInfo parent = IndexActivity.this.dataList.get(i).getParent();
					for (int k=0; k<IndexActivity.this.dataList.get(i).getChildlist().size(); k++) {
						Listfo childlist = new Listfo();
						childlist.setNameid(IndexActivity.this.dataList.get(i).getChildlist().get(k).getId());
						childlist.setName(IndexActivity.this.dataList.get(i).getChildlist().get(k).getName());
						childlist.setParentname(parent.getName());
						categoryList.add(childlist);
					} 
				} 
			}
			
			// clearAll runs before the inserts so the table mirrors only the latest fetch, and the
			// dao is opened and closed within this call.
			if(categoryList.size()>0) {				
				customDao = new PersonCustomDao(IndexActivity.this);
				customDao.open();	
				customDao.clearAll();
				for (int l=0; l<categoryList.size(); l++) {
					customDao.insert(categoryList.get(l).getName(), categoryList.get(l).getNameid(), categoryList.get(l).getParentname());
				} 
				customDao.close();
			}
		}
		
		protected List<DataInfo> fetchDataList(String... params) {		
			return HouseMarketService.getDataSetList();
		}

	}
	
 
	/**
	 * The fetched JSON goes only into shared preferences; onNewsLoaded then rebuilds the list from
	 * there, so the screen always shows whatever is cached.
	 */
	class NewsLoadTask extends AsyncTask{

		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchNews((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result){
			String result2 = (String) result;
			this.onNewsLoaded(result2);
		}

		@Override
		protected void onPreExecute(){
			// The blocking dialog appears only when nothing is shown yet; with a cache or on
			// pull-to-refresh the list stays visible instead.
			if(newsList.size()==0){
				loadingDialog = LoadingDialog.createDialog(IndexActivity.this);
				loadingDialog.show();
			}
		}

		protected void onNewsLoaded(String result){
			if(loadingDialog != null){
				loadingDialog.dismiss(); 
				loadingDialog = null;
			}

			// Reloads from preferences even when the fetch stored nothing, so a failed request
			// redisplays the previous list.
			loadCachedNews();

			// 下拉刷新时收起刷新头
			refreshView.onHeaderRefreshComplete();
			// Also runs after the first load, when no header refresh is in progress.
			refreshView.setLastUpdated(new Date().toString());
		}

		protected String fetchNews(String... params) {
			String listjson = NewsApi.getNewsList(params[0], params[1], params[2]);

			// Responses of five characters or fewer are treated as empty, keeping the previous
			// cache.
			if(null!=listjson&&listjson.length()>5){
				SharedPrefsUtils.remove(IndexActivity.this, "NEWS_LIST");
				SharedPrefsUtils.putString(IndexActivity.this, "NEWS_LIST", listjson);
			}
			return "";
		}

	}	
	
	 
	/**
	 * Uses only the first returned advert and refetches its image only when no cached advert
	 * exists or its url or links differ from the cached one.
	 */
	class AdvertLoadTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchAdverts((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result){
			List<AdvertInfo> result2 = (List<AdvertInfo>) result;
			this.handleAdverts(result2);
		}

		protected void handleAdverts(List<AdvertInfo> list){
			if(null!=list&&list.size()>0){

				AdvertInfo advert1 = null;
				try {

					String advertjson = SharedPrefsUtils.getString2(IndexActivity.this,
							"ADVERT_INDEX", "");

					if(!list.equals("")){
						advert1 = new Gson()
								.fromJson(advertjson,
										new IndexAdvertInfoType(AdvertLoadTask.this)
												.getType());

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				AdvertInfo advert = list.get(0); 

				if (null==advert1 ||
						(!advert1.getUrl().equals(advert.getUrl()) ||
								!advert1.getLinks().equals(advert.getLinks()))) {
 
					
					// The new advert is stored before its image is fetched; AdvertImageTask
					// removes it again if the download fails.
					String advertjson = new Gson()
							.toJson(advert, new IndexAdvertInfoTypeCopy(AdvertLoadTask.this)
									.getType());
					SharedPrefsUtils.putString(IndexActivity.this, "ADVERT_INDEX", advertjson);
					// The advert url is a path that is prefixed with the site host to form the
					// image address.
					new AdvertImageTask("http://www.house-portal.example"+advert.getUrl()).execute(new String[]{});
				}
			}
		}

		protected List<AdvertInfo> fetchAdverts(String... params) {
			return AdvertApi.getIndexAdverts();
		}

	}
 
    /**
     * Downloads the advert image and saves it to external storage. A null bitmap removes
     * "ADVERT_INDEX", so on the next run handleAdverts finds no cached advert and tries the
     * download again.
     */
    class AdvertImageTask extends AsyncTask{
    	
    	String imageUrl = "";
    	
    	public AdvertImageTask(String imageUrl){
    		this.imageUrl = imageUrl;
    	}
    	
		@Override
		protected Object doInBackground(Object... params) {
			return this.downloadBitmap((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result){
			Bitmap result2 = (Bitmap) result;
			if (null == result2) {
				SharedPrefsUtils.remove(IndexActivity.this, "ADVERT_INDEX");
			}
			this.saveAdvertImage(result2);
		}
		
		/**
		 * decodeStream returns null for data it cannot decode, which onPostExecute handles the
		 * same way as a failed request.
		 */
		protected Bitmap downloadBitmap(String... params) {
			HttpURLConnection con = null;
			
	        try {
	        	Bitmap myBitmap = null;
	        	
	        	if(null!=this.imageUrl){
		        	URL url = new URL(this.imageUrl);
		            con = (HttpURLConnection) url.openConnection();
		            con.setDoInput(true); 
		            con.connect(); 
		            InputStream input = con.getInputStream();

		            myBitmap = BitmapFactory.decodeStream(input);
	       
	        	}
		        
	        	return myBitmap;
	        } catch (Exception e) { 
	        	e.printStackTrace();
	        	return null;
	        } finally {
	        	if(con!=null){
	        		con.disconnect();
	        	}
	        }
	        
		}
		/**
		 * Writes the bitmap as JPEG at quality 80 to houseportal/download/advert.jpg, creating the
		 * folders first and overwriting any earlier file; a null bitmap writes nothing.
		 */
		protected void saveAdvertImage(Bitmap result){

	        String storagePath = "";
	        
	        if(null!=result){
	        	storagePath = Environment.getExternalStorageDirectory() + "/houseportal/download/";
	            
	            File f = new File(storagePath);
	            if(!f.exists()){
	                f.mkdirs();
	            }
	            File file = new File(storagePath+"advert.jpg");
	            BufferedOutputStream bos = null;
	            try {
	                bos = new BufferedOutputStream(new FileOutputStream(file));
	                result.compress(Bitmap.CompressFormat.JPEG, 80, bos);
	                bos.flush();
	            } catch (Exception e) { 
	            	e.printStackTrace();
	            } finally {
	            	CommonUtils.closeQuietly(bos);
	            }
	        }			
			
		}
    }
  
}
