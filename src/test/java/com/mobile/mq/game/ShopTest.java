/*
 * Drives the overlays reached from the board and the start screen, and checks coins and pieces
 * after each tap. Buttons are picked by their index in drawing order through buttons, and page
 * gives the topmost overlay, so reordering a screen's buttons changes what these taps hit.
 * Purchase and offer-wall answers from the stubbed SDKs arrive on the main looper, which is why
 * the tests idle before checking coins.
 */
package com.mobile.mq.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mobclick.android.MobclickAgent;
import com.mobile.mq.game.google.BillingService;

import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shop, more offers, purchase page, offer-wall points and help. */
public class ShopTest extends GameTestBase {
	/**
	 * The toast text the stubbed AppConnect shows in place of an offer wall.
	 */
	static final String WALL = "The offer wall is not available here.";

	/** The overlays (shop, purchase page) open on the board. */
	static int open(MainScreen game, Class<?> page) {
		// Counts nodes of that class under the board's background, so 0 means closed and 1 means
		// open.
		return find(game.bg, page).size();
	}

	static CCNode page(MainScreen game) {
		// The last child of bg, which is the overlay added most recently.
		return game.bg.getChildren().get(game.bg.getChildren().size() - 1);
	}

	@Test
	public void shopExchangesCoinsForAPieceOnePageAtATime() {
		MainScreen game = startGame();
		lay(game, 2);
		// Tapping the shop button twice still opens a single shop, and board taps are ignored
		// while it is open.
		tap(buttons(game.mainbar).get(0));
		tap(buttons(game.mainbar).get(0));
		assertEquals(1, open(game, ShopScreen.class));
		tapCell(game, 3, 0);
		assertNull(game.newSprite);

		List<CCMenuItemImage> rows = buttons(page(game));
		// Row 3 swaps the current piece for a 1 at a cost of 8 coins, 500 to 492, and closes the
		// shop.
		tap(rows.get(3));
		assertEquals(492, MainScreen.coin);
		assertEquals(1, MainScreen.currentItem.getType());
		assertEquals(0, open(game, ShopScreen.class));

		MainScreen.coin = 100;
		tap(buttons(game.mainbar).get(0));
		rows = buttons(page(game));
		// With 100 coins, row 0 buys nothing and leaves the shop open.
		tap(rows.get(0));
		assertEquals(100, MainScreen.coin);
		assertEquals(1, MainScreen.currentItem.getType());
		assertEquals(1, open(game, ShopScreen.class));
		tapCell(game, 3, 0);
		assertNull(game.newSprite);
		// Button 7 closes the shop without buying, after which board taps preview again.
		tap(rows.get(7));
		assertEquals(0, open(game, ShopScreen.class));
		tapCell(game, 3, 0);
		assertNotNull(game.newSprite);
	}

	@Test
	public void moreCoinsOpenTheOfferWallOrThePurchasePage() {
		// A "true" value for the "hiapk1" online parameter makes the more-coins button visible on
		// the start screen.
		MobclickAgent.setConfigParams("hiapk1", "true");
		launch();
		idle(1);
		StartScreen start = (StartScreen) running();
		assertTrue(start.morecoin.getVisible());
		tap(start.morecoin);
		assertEquals(WALL, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();

		tap(start.start);
		MainScreen game = (MainScreen) running();
		assertTrue(MainActivity.isSupportGooglePay);
		// Without Google billing, the shop's button 6 opens the offer wall, seen here as its
		// toast. With billing, the purchase page replaces the shop.
		MainActivity.isSupportGooglePay = false;
		tap(buttons(game.mainbar).get(0));
		tap(buttons(page(game)).get(6));
		assertEquals(WALL, ShadowToast.getTextOfLatestToast());

		MainActivity.isSupportGooglePay = true;
		tap(buttons(page(game)).get(6));
		assertEquals(0, open(game, ShopScreen.class));
		assertEquals(1, open(game, Shop1Screen.class));
	}

	@Test
	public void purchasePageCreditsOnlyPaidPurchases() {
		MobclickAgent.setConfigParams("hiapk1", "true");
		MainScreen game = startGame();
		tap(buttons(game.mainbar).get(0));
		tap(buttons(page(game)).get(6));
		List<CCMenuItemImage> buy = buttons(page(game));
		// An unpaid stub purchase credits nothing. Once paid, button 2 adds 1200 coins, 500 to
		// 1700.
		tap(buy.get(2));
		idle(0.5);
		assertEquals(500, MainScreen.coin);

		BillingService.setPurchasesPaid(true);
		tap(buy.get(2));
		idle(0.5);
		assertEquals(1700, MainScreen.coin);
		assertEquals("1700", game.coinLabel.getString());
		// Button 6 on the purchase page goes back to the shop.
		tap(buy.get(6));
		assertEquals(1, open(game, ShopScreen.class));
		assertEquals(0, open(game, Shop1Screen.class));
	}

	@Test
	public void offerWallPointsAreCreditedOnResume() {
		MainScreen game = startGame();
		// The 12.7 points are credited on resume as 12 coins, 500 to 512.
		activity.appConnectInstance.AwardAmount(12.7f, activity);
		controller.pause().resume();
		idle(0.5);
		assertEquals(512, MainScreen.coin);
		assertEquals("512", game.coinLabel.getString());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("12"));

		// One further point leaves the coins unchanged.
		activity.appConnectInstance.AwardAmount(1, activity);
		controller.pause().resume();
		idle(0.5);
		assertEquals(512, MainScreen.coin);
	}

	@Test
	public void helpPagesHideTheAdRowUntilLeft() {
		MainScreen game = startGame();
		// The board's button 1 opens help and hides the ad row. On help, button 1 turns to pages 2
		// through 7, and on page 7 it returns to the board.
		tap(buttons(game.bg).get(1));
		HelpScreen help = (HelpScreen) running();
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		for (int page = 2; page <= 7; page++) {
			tap(buttons(help).get(1));
			assertEquals(page, help.page);
		}
		tap(buttons(help).get(1));
		assertSame(game, running());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());

		tap(buttons(game.bg).get(1));
		help = (HelpScreen) running();
		tap(buttons(help).get(1));
		// Button 0 leaves help from a middle page, here page 2, and shows the ad row again.
		tap(buttons(help).get(0));
		assertSame(game, running());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
