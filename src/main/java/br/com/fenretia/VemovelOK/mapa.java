/*
 * Shows a map of the clients in the city held in buscaclientes._cidadecliatual, each flagged as
 * served (S) or not (N), inside a full-screen Android activity driven by the BA event runtime. The
 * lifecycle methods create the shared BA objects, wait for the first layout, then raise named
 * events such as activity_create, activity_resume and activity_pause that land on the
 * underscore-prefixed static methods below. On each resume the activity starts a GPS or Wi-Fi
 * location lookup, reads every client with a street number from the local SQLite database, builds
 * key=value entries per client, writes them to a text file and posts that file in a multipart
 * request. When the upload succeeds, the web view loads a server map page, and its page-finished
 * event hides the progress dialog. Static fields hold process-wide state (database, cursors, HTTP
 * client, GPS, filter flag) that outlives any single instance.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mapa extends Activity implements B4AActivity{
	/**
	 * Points at the instance currently in front. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event handler reaches views and lists through
	 * mostCurrent, so those handlers assume it is non-null while they run.
	 */
	public static mapa mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero layout width; each onCreate resets it so a new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it is passed as
	 * that event's first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by every instance; created by the first onCreate and reused by later
	 * ones.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, which is how
	 * onResume tells the creation pass apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises the pause event but keeps the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Shared cursors reused by _activity_resume: _cursor1 walks the clients of the city, and
     * _cursor2 is reopened per client for the order and visit lookups and closed before the next
     * query.
     */
    public static SQL.CursorWrapper _cursor1;
    public static SQL.CursorWrapper _cursor2;
    /**
     * When false, a dated client counts as served only if biblio._verdatainicialdasemana returns
     * true for that date; when true, any dated record counts. Set by the two option handlers and
     * reset to false in _activity_create.
     */
    public static boolean _filtromensal;
    /**
     * 1 once a non-empty latitude has come from GPS, 0 otherwise; at 1, _inicializalocalizacao
     * returns at once and the satellite-search toast is not shown.
     */
    public static int _gotlock;
    public static GPS _gps1;
    public static OkHttpClientWrapper _hc;
    /**
     * Query string rebuilt from _listaend on each resume; within this file it is only written to
     * the log.
     */
    public static String _linkfinal = "";
    /**
     * In-memory byte buffer that receives the upload response body; it is re-initialized to empty
     * on each success.
     */
    public static File.OutputStreamWrapper _out;
    public static SQL _sql1;
    public static int _theme_value;
    public Common __c = null;
    public LabelWrapper _label1 = null;
    public PanelWrapper _panel1 = null;
    /**
     * _listaend holds one query fragment per client; _listatxt holds seven semicolon-terminated
     * lines per client for the uploaded file.
     */
    public List _listaend = null;
    public List _listatxt = null;
    public WebViewWrapper _web = null;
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
        // The first instance in the process creates processBA and registers the device density for
        // layout scaling. Later instances instead finish an older instance still held in
        // previousOne, so only one copy of this screen stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.mapa");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mapa).");
                p.finish();
            }
        }
        // Kept marked as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
// Cleared so nothing uses an earlier instance's activity BA before afterFirstLayout installs the
// new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when StarterHelper.startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops early if the layout was already
	 * handled or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout || mostCurrent == null)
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
     * Ignores a stale instance. Otherwise it builds the activity BA, resets view ids and dialog
     * state, runs the process and per-activity globals, raises activity_create with the first-time
     * flag and finally activity_resume. The globals must come first because _activity_create and
     * _activity_resume use the views and lists that _globals creates.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.mapa");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, CREATE is raised for every
        // instance, and the activity wrapper is re-bound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.mapa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mapa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs handler code; if this instance stopped being current during it, the
		// resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mapa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only on SDK 11 or newer, so the options menu is rebuilt after
        // activity_create may have added items; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items in call order; the list is created on first use and read by
	 * onCreateOptionsMenu.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu; with no items added the method returns
        // false, so no menu is shown.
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
                    // Items flagged addToBar get setShowAsAction with value 1, on SDK 11 or newer
                    // only.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name with _click appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id raises activity_actionbarhomeclick and consumes the selection; every other item goes
    // to the superclass.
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
    // The hook's result is ignored and the menu is always shown.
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
		 // The focus event is raised only when a handler for it exists.
		 if (processBA.subExists("activity_windowfocuschanged"))
		    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises eventName_click from the UI thread with the item title as sender and always
		 * consumes the click.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mapa.class;
	}
    /**
     * Filled on the first key event so subExists is asked only once per instance and key
     * direction.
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
			// Back on SDK 18 or newer is consumed at once and its handler runs on a later message.
			// Other keys run synchronously and reach the superclass only when the handler returns
			// false and the key is not back.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false on back finishes the activity.
			// _activity_keypress here always returns false, so back always ends in finish().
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
		// Without an activity_keyup handler every key-up goes to the superclass; with one, only a
		// false result does.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing before afterFirstLayout has created _activity, or when a newer instance is
        // already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mapa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mapa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the BA paused and clears mostCurrent, which makes the static
        // handlers lose their instance until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
            // Posting the resume makes it run after onResume returns; ResumeMessage drops it if
            // another instance became current meanwhile.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	 /**
	  * Holds the instance weakly; run() raises activity_resume only while that instance is still
	  * mostCurrent.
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
            BA.LogInfo("** Activity (mapa) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // All three values go to processBA, but the hook receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
		/**
		 * Raises the per-activity globals event that resets this screen's views, lists and lock
		 * flag.
		 */
		private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission with its name and true when
        // its grant result equals 0. The two arrays are read with the same index, so they must
        // have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the main class of the app package by name and runs its initializeProcessGlobals. Any
 * failure, such as a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals(){
        try {
Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
} catch (Exception e) {
throw new RuntimeException(e);			}
	}

/**
 * GPS is initialized on every creation, while the HTTP client is initialized only the first time
 * in the process. The database vemovel.db in the internal folder is opened only when _sql1 is not
 * open yet, and the filter always starts in weekly mode.
 */
public static java.lang.String  _activity_create(boolean _firsttime) throws Exception{
_gps1.Initialize("GPS");
if (_firsttime) { 
_hc.Initialize("hc");};
_filtromensal = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.RemoveAllViews();
// Existing views are removed before the Mapa layout is loaded, so recreating the screen does not
// stack copies.
mostCurrent._activity.LoadLayout("Mapa",mostCurrent.activityBA);
mostCurrent._label1.setText(BA.ObjectToCharSequence("Cidade: "+mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._buscaclientes._cidadecliatual)));
int _largura = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
// Only screens 480 wide or more get the centred panel. Example: a 100%x of 800 and a panel width
// of 600 give left = (800 - 600) / 2 = 100; top is computed the same way from 100%y and the panel
// height.
if (_largura>=480) { 
// Center the panel on larger screens
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
return "";
}
/**
 * Home finishes the screen. Back first stops the web view and clears its cache through reflection,
 * then finishes. The false result tells runDirectly the key was not consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._web.StopLoading();
anywheresoftware.b4a.agraham.reflection.Reflection _t1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_t1.Target = (Object)(mostCurrent._web.getObject());
_t1.RunMethod2("clearCache","True","java.lang.boolean");
mostCurrent._activity.Finish();
 };
return false;
}
/**
 * Pausing stops GPS updates; the resume routine starts them again.
 */
public static java.lang.String  _activity_pause(boolean _userclosed) throws Exception{
_gps1.Stop();
return "";
}
/**
 * Also called directly by both option handlers to rebuild the map after the filter changes. It
 * refreshes location, rebuilds both lists from the city's clients ordered by CEP, writes the text
 * file, clears the web view cache and posts the upload with task id 1. The map page itself is
 * loaded later, in _hc_responsesuccess.
 */
public static java.lang.String  _activity_resume() throws Exception{
// With GPS off, the lock is reset and only the fallback or Wi-Fi lookup runs. With GPS on, updates
// start with zero minimum time and distance, and the toast shows while no fix has arrived.
if (anywheresoftware.b4a.keywords.Common.Not(_gps1.getGPSEnabled())) { 
_gotlock = (int) (0);
_inicializalocalizacao();
 }else {
_gps1.Start(processBA,(long) (0),(float) (0));
if (_gotlock==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procurando satélites..."),anywheresoftware.b4a.keywords.Common.False);
 };
_inicializalocalizacao();
 };
// Both lists are re-initialized on every run, so no entries carry over from an earlier map.
mostCurrent._listaend.Initialize();
mostCurrent._listaend.Clear();
mostCurrent._listatxt.Initialize();
mostCurrent._listatxt.Clear();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("Select * from cadcli where cidade=? order by CEP",new String[] {mostCurrent._buscaclientes._cidadecliatual}));
char _atendidoatual = BA.ObjectToChar("N");
// Changes the process-wide DateTime format, which stays in effect after this method returns.
DateTime.setDateFormat("dd/MM/yyyy");
// _contador counts only clients that pass both address checks, so the key suffixes run 1, 2, 3
// without gaps even when rows are skipped.
int _contador = 0;
int _i = 0;
{
final int step28 = 1;
final int limit28 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
_cursor1.setPosition(_i);
// Skip clients without an address or without a street number
if ((_cursor1.GetString("endereco").trim()).equals("")) { 
continue;};
// An address with no digit at all is skipped: 'Rua A' is dropped, while 'Rua A 120' is kept.
if (_cursor1.GetString("endereco").indexOf("0")==-1 && _cursor1.GetString("endereco").indexOf("1")==-1 && _cursor1.GetString("endereco").indexOf("2")==-1 && _cursor1.GetString("endereco").indexOf("3")==-1 && _cursor1.GetString("endereco").indexOf("4")==-1 && _cursor1.GetString("endereco").indexOf("5")==-1 && _cursor1.GetString("endereco").indexOf("6")==-1 && _cursor1.GetString("endereco").indexOf("7")==-1 && _cursor1.GetString("endereco").indexOf("8")==-1 && _cursor1.GetString("endereco").indexOf("9")==-1) { 
continue;};
String _textoped;
String _textodata;
// Takes the client's latest order by date, matching the code against the trimmed cliente column.
// With no order, a visit whose log contains Motivo and whose last-order date differs from its
// visit date gives a no-sale text; with neither, the text is SEMPEDIDO and the date is empty.
_cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadped WHERE trim(cliente)=? order by data desc limit 1",new String[] {_cursor1.GetString("codigo")}));
if (_cursor2.getRowCount()==0) { 
_cursor2.Close();
_cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("select * from cadvisita where cliente=? and ultimolog like '%Motivo%' and dataultped<>dataultvisita",new String[] {_cursor1.GetString("codigo")}));
if (_cursor2.getRowCount()==0) { 
_cursor2.Close();
_textoped = "SEMPEDIDO";
_textodata = "";
 }else {
_cursor2.setPosition((int) (0));
_textoped = "NAOVENDA - "+_cursor2.GetString("ultimolog").trim();
_textodata = _cursor2.GetString("dataultvisita");
_cursor2.Close();
 };
 }else {
_cursor2.setPosition((int) (0));
_textoped = _cursor2.GetString("numero")+" R$"+_cursor2.GetString("valor");
_textodata = mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor2.GetString("data"),anywheresoftware.b4a.keywords.Common.True);
_cursor2.Close();
 };
// An empty date always gives N. In weekly mode the helper's result for the date chooses S (true)
// or N (false); in monthly mode any date gives S.
if ((_textodata).equals("") == false) { 
if (_filtromensal==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._biblio._verdatainicialdasemana(mostCurrent.activityBA,_textodata)==anywheresoftware.b4a.keywords.Common.False) { 
_atendidoatual = BA.ObjectToChar("N");
 }else {
_atendidoatual = BA.ObjectToChar("S");
 };
 }else {
_atendidoatual = BA.ObjectToChar("S");
 };
 }else {
_atendidoatual = BA.ObjectToChar("N");
 };
// A client still at N is checked again for a no-sale visit, which then replaces the text and date
// even when an order was found.
if (_atendidoatual == BA.ObjectToChar("N")) { 
_cursor2.Close();
_cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("select * from cadvisita where cliente=? and ultimolog like '%Motivo%' and dataultped<>dataultvisita",new String[] {_cursor1.GetString("codigo")}));
if (_cursor2.getRowCount()!=0) { 
_cursor2.setPosition((int) (0));
_textoped = "NAOVENDA - "+_cursor2.GetString("ultimolog").trim();
_textodata = _cursor2.GetString("dataultvisita");
 };
_cursor2.Close();
 };
// The street is the address with its number taken out and then passed through _tirapontoevirgula;
// the number comes from _peganumerodoendereco.
String _enderecotratado = mostCurrent._biblio._tirapontoevirgula(mostCurrent.activityBA,mostCurrent._biblio._tiranumerodoendereco(mostCurrent.activityBA,_cursor1.GetString("endereco")));
String _textonum = mostCurrent._biblio._peganumerodoendereco(mostCurrent.activityBA,_cursor1.GetString("endereco"));
_contador = (int) (_contador+1);
// One fragment per client ending in '&' with the keys end, atend, nome, ped, data, latitude and
// longitude, each suffixed with the counter. Spaces become '+' in street, city, state and name, so
// 'Rua das Flores' is sent as Rua+das+Flores; ped and data are added unchanged. Latitude and
// longitude are the device position from main, the same for every client.
mostCurrent._listaend.Add((Object)("end"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textonum.trim()+","+_enderecotratado.trim().replace(" ","+")+","+mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor1.GetString("cidade")).trim().replace(" ","+")+","+_cursor1.GetString("estado").trim().replace(" ","+")+"&atend"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+BA.ObjectToString(_atendidoatual)+"&nome"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_cursor1.GetString("nome").trim().replace(" ","+")+"&ped"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textoped+"&data"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textodata+"&latitude"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+mostCurrent._main._latitude+"&longitude"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+mostCurrent._main._longitude+"&"));
// The file version splits the same values into seven lines per client, each ending in ';', and
// also passes the name through _tirapontoevirgula.
mostCurrent._listatxt.Add((Object)("end"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textonum.trim()+","+_enderecotratado.trim().replace(" ","+")+","+mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor1.GetString("cidade")).trim().replace(" ","+")+","+_cursor1.GetString("estado").trim().replace(" ","+")+";"));
mostCurrent._listatxt.Add((Object)("atend"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+BA.ObjectToString(_atendidoatual)+";"));
mostCurrent._listatxt.Add((Object)("nome"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+mostCurrent._biblio._tirapontoevirgula(mostCurrent.activityBA,_cursor1.GetString("nome")).trim().replace(" ","+")+";"));
mostCurrent._listatxt.Add((Object)("ped"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textoped+";"));
mostCurrent._listatxt.Add((Object)("data"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+_textodata+";"));
mostCurrent._listatxt.Add((Object)("latitude"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+mostCurrent._main._latitude+";"));
mostCurrent._listatxt.Add((Object)("longitude"+mostCurrent._biblio._number2string(mostCurrent.activityBA,_contador)+"="+mostCurrent._main._longitude+";"));
 }
};
_cursor1.Close();
// The link starts from a fixed server address, and every fragment is appended in list order.
_linkfinal = "https://mapserver.example/projeto/plota.php?";
{
final int step78 = 1;
final int limit78 = (int) (mostCurrent._listaend.getSize()-1);
for (_i = (int) (0) ; (step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78); _i = ((int)(0 + _i + step78)) ) {
_linkfinal = _linkfinal+BA.ObjectToString(mostCurrent._listaend.Get(_i));
 }
};
try {
// Copies zip.txt from the assets into fenretia/txt under the internal folder when it is missing,
// creating that folder first; the mapalink.txt write below uses the same folder. Errors are only
// logged and the method carries on.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/txt/","zip.txt"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fenretia/txt");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zip.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/txt","zip.txt");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("456164486",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
// Writes one entry per line; this file goes up with the form fields. A failed write is only
// logged, and the upload still runs.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/txt/","mapalink.txt",mostCurrent._listatxt);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("456164492",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Clears the web view cache before the new map is requested.
anywheresoftware.b4a.agraham.reflection.Reflection _t1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_t1.Target = (Object)(mostCurrent._web.getObject());
_t1.RunMethod2("clearCache","True","java.lang.boolean");
List _alist = new List();
_alist.Initialize();
// The file part goes under the key mapalink with content type application/text, next to three
// fixed form fields.
multipartpost._filedata _filedata1 = new multipartpost._filedata();
_filedata1.Initialize();
_filedata1.Dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/txt/";
_filedata1.FileName = "mapalink.txt";
_filedata1.KeyName = "mapalink";
_filedata1.ContentType = "application/text";
_alist.Add((Object)(_filedata1));
Map _filldata1 = new Map();
_filldata1.Initialize();
_filldata1.Put("note1","abc");
_filldata1.Put("note2","def");
_filldata1.Put("action","upload");
OkHttpClientWrapper.OkHttpRequest _request = new OkHttpClientWrapper.OkHttpRequest();
// The dialog stays up until a page finishes loading or a GPS fix arrives, since both of those
// handlers hide it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, carregando mapa..."));
_request = mostCurrent._multipartpost._createpostrequest(mostCurrent.activityBA,"https://mapserver.example/projeto/upload.php",_filldata1,_alist);
// Task id 1 is passed back to _hc_responsesuccess or _hc_responseerror.
_hc.Execute(processBA,_request,(int) (1));
// After the loop _i equals the size of _listaend, so it logs the client count; with 3 entries the
// loop ends at _i = 3, and with none _i stays 0.
anywheresoftware.b4a.keywords.Common.LogImpl("456164523","Qtde Cli "+BA.NumberToString(_i)+" Tamanho: "+BA.NumberToString(_linkfinal.length())+" "+_linkfinal.trim(),0);
return "";
}
/**
 * Per-activity reset on each creation: the lock goes back to 0 so the location lookup runs again,
 * the view wrappers and lists are new, and the link is emptied.
 */
public static java.lang.String  _globals() throws Exception{
_gotlock = 0;
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listaend = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listatxt = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._web = new anywheresoftware.b4a.objects.WebViewWrapper();
_linkfinal = "";
return "";
}
/**
 * Each fix hides the progress dialog and stores the position as strings in main._latitude and
 * main._longitude, which the next map build reads; a non-empty latitude sets the lock to 1.
 */
public static java.lang.String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._latitude = BA.NumberToString(_location1.getLatitude());
mostCurrent._main._longitude = BA.NumberToString(_location1.getLongitude());
if ((mostCurrent._main._latitude).equals("") == false) { 
_gotlock = (int) (1);};
if ((mostCurrent._main._latitude).equals("")) { 
_gotlock = (int) (0);};
if (_gotlock==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procurando satélites..."),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * A toast confirms only when GPS was switched on.
 */
public static java.lang.String  _gps_userenabled(boolean _enabled) throws Exception{
if (_enabled==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("GPS ativado com sucesso!"),anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static java.lang.String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,java.lang.String _reason,int _statuscode,int _taskid) throws Exception{
return "";
}
/**
 * Starts copying the response body into the emptied _out buffer; _response_streamfinish gets the
 * result under the same task id. The web view then loads one server page when
 * buscaclientes._maparota is false and another when it is true.
 */
public static java.lang.String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
_out.InitializeToBytesArray((int) (0));
_response.GetAsynchronously(processBA,"Response",_out.getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, carregando mapa..."));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._buscaclientes._maparota)) { 
mostCurrent._web.LoadUrl("https://mapserver.example/projeto/plota2.php");
 }else {
mostCurrent._web.LoadUrl("https://mapserver.example/rotas/index.php");
 };
return "";
}
/**
 * Returns at once once a GPS fix has set the lock. It opens a server socket on port 0 only to read
 * the device IP, then closes it. A loopback address copies the stored GPS coordinates from main
 * and skips Wi-Fi. Otherwise it starts the Wi-Fi lookup, falls back to the same coordinates when
 * that call returns false, and on true leaves the position to _mywifi_foundlocation.
 */
public static java.lang.String  _inicializalocalizacao() throws Exception{
if (_gotlock==1) { 
return "";};
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _serversocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_serversocket.Initialize(processBA,(int) (0),"");
String _myip = _serversocket.GetMyIP();
_serversocket.Close();
if ((_myip).equals("127.0.0.1")) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
return "";
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi"))) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
return "";
}
/**
 * Copies the Wi-Fi position into main, where the next map build reads it, and shows it in a toast.
 */
public static java.lang.String  _mywifi_foundlocation() throws Exception{
com.AB.ABWifi.ABWifi.ABFoundLocation _foundlocation = new com.AB.ABWifi.ABWifi.ABFoundLocation();
_foundlocation = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_foundlocation.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_foundlocation.Longitude);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Lat: "+BA.NumberToString(_foundlocation.Latitude)+" Long: "+BA.NumberToString(_foundlocation.Longitude)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Both options set the filter and rebuild the map by calling _activity_resume directly, so the
 * location refresh, queries and upload all run again; _checked is not read.
 */
public static java.lang.String  _opc1_checkedchange(boolean _checked) throws Exception{
_filtromensal = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Mostrando verde todos os clientes que compraram esta semana"),anywheresoftware.b4a.keywords.Common.True);
_activity_resume();
return "";
}
public static java.lang.String  _opc2_checkedchange(boolean _checked) throws Exception{
_filtromensal = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Mostrando verde todos os clientes que compraram alguma vez"),anywheresoftware.b4a.keywords.Common.True);
_activity_resume();
return "";
}
/**
 * Creates the shared objects once per process; _activity_create and _activity_resume use _gps1,
 * _hc, _sql1, the cursors and _out without null checks.
 */
public static java.lang.String  _process_globals() throws Exception{
_theme_value = 0;
_gps1 = new anywheresoftware.b4a.gps.GPS();
_filtromensal = false;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_hc = new OkHttpClientWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
return "";
}
public static java.lang.String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
// Decodes the buffered response as UTF-8 and only logs it.
byte[] _bytes = _out.ToBytesArray();
anywheresoftware.b4a.keywords.Common.LogImpl("456688643",anywheresoftware.b4a.keywords.Common.BytesToString(_bytes,(int) (0),_bytes.length,"UTF8"),0);
return "";
}
public static java.lang.String  _web_pagefinished(java.lang.String _url) throws Exception{
// Ends the loading dialog shown before the upload and again on its success.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}

/**
 * Reads an integer theme id from theme.txt in the files folder when the file exists; a non-numeric
 * value throws and is rethrown unchecked. A value of 0, whether read or left at the default,
 * leaves the theme unchanged.
 */
public void _onCreate() {
    try {
            if (anywheresoftware.b4a.keywords.Common.File.Exists(this.getFilesDir().toString(),"theme.txt")){
                _theme_value = Integer.parseInt(anywheresoftware.b4a.keywords.Common.File.ReadString(this.getFilesDir().toString(), "theme.txt"));
            }
         }
        catch (Exception e) {
            throw new RuntimeException(e);
        }    
        if (_theme_value != 0)
            this.setTheme(_theme_value);
    }
}
