/*
 * Hosts the cocos2d game in a full-screen translucent GL view, computes the static scale factors
 * the scenes read, and starts StartScreen as the first scene. An ad banner is stacked over the GL
 * view in the same FrameLayout, and a looping background track follows the activity's start and
 * stop. Each resume asks the offer-wall SDK for the balance: GetAmountResponse spends any amount
 * above 1, then GetSpendResponse adds spendcoin to coin and shows a toast. onCreate must run
 * first, because onStart, onResume and onDestroy use bgMusic and appConnectInstance, which only
 * onCreate assigns.
 */
package com.mobile.mq.game;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adview.AdViewLayout;
import com.datouniao.AdPublisher.AddNotifier;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;
import com.datouniao.AdPublisher.ReceiveNotifier;
import com.datouniao.AdPublisher.SpendNotifier;
import com.mobclick.android.MobclickAgent;
import com.mobile.mq.game.google.BillingService;
import com.mobile.mq.game.google.PurchaseDatabase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity implements GetAmountNotifier,
		SpendNotifier, AddNotifier {

	/**
	 * All four scale factors stay 0 until onCreate calls calcScreenDimensions.
	 */
	public static float SCALE;
	public static float SCALE_X;
	public static float SCALE_Y;
	public static float SCALEFIT;
	/**
	 * Portrait design resolution that the real screen size is divided by.
	 */
	public static final float SUPPOSED_WIN_WIDTH = 640f;
	public static final float SUPPOSED_WIN_HEIGHT = 960f;
	public static boolean isSupportGooglePay = false;

	public static int coin = 0;
	public static int spendcoin = 0;

	public static float DEVICE_WIDTH = 512;
	public static float DEVICE_HEIGHT = 384;

	CCGLSurfaceView mGLSurfaceView;
	public MainScreen mainScreen;
	MediaPlayer bgMusic;
	AdViewLayout adView;

	public BillingService mBillingService;
	public PurchaseDatabase mPurchaseDatabase;
	public AppConnect appConnectInstance;

	@Override
	protected void onDestroy() {

		// mainScreen is never assigned in this class, so it may still be null here.
		if (mainScreen != null) {
			mainScreen.save();
		}
		bgMusic.release();
		bgMusic = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {

		bgMusic.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		bgMusic.pause();
		super.onStop();
	}

	@Override
	protected void onPause() {
		if (mainScreen != null) {
			mainScreen.save();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);

		// Starts the balance query whose reply arrives in GetAmountResponse, so the check repeats
		// each time the activity returns to the foreground.
		appConnectInstance.GetAmount(this);

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title bar has to be dropped before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mGLSurfaceView = new CCGLSurfaceView(this);
		// Asks for 8 bits each of red, green, blue and alpha, with no depth or stencil buffer; the
		// alpha channel and the TRANSLUCENT format let the surface be see-through.
		mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);

		mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		FrameLayout f = new FrameLayout(CCDirector.sharedDirector()
				.getActivity().getBaseContext());
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		f.addView(mGLSurfaceView, layoutparams);

		// The director must be attached to the view before runWithScene below can draw.
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		DisplayMetrics dm = new DisplayMetrics();
		CCDirector.sharedDirector().getActivity().getWindowManager()
				.getDefaultDisplay().getMetrics(dm);
		DEVICE_WIDTH = dm.widthPixels;
		DEVICE_HEIGHT = dm.heightPixels;
		calcScreenDimensions();

		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().runWithScene(StartScreen.scene());

		setContentView(f);

		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);

		LinearLayout adLayout = new LinearLayout(getBaseContext());

		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Created here, before onStart starts it.
		bgMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity()
				.getBaseContext(), R.raw.bg);
		bgMusic.setLooping(true);
		
		adView = new AdViewLayout(this,
				"YOUR_ADVIEW_KEY");
		adLayout.addView(adView, bottomLayoutParams);
		// The ad layer is added after the GL view, so the FrameLayout draws it on top, with the
		// banner at the top edge of the full-size LinearLayout.
		f.addView(adLayout, layoutparams);

		// ---------初始化用户APPID和用户密钥-------------
		AppConfig cfg = new AppConfig();
		cfg.setAppID("YOUR_APP_ID");
		cfg.setSecretKey("YOUR_SECRET_KEY");
		cfg.setCtx(this);
		cfg.setReceiveNotifier(new ReceiveNotifier() {

			@Override
			public void GetReceiveResponse(String _currencyName,
					float receiveAmount, float totalAmount, String serverOrderID) {

			}

		});
		appConnectInstance = AppConnect.getInstance(cfg);

		// Shop1Screen sends its purchase requests through this service.
		mBillingService = new BillingService(this);
		// ShopScreen.buy reads this flag to choose between the billing page and the offer wall.
		isSupportGooglePay = mBillingService.checkBillingSupported();

		MobclickAgent.updateOnlineConfig(this);

	}

	private void calcScreenDimensions() {

		// Example: a 480x800 screen gives SCALE_X 0.75 and SCALE_Y about 0.833. Because 480/800 =
		// 0.6 is below 640/960 ≈ 0.667, SCALEFIT = 0.75 and SCALE ≈ 0.833.
		SCALE_X = DEVICE_WIDTH / SUPPOSED_WIN_WIDTH;
		SCALE_Y = DEVICE_HEIGHT / SUPPOSED_WIN_HEIGHT;

		// Either branch leaves SCALEFIT as the smaller factor and SCALE as the larger.
		if (DEVICE_WIDTH / DEVICE_HEIGHT < SUPPOSED_WIN_WIDTH / SUPPOSED_WIN_HEIGHT) {

			SCALEFIT = SCALE_X;
			SCALE = SCALE_Y;
		} else {
			SCALEFIT = SCALE_Y;
			SCALE = SCALE_X;
		}
	}

	@Override
	public void GetAddResponse(String _currencyName, float _balance) {

	}

	@Override
	public void GetAddResponseFailed(String _message) {

	}

	@Override
	public void GetSpendResponse(String currencyName, float spendAmount) {
		// The credit uses spendcoin, which GetAmountResponse records before it asks to spend.
		coin += spendcoin;

		Runnable showToast = new Runnable() {

			@Override
			public void run() {
				// The toast is posted to the UI thread, and it shows spendcoin as read when the
				// Runnable runs.
				Toast.makeText(MainActivity.this,
						"你获得了 " + spendcoin + " 个猫币!", Toast.LENGTH_LONG).show();
			}
		};

		CCDirector.sharedDirector().getActivity().runOnUiThread(showToast);
	}

	@Override
	public void GetSpendResponseFailed(String _message) {

	}

	@Override
	public void GetAmountResponse(String currencyName, float amount) {
		// Amounts of 1 or less are ignored. Example: 5.0 sets spendcoin to 5 and asks to spend
		// 5.0; the int cast truncates, so 5.9 records 5.
		if (amount > 1) {
			spendcoin = (int) amount;
			appConnectInstance.SpendAmount(amount, this);
		}
	}

	@Override
	public void GetAmountResponseFailed(String _message) {

	}

	
}
