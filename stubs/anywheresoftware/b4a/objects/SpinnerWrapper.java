// Stand-in for the B4A runtime: Spinner, a list of strings (ItemClick(position, value) is wired by ViewWrapper).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> items() {
		Spinner s = getObject();
		if (s.getAdapter() == null) {
			ArrayAdapter<String> a = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item);
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(a);
		}
		return (ArrayAdapter<String>) s.getAdapter();
	}

	/** A null item shows as an empty entry. */
	public void Add(String item) {
		items().add(item == null ? "" : item);
		if (getObject().getSelectedItemPosition() < 0)
			getObject().setSelection(0);
	}

	public void Clear() {
		items().clear();
	}

	public String GetItem(int index) {
		return items().getItem(index);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 || i >= items().getCount() ? "" : GetItem(i);
	}
}
