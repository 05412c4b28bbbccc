// Stand-in for the cocos2d-android engine (no renderer): the sprite frames read from .plist sheets in assets.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache cache = new CCSpriteFrameCache();
	/**
	 * Only the {{x,y},{w,h}} frame string is read; offsets, rotation and source sizes, which
	 * cocos2d also reads, are ignored here.
	 */
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static final Pattern TEXTURE = Pattern.compile(
			"<key>textureFileName</key>\\s*<string>([^<]+)</string>");
	private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return cache;
	}

	public static CCSpriteFrame spriteFrameByName(String name) {
		return cache.getSpriteFrame(name);
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		CCSpriteFrame frame = frames.get(name);
		if (frame == null) {
			throw new IllegalArgumentException("no sprite frame " + name);
		}
		return frame;
	}

	/** Reads the frames of a plist; its texture file is named relative to the plist's folder. */
	public void addSpriteFrames(String plist) {
		String text;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new RuntimeException(plist, e);
		}
		Matcher m = TEXTURE.matcher(text);
		if (!m.find()) {
			throw new IllegalArgumentException("no textureFileName in " + plist);
		}
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(
				plist.substring(0, plist.lastIndexOf('/') + 1) + m.group(1));
		m = FRAME.matcher(text);
		while (m.find()) {
			frames.put(m.group(1), new CCSpriteFrame(texture, new CGRect(Integer.parseInt(m.group(2)),
					Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)))));
		}
	}
}
