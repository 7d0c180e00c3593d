// Stand-in for Play Games (com.google.android.gms.games): where the game's pop-ups are shown.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient
{
	private View mViewForPopups = null;

	GamesClient()
	{
	}

	public void setViewForPopups(View view)
	{
		mViewForPopups = view;
	}
}
