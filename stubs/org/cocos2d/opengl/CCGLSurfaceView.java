// Stand-in for the cocos2d-android engine (no renderer): the GL view. It gives the director its activity
// and hands touches to the running scene: to the menu whose visible item is touched, else to every
// touch-enabled layer.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends GLSurfaceView {
	private CCMenu touchedMenu;
	private CCMenuItemImage touchedItem;

	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.sharedDirector().setActivity((Activity) context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null) {
			return true;
		}
		CGPoint gl = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		List<CCNode> nodes = new ArrayList<CCNode>();
		scene.collect(nodes, true);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchedMenu = null;
			for (int i = nodes.size() - 1; i >= 0 && touchedMenu == null; i--) {
				if (nodes.get(i) instanceof CCMenu) {
					// Unlike cocos2d's menu, the touched item is never shown selected or
					// unselected here.
					touchedItem = ((CCMenu) nodes.get(i)).itemForTouch(gl);
					touchedMenu = touchedItem == null ? null : (CCMenu) nodes.get(i);
				}
			}
		}
		if (touchedMenu != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				CCMenu menu = touchedMenu;
				touchedMenu = null;
				if (action == MotionEvent.ACTION_UP && menu.itemForTouch(gl) == touchedItem) {
					touchedItem.activate();
				}
			}
			return true;
		}
		for (CCNode node : nodes) {
			if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
				// Only down and up reach layers here; cocos2d also delivers moved and cancelled
				// touches.
				if (action == MotionEvent.ACTION_DOWN) {
					((CCLayer) node).ccTouchesBegan(event);
				} else if (action == MotionEvent.ACTION_UP) {
					((CCLayer) node).ccTouchesEnded(event);
				}
			}
		}
		return true;
	}
}
