// Stand-in for the cocos2d-android engine (no renderer): calls target.selector(node, data) once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncND extends CCAction {
	private final Object callTarget;
	private final String selector;
	private final Object data;
	private boolean done;

	private CCCallFuncND(Object callTarget, String selector, Object data) {
		this.callTarget = callTarget;
		this.selector = selector;
		this.data = data;
	}

	public static CCCallFuncND action(Object target, String selector, Object data) {
		return new CCCallFuncND(target, selector, data);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = false;
	}

	@Override
	public void step(float dt) {
		if (!done) {
			done = true;
			try {
				callTarget.getClass().getMethod(selector, Object.class, Object.class).invoke(callTarget, target, data);
			} catch (ReflectiveOperationException e) {
				// A failed call throws here, unlike cocos2d-android, which prints the stack trace
				// and carries on.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
