package com.mobile.mq.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mobclick.android.MobclickAgent;
import com.mobile.mq.game.google.BillingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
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

	/** An empty board with the depot and the given {row, column, type} cells; then the current piece. */
	static void lay(MainScreen game, int current, int... cells) {
		for (int i = 0; i < 36; i++) {
			MainScreen.itemtypes[i / 6][i % 6] = ItemFactory.genNewItem(i == 0 ? 100 : 0);
		}
		for (int k = 0; k < cells.length; k += 3) {
			MainScreen.itemtypes[cells[k]][cells[k + 1]] = ItemFactory.genNewItem(cells[k + 2]);
		}
		MainScreen.currentItem = ItemFactory.genNewItem(current);
		game.update();
	}

	static int type(int i, int j) {
		return MainScreen.itemtypes[i][j].getType();
	}

	/** The nodes of a type under a node (itself included), in drawing order. */
	static <T> List<T> find(CCNode root, Class<T> type) {
		List<CCNode> nodes = new ArrayList<CCNode>();
		List<T> found = new ArrayList<T>();
		root.collect(nodes, false);
		for (CCNode n : nodes) {
			if (type.isInstance(n)) {
				found.add(type.cast(n));
			}
		}
		return found;
	}

	static List<CCMenuItemImage> buttons(CCNode root) {
		return find(root, CCMenuItemImage.class);
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCNode running() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Touches the centre of a node down and up at its screen point. */
	void tapCell(MainScreen game, int i, int j) {
		tap(game.itemsbg[i][j]);
	}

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
