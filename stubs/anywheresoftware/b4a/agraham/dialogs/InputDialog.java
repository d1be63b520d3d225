// Stand-in for the InputDialog library (agraham): modal text, date and time dialogs that return the
// button pressed (DialogResponse values) with the typed text, date or time read afterwards.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "";
	private int inputType = InputType.TYPE_CLASS_TEXT, response = DialogInterface.BUTTON_NEUTRAL;

	/** Shows the dialog with the three buttons (an empty text hides one) until one is clicked; returns its BUTTON_* value. */
	public static int modal(final AlertDialog d, String message, String title, String positive, String cancel, String negative, Object icon) {
		final int[] res = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener l = (di, which) -> {
			res[0] = which;
			if (d instanceof DialogInterface.OnClickListener) // date and time pickers take their value here
				((DialogInterface.OnClickListener) d).onClick(di, which);
		};
		d.setTitle(title);
		d.setMessage(message);
		d.setButton(DialogInterface.BUTTON_POSITIVE, positive, l);
		d.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, l);
		d.setButton(DialogInterface.BUTTON_NEGATIVE, negative, l);
		if (icon instanceof Bitmap)
			d.setIcon(new BitmapDrawable(d.getContext().getResources(), (Bitmap) icon));
		Msgbox.msgbox(d, false);
		return res[0];
	}

	public void setInputType(int type) {
		inputType = type;
	}

	public void setInput(String text) {
		input = text;
	}

	public String getInput() {
		return input;
	}

	public int getResponse() {
		return response;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Object icon) {
		EditText e = new EditText(ba.context);
		e.setInputType(inputType);
		e.setText(input);
		AlertDialog d = new AlertDialog.Builder(ba.context).setView(e).create();
		response = modal(d, message, title, positive, cancel, negative, icon);
		input = e.getText().toString();
		return response;
	}

	public static class DateDialog {
		private final Calendar date = Calendar.getInstance();

		public void SetDate(int day, int month, int year) {
			date.clear();
			date.set(year, month - 1, day);
		}

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Object icon) {
			return modal(new DatePickerDialog(ba.context, (p, y, m, d) -> SetDate(d, m + 1, y), date.get(Calendar.YEAR),
					date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)), message, title, positive, cancel, negative, icon);
		}

		public long getDateTicks() {
			return date.getTimeInMillis();
		}
	}

	public static class TimeDialog {
		private int hour, minute;
		private boolean is24;

		public void SetTime(int hour, int minute, boolean is24Hours) {
			this.hour = hour;
			this.minute = minute;
			is24 = is24Hours;
		}

		/** The picker answers its own positive button, so a time set by it counts as POSITIVE. */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Object icon) {
			final boolean[] set = {false};
			int r = modal(new TimePickerDialog(ba.context, (p, h, m) -> {
				SetTime(h, m, is24);
				set[0] = true;
			}, hour, minute, is24), message, title, positive, cancel, negative, icon);
			return set[0] ? DialogInterface.BUTTON_POSITIVE : r;
		}

		/** Today at the chosen time. */
		public long getTimeTicks() {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			return c.getTimeInMillis();
		}
	}
}
