package org.cocos2dx.lib;

import android.util.Log;

import com.brilevel.zqhx.GameHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Cocos2d-x engine's native library "game", which is not here: a Robolectric
 * shadow of GameHelper's native methods. It runs no script; it keeps each one it is handed, for
 * tests to read.
 */
@Implements(GameHelper.class)
public class ShadowGameHelper {
	public static final List<String> scripts = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void end() {
		Log.v("game", "end");
	}

	@Implementation
	protected static void evalJavascript(String script) {
		Log.v("game", "evalJavascript: " + script);
		scripts.add(script);
	}
}
