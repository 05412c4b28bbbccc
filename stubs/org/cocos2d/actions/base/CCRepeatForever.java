// Stand-in for the cocos2d-android engine (no renderer): repeats an action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction other;

	private CCRepeatForever(CCAction other) {
		this.other = other;
	}

	public static CCRepeatForever action(CCAction other) {
		return new CCRepeatForever(other);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone()) {
			// Leftover time is dropped here, whereas cocos2d-android passes it to the restarted
			// action.
			other.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
