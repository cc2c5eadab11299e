/*
 * Drives the second-hand listing screens in Robolectric against a test server and checks what the
 * screens show after each tap. Each test opens an activity through Screens, waits for the count
 * text to fill, then taps filters, tags or rows. After each tap it waits for the count text to
 * change before reading rows. Rows are read from adapter positions 1 to getCount()-2, so the
 * adapter has one extra position at each end. The static helpers here are also called by the
 * rental test, which reuses the same tap, dialog, login and count-wait steps.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.OldHouseInfo;
import org.robolectric.shadows.ShadowActivity;

/** Second-hand list, its filters, and the detail with call, share, favourite and related listings. */
@RunWith(RobolectricTestRunner.class)
public class JdOldHouseTest {

	/**
	 * Runs once before any test in the class, so every test starts only after ServerReady.await
	 * returns.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	/** Waits out CommonUtils.isFastClick's 800 ms window, then clicks. */
	static void tap(android.view.View v) throws InterruptedException {
		Thread.sleep(850);
		v.performClick();
	}

	/** The first ListView in a view tree (dialogs built in code have no ids). */
	static ListView listIn(android.view.View v) {
		// Depth-first, pre-order: the view itself is checked before its children, and children are
		// searched in index order, so the first ListView met is returned.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		// A leaf that is not a ListView, or a group with none below it, yields null; callers use
		// the result directly.
		return null;
	}

	static void login() {
		// Stores member 1 as JSON under USER_INFO in the JH_JY510 preferences (mode 0 is private);
		// commit() writes before returning, so a screen opened next reads the member at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("JH_JY510", 0).edit()
				.putString("USER_INFO", "{\"userid\":\"1\",\"username\":\"13800000001\",\"typeid\":\"1\"}").commit();
	}

	static <T> T last(java.util.List<T> items) {
		// An empty list throws IndexOutOfBoundsException here, so a share that logs nothing under
		// the tag fails the test.
		return items.get(items.size() - 1);
	}

	@Test
	public void listFilterDetailActions() throws Exception {
		final OldHouseActivity list = Screens.open(OldHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		final String allText = count.getText().toString();
		// Strips every non-digit from the count text, e.g. "共35个房源" gives 35; the text must hold
		// only that one number.
		final int all = Integer.parseInt(allText.replaceAll("\\D", ""));
		// The first page holds at most 20 rows: with 35 listings 20 show, with 12 all 12 show.
		assertEquals(Math.min(all, 20), list.listView.getAdapter().getCount() - 2);

		// 区域：城区 → 城中
		tap(list.findViewById(R.id.lay_area));
		ListView left = (ListView) list.areaPopWindow.getContentView().findViewById(R.id.pop_leftlistview);
		ListView right = (ListView) list.areaPopWindow.getContentView().findViewById(R.id.pop_rightlistview);
		// Position 1 is passed as both position and id; the left pick comes first, then the area
		// inside it.
		left.performItemClick(null, 1, 1);
		right.performItemClick(null, 1, 1);
		// The filtered page has arrived once the count text differs from the unfiltered text.
		countAfter(count, allText);
		int shown = list.listView.getAdapter().getCount() - 2;
		// The area filter must narrow the list without emptying it.
		assertTrue(shown > 0 && shown < all);
		assertEquals("共" + shown + "个房源", count.getText().toString());
		// Positions 1 to shown inclusive are the data rows; position 0 is the extra leading
		// position.
		for (int i = 1; i <= shown; i++) {
			assertEquals("城中", ((OldHouseInfo) list.listView.getAdapter().getItem(i)).getArea());
		}

		// 打开第一条：详情
		login();
		OldHouseInfo first = (OldHouseInfo) list.listView.getAdapter().getItem(1);
		list.listView.performItemClick(null, 1, 1);
		Intent open = Screens.nextStarted(list);
		assertEquals(first.getId(), open.getStringExtra("id"));
		final OldHouseDetailActivity detail = Screens.open(OldHouseDetailActivity.class, open);
		final TextView lxdh = (TextView) detail.findViewById(R.id.tv_lxdh);
		// The phone text fills only once the detail data has arrived, so the lists and detailInfo
		// below are read after this wait.
		Screens.waitUntil(() -> lxdh.getText().length() > 0);
		// 价位相近的房源：点一条打开它的详情
		ListView similar = (ListView) detail.findViewById(R.id.list_jgList);
		assertTrue(similar.getAdapter().getCount() > 0);
		// This list has no extra leading position: position 0 maps to priceList.get(0).
		similar.performItemClick(null, 0, 0);
		assertEquals(detail.priceList.get(0).getId(), Screens.nextStarted(detail).getStringExtra("id"));
		assertTrue(((ListView) detail.findViewById(R.id.list_qyList)).getAdapter().getCount() > 0);

		// 拨打电话：对话框中第一个号码
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		tap(detail.findViewById(R.id.ivICallPhone));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's views have no ids, so its number list is found by walking the decor view.
		ListView phones = listIn(dialog.getWindow().getDecorView());
		phones.performItemClick(null, 0, 0);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// lxdh holds comma-separated numbers and the first one is dialled, e.g. "a,b" gives
		// "tel:a".
		assertEquals("tel:" + detail.detailInfo.getLxdh().split(",")[0], call.getDataString());

		// 分享
		tap(detail.findViewById(R.id.btnShare));
		// The share leaves log lines under the OnekeyShare tag, and the newest one must carry the
		// listing's url.
		assertTrue(last(ShadowLog.getLogsForTag("OnekeyShare")).msg.contains(detail.detailInfo.getUrl()));

		// 收藏：成功后重新加载，再点提示已收藏
		tap(detail.findViewById(R.id.btnCollect));
		Screens.waitUntil(() -> "房源收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The detail reloads after saving, and a non-empty scid marks the listing as saved; the
		// second tap depends on that.
		Screens.waitUntil(() -> detail.detailInfo.getScid() != null && detail.detailInfo.getScid().length() > 0);
		tap(detail.findViewById(R.id.btnCollect));
		// Read at once after the tap, with no wait.
		assertEquals("此房源已收藏", ShadowToast.getTextOfLatestToast());
	}

	/** Taps a cell of a group's grid in a "more" pop-up. */
	static void pickMore(android.widget.PopupWindow popup, int group, int cell) {
		ListView groups = (ListView) popup.getContentView().findViewById(R.id.pop_listview);
		// The group row is built by the adapter with no convertView rather than read from laid-out
		// children, so any group index the adapter holds can be reached.
		GridView grid = (GridView) groups.getAdapter().getView(group, null, groups).findViewById(R.id.gridview);
		grid.performItemClick(null, cell, cell);
	}

	/** The user types on the keyboard: the field's input type decides what it takes. */
	static void typeKeys(EditText field, String keys) {
		// The field takes focus first, so the key events land in it.
		field.requestFocus();
		// The virtual-keyboard map turns each character into key events. Dispatching them through
		// the field lets its input type filter characters as a keyboard would, e.g. "8.5" into an
		// integer field leaves "85".
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(keys.toCharArray())) {
			field.dispatchKeyEvent(key);
		}
	}

	static String countAfter(final TextView count, final String before) throws Exception {
		// Returns the new text once it differs from before; a filter that leaves the text
		// unchanged never satisfies the wait.
		Screens.waitUntil(() -> !count.getText().toString().equals(before));
		return count.getText().toString();
	}

	@Test
	public void priceMoreFiltersAndTagClear() throws Exception {
		final OldHouseActivity list = Screens.open(OldHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		// Also waits for all ten "more" groups, because pickMore below reaches group index 9.
		Screens.waitUntil(() -> count.getText().length() > 0 && list.moreItems.size() == 10);
		final String all = count.getText().toString();

		// 价格 120-150万
		tap(list.findViewById(R.id.lay_price));
		((ListView) list.pricePopWindow.getContentView().findViewById(R.id.pop_listview)).performItemClick(null, 5, 5);
		countAfter(count, all);
		// Position 5 of the price list sets the lower bound to "120".
		assertEquals("120", list.priceMinFilter);
		// Each row between the two extra positions must fall in the bucket, bounds included.
		for (int i = 1; i < list.listView.getAdapter().getCount() - 1; i++) {
			double price = Double.parseDouble(((OldHouseInfo) list.listView.getAdapter().getItem(i)).getPrice());
			assertTrue(price >= 120 && price <= 150);
		}
		// 点价格标签：清除价格条件
		String priced = count.getText().toString();
		// The price tag clears only the price condition, so the count returns exactly to the
		// unfiltered text.
		tap(list.priceTag.layout);
		assertEquals(all, countAfter(count, priced));

		// 自定义价格：输入框只收整数，键入 8.5 得 85
		tap(list.findViewById(R.id.lay_price));
		View pop = list.pricePopWindow.getContentView();
		typeKeys((EditText) pop.findViewById(R.id.tvMin), "8.5");
		typeKeys((EditText) pop.findViewById(R.id.tvMax), "150");
		tap(pop.findViewById(R.id.tvButton));
		priced = countAfter(count, all);
		// The typed bounds land in the same priceMinFilter as the list choice.
		assertEquals("85", list.priceMinFilter);
		tap(list.priceTag.layout);
		assertEquals(all, countAfter(count, priced));

		// 更多：户型三室，价格从低到高
		tap(list.findViewById(R.id.lay_more));
		// Nothing is applied until btnOK, so both picks are made first and sent together.
		pickMore(list.morePopWindow, 7, 3);
		pickMore(list.morePopWindow, 9, 1);
		list.morePopWindow.getContentView().findViewById(R.id.btnOK).performClick();
		countAfter(count, all);
		// Starting at 0 lets the first row pass with any non-negative price; each later row must
		// not be cheaper than the one before.
		double last = 0;
		for (int i = 1; i < list.listView.getAdapter().getCount() - 1; i++) {
			OldHouseInfo row = (OldHouseInfo) list.listView.getAdapter().getItem(i);
			assertTrue(row.getRoom(), row.getRoom().startsWith("3室"));
			assertTrue(Double.parseDouble(row.getPrice()) >= last);
			last = Double.parseDouble(row.getPrice());
		}
		// If no row was read, last stays 0 and this fails.
		assertTrue(last > 0);
	}

	@Test
	public void favouriteWithoutLoginLogsInFirst() throws Exception {
		// This test stores no member, so the favourite tap must start the login screen for a
		// result.
		OldHouseDetailActivity detail = JdOldSearchTest.detail("1003");
		tap(detail.findViewById(R.id.btnCollect));
		ShadowActivity.IntentForResult toLogin = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(100, toLogin.requestCode);
		final LoginActivity login = Screens.open(LoginActivity.class, toLogin.intent);
		((EditText) login.findViewById(R.id.phone_editText)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_editText)).setText("123456");
		tap(login.findViewById(R.id.btnLogin));
		// The login screen finishes before its result is passed back.
		Screens.waitUntil(login::isFinishing);
		// The result goes to the detail by hand with RESULT_OK and no data; the detail then
		// rereads the member, so memberInfo holds user 1.
		shadowOf(detail).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
		assertEquals("1", detail.memberInfo.getUserid());
		tap(detail.findViewById(R.id.btnCollect));
		// The second tap now reaches the server, and saving shows up as a non-empty scid.
		Screens.waitUntil(() -> detail.detailInfo.getScid() != null && detail.detailInfo.getScid().length() > 0);
	}

	@Test
	public void smsOffersMobilesOnlyAndUnknownIdShowsReply() throws Exception {
		OldHouseDetailActivity detail = JdOldSearchTest.detail("1002");
		// This listing carries two contact numbers.
		assertEquals(2, detail.detailInfo.getLxdh().split(",").length);
		tap(detail.findViewById(R.id.ivIMessage));
		ListView numbers = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// Only one of the two is offered for SMS, so the dialog leaves the other out.
		assertEquals(1, numbers.getAdapter().getCount());
		numbers.performItemClick(null, 0, 0);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("smsto:13912345602", sms.getDataString());
		// The SMS body is the listing's sendcontent.
		assertEquals(detail.detailInfo.getSendcontent(), sms.getStringExtra("sms_body"));

		// The server does not know this id, so the screen must end in the not-found toast instead
		// of a filled detail.
		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), OldHouseDetailActivity.class).putExtra("id", "999999");
		Screens.open(OldHouseDetailActivity.class, unknown);
		Screens.waitUntil(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		final OldHouseActivity list = Screens.open(OldHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		// A total of 21 to 40 means one footer tap loads the rest, e.g. 35 gives 20 rows, then 15
		// more.
		final int total = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
		assertTrue(total > 20 && total <= 40);
		assertEquals(20, list.listView.getAdapter().getCount() - 2);
		String first = ((OldHouseInfo) list.listView.getAdapter().getItem(1)).getId();

		JdCommunityTest.tapFooter(list.listView);
		// Waits until every listing is in the adapter; allLoaded must then be set.
		Screens.waitUntil(() -> list.listView.getAdapter().getCount() - 2 == total);
		assertTrue(list.allLoaded);
		// The first id is unchanged, so the next page was appended rather than put in place of the
		// first.
		assertEquals(first, ((OldHouseInfo) list.listView.getAdapter().getItem(1)).getId());
		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (int i = 1; i <= total; i++) {
			ids.add(((OldHouseInfo) list.listView.getAdapter().getItem(i)).getId());
		}
		// The set reaches the total only if no row repeats across the two pages.
		assertEquals(total, ids.size());
	}

	@Test
	public void keywordFromSearchScreenAndItsTagClears() throws Exception {
		final OldHouseActivity list = Screens.open(OldHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		final String all = count.getText().toString();

		// 搜索页：点快捷关键字，结果回到列表
		tap(list.findViewById(R.id.lay_search));
		// The search screen is started for a result, with typeid "2".
		ShadowActivity.IntentForResult toSearch = shadowOf(list).getNextStartedActivityForResult();
		assertEquals("2", toSearch.intent.getStringExtra("typeid"));
		final SearchActivity search = Screens.open(SearchActivity.class, toSearch.intent);
		// Waits for the quick keywords to load; the first one is what gv_h position 0 sends back.
		Screens.waitUntil(() -> !search.categoryList.isEmpty());
		final String key = search.categoryList.get(0).getKeyword();
		((GridView) search.findViewById(R.id.gv_h)).performItemClick(null, 0, 0);
		Screens.waitUntil(search::isFinishing);
		// Tapping a keyword finishes the search screen with a result, and the test hands its code
		// and intent to the list by hand.
		shadowOf(list).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals(key, ((TextView) list.findViewById(R.id.tvSearch)).getText().toString());
		countAfter(count, all);
		for (int i = 1; i < list.listView.getAdapter().getCount() - 1; i++) {
			assertTrue(((OldHouseInfo) list.listView.getAdapter().getItem(i)).getTitle().contains(key));
		}

		// 点关键字标签：去掉关键字，回到全部
		String filtered = count.getText().toString();
		// Child 0 of deleteButtonView is the keyword tag; tapping it clears the keyword and
		// reloads every listing.
		tap(list.deleteButtonView.getChildAt(0));
		assertEquals(all, countAfter(count, filtered));
		assertEquals("", list.keyword);
	}
}
