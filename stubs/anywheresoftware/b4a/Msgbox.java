// Stand-in for the B4A runtime: modal dialogs. A dialog is shown and the caller is held in a nested
// loop over the main looper's queue until it is dismissed, so the answer is returned in place.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>(), closed = new ArrayList<Dialog>();

	/** Thrown out of a modal call whose dialog the activity's pause closed; event raising ends the sub with it. */
	public static class Dismissed extends Error {
	}

	public static class DialogResponse implements DialogInterface.OnClickListener {
		public int res = DialogInterface.BUTTON_NEUTRAL;
		private final boolean dismiss;

		public DialogResponse(boolean dismiss) {
			this.dismiss = dismiss;
		}

		public void onClick(DialogInterface dialog, int which) {
			res = which;
			if (dismiss)
				dialog.dismiss();
		}
	}

	/** Shows the dialog and returns once it has been dismissed; returns at once while dialogs are being dismissed. */
	public static void msgbox(AlertDialog d, boolean cancelable) {
		if (isDismissing)
			return;
		d.setCancelable(cancelable);
		final boolean[] done = {false};
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				done[0] = true;
			}
		});
		open.add(d);
		d.show();
		waitUntil(done);
		open.remove(d);
		if (closed.remove(d))
			throw new Dismissed();
	}

	/** On pause: hides the progress dialog and closes the open modal dialogs, whose subs then end. */
	public static void dismiss(boolean b) {
		isDismissing = true;
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		for (Dialog d : new ArrayList<Dialog>(open)) {
			closed.add(d);
			d.dismiss();
		}
	}

	/** Runs the main looper's messages until done[0] is set. */
	public static void waitUntil(boolean[] done) {
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new IllegalStateException("modal call off the main thread");
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0]) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			Throwable c = e.getCause() != null ? e.getCause() : e;
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			throw new RuntimeException(c);
		}
	}
}
