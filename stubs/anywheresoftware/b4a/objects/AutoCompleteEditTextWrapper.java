// Stand-in for the B4A runtime: AutoCompleteEditText (an AutoCompleteTextView; ItemClick gets the chosen text).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Items become their strings in a one-line dropdown adapter set on the AutoCompleteTextView.
 */
public class AutoCompleteEditTextWrapper extends EditTextWrapper {
	public void SetItems(BA ba, List items) {
		ArrayAdapter<String> a = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_dropdown_item_1line);
		for (int i = 0; i < items.getSize(); i++)
			a.add(BA.ObjectToString(items.Get(i)));
		((AutoCompleteTextView) getObject()).setAdapter(a);
	}

	public void ShowDropDown() {
		((AutoCompleteTextView) getObject()).showDropDown();
	}
}
