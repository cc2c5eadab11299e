package com.jy510.house;

import android.view.View;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.ImageFileUtil;
import com.jy510.util.multiselect.MultiSelectState;

class DeletePictureClickListener2 implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity.PictureAdapter holder;
	private final PictureInfo picture;
	private final int position;

	DeletePictureClickListener2(SourceHouseLogoutBaseTwoActivity.PictureAdapter ta, PictureInfo p, int position) {
		this.holder = ta;
		this.picture = p;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only the name after the last slash is passed, e.g. /a/b/c.jpg gives c.jpg.
		ImageFileUtil.deleteFile(picture.getPath().substring(picture.getPath().lastIndexOf("/") + 1, picture.getPath().length()));
		// Camera photos are not in the shared list, so the processed count drops only when a path
		// was removed from it; the copy loop's index then keeps matching the shortened list.
		if (MultiSelectState.selectedPaths.remove(picture.getPath())) {
			MultiSelectState.selectedCount--;
		}
		holder.pictures.remove(position);
		if (holder.pictures.size() < 10) {
			// 没有"添加"占位项时补回一个
			boolean flag = false;
			// A non-delete item is the add placeholder; one is appended only when none remains.
			for (PictureInfo pi : holder.pictures) {
				if (!pi.isDelete()) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				PictureInfo p2 = new PictureInfo();
				p2.setDelete(false);
				holder.pictures.add(p2);
			}
		}

		holder.owner.pictureAdapter.notifyDataSetChanged();
	}

}
