/*
 * Hosts the Cocos2d-x game as an Android activity and connects its native code to Google sign-in,
 * Play Games leaderboards and achievements, AdMob ads, store pages and sharing. Native code calls
 * the static do* methods, which reach the single mAct instance. Most of them post a message code
 * to mHandler, so the real work runs later in handleMessage on the main looper; doToastMessage and
 * doYoutubeEvvolia use runOnUiThread instead. Results go back to native code through the static
 * native setters, for example setGooPlayMessage with a two-byte sign-in status. Score, wins,
 * losses and eleven achievement flags are loaded from SharedPreferences in onCreate and written
 * back after each game-result message.
 */
package com.evvolia.checker;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvolia.util.GdprManager;
import com.evvolia.util.MoreManager;

import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The activity supplies the GL surface through onCreateView and keeps every bridge field as
 * instance state, which the static entry points reach through mAct.
 */
public class Checker extends Cocos2dxActivity
{
	/**
	 * Set in onCreate and used by every static entry point. The wrappers that post to mHandler
	 * catch the exception while it is null, but doToastMessage and doYoutubeEvvolia do not.
	 */
	public static Checker mAct;					// Activity Instance

	/**
	 * Empty until onCreate reads the application package name; that name is then used both as the
	 * preferences file name and as the single key in it.
	 */
	String mPackageName = "";
	static final String TAG = "Checker_app";
	
	// 네이티브 라이브러리 로드
	static
	{
		// Runs once when the class loads, so the native methods declared below are bound before
		// any instance or static entry point uses them; the name must match the packaged native
		// library.
		System.loadLibrary("MyGame");
	}

	/**
	 * Both arrays come from String.getBytes() with the platform default charset and no terminator,
	 * so native code must rely on the array length.
	 */
	public static native void setCountryLang(byte[] country, byte[] language);

	// Google Game Service (실시간 멀티플레이)
	final static int RC_SELECT_PLAYERS 		= 10000;
	final static int RC_INVITATION_INBOX 	= 10001;
	final static int RC_WAITING_ROOM 		= 10002;
	/**
	 * Used for the leaderboard and achievement screens; onActivityResult only acts on RC_SIGN_IN,
	 * so results returned under this code are passed to super and otherwise ignored.
	 */
	final static int RC_UNUSED 				= 10003;


	// Google Login
	public boolean mbGooLogin = false;

	/**
	 * Compared by reference in onConnected, so a repeated callback carrying the same account
	 * object does nothing.
	 */
	private GoogleSignInClient 	mGoogleSignInClient = null;
	private GoogleSignInAccount 	mSignedInAccount = null;
	/**
	 * Non-null only between onConnected and onDisconnected; the game-result handler reaches it
	 * only after isSignedIn() returns true.
	 */
	private AchievementsClient 		mAchievementsClient = null;
	private LeaderboardsClient 		mLeaderboardsClient = null;
	/**
	 * Cumulative score: doPlayResult adds each result to it, and it is persisted as the first CSV
	 * field.
	 */
	public int mPoint	= 0;						// 스코어포인트
	public int mWin		= 0;						// 멀티플레이어모드 승
	public int mLose	= 0;						// 패
	/**
	 * One flag per achievement, 0 = not yet unlocked here and 1 = unlock already sent. Indices 0-2
	 * are single-result score bands, 3-5 cumulative point tiers and 6-10 multiplayer win tiers;
	 * they are stored as CSV fields 4 to 14.
	 */
	public int[] mAchieve = new int[11];			// 업적

	// the request code that we start some activity for expecting a result
	// back.
	private static final int RC_SIGN_IN = 10010;

	
	// 국가코드, 랭기지 코드
	public String 	mStrCountry	= "";
	public String 	mStrLang = "";

	// Channel ID
	public final int ENG_CHANNEL = 11761;
	public final int INT_CHANNEL = 11762;
	public int mChannel = 0;
	public final byte B_PIECE = 0;
	public final byte W_PIECE = 1;

	
	// Local Data //	
	public int mUpdateWin 		= 0;
	/**
	 * Per-result deltas read by the game-result handler and reset to 0 after each result, whether
	 * or not the player is signed in.
	 */
	public int mUpdateLose		= 0;
	public int mUpdatePoint 	= 0;
	public int mPingTimer 		= 0;
	//////	


	// Socket Data //
	public final int MESSAGE_LEN = 24;						// 송수신 메시지 최대길이

	public byte[] mSendMsg = new byte[MESSAGE_LEN];			// 송신 데이터
	public byte[] mTmpSendMsg = new byte[MESSAGE_LEN];		// 송신 데이터 (임시 저장소)
	public byte[] mRecvMsg = new byte[MESSAGE_LEN];			// 수신 데이터

	/**
	 * Shared outgoing buffer for setGooPlayMessage; the sign-in paths write only bytes 0 and 1 and
	 * leave the rest unchanged from earlier use.
	 */
	public byte[] mJniMsg = new byte[MESSAGE_LEN];			// JNI 데이터
	
    // 소켓 프로토콜 : 클라이언트
    public final byte P_CONFIRM	= 'C';   	// 준비응답 
    public final byte P_START		= 'S';   	// 접속요청
    public final byte P_MOVE		= 'M';		// 말이동 
    public final byte P_PING		= 'W';		// 클라이언트 핑 
    public final byte P_RETRY		= 'R';  	// 재시도
    
    // 소켓 프로토콜 : 서버 
    public final byte J_GOO		= 'g';   	// 구글인증
    public final byte J_BACK		= 'b';
    public final byte J_WAIT		= 'w'; 		// 대기
    public final byte J_CONFIRM	= 'c';  	// 접속응답 
    public final byte J_START		= 's';
    public final byte J_MOVE		= 'm';		// 말이동
    public final byte J_LEAVE		= 'l';		// 퇴장 
    public final byte J_RETRY		= 'r'; 		// 재시도
    public final byte J_OTHER_L	= 'o';	 	// 상대퇴장
    public final byte J_DISCONNECT	= 'd';		// 접속해제   
    public final byte J_ERROR		= 'e';		// 에러
    
    
	// 전달받은 메시지 분석 이벤트 처리
	public final int MSG_RECOMMAND	 		= 101;		// 홈페이지
	public final int MSG_MOREGAMES	 		= 102;		// More Games
	public final int MSG_UPDATE	 			= 103;		// 업데이트
	public final int MSG_GOOLOGIN	 		= 104;		// 구글플레이로그인
	public final int MSG_QUICKSTART 		= 105;		// 멀티플레이요청
	public final int MSG_BROADCASTSTART 	= 106;		// 멀티플레이 알림	
	public final int MSG_GAMESTART	 		= 107;		// 멀티플레이시작
	public final int MSG_GAMEEND	 		= 108;		// 멀티플레이종료
	public final int MSG_PIECEMOVE	 		= 109;		// 멀티플레이 말이동
	public final int MSG_GAMERESULT 		= 110;		// 게임결과
	public final int MSG_RETRY 				= 111;		// 재시작
	public final int MSG_PING 				= 112;		// Ping
	public final int MSG_LEADERBOARD 		= 113;		// 리더보드
	public final int MSG_ACHIEVEMENT 		= 114;		// 업적
	public final int MSG_GOOLOGOUT 			= 115;		// 구글로그아웃
	public final int MSG_SELECTPLAYERS		= 116;		// 플레이어선택
	public final int MSG_INVITATIONINBOX	= 117;		// 초대함
	
	
	public final int MSG_FACEBOOK_LOGIN 	= 120;		// 페이스북로그인
	public final int MSG_FACEBOOK_LOGOUT 	= 121;		// 페이스북로그아웃
	public final int MSG_FACEBOOK_POST 		= 122;		// 페이스북글등록
	public final int MSG_FACEBOOK_REVIEW	= 123;		// 페이스북 Review
	public final int MSG_ETC_LINK			= 124;		// 공유 링크

	// 메시지 이벤트 광고
	public final int MSG_FULLAD 	= 140;				// 전면광고 열림
	public final int MSG_BANNER_ON 	= 141;				// 배너광고 열림
	public final int MSG_BANNER_OFF	= 142;				// 배너광고 닫힘
	public final int MSG_MIDDLEAD_ON 	= 143;			// 중간광고 열림
	public final int MSG_MIDDLEAD_OFF = 144;			// 중간광고 닫힘

	public final int MSG_TIMEOUTWARNING = 150;			// 시간초과 경고
	public final int MSG_DRAWWARNING	= 151;			// 무승부 알림경고
	public final int MSG_CROSSBANNER 	= 160;			// 크로스배너광고 보여주기

	/**
	 * Written by doUpdateCall or doGameCall and read later by the handler. A second call before
	 * the message is handled overwrites the value the first message will use.
	 */
	public String mstrPid		= null;					// JNI에서 받은 패키지명 저장
	public String mstrImgFile 	= null;					// JNI에서 받은 파일명 저장
	public byte[] mbyOpp 		= null;
	
	/**
	 * Stays null until the MobileAds initialization callback creates it, so each ad path and
	 * lifecycle method checks for null first.
	 */
	Admob mAdmob		= null;
	/**
	 * Passed to createBannerAd together with 800 as layout parameters of the banner.
	 */
	private final int LIMIT_ADSIZE 		= 81;
	private String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	private String AD_MIDDLE_ID = "ca-app-pub-0000000000000000/0000000001";
	private String AD_INTER_ID = "ca-app-pub-0000000000000000/0000000002";

	public MoreManager moreManager;
	public GdprManager gdprManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// An instance that is not the root of its task returns right after super.onCreate. None of
		// the setup below runs for it, so mAct, the sign-in client and the ads keep whatever an
		// earlier instance set.
		if (!isTaskRoot()) 
		{
		  return;
		}

		// Local Reset //		
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mUpdateWin 		= 0;
		mUpdateLose		= 0;
		mUpdatePoint 	= 0;
		
		mPoint	= 0;
		mWin 	= 0;
		mLose	= 0;
		for(int i=0; i<11; i++)
			mAchieve[i] = 0;
		mPingTimer = 0;
		//////
		mStrCountry = "";
		mStrLang	= "";
		
		try 
		{
			// The language is read first so it survives a failure in the telephony lookup. Any
			// exception, such as a null TelephonyManager, skips setCountryLang and is ignored.
			mStrLang	= Locale.getDefault().getLanguage();
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			mStrCountry = tm.getNetworkCountryIso();
			setCountryLang(mStrCountry.getBytes(), mStrLang.getBytes());
		}
		catch (Exception e) 
		{
		
		}
				
		// 화면 켜짐 유지
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mbGooLogin = false;

		// Built with the games default options; signIn, signOut and signInSilently do nothing
		// while this is null.
		mGoogleSignInClient = GoogleSignIn.getClient(this,
										new GoogleSignInOptions.Builder(
												GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());


		
		// Set before MobileAds.initialize so that its later callback and the static entry points
		// see this instance.
		mAct = this;
		
		// Google Admob 및 업적 초기화 처리
		try 
		{
			mAdmob = null;
			// The listener runs asynchronously once initialization completes. It logs each
			// adapter's status and then builds the banner, medium-rectangle and interstitial
			// units, which is why mAdmob can still be null for a while after onCreate.
			MobileAds.initialize(this,
					new OnInitializationCompleteListener()
					{
						@Override
						public void onInitializationComplete(InitializationStatus initializationStatus)
						{

							Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
							for (String adapterClass : statusMap.keySet()) {
								AdapterStatus status = statusMap.get(adapterClass);
								Log.d("MyApp", String.format(
										"Adapter name: %s, Description: %s, Latency: %d",
										adapterClass, status.getDescription(), status.getLatency()));
							}

							mAdmob = new Admob(mAct);
							mAdmob.createBannerAd(AdSize.SMART_BANNER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AD_BANNER_ID, LIMIT_ADSIZE, 800);
							mAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AD_MIDDLE_ID, null);
							mAdmob.createFullAd(AD_INTER_ID);
						}
					});

			mPackageName = getApplication().getPackageName();
			// Both the preferences file and the key are the package name.
			SharedPreferences LocalSave = getSharedPreferences(mPackageName, MODE_PRIVATE);
			String szSave = LocalSave.getString(mPackageName, "");
			// The save is 14 comma-separated integers in the order point, win, lose and then the
			// 11 flags. For example "1200,5,2,1,0,..." gives mPoint 1200, mWin 5, mLose 2 and
			// mAchieve[0] 1. A shorter or non-numeric string throws inside this try and leaves the
			// values partly loaded.
			if(szSave.length() > 0)
			{
				String parts[] = szSave.split(",");
				mPoint	= Integer.parseInt(parts[0]);
				mWin 	= Integer.parseInt(parts[1]);
				mLose	= Integer.parseInt(parts[2]);
				for(int i=0; i<11; i++)
					mAchieve[i] = Integer.parseInt(parts[i+3]);

				// Reached only when a save was fully parsed, so native code receives the stored
				// totals only in that case.
				setGooPlayCloudData(mPoint, mWin, mLose);
			}
		}
		catch (Exception e)
		{
			
		}	

		// 파이어베이스 초기화 처리
		FirebaseAnalytics.getInstance(this);

		// 개발자 목록 초기화
		final String APP_PACKAGE = "AOS_PACKAGE";
		final String APP_TYPE = "webp";
		moreManager = new MoreManager();
		// Receives the activity, two fixed strings, the value 1 and the country code read above,
		// which may still be empty if the telephony lookup failed.
		moreManager.init(mAct, APP_PACKAGE, APP_TYPE, 1, mStrCountry);

		// gdpr 초기화
		gdprManager = new GdprManager();
		gdprManager.init(this);
	}

	/**
	 * Requests RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer for the
	 * Cocos2d-x view.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Test should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	
	/**
	 * Releases the ad units before the activity is torn down; this is skipped if ads never
	 * finished initializing.
	 */
	@Override
	protected void onDestroy() 
	{
		// AdMob 처리
		if (mAdmob != null) 
		{
			mAdmob.destroy();
		}
		
		super.onDestroy();
	}

	
	/**
	 * Tries a silent sign-in on every resume. Its callback leads to onConnected or onDisconnected,
	 * so native code receives a sign-in status each time the activity comes back.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// AdMob 처리
		if (mAdmob != null) 
		{
			mAdmob.resume();
		}

		// Google Game Center Silent Login 처리
		signInSilently();
	}
	
	
	
	@Override
	protected void onPause()
	{
		// AdMob 처리
		if (mAdmob != null) 
		{
			mAdmob.pause();
		}
		super.onPause();
	}

	
	
    @Override
    protected void onStop() 
    {
        super.onStop();
    }
	
    
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// Only the interactive sign-in result is handled here. On an ApiException the state is
    	// cleared, native code is told, and the error text is shown, falling back to "Error..."
    	// when the exception has no message.
    	if (requestCode == RC_SIGN_IN)
	  	{
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

			try
			{
				GoogleSignInAccount account = task.getResult(ApiException.class);
				onConnected(account);
			} catch (ApiException apiException)
			{
				onDisconnected();

				String message = apiException.getMessage();
				if (message == null || message.isEmpty())
				{
					message = "Error...";
				}
				doToastMessage(message);
			}
	  	}
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    
    
	/**
	 * Requires both a last signed-in account known to Google Sign-In and the local flag set in
	 * onConnected, so an account left over from a previous session does not count until
	 * onConnected has run.
	 */
	private boolean isSignedIn()
    {
    	GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

    	return (account != null && mbGooLogin);
    }

	/**
	 * Starts the interactive flow; its outcome arrives in onActivityResult under RC_SIGN_IN.
	 */
	public void signIn()
	{
		if(mGoogleSignInClient != null)
		{
			Intent intent = mGoogleSignInClient.getSignInIntent();
			startActivityForResult(intent, RC_SIGN_IN);
		}
	}

	/**
	 * onDisconnected runs after the sign-out completes, whether it succeeded or failed, so local
	 * state and native code always end up signed out.
	 */
	public void signOut()
	{
		if(mGoogleSignInClient != null)
		{
			mGoogleSignInClient.signOut().addOnCompleteListener(this,
					new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (task.isSuccessful()) {
								Log.d(TAG, "signOut(): success");
							} else {
								handleException(task.getException(), "signOut() failed!");
							}

							onDisconnected();
						}
					});
		}
	}

	
	
	/**
	 * Success goes to onConnected and any failure to onDisconnected, so every attempt ends with a
	 * status sent to native code.
	 */
	public void signInSilently()
	{
		if(mGoogleSignInClient != null)
		{
			mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
					new OnCompleteListener<GoogleSignInAccount>()
					{
						@Override
						public void onComplete(Task<GoogleSignInAccount> task) {
							if (task.isSuccessful())
							{
								onConnected(task.getResult());
							} else
							{
								onDisconnected();
							}
						}
					});
		}
	}

	
	/**
	 * Uses the client created in onConnected. On success the returned intent opens the leaderboard
	 * screen, and a failure is reported through handleException.
	 */
	public void showLeaderboard()
	{
		mLeaderboardsClient.getAllLeaderboardsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						try {
							startActivityForResult(intent, RC_UNUSED);
						}
						catch (Exception e)
						{

						}
					}
				})
				.addOnFailureListener(createFailureListener("leaderboards error"));
	}

	
	public void showAchievement()
	{
		mAchievementsClient.getAchievementsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						try {
							startActivityForResult(intent, RC_UNUSED);
						}
						catch (Exception e)
						{

						}
					}
				})
				.addOnFailureListener(createFailureListener("achievements error"));
	}

	/**
	 * Wraps handleException so each request can attach its own context text to the toast.
	 */
	private OnFailureListener createFailureListener(final String string) {
		return new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				handleException(e, string);
			}
		};
	}

	/**
	 * Shows a toast only for an ApiException with a non-zero status code, for example
	 * "leaderboards error(...)" with the status name. Any other exception type is ignored without
	 * a message.
	 */
	private void handleException(Exception e, String details) {
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}

		// 상태 코드가 있을 때만 메시지 표시
		if (status != 0) {
			doToastMessage(details + "(" + GamesClientStatusCodes.getStatusCodeString(status) + ")");
		}
	}

	/**
	 * Repeated calls with the same account object are skipped. Otherwise the method stores the
	 * account, routes game pop-ups to the GL surface, creates both clients, sets the flag and
	 * sends J_GOO,1 to native code. It then pauses the calling thread for 300 ms.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount)
	{
		if (mSignedInAccount != googleSignInAccount)
		{
			mSignedInAccount = googleSignInAccount;

			// update the clients
			GamesClient gamesClient = Games.getGamesClient(this, googleSignInAccount);
			gamesClient.setViewForPopups(getGLSurfaceView());

			// Google Login
			mbGooLogin = true;
			mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
			mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

			mJniMsg[0] = J_GOO;
			mJniMsg[1] = 1;
			setGooPlayMessage(mJniMsg);


			try
			{
				// Delay.
				Thread.sleep(300);
			}
			catch (Exception e)
			{

			}
		}
	}

	/**
	 * Runs on every failed or ended sign-in, even if already signed out, so native code can
	 * receive J_GOO,0 several times in a row.
	 */
	private void onDisconnected()
	{
		mbGooLogin = false;
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;

		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 0;
		setGooPlayMessage(mJniMsg);
	}


	//////////////////////////////////////////////////////////////////////////////////



	// 게임 초기화 실패 메시지
	void showGameError() 
	{
		// Uses mAct instead of this, so the toast is tied to whichever instance last completed
		// onCreate.
		Toast.makeText(mAct, "An error occurred while starting the game. Please try again.", Toast.LENGTH_LONG).show();
	}

	
	// 화면 켜짐 유지
	void keepScreenOn() 
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	
	// 화면 켜짐 유지 해제
	void stopKeepingScreenOn() 
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	
	// 토스트 메시지 함수 (Cocos2d-x C++에서 그대로 호출하고자 static 구현)
	public static void doToastMessage(final String str)
	{
		mAct.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
        	    Toast.makeText(mAct, str, Toast.LENGTH_LONG).show();
            }
        });
	}
	
	
	// 시작화면 Facebook 상태 전달
	public static native void setFacebookState(int flag);

	
	/**
	 * Forwards the flag unchanged to the native side.
	 */
	public static void facebookState(int flag)
	{
		setFacebookState(flag);
	}

	
	// 업데이트 페이지 호출 후 게임 종료
	public static void doUpdateCall(String str)
	{
		try
		{
			mAct.mstrPid = str;
			
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_UPDATE);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 홈페이지 호출
	public static void doRecommand()
	{
		try
		{

			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_RECOMMAND);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{

		}
	}
	// 더 많은 게임 호출
	public static void doGameCall(String packageinfo)
	{
		try
		{
			// String.split drops trailing empty fields, so "a.webp," yields one part. Five parts
			// give the image name and rejoin the other four into the identifier, for example
			// "a.webp,p1,p2,p3,p4" gives image "a.webp" and identifier "p1,p2,p3,p4". Two parts
			// give image and identifier, one part gives only the identifier, and three, four or
			// more than five parts return without posting a message.
			String parts[] = packageinfo.split(",");

			if(parts.length == 5)
			{
				mAct.mstrImgFile = parts[0];
				mAct.mstrPid = parts[1] + "," + parts[2] + "," + parts[3] + "," + parts[4];

			}
			else if(parts.length == 2)
			{
				mAct.mstrImgFile = parts[0];
				mAct.mstrPid = parts[1];
			}
			else if(parts.length == 1)
			{
				mAct.mstrPid = parts[0];
				mAct.mstrImgFile = "";
			}
			else
				return;


			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_MOREGAMES);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{

		}
	}
	// 크로스배너 광고
	public static void doViewBanner()
	{
		// 메시지 처리
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_CROSSBANNER);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{

		}
	}
	
	// 전면 광고
	public static void doFullAdView()
	{
		try
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FULLAD);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 하단 배너 광고
	public static void doBannerAdView(int option)
	{
		// Only 1 turns the banner on; any other value, including 0 or negative numbers, posts the
		// off message.
		try
		{
			Message msg = null;
			// 메시지 처리
			if(option == 1)
				msg = Message.obtain(mAct.mHandler, mAct.MSG_BANNER_ON);
			else
				msg = Message.obtain(mAct.mHandler, mAct.MSG_BANNER_OFF);
			
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 하단 중간 광고
	public static void doMiddleAdView(int option)
	{
		try
		{
			Message msg = null;
			// 메시지 처리
			if(option == 1)
				msg = Message.obtain(mAct.mHandler, mAct.MSG_MIDDLEAD_ON);
			else
				msg = Message.obtain(mAct.mHandler, mAct.MSG_MIDDLEAD_OFF);
			
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 구글플레이 로그인
	public static void doGooPlayLogin()
	{
		try
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GOOLOGIN);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 구글플레이 로그아웃
	public static void doGooPlayLogout()
	{
		try
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler,mAct.MSG_GOOLOGOUT);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}

	
	public static void doSelectPlayers()
	{} 

	
	public static void doInvitationInbox()
	{} 
	
	
	// Google Play Center(Single) - 리더보드
	public static void doLeaderboards()
	{
		try
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_LEADERBOARD);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	

	// Google Play Center(Single) - 업적
	public static void doAchievement()
	{
		try
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_ACHIEVEMENT);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}

	
		
	public static void doGooanalytics(String pid)
	{
	}

	public static void doPlayRetry(int stages, int round, int score)
	{

	}

	public static void doPlayResult(int stages, int round, int score)
	{
		// Only score is used. The current result is stored and the running total is updated on the
		// calling thread before the handler reads them, so mPoint already includes this score when
		// MSG_GAMERESULT is handled.
		try
		{
			// 이번 결과 점수, 누적 점수
			mAct.mUpdatePoint = score;
			mAct.mPoint += score;

			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GAMERESULT);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{

		}
	}


	public static void doMultiPlayDelayEnd()
	{

	}



	public static void doMultiQuickStart(int i)
	{

	}

	public static void doMultiPlayEnd()
	{


	}
	
	public static void doMultiPlayStart()
	{

	}
	
	public static native void setInvitationReceived(byte[] data);
	
	public static void doPieceMove(byte[] byMsg, int len)
	{

	}

	// GOOGLE PLAY Game Service
	public static native void setGooPlayMessage(byte[] data);

	public static native void setGooPlayOppScore(byte[] data, int Opp, int StageWin);
	
	/**
	 * Called from onCreate only after a save was parsed successfully.
	 */
	public static native void setGooPlayCloudData(int nPoint, int nWin, int nLose);
	
	public static native void setGooPlayOthername(byte[] oData);
	
	public static native void setGameExit();

	
	// ETC LINK (앱 공유)
	public static void doEtcLink()
	{
		try 
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_ETC_LINK);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}


	// 유튜브 채널 링크 (앱이 있으면 유튜브 앱으로 열기)
	public static void doYoutubeEvvolia()
	{
		mAct.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
				// A non-null launch intent is used only to detect that the YouTube app is
				// installed. It is replaced by a view intent aimed at that package, and if the
				// package cannot handle it the channel URL is opened without a target package.
				Intent intent = mAct.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
				if(intent != null)
				{
					try
					{
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setPackage("com.google.android.youtube");
						intent.setData(Uri.parse("https://www.youtube.com/user/example-studio"));
						mAct.startActivity(intent);
					}
					catch (ActivityNotFoundException e)
					{
				        Intent k = new Intent(Intent.ACTION_VIEW, 
				        		Uri.parse("https://www.youtube.com/user/example-studio"));
				        mAct.startActivity(k);
					}
				}
				else
				{
					Intent k = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.youtube.com/user/example-studio"));
					mAct.startActivity(k);
				}
            }
        });
	}
	
	
	// 페이스북 로그인
	public static void doFacebookLogin()
	{
		try 
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FACEBOOK_LOGIN);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}

	
	// 페이스북 로그아웃
	public static void doFacebookLogout()
	{
		try 
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FACEBOOK_LOGOUT);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e) 
		{
			
		}	
	}
	

	// 페이스북 글등록
	public static void doFacebookPost()
	{
		try 
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FACEBOOK_POST);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 페이스북 Review
	public static void doFacebookReview()
	{
		try 
		{
			// 메시지 처리
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FACEBOOK_REVIEW);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)
		{
			
		}	
	}
	
	
	// 전달받은 메시지 분석 이벤트 처리
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler()
	{ 
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				switch (msg.what)
				{
				
				////////////////////////////////////////////////////// Google Play Game 처리
				case MSG_GOOLOGIN:
				{
					signIn();

					break;
				}
				case MSG_GOOLOGOUT:
				{
					signOut();

					break;
				}
				case MSG_LEADERBOARD:
				{
					showLeaderboard();

					break;
				}
				case MSG_ACHIEVEMENT:
				{
					showAchievement();

					break;
				}
				// Opens the store page for the identifier stored by doUpdateCall and then tells
				// native code to exit the game.
				case MSG_UPDATE:
				{
					// Google Play Game 업그레이드
					mAct.startActivity(callShop.shopProductGoogle(mstrPid));

					setGameExit();					
	        	    break;
				}
				case MSG_RECOMMAND:
				{
					// The intent is built by callShop from the activity and started on this
					// instance.
					Intent intent = callShop.shopHomepageGoogle(mAct);
					startActivity(intent);
					
					break;
				}
				case MSG_MOREGAMES:
				{
					// Google Play 페이지 호출
					mAct.startActivity(callShop.shopProductGoogle(mstrPid));
					
					break;			
				}
				//////////////////////////////////////////////////////
				
                
				////////////////////////////////////////////////////// Facebook 처리
				case MSG_ETC_LINK:
				{
					// 앱 공유하기
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
					intent.putExtra(Intent.EXTRA_TEXT,
							"\n\nhttps://play.google.com/store/apps/details?id=" + mAct.getPackageName() + "\n");
					startActivity(Intent.createChooser(intent, "Share via"));
					break;
				}
				case MSG_FACEBOOK_LOGIN:
				{
					break;
				}
				case MSG_FACEBOOK_LOGOUT:
				{
					break;
				}
				case MSG_FACEBOOK_POST:
				{
					break;
				}

				case MSG_FACEBOOK_REVIEW:
				{
					// ACTION_VIEW 의도  
    				Intent intent = new Intent(Intent.ACTION_VIEW, 
    						Uri.parse("https://www.facebook.com/example-studio"));
                 
    				// 의도에 따라 실행
    				startActivity(intent);
    				
					break;
				}
				//////////////////////////////////////////////////////
				
				
				////////////////////////////////////////////////////// 광고 처리
				case MSG_CROSSBANNER:
				{

					break;
				}
				
				case MSG_FULLAD:
				{
					// Each ad case passes one true flag to admobsView, and its position tells the
					// full, banner and middle requests apart. MSG_BANNER_OFF alone uses
					// bannerOnlyView(false), and MSG_MIDDLEAD_OFF sends the same flags as
					// MSG_BANNER_ON.
					if(mAdmob != null) mAdmob.admobsView(false, false, true);
					
					break;			
				}
				case MSG_BANNER_ON:
				{

					if(mAdmob != null) mAdmob.admobsView(true, false, false);	// 배너광고 보기

					break;			
				}
				case MSG_BANNER_OFF:
				{
					if(mAdmob != null) mAdmob.bannerOnlyView(false);
					
					break;			
				}
				case MSG_MIDDLEAD_ON:
				{
					if(mAdmob != null) mAdmob.admobsView(false, true, false);

					break;			
				}
				case MSG_MIDDLEAD_OFF:
				{
					if(mAdmob != null) mAdmob.admobsView(true, false, false);
					
					break;			
				}
				//////////////////////////////////////////////////////
				
				
				
				case MSG_TIMEOUTWARNING:
				{
					String str = "If timeout, you lost";
					// A language code shorter than two characters keeps the first English text.
					// "ko" and "ja" get localized text, and any other code gets the second English
					// wording.
					if(mStrLang.length()<2)
					{
						
					}
					else
					{
						if(mStrLang.equals("ko"))
				        {
							str = "제한시간 경과 시 패배됩니다.";
				        }
						else if(mStrLang.equals("ja"))
				        {
							str = "制限時間になったらゲームオーバーです。";
				        }
						else
							str = "If limited time's up, you lost.";
					}
					
        	    	Toast.makeText(Checker.this, str, Toast.LENGTH_LONG).show();
					break;
				}

				case MSG_DRAWWARNING:
				{
					// arg1 is the remaining turn count, inserted without a space in the English
					// text; for example arg1 = 5 gives "after 5turns, will be draw.".
					String str = "after "+msg.arg1+"turns, will be draw.";
					if(mStrLang.equals("ko"))
			        {
						str = msg.arg1+"수 후 무승부 됩니다.";
			        }
					else if(mStrLang.equals("ja"))
			        {
						str = msg.arg1+"手目後,引き分けになる。";
			        }					
					
        	    	Toast.makeText(Checker.this, str, Toast.LENGTH_LONG).show();
					break;
				}
				
				case MSG_GAMERESULT:
				{
					// Local Point Data 변경시 저장,Local Update 체크 및 리더보드 처리
					if(isSignedIn())
					{
						// The point branch and the win branch exclude each other: a result with
						// mUpdatePoint > 0 never checks the win achievements.
						if(mUpdatePoint > 0)				// 스코어값에 따라 업적 처리
						{
							mLeaderboardsClient.submitScore(getString(R.string.leaderboard_single), mPoint);
							
							// The bands are 100-499, 500-999 and 1000 or more, and they depend
							// only on this single result. For example, a score of 650 can unlock
							// only index 1.
							if(100 <= mUpdatePoint && mUpdatePoint < 500)
							{
								if(mAchieve[0] == 0)
								{
									mAchieve[0] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_level1_win));
								}
							}
							if(500 <= mUpdatePoint && mUpdatePoint < 1000)
							{
								if(mAchieve[1] == 0)
								{
									mAchieve[1] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_level2_win));
								}
							}
						
							if(1000 <= mUpdatePoint)
							{
								if(mAchieve[2] == 0)
								{
									mAchieve[2] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_level3_win));
								}
							}
							// Cumulative tiers unlock every lower tier too. For example, mPoint
							// 45000 takes the 30000 branch and unlocks indices 3 and 4. Points
							// earned while signed out still count toward mPoint, so these tiers
							// catch up on the next signed-in result.
							if(mPoint >= 100000)
							{
								if(mAchieve[3] == 0)
								{
									mAchieve[3] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_3000));
								}
								if(mAchieve[4] == 0)
								{
									mAchieve[4] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_30000));
								}
								if(mAchieve[5] == 0)
								{
									mAchieve[5] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_100000));
								}
							}
							else if(mPoint >= 30000)
							{
								if(mAchieve[3] == 0)
								{
									mAchieve[3] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_3000));
								}
								if(mAchieve[4] == 0)
								{
									mAchieve[4] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_30000));
								}
							}			
							else if(mPoint >= 3000)
							{
								if(mAchieve[3] == 0)
								{
									mAchieve[3] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_winpt_3000));
								}
							}
						}
						else if(mUpdateWin > 0)				// 승수 값에 따라 업적 처리
						{
					    	mLeaderboardsClient.submitScore(getString(R.string.leaderboard_multi), mWin);

					    	// Tiers are 1, 3, 10, 100 and 10000 wins mapped to indices 6 to 10,
					    	// and each branch also covers all lower tiers. The flags stop unlock
					    	// from being sent again for an achievement already marked here.
					    	if(mWin >= 10000)
							{
								if(mAchieve[6] == 0)
								{
									mAchieve[6] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_1));
								}
								if(mAchieve[7] == 0)
								{
									mAchieve[7] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_3));
								}
								if(mAchieve[8] == 0)
								{
									mAchieve[8] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_10));
								}
								if(mAchieve[9] == 0)
								{
									mAchieve[9] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_100));
								}		
								if(mAchieve[10] == 0)
								{
									mAchieve[10] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_10000));
								}		
							}		
					    	else if(mWin >= 100)
							{
								if(mAchieve[6] == 0)
								{
									mAchieve[6] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_1));
								}
								if(mAchieve[7] == 0)
								{
									mAchieve[7] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_3));
								}
								if(mAchieve[8] == 0)
								{
									mAchieve[8] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_10));
								}
								if(mAchieve[9] == 0)
								{
									mAchieve[9] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_100));
								}		
							}			
							else if(mWin >= 10)
							{
								if(mAchieve[6] == 0)
								{
									mAchieve[6] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_1));
								}
								if(mAchieve[7] == 0)
								{
									mAchieve[7] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_3));
								}
								if(mAchieve[8] == 0)
								{
									mAchieve[8] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_10));
								}
							}			
							else if(mWin >= 3)
							{
								if(mAchieve[6] == 0)
								{
									mAchieve[6] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_1));
								}
								if(mAchieve[7] == 0)
								{
									mAchieve[7] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_3));
								}
							}			
							else if(mWin >= 1)
							{
								if(mAchieve[6] == 0)
								{
									mAchieve[6] = 1;
									mAchievementsClient.unlock(getString(R.string.achievement_multiwin_1));
								}
							}										
						}
					}

					// Cleared whether or not the player is signed in, so a result handled while
					// signed out never reaches the leaderboard later.
					mUpdatePoint	= 0;
					mUpdateWin 		= 0;
					mUpdateLose		= 0;
					
					// Written in the same 14-field order that onCreate parses, so the two must
					// change together.
					String lData = mPoint + "," + mWin + "," + mLose + "," + mAchieve[0]+","+
							mAchieve[1]+","+ mAchieve[2]+","+ mAchieve[3]+","+ mAchieve[4]+","+
							mAchieve[5]+","+ mAchieve[6]+","+ mAchieve[7]+","+ mAchieve[8]+","+
							mAchieve[9]+","+ mAchieve[10];
							
	        	    SharedPreferences.Editor LocalEdit = getSharedPreferences(mPackageName, MODE_PRIVATE).edit();
	        	    LocalEdit.putString(mPackageName,lData);
	        	    // commit writes synchronously on the main thread, and its boolean result is
	        	    // not checked.
	        	    LocalEdit.commit();
	        	    
				}
				}
			}
			catch (Exception e)
			{

			}

			// Runs after the switch even when a case threw, because the catch above swallows the
			// exception.
			super.handleMessage(msg);
		}
	};
}
