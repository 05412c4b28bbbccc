// Stand-in for the cocos2d-android engine (no renderer): a menu of items; a touch on a visible item is
// the menu's alone.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemImage item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	/** The topmost visible item under a GL point, or null. */
	public CCMenuItemImage itemForTouch(CGPoint gl) {
		CGPoint local = CGPoint.ccp(0, 0);
		convertToNodeSpace(gl.x, gl.y, local);
		for (int i = getChildren().size() - 1; i >= 0; i--) {
			CCNode item = getChildren().get(i);
			if (item.getVisible() && item.getBoundingBox().contains(local.x, local.y)) {
				return (CCMenuItemImage) item;
			}
		}
		return null;
	}
}
