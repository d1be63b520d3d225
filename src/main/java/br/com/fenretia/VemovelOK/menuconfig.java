/*
 * Runs a configuration menu screen on the B4A runtime. Android lifecycle callbacks are turned into
 * named events on a shared BA object, and those events reach the static _-prefixed handlers
 * further down. Creation has two phases: onCreate installs an empty layout and polls until it has
 * a size, then afterFirstLayout builds the activity context and raises globals, activity_create
 * and activity_resume in that order. The button handlers open other screens, rewrite settings in
 * the cadusu table of the local vemovel.db SQLite database, purge old order rows, or store a theme
 * id and restart the screen. State shared across instances lives in static fields, chiefly
 * mostCurrent, processBA, _sql1 and _theme_value.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.AB.ABWifi.ABWifi;
import com.quavavia.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class menuconfig extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static handlers reach views and the activity context through
	 * it, so they depend on it being non-null when they run.
	 */
	public static menuconfig mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. onCreate resets it, so each new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that event receives it
	 * as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it;
	 * the lifecycle callbacks forward through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout. It stays null until the layout is measured,
     * and onResume uses that to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items collected through addMenuItem and turned into Android menu entries in
     * onCreateOptionsMenu; null while none were added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
        /**
         * Weak handle to an instance paused without finishing, so a later onCreate can finish it
         * instead of leaving two copies alive.
         */
        public static WeakReference<Activity> previousOne;
        /**
         * When true, onPause still raises activity_pause but keeps the instance current and not
         * marked paused.
         */
        public static boolean dontPause;
        /**
         * Cached answers to whether activity_keypress and activity_keyup handlers exist; null
         * means not yet looked up.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
            /**
             * Style resource id last stored by _settheme or read from theme.txt by _onCreate; 0
             * means no theme has been chosen.
             */
            public static int _theme_value = 0;


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared handle on vemovel.db. _process_globals creates it, and _activity_create or _btgeral_click
 * opens it when it is not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconexao = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btgeral = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnumeracoes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btusabilidade = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnomes = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _res = null;
/**
 * Handles to the app's other modules. This file calls into _main, _backup, _senha,
 * _menunumeracoes, _menuusabilidade and _biblio, and through _main it reads and writes shared
 * settings such as _telaqveio, _esquemacores, _latitude and _longitude.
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
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width. It then
	 * copies the measured size into the layout params and runs afterFirstLayout once per created
	 * instance.
	 */
	static class WaitForLayout implements Runnable{
		public void run(){
			// Stops when an earlier run already completed, or when no instance is current, for
			// example after onPause cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the first measured
			// size becomes fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Second creation phase, and the order matters. The per-instance BA and ActivityWrapper must
     * exist before the globals event creates view wrappers, and activity_create must run before
     * activity_resume. The mostCurrent checks bail out if another instance has taken over
     * meanwhile.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.menuconfig");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter, so the ids assigned while this instance's layout
        // loads restart from the beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is also raised with the objects the shell needs, and the
        // activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.menuconfig", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first (through main), then this screen's _globals, so the
        // fields that activity_create touches are already allocated.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menuconfig) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);		
		isFirst = false;
		// activity_create may have finished this instance or started another; in that case the
		// resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuconfig) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android through reflection to rebuild the options menu, so items added during
        // activity_create via addMenuItem appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Creates the list on first use. Items keep their insertion order, which is also the order
	 * they are added to the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection failures are printed and ignored.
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
                    // The action-bar placement call is made only for items flagged addToBar.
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
    // Selecting the item with this id raises activity_actionbarhomeclick, whose handler below
    // finishes this screen and opens main. Other ids get the default handling.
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
    // The hook's result is ignored and true is always returned, so preparing the menu never hides
    // it.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name of one menu item. A click raises the name plus _click, with
	 * the item title as sender, and reports the click as handled.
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
    /**
     * Returns this class object. StartActivity receives it, as in _settheme, which uses it to
     * restart this screen.
     */
    public static Class<?> getObject() {
		return menuconfig.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup runs once per instance and is cached in the Boolean field.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	@Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menuconfig) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menuconfig) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. That
        // makes pending WaitForLayout and ResumeMessage callbacks stop.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate finishes it.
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, handled by _globals below, which allocates the view wrappers on
     * the current instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, pairing its name with whether its
 * grant result is 0, Android's granted value. For permissions A and B with results 0 and -1, the
 * events carry (A, true) and then (B, false). The two arrays are read in lockstep, so grantResults
 * must be at least as long as permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Action-bar home button: finishes this screen before starting main.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Rebuilds the screen from the MenuConfig layout, clears main's _telaqveio and makes sure the
 * database is open. _sql1 must already exist; _process_globals provides it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _r1 = null;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("MenuConfig",mostCurrent.activityBA);
_r1 = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// PerXToCurrent(100) is the full activity width. For example, on an 800-pixel-wide screen a
// 600-pixel panel gets left = (800 - 600) / 2 = 100, and the top is centred the same way. Screens
// narrower than 480 keep the positions from the layout.
if (_r1.Width>=480) { 
 // centers the panel on wider screens
mostCurrent._panel1.setLeft((int)((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int)((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
// Clears the marker that _btconexao_click, _btnumeracoes_click and _btusabilidade_click leave
// before going to the senha screen.
mostCurrent._main._telaqveio = "";
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
// Opens vemovel.db in the internal directory; the False argument means a missing file is not
// created.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refreshes main's latitude and longitude each time the screen resumes.
 */
public static String  _activity_resume() throws Exception{
_inicializalocalizacao();
return "";
}
/**
 * Finishes this screen before opening the backup screen, so it does not remain behind it.
 */
public static String  _btbackup_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._backup.getObject()));
return "";
}
/**
 * Leaves "servidor" in main's _telaqveio and goes to senha; _activity_create clears the marker
 * when this screen is created again.
 */
public static String  _btconexao_click() throws Exception{
mostCurrent._main._telaqveio = "servidor";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
return "";
}
/**
 * Data purge menu. It builds two cut-off strings for 60 days before now: dd/MM/yyyy for the
 * messages, and yyyy-MM-dd for SQLite, whose date() comparisons need that ISO form. A result of 0
 * purges unsent orders up to the cut-off, and 1 purges orders with origem 'P'. On every path,
 * including when nothing is deleted, the screen then finishes and main opens.
 */
public static String  _btgeral_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _itens = null;
String _data1 = "";
String _data1sqlite = "";
String _comandoex1 = "";
String _comandoex2 = "";
String _comandoex3 = "";
String _comandoex4 = "";
String _respitens = "";
int _resp1 = 0;
int _resp2 = 0;
String _comandoex5 = "";
// setDateFormat changes a process-wide format, so it is set before each Date call; it is left at
// yyyy-MM-dd when this method ends.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// DateTime.Add with -60 as the day argument moves the current moment back 60 days. The result is
// formatted with the format set just before.
_data1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-60)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_data1sqlite = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-60)));
// Creates or opens the database handle if needed before any delete runs.
if (_sql1 == null) { 
_sql1 = new anywheresoftware.b4a.sql.SQL();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
_itens = new anywheresoftware.b4a.objects.collections.List();
_itens.Initialize();
_itens.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PEDIDOS POR DATA","PEDIDOS RETORNO"}));
// The result is converted to a string and compared with "0" and "1" below; any other value skips
// both branches.
_respitens = BA.NumberToString(id.InputList1(_itens,"Selecione Opção",mostCurrent.activityBA));
if ((_respitens).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ATENÇÃO, ESTA OPÇÃO APAGA DADOS DE PEDIDOS, ITENS, RECADOS, ETC COM DATA ANTERIOR A "+_data1),BA.ObjectToCharSequence("A T E N Ç Ã O"),mostCurrent.activityBA);
_resp1 = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("FAZER LIMPEZA DE PEDIDOS ANTIGOS COM DATA ANTERIOR A "+_data1+" ?"),BA.ObjectToCharSequence("Confirmação"),"Sim","cancelar","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()),mostCurrent.activityBA);
// Only the POSITIVE answer (Sim) proceeds; cancelar and Não leave the data untouched.
if (_resp1==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao LIMPEZA DE DADOS e confirmou","0","Log Geral");
 // backup copy of the database before deleting
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
// Items (cadipe) and cadrec rows are deleted before their cadped headers, because both subqueries
// select order numbers from cadped; deleting cadped first would leave nothing for them to match.
// Only orders with transmitir='N' and a data between the fixed lower bound and the cut-off are
// affected.
_comandoex1 = "delete from cadipe where cadipe.[numero] in (Select cadped.[numero] from cadped where cadped.[data] between date('2000-01-01') and date('"+_data1sqlite+"') and cadped.[transmitir]='N')";
_comandoex2 = "delete from cadrec where cadrec.[pedido] in (Select cadped.[numero] from cadped where cadped.[data] between date('2000-01-01') and date('"+_data1sqlite+"') and cadped.[transmitir]='N')";
_comandoex3 = "delete from cadped where cadped.[data] between date('2000-01-01') and date('"+_data1sqlite+"') and cadped.[transmitir]='N'";
_sql1.ExecNonQuery(_comandoex1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de Itens concluída"),anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery(_comandoex2);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de Recados concluída"),anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery(_comandoex3);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de Pedidos concluída"),anywheresoftware.b4a.keywords.Common.False);
// Read messages (lido='S') whose datalido falls in the same range are removed. A toast after each
// statement reports progress.
_comandoex5 = "DELETE FROM recados WHERE recados.[lido]='S' and datalido in (Select recados.[datalido] from recados where recados.[datalido] between date('2000-01-01') and date('"+_data1sqlite+"'))";
_sql1.ExecNonQuery(_comandoex5);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de recados concluída"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Second option: after the same kind of log entry and backup copy, it removes every order with
// origem='P' and its items. Items go first for the same subquery reason as above.
if ((_respitens).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ATENÇÃO, ESTA OPÇÃO APAGA TODOS OS PEDIDOS FEITOS NO PC (Os feitos no mobile permanecem)"),BA.ObjectToCharSequence("A T E N Ç Ã O"),mostCurrent.activityBA);
_resp2 = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("FAZER LIMPEZA DE PEDIDOS FEITOS NO PC (CADPEDPC)?"),BA.ObjectToCharSequence("Confirmação"),"Sim","cancelar","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()),mostCurrent.activityBA);
if (_resp2==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao LIMPEZA DE PEDIDOS DO PC (CADPEDPC)","0","Log Geral");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
_comandoex4 = "delete from cadipe where cadipe.[numero] in (Select cadped.[numero] from cadped where cadped.[origem]='P')";
_sql1.ExecNonQuery(_comandoex4);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de Itens CADPEDPC concluída"),anywheresoftware.b4a.keywords.Common.False);
_comandoex3 = "delete from cadped where cadped.[origem]='P'";
_sql1.ExecNonQuery(_comandoex3);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Limpeza de Cabeçalhos CADPEDPC concluída"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Reached on every path, including a declined confirmation, so this screen never stays open after
// the purge menu.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Theme picker. Each of the eight entries writes its label to cadusu.esquemacores and to main's
 * _esquemacores, then calls _settheme with the matching style id. The label is stored first
 * because _settheme may finish and restart this screen. A result outside 0 to 7 changes nothing.
 */
public static String  _btlayoute_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _caixa = null;
String _respostacaixa = "";
_caixa = new anywheresoftware.b4a.objects.collections.List();
_caixa.Initialize();
_caixa.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1-Holo","2-Holo Light","3-Holo Light Dark","4-Android Old","5-Mat Light Dark","6-Material Light","7-Material","8-SkyBlue"}));
_respostacaixa = BA.NumberToString(id.InputList1(_caixa,"Escolha Layoute",mostCurrent.activityBA));
if ((_respostacaixa).equals(BA.NumberToString(0))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '1-Holo'");
mostCurrent._main._esquemacores = "1-Holo";
// GetResourceId looks the style up by name. _settheme treats a zero id as unavailable and falls
// back to Holo.
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Holo"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:1-Holo"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(1))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '2-Holo Light'");
mostCurrent._main._esquemacores = "2-Holo Light";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Holo.Light"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:2-Holo Light"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(2))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '3-Holo Light Dark'");
mostCurrent._main._esquemacores = "3-Holo Light Dark";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Holo.Light.DarkActionBar"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:3-Holo Light Dark"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(3))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '4-Android OLD'");
mostCurrent._main._esquemacores = "4-Android OLD";
// Entries 4 and 8 both apply android.R.style.Theme. If that theme is already active, choosing
// either one only updates the stored label, because _settheme returns early when the id equals
// _theme_value.
_settheme(android.R.style.Theme);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:4-Android OLD"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(4))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '5-Mat Light Dark'");
mostCurrent._main._esquemacores = "5-Mat Light Dark";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Material.Light.DarkActionBar"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:5-Mat Light Dark"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(5))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '6-Material Light'");
mostCurrent._main._esquemacores = "6-Material Light";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Material.Light"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:6-Material Light"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(6))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '7-Material'");
mostCurrent._main._esquemacores = "7-Material";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Material"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:7-Material"),anywheresoftware.b4a.keywords.Common.True);
 };
if ((_respostacaixa).equals(BA.NumberToString(7))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '8-SkyBlue'");
mostCurrent._main._esquemacores = "8-SkyBlue";
_settheme(android.R.style.Theme);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:8-SkyBlue"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Edits the seller and company settings held in cadusu through a chain of input dialogs shown one
 * after another. Each dialog is preloaded with the current column value and writes back only when
 * its result is POSITIVE, so cancelling one dialog leaves that column unchanged and moves on to
 * the next. The updates have no WHERE clause, so they apply to every cadusu row.
 */
public static String  _btnomes_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _nomevd = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _emailvd = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _fonevd = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _nome = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _endereco = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _email = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _fone = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _msg = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _ciclo1 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _tamfonte1 = null;
String _vtamfonte = "";
int _res = 0;
String _resp = "";
String _resp2 = "";
String _respfone = "";
String _resp3 = "";
String _res3 = "";
String _resp4 = "";
String _res4 = "";
String _resp5 = "";
String _res5 = "";
String _resp6 = "";
String _res6 = "";
String _resp9 = "";
String _res9 = "";
String _resp10 = "";
String _res10 = "";
String _resp11 = "";
String _res11 = "";
String _resp12 = "";
String _res12 = "";
_nomevd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_emailvd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_fonevd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_nome = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_endereco = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_email = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_fone = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_msg = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_ciclo1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_tamfonte1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_nomevd.setInputType(1);
_emailvd.setInputType(1);
_fonevd.setInputType(3);
_nome.setInputType(1);
_endereco.setInputType(1);
_msg.setInputType(1);
_email.setInputType(3);
_fone.setInputType(1);
_ciclo1.setInputType(2);
_tamfonte1.setInputType(2);
// Reads the current settings. An empty table ends the method with a message and a return to main,
// so the dialogs never run without a row to preload from.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadusu"))));
if (_cursor1.getRowCount()==0) { 
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, CADUSU em branco, verifique"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
 }else {
// Only the first row is read. The dialog variables do not match their columns by name: _nome edits
// bairro, _endereco edits cidade, _email edits celular, _msg edits emailempresa and _fone edits
// fax.
_cursor1.setPosition((int) (0));
_nomevd.setInput(_cursor1.GetString("nome"));
_emailvd.setInput(_cursor1.GetString("email"));
_fonevd.setInput(_cursor1.GetString("fone"));
_nome.setInput(_cursor1.GetString("bairro"));
_endereco.setInput(_cursor1.GetString("cidade"));
_email.setInput(_cursor1.GetString("celular"));
_fone.setInput(_cursor1.GetString("fax"));
_ciclo1.setInput(_cursor1.GetString("cicloatendimento"));
_msg.setInput(_cursor1.GetString("emailempresa"));
// tamfonte is read as an integer and shown as text.
_tamfonte1.setInput(BA.NumberToString(_cursor1.GetInt("tamfonte")));
_cursor1.Close();
 };
_res = _tamfonte1.Show("Tamanho da Fonte: ","Tamanho da Fonte (Letra)","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
// The entry is clamped to 12..20 before the dialog result is checked, so the limit messages can
// appear even after Cancela. For example, 25 becomes "20" and 8 becomes "12", while 15 passes both
// checks unchanged.
_vtamfonte = _tamfonte1.getInput().trim();
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,_vtamfonte)>=12) { 
_vtamfonte = _vtamfonte.trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tamanho minimo de 12"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_vtamfonte = "12";
 };
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,_vtamfonte)<=20) { 
_vtamfonte = _vtamfonte.trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tamanho máximo de 20"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_vtamfonte = "20";
 };
// Only on confirmation is the clamped size stored and copied to main's _tamanhofonte as an
// integer.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET tamfonte = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vtamfonte}));
mostCurrent._main._tamanhofonte = mostCurrent._biblio._string2int(mostCurrent.activityBA,_vtamfonte);
 };
_res = _nomevd.Show("Nome do Vendedor: ","Dados do Vendedor","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
// Names and addresses are upper-cased before storing; email and phone entries keep their case.
_resp = _nomevd.getInput().trim().toUpperCase();
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET nome = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp}));
 };
_res = _emailvd.Show("Email do Vendedor: ","Dados do Vendedor","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resp2 = _emailvd.getInput().trim();
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET email = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp2}));
 };
_res = _fonevd.Show("Fone do Vendedor: ","Dados do Vendedor","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_respfone = _fonevd.getInput().trim();
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET fone = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_respfone}));
 };
// From here on, the dialog result is compared as a string against the string form of the POSITIVE
// constant, which accepts the same answers as the integer comparisons above.
_res3 = BA.NumberToString(_nome.Show("Nome da Empresa: ","Dados da Empresa","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp3 = _nome.getInput().trim().toUpperCase();
if ((_res3).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET bairro = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp3}));
 };
_res4 = BA.NumberToString(_msg.Show("EMAIL da Empresa/Gerente(Separado por ';') ","Dados da Empresa","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp4 = _msg.getInput().trim();
if ((_res4).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// Keeps at most the first 99 characters; a 120-character list, for example, is cut to 99.
if (_resp4.trim().length()>99) { 
_resp4 = _resp4.substring((int) (0),(int) (99));
 };
// An address containing "@fenretia" is refused with a message, and neither the table nor main's
// _emaildaempresa changes.
if (_resp4.indexOf("@fenretia")==-1) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET emailempresa = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp4}));
mostCurrent._main._emaildaempresa = _resp4;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email com sufixo: @fenretia não permitido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
};
_res5 = BA.NumberToString(_endereco.Show("Endereço da Empresa: ","Dados da Empresa","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp5 = _endereco.getInput().trim().toUpperCase();
if ((_res5).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET cidade = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp5}));
 };
_res6 = BA.NumberToString(_email.Show("Fone da Empresa: ","Dados da Empresa","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp6 = _email.getInput().trim();
if ((_res6).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET celular = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp6}));
 };
_res9 = BA.NumberToString(_ciclo1.Show("Ciclo (em dias) de atendimento do cliente: ","Dados da Empresa","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp9 = _ciclo1.getInput().trim();
if ((_res9).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET cicloatendimento = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp9}));
 };
_res10 = BA.NumberToString(_fone.Show("Mensagem no final do pedido: ","Mensagem Final","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
_resp10 = _fone.getInput().trim().toUpperCase();
if ((_res10).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET fax = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resp10}));
 };
// The _fone dialog is reused for two S/N questions and is preloaded each time with main's current
// value.
_fone.setInput(BA.ObjectToString(mostCurrent._main._silenciavoz));
_res11 = BA.NumberToString(_fone.Show("Silencia VOZ de resumo de Transmissão (S/N): ","Silencia Voz","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
 // asks again until the answer is S or N
while (!(_fone.getInput().trim().toUpperCase().equals("S")) && !(_fone.getInput().trim().toUpperCase().equals("N"))) {
_res11 = BA.NumberToString(_fone.Show("Silencia VOZ de resumo de Transmissão (S/N): ","Silencia Voz","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
 }
;
// _res11 holds the result of the last showing. The loop above checks only the text, not the
// button, so Cancela with any other text shows the dialog again; only S or N ends it.
_resp11 = _fone.getInput().trim().toUpperCase();
if ((_res11).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// The answer is mirrored into main's _silenciavoz as a single char, the same form the dialog was
// preloaded from.
_sql1.ExecNonQuery("UPDATE cadusu SET silenciavoz = '"+_resp11+"'");
mostCurrent._main._silenciavoz = BA.ObjectToChar(_resp11);
 };
_fone.setInput(BA.ObjectToString(mostCurrent._main._duaslinhasporitem));
_res12 = BA.NumberToString(_fone.Show("Mostrar 2 linhas por item na Cópia do Pedido? (S/N): ","Duas Linhas Por item","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
// Same S/N loop for the two-lines-per-item setting, which is then stored and mirrored into main's
// _duaslinhasporitem the same way.
while (!(_fone.getInput().trim().toUpperCase().equals("S")) && !(_fone.getInput().trim().toUpperCase().equals("N"))) {
_res12 = BA.NumberToString(_fone.Show("Mostrar 2 linhas por item na Cópia do Pedido? (S/N): ","Duas Linhas Por item","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject())));
 }
;
_resp12 = _fone.getInput().trim().toUpperCase();
if ((_res12).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_sql1.ExecNonQuery("UPDATE cadusu SET duaslinhasporitem = '"+_resp12+"'");
mostCurrent._main._duaslinhasporitem = BA.ObjectToChar(_resp12);
 };
return "";
}
/**
 * In the demo version, the numbering screen is replaced in place by the Sobre layout, centred as
 * in _activity_create, and this screen stays open. Otherwise this screen finishes and the user
 * goes either through senha or straight to menunumeracoes, depending on main's _modo_utilizacao.
 */
public static String  _btnumeracoes_click() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _r1 = null;
if (mostCurrent._main._versaodemo) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Esta funçao depende da aquisição do VEMOVEL FULL"+anywheresoftware.b4a.keywords.Common.CRLF+"acesse nosso site para baixar a versão FULL e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
_r1 = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (_r1.Width>=480) { 
mostCurrent._panel1.setLeft((int)((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int)((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 }else {
mostCurrent._activity.Finish();
 // modes 1 and 3 require the password screen first
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
// Leaves "numeracoes" in _telaqveio before going to senha, as the other button handlers that go
// through senha do with their own values.
mostCurrent._main._telaqveio = "numeracoes";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menunumeracoes.getObject()));
 };
 };
return "";
}
/**
 * Explains that permissions are required, then opens the system's application details settings for
 * this package. If starting that activity throws, the exception is recorded on processBA and
 * logged instead of propagating.
 */
public static String  _btpermissoes_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ww = null;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("É obrigatório que todas as permissões necessárias sejam dadas ao app"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_ww = new anywheresoftware.b4a.objects.IntentWrapper();
// The data string is "package:" followed by the package name, the form that settings screen
// expects.
_ww.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName())));
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ww.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("458064903","Failed to open app settings",0);
 };
return "";
}
/**
 * Same routing as _btnumeracoes_click without the demo check: modes 1 and 3 go through senha with
 * "usabilidade" left in _telaqveio, and other modes open menuusabilidade directly.
 */
public static String  _btusabilidade_click() throws Exception{
mostCurrent._activity.Finish();
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._main._telaqveio = "usabilidade";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuusabilidade.getObject()));
 };
return "";
}
/**
 * Allocates fresh wrappers on the current instance. It runs through the globals event before
 * activity_create, so these fields, including the _res used by the theme picker, are non-null by
 * then.
 */
public static String  _globals() throws Exception{
mostCurrent._btconexao = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btgeral = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnumeracoes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btusabilidade = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnomes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._res = new anywheresoftware.b4a.object.XmlLayoutBuilder();
return "";
}
/**
 * Decides where main's latitude and longitude come from. A server socket on port 0 is opened only
 * to read the device's IP address and is closed at once.
 */
public static String  _inicializalocalizacao() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _r = null;
_r = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_r.Initialize(processBA,(int) (0),"");
String _ip = _r.GetMyIP();
_r.Close();
 // without a network address the GPS coordinates are used
if ((_ip).equals("127.0.0.1")) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
if (true) return "";
 };
// A false return from ABGetLocation falls back to the GPS values immediately. On true nothing is
// assigned here; the values are set when the found-location event reaches _mywifi_foundlocation,
// whose name matches the "myWifi" prefix passed here.
if (mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
return "";
}
/**
 * Stores the found coordinates in main as strings, replacing any GPS values set by
 * _inicializalocalizacao.
 */
public static String  _mywifi_foundlocation() throws Exception{
ABWifi.ABFoundLocation _lat = null;
_lat = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_lat.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_lat.Longitude);
return "";
}
/**
 * Resets the remembered theme to 0 and creates the unopened database handle and cursor wrapper
 * shared by all instances.
 */
public static String  _process_globals() throws Exception{
_theme_value = (int) (0);
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Applies a style id by writing it to theme.txt in the internal directory, remembering it in
 * _theme_value and restarting this screen. An id equal to the current one returns at once, so
 * choosing the active theme again restarts nothing. A zero id is treated as unavailable: it shows
 * a message, stores 1-Holo and retries with Theme.Holo.
 */
public static String  _settheme(int _theme) throws Exception{
if (_theme==_theme_value) { 
if (true) return "";};
if (_theme==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thema não disponível."),anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery("UPDATE cadusu SET esquemacores = '1-Holo'");
mostCurrent._main._esquemacores = "1-Holo";
_settheme((int) (BA.ObjectToNumber(mostCurrent._res.GetResourceId("style","android:style/Theme.Holo"))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Layoute Alterado:1-Holo"),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
 // the chosen theme is stored and the activity restarted to apply it
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"theme.txt",BA.NumberToString(_theme));
_theme_value = _theme;
mostCurrent._activity.Finish();
// getObject returns this class, so the screen starts a new instance of itself after finishing.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,getObject());
return "";
}

/**
 * Runs main's initializeProcessGlobals by reflection, using the application's package name plus
 * ".main". Any failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Reads the theme id that _settheme saved to theme.txt in the files directory and applies it with
 * setTheme when it is non-zero. Text that does not parse as an integer makes Integer.parseInt
 * throw, which is rethrown as a RuntimeException. With no file, _theme_value keeps its current
 * value. setTheme only affects views created afterwards, so it must run before a content view is
 * set.
 */
public void _onCreate() {
        try {
           java.io.File dir = this.getFilesDir();
            if (File.Exists(dir.toString(), "theme.txt")) {
               _theme_value = Integer.parseInt(File.ReadString(dir.toString(), "theme.txt"));
           }
       }catch (Exception ex){
           throw new RuntimeException(ex);
       }
        if (_theme_value != 0) this.setTheme(_theme_value);
}

/**
 * First creation phase. On the process's first instance it builds processBA; otherwise it finishes
 * a previously paused instance that is still alive. It then marks the process paused, applies the
 * window flags and installs an empty BALayout. The rest of creation waits for WaitForLayout, which
 * is posted here only when StarterHelper.startFromActivity returns true.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
            mostCurrent = this;
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.menuconfig");
		processBA.loadHtSubs(this.getClass());
        // The display density is handed to BALayout once per process, for scaling layout values.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (menuconfig).");
			p.finish();
		}
    }
    // Stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // includeTitle and fullScreen are constants, so only the full-screen branch takes effect.
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
        
    // The shared activity context stays null until afterFirstLayout stores this instance's
    // context.
    processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
        /**
         * Raises activity_keypress for one key code, either on a later handler turn through run or
         * immediately through runDirectly. A null or true result counts as handled. A false result
         * for Back finishes the activity itself, and any other false result returns false, so
         * Android handles the key.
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
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK)     {
                finish();
                return true;
            }
            return false;
        }
        
    }
        /**
         * Raises activity_resume on a later handler turn for the instance that was resumed. The
         * weak reference and the mostCurrent checks drop the message if that instance was paused
         * or replaced before it ran.
         */
        private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            menuconfig mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            // Clears the paused flag set by onCreate or onPause before raising the event.
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menuconfig) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
}
