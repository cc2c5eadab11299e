/*
 * Handles a tap in one menu row's grid: it highlights the tapped cell through that grid's adapter
 * and records the cell in the popup's selectedPositions slot for the row.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class DataGridItemClickListener implements AdapterView.OnItemClickListener {
    final DataTwoArrayPopWindow.DataMenuAdapter adapter;
    /**
     * Index of the owning menu row, separate from the tapped cell index that onItemClick receives.
     */
    private final int position;

    DataGridItemClickListener(DataTwoArrayPopWindow.DataMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridView grid = (GridView) parent;
        SubItemAdapter subAdapter = (SubItemAdapter) grid.getAdapter();
        subAdapter.setSelectedPosition(position);
        subAdapter.notifyDataSetChanged();

        // 保存对应二级菜单的选中状态
        adapter.getPopWindow().selectedPositions[this.position] = position;
    }
}
