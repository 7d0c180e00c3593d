/*
 * Hosts Checker under Robolectric and replays the semicolon-separated list in the calls property.
 * After launch and after every call it prints the screens opened, new toasts, a new dialog and ad
 * visibility; at the end it prints the saved progress string. Host actions (signin, post, dialog,
 * restart) are handled in play; any other word is matched by call to a public static Checker
 * method through reflection. The optional lang and country properties set the default Locale and
 * the network country before launch.
 */
package com.evvolia.checker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric hosts Checker, and this plays the native game's part.
 * mvn -q test -Dtest=Start -Dcalls="CALL; CALL; …" [-Dlang=ko -Dcountry=kr]
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	// 네이티브 대역과 같은 stderr 로 써서 순서 유지
	static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);

	ActivityController<Checker> mController;
	Intent mSignInIntent = null;
	/**
	 * Counts the toasts already printed, so each report prints only new ones.
	 */
	int mToasts = 0;
	/**
	 * Holds the dialog seen by the previous report. A dialog is printed only when it differs from
	 * this one, and dialog calls click buttons on it.
	 */
	AlertDialog mDialog = null;

	@Test
	public void start() throws Exception
	{
		// The Locale is set before launch, so it is in effect from the activity's creation.
		String lang = System.getProperty("lang", "");
		if (!lang.isEmpty())
			Locale.setDefault(new Locale(lang, System.getProperty("country", "")));
		launch();
		report();

		for (String call : System.getProperty("calls", "").split(";"))
		{
			// A blank entry, such as the one after a trailing semicolon, splits to a single empty
			// word and is skipped.
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty())
				continue;
			out.println("> " + call.trim());
			play(call.trim(), words);
			report();
		}
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		out.println("saved progress: " + RuntimeEnvironment.getApplication().getSharedPreferences(pkg, 0).getString(pkg, ""));
	}

	// 호스트가 Checker 시작
	void launch()
	{
		mController = Robolectric.buildActivity(Checker.class);
		String country = System.getProperty("country", "");
		// The country goes into the TelephonyManager shadow before setup, so it is already in
		// place when the activity is created.
		if (!country.isEmpty())
			shadowOf((TelephonyManager) mController.get().getSystemService(Activity.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
		mController.setup();
	}

	void play(String call, String[] words) throws Exception
	{
		Checker act = Checker.mAct;
		switch (words[0])
		{
		case "signin":
			// 로그인 화면의 응답: 계정 이름이면 RESULT_OK, 없으면 취소
			if (words.length > 1)
				shadowOf(act).receiveResult(mSignInIntent, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, words[1]));
			else
				shadowOf(act).receiveResult(mSignInIntent, Activity.RESULT_CANCELED, null);
			break;
		case "post":
			// "post WHAT ARG1" sends a handler message carrying those two ints, with arg2 set to
			// 0.
			act.mHandler.sendMessage(Message.obtain(act.mHandler, Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0));
			break;
		case "dialog":
			// Any word other than yes presses the negative button. A prior report must have seen
			// the dialog.
			mDialog.getButton(words[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			break;
		case "restart":
			// Tears the activity down fully, then builds a fresh one; saved preferences carry over
			// to it.
			mController.pause().stop().destroy();
			launch();
			break;
		default:
			call(call, words);
		}
	}

	// Checker 의 public static 메서드를 이름과 인자 수로 찾아 호출 (int 는 int 로)
	void call(String call, String[] words) throws Exception
	{
		for (Method m : Checker.class.getMethods())
		{
			Class<?>[] types = m.getParameterTypes();
			// A method with one String parameter takes the rest of the line, spaces included, as
			// long as at least one word follows the name.
			boolean text = types.length == 1 && types[0] == String.class && words.length > 1;
			// Otherwise both the name and the argument count must match. The first public method
			// that fits is used.
			if (!m.getName().equals(words[0]) || (types.length != words.length - 1 && !text))
				continue;
			if (text)
				words = new String[] {words[0], call.substring(words[0].length()).trim()};
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++)
				args[i] = (types[i] == int.class) ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
			m.invoke(null, args);
			return;
		}
		out.println("no such call: " + String.join(" ", words));
	}

	// 돌아온 것 출력: 열린 화면, 토스트, 대화상자, 광고
	void report()
	{
		// Idles first, so that work the call posted has run before its results are read.
		shadowOf(Looper.getMainLooper()).idle();
		Checker act = Checker.mAct;

		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
		{
			// Kept so that a later signin call can answer this screen.
			if (GoogleSignInClient.ACTION_SIGN_IN.equals(intent.getAction()))
				mSignInIntent = intent;
			out.println("screen: " + describe(intent));
		}

		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; mToasts < toasts.size(); mToasts++)
			out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(mToasts)), "text"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a showing dialog that the last report did not see is printed, so each dialog
		// appears once.
		if (dialog != null && dialog != mDialog && dialog.isShowing())
			out.println("dialog: " + shadowOf(dialog).getMessage());
		mDialog = dialog;

		if (act.mAdmob != null)
			out.println("ads: banner " + shown(act.mAdmob.mBannerView) + ", middle " + shown(act.mAdmob.mMiddleView));
	}

	static String shown(View view)
	{
		return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}

	static String describe(Intent intent)
	{
		// Prints the action, then the data and package when present, then every extra. Nested
		// Intents, such as a chooser's EXTRA_INTENT, are described recursively inside brackets,
		// and object arrays are expanded.
		StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
		if (intent.getData() != null)
			sb.append(" ").append(intent.getData());
		if (intent.getPackage() != null)
			sb.append(" package=").append(intent.getPackage());
		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			for (String key : extras.keySet())
			{
				Object value = extras.get(key);
				sb.append(" ").append(key).append("=");
				if (value instanceof Intent)
					sb.append("[").append(describe((Intent) value)).append("]");
				else
					sb.append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
			}
		}
		return sb.toString();
	}
}
