/*
 * Builds ACTION_VIEW Intents for store pages; callers start them.
 */
package com.evvolia.checker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

// 스토어 페이지 Intent
public class callShop
{
	// 앱 상세 페이지
	public static Intent shopProductGoogle(String pid)
	{
		// pid is appended unescaped, so it must already be a valid package id.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid));
	}

	// 개발자 페이지
	public static Intent shopHomepageGoogle(Activity act)
	{
		// A fixed https URL, which a browser can open.
		return new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=example-studio"));
	}
}
