/*
 * Shows the real-money coin page: six buy buttons stacked on a panel, each tagged with its row,
 * plus a back button that swaps ShopScreen back in. A tap posts work to MainActivity's UI thread.
 * There it registers a new HetiPurchaseObserver with ResponseHandler and asks the activity's
 * BillingService to purchase the product for that row.
 */
package com.mobile.mq.game;

import android.content.Context;
import android.os.Handler;

import com.mobile.mq.game.google.ResponseHandler;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class Shop1Screen extends CCSprite {
	MainScreen main;
	int[] coins = new int[] { 120, 150, 100, 8, 20, 50 };

	public Shop1Screen(MainScreen main) {
		super("heti/ui/" + "bg_shop.png");
		this.main = main;

		Context ctx = CCDirector.sharedDirector().getActivity();

		CCSprite t1 = CCSprite.sprite("heti/ui/" + ctx.getString(R.string.path)
				+ "shop_t2.png");
		t1.setAnchorPoint(0.5f, 1);
		t1.setPosition(getContentSize().width / 2,
				getContentSize().height - 80);
		addChild(t1);

		CCSprite title1 = CCSprite.sprite("heti/ui/" + ctx.getString(R.string.path)
				+ "shop_title2.png");
		title1.setAnchorPoint(0, 1);
		title1.setPosition(30, getContentSize().height - 20);
		addChild(title1);

		CCSprite mbg = CCSprite.sprite("heti/ui/" + "shop_mbg.png");
		mbg.setAnchorPoint(1, 1);
		mbg.setPosition(getContentSize().width - 30,
				getContentSize().height - 20);
		addChild(mbg);

		CCMenuItemImage[] items = new CCMenuItemImage[6];
		for (int i = 0; i < items.length; i++) {

			items[i] = CCMenuItemImage.item("heti/ui/" + ctx.getString(R.string.path)
					+ "button_buy.png", "heti/ui/" + ctx.getString(R.string.path)
					+ "button_buy.png", this, "buy");

			items[i].setTag(i);
			items[i].setAnchorPoint(1, 0.5f);
			// Rows step down 104 units from 70 below the panel top, so row 2 sits at panel height
			// − 278.
			items[i].setPosition(t1.getContentSize().width - 10,
					t1.getContentSize().height - 70 - i * 104);

		}
		CCMenu menu = CCMenu.menu(items);
		menu.setPosition(0, 0);
		t1.addChild(menu);

		CCMenuItemImage back = CCMenuItemImage.item(
				"heti/ui/" + ctx.getString(R.string.path) + "button_backlong.png",
				"heti/ui/" + ctx.getString(R.string.path) + "button_backlong.png", this,
				"back");
		back.setAnchorPoint(0.5f, 0);
		back.setPosition(getContentSize().width / 2, 20);
		CCMenu menu1 = CCMenu.menu(back);
		menu1.setPosition(0, 0);
		addChild(menu1);

	}

	public void buy(Object sender) {
		final CCMenuItemImage itemImage = (CCMenuItemImage) sender;
		final MainActivity ma = (MainActivity) CCDirector.sharedDirector()
				.getActivity();

		// Handler() binds to the looper of the thread that builds it, so the observer and the
		// billing call are set up inside this UI-thread Runnable.
		ma.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				String[] coinstring = { "350coin", "780coin", "1200coin",
						"1800coin", "2500coin", "3800coin", "10000coin" };

				Handler mHandler = new Handler();
				HetiPurchaseObserver mHetiPurchaseObserver = new HetiPurchaseObserver(
						mHandler, ma);
				ResponseHandler.register(mHetiPurchaseObserver);

				// The button's tag indexes coinstring: tag 0 requests com.mq.game.350coin and tag
				// 5 requests com.mq.game.3800coin.
				ma.mBillingService.requestPurchase("com.mq.game."
						+ coinstring[itemImage.getTag()], null);

			}
		});

		// The board is unblocked at once, without waiting for the purchase result, and this page
		// stays on screen.
		main.isCanClick = true;

	}

	public void back(Object sender) {
		ShopScreen ss = new ShopScreen(main);
		ss.setAnchorPoint(0.5f, 0);
		ss.setPosition(main.bg.getContentSize().width / 2, 20);
		// z-order 100 and tag 100 match how ShopScreen.buy placed this page. This page is removed
		// only after its replacement has been added.
		main.bg.addChild(ss, 100, 100);

		this.removeFromParentAndCleanup(true);
	}
}
