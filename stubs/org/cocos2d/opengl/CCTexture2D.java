// Stand-in for the cocos2d-android engine (no renderer): an image from assets; only its size is read,
// from the PNG header. A missing image throws.
package org.cocos2d.opengl;

import java.io.DataInputStream;
import java.io.IOException;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	private final int width;
	private final int height;

	public CCTexture2D(String path) {
		try (DataInputStream in = new DataInputStream(
				CCDirector.sharedDirector().getActivity().getAssets().open(path))) {
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new RuntimeException(path, e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
