/*
 * Wraps cocos2d's shared SoundEngine for the game's sound effects, passing the director's activity
 * as the context on each call. loadEffect preloads sixteen R.raw clips so they are ready before
 * playback. playEffect plays any effect by its R.raw id.
 */
package com.mobile.mq.game;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundUtil {
	
	public static void loadEffect() {
		// Covers the ambience clips amb1 to amb5, the clicks, and the house, pop, drop, failure
		// and game-over effects. Other raw ids, such as sebuyitem, are not preloaded here.
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.amb1);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.amb2);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.amb3);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.amb4);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.amb5);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.seclick1);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.seclick2);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sehouse);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sepopboom);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sepopcat);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sepopstar);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sedropdepot);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sedropboom);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sedrop);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.sefaild);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.segameover);
	}
	
	public static void playEffect(int id) {
		// id is an R.raw resource id, for example R.raw.seclick1.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), id);
	}
}
