/*
 * Shows a list of pictures, one ImageUrlInfo per row, loading each path with the shared
 * ImageLoader. Row views are reused through a HousePicViewHolder kept in the view tag. The
 * layout's name and size labels are hidden on every bind, so a row shows only its picture.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 楼盘图片列表
 * 
 */
public class HousePicAdapter extends BaseAdapter {

	Context context;
	List<ImageUrlInfo> items;

	public HousePicAdapter(Context context, List<ImageUrlInfo> items) {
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		HousePicViewHolder holder = null;
		// First use of a row: inflate without attaching and cache the name, size and picture views
		// in the tag holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_house_pic_item,
					parent, false);
			holder = new HousePicViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.squareView = (TextView) convertView
					.findViewById(R.id.tvSquare);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.ivPicture);
			convertView.setTag(holder);
		} else {
			holder = (HousePicViewHolder) convertView.getTag();
		}

		ImageUrlInfo picInfo = items.get(position);
		// Hidden on every bind rather than once, so no recycled row can show these labels whatever
		// the layout sets.
		holder.nameView.setVisibility(View.GONE);
		holder.squareView.setVisibility(View.GONE);
		String path = picInfo.getPath();
		// A path containing "http" anywhere is used as is; any other path is treated as relative
		// and prefixed with the fixed site root, e.g. "/a.jpg" becomes the root followed by
		// "/a.jpg".
		if (!path.contains("http"))
			path = "http://www.jy510.com" + path;
		// The image is requested on every bind, so a recycled view is pointed at the current
		// item's path.
		ImageLoader.getInstance().displayImage(path, holder.picView);

		return convertView;
	}

	final class HousePicViewHolder {
		TextView nameView;
		TextView squareView;

		ImageView picView;
	}
}
