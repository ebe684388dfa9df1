/*
 * Starts main through Robolectric's full lifecycle and checks the window it builds: the GL view,
 * the fullscreen flag, the two LogUtils ids and the ad banner's place.
 */
package com.test.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerView;
import com.velsaren.popshottbubble.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does, through its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainShowsGlViewFullscreenWithBannerFromManifestIds() {
		// setup() runs create, start and resume, so everything main does at launch has run.
		main tActivity = Robolectric.buildActivity(main.class).setup().get();
		ViewGroup tContent = tActivity.findViewById(android.R.id.content);
		// setContentView in initialize put the GL view at index 0, ahead of the banner.
		assertTrue(tContent.getChildAt(0) instanceof GLSurfaceView);
		// Tests only the fullscreen bit of the window flags.
		assertTrue((tActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// LogUtils is not imported, so it is in this test's package.
		assertEquals("1000000001", LogUtils.appId);
		assertEquals("2000000002", LogUtils.appSecret);
		View tBanner = tContent.getChildAt(1);
		// The banner here is the stub's empty view, whose loadAD reports no ad, so only its class
		// and place are checked.
		assertTrue(tBanner instanceof BannerView);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) tBanner.getLayoutParams()).gravity);
	}
}
