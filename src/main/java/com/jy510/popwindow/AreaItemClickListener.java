/*
 * Handles a tap on an area row of MultiAreaPopWindow by making that area the only selected one and
 * redrawing the list.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.AreaInfo;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final MultiAreaPopWindow popup;

    AreaItemClickListener(MultiAreaPopWindow multiareapopupwindow)
    {
        popup = multiareapopupwindow;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        ((AreaInfo)popup.areas.get(position)).setSelected(true);
        for(int i = 0; i < popup.areas.size(); i++)
            if(i != position)
                ((AreaInfo)popup.areas.get(i)).setSelected(false);

        popup.adapter.notifyDataSetChanged();
        // performClick runs whatever listener the OK button has, so one tap both selects and
        // confirms the area.
        popup.okButton.performClick();
    }
}
