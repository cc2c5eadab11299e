/*
 * Handles taps in one group's nested layout list. It collects an image URL for every layout in the
 * group at the stored outer position and hands them, with the tapped index, to
 * NewHouseLayoutListAdapter.showImages.
 */
package com.jy510.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.NewHouseLayoutInfo;

class LayoutItemClickListener implements AdapterView.OnItemClickListener {
    private final int position;
    final NewHouseLayoutListAdapter owner;

    LayoutItemClickListener(NewHouseLayoutListAdapter adapter, int postion) {
        this.owner = adapter;
        this.position = postion;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // position is the outer group row fixed at construction, while pos is the tapped item
        // inside that group's list. A null path becomes "", which keeps the array the same length
        // as the list so that pos still indexes the right picture.
        String[] urls = new String[owner.items.get(position).getHxList().size()];
        for (int j = 0; j < owner.items.get(position).getHxList().size(); j++) {
            NewHouseLayoutInfo nh = owner.items.get(position).getHxList().get(j);
            // path holds "a|b"; the first image is shown, as in the row thumbnail.
            urls[j] = nh.getPath() == null ? "" : "http://www.house-portal.example" + nh.getPath().split("\\|")[0];
        }
        owner.showImages(pos, urls);
    }
}
