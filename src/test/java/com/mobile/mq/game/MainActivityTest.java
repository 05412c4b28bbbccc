/*
 * Follows one launch from the loading start screen to a fresh board, then pauses, stops and
 * restarts the activity.
 */
package com.mobile.mq.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends GameTestBase {

	@Test
	public void startLoadsThenStartOpensAFreshBoard() {
		launch();
		StartScreen start = (StartScreen) running();
		assertTrue(activity.bgMusic.isLooping());
		assertNotNull(activity.appConnectInstance);
		assertNotNull(activity.adView.getParent());
		// Start stays hidden, and tapping it is ignored, until loading ends about a second later.
		assertFalse(start.start.getVisible());
		tap(start.start);
		assertSame(start, running());

		idle(1);
		assertTrue(start.inited);
		assertTrue(start.start.getVisible());
		assertFalse(start.morecoin.getVisible());
		tap(start.start);

		MainScreen board = (MainScreen) running();
		assertSame(board, activity.mainScreen);
		assertEquals(500, MainScreen.coin);
		assertEquals(0, MainScreen.score);
		assertEquals(0, MainScreen.step);
		assertEquals(100, MainScreen.itemtypes[0][0].getType());
		assertNotNull(MainScreen.currentItem);
		// Coins set on MainActivity reach the board within 0.3 s, 500 + 7 = 507, and the label
		// shows them too.
		MainActivity.coin = 7;
		idle(0.3);
		assertEquals(507, MainScreen.coin);
		assertEquals("507", board.coinLabel.getString());

		assertTrue(activity.bgMusic.isPlaying());
		// Background music stops with the activity and plays again after restart and resume.
		controller.pause().stop();
		assertFalse(activity.bgMusic.isPlaying());
		controller.restart().resume();
		assertTrue(activity.bgMusic.isPlaying());
	}
}
