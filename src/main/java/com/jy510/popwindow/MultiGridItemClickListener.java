/*
 * Records a tap in one filter's grid inside MultiSelectPopWindow: the grid's adapter marks the
 * tapped cell and the popup stores its index.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class MultiGridItemClickListener implements AdapterView.OnItemClickListener {
	final MultiSelectPopWindow.MultiSelectAdapter outer;
	private final int position;

	MultiGridItemClickListener(MultiSelectPopWindow.MultiSelectAdapter multiSelectAdapter,
			int position) {
		this.outer = multiSelectAdapter;
		this.position = position;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		GridView gridView = (GridView) parent;
		SubItemAdapter adapter = (SubItemAdapter) gridView.getAdapter();
		adapter.setSelectedPosition(pos);
		adapter.notifyDataSetChanged();

		// position is the list row this grid belongs to and is fixed when the listener is built;
		// pos is the cell within the grid.
		outer.popup.selectedIndexes[position] = pos;

	}
}
