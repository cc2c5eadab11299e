/*
 * Shows a one-line news ticker that rotates through headline titles. The constructor restores the
 * last saved list from shared preferences, so titles appear at once. It then starts a Handler loop
 * that moves to the next title every five seconds. Last, it runs NewsLoadTask, whose result
 * replaces the list and is saved under the same key. newsList and currentIndex are shared by the
 * rotation runnable and the task's UI-thread callback. Both reset the index whenever the list is
 * replaced. Detaching the view removes the pending rotation callbacks.
 */
package com.jy510.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewsInfo;
import com.jy510.house.R;
import com.jy510.service.NewsApi;
import com.jy510.util.SharedPrefsUtils;

import java.util.ArrayList;

public class QuickNewsView extends FrameLayout {
	
    /**
     * Its child TextViews come from the factory set in initView, and each setText call swaps in
     * the other child.
     */
    TextSwitcher newsSwitcher;
    ArrayList<NewsInfo> newsList=new ArrayList<NewsInfo>();
    /**
     * Position in newsList of the title on screen; set back to 0 whenever the list is replaced, so
     * it stays in range.
     */
    int currentIndex = 0;
	final Handler handler = new Handler();    
	Context context;

    /**
     * The factory must be set before the first setText, because a TextSwitcher takes its children
     * from it.
     */
    private void initView(final Context context) {
    	LayoutInflater.from(context).inflate(R.layout.layout_quick_news, this, true);

        newsSwitcher = (TextSwitcher)findViewById(R.id.textSwitcher_title); 
        newsSwitcher.setFactory(new ViewFactory() {
			public View makeView() {
                TextView cv = new TextView(context);
                cv.setTextColor(context.getResources().getColor(R.color.black));
                cv.setTextSize(16);
                cv.setSingleLine(true);
                // With single line and MARQUEE ellipsize, long titles scroll; a repeat limit of -1
                // repeats forever, and setSelected(true) runs the marquee without focus.
                cv.setEllipsize(TruncateAt.MARQUEE);
                cv.setMarqueeRepeatLimit(-1);
                cv.setFocusable(true);
                cv.setFocusableInTouchMode(true);                  
                cv.setSelected(true); 
                return cv;				
			}
        });  
		try{
		   // Reads the JSON that showNews saved under this key.
		   String listString = SharedPrefsUtils.getString2(context, "INDEXQUICKNEWS_LIST", "");
		   if (listString != "") {
			   // The TypeToken keeps the generic element type, so Gson builds NewsInfo objects and
			   // not maps.
			   ArrayList<NewsInfo> list = new Gson().fromJson(listString, new TypeToken<ArrayList<NewsInfo>>() { }.getType());
			   if (list != null && list.size() > 0) {
				   newsList.clear();
				   newsList.addAll(list);
           	       currentIndex = 0;
			       newsSwitcher.setText(newsList.get(currentIndex).getTitle());
			   }
		   }
	    }
	    catch (Exception ex) {
		  ex.printStackTrace();
	    }
		
        // The first switch comes five seconds after construction; after that run reposts itself.
        handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (newsList.size()>0)
				{
					currentIndex++;
					// Wraps around; with 3 titles the index goes 1, 2, 0, 1.
					currentIndex%=newsList.size();
					newsSwitcher.setText(newsList.get(currentIndex).getTitle());
				}
					
				// It reposts even when the list is empty, so rotation begins once data arrives.
				handler.postDelayed(this,5*1000);
				
			}
		}, 5*1000);
        
        new NewsLoadTask().execute();
    }  

	public QuickNewsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(this.context);
	}
	
	public QuickNewsView(Context context) {
		this(context, null);
	}

	public QuickNewsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	// 视图移除（所在界面关闭）时停止标题轮换
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A null token removes every callback and message, which ends the self-reposting rotation.
		handler.removeCallbacksAndMessages(null);
	}

    class NewsLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = fetchNews(params);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			showNews(result);
		}

		/**
		 * Runs on the background thread; showNews treats the literal result "Error" as failure.
		 */
		protected String fetchNews(String... params) {
			
			return NewsApi.getIndexNews();
		}

		protected void showNews(String result)
        {
			super.onPostExecute(result);
			if (!result.equals("Error")) {
				try{
				   // The response is saved before it is parsed, so the next constructor call
				   // starts from this copy.
				   SharedPrefsUtils.remove(context, "INDEXQUICKNEWS_LIST");
				   SharedPrefsUtils.putString(context, "INDEXQUICKNEWS_LIST", result);
				   
				   ArrayList<NewsInfo> list = new Gson().fromJson(result, new TypeToken<ArrayList<NewsInfo>>() { }.getType());
				   // A null or empty list leaves the titles already shown in place.
				   if (list != null && list.size() > 0) {
					   newsList.clear();
					   newsList.addAll(list);
	            	   currentIndex = 0;
				       newsSwitcher.setText(newsList.get(currentIndex).getTitle());
				   }
		    	}
		    	catch (Exception ex) {
				  ex.printStackTrace();
		    	}
		    }	
        }	
    }      
}
