// Stand-in for the cocos2d-android engine (no renderer): a sprite showing a texture or a sprite frame.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/**
 * Keeps texture, frame and opacity without drawing; setOpacity only stores the value, whereas
 * cocos2d also recolours the sprite.
 */
public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CCSpriteFrame displayedFrame;
	private int opacity = 255;

	public CCSprite(String path) {
		anchorPoint.x = anchorPoint.y = 0.5f;
		setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		contentSize = new CGSize(texture.getWidth(), texture.getHeight());
	}

	public CCSprite(CCSpriteFrame frame) {
		anchorPoint.x = anchorPoint.y = 0.5f;
		setDisplayFrame(frame);
	}

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		return new CCSprite(frame);
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayedFrame = frame;
		texture = frame.getTexture();
		contentSize = new CGSize(frame.getRect().size.width, frame.getRect().size.height);
	}

	public CCSpriteFrame displayedFrame() {
		return displayedFrame;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}
}
