// Stand-in for the cocos2d-android engine (no renderer): the director. It knows the activity, the window
// size and the scene stack, and runs the engine's clock on the main looper.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.GLResourceHelper;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CGSize winSize;
	private float animationInterval = 1 / 60f;
	private final List<CCScene> scenes = new ArrayList<CCScene>();
	private Handler handler;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			GLResourceHelper.sharedHelper().update(null);
			CCScene scene = getRunningScene();
			if (scene != null) {
				List<CCNode> nodes = new ArrayList<CCNode>();
				scene.collect(nodes, false);
				for (CCNode node : nodes) {
					node.tick(dt);
				}
			}
			handler.postDelayed(this, Math.round(animationInterval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return director;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Takes the view's activity and the window's size in pixels. */
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		winSize = new CGSize(dm.widthPixels, dm.heightPixels);
	}

	public void setAnimationInterval(double interval) {
		animationInterval = (float) interval;
	}

	public CGSize winSize() {
		return new CGSize(winSize.width, winSize.height);
	}

	/** A screen point (y down) in GL coordinates (y up). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize.height - p.y);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/** Starts the clock with this scene as the only one. */
	public void runWithScene(CCScene scene) {
		scenes.clear();
		scenes.add(scene);
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, Math.round(animationInterval * 1000));
	}

	public void replaceScene(CCScene scene) {
		scenes.set(scenes.size() - 1, scene);
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		scenes.remove(scenes.size() - 1);
	}
}
