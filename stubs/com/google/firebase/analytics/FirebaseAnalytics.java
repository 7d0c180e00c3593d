// Stand-in for Firebase Analytics: one instance for the app, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics
{
	private static FirebaseAnalytics sInstance = null;

	private FirebaseAnalytics()
	{
	}

	/**
	 * The stub ignores the context, which the library uses.
	 */
	public static synchronized FirebaseAnalytics getInstance(Context context)
	{
		if (sInstance == null)
			sInstance = new FirebaseAnalytics();
		return sInstance;
	}
}
