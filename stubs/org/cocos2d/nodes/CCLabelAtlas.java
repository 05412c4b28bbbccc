// Stand-in for the cocos2d-android engine (no renderer): a text drawn from a strip of fixed-size glyphs.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private final int itemWidth;
	private final int itemHeight;
	private String string;

	/**
	 * startChar is ignored; in cocos2d it maps characters to glyphs of the strip.
	 */
	private CCLabelAtlas(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		CCTextureCache.sharedTextureCache().addImage(charMapFile);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		setString(string);
	}

	public static CCLabelAtlas label(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		return new CCLabelAtlas(string, charMapFile, itemWidth, itemHeight, startChar);
	}

	public void setString(String string) {
		this.string = string;
		contentSize = new CGSize(string.length() * itemWidth, itemHeight);
	}

	public String getString() {
		return string;
	}
}
