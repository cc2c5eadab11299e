/*
 * Removes one photo from the upload grid, meaning its cached file, its selection entry and its
 * grid cell, then makes sure an add-photo cell remains while the grid has room.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;

import java.util.Iterator;

/**
 * 图片删除点击事件
 *
 */
class PictureDeleteListener implements View.OnClickListener {

    private final PictureInfo picture;
    /**
     * Index in adapter.pictures captured when the cell was built; it is used as is at click time.
     */
    private final int position;
    final EditHouseBaseTwoActivity.PictureAdapter adapter;

    PictureDeleteListener(EditHouseBaseTwoActivity.PictureAdapter adapter, PictureInfo picture, int position) {
        this.adapter = adapter;
        this.picture = picture;
        this.position = position;
    }

    /**
     * selectedCount shrinks together with selectedPaths (a camera photo is in neither), so
     * PictureUploadTask's loop condition (count equals size) still holds after a delete.
     */
    @Override
    public void onClick(View v) {
        // 删除缓存文件
        ImageFileUtil.deleteFile(picture.getPath().substring(picture.getPath().lastIndexOf("/") + 1, picture.getPath().length()));

        // 从已选图片路径中删除；拍照的图片不在其中，删掉了路径时已上传数量才减1
        if (MultiSelectState.selectedPaths.remove(picture.getPath())) {
            MultiSelectState.selectedCount--;
        }

        // 适配器中删除
        adapter.pictures.remove(position);

        // 列表中已有添加图标（isDelete为false）时不再追加
        boolean hasPlaceholder = false;
        // Below 10 entries the grid has room, so an add cell (isDelete false) is appended if none
        // is present; for example, deleting one of 10 photos leaves 9 photos plus the add cell.
        if (adapter.pictures.size() < 10) {
            for (Iterator<PictureInfo> iterator = adapter.pictures
                    .iterator(); iterator.hasNext(); ) {
                // Photos have isDelete true, so the first entry with false is the existing add
                // cell.
                if (iterator.next().isDelete()) {
                    continue;
                } else {
                    hasPlaceholder = true;
                    break;
                }
            }
            if (!hasPlaceholder) {
                PictureInfo temp = new PictureInfo();
                temp.setDelete(false);
                adapter.pictures.add(temp);
            }
        }
        // Notifying the adapter redraws the grid from the changed list.
        adapter.activity.pictureAdapter.notifyDataSetChanged();
    }
}
