// Stand-in for the ad SDK's banner view, which is not served by any registry here. It reaches no ad
// network: loadAD() reports that no ad came, and the view stays empty.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
	private static final int cNoNetwork = 1;
	private AbstractBannerADListener mListener;

	public BannerView(Activity aActivity, ADSize aSize, String aAppId, String aPosId) {
		super(aActivity);
	}

	/**
	 * Ignored here; the SDK's banner refreshes its ad every aSeconds.
	 */
	public void setRefresh(int aSeconds) {
	}

	public void setADListener(AbstractBannerADListener aListener) {
		mListener = aListener;
	}

	public void loadAD() {
		mListener.onNoAD(cNoNetwork);
	}
}
