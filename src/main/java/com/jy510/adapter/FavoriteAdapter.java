/*
 * Shows saved favorite listings as swipeable rows and deletes them on request. Tapping a row's
 * front view opens its detail screen through FavoriteClickListener. Tapping its delete button goes
 * through DeleteClickListener's dialog and ConfirmClickListener to DeleteTask, which calls UserApi
 * off the main thread. Only a "Success" reply removes the entry from favorites and redraws the
 * list. The listeners reach context and favorites through their package-private fields.
 */
package com.jy510.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.entity.FavoriteInfo;
import com.jy510.house.R;
import com.jy510.service.UserApi;
import com.jy510.util.LoadingDialog;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter{
	Context context;
	List<FavoriteInfo> favorites;
	int position;

	public FavoriteAdapter(Context context, List<FavoriteInfo> favorites) {
		super();
		this.context = context;
		this.favorites = favorites;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder;
		this.position = position;

        if(convertView == null){
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = inflater.inflate(R.layout.listview_favorite_item, parent,false);
        	holder = new FavoriteViewHolder();
        	holder.frontView = (LinearLayout) convertView.findViewById(R.id.swipelist_frontview);
        	holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
        	holder.typeName = (TextView) convertView.findViewById(R.id.tvTypeName);
        	holder.time = (TextView) convertView.findViewById(R.id.tvTime);
        	holder.delete = (Button) convertView.findViewById(R.id.btnDel);
        	convertView.setTag(holder);
        }else{
        	holder = (FavoriteViewHolder) convertView.getTag();
        }

        holder.title.setText(favorites.get(position).getTitle());
        holder.time.setText(favorites.get(position).getAdddate());
		String str_type = "";
		// Type ids map to labels, so "4" shows 租房; any id other than 1, 2, 3, 4 or 6 leaves the
		// label empty.
		if ("1".equals(favorites.get(position).getTypeid())) {
			str_type = "新房";
		} else if ("2".equals(favorites.get(position).getTypeid())) {
			str_type = "售房";
		} else if ("3".equals(favorites.get(position).getTypeid())) {
			str_type = "淘淘看";
		} else if ("4".equals(favorites.get(position).getTypeid())) {
			str_type = "租房";
		} else if ("6".equals(favorites.get(position).getTypeid())) {
			str_type = "房超市";
		}
		holder.typeName.setText(str_type);
		// Both listeners capture the bound position, so a click acts on that entry of favorites.
		holder.frontView.setOnClickListener(new FavoriteClickListener(this, position));
		holder.delete.setOnClickListener(new DeleteClickListener(this, position));

        return convertView;
	}

	/**
	 * The raw AsyncTask receives a String[] holding the favorite id and the row index, which
	 * arrives here as the params array. onPreExecute and onPostExecute run on the UI thread, and
	 * doInBackground runs on a worker thread.
	 */
	class DeleteTask extends AsyncTask {
		private LoadingDialog dialog = null;
		/**
		 * Set by deleteFavorite only on success, and read by showResult after the background step
		 * has returned.
		 */
		private int removeIndex = -1;

		@Override
		protected String doInBackground(Object... params) {
			String[] k = (String[]) params;
			return deleteFavorite(k);
		}

		@Override
		protected void onPostExecute(Object result) {
			String msg = (String) result;
			showResult(msg);
		}

		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(context);
			dialog.show();
		}

		protected void showResult(String msg) {
			dialog.dismiss();
			dialog = null;
			// Any reply other than "Success" is shown as the toast text itself.
			if ("Success".equals(msg)) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				favorites.remove(removeIndex);
				notifyDataSetChanged();
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * params[0] is the id sent to the server, and params[1] is the row index as text, parsed
		 * only on success; for example, {id, "3"} with a Success reply sets removeIndex to 3.
		 */
		protected String deleteFavorite(String... params) {
			String msg = UserApi.deleteFavoriteHouse(params[0]);
			if ("Success".equals(msg)) {
				// 从内存中删除
				removeIndex = Integer.parseInt(params[1]);
			}
			return msg;
		}
	}
	
	final  class FavoriteViewHolder {
		LinearLayout frontView;
    	TextView title,typeName,time;
    	Button delete;
    }

}
