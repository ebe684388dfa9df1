/*
 * Keeps aMusicNum MediaPlayers, a SoundPool that plays at most aMaxStreams sounds at once, and
 * aSoundNum sound-id slots. All three stay null until init is called.
 */
package com.dalretec.gbd.audio;

import android.media.MediaPlayer;
import android.media.SoundPool;

public class CCAudio {
	private MediaPlayer[] mMusic;
	private SoundPool mSoundPool;
	private int[] mSoundId;

	public void init(int aMusicNum, int aMaxStreams, int aSoundNum) {
		mMusic = new MediaPlayer[aMusicNum];
		for (int i = 0; i < aMusicNum; i++)
			mMusic[i] = new MediaPlayer();
		mSoundPool = new SoundPool.Builder().setMaxStreams(aMaxStreams).build();
		mSoundId = new int[aSoundNum];
	}
}
