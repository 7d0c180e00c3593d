// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): an ad network adapter's state.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getInitializationState, which the SDK's AdapterStatus has.
 */
public interface AdapterStatus
{
	String getDescription();

	int getLatency();
}
