/*
 * Feeds one menu's choices to a grid, drawing each as a text cell and giving the single cell at
 * selectedPosition its own background and text color. The row adapters and grid click listeners
 * set that index and then call notifyDataSetChanged to redraw.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.MoreItemInfo;
import com.jy510.house.R;

import java.util.ArrayList;

public class SubItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MoreItemInfo> items;
    /**
     * Index of the highlighted cell; starts at 0, and a value outside the list highlights no cell.
     */
    private int selectedPosition;

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the grid to show it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public SubItemAdapter(Context context, ArrayList<MoreItemInfo> items) {
        this.context = context;
        this.items = items;
        this.selectedPosition = 0;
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_popmenu_item,null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getName());

        // 根据是否选择此项来更新颜色
        if(this.selectedPosition == position){
            holder.titleView.setBackgroundResource(R.drawable.popmenu_grid_item_selected);
            holder.titleView.setTextColor(Color.parseColor("#ff4EC1B6"));
        }else{
            holder.titleView.setBackgroundResource(R.drawable.popmenu_grid_item_normal);
            holder.titleView.setTextColor(Color.parseColor("#ff888888"));
        }
        return convertView;
    }

    class ViewHolder{
        TextView titleView;
    }
}
