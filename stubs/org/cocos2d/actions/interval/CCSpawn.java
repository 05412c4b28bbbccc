// Stand-in for the cocos2d-android engine (no renderer): runs actions at the same time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike cocos2d-android's CCSpawn, an interval action, this has no duration and is done when all
 * its actions are.
 */
public class CCSpawn extends CCAction {
	private final CCAction[] actions;

	private CCSpawn(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSpawn actions(CCAction... actions) {
		return new CCSpawn(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		for (CCAction a : actions) {
			a.start(aTarget);
		}
	}

	@Override
	public void step(float dt) {
		for (CCAction a : actions) {
			if (!a.isDone()) {
				a.step(dt);
			}
		}
	}

	@Override
	public boolean isDone() {
		for (CCAction a : actions) {
			if (!a.isDone()) {
				return false;
			}
		}
		return true;
	}
}
