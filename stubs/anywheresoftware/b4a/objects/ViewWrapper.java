// Stand-in for the B4A runtime: the base of the view wrappers. It binds a layout's view and raises
// the view's events (<name>_click, _itemclick, _textchanged...) on the module that has their subs.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Binds the wrapper to a view and wires the events that the module has subs for. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String eventName, View view) {
		setObject((T) view);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (view.getId() == View.NO_ID)
			view.setId(++lastId);
		if (has("_click"))
			view.setOnClickListener(v -> raise("_click"));
		if (has("_longclick"))
			view.setOnLongClickListener(v -> {
				raise("_longclick");
				return true;
			});
		if (has("_focuschanged"))
			view.setOnFocusChangeListener((v, f) -> raise("_focuschanged", f));
		if (view instanceof CompoundButton && has("_checkedchange"))
			((CompoundButton) view).setOnCheckedChangeListener((b, c) -> raise("_checkedchange", c));
		if (view instanceof EditText && has("_textchanged"))
			((EditText) view).addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					raise("_textchanged", old, s.toString());
				}
			});
		if (view instanceof EditText && has("_enterpressed"))
			((EditText) view).setOnEditorActionListener((t, action, e) -> {
				if (e == null || e.getAction() == KeyEvent.ACTION_DOWN)
					raise("_enterpressed");
				return false;
			});
		if (view instanceof AutoCompleteTextView)
			((AutoCompleteTextView) view).setOnItemClickListener((p, v, i, id) -> raise("_itemclick", String.valueOf(p.getItemAtPosition(i))));
		else if (view instanceof Spinner)
			((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				private int last; // the selection Android makes by itself when items arrive is no user pick

				public void onItemSelected(AdapterView<?> p, View v, int i, long id) {
					if (i != last)
						raise("_itemclick", last = i, p.getItemAtPosition(i));
				}

				public void onNothingSelected(AdapterView<?> p) {
					last = 0;
				}
			});
		else if (view instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) view;
			a.setOnItemClickListener((p, v, i, id) -> raise("_itemclick", i, p.getItemAtPosition(i)));
			a.setOnItemLongClickListener((p, v, i, id) -> {
				raise("_itemlongclick", i, p.getItemAtPosition(i));
				return true;
			});
		}
		if (view instanceof WebView)
			((WebView) view).setWebViewClient(new WebViewClient() {
				public void onPageFinished(WebView w, String url) {
					raise("_pagefinished", url);
				}
			});
	}

	private boolean has(String event) {
		return ba.subExists(eventName + event);
	}

	private void raise(String event, Object... args) {
		if (has(event))
			ba.raiseEvent(this, eventName + event, args);
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p != null ? p : new AbsoluteLayout.LayoutParams(-2, -2, 0, 0);
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) p).x = left;
		getObject().setLayoutParams(p);
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) p).y = top;
		getObject().setLayoutParams(p);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams p = lp();
		p.width = width;
		getObject().setLayoutParams(p);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams p = lp();
		p.height = height;
		getObject().setLayoutParams(p);
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = lp();
		return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).x : getObject().getLeft();
	}

	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
