// Stand-in for the cocos2d-android engine (no renderer): moves a node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
	private final CGPoint end;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration, end);
		this.end = end;
	}

	public static CCMoveTo action(float duration, CGPoint end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta = CGPoint.ccp(end.x - startPosition.x, end.y - startPosition.y);
	}
}
