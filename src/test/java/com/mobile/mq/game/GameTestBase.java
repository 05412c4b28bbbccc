package com.mobile.mq.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mobclick.android.MobclickAgent;
import com.mobile.mq.game.google.BillingService;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part: starts the game as Android would and plays it with taps on the GL view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MobclickAgent.setConfigParams("hiapk1", "");
		BillingService.setPurchasesPaid(false);
		MainActivity.coin = 0;
		MainScreen.hiddenItem = null;
	}

	MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return activity = controller.get();
	}

	/** Launches, lets the loading run and taps Start. */
	MainScreen startGame() {
		launch();
		idle(1);
		tap(((StartScreen) running()).start);
		return (MainScreen) running();
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCNode running() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Touches the centre of a node down and up at its screen point. */
	void tap(CCNode node) {
		CGRect r = node.getBoundingBox();
		CGPoint p = node.getParent().convertToWorldSpace(r.origin.x + r.size.width / 2,
				r.origin.y + r.size.height / 2);
		float y = CCDirector.sharedDirector().winSize().height - p.y;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(now, now, action, p.x, y, 0);
			activity.mGLSurfaceView.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
