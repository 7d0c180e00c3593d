// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): a client of one activity.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient
{
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	private final Context mContext;

	GoogleSignInClient(Context context)
	{
		mContext = context.getApplicationContext();
	}

	// 로그인 화면: 결과 Intent 에 GoogleSignIn.EXTRA_ACCOUNT 로 계정 이름을 담아 돌려줌
	public Intent getSignInIntent()
	{
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<GoogleSignInAccount> silentSignIn()
	{
		return GoogleSignIn.silentSignIn(mContext);
	}

	public Task<Void> signOut()
	{
		// The stub clears the account at once and returns a finished task, unlike the library's
		// asynchronous sign-out.
		GoogleSignIn.setSignedIn(mContext, null);
		return Tasks.forResult(null);
	}
}
