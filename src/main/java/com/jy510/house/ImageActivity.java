/*
 * Full-screen pager over a house's images, whose list is read as JSON from shared preferences
 * rather than passed in the Intent. The Intent carries only the starting position. onCreate parses
 * the list, shows the caption and area for that image, and lets ImagePagerAdapter load each page's
 * bitmap from a local cache folder. onPageSelected keeps the page counter, caption and area in
 * step as pages change.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jy510.entity.ImageUrlInfo;
import com.jy510.util.AppConstants;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.OnlyImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    private TextView pageText;
    private TextView noteText;
    private TextView areaText;
    private List<ImageUrlInfo> houseImages; 
        
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image);
        try {
        	// Any parsing failure falls back to an empty list.
        	String url = SharedPrefsUtils.getString2(this, "NEW_HOUSE_IMAGE", "");
        	Gson gson = new Gson();
        	houseImages = gson.fromJson(url, new ImageUrlTypeToken(this).getType());
        } catch(Exception e) {
        	houseImages = new ArrayList<ImageUrlInfo>();
        }

        int position = getIntent().getIntExtra("image_position", 0);
    	pageText = (TextView)findViewById(R.id.page_text);
    	noteText = (TextView)findViewById(R.id.tv_hxsm);
    	areaText = (TextView)findViewById(R.id.tv_mj);
    	// The area line is only filled when the trimmed area isn't "0", so a starting image
    	// without an area shows no area text.
    	if(!"0".equals(CommonUtils.trimTrailingZeros(houseImages.get(position).getDymj()))){
    		areaText.setText("面积：" + CommonUtils.trimTrailingZeros(houseImages.get(position).getDymj())+"㎡");
    	}
    	noteText.setText(houseImages.get(position).getTitle());
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false);
        // The counter is 1-based: position 2 of 10 images reads "3/10".
        pageText.setText((position + 1) + "/" + houseImages.size());
        
    }
    class ImagePagerAdapter extends PagerAdapter {

    	@Override
    	public Object instantiateItem(ViewGroup container, int position) {
    		// Each image is read from the cache file named after its URL's last segment; when
    		// decoding returns null, such as when that file isn't there, the loading placeholder
    		// is shown instead.
    		Bitmap bmp = BitmapFactory.decodeFile(buildCachePath(houseImages.get(position).getPath()));
        	if(bmp == null){
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.loading_image);
        	}
    		View view = LayoutInflater.from(ImageActivity.this).inflate(R.layout.image_layout, null);
    		OnlyImageView imageView = (OnlyImageView)view.findViewById(R.id.image_view);
    		imageView.setBitmap(bmp);
    		container.addView(view);
    		return view;
    	}

    	@Override
    	public int getCount() {
    		return houseImages.size();
    	}

    	@Override
    	public boolean isViewFromObject(View view, Object object) {
    		// Each page's key object is its own inflated view, which destroyItem removes from the
    		// container.
    		return view == object;
    	}

    	@Override
    	public void destroyItem(ViewGroup container, int position, Object object) {
    		container.removeView((View) object);
    	}

    }
    /**
     * Maps a URL to tempDir + "PhotoWallFalls/" + its file name, creating the folder first if it
     * doesn't exist. Example: "img/p/12.jpg" becomes tempDir + "PhotoWallFalls/12.jpg".
     */
    private String buildCachePath(String urlPath){
    	String name = urlPath.substring(urlPath.lastIndexOf("/") + 1);
    	String path = AppConstants.tempDir + "PhotoWallFalls/";
        File dir = new File(path);
        if (!dir.exists()) {
      	  dir.mkdirs();
        }
        return path+name;
    }

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	} 

	@Override
	public void onPageSelected(int position) {
        // Here the area line is written for every page shown, whatever its value.
        pageText.setText((position + 1) + "/" + houseImages.size());
    	noteText.setText(houseImages.get(position).getTitle());
    	areaText.setText("面积：" + CommonUtils.trimTrailingZeros(houseImages.get(position).getDymj())+"㎡");
		
	}
}
