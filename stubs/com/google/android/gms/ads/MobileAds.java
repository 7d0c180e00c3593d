// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads): no ad network, no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds
{
	// 초기화 완료는 메인 스레드로 알림 (어댑터 없음)
	public static void initialize(Context context, final OnInitializationCompleteListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onInitializationComplete(new InitializationStatus()
				{
					@Override
					public Map<String, AdapterStatus> getAdapterStatusMap()
					{
						return Collections.emptyMap();
					}
				});
			}
		});
	}
}
