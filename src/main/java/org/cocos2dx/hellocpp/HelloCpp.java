/*
 * Hosts the game's GL view, loaded from a native library, and links it to ads, in-app billing,
 * sharing and game-services calls. Setup happens in initByCustom: it fills the command map, builds
 * the layout, creates the message handler, starts billing and ads, and only then registers itself
 * with Cocos2dxUser to receive string commands. userInfo turns each command name into a code and
 * either calls a helper directly or posts a message through the static handler, whose
 * handleMessage does the work on the handler's thread. Lifecycle callbacks keep the ad SDKs and
 * the game-services connection in step with the activity, and onActivityResult routes results by
 * request-code range.
 */
package org.cocos2dx.hellocpp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import arena.developer.game.flappynini.R;

import com.jirbo.adcolony.AdColony;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.googlesdk.admob.AdHelper;
import org.cocos2dx.googlesdk.admob.RewardedAd;
import org.cocos2dx.googlesdk.admob.RewardedInterface;
import org.cocos2dx.googlesdk.bill.BillHelper;
import org.cocos2dx.googlesdk.gpservice.GPHelper;
import org.cocos2dx.googlesdk.GLog;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.Cocos2dxUser;
import org.cocos2dx.lib.Cocos2dxUserInterface;

public class HelloCpp extends Cocos2dxActivity implements Cocos2dxUserInterface,RewardedInterface {
	public static final String TAG = "HelloCpp";
    /**
     * Message codes read by the handler built in createHandle; these two are public so code
     * outside this class can post them through handlerMesage.
     */
    public static final int HANDLER_DIS_AD = 8;
    public static final int HANDLER_QUERY_BUY = 7;
	private static final int HANDLER_SHOW_INSTER = 1;
	private static final int HANDLER_SHOW_VEDIO = 2;
	private static final int HANDLER_OPEN_MARKET = 3;
	private static final int HANDLER_SHARE_APP = 4;
	private static final int HANDLER_OPEN_URL = 5;
    private static final int HANDLER_LOGIN_GP = 6;
	/**
	 * Static so the static handlerMesage can reach it; it stays null until createHandle runs, so
	 * messages can only be posted after initByCustom.
	 */
	private static Handler sHandler;
	private String base64 = "YOUR_BILLING_PUBLIC_KEY";
    /**
     * Starts true and is recomputed from Cocos2dxUser.isNoAd() during initByCustom; true means
     * banner and interstitial ads are not loaded.
     */
    boolean m_isNoAd = true;


    /**
     * Maps the command names that userInfo receives to the codes 101 to 113 used in its switch;
     * filled by initUserMap.
     */
    Map<String, Integer> m_userInfoMap = new HashMap<String,Integer>();

    static
	{
		// Runs once, when the class is initialized, so the native library is loaded before the
		// activity creates its GL view.
		System.loadLibrary("hellocpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Set before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		contextModel = 1;
        super.onCreate(savedInstanceState);
	    /*-- hide status bar --*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void initByCustom(){
		GLog.e(TAG, "initByCustom......");
        // Filled first so the map is complete before any command can arrive through userInfo.
        initUserMap();
		setContentView(R.layout.activitymain);
        getSupportActionBar().hide();

		FrameLayout gameLayout = findViewById(R.id.gamelyout);
		ViewGroup.LayoutParams edittext_layout_params = 
	            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
	                    ViewGroup.LayoutParams.WRAP_CONTENT);
	        Cocos2dxEditText edittext = new Cocos2dxEditText(this);
	        edittext.setLayoutParams(edittext_layout_params);
	        // The text field is added before the GL view; FrameLayout draws later children on top,
	        // so the GL view covers it.
	        gameLayout.addView(edittext);
	        
	        mGLSurfaceView = this.onCreateView();	        
	        gameLayout.addView(mGLSurfaceView);
	        
	        // check if it is emulator
	        if(isAndroidEmulator()){
	        		// Requests 8 bits per colour channel and alpha, a 16-bit depth buffer and no
	        		// stencil; GLSurfaceView accepts a config chooser only before its renderer is
	        		// set, so this comes ahead of setCocos2dxRenderer.
	        		mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
	        }
	        
	        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
	        mGLSurfaceView.setCocos2dxEditText(edittext);

            createHandle();
            GPHelper.getInstance(this);
            initBill();

            // A positive value from isNoAd() means ads are turned off; for example 0 gives
            // m_isNoAd false, so AdHelper.m_hasAd becomes true and banner and interstitial ads
            // load.
            m_isNoAd = Cocos2dxUser.isNoAd() > 0;
            if (!m_isNoAd)
            {
                AdHelper.m_hasAd = !m_isNoAd;
                initGoogleAd();
            }

            // Rewarded video is set up whether or not ads are turned off, so rewards stay
            // available after a no-ad purchase.
            initGoogleVideoAd();
            // Registered last, so Cocos2dxUser cannot call userInfo until the handler, billing and
            // ads above are ready.
            Cocos2dxUser.userInferface = this;
	}


	void initGoogleAd()
    {
        AdHelper.loadGoogleAd(findViewById(R.id.ad_view),
                getString(R.string.ad_unit_dbinter_id),this);
    }

    void initGoogleVideoAd()
    {
        RewardedAd rewardedAd = RewardedAd.getInstance();
        // Makes this activity the target of rewardAmount and rewardAdLoaded before any video is
        // loaded below.
        rewardedAd.m_rewardedAdInterface = this;
        AdColony.configure( this, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID" );
        UnityAds.init(this, "YOUR_UNITY_ADS_GAME_ID", null);
        UnityAds.setDebugMode(false);
        UnityAds.setTestMode(false);
        AdHelper.loadGoogleVideoAd(getString(R.string.ad_unit_reward_id),this);
    }

    void initBill()
    {
        BillLogic bl = new BillLogic();
        BillHelper bh = BillHelper.getInstance();
        // The listener, billing key and SKUs are all given to the shared BillHelper before
        // startSetUp, so setup already knows both products and where to report.
        bh.m_billInter = bl;
        bh.setBillInfo(base64, this);
        bh.addSku(BillHelper.NoAd);
        bh.addSku(BillHelper.BuyAll);
        bh.startSetUp();
    }


    void createHandle(){
        // The no-argument Handler binds to the looper of the thread that calls createHandle, so
        // every case below runs on that thread, whichever thread posted the message.
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what)
                {
                    case HANDLER_SHOW_INSTER:
                        AdHelper.showInterstitialAd();
                        break;
                    case HANDLER_SHOW_VEDIO:
                        AdHelper.showRewardedAd();
                        break;
                    case HANDLER_OPEN_MARKET:
                        // Opens this app's own store page, built from the running package name.
                        opengAppOnMarket(getPackageName());
                        break;
                    case HANDLER_SHARE_APP:
                        shareMsg(HelloCpp.this, "FlappyNini", "OMG!", "FlappyNini nice game https://play.google.com/store/apps/details?id=arena.developer.game.flappychicken", null);
                        break;
                    case HANDLER_OPEN_URL:
                        openUrl("https://play.google.com/store/apps/details?id=arena.developer.game.flappychicken");
                        break;
                    case HANDLER_LOGIN_GP:
                        // The sign-in flag is set before gpLogin, marking this as a sign-in the
                        // user asked for.
                        GPHelper.getGpLogin().mSignInClicked = true;
                        GPHelper.gpLogin();
                        break;
                    case HANDLER_QUERY_BUY:
                        BillHelper.getInstance().queryAllInventory();
                        break;
                    case HANDLER_DIS_AD:
                        AdHelper.disableAd();
                        break;
                }
            }
        };
    }

    /**
     * Wraps a code into a Message and queues it on sHandler; the handler reads only msg.what, so
     * apt only rides along in msg.obj.
     */
    public static void handlerMesage(int what,String apt){
        Message msg = new Message();
        msg.what = what;
        msg.obj = apt;
        sHandler.sendMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with AdColony.pause in onPause; UnityAds is told the current activity each time
        // it returns to the foreground.
        AdColony.resume(this);
        UnityAds.changeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdColony.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GLog.d(TAG, "onStart(): Connecting to Google APIs");
        // Connect to the Google API client

        GPHelper.gpLogin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GLog.d(TAG, "onStop(): Disconnecting from Google APIs");
        GPHelper.gpDisLogin();
    }
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        GLog.d(TAG, "onActivityResult: requestCode:" + requestCode);
        // Every code outside 9300 to 9398 goes to the base class first; billing codes reach it
        // only when BillHelper does not handle them, as at 228.
        if (requestCode < 9300 || requestCode >= 9399)
        {
            super.onActivityResult(requestCode, responseCode, intent);
        }
        // Request-code ranges: 9000 to 9198 go to sign-in, 9200 to 9298 to saved data, 9300 to
        // 9398 to billing; for example 9205 goes to GPSaveData after the base class has seen it.
        if (requestCode >= 9000 && requestCode < 9199)
        {
            GPHelper.getGpLogin().onActivityResult(requestCode, responseCode, intent);
        }
        else if (requestCode >= 9200 && requestCode < 9299)
        {
            GPHelper.getGPSaveData().onActivityResult(requestCode, responseCode, intent);
        }
        else if (requestCode >= 9300 && requestCode < 9399)
        {
            boolean res = BillHelper.getInstance().onActivityResult(requestCode, responseCode, intent);
            if (!res)
            {
                super.onActivityResult(requestCode, responseCode, intent);
            }
        }

    }

    @Override
    public void userInfo(String type, String value) {
        GLog.d(TAG, "onActivityResult: adInfo......"+"type:"+type+" value:"+value);
        // The command name is looked up in the map filled by initUserMap; for example "share"
        // gives 106, which posts HANDLER_SHARE_APP.
        int doId = m_userInfoMap.get(type);

        switch (doId)
        {
            case 101:
                // Only whether the value is empty matters here: empty opens the list of all
                // leaderboards, any other text opens the single score leaderboard.
                if (value.length() == 0)
                {
                    GPHelper.getGpLogin().getAllLeaderboardsIntent();
                }
                else
                {
                    GPHelper.getGpLogin().startLeaderBoards(this.getString(R.string.leaderboard_JumpScore));
                }

                break;
            case 102:
                // The same value is parsed as a long for the score and as an int for the
                // achievement check, so it must be plain digits.
                GPHelper.getGpLogin().submitLeaderBoards(this.getString(R.string.leaderboard_JumpScore), Long.parseLong(value));
                unlockAchiment(value);
                break;
            case 103:
                GPHelper.getGpLogin().startAchievements();
                break;
            case 104:
                unlockAchiment(value);
                break;
            case 105:
            {
                BillHelper bh = BillHelper.getInstance();
                // Commands 105 and 113 call BillHelper directly on the caller's thread, while 106
                // to 112 go through the handler.
                bh.purchaseProduce(BillHelper.NoAd, "");
            }
            break;
            case 106:
                handlerMesage(HANDLER_SHARE_APP, "");
                break;
            case 107:
                handlerMesage(HANDLER_OPEN_URL, "");
                break;
            case 108:
                handlerMesage(HANDLER_OPEN_MARKET, "");
                break;
            case 109:
                handlerMesage(HANDLER_SHOW_VEDIO, "");
                break;
            case 110:
                handlerMesage(HANDLER_SHOW_INSTER, "");
                break;
            case 111:
                handlerMesage(HANDLER_QUERY_BUY, "");
                break;
            case 112:
                handlerMesage(HANDLER_LOGIN_GP, "");
                break;
            case 113:
            {
                BillHelper bh = BillHelper.getInstance();
                bh.purchaseProduce(BillHelper.BuyAll, "");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void rewardAmount(int reward) {
        GLog.i(TAG,"rewardAmount:"+reward);
        Cocos2dxUser.rewardToUser(reward);
    }

    @Override
    public void rewardAdLoaded() {
        GLog.i(TAG,"rewardAdLoaded");
        Cocos2dxUser.showVideoInfo();
    }

    public void unlockAchiment(String value){
        // Only the highest threshold the score passes unlocks an achievement, one per call; for
        // example "130" passes 120 but not 200 and unlocks the third tier, and a score of 5 or
        // less unlocks nothing. Text that is not an integer makes parseInt throw
        // NumberFormatException.
        int valueInt = Integer.parseInt(value);
        if (valueInt > 300)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQDQ",false,0);
        }
        else if (valueInt > 200)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQCQ",false,0);
        }
        else if (valueInt > 120)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQCA",false,0);
        }
        else if (valueInt > 60)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQBw",false,0);
        }
        else if (valueInt > 25)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQBg",false,0);
        }
        else if (valueInt > 5)
        {
            GPHelper.getGpLogin().unlockAchievements("CgkI1puXgJ4IEAIQBQ",false,0);
        }
    }

    public void  opengAppOnMarket(String packName){
		// The market scheme opens the app's page in an installed store app instead of a browser.
		String marketUrl = "market://details?id="+packName;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(marketUrl));
		startActivity(intent);
	}

	public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText,
								String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND   );
		// The share is plain text unless imgPath names an existing regular file, in which case
		// that file is attached as a PNG stream.
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			File f = new File(imgPath);
			if (f != null && f.exists() && f.isFile()) {
				intent.setType("image/png");
				Uri u = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}
		// Subject and text extras are added only when non-null and non-empty.
		if(msgTitle != null && !msgTitle.equals("")) {
			intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		}
		if(msgText != null && !msgText.equals("")) {
			intent.putExtra(Intent.EXTRA_TEXT, msgText);
		}
		// NEW_TASK lets any Context, not only an Activity, start the chooser.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Passes the URL as a VIEW intent and lets the system pick the app that opens it.
	 */
	public void  openUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

    public void initUserMap(){
        // Cleared first, so repeated calls rebuild the same 13 entries without leftovers.
        m_userInfoMap.clear();
        m_userInfoMap.put("leaderboard",101);
        m_userInfoMap.put("submitleaderboard",102);
        m_userInfoMap.put("achivment",103);
        m_userInfoMap.put("unlockachivment",104);
        m_userInfoMap.put("noads",105);
        m_userInfoMap.put("share",106);
        m_userInfoMap.put("dianzhan",107);
        m_userInfoMap.put("gplay",108);
        m_userInfoMap.put("showvideo",109);
        m_userInfoMap.put("showinters",110);
        m_userInfoMap.put("RestoreBuy",111);
        m_userInfoMap.put("LoginGame",112);
        m_userInfoMap.put("buyAllCharator",113);
    }
}
