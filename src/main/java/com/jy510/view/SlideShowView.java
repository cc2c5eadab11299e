/*
 * Advert carousel: a ChildViewPager of ImageViews whose images Universal Image Loader fetches,
 * plus a row of dot indicators and a title. The constructor wires the pager, then builds pages
 * from adverts cached in shared preferences. It then starts AdvertLoadTask, which fetches fresh
 * adverts off the UI thread and rebuilds the pages. A single-thread scheduler advances
 * currentPosition every five seconds and posts to handler, which moves the pager. Selecting a page
 * updates the title, the dots and currentPosition, and a tap opens the current advert according to
 * its type. adverts, imageUrls, imageViews and currentPosition are shared across these threads.
 */
package com.jy510.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AdvertInfo;
import com.jy510.house.AdvertDetailActivity;
import com.jy510.house.R;
import com.jy510.service.AdvertApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlideShowView extends FrameLayout {

	// 使用universal-image-loader读取网络图片
	private ImageLoader imageLoader =  ImageLoader.getInstance();
	private LinearLayout dotLayout;
	ChildViewPager viewPager;// 广告图片展示

	/**
	 * Created by startAutoScroll and shut down in onDetachedFromWindow.
	 */
	private ScheduledExecutorService scheduler;// 轮播线程池

	private List<ImageView> imageViews;// 滑动的图片集合

	/**
	 * One URL per advert, in the same order; buildViews stores each one as the tag of its page
	 * ImageView.
	 */
	private String[] imageUrls;// 图片URL
	List<AdvertInfo> adverts=new ArrayList<AdvertInfo>();
	/**
	 * Written by AutoScrollTask and onPageSelected, and read by the tap handler to pick the
	 * advert.
	 */
	int currentPosition=0;
	private List<View> dotViews;// 原点View

	private ImagePagerAdapter adapter;// 图片适配器
	
    private TextView titleView = null;   
    
    Context context;

	/**
	 * Uses the looper of the thread that constructed the view, so it moves the pager there to the
	 * position AutoScrollTask computed on the scheduler thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentPosition);
		}

	};

	// 重新加载广告
	public void refresh() {
		new AdvertLoadTask().execute("");
	}

	/**
	 * 执行轮播图切换任务
	 */
	private void startAutoScroll() {
		// The first advance comes after 1 second, then one every 5 seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 5,
				TimeUnit.SECONDS);
	}
	
	/**
	 * Shows cached adverts at once and then always fetches fresh ones; if the cache gives no
	 * adverts, buildViews hides the view.
	 */
	private void loadAdverts() {
		try{
		    String listString = SharedPrefsUtils.getString2(context, "ADVERT_LIST", "");
		    Type type = new TypeToken<List<AdvertInfo>>(){}.getType();
		    adverts = new Gson().fromJson(listString, type);
		    if (adverts != null && adverts.size() > 0) {
		    	imageUrls = new String[adverts.size()];
				for(int i = 0; i < adverts.size(); i++) {
					imageUrls[i] = "" + adverts.get(i).getUrl();
				}
		    }
		    buildViews(context);
	    }
	    catch (Exception ex) {
		  ex.printStackTrace();
	    }		
		new AdvertLoadTask().execute("");
	}

	/**
	 * Builds one page and one dot per imageUrls entry, so imageUrls must already match adverts.
	 */
	private void buildViews(Context context) {
		if (adverts == null || adverts.size() == 0) {
			// 广告已清空时旧的轮播页一并移除，定时切换不再选到没有广告的页
			imageViews.clear();
			// Notifying after the clear drops the count to 0, so the pager releases the stale
			// pages.
			adapter.notifyDataSetChanged();
			this.setVisibility(View.GONE);
			return;
		}
		else {
			this.setVisibility(View.VISIBLE);
		}
		
		dotViews.clear();		
		imageViews.clear();
		dotLayout.removeAllViews();
		
		// Restarts the automatic cycle from the first page of the new set.
		currentPosition=0;
		
		// 将轮播内容添加到工具条
		for (int i = 0; i < imageUrls.length; i++) {
			ImageView view = new ImageView(context);
			view.setTag(imageUrls[i]);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			// 给imageViews设置装载的图片
			imageViews.add(view);

			ImageView dotView = new ImageView(context);
			// Dots are 20 by 20 pixels with 4-pixel margins on both sides.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20,20);
			layoutParams.leftMargin = 4;
			layoutParams.rightMargin = 4;
			dotLayout.addView(dotView, layoutParams);
			dotViews.add(dotView);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	class AdvertLoadTask extends AsyncTask<String, String, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean result = fetchAdverts(params);
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onAdvertsLoaded(result);
		}

		/**
		 * Runs on the worker thread and replaces adverts and imageUrls in place. Any path that
		 * throws no exception returns true, even with an empty list, so the views are rebuilt, or
		 * hidden.
		 */
		protected Boolean fetchAdverts(String... params) {
			boolean result = false;
			
			try
			{
			   String data = AdvertApi.getAdvertsByPosition("","");
			   Gson gson = new Gson();
			   Type type = new TypeToken<List<AdvertInfo>>(){}.getType();
			   adverts = gson.fromJson(data, type);
			   
		       // Removing the cache first means an empty response leaves nothing cached.
		       SharedPrefsUtils.remove(context, "ADVERT_LIST");
			   if (adverts != null && adverts.size() > 0) {
				   SharedPrefsUtils.putString(context, "ADVERT_LIST", data);
				   
				   imageUrls = new String[adverts.size()];
				   for(int i = 0; i < adverts.size(); i++) {
					   if (adverts.get(i).getUrl().contains("http")) {
					      imageUrls[i] = adverts.get(i).getUrl();
					   }
					   else {
						  imageUrls[i] = "" + adverts.get(i).getUrl();
					   }
				   }
			   }
			   
			   result = true;
			}
			catch(Exception ex)
			{
		       ex.printStackTrace();
			}
			
			return result;
		}

		protected void onAdvertsLoaded(Boolean result)
        {
			super.onPostExecute(result);
			// False only after an exception, which keeps the current pages.
			if (result) {
				buildViews(context);
			}
        }	
    }

	// 切换轮播图片
	private class AutoScrollTask implements Runnable {

		@Override
		public void run() {
			synchronized (viewPager) {
				// 没有图片时跳过，避免异常导致定时任务终止
				if (imageViews.size() == 0) {
					return;
				}
				// With 4 pages, position 3 goes to 0.
				currentPosition = (currentPosition + 1) % imageViews.size();
				// An empty message is enough, since handleMessage reads currentPosition itself.
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	// 当Viewpager中页面的状态发生改变时调用
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Set while the pager is settling (state 2) and cleared when a drag starts (state 1). Idle
		 * therefore wraps only when a drag ends without settling, as when the user pulls against
		 * the first or last page.
		 */
		boolean settling=false;
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int pos) {
			// Titles are read from adverts at the same index as the page.
			titleView.setText(adverts.get(pos).getTitle());
			currentPosition = pos;
			// 设置原点背景，选中变为focused,未选中变为 normal
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == pos) {
					((View) dotViews.get(pos))
							.setBackgroundResource(R.drawable.dot_focused);
				} else {
					((View) dotViews.get(i))
							.setBackgroundResource(R.drawable.dot_normal);
				}
			}
		}

		/**
		 * 滚动状态改变时调用，在首尾页之间循环切换
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 0, 1 and 2 are ViewPager's idle, dragging and settling scroll states.
			switch (arg0) {
				// 空闲
				case 0:
					// Pulling past the last page jumps to the first; pulling before the first
					// jumps to the last.
					if ( viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1&& !settling) {
						viewPager.setCurrentItem(0);
					}
					else if  ( viewPager.getCurrentItem() == 0&& !settling) {
						viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1);
					}
					break;
					
				// 手指拖动中
				case 1:
					settling = false;
					break;
					
				// 自动滑动中
				case 2:
					settling = true;
					break;
				default:
					break;	
			}
		}
	}

	/**
	 * ViewPager的adapter
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is keyed by its own ImageView.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			
		     ImageView imageView=imageViews.get(position);
		     if (imageView.getTag()!=null && !"".equals(imageView.getTag()))
		        imageLoader.displayImage(imageView.getTag()+"", imageView);
 
			((ChildViewPager) container).addView(imageViews.get(position));
			
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ChildViewPager) container).removeView(imageViews.get(position));
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
	}
	
	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SlideShowView(Context context) {
		this(context, null);
	}	
	
	/**
	 * Order matters: both lists must exist before the adapter reads getCount, and the image loader
	 * is set up before loadAdverts can display images.
	 */
	public SlideShowView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		dotLayout =(LinearLayout)findViewById(R.id.dotLayout);
		titleView =(TextView) findViewById(R.id.tv_title);
		titleView.setText("");
		
		viewPager=(ChildViewPager)findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setOnTapListener(new ChildViewPager.SingleTapListener(){

			@Override
			public void onSingleTap() {
				if (adverts == null || adverts.size() == 0) {
					return;
				}
				final AdvertInfo advert = adverts.get(currentPosition);
				// Internal opens AdvertDetailActivity with the link as an extra, External views
				// the link as a URI, Dial calls the link as a number, and Text does nothing.
				switch (advert.getAdvertType()) {
					case Internal:
						context.startActivity(new Intent(context, AdvertDetailActivity.class).putExtra("link", advert.getLink()));
						break;
					case External:
						Intent intent2 = new Intent(Intent.ACTION_VIEW);
						intent2.setData(Uri.parse(advert.getLink()));
						context.startActivity(intent2);
						break;
					case Dial:
						String number = advert.getLink();
					    String regEx="[-]+";
					    Pattern p = Pattern.compile(regEx);
					    Matcher m = p.matcher(number);
					    // Strips dashes; "12-34-56" becomes "123456".
					    number=m.replaceAll("").trim();
						if (number != null && !number.trim().equals("")){
							Intent intent = new Intent(CommonUtils.callAction(context), Uri.parse("tel:"+number));
							context.startActivity(intent);
						}	
						break;
					case Text:
						break;
					default:
						break;				
				}
			}});
		
		imageViews=new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();

	    adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());		
		
		SlideShowView.initImageLoader(context);
		loadAdverts();
		startAutoScroll();
	}	

	// 视图移除（所在界面关闭）时停止轮播线程
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the periodic advance task.
		scheduler.shutdown();
	}

	// 初始化Universal Image loader
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
}
