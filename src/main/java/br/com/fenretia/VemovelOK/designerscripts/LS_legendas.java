/*
 * Auto-scales every view of the layout at a rate chosen by the screen size LayoutBuilder reports.
 */
package br.com.fenretia.VemovelOK.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_legendas{
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map parentMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.setScaleRate(0.4);
//Larger scale rate on screens of 6.5 inches or more
if (LayoutBuilder.getScreenSize() >= 6.5) {
LayoutBuilder.setScaleRate(0.8);
}
// scaleAll runs last so it sees the final rate: 0.4 at a screen size of 6.4, 0.8 at 6.5.
LayoutBuilder.scaleAll(views);
}
}
