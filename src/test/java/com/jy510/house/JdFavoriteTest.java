/*
 * Opens a user's favourites from the personal screen and checks the list against the server:
 * opening a row, deleting after confirmation, a delete that fails on the server, paging,
 * pull-to-refresh and title search. openFavorites starts from PersonalActivity and waits until the
 * first page is non-empty, so callers can read rows at once. Two tests log in through
 * JdOldHouseTest.login. nextPageRefreshAndSearch writes a different user into preferences
 * directly, because it needs that user's 12 favourites.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.FavoriteInfo;

/** A logged-in user's favourites listed from the server, paged, refreshed and searched; delete asks, then removes one. */
@RunWith(RobolectricTestRunner.class)
public class JdFavoriteTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class, since the favourites list and deletes go to the server.
		ServerReady.await();
	}

	static SourceFavoriteActivity openFavorites() throws Exception {
		// Each call builds a fresh personal screen and favourites screen, so calling it twice
		// gives two independent lists over the same server data.
		PersonalActivity personal = Screens.open(PersonalActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
		JdOldHouseTest.tap(personal.findViewById(R.id.llSourceShouCang));
		final SourceFavoriteActivity favorites = Screens.open(SourceFavoriteActivity.class, Screens.nextStarted(personal));
		// Waits until at least one favourite has loaded; an empty list would keep the wait going.
		Screens.waitUntil(() -> !favorites.favorites.isEmpty());
		return favorites;
	}

	@Test
	public void listAndDeleteAfterConfirm() throws Exception {
		JdOldHouseTest.login();
		final SourceFavoriteActivity screen = openFavorites();
		// The screen takes its user id from the login that JdOldHouseTest.login stored.
		assertEquals("1", screen.userId);
		final int before = screen.favorites.size();
		FavoriteInfo first = screen.favorites.get(0);
		// findViewById on the list returns the first matching view among its children, here the
		// first row's title.
		TextView title = (TextView) screen.listView.findViewById(R.id.tvTitle);
		assertEquals(first.getTitle(), title.getText().toString());

		// 点一行：按类型打开房源详情
		screen.listView.findViewById(R.id.swipelist_frontview).performClick();
		Intent open = Screens.nextStarted(screen);
		// 其他测试可能先收藏了新房或房产超市：按类型对应详情页
		Class<?> detail = "1".equals(first.getTypeid()) ? NewHouseDetailActivity.class
				: "2".equals(first.getTypeid()) ? OldHouseDetailActivity.class
				: "6".equals(first.getTypeid()) ? HouseMarketDetailActivity.class : RentHouseDetailActivity.class;
		// Type ids map to detail screens as the inline note says: 1 new house, 2 second-hand, 6
		// house market, any other rental.
		assertEquals(detail.getName(), open.getComponent().getClassName());
		assertEquals(first.getFromid(), open.getStringExtra("id"));

		// 删除：先确认
		screen.listView.findViewById(R.id.btnDel).performClick();
		// Delete opens a SweetAlert confirmation; nothing is removed until its confirm button is
		// clicked.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该房源吗？",
				((TextView) confirm.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
		confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		Screens.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The row leaves the local list only after the server reports success.
		assertEquals(before - 1, screen.favorites.size());

		// 再打开：服务器上也已删除
		SourceFavoriteActivity again = openFavorites();
		// Reopening reads from the server, so one fewer row and the missing id show the delete was
		// stored there.
		assertEquals(before - 1, again.favorites.size());
		for (FavoriteInfo f : again.favorites) {
			assertFalse(f.getId().equals(first.getId()));
		}
		// The shortened list fits in one page, so the screen reports no more data.
		assertTrue(again.noMoreData);
	}

	@Test
	public void failedDeleteShowsReplyAndKeepsRow() throws Exception {
		JdOldHouseTest.login();
		SourceFavoriteActivity one = openFavorites();
		SourceFavoriteActivity two = openFavorites();
		final int rows = two.favorites.size();
		// Both screens start with the same first row, so the second delete targets a favourite the
		// first one has already removed.
		assertEquals(one.favorites.get(0).getId(), two.favorites.get(0).getId());
		one.listView.findViewById(R.id.btnDel).performClick();
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		Screens.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

		// 另一屏上同一条已不存在：显示服务器的回复，行不删
		two.listView.findViewById(R.id.btnDel).performClick();
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		// The server's own reply text is shown as the toast when the favourite no longer exists.
		Screens.waitUntil(() -> "该收藏不存在".equals(ShadowToast.getTextOfLatestToast()));
		// A failed delete leaves the row count unchanged.
		assertEquals(rows, two.favorites.size());
	}

	@Test
	public void nextPageRefreshAndSearch() throws Exception {
		// 会员 3 有 12 条收藏（4 条华西家园），每页 10 条
		RuntimeEnvironment.getApplication().getSharedPreferences("JH_JY510", 0).edit()
				.putString("USER_INFO", "{\"userid\":\"3\",\"username\":\"13900000003\",\"typeid\":\"1\"}").commit();
		// User 3 is written into the JH_JY510 preferences directly, so this screen loads that
		// user's 12 favourites, 10 per page.
		final SourceFavoriteActivity screen = openFavorites();
		assertEquals(10, screen.favorites.size());
		JdCommunityTest.tapFooter(screen.listView);
		// One footer tap loads the remaining 2, and 12 of 12 sets noMoreData.
		Screens.waitUntil(() -> screen.favorites.size() == 12 && screen.noMoreData);

		// 下拉刷新：回到第一页
		JbNewsTest.drag(screen.listView, 100, 700);
		// The drag triggers pull-to-refresh, which reloads page one, so the count falls back to 10
		// once refreshing ends.
		Screens.waitUntil(() -> screen.favorites.size() == 10 && !screen.refreshing);

		// 按标题关键字搜索
		screen.searchInput.setText(" 华西 ");
		// The keyword has spaces on both sides and must still find the 4 matching favourites.
		screen.findViewById(R.id.btnSearch).performClick();
		Screens.waitUntil(() -> screen.favorites.size() == 4 && !screen.searching);
		for (FavoriteInfo f : screen.favorites) {
			assertTrue(f.getTitle(), f.getTitle().startsWith("华西家园"));
		}
	}
}
