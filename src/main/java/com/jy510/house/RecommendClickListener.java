package com.jy510.house;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * Handler for the recommend button on a manage-list row; its branch depends on the row's current
 * sftj value. An already recommended row is un-recommended at once. Any other row gets a dialog
 * asking for a reason, and RecommendConfirmListener sends that reason.
 */
class RecommendClickListener implements View.OnClickListener{

	private final int position;
	final SourceManageActivity.HouseAdapter owner;
	
	RecommendClickListener(SourceManageActivity.HouseAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// An sftj of "y" marks a recommended row; a null or any other value falls to the dialog
		// branch.
		if("y".equals(owner.houses.get(position).getSftj())){
			owner.activity.new CancelRecommendTask().execute(owner.activity.userId,owner.houses.get(position).getFyid());
		}else{
			// The EditText comes from this inflated layout and is handed to the confirm listener,
			// which reads its text only when the button is pressed.
			View v1 = LayoutInflater.from(owner.activity).inflate(R.layout.item_dialog_tuijian, null);
			EditText editCont = (EditText) v1.findViewById(R.id.editCentout);
			// A null negative listener still closes the AlertDialog, so cancelling sends nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, R.style.Dialog)
					.setView(v1)
					.setPositiveButton("推荐",new RecommendConfirmListener(this, editCont, position))
					.setNegativeButton("取消", null);
			// 创建Dialog
			Dialog dialog = builder.create();
			dialog.show();
		}
		
	}
}
