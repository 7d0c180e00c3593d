/*
 * Robolectric tests that drive Checker through its static entry points and handler messages. They
 * check what comes out: started Intents, toasts, dialogs, ad visibility, and the comma-separated
 * progress string saved under the package name in SharedPreferences. The helpers share one
 * pattern: after a call, the main looper is idled and the next started activity is read, so each
 * call's screen must be consumed before the next check. signIn, best and unlocked read the Intents
 * of the sign-in, leaderboard and achievement screens.
 */
package com.evvolia.checker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.evvolia.util.GdprManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckerTest
{
	static final String PKG = "com.evvolia.checker";
	/**
	 * Captured when the test instance is built, before the test body runs, so restoreLocale can
	 * undo any Locale.setDefault call.
	 */
	final Locale locale = Locale.getDefault();
	ActivityController<Checker> controller;

	@After
	public void restoreLocale()
	{
		Locale.setDefault(locale);
	}

	/**
	 * Seeds the saved progress before the activity is built, so the progress is already in place
	 * during setup. Passing null keeps whatever an earlier step of the same test stored, which the
	 * restart tests rely on.
	 */
	Checker start(String save)
	{
		if (save != null)
			RuntimeEnvironment.getApplication().getSharedPreferences(PKG, 0).edit().putString(PKG, save).commit();
		controller = Robolectric.buildActivity(Checker.class).setup();
		return controller.get();
	}

	/**
	 * Idles the main looper first, so work posted to the main thread runs before the
	 * started-activity queue is read. It returns null when nothing was started, which lets tests
	 * assert that a call did nothing.
	 */
	static Intent next()
	{
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Performs an interactive sign-in. The login call must open the sign-in screen, and its result
	 * is fed back as RESULT_OK with the account name. A null name gives no data, which
	 * GoogleSignIn.getSignedInAccountFromIntent turns into a failure with status 12501.
	 */
	static void signIn(Checker act, String name)
	{
		Checker.doGooPlayLogin();
		Intent screen = next();
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.getAction());
		shadowOf(act).receiveResult(screen, Activity.RESULT_OK, name == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, name));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> unlocked()
	{
		Checker.doAchievement();
		return next().getStringArrayListExtra(AchievementsClient.EXTRA_UNLOCKED);
	}

	/**
	 * Reading the screen also removes it from the queue. A result of -1 means the screen carried
	 * no score under that leaderboard's id.
	 */
	static long best(Checker act, int leaderboard)
	{
		Checker.doLeaderboards();
		Intent screen = next();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, screen.getAction());
		return screen.getLongExtra(act.getString(leaderboard), -1);
	}

	/**
	 * Returns an empty string when no progress was saved.
	 */
	static String saved()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(PKG, 0).getString(PKG, "");
	}

	/**
	 * The ids are sorted, so assertions against unlocked do not depend on the order the resources
	 * are listed; they hold only if unlocked's list comes back sorted the same way.
	 */
	static List<String> ids(Checker act, int... strings)
	{
		String[] ids = new String[strings.length];
		for (int i = 0; i < strings.length; i++)
			ids[i] = act.getString(strings[i]);
		Arrays.sort(ids);
		return Arrays.asList(ids);
	}

	/**
	 * Sends a handler message carrying what and arg1 (arg2 is 0), runs the looper, and returns the
	 * text of the newest toast.
	 */
	static String toast(Checker act, int what, int arg1)
	{
		act.mHandler.sendMessage(Message.obtain(act.mHandler, what, arg1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	////////////////////////////////////////////////////// 1. 시작

	@Test
	public void startRestoresProgressAndMakesAds()
	{
		// The asserts below trace the save format: points, wins and losses, then eleven
		// achievement flags. Here 3200, 4 and 1 fill the first three fields.
		Checker act = start("3200,4,1,1,0,0,1,0,0,1,1,0,0,0");

		assertSame(act, Checker.mAct);
		assertEquals(3200, act.mPoint);
		assertEquals(4, act.mWin);
		assertEquals(1, act.mLose);
		assertArrayEquals(new int[] {1, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0}, act.mAchieve);
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNotNull(act.getGLSurfaceView().getParent());
		assertEquals(View.GONE, act.mAdmob.mBannerView.getVisibility());
		assertEquals(View.GONE, act.mAdmob.mMiddleView.getVisibility());
		// The consent dialog is shown because no answer is stored yet.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void consentIsAskedOnceAndKept()
	{
		start(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The default passed here is true, so reading false proves the negative button wrote false
		// rather than nothing.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(GdprManager.PREFS, 0).getBoolean(GdprManager.KEY_CONSENT, true));

		controller.pause().stop().destroy();
		start(null);
		// The second start finds the stored answer and builds no dialog, so the latest dialog is
		// still the first one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void progressWrittenByResultIsReadBackOnNextStart()
	{
		Checker act = start(null);
		// A 700-point result played while signed out: after the restart the saved string starts
		// with 700 and every flag is 0.
		Checker.doPlayResult(1, 1, 700);
		next();
		controller.pause().stop().destroy();

		act = start(null);
		assertEquals(700, act.mPoint);
		assertEquals("700,0,0,0,0,0,0,0,0,0,0,0,0,0", saved());
	}

	@Test
	public void malformedProgressKeepsFieldsParsedBeforeTheFault()
	{
		// Parsing stops at "x" in the third field. Points 500 and wins 2 are kept, while losses
		// and every flag stay 0 even though the later fields hold 1.
		Checker act = start("500,2,x,1,1,1,1,1,1,1,1,1,1,1");

		assertEquals(500, act.mPoint);
		assertEquals(2, act.mWin);
		assertEquals(0, act.mLose);
		assertEquals(0, act.mAchieve[0]);
	}

	////////////////////////////////////////////////////// 2~5. 로그인, 리더보드, 업적

	@Test
	public void signInReachesNativeAndSignOutEndsIt()
	{
		Checker act = start(null);
		signIn(act, "player@example.com");
		assertTrue(act.mbGooLogin);
		// mJniMsg[0] is 'g' and mJniMsg[1] holds the login flag: 1 after sign-in and 0 after
		// sign-out.
		assertEquals('g', act.mJniMsg[0]);
		assertEquals(1, act.mJniMsg[1]);

		Checker.doGooPlayLogout();
		next();
		assertFalse(act.mbGooLogin);
		assertEquals(0, act.mJniMsg[1]);
	}

	@Test
	public void silentSignInOnResumeKeepsTheAccount()
	{
		Checker act = start(null);
		signIn(act, "player@example.com");
		controller.pause().stop().destroy();

		// No signIn call here. The account kept in the GoogleSignIn preferences survives the
		// restart, so the new activity is signed in again.
		act = start(null);
		assertTrue(act.mbGooLogin);
		assertEquals(1, act.mJniMsg[1]);
	}

	@Test
	public void cancelledSignInSignsOutAndToastsTheError()
	{
		Checker act = start(null);
		// With no account, the result carries no data; this becomes status 12501, which is the
		// number the error toast starts with.
		signIn(act, null);

		assertFalse(act.mbGooLogin);
		assertEquals(0, act.mJniMsg[1]);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("12501"));
	}

	@Test
	public void leaderboardsAndAchievementsOpenOnlyWhenSignedIn()
	{
		Checker act = start(null);
		// Both calls are ignored while signed out: after the looper idles, nothing has been
		// started.
		Checker.doLeaderboards();
		Checker.doAchievement();
		assertNull(next());

		signIn(act, "player@example.com");
		// Signed in, but no game played yet: no score (-1) and no unlocks.
		assertEquals(-1, best(act, R.string.leaderboard_single));
		assertEquals(Arrays.asList(), unlocked());
	}

	////////////////////////////////////////////////////// 6. 게임 결과

	@Test
	public void resultSubmitsTotalUnlocksAndSaves()
	{
		Checker act = start(null);
		signIn(act, "player@example.com");
		// 250 points at level 1 unlock only the level-1 win achievement. It is the first flag, so
		// the fourth field of the saved string becomes 1.
		Checker.doPlayResult(1, 1, 250);
		next();

		assertEquals(250, act.mPoint);
		assertEquals(250, best(act, R.string.leaderboard_single));
		assertEquals(ids(act, R.string.achievement_level1_win), unlocked());
		assertEquals("250,0,0,1,0,0,0,0,0,0,0,0,0,0", saved());
	}

	@Test
	public void singleResultPicksLevelAndTotalPicksCumulative()
	{
		// 38800 + 1200 = 40000 goes to the single leaderboard. The asserted unlocks are the
		// level-3 win plus the 3000 and 30000 point achievements, both below that total.
		Checker act = start("38800,0,0,0,0,0,0,0,0,0,0,0,0,0");
		signIn(act, "player@example.com");
		Checker.doPlayResult(1, 1, 1200);
		next();

		assertEquals(40000, best(act, R.string.leaderboard_single));
		assertEquals(ids(act, R.string.achievement_level3_win, R.string.achievement_winpt_3000,
				R.string.achievement_winpt_30000), unlocked());
	}

	@Test
	public void unlockedAchievementsAreNotSentAgain()
	{
		// The level-1 win flag is already 1, so the same 250-point result unlocks nothing new.
		Checker act = start("0,0,0,1,0,0,0,0,0,0,0,0,0,0");
		signIn(act, "player@example.com");
		Checker.doPlayResult(1, 1, 250);
		next();

		assertEquals(Arrays.asList(), unlocked());
	}

	@Test
	public void resultWhenSignedOutIsSavedNotSubmitted()
	{
		Checker act = start(null);
		Checker.doPlayResult(1, 1, 250);
		next();
		// The result is saved but not submitted. Signing in afterwards does not send it: the
		// leaderboard still shows no score.
		assertEquals("250,0,0,0,0,0,0,0,0,0,0,0,0,0", saved());

		signIn(act, "player@example.com");
		assertEquals(-1, best(act, R.string.leaderboard_single));
	}

	@Test
	public void winsPickWinAchievements()
	{
		Checker act = start(null);
		signIn(act, "player@example.com");
		// Sets wins to 12 and mUpdateWin to 1, then sends MSG_GAMERESULT directly instead of
		// calling doPlayResult. The 12 wins reach the multi leaderboard and unlock the 1, 3 and 10
		// win thresholds.
		act.mWin = 12;
		act.mUpdateWin = 1;
		act.mHandler.sendEmptyMessage(act.MSG_GAMERESULT);
		next();

		assertEquals(12, best(act, R.string.leaderboard_multi));
		assertEquals(ids(act, R.string.achievement_multiwin_1, R.string.achievement_multiwin_3,
				R.string.achievement_multiwin_10), unlocked());
	}

	////////////////////////////////////////////////////// 7~12. 스토어, 공유, 링크

	@Test
	public void updateOpensStorePage()
	{
		start(null);
		Checker.doUpdateCall("com.example.chess");
		assertEquals("market://details?id=com.example.chess", next().getDataString());
	}

	@Test
	public void homepageOpensDeveloperPage()
	{
		start(null);
		Checker.doRecommand();
		assertEquals("https://play.google.com/store/apps/developer?id=example-studio", next().getDataString());
	}

	@Test
	public void gameCallFormsPickThePid()
	{
		start(null);
		// Argument forms: with "icon,pid" the part after the comma is the pid, and a single token
		// is the pid itself. With five parts, everything after the first comma is kept, commas
		// included. Three parts open nothing.
		Checker.doGameCall("icon.webp,com.example.chess");
		assertEquals("market://details?id=com.example.chess", next().getDataString());
		Checker.doGameCall("com.example.go");
		assertEquals("market://details?id=com.example.go", next().getDataString());
		Checker.doGameCall("icon.webp,a,b,c,d");
		assertEquals("market://details?id=a,b,c,d", next().getDataString());
		Checker.doGameCall("a,b,c");
		assertNull(next());
	}

	@Test
	public void shareOpensChooserWithStoreAddress()
	{
		start(null);
		Checker.doEtcLink();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Checker", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The share text must contain the web store address for this package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PKG));
	}

	@Test
	public void youtubeOpensInTheAppWhenInstalled()
	{
		start(null);
		Checker.doYoutubeEvvolia();
		Intent page = next();
		assertEquals("https://www.youtube.com/user/example-studio", page.getDataString());
		// With no YouTube app installed, the page opens with no package set. Once an activity of
		// com.google.android.youtube answering MAIN/LAUNCHER is registered, the same call targets
		// that package.
		assertNull(page.getPackage());

		ComponentName app = new ComponentName("com.google.android.youtube", "com.google.android.youtube.app");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, launcher);
		Checker.doYoutubeEvvolia();
		assertEquals("com.google.android.youtube", next().getPackage());
	}

	@Test
	public void facebookReviewOpensPage()
	{
		start(null);
		Checker.doFacebookReview();
		assertEquals("https://www.facebook.com/example-studio", next().getDataString());
	}

	////////////////////////////////////////////////////// 13. 광고

	@Test
	public void adsFollowCallsAndActivity()
	{
		Checker act = start(null);
		// The views are captured up front so the detach check can still use them after teardown.
		View banner = act.mAdmob.mBannerView, middle = act.mAdmob.mMiddleView;
		Checker.doBannerAdView(1);
		next();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Showing the middle ad hides the banner, and hiding the middle ad shows the banner again,
		// as it was before.
		Checker.doMiddleAdView(1);
		next();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(View.VISIBLE, middle.getVisibility());
		Checker.doMiddleAdView(0);
		next();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, middle.getVisibility());
		Checker.doBannerAdView(0);
		next();
		assertEquals(View.GONE, banner.getVisibility());

		// The activity lifecycle pauses and resumes the ad views, and destroy detaches the banner
		// from its parent.
		controller.pause();
		assertTrue(act.mAdmob.mBannerView.isPaused());
		controller.resume();
		assertFalse(act.mAdmob.mMiddleView.isPaused());
		controller.pause().stop().destroy();
		assertNull(banner.getParent());
	}

	@Test
	public void interstitialIsShownAndTheNextLoaded()
	{
		start(null);
		// Two rounds: each show spends the loaded ad, so the second round passes only because a
		// new ad was requested right after the first was shown.
		for (int i = 0; i < 2; i++)
		{
			Checker.doFullAdView();
			Intent ad = next();
			assertEquals(InterstitialAd.ACTION_SHOW, ad.getAction());
			assertEquals("ca-app-pub-0000000000000000/0000000002", ad.getStringExtra(InterstitialAd.EXTRA_AD_UNIT_ID));
		}
	}

	@Test
	public void bannerIsScaledToTheLimit()
	{
		Checker act = start(null);
		float density = act.getResources().getDisplayMetrics().density;
		// The expected limit is 81/800 of the screen height; scaleY times the banner's 50 dp in
		// pixels must match it within half a pixel. This holds only when the banner is taller than
		// the limit, because a smaller banner keeps scale 1.
		int limit = act.getResources().getDisplayMetrics().heightPixels * 81 / 800;
		assertEquals(limit, act.mAdmob.mBannerView.getScaleY() * 50 * density, 0.5);
	}

	////////////////////////////////////////////////////// 14~16. 토스트, 경고, 페이스북 상태

	@Test
	public void toastShowsText()
	{
		start(null);
		Checker.doToastMessage("Hello");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void warningsSpeakThePlayersLanguage()
	{
		// The first cases use a Korean default locale; later ones set mStrLang directly. An
		// unlisted value such as "k" gets a fourth, shorter English wording.
		Locale.setDefault(new Locale("ko", "KR"));
		Checker act = start(null);
		assertEquals("제한시간 경과 시 패배됩니다.", toast(act, act.MSG_TIMEOUTWARNING, 0));
		// An arg1 of 5 becomes the move count in the draw warning.
		assertEquals("5수 후 무승부 됩니다.", toast(act, act.MSG_DRAWWARNING, 5));

		act.mStrLang = "en";
		assertEquals("If limited time's up, you lost.", toast(act, act.MSG_TIMEOUTWARNING, 0));
		assertEquals("after 5turns, will be draw.", toast(act, act.MSG_DRAWWARNING, 5));

		act.mStrLang = "ja";
		assertEquals("制限時間になったらゲームオーバーです。", toast(act, act.MSG_TIMEOUTWARNING, 0));
		assertEquals("5手目後,引き分けになる。", toast(act, act.MSG_DRAWWARNING, 5));

		act.mStrLang = "k";
		assertEquals("If timeout, you lost", toast(act, act.MSG_TIMEOUTWARNING, 0));
	}

	@Test
	public void facebookStateReachesNative()
	{
		start(null);
		// Checks only that the call does not throw; nothing is asserted.
		Checker.facebookState(1);
	}
}
