// Stand-in for the cocos2d-android engine (no renderer): runs an action a number of times.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike cocos2d, not an interval action; time past each run is lost.
 */
public class CCRepeat extends CCAction {
	private final CCAction other;
	private final int times;
	private int done;

	private CCRepeat(CCAction other, int times) {
		this.other = other;
		this.times = times;
	}

	public static CCRepeat action(CCAction other, int times) {
		return new CCRepeat(other, times);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = 0;
		other.start(aTarget);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone() && ++done < times) {
			other.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return done >= times;
	}
}
