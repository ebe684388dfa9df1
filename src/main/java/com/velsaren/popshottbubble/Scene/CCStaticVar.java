/*
 * One shared game clock in seconds, from which CCMain takes each frame's step.
 */
package com.velsaren.popshottbubble.Scene;

public class CCStaticVar {
	/** Seconds of game time, advanced by CCGameRenderer each frame. */
	public static float gGameTime = 0;
}
