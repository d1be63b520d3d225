// Stand-in for the B4A runtime: the KeyCodes keyword (Android's key codes).
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
	public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK, KEYCODE_HOME = KeyEvent.KEYCODE_HOME;
}
