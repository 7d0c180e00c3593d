// Stand-in for Play Games (com.google.android.gms.games): status codes, the common ones only.
package com.google.android.gms.games;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GamesClientStatusCodes extends CommonStatusCodes
{
	private GamesClientStatusCodes()
	{
	}
}
