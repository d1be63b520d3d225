// Stand-in for the B4A runtime: ScrollView with its inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public PanelWrapper getPanel() {
		ScrollView s = getObject();
		if (s.getChildCount() == 0)
			s.addView(new BALayout(s.getContext()), new FrameLayout.LayoutParams(-1, -2));
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) s.getChildAt(0));
		return p;
	}
}
