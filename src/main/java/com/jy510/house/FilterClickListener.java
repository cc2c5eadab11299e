package com.jy510.house;

import android.view.View;

import com.jy510.entity.SearchInfo;
import com.jy510.entity.SelectItem;

/**
 * A click listener to set select itemView
 */
class FilterClickListener implements View.OnClickListener {
    /**
     * Index into selectItems of the item whose selected mark this click sets or clears.
     */
    private final int position;

    /**
     * Selects which selectItems title and which value/name pair of the activity are written. Only 0
     * to 9 store an id and text; other values only update the title and the mark.
     */
    private final int filterIndex;

    final FilterCategoryItemClickListener holder;

    /**
     * Construct FilterClickListener
     * @param _holder The FilterCategoryItemClickListener
     * @param position The view position
     */
    FilterClickListener(FilterCategoryItemClickListener _holder,
            int position, int _filterIndex) {
        this.holder = _holder;
        this.position = position;
        this.filterIndex = _filterIndex;
    }

    /**
     * On click
     */
    @Override
    public void onClick(View v) {
        // The popup's selected key and text are read at click time, so they must already reflect
        // the tapped row.
        SelectItem item = holder.activity.selectItems.get(this.position);

        // Choosing "不限" clears the mark and restores options[filterIndex]. Any other choice
        // marks the item and uses the chosen text as the title.
        if (!"不限".equals(holder.activity.popupWindow.getSelectedText())) {
            item.setSelected(true);

            if (this.filterIndex == 0) {
                (holder.activity.selectItems.get(this.filterIndex)).setTitle(holder.activity.popupWindow.getSelectedText());
            } else {
                (holder.activity.selectItems.get(this.filterIndex)).setTitle(holder.activity.popupWindow.getSelectedText());
            }
        } else {
            item.setSelected(false);
            (holder.activity.selectItems.get(this.filterIndex)).setTitle(holder.activity.options[this.filterIndex]);
        }

        // The selected key maps to its SearchInfo in searchInfoMap; key "0" is "不限", whose id is
        // null, so the stored filter is cleared and its name becomes "不限".
        if (this.filterIndex == 0) {
            holder.activity.gardenValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();

            holder.activity.gardenName = holder.activity.popupWindow.getSelectedText();
        }

        if (this.filterIndex == 1) {
            holder.activity.elevatorValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();

            holder.activity.elevatorName = holder.activity.popupWindow.getSelectedText();
        }

        if (this.filterIndex == 2) {
            holder.activity.locationValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            // String.valueOf stores the text "null" rather than a null reference when no text is
            // selected.
            holder.activity.locationName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 3) {
            holder.activity.balconyValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.balconyName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 4) {
            holder.activity.terraceValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.terraceName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 5) {
            holder.activity.windowValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.windowName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 6) {
            holder.activity.structureValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.structureName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 7) {
            holder.activity.orientationValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.orientationName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 8) {
            holder.activity.decorationValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.decorationName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        if (this.filterIndex == 9) {
            holder.activity.houseSystemValue = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.popupWindow
                    .getSelectedKey())).getId();
            holder.activity.houseSystemName = String.valueOf(
                    holder.activity.popupWindow.getSelectedText());
        }

        // The list is redrawn only after all titles and stored values are updated, and the popup
        // is closed last.
        holder.activity.itemAdapter.notifyDataSetChanged();
        holder.activity.popupWindow.dismiss();
    }
}
