package com.jy510.house;

import android.view.View;

import com.jy510.entity.SearchInfo;
import com.jy510.entity.SelectItem;

/**
 * A click listener to set select itemView
 */
class FilterClickListener implements View.OnClickListener {
    /**
     * Index into filterItems of the item whose selected mark this click sets or clears.
     */
    private final int position;

    /**
     * Selects which filterItems title and which selectedId/selectedText pair are written. Only 0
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
        SelectItem item = holder.activity.filterItems.get(this.position);

        // Choosing "不限" clears the mark and restores defaultTitles[filterIndex]. Any other choice
        // marks the item and uses the chosen text as the title.
        if (!"不限".equals(holder.activity.filterPopWindow.getSelectedText())) {
            item.setSelected(true);

            if (this.filterIndex == 0) {
                (holder.activity.filterItems.get(this.filterIndex)).setTilte(holder.activity.filterPopWindow.getSelectedText());
            } else {
                (holder.activity.filterItems.get(this.filterIndex)).setTilte(holder.activity.filterPopWindow.getSelectedText());
            }
        } else {
            item.setSelected(false);
            (holder.activity.filterItems.get(this.filterIndex)).setTilte(holder.activity.defaultTitles[this.filterIndex]);
        }

        // A selected key of "0" leaves the stored id and text unchanged, so the previous selection
        // for this index is kept. Every other key must map to a SearchInfo in searchInfoMap for
        // the cast and getId to work.
        if ((this.filterIndex == 0) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId0 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();

            holder.activity.selectedText0 = holder.activity.filterPopWindow.getSelectedText();
        }

        if ((this.filterIndex == 1) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId1 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();

            holder.activity.selectedText1 = holder.activity.filterPopWindow.getSelectedText();
        }

        if ((this.filterIndex == 2) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId2 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            // String.valueOf stores the text "null" rather than a null reference when no text is
            // selected.
            holder.activity.selectedText2 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 3) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId3 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText3 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 4) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId4 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText4 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 5) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId5 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText5 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 6) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId6 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText6 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 7) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId7 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText7 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 8) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId8 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText8 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        if ((this.filterIndex == 9) && (
                !("0".equals(holder.activity.filterPopWindow.getSelectedKey())))) {
            holder.activity.selectedId9 = (
                    (SearchInfo) holder.activity.searchInfoMap.get(holder.activity.filterPopWindow
                    .getSelectedKey())).getId();
            holder.activity.selectedText9 = String.valueOf(
                    holder.activity.filterPopWindow.getSelectedText());
        }

        // The list is redrawn only after all titles and stored values are updated, and the popup
        // is closed last.
        holder.activity.adapter.notifyDataSetChanged();
        holder.activity.filterPopWindow.dismiss();
    }
}
