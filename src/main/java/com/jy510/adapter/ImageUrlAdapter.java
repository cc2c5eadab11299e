/*
 * Binds ImageUrlInfo records to rows of listview_house_pic_item, each showing a title, an area
 * line and a picture loaded through the Universal Image Loader singleton. A recycled row is reused
 * through a holder stored in its view tag.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.ImageUrlInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter{
	Context context;
	List<ImageUrlInfo> items;

	public ImageUrlAdapter(Context context,List<ImageUrlInfo> items){
		this.context = context;
		this.items = items;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImageUrlHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_house_pic_item, parent, false);
			holder = new ImageUrlHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvName);
			holder.squareView = (TextView) convertView.findViewById(R.id.tvSquare);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.ivPicture);
			convertView.setTag(holder);
		}else{
			holder = (ImageUrlHolder) convertView.getTag();
		}
		
		ImageUrlInfo i = items.get(position);
		holder.titleView.setText(i.getTitle());
		// The area goes through CommonUtils.trimTrailingZeros before the square-metre unit is
		// appended.
		holder.squareView.setText("面积：" + CommonUtils.trimTrailingZeros(i.getDymj()) +"㎡");
		String path = i.getPath();
		// A path without "http" is treated as site-relative and gets the fixed host prefix, while
		// a full URL passes through unchanged.
		if(!path.contains("http")){
			path = "http://www.house-portal.example" + path;
		}
		// The load is bound to this row's ImageView, so a recycled row is given the picture for
		// its new position.
		ImageLoader.getInstance().displayImage(path, holder.pictureView);
		return convertView;
	}
	
	final class ImageUrlHolder{
		TextView titleView;
		TextView squareView;
		ImageView pictureView;
	}

}
