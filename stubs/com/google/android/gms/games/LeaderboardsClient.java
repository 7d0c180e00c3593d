// Stand-in for Play Games (com.google.android.gms.games): the best score of each leaderboard.
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class LeaderboardsClient
{
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	private final SharedPreferences mScores;

	LeaderboardsClient(SharedPreferences scores)
	{
		mScores = scores;
	}

	public void submitScore(String leaderboardId, long score)
	{
		// The stub always keeps the higher score; in the library, each leaderboard's settings
		// decide which score is better.
		if (score > mScores.getLong(leaderboardId, Long.MIN_VALUE))
			mScores.edit().putLong(leaderboardId, score).commit();
	}

	// 리더보드 화면: 리더보드 id 마다 최고 점수
	public Task<Intent> getAllLeaderboardsIntent()
	{
		Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
		for (Map.Entry<String, ?> entry : mScores.getAll().entrySet())
			intent.putExtra(entry.getKey(), (Long) entry.getValue());
		return Tasks.forResult(intent);
	}
}
