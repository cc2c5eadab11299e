package com.jy510.house;

import android.view.View;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;

/**
 * Removes one picture from the form, from the shared selection state and from disk.
 */
class DeletePictureClickListener implements View.OnClickListener {
    final SourceHouseBaseTwoActivity.PictureAdapter parent;
    private final PictureInfo picture;
    private final int position;
    DeletePictureClickListener(SourceHouseBaseTwoActivity.PictureAdapter parent, PictureInfo picture, int position) {
        this.parent = parent;
        this.picture = picture;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Takes the name after the last "/", so "a/b/c.jpg" gives "c.jpg". A path without "/" is
        // used whole.
        String file = picture.getPath().substring(
                picture.getPath().lastIndexOf("/") + 1,
                picture.getPath().length());
        ImageFileUtil.deleteFile(file);
        // Camera photos are not in the shared list, so the processed count drops only when a path
        // was removed from it.
        if (MultiSelectState.selectedPaths.remove(picture.getPath())) {
            MultiSelectState.selectedCount--;
        }

        // The position is the one captured when the row was bound.
        parent.items.remove(position);
        // Below 10 entries, the list must hold an entry whose isDelete is false. For example,
        // removing one of ten pictures leaves nine, so one such entry is appended.
        if (parent.items.size() < 10) {
            boolean found = false;
            for (PictureInfo p : parent.items) {
                if (!p.isDelete()) {
                    found = true;
                    break;
                }
            }

            // Add a placeholder entry when the list holds no such item
            if (!found) {
                PictureInfo info = new PictureInfo();
                info.setDelete(false);
                parent.items.add(info);
            }
        }
        parent.owner.pictureAdapter.notifyDataSetChanged();
    }
}
