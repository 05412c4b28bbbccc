package com.mobile.mq.game;

/**
 * A board cell: x is the row, y the column. Points are equal when both match, so lists of points
 * can be searched with equals.
 */
public class Point {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	@Override
	public int hashCode() {
		return x * 31 + y;
	}
}
