/*
 * Launches the app's launcher activity the way the system would and checks three things: its
 * screen shows the dashboard image, start-up created vemovel.db, and start-up created the
 * fenretia/backup folder. It then draws the whole window into a PNG. A second test loads every
 * layout in turn into one host activity. It reports each tagged view that falls outside the
 * content area.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.keywords.Common;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** The start: main launched as Android launches the app; prints its screen and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStartTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void mainStartsWithItsScreen() throws Exception {
		// getLaunchIntentForPackage resolves the activity the manifest marks as launcher, so the
		// test does not name the start screen itself.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("br.com.fenretia.VemovelOK");
		Activity a = Screens.start(launch);
		View root = a.getWindow().getDecorView();
		List<String> screen = Screens.describe(root);
		System.out.println("== main ==");
		screen.forEach(System.out::println);
		// Each described line begins with a view's name followed by a space, so only a view named
		// exactly imgdashboard matches.
		assertTrue(screen.toString(), screen.stream().anyMatch(s -> s.startsWith("imgdashboard ")));
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "vemovel.db"));
		assertTrue(new java.io.File(Common.File.getDirInternal(), "fenretia/backup").isDirectory());
		// Drawing goes through Screens.onMain, and the finished bitmap comes back to the test
		// thread for saving.
		Bitmap png = Screens.onMain(() -> {
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			return b;
		});
		// The output directory comes from the vemovel.target system property and falls back to
		// target, relative to the working directory.
		String out = System.getProperty("vemovel.target", "target") + "/main.png";
		try (FileOutputStream f = new FileOutputStream(out)) {
			png.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("screen saved to " + out);
	}

	/** Each layout drawn on the default screen: every named view lies in the content area (views in a ScrollView scroll). */
	@Test
	public void everyLayoutFitsTheScreen() {
		// senha only serves as a host whose content frame receives each layout in turn.
		Activity a = Screens.start(senha.class);
		List<String> out = new java.util.ArrayList<>();
		for (String f : new java.io.File("src/main/res/layout").list()) {
			String name = f.replace(".xml", "");
			if (name.equals("cadclilayout"))
				continue; // loaded only into clientes' ScrollView
			Screens.run(() -> {
				// The first child of android.R.id.content holds whatever the host loaded; its
				// children are replaced, and the frame itself is kept.
				ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
				root.removeAllViews();
				LayoutInflater.from(a).inflate(a.getResources().getIdentifier(name, "layout", a.getPackageName()), root, true);
			});
			// Waiting until idle lets a layout pass run, so widths, heights and window positions
			// are real before they are measured.
			Screens.idle();
			Screens.run(() -> {
				View content = a.findViewById(android.R.id.content);
				outside(content, new Rect(0, 0, content.getWidth(), content.getHeight()), name, out);
			});
		}
		// The failure message lists every offending layout, tag and rectangle.
		assertTrue(out.toString(), out.isEmpty());
	}

	/**
	 * Walks the tree depth first and places each view relative to the content frame by subtracting
	 * the frame's window position. For example, a view at window (10, 300) with content at (0, 63)
	 * gives Rect(10, 237, 10 + width, 237 + height). Only views whose tag is a String are
	 * reported, and a hidden view stops the walk for its whole subtree.
	 */
	private static void outside(View v, Rect area, String layout, List<String> out) {
		if (v.getVisibility() != View.VISIBLE || v instanceof ScrollView)
			return;
		int[] at = new int[2], top = new int[2];
		v.getLocationInWindow(at);
		v.getRootView().findViewById(android.R.id.content).getLocationInWindow(top);
		Rect r = new Rect(at[0] - top[0], at[1] - top[1], at[0] - top[0] + v.getWidth(), at[1] - top[1] + v.getHeight());
		if (v.getTag() instanceof String && !area.contains(r))
			out.add(layout + " " + v.getTag() + " " + r);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				outside(((ViewGroup) v).getChildAt(i), area, layout, out);
	}
}
