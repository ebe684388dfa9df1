/*
 * A small batched 2D renderer. DrawRect and DrawCircle turn shapes into triangle fans in design
 * pixels. add puts the colour in front of each fan and files it in a depth layer. draw renders
 * every layer with one shader program and empties them. onSurfaceCreated must have run on the
 * current GL context before draw. The queue is made of plain ArrayLists that add and draw share,
 * so shapes are added on the drawing thread, as CCAndroidApplication's onDrawFrame does.
 */
package com.dalretec.gbd.graphics;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Queues solid shapes in design coordinates for one frame and draws them with GLES20 at its end.
 * Each shape is {r, g, b, a, x0, y0, x1, y1, ...}: a colour and a triangle fan.
 */
public class CCCanvas {
	/**
	 * A circle fan holds the centre plus 25 rim points, the first of which is repeated, which
	 * makes 26 vertices.
	 */
	private static final int cCircleSides = 24;
	/**
	 * Maps design pixels to clip space and flips y so that it grows downward. With uSize 480x800,
	 * the point (240, 0) becomes x 0, y 1, the top middle of the screen.
	 */
	private static final String cVertexShader = "attribute vec2 aPos; uniform vec2 uSize; void main() {"
			+ " gl_Position = vec4(aPos.x / uSize.x * 2.0 - 1.0, 1.0 - aPos.y / uSize.y * 2.0, 0.0, 1.0); }";
	private static final String cFragmentShader = "precision mediump float; uniform vec4 uColor;"
			+ " void main() { gl_FragColor = uColor; }";

	private final int mWidth;
	private final int mHeight;
	private final int mMaxShapes;
	/**
	 * (24 + 2) * 8 = 208 bytes, which is 26 vertices of two 4-byte floats, the size of the circle
	 * fan; a longer fan does not fit. The buffer is direct and in native order because
	 * glVertexAttribPointer reads it from native code.
	 */
	private final FloatBuffer mVertices = ByteBuffer.allocateDirect((cCircleSides + 2) * 8)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
	private ArrayList<float[]>[] mLayers;
	/**
	 * Counts the shapes queued over all layers; it never passes mMaxShapes and draw resets it. It
	 * is package-private so that tests can read it.
	 */
	int mShapeNum;
	private int mProgram;
	private int mColor;
	private int mPos;

	public CCCanvas(int aWidth, int aHeight, int aMaxShapes) {
		mWidth = aWidth;
		mHeight = aHeight;
		mMaxShapes = aMaxShapes;
		// With one layer, only aZ 0 is valid until SetZBufferDepth is called with a larger depth,
		// because add indexes mLayers[aZ] directly.
		SetZBufferDepth(1);
	}

	/**
	 * Layer 0 is drawn last, in front of the others.
	 */
	@SuppressWarnings("unchecked")
	public void SetZBufferDepth(int aDepth) {
		// Every layer is made new and empty, so shapes already queued are gone.
		mLayers = new ArrayList[aDepth];
		for (int i = 0; i < aDepth; i++)
			mLayers[i] = new ArrayList<float[]>();
	}

	public void DrawRect(float aX, float aY, float aWidth, float aHeight, int aColor, int aZ) {
		// The corners are visited in order around the rectangle, so the fan makes two triangles.
		// For (10, 780, 30, 10) they are (10,780), (40,780), (40,790) and (10,790).
		add(aColor, aZ, aX, aY, aX + aWidth, aY, aX + aWidth, aY + aHeight, aX, aY + aHeight);
	}

	public void DrawCircle(float aX, float aY, float aRadius, int aColor, int aZ) {
		// 24 * 2 + 4 = 52 floats: the centre plus 25 rim points. The loop runs i from 0 to 24
		// inclusive, so the last point repeats the first and closes the circle.
		float[] tFan = new float[cCircleSides * 2 + 4];
		tFan[0] = aX;
		tFan[1] = aY;
		for (int i = 0; i <= cCircleSides; i++) {
			double tAngle = 2 * Math.PI * i / cCircleSides;
			tFan[2 + i * 2] = aX + aRadius * (float) Math.cos(tAngle);
			tFan[3 + i * 2] = aY + aRadius * (float) Math.sin(tAngle);
		}
		add(aColor, aZ, tFan);
	}

	private void add(int aColor, int aZ, float... aFan) {
		// Once the frame holds mMaxShapes shapes, further shapes are dropped without notice until
		// draw resets the count.
		if (mShapeNum == mMaxShapes)
			return;
		float[] tShape = new float[aFan.length + 4];
		// aColor is ARGB. For 0xFFE53935, r = 0xE5/255 ≈ 0.898, g ≈ 0.224 and b ≈ 0.208. Alpha
		// uses >>> because an alpha of 0xFF makes the int negative, and >> would give -1 instead
		// of 255.
		tShape[0] = (aColor >> 16 & 0xFF) / 255f;
		tShape[1] = (aColor >> 8 & 0xFF) / 255f;
		tShape[2] = (aColor & 0xFF) / 255f;
		tShape[3] = (aColor >>> 24) / 255f;
		System.arraycopy(aFan, 0, tShape, 4, aFan.length);
		mLayers[aZ].add(tShape);
		mShapeNum++;
	}

	/**
	 * Builds the shader program; a new GL context needs it again.
	 */
	public void onSurfaceCreated() {
		// Must run on the GL thread, with this surface's context current.
		mProgram = GLES20.glCreateProgram();
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, cVertexShader));
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, cFragmentShader));
		GLES20.glLinkProgram(mProgram);
		// The canvas's program is the only one on the context, so it stays in use with its locations.
		GLES20.glUseProgram(mProgram);
		// A uniform's value belongs to the program, so uSize is set once for each new program.
		GLES20.glUniform2f(GLES20.glGetUniformLocation(mProgram, "uSize"), mWidth, mHeight);
		mColor = GLES20.glGetUniformLocation(mProgram, "uColor");
		mPos = GLES20.glGetAttribLocation(mProgram, "aPos");
		// The attribute array is enabled once here; draw only points it at each shape's vertices.
		GLES20.glEnableVertexAttribArray(mPos);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Standard alpha blending, so a colour with alpha below 0xFF mixes with what lies under
		// it.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Compiles aCode as a shader of aType and returns its name for glAttachShader.
	 */
	private static int loadShader(int aType, String aCode) {
		int tShader = GLES20.glCreateShader(aType);
		GLES20.glShaderSource(tShader, aCode);
		GLES20.glCompileShader(tShader);
		return tShader;
	}

	/**
	 * Draws the queued layers back to front and empties them.
	 */
	public void draw() {
		// Each frame starts from opaque black, so nothing from the last frame remains.
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// The highest index is drawn first. With a depth of 3 the order is 2, 1, 0, so CCMain's
		// balls (z 2) lie under their marks (z 1) and its bar and stars (z 0).
		for (int z = mLayers.length - 1; z >= 0; z--) {
			for (float[] tShape : mLayers[z]) {
				GLES20.glUniform4f(mColor, tShape[0], tShape[1], tShape[2], tShape[3]);
				// clear resets position and limit so the put starts at 0. position(0) then rewinds
				// the buffer, because glVertexAttribPointer reads from the buffer's position.
				mVertices.clear();
				mVertices.put(tShape, 4, tShape.length - 4).position(0);
				// Client-side vertices are read when glDrawArrays runs, so mVertices is refilled
				// only after the previous shape's draw call.
				GLES20.glVertexAttribPointer(mPos, 2, GLES20.GL_FLOAT, false, 0, mVertices);
				// The count is floats / 2: a rectangle's 8 floats give 4 vertices, a circle's 52
				// give 26.
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, (tShape.length - 4) / 2);
			}
			mLayers[z].clear();
		}
		mShapeNum = 0;
	}
}
