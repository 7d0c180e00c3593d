// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): the options of a sign-in client.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions
{
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	private GoogleSignInOptions()
	{
	}

	public static final class Builder
	{
		/**
		 * The stub ignores the given options, which the library's Builder copies.
		 */
		public Builder(GoogleSignInOptions options)
		{
		}

		public GoogleSignInOptions build()
		{
			return new GoogleSignInOptions();
		}
	}
}
