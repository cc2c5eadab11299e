/*
 * Handles taps inside one option group's GridView on the PersonalCustomActivity page. The grid's
 * SubItemAdapter marks the tapped cell and redraws, and the cell index is stored in the activity's
 * selectedIndexes.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jy510.popwindow.SubItemAdapter;

/**
 * 意向登记页某一组选项的点击：高亮所点的格子，并记下该组的选择。
 */
class FilterGridItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalCustomActivity.OptionAdapter outer;
	private final int position;

	FilterGridItemClickListener(PersonalCustomActivity.OptionAdapter optionAdapter, int position) {
		this.outer = optionAdapter;
		this.position = position;
	}

	/**
	 * position is the group row captured at bind time; pos is the cell within that group.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		GridView gridView = (GridView) parent;
		SubItemAdapter adapter = (SubItemAdapter) gridView.getAdapter();
		adapter.setSelectedPosition(pos);
		adapter.notifyDataSetChanged();

		((PersonalCustomActivity) outer.context).selectedIndexes[position] = pos;
	}
}
