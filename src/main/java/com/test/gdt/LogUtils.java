/*
 * Keeps ad settings and a delayed-display timer in static fields that every call shares. initAd
 * has to run first: it stores the context the handler later uses, and it reads appid and appsecret
 * from the manifest meta-data, which showBannerAd passes to the BannerView. showSpotAdByTime swaps
 * in a new Timer whose single task, after loadTime milliseconds, sends a message to handler.
 * handleMessage then calls showSpotAd with the stored context. stopSpotAdByTime cancels and clears
 * that timer.
 */
package com.test.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Timer;
import java.util.TimerTask;

public class LogUtils {

	public static String TAG = "logutil";
	static String appId = "1";
	static String appSecret = "1";
	static int isAdTop = 0;
	static boolean isApp = false;
	private static int loadTime=5000;
	static Timer timer = new Timer();
	static Context ctx = null;

	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			showSpotAd(ctx);
			super.handleMessage(msg);
		}
	};

	static String mykey = "showAd";
	static String defaultValue = "1";

	//打印堆栈的函数
	public static void printCallStack(){
	    // The Exception is never thrown; it only captures the current stack, which is printed into
	    // a string and logged as one message.
	    Exception e = new Exception("================callstack===============");
	    Writer writer = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(writer);
	    e.printStackTrace(printWriter);
	    String s = writer.toString();
	    Log.d(TAG,s);
	}
	public static void initAd(Context ctx) {
		try {

			LogUtils.ctx = ctx;
			ApplicationInfo applicationInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);

			// Bundle.getString gives null for a missing key; startsWith would then throw, and the
			// catch leaves the field null.
			appId = applicationInfo.metaData.getString("appid");
			appSecret = applicationInfo.metaData.getString("appsecret");

			// replace strips every "a", not just the leading one: "a12a3" becomes "123".
			if (appId.startsWith("a")) {
				appId = appId.replace("a", "");
			}
			if (appSecret.startsWith("a")) {
				appSecret = appSecret.replace("a", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showBannerAd(Activity ctx) {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Only isAdTop == 1 anchors the banner top right; the default 0, or any other value, puts
        // it bottom right.
        if (isAdTop == 1) {
            params.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }

	    BannerView bv = new BannerView(ctx, ADSize.BANNER,appId, appSecret);
		bv.setRefresh(30);
		bv.setADListener(new AbstractBannerADListener() {
			@Override
			public void onNoAD(int errorCode) {
				Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
			}
			@Override
			public void onADReceiv() {
				Log.i("AD_DEMO", "ONBannerReceive");
			}
		});
		ctx.addContentView(bv, params);
		bv.loadAD();

	}

	private static int getResId(Activity ctx, String resName, String resType) {
		return ctx.getResources().getIdentifier(resName, resType,
				ctx.getPackageName());
	}

	// 全屏（插屏）
	public static void initSpotAd(Context ctx) {
	}

	public static void showSpotAd(Context ctx) {
	}

	public  static void  showSpotAdByTime(Context ctx){
		// Cancelling first keeps at most one pending task: a second call within 5000 ms restarts
		// the wait instead of scheduling two displays.
		stopSpotAdByTime(ctx);
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 发送消息
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}, loadTime);
	}

	public  static void  stopSpotAdByTime(Context ctx){
		// A cancelled Timer cannot be scheduled again, so the field is nulled and showSpotAdByTime
		// builds a new one.
		if(timer !=null){
			timer.cancel();
			timer = null;
		}
	}

	public static void showSpotAdByKey(Context ctx) {
	}

	public static void onBackPressed(Context ctx) {
	}

	public static void onStop(Context ctx) {
	}

	public static void onDestroy(Context ctx) {
	}

	public static void test() {
	}

}
