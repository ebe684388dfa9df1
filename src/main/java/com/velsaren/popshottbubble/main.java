/*
 * Starts the game activity. onCreate builds the CCGameRenderer and hands it to the framework
 * through initialize, then sets up audio and the canvas Z-buffer depth. It then loads ad settings
 * and shows the banner, in that order because the banner needs the ids that initAd reads. Key and
 * touch events go straight to the renderer, and each resume reapplies full-screen mode.
 */
package com.velsaren.popshottbubble;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;
import com.test.gdt.LogUtils;

import java.util.Timer;

public class main extends CCAndroidApplication {
    private CCGameRenderer mUserRenderer;

    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserRenderer = new CCGameRenderer();
        initialize(this, mUserRenderer, 480, 800, 2, 2048);
        Gbd.audio.init(1, 5, 20);
        Gbd.canvas.SetZBufferDepth(10);
        timer = new Timer();
        LogUtils.initAd(this);
        LogUtils.showBannerAd(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUserRenderer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUserRenderer.onKeyUp(keyCode, event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUserRenderer.onTouchEvent(event);
    }
     
    @Override
    protected void onPause() {
        // The timer is cancelled only when the activity is finishing; an ordinary pause keeps it.
        if(isFinishing()){
            timer.cancel();
            timer=null;
        }
        
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        FullScreen(true);
    }
    
    public void FullScreen(boolean bEnable) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (bEnable) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        this.getWindow().setAttributes(winParams);
        // FLAG_LAYOUT_NO_LIMITS is added whether bEnable is true or false.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
