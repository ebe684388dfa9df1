/*
 * Bridges the framework's renderer callbacks to the game's CCMain instance held in the static
 * cMain. Each frame adds the timer's delta to the global game time and then draws through cMain.
 * An exception while drawing is printed, written to a file on external storage, and ends the
 * process. Key and touch input pass straight to cMain, with touch coordinates first mapped through
 * Gbd.graphics.
 */
package com.velsaren.popshottbubble;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.utils.CCDebug;
import com.dalretec.gbd.utils.CCTimer;
import com.velsaren.popshottbubble.Scene.CCMain;
import com.velsaren.popshottbubble.Scene.CCStaticVar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {
	private final static float MiniFps = 0.033333335f;
	public static boolean mClickMoreGames = false;

	public static final String InterstitialAd = "INTERSTITIAL_AD_ID_PLACEHOLDER";
	public static final String AdId = "AD_ID_PLACEHOLDER";
	
	public static CCMain cMain;
	public CCGameRenderer(){
		// Constructing a renderer replaces the shared cMain and restarts the game clock at 0.
		cMain = new CCMain();
		CCStaticVar.gGameTime = 0;
	}
	
	@Override
	public void onCreate() {
		cMain.init();
		CCDebug.SetDebugEn(true);
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void onDrawFrame() {
		float deltatime =CCTimer.getDeltaTime();
		// Each frame's delta is added in turn, so three frames of 0.016 raise gGameTime by 0.048.
		CCStaticVar.gGameTime += deltatime;
		try {
			cMain.onDrawFrame();
		}catch (Exception e) {
			e.printStackTrace();
			saveLog(e);
			android.os.Process.killProcess(android.os.Process.myPid()); 
		}
	}

	protected void saveLog(Exception e) {
		String errInfo = "";
		// The directory is created if missing and any earlier error.txt is deleted, so the file
		// holds only the latest exception.
		File file = new File("/sdcard/temp/");
		if(!file.exists()){
			file.mkdirs();
		}
		file = new File("/sdcard/temp/error.txt");
		if (file.exists())
			file.delete();
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			StackTraceElement[] stack = e.getStackTrace();
			errInfo += e.toString() + "\n";
			for (StackTraceElement s : stack) {
				errInfo += "at " + s.toString() + "\n";
			}
			OutputStream out = new FileOutputStream(file);
			// Each char is cast to one byte, keeping only its low 8 bits, so the buffer length
			// equals the string length.
			byte[] buffer = new byte[errInfo.length()];
			char[] tmp = errInfo.toCharArray();
			for (int i = 0; i < errInfo.length(); i++)
				buffer[i] = (byte) tmp[i];
			out.write(buffer);
			out.flush();
			out.close();
		} catch (Exception f) {
			f.printStackTrace();
		}

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cMain.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event's location is overwritten with the converted values, so cMain sees mapped
		// coordinates rather than raw ones.
		int x = Gbd.graphics.convertToScreenX(event.getX());
		int y = Gbd.graphics.convertToScreenY(event.getY());
		event.setLocation(x, y);
		return cMain.onTouchEvent(event);
	}
	public static void moreGames(){		
		Handler handler = Gbd.app.getHandler();
		if(handler!=null){
			// The flag is set on the handler's thread; when the app has no handler, the call does
			// nothing.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mClickMoreGames = true;
				}
			});
		}
	}

	public static void showInterstialAdInGame(){

	}
	public static void setInterstitialVisible(final boolean visible) {

	}

	public void onSuccessReceiveBannerAd(String aAdID) {
		
	}

	public void onFailedToReceiveBannerAd() {
		
	}

	public void onSuccessReceiveInterstitialAd(String aAdID) {
		
	}

	public void onFailedToReceiveInterstitialAd() {
		
	}

}
