// Stand-in for the cocos2d-android engine (no renderer): shows an animation's frames on a sprite.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final List<CCSpriteFrame> frames;

	private CCAnimate(CCAnimation animation) {
		super(animation.frames().size() * animation.delay());
		frames = animation.frames();
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}
}
