/*
 * A bubble shooter. loadLevel copies a level into mGrid, with spare empty rows below. A touch
 * fires the loaded ball. Each frame moves a flying ball in short sub-steps, bouncing it off the
 * side walls until it reaches the top or touches a ball. stick then snaps it into the nearest
 * empty cell, pops a group of three or more of its type, drops what the pop cut loose, shifts the
 * board and decides a win or a loss. draw queues everything on Gbd.canvas. mGrid, mFlying,
 * mBallNum and mStars carry the state from touches to frames.
 */
package com.velsaren.popshottbubble.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;
import com.velsaren.popshottbubble.Data.CCLevel001;
import com.velsaren.popshottbubble.Data.CCLevel002;
import com.velsaren.popshottbubble.Data.CCLevel003;
import com.velsaren.popshottbubble.Data.CCLevel005;
import com.velsaren.popshottbubble.Data.CCLevel006;

import java.util.Arrays;
import java.util.Random;

/**
 * The bubble shooter on the 480x800 design screen: a hex board of 11 cells a row, odd rows shifted
 * right by half a ball, and a shooter at the bottom centre.
 */
public class CCMain {
	/**
	 * Parallel tables indexed by level. Indices 3 and 4 hold CCLevel005 and CCLevel006, so a
	 * level's index is not its number.
	 */
	private static final int[][][] cLevelData = { CCLevel001.cLevelData, CCLevel002.cLevelData,
			CCLevel003.cLevelData, CCLevel005.cLevelData, CCLevel006.cLevelData };
	private static final int[][] cRandomBall = { CCLevel001.cRandomBall, CCLevel002.cRandomBall,
			CCLevel003.cRandomBall, CCLevel005.cRandomBall, CCLevel006.cRandomBall };
	private static final int[][] cStarLevel = { CCLevel001.cStarLevel, CCLevel002.cStarLevel,
			CCLevel003.cStarLevel, CCLevel005.cStarLevel, CCLevel006.cStarLevel };
	private static final int[] cBallNum = { CCLevel001.cBallNum, CCLevel002.cBallNum, CCLevel003.cBallNum,
			CCLevel005.cBallNum, CCLevel006.cBallNum };
	/**
	 * Indexed by ball type (the cell value % cTarget), so types run from 0 to 9. All colours are
	 * opaque ARGB.
	 */
	private static final int[] cColors = { 0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFC0A000, 0xFF8E24AA,
			0xFF00ACC1, 0xFFFB8C00, 0xFFD81B60, 0xFF6D4C41, 0xFF757575 };

	/**
	 * Eleven balls 40 wide plus an odd row's half-ball shift fill 11 * 40 + 20 = 460 = 480 - 2 *
	 * cLeft pixels. The last ball of an odd row therefore sits at x 450, against the right wall.
	 */
	private static final int cCols = 11;
	/** Marks a target ball; the low digits are its type. */
	private static final int cTarget = 0x10000000;
	private static final float cRadius = 20;
	/** Hex rows lie sqrt(3) radii apart. */
	private static final float cRowHeight = cRadius * (float) Math.sqrt(3);
	private static final float cLeft = 10;
	/** The side walls, as the least and the most x of a ball's centre. */
	private static final float cWallLeft = cLeft + cRadius;
	/**
	 * 480 - 10 - 20 = 450; the left wall is 10 + 20 = 30.
	 */
	private static final float cWallRight = 480 - cLeft - cRadius;
	private static final float cTop = 10;
	private static final float cShooterX = 240;
	private static final float cShooterY = 740;
	/** The lowest ball of the board is kept above this line. */
	private static final float cLowest = 660;
	/**
	 * Pixels per second, because the time step comes from gGameTime in seconds.
	 */
	private static final float cSpeed = 800;

	private final Random mRandom = new Random();
	/**
	 * Index into the level tables, not the level's number.
	 */
	int mLevel;
	/**
	 * Rows by cCols cells, with -1 for an empty cell, a type, or a type plus cTarget.
	 */
	int[][] mGrid;
	/**
	 * Shots left.
	 */
	int mBallNum;
	/**
	 * The type waiting at the shooter.
	 */
	int mLoadBall;
	/**
	 * The type in flight.
	 */
	int mFlyBall;
	boolean mFlying;
	/**
	 * Position and velocity of the flying ball, in pixels and pixels per second.
	 */
	float mBallX, mBallY, mVX, mVY;
	/** 0 while playing, the stars after a win, -1 after a loss. */
	int mStars;
	/**
	 * Never above 0: how far the board is shifted up.
	 */
	private float mOffsetY;
	/**
	 * Game time of the last frame. It starts at 0, so the first frame's step covers all game time
	 * so far.
	 */
	private float mLastTime;

	public void init() {
		loadLevel(0);
	}

	private void loadLevel(int aLevel) {
		mLevel = aLevel;
		int[][] tData = cLevelData[aLevel];
		// Room below the level's rows for every ball the player has.
		mGrid = new int[tData.length + cBallNum[aLevel]][cCols];
		for (int[] tRow : mGrid)
			Arrays.fill(tRow, -1);
		for (int r = 0; r < tData.length; r++)
			mGrid[r] = tData[r].clone();
		mBallNum = cBallNum[aLevel];
		// nextBall reads mLevel, so it must come after the assignment above.
		mLoadBall = nextBall();
		mFlying = false;
		mStars = 0;
		updateOffset();
	}

	private int nextBall() {
		int[] tTypes = cRandomBall[mLevel];
		// A type listed twice in cRandomBall is twice as likely.
		return tTypes[mRandom.nextInt(tTypes.length)];
	}

	private float cellX(int aRow, int aCol) {
		// Row 1, column 0 gives 10 + 20 + 0 + 20 = 50. Row 0, column 10 gives 10 + 20 + 400 = 430.
		return cLeft + cRadius + aCol * 2 * cRadius + aRow % 2 * cRadius;
	}

	private float cellY(int aRow) {
		// Row 0 is at 30 + mOffsetY; row 2 is at 30 + 69.28 + mOffsetY.
		return cTop + cRadius + aRow * cRowHeight + mOffsetY;
	}

	/** Shifts a board that reaches below cLowest up, so that its lowest ball stays above the shooter. */
	private void updateOffset() {
		// tLowest ends as the last row holding a ball, or 0 on an empty board.
		int tLowest = 0;
		for (int r = 0; r < mGrid.length; r++)
			for (int tCell : mGrid[r])
				if (tCell != -1)
					tLowest = r;
		// If the lowest ball is in row 19, its centre is 30 + 19 * 34.64 ≈ 688.2, so the offset is
		// 660 - 688.2 ≈ -28.2. A board above the line keeps an offset of 0 and is never moved
		// down.
		mOffsetY = Math.min(0, cLowest - (cTop + cRadius + tLowest * cRowHeight));
	}

	public void onDrawFrame() {
		// From gGameTime 1.000 to 1.016 the ball flies 0.016 s, or 12.8 pixels at cSpeed.
		float tDelta = CCStaticVar.gGameTime - mLastTime;
		mLastTime = CCStaticVar.gGameTime;
		if (mFlying)
			move(tDelta);
		draw();
	}

	/** Moves the flying ball in steps shorter than its radius, so that it cannot pass through a ball. */
	private void move(float aDelta) {
		// Each sub-step is shorter than cRadius. A 0.016 s frame gives 800 * 0.016 / 20 = 0.64, so
		// 1 step of 12.8 px. A 0.1 s stall gives 4 + 1 = 5 steps of 16 px.
		int tSteps = (int) (cSpeed * aDelta / cRadius) + 1;
		// The loop ends early once stick clears mFlying.
		for (int i = 0; i < tSteps && mFlying; i++) {
			mBallX += mVX * aDelta / tSteps;
			mBallY += mVY * aDelta / tSteps;
			if (mBallX < cWallLeft) {
				// The ball is mirrored back across the wall: x 25 becomes 35, and x 455 past the
				// right wall becomes 445.
				mBallX = 2 * cWallLeft - mBallX;
				mVX = -mVX;
			} else if (mBallX > cWallRight) {
				mBallX = 2 * cWallRight - mBallX;
				mVX = -mVX;
			}
			// The ball stops at the top row's height even where no ball hangs there, or when its
			// centre comes within 2 * cRadius of any ball's centre.
			if (mBallY <= cellY(0) || touchesBall())
				stick();
		}
	}

	private boolean touchesBall() {
		for (int r = 0; r < mGrid.length; r++)
			for (int c = 0; c < cCols; c++)
				if (mGrid[r][c] != -1 && Math.hypot(cellX(r, c) - mBallX, cellY(r) - mBallY) < 2 * cRadius)
					return true;
		return false;
	}

	/**
	 * Puts the flying ball in the nearest free cell, pops its group, drops what the pop cut from the top
	 * row and ends the level.
	 */
	private void stick() {
		mFlying = false;
		// Every empty cell is a candidate and distance is measured centre to centre. Because the
		// comparison is strict, a tie keeps the first cell found, in the lower row or column.
		int tRow = 0, tCol = 0;
		double tBest = Double.MAX_VALUE;
		for (int r = 0; r < mGrid.length; r++)
			for (int c = 0; c < cCols; c++) {
				double tDistance = Math.hypot(cellX(r, c) - mBallX, cellY(r) - mBallY);
				if (mGrid[r][c] == -1 && tDistance < tBest) {
					tBest = tDistance;
					tRow = r;
					tCol = c;
				}
			}
		mGrid[tRow][tCol] = mFlyBall;
		boolean[][] tGroup = new boolean[mGrid.length][cCols];
		// The group is counted with the mark stripped, so the new ball and targets of its type
		// join together. The new ball counts as one of the three.
		if (fill(tGroup, tRow, tCol, mFlyBall % cTarget) >= 3) {
			// held is taken before the pop and again after. remove drops only balls that hung from
			// the top row before and no longer do, so balls that never hung from it stay.
			boolean[][] tHeld = held();
			// An empty keep-set removes the whole group.
			remove(tGroup, new boolean[mGrid.length][cCols]);
			remove(tHeld, held());
		}
		// Done after removal, so a board that lost its lowest rows moves back down toward offset
		// 0.
		updateOffset();

		boolean tTargetLeft = false;
		for (int[] tRowCells : mGrid)
			for (int tCell : tRowCells)
				tTargetLeft |= tCell >= cTarget;
		if (!tTargetLeft) {
			// One star for the win plus one per threshold met: with thresholds 4 and 8, 5 balls
			// left give 2.
			mStars = 1;
			for (int tBalls : cStarLevel[mLevel])
				if (mBallNum >= tBalls)
					mStars++;
		} else if (mBallNum == 0) {
			// The win is checked first, so clearing the last target with the last ball still wins.
			mStars = -1;
		}
	}

	/** Marks the balls connected to a cell, of one type or of any (aType -1), and counts them. */
	private int fill(boolean[][] aMark, int aRow, int aCol, int aType) {
		// A cell counts 0 if it is off the board, already marked, empty or of another type. aType
		// -1 matches any ball, but empty cells are still excluded.
		if (aRow < 0 || aRow >= mGrid.length || aCol < 0 || aCol >= cCols || aMark[aRow][aCol]
				|| mGrid[aRow][aCol] == -1 || aType != -1 && mGrid[aRow][aCol] % cTarget != aType)
			return 0;
		aMark[aRow][aCol] = true;
		// Rows above and below touch columns c-1 and c from an even row, c and c+1 from an odd one.
		int tShift = aRow % 2;
		// From (2,4), an even row, the neighbours are (2,3), (2,5), (1,3), (1,4), (3,3) and (3,4).
		// From (3,4), an odd row, the rows above and below give columns 4 and 5.
		int tNum = 1 + fill(aMark, aRow, aCol - 1, aType) + fill(aMark, aRow, aCol + 1, aType);
		for (int d = -1; d <= 1; d += 2)
			tNum += fill(aMark, aRow + d, aCol - 1 + tShift, aType) + fill(aMark, aRow + d, aCol + tShift, aType);
		return tNum;
	}

	/** The balls connected to the top row; a board such as CCLevel005's may start with balls that are not. */
	private boolean[][] held() {
		boolean[][] tHeld = new boolean[mGrid.length][cCols];
		// Seeding from every top-row cell with one shared mark array counts each connected ball
		// once.
		for (int c = 0; c < cCols; c++)
			fill(tHeld, 0, c, -1);
		return tHeld;
	}

	/** Empties the cells marked in aMark and not in aKeep. */
	private void remove(boolean[][] aMark, boolean[][] aKeep) {
		for (int r = 0; r < mGrid.length; r++)
			for (int c = 0; c < cCols; c++)
				if (aMark[r][c] && !aKeep[r][c])
					mGrid[r][c] = -1;
	}

	private void draw() {
		// Balls go on layer 2 and target marks on layer 1 above them, so the canvas needs a depth
		// of at least 3.
		for (int r = 0; r < mGrid.length; r++)
			for (int c = 0; c < cCols; c++)
				if (mGrid[r][c] != -1)
					drawBall(cellX(r, c), cellY(r), mGrid[r][c]);
		if (mFlying)
			drawBall(mBallX, mBallY, mFlyBall);
		if (mBallNum > 0)
			drawBall(cShooterX, cShooterY, mLoadBall);
		// The bar is 6 pixels per ball left: 20 balls give 120 pixels.
		Gbd.canvas.DrawRect(cLeft, 780, mBallNum * 6, 10, 0xFFFFFFFF, 0);
		// The stars are circles at x 180, 240 and 300 for three stars.
		for (int i = 0; i < mStars; i++)
			Gbd.canvas.DrawCircle(180 + i * 60, 400, 25, 0xFFFFFFFF, 0);
		if (mStars < 0)
			Gbd.canvas.DrawRect(140, 350, 200, 100, 0xFFFF0000, 0);
	}

	private void drawBall(float aX, float aY, int aBall) {
		// A radius of 19 leaves a 2-pixel gap between neighbours 40 pixels apart.
		Gbd.canvas.DrawCircle(aX, aY, cRadius - 1, cColors[aBall % cTarget], 2);
		if (aBall >= cTarget)
			Gbd.canvas.DrawCircle(aX, aY, cRadius / 3, 0xFFFFFFFF, 1);
	}

	/** A touch released above the shooter fires; after the level ends, a touch loads the next or restarts. */
	public boolean onTouchEvent(MotionEvent aEvent) {
		// Only the release acts; the other actions are still reported as handled.
		if (aEvent.getAction() != MotionEvent.ACTION_UP)
			return true;
		if (mStars > 0) {
			// After the last index, the levels wrap back to index 0.
			loadLevel((mLevel + 1) % cLevelData.length);
		} else if (mStars < 0) {
			loadLevel(mLevel);
		} else if (!mFlying && aEvent.getY() < cShooterY) {
			float tDX = aEvent.getX() - cShooterX;
			float tDY = aEvent.getY() - cShooterY;
			float tLength = (float) Math.hypot(tDX, tDY);
			// A touch at (240, 100) gives a direction of (0, -640) and a velocity of (0, -800).
			mVX = cSpeed * tDX / tLength;
			mVY = cSpeed * tDY / tLength;
			mBallX = cShooterX;
			mBallY = cShooterY;
			mFlyBall = mLoadBall;
			// The next ball is chosen at once and shows at the shooter while this one flies, as
			// long as shots remain.
			mLoadBall = nextBall();
			// The ball is spent when fired, so stick sees 0 only after the last shot lands.
			mBallNum--;
			mFlying = true;
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		// Returning true keeps the back key from Activity's own handling; other keys return false
		// and fall through to it.
		Gbd.app.finish();
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
