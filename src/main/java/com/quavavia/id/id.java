/*
 * Shows a list dialog built from a B4A List and returns the index of the item the user picked.
 */
package com.quavavia.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

@BA.Version(1.0f)
@BA.Author("Brannoc")
@BA.ShortName("id")

public class id {
    @BA.ShortName("ShowInputList")
    public static int InputList1(List theList, String title, BA ba){
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
        // Items that are not a CharSequence are shown as their String.valueOf text, so a null item
        // reads "null".
        CharSequence[] items = new CharSequence[theList.getSize()];
        for (int i = 0; i < theList.getSize(); i++) {
   		 Object o = theList.Get(i);
   		 if (o instanceof CharSequence) {
   			 items[i] = (CharSequence)o;
   		 } else {
   			 items[i] = String.valueOf(o);
   		 }
   	 }
        final Msgbox.DialogResponse res = new Msgbox.DialogResponse(true);
        builder.setItems(items, res);
        builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // res is the item click listener, and its res field is returned only after
        // Msgbox.msgbox(dialog, false) returns.
        Msgbox.msgbox(dialog, false);
        return res.res;
    	
    	}
    
    
    
}
