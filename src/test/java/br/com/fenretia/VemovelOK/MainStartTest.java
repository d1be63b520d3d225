package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("br.com.fenretia.VemovelOK");
		Activity a = Screens.start(launch);
		View root = a.getWindow().getDecorView();
		List<String> screen = Screens.describe(root);
		System.out.println("== main ==");
		screen.forEach(System.out::println);
		assertTrue(screen.toString(), screen.stream().anyMatch(s -> s.startsWith("imgdashboard ")));
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "vemovel.db"));
		assertTrue(new java.io.File(Common.File.getDirInternal(), "fenretia/backup").isDirectory());
		Bitmap png = Screens.onMain(() -> {
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			return b;
		});
		String out = System.getProperty("vemovel.target", "target") + "/main.png";
		try (FileOutputStream f = new FileOutputStream(out)) {
			png.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("screen saved to " + out);
	}
}
