// Stand-in for the B4A runtime: the Common keywords (message boxes, activities, numbers, resumable
// subs, calls into other modules). Modal boxes run a real AlertDialog through Msgbox.msgbox.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Thin static keywords over Android. Modal boxes hand the built dialog to Msgbox.msgbox and then
 * read the button code from their response object; the async variants raise msgbox_result through
 * the BA when the box is dismissed. One shared ProgressDialog field is replaced by each
 * ProgressDialogShow2 and cleared by ProgressDialogHide. Calls into other modules either look up,
 * by reflection, a class's method named underscore plus the lower-cased sub name, or go through a
 * B4A class instance's BA.
 */
public class Common {
	public static boolean True = true, False = false;
	public static Object Null;
	public static final String CRLF = "\n";
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	// Qualifiers only: their static members are reached through these fields.
	public static DateTime DateTime;
	public static File File;
	public static Colors Colors;
	public static KeyCodes KeyCodes;
	public static DialogResponse DialogResponse;
	public static Gravity Gravity;
	public static BA BA;
	private static ProgressDialog progress;

	public static class Application {
		public static String getPackageName() {
			return anywheresoftware.b4a.BA.applicationContext.getPackageName();
		}
	}

	private static Activity activity(BA ba) {
		return ba.currentActivity();
	}

	private static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title) {
		return new AlertDialog.Builder(activity(ba)).setMessage(message).setTitle(title);
	}

	/** Adds the buttons whose text is not empty. */
	private static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative, Msgbox.DialogResponse r) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, r);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, r);
		if (negative.length() > 0)
			b.setNegativeButton(negative, r);
		return b;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.msgbox(buttons(builder(ba, message, title), "OK", "", "", new Msgbox.DialogResponse(true)).create(), true);
	}

	/** Returns the DialogResponse of the button clicked (CANCEL when the box is cancelled). */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		Msgbox.DialogResponse r = new Msgbox.DialogResponse(true);
		AlertDialog.Builder b = buttons(builder(ba, message, title), positive, cancel, negative, r);
		if (icon != null)
			b.setIcon(new BitmapDrawable(activity(ba).getResources(), icon));
		Msgbox.msgbox(b.create(), true);
		return r.res;
	}

	/** Not modal: when the box closes, msgbox_result is raised on ba with the button's DialogResponse. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, BitmapWrapper icon, final BA ba, boolean cancelable) {
		final Msgbox.DialogResponse r = new Msgbox.DialogResponse(false);
		AlertDialog.Builder b = buttons(builder(ba, message, title), positive, cancel, negative, r).setCancelable(cancelable);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(activity(ba).getResources(), icon.getObject()));
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				ba.raiseEvent(null, "msgbox_result", r.res);
			}
		});
		b.show();
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	private static CharSequence[] texts(List items) {
		CharSequence[] t = new CharSequence[items.getSize()];
		for (int i = 0; i < t.length; i++)
			t[i] = anywheresoftware.b4a.BA.ObjectToCharSequence(items.Get(i));
		return t;
	}

	/** Returns the index picked, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		Msgbox.DialogResponse r = new Msgbox.DialogResponse(true);
		AlertDialog.Builder b = new AlertDialog.Builder(activity(ba)).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts(items), checkedItem, r);
		else
			b.setItems(texts(items), r);
		Msgbox.msgbox(b.create(), true);
		return r.res;
	}

	/** Returns the indexes checked when OK is clicked (an empty list when cancelled). */
	public static List InputMultiList(List items, CharSequence title, BA ba) {
		final boolean[] checked = new boolean[items.getSize()];
		Msgbox.DialogResponse r = new Msgbox.DialogResponse(true);
		AlertDialog.Builder b = new AlertDialog.Builder(activity(ba)).setTitle(title).setPositiveButton("OK", r)
				.setMultiChoiceItems(texts(items), checked, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface d, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				});
		Msgbox.msgbox(b.create(), true);
		List l = new List();
		l.Initialize();
		for (int i = 0; r.res == DialogInterface.BUTTON_POSITIVE && i < checked.length; i++)
			if (checked[i])
				l.Add(i);
		return l;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(anywheresoftware.b4a.BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Closed by the Back key, as ProgressDialogShow2(ba, text, True). */
	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(activity(ba));
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** target: an activity Class or an Intent. */
	public static void StartActivity(BA ba, Object target) {
		Intent i = target instanceof Intent ? (Intent) target : new Intent(anywheresoftware.b4a.BA.applicationContext, (Class<?>) target);
		Activity a = activity(ba);
		if (a != null) {
			a.startActivity(i);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			anywheresoftware.b4a.BA.applicationContext.startActivity(i);
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * activity(ba).findViewById(android.R.id.content).getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * activity(ba).findViewById(android.R.id.content).getHeight());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = anywheresoftware.b4a.BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static double Round2(double number, int decimals) {
		double shift = Math.pow(10, decimals);
		return Math.round(number * shift) / shift;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("#", DecimalFormatSymbols.getInstance(java.util.Locale.US));
		f.setGroupingSize(3);
		f.setGroupingUsed(groupingUsed);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		return f.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	/** Only the empty format (plain conversion) is used. */
	public static String SmartStringFormatter(String format, Object value) {
		// The format is ignored in this stub, so every value gets its plain string; B4A's smart
		// strings also apply number formats such as 1.2 and the date, time and xml formatters.
		return anywheresoftware.b4a.BA.ObjectToString(value);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/**
	 * The id and color arguments are ignored, and each message goes to logcat at info level under
	 * the B4A tag; in B4A the color sets the colour of the line in the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/** Resumes rs on the main thread after ms milliseconds, when its activity is resumed. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		anywheresoftware.b4a.BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeOrHold(rs);
			}
		}, ms);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	private static Method sub(Object target, String sub) {
		if (target instanceof Class)
			for (Method m : ((Class<?>) target).getDeclaredMethods())
				if (m.getName().equals("_" + sub.toLowerCase(anywheresoftware.b4a.BA.cul)))
					return m;
		return null;
	}

	/** target: an activity Class (its static sub) or a B4A class instance (its sub through its BA). */
	public static boolean SubExists(BA ba, Object target, String sub) {
		if (target instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) target).ba.subExists(sub);
		return sub(target, sub) != null;
	}

	private static Object callSub(Object target, String sub, Object... args) throws Exception {
		if (target instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) target).ba.raiseEvent(null, sub, args);
		Method m = sub(target, sub);
		if (m == null)
			return null;
		try {
			return m.invoke(null, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw (Error) e.getCause();
		}
	}

	/**
	 * B4A's CallSub runs the sub only when the target module is not paused, and otherwise returns
	 * an empty string. This stub ignores ba and invokes the method whatever the target's state.
	 */
	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) throws Exception {
		return callSub(target, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(target, sub, arg1, arg2);
	}

	/** Runs the messages already queued on the main looper. */
	public static void DoEvents() {
		final boolean[] done = {false};
		anywheresoftware.b4a.BA.handler.post(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		Msgbox.waitUntil(done);
	}

	/** Finishes every activity of the process and ends the running subs (the host process stays). */
	public static void ExitApplication() throws Exception {
		Class<?> at = Class.forName("android.app.ActivityThread");
		Object thread = at.getMethod("currentActivityThread").invoke(null);
		java.lang.reflect.Field records = at.getDeclaredField("mActivities");
		records.setAccessible(true);
		for (Object r : ((java.util.Map<?, ?>) records.get(thread)).values()) {
			java.lang.reflect.Field f = r.getClass().getDeclaredField("activity");
			f.setAccessible(true);
			((Activity) f.get(r)).finish();
		}
		throw new anywheresoftware.b4a.BA.ApplicationExit();
	}
}
