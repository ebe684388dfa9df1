/*
 * Robolectric tests of the engine as set up by the game's main activity. They call the GL
 * callbacks directly on the test thread and move time forward with ShadowSystemClock. They cover
 * touch scaling, the game clock and the canvas queue, what a failing frame leaves behind, a post
 * to the main looper, and the debug log switch. The package matches CCCanvas's so that the tests
 * can read its package-private mShapeNum.
 */
package com.dalretec.gbd.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.utils.CCDebug;
import com.velsaren.popshottbubble.CCGameRenderer;
import com.velsaren.popshottbubble.Scene.CCStaticVar;
import com.velsaren.popshottbubble.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The engine under main as Robolectric starts it; the tests call the GL view's callbacks as its thread would. */
@RunWith(RobolectricTestRunner.class)
public class CCEngineTest {
	private main mActivity;

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(main.class).setup().get();
		// Builds the canvas program and runs the game's onCreate before any frame.
		mActivity.onSurfaceCreated(null, null);
		// A first frame brings CCTimer to this test's clock.
		mActivity.onDrawFrame(null);
	}

	@Test
	public void touchIsConvertedFromSurfaceToDesignScreen() {
		// Surface 960x1600 on a 480x800 design screen: a scale of one half on each axis.
		mActivity.onSurfaceChanged(null, 960, 1600);
		MotionEvent tEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 480, 800, 0);
		mActivity.onTouchEvent(tEvent);
		// 480 * 480 / 960 = 240 and 800 * 800 / 1600 = 400. The test expects main's onTouchEvent
		// to rewrite the event itself.
		assertEquals(240, tEvent.getX(), 0);
		assertEquals(400, tEvent.getY(), 0);
	}

	@Test
	public void frameAdvancesGameTimeAndCanvasEmptiesWhatSceneQueued() {
		float tStart = CCStaticVar.gGameTime;
		// 250 ms is 250 / 1000 = 0.25 s through CCTimer.
		ShadowSystemClock.advanceBy(Duration.ofMillis(250));
		mActivity.onDrawFrame(null);
		assertEquals(tStart + 0.25f, CCStaticVar.gGameTime, 1e-4);
		// canvas.draw ran at the end of the frame and emptied the queue.
		assertEquals(0, Gbd.canvas.mShapeNum);
		// The scene is called alone, without canvas.draw, so its shapes stay queued and can be
		// counted.
		CCGameRenderer.cMain.onDrawFrame();
		// CCLevel001: 54 balls, 3 target marks, the loaded ball and the bar of balls left.
		assertEquals(59, Gbd.canvas.mShapeNum);
	}

	@Test
	public void frameThatThrowsWritesErrorFileAndKillsProcess() throws Exception {
		// With no scene, the next frame throws a NullPointerException.
		CCGameRenderer.cMain = null;
		mActivity.onDrawFrame(null);
		// The test expects the failing frame to write the exception's text to this file and then
		// kill the process.
		String tLog = new String(Files.readAllBytes(Paths.get("/sdcard/temp/error.txt")));
		assertTrue(tLog.startsWith("java.lang.NullPointerException"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGamesSetsFlagOnMainLooper() {
		CCGameRenderer.mClickMoreGames = false;
		CCGameRenderer.moreGames();
		// The flag is unchanged until the main looper runs, so moreGames is expected to post its
		// work rather than run it at once.
		assertFalse(CCGameRenderer.mClickMoreGames);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CCGameRenderer.mClickMoreGames);
	}

	@Test
	public void debugSwitchSilencesAndRestoresLog() {
		ShadowLog.clear();
		CCDebug.SetDebugEn(false);
		CCDebug.DebugE("silenced");
		CCDebug.SetDebugEn(true);
		CCDebug.DebugE("restored");
		// Only the message logged while the switch was on reaches the log.
		assertEquals(1, ShadowLog.getLogsForTag("POPSHOT").size());
		assertEquals("restored", ShadowLog.getLogsForTag("POPSHOT").get(0).msg);
	}
}
