// Stand-in for the cocos2d-android engine (no renderer): scales a node to a scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float endScale;
	private float startScale;

	private CCScaleTo(float duration, float endScale) {
		super(duration);
		this.endScale = endScale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startScale = aTarget.getScale();
	}

	@Override
	protected void update(float t) {
		target.setScale(startScale + (endScale - startScale) * t);
	}
}
