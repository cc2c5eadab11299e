/*
 * Handles a tap in one group's sub-item grid. The tapped cell becomes that grid adapter's selected
 * position and the grid redraws. Its index is stored in the owning popup's selectedIndexes at the
 * group position this listener was created for.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

// 子菜单项监听
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MultiPopWindow.MenuAdapter gridOwner;
	private final int position;

	GridItemClickListener(MultiPopWindow.MenuAdapter gridOwner, int position) {
		this.gridOwner = gridOwner;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int p2, long arg3) {
		SubItemAdapter subAdapter = (SubItemAdapter) ((GridView) arg0).getAdapter();
		subAdapter.setSelectedPosition(p2);
		subAdapter.notifyDataSetChanged();
		gridOwner.owner.selectedIndexes[position] = p2;
	}
}
