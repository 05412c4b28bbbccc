/*
 * Plays whole turns on a started board through real taps and checks MainScreen's shared static
 * state afterwards. Each test sets an exact board and current piece with GameTestBase.lay, then
 * taps cells through the GL view, so the board's own touch handling, merges, scoring and
 * animations all run. Placing takes two taps on the same cell: the first previews, the second
 * commits. Time moves only through idle, which runs scheduled updates and animations on the main
 * looper.
 */
package com.mobile.mq.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;

import java.lang.reflect.Field;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** The board played with taps. */
public class BoardTest extends GameTestBase {

	@Test
	public void placePreviewsMovesThenPlacesAndChainsMerges() {
		MainScreen game = startGame();
		// Current piece 1, with 1s at (2,1) and (2,2) and 2s at (1,3) and (0,3). A 1 at (2,3)
		// makes three 1s, which become a 2 there, and that 2 with the two above becomes a 3,
		// clearing the five other cells.
		lay(game, 1, 2, 1, 1, 2, 2, 1, 1, 3, 2, 0, 3, 2);
		Item current = MainScreen.currentItem;
		// The first tap only shows the piece at opacity 50 as a preview, and the board cell stays
		// empty.
		tapCell(game, 3, 3);
		assertNotNull(game.newSprite);
		assertEquals(50, game.curItemSprite.getOpacity());
		assertEquals(0, type(3, 3));
		tapCell(game, 2, 3);
		assertEquals(0, type(2, 3));
		// A second tap on the previewed cell commits: one step is taken, a new current piece is
		// drawn and the preview is dropped.
		tapCell(game, 2, 3);
		assertEquals(3, type(2, 3));
		assertEquals(0, type(2, 1) + type(2, 2) + type(1, 3) + type(0, 3) + type(3, 3));
		// Score and high score both start at 0, so this chain's 120 points set both.
		assertEquals(120, MainScreen.score);
		assertEquals(120, MainScreen.highscore);
		assertEquals(1, MainScreen.step);
		assertNotSame(current, MainScreen.currentItem);
		assertNull(game.newSprite);
		assertEquals(255, game.curItemSprite.getOpacity());

		// Here (3,3) also borders (2,3), so four 1s meet, and the test expects the 2 they form to
		// be multiplied and the score to rise by 50, from 120 to 170.
		lay(game, 1, 2, 1, 1, 2, 2, 1, 3, 3, 1);
		tapCell(game, 2, 3);
		// During the preview, the sprite of a piece that would merge is expected to have left x
		// 220 after a quarter second.
		idle(0.25);
		assertNotEquals(220, game.items[2][1].getPosition().x, 0.1);
		tapCell(game, 2, 3);
		assertEquals(2, type(2, 3));
		assertTrue(MainScreen.itemtypes[2][3].isMul());
		assertEquals(170, MainScreen.score);
	}

	@Test
	public void starBecomesWhatMergesElseRock() {
		MainScreen game = startGame();
		// A star placed next to two 2s counts as a 2, which makes three 2s and so a 3.
		lay(game, 61, 2, 1, 2, 2, 2, 2);
		tapCell(game, 2, 3);
		tapCell(game, 2, 3);
		assertEquals(3, type(2, 3));
		assertEquals(0, type(2, 1));

		// With no neighbour to match, a star placed alone turns into a rock (31).
		MainScreen.currentItem = ItemFactory.genNewItem(61);
		tapCell(game, 4, 4);
		tapCell(game, 4, 4);
		assertEquals(31, type(4, 4));
	}

	@Test
	public void bombIsRefusedOnEmptyAndClearsAnOccupiedCell() {
		MainScreen game = startGame();
		lay(game, 51, 2, 2, 3);
		// A bomb on an empty cell gets no preview and stays the current piece.
		tapCell(game, 3, 3);
		assertNull(game.newSprite);
		assertEquals(51, MainScreen.currentItem.getType());
		tapCell(game, 2, 2);
		assertNotNull(game.newSprite);
		assertEquals(3, type(2, 2));
		// Committing the bomb empties the cell and still counts as one step.
		tapCell(game, 2, 2);
		assertEquals(0, type(2, 2));
		assertEquals(1, MainScreen.step);
	}

	@Test
	public void catsMoveAndTrappedCatsTurnToStone() {
		MainScreen game = startGame();
		// The cat at (0,5) has a rock at (0,4) and the board edge on two sides, so filling (1,5)
		// traps it and it turns into a 21. The cat at (4,4) has four free neighbours and must move
		// to one of them.
		lay(game, 1, 0, 5, 41, 0, 4, 31, 4, 4, 41);
		tapCell(game, 1, 5);
		tapCell(game, 1, 5);
		assertEquals(21, type(0, 5));
		assertEquals(0, type(4, 4));
		assertEquals(41, Math.max(Math.max(type(3, 4), type(5, 4)), Math.max(type(4, 3), type(4, 5))));
	}

	@Test
	public void catAnimationsShowOnTheBoardThenClear() {
		MainScreen game = startGame();
		// Each of the four animations adds one child to the board and removes it again within a
		// second.
		int children = game.getChildren().size();
		Cat cat = new Cat(1);
		CGPoint p = CGPoint.ccp(100, 100);
		cat.smjump(game, p);
		cat.smile(game, p);
		cat.suprise(game, p);
		cat.angry(game, p);
		assertEquals(children + 4, game.getChildren().size());
		idle(1);
		assertEquals(children, game.getChildren().size());
	}

	@Test
	public void depotStoresThenSwaps() {
		MainScreen game = startGame();
		lay(game, 2);
		// Tapping the empty depot stores the current 2 and counts a step. Tapping it again with a
		// 3 swaps the two pieces and takes no further step.
		tapCell(game, 0, 0);
		assertEquals(2, MainScreen.hiddenItem.getType());
		assertEquals(1, MainScreen.step);
		MainScreen.currentItem = ItemFactory.genNewItem(3);
		tapCell(game, 0, 0);
		assertEquals(2, MainScreen.currentItem.getType());
		assertEquals(3, MainScreen.hiddenItem.getType());
		assertEquals(1, MainScreen.step);
	}

	@Test
	public void treasureGivesCoinsWithoutAStep() {
		MainScreen game = startGame();
		lay(game, 1, 1, 1, 71, 2, 2, 72);
		// A new game starts with 500 coins. The 71 adds 50 and the 72 adds 150, and each tap
		// clears its cell without taking a step.
		tapCell(game, 1, 1);
		assertEquals(550, MainScreen.coin);
		tapCell(game, 2, 2);
		assertEquals(700, MainScreen.coin);
		assertEquals(0, type(1, 1) + type(2, 2) + MainScreen.step);
	}

	@Test
	public void refusedTapShowsWhatThePieceBecomes() {
		MainScreen game = startGame();
		lay(game, 1, 2, 2, 3);
		// A tap on a taken cell is refused, with no preview, and the current piece stays. The big
		// sprite shows 1006, the image id RulesTest expects for type 4, which is the parent of
		// type 3.
		tapCell(game, 2, 2);
		assertEquals(3, type(2, 2));
		assertEquals(1, MainScreen.currentItem.getType());
		assertNull(game.newSprite);
		assertSame(CCSpriteFrameCache.spriteFrameByName("1004_s.png"), game.smallSprite.displayedFrame());
		assertSame(CCSpriteFrameCache.spriteFrameByName("1006_s.png"), game.bigSprite.displayedFrame());
	}

	@Test
	public void fullBoardEndsTheGameAndNewGameCreditsCoins() {
		MainScreen game = startGame();
		// Fills every cell: a 6 at (1,1), an 8 at (1,2), and the rest alternating 31 and 32, so no
		// placement is left.
		for (int i = 0; i < 36; i++) {
			MainScreen.itemtypes[i / 6][i % 6] = ItemFactory.genNewItem(i == 7 ? 6 : i == 8 ? 8 : 31 + i % 2);
		}
		MainScreen.score = 12500;
		MainScreen.step = 35;
		// The full board is expected to end the game within 3.5 seconds and show a SuccessScreen
		// offering 145 coins.
		idle(3.5);
		SuccessScreen panel = find(game.bg, SuccessScreen.class).get(0);
		assertEquals(12 + 3 + 30 + 100, panel.coin);
		assertFalse(game.isCanClick);
		// The first panel button starts a new game: coins become 500 + 145 = 645, score and step
		// go back to 0, the depot returns, its content is cleared, the panel is removed and taps
		// work again.
		tap(buttons(panel).get(0));
		assertEquals(645, MainScreen.coin);
		assertEquals(0, MainScreen.score + MainScreen.step);
		assertEquals(100, type(0, 0));
		assertNull(MainScreen.hiddenItem);
		assertFalse(game.bg.getChildren().contains(panel));
		assertTrue(game.isCanClick);
	}

	@Test
	public void pauseSavesAndTheNextStartRestores() {
		MainScreen game = startGame();
		lay(game, 4, 1, 1, 41, 2, 2, 3);
		MainScreen.itemtypes[3][3] = ItemFactory.genNewItem(5, true);
		MainScreen.hiddenItem = ItemFactory.genNewItem(61);
		MainScreen.coin = 321;
		MainScreen.score = 4000;
		MainScreen.highscore = 9000;
		MainScreen.step = 17;
		// Pausing saves. The lay after it changes only the live board, so the later checks prove
		// the restore comes from the save.
		controller.pause();
		lay(game, 1);

		launch();
		boolean shown = false;
		// The start screen is expected to show the saved high score 9000 before the board opens.
		for (CCLabelAtlas label : find(running(), CCLabelAtlas.class)) {
			shown |= label.getString().equals("9000");
		}
		assertTrue(shown);
		idle(1);
		tap(((StartScreen) running()).start);
		assertTrue(MainScreen.itemtypes[1][1] instanceof Cat);
		assertEquals(3, type(2, 2));
		assertTrue(MainScreen.itemtypes[3][3].isMul());
		assertFalse(MainScreen.itemtypes[2][2].isMul());
		assertEquals(100, type(0, 0));
		assertEquals(321, MainScreen.coin);
		assertEquals(4000, MainScreen.score);
		assertEquals(9000, MainScreen.highscore);
		assertEquals(17, MainScreen.step);
		assertEquals(4, MainScreen.currentItem.getType());
		assertEquals(61, MainScreen.hiddenItem.getType());

		SharedPreferences prefs = activity.getSharedPreferences("hetidata", 0);
		// Editing the saved coins from 321 to 99999 makes the next start ignore the save, giving a
		// fresh board with 500 coins and step 0.
		prefs.edit().putString("data", prefs.getString("data", "").replace(",321,", ",99999,")).commit();
		startGame();
		assertEquals(500, MainScreen.coin);
		assertEquals(0, MainScreen.step);
	}

	@Test
	public void ambientSoundAfter40SecondsAndPlacementSounds() throws Exception {
		MainScreen game = startGame();
		// Reads the engine's private SoundPool by reflection, so Robolectric's shadow can report
		// which resources were played.
		Field f = SoundEngine.class.getDeclaredField("pool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool) f.get(SoundEngine.sharedEngine());
		shadowOf(pool).clearPlayed();
		lay(game, 1);
		tapCell(game, 3, 3);
		tapCell(game, 3, 3);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sedrop));
		// After 41 idle seconds, one of the ambient sounds with ids from amb1 to amb5 must have
		// played.
		idle(41);
		boolean played = false;
		for (int id = R.raw.amb1; id <= R.raw.amb5; id++) {
			played |= shadowOf(pool).wasResourcePlayed(id);
		}
		assertTrue(played);
	}
}
