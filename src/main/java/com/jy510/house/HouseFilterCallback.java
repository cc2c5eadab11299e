/*
 * Applies the result of the multi-option "more" filter popup to RentHouseActivity. vvalue holds
 * comma-separated sub-list indexes, one per filter group in moreItems. For each group, the handler
 * sets or clears a moreOption id and adds, renames or removes that group's tag button in
 * mDeleteButtonView. It then builds the selected names into defaultText, resets paging and reloads
 * the house list.
 */
package com.jy510.house;

import com.jy510.popwindow.MultiPopWindow;

class HouseFilterCallback implements
		MultiPopWindow.OnMenuSelectListener {

	final RentHouseActivity activity;

	HouseFilterCallback(RentHouseActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onMenuSelected(String vlabel, String vvalue) {
		// The popup is closed before any parsing, so it is already gone if the parsing below
		// throws.
		activity.morePopWindow.dismiss();
		// At least nine comma-separated entries are required, or the options[8] access throws.
		// Each non-"0" entry must parse as an int within the range of its group's sub-list. For
		// example, "0,2,0,0,0,0,0,0,0" sets only moreOption3 to the id of item 2 in group 1.
		String[] options = vvalue.split(",");
		StringBuilder sb = new StringBuilder();

		// "0" means no choice: the option becomes "-1" and any existing tag is removed and nulled.
		// Sub-list item 0 is therefore never looked up.
		if (options[0].equals("0")) {
			activity.moreOption4 = "-1";
			if (null != activity.moreTag1) {
				activity.mDeleteButtonView.removeButton(activity.moreTag1);
				activity.moreTag1 = null;
			}
		} else {
			// Entry 0 selects from moreItems group 0 and writes moreOption4, with tag moreTag1
			// created with argument 4.
			activity.moreOption4 = activity.moreItems.get(0).getSubList()
			.get(Integer.parseInt(options[0])).getId();

			String tag = activity.moreItems.get(0).getSubList()
			.get(Integer.parseInt(options[0])).getName();
			sb.append(tag + " ");
			// A tag is created only once and renamed afterwards, so repeated selections never
			// stack duplicate buttons for one group.
			if (null == activity.moreTag1) {
				activity.moreTag1 = activity.mDeleteButtonView.addButton(tag, 4);
			} else {
				activity.moreTag1.setDeleteText(tag);
			}
		}

		// Entry 1 maps to moreOption3 and moreTag2, with argument 5.
		if (options[1].equals("0")) {
			activity.moreOption3 = "-1";
			if (null != activity.moreTag2) {
				activity.mDeleteButtonView.removeButton(activity.moreTag2);
				activity.moreTag2 = null;
			}
		} else {
			activity.moreOption3 = activity.moreItems.get(1).getSubList()
					.get(Integer.parseInt(options[1])).getId();

			String tag = activity.moreItems.get(1).getSubList()
					.get(Integer.parseInt(options[1])).getName();
			sb.append(tag + " ");
			if (null == activity.moreTag2) {
				activity.moreTag2 = activity.mDeleteButtonView.addButton(tag, 5);
			} else {
				activity.moreTag2.setDeleteText(tag);
			}
		}

		// Entry 2 maps to moreOption1 and moreTag3, with argument 6.
		if (options[2].equals("0")) {
			activity.moreOption1 = "-1";
			if (null != activity.moreTag3) {
				activity.mDeleteButtonView.removeButton(activity.moreTag3);
				activity.moreTag3 = null;
			}
		} else {
			activity.moreOption1 = activity.moreItems.get(2).getSubList()
					.get(Integer.parseInt(options[2])).getId();

			String tag = activity.moreItems.get(2).getSubList()
					.get(Integer.parseInt(options[2])).getName();
			sb.append(tag + " ");
			if (null == activity.moreTag3) {
				activity.moreTag3 = activity.mDeleteButtonView.addButton(tag, 6);
			} else {
				activity.moreTag3.setDeleteText(tag);
			}
		}

		// Entry 3 maps to moreOption2 and moreTag4, with argument 7.
		if (options[3].equals("0")) {
			activity.moreOption2 = "-1";
			if (null != activity.moreTag4) {
				activity.mDeleteButtonView.removeButton(activity.moreTag4);
				activity.moreTag4 = null;
			}
		} else {
			activity.moreOption2 = activity.moreItems.get(3).getSubList()
					.get(Integer.parseInt(options[3])).getId();

			String tag = activity.moreItems.get(3).getSubList()
			.get(Integer.parseInt(options[3])).getName();
			sb.append(tag + " ");
			if (null == activity.moreTag4) {
				activity.moreTag4 = activity.mDeleteButtonView.addButton(tag, 7);
			} else {
				activity.moreTag4.setDeleteText(tag);
			}
		}

		// Entry 4 maps to moreOption5 and moreTag5, with argument 8.
		if (options[4].equals("0")) {
			activity.moreOption5 = "-1";
			if (null != activity.moreTag5) {
				activity.mDeleteButtonView.removeButton(activity.moreTag5);
				activity.moreTag5 = null;
			}
		} else {
			activity.moreOption5 = activity.moreItems.get(4).getSubList()
					.get(Integer.parseInt(options[4])).getId();

			sb.append(activity.moreItems.get(4).getSubList().
					get(Integer.parseInt(options[4])).getName() + " ");
			if (null == activity.moreTag5) {
				activity.moreTag5 = activity.mDeleteButtonView.addButton(activity.moreItems.get(4).getSubList().
						get(Integer.parseInt(options[4])).getName(), 8);
			} else {
				activity.moreTag5.setDeleteText(activity.moreItems.get(4).getSubList()
						.get(Integer.parseInt(options[4])).getName());
			}
		}
		// Position does not follow field numbering. Entry 5 drives moreOption8 and moreTag8, and
		// each filter passes its own second addButton argument, from 4 to 12.
		if (options[5].equals("0")) {
			activity.moreOption8 = "-1";
			if (null != activity.moreTag8) {
				activity.mDeleteButtonView.removeButton(activity.moreTag8);
				activity.moreTag8 = null;
			}
		} else {
			activity.moreOption8 = activity.moreItems.get(5).getSubList()
					.get(Integer.parseInt(options[5])).getId();

			String tag = activity.moreItems.get(5).getSubList()
					.get(Integer.parseInt(options[5])).getName();
			sb.append(tag + " ");
			if (null == activity.moreTag8) {
				activity.moreTag8 = activity.mDeleteButtonView.addButton(tag, 11);
			} else {
				activity.moreTag8.setDeleteText(tag);
			}
		}

		// Entry 6 maps to moreOption7 and moreTag7, with argument 10.
		if (options[6].equals("0")) {
			activity.moreOption7 = "-1";
			if (null != activity.moreTag7) {
				activity.mDeleteButtonView.removeButton(activity.moreTag7);
				activity.moreTag7 = null;
			}
		} else {
			activity.moreOption7 = activity.moreItems.get(6).getSubList()
			.get(Integer.parseInt(options[6])).getId();
			
			sb.append(activity.moreItems.get(6).getSubList().
					get(Integer.parseInt(options[6])).getName() + " ");

			if (null == activity.moreTag7) {
				activity.moreTag7 = activity.mDeleteButtonView.addButton(activity.moreItems.get(6).getSubList().
						get(Integer.parseInt(options[6])).getName(), 10);
			} else {
				activity.moreTag7.setDeleteText(activity.moreItems.get(6).getSubList()
						.get(Integer.parseInt(options[6])).getName());
			}
		}

		// Entry 7 maps to moreOption9 and moreTag9, with argument 12.
		if (options[7].equals("0")) {
			activity.moreOption9 = "-1";
			if (null != activity.moreTag9) {
				activity.mDeleteButtonView.removeButton(activity.moreTag9);
				activity.moreTag9 = null;
			}
		} else {
			activity.moreOption9 = activity.moreItems.get(7).getSubList()
			.get(Integer.parseInt(options[7])).getId();

			String tag = activity.moreItems.get(7).getSubList()
					.get(Integer.parseInt(options[7])).getName();
			sb.append(tag + " ");
			if (null == activity.moreTag9) {
				activity.moreTag9 = activity.mDeleteButtonView.addButton(tag, 12);
			} else {
				activity.moreTag9.setDeleteText(tag);
			}
		}
		
		// Entry 8 maps to moreOption6 and moreTag6, with argument 9.
		if (options[8].equals("0")) {
			activity.moreOption6 = "-1";
			if (null != activity.moreTag6) {
				activity.mDeleteButtonView.removeButton(activity.moreTag6);
				activity.moreTag6 = null;
			}
		} else {
			activity.moreOption6 = activity.moreItems.get(8).getSubList()
			.get(Integer.parseInt(options[8])).getId();

			sb.append(activity.moreItems.get(8).getSubList().
					get(Integer.parseInt(options[8])).getName() + " ");
			if (null == activity.moreTag6) {
				activity.moreTag6 = activity.mDeleteButtonView.addButton(activity.moreItems.get(8).getSubList().
						get(Integer.parseInt(options[8])).getName(), 9);
			} else {
				activity.moreTag6.setDeleteText(activity.moreItems.get(8).getSubList()
						.get(Integer.parseInt(options[8])).getName());
			}
		}

		// defaultText holds the selected names in entry order, each followed by a space, for
		// example "A B ".
		activity.defaultText = sb.toString();
		// moreText is reset to "更多" only when nothing is selected; this handler leaves it
		// unchanged otherwise.
		if (activity.defaultText.equals("")) {
			activity.moreText.setText("更多");
		}
		// Paging restarts at index 0 so loadHouses fetches from the first page under the new
		// filters.
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
