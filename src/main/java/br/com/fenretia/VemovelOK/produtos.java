/*
 * Holds the product screen's shared lists as static fields. They are created by _process_globals,
 * which main's initializeProcessGlobals calls once per process.
 */
package br.com.fenretia.VemovelOK;

// The products screen: the first commit only starts it and fills its shared lists.
public class produtos extends android.app.Activity {
/**
 * Static and null until _process_globals runs; afterwards they are shared by every module for the
 * whole process.
 */
public static anywheresoftware.b4a.objects.collections.List _listaitens = null;
public static anywheresoftware.b4a.objects.collections.List _itensselecionados = null;
public static anywheresoftware.b4a.objects.collections.List _listaqtde = null;
public static anywheresoftware.b4a.objects.collections.List _listaprecos = null;
public static boolean _usoumultiselecao = false;
public static Class<?> getObject() {
		return produtos.class;
	}
/**
 * Replaces all four lists with new wrappers; _usoumultiselecao is not reset here.
 */
public static String  _process_globals() throws Exception{
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_itensselecionados = new anywheresoftware.b4a.objects.collections.List();
_listaqtde = new anywheresoftware.b4a.objects.collections.List();
_listaprecos = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
