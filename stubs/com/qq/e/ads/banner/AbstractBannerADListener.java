// Stand-in for the ad SDK's banner listener, which is not served by any registry here.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int aErrorCode);

	public abstract void onADReceiv();
}
