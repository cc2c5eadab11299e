package com.jy510.house;

import android.view.View;
import android.widget.EditText;

import com.jy510.util.CommonDialog;

/**
 * Handler for the recommend button on a search row. It either cancels the recommendation at once
 * or opens a CommonDialog where the user types a reason. SearchRecommendConfirmListener then sends
 * that reason.
 */
class SearchRecommendClickListener implements View.OnClickListener {

	final SourceSearchActivity.HouseListAdapter owner;
	private final int position;

	SearchRecommendClickListener(SourceSearchActivity.HouseListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// sftj "y" marks a recommended listing (the row then reads "取消推荐"); a match cancels the
		// recommendation.
		if ("y".equals(owner.houses.get(position).getSftj())) {
			owner.activity.new CancelRecommendTask().execute(owner.activity.userId,owner.houses.get(position).getFyid());
		} else {
			// The input box is built in code with five lines, and the same EditText instance is
			// given to the confirm listener so it can read the text later.
			EditText editCont = new EditText(owner.activity);
			editCont.setLines(5);
			CommonDialog.Builder builder = new CommonDialog.Builder(owner.activity);
			// create() builds the dialog before show(). The negative button goes through
			// CancelSearchRecommendListener, which only closes the dialog.
			builder.setTitle("请填写推荐理由").setContentView(editCont)
					.setPositiveButton("确定", new SearchRecommendConfirmListener(this,editCont,position))
					.setNegativeButton("取消", new CancelSearchRecommendListener(this)).create()
					.show();
		}
	}
}
