/*
 * The callbacks a game supplies. CCAndroidApplication calls onCreate once, on the first GL
 * surface. It calls onSurfaceChanged and onDrawFrame on the GL thread, and onPause, onResume and
 * onDestory from the activity lifecycle. It never calls the key and touch methods itself.
 */
package com.dalretec.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's side of the engine: CCAndroidApplication calls it from the activity and the GL view.
 */
public interface CCUserRenderer {
	void onCreate();

	void onDestory();

	void onPause();

	void onResume();

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDrawFrame();

	/**
	 * The key and touch methods return whether the event was handled, like Activity's callbacks of
	 * the same names.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyMultiple(int keyCode, int count, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onTouchEvent(MotionEvent event);
}
