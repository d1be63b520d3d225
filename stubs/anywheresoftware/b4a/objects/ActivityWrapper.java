// Stand-in for the B4A runtime: the activity, wrapping its root BALayout (the content view).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		setObject((ViewGroup) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	/** Adds an item to the options menu; a click raises <EventName>_click. */
	public void AddMenuItem(CharSequence Title, String EventName) {
		B4AMenuItem item = new B4AMenuItem();
		item.title = Title;
		item.eventName = EventName;
		((B4AActivity) ba.activity).addMenuItem(item);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
}
