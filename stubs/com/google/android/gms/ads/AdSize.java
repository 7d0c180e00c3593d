// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): an ad's size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize
{
	public static final int FULL_WIDTH = -1;
	/**
	 * Always 50 dp tall in this stub, whereas the SDK gives a smart banner 32, 50 or 90 dp
	 * depending on screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}

	public int getWidthInPixels(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return mWidth == FULL_WIDTH ? dm.widthPixels : Math.round(mWidth * dm.density);
	}

	public int getHeightInPixels(Context context)
	{
		return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
	}
}
