/*
 * Applies one fixed scale rate to every view in this layout, whatever the screen size.
 */
package br.com.fenretia.VemovelOK.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main_catalog {

    public static void LS_general(BA ba, View view, LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.30);
// scaleAll uses the rate set on the line above, so that call must come first.
LayoutBuilder.scaleAll(views);
        
    }
}
