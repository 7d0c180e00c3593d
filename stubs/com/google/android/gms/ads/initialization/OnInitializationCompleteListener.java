// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): told when initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus initializationStatus);
}
