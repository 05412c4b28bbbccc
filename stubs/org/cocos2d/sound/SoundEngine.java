// Stand-in for the cocos2d-android engine: sound effects played through a SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily creates one four-stream SoundPool and loads each resource id at most once before playing
 * it.
 */
public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	private SoundPool pool;
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void preloadEffect(Context context, int resId) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		if (!sounds.containsKey(resId)) {
			sounds.put(resId, pool.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		pool.play(sounds.get(resId), 1, 1, 0, 0, 1);
	}
}
