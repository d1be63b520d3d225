// Stand-in for the B4A runtime: ListView with single-line, two-lines and two-lines-and-bitmap rows,
// styled by the templates of its item layouts. ItemClick gets the row's position and value.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
	public static class SingleLineLayout {
		public LabelWrapper Label;
		int itemHeight;

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	public static class TwoLinesLayout extends SingleLineLayout {
		public LabelWrapper SecondLabel;
	}

	private static class Item {
		SingleLineLayout layout;
		CharSequence text, second;
		Bitmap bitmap;
		Object value;
	}

	private static class Items extends BaseAdapter {
		final ArrayList<Item> list = new ArrayList<Item>();
		final SingleLineLayout single = new SingleLineLayout();
		final TwoLinesLayout two = new TwoLinesLayout(), bitmap = new TwoLinesLayout();
		final float d;

		Items(Context c) {
			d = c.getResources().getDisplayMetrics().density;
			single.Label = label(c, 5, 0, 50, 18);
			single.itemHeight = dip(50);
			two.Label = label(c, 5, 5, 30, 18);
			two.SecondLabel = label(c, 5, 35, 20, 14);
			two.itemHeight = dip(60);
			bitmap.Label = label(c, 60, 5, 30, 18);
			bitmap.SecondLabel = label(c, 60, 35, 20, 14);
			bitmap.itemHeight = dip(60);
		}

		int dip(int v) {
			return Math.round(v * d);
		}

		LabelWrapper label(Context c, int left, int top, int height, float size) {
			TextView t = new TextView(c);
			t.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, dip(height), dip(left), dip(top)));
			t.setTextSize(size);
			t.setGravity(Gravity.CENTER_VERTICAL);
			LabelWrapper w = new LabelWrapper();
			w.setObject(t);
			return w;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int i) {
			return list.get(i).value;
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View old, ViewGroup parent) {
			Item it = list.get(i);
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(-1, it.layout.itemHeight));
			row.addView(copy(it.layout.Label, it.text, parent.getWidth()));
			if (it.layout instanceof TwoLinesLayout)
				row.addView(copy(((TwoLinesLayout) it.layout).SecondLabel, it.second, parent.getWidth()));
			if (it.bitmap != null) {
				ImageView img = new ImageView(parent.getContext());
				img.setImageBitmap(it.bitmap);
				row.addView(img, new AbsoluteLayout.LayoutParams(dip(50), dip(50), dip(5), (it.layout.itemHeight - dip(50)) / 2));
			}
			return row;
		}

		/** A label of the template's size; one as wide as the row ends at the row's right edge. */
		static TextView copy(LabelWrapper template, CharSequence text, int rowWidth) {
			TextView t = template.getObject(), n = new TextView(t.getContext());
			n.setText(text);
			n.setTextColor(t.getTextColors());
			n.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
			n.setGravity(t.getGravity());
			Drawable b = t.getBackground();
			n.setBackground(b == null ? null : b.getConstantState().newDrawable());
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) t.getLayoutParams();
			n.setLayoutParams(new AbsoluteLayout.LayoutParams(p.width == -1 ? rowWidth - p.x : p.width, p.height, p.x, p.y));
			return n;
		}
	}

	private Items items() {
		ListView l = getObject();
		if (!(l.getAdapter() instanceof Items))
			l.setAdapter(new Items(l.getContext()));
		return (Items) l.getAdapter();
	}

	private void add(SingleLineLayout layout, CharSequence text, CharSequence second, Bitmap bitmap, Object value) {
		Item it = new Item();
		it.layout = layout;
		it.text = text;
		it.second = second;
		it.bitmap = bitmap;
		it.value = value;
		items().list.add(it);
		items().notifyDataSetChanged();
	}

	public void AddSingleLine(CharSequence text) {
		AddSingleLine2(text, text.toString());
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(items().single, text, null, null, value);
	}

	public void AddTwoLines(CharSequence text, CharSequence second) {
		add(items().two, text, second, null, text.toString());
	}

	public void AddTwoLinesAndBitmap(CharSequence text, CharSequence second, Bitmap bitmap) {
		add(items().bitmap, text, second, bitmap, text.toString());
	}

	public Object GetItem(int index) {
		return items().getItem(index);
	}

	public void Clear() {
		items().list.clear();
		items().notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() {
		return items().single;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return items().two;
	}

	public TwoLinesLayout getTwoLinesAndBitmap() {
		return items().bitmap;
	}
}
