/*
 * Builds the in-game coin shop over main.bg: a balance label from MainScreen.coin, six exchange
 * rows priced by coins, a more-coins button and a back button. exchange spends MainScreen.coin on
 * the chosen row, puts the matching item into MainScreen.currentItem and closes the page. buy
 * either swaps in Shop1Screen or opens the offer wall. exchange and back set main.isCanClick to
 * true when they close the page.
 */
package com.mobile.mq.game;

import android.content.Context;

import com.mobclick.android.MobclickAgent;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;

public class ShopScreen extends CCSprite {
	MainScreen main;
	/**
	 * Cost of each row by tag: row 0 costs 120 and row 5 costs 50.
	 */
	int[] coins = new int[] { 120, 150, 100, 8, 20, 50 };

	public ShopScreen(MainScreen main) {
		super("heti/ui/" + "bg_shop.png");
		this.main = main;

		Context ctx = CCDirector.sharedDirector().getActivity();

		CCSprite t1 = CCSprite.sprite("heti/ui/" + ctx.getString(R.string.path)
				+ "shop_t1.png");
		t1.setAnchorPoint(0.5f, 1);
		t1.setPosition(getContentSize().width / 2,
				getContentSize().height - 80);
		addChild(t1);

		CCSprite title1 = CCSprite.sprite("heti/ui/" + ctx.getString(R.string.path)
				+ "shop_title1.png");
		title1.setAnchorPoint(0, 1);
		title1.setPosition(30, getContentSize().height - 20);
		addChild(title1);

		CCSprite mbg = CCSprite.sprite("heti/ui/" + "shop_mbg.png");
		mbg.setAnchorPoint(1, 1);
		mbg.setPosition(getContentSize().width - 30,
				getContentSize().height - 20);
		addChild(mbg);

		CCLabelAtlas coinLabel = CCLabelAtlas.label(
				String.valueOf(MainScreen.coin),
				"heti/" + "main_number1-hd.png", 20, 40, '0');
		coinLabel.setAnchorPoint(0, 0.5f);
		coinLabel.setPosition(70, mbg.getContentSize().height / 2 - 20);
		mbg.addChild(coinLabel);

		CCMenuItemImage[] items = new CCMenuItemImage[6];
		for (int i = 0; i < items.length; i++) {

			// The button image is chosen once, from the balance when the page is built. Both
			// images call exchange, which checks the balance again.
			if (MainScreen.coin >= coins[i]) {
				items[i] = CCMenuItemImage.item("heti/ui/"
						+ ctx.getString(R.string.path)
						+ "button_exchange.png", "heti/ui/"
						+ ctx.getString(R.string.path) + "button_exchange.png",
						this, "exchange");
			} else {
				items[i] = CCMenuItemImage.item("heti/ui/"
						+ ctx.getString(R.string.path)
						+ "button_exchange_ne.png", "heti/ui/"
						+ ctx.getString(R.string.path)
						+ "button_exchange_ne.png", this, "exchange");

			}
			items[i].setTag(i);
			items[i].setAnchorPoint(1, 0.5f);
			items[i].setPosition(t1.getContentSize().width - 20,
					t1.getContentSize().height - 70 - i * 104);

		}
		CCMenu menu = CCMenu.menu(items);
		menu.setPosition(0, 0);
		t1.addChild(menu);

		CCMenuItemImage buy = CCMenuItemImage.item("heti/ui/"
				+ ctx.getString(R.string.path) + "button_moreicon.png",
				"heti/ui/" + ctx.getString(R.string.path)
						+ "button_moreicon.png", this, "buy");
		buy.setAnchorPoint(0, 0);
		buy.setPosition(20, 20);

		CCMenuItemImage back = CCMenuItemImage.item("heti/ui/"
				+ ctx.getString(R.string.path) + "button_back.png",
				"heti/ui/" + ctx.getString(R.string.path)
						+ "button_back.png", this, "back");
		back.setAnchorPoint(1, 0);
		back.setPosition(getContentSize().width - 20, 20);
		CCMenu menu1 = CCMenu.menu(buy, back);
		menu1.setPosition(0, 0);
		addChild(menu1);

		// The more-coins button stays visible only when the online config value hiapk1 is "true"
		// and the path string resource is empty; failing either test hides it.
		if (!MobclickAgent.getConfigParams(ctx, "hiapk1").equals("true")) {
			buy.setVisible(false);

		}
		if (!ctx.getString(R.string.path).equals("")) {
			buy.setVisible(false);
		}

	}

	public void exchange(Object sender) {
		CCMenuItemImage itemImage = (CCMenuItemImage) sender;
		// When the row is unaffordable it returns before deducting, so the page stays open with no
		// new item and the board stays blocked.
		for (int i = 0; i < 6; i++) {
			if (itemImage.getTag() == i) {
				// Example: with 130 coins, tapping row 0 deducts 120 and leaves 10.
				if (MainScreen.coin >= coins[i]) {
					MainScreen.coin -= coins[i];
					break;
				} else {
					return;
				}
			}
		}
		main.isCanClick = true;
		// Rows 0 to 5 map to genNewItem ids 4, 61, 51, 1, 2 and 3.
		if (itemImage.getTag() == 0) {
			MainScreen.currentItem = ItemFactory.genNewItem(4);
		} else if (itemImage.getTag() == 1) {
			MainScreen.currentItem = ItemFactory.genNewItem(61);
		} else if (itemImage.getTag() == 2) {
			MainScreen.currentItem = ItemFactory.genNewItem(51);
		} else if (itemImage.getTag() == 3) {
			MainScreen.currentItem = ItemFactory.genNewItem(1);
		} else if (itemImage.getTag() == 4) {
			MainScreen.currentItem = ItemFactory.genNewItem(2);
		} else if (itemImage.getTag() == 5) {
			MainScreen.currentItem = ItemFactory.genNewItem(3);
		}
		// update is called once currentItem and the balance hold their new values.
		main.update();
		this.removeFromParentAndCleanup(true);

	}

	public void buy(Object sender) {
		// With billing, the purchase page takes this page's place, as Shop1Screen.back puts it back.
		if (MainActivity.isSupportGooglePay) {
			Shop1Screen ss = new Shop1Screen(main);
			ss.setAnchorPoint(0.5f, 0);
			ss.setPosition(main.bg.getContentSize().width / 2, 20);
			main.bg.addChild(ss, 100, 100);
			this.removeFromParentAndCleanup(true);
			return;
		}
		// Without billing, the offer wall is opened on the Android UI thread through the
		// AppConnect instance that MainActivity.onCreate set up.
		final MainActivity context = (MainActivity) CCDirector
				.sharedDirector().getActivity();
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				context.appConnectInstance.ShowAdsOffers();

			}
		});

	}

	public void back(Object sender) {
		// Unblocks the board and removes the page; no coins or items change.
		main.isCanClick = true;
		this.removeFromParentAndCleanup(true);
	}

}
