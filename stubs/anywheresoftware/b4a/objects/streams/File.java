// Stand-in for the B4A runtime: the File keyword and its stream wrappers. Folder "AssetsDir" (DirAssets)
// is the APK's assets, read through the application's AssetManager.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean Exists(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return Arrays.asList(BA.applicationContext.getAssets().list("")).contains(name);
		return new java.io.File(dir, name).exists();
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name)));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static String ReadString(String dir, String name) throws IOException {
		InputStream in = OpenInput(dir, name).getObject();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(in, out);
		return out.toString("UTF-8");
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		OutputStream out = OpenOutput(dir, name, false).getObject();
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.close();
	}

	/** One line per item. */
	public static void WriteList(String dir, String name, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Object o : list.getObject())
			sb.append(BA.ObjectToString(o)).append('\n');
		WriteString(dir, name, sb.toString());
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		OutputStream out = OpenOutput(dir2, name2, false).getObject();
		Copy2(OpenInput(dir1, name1).getObject(), out);
		out.close();
	}

	/** Copies the whole input into the output and closes the input. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		in.close();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	/** The names in the folder; an uninitialized list when it can't be read. */
	public static List ListFiles(String dir) {
		List l = new List();
		// AssetsDir is read here as a plain folder path, so File.ListFiles(File.DirAssets) gives
		// an uninitialized list in this stub, while B4A lists the APK's assets for that folder.
		String[] names = new java.io.File(dir).list();
		if (names != null)
			l.setObject(new ArrayList<Object>(Arrays.asList(names)));
		return l;
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(startSize));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void Initialize2(OutputStream out, String charset) throws IOException {
			setObject(new BufferedWriter(new OutputStreamWriter(out, charset)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		/** Also called on error paths where the writer was never initialized. */
		public void Close() throws IOException {
			// An uninitialized writer closes without error in this stub, unlike B4A, whose
			// TextWriter.Close fails because no writer has been set.
			if (IsInitialized())
				getObject().close();
		}
	}
}
