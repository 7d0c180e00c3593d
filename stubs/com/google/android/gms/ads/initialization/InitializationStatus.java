// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): what initialisation reports.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus
{
	Map<String, AdapterStatus> getAdapterStatusMap();
}
