package com.syteto.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

@BA.Version(1.2f)
@BA.Author("QRT")
@BA.ShortName("MESShareLibrary")
public class MESShareLibrary {
	public void sharebinary(BA ba, String path_uri, String mimetype, String selected_item, String text, String subject_title)
	{
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType(mimetype);
		// Attach the stream only when a path is given
		if(path_uri.trim().length()>0)
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse(path_uri)); 
		// Text, title and subject are always added, even when empty. selected_item becomes the
		// chooser title.
		i.putExtra(Intent.EXTRA_TEXT, text);
		i.putExtra(Intent.EXTRA_TITLE, subject_title);
		i.putExtra(Intent.EXTRA_SUBJECT, subject_title);
      ba.activity.startActivity(Intent.createChooser(i, selected_item));		
	}
}
