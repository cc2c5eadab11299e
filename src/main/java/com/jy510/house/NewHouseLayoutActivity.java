/*
 * Lists the NewHouseLayoutListInfo records for one house. onCreate binds an adapter to an empty
 * list and starts LayoutLoadTask with the "lpid" intent extra. The task fetches a JSON string off
 * the main thread, then parses it with Gson on the main thread and refills the list in place. A
 * missing or unparseable response shows a failure toast instead, and the loading dialog is
 * dismissed either way.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.NewHouseLayoutListAdapter;
import com.jy510.entity.NewHouseLayoutListInfo;
import com.jy510.service.NewHouseService;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class NewHouseLayoutActivity extends BaseActivity {

	private NewHouseLayoutListAdapter adapter;
	/**
	 * The adapter holds this same list object, so results are copied into it rather than assigned.
	 */
	private List<NewHouseLayoutListInfo> layouts;
	private ListView listView;
	private String houseId;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_new_house_layout);
		houseId = this.getIntent().getStringExtra("lpid");
		listView = (ListView) findViewById(R.id.listview);
		layouts = new ArrayList<NewHouseLayoutListInfo>();
		adapter = new NewHouseLayoutListAdapter(this, layouts);
		listView.setAdapter(adapter);
		LayoutLoadTask task = new LayoutLoadTask();
		task.execute(houseId);
	}
	
	class LayoutLoadTask extends AsyncTask<String, Object, Object> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return fetchLayouts(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLayoutsLoaded((String) result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(NewHouseLayoutActivity.this);
			loadingDialog.show();
		}

		protected void onLayoutsLoaded(String result) {
			List<NewHouseLayoutListInfo> infos = null;			
			try{				
				Gson gson = new Gson();
				// Gson returns null for a null or empty string, and malformed JSON throws and is
				// logged; both cases end in the failure toast.
				infos = gson.fromJson(result, new LayoutListTypeToken(this).getType());				
			}catch(Exception e){
				e.printStackTrace();
			}			
			if (infos == null) {
				Toast.makeText(NewHouseLayoutActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			} else {
				layouts.clear();
				layouts.addAll(infos);
				adapter.notifyDataSetChanged();
				// Recomputes the ListView height after the data change so the new rows are
				// measured.
				ListViewUtils.setListViewHeight(listView);
			}
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		protected String fetchLayouts(String... params) {
			return NewHouseService.getNewHouseList(params[0]);
		}
	}	
}
