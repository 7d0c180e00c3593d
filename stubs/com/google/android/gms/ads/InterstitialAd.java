// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): a full-screen ad opened as a screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd
{
	/**
	 * Neither constant is in the SDK; show in this stub starts an activity with this action and
	 * the unit id as an extra.
	 */
	public static final String ACTION_SHOW = "com.google.android.gms.ads.SHOW_INTERSTITIAL";
	public static final String EXTRA_AD_UNIT_ID = "adUnitId";

	private final Context mContext;
	private String mAdUnitId = null;
	private boolean mLoaded = false;

	public InterstitialAd(Context context)
	{
		mContext = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	// 광고 서버 없음: 요청 즉시 로드됨
	public void loadAd(AdRequest request)
	{
		mLoaded = true;
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	// 한 번 보여준 광고는 소진됨
	public void show()
	{
		if (!mLoaded)
			return;
		mLoaded = false;
		mContext.startActivity(new Intent(ACTION_SHOW).putExtra(EXTRA_AD_UNIT_ID, mAdUnitId));
	}
}
