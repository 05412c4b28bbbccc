// Stand-in for the cocos2d-android engine (no renderer): a text label in a font.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final String string;
	private ccColor3B color;

	private CCLabel(String string) {
		this.string = string;
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
