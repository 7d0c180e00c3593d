// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): the signed-in account is kept
// in the app's SharedPreferences; the sign-in screen's result carries the chosen account's name.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn
{
	public static final String EXTRA_ACCOUNT = "authAccount";
	/**
	 * In the library, 12501 is GoogleSignInStatusCodes.SIGN_IN_CANCELLED; GoogleSignIn itself has
	 * no such constant.
	 */
	public static final int SIGN_IN_CANCELLED = 12501;

	private static final String PREFS = "com.google.android.gms.signin";
	private static final String KEY_ACCOUNT = "account";

	private static Context sContext = null;
	private static GoogleSignInAccount sAccount = null;

	private GoogleSignIn()
	{
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
	{
		sContext = activity.getApplicationContext();
		return new GoogleSignInClient(activity);
	}

	// 같은 계정이면 같은 객체를 돌려줌
	public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context)
	{
		String name = prefs(context).getString(KEY_ACCOUNT, null);
		if (name == null)
			sAccount = null;
		else if (sAccount == null || !sAccount.getEmail().equals(name))
			sAccount = new GoogleSignInAccount(name);
		return sAccount;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data)
	{
		String name = (data == null) ? null : data.getStringExtra(EXTRA_ACCOUNT);
		if (name == null)
			return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));

		// Unlike the library, this stub stores the name in SharedPreferences through the context
		// kept by getClient, so getClient must run before any result arrives.
		setSignedIn(sContext, name);
		return Tasks.forResult(getLastSignedInAccount(sContext));
	}

	static Task<GoogleSignInAccount> silentSignIn(Context context)
	{
		GoogleSignInAccount account = getLastSignedInAccount(context);
		if (account == null)
			return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
		return Tasks.forResult(account);
	}

	static void setSignedIn(Context context, String name)
	{
		prefs(context).edit().putString(KEY_ACCOUNT, name).commit();
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
