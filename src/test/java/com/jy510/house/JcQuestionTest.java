/*
 * Exercises the question-and-answer screens against the test server: the paged list with a
 * category switch, the ask form, question search and the detail web page. listAskSearchAndDetail
 * chains them, so the question asked is the one found by search and shown in the page the server
 * returns. askChecksItsFields stays on the form and checks the order of its validation messages.
 * rows counts only the adapter wrapped inside the header/footer wrapper, so the figures are data
 * rows.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.jy510.ServerReady;

/** The Q&A list and its paging and categories, asking a question, searching it and opening its page. */
@RunWith(RobolectricTestRunner.class)
public class JcQuestionTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class, so the list and submit requests find the server up.
		ServerReady.await();
	}

	static int rows(ListView list) {
		// Counts the wrapped adapter's items, leaving headers and footers out; the cast assumes
		// the list has a header or footer and so holds a HeaderViewListAdapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void listAskSearchAndDetail() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		QuestionMainActivity main = Screens.open(QuestionMainActivity.class, new Intent(app, QuestionMainActivity.class));
		ListView list = (ListView) main.findViewById(R.id.xListView);
		Screens.waitUntil(() -> rows(list) == 20);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The footer view from the wrapper is clicked as the user would; a first page of 20 plus 3
		// on the second gives 23.
		adapter.getView(adapter.getCount() - 1, null, list).performClick(); // 尾部：下一页
		Screens.waitUntil(() -> rows(list) == 23);
		// Switching category replaces the list's contents rather than appending, so the count
		// drops to that category's 5.
		main.findViewById(R.id.radioGjj).performClick(); // 公积金
		Screens.waitUntil(() -> rows(list) == 5);

		main.findViewById(R.id.btnQuestion).performClick();
		QuestionActivity ask = Screens.open(QuestionActivity.class, Screens.nextStarted(main));
		((EditText) ask.findViewById(R.id.etLianXiRen)).setText("王先生");
		((EditText) ask.findViewById(R.id.etLianXiRenDianHua)).setText("13800000009");
		((EditText) ask.findViewById(R.id.etQuestion)).setText("地下车库有几层？");
		ask.findViewById(R.id.btnQuestion).performClick();
		// The form closes only when the submit succeeds, and the success toast is checked after
		// that.
		Screens.waitUntil(() -> ask.isFinishing());
		assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.lay_search).performClick();
		SearchQuestionActivity search = Screens.open(SearchQuestionActivity.class, Screens.nextStarted(main));
		ListView found = (ListView) search.findViewById(R.id.xListView);
		((EditText) search.findViewById(R.id.etSearch)).setText("地下车库");
		search.findViewById(R.id.btnSearch).performClick();
		// The search waits for exactly one row, the question just submitted.
		Screens.waitUntil(() -> rows(found) == 1);
		// Position 1 skips the header to reach that row.
		found.performItemClick(null, 1, 1);
		Intent open = Screens.nextStarted(search);
		assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());

		QuestionDetailActivity detail = Screens.open(QuestionDetailActivity.class, open);
		// The detail screen loads its page into the WebView; the URL it last loaded must carry the
		// question id that was passed in.
		String url = shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertTrue(url, url.contains("id=" + open.getStringExtra("id")));
		String page;
		// Fetches the same URL outside the WebView and decodes it as UTF-8, so the check reads the
		// HTML the server returns rather than what the WebView renders.
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(page, page.contains("地下车库有几层？"));
	}

	/** The ask form checks name, phone and question before anything is sent. */
	@Test
	public void askChecksItsFields() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		QuestionActivity ask = Screens.open(QuestionActivity.class, new Intent(app, QuestionActivity.class));
		// With every field empty, the check stops at the name first.
		ask.findViewById(R.id.btnQuestion).performClick();
		assertEquals("请填写您的姓名！", ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.etLianXiRen)).setText("王先生");
		((EditText) ask.findViewById(R.id.etLianXiRenDianHua)).setText("12345");
		ask.findViewById(R.id.btnQuestion).performClick();
		// A five-digit number fails the phone check even though the name is now filled.
		assertEquals("请输入正确的联系号码！", ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.etLianXiRenDianHua)).setText("13800000009");
		ask.findViewById(R.id.btnQuestion).performClick();
		assertEquals("请填写您的问题！", ShadowToast.getTextOfLatestToast());
		// None of the failed checks closes the form.
		assertFalse(ask.isFinishing());
	}
}
