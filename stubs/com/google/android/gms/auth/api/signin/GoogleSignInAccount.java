// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): a signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount
{
	private final String mEmail;

	GoogleSignInAccount(String email)
	{
		mEmail = email;
	}

	public String getEmail()
	{
		return mEmail;
	}
}
