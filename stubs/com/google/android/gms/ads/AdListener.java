// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): told about an ad view's ad.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists in this stub; the SDK's AdListener also has callbacks for failed loads,
 * opening, closing and clicks.
 */
public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
