/*
 * Checks, under Robolectric, what GardenService.getAllGardenList returns after ServerReady.await:
 * 17 gardens, and the one at index 2 has getXqid "12", getXqjc "滨江花园" and getXqzm "B".
 */
package com.jy510.service;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jy510.ServerReady;
import com.jy510.entity.GardenInfo;

@RunWith(RobolectricTestRunner.class)
public class GardenServiceTest {

	/**
	 * The wait runs once for the whole class.
	 */
	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	@Test
	public void allGardenListComesFromTheServer() {
		List<GardenInfo> gardens = GardenService.getAllGardenList();
		assertEquals(17, gardens.size());
		GardenInfo first = gardens.get(2);
		assertEquals("12", first.getXqid());
		assertEquals("滨江花园", first.getXqjc());
		assertEquals("B", first.getXqzm());
	}
}
