// Stand-in for Play Games (com.google.android.gms.games): the unlocked achievements.
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.TreeSet;

public class AchievementsClient
{
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_UNLOCKED = "unlocked";

	private final SharedPreferences mUnlocked;

	AchievementsClient(SharedPreferences unlocked)
	{
		mUnlocked = unlocked;
	}

	/**
	 * The stub records the unlock only in local preferences, whereas the library reports it to
	 * Play Games.
	 */
	public void unlock(String id)
	{
		mUnlocked.edit().putBoolean(id, true).commit();
	}

	// 업적 화면: 잠금 해제된 업적 id 목록
	public Task<Intent> getAchievementsIntent()
	{
		ArrayList<String> ids = new ArrayList<String>(new TreeSet<String>(mUnlocked.getAll().keySet()));
		return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED, ids));
	}
}
