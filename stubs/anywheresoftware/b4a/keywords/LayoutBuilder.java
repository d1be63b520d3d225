// Stand-in for the B4A runtime: loads a layout (res/layout/<name>.xml, each bound view tagged with its
// B4A name) into a parent, binds the module's fields to its views and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Inflates the named XML layout into parent and gathers every view under the new children whose
 * tag is a String, without descending into AdapterViews. Each is bound to the activity module's
 * public field _<tag>, and a wrapper is built when that field is empty or missing. Custom views
 * are created through their _initialize and _designercreateview subs over a base panel. The views,
 * keyed by lower-cased tag, then go to the static LS_general of the layout's designer-script
 * class, if that class exists.
 */
@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double rate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		Context c = ba.context;
		String layout = name.toLowerCase(BA.cul);
		int first = parent.getChildCount();
		LayoutInflater.from(c).inflate(c.getResources().getIdentifier(layout, "layout", c.getPackageName()), parent, true);
		ArrayList<View> tagged = new ArrayList<View>();
		for (int i = first; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), tagged);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		try {
			for (View v : tagged) {
				String tag = ((String) v.getTag()).toLowerCase(BA.cul);
				views.put(tag, new ViewWrapperAndAnchor(bind(ba, tag, v)));
			}
			Class<?> script;
			try {
				script = Class.forName(c.getPackageName() + ".designerscripts.LS_" + layout);
			} catch (ClassNotFoundException e) {
				return;
			}
			LayoutValues lv = Common.GetDeviceLayoutValues(ba);
			PanelWrapper p = new PanelWrapper();
			p.setObject(parent);
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
					.invoke(null, ba, parent, lv, new HashMap<Object, Object>(), views, p.getWidth(), p.getHeight(), lv.Scale);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void collect(View v, ArrayList<View> tagged) {
		if (v.getTag() instanceof String)
			tagged.add(v);
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), tagged);
	}

	/** Sets the module's field _<tag> (a wrapper of the field's type, or a custom view) and returns the view's wrapper. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static ViewWrapper<?> bind(BA ba, String tag, View v) throws ReflectiveOperationException {
		Object module = ba.activity;
		Field f;
		try {
			f = module.getClass().getField("_" + tag);
		} catch (NoSuchFieldException e) {
			f = null;
		}
		Object o = f == null ? null : f.get(module);
		if (o == null)
			o = (f == null ? ViewWrapper.class : f.getType()).getConstructor().newInstance();
		if (o instanceof ViewWrapper) {
			((ViewWrapper) o).innerInitialize(ba, tag, v);
		} else if (!(o instanceof AbsObjectWrapper)) {
			PanelWrapper base = new PanelWrapper();
			base.innerInitialize(ba, tag, v);
			LabelWrapper label = new LabelWrapper();
			label.setObject(new TextView(ba.context));
			o.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, module.getClass(), tag);
			o.getClass().getMethod("_designercreateview", Object.class, Object.class, Object.class).invoke(o, base, label, new HashMap<Object, Object>());
			f.set(module, o);
			return base;
		}
		if (f != null)
			f.set(module, o);
		return (ViewWrapper<?>) o;
	}

	public static void setScaleRate(double value) {
		rate = value;
	}

	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	/** Scales the views' positions and sizes by 1 + rate * (how much the screen exceeds 320 x 480 dip). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double s = 1 + rate * ((dm.widthPixels + dm.heightPixels) / (800.0 * dm.density) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			ViewGroup.LayoutParams p = v.getLayoutParams();
			if (p instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams ap = (AbsoluteLayout.LayoutParams) p;
				ap.x = (int) Math.round(ap.x * s);
				ap.y = (int) Math.round(ap.y * s);
			}
			if (p.width > 0)
				p.width = (int) Math.round(p.width * s);
			if (p.height > 0)
				p.height = (int) Math.round(p.height * s);
			v.setLayoutParams(p);
		}
	}
}
