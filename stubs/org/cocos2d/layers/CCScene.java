// Stand-in for the cocos2d-android engine (no renderer): the root of a scene; it fills the window and
// scales about its centre.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public CCScene() {
		isRelativeAnchorPoint = false;
		anchorPoint.x = anchorPoint.y = 0.5f;
		contentSize = CCDirector.sharedDirector().winSize();
	}

	public static CCScene node() {
		return new CCScene();
	}
}
