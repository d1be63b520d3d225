// Stand-in for the BetterDialogs library (flm): a modal input box with an HTML question that returns the
// button pressed (DialogResponse values); the typed text is then in the InputParams' Answer.
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;

public class BetterDialogs {
	public static class InputParams {
		public int Gravity = android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL;
		private int questionTextSize = 18, spaceBetween, inputTextSize = 18, inputType = InputType.TYPE_CLASS_TEXT;
		private boolean withSuggestions;
		private String question = "", answer = "", validation;

		public void setQuestionTextSize(int size) {
			questionTextSize = size;
		}

		public void setSpaceBetween(int pixels) {
			spaceBetween = pixels;
		}

		public void setInputTextSize(int size) {
			inputTextSize = size;
		}

		/** The sub that gets the answer of a confirmed box; a non-empty text it returns is shown and the box asks again. */
		public void setValidationCallback(String sub) {
			validation = sub;
		}

		public void setWithSuggestions(boolean value) {
			withSuggestions = value;
		}

		public void setQuestion(String html) {
			question = html;
		}

		public void setDefault(String text) {
			answer = text;
		}

		public void setInputType(int type) {
			inputType = type;
		}

		public String getAnswer() {
			return answer;
		}
	}

	public int InputBox(String title, InputParams p, String positive, String cancel, String negative, Object icon, BA ba) {
		CharSequence question = Html.fromHtml(p.question, Html.FROM_HTML_MODE_LEGACY);
		while (true) {
			LinearLayout box = new LinearLayout(ba.context);
			box.setOrientation(LinearLayout.VERTICAL);
			TextView q = new TextView(ba.context);
			q.setText(question);
			q.setTextSize(p.questionTextSize);
			q.setPadding(0, 0, 0, p.spaceBetween);
			EditText e = new EditText(ba.context);
			e.setInputType(p.withSuggestions ? p.inputType : p.inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			e.setTextSize(p.inputTextSize);
			e.setGravity(p.Gravity);
			e.setText(p.answer);
			box.addView(q);
			box.addView(e);
			int r = InputDialog.modal(new AlertDialog.Builder(ba.context).setView(box).create(), null, title, positive, cancel, negative, icon);
			p.answer = e.getText().toString();
			String error = r == DialogInterface.BUTTON_POSITIVE && p.validation != null && ba.subExists(p.validation)
					? BA.ObjectToString(ba.raiseEvent(null, p.validation, p.answer)) : "";
			if (error.length() == 0)
				return r;
			question = error;
		}
	}
}
