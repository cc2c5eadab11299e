/*
 * Robolectric tests of the image viewers of a new-house project against the test server. The
 * project's layout list passes all layout images of a phase to the image pager, which starts at
 * the tapped one and loads each page for PhotoView zooming. The detail header opens the drawing
 * pager, whose category buttons narrow the images shown.
 */
package com.jy510.house;

import static com.jy510.house.JcNewHouseTest.tap;
import static com.jy510.house.JcNewHouseTest.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;

/** The layout list of a project opens the image pager; the detail's header opens the drawing pager by category. */
@RunWith(RobolectricTestRunner.class)
public class JcLayoutImageTest {

	@BeforeClass
	public static void server() throws Exception {
		// Blocks until the test server is ready, since the project, layouts and images come from
		// it.
		ServerReady.await();
	}

	@Test
	public void layoutsAndImageViewers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NewHouseDetailActivity detail = Screens.open(NewHouseDetailActivity.class,
				new Intent(app, NewHouseDetailActivity.class).putExtra("id", "301"));
		// The scroll view becomes visible once the project has loaded, so the buttons below can be
		// used.
		Screens.waitUntil(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

		detail.findViewById(R.id.tvMore).performClick();
		NewHouseLayoutActivity layouts = Screens.open(NewHouseLayoutActivity.class, shadowOf(detail).getNextStartedActivity());
		ListView phases = (ListView) layouts.findViewById(R.id.listview);
		// The project has two phases, one row each.
		Screens.waitUntil(() -> phases.getAdapter().getCount() == 2);
		// Building the first row's view gives access to its nested layout list.
		View first = phases.getAdapter().getView(0, null, phases);
		assertEquals("一期", ((TextView) first.findViewById(R.id.tv_fenqi)).getText().toString());
		((ListView) first.findViewById(R.id.lv_hx)).performItemClick(null, 1, 1);
		// Tapping layout 1 passes every layout image of the phase, not only the tapped one.
		Intent pagerIntent = shadowOf(layouts).getNextStartedActivity();
		assertArrayEquals(new String[] { "http://www.house-portal.example/uploadfile/hx/301_1_0.png",
				"http://www.house-portal.example/uploadfile/hx/301_2_0.png" }, pagerIntent.getStringArrayExtra("image_urls"));
		ImagePagerActivity pager = Screens.open(ImagePagerActivity.class, pagerIntent);
		TextView indicator = (TextView) pager.findViewById(R.id.indicator);
		// The pager opens on the tapped image, so the indicator reads 2/2.
		assertEquals("2/2", indicator.getText().toString());
		pager.pager.setCurrentItem(0);
		assertEquals("1/2", indicator.getText().toString());
		// 图片从服务器载入后交给 PhotoView 缩放
		ImageDetailFragment page = (ImageDetailFragment) pager.getSupportFragmentManager().getFragments().get(0);
		// The progress bar hides once the image has loaded.
		Screens.waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
		assertNotNull(((ImageView) page.getView().findViewById(R.id.image)).getDrawable());
		// A loaded image gets a PhotoView attacher for zooming.
		assertNotNull(page.photoAttacher);

		tap(detail.findViewById(R.id.ivPicture));
		ImageDrawingActivity drawing = Screens.open(ImageDrawingActivity.class, shadowOf(detail).getNextStartedActivity());
		TextView count = (TextView) drawing.findViewById(R.id.indicator);
		// With no category picked, all five drawings are paged and the first is shown.
		assertEquals("1/5", count.getText().toString());
		// The sample-room button is hidden for this project.
		assertEquals(View.GONE, drawing.findViewById(R.id.radioYbj).getVisibility());
		drawing.findViewById(R.id.radioXgt).performClick();
		// The rendering category holds one image, so the indicator becomes 1/1 and the title names
		// the category.
		waitText(count, "1/1");
		assertEquals("效果图", ((TextView) drawing.findViewById(R.id.title)).getText().toString());
	}
}
