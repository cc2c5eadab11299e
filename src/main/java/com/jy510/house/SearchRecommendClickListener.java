package com.jy510.house;

import android.view.View;
import android.widget.EditText;

import com.jy510.util.CommonDialog;

class SearchRecommendClickListener implements View.OnClickListener {

	final SourceSearchActivity.HouseListAdapter owner;
	private final int position;

	SearchRecommendClickListener(SourceSearchActivity.HouseListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Here the recommended state is the text "推荐", not "y" as in the manage list; a match
		// cancels the recommendation.
		if ("推荐".equals(owner.houses.get(position).getSftj())) {
			owner.activity.new CancelRecommendTask().execute(owner.activity.userId,owner.houses.get(position).getFyid());
		} else {
			// A new five-line EditText is built on each tap, so no earlier reason carries over.
			EditText editCont = new EditText(owner.activity);
			editCont.setLines(5);
			CommonDialog.Builder builder = new CommonDialog.Builder(owner.activity);
			builder.setTitle("请填写推荐理由").setContentView(editCont)
					.setPositiveButton("确定", new SearchRecommendConfirmListener(this,editCont,position))
					.setNegativeButton("取消", new CancelSearchRecommendListener(this)).create()
					.show();
		}
	}
}
