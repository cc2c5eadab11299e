/*
 * Builds each row of a house listing from a HouseMarketInfo, reusing row views through a
 * HouseMarketViewHolder stored in the view tag. Code values, namely getWuyetype1() and up to three
 * comma-separated getFytd() entries, are turned into display names by looking them up in the
 * PersonCustom table through PersonCustomDao.queryByNameId. The dao must therefore already be
 * opened before the list first asks for a view. A cover image is loaded with the shared
 * ImageLoader from the first '|'-separated path of getPhoto1().
 */
package com.jy510.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.entity.HouseMarketInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 房源相关
 * 
 */
public class HouseMarketAdapter extends BaseAdapter {

	Context context;
	List<HouseMarketInfo> items;
	/**
	 * Used to map stored nameid codes to their name column; getView queries it up to four times
	 * per row, once for wuyetype1 and once per shown fytd entry.
	 */
	PersonCustomDao dao;
	/**
	 * Holds the split photo paths of the row bound last; only element 0 is read, and only within
	 * the same getView call.
	 */
	private String[] photoPaths;
	public HouseMarketAdapter(Context context, List<HouseMarketInfo> items,PersonCustomDao dao) {
		this.context = context;
		this.items = items;
		this.dao = dao;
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
		HouseMarketViewHolder holder = null;
		// First use of a row: inflate without attaching, since the ListView attaches it, and cache
		// the child views in a holder set as the tag so recycled rows skip the lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_house_market,
					parent, false);
			holder = new HouseMarketViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.tipView =  (ImageView) convertView.findViewById(R.id.ivTip);
			holder.unitPriceView = (TextView) convertView.findViewById(R.id.tvUnitPrice);
			holder.spaceView = (TextView) convertView.findViewById(R.id.tvSpace);
			holder.fytdView = (TextView) convertView.findViewById(R.id.txt_fytd);
			holder.fytdView1 = (TextView) convertView.findViewById(R.id.txt_fytd1);
			holder.fytdView2 = (TextView) convertView.findViewById(R.id.txt_fytd2);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.preferenceView = (TextView) convertView.findViewById(R.id.txt_preference1);
			holder.descView = (TextView) convertView.findViewById(R.id.txt_descript);
			holder.preferenceLayout = (LinearLayout)convertView.findViewById(R.id.lay_preference1);
			convertView.setTag(holder);
		} else {
			holder = (HouseMarketViewHolder) convertView.getTag();
		}

		HouseMarketInfo houseMarketInfo = items.get(position);	
		holder.nameView.setText(houseMarketInfo.getLpmc()+CommonUtils.valueOrDash(houseMarketInfo.getSubject()));		
		// Unit price, area and total are shown only when present. When empty, the text is
		// cleared.
		if(houseMarketInfo.getYouhui()!=null&&!"".equals(houseMarketInfo.getYouhui()))
			holder.unitPriceView.setText("单价:"+houseMarketInfo.getYouhui()+"元/㎡");		
		else
			holder.unitPriceView.setText("");
		if(houseMarketInfo.getMj()!=null&&!houseMarketInfo.getMj().equals(""))
			holder.spaceView.setText("面积:"+houseMarketInfo.getMj()+"㎡");		
		else
			holder.spaceView.setText("");
		// Visibility is set in both branches because rows are recycled; INVISIBLE keeps the tip's
		// space in the layout so the other views do not shift.
		if(houseMarketInfo.getFyxt().equals("30"))
			holder.tipView.setVisibility(View.VISIBLE);
		else
			holder.tipView.setVisibility(View.INVISIBLE);
		
		if(houseMarketInfo.getYouhuitotal()!=null&&!"".equals(houseMarketInfo.getYouhuitotal()))
			holder.priceView.setText(houseMarketInfo.getYouhuitotal()+"万");
		else
			holder.priceView.setText("");
		
		 
		 // wuyetype1 starts as a code. When rows match, it becomes the name of the last matching
		 // row; with no match, the loop never runs and the code itself is displayed.
		 String wuyetype1 = houseMarketInfo.getWuyetype1();
		 if (!TextUtils.isEmpty(wuyetype1)) {
				Cursor cursor = dao.queryByNameId(wuyetype1);
				cursor.moveToFirst();		
				while (!cursor.isAfterLast())  {				
					wuyetype1 = cursor.getString(cursor.getColumnIndex("name"));
					cursor.moveToNext();
				}
				cursor.close();
		}
		// The description joins the parts that are present with '-': region, the wuyetype1 name,
		// then a floor part. The floor part is getSzlc()/getZlc() plus 层, or only getZlc() plus 层
		// when getSzlc() is "-1". Example: region A, name B, szlc 5, zlc 18 gives "A-B-5/18层", and
		// with szlc "-1" it gives "A-B-18层". One exception: with a region, no wuyetype1 and szlc
		// "-1", only the region is shown.
		if(houseMarketInfo.getQuyu()!=null&&!houseMarketInfo.getQuyu().equals("")){
			 if(TextUtils.isEmpty(wuyetype1)){
					if(houseMarketInfo.getSzlc().equals("-1"))
					holder.descView.setText(houseMarketInfo.getQuyu());
					else
					holder.descView.setText(houseMarketInfo.getQuyu()+"-"+houseMarketInfo.getSzlc()+"/"+houseMarketInfo.getZlc()+"层");
				}else{
					if(houseMarketInfo.getSzlc().equals("-1"))
					holder.descView.setText(houseMarketInfo.getQuyu()+"-"+wuyetype1+"-"+houseMarketInfo.getZlc()+"层");
					else
					holder.descView.setText(houseMarketInfo.getQuyu()+"-"+wuyetype1+"-"+houseMarketInfo.getSzlc()+"/"+houseMarketInfo.getZlc()+"层");
				}
		}else{
			if( wuyetype1 !=null && !"".equals(wuyetype1)){
				if(houseMarketInfo.getSzlc().equals("-1"))
					holder.descView.setText(wuyetype1+"-"+houseMarketInfo.getZlc()+"层");
					else
					holder.descView.setText(wuyetype1+"-"+houseMarketInfo.getSzlc()+"/"+houseMarketInfo.getZlc()+"层");
				}
			else {
				if(houseMarketInfo.getSzlc().equals("-1"))
					holder.descView.setText(houseMarketInfo.getZlc()+"层");
					else	
					holder.descView.setText(houseMarketInfo.getSzlc()+"/"+houseMarketInfo.getZlc()+"层");
				}
				
		}
		 String[] fytdarr;
		 String fytd  = houseMarketInfo.getFytd();
		 // Only the first three entries are shown, one per fytd TextView. For example, "a,b,c,d"
		 // splits into 4 entries and len is capped to 3, so "d" is ignored.
		 fytdarr = fytd.split(",");
		 String fytdname = "";
		 int len = fytdarr.length;
		 if(len>3) len = 3;		 
		 // All three tag views are hidden first so a recycled row never keeps tags from an earlier
		 // item; the loop re-shows only the ones it fills.
		 holder.fytdView.setVisibility(View.GONE);
		 holder.fytdView1.setVisibility(View.GONE);
		 holder.fytdView2.setVisibility(View.GONE);
		 for (int i = 0; i < len; i++) {
				fytdname = "";
				Cursor cursor = dao.queryByNameId(fytdarr[i]);				
				cursor.moveToFirst();
				while (!cursor.isAfterLast())  {				
					fytdname = cursor.getString(cursor.getColumnIndex("name"));
					cursor.moveToNext();
				}
				cursor.close();
				// An entry with no matching row is shown as its raw code. An empty entry, such as
				// the middle of "a,,b", stays hidden unless some row matches the empty code.
				if("".equals(fytdname)) {
					fytdname = fytdarr[i];
				}	
				fytdarr[i] = fytdname;
				if(!fytdarr[i].equals("")){
					if(i==0){
						holder.fytdView.setVisibility(View.VISIBLE);
				     holder.fytdView.setText(fytdarr[i]);
					}else if(i==1){
						holder.fytdView1.setVisibility(View.VISIBLE);
					     holder.fytdView1.setText(fytdarr[i]);
					}else if(i==2){
						holder.fytdView2.setVisibility(View.VISIBLE);
					     holder.fytdView2.setText(fytdarr[i]);
					}
				}
					         
					}		
		String preference = houseMarketInfo.getBiaoqian();
		if(preference!=null&&!"".equals(preference)){
			holder.preferenceLayout.setVisibility(View.VISIBLE);
			// Tags arrive '|'-separated and are shown space-separated in one TextView, e.g. "a|b"
			// becomes "a b"; the whole layout is hidden when there are none.
			String preferences = preference.replace("|", " ");
			holder.preferenceView.setText(preferences);	
		}else{
			holder.preferenceLayout.setVisibility(View.GONE);
		}		
		String pic = houseMarketInfo.getPhoto1();
		if (!TextUtils.isEmpty(pic)) {
			// split takes a regular expression, so '|' must be escaped; unescaped it would split
			// between every character. Only the first path is used, prefixed with the fixed site
			// root.
			photoPaths = pic.split("\\|");
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.jy510.com" + photoPaths[0], holder.imageView);
		}else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Child views of one row, found once at inflate time and reused for as long as the row view is
	 * recycled.
	 */
	final class HouseMarketViewHolder {	
		TextView nameView;
		TextView descView;
		TextView priceView;
		TextView unitPriceView;
		TextView spaceView;		
		ImageView imageView;
		ImageView tipView;
		TextView  preferenceView;
		LinearLayout preferenceLayout;
		TextView fytdView;
		TextView fytdView1;
		TextView fytdView2;
	}
}
