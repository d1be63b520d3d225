/*
 * Sets a scale rate from the screen size, then scales all views in this layout with it.
 */
package br.com.fenretia.VemovelOK.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_produtos {

    public static void LS_general(BA ba, View view, LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.30);
LayoutBuilder.setScaleRate(0.40);
// The rate stays 0.40 unless the screen size is at least 6.5, which raises it to 0.8.
if (LayoutBuilder.getScreenSize()>=6.5) { 
LayoutBuilder.setScaleRate(0.8);
 };
LayoutBuilder.scaleAll(views);
        
    }
}
