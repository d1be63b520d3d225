package br.com.fenretia.VemovelOK;

// The order items screen: the first commit only starts it and hands it a product.
public class itemped extends android.app.Activity {
public static boolean _clicouhistorico = false;
public static String _codveio = "";
public static Class<?> getObject() {
		return itemped.class;
	}
}
