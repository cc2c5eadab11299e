/*
 * Binds NewHouseStagesInfo records to rows of listview_newhouse_stages_item, each showing wyxt, a
 * sale-stage label, zddj and an area range. The name colour switches to a fixed highlight when the
 * record has no other data. The inflated default colours, saved in the holder, are restored
 * otherwise. Areas are trimmed to their integer part by formatArea.
 */
package com.jy510.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.entity.NewHouseStagesInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;

import java.util.List;

public class NewHouseStagesAdapter extends BaseAdapter{
	Context context;
	List<NewHouseStagesInfo> items;
	
	public NewHouseStagesAdapter(Context context,List<NewHouseStagesInfo> items){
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
		final NewHouseStagesHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_newhouse_stages_item, parent, false);
			holder = new NewHouseStagesHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_wyxt);
			// The inflated default colours are captured once per row so they can be put back after
			// the highlight colour has been applied.
			holder.nameColors = holder.nameView.getTextColors();
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_xszt);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_zddj);
			holder.areaView = (TextView) convertView.findViewById(R.id.tv_mj);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.lay_bg);
			convertView.setTag(holder);
		}else{
			holder = (NewHouseStagesHolder) convertView.getTag();
		}

		NewHouseStagesInfo n = items.get(position);
		holder.nameView.setText(n.getWyxt());

		// A row with no xszt, zddj, minmj or maxmj draws its name in 0xFF19ACCA. Otherwise the
		// saved colours are restored, which is needed because a recycled row may still carry that
		// highlight.
		if(CommonUtils.isEmpty(n.getXszt()) && CommonUtils.isEmpty(n.getZddj()) && CommonUtils.isEmpty(n.getMinmj()) && CommonUtils.isEmpty(n.getMaxmj()))
			holder.nameView.setTextColor(0xFF19ACCA);
		else
			holder.nameView.setTextColor(holder.nameColors);

		// The label is cleared before parsing, so a null, non-numeric or unknown xszt leaves no
		// stale label from a recycled row.
		holder.statusView.setText("");
		try{
			// Uses the same status codes as the layout list. Values 1 to 6 set a label, and
			// anything else leaves the view empty.
			switch(Integer.parseInt(n.getXszt())) {
				case 1:
					holder.statusView.setText("设计阶段");
					break;
				case 2:
					holder.statusView.setText("预约登记");
					break;
				case 3:
					holder.statusView.setText("认筹开始");
					break;
				case 4:
					holder.statusView.setText("出售");
					break;
				case 5:
					holder.statusView.setText("尾房");
					break;
				case 6:
					holder.statusView.setText("售罄");
					break;
			}
		}catch (Exception ignored) {}


		holder.priceView.setText(n.getZddj());

		// The separator appears only when both bounds are non-empty. For example, a minmj of
		// "80.5" and a maxmj of "120.00" give "80 - 120", while an empty maxmj gives just "80".
		String split = "";
		if(n.getMinmj() != null && !"".equals(n.getMinmj()) && n.getMaxmj() != null && !"".equals(n.getMaxmj()))
			split = " - ";

		holder.areaView.setText(formatArea(n.getMinmj()) + split + formatArea(n.getMaxmj()));

		return convertView;
	}

	/**
	 * Cuts everything from the last '.' onward, so "89.50" becomes "89" and "1.2.3" becomes "1.2".
	 * A string without a dot comes back unchanged, and an exception in the check returns the input
	 * as given.
	 */
	public String formatArea(String area) {
		try {
			if (area.contains("."))
				area = area.substring(0, area.lastIndexOf("."));
		}catch (Exception ignored){
		}
		return area;
	}

	final class NewHouseStagesHolder{
		TextView nameView;
		ColorStateList nameColors;
		TextView statusView;
		TextView priceView;
		TextView areaView;
		LinearLayout layout;
	}
}
