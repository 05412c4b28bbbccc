// Stand-in for the cocos2d-android engine (no renderer): a button that calls its target's selector.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCSprite {
	private final Object target;
	private final String selector;

	private CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
		super(normalImage);
		CCTextureCache.sharedTextureCache().addImage(selectedImage);
		this.target = target;
		this.selector = selector;
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, selectedImage, target, selector);
	}

	/** Calls the target's public method selector(Object sender) with this item. */
	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
