/*
 * Builds a per-supplier sales ranking from the local SQLite database vemovel.db: for a date range
 * and an optional supplier it lists one row per cadpro.abreviado with summed value, quantity,
 * weight and share of the grand total. onCreate creates the process dispatcher, waits for the
 * first layout pass, then afterFirstLayout raises _globals, _activity_create and _activity_resume
 * in that order. _activity_create opens the database and fills the supplier box, and
 * _activity_resume runs the queries and draws the list. The date buttons and the supplier box
 * change main's date ticks or _codfornecedor, then call _activity_resume again to rebuild
 * everything. State shared between these steps sits in static fields (_sql1, _cursor1,
 * _codfornecedor) and in fields of main and relatorios.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity for the report; the lifecycle overrides pass each event to processBA, which
 * raises the lower-case static subs further down (activity_create, activity_resume, the click and
 * key handlers).
 */
public class relabcfornecedores extends Activity implements B4AActivity{
	/**
	 * The instance now on screen: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and checked by the posted runnables so that an instance that is no longer
	 * current does nothing.
	 */
	public static relabcfornecedores mostCurrent;
	/**
	 * Becomes true once the layout has been measured with a nonzero width; WaitForLayout stops
	 * polling when it is set, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firstTime argument and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and kept for later instances;
	 * every event in this class passes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout, which is
     * how onResume tells a first create apart from a return to the screen.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; it stays null when no item is added, and onCreateOptionsMenu
     * then shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Supplier filter for the report: "0000" (the first entry of the supplier list) means all
     * suppliers, and any other value is bound to cadpro.codfor=? in the queries.
     */
    public static String _codfornecedor = "";
    /**
     * Cursor shared by _activity_create (supplier list) and _activity_resume (report rows); each
     * user replaces it with a new query result.
     */
    public static SQL.CursorWrapper _cursor1;
    /**
     * Database handle kept for the whole process; _activity_create opens it on vemovel.db in the
     * internal folder only while it is not yet initialized.
     */
    public static SQL _sql1;
    /**
     * Theme resource id read from theme.txt by _onCreate; 0 means no theme is applied.
     */
    public static int _theme_value;
    /**
     * View wrappers are filled when _activity_create loads the RelabcFornec layout; _globals gives
     * each one a fresh empty wrapper just before that.
     */
    public LabelWrapper _lbltotal = null;
    public ListViewWrapper _lista = null;
    public PanelWrapper _panel1 = null;
    public ButtonWrapper _btdtfinal = null;
    public ButtonWrapper _btdtinicial = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public ImageViewWrapper _btordem = null;
    public LabelWrapper _lbltotalitens = null;
    public AutoCompleteEditTextWrapper _cmbfornec = null;
    /**
     * Other modules this screen reaches: main holds the shared date ticks and display settings,
     * relatorios receives the chart values, biblio's routines format numbers and dates, and
     * buscaclientes, kalenderactivity and graficos are started from here.
     */
    public main _main = null;
    public itemped _itemped = null;
    public transmissao _transmissao = null;
    public atualiza _atualiza = null;
    public duplicatas _duplicatas = null;
    public tirafoto2 _tirafoto2 = null;
    public backup _backup = null;
    public biblio _biblio = null;
    public clientes _clientes = null;
    public imprimir _imprimir = null;
    public starter _starter = null;
    public novidades _novidades = null;
    public assinatura _assinatura = null;
    public buscaclientes _buscaclientes = null;
    public cabped _cabped = null;
    public cadpro _cadpro = null;
    public catalogo2 _catalogo2 = null;
    public charts _charts = null;
    public codes _codes = null;
    public dbutils _dbutils = null;
    public dicas _dicas = null;
    public email _email = null;
    public fornecedores _fornecedores = null;
    public gemini _gemini = null;
    public gpt _gpt = null;
    public graficos _graficos = null;
    public historico _historico = null;
    public imprimedup _imprimedup = null;
    public imprimir2 _imprimir2 = null;
    public kalenderactivity _kalenderactivity = null;
    public mapa _mapa = null;
    public menuconfig _menuconfig = null;
    public menunumeracoes _menunumeracoes = null;
    public menupedido _menupedido = null;
    public menuusabilidade _menuusabilidade = null;
    public motivo _motivo = null;
    public multipartpost _multipartpost = null;
    public obsitemped _obsitemped = null;
    public pedidosecommerce _pedidosecommerce = null;
    public produtos _produtos = null;
    public realnovidades _realnovidades = null;
    public recados _recados = null;
    public relabcclientes _relabcclientes = null;
    public relabcprodutos _relabcprodutos = null;
    public relatorios _relatorios = null;
    public relcomissao _relcomissao = null;
    public relcortes _relcortes = null;
    public relretorno _relretorno = null;
    public relvendas _relvendas = null;
    public senha _senha = null;
    public servidor _servidor = null;
    public sugestao _sugestao = null;
    public tirafoto _tirafoto = null;
    public httputils2service _httputils2service = null;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relabcfornecedores");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relabcfornecedores).");
				p.finish();
			}
		}
        // The process starts out marked paused; only afterFirstLayout or a ResumeMessage clears
        // that mark.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the old activity dispatcher so nothing targets the previous layout until
        // afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper; when that call returns true, the runnable is also
        // posted to start polling after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the layout params to the measured
	 * size and continues with afterFirstLayout. It returns at once if the flag is already set or
	 * no instance is current.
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
	 * Builds the per-instance dispatcher and activity wrapper, then raises globals,
	 * activity_create and activity_resume. The order matters: the wrappers from _globals must
	 * exist before LoadLayout fills them, and the report needs the loaded views.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relabcfornecedores");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views of this new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relabcfornecedores", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main by reflection; any failure there is
        // rethrown as RuntimeException and stops the create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relabcfornecedores) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this instance or start another screen; in that case this
		// instance is no longer current and the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relabcfornecedores) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu again through reflection on API 11 and later, so that items
        // added during create reach onCreateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items in order; they become real menu entries only when onCreateOptionsMenu
	 * runs.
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
            // Enables the action bar home button only when the module defines
            // activity_actionbarhomeclick; reflection keeps the call away from API levels without
            // an ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    /**
     * activity_windowfocuschanged is raised only when the module defines it, with the new focus
     * state as its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener that forwards a menu click as an event named after the item, with the item
	 * title as sender.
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
    public static Class<?> getObject() {
		return relabcfornecedores.class;
	}
    /**
     * Cached subExists results, looked up once per instance on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * Runs activity_keypress either later (run, for Back) or inline (runDirectly), with the same
	 * rules for the result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true counts as consumed. False with Back finishes the activity, and
			// false with any other key returns false. For example, _activity_keypress returns
			// false for Home, so onKeyDown passes Home on to super.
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
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the activity leaves the screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relabcfornecedores) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relabcfornecedores) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish keeps this instance in previousOne, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne on destroy stops a later onCreate from finishing an activity that
		// is already gone.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// During the first create activityBA is still null, and afterFirstLayout raises the resume
		// event itself; on a return to the screen, the resume is posted as a ResumeMessage.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * mostCurrent, both before and after the paused mark is cleared.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			relabcfornecedores current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relabcfornecedores) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which gives each view field a new wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission; a grant result of 0 is sent as true and any
 * other value as false. For example, results {0, -1} for two permissions give (first, true) and
 * then (second, false).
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
 * Looks up main's initializeProcessGlobals by class name through reflection; any lookup or call
 * failure becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Opens the database if needed, loads the layout, centers the panel on wide screens and fills the
 * supplier box with every cadfor row whose name is not empty, sorted by name.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
// Not(True) is False, so the database is opened only while the handle is not initialized; later
// creates in the same process reuse the open handle.
if (mostCurrent._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
// All views are removed first, so a repeated create loads the layout into an empty activity.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("RelabcFornec",mostCurrent.activityBA);
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Centers the panel on larger screens
if (_lv.Width>=480) { 
// Centers the panel on screens at least 480 wide. For example, a 1080-pixel-wide screen with a
// 900-pixel panel gives a left of (1080-900)/2 = 90; the top is computed the same way from the
// height.
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
// Overrides the empty value set by _globals, which runs just before, so every create starts with
// all suppliers selected.
_codfornecedor = "0000";
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
// Entries have the form nome|codigo; the fixed first entry carries code 0000, so picking it
// selects all suppliers.
_mylist.Add((Object)("TODOS OS FORNECEDORES|0000"));
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("Select * from cadfor where nome<>'' order by nome"));
if (_cursor1.getRowCount()>0) { 
{
final int step6 = 1;
// Walks rows 0 to rowCount-1 with step 1; for example, 3 suppliers give positions 0, 1 and 2, and
// no rows skip the loop.
final int limit6 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
_cursor1.setPosition(_i);
_mylist.Add((Object)(_cursor1.GetString("nome")+"|"+_cursor1.GetString("codigo")));
 }
};
 };
// The cursor is closed once the list is built; _activity_resume replaces it with its own query.
_cursor1.Close();
mostCurrent._cmbfornec.SetItems(processBA,_mylist);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the report from scratch on every call: it sets default dates, checks the range, picks
 * one of four row queries, computes the grand total, lists one two-line row per abreviado and
 * styles the list. It is raised on each resume and called directly by the date and supplier
 * handlers.
 */
public static String  _activity_resume() throws Exception{
String _sqlm = "";
String[] _sqlargs = new String[0];
String _datainicial2 = "";
String _datafinal2 = "";
double _totalgeral = 0;
int _i = 0;
double _percent = 0;
double _tpeso = 0;
double _somapeso = 0;
// The buttons show and parse dates as dd/MM/yyyy. Further down, the format is switched to
// yyyy-MM-dd for SQL and left that way, so it must be set again at the start of each call.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Default period: Monday to Saturday of the current week
if (mostCurrent._main._datainicial==0) { 
// GetDayOfWeek counts Sunday as 1 through Saturday as 7, and each branch steps back to Monday. For
// example, Thursday (5) goes back 3 days, Monday (2) keeps today, and Sunday (1) goes back 6 days
// to the previous Monday.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-6)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-2)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-3)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-4)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-5)))));
 };
// Parsing the button text back gives the day's ticks and stores them in main, so later calls skip
// this defaulting while main keeps the value.
mostCurrent._main._datainicial = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._btdtinicial.getText());
 };
if (mostCurrent._main._datafinal==0) { 
// The end date runs forward to Saturday. Monday (2) adds 5, Friday (6) adds 1 and Saturday (7)
// keeps today, while Sunday (1) takes yesterday, closing the week that began six days earlier.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (5)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (4)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (3)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (2)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1)))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 };
mostCurrent._main._datafinal = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._btdtfinal.getText());
 };
if (mostCurrent._main._datainicial>0) { 
// Runs whenever ticks are stored, so the buttons always show main's dates; this also replaces any
// text the date handlers wrote.
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datainicial)));
 };
if (mostCurrent._main._datafinal>0) { 
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datafinal)));
 };
mostCurrent._lista.Clear();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// These yyyy-MM-dd strings are passed into SQLite's date() for the between test on cadped.data.
_datainicial2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datainicial);
_datafinal2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datafinal);
// A range with only one end set shows a warning, resets both labels and returns before any query
// runs.
if (mostCurrent._main._datainicial>0 && mostCurrent._main._datafinal==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Preencha data final"),anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalitens.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total de Itens: 0"));
if (true) return "";
 };
if (mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Preencha data inicial"),anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalitens.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total de Itens: 0"));
if (true) return "";
 };
// When enviaorcamento is 'S', every order counts. Otherwise orders whose trimmed, upper-cased
// condicao is ORCAMENTO, or whose modopagto is 99, are left out.
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
// Code 0000 drops the supplier filter and leaves _sqlargs empty; any other code is bound to
// cadpro.codfor=?. Rows join cadped, cadipe and cadpro and are grouped by cadpro.abreviado, with
// summed qtde and preco_v*qtde.
if ((_codfornecedor).equals("0000")) { 
_sqlm = "select cadpro.[codigo], cadpro.[descricao], cadpro.[codfor], cadpro.[abreviado],cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"') group by cadpro.[abreviado] order by cadpro.[abreviado]";
 }else {
_sqlm = "select cadpro.[codigo], cadpro.[descricao], cadpro.[codfor], cadpro.[abreviado],cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"') and cadpro.[codfor]=? group by cadpro.[abreviado] order by cadpro.[abreviado]";
_sqlargs = new String[] {_codfornecedor};
 };
 }else {
if ((_codfornecedor).equals("0000")) { 
_sqlm = "select cadpro.[codigo], cadpro.[descricao], cadpro.[codfor], cadpro.[abreviado],cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"') group by cadpro.[abreviado] order by cadpro.[abreviado]";
 }else {
_sqlm = "select cadpro.[codigo], cadpro.[descricao], cadpro.[codfor], cadpro.[abreviado],cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"') and cadpro.[codfor]=? group by cadpro.[abreviado] order by cadpro.[abreviado]";
_sqlargs = new String[] {_codfornecedor};
 };
 };
// The grand total uses the same order and supplier filters as the row query, so each row's
// percentage is measured against it. If the query or the parse throws, both labels are reset and
// the total becomes 0.
try { if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
if ((_codfornecedor).equals("0000")) { 
_totalgeral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped where cadipe.[numero]=cadped.[numero] and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"')")));
 }else {
_totalgeral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped, cadpro where cadipe.[numero]=cadped.[numero] and cadipe.[codigo]=cadpro.[codigo] and cadpro.[codfor]=? and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"')",new String[] {_codfornecedor})));
 };
 }else {
if ((_codfornecedor).equals("0000")) { 
_totalgeral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped where cadipe.[numero]=cadped.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"')")));
 }else {
_totalgeral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped, cadpro where cadipe.[numero]=cadped.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadipe.[codigo]=cadpro.[codigo] and cadpro.[codfor]=? and cadped.[data] between date('"+_datainicial2+"') and date('"+_datafinal2+"')",new String[] {_codfornecedor})));
 };
 };
// Round2 keeps two decimals before biblio formats the value; for example, 1234.567 is shown from
// 1234.57.
mostCurrent._lbltotal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_totalgeral,(int) (2)))));
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
mostCurrent._lbltotal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalitens.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Total de Itens: 0"));
_totalgeral = 0;
 };
// A failing row query is reported with a message box asking the user to check the date range.
try { _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2(_sqlm,_sqlargs));
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
// When no row matches, a message is shown and the method returns, leaving the list empty.
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Nenhuma venda no banco de dados!"),anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("ABC Fornecedores"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return "";
 };
// The item count is the number of grouped rows; for example, 12 rows give Itens followed by 12 as
// formatted by biblio. The weight sum is appended to this text after the loop.
mostCurrent._lbltotalitens.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("Itens: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_cursor1.getRowCount(),(int) (2)))));
mostCurrent._lista.Clear();
{
final int step82 = 1;
final int limit82 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82); _i = ((int)(0 + _i + step82))  ) {
_cursor1.setPosition((int) (_i));
// Each row's share of the grand total, rounded to two decimals; for example, a totvalor of 250
// against a total of 1000 gives 25.0.
_percent = (double)((_cursor1.GetDouble("totvalor")*100)/(double)_totalgeral);
_percent = anywheresoftware.b4a.keywords.Common.Round2(_percent,(int) (2));
// biblio._totalizapeso receives the row's product code and summed quantity. A result above 0 adds
// a Peso part to the row text, and every result is added to _somapeso.
_tpeso = mostCurrent._biblio._totalizapeso(mostCurrent.activityBA,_cursor1.GetString("codigo"),_cursor1.GetDouble("totqtde"));
// First line: abreviado with the trimmed supplier code in brackets. Second line: rounded value,
// total quantity, optional weight and percentage.
mostCurrent._lista.AddTwoLines(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(_cursor1.GetString("abreviado")+" ("+_cursor1.GetString("codfor").trim()+")"),anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence("R$ Total: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)))+"\t\tQtde Total: "+BA.NumberToString(_cursor1.GetDouble("totqtde"))+(_tpeso>0 ? " Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_tpeso) : "")+" ("+mostCurrent._biblio._double2string(mostCurrent.activityBA,_percent)+"%)"));
_somapeso = _somapeso + _tpeso;
// The first five rows feed the chart screen
if (_i==0) { 
// The first row also sets maiorvalor. Rows come ordered by abreviado, so the five chart slots
// receive the first five names in that order; with fewer than five rows, the remaining slots keep
// what they held before.
mostCurrent._relatorios._descricaografico1 = _cursor1.GetString("abreviado");
mostCurrent._relatorios._valorgrafico1 = (float) (anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)));
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico1;
 }else if(_i==1) { 
mostCurrent._relatorios._descricaografico2 = _cursor1.GetString("abreviado");
mostCurrent._relatorios._valorgrafico2 = (float) (anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)));
 }else if(_i==2) { 
mostCurrent._relatorios._descricaografico3 = _cursor1.GetString("abreviado");
mostCurrent._relatorios._valorgrafico3 = (float) (anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)));
 }else if(_i==3) { 
mostCurrent._relatorios._descricaografico4 = _cursor1.GetString("abreviado");
mostCurrent._relatorios._valorgrafico4 = (float) (anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)));
 }else if(_i==4) { 
mostCurrent._relatorios._descricaografico5 = _cursor1.GetString("abreviado");
mostCurrent._relatorios._valorgrafico5 = (float) (anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("totvalor"),(int) (2)));
 };
 }
};
// Appends the summed weight, rounded to two decimals, to the item count text set before the loop.
mostCurrent._lbltotalitens.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(mostCurrent._lbltotalitens.getText()+" (Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_somapeso,(int) (2)))+")"));
// The colour scheme comes from biblio._antestraco applied to main._esquemacores. The result 8
// gives yellow and black text, any result other than 1, 4 or 7 gives blue on sky blue, and those
// three give cyan and white.
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else if(anywheresoftware.b4a.keywords.Common.Not((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4")) && anywheresoftware.b4a.keywords.Common.Not((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7"))) { 
mostCurrent._lista.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }else {
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Both lines of a two-line row use main's font size; the row heights below depend on it.
mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// A font size of 16 or less gives 90 dip rows with the second line starting 50 dip down. For
// example, size 18 gives 130 dip rows with the second line starting at 72 dip.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
 };
// Single-line rows use the same 16 threshold, with the label filling the whole row height.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
 }else {
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
 };
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// These settings run after the scheme branches, so the single-line label always ends up white with
// red text, whatever scheme was applied.
mostCurrent._lista.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Closes the report cursor on the path that reaches the end of the method.
_cursor1.Close();
return "";
}
/**
 * The action bar home button finishes this screen and starts main.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Picks the end date either with a dialog preset to today or, when main._usakalender is set, by
 * starting kalenderactivity. The dialog path stores the ticks in main and rebuilds the report at
 * once.
 */
public static String  _btdtfinal_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd2 = null;
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
_dd2 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd2.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Any answer other than the positive button leaves the dates and the report untouched.
if (_dd2.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
// The chosen ticks are formatted in the current date format (yyyy-MM-dd after a report run) and
// passed through biblio._stringtodate. If that throws, today's date is used, and _activity_resume
// later rewrites the button from the stored ticks anyway.
try { mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd2.getDateTicks()),true)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._btdtfinal.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),true)));
 };
// databusca is set to 2 here and to 1 in the start-date handler; the kalender branch sets it too
// before starting kalenderactivity.
mostCurrent._main._databusca = BA.ObjectToChar("2");
// Storing the ticks before calling _activity_resume makes the new range take effect in this same
// rebuild.
mostCurrent._main._datafinal = _dd2.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("2");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Same flow as _btdtfinal_click for the start date: the dialog path stores main._datainicial and
 * rebuilds, while the kalender path marks databusca 1 and starts kalenderactivity.
 */
public static String  _btdtinicial_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// A cancelled dialog returns here without changing the start date.
if (_dd.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
// The text is set from the chosen ticks, or from today if conversion throws; _activity_resume then
// rewrites it from main._datainicial.
try { mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks()),true)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._btdtinicial.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),true)));
 };
mostCurrent._main._databusca = BA.ObjectToChar("1");
mostCurrent._main._datainicial = _dd.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("1");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Starts graficos; the five chart values were placed in relatorios by the last report run.
 */
public static String  _btgrafico_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._graficos.getObject()));
return "";
}
/**
 * Only numeric text replaces the supplier code; for example, typing 123 filters by codfor 123,
 * while other text keeps the current code. The report is rebuilt either way.
 */
public static String  _cmbfornec_enterpressed() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._cmbfornec.getText())) { 
_codfornecedor = mostCurrent._cmbfornec.getText();
 };
_activity_resume();
return "";
}
/**
 * Opens the supplier suggestions as soon as the box gains focus, so the full list is visible
 * without typing.
 */
public static String  _cmbfornec_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._cmbfornec.ShowDropDown();};
return "";
}
/**
 * The picked entry has the nome|codigo form built in _activity_create; biblio._depoispipe is
 * applied to it, and the result becomes the supplier code before the report is rebuilt.
 */
public static String  _cmbfornec_itemclick(String _value) throws Exception{
_codfornecedor = mostCurrent._biblio._depoispipe(mostCurrent.activityBA,_value);
_activity_resume();
return "";
}
/**
 * Any deletion clears the whole box; for example, removing one letter from ABC empties it. An
 * empty box resets the filter to all suppliers, rebuilds the report and reopens the dropdown.
 */
public static String  _cmbfornec_textchanged(String _old,String _new) throws Exception{
if (_new.length()<_old.length()) { 
mostCurrent._cmbfornec.setText(anywheresoftware.b4a.keywords.Common.BA.ObjectToCharSequence(""));
 };
if (mostCurrent._cmbfornec.getText().equals("")) { 
_codfornecedor = "0000";
_activity_resume();
mostCurrent._cmbfornec.ShowDropDown();
 };
return "";
}
/**
 * Gives each view field a new, uninitialized wrapper before the layout loads. The empty supplier
 * code set here is replaced with 0000 by _activity_create, which runs right after.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btdtfinal = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btdtinicial = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btordem = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltotalitens = new anywheresoftware.b4a.objects.LabelWrapper();
_codfornecedor = "";
mostCurrent._cmbfornec = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
return "";
}
/**
 * Creates the database and cursor objects once per process; the database is opened later by
 * _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_theme_value = 0;
return "";
}
/**
 * A theme.txt that exists but does not hold an integer throws RuntimeException. With no file,
 * _theme_value keeps its current value, and 0 leaves the default theme in place.
 */
public void _onCreate() {
   // Applies the theme id saved in theme.txt, if there is one
   try {
    if (File.Exists(this.getFilesDir().toString(),"theme.txt")) {
        _theme_value = Integer.parseInt(File.ReadString(this.getFilesDir().toString(),"theme.txt"));
    }
} catch (Exception e) {
    throw new RuntimeException(e);
}
   if (_theme_value!=0) {
    this.setTheme(_theme_value);
   }
}
}
