/*
 * Lists gardens with a letter header over the first row of each letter group. It implements
 * SectionIndexer by using the uppercased first character of getXqzm as the section number. getView
 * asks getPositionForSection for the first row of the current row's section and shows the header
 * only on that row. Entries with id "0" show a fixed hint in place of schools.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jy510.entity.GardenInfo;
import com.jy510.house.R;

import java.util.List;

public class GardenAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;

	private List<GardenInfo> gardens = null;

	public GardenAdapter(Context context, List<GardenInfo> gardens) {
		super();
		this.context = context;
		this.gardens = gardens;
		
	}
	
	/**
	 * Swaps in the new list reference and redraws the list.
	 */
	public void setGardens(List<GardenInfo> gardens) {
		this.gardens = gardens;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return gardens.size();
	}

	@Override
	public Object getItem(int position) {
		return gardens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GardenViewHolder holder;
		GardenInfo mContent = gardens.get(position);
		if (convertView == null) {
			holder = new GardenViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.school = (TextView) convertView.findViewById(R.id.tvShcool);
			convertView.setTag(holder);
		} else {
			holder = (GardenViewHolder) convertView.getTag();
		}

		int section = getSectionForPosition(position);

		// 每组的第一项显示字母标题
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(mContent.getXqzm());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		
		if("0".equals(gardens.get(position).getXqid())){
			if ("江阴市区".equals(gardens.get(position).getXqjc())) {
				holder.school.setText("找不到所在小区，市区的房源请选择江阴市区");
			} else if ("江阴乡镇".equals(gardens.get(position).getXqjc())) {
				holder.school.setText("找不到所在小区，乡镇的房源请选择江阴乡镇");
			}
		}else{
			// Missing or empty school values fall back to 其他.
			String str_xiaoxue = "其他";
			String str_zhongxue = "其他";
			if (gardens.get(position).getXq() != null && gardens.get(position).getXq().length() > 0) {
				str_xiaoxue = gardens.get(position).getXq();
			}
			if (gardens.get(position).getXqz() != null && gardens.get(position).getXqz().length() > 0) {
				str_zhongxue = gardens.get(position).getXqz();
			}
			holder.school.setText(str_xiaoxue + " ， " + str_zhongxue);
		}

		holder.title.setText(gardens.get(position).getXqjc());

		return convertView;
	}
	static final  class GardenViewHolder {
		TextView catalog;
		TextView title;
		TextView school;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns a char code, not a small index; for example, "b" gives 66. An empty getXqzm
		// makes charAt(0) throw.
		return gardens.get(position).getXqzm().toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans linearly from the top and returns the first match, or -1 when no entry starts with
		// that character.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = gardens.get(i).getXqzm();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	
	
}
