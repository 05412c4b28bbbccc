// Stand-in for the cocos2d-android engine (no renderer): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		actions[0].start(aTarget);
	}

	@Override
	public void step(float dt) {
		while (current < actions.length) {
			actions[current].step(dt);
			// Leftover time is dropped here; cocos2d's sequence carries it into the next action.
			dt = 0;
			if (!actions[current].isDone()) {
				return;
			}
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
