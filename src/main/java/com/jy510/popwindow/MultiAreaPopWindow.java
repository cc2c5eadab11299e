/*
 * Bottom popup that lists areas, each with a check image. The constructor inflates the layout,
 * gives the close button a dismiss listener and the OK button the caller's listener, attaches
 * AreaAdapter to the shared areas list, and starts AreaLoadTask. When loading finishes, the
 * results are appended to that same list, the first area is marked selected and the list redraws.
 * Callers read the choice back with getSelectedKey.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.entity.AreaInfo;
import com.jy510.house.R;
import com.jy510.service.AreaService;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ViewConstructor", "InflateParams" })
public class MultiAreaPopWindow extends PopupWindow {

    private View popView;
    private ListView listView;
    private Button closeButton;
    Button okButton;
    AreaAdapter adapter;
    
    // Shared by reference with AreaAdapter, so appending here and calling notifyDataSetChanged is
    // enough to show loaded areas; the list stays empty until the load task returns.
    List<AreaInfo> areas = new ArrayList<AreaInfo>();

    public MultiAreaPopWindow(Activity context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.multi_array_popwindow, null);
        closeButton = (Button) popView.findViewById(R.id.btnClose);
        okButton = (Button) popView.findViewById(R.id.btnOK);

        closeButton.setOnClickListener(new PopupDismissListener(this));
        // The caller's listener receives the OK click; this popup never reads the selection on its
        // own.
        okButton.setOnClickListener(listener);

        setContentView(popView);

        listView = (ListView) popView.findViewById(R.id.listview);
        adapter = new AreaAdapter(context, areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AreaItemClickListener(this));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));
        
        
        // Loading starts during construction, so the list can be empty when first shown and fills
        // in once the task returns.
        new AreaLoadTask().execute();
    }
    
    // Scans every area and returns the key of the last one marked selected. It returns an empty
    // string when none is selected or nothing has loaded yet; e.g. with areas A, B and C where B
    // and C are selected, C's key is returned.
    public String getSelectedKey(){
    	String key = "";
    	for(int i = 0; i< areas.size();i++){
    		AreaInfo area = areas.get(i);
    		if(area.isSelected()){
    			key = area.getKey();
    		}
    	}
    		
    	return key;
    }
    
    // AsyncTask runs AreaService.getAreas off the main thread and delivers the result to
    // onPostExecute on the main thread, where the shared list and adapter can be touched.
    class AreaLoadTask extends AsyncTask<Void, Integer, ArrayList<AreaInfo>> {
    	
	    @Override
	    protected void onPostExecute(ArrayList<AreaInfo> result) {
	    	super.onPostExecute(result);
	    	// A null or empty result leaves the list empty with nothing preselected.
	    	if(result != null && result.size() > 0){
	    		areas.addAll(result);
	    		// Preselects the first area, so getSelectedKey returns a key right after loading.
	    		areas.get(0).setSelected(true);
	    		adapter.notifyDataSetChanged();
	    	}
	    }

		@Override
		protected ArrayList<AreaInfo> doInBackground(Void... arg0) {
			return AreaService.getAreas();
		}
	}

    /**
     * 适配器
     */
    class AreaAdapter extends BaseAdapter {

        Context context;
        List<AreaInfo> areas;

        public AreaAdapter(Context context, List<AreaInfo> areas) {
            this.context = context;
            this.areas = areas;
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	AreaViewHolder holder;
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.multisel_listview_item, parent, false);

                holder = new AreaViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.check = (ImageView) convertView.findViewById(R.id.imageView);

                convertView.setTag(holder);
            }else {
                holder = (AreaViewHolder) convertView.getTag();
            }

            holder.title.setText(areas.get(position).getArea());
            // Each row's image follows its area's selected flag, so a full redraw after flags
            // change is enough to update the checks.
            if(areas.get(position).isSelected()){
            	holder.check.setImageResource(R.drawable.jm_check_selected);
            }else{
            	holder.check.setImageResource(R.drawable.jm_check_normal);
            }

            return convertView;
        }
        
        final class AreaViewHolder {
            public TextView title;
            public ImageView check;
        }
    }
}
