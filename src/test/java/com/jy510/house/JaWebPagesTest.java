/*
 * Robolectric tests of the WebView screens and the WeChat entry activity. WebView shadows report
 * the URL each screen loaded; the page's WebViewClient and JavaScript bridge are called directly
 * to check that image taps open ImagePagerActivity; each About row must pass its option number and
 * load its URL constant; the calculator opens by row and its share action is checked through the
 * log; and the entry activity must restart the app on a message request and toast an app-extend
 * object's extInfo.
 */
package com.jy510.house;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.jy510.ServerReady;
import com.jy510.house.wxapi.WXEntryActivity;
import com.jy510.util.AppConstants;

/** Jobs 5, 9, 11 and 12: the web detail page, the About rows, the calculator pages and the WeChat entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.NoSdkSandbox.class })
public class JaWebPagesTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void linkPageLoadsItsUrlAndItsImagesOpenThePager() throws Exception {
		String link = "http://www.house-portal.example/site/modules/webservice/aboutus/league.html";
		// A link extra makes MainActivity start AdvertDetailActivity, which loads that URL.
		MainActivity main = Screens.open(MainActivity.class, new Intent().putExtra("link", link));
		AdvertDetailActivity page = Screens.open(AdvertDetailActivity.class, Screens.nextStarted(main));
		assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());

		// 页面加载完后注入图片点击的JS，图片点击经 imagelistner 打开图片浏览
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, link);
		// onPageFinished is invoked directly; the image-click script it injects goes through
		// loadUrl, so it becomes the last loaded URL.
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("window.imagelistner.openImage(imgs,this.alt)"));
		NewsDetailActivity.JsImageBridge bridge = (NewsDetailActivity.JsImageBridge) shadowOf(page.webView)
				.getJavascriptInterface("imagelistner");
		String a = "http://www.house-portal.example/uploadfile/adv/slide1.png";
		String b = "http://www.house-portal.example/uploadfile/adv/slide2.png";
		// The bridge takes all image URLs joined by ';' plus the tapped one: tapping b gives the
		// array {a, b} and index 1.
		bridge.openImage(a + ";" + b, b);
		Intent pager = Screens.nextStarted(page);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertArrayEquals(new String[] { a, b }, pager.getStringArrayExtra("image_urls"));
		assertEquals(1, pager.getIntExtra("image_index", -1));
		// Opening the pager checks that it starts with these extras.
		Screens.open(ImagePagerActivity.class, pager);
	}

	@Test
	public void aboutContactAndFranchiseRowsOpenTheirPages() throws Exception {
		MoreActivity more = Screens.open(MoreActivity.class, new Intent());
		int[] rows = { R.id.layout_about, R.id.layout_lianxifangshi, R.id.layout_zhongjie };
		String[] urls = { AppConstants.aboutUrl, AppConstants.contactUrl, AppConstants.leagueUrl };
		int[] titles = { R.string.text_about, R.string.text_lianxifangshi, R.string.text_zhongjie };
		for (int i = 0; i < rows.length; i++) {
			Thread.sleep(850); // 相隔 800 毫秒内的点击被忽略
			more.onClick(more.findViewById(rows[i]));
			Intent intent = Screens.nextStarted(more);
			// Rows send option 1, 2 and 3 in the order about, contact, franchise; AboutActivity
			// shows the matching title and URL.
			assertEquals(i + 1, intent.getIntExtra("option", 0));
			AboutActivity about = Screens.open(AboutActivity.class, intent);
			assertEquals(more.getString(titles[i]), ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
			assertEquals(urls[i], shadowOf((WebView) about.findViewById(R.id.wvContent)).getLastLoadedUrl());
		}
	}

	@Test
	public void calculatorOpensByTypeAndSharesTheLoanPage() throws Exception {
		PersonalActivity personal = Screens.open(PersonalActivity.class, new Intent());
		Thread.sleep(850);
		// Row llfd opens the calculator on the loan page and row llsf on the tax page.
		personal.onClick(personal.findViewById(R.id.llfd));
		ComputeActivity loan = Screens.open(ComputeActivity.class, Screens.nextStarted(personal));
		assertEquals("http://m.property.example/mjsqloan.html?source=app",
				shadowOf((WebView) loan.findViewById(R.id.webView1)).getLastLoadedUrl());
		Thread.sleep(850);
		personal.onClick(personal.findViewById(R.id.llsf));
		ComputeActivity tax = Screens.open(ComputeActivity.class, Screens.nextStarted(personal));
		assertEquals("http://m.property.example/index.php?m=mobile&c=calculator&a=taxation&source=app",
				shadowOf((WebView) tax.findViewById(R.id.webView1)).getLastLoadedUrl());

		// The share content is read from the OnekeyShare log entry: even from the tax page it
		// carries a title naming the loan calculator, an empty text, the loan page url and an icon
		// image url.
		tax.onClick(tax.findViewById(R.id.btnShare));
		String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
		assertTrue(shared, shared.contains("title=二手房过户税费计算器-贷款计算-示例地产平台"));
		assertTrue(shared, shared.contains("text=,"));
		assertTrue(shared, shared.contains("url=http://m.property.example/mjsqloan.html,"));
		assertTrue(shared, shared.contains("imageUrl=http://www.property.example/statics/assets/app/img/icon_jisuanqi.png"));
	}

	@Test
	public void weChatEntryBringsTheAppForwardAndShowsExtendInfo() throws Exception {
		// setup runs the whole creation lifecycle before the callbacks are called directly.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// A message request brings the app forward by starting LoadingActivity.
		entry.onGetMessageFromWXReq(new WXMediaMessage());
		Intent launch = shadowOf(entry).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());

		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = "text";
		// A media object that is not an app-extend object gives no toast; an app-extend object's
		// extInfo is toasted as is.
		entry.onShowMessageFromWXReq(message);
		assertNull(ShadowToast.getTextOfLatestToast());
		WXAppExtendObject extend = new WXAppExtendObject();
		extend.extInfo = "house/301";
		message.mediaObject = extend;
		entry.onShowMessageFromWXReq(message);
		assertEquals("house/301", ShadowToast.getTextOfLatestToast());
	}
}
