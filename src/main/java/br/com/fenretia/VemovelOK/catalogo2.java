/*
 * Runs the product catalogue screen of a B4A Android app: the Activity lifecycle methods build a
 * process-wide BA and a per-screen BA, then forward each stage to event subs such as
 * activity_create, activity_resume and activity_pause through raiseEvent. On creation the screen
 * opens the local SQLite database, loads its layout, and AddInternet walks the CADPRO rows, finds
 * or downloads each product photo and hands every row to catalog1, filling parallel lists indexed
 * by row. The buy, list and finalize handlers read and write the catalogo table, keyed by the
 * current client code in buscaclientes. Static fields such as the cursors, sql1, the search text
 * and the load counter are shared by every instance, so static subs reach the live screen through
 * mostCurrent.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * At most one instance is tracked as live through mostCurrent, and an older paused instance is
 * finished when a new one is created, so the static subs below always act on the screen most
 * recently created or resumed.
 */
public class catalogo2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * sub reaches views, lists and catalog1 through this reference.
	 */
	public static catalogo2 mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after, so only the first creation
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so event
	 * subs and hooks outlive a single screen.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Holds a screen that paused without finishing; the next onCreate finishes it unless it is the
     * same object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Tri-state cache: null means activity_keypress has not yet been looked up, so subExists runs
     * at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Search prefix set by catalog1_SearchbarEvent (trimmed, upper case); AddInternet uses it once and
 * then resets it to "".
 */
public static String _textobusca = "";
/**
 * Key of the product shown in the detail panel; it holds a row index as text, which is parsed as a
 * double and cast to int to index listaemb, listacodigos and listatecnica.
 */
public static String _id_select = "";
/**
 * True while the detail panel has been opened; activity_resume and catalog1_KeyBack skip finishing
 * the screen while it is set.
 */
public static boolean _abrindodetalhes = false;
/**
 * Incremented by each AddInternet run; a suspended run compares its own snapshot against it to
 * learn whether a newer load has started.
 */
public static int _cargaatual = 0;
/**
 * Opened on vemovel.db in the internal directory by activity_create, and shared by every sub that
 * reads CADPRO or catalogo.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Holds the CADPRO rows while AddInternet walks them, including across the waits for photo
 * downloads.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Short-lived cursor over the catalogo basket rows of the current client; each sub that opens it
 * also closes it.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
public b4a.example.catalog _catalog1 = null;
/**
 * Display strings of the basket rows, filled by btlistar_click in the same order as its local list
 * of product codes.
 */
public anywheresoftware.b4a.objects.collections.List _listacompra = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonbuy = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfotecnica = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescricao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
/**
 * Product codes in CADPRO row order; together with listatecnica and listaemb it is indexed by the
 * same row number used as the catalog key.
 */
public anywheresoftware.b4a.objects.collections.List _listacodigos = null;
public anywheresoftware.b4a.objects.EditTextWrapper _infotecnica = null;
public anywheresoftware.b4a.objects.collections.List _listatecnica = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txqtde = null;
public anywheresoftware.b4a.objects.collections.List _listaemb = null;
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
public relabcfornecedores _relabcfornecedores = null;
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
    // The first creation builds processBA, loads its sub table and sets the device scale; later
    // creations reuse it and finish the instance left in previousOne.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.catalogo2");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (catalogo2).");
			p.finish();
		}
	}
    // The process stays marked paused until afterFirstLayout has raised activity_create and
    // activity_resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // full screen
    getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Clears the old screen's BA reference until afterFirstLayout publishes the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // The WaitForLayout runnable is handed to the starter helper; when that call returns true it
    // is also posted here after 5 ms, and it keeps reposting itself until the layout has a width.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
    }
    private void afterFirstLayout() {
        // A runnable from a replaced instance can still arrive, so only the current screen
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.catalogo2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation will add.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // rebuilt before the normal create sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.catalogo2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before Globals, and Globals before activity_create, because
        // activity_create initializes the lists that _globals has just allocated.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (catalogo2) Create " + (isFirst ? "(first time)" : "" ) + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become mostCurrent during activity_create, so resume is raised
		// only if this one is still current.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (catalogo2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so the menu is rebuilt
        // from menuItems; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    /**
     * Menu items are collected lazily here and turned into real menu entries only when
     * onCreateOptionsMenu runs.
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
            // The action bar home button is enabled by reflection only when
            // activity_actionbarhomeclick exists, so the home tap has a handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // A value of 1 is SHOW_AS_ACTION_IF_ROOM, applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased and the listener raises it with a _click suffix,
			// passing the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; other items go to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when activity_windowfocuschanged exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returned class object serves as the event target passed to httpjob in AddInternet.
     */
    public static Class<?> getObject() {
		return catalogo2.class;
	}
/**
 * Raises activity_keypress and turns its result into the key handling; a null or true result
 * consumes the key, while false on BACK finishes the screen.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
        public void run() {
			runDirectly(kc);
		}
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later BACK is posted to the handler and reported as consumed at once,
			// so activity_keypress runs after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are decided at once; if the sub returns false, the default handling
				// below runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup consumes the key unless it returns false.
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
		// Storing the new intent makes later getIntent calls return it rather than the one that
		// created the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means creation has not reached afterFirstLayout yet, so no pause event is
        // raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (catalogo2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (catalogo2) Pause event (activity is not paused). **");
        // UserClosed is passed as isFinishing, so it is true only when the screen is finishing
        // rather than going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference lets the next onCreate skip finishing a destroyed screen.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted to the handler so activity_resume runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for one specific screen, checking it is still mostCurrent both before
     * and after marking the process unpaused, so a stale message does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            catalogo2 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (catalogo2) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	    @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// Results go first to the BA result dispatch, then to the onactivityresult hook with
			// the request and result codes only.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
        /**
         * Raises the "globals" sub, which is _globals below, building fresh views, lists and
         * catalog1 for this screen.
         */
        private static void initializeGlobals() {
            processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	    }
/**
 * Each permission is raised separately as activity_permissionresult with true when its grant
 * result is 0, PERMISSION_GRANTED.
 */
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				for (int i = 0;i < permissions.length;i++) {
					Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
					processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
					}
    }
    /**
     * Runs initializeProcessGlobals of the package's main class by reflection; any failure, such
     * as a missing class or method, is rethrown as RuntimeException.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Opens the database, resets search and detail state, allocates the lists and shows the progress
 * dialog; if main.contvolta is positive the screen finishes and resets that counter instead of
 * loading, otherwise catalog_start loads the catalogue and veritenssacola shows the basket count.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		//BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
		//BA.debugLine="If Not(sql1.IsInitialized) Then sql1.Initialize(Fil";
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);};
		//BA.debugLine="_textobusca=\"\"";
_textobusca = "";
		//BA.debugLine="_abrindodetalhes=False";
_abrindodetalhes = anywheresoftware.b4a.keywords.Common.False;
		//BA.debugLine="listacompra.Initialize";
mostCurrent._listacompra.Initialize();
		//BA.debugLine="listacodigos.Initialize";
mostCurrent._listacodigos.Initialize();
		//BA.debugLine="listatecnica.Initialize";
mostCurrent._listatecnica.Initialize();
		//BA.debugLine="listaemb.Initialize";
mostCurrent._listaemb.Initialize();
		//BA.debugLine="ProgressDialogShow(\"Aguarde, Carregando Catálogo.";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, Carregando Catálogo..."));
		//BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
		//BA.debugLine="If main.contvolta>0 Then";
if (mostCurrent._main._contvolta>0) { 
		//BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
		//BA.debugLine="main.contvolta=0";
mostCurrent._main._contvolta = (int) (0);
		//BA.debugLine="Return";
if (true) return "";
 };
		//BA.debugLine="catalog_start";
_catalog_start();
		//BA.debugLine="veritenssacola";
_veritenssacola();
		//BA.debugLine="End Sub";
return "";
}
/**
 * BACK always returns true, so HandleKeyDelayed consumes it and never finishes the screen itself;
 * every other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
		//BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean 'Retur";
		//BA.debugLine="If KeyCode=KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
		//BA.debugLine="Return True 'Consume the event (this will cause the a";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="Return False 'Allow the event to be raised to the oth";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
		//BA.debugLine="End Sub";
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
		//BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
		//BA.debugLine="End Sub";
return "";
}
/**
 * With main.contvolta at 1 and no detail panel opened, the screen calls catalog1._v7 and finishes;
 * with the panel opened it stays and only releases the keep-alive wake state.
 */
public static String  _activity_resume() throws Exception{
		//BA.debugLine="Sub Activity_Resume()";
		//BA.debugLine="If main.contvolta>0 And _abrindodetalhes=False Then";
if (mostCurrent._main._contvolta>0 && _abrindodetalhes==anywheresoftware.b4a.keywords.Common.False) { 
		//BA.debugLine="catalog1.v7";
mostCurrent._catalog1._v7();
		//BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
		//BA.debugLine="Return";
if (true) return "";
 };
		//BA.debugLine="Phone.PhoneWakeState.ReleaseKeepAlive";
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleaseKeepAlive();
		//BA.debugLine="End Sub";
return "";
}
/**
 * Starts AddInternet with a null parent; parent.mostCurrent and parent._sql1 are static fields, so
 * they read the shared statics without dereferencing parent, and the call returns at the first
 * download wait or when the walk ends.
 */
public static void  _addinternet() throws Exception{
ResumableSub_AddInternet rsub = new ResumableSub_AddInternet(null);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine: each case sets the next state and breaks back into the loop, state -1
 * ends it, and a return after WaitFor suspends it until the job completes and resume is called
 * again with the job in result[0].
 */
public static class ResumableSub_AddInternet extends BA.ResumableSub {
public ResumableSub_AddInternet(catalogo2 parent) {
this.parent = parent;
}
catalogo2 parent;
String _fotoclick = "";
String _fotoachou = "";
String _codigofotogif = "";
String _codigofotojpg = "";
long _i = 0L;
httpjob _j = null;
/**
 * Snapshot of _cargaatual taken at the start of this run.
 */
int _minhacarga = 0;
/**
 * Loop step and last index of the row walk, kept in fields so the loop survives suspension.
 */
long step7;
long limit7;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Sub AddInternet";
 //BA.debugLine="Dim FotoClick As String";
_fotoclick = "";
 //BA.debugLine="Dim FotoAchou As String";
_fotoachou = "";
 //BA.debugLine="Dim Codigofotogif,codigofotojpg As String";
_codigofotogif = "";
_codigofotojpg = "";
// First run: _cargaatual becomes 1 and _minhacarga keeps 1; if the screen is created again and a
// second run starts, _cargaatual becomes 2 and the first run stops when its download returns.
_cargaatual = _cargaatual + 1;
_minhacarga = _cargaatual;
 //BA.debugLine="listacompra.Clear";
parent.mostCurrent._listacompra.Clear();
 //BA.debugLine="listacodigos.Clear";
parent.mostCurrent._listacodigos.Clear();
 //BA.debugLine="listatecnica.Clear";
parent.mostCurrent._listatecnica.Clear();
 //BA.debugLine="listaemb.Clear";
parent.mostCurrent._listaemb.Clear();
 //BA.debugLine="If _textobusca<>\"\" Then";
if (true) break;

case 1:
//if
this.state = 6;
// A non-empty search text chooses the filtered query in state 3, otherwise state 5 lists every
// product.
if (anywheresoftware.b4a.keywords.Common.Not((parent.mostCurrent._textobusca).equals(""))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
 //BA.debugLine="Cursor1=Sql1.ExecQuery(\"SELECT * FROM CADPRO WHER";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery2("SELECT * FROM CADPRO WHERE descricao LIKE ? AND qtdeped=0 order by descricao",new String[]{parent.mostCurrent._textobusca+"%"}))));
 //BA.debugLine="catalog1.v7";
parent.mostCurrent._catalog1._v7();
 //BA.debugLine="_textobusca=\"\"";
parent.mostCurrent._textobusca = "";
 if (true) break;

case 5:
//C
this.state = 6;
 //BA.debugLine="Cursor1=Sql1.ExecQuery(\"SELECT * FROM CADPRO WHER";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT * FROM CADPRO WHERE qtdeped=0 order by descricao"))));
 if (true) break;

case 6:
//if
this.state = 52;
// With no rows, state 8 skips the loop and state 52 closes the cursor and hides the dialog; the
// title is not changed.
if (_cursor1.getRowCount()==0) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
//C
this.state = 52;
 //BA.debugLine="Fotoclick=\"1.gif\"";
_fotoclick = "1.gif";
 if (true) break;

case 10:
//C
this.state = 11;
 //BA.debugLine="i=0";
_i = (long) (0);
 //BA.debugLine="Activity.Title=\"Catálogo: \"&biblio.long2string(Cu";
parent.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Catálogo: "+parent.mostCurrent._biblio._long2string(parent.mostCurrent.activityBA,_cursor1.getRowCount())+" Itens"));
 if (true) break;

case 11:
//for
this.state = 51;
step7 = 1;
// Three rows give a last index of 2, so i takes 0, 1 and 2.
limit7 = (long) (_cursor1.getRowCount()-1);
_i = 0L ;
this.state = 53;
if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLine="If i>8 Then ProgressDialogHide";
if (true) break;

case 14:
//if
this.state = 19;
// The progress dialog is hidden from the tenth row on (i = 9), so the first nine rows are added
// behind it; with fewer rows it is hidden in state 52.
if (_i>8) { 
this.state = 16;
;}
if (true) break;

case 16:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLine="cursor1.Position=i";
_cursor1.setPosition((int) (_i));
 //BA.debugLine="Codigofotogif=cursor1.GetString(\"codigo\")&\".gif\"";
_codigofotogif = _cursor1.GetString("codigo")+".gif";
 //BA.debugLine="codigofotojpg=cursor1.GetString(\"codigo\")&\".jpg\"";
_codigofotojpg = _cursor1.GetString("codigo")+".jpg";
 //BA.debugLine="FotoAchou=\"\"";
_fotoachou = "";
 //BA.debugLine="Fotoclick=cursor1.GetString(\"foto\")";
_fotoclick = _cursor1.GetString("foto");
 if (true) break;

case 20:
//if
this.state = 33;
// The photo name is tried in this order under fenretia/fotos in the internal directory: code.gif,
// code.jpg, the biblio._tirazeroesquerda form of each, then the foto column and its
// biblio._tirazeroesquerda form; the first existing file wins, and none found leaves FotoAchou
// empty.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_codigofotogif)) { 
this.state = 22;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_codigofotojpg)) { 
this.state = 24;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_codigofotogif))) { 
this.state = 26;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_codigofotojpg))) { 
this.state = 28;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_fotoclick)) { 
this.state = 30;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_fotoclick))) { 
this.state = 32;
}if (true) break;

case 22:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=Codigofotogif";
_fotoachou = _codigofotogif;
 if (true) break;

case 24:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=codigofotojpg";
_fotoachou = _codigofotojpg;
 if (true) break;

case 26:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=biblio.tirazeroesquerda(Codigofotogif)";
_fotoachou = parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_codigofotogif);
 if (true) break;

case 28:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=biblio.tirazeroesquerda(codigofotojpg)";
_fotoachou = parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_codigofotojpg);
 if (true) break;

case 30:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=Fotoclick";
_fotoachou = _fotoclick;
 if (true) break;

case 32:
//C
this.state = 33;
 //BA.debugLine="FotoAchou=biblio.tirazeroesquerda(fotoclick)";
_fotoachou = parent.mostCurrent._biblio._tirazeroesquerda(parent.mostCurrent.activityBA,_fotoclick);
 if (true) break;

case 33:
//if
this.state = 44;
// An empty FotoAchou leads to the download branch in state 35; otherwise state 43 loads the local
// file.
if ((_fotoachou).equals("")) { 
this.state = 35;
}else {
this.state = 43;
}if (true) break;

case 35:
//C
this.state = 36;
 //BA.debugLine="j.Initialize(\"\",Me)";
_j = new httpjob();
// The job has an empty name and this class as event target.
_j._initialize(processBA,"",catalogo2.getObject());
 //BA.debugLine="j.Download(\"http://photos.example/ProjetoCata";
_j._download("http://photos.example/ProjetoCatalogo/Clientes/"+parent.mostCurrent._biblio._number2string(parent.mostCurrent.activityBA,parent.mostCurrent._main._clientecompila)+"/FENRETIA/FOTOSCATALOGO/"+_codigofotogif);
 //BA.debugLine="Wait For (j) JobDone(j As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
// State 55 is where resume continues once JobDone for this job arrives.
this.state = 55;
return;

case 36:
//if
this.state = 41;
// A successful download goes to state 38, any failure to state 40; both then release the job in
// state 41.
if (_j._success) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
//C
this.state = 41;
 //BA.debugLine="catalog1.v5(i, File.LoadBitmap(File.DirInternal&";
parent.mostCurrent._catalog1._v5(BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos","1.gif"),_cursor1.GetString("descricao").trim(),_cursor1.GetString("preco_v"),"Emb: "+_cursor1.GetString("embalagem"),_cursor1.GetString("preco_v"));
 //BA.debugLine="catalog1.vvvvv1(i,j.GetBitmap)";
parent.mostCurrent._catalog1._vvvvv1(BA.NumberToString(_i),_j._getbitmap());
 //BA.debugLine="Out=File.OpenOutput(File.DirInternal&\"/fenretia/";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The downloaded bytes are saved as code.gif, overwriting any file, so the next load finds the
// photo in the first lookup step.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_codigofotogif,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="File.Copy2(j.GetInputStream,Out)";
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
 //BA.debugLine="Out.Close";
_out.Close();
 if (true) break;

case 40:
//C
this.state = 41;
 //BA.debugLine="catalog1.v5(i, File.LoadBitmap(File.DirInternal&";
parent.mostCurrent._catalog1._v5(BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos","1.gif"),_cursor1.GetString("descricao").trim(),_cursor1.GetString("preco_v"),"Emb: "+_cursor1.GetString("embalagem"),_cursor1.GetString("preco_v"));
 //BA.debugLine="File.Copy(File.DirInternal&\"/fenretia/fotos\",\"1.";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos","1.gif",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_codigofotogif);
 if (true) break;

case 41:
//C
this.state = 44;
 //BA.debugLine="j.Release";
_j._release();
 if (true) break;

case 43:
//C
this.state = 44;
 //BA.debugLine="catalog1.v5(i, File.LoadBitmap(File.DirInternal&\"";
parent.mostCurrent._catalog1._v5(BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos",_fotoachou),_cursor1.GetString("descricao").trim(),_cursor1.GetString("preco_v"),"Emb: "+_cursor1.GetString("embalagem"),_cursor1.GetString("preco_v"));
 if (true) break;

case 44:
//C
this.state = 45;
 //BA.debugLine="listacodigos.Add(cursor1.GetString(\"codigo\"))";
parent.mostCurrent._listacodigos.Add((Object)(_cursor1.GetString("codigo")));
 if (true) break;

case 45:
//if
this.state = 50;
// A blank informacaotecnica after trimming is stored as the fixed text "Sem Informações Técnicas".
if ((_cursor1.GetString("informacaotecnica").trim()).equals("")) { 
this.state = 47;
}else {
this.state = 49;
}if (true) break;

case 47:
//C
this.state = 50;
 //BA.debugLine="listatecnica.Add(\"Sem Informações Técnicas\")";
parent.mostCurrent._listatecnica.Add((Object)("Sem Informações Técnicas"));
 if (true) break;

case 49:
//C
this.state = 50;
 //BA.debugLine="listatecnica.Add(cursor1.GetString(\"informacaotecn";
parent.mostCurrent._listatecnica.Add((Object)(_cursor1.GetString("informacaotecnica")));
 if (true) break;

case 50:
//C
this.state = 54;
 //BA.debugLine="listaemb.Add(cursor1.GetDouble(\"embalagem\"))";
parent.mostCurrent._listaemb.Add((Object)(_cursor1.GetDouble("embalagem")));
 if (true) break;

case 51:
//C
this.state = 52;
;
 if (true) break;

case 52:
//C
this.state = -1;
;
 //BA.debugLine="Cursor1.Close";
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLine="End Sub";
if (true) break;

case 53:
//for
this.state = 51;
// step7 is always 1, so only the upward test applies: rows continue while i is at most limit7.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 13;
if (true) break;

case 54:
//C
this.state = 53;
_i = _i + step7;
if (true) break;

case 55:
//C
this.state = 36;
// The finished job arrives as the first resume argument and replaces the reference held before the
// wait.
_j = (httpjob) result[0];
// A load started since (the screen created again) owns Cursor1 and the lists, so this one ends.
if (_minhacarga != _cargaatual) { _j._release(); return; }
;
 //BA.debugLine="If j.Success Then";
if (true) break;
}
}

}
}
/**
 * Moves the current client's basket into relvendas: codes, quantities and prices go into three
 * parallel lists, each basket row is deleted as it is read, then main.duplicapedido is set,
 * main.contvolta is raised, and the screen finishes and starts itemped.
 */
public static String  _btfinaliza_click() throws Exception{
int _x = 0;
 //BA.debugLine="Sub btfinaliza_click";
 //BA.debugLine="Cursor2=Sql1.ExecQuery(\"SELECT * FROM catalogo whe";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM catalogo where codcli=?",new String[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual)}))));
 //BA.debugLine="If Cursor2.RowCount=0 Then";
if (_cursor2.getRowCount()==0) { 
 //BA.debugLine="Msgbox(\"Nenhum item incluido na cesta de compras de";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum item incluido na cesta de compras desse cliente"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLine="Cursor2.Close";
_cursor2.Close();
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="main.duplicapedido=True";
mostCurrent._main._duplicapedido = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="relvendas.codigoduplicado.Initialize";
mostCurrent._relvendas._codigoduplicado.Initialize();
 //BA.debugLine="relvendas.qtdeduplicado.Initialize";
mostCurrent._relvendas._qtdeduplicado.Initialize();
 //BA.debugLine="relvendas.precoduplicado.Initialize";
mostCurrent._relvendas._precoduplicado.Initialize();
 //BA.debugLine="For x=0 To Cursor2.RowCount-1";
{
final int step6 = 1;
final int limit6 = (int) (_cursor2.getRowCount()-1);
// Three basket rows add three entries to each relvendas list and issue three deletes, leaving no
// catalogo rows for this client.
for (_x = (int) (0) ; (step6 > 0 && _x <= limit6) || (step6 < 0 && _x >= limit6); _x = ((int)(0 + _x + step6))) {
 //BA.debugLine="Cursor2.Position=x";
_cursor2.setPosition(_x);
 //BA.debugLine="relvendas.codigoduplicado.Add(Cursor2.getstring(\"c";
mostCurrent._relvendas._codigoduplicado.Add((Object)(_cursor2.GetString("codpro")));
 //BA.debugLine="relvendas.qtdeduplicado.Add(Cursor2.GetDouble(\"qtd";
mostCurrent._relvendas._qtdeduplicado.Add((Object)(_cursor2.GetDouble("qtde")));
 //BA.debugLine="relvendas.precoduplicado.Add(Cursor2.GetDouble(\"P";
mostCurrent._relvendas._precoduplicado.Add((Object)(_cursor2.GetDouble("Preco")));
 //BA.debugLine="Sql1.ExecNonQuery(\"DELETE FROM catalogo where cod";
_sql1.ExecNonQuery2("DELETE FROM catalogo where codcli=? AND codpro=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual),_cursor2.GetString("codpro")}));
 }
};
_cursor2.Close();
 //BA.debugLine="main.contvolta=main.contvolta+1";
mostCurrent._main._contvolta = (int) (mostCurrent._main._contvolta+1);
 //BA.debugLine="catalog1.v7";
mostCurrent._catalog1._v7();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(itemped)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._itemped.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Lists the current client's basket in a multi-select dialog and, after confirmation, deletes the
 * chosen rows, then refreshes the basket count.
 */
public static String  _btlistar_click() throws Exception{
int _i = 0;
int _x = 0;
anywheresoftware.b4a.objects.collections.List _codigor = null;
anywheresoftware.b4a.objects.collections.List _selecionaitens = null;
 //BA.debugLine="Sub btlistar_click";
 //BA.debugLine="Cursor2=Sql1.ExecQuery(\"SELECT * FROM catalogo whe";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM catalogo where codcli=?",new String[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual)}))));
 //BA.debugLine="If Cursor2.RowCount=0 Then";
if (_cursor2.getRowCount()==0) { 
 //BA.debugLine="Msgbox(\"Nenhum item incluido na cesta de compras de";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum item incluido na cesta de compras desse cliente"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLine="Cursor2.Close";
_cursor2.Close();
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="listacompra.Clear";
mostCurrent._listacompra.Clear();
 //BA.debugLine="Dim codigoR As List";
_codigor = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="codigoR.Initialize";
_codigor.Initialize();
 //BA.debugLine="For i=0 To Cursor2.RowCount-1";
{
final int step6 = 1;
final int limit6 = (int) (_cursor2.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
 //BA.debugLine="Cursor2.Position=i";
_cursor2.setPosition(_i);
 //BA.debugLine="listacompra.Add(biblio.buscadescricao(Cursor2.GetS";
mostCurrent._listacompra.Add((Object)(mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor2.GetString("codpro"))+" Qt:"+_cursor2.GetString("qtde")+" R$:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_cursor2.GetDouble("Preco"))));
 //BA.debugLine="codigoR.Add(Cursor2.GetString(\"codpro\"))";
_codigor.Add((Object)(_cursor2.GetString("codpro")));
 }
};
_cursor2.Close();
 //BA.debugLine="Dim selecionaitens As List";
_selecionaitens = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="selecionaitens.Initialize";
_selecionaitens.Initialize();
 //BA.debugLine="selecionaitens.Clear";
_selecionaitens.Clear();
 //BA.debugLine="selecionaitens=InputMultiList(listacompra,\"Itens (";
_selecionaitens = anywheresoftware.b4a.keywords.Common.InputMultiList(mostCurrent._listacompra,BA.ObjectToCharSequence("Itens (Selecione para excluir):"),mostCurrent.activityBA);
 //BA.debugLine="If selecionaitens.Size>0 Then";
if (_selecionaitens.getSize()>0) { 
 //BA.debugLine="If Msgbox2(\"Deseja excluir da sacola os itens sele";
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja excluir da sacola os itens selecionados?"),BA.ObjectToCharSequence("Excluir Itens"),"SIM","CANCELA","NÃO",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLine="For x = 0 To selecionaitens.Size - 1";
{
final long step18 = 1;
final long limit18 = (long) (_selecionaitens.getSize()-1);
for (_x = (int) (0) ; (step18 > 0 && _x <= limit18) || (step18 < 0 && _x >= limit18); _x = (int) (_x + step18)) {
 //BA.debugLine="Sql1.ExecNonQuery(\"DELETE FROM catalogo where cod";
_sql1.ExecNonQuery2("DELETE FROM catalogo where codcli=? AND codpro=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual),BA.ObjectToString(_codigor.Get((int) (BA.ObjectToNumber(_selecionaitens.Get(_x)))))}));
 }
};
 //BA.debugLine="Msgbox(biblio.long2string(selecionaitens.Size)&\"";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._biblio._long2string(mostCurrent.activityBA,_selecionaitens.getSize())+" Itens removidos com sucesso"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 };
 //BA.debugLine="veritenssacola";
_veritenssacola();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Adds one packaging unit of the selected product to the quantity; with text "12" and embalagem 6
 * the field becomes "18.0", since the sum is written as a Double.
 */
public static String  _btmais_click() throws Exception{
 //BA.debugLine="Sub btmais_click";
 //BA.debugLine="txqtde.Text=txqtde.Text+listaemb.Get(id_Select) 'I";
mostCurrent._txqtde.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(mostCurrent._txqtde.getText())+BA.ObjectToNumber(mostCurrent._listaemb.Get((int)(Double.parseDouble(_id_select)))))));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Subtracts one packaging unit only if the result stays above zero; with embalagem 6, 12 becomes
 * 6.0, but 6 cannot go lower, so the quantity never drops below one package.
 */
public static String  _btmenos_click() throws Exception{
 //BA.debugLine="Sub btmenos_click";
 //BA.debugLine="If txqtde.Text-listaemb.Get(id_Select)>0 Then 'Inc";
if (Double.parseDouble(mostCurrent._txqtde.getText())-BA.ObjectToNumber(mostCurrent._listaemb.Get((int)(Double.parseDouble(_id_select))))>0) { 
 //BA.debugLine="txqtde.Text=txqtde.Text-listaemb.Get(id_Select)";
mostCurrent._txqtde.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(mostCurrent._txqtde.getText())-BA.ObjectToNumber(mostCurrent._listaemb.Get((int)(Double.parseDouble(_id_select)))))));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Flips the boolean read by catalog1._getvvvvvv2 and writes it back through the setter.
 */
public static String  _button1_click() throws Exception{
 //BA.debugLine="Sub Button1_Click";
 //BA.debugLine="catalog1.vvvvv2= Not(catalog1.vvvvv2)";
mostCurrent._catalog1._setvvvvvv2(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._catalog1._getvvvvvv2()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Adds the selected product with the typed quantity to the current client's basket, only when
 * main.telaqveio is "itemped", then shows a toast, refreshes the basket count and calls
 * catalog1._v0.
 */
public static String  _buttonbuy_click() throws Exception{
String _titulo = "";
 //BA.debugLine="Sub buttonbuy_Click";
 //BA.debugLine="If main.telaqveio<>\"itemped\" Then";
if ((mostCurrent._main._telaqveio).equals("itemped") == false) { 
 //BA.debugLine="Msgbox(\"Para usar este recurso é necessário estar n";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Para usar este recurso é necessário estar na tela de PEDIDOS"),BA.ObjectToCharSequence("Recurso de Multi-Seleção"),mostCurrent.activityBA);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If txqtde.text=0 Then";
if ((mostCurrent._txqtde.getText()).equals(BA.NumberToString(0))) { 
 //BA.debugLine="Msgbox(\"Qtde deve ser maior que zero\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Qtde deve ser maior que zero"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="Dim titulo As String=\"Codigo: \"&listacodigos.Get(i";
_titulo = "Codigo: "+BA.ObjectToString(mostCurrent._listacodigos.Get((int)(Double.parseDouble(_id_select))))+"\nNome: "+mostCurrent._catalog1._vv6(_id_select)+"\nPreço: "+mostCurrent._catalog1._vv0(_id_select)+"\nQtde: "+mostCurrent._txqtde.getText();
 //BA.debugLine="Sql1.ExecNonQuery(\"DELETE FROM catalogo where code";
_sql1.ExecNonQuery2("DELETE FROM catalogo where codcli=? AND codpro=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual),BA.ObjectToString(mostCurrent._listacodigos.Get((int)(Double.parseDouble(_id_select))))}));
 //BA.debugLine="Sql1.ExecNonQuery(\"INSERT INTO catalogo VALUES ('";
_sql1.ExecNonQuery2("INSERT INTO catalogo VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual),BA.ObjectToString(mostCurrent._listacodigos.Get((int)(Double.parseDouble(_id_select)))),BA.NumberToString(mostCurrent._biblio._string2double(mostCurrent.activityBA,mostCurrent._txqtde.getText())),BA.NumberToString(mostCurrent._biblio._string2double(mostCurrent.activityBA,mostCurrent._catalog1._vv0(_id_select)))}));
 //BA.debugLine="ToastMessageShow(\"Incluido: \"&titulo, True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Incluido: "+_titulo),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="veritenssacola";
_veritenssacola();
 //BA.debugLine="catalog1.v0";
mostCurrent._catalog1._v0();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Loads the main_catalog layout, sizes the catalog by orientation and starts AddInternet, which
 * returns to activity_create at its first download wait or when all rows are added.
 */
public static String  _catalog_start() throws Exception{
 //BA.debugLine="Sub catalog_start";
 //BA.debugLine="Activity.LoadLayout(\"main_catalog\")";
mostCurrent._activity.LoadLayout("main_catalog",mostCurrent.activityBA);
 //BA.debugLine="If 100%x<100%y Then";
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
 //BA.debugLine="catalog1.vvv5(2,3)";
mostCurrent._catalog1._vvv5((int) (2),(int) (3));
 }else {
 //BA.debugLine="catalog1.vvv5(3,2)";
mostCurrent._catalog1._vvv5((int) (3),(int) (2));
 };
 //BA.debugLine="AddInternet";
_addinternet();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Fills the detail panel for one product: marks the details as opened, loads the description
 * layout into p and sets catalog1._setvvvvvv4 to 220 dip; the key is the row index given in
 * AddInternet, so key "4" shows the fifth row's technical text and its packaging as the default
 * quantity.
 */
public static String  _catalog1_customizepaneldescription(anywheresoftware.b4a.objects.PanelWrapper _p,String _product) throws Exception{
 //BA.debugLine="Sub catalog1_CustomizePanelDescription(p As Panel, p";
 //BA.debugLine="_abrindodetalhes=True";
_abrindodetalhes = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="p.LoadLayout(\"description\")";
_p.LoadLayout("description",mostCurrent.activityBA);
 //BA.debugLine="catalog1.vvvvv4(DipToCurrent(220))";
mostCurrent._catalog1._setvvvvvv4(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)));
 //BA.debugLine="id_Select=pProductKey";
_id_select = _product;
 //BA.debugLine="infotecnica.Text=listatecnica.Get(id_Select)";
mostCurrent._infotecnica.setText(BA.ObjectToCharSequence(mostCurrent._listatecnica.Get((int)(Double.parseDouble(_product)))));
 //BA.debugLine="txqtde.Text=listaemb.Get(id_Select)";
mostCurrent._txqtde.setText(BA.ObjectToCharSequence(mostCurrent._listaemb.Get((int)(Double.parseDouble(_id_select)))));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each back press raises main.contvolta; without an opened detail panel the screen calls
 * catalog1._v7 and finishes; once the count reaches 2 both the count and the detail flag are
 * reset.
 */
public static String  _catalog1_keyback() throws Exception{
 //BA.debugLine="Sub catalog1_KeyBack";
 //BA.debugLine="main.contvolta=main.contvolta+1";
mostCurrent._main._contvolta = (int) (mostCurrent._main._contvolta+1);
 //BA.debugLine="Log(\"Tecla volta pressionada \"&main.contvolta)";
anywheresoftware.b4a.keywords.Common.LogImpl("444695554","Tecla volta pressionada "+BA.NumberToString(mostCurrent._main._contvolta),0);
 //BA.debugLine="If _abrindodetalhes=False Then";
if (_abrindodetalhes==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="catalog1.v7";
mostCurrent._catalog1._v7();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 //BA.debugLine="If main.contvolta>=2 Then main.contvolta=0";
if (mostCurrent._main._contvolta>=2) { 
// With the panel opened, the first press leaves the count at 1 and the screen open; the second
// reaches 2 and resets both values, but the screen does not finish on that press because the flag
// was checked before the reset.
mostCurrent._main._contvolta = (int) (0);
_abrindodetalhes = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only stores the text, so " caf " becomes "CAF"; it filters the next AddInternet run and is not
 * applied at once.
 */
public static String  _catalog1_searchbarevent(String _textodigitado) throws Exception{
 //BA.debugLine="Sub catalog1_SearchbarEvent(Textodigitado As String)";
 //BA.debugLine="_textobusca=Textodigitado.Trim.ToUpperCase";
_textobusca = _textodigitado.trim().toUpperCase();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shows one message box per selected entry, listing its index, the product value passed in and the
 * values catalog1._vv6, _vv4 and _vv0 give for that index.
 */
public static String  _catalog1_select(String[] _selectedindex,String[] _selectedproduct) throws Exception{
int _i = 0;
 //BA.debugLine="Sub catalog1_Select(selectedIndex() As String, Selec";
 //BA.debugLine="For i = 0 To selectedindex.Length - 1";
{
final int step1 = 1;
final int limit1 = (int) (_selectedindex.length-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
 //BA.debugLine="Msgbox( selectedindex(i) & CRLF & catalog1.vv6(sel";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_selectedindex[_i]+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._catalog1._vv6(_selectedindex[_i])+anywheresoftware.b4a.keywords.Common.CRLF+_selectedproduct[_i]+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._catalog1._vv4(_selectedindex[_i])+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._catalog1._vv0(_selectedindex[_i])+anywheresoftware.b4a.keywords.Common.CRLF+"________________"),BA.ObjectToCharSequence("Compra"),mostCurrent.activityBA);
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs on each creation before activity_create, building a new catalog1, view wrappers and lists
 * for this screen; the lists are allocated here but initialized in activity_create.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Dim catalog1 As catalog";
mostCurrent._catalog1 = new b4a.example.catalog();
 //BA.debugLine="Dim textobusca As String=\"\"";
_textobusca = "";
 //BA.debugLine="Dim abrindodetalhes As Boolean=False";
_abrindodetalhes = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="Private buttonbuy As Button";
mostCurrent._buttonbuy = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private lblinfotecnica As Label";
mostCurrent._lblinfotecnica = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbldescricao As Label";
mostCurrent._lbldescricao = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbltotal As Label";
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private listacodigos As List";
mostCurrent._listacodigos = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private infotecnica As EditText";
mostCurrent._infotecnica = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private listatecnica As List";
mostCurrent._listatecnica = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private txqtde As EditText";
mostCurrent._txqtde = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private listaemb As List";
mostCurrent._listaemb = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private listacompra As List";
mostCurrent._listacompra = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Allocates the shared SQL object and both cursor wrappers; sql1 is opened later by
 * activity_create.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim id_Select As String";
_id_select = "";
 //BA.debugLine="Dim sql1 As SQL";
_sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLine="Dim Cursor1,cursor2 As Cursor";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Counts the current client's basket rows and writes "N Itens na sacola" to lbltotal only when N
 * is above zero; the cursor is closed in both cases.
 */
public static String  _veritenssacola() throws Exception{
 //BA.debugLine="Sub veritenssacola";
 //BA.debugLine="Cursor2=Sql1.ExecQuery(\"SELECT * FROM catalogo whe";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM catalogo where codcli=?",new String[]{BA.ObjectToString(mostCurrent._buscaclientes._codcliatual)}))));
 //BA.debugLine="If Cursor2.Rowcount>0 Then";
if (_cursor2.getRowCount()>0) { 
 //BA.debugLine="lbltotal.TEXT=BA.NumberToString(Cursor2.Rowcount)&";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(BA.NumberToString(_cursor2.getRowCount())+" Itens na sacola"));
 };
 //BA.debugLine="Cursor2.Close";
_cursor2.Close();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Polls every 5 ms until the layout has a width, pins the layout params to the measured size, sets
 * afterFirstLayout and then creates the screen; it stops without acting if the layout is already
 * done or no screen is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout) return;
		if (mostCurrent == null) return;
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
 * Left empty because the JobDone that AddInternet waits for resumes its state machine directly.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
}
