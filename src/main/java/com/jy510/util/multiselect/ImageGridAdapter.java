/*
 * Grid adapter over the ImageItem list of one bucket that toggles ImageItem.selected on click. It
 * keeps its own count of selected items and refuses a new selection once that count plus
 * MultiSelectState.selectedPaths reaches MAX_COUNT, sending empty message 0 to the given Handler
 * instead. Each accepted toggle redraws the check icon and reports the new count to an optional
 * SelectionListener.
 */
package com.jy510.util.multiselect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jy510.house.R;
import com.jy510.util.ImageCache;

import java.util.List;

/**
 * 一个相册文件夹中的图片网格，点击图片切换选中状态。
 * 已有图片数（MultiSelectState.selectedPaths）加上本页选中数达到MultiSelectState.MAX_COUNT时不再选中，
 * 而是给handler发送消息0。
 */
public class ImageGridAdapter extends BaseAdapter {

	/** 选中数量变化的回调 */
	public interface SelectionListener {
		void onSelectionChanged(int selectedCount);
	}

	/** 缩略图宽度，单位像素 */
	private static final int THUMBNAIL_WIDTH = 100;

	private final Activity activity;
	private final List<ImageItem> items;
	private final Handler handler;
	private SelectionListener selectionListener;

	/** 本页已选中的图片数 */
	private int selectedCount = 0;

	public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.handler = handler;
		// Items passed in already selected count toward the limit from the start.
		for (ImageItem item : items) {
			if (item.selected) {
				selectedCount++;
			}
		}
	}

	public void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedView = (ImageView) convertView.findViewById(R.id.isselected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageItem item = items.get(position);
		Bitmap bitmap = loadThumbnail(item.imagePath);
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);
		} else {
			holder.imageView.setImageResource(R.drawable.no_image);
		}
		showSelected(holder, item);
		// A new listener is set on every bind because a recycled view shows a different item; the
		// holder it gets lets the click redraw this row's icon.
		holder.imageView.setOnClickListener(new ToggleClickListener(holder, item));
		return convertView;
	}

	private void showSelected(ViewHolder holder, ImageItem item) {
		holder.selectedView.setImageResource(item.selected ? R.drawable.icon_data_select
				: R.drawable.icon_data_unselect);
	}

	/**
	 * Same cache-then-decode path and width as the bucket list, so a thumbnail decoded there is
	 * reused here under the same path key.
	 */
	private Bitmap loadThumbnail(String path) {
		ImageCache cache = ImageCache.getInstance();
		Bitmap bitmap = cache.getBitmap(path);
		if (bitmap == null) {
			bitmap = ImageCache.decodeSampledBitmap(path, THUMBNAIL_WIDTH);
			if (bitmap != null) {
				cache.addBitmap(path, bitmap);
			}
		}
		return bitmap;
	}

	final class ViewHolder {
		ImageView imageView;
		ImageView selectedView;
	}

	class ToggleClickListener implements View.OnClickListener {
		private final ViewHolder holder;
		private final ImageItem item;

		ToggleClickListener(ViewHolder holder, ImageItem item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Only selecting is limited; deselecting always goes through. Example: with 7 entries
			// in selectedPaths and 3 selected here, 7 + 3 = 10 reaches MAX_COUNT, so tapping an
			// unselected image sends message 0 and nothing changes.
			if (!item.selected
					&& MultiSelectState.selectedPaths.size() + selectedCount >= MultiSelectState.MAX_COUNT) {
				// 已达上限
				handler.sendEmptyMessage(0);
				return;
			}
			item.selected = !item.selected;
			selectedCount += item.selected ? 1 : -1;
			showSelected(holder, item);
			// The listener is optional; the count is kept either way.
			if (selectionListener != null) {
				selectionListener.onSelectionChanged(selectedCount);
			}
		}
	}
}
