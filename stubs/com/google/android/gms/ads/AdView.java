// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): a blank view of its AdSize's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View
{
	private AdSize mAdSize = null;
	private AdListener mAdListener = null;
	private boolean mPaused = false;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
		requestLayout();
	}

	// 광고 서버 없음: 광고 단위는 쓰이지 않음
	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		mAdListener = listener;
	}

	// 광고 서버 없음: 요청 즉시 빈 광고가 로드됨
	public void loadAd(AdRequest request)
	{
		// The listener runs inside loadAd, before it returns; the SDK loads over the network,
		// reports later, and can call onAdFailedToLoad instead.
		if (mAdListener != null)
			mAdListener.onAdLoaded();
	}

	public void pause()
	{
		mPaused = true;
	}

	public void resume()
	{
		mPaused = false;
	}

	public boolean isPaused()
	{
		return mPaused;
	}

	public void destroy()
	{
		if (getParent() instanceof ViewGroup)
			((ViewGroup) getParent()).removeView(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (mAdSize == null)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else
			setMeasuredDimension(mAdSize.getWidthInPixels(getContext()), mAdSize.getHeightInPixels(getContext()));
	}
}
