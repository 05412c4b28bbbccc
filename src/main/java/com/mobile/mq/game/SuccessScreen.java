/*
 * Shows an end-of-round reward panel on the shop background and pays out coins when the player
 * starts a new game. The constructor reads MainScreen's static score, step and itemtypes grid,
 * computes six coin amounts, shows each in an Item row and stores their sum in coin. newgame
 * removes the panel, resets the grid and the static score and step, adds coin to MainScreen.coin
 * and asks main to update. The constructor reads those statics before newgame resets them, so it
 * sees the finished round.
 */
package com.mobile.mq.game;

import android.content.Context;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.ccColor3B;

public class SuccessScreen extends CCSprite {
	int[] coins = new int[] { 120, 150, 100, 8, 20, 50 };
	MainScreen main;
	/**
	 * Total reward, computed in the constructor and credited once in newgame.
	 */
	int coin = 0;

	public SuccessScreen(MainScreen main) {
		super("heti/ui/bg_shop.png");
		this.main = main;
		Context context = CCDirector.sharedDirector().getActivity();

		CCSprite title1 = CCSprite.sprite("heti/ui/"
				+ context.getString(R.string.path) + "over_title.png");
		title1.setAnchorPoint(0, 1);
		title1.setPosition(30, getContentSize().height - 20);
		addChild(title1);

		CCSprite mbg = CCSprite.sprite("heti/ui/"
				+ context.getString(R.string.path) + "gameover_text.png");
		mbg.setAnchorPoint(0.5f, 1);
		mbg.setPosition(getContentSize().width / 2,
				getContentSize().height - 110);
		addChild(mbg);

		// Integer division: a score of 12500 gives 12 coins, and 37 steps give 3.
		int coin1 = MainScreen.score / 1000;
		int coin2 = MainScreen.step / 10;
		int coin3 = 0;
		int coin4 = 0;
		int coin5 = 0;
		int coin6 = 0;
		// Scans the 6×6 grid. Each of types 6 to 9 adds a fixed bonus once if it is present,
		// however many cells hold it; for example, two type-8 cells still give 100.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				if (MainScreen.itemtypes[i][j].getType() == 6) {
					coin3 = 30;
				} else if (MainScreen.itemtypes[i][j].getType() == 7) {
					coin4 = 50;
				} else if (MainScreen.itemtypes[i][j].getType() == 8) {
					coin5 = 100;
				} else if (MainScreen.itemtypes[i][j].getType() == 9) {
					coin6 = 150;
				}
			}
		}
		coin = coin1 + coin2 + coin3 + coin4 + coin5 + coin6;
		
		CCMenuItemImage back = CCMenuItemImage.item("heti/ui/"
				+ context.getString(R.string.path) + "button_newgame.png",
				"heti/ui/" + context.getString(R.string.path)
						+ "button_newgame.png", this, "newgame");
		back.setAnchorPoint(0.5f, 0);
		back.setPosition(getContentSize().width / 2, 20);

		CCMenu menu1 = CCMenu.menu(back);
		menu1.setPosition(0, 0);
		addChild(menu1);

		Item item1 = new Item("icon9.png", context.getString(R.string.title1), coin1);
		item1.setAnchorPoint(0, 0.5f);
		item1.setPosition(80, 460);
		addChild(item1);

		Item item2 = new Item("icon8.png",
				MainScreen.step + context.getString(R.string.title2), coin2);
		item2.setAnchorPoint(1, 0.5f);
		item2.setPosition(getContentSize().width - 200, 460);
		addChild(item2);

		Item item3 = new Item("1010_s.png", context.getString(R.string.title3), coin3);
		item3.setAnchorPoint(0, 0.5f);
		item3.setPosition(80, 360);
		addChild(item3);
		Item item4 = new Item("1012_s.png", context.getString(R.string.title4), coin4);
		item4.setAnchorPoint(1, 0.5f);
		item4.setPosition(getContentSize().width - 200, 360);
		addChild(item4);
		Item item5 = new Item("1014_s.png", context.getString(R.string.tile5), coin5);
		item5.setAnchorPoint(0, 0.5f);
		item5.setPosition(80, 260);
		addChild(item5);
		Item item6 = new Item("1016_s.png", context.getString(R.string.tile6), coin6);
		item6.setAnchorPoint(1, 0.5f);
		item6.setPosition(getContentSize().width - 200, 260);
		addChild(item6);

		CCSprite add = CCSprite.sprite("heti/ui/over_iconadd2.png");
		add.setPosition(getContentSize().width / 2, 140);
		addChild(add);
		// Recomputes the same sum that is stored in coin.
		CCLabelAtlas totalLabel = CCLabelAtlas.label(String.valueOf(coin1 + coin2
				+ coin3 + coin4 + coin5 + coin6),
				"heti/over_iconaddnumber-hd.png", 20, 40, '0');
		totalLabel.setAnchorPoint(0, 0.5f);
		totalLabel.setPosition(130, 20);
		add.addChild(totalLabel);
	}

	public void newgame(Object sender) {
		// Re-enables success checking and input on the main screen before this panel is removed.
		main.checkSuccess = true;
		main.isCanClick = true;
		removeFromParentAndCleanup(true);
		int[] prestartitems = new int[1];
		int[] specialitems = new int[1];
		// Passes one-element prestart and special arrays to ItemFactory.init to reset the grid.
		ItemFactory.init(MainScreen.itemtypes, prestartitems, specialitems);
		MainScreen.score = 0;
		MainScreen.step = 0;
		// Credits this round's reward after score and step were zeroed just above; the constructor
		// had already used those values.
		MainScreen.coin += coin;
		MainScreen.hiddenItem = null;
		// Refreshes the main screen after all static state is reset.
		main.update();
	}

	class Item extends CCSprite {
		/**
		 * Builds the icon from a frame in the shared sprite-frame cache, so that frame has to be
		 * loaded beforehand. The title and coin amount are placed to its right in the icon's local
		 * coordinates.
		 */
		public Item(String frameName, String title, int coin) {
			super(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(
					frameName));
			CCLabel titleLabel = CCLabel.makeLabel(title, "", 26);
			titleLabel.setAnchorPoint(0f, 0.5f);
			titleLabel.setPosition(80, 50);
			titleLabel.setColor(ccColor3B.ccBLACK);
			addChild(titleLabel);
			CCSprite add = CCSprite.sprite("heti/ui/over_iconadd1.png");
			add.setPosition(110, 10);
			addChild(add);
			CCLabelAtlas coinLabel = CCLabelAtlas.label(String.valueOf(coin),
					"heti/over_iconaddnumber-hd.png", 20, 40, '0');
			coinLabel.setAnchorPoint(0, 0.5f);
			coinLabel.setPosition(130, -10);
			addChild(coinLabel);

		}
	}

}
