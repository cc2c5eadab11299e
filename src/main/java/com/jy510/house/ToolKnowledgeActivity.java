/*
 * Shows a two-pane knowledge browser: categories on the left and articles for one category on the
 * right. onCreate builds both lists over empty backing lists and starts LoadLeftKnowledgeTask.
 * When categories arrive the left list is refilled, and LoadRightKnowledgeTask is started with the
 * first category's id; it refills the right list and scrolls it to the top. Taps on the left list
 * go to ToolKnowledgeItemClickListener, which is given this activity.
 */
package com.jy510.house;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.jy510.adapter.KnowledgeLeftAdapter;
import com.jy510.adapter.ToolKnowledgeAdapter;
import com.jy510.entity.ToolKnowledgeLeftInfo;
import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.service.ToolService;
import com.jy510.util.LoadingDialog;

import java.util.ArrayList;

public class ToolKnowledgeActivity extends BaseActivity {
	private ListView leftList;
	private ListView rightList;
	KnowledgeLeftAdapter  leftAdapter;
	private ToolKnowledgeAdapter rightAdapter;
	
	/**
	 * Shared with leftAdapter, so it is cleared and refilled in place rather than replaced.
	 */
	ArrayList<ToolKnowledgeLeftInfo> leftItems;
	private ArrayList<ToolKnowledgeRightInfo> rightItems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_knowledge);
		
		leftItems = new ArrayList<ToolKnowledgeLeftInfo>();
		leftList = (ListView) findViewById(R.id.listview);
		leftList.setOnItemClickListener(new ToolKnowledgeItemClickListener(this));
		leftAdapter = new KnowledgeLeftAdapter(this, leftItems);
		leftList.setAdapter(leftAdapter);
		
		rightItems = new ArrayList<ToolKnowledgeRightInfo>();
		rightList = (ListView) findViewById(R.id.rightlistview);
		rightAdapter = new ToolKnowledgeAdapter(this, rightItems);
		rightList.setAdapter(rightAdapter);
		
		// Starts the load chain: categories first, then the first category's articles.
		new LoadLeftKnowledgeTask().execute();
	}

	/*加载左侧分类列表*/
	class LoadLeftKnowledgeTask extends AsyncTask<String, Integer, Object>{
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return loadLeftItems(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			// The background step returns the service's list as an Object, so it is cast back
			// here.
			onLeftLoaded((ArrayList<ToolKnowledgeLeftInfo>) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(ToolKnowledgeActivity.this);
			dialog.show();
		}
		
		protected void onLeftLoaded(ArrayList<ToolKnowledgeLeftInfo> result) {
			// Guarded so a dialog that was never created or already dismissed is left alone.
			if (dialog != null) {
				dialog.dismiss();		
				dialog = null;
			}
			// Cleared before the null check, so a null result leaves the category list empty.
			leftItems.clear();
			if (result != null) {
				leftItems.addAll(result);
			}
			leftAdapter.notifyDataSetChanged();

			//载入第一个分类的文章
			if(leftItems.size()>0){
				// Runs only when there is at least one category; with none, the right list keeps
				// its current contents.
				new LoadRightKnowledgeTask().execute(leftItems.get(0).getId());
			}
		}
		
		protected ArrayList<ToolKnowledgeLeftInfo> loadLeftItems(String... params) {
			return ToolService.getToolKnowledgeLeft();
		}	
	}

	/*加载右侧文章列表*/
	class LoadRightKnowledgeTask extends AsyncTask<String, Integer, Object>{
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return loadRightItems(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onRightLoaded((ArrayList<ToolKnowledgeRightInfo>) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(ToolKnowledgeActivity.this);
			dialog.show();
		}
		
		protected void onRightLoaded(ArrayList<ToolKnowledgeRightInfo> result) {
			if (dialog != null) {
				dialog.dismiss();		
				dialog = null;
			}
			rightItems.clear();
			if (result != null) {
				rightItems.addAll(result);
			}
			rightAdapter.notifyDataSetChanged();
			// Scrolls the new article list back to its first item after any header views.
			rightList.setSelectionAfterHeaderView();
		}
		
		protected ArrayList<ToolKnowledgeRightInfo> loadRightItems(String... params) {
			// params[0] is the category id chosen by the caller.
			return ToolService.getToolKnowledgeRight(params[0]);
		}	
	}
	
}
