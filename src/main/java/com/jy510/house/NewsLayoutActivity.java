/*
 * Hosts the news section as a scrolling strip of thirteen tabs over a ViewPager. Each page is the
 * decor view of a NewsActivity embedded through a LocalActivityManager. onCreate runs initTabs,
 * initTabButtons, initPageListener and initPages in that order. initTabs fills the tabs list, and
 * initTabButtons builds one RadioButton per tab and also looks up viewPager, which the two later
 * steps need. initPages starts one NewsActivity per tab under ids "View0", "View1" and so on, and
 * loads only the first. A search returned from SearchActivity sets the keywords on the visible
 * page and reloads it.
 */
package com.jy510.house;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jy510.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsLayoutActivity extends BaseActivity
{
    private LinearLayout tabContainer;
    HorizontalScrollView tabScrollView;
    ImageView indicatorImage;
    float indicatorOffset;

    TextView searchText;
    ViewPager viewPager;
    LinearLayout clearSearchButton;

    LocalActivityManager activityManager = null;
    private RadioGroup tabGroup;
    /**
     * Radio button ids are tabIdBase plus the tab index, so tab 3 gets 1003. onPageSelected relies
     * on this to find the button for a page.
     */
    int tabIdBase = 1000;

    /**
     * Each entry holds an int "id" and a "title". List order is tab order, and the list index is
     * what initPages sends to NewsActivity as "id".
     */
    private List<Map<String, Object>> tabs = new ArrayList<Map<String, Object>>();
    private ArrayList<View> pageViews;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_layout);

        searchText = (TextView) findViewById(R.id.tvSearch);
        activityManager = new LocalActivityManager(this, true);
        // dispatchCreate follows construction so the manager has the saved state before initPages
        // starts any embedded activity.
        activityManager.dispatchCreate(savedInstanceState);
        clearSearchButton = (LinearLayout) findViewById(R.id.btnDelete);
        clearSearchButton.setOnClickListener(new NewsSearchClickListener(this));
        initTabs();
        initTabButtons();
        initPageListener();
        initPages();
        viewPager.setCurrentItem(0);
    }

    private void initTabs()
    {
        Map<String, Object> item;

        // 小标题
        item = new HashMap<String, Object>();
        item.put("id", 0);
        item.put("title", "全部");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 1);
        item.put("title", "城建规划");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 2);
        item.put("title", "房地拍卖");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 3);
        item.put("title", "市场行情");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 4);
        item.put("title", "房政动态");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 5);
        item.put("title", "楼盘资讯");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 6);
        item.put("title", "综合视野");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 7);
        item.put("title", "优惠行情");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 8);
        item.put("title", "精彩活动");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 9);
        item.put("title", "人物专访");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 10);
        item.put("title", "楼盘动态");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 11);
        item.put("title", "小编探盘");
        tabs.add(item);

        item = new HashMap<String, Object>();
        item.put("id", 12);
        item.put("title", "独家盘点");
        tabs.add(item);
    }

    public void onClick(View v)
    {
        // Clicks are ignored whenever CommonUtils.isFastClick returns true.
        if (!CommonUtils.isFastClick())
        {
            switch (v.getId())
            {
            case R.id.lay_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // Opens the search screen with typeid "8" under request code 1. The chosen
                // keywords come back through onActivityResult.
                intent.putExtra("typeid", "8");
                startActivityForResult(intent, 1);
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 1 with RESULT_OK is handled. A cancelled search leaves the current keywords
        // and list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            String keywords = data.getStringExtra("keywords");
            searchText.setText(keywords);
            clearSearchButton.setVisibility(View.VISIBLE);

            // The page activity is found by the same "View"+index id used in initPages. Only the
            // visible tab is reloaded; other tabs are not updated.
            NewsActivity   activity = (NewsActivity)activityManager.getActivity("View" + viewPager.getCurrentItem());
            // The keywords are read back from the text view and trimmed, then loadNews fetches the
            // first page with them.
            activity.setKeywords(searchText.getText().toString().trim());
            activity.loadNews();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTabButtons()
    {
        tabContainer = (LinearLayout) findViewById(R.id.lay);
        indicatorImage = (ImageView) findViewById(R.id.img1);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        viewPager = (ViewPager) findViewById(R.id.pager);

        tabGroup = new RadioGroup(this);
        tabGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        // The RadioGroup is built in code and added into the scrollable container, so all thirteen
        // buttons sit in one horizontal row.
        tabContainer.addView(tabGroup);

        for (int i = 0; i < tabs.size(); i++)
        {
            Map<String, Object> item = tabs.get(i);
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundResource(R.drawable.radiobtn_selector);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT, 17));
            rb.setTextColor(this.getBaseContext().getResources()
                    .getColorStateList(R.drawable.radio_color_news_title));
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(20, 20, 20, 20);
            // The id follows the tabIdBase + index rule that onPageSelected uses to find this
            // button.
            rb.setId(tabIdBase + i);
            rb.setText(item.get("title") + "");
            // The tab's map is attached as the button's tag, carrying its id and title with the
            // view.
            rb.setTag(item);
            if (i == 0)
            {
                rb.setChecked(true);
                // The indicator width is the measured width of the first title plus left and right
                // padding, with a height of 4. A title measuring 60 px gives an indicator 100 px
                // wide.
                int width = (int) rb.getPaint().measureText(item.get("title") + "");
                indicatorImage.setLayoutParams(new LinearLayout.LayoutParams(width
                        + rb.getPaddingLeft() + rb.getPaddingRight(), 4));
            }
            tabGroup.addView(rb);
        }

        // The listener is attached after every button is added and the first is checked, so that
        // initial check does not trigger it.
        tabGroup.setOnCheckedChangeListener(new NewsTabCheckedListener(this));
    }

    private View startPageActivity(String id, Intent intent)
    {
        // Starting through the manager creates the embedded activity and returns its window's
        // decor view, which becomes a pager page.
        return activityManager.startActivity(id, intent).getDecorView();
    }

    private void initPages()
    {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < tabs.size(); i++)
        {
            Intent intent =  new Intent(this, NewsActivity.class);
            // The page index is passed as "id", and NewsActivity maps it to a category.
            intent.putExtra("id", i);
            pageViews.add(startPageActivity("View" + i, intent));
        }
        // The adapter is set only after every page view exists, since getCount reads
        // pageViews.size().
        viewPager.setAdapter(new TabPagerAdapter());
        
        // Only the first page is loaded here, using whatever text the search field currently
        // holds.
        NewsActivity   activity = (NewsActivity)activityManager.getActivity("View0");
        activity.setKeywords(searchText.getText().toString().trim());
        activity.loadNews();
    }

    private void initPageListener()
    {
        // Must run after initTabButtons, which is where viewPager is assigned.
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
    }

    private class TabPagerAdapter extends PagerAdapter
    {
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0)
        {

        }

        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager) container).addView(pageViews.get(position));
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {

        }

        @Override
        public Parcelable saveState()
        {
            // Returning null means the pager saves no adapter state, and restoreState has nothing
            // to restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0)
        {

        }
    }

    private class TabPageChangeListener implements
            ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int arg0)
        {
            ((RadioButton) findViewById(tabIdBase + arg0)).performClick();
        }
    }

}
