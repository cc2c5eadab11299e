/*
 * Lets the user pick a residential garden from a list loaded in the background by GardenService.
 * When loading succeeds, the results replace the gardens list. initViews sorts it with
 * GardenComparator, shows it through GardenAdapter, and wires the letter side bar, item clicks and
 * a filter box to listener classes. filterGardens builds a matching subset, sorts it and gives it
 * to the adapter. If loading returns null, only an error toast appears and no views are set up.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.GardenAdapter;
import com.jy510.entity.GardenInfo;
import com.jy510.service.GardenService;
import com.jy510.util.GardenComparator;
import com.jy510.util.LoadingDialog;
import com.jy510.view.ClearableEditText;
import com.jy510.xlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseGardenActivity extends BaseActivity {

	ListView listView;
	GardenAdapter adapter;
	private ClearableEditText filterEdit;//输入搜索
	private GardenComparator pinyinComparator;//排列ListView里面数据的比较器
	private SideBar sideBar;
	private TextView letterDialog;
	private List<GardenInfo> gardens;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area2);
		// Created before the task starts so onLoaded always has a list to fill.
		gardens = new ArrayList<GardenInfo>();
		new LoadGardensTask().execute();
	}
	
	class LoadGardensTask extends AsyncTask<String, Object, List<GardenInfo>> {

		private LoadingDialog loadingDialog = null;
		@Override
		protected List<GardenInfo> doInBackground(String... params) {
			return loadGardens(params);
		}

		@Override
		protected void onPostExecute(List<GardenInfo> result) {
			onLoaded(result);
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = LoadingDialog.createDialog(ChooseGardenActivity.this);
			loadingDialog.show();
		}

		protected void onLoaded(List<GardenInfo> result) {
			loadingDialog.dismiss();
			loadingDialog = null;
			
			if (result == null) {
				Toast.makeText(ChooseGardenActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			} else {
				// Replaces the contents rather than the list object, so the field keeps one
				// instance.
				gardens.clear();
				gardens.addAll(result);
				initViews();
			}
		}

		protected List<GardenInfo> loadGardens(String... params) {
			return GardenService.getAllGardenList();
		}
	}
	
	/**
	 * The comparator must exist before the sort, and the list must be sorted before the adapter
	 * takes it. filterGardens relies on the adapter and comparator created here.
	 */
	private void initViews() {
		
		//实例化排序比较器
		pinyinComparator = new GardenComparator();
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterDialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterDialog);

		sideBar.setOnLetterChangedListener(new GardenSideBarListener(this));
		
		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new ChooseGardenItemClickListener(this));

		Collections.sort(gardens, pinyinComparator);
		adapter = new GardenAdapter(this,gardens);
		listView.setAdapter(adapter);
		
		filterEdit = (ClearableEditText) findViewById(R.id.filter_edit);

		//根据输入框输入值的改变来过滤搜索
		filterEdit.addTextChangedListener(new ChooseGardenTextWatcher(this));

	}
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	void filterGardens(String filterStr) {

		// An empty filter uses gardens itself, so the master list is re-sorted in place and shown
		// whole.
		@SuppressWarnings("rawtypes")
		List filterDateList = new ArrayList();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = gardens;
		} else {
			filterDateList.clear();
			for (GardenInfo gardenInfo: gardens) {
				String name = gardenInfo.getXqjc();
				String letter = gardenInfo.getLetter();
				// The short name must contain the filter as typed, while the letter field is
				// searched with a lower-cased filter: "AB" matches a name containing "AB" or a
				// letter field containing "ab". Gardens with no letter field match on name only.
				if (name.indexOf(filterStr.toString()) != -1 || (letter != null && letter.indexOf(filterStr.toLowerCase()) != -1)) {
					filterDateList.add(gardenInfo);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.setGardens(filterDateList);
	}
}
