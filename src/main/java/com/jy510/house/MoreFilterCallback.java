/*
 * Applies the choices confirmed in the "more" popup to ten filters on OldHouseActivity. For each
 * group i, the selected index in idStr is looked up in moreItems.get(i).getSubList(). The item's
 * id goes into a moreFilterCode field, and its name goes into a removable tag whose code matches
 * that field's suffix. Groups 0 to 9 map to codes 4, 5, 6, 7, 8, 21, 10, 20, 22 and 9, in that
 * order. Index 0 clears a filter to "-1" and removes its tag, so sublist entry 0 never becomes a
 * filter value. Afterwards the list reloads from the first page.
 */
package com.jy510.house;

import com.jy510.popwindow.DataTwoArrayPopWindow;

class MoreFilterCallback implements DataTwoArrayPopWindow.ConfirmCallback {

	final OldHouseActivity activity;
	
	MoreFilterCallback(OldHouseActivity oldhouseactivity) {
		super();
		this.activity = oldhouseactivity;
	}
	
	@Override
	public void onConfirm(String value, String idStr) {
		// The popup is dismissed first, so it is already closed if parsing below throws.
		activity.morePopWindow.dismiss();
		// one selected index per filter group; "0" means no restriction
		String[] ids = idStr.split(",");

		// Collects the names of all set groups, each followed by a space, for extraText.
		StringBuilder builder = new StringBuilder();
		// idStr needs at least ten comma-separated entries; fewer throws
		// ArrayIndexOutOfBoundsException. A non-numeric entry throws NumberFormatException from
		// parseInt.
		if (ids[0].equals("0")) {
			activity.moreFilterCode4 = "-1";
			// The null check keeps repeated "0" confirms from removing a tag twice. Nulling the
			// field lets a later pick add a fresh tag.
			if (activity.moreTagCode4 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode4);
				activity.moreTagCode4 = null;
			}
		} else {
			// The index is used directly on the sublist, so the popup's indices must line up with
			// moreItems order and sublist size.
			activity.moreFilterCode4 = activity.moreItems.get(0)
					.getSubList().get(Integer.parseInt(ids[0])).getId();
			String tagStr = activity.moreItems.get(0).getSubList()
					.get(Integer.parseInt(ids[0])).getName();
			builder.append(tagStr + " ");
			// An existing tag is relabeled rather than replaced, keeping at most one tag per
			// group.
			if (activity.moreTagCode4 == null) {
				activity.moreTagCode4 = activity.deleteButtonView
						.addButton(tagStr, 4);
			} else {
				activity.moreTagCode4.setDeleteText(tagStr);
			}
		}

		if (ids[1].equals("0")) {
			activity.moreFilterCode5 = "-1";
			if (activity.moreTagCode5 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode5);
				activity.moreTagCode5 = null;
			}
		} else {
			activity.moreFilterCode5 = activity.moreItems.get(1)
					.getSubList().get(Integer.parseInt(ids[1])).getId();
			String tagStr = activity.moreItems.get(1).getSubList()
					.get(Integer.parseInt(ids[1])).getName();
			builder.append(tagStr + " ");
			if (activity.moreTagCode5 == null) {
				activity.moreTagCode5 = activity.deleteButtonView
						.addButton(tagStr, 5);
			} else {
				activity.moreTagCode5.setDeleteText(tagStr);
			}
		}

		if (ids[2].equals("0")) {
			activity.moreFilterCode6 = "-1";
			if (activity.moreTagCode6 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode6);
				activity.moreTagCode6 = null;
			}
		} else {
			activity.moreFilterCode6 = activity.moreItems.get(2)
					.getSubList().get(Integer.parseInt(ids[2])).getId();
			String tagStr = activity.moreItems.get(2).getSubList()
					.get(Integer.parseInt(ids[2])).getName();
			builder.append(tagStr + " ");
			if (activity.moreTagCode6 == null) {
				activity.moreTagCode6 = activity.deleteButtonView
						.addButton(tagStr, 6);
			} else {
				activity.moreTagCode6.setDeleteText(tagStr);
			}
		}

		if (ids[3].equals("0")) {
			activity.moreFilterCode7 = "-1";
			if (activity.moreTagCode7 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode7);
				activity.moreTagCode7 = null;
			}
		} else {
			activity.moreFilterCode7 = activity.moreItems.get(3)
					.getSubList().get(Integer.parseInt(ids[3])).getId();
			String tagStr = activity.moreItems.get(3).getSubList()
					.get(Integer.parseInt(ids[3])).getName();
			builder.append(tagStr + " ");
			if (activity.moreTagCode7 == null) {
				activity.moreTagCode7 = activity.deleteButtonView
						.addButton(tagStr, 7);
			} else {
				activity.moreTagCode7.setDeleteText(tagStr);
			}
		}
		if (ids[4].equals("0")) {
			activity.moreFilterCode8 = "-1";
			if (activity.moreTagCode8 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode8);
				activity.moreTagCode8 = null;
			}
		} else {
			activity.moreFilterCode8 = activity.moreItems.get(4)
					.getSubList().get(Integer.parseInt(ids[4])).getId();
			// The name is looked up again for the tag below; both lookups read the same sublist
			// item.
			builder.append(activity.moreItems.get(4).getSubList()
					.get(Integer.parseInt(ids[4])).getName() + " ");
			if (activity.moreTagCode8 == null) {
				activity.moreTagCode8 = activity.deleteButtonView
						.addButton(activity.moreItems.get(4).getSubList()
								.get(Integer.parseInt(ids[4])).getName(), 8);
			} else {
				activity.moreTagCode8.setDeleteText(activity.moreItems.get(4)
						.getSubList().get(Integer.parseInt(ids[4]))
						.getName());
			}
		}

		// Group 5 uses code 21 and group 6 below uses code 10. Like all group codes here, they
		// differ from the 1, 2 and 3 passed by the area, price and size callbacks.
		if (ids[5].equals("0")) {
			activity.moreFilterCode21 = "-1";
			if (activity.moreTagCode21 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode21);
				activity.moreTagCode21 = null;
			}
		} else {
			activity.moreFilterCode21 = activity.moreItems.get(5)
					.getSubList().get(Integer.parseInt(ids[5])).getId();
			builder.append(activity.moreItems.get(5).getSubList()
					.get(Integer.parseInt(ids[5])).getName() + " ");
			if (activity.moreTagCode21 == null) {
				activity.moreTagCode21 = activity.deleteButtonView
						.addButton(activity.moreItems.get(5).getSubList()
								.get(Integer.parseInt(ids[5])).getName(), 21);
			} else {
				activity.moreTagCode21.setDeleteText(activity.moreItems.get(5)
						.getSubList().get(Integer.parseInt(ids[5]))
						.getName());
			}
		}
		
		
		if (ids[6].equals("0")) {
			activity.moreFilterCode10 = "-1";
			if (activity.moreTagCode10 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode10);
				activity.moreTagCode10 = null;
			}
		} else {
			activity.moreFilterCode10 = activity.moreItems.get(6)
					.getSubList().get(Integer.parseInt(ids[6])).getId();
			builder.append(activity.moreItems.get(6).getSubList()
					.get(Integer.parseInt(ids[6])).getName() + " ");
			if (activity.moreTagCode10 == null) {
				activity.moreTagCode10 = activity.deleteButtonView
						.addButton(activity.moreItems.get(6).getSubList()
								.get(Integer.parseInt(ids[6])).getName(), 10);
			} else {
				activity.moreTagCode10.setDeleteText(activity.moreItems.get(6)
						.getSubList().get(Integer.parseInt(ids[6]))
						.getName());
			}
		}

		if (ids[7].equals("0")) {
			activity.moreFilterCode20 = "-1";
			if (activity.moreTagCode20 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode20);
				activity.moreTagCode20 = null;
			}
		} else {
			activity.moreFilterCode20 = activity.moreItems.get(7)
					.getSubList().get(Integer.parseInt(ids[7])).getId();
			builder.append(activity.moreItems.get(7).getSubList()
					.get(Integer.parseInt(ids[7])).getName() + " ");
			if (activity.moreTagCode20 == null) {
				activity.moreTagCode20 = activity.deleteButtonView
						.addButton(activity.moreItems.get(7).getSubList()
								.get(Integer.parseInt(ids[7])).getName(), 20);
			} else {
				activity.moreTagCode20.setDeleteText(activity.moreItems.get(7)
						.getSubList().get(Integer.parseInt(ids[7]))
						.getName());
			}
		}

		if (ids[8].equals("0")) {
			activity.moreFilterCode22 = "-1";
			if (activity.moreTagCode22 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode22);
				activity.moreTagCode22 = null;
			}
		} else {
			activity.moreFilterCode22 = activity.moreItems.get(8)
					.getSubList().get(Integer.parseInt(ids[8])).getId();
			builder.append(activity.moreItems.get(8).getSubList()
					.get(Integer.parseInt(ids[8])).getName() + " ");
			if (activity.moreTagCode22 == null) {
				activity.moreTagCode22 = activity.deleteButtonView
						.addButton(activity.moreItems.get(8).getSubList()
								.get(Integer.parseInt(ids[8])).getName(), 22);
			} else {
				activity.moreTagCode22.setDeleteText(activity.moreItems.get(8)
						.getSubList().get(Integer.parseInt(ids[8]))
						.getName());
			}
		}

		if (ids[9].equals("0")) {
			activity.moreFilterCode9 = "-1";
			if (activity.moreTagCode9 != null) {
				activity.deleteButtonView.removeButton(activity.moreTagCode9);
				activity.moreTagCode9 = null;
			}
		} else {
			activity.moreFilterCode9 = activity.moreItems.get(9)
					.getSubList().get(Integer.parseInt(ids[9])).getId();
			builder.append(activity.moreItems.get(9).getSubList()
					.get(Integer.parseInt(ids[9])).getName() + " ");
			if (activity.moreTagCode9 == null) {
				activity.moreTagCode9 = activity.deleteButtonView
						.addButton(activity.moreItems.get(9).getSubList()
								.get(Integer.parseInt(ids[9])).getName(), 9);
			} else {
				activity.moreTagCode9.setDeleteText(activity.moreItems.get(9)
						.getSubList().get(Integer.parseInt(ids[9]))
						.getName());
			}
		}

		// For idStr "0,3,0,0,0,0,0,0,1,0", only groups 1 and 8 are set. moreFilterCode5 and
		// moreFilterCode22 take the ids of sublist items 3 and 1, and every other code becomes
		// "-1". extraText holds those two names, each followed by a space.
		activity.extraText = builder.toString();
		// Only the empty case sets moreText here; when any filter is set, moreText keeps its
		// current text.
		if (activity.extraText.equals("")) {
			activity.moreText.setText("更多");
		}
		// pageIndex goes back to 0, so loadHouses starts from the first page under the new
		// filters.
		activity.pageIndex = 0;
		activity.loadHouses();
	}

}
