package com.evvolia.checker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckerTest
{
	static final String PKG = "com.evvolia.checker";

	Checker start(String save)
	{
		if (save != null)
			RuntimeEnvironment.getApplication().getSharedPreferences(PKG, 0).edit().putString(PKG, save).commit();
		return Robolectric.buildActivity(Checker.class).setup().get();
	}

	@Test
	public void startRestoresProgressAndMakesAds()
	{
		Checker act = start("3200,4,1,1,0,0,1,0,0,1,1,0,0,0");

		assertSame(act, Checker.mAct);
		assertEquals(3200, act.mPoint);
		assertEquals(4, act.mWin);
		assertEquals(1, act.mLose);
		assertArrayEquals(new int[] {1, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0}, act.mAchieve);
		assertEquals(View.GONE, act.mAdmob.mBannerView.getVisibility());
		assertEquals(View.GONE, act.mAdmob.mMiddleView.getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
	}
}
