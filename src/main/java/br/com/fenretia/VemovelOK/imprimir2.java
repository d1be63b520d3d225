/*
 * An Android screen that prints the current order on a paired Bluetooth printer over a serial
 * link. When it resumes it checks that Bluetooth is on, asks how many copies to print and which
 * paired device to use, and then starts the connection. When the serial connected event reports
 * success, the order's rows are read from the local vemovel.db database into a list of text lines.
 * Those lines are written once per copy, and then the screen closes and opens another screen. The
 * lifecycle methods share static state (mostCurrent, processBA, isFirst) so that events reach only
 * the instance that is current.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class imprimir2 extends Activity implements B4AActivity{
	/**
	 * The instance that events are meant for. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. afterFirstLayout, ResumeMessage, onPause and the event subs
	 * compare against it, so a replaced instance does nothing.
	 */
	public static imprimir2 mostCurrent;
	/**
	 * Set to false on every onCreate and to true once WaitForLayout sees a measured width, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance, so event
	 * subs are looked up only once.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. When a new instance is created,
     * onCreate finishes the old one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves this instance current and does not
     * mark processBA as paused.
     */
    public static boolean dontPause;
    
public static Class<?> getObject() {
		return imprimir2.class;
	}
    /**
     * Cached result of the activity_keypress lookup. null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation in a process builds processBA, loads the event subs and records the
        // display density. Later creations instead finish a surviving earlier instance that is not
        // this one.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.imprimir2");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (imprimir2).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared activity reference is cleared until afterFirstLayout builds the new
        // activityBA for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poller is handed to the starter helper, and it is also posted after 5 ms only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // If a newer instance became current before the layout was measured, this one skips all
        // setup.
        if (this != mostCurrent)
			return;
		// Order matters here. activityBA is built and published weakly first, then view ids are
		// reset and the activity is wrapped, then process and instance globals are set up. Only
		// after that are activity_create and the resume step raised, so the subs find initialised
		// objects.
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.imprimir2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE is raised with the
        // context objects before the wrapper is re-initialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.imprimir2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, so that _serial1 and _textwriter1 exist before _globals and
        // activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (imprimir2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume step is skipped
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (imprimir2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt after create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items lazily. They become real menu entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry gets its own listener with the lowercased event name, so a click raises
			// that name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	@Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // An item with this id raises activity_actionbarhomeclick and is consumed. Every other
        // item goes to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	    // The hook's result is ignored, and true is returned so the menu is always displayed.
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
	}
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * The hook gets the first chance at the key. After that, activity_keypress is used only if it
	 * exists. On API 18 and later, the back key is posted to the handler and reported as consumed
	 * at once. Other keys are handled synchronously and fall through to the default behaviour when
	 * they are not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
	 * result for the back key finishes the activity and also counts as consumed. False for any
	 * other key returns false. Example: back with the sub returning false gives finish() and true.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Mirrors onKeyDown for activity_keyup, without any special handling for the back key.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest intent for later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early before afterFirstLayout has built _activity, or when this instance is no
        // longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (imprimir2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (imprimir2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and drops mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a recreated instance can
        // finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
		// Closes the database handle opened in _activity_create.
		if (_sql1 != null && _sql1.IsInitialized())
			_sql1.Close();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// On first creation activityBA is still null, and resume comes from afterFirstLayout
        	// instead. Otherwise the resume event is posted so that it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. run does nothing when that instance is gone or no longer current,
     * and it checks again after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new  WeakReference<Activity>(activity);
    	}
		public void run() {
            imprimir2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (imprimir2) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result, while the hook gets only the two codes and not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this instance's database, cursor,
	 * list and dialog objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, paired with whether its grant
        // result equals 0. The arrays are indexed together, so they must have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Per-instance database handle. It is opened in _activity_create and closed in onDestroy.
 */
public anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Shared by _gerapedido and _verrecados2, and each of them closes it before returning.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Process-wide serial object. It is created in _process_globals and re-initialised on every resume
 * with the event prefix Serial1.
 */
public static anywheresoftware.b4a.objects.Serial _serial1 = null;
/**
 * Wraps the serial output stream during printing. It is initialised only in _imprimepedido.
 */
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter1 = null;
/**
 * Set only by _serial1_connected. _imprimepedido prints only while it is true.
 */
public static boolean _connected = false;
/**
 * The printout, held as one string per line. It is filled by _gerapedido and written by
 * _imprimepedido.
 */
public anywheresoftware.b4a.objects.collections.List _lista = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog _qtdecopias = null;
/**
 * Copy count, held as text. It defaults to "1" and is converted with _string2int when printing.
 */
public static String _qtdecopiasdigitado = "";
/**
 * Theme resource id read in _onCreate. 0 means no theme is applied.
 */
public static int _theme_value = 0;
public br.com.fenretia.VemovelOK.main _main = null;
public br.com.fenretia.VemovelOK.itemped _itemped = null;
public br.com.fenretia.VemovelOK.transmissao _transmissao = null;
public br.com.fenretia.VemovelOK.atualiza _atualiza = null;
public br.com.fenretia.VemovelOK.duplicatas _duplicatas = null;
public br.com.fenretia.VemovelOK.tirafoto2 _tirafoto2 = null;
public br.com.fenretia.VemovelOK.backup _backup = null;
public br.com.fenretia.VemovelOK.biblio _biblio = null;
public br.com.fenretia.VemovelOK.clientes _clientes = null;
public br.com.fenretia.VemovelOK.imprimir _imprimir = null;
public br.com.fenretia.VemovelOK.starter _starter = null;
public br.com.fenretia.VemovelOK.novidades _novidades = null;
public br.com.fenretia.VemovelOK.assinatura _assinatura = null;
public br.com.fenretia.VemovelOK.buscaclientes _buscaclientes = null;
public br.com.fenretia.VemovelOK.cabped _cabped = null;
public br.com.fenretia.VemovelOK.cadpro _cadpro = null;
public br.com.fenretia.VemovelOK.catalogo2 _catalogo2 = null;
public br.com.fenretia.VemovelOK.charts _charts = null;
public br.com.fenretia.VemovelOK.codes _codes = null;
public br.com.fenretia.VemovelOK.dbutils _dbutils = null;
public br.com.fenretia.VemovelOK.dicas _dicas = null;
public br.com.fenretia.VemovelOK.email _email = null;
public br.com.fenretia.VemovelOK.fornecedores _fornecedores = null;
public br.com.fenretia.VemovelOK.gemini _gemini = null;
public br.com.fenretia.VemovelOK.gpt _gpt = null;
public br.com.fenretia.VemovelOK.graficos _graficos = null;
public br.com.fenretia.VemovelOK.historico _historico = null;
public br.com.fenretia.VemovelOK.imprimedup _imprimedup = null;
public br.com.fenretia.VemovelOK.kalenderactivity _kalenderactivity = null;
public br.com.fenretia.VemovelOK.mapa _mapa = null;
public br.com.fenretia.VemovelOK.menuconfig _menuconfig = null;
public br.com.fenretia.VemovelOK.menunumeracoes _menunumeracoes = null;
public br.com.fenretia.VemovelOK.menupedido _menupedido = null;
public br.com.fenretia.VemovelOK.menuusabilidade _menuusabilidade = null;
public br.com.fenretia.VemovelOK.motivo _motivo = null;
public br.com.fenretia.VemovelOK.multipartpost _multipartpost = null;
public br.com.fenretia.VemovelOK.obsitemped _obsitemped = null;
public br.com.fenretia.VemovelOK.pedidosecommerce _pedidosecommerce = null;
public br.com.fenretia.VemovelOK.produtos _produtos = null;
public br.com.fenretia.VemovelOK.realnovidades _realnovidades = null;
public br.com.fenretia.VemovelOK.recados _recados = null;
public br.com.fenretia.VemovelOK.relabcclientes _relabcclientes = null;
public br.com.fenretia.VemovelOK.relabcfornecedores _relabcfornecedores = null;
public br.com.fenretia.VemovelOK.relabcprodutos _relabcprodutos = null;
public br.com.fenretia.VemovelOK.relatorios _relatorios = null;
public br.com.fenretia.VemovelOK.relcomissao _relcomissao = null;
public br.com.fenretia.VemovelOK.relcortes _relcortes = null;
public br.com.fenretia.VemovelOK.relretorno _relretorno = null;
public br.com.fenretia.VemovelOK.relvendas _relvendas = null;
public br.com.fenretia.VemovelOK.senha _senha = null;
public br.com.fenretia.VemovelOK.servidor _servidor = null;
public br.com.fenretia.VemovelOK.sugestao _sugestao = null;
public br.com.fenretia.VemovelOK.tirafoto _tirafoto = null;
public br.com.fenretia.VemovelOK.httputils2service _httputils2service = null;

/**
 * Delegates to the main module through reflection. Any failure becomes a RuntimeException, so a
 * missing method stops the activity.
 */
public static void initializeProcessGlobals() {
		try {
		    // process globals are initialized by the main module
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Opens vemovel.db in the internal folder for this instance. The handle is closed in onDestroy.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The False argument means the file is not created when it is absent.
if (!mostCurrent._sql1.IsInitialized()) { 
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Nothing happens on pause. Cleanup is done in _imprimepedido and onDestroy.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so each return to this screen repeats the whole flow: list reset,
 * Bluetooth check, copy prompt, device choice.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._lista.Initialize();
_serial1.Initialize("Serial1");
// With Bluetooth off, a message is shown and this screen is replaced by main, and the rest of the
// flow is skipped.
if (_serial1.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ative bluetooth"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 };
// Preset to "1" so that the dialog opens with that value.
mostCurrent._qtdecopiasdigitado = "1";
// 2 = numeric input
mostCurrent._qtdecopias.setInputType(2);
mostCurrent._qtdecopias.setInput(mostCurrent._qtdecopiasdigitado);
mostCurrent._qtdecopias.Show("Qtde de Cópias: ","Quantidade de Cópias","Confirma","Cancela","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject());
// Show blocks until the user answers, so the response can be read right away. Blank input, "0" and
// Cancel all give "1", and any other input is kept trimmed and uppercased. Example: "  3 " gives
// "3".
if (mostCurrent._qtdecopias.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (mostCurrent._qtdecopias.getInput().trim().toUpperCase().equals("") || mostCurrent._qtdecopias.getInput().trim().toUpperCase().equals("0")) { 
mostCurrent._qtdecopiasdigitado = "1";
 }else {
mostCurrent._qtdecopiasdigitado = mostCurrent._qtdecopias.getInput().trim().toUpperCase();
 };
 }else {
mostCurrent._qtdecopiasdigitado = "1";
 };
// Only starts the connection. Printing begins later, in _serial1_connected.
_conectaimpressora();
return "";
}
/**
 * Lists the keys of the paired devices map for the user to pick from, then connects to the value
 * stored under the chosen key. The outcome arrives asynchronously as the Serial1 connected event.
 * If Connect itself throws, a message is shown and the writer and serial link are closed.
 */
public static String  _conectaimpressora() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _index = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _serial1.GetPairedDevices();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step3 = 1;
// With no paired devices the limit is -1, the loop does not run and the list is empty.
final int limit3 = (int) (_m.getSize()-1);
_index = (int) (0) ;
for (;(step3 > 0 && _index <= limit3) || (step3 < 0 && _index >= limit3) ;_index = ((int)(0 + _index + step3))  ) {
_l.Add(_m.GetKeyAt(_index));
 }
};
int _resposta = 0;
// The value returned is the chosen index. -1 as the third argument means no item is preselected.
_resposta = anywheresoftware.b4a.keywords.Common.InputList(_l,BA.ObjectToCharSequence("Escolha dispositivo"),(int) (-1),mostCurrent.activityBA);
// Anything other than the Cancel response is treated as an index into _l.
if (_resposta!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
try { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("conectando "+BA.ObjectToString(_l.Get(_resposta))),anywheresoftware.b4a.keywords.Common.False);
_serial1.Connect(processBA,BA.ObjectToString(_m.Get(_l.Get(_resposta))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nao consegui conectar"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_textwriter1.Close();
_serial1.Disconnect();
 };
 };
return "";
}
/**
 * Rebuilds _lista from the current order's rows in cadipe. The header, client details, payment
 * terms and date come first. Each item then gets a code-and-description line and a
 * quantity-and-price line, with optional tax and observation lines. Totals and a footer come last.
 * When tipoimpressao is 1, company, seller and client details, spacer lines and a signature block
 * are added.
 */
public static String  _gerapedido() throws Exception{
double _totisscomp = 0;
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql1.ExecQuery("SELECT * FROM cadipe WHERE numero="+BA.NumberToString(mostCurrent._cabped._numeroped)));
// An order without items only produces an alert. The list is not rebuilt, and the cursor is
// closed.
if (mostCurrent._cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, este pedido ainda não tem itens gravados!"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
if (true) return "";
 };
mostCurrent._lista.Clear();
if (mostCurrent._cabped._tipoimpressao==1) { 
mostCurrent._lista.Add((Object)(mostCurrent._main._nomeempresa));
mostCurrent._lista.Add((Object)(mostCurrent._main._enderecoempresa));
mostCurrent._lista.Add((Object)(mostCurrent._main._foneempresa));
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)("Vendedor: "+BA.NumberToString(mostCurrent._main._areavendedor)+" - "+mostCurrent._main._nomevendedor));
mostCurrent._lista.Add((Object)("Email/Fone Vendedor:"));
mostCurrent._lista.Add((Object)(mostCurrent._main._emailvendedor));
mostCurrent._lista.Add((Object)(mostCurrent._main._fonevendedor));
 };
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)("Nr.do Pedido: "+mostCurrent._biblio._long2string(mostCurrent.activityBA,mostCurrent._cabped._numeroped)));
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)(mostCurrent._cabped._cabnomecli));
if (mostCurrent._cabped._tipoimpressao==1) { 
mostCurrent._lista.Add((Object)("Fantasia: "+mostCurrent._buscaclientes._nomefantasiaatual));
mostCurrent._lista.Add((Object)("Endereço: "+mostCurrent._buscaclientes._enderecocliatual));
mostCurrent._lista.Add((Object)("Comprador: "+mostCurrent._buscaclientes._compradorcliatual));
mostCurrent._lista.Add((Object)("Email: "+mostCurrent._buscaclientes._emailcliatual));
 };
mostCurrent._lista.Add((Object)("Cond.Pagto..: "+mostCurrent._cabped._cabcondcli));
mostCurrent._lista.Add((Object)("Modo Pagto..: "+mostCurrent._cabped._cabmodocli));
mostCurrent._lista.Add((Object)("Data Pedido.: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,mostCurrent._cabped._cabdataped,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._lista.Add((Object)("==============================="));
{
final int[] group13 = new int[]{(int) (0),(int) (mostCurrent._cursor1.getRowCount()-1)};
final int step13 = 1;
final int limit13 = group13[1];
// One block per row, with rows 0 to count-1.
for (int _row = (int)(group13[0]) ; (step13 > 0 && _row <= limit13) || (step13 < 0 && _row >= limit13); _row = ((int)(0 + _row + step13)) ) {
mostCurrent._cursor1.setPosition(_row);
mostCurrent._lista.Add((Object)(mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo"))+"|"+mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo")).trim()));
// fractional quantities are printed as decimals, whole ones as integers
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursor1.GetInt("qtde")))!=mostCurrent._cursor1.GetDouble("qtde")) { 
// The unit price is rounded and formatted to numerocasasdecimais places. The line total is rounded
// to the same number of places and then formatted with exactly two decimals.
mostCurrent._lista.Add((Object)("Qtde: "+BA.NumberToString(mostCurrent._cursor1.GetDouble("qtde"))+" X R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),(int) (1),mostCurrent._main._numerocasasdecimais,mostCurrent._main._numerocasasdecimais,anywheresoftware.b4a.keywords.Common.False)+" = R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 }else {
mostCurrent._lista.Add((Object)("Qtde: "+BA.NumberToString(mostCurrent._cursor1.GetInt("qtde"))+" X R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),(int) (1),mostCurrent._main._numerocasasdecimais,mostCurrent._main._numerocasasdecimais,anywheresoftware.b4a.keywords.Common.False)+" = R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
// Tax lines and the tax total are produced only in this usage mode.
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar(2)) { 
double _iss = mostCurrent._biblio._buscaimposto(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo"));
// The line total is increased by the item's ISS percentage and rounded to 2 places. Example: qtde
// 2, preco_v 10, iss 5 gives 2*10*1.05 = 21.00.
double _totitemimp = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v")*(_iss/(double)100+1),2);
// The running total is rounded again after each item.
_totisscomp = anywheresoftware.b4a.keywords.Common.Round2(_totisscomp+_totitemimp,2);
mostCurrent._lista.Add((Object)("Imposto: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_iss)+"%    R$ Total c/ Imp."+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_totitemimp)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
// An observation is printed only when it is not blank and _temcadobs is false.
if (mostCurrent._cursor1.GetString("obs").trim().equals("") == false && mostCurrent._main._temcadobs==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lista.Add((Object)("OBS: "+mostCurrent._cursor1.GetString("obs").trim()));
 };
if (mostCurrent._cabped._tipoimpressao==1) { 
mostCurrent._lista.Add((Object)(" "));
 };
 }
};
mostCurrent._cursor1.Close();
// The order total is summed by SQL over all of the order's rows rather than from the rounded line
// totals. The earlier row check guarantees the order has rows.
double _totalpedido = Double.parseDouble(mostCurrent._sql1.ExecQuerySingleResult("Select sum(preco_v * qtde) from cadipe WHERE numero="+BA.NumberToString(mostCurrent._cabped._numeroped)));
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)("******************************"));
mostCurrent._lista.Add((Object)("Total do Pedido: R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_totalpedido)),(int) (2)))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The line with the total including tax appears only when tax was added for at least one item.
if (_totisscomp>0) { 
mostCurrent._lista.Add((Object)("Total com Imposto: R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_totisscomp)),(int) (2)))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
mostCurrent._lista.Add((Object)("******************************"));
if (mostCurrent._cabped._tipoimpressao==1) { 
mostCurrent._lista.Add((Object)(" "));
mostCurrent._lista.Add((Object)("Vencimento(s):"+mostCurrent._biblio._mostravencimentos(mostCurrent.activityBA,mostCurrent._cabped._numeroped)));
mostCurrent._lista.Add((Object)(" "));
mostCurrent._lista.Add((Object)(" "));
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)("ASSINATURA DO CLIENTE "));
mostCurrent._lista.Add((Object)(" "));
 };
mostCurrent._lista.Add((Object)("==============================="));
mostCurrent._lista.Add((Object)("Sistema Desenvolvido por:"));
mostCurrent._lista.Add((Object)("http://www.appmaker.example"));
mostCurrent._lista.Add((Object)("==============================="));
return "";
}
public static String  _globals() throws Exception{
// Fresh objects for each instance. They exist before activity_create opens the database.
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// lines of the printout
mostCurrent._lista = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._qtdecopias = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._qtdecopiasdigitado = "";
return "";
}
/**
 * Does nothing useful unless connected. It builds the lines, writes them to the serial stream in
 * ISO-8859-1 once per copy, and waits for the user to confirm. Then it closes the writer,
 * disconnects and switches to the cabped screen. Without a connection it only closes, disconnects
 * and switches screens.
 */
public static String  _imprimepedido() throws Exception{
int _i = 0;
int _w = 0;
String _res = "";
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
_gerapedido();
_textwriter1.Initialize2(_serial1.getOutputStream(),"ISO-8859-1");
{
final int step4 = 1;
// Copies run from 1 up to this value. Example: "3" writes the list three times, and a value below
// 1 writes nothing.
final int limit4 = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_qtdecopiasdigitado));
_w = (int) (1) ;
for (;(step4 > 0 && _w <= limit4) || (step4 < 0 && _w >= limit4) ;_w = ((int)(0 + _w + step4))  ) {
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._lista.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_res = BA.ObjectToString(mostCurrent._lista.Get(_i));
// Trimming turns the " " spacer entries into empty lines.
_textwriter1.WriteLine(_res.trim());
 }
};
_textwriter1.WriteLine(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"RS");
_textwriter1.WriteLine(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"RS");
// When tipoimpressao is 1, each copy also gets the order's message section and the closing message
// from main.
if (mostCurrent._cabped._tipoimpressao==1) { 
_textwriter1.WriteLine("R E C A D O S:");
_textwriter1.WriteLine("==============");
_textwriter1.WriteLine(_verrecados2());
_textwriter1.WriteLine(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"RS");
_textwriter1.WriteLine("____________________________");
_textwriter1.WriteLine(mostCurrent._main._mensagemfinal);
_textwriter1.WriteLine(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"RS");
_textwriter1.WriteLine(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"RS");
 };
 }
};
_textwriter1.Flush();
// The message box blocks, so the stream stays open until the user confirms that printing finished.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Aguarde a impressão TERMINAR e aperte OK"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_textwriter1.Close();
_serial1.Disconnect();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cabped.getObject()));
 }else {
_textwriter1.Flush();
_textwriter1.Close();
_serial1.Disconnect();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cabped.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the serial object and the connected flag persist across instances of
// this screen.
_serial1 = new anywheresoftware.b4a.objects.Serial();
_textwriter1 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_connected = false;
_theme_value = 0;
return "";
}
/**
 * Raised after _serial1.Connect. On success it sets the flag and prints straight away. On failure
 * it shows the stored exception message and returns to main.
 */
public static String  _serial1_connected(boolean _success) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conectado com sucesso"),anywheresoftware.b4a.keywords.Common.False);
_connected = anywheresoftware.b4a.keywords.Common.True;
_imprimepedido();
 }else {
_connected = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Erro conectando."),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
/**
 * Returns the first cadrec row of the current order as "Data Entrega: <dtentrega>", a newline and
 * the message text, or an empty string when there is none. It is called from _imprimepedido after
 * _gerapedido has already closed _cursor1, so reusing the cursor does not disturb an open query.
 */
public static String  _verrecados2() throws Exception{
String _msg = "";
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql1.ExecQuery("SELECT * FROM cadrec WHERE pedido="+BA.NumberToString(mostCurrent._cabped._numeroped)));
if (mostCurrent._cursor1.getRowCount()==0) { 
_msg = "";
 }else {
mostCurrent._cursor1.setPosition((int) (0));
_msg = "Data Entrega: "+mostCurrent._cursor1.GetString("dtentrega")+"\n"+mostCurrent._cursor1.GetString("recado");
 };
mostCurrent._cursor1.Close();
return _msg;
}

// applies the theme id saved in theme.txt, if any
public void _onCreate() {
// A theme.txt that cannot be read or parsed as an integer becomes a RuntimeException.
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(this.getFilesDir().toString(),"theme.txt")) {
_theme_value = Integer.parseInt(anywheresoftware.b4a.keywords.Common.File.ReadString(this.getFilesDir().toString(),"theme.txt"));
};
} 
       catch (Exception e) {
			throw new RuntimeException(e);
		};
if (_theme_value != 0)
 this.setTheme(_theme_value);
}
/**
 * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout params to the
 * measured size, sets the flag and calls afterFirstLayout on the current instance. It stops if the
 * flag is already set or there is no current instance.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
	    
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * One listener per menu entry. It raises the stored event name plus _click with the item title as
 * sender, and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
    public boolean onMenuItemClick(android.view.MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
        
    }
}

}
