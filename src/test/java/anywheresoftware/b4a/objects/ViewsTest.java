/*
 * Checks that views from a loaded layout deliver their events to a screen's subs, and that two
 * dialog libraries return the pressed button and the entered answer. screen() builds an Activity
 * with a BALayout root and two BAs. One BA sits on the application context and holds Screen's
 * subs; the other sits on the activity and points to the first. Layout loading and dialogs thus
 * see an activity while events reach the static subs. All view work runs on the main looper
 * through onMain. answer() posts the modal call, polls for its dialog, fills it and presses the
 * positive button.
 */
package anywheresoftware.b4a.objects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import flm.b4a.betterdialogs.BetterDialogs;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ViewsTest {
	/**
	 * Each sub appends one string, so a single toString shows both the order and the arguments of
	 * the calls.
	 */
	static final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	/** A screen with the fields and subs of the views of layout BuscaClientes. */
	public static class Screen extends Activity {
		/**
		 * Only _txbusca is created up front. The two fields below stay null until LoadLayout fills
		 * them with the layout's views of those names.
		 */
		public EditTextWrapper _txbusca = new EditTextWrapper();
		public ListViewWrapper _lvclientes;
		public ButtonWrapper _btcliente;

		/**
		 * Subs are found by the view-name_event pattern; these three cover click, item click and
		 * text change.
		 */
		public static void _btcliente_click() {
			events.add("click");
		}

		public static void _lvclientes_itemclick(int position, Object value) {
			events.add("item " + position + " " + value);
		}

		public static void _txbusca_textchanged(String old, String now) {
			events.add("text " + old + ">" + now);
		}
	}

	private static <T> T onMain(Callable<T> c) throws Exception {
		FutureTask<T> t = new FutureTask<T>(c);
		new Handler(Looper.getMainLooper()).post(t);
		return t.get(10, TimeUnit.SECONDS);
	}

	/**
	 * pba owns the subs and is passed as the parent of the activity BA, so events raised on the
	 * activity BA reach Screen.
	 */
	private static BA screen() throws Exception {
		return onMain(() -> {
			Screen a = Robolectric.buildActivity(Screen.class).setup().get();
			BALayout root = new BALayout(a);
			a.setContentView(root);
			BA pba = new BA(a.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", Screen.class.getName());
			pba.loadHtSubs(Screen.class);
			return new BA(a, root, pba, "br.com.fenretia.VemovelOK", Screen.class.getName());
		});
	}

	/** Runs a modal call on the main thread, answers its dialog from here and returns the call's result. */
	private static <T> T answer(Callable<T> modal, DialogAnswer answer) throws Exception {
		// Clears the latest dialog so an earlier test's dialog cannot be taken for this one.
		ShadowDialog.reset();
		FutureTask<T> t = new FutureTask<T>(modal);
		new Handler(Looper.getMainLooper()).post(t);
		Dialog d = null;
		// Up to 200 polls of 20 ms (about 4 s) for a showing dialog.
		for (int i = 0; i < 200 && d == null; i++) {
			Thread.sleep(20);
			d = onMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
		}
		final AlertDialog a = (AlertDialog) d;
		// The answer and the positive click run in one main-thread task, so the dialog's content
		// is set before it closes.
		onMain(() -> {
			answer.on(a);
			return a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		return t.get(10, TimeUnit.SECONDS);
	}

	interface DialogAnswer {
		void on(AlertDialog d);
	}

	/**
	 * Depth-first search for the first EditText under v; returns null if there is none.
	 */
	private static EditText editText(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = editText(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	@Test
	public void eventsOfALoadedLayoutReachTheSubs() throws Exception {
		BA ba = screen();
		events.clear();
		onMain(() -> {
			new ActivityWrapper(ba, "activity").LoadLayout("BuscaClientes", ba);
			Screen s = (Screen) ba.activity;
			// AddSingleLine2 stores "001" as the item value. AddTwoLines has no separate value, so
			// its item click reports the first line, "Bruno|002".
			s._lvclientes.AddSingleLine2("Ana", "001");
			s._lvclientes.AddTwoLines("Bruno|002", "Centro");
			s._btcliente.getObject().performClick();
			ListView l = s._lvclientes.getObject();
			l.performItemClick(null, 1, 1);
			l.performItemClick(null, 0, 0);
			// The field starts empty, so the event reads "text >jo".
			s._txbusca.setText("jo");
			return null;
		});
		assertEquals("[click, item 1 Bruno|002, item 0 001, text >jo]", events.toString());
	}

	@Test
	public void dialogsReturnTheButtonAndTheAnswer() throws Exception {
		BA ba = screen();
		InputDialog.DateDialog dd = new InputDialog.DateDialog();
		// SetDate takes day, month, year. DatePickerDialog.updateDate counts months from 0, so 4
		// below is May.
		dd.SetDate(15, 3, 2024);
		int r = answer(() -> dd.Show("Data:", "Data", "Confirma", "Cancela", "", ba, null),
				d -> ((DatePickerDialog) d).updateDate(2024, 4, 20));
		// Midnight of 2024-05-20 in the default zone, the value getDateTicks must match.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, 4, 20);
		assertEquals(DialogInterface.BUTTON_POSITIVE, r);
		assertEquals(c.getTimeInMillis(), dd.getDateTicks());

		BetterDialogs.InputParams p = new BetterDialogs.InputParams();
		// The question is HTML. The default "x" is overwritten by the text typed into the dialog's
		// only EditText.
		p.setQuestion("<B>Email:</B>");
		p.setDefault("x");
		r = answer(() -> new BetterDialogs().InputBox("Obrigatório:", p, "Confirma", "Cancel", "", null, ba),
				d -> editText(d.getWindow().getDecorView()).setText("ana@loja.com"));
		assertEquals(DialogInterface.BUTTON_POSITIVE, r);
		assertEquals("ana@loja.com", p.getAnswer());
	}
}
