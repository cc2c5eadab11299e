/*
 * Feeds a list of NewsInfo items to a ListView and picks one of two row layouts for each item.
 * getItemViewType chooses the layout from the item's type. getViewTypeCount tells the list there
 * are two kinds, so a recycled row is only reused for a row of the same kind. getView inflates or
 * recycles a row, keeps its child views in one of the two holder classes through setTag, and then
 * fills in the title, relative time, hit count and images. All images load through the shared
 * ImageLoader instance.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.NewsInfo;
import com.jy510.house.R;
import com.jy510.util.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资讯列表适配器
 * 
 */
public class NewsListAdapter extends BaseAdapter {

	Context context;

	List<NewsInfo> newsList;

	/**
	 * Created once from the constructor's context and reused for every row that gets inflated.
	 */
	LayoutInflater inflater;

	public NewsListAdapter(Context context, List<NewsInfo> newsList) {
		this.context = context;
		this.newsList = newsList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns (0 and 1). Otherwise
		// the list could hand getView a recycled row with the other layout, and the holder cast
		// would fail.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		NewsInfo news = newsList.get(position);
		if (news.getType() != null && news.getType().equals("2")) // 多图
			return 1;
		return 0; // 单图
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		NewsTwoViewHolder holder2 = null;
		// A null convertView means no row is free for reuse, so inflate the layout that matches
		// this position's type and store its child views in a holder as the view's tag.
		if (convertView == null) {
			if (getItemViewType(position) == 0) { // 单图
				holder = new NewsViewHolder();
				convertView = inflater.inflate(R.layout.listview_news_item,
						parent, false);
				holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.hitsView = (TextView) convertView.findViewById(R.id.tvHits);
				holder.timeView = (TextView) convertView.findViewById(R.id.tvInputTime);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			} else {
				holder2 = new NewsTwoViewHolder();
				convertView = inflater.inflate(R.layout.listview_news_two_item,
						parent, false);
				holder2.titleView = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder2.hitsView = (TextView) convertView
						.findViewById(R.id.tvHits);
				holder2.timeView = (TextView) convertView
						.findViewById(R.id.tvInputTime);
				holder2.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder2.imageView2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
				holder2.imageView3 = (ImageView) convertView
						.findViewById(R.id.imageView3);
				convertView.setTag(holder2);
			}
		} else {
			// Because of getViewTypeCount and getItemViewType, a recycled row always has the same
			// type as this position, so its tag can be cast to that type's holder.
			if (getItemViewType(position) == 0) {
				holder = (NewsViewHolder) convertView.getTag();
			} else {
				holder2 = (NewsTwoViewHolder) convertView.getTag();
			}
		}

		NewsInfo news = newsList.get(position);
		if (getItemViewType(position) == 0) {
			holder.titleView.setText(news.getTitle());
			holder.timeView.setText(DateFormatUtils.formatRelativeTime(news
					.getInputtime()));
			// A hit count of 0 clears the text so a recycled row does not keep its old count. For
			// example, 35 hits shows "35人气".
			if(news.getHits() != 0)			
				holder.hitsView.setText(news.getHits() + "人气");
			else
				holder.hitsView.setText("");
			ImageLoader.getInstance().displayImage(news.getImgurl(),
					holder.imageView);
		} else {
			holder2.titleView.setText(news.getTitle());
			holder2.timeView.setText(DateFormatUtils.formatRelativeTime(news
					.getInputtime()));
			if(news.getHits() != 0)			
				holder2.hitsView.setText(news.getHits() + "人气");
			else
				holder2.hitsView.setText("");
			
			// All three image views are hidden first, so a recycled row shows no leftover images
			// when this item has fewer pictures.
			holder2.imageView1.setVisibility(View.INVISIBLE);
			holder2.imageView2.setVisibility(View.INVISIBLE);
			holder2.imageView3.setVisibility(View.INVISIBLE);
			if (news.getPiclist() != null && !news.getPiclist().equals("")) {
				// piclist holds image URLs separated by "|". For example, "a|b" splits into two
				// entries, so imageView1 and imageView2 are shown and imageView3 stays hidden.
				// Entries past the third are ignored.
				String imageUrls[] = news.getPiclist().split("\\|");
				if (imageUrls.length > 2) {
					holder2.imageView3.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(imageUrls[2],
							holder2.imageView3);
				}
				if (imageUrls.length > 1) {
					holder2.imageView2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(imageUrls[1],
							holder2.imageView2);
				}
				if (imageUrls.length > 0) {
					holder2.imageView1.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(imageUrls[0],
							holder2.imageView1);
				}

			}
		}
		return convertView;
	}

	/**
	 * 单图资讯
	 * 
	 */
	final class NewsViewHolder {
		TextView titleView;
		TextView hitsView;
		TextView timeView;
		ImageView imageView;
	}

	/**
	 * 多图资讯
	 * 
	 */
	final class NewsTwoViewHolder {
		TextView titleView;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		TextView hitsView;
		TextView timeView;
	}
}
