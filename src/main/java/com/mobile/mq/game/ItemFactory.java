package com.mobile.mq.game;

import java.util.Random;

/**
 * Creates pieces and boards. Cats (type 41) get ids that grow with every cat made, so a later cat
 * always has a larger id.
 */
public class ItemFactory {
	private static final Random random = new Random();
	private static int maxid = 0;

	/**
	 * New pieces are drawn with these weights: 60 of 100 are type 1, 15 type 2, 14 cats, 2 type 3,
	 * and 3 each for rock, bomb and star.
	 */
	private static final int[] TYPES = { 1, 2, 41, 3, 31, 51, 61 };
	private static final int[] WEIGHTS = { 60, 15, 14, 2, 3, 3, 3 };

	/** A fresh board gets this many starter pieces on random empty cells. */
	private static final int STARTERS = 5;

	public static Item genNewItem(int type) {
		return genNewItem(type, false);
	}

	public static Item genNewItem(int type, boolean isMul) {
		if (type == 41) {
			return new Cat(getMaxid());
		}
		return new Item(type, isMul);
	}

	public static Item genNewItem() {
		int r = random.nextInt(100);
		for (int i = 0; i < TYPES.length; i++) {
			r -= WEIGHTS[i];
			if (r < 0) {
				return genNewItem(TYPES[i]);
			}
		}
		return genNewItem(1);
	}

	public static Item genCurrentItem() {
		return genNewItem();
	}

	public static int getMaxid() {
		return ++maxid;
	}

	/**
	 * With 42 saved values (see DbUtil), cell [i][j] gets the type at i*6+j, and with 36 flags its
	 * multiplied flag too. Otherwise the board is emptied, the depot (type 100) is put at [0][0] and
	 * a few starter pieces on random cells.
	 */
	public static void init(Item[][] items, int[] data, int[] muls) {
		boolean saved = data.length == 42;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				items[i][j] = saved ? genNewItem(data[i * 6 + j], muls.length == 36 && muls[i * 6 + j] == 1)
						: genNewItem(0);
			}
		}
		if (!saved) {
			items[0][0] = genNewItem(100);
			for (int k = 0; k < STARTERS; k++) {
				int i = random.nextInt(6);
				int j = random.nextInt(6);
				if (items[i][j].getType() == 0) {
					items[i][j] = genNewItem();
				}
			}
		}
	}

	/**
	 * The tile image number of a cell without background: 3 plus a mask of the neighbours that have
	 * one (1 above, 2 right, 4 below, 8 left; off the board counts as none), so 3 to 18.
	 */
	public static int getTileid(Item[][] items, int i, int j) {
		int mask = 0;
		if (i > 0 && items[i - 1][j].isHaveBg()) {
			mask += 1;
		}
		if (j < 5 && items[i][j + 1].isHaveBg()) {
			mask += 2;
		}
		if (i < 5 && items[i + 1][j].isHaveBg()) {
			mask += 4;
		}
		if (j > 0 && items[i][j - 1].isHaveBg()) {
			mask += 8;
		}
		return 3 + mask;
	}
}
