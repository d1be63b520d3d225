package br.com.fenretia.VemovelOK;

// The order header screen: the first commit only starts it and reads the order it names.
public class cabped extends android.app.Activity {
public static long _numeroped = 0L;
public static int _tipoimpressao = 0;
public static String _cabnomecli = "";
public static String _cabcondcli = "";
public static String _cabmodocli = "";
public static String _cabdataped = "";
public static Class<?> getObject() {
		return cabped.class;
	}
}
