/*
 * Binds a list of CommunityInfo records to list rows. Each row shows a name, a region, a location,
 * a type, schools and a remote image, plus two tappable labels that hand the row's record to
 * CommunityOldClickListener and CommunityRentClickListener. Rows are reused through a holder kept
 * in the view tag, so every bind must set each field again.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.CommunityInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
	Context context;
	List<CommunityInfo> communities;

	public CommunityAdapter(Context context, List<CommunityInfo> communities) {
		super();
		this.context = context;
		this.communities = communities;
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityViewHolder holder;
        // Child views are inflated and looked up only for a new row, since a recycled row already
        // carries its holder in its tag.
        if(convertView == null){
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = inflater.inflate(R.layout.listview_community_item, parent,false);
        	holder = new CommunityViewHolder();
        	holder.name = (TextView) convertView.findViewById(R.id.tvName);
        	holder.image = (ImageView) convertView.findViewById(R.id.ivImage);      	
        	holder.administrative = (TextView) convertView.findViewById(R.id.tvAdministrative);
        	holder.address = (TextView) convertView.findViewById(R.id.tvAddress);
        	holder.type = (TextView) convertView.findViewById(R.id.tvType);
        	holder.old = (TextView) convertView.findViewById(R.id.tvOld);
        	holder.rent = (TextView) convertView.findViewById(R.id.tvRent);
        	holder.school = (TextView) convertView.findViewById(R.id.tv_xueque);
        	convertView.setTag(holder);
        }else{
        	holder = (CommunityViewHolder) convertView.getTag();
        }
        
        CommunityInfo community = communities.get(position);
        
        holder.name.setText(community.getXqjc()); // 小区名称
        holder.administrative.setText(community.getZhuquyu()+"•"+community.getQuyu()); // 行政区域
        holder.address.setText(community.getXqwz());
        holder.type.setText(community.getXqlx());
        // New listeners are built on each bind, so a recycled row acts on the community it now
        // shows and not the one it showed before.
        holder.old.setOnClickListener(new CommunityOldClickListener(this, community));
        holder.rent.setOnClickListener(new CommunityRentClickListener(this, community));

	    // A primary or middle school value that CommonUtils.isEmpty rejects becomes the
	    // placeholder 暂无, so the school line always has two parts joined by a full-width comma.
	    String str_xiaoxue = community.getXq();
	    if (CommonUtils.isEmpty(str_xiaoxue)) {
	        str_xiaoxue = "暂无";
        }
	    String str_zhongxue = community.getXqz();
        if (CommonUtils.isEmpty(str_zhongxue)) {
            str_zhongxue = "暂无";
        }
	    holder.school.setText(str_xiaoxue + "，" + str_zhongxue);

        // The image field holds a path that is appended to a fixed site root, and ImageLoader
        // loads the result into the row image asynchronously.
        ImageLoader.getInstance().displayImage("http://www.house.example" + community.getXqtp(),holder.image);

        return convertView;
	}
	
	final  class CommunityViewHolder {
		TextView name,administrative,address,type,old,rent,school;
		ImageView image;
    }

}
