// Stand-in for the ad SDK's banner size, which is not served by any registry here.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
