/*
 * Starts an external barcode scanner through the SCAN intent and turns its result into B4A events
 * named after the caller's event prefix. ABGetBarcode stores the BA and the prefix in fields that
 * the result callback reads. It then builds the intent with an optional format list and starts it
 * for a result if some activity can handle it. When none can, it shows a dialog offering a market
 * search for the scanner package.
 */
package com.AB.ABZxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

@BA.Author("Mark Fenwick")
@BA.ShortName("ABZxing")

public class ABZxing  extends Activity {

	
	private BA _ba = null;
	private String _eventName = "";
	
	private static final String PRODUCT_CODE_TYPES = "UPC_A,UPC_E,EAN_8,EAN_13"; 
	private static final String ALL_CODE_TYPES = null;
	private static final String QR_CODE_TYPES = "QR_CODE"; 
	private static final String ONE_D_CODE_TYPES = "UPC_A,UPC_E,EAN_8,EAN_13,CODE_39,CODE_93,CODE_128";
	/**
	 * Callback for the latest scan; static, so it is shared by all instances and replaced on each
	 * ABGetBarcode call.
	 */
	private static IOnActivityResult ion ;
	
	
	private static final String DEFAULT_MESSAGE = "This application requires Barcode Scanner. Would you like to install it?";
	private static final String DEFAULT_TITLE = "Install Barcode Scanner?";
	private static final String DEFAULT_YES = "Yes";
	private static final String DEFAULT_NO = "No";
	
	
	
	                        
	/**
	 * CodeType must match one of the constant names exactly, e.g. "QR_CODE_TYPES" limits scanning
	 * to QR codes. Any other value, including null, adds no SCAN_FORMATS extra and leaves the
	 * format choice to the scanner.
	 */
	public void ABGetBarcode(BA ba ,  String EventName , String CodeType) {
	  
	  _ba = ba ;
	  _eventName = EventName;
	  Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
	  
	  intentScan.addCategory(Intent.CATEGORY_DEFAULT);

	  if ("PRODUCT_CODE_TYPES".equals(CodeType)) 
	   intentScan.putExtra("SCAN_FORMATS", PRODUCT_CODE_TYPES);
	  
	  if ("ONE_D_CODE_TYPES".equals(CodeType)) 
		   intentScan.putExtra("SCAN_FORMATS", ONE_D_CODE_TYPES);
	  
	  if ("QR_CODE_TYPES".equals(CodeType)) 
		   intentScan.putExtra("SCAN_FORMATS", QR_CODE_TYPES);
	  
	  // Result codes map to events as follows. OK raises prefix_barcodefound with the scanned text
	  // and the format name. Any other non-cancel code raises that same event with two empty
	  // strings. Cancel raises prefix_canceled with no arguments. With EventName "Scan" the events
	  // are "scan_barcodefound" and "scan_canceled".
	  ion = new IOnActivityResult(){
		 
		 public void ResultArrived(int resultCode, Intent data){
			 if (resultCode != RESULT_CANCELED) {
				 if (resultCode == RESULT_OK) {
				     String contents = data.getStringExtra("SCAN_RESULT");
				     String format   = data.getStringExtra("SCAN_RESULT_FORMAT");
				     // Handle successful scan
				     String eventKey = _eventName.toLowerCase(BA.cul) + "_barcodefound";
					 _ba.raiseEvent(this, eventKey, contents, format);
				 } else { // RESULT_NOT_OK 
					 String eventKey = _eventName.toLowerCase(BA.cul) + "_barcodefound";
					 _ba.raiseEvent(this, eventKey, "", "");
				}
			 } else { // RESULT_CANCELED
				 String eventKey = _eventName.toLowerCase(BA.cul) + "_canceled";
				 _ba.raiseEvent(this, eventKey);
			 }
		 }
		 
		 
	  } ; 
	  
	  try {
		    // Checked first so that an absent scanner leads to the install dialog; in this branch
		    // the dialog is skipped when ba.activity is null.
		    if (isCallable(intentScan)) {
		  	      
		    	ba.startActivityForResult(ion, intentScan);
		    	  
		    } else {
		        // Ask user to install ZXing
		    	if (ba.activity!= null) showDownloadDialog(ba.activity, DEFAULT_TITLE, DEFAULT_MESSAGE, DEFAULT_YES, DEFAULT_NO);
		    }
		  } catch (ActivityNotFoundException e) {
		    // Ask user to install ZXing
			showDownloadDialog(ba.activity, DEFAULT_TITLE, DEFAULT_MESSAGE, DEFAULT_YES, DEFAULT_NO);
		  }
	  
  }
	
	
	/**
	 * True when at least one activity matches the intent with the default category; reads _ba, so
	 * ABGetBarcode must set it first.
	 */
	private boolean isCallable(Intent intent) {
		  List<ResolveInfo> list = _ba.context.getPackageManager().queryIntentActivities(intent,
		      PackageManager.MATCH_DEFAULT_ONLY);
		  return list.size() > 0;
	}

	
	/**
	 * Yes opens a market search for the scanner package, while No only dismisses; returns the
	 * dialog already shown.
	 */
	private static AlertDialog showDownloadDialog(final Activity activity, CharSequence stateDescription, 
						CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
	  AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity);
	  downloadDialog.setTitle(stateDescription);
	  downloadDialog.setMessage(message);
	  downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialogInterface, int i) {
	        Uri uri = Uri.parse("market://search?q=pname:" + "com.google.zxing.client.android");
	        Intent intent = new Intent("android.intent.action.VIEW", uri );
	        activity.startActivity(intent);
	    }
	  });
	  downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialogInterface, int i) {}
	  });
	  return downloadDialog.show();
	}
	
	

}
