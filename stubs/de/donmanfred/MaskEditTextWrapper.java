// Stand-in for the MaskEditText library (donmanfred): formats the digits of an EditText by a mask such
// as "(##)####-#####" ('#' takes the next digit, other characters are kept) as the user types.
package de.donmanfred;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MaskEditTextWrapper extends AbsObjectWrapper<EditText> {
	public void Initialize(BA ba, String eventName, EditText view, final String mask) {
		setObject(view);
		view.addTextChangedListener(new TextWatcher() {
			private boolean busy;
			private CharSequence old;

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s;
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// setText puts a new text in place of the old one: what the code sets whole stays as set.
				// What the user types edits the same text, and the mask formats it.
				if (busy || s != old)
					return;
				String digits = s.toString().replaceAll("\\D", "");
				StringBuilder b = new StringBuilder();
				for (int i = 0, d = 0; i < mask.length() && d < digits.length(); i++)
					b.append(mask.charAt(i) == '#' ? digits.charAt(d++) : mask.charAt(i));
				if (!b.toString().contentEquals(s)) {
					busy = true;
					s.replace(0, s.length(), b);
					busy = false;
				}
			}
		});
	}
}
