/*
 * Tests listing management for the agent account. It covers the live list with paging, refresh,
 * recommend, delete and preview; expired-listing cleanup; deletion from the backup, deleted and
 * expired tabs; and keyword search. Tab screens are opened from the intents kept by ShadowTabHost,
 * because Robolectric's TabHost starts no activity. Rows are located by address through row(),
 * which scrolls them into view first, and toast() consumes each toast so that later waits can't
 * match it. These static helpers are also used by JfEditCopyTest.
 */
package com.jy510.house;

import static com.jy510.house.JfPublishTest.confirm;
import static com.jy510.house.JfPublishTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.MyHouseInfo;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;

/** Managing one's own listings (live list with its row actions, the other tables, search, preview). */
@RunWith(RobolectricTestRunner.class)
public class JfManageTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	/**
	 * Stores the agent login reply directly as USER_INFO, so no login screen is involved.
	 */
	static void loginAgent() {
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				UserService.login("13800000002", "123456", "2", "127.0.0.1"));
	}

	@Test
	public void liveListRefreshRecommendDeleteAndPreview() throws Exception {
		loginAgent();
		PersonalActivity personal = Screens.open(PersonalActivity.class, new Intent());
		tap(personal.findViewById(R.id.llSourceManage));
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, Screens.nextStarted(personal));
		// The backup tab uses a custom indicator view, whose tv_tab label is checked.
		assertEquals("备存房源", ((TextView) tab(tabs, "tabhost2").getIndicatorAsView().findViewById(R.id.tv_tab)).getText().toString());
		SourceManageActivity manage = Screens.open(SourceManageActivity.class, tab(tabs, "tabhost1").getContentAsIntent());
		Screens.waitUntil(() -> row(manage.listView, "滨江花园3幢1102室") != null);
		// 分两页载入：之后操作成功的重载从头替换各行，不再重复
		int rows = manage.listView.getCount();
		// Half the data rows, rounded up, become the page size. For example, 5 data rows give
		// (5+1)/2 = 3, so the first page holds fewer rows than now and a second page is needed to
		// get back to the full count.
		manage.pageSize = (rows - manage.listView.getHeaderViewsCount() - manage.listView.getFooterViewsCount() + 1) / 2;
		// Calling this listener's onRefresh and onLoadMore directly plays the pull-to-refresh and
		// load-more steps.
		SourceManageListListener paging = new SourceManageListListener(manage);
		paging.onRefresh();
		Screens.waitUntil(() -> manage.listView.getCount() < rows);
		paging.onLoadMore();
		Screens.waitUntil(() -> manage.listView.getCount() == rows);

		// 刷新：成功后当天不能再刷新、删除
		tap(row(manage.listView, "滨江花园3幢1102室").findViewById(R.id.btnListGx));
		toast("房源更新成功");
		// After a successful refresh the row's refresh button is disabled, and the unchanged count
		// shows that the reload replaced rows without duplicating them.
		Screens.waitUntil(() -> !row(manage.listView, "滨江花园3幢1102室").findViewById(R.id.btnListGx).isEnabled());
		assertEquals(rows, manage.listView.getCount());
		// 推荐（填理由），再取消另一条的推荐
		tap(row(manage.listView, "滨江花园3幢1102室").findViewById(R.id.btnListTj));
		// Recommending asks for a reason in an AlertDialog; its positive button sends the reason
		// typed into editCentout.
		AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) reason.findViewById(R.id.editCentout)).setText("近学校");
		tap(reason.getButton(DialogInterface.BUTTON_POSITIVE));
		toast("房源推荐成功");
		Screens.waitUntil(() -> "取消推荐".equals(button(manage, "滨江花园3幢1102室", R.id.btnListTj)));
		assertEquals(View.VISIBLE, row(manage.listView, "滨江花园3幢1102室").findViewById(R.id.tvSftj).getVisibility());
		// This other listing is already recommended at the start, so its button offers to cancel.
		assertEquals("取消推荐", button(manage, "阳光水岸5幢1801室", R.id.btnListTj));
		tap(row(manage.listView, "阳光水岸5幢1801室").findViewById(R.id.btnListTj));
		toast("房源取消推荐成功");
		Screens.waitUntil(() -> "推荐".equals(button(manage, "阳光水岸5幢1801室", R.id.btnListTj)));
		// 删除
		tap(row(manage.listView, "阳光水岸5幢1801室").findViewById(R.id.btnListSc));
		// Deletion asks for confirmation with this message before the request is sent.
		confirm("确定删除该房源吗？");
		toast("房源删除成功");
		Screens.waitUntil(() -> row(manage.listView, "阳光水岸5幢1801室") == null);

		// 预览
		tap(row(manage.listView, "滨江花园3幢1102室").findViewById(R.id.btnListCk));
		Intent preview = Screens.nextStarted(manage);
		HouseDetailActivity detail = Screens.open(HouseDetailActivity.class, preview);
		Screens.waitUntil(() -> "滨江花园".equals(((TextView) detail.findViewById(R.id.tv_ssxq)).getText().toString()));
		assertEquals("元/月", ((TextView) detail.findViewById(R.id.tv_unit)).getText().toString());
	}

	@Test
	public void expiredCleanupThenDeletingFromTheOtherTables() throws Exception {
		loginAgent();
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, new Intent());
		SourceManageActivity manage = Screens.open(SourceManageActivity.class, tab(tabs, "tabhost1").getContentAsIntent());
		Screens.waitUntil(() -> row(manage.listView, "澄南新村3幢101室") != null);
		// The expired listing appears in the live list marked in tvGqqx until cleanup runs.
		assertEquals("已过期", ((TextView) row(manage.listView, "澄南新村3幢101室").findViewById(R.id.tvGqqx)).getText().toString());
		tap(manage.findViewById(R.id.radioZjYjqlfy));
		toast("过期房源清理成功");
		Screens.waitUntil(() -> row(manage.listView, "澄南新村3幢101室") == null);
		// A second cleanup finds nothing left and says so with its own toast.
		tap(manage.findViewById(R.id.radioZjYjqlfy));
		toast("没有过期的房源");

		// 过期房源：删除后进入已删房源；已删、备存房源：彻底删除
		SourceOutDateActivity outdated = Screens.open(SourceOutDateActivity.class, tab(tabs, "tabhost4").getContentAsIntent());
		deleteRow(outdated, "澄南新村3幢101室");
		SourceDeletedActivity deleted = Screens.open(SourceDeletedActivity.class, tab(tabs, "tabhost3").getContentAsIntent());
		deleteRow(deleted, "澄南新村3幢101室");
		SourceBackUpActivity backups = Screens.open(SourceBackUpActivity.class, tab(tabs, "tabhost2").getContentAsIntent());
		deleteRow(backups, "澄南新村6幢502室");
	}

	@Test
	public void searchOwnListingsByKeyword() throws Exception {
		loginAgent();
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, new Intent());
		tap(tabs.findViewById(R.id.btnSearch));
		SourceSearchActivity search = Screens.open(SourceSearchActivity.class, Screens.nextStarted(tabs));
		Screens.waitUntil(() -> row(search.listView, "滨江花园3幢1102室") != null);
		search.searchEdit.setText("滨江");
		tap(search.searchButton);
		TextView count = (TextView) search.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> "共1条房源".equals(count.getText().toString()));
		search.searchEdit.setText("没有这个小区");
		tap(search.searchButton);
		Screens.waitUntil(() -> "共0条房源".equals(count.getText().toString()));
		assertNull(row(search.listView, "滨江花园3幢1102室"));
	}

	/** Deletes the row at this address on a backup / deleted / expired tab (the list is its "xListView"). */
	static void deleteRow(android.app.Activity tab, String fwzl) throws Exception {
		// The backup, deleted and expired tabs all hold their list under xListView.
		ViewGroup list = (ViewGroup) tab.findViewById(R.id.xListView);
		Screens.waitUntil(() -> row(list, fwzl) != null);
		tap(row(list, fwzl).findViewById(R.id.btnListSc));
		confirm("确定删除该房源吗？");
		toast("房源删除成功");
		Screens.waitUntil(() -> row(list, fwzl) == null);
	}

	/** A tab of the listing host (Robolectric's TabHost keeps the tabs' intents and starts no activity). */
	static ShadowTabHost.ShadowTabSpec tab(SourceManageLayoutActivity tabs, String tag) {
		// Shadow.extract reaches the TabHost's shadow, which keeps each tab's spec by tag.
		ShadowTabHost host = Shadow.extract(tabs.tabHost);
		return Shadow.extract(host.getSpecByTag(tag));
	}

	/** Waits for this toast; the toasts shown so far are then forgotten, so a later wait needs a new one. */
	static void toast(String text) throws Exception {
		Screens.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting here means the next toast() call can only match a toast raised after this one.
		ShadowToast.reset();
	}

	static String button(SourceManageActivity manage, String fwzl, int id) {
		return ((Button) row(manage.listView, fwzl).findViewById(id)).getText().toString();
	}

	/** The list row showing the listing at this address (scrolled into view), or null. */
	static View row(ViewGroup group, String fwzl) {
		// Callers pass ListViews, and the cast fails on any other group.
		ListView list = (ListView) group;
		for (int i = 0; i < list.getCount(); i++) {
			// getCount includes header and footer positions, and their items are not MyHouseInfo,
			// so the instanceof test skips them.
			Object item = list.getItemAtPosition(i);
			if (item instanceof MyHouseInfo && fwzl.equals(((MyHouseInfo) item).getFwzl())) {
				if (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) {
					list.setSelection(i);
					// Idling the main looper lets the list lay out after setSelection, so the row
					// has a child view before getChildAt reads it.
					shadowOf(Looper.getMainLooper()).idle();
				}
				// Child views are indexed from the first visible position: position 7 with
				// position 5 first on screen is child 2.
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		return null;
	}
}
