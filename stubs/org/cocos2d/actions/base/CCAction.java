// Stand-in for the cocos2d-android engine (no renderer): an action that a node runs on the director's clock.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** (Re)starts the action on a node. */
	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
