// Stand-in for Play Games (com.google.android.gms.games): the clients of a signed-in account.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games
{
	private Games()
	{
	}

	/**
	 * Unlike the library, this stub ignores both arguments.
	 */
	public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account)
	{
		return new GamesClient();
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account)
	{
		return new AchievementsClient(prefs(activity, "achievements", account));
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account)
	{
		return new LeaderboardsClient(prefs(activity, "leaderboards", account));
	}

	// 계정별로 앱의 SharedPreferences 에 저장
	private static SharedPreferences prefs(Context context, String what, GoogleSignInAccount account)
	{
		// The stub keeps data on the device, one file per account email, where the library uses
		// Play Games servers.
		return context.getSharedPreferences("com.google.android.gms.games." + what + "." + account.getEmail(),
				Context.MODE_PRIVATE);
	}
}
