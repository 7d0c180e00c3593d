// Stand-in for Play Games (com.google.android.gms.games): the game's pop-ups, none of which are shown here.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient
{
	GamesClient()
	{
	}

	/**
	 * This body is empty, while the library shows its pop-ups over the given view.
	 */
	public void setViewForPopups(View view)
	{
	}
}
