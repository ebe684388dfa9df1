/*
 * Plays CCLevel001 through the real activity. setUp makes the surface 480x800 so that touch points
 * are design coordinates. Each frame advances the shadow clock by 16 ms, and shoot fires a chosen
 * ball and runs frames until it lands. The tests set CCMain's package-private state directly (the
 * loaded ball, the grid, the ball count or the level) to build each case.
 */
package com.velsaren.popshottbubble.Scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velsaren.popshottbubble.CCGameRenderer;
import com.velsaren.popshottbubble.Data.CCLevel001;
import com.velsaren.popshottbubble.Data.CCLevel002;
import com.velsaren.popshottbubble.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The game on CCLevel001, through main as Robolectric starts it and frames as the GL thread runs them. */
@RunWith(RobolectricTestRunner.class)
public class CCMainTest {
	private main mActivity;
	private CCMain mMain;

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(main.class).setup().get();
		mActivity.onSurfaceCreated(null, null);
		// Surface equals design size, so the scale is 1.
		mActivity.onSurfaceChanged(null, 480, 800);
		// A first frame brings CCTimer to this test's clock.
		mActivity.onDrawFrame(null);
		// The scene is read after the first frame, by which point it exists.
		mMain = CCGameRenderer.cMain;
	}

	private void frame() {
		// 16 ms of game time is 12.8 pixels of flight at 800 pixels per second.
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		mActivity.onDrawFrame(null);
	}

	private void touch(float aX, float aY) {
		mActivity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, aX, aY, 0));
	}

	private void shoot(int aBall, float aX, float aY) {
		// Replaces the random pick, so the test knows the type fired.
		mMain.mLoadBall = aBall;
		touch(aX, aY);
		// A cap of 100 frames is 1.6 s, or 1280 pixels of flight, before the landing is asserted.
		for (int i = 0; i < 100 && mMain.mFlying; i++)
			frame();
		assertFalse(mMain.mFlying);
	}

	private int ballsOnBoard() {
		int tNum = 0;
		for (int[] tRow : mMain.mGrid)
			for (int tCell : tRow)
				if (tCell != -1)
					tNum++;
		return tNum;
	}

	@Test
	public void startLoadsFirstLevel() {
		for (int r = 0; r < CCLevel001.cLevelData.length; r++)
			assertArrayEquals(CCLevel001.cLevelData[r], mMain.mGrid[r]);
		assertEquals(54, ballsOnBoard());
		assertEquals(20, mMain.mBallNum);
	}

	@Test
	public void shotJoiningItsTypePopsGroupAndDropsWhatHungFromIt() {
		// A type 2 ball beside (2,10) and (3,9) at the right wall: the six type 2 balls there pop
		// with it, and the target 3 column below them falls.
		shoot(2, 450, 180);
		assertEquals(-1, mMain.mGrid[3][9]);
		assertEquals(-1, mMain.mGrid[3][10]);
		assertEquals(-1, mMain.mGrid[4][8]);
		assertEquals(-1, mMain.mGrid[7][8]);
		assertEquals(54 - 12, ballsOnBoard());
		// One shot spent out of 20.
		assertEquals(19, mMain.mBallNum);
	}

	@Test
	public void popLeavesBallsThatNeverHungFromTopRow() {
		// After the third level, a touch loads CCLevel005, whose balls start apart from the top row.
		mMain.mLevel = 2;
		mMain.mStars = 1;
		touch(240, 400);
		shoot(2, 30, 238);
		assertEquals(-1, mMain.mGrid[5][0]);
		// Only the popped group goes. held() before the pop never marked the balls apart from the
		// top row, so remove leaves them.
		assertEquals(22 - 2, ballsOnBoard());
		// Targets remain and balls remain, so the level goes on.
		assertEquals(0, mMain.mStars);
	}

	@Test
	public void shotAtSideWallBouncesBack() {
		// The direction is (240, -140), so the velocity is about (691, -403). In 30 frames (0.48
		// s) x would reach 571.7 without a wall.
		touch(480, 600);
		for (int i = 0; i < 30; i++)
			frame();
		assertTrue(mMain.mFlying);
		assertTrue(mMain.mVX < 0);
		// Mirrored at the wall at 450, x is 900 - 571.7 ≈ 328.3, and y is still about 546.5, below
		// the board.
		assertTrue(mMain.mBallX < 440);
	}

	@Test
	public void clearingLastTargetWinsStarsThenTouchLoadsNextLevel() {
		// With these two cells emptied, the test expects the shot below to leave no target.
		mMain.mGrid[4][2] = -1;
		mMain.mGrid[4][5] = -1;
		// 6 drops to 5 when the ball is fired.
		mMain.mBallNum = 6;
		shoot(2, 450, 180);
		// 5 balls left reach cStarLevel's 4, not its 8.
		assertEquals(2, mMain.mStars);
		// mStars is 2, so the touch loads index (0 + 1) % 5 = 1, which is CCLevel002.
		touch(240, 400);
		assertArrayEquals(CCLevel002.cLevelData[0], mMain.mGrid[0]);
		assertEquals(CCLevel002.cBallNum, mMain.mBallNum);
	}

	@Test
	public void runningOutOfBallsLosesThenTouchRestartsLevel() {
		mMain.mBallNum = 1;
		// The shot spends the last ball; targets remain, so stick sets mStars to -1.
		shoot(0, 240, 100);
		assertEquals(-1, mMain.mStars);
		// With mStars below 0 the same level reloads from the level tables, so the board is whole
		// again.
		touch(240, 400);
		assertEquals(0, mMain.mStars);
		assertEquals(54, ballsOnBoard());
		assertEquals(20, mMain.mBallNum);
	}

	@Test
	public void backFinishesActivityAndOtherKeysAreNotHandled() {
		assertFalse(mActivity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// Back goes through CCMain.onKeyDown to Gbd.app.finish(), so the test expects Gbd.app to
		// be this activity.
		assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(mActivity.isFinishing());
	}
}
