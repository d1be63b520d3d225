package br.com.fenretia.VemovelOK;

// A screen that the first commit only starts; its own jobs are not in the first commit.
public class relcomissao extends android.app.Activity {
public static Class<?> getObject() {
		return relcomissao.class;
	}
}
