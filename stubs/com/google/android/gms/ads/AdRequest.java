// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): an ad request.
package com.google.android.gms.ads;

public class AdRequest
{
	private AdRequest()
	{
	}

	public static class Builder
	{
		/**
		 * Builds a request with no settings; the SDK's AdRequest.Builder also takes keywords,
		 * content URLs and network extras.
		 */
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
