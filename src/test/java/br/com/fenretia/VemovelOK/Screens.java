package br.com.fenretia.VemovelOK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens from a test thread, as a user does (INSTRUMENTATION_TEST looper mode). */
public final class Screens {
	private static final Class<?>[] MODULES = {main.class, backup.class, buscaclientes.class, catalogo2.class, clientes.class, graficos.class, historico.class, imprimir.class, imprimir2.class, mapa.class, menuconfig.class, menuusabilidade.class, motivo.class, pedidosecommerce.class, relabcclientes.class, relabcfornecedores.class, relabcprodutos.class, relatorios.class, relcortes.class, relretorno.class, relvendas.class, senha.class, servidor.class};

	/** Runs c on the main thread and returns its result. */
	public static <T> T onMain(Callable<T> c) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				return c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		final Object[] r = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				r[0] = c.call();
			} catch (Throwable t) {
				r[1] = t;
			}
			done.countDown();
		});
		await(done);
		if (r[1] != null)
			throw r[1] instanceof RuntimeException ? (RuntimeException) r[1] : new RuntimeException((Throwable) r[1]);
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	public static void run(Runnable r) {
		onMain(() -> { r.run(); return null; });
	}

	/** Posts r to the main thread without waiting: for a user action that opens a modal dialog. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static void await(CountDownLatch l) {
		try {
			if (!l.await(30, TimeUnit.SECONDS))
				throw new AssertionError("main thread busy for 30 s");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets the main thread run what it has queued. */
	public static void idle() {
		sleep(50);
		run(() -> {});
	}

	/** Moves the looper clock on, so that what was posted with a delay (Sleep, postDelayed) runs. */
	public static void advance(long ms) {
		run(() -> org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ms)));
		idle();
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** A new process: the modules' statics as before their first start. */
	public static void reset() {
		for (Class<?> c : MODULES) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "processGlobalsRun", false);
		}
	}

	private static void set(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// this module has no such field
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** The shipped vemovel.db copied where main keeps it, opened for the test to seed. */
	public static android.database.sqlite.SQLiteDatabase database() throws java.io.IOException {
		java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "vemovel.db");
		try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("vemovel.db")) {
			java.nio.file.Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		return android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
	}

	/** The device on a network with an address of its own (it is offline without one). */
	public static void online() {
		run(() -> {
			android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
			android.net.LinkProperties lp = new android.net.LinkProperties();
			lp.addLinkAddress(new android.net.LinkAddress("192.0.2.10/24"));
			shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
		});
	}

	/** Starts the activity as Android does and waits until its Activity_Create and Resume have run. */
	public static <A extends Activity> A start(Class<A> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	public static <A extends Activity> A start(Intent intent) {
		final Class<A> cls;
		try {
			cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		A a = onMain(() -> Robolectric.buildActivity(cls, intent).setup().get());
		for (int i = 0; i < 200 && !laidOut(a); i++)
			sleep(10);
		idle();
		return a;
	}

	private static boolean laidOut(Activity a) {
		try {
			Field f = a.getClass().getDeclaredField("activityBA");
			f.setAccessible(true);
			return onMain(() -> f.get(a)) != null;
		} catch (NoSuchFieldException e) {
			return true;
		}
	}

	/** What Android does when a finished activity leaves the screen: it pauses it. */
	public static void leave(Activity a) {
		run(() -> org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(a));
		idle();
	}

	/** The activity that the app asked to start last, or null. */
	public static Intent nextStarted() {
		return onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The view whose B4A name (tag) is given, in the activity's screen. */
	public static View view(Activity a, String name) {
		return onMain(() -> {
			View v = a.getWindow().getDecorView().findViewWithTag(name);
			if (v == null)
				throw new AssertionError("no view " + name);
			return v;
		});
	}

	public static void click(Activity a, String name) {
		View v = view(a, name);
		run(v::performClick);
	}

	/** Clicks without waiting, for a click that opens a modal dialog. */
	public static void clickAsync(Activity a, String name) {
		View v = view(a, name);
		post(v::performClick);
	}

	/** Types over the field's text, as a user's edit of it (the code's setText puts a new text in its place). */
	public static void type(Activity a, String name, String text) {
		TextView v = (TextView) view(a, name);
		run(() -> {
			android.text.Editable e = v.getEditableText();
			if (e == null)
				v.setText(text);
			else
				e.replace(0, e.length(), text);
		});
	}

	public static String text(Activity a, String name) {
		TextView v = (TextView) view(a, name);
		return onMain(() -> v.getText().toString());
	}

	/** Waits for a showing dialog and returns it. */
	public static Dialog dialog() {
		for (int i = 0; i < 500; i++) {
			Dialog d = onMain(ShadowDialog::getLatestDialog);
			if (d != null && onMain(d::isShowing))
				return d;
			sleep(10);
		}
		throw new AssertionError("no dialog shown");
	}

	/** The message of the showing dialog. */
	public static String message(Dialog d) {
		return onMain(() -> String.valueOf(shadowOf((AlertDialog) d).getMessage()));
	}

	/** Answers the showing dialog with one of its buttons (DialogInterface.BUTTON_*) and waits until it is gone. */
	public static void answer(int which) {
		Dialog d = dialog();
		post(() -> ((AlertDialog) d).getButton(which).performClick());
		for (int i = 0; i < 500 && onMain(d::isShowing); i++)
			sleep(10);
		idle();
	}

	/** The visible views with a B4A name, as "name class text" lines. */
	public static List<String> describe(View root) {
		List<String> out = new ArrayList<>();
		onMain(() -> { walk(root, out); return null; });
		return out;
	}

	private static void walk(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v.getTag() instanceof String) {
			String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
			out.add(v.getTag() + " " + v.getClass().getSimpleName() + t);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out);
	}
}
