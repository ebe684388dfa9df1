/*
 * Scales surface coordinates, such as touch positions, to the design screen. The surface size
 * starts equal to the design size, which gives a scale of 1 until setSurfaceSize reports the real
 * surface.
 */
package com.dalretec.gbd.graphics;

/**
 * Maps the GL surface onto the design screen that the game draws on.
 */
public class CCGraphics {
	private final int mWidth;
	private final int mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public CCGraphics(int aWidth, int aHeight) {
		mWidth = mSurfaceWidth = aWidth;
		mHeight = mSurfaceHeight = aHeight;
	}

	public void setSurfaceSize(int aWidth, int aHeight) {
		mSurfaceWidth = aWidth;
		mSurfaceHeight = aHeight;
	}

	public int convertToScreenX(float aX) {
		// The design is 480 wide and the surface 960, so a touch at x 480 gives 480 * 480 / 960 =
		// 240. The cast truncates toward zero.
		return (int) (aX * mWidth / mSurfaceWidth);
	}

	public int convertToScreenY(float aY) {
		return (int) (aY * mHeight / mSurfaceHeight);
	}
}
