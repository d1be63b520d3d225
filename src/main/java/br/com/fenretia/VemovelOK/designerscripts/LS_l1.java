/*
 * Lays out one screen: LS_general auto-scales every view, then overwrites each named view's left,
 * top, width and height, mostly from fractions of the layout's width and height. Some views take
 * their size from a view set earlier: the half-height labels inside p1, p2, p3 and p_tot, the
 * image views inside panel2, panel4 and panel6, and p_tot spanning p1 to p3. Those parent lines
 * must run before the lines that read them. A name missing from the views map makes get return
 * null and the .vw access throw a NullPointerException.
 */
package br.com.fenretia.VemovelOK.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_l1{
/**
 * Each size is computed as (int)(far edge − near edge), not as the difference of two truncated
 * edges, so an edge and a size can disagree by a pixel: at 640×960 mnu_img's left is 32 and its
 * width (int)(76.8 − 32.0) = 44, ending at 76 while 0.12 of the width is 76.8.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map parentMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set before scaleAll, which uses it; the sets that follow replace whatever left, top,
// width and height scaleAll gave these views.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
//Positions and sizes are fractions of the layout width and height
views.get("mnu_img").vw.setLeft((int)(0.05*width));
 views.get("mnu_img").vw.setWidth((int)(0.12*width - 0.05*width));
// At height 960 mnu_img's top is 48 and its height (int)(76.8 − 48.0) = 28.
views.get("mnu_img").vw.setTop((int)(0.05*height));
 views.get("mnu_img").vw.setHeight((int)(0.08*height - 0.05*height));
views.get("lbl_top").vw.setLeft((int)(0.35*width));
 views.get("lbl_top").vw.setWidth((int)(0.65*width - 0.35*width));
views.get("lbl_top").vw.setTop((int)(0.04*height));
 views.get("lbl_top").vw.setHeight((int)(0.09*height - 0.04*height));
views.get("notf_img").vw.setLeft((int)(0.68*width));
 views.get("notf_img").vw.setWidth((int)(0.98*width - 0.68*width));
views.get("notf_img").vw.setTop((int)(0.04*height));
 views.get("notf_img").vw.setHeight((int)(0.09*height - 0.04*height));
views.get("lbl_acc").vw.setLeft((int)(0.05*width));
 views.get("lbl_acc").vw.setWidth((int)(0.37*width - 0.05*width));
views.get("lbl_acc").vw.setTop((int)(0.12*height));
 views.get("lbl_acc").vw.setHeight((int)(0.17*height - 0.12*height));
// At 640×960 p1 gets left 32, width (int)(204.8 − 32.0) = 172, top (int)172.8 = 172 and height
// (int)(259.2 − 172.8) = 86; p2 and p3 use the same top and height.
views.get("p1").vw.setLeft((int)(0.05*width));
 views.get("p1").vw.setWidth((int)(0.32*width - 0.05*width));
views.get("p1").vw.setTop((int)(0.18*height));
 views.get("p1").vw.setHeight((int)(0.27*height - 0.18*height));
// (0*width)/640 and (0*height)/960 are always 0, so both labels start at p1's origin and span its
// full width; p1's size is read here, so p1 must already be set.
views.get("p1_lbl_top").vw.setLeft((int)((0*width)/(double)640));
 views.get("p1_lbl_top").vw.setWidth((int)(views.get("p1").vw.getWidth()-(0*width)/(double)640));
views.get("p1_lbl_top").vw.setTop((int)((0*height)/(double)960));
 views.get("p1_lbl_top").vw.setHeight((int)(views.get("p1").vw.getHeight()/(double)2-(0*height)/(double)960));
views.get("p1_lbl_bottom").vw.setLeft((int)((0*width)/(double)640));
 views.get("p1_lbl_bottom").vw.setWidth((int)(views.get("p1").vw.getWidth()-(0*width)/(double)640));
// The bottom label starts at half of p1's height, truncated, and takes the rest: a height of 87
// gives a top label of (int)43.5 = 43 and a bottom label at 43 with height (int)(87 − 43.5) = 43,
// ending one pixel short of p1's bottom.
views.get("p1_lbl_bottom").vw.setTop((int)(views.get("p1").vw.getHeight()/(double)2));
 views.get("p1_lbl_bottom").vw.setHeight((int)(views.get("p1").vw.getHeight()-views.get("p1").vw.getHeight()/(double)2));
views.get("p2").vw.setLeft((int)(0.36*width));
 views.get("p2").vw.setWidth((int)(0.63*width - 0.36*width));
views.get("p2").vw.setTop((int)(0.18*height));
 views.get("p2").vw.setHeight((int)(0.27*height - 0.18*height));
// p2's labels halve it the same way as p1's.
views.get("p2_lbl_top").vw.setLeft((int)((0*width)/(double)640));
 views.get("p2_lbl_top").vw.setWidth((int)(views.get("p2").vw.getWidth()-(0*width)/(double)640));
views.get("p2_lbl_top").vw.setTop((int)((0*height)/(double)960));
 views.get("p2_lbl_top").vw.setHeight((int)(views.get("p2").vw.getHeight()/(double)2-(0*height)/(double)960));
views.get("p2_lbl_bottom").vw.setLeft((int)((0*width)/(double)640));
 views.get("p2_lbl_bottom").vw.setWidth((int)(views.get("p2").vw.getWidth()-(0*width)/(double)640));
views.get("p2_lbl_bottom").vw.setTop((int)(views.get("p2").vw.getHeight()/(double)2));
 views.get("p2_lbl_bottom").vw.setHeight((int)(views.get("p2").vw.getHeight()-views.get("p2").vw.getHeight()/(double)2));
views.get("p3").vw.setLeft((int)(0.67*width));
 views.get("p3").vw.setWidth((int)(0.94*width - 0.67*width));
views.get("p3").vw.setTop((int)(0.18*height));
 views.get("p3").vw.setHeight((int)(0.27*height - 0.18*height));
views.get("p3_lbl_top").vw.setLeft((int)((0*width)/(double)640));
 views.get("p3_lbl_top").vw.setWidth((int)(views.get("p3").vw.getWidth()-(0*width)/(double)640));
views.get("p3_lbl_top").vw.setTop((int)((0*height)/(double)960));
 views.get("p3_lbl_top").vw.setHeight((int)(views.get("p3").vw.getHeight()/(double)2-(0*height)/(double)960));
views.get("p3_lbl_bottom").vw.setLeft((int)((0*width)/(double)640));
 views.get("p3_lbl_bottom").vw.setWidth((int)(views.get("p3").vw.getWidth()-(0*width)/(double)640));
views.get("p3_lbl_bottom").vw.setTop((int)(views.get("p3").vw.getHeight()/(double)2));
 views.get("p3_lbl_bottom").vw.setHeight((int)(views.get("p3").vw.getHeight()-views.get("p3").vw.getHeight()/(double)2));
// p_tot spans from p1's left edge to p3's right edge, so p1 and p3 must be set first; at width 640
// that is left 32 and width 428 + 172 − 32 = 568.
views.get("p_tot").vw.setLeft(views.get("p1").vw.getLeft());
views.get("p_tot").vw.setWidth((int)(views.get("p3").vw.getLeft()+views.get("p3").vw.getWidth()-views.get("p1").vw.getLeft()));
views.get("p_tot").vw.setTop((int)(0.3*height));
views.get("p_tot").vw.setHeight((int)(0.42*height - 0.3*height));
views.get("p_tot_lbl1").vw.setLeft((int)((0*width)/(double)640));
 views.get("p_tot_lbl1").vw.setWidth((int)(views.get("p_tot").vw.getWidth()-(0*width)/(double)640));
views.get("p_tot_lbl1").vw.setTop((int)((0*height)/(double)960));
 views.get("p_tot_lbl1").vw.setHeight((int)(views.get("p_tot").vw.getHeight()/(double)2-(0*height)/(double)960));
views.get("p_tot_lbl2").vw.setLeft((int)((0*width)/(double)640));
 views.get("p_tot_lbl2").vw.setWidth((int)(views.get("p_tot").vw.getWidth()-(0*width)/(double)640));
views.get("p_tot_lbl2").vw.setTop((int)(views.get("p_tot").vw.getHeight()/(double)2));
 views.get("p_tot_lbl2").vw.setHeight((int)(views.get("p_tot").vw.getHeight()-views.get("p_tot").vw.getHeight()/(double)2));
views.get("label1").vw.setLeft((int)(0.05*width));
 views.get("label1").vw.setWidth((int)(0.6*width - 0.05*width));
views.get("label1").vw.setTop((int)(0.46*height));
 views.get("label1").vw.setHeight((int)(0.51*height - 0.46*height));
views.get("panel1").vw.setLeft((int)(0.12*width));
 views.get("panel1").vw.setWidth((int)(0.94*width - 0.12*width));
views.get("panel1").vw.setTop((int)(0.53*height));
 views.get("panel1").vw.setHeight((int)(0.64*height - 0.53*height));
views.get("panel2").vw.setLeft((int)(0.05*width));
 views.get("panel2").vw.setWidth((int)(0.25*width - 0.05*width));
views.get("panel2").vw.setTop((int)(0.54*height));
views.get("panel2").vw.setHeight((int)(0.63*height - 0.54*height));
// These are fixed pixel insets: 40 on the left and top, 40 on the right and 50 at the bottom.
// panel2 must be wider than 80 and taller than 90 for a positive size.
views.get("imageview1").vw.setLeft((int)(40));
views.get("imageview1").vw.setWidth((int)(views.get("panel2").vw.getWidth()-40-40));
views.get("imageview1").vw.setTop((int)(40));
views.get("imageview1").vw.setHeight((int)(views.get("panel2").vw.getHeight()-50-40));
// label6 to label9 and label10 to label13 repeat the placements of label2 to label5.
views.get("label2").vw.setLeft((int)(0.18*width));
 views.get("label2").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label2").vw.setTop((int)(0.01*height));
 views.get("label2").vw.setHeight((int)(0.05*height - 0.01*height));
views.get("label3").vw.setLeft((int)(0.18*width));
 views.get("label3").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label3").vw.setTop((int)(0.05*height));
 views.get("label3").vw.setHeight((int)(0.1*height - 0.05*height));
// At width 640 panel1 is (int)(601.6 − 76.8) = 524 wide, label4's left is 371 and its width
// (int)(524 − 30 − 371.2) = 122, so its right edge lands at 493.
views.get("label4").vw.setLeft((int)(0.58*width));
 views.get("label4").vw.setWidth((int)(views.get("panel1").vw.getWidth()-30.0-0.58*width));
views.get("label4").vw.setTop((int)(0.01*height));
 views.get("label4").vw.setHeight((int)(0.05*height - 0.01*height));
// At width 640 label5's left is 435 and its width (int)(524 − 435.2) = 88, ending at 523.
views.get("label5").vw.setLeft((int)(0.68*width));
 views.get("label5").vw.setWidth((int)(views.get("panel1").vw.getWidth()-0.68*width));
views.get("label5").vw.setTop((int)(0.05*height));
 views.get("label5").vw.setHeight((int)(0.1*height - 0.05*height));
views.get("panel3").vw.setLeft((int)(0.12*width));
 views.get("panel3").vw.setWidth((int)(0.94*width - 0.12*width));
views.get("panel3").vw.setTop((int)(0.67*height));
 views.get("panel3").vw.setHeight((int)(0.78*height - 0.67*height));
views.get("panel4").vw.setLeft((int)(0.05*width));
 views.get("panel4").vw.setWidth((int)(0.25*width - 0.05*width));
views.get("panel4").vw.setTop((int)(0.68*height));
views.get("panel4").vw.setHeight((int)(0.77*height - 0.68*height));
// imageview2 takes panel4's size with imageview1's insets, so panel4 must be set first.
views.get("imageview2").vw.setLeft((int)(40));
views.get("imageview2").vw.setWidth((int)(views.get("panel4").vw.getWidth()-40-40));
views.get("imageview2").vw.setTop((int)(40));
views.get("imageview2").vw.setHeight((int)(views.get("panel4").vw.getHeight()-50-40));
views.get("label6").vw.setLeft((int)(0.18*width));
 views.get("label6").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label6").vw.setTop((int)(0.01*height));
 views.get("label6").vw.setHeight((int)(0.05*height - 0.01*height));
views.get("label7").vw.setLeft((int)(0.18*width));
 views.get("label7").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label7").vw.setTop((int)(0.05*height));
 views.get("label7").vw.setHeight((int)(0.1*height - 0.05*height));
views.get("label8").vw.setLeft((int)(0.58*width));
 views.get("label8").vw.setWidth((int)(views.get("panel1").vw.getWidth()-30.0-0.58*width));
views.get("label8").vw.setTop((int)(0.01*height));
 views.get("label8").vw.setHeight((int)(0.05*height - 0.01*height));
views.get("label9").vw.setLeft((int)(0.68*width));
 views.get("label9").vw.setWidth((int)(views.get("panel1").vw.getWidth()-0.68*width));
views.get("label9").vw.setTop((int)(0.05*height));
 views.get("label9").vw.setHeight((int)(0.1*height - 0.05*height));
views.get("panel5").vw.setLeft((int)(0.12*width));
 views.get("panel5").vw.setWidth((int)(0.94*width - 0.12*width));
views.get("panel5").vw.setTop((int)(0.81*height));
 views.get("panel5").vw.setHeight((int)(0.92*height - 0.81*height));
views.get("panel6").vw.setLeft((int)(0.05*width));
 views.get("panel6").vw.setWidth((int)(0.25*width - 0.05*width));
views.get("panel6").vw.setTop((int)(0.82*height));
views.get("panel6").vw.setHeight((int)(0.91*height - 0.82*height));
// imageview3 does the same inside panel6.
views.get("imageview3").vw.setLeft((int)(40));
views.get("imageview3").vw.setWidth((int)(views.get("panel6").vw.getWidth()-40-40));
views.get("imageview3").vw.setTop((int)(40));
views.get("imageview3").vw.setHeight((int)(views.get("panel6").vw.getHeight()-50-40));
views.get("label10").vw.setLeft((int)(0.18*width));
 views.get("label10").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label10").vw.setTop((int)(0.01*height));
 views.get("label10").vw.setHeight((int)(0.05*height - 0.01*height));
views.get("label11").vw.setLeft((int)(0.18*width));
 views.get("label11").vw.setWidth((int)(0.5*width - 0.18*width));
views.get("label11").vw.setTop((int)(0.05*height));
 views.get("label11").vw.setHeight((int)(0.1*height - 0.05*height));
views.get("label12").vw.setLeft((int)(0.58*width));
 views.get("label12").vw.setWidth((int)(views.get("panel1").vw.getWidth()-30.0-0.58*width));
views.get("label12").vw.setTop((int)(0.01*height));
 views.get("label12").vw.setHeight((int)(0.05*height - 0.01*height));
views.get("label13").vw.setLeft((int)(0.68*width));
 views.get("label13").vw.setWidth((int)(views.get("panel1").vw.getWidth()-0.68*width));
views.get("label13").vw.setTop((int)(0.05*height));
 views.get("label13").vw.setHeight((int)(0.1*height - 0.05*height));
}
}
