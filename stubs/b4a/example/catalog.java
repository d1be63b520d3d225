// Stand-in for the catalogue custom view (b4a.example.catalog) that layout main_catalog holds: a grid of
// products (photo, name, info, price) under a search bar, a detail panel and a multi-selection mode.
// Member names are the ones catalogo2 calls; it raises <event>_CustomizePanelDescription, _KeyBack,
// _SearchbarEvent and _Select on the module.
package b4a.example;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

@SuppressWarnings("deprecation")
public class catalog {
	private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private GridView grid;
	private EditText search;
	private BALayout detail;
	private int rows = 3, detailHeight;
	private boolean selecting;
	private final LinkedHashMap<String, Product> products = new LinkedHashMap<String, Product>();
	private final ArrayList<Product> shown = new ArrayList<Product>();

	private static class Product {
		String key, name, price, info;
		Bitmap image;
		boolean marked;
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return shown.size();
		}

		public Object getItem(int i) {
			return shown.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View old, ViewGroup parent) {
			Product p = shown.get(i);
			Context c = parent.getContext();
			LinearLayout cell = new LinearLayout(c);
			cell.setOrientation(LinearLayout.VERTICAL);
			int h = parent.getHeight() / rows;
			cell.setLayoutParams(new AbsListView.LayoutParams(MATCH, h > 0 ? h : ViewGroup.LayoutParams.WRAP_CONTENT));
			cell.setBackgroundColor(p.marked ? Color.LTGRAY : Color.WHITE);
			ImageView img = new ImageView(c);
			img.setImageBitmap(p.image);
			cell.addView(img, new LinearLayout.LayoutParams(MATCH, 0, 1));
			for (String s : new String[] {p.name, p.info, p.price}) {
				TextView t = new TextView(c);
				t.setText(s);
				t.setSingleLine();
				t.setTextColor(Color.BLACK);
				cell.addView(t);
			}
			return cell;
		}
	};

	public String _initialize(BA ba, Object module, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	/** Builds the search bar and the grid inside the layout's panel. */
	public String _designercreateview(Object base, Object label, Object props) {
		this.base = (ViewGroup) ((PanelWrapper) base).getObject();
		Context c = this.base.getContext();
		LinearLayout root = new LinearLayout(c);
		root.setOrientation(LinearLayout.VERTICAL);
		search = new EditText(c);
		search.setSingleLine();
		search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int n) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int n) {
			}

			public void afterTextChanged(Editable s) {
				filter();
				ba.raiseEvent(catalog.this, eventName + "_SearchbarEvent", s.toString());
			}
		});
		grid = new GridView(c);
		grid.setNumColumns(2);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener((parent, v, pos, id) -> click(shown.get(pos)));
		View.OnKeyListener back = (v, code, e) -> {
			if (code != KeyEvent.KEYCODE_BACK)
				return false;
			if (e.getAction() == KeyEvent.ACTION_UP) {
				_v0();
				ba.raiseEvent(this, eventName + "_KeyBack");
			}
			return true;
		};
		search.setOnKeyListener(back);
		grid.setOnKeyListener(back);
		root.addView(search);
		root.addView(grid, new LinearLayout.LayoutParams(MATCH, 0, 1));
		this.base.addView(root, new AbsoluteLayout.LayoutParams(MATCH, MATCH, 0, 0));
		return "";
	}

	private void filter() {
		String q = search.getText().toString().trim().toUpperCase(BA.cul);
		shown.clear();
		for (Product p : products.values())
			if (p.name.toUpperCase(BA.cul).contains(q))
				shown.add(p);
		adapter.notifyDataSetChanged();
	}

	/** Marks the product in selection mode, otherwise opens its detail panel. */
	private void click(Product p) {
		if (selecting) {
			p.marked = !p.marked;
			adapter.notifyDataSetChanged();
			return;
		}
		_v0();
		detail = new BALayout(base.getContext());
		detail.setBackgroundColor(Color.DKGRAY);
		detail.setClickable(true);
		base.addView(detail, new AbsoluteLayout.LayoutParams(MATCH, MATCH, 0, 0));
		ba.raiseEvent(this, eventName + "_CustomizePanelDescription", AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), detail), p.key);
		placeDetail();
	}

	private void placeDetail() {
		if (detail != null && detailHeight > 0)
			detail.setLayoutParams(new AbsoluteLayout.LayoutParams(MATCH, detailHeight, 0, Math.max(0, base.getHeight() - detailHeight)));
	}

	/** Adds (or replaces) a product. */
	public void _v5(String key, AbsObjectWrapper<Bitmap> image, String name, String price, String info, String price2) {
		Product p = new Product();
		p.key = key;
		p.image = image.getObject();
		p.name = name;
		p.price = price;
		p.info = info;
		products.put(key, p);
		filter();
	}

	/** Sets a product's photo. */
	public void _vvvvv1(String key, AbsObjectWrapper<Bitmap> image) {
		products.get(key).image = image.getObject();
		adapter.notifyDataSetChanged();
	}

	/** Removes every product. */
	public void _v7() {
		_v0();
		products.clear();
		filter();
	}

	/** Closes the detail panel. */
	public void _v0() {
		if (detail != null)
			base.removeView(detail);
		detail = null;
	}

	/** Grid size: columns and visible rows. */
	public void _vvv5(int columns, int rows) {
		this.rows = rows;
		grid.setNumColumns(columns);
		adapter.notifyDataSetChanged();
	}

	public String _vv6(String key) {
		return products.get(key).name;
	}

	public String _vv0(String key) {
		return products.get(key).price;
	}

	public String _vv4(String key) {
		return products.get(key).info;
	}

	public boolean _getvvvvvv2() {
		return selecting;
	}

	/** Selection mode; leaving it raises _Select with the marked keys and names. */
	public void _setvvvvvv2(boolean value) {
		if (selecting && !value) {
			ArrayList<String> keys = new ArrayList<String>(), names = new ArrayList<String>();
			for (Product p : products.values())
				if (p.marked) {
					keys.add(p.key);
					names.add(p.name);
					p.marked = false;
				}
			adapter.notifyDataSetChanged();
			selecting = false;
			if (!keys.isEmpty())
				ba.raiseEvent(this, eventName + "_Select", keys.toArray(new String[0]), names.toArray(new String[0]));
		}
		selecting = value;
	}

	/** Detail panel height. */
	public void _setvvvvvv4(int height) {
		detailHeight = height;
		placeDetail();
	}
}
