// Stand-in for B4A's HttpJob class (HttpUtils2, compiled into the app's package): one HTTP request,
// run by httputils2service, that raises JobDone(job) on the BA given to _initialize.
package br.com.fenretia.VemovelOK;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File.InputStreamWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	BA ba;
	OkHttpRequest req;
	byte[] data = new byte[0];

	/** The target's subs are those of ba, where JobDone is raised. */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		return "";
	}

	public String _download(String link) {
		req = new OkHttpRequest();
		req.InitializeGet(link);
		httputils2service.submitJob(this);
		return "";
	}

	public String _poststring(String link, String text) {
		req = new OkHttpRequest();
		req.InitializePost2(link, text.getBytes(StandardCharsets.UTF_8));
		req.SetContentType("application/x-www-form-urlencoded");
		httputils2service.submitJob(this);
		return "";
	}

	public OkHttpRequest _getrequest() {
		return req;
	}

	public String _getstring() {
		return new String(data, StandardCharsets.UTF_8);
	}

	public BitmapWrapper _getbitmap() {
		return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	public InputStreamWrapper _getinputstream() {
		return (InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), new ByteArrayInputStream(data));
	}

	public String _release() {
		data = new byte[0];
		return "";
	}
}
