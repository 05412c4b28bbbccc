/*
 * Builds the title screen, then loads game resources over several frames before letting the player
 * start. The constructor lays out the backgrounds, title art, five stacked loading sprites, a
 * hidden start button and, in one case, a hidden more-coin button, then schedules handleMsg every
 * 1/60 s. Each handleMsg call queues a task on the GL thread that advances the shared loadStep
 * counter, swaps the visible loading sprite and loads one sprite-frame sheet. The fifth step loads
 * sound effects, sets inited and shows the buttons. startGame does nothing until inited is true,
 * so the game scene is built only after all four sheets are cached.
 */
package com.mobile.mq.game;

import android.content.Context;

import com.mobclick.android.MobclickAgent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.GLResourceHelper;
import org.cocos2d.types.CGSize;

public class StartScreen extends CCLayer {
	/**
	 * Counts the GL tasks run by handleMsg; values 1 to 5 pick the loading stage, and anything
	 * higher ends the schedule.
	 */
	int loadStep = 0;
	/**
	 * Set only at load step 5, and checked by startGame before it builds the game scene.
	 */
	boolean inited = false;
	CCSprite load1;
	CCSprite load2;
	CCSprite load3;
	CCSprite load4;
	CCSprite load5;
	CCMenuItemImage start;
	CCMenuItemImage morecoin;

	public StartScreen() {
		CGSize s = CCDirector.sharedDirector().winSize();
		CCSprite bg = CCSprite.sprite("heti/startbg.png");
		bg.setPosition(s.getWidth() / 2, s.getHeight() / 2);
		addChild(bg);

		CCSprite bg1 = CCSprite.sprite("heti/blankbg.png");
		bg1.setPosition(s.getWidth() / 2, s.getHeight() / 2);
		// scene() scales the whole scene by SCALE, so bg ends up at SCALE × SCALEFIT/SCALE =
		// SCALEFIT.
		bg.setScale(MainActivity.SCALEFIT / MainActivity.SCALE);
		addChild(bg1);

		CCSprite cat = CCSprite.sprite("heti/cat_title.png");
		cat.setPosition(320, 650);
		bg1.addChild(cat);

		CCSprite title = CCSprite.sprite("heti/title.png");
		title.setPosition(320, 500);
		bg1.addChild(title);

		// All five loading sprites sit at the same point. Only load1 starts visible, and handleMsg
		// shows one at a time.
		load1 = CCSprite.sprite("heti/title_loading1.png");
		load1.setPosition(320, 400);
		bg1.addChild(load1);

		load2 = CCSprite.sprite("heti/title_loading2.png");
		load2.setPosition(320, 400);
		bg1.addChild(load2);
		load2.setVisible(false);

		load3 = CCSprite.sprite("heti/title_loading3.png");
		load3.setPosition(320, 400);
		bg1.addChild(load3);
		load3.setVisible(false);

		load4 = CCSprite.sprite("heti/title_loading4.png");
		load4.setPosition(320, 400);
		bg1.addChild(load4);
		load4.setVisible(false);

		load5 = CCSprite.sprite("heti/title_loading5.png");
		load5.setPosition(320, 400);
		bg1.addChild(load5);
		load5.setVisible(false);

		Context context = CCDirector.sharedDirector().getActivity();
		start = CCMenuItemImage.item("heti/ui/"
				+ context.getString(R.string.path) + "startgame.png",
				"heti/ui/" + context.getString(R.string.path) + "startgame.png",
				this, "startGame");
		start.setPosition(320, 240);
		start.setVisible(false);

		// The more-coin item is created only when the path string is empty. Otherwise morecoin
		// stays null, and handleMsg checks for that before showing it.
		if (context.getString(R.string.path).equals("")) {
			morecoin = CCMenuItemImage.item("heti/ui/"
					+ context.getString(R.string.path) + "morecoin.png",
					"heti/ui/" + context.getString(R.string.path) + "morecoin.png",
					this, "morecoin");
			morecoin.setPosition(320, 140);
			morecoin.setVisible(false);
		}

		CCMenu menu = CCMenu.menu(start, morecoin);
		menu.setPosition(0, 0);
		bg1.addChild(menu);

		// The label is added only when loadData returns exactly 42 values. It draws the value at
		// index 37 with a digit atlas whose first glyph is '0'.
		int[] saved = DbUtil.loadData();
		if (saved.length == 42) {
			CCLabelAtlas highScore = CCLabelAtlas.label(String.valueOf(saved[37]),
					"heti/main_number1-hd.png", 20, 40, '0');
			highScore.setPosition(320, 300);
			bg1.addChild(highScore);
		}
		// Keeps calling handleMsg every 1/60 s until it unschedules itself.
		schedule("handleMsg", 1 / 60f);
	}

	/**
	 * Wraps a new layer in a scene and scales the whole scene by SCALE, which is why the
	 * constructor divides the background scale by SCALE.
	 */
	public static CCScene scene() {
		CCScene s = CCScene.node();
		StartScreen layer = new StartScreen();
		s.addChild(layer);
		s.setScale(MainActivity.SCALE);
		return s;
	}

	/**
	 * Taps before loading finishes are ignored. Afterwards the new MainScreen is kept in the
	 * activity's mainScreen field and becomes the running scene.
	 */
	public void startGame(Object sender) {
		if (inited) {
			MainActivity ma = (MainActivity) CCDirector.sharedDirector().getActivity();
			ma.mainScreen = new MainScreen();
			CCScene s = CCScene.node();
			s.addChild(ma.mainScreen);
			CCDirector.sharedDirector().replaceScene(s);
		}
	}

	/**
	 * Posts the offers call to the Android UI thread rather than making it from the engine's
	 * callback.
	 */
	public void morecoin(Object sender) {
		final MainActivity ma = (MainActivity) CCDirector.sharedDirector().getActivity();
		ma.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ma.appConnectInstance.ShowAdsOffers();
			}
		});
	}

	// Loads one resource group per scheduled call on the GL thread, then reveals the start button
	public void handleMsg(float dt)
	{
		// Each task advances loadStep by one when the GL thread runs it. Steps 1 to 5 load
		// resources. Any later count stops the schedule.
		GLResourceHelper.sharedHelper().perform(new GLResourceHelper.GLResorceTask() {

			@Override
			public void perform(GL10 gl) {
				// Incremented inside the GL task, so each step counts tasks that have run, not
				// calls to handleMsg.
				loadStep++;
				if (loadStep == 1) {
					load1.setVisible(false);
					load2.setVisible(true);

					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("heti/item1.plist");
				} else if (loadStep == 2) {
					load2.setVisible(false);
					load3.setVisible(true);

					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("heti/item2.plist");
				} else if (loadStep == 3) {
					load3.setVisible(false);
					load4.setVisible(true);

					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("heti/cat.plist");
				} else if (loadStep == 4) {
					load4.setVisible(false);
					load5.setVisible(true);

					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("heti/person.plist");
				} else if (loadStep == 5) {
					load5.setVisible(false);
					// Sounds load last, so inited is set and the start button appears only after
					// all four sheets and the effects are loaded.
					SoundUtil.loadEffect();
					inited = true;
					start.setVisible(true);
					// The more-coin button, where it was built, is revealed only when the online
					// config parameter "hiapk1" equals "true".
					if (morecoin != null && MobclickAgent.getConfigParams(CCDirector.sharedDirector().getActivity(),
							"hiapk1").equals("true")) {
						morecoin.setVisible(true);
					}
				} else {
					// Reached once loadStep passes 5, and it stops any further handleMsg calls.
					unschedule("handleMsg");
				}
			}
		});
	}
}
