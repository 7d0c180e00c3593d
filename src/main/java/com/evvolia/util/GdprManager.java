/*
 * Asks for consent once in a dialog that cannot be cancelled, and stores the answer as a boolean
 * in the "gdpr" preferences: true only for the positive button. Whenever the key already exists,
 * init returns at once, so a stored "no" is never asked again.
 */
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Asks once for consent to personalised ads and keeps the answer.
 */
public class GdprManager
{
	public static final String PREFS = "gdpr";
	public static final String KEY_CONSENT = "consent";

	public void init(Activity act)
	{
		final SharedPreferences prefs = act.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		// 이미 답한 경우 묻지 않음
		if (prefs.contains(KEY_CONSENT))
			return;

		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Both buttons share this listener. commit writes synchronously, so an activity
				// started right afterwards already sees the key.
				prefs.edit().putBoolean(KEY_CONSENT, which == DialogInterface.BUTTON_POSITIVE).commit();
			}
		};

		new AlertDialog.Builder(act)
				.setMessage("We use your data to show you personalised ads. Do you agree?")
				.setPositiveButton("Agree", answer)
				.setNegativeButton("Disagree", answer)
				.setCancelable(false)
				.show();
	}
}
