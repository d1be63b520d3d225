/*
 * Applies only the uniform auto-scale to the layout's views, with no per-view placement.
 */
package br.com.fenretia.VemovelOK.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout{
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map parentMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate must be set before scaleAll, which reads it.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
