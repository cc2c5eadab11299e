/*
 * Shows a sectioned list of ToolKnowledgeRightInfo entries, where each entry's getType() picks one
 * of three row kinds. Type 0 is a header with a category title, type 1 is an item whose tap opens
 * the detail screen, and type 2 is a footer button that opens the full category list. The view
 * type drives both inflation and holder lookup, so a recycled view always comes with the holder
 * class of its own type. Click listeners are rebound on every getView so they carry the current
 * entry.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.house.R;

import java.util.ArrayList;

/**
 * 问答知识适配器
 * 
 */
public class ToolKnowledgeAdapter extends BaseAdapter {

	Context context;
	private ArrayList<ToolKnowledgeRightInfo> items;

	public ToolKnowledgeAdapter(Context context,
			ArrayList<ToolKnowledgeRightInfo> knowledgeItems) {
		this.context = context;
		this.items = knowledgeItems;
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
	public int getViewTypeCount() {
		// Must cover every value getType() returns; ListView expects types 0 to 2 here and keeps
		// one recycle pool per type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KnowledgeHeaderHolder headerHolder = null;
		KnowledgeItemHolder itemHolder = null;
		KnowledgeFooterHolder footerHolder = null;

		// 类型：0 标题，1 条目，2 更多
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				headerHolder = new KnowledgeHeaderHolder();
				// Inflated with no parent, so the layout root's XML layout parameters are not
				// applied.
				convertView = View.inflate(context,
						R.layout.listview_knowledge_item_header, null);
				headerHolder.titCategoryView = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(headerHolder);
				break;
			case 1:
				itemHolder = new KnowledgeItemHolder();
				convertView = View.inflate(context,
						R.layout.listview_knowledge_item, null);
				itemHolder.titTitleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				itemHolder.btnDetailLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_item);
				convertView.setTag(itemHolder);
				break;
			case 2:
				footerHolder = new KnowledgeFooterHolder();
				convertView = View.inflate(context,
						R.layout.listview_knowledge_item_footer, null);
				footerHolder.btnMoreView = (Button) convertView
						.findViewById(R.id.btn_more);
				convertView.setTag(footerHolder);
				break;
			}
		} else {
			// Each cast matches because ListView only passes back a view previously built for the
			// same view type.
			switch (getItemViewType(position)) {
			case 0:
				headerHolder = (KnowledgeHeaderHolder) convertView.getTag();
				break;
			case 1:
				itemHolder = (KnowledgeItemHolder) convertView.getTag();
				break;
			case 2:
				footerHolder = (KnowledgeFooterHolder) convertView.getTag();
				break;
			}
		}

		final ToolKnowledgeRightInfo info = items.get(position);
		// The header only sets its title. Items and footers also attach new listeners that capture
		// info, replacing the listeners left from the recycled view's earlier entry.
		switch (getItemViewType(position)) {
		case 0:
			headerHolder.titCategoryView.setText(info.getTitle());
			break;
		case 1:
			itemHolder.titTitleView.setText(info.getTitle());
			itemHolder.btnDetailLayout
					.setOnClickListener(new ToolKnowledgeDetailClickListener(
							this, info));
			break;
		case 2:
			footerHolder.btnMoreView
					.setOnClickListener(new ToolKnowledgeListClickListener(
							this, info));
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Static holders, one per view type, each storing only the views that type binds.
	 */
	static class KnowledgeHeaderHolder {
		TextView titCategoryView;
	}

	static class KnowledgeItemHolder {
		TextView titTitleView;
		LinearLayout btnDetailLayout;
	}

	static class KnowledgeFooterHolder {
		Button btnMoreView;
	}
}
