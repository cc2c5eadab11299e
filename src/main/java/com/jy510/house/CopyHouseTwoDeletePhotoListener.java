package com.jy510.house;

import android.view.View;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;

/**
 * Removes one photo from the grid along with its saved file and its entry in the shared selection
 * state.
 */
class CopyHouseTwoDeletePhotoListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity.PictureAdapter owner;
    private final PictureInfo picture;
    private final int position;

    CopyHouseTwoDeletePhotoListener(CopyHouseBaseTwoActivity.PictureAdapter adapter, PictureInfo info, int i) {
        owner = adapter;
        picture = info;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Passes only the file name after the last "/", e.g. "/a/b/c.jpg" becomes "c.jpg".
        ImageFileUtil.deleteFile(picture.getPath().substring(
                picture.getPath().lastIndexOf("/") + 1,
                picture.getPath().length()));
        // Keeps the shared count equal to the number of photos in paths; camera photos are not in
        // the list, so it drops only when a path was removed.
        if (MultiSelectState.selectedPaths.remove(picture.getPath())) {
            MultiSelectState.selectedCount--;
        }
        // position was fixed when the row was bound; the notify call at the end rebinds the rows
        // with fresh positions.
        owner.pictures.remove(position);
        // The grid holds at most 10 entries, counting the placeholder.
        if (owner.pictures.size() < 10) {
            // re-add the "add photo" placeholder when none is left
            boolean isFull = false;
            for (PictureInfo info : owner.pictures) {
                // Photos carry isDelete true, so a false entry here can only be the placeholder.
                if (!info.isDelete()) {
                    isFull = true;
                    break;
                }
            }
            if (!isFull) {
                PictureInfo picture = new PictureInfo();
                picture.setDelete(false);
                owner.pictures.add(picture);
            }
        }
        owner.activity.pictureAdapter.notifyDataSetChanged();
    }
}
