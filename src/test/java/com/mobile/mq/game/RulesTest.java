/*
 * Builds Items and boards by hand and calls Item and ItemFactory directly, with no activity or
 * screen running. Each test feeds known inputs through one rule and compares exact values, so a
 * changed type number, weight or mask bit fails here first.
 */
package com.mobile.mq.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules the board rests on: merge chains, scores, new pieces, boards and tiles. */
public class RulesTest {

	@Test
	public void parentChainsEndAt1000() {
		// In each row, every type's parent is the next entry. The rows end at 1000, except that 31
		// and 32 lead into 72.
		int[][] chains = { { 1, 2, 3, 4, 5, 6, 7, 8, 9, 1000 }, { 21, 22, 23, 71, 72, 1000 }, { 31, 32, 72 },
				{ 41, 1000 }, { 51, 1000 }, { 61, 1000 }, { 100, 1000 } };
		for (int[] chain : chains) {
			for (int k = 0; k + 1 < chain.length; k++) {
				assertEquals(chain[k + 1], new Item(chain[k], false).getParentType());
			}
		}
	}

	@Test
	public void multipliedPiecesScoreAndLookDifferent() {
		assertEquals(1500, new Item(5, false).getScore());
		// The multiplied flag doubles a piece's score, from 1500 to 3000 for type 5, and a star
		// scores nothing.
		assertEquals(3000, new Item(5, true).getScore());
		assertEquals(500000, new Item(9, true).getScore());
		assertEquals(0, new Item(61, false).getScore());
		assertEquals(1006, new Item(4, false).getImageNameId());
		// A multiplied piece uses the next image id, 1006 to 1007 for type 4.
		assertEquals(1007, new Item(4, true).getImageNameId());
		assertEquals(7004, new Item(72, true).getImageNameId());
		assertFalse(new Item(41, false).isHaveBg());
		assertTrue(new Item(100, false).isHaveBg());
	}

	@Test
	public void newPiecesComeFromTheDrawAndCatsGetGrowingIds() {
		List<Integer> allowed = Arrays.asList(1, 2, 3, 31, 41, 51, 61);
		// Across 500 draws, only the seven weighted types in ItemFactory may appear, never 0 or a
		// treasure.
		for (int k = 0; k < 500; k++) {
			assertTrue(allowed.contains(ItemFactory.genCurrentItem().getType()));
		}
		Cat first = (Cat) ItemFactory.genNewItem(41);
		Cat second = (Cat) ItemFactory.genNewItem(41);
		assertTrue(second.getId() > first.getId());
		assertTrue(ItemFactory.genNewItem(3, true).isMul());
	}

	@Test
	public void initRestoresASaveOrStartsFresh() {
		Item[][] items = new Item[6][6];
		// An array of 42 values marks a save, so init reads the cell types from data. Only index
		// 35, cell (5,5), is flagged among the 36 muls.
		int[] data = new int[42];
		int[] muls = new int[36];
		data[0] = 100;
		data[7] = 41;
		data[35] = 4;
		muls[35] = 1;
		ItemFactory.init(items, data, muls);
		assertEquals(100, items[0][0].getType());
		assertTrue(items[1][1] instanceof Cat);
		assertEquals(4, items[5][5].getType());
		assertTrue(items[5][5].isMul());
		assertEquals(0, items[0][1].getType());

		// With a flag array of any length other than 36, no cell is multiplied.
		ItemFactory.init(items, data, new int[1]);
		assertFalse(items[5][5].isMul());

		// A data array whose length is not 42 means a fresh board: the depot plus whichever
		// starter draws land on empty cells.
		ItemFactory.init(items, new int[1], new int[1]);
		int pieces = 0;
		for (int i = 0; i < 36; i++) {
			pieces += items[i / 6][i % 6].getType() == 0 ? 0 : 1;
		}
		assertEquals(100, items[0][0].getType());
		assertFalse(items[5][5].isMul());
		assertTrue(pieces > 1 && pieces < 12);
	}

	@Test
	public void tileIdsMaskTheNeighboursWithBackground() {
		Item[][] items = new Item[6][6];
		for (int i = 0; i < 36; i++) {
			items[i / 6][i % 6] = new Item(0, false);
		}
		assertEquals(3, ItemFactory.getTileid(items, 2, 2));
		items[1][2] = new Item(1, false);
		items[2][3] = new Item(41, false);
		items[3][2] = new Item(2, false);
		items[2][1] = new Item(31, false);
		// Above is a 1 (+1), to the right a cat with no background (+0), below a 2 (+4) and to the
		// left a rock (+8), which makes 16.
		assertEquals(3 + 1 + 4 + 8, ItemFactory.getTileid(items, 2, 2));
		items[5][4] = new Item(1, false);
		// In the corner (5,5) only the left and upper neighbours can count, and off-board sides
		// add nothing.
		assertEquals(3 + 8, ItemFactory.getTileid(items, 5, 5));
		items[4][5] = new Item(1, false);
		assertEquals(3 + 1 + 8, ItemFactory.getTileid(items, 5, 5));
	}
}
