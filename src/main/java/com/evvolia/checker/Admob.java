/*
 * Places ad views over the activity's content: createAdView adds a banner or middle view hidden
 * and requests its ad at once, and createFullAd loads an interstitial ahead of time. All three
 * create methods must run before admobsView, bannerOnlyView, pause, resume or destroy, because
 * those use the stored views and the interstitial directly. admobsView sets both views' visibility
 * and, when asked and an ad is ready, shows the interstitial and requests the next one.
 */
package com.evvolia.checker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner, middle ad and interstitial laid over the game view.
 */
public class Admob
{
	private Activity mActivity;
	AdView mBannerView = null;					// 배너광고
	AdView mMiddleView = null;					// 중간광고
	private InterstitialAd mInterstitial = null;	// 전면광고

	public Admob(Activity act)
	{
		mActivity = act;
	}

	// 배너광고: 화면 높이의 limit/base 를 넘으면 축소
	public void createBannerAd(AdSize size, int gravity, String unitId, int limit, int base)
	{
		mBannerView = createAdView(size, gravity, unitId, null);

		// The allowed height is a fraction of the screen height. With heightPixels 1600, limit 81
		// and base 800 it is 1600 * 81 / 800 = 162 pixels; multiplying before dividing keeps
		// integer precision.
		int maxHeight = mActivity.getResources().getDisplayMetrics().heightPixels * limit / base;
		int height = size.getHeightInPixels(mActivity);
		if (height > maxHeight)
		{
			// A 200-pixel banner against a 162-pixel limit gives a scale of 0.81. The layout size
			// stays 200 pixels; only the drawing shrinks.
			float scale = (float) maxHeight / height;
			// A bottom-gravity banner pivots on its bottom edge, so it shrinks while staying
			// against the screen edge. Any other banner shrinks toward its top.
			mBannerView.setPivotY((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? height : 0);
			mBannerView.setScaleX(scale);
			mBannerView.setScaleY(scale);
		}
	}

	// 중간광고
	public void createMiddleAd(AdSize size, int gravity, String unitId, AdListener listener)
	{
		mMiddleView = createAdView(size, gravity, unitId, listener);
	}

	// 전면광고
	public void createFullAd(String unitId)
	{
		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(unitId);
		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

	// 게임 화면 위에 숨긴 채로 붙이고 광고 요청
	private AdView createAdView(AdSize size, int gravity, String unitId, AdListener listener)
	{
		AdView adView = new AdView(mActivity);
		adView.setAdSize(size);
		adView.setAdUnitId(unitId);
		if (listener != null)
			adView.setAdListener(listener);
		// The view stays GONE until admobsView or bannerOnlyView shows it.
		adView.setVisibility(View.GONE);
		mActivity.addContentView(adView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	public void admobsView(boolean banner, boolean middle, boolean full)
	{
		bannerOnlyView(banner);
		mMiddleView.setVisibility(middle ? View.VISIBLE : View.GONE);

		// 로드된 전면광고를 보여주고 다음 광고 요청
		if (full && mInterstitial.isLoaded())
		{
			mInterstitial.show();
			mInterstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	public void bannerOnlyView(boolean show)
	{
		mBannerView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void pause()
	{
		mBannerView.pause();
		mMiddleView.pause();
	}

	public void resume()
	{
		mBannerView.resume();
		mMiddleView.resume();
	}

	public void destroy()
	{
		mBannerView.destroy();
		mMiddleView.destroy();
	}
}
