// Stand-in for the cocos2d-android engine (no renderer): tasks for the GL thread, run on the next frame
// of the director's clock.
package org.cocos2d.opengl;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GLResourceHelper {
	private static final GLResourceHelper helper = new GLResourceHelper();
	private final List<GLResorceTask> tasks = new ArrayList<GLResorceTask>();

	public interface GLResorceTask {
		void perform(GL10 gl);
	}

	public static GLResourceHelper sharedHelper() {
		return helper;
	}

	public void perform(GLResorceTask task) {
		tasks.add(task);
	}

	public void update(GL10 gl) {
		List<GLResorceTask> due = new ArrayList<GLResorceTask>(tasks);
		tasks.clear();
		for (GLResorceTask task : due) {
			task.perform(gl);
		}
	}
}
