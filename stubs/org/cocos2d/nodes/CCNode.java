// Stand-in for the cocos2d-android engine (no renderer): a node of the scene tree, its geometry, its
// scheduled selectors and its running actions. The director's clock ticks the nodes of the running scene.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGPoint position = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected CGSize contentSize = new CGSize(0, 0);
	/** Scenes and layers set this false: they sit at their position and scale about their anchor. */
	protected boolean isRelativeAnchorPoint = true;
	protected float scale = 1;
	protected float rotation;
	protected boolean visible = true;
	private int tag = -1;
	private int zOrder;
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	/** selector name to {interval, elapsed}. */
	private final Map<String, float[]> schedules = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(CCNode child, int z, int tag) {
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			removeChild(child, cleanup);
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	/** Stops the actions and selectors of this node and of its children. */
	public void cleanup() {
		actions.clear();
		schedules.clear();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.ccp(anchorPoint.x, anchorPoint.y);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScale(float s) {
		scale = s;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	/** A point of this node's space in its parent's space (rotation left out). */
	private CGPoint toParent(float x, float y) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
		return CGPoint.ccp(position.x + ox + (x - ax) * scale, position.y + oy + (y - ay) * scale);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = toParent(x, y);
		return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
	}

	public void convertToNodeSpace(float x, float y, CGPoint out) {
		if (parent != null) {
			parent.convertToNodeSpace(x, y, out);
			x = out.x;
			y = out.y;
		}
		CGPoint origin = toParent(0, 0);
		out.x = (x - origin.x) / scale;
		out.y = (y - origin.y) / scale;
	}

	/** The node's rectangle in its parent's space. */
	public CGRect getBoundingBox() {
		CGPoint origin = toParent(0, 0);
		return new CGRect(origin.x, origin.y, contentSize.width * scale, contentSize.height * scale);
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls the public method selector(float dt) of this node every interval seconds. */
	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	/** One frame of the director's clock: due selectors, then actions. */
	void tick(float dt) {
		for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(schedules.entrySet())) {
			float[] s = e.getValue();
			if (schedules.get(e.getKey()) != s) {
				continue;
			}
			s[1] += dt;
			if (s[1] >= s[0]) {
				float elapsed = s[1];
				s[1] = 0;
				try {
					getClass().getMethod(e.getKey(), float.class).invoke(this, elapsed);
				} catch (ReflectiveOperationException ex) {
					throw new RuntimeException(ex);
				}
			}
		}
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (actions.contains(a)) {
				a.step(dt);
				if (a.isDone()) {
					actions.remove(a);
				}
			}
		}
	}

	/** This node and its descendants in drawing order; visibleOnly skips hidden subtrees. */
	public void collect(List<CCNode> out, boolean visibleOnly) {
		if (visibleOnly && !visible) {
			return;
		}
		out.add(this);
		for (CCNode child : children) {
			child.collect(out, visibleOnly);
		}
	}
}
