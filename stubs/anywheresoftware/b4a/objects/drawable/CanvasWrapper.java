// Stand-in for the B4A runtime: the Canvas object's bitmap wrapper (the type LoadBitmap returns).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Decodes the file (dir may be File.DirAssets). */
		public void Initialize(String dir, String file) throws IOException {
			InputStream in = File.OpenInput(dir, file).getObject();
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}
	}
}
