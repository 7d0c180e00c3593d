/*
 * Holds the activity, package, type, option and country given to init in public fields; nothing
 * else is done with them here. Until init runs, the strings are empty and the option is zero.
 */
package com.evvolia.util;

import android.app.Activity;

/**
 * The developer's app list ("more games"): keeps what the list is asked with.
 */
public class MoreManager
{
	public Activity mActivity = null;
	public String mAppPackage = "";
	public String mAppType = "";
	public int mOption = 0;
	public String mCountry = "";

	public void init(Activity act, String appPackage, String appType, int option, String country)
	{
		mActivity = act;
		mAppPackage = appPackage;
		mAppType = appType;
		mOption = option;
		mCountry = country;
	}
}
