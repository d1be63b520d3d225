/*
 * Shows a per-client sales ranking for a date range, ordered by total. Lifecycle steps are passed
 * to processBA under event names such as activity_create and activity_resume, and the
 * underscore-prefixed static methods below handle them, reaching the views through mostCurrent.
 * onCreate builds the layout and polls with WaitForLayout until it has a size; afterFirstLayout
 * then creates the views via _globals and raises create and resume. _activity_resume reads the
 * range bounds from main's _datainicial and _datafinal, defaulting a zero bound to the current
 * week. It queries the static SQLite connection _sql1 for order totals grouped by client, fills
 * the list and totals labels, and copies the top five into relatorios. The date buttons store a
 * new bound in main and rerun _activity_resume, or start kalenderactivity instead.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * onCreate finishes the instance saved in previousOne, and every static handler reaches the views
 * through mostCurrent, so handlers act on whichever instance last ran onCreate or onResume.
 */
public class relabcclientes extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and the static handlers all read it, and a null value makes the first two
	 * return without acting.
	 */
	public static relabcclientes mostCurrent;
	/**
	 * Static so the posted WaitForLayout can read it; reset to false in each onCreate and set once
	 * the layout has a nonzero width, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to
	 * activity_create as its first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Saved in onPause when the activity is not finishing; the next onCreate finishes that
     * instance if it is still alive and is not the new one, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup runs only on the first
     * key press; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built only once per process; later creations go to the
		// branch that finishes the previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relabcclientes");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relabcclientes).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or ResumeMessage raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant true, so the no-title request is skipped; fullScreen is a
		// constant true, so the window always gets the fullscreen flag.
		if (!includeTitle) {
        	this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        // Clears the old activity reference so nothing uses the previous instance's activityBA
        // before afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then runs afterFirstLayout once; it
	 * stops early if layout already finished or no instance is current.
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
			// Stores the measured size as fixed layout params before any views are created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level context and view wrapper, then raises events in a fixed order:
	 * globals, activity_create, then activity_resume. An instance that is no longer mostCurrent
	 * stops before creating or before resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relabcclientes");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relabcclientes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before this activity's globals, and both run before activity_create,
        // so the view wrappers made by _globals exist when _activity_create loads the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relabcclientes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relabcclientes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on SDK 11 or later; a failure
        // is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items collect in insertion order and become menu entries only when onCreateOptionsMenu runs;
	 * the list is created on first use.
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
            // Enables the action bar home button by reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation; with no hook and no items, false is
        // returned and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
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
			// Each entry's click raises the item's lowercased event name plus _click, with the
			// item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item id equal to 16908332 raises activity_actionbarhomeclick, which here finishes and
    // starts main; every other id goes to the default handling.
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
    // The menu is always reported as shown, whatever the hook returns.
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
 public static Class<?> getObject() {
		return relabcclientes.class;
	}
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Hooks see the key first; the activity_keypress handler is consulted only if no hook consumed
	// it.
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// On SDK 18 or later the Back key is handled on a posted runnable and reported as consumed
		// at once, so the handler's own result never reaches the system for that key.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			BA.handler.post(hk);
			return true;
		}
		else {
			// Other keys, and Back on older SDKs, are handled inline; a false result falls through
			// to the default key handling.
			boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			if (res)
				return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
			int kc;
			public void run() {
				runDirectly(kc);
			}
			/**
			 * A null or true result from activity_keypress consumes the key; false on Back
			 * finishes this activity, and false on any other key lets it pass. Because
			 * _activity_keypress here always returns false, Back ends in finish() after the
			 * handler has already finished and started main.
			 */
			public boolean runDirectly(int keyCode) {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
		
	}
@Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Mirrors onKeyDown without the Back special case: a null or true result from activity_keyup
    // consumes the key, and the sub lookup is cached in onKeyUpSubExist.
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
	// Replacing the stored intent lets later getIntent calls see the newest intent.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 @Override 
 public void onPause() {
		super.onPause();
        // There is nothing to pause if creation has not reached afterFirstLayout, or if a newer
        // instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relabcclientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relabcclientes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes a pending ResumeMessage or WaitForLayout return without
        // acting.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but not finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override 
 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after this onResume returns;
        	// the runnable holds the activity weakly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the activity it was built for is still mostCurrent when it
     * runs, so a pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relabcclientes) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first; hooks then get the request and result codes without the
		// intent data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission with its name and a flag; a grant result of
 * 0 maps to true and any other value to false. The arrays are read in parallel, so grantResults
 * must be at least as long as permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == 0)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			
    }
    
}
/**
 * Calls initializeProcessGlobals on the main class of this package by reflection; any failure,
 * including a missing class or method, is rethrown unchecked and aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so one database connection is shared across instances; _activity_create opens it on
 * internal storage only if it is not already initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Static cursor reused by each _activity_resume run; it is closed at the end of the run or when
 * the query returns no rows.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdtfinal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdtinicial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalcli = null;
/**
 * Theme resource id read from theme.txt by _onCreate; 0 means no theme is applied.
 */
public static int _theme_value = 0;
/**
 * Of these module references, this file reads only _main, _produtos, _biblio, _relatorios,
 * _kalenderactivity and _graficos; _main holds the shared range bounds, filters and display
 * settings.
 */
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
public br.com.fenretia.VemovelOK.imprimir2 _imprimir2 = null;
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
 * Finishes this activity and starts main, the same action the Back and home keys take in
 * _activity_keypress.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Re-initializes the item list held by the produtos module each time this activity is created.
mostCurrent._produtos._listaitens.Initialize();
if (Common.Not(_sql1.IsInitialized())) { 
// Because _sql1 is static, a later creation in the same process reuses the open connection.
_sql1.Initialize(File.getDirInternal(),"vemovel.db",Common.False);};
// Clearing the views first means a re-created activity loads the layout into an empty activity.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("RelabcClientes",mostCurrent.activityBA);
// On wide screens, center the panel
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
// Example: 800 px of usable width and a 600 px panel give a left of (800 - 600) / 2 = 100; the top
// is computed the same way from the height.
mostCurrent._panel1.setLeft((int) (((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth()))/(double)2));
mostCurrent._panel1.setTop((int) (((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight()))/(double)2));
 };
return "";
}
/**
 * Home and Back both finish this activity and start main. Returning false lets HandleKeyDelayed
 * call finish again on Back, and lets other keys go to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if(_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reruns on each resume and after a date button sets a bound, rebuilding the list from scratch
 * each time.
 */
public static String  _activity_resume() throws Exception{
String _query = "";
double _total = 0;
// Button text uses day/month/year; DateParse of that text relies on this format, and the format is
// switched to year-month-day later for the SQL.
DateTime.setDateFormat("dd/MM/yyyy");
// Default range: Monday to Saturday of the current week (of the previous week on Sundays)
if (mostCurrent._main._datainicial ==0) { 
// GetDayOfWeek counts Sunday as 1 through Saturday as 7. Example: on a Wednesday (4) the start is
// today minus 2, the Monday; on a Sunday (1) it is today minus 6, the previous Monday.
if (DateTime.GetDayOfWeek(DateTime.getNow())==1) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-6)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==2) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==3) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==4) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-2)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==5) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-3)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==6) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-4)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==7) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-5)))));
 };
// The default is written as text first and parsed back, so the stored ticks are the start of that
// day.
mostCurrent._main._datainicial = DateTime.DateParse(mostCurrent._btdtinicial.getText());
 };
if (mostCurrent._main._datafinal ==0) { 
// Example: Wednesday (4) adds 3 days to reach Saturday; Sunday (1) subtracts 1 for the previous
// Saturday; Saturday (7) keeps today.
if (DateTime.GetDayOfWeek(DateTime.getNow())==1) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==2) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (5)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==3) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (4)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==4) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (3)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==5) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (2)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==6) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==7) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 };
mostCurrent._main._datafinal = DateTime.DateParse(mostCurrent._btdtfinal.getText());
 };
// Rewrites the button text from the stored ticks, so bounds stored in main by other code also
// appear on the buttons.
if (mostCurrent._main._datainicial >0) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(mostCurrent._main._datainicial)));};
if (mostCurrent._main._datafinal >0) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(mostCurrent._main._datafinal)));};
mostCurrent._lista.Clear();
// SQLite date format for the queries below
DateTime.setDateFormat("yyyy-MM-dd");
// Chooses the query: both bounds zero sums every order; only one bound set warns and stops; both
// bounds set filter cadped.[data] between them. When _enviaorcamento is 'S' all orders count;
// otherwise rows whose trimmed, uppercased condicao is ORCAMENTO, or whose modopagto is 99, are
// left out.
if (mostCurrent._main._datainicial ==0 && mostCurrent._main._datafinal ==0) { 
if (mostCurrent._main._enviaorcamento ==BA.ObjectToChar("S")) { 
_total = Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadped.[valor]) from cadped"));
// Joins each order to its client on the trimmed client code, sums per client and sorts the largest
// total first, which gives the ranking order.
_query = "select cadped.[cliente], cadped.[tipo], cadped.[data], sum(cadped.[valor]) as"+" total, cadcli.[codigo], cadcli.[nome], cadcli.[cidade] from cadped,cadcli where t"+"rim(cadped.[cliente])=cadcli.[codigo] group by cadped.[cliente] order by to"+"tal desc";
 }else {
_total = Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadped.[valor]) from cadped where upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 "));
_query = "select cadped.[cliente], cadped.[tipo], cadped.[data], sum(cadped.[valor]) as"+" total, cadcli.[codigo], cadcli.[nome], cadcli.[cidade] from cadped,cadcli where t"+"rim(cadped.[cliente])=cadcli.[codigo] and upper(trim(cadped.[condicao]))<>'ORCA"+"MENTO' and cadped.[modopagto]<>99  group by cadped.[cliente] order by total d"+"esc";
 };
 }else if(mostCurrent._main._datainicial >0 && mostCurrent._main._datafinal ==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Preencha data final"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalcli.setText(BA.ObjectToCharSequence("Clientes Atendidos: 0"));
// Labels are reset to empty totals before returning, so figures from an earlier range are not left
// on screen.
if (true) return "";
 }else if(mostCurrent._main._datainicial ==0 && mostCurrent._main._datafinal >0) { 
Common.Msgbox(BA.ObjectToCharSequence("Preencha data inicial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalcli.setText(BA.ObjectToCharSequence("Clientes Atendidos: 0"));
if (true) return "";
 }else {
if (mostCurrent._main._enviaorcamento ==BA.ObjectToChar("S")) { 
// Bounds are inserted as yyyy-MM-dd text inside date(), and BETWEEN makes both ends inclusive.
_query = "select cadped.[cliente], cadped.[tipo], cadped.[data], sum(cadped.[valor]) as"+" total, cadcli.[codigo], cadcli.[nome], cadcli.[cidade] from cadped,cadcli where t"+"rim(cadped.[cliente])=cadcli.[codigo] and cadped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') group by cadped.[cliente] order by total desc";
 }else {
_query = "select cadped.[cliente], cadped.[tipo], cadped.[data], sum(cadped.[valor]) as"+" total, cadcli.[codigo], cadcli.[nome], cadcli.[cidade] from cadped,cadcli where t"+"rim(cadped.[cliente])=cadcli.[codigo] and cadped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  group by cadped.[cliente] order by total desc";
 };
// The range total is computed separately from the grouped query; if it cannot be parsed as a
// number, both labels fall back to their empty text, but the grouped query still runs.
_total = 0;
try { 
if (mostCurrent._main._enviaorcamento ==BA.ObjectToChar("S")) { 
_total = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadped.[valor]) from cadped where cadped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"')")));
 }else {
_total = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadped.[valor]) from cadped where cadped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
// Example: a sum of 1234.567 is rounded to 1234.57 before _double2string formats it.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_total,(int) (2)))));
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalcli.setText(BA.ObjectToCharSequence("Clientes Atendidos: 0"));
 }
;
 };
try { 
// If the query throws, the user is told to check the date range.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_query)));
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
// With no rows the list stays empty from the earlier Clear, and the cursor is closed before
// returning.
if (_cursor1.getRowCount()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Nenhuma venda no banco de dados!"),BA.ObjectToCharSequence("ABC Clientes"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return "";
 };
// The client count is the row count, since the query returns one row per client; it is converted
// to a double only so _double2string can format it.
mostCurrent._lbltotalcli.setText(BA.ObjectToCharSequence("Clientes Atendidos: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2((double)(Double.parseDouble(BA.NumberToString(_cursor1.getRowCount()))),(int) (2)))));
mostCurrent._lista.Clear();
{
final int step55 = 1;
final int limit55 = (int) (_cursor1.getRowCount()-1);
// Walks rows 0 to rowCount - 1; with 3 rows the limit is 2, and a zero row count never gets here.
for (int _i = (int) (0) ; (step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55); _i = ((int)(0 + _i + step55)) ) {
_cursor1.setPosition(_i);
// The first line is code|name; the second shows the rounded total, the city and the 1-based rank,
// so row index 2 shows rank 3.
mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence(_cursor1.GetString("codigo")+"|"+_cursor1.GetString("nome")),BA.ObjectToCharSequence("R$: "+BA.NumberToString(Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)))+"\t\t"+_cursor1.GetString("cidade")+"\t\t("+mostCurrent._biblio._number2string(mostCurrent.activityBA,_i+1)+"º)"));
// The first five clients feed the chart
if (_i==0) { 
// Positions 0 to 4 fill the five chart slots in relatorios; with fewer rows the higher slots are
// not written here. _maiorvalor takes the overall range total, not the top client's total.
mostCurrent._relatorios._descricaografico1 = _cursor1.GetString("nome");
mostCurrent._relatorios._valorgrafico1 = (float) (Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)));
mostCurrent._relatorios._maiorvalor = (float) (Common.Round2(_total,(int) (2)));
 }else if(_i==1) { 
mostCurrent._relatorios._descricaografico2 = _cursor1.GetString("nome");
mostCurrent._relatorios._valorgrafico2 = (float) (Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)));
 }else if(_i==2) { 
mostCurrent._relatorios._descricaografico3 = _cursor1.GetString("nome");
mostCurrent._relatorios._valorgrafico3 = (float) (Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)));
 }else if(_i==3) { 
mostCurrent._relatorios._descricaografico4 = _cursor1.GetString("nome");
mostCurrent._relatorios._valorgrafico4 = (float) (Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)));
 }else if(_i==4) { 
mostCurrent._relatorios._descricaografico5 = _cursor1.GetString("nome");
mostCurrent._relatorios._valorgrafico5 = (float) (Common.Round2(_cursor1.GetDouble("total").doubleValue(),(int) (2)));
 };
 }
};
// List colors follow the part of main's _esquemacores returned by _antestraco. A value of 8 gets
// its own scheme; 1, 4 and 7 share the cyan and white scheme in the last branch; every other value
// gets the blue scheme, with a fixed ARGB background on single-line labels.
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.Yellow);
 }else if(!mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") && !(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7"))) { 
mostCurrent._lista.getSingleLineLayout().Label.setColor(Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.DarkGray);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.DarkGray);
 }else {
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.White);
 };
// Both lines of two-line items use main's _tamanhofonte as their text size.
mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Sizes up to 16 get 90 dip items with labels of 50 and 40 dip; larger sizes get 130 dip items
// with labels of 72 and 50 dip. In each case the second label's top equals the first label's
// height.
if (mostCurrent._main._tamanhofonte <=16) { 
mostCurrent._lista.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (90)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (40)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._lista.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (130)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (72)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (72)));
 };
if (mostCurrent._main._tamanhofonte <=16) { 
mostCurrent._lista.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (90)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(Common.DipToCurrent((int) (90)));
 }else {
mostCurrent._lista.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (130)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(Common.DipToCurrent((int) (130)));
 };
// Draws a 2 dip gray divider between items through the biblio helper.
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,Colors.Gray,Common.DipToCurrent((int) (2)));
// Closing the cursor here is the normal end of each run; only the no-rows path closes it earlier.
_cursor1.Close();
return "";
}
/**
 * With _usakalender false, a date dialog starting at today picks the end bound, and cancel leaves
 * everything unchanged. Otherwise _databusca is set to '2' and kalenderactivity is started, and no
 * bound is written here.
 */
public static String  _btdtfinal_click() throws Exception{
InputDialog.DateDialog _dt2 = null;
if (mostCurrent._main._usakalender ==Common.False) { 
_dt2 = new InputDialog.DateDialog();
_dt2.SetDate(DateTime.GetDayOfMonth(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetYear(DateTime.getNow()));
if (_dt2.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject()) != DialogResponse.POSITIVE) return "";
// If _stringtodate fails on the picked date, the button shows today instead, but _datafinal still
// takes the picked ticks.
try { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(_dt2.getDateTicks()),Common.True)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),Common.True)));
 }
;
mostCurrent._main._databusca = BA.ObjectToChar("2");
mostCurrent._main._datafinal = _dt2.getDateTicks();
// Rerunning _activity_resume rebuilds the ranking with the new end bound at once.
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("2");
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Same flow as _btdtfinal_click for the start bound, setting _databusca to '1' and writing
 * _datainicial.
 */
public static String  _btdtinicial_click() throws Exception{
InputDialog.DateDialog _dt1 = null;
if (mostCurrent._main._usakalender ==Common.False) { 
_dt1 = new InputDialog.DateDialog();
_dt1.SetDate(DateTime.GetDayOfMonth(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetYear(DateTime.getNow()));
if (_dt1.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject()) != DialogResponse.POSITIVE) return "";
try { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(_dt1.getDateTicks()),Common.True)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),Common.True)));
 }
;
mostCurrent._main._databusca = BA.ObjectToChar("1");
mostCurrent._main._datainicial = _dt1.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("1");
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
public static String  _btgrafico_click() throws Exception{
// Starts the graficos activity; no intent extras are passed.
Common.StartActivity(processBA,(Object)(mostCurrent._graficos.getObject()));
return "";
}
/**
 * Runs before each activity_create, giving each new instance fresh view wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._btdtfinal = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btdtinicial = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltotalcli = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Item clicks are received but do nothing.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Replaces the shared connection and cursor objects and resets the theme value to 0.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_theme_value =(int) (0);
return "";
}

/**
 * Reads the theme id from theme.txt in the app's files directory and applies it when nonzero; a
 * file that does not hold an integer throws an unchecked exception.
 */
public void _onCreate()		{
        try {
                if (File.Exists(getFilesDir().toString(), "theme.txt")) {
                        _theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
                }
        } catch (Exception e) {
                throw new RuntimeException(e);
        }
        if (_theme_value != 0) {    setTheme(_theme_value);
        }
    }

/**
 * One listener per menu item, holding the lowercased event name fixed when the menu was created;
 * clicks are always reported as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
}
