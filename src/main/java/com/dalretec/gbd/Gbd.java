/*
 * Static slots that the engine and the game share; each stays null until initialize runs, so code
 * that reads them earlier gets null.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.audio.CCAudio;
import com.dalretec.gbd.graphics.CCCanvas;
import com.dalretec.gbd.graphics.CCGraphics;

/**
 * The engine's globals, set by CCAndroidApplication.initialize.
 */
public class Gbd {
	public static CCAndroidApplication app;
	public static CCAudio audio;
	public static CCCanvas canvas;
	public static CCGraphics graphics;
}
