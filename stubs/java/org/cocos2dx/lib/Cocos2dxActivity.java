package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which ZQHX extends. The engine itself (its GL view
 * and native library "game") is not here: this is a plain Activity.
 */
public class Cocos2dxActivity extends Activity {
}
