/*
 * Wires the engine together. initialize fills the Gbd slots and installs a GL view with this
 * object as its renderer. The activity's lifecycle and the view's GL callbacks are then passed on
 * to the game's CCUserRenderer. Each frame runs the game's onDrawFrame, which queues shapes on
 * Gbd.canvas, and then canvas.draw, which clears the screen, renders the queue and empties it.
 * Every callback reads Gbd and mUserRenderer, so initialize must run before the first one.
 */
package com.dalretec.gbd.application;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.audio.CCAudio;
import com.dalretec.gbd.graphics.CCCanvas;
import com.dalretec.gbd.graphics.CCGraphics;
import com.dalretec.gbd.surfaceview.CCUserRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity whose content is a GL view that drives a CCUserRenderer; the view's callbacks run on
 * its GL thread.
 */
public class CCAndroidApplication extends Activity implements GLSurfaceView.Renderer {
	/**
	 * Bound to the main looper, so a Runnable posted through getHandler runs on the UI thread,
	 * whatever thread posts it.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GLSurfaceView mView;
	private CCUserRenderer mUserRenderer;
	/**
	 * onSurfaceCreated runs again each time the GL context is recreated; this flag keeps the
	 * game's onCreate to the first surface only.
	 */
	private boolean mCreated = false;

	/**
	 * aWidth x aHeight is the design screen, aGLVersion the OpenGL ES version, aMaxShapes the most
	 * shapes the canvas holds in one frame.
	 */
	public void initialize(Activity aActivity, CCUserRenderer aUserRenderer, int aWidth, int aHeight,
			int aGLVersion, int aMaxShapes) {
		Gbd.app = this;
		Gbd.graphics = new CCGraphics(aWidth, aHeight);
		Gbd.canvas = new CCCanvas(aWidth, aHeight, aMaxShapes);
		Gbd.audio = new CCAudio();
		mUserRenderer = aUserRenderer;
		mView = new GLSurfaceView(aActivity);
		// GLSurfaceView requires the client version to be set before setRenderer, which starts its
		// GL thread.
		mView.setEGLContextClientVersion(aGLVersion);
		mView.setRenderer(this);
		aActivity.setContentView(mView);
	}

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// GL objects of a lost context are gone, so the canvas rebuilds its program on every new
		// surface, and does so before the game's onCreate can draw.
		Gbd.canvas.onSurfaceCreated();
		if (!mCreated) {
			mCreated = true;
			mUserRenderer.onCreate();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport covers the whole surface, while the shader maps the design size onto it, so
		// a surface with another aspect ratio stretches the picture. The stored size lets
		// CCGraphics scale touches back to design coordinates.
		Gbd.graphics.setSurfaceSize(width, height);
		GLES20.glViewport(0, 0, width, height);
		mUserRenderer.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Order matters: the game first queues this frame's shapes, then draw renders them and
		// empties the queue for the next frame.
		mUserRenderer.onDrawFrame();
		Gbd.canvas.draw();
	}

	@Override
	protected void onPause() {
		// GLSurfaceView.onPause waits for the GL thread to pause, so the game's onPause never runs
		// during a frame.
		mView.onPause();
		mUserRenderer.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		mUserRenderer.onResume();
	}

	@Override
	protected void onDestroy() {
		// The name onDestory is the interface's own spelling.
		mUserRenderer.onDestory();
		super.onDestroy();
	}
}
