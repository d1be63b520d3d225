// Stand-in for the B4A runtime's BA class: the sub table of a module, event dispatch, hooks,
// resumable subs and the shared process state, written from the generated code's calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static Exception lastException;
	private static final HashMap<Integer, IOnActivityResult> resultTargets = new HashMap<Integer, IOnActivityResult>();
	private static int nextRequestCode = 1;
	private static int depth;

	/** Thrown by ExitApplication: ends the running subs as the end of the process would. */
	public static class ApplicationExit extends Error {
	}

	public Activity activity;
	public Context context;
	public HashMap<String, Method> htSubs;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	private final BA processBA;
	private final Object eventsTarget;
	private boolean paused;
	private final ArrayList<Object[]> waiting;
	/** Events from other threads and activity results that arrived while paused, run on resume. */
	private final ArrayList<Runnable> held;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface ShortName { String value(); }
	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface Version { float value(); }
	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface Author { String value(); }

	/** Process BA (vg and processBA null) or activity BA (context is the Activity). */
	public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
		refreshHandler();
		if (context != null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
			waiting = new ArrayList<Object[]>();
			held = new ArrayList<Runnable>();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
			waiting = processBA.waiting;
			held = processBA.held;
		}
	}

	/** BA of a B4A class instance: its events run the instance's methods. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		refreshHandler();
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.processBA = null;
		this.sharedProcessBA = parent == null ? new SharedProcessBA() : parent.sharedProcessBA;
		this.waiting = new ArrayList<Object[]>();
		this.held = new ArrayList<Runnable>();
		if (parent != null) {
			this.context = parent.context;
			this.activity = parent.activity;
		}
	}

	private static void refreshHandler() {
		if (handler.getLooper() != Looper.getMainLooper())
			handler = new Handler(Looper.getMainLooper());
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			String n = m.getName();
			if (n.startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(n.substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** An activity BA follows its process BA; resuming raises the events held while paused, before Activity_Resume. */
	public void setActivityPaused(boolean value) {
		if (processBA != null) {
			processBA.setActivityPaused(value);
			return;
		}
		paused = value;
		if (value)
			return;
		ArrayList<Runnable> h = new ArrayList<Runnable>(held);
		held.clear();
		for (Runnable r : h) // at once and in order, before the resume event
			r.run();
	}

	public boolean isActivityPaused() {
		return processBA != null ? processBA.isActivityPaused() : paused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** While paused, dropped unless allowDuringPause; a resumable sub waiting for it keeps waiting. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (!allowDuringPause && isActivityPaused())
			return null;
		event = event.toLowerCase(cul);
		Object[] w = takeWaiting(event, sender);
		if (w != null) {
			resumeSub((ResumableSub) w[1], (BA) w[3], params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null)
			return null;
		Object target = Modifier.isStatic(m.getModifiers()) ? null : (eventsTarget != null ? eventsTarget : activity);
		return invoke(m, target, sender, params);
	}

	/** Posted; dropped when the activity is paused by the time it runs. */
	public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
		return null;
	}

	/** Raised on the main thread; while paused (unless allowDuringPause) held until resumed. */
	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				if (allowDuringPause)
					raiseEvent2(sender, true, event, false, params);
				else
					runResumed(new Runnable() {
						public void run() {
							raiseEvent2(sender, false, event, false, params);
						}
					});
			}
		});
		return null;
	}

	/** Runs r now, or while paused on resume (checked again then). */
	private void runResumed(final Runnable r) {
		if (isActivityPaused())
			held.add(new Runnable() {
				public void run() {
					runResumed(r);
				}
			});
		else
			r.run();
	}

	/** Resumes a sub of this BA on the main thread: held while its activity is paused, dropped once a new instance replaced it. */
	public void resumeOrHold(final ResumableSub rs) {
		runResumed(new Runnable() {
			public void run() {
				if (processBA == null || sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() == BA.this)
					resumeSub(rs, BA.this, new Object[0]);
			}
		});
	}

	/** Runs the _on<hook> method of the target, when it has one; true only when it returned true. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook);
		if (m == null || !m.getName().regionMatches(true, 0, "_on", 0, 3))
			return false;
		Object r = invoke(m, Modifier.isStatic(m.getModifiers()) ? null : target, null, m.getParameterTypes().length == 0 ? null : args);
		return Boolean.TRUE.equals(r);
	}

	private Object invoke(Method m, Object target, Object sender, Object[] params) {
		Object old = senderHolder.get();
		senderHolder.set(sender);
		depth++;
		try {
			int n = m.getParameterTypes().length;
			if (params == null || n == 0)
				params = new Object[n];
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof ApplicationExit && depth == 1 || c instanceof Msgbox.Dismissed)
				return null;
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			depth--;
			senderHolder.set(old);
		}
	}

	/** Registers a resumable sub that the next raise of the event (from that sender, when given) resumes. */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		waiting.add(new Object[] {event.toLowerCase(cul), rs, senderFilter, this});
	}

	private Object[] takeWaiting(String event, Object sender) {
		for (int i = 0; i < waiting.size(); i++) {
			Object[] w = waiting.get(i);
			if (w[0].equals(event) && (w[2] == null || w[2] == sender))
				return waiting.remove(i);
		}
		return null;
	}

	/** Resumes a resumable sub; what it throws is logged, as an uncaught error of a sub. */
	public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
		depth++;
		try {
			rs.resume(ba, result);
		} catch (ApplicationExit e) {
			if (depth > 1)
				throw e;
		} catch (Msgbox.Dismissed e) {
			// the sub ends with the dialog that its activity's pause closed
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			depth--;
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	/** The activity of an activity BA, else the current activity of a process BA (may be null). */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public void startActivityForResult(IOnActivityResult ion, Intent intent) {
		Activity a = currentActivity();
		if (a == null)
			return;
		int code = nextRequestCode++;
		resultTargets.put(code, ion);
		a.startActivityForResult(intent, code);
	}

	/** Handed to the library at once, or on resume when the activity is still paused (Android resumes it after). */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		final IOnActivityResult ion = resultTargets.remove(requestCode);
		if (ion == null)
			return;
		if (!isActivityPaused())
			ion.ResultArrived(resultCode, data);
		else
			held.add(new Runnable() {
				public void run() {
					ion.ResultArrived(resultCode, data);
				}
			});
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return Double.parseDouble(o.toString());
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object o, boolean isClass) {
		return "[" + o.getClass().getSimpleName() + "]";
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test) || (test instanceof Number && values[i] instanceof Number
					&& ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()))
				return i;
		}
		return -1;
	}
}
