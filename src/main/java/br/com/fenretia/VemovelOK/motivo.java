/*
 * Runs one B4A-driven Android screen where the user picks a reason from a list, adds a note for
 * the currently selected client, and saves them to a local SQLite database. The Activity lifecycle
 * methods pass Android callbacks on as named events through processBA, which dispatches them to
 * the static _activity_create, _activity_resume, click and GPS handlers further down. State is
 * shared through static fields (processBA, mostCurrent, _sql1, _cursor1, _gotlock) and through
 * globals of other modules such as _main and _buscaclientes, which must already hold the client's
 * code and name. Saving runs as a resumable state machine that can wait for a location, then
 * inserts or updates rows in cadlog and cadvisita before it finishes this screen and opens the
 * next one.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class motivo extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. Deferred callbacks compare against it so that they ignore
	 * an instance that has been replaced.
	 */
	public static motivo mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width. It stops the polling and keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create. afterFirstLayout sets it to false, so
	 * only the first creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Holds a weak reference to an instance that paused without finishing. A later onCreate
     * finishes it, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    /**
     * One BA per process, created by the first onCreate and reused by every later instance. It
     * holds the sub table, the shared state and the event dispatch used across this class.
     */
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    public static int _theme_value = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the runtime context and registers the subs of
		// this class. Later creations only get rid of a leftover earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.motivo");
			processBA.loadHtSubs(this.getClass());
            // Records the display density so that BALayout can scale sizes given in dips.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (motivo).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout runs, so events raised before the
        // views exist are not treated as arriving on a live screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the old activity context so that nothing dispatches to the previous instance's
        // views while the new layout is still pending.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, layout polling starts after 5 ms. Otherwise no
        // poll is posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real width. It then pins the layout's measured
	 * height and width into its layout params and runs the rest of creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so the check is posted
			// again instead of creating the views with zero size.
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
	 * Finishes creation once the size is known. It builds the activity BA, runs the global
	 * initializers, raises activity_create and then activity_resume. The second mostCurrent check
	 * stops the resume part if a newer instance took over during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.motivo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views made by this layout load get ids counted from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.motivo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before globals and activity_create run. For example, _sql1 is
        // created in _process_globals and opened in _activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (motivo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (motivo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called through reflection, and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Menu items added before the menu is built are collected here. onCreateOptionsMenu later
	 * turns each of them into a real MenuItem.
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
            // The home button is enabled only if an activity_actionbarhomeclick sub exists. The
            // ActionBar calls go through reflection because they need API 11.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu. If no items were collected, false is
		// returned so that no menu is shown.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in
				        // the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the runtime's culture to match how the subs are
            // registered. A click then raises eventName + "_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A tap on the action bar home icon is routed to the activity_actionbarhomeclick sub, which
    // goes back to the main screen.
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
       // The event is raised only when the sub exists, which saves a dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a native menu click into the B4A click event, passing the item title as the sender.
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
    public static Class<?> getObject() {
		return motivo.class;
	}
	/**
	 * Lazily cached answers to whether the keypress and keyup subs exist. null means the answer
	 * has not been looked up yet.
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
			// From API 18 the Back key is handled on a later message loop pass and consumed at
			// once. Other keys are dispatched directly, so their result can decide whether
			// Android's default handling runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes this screen. Any other key with false falls through to the default handling.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent afterwards returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If _activity is null, the first layout never finished and the screen never resumed, so
        // no pause is reported.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (motivo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (motivo) Pause event (activity is not paused). **");
        // isFinishing is passed as UserClosed, so it is true when the screen is closing and false
        // when it is only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but still living instance is remembered, so a new onCreate can finish it.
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
        // Resume is posted for a later message loop pass rather than raised inline, and
        // ResumableMessage checks again then that this instance is still current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly so that a pending resume does not keep a replaced instance alive.
     * run does nothing unless that activity is still mostCurrent.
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
            BA.LogInfo("** Activity (motivo) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime gets the result first, for any pending callback. Hooks are then told only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. The flag is true when
        // grantResults[i] is 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            o = new Object[] {permissions[i], (Object)(grantResults[i] == 0)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs the main module's initializeProcessGlobals through reflection. Any failure stops
     * creation with a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The database handle and the shared cursor used by _preenchemotivos and the save routine. Each
 * query replaces the cursor, and the code closes it after use.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Set to 1 by _gps_locationchanged when a latitude arrived and to 0 otherwise.
 * _inicializalocalizacao returns at once while it is 1.
 */
public static int _gotlock = 0;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbmotivo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txobs = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnomecli = null;
/**
 * References to the app's other modules. This screen reads and writes their globals through them,
 * for example _main._latitude and _buscaclientes._codcliatual.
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
 * Closes this screen and opens the main module's activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The event prefix "GPS" routes location events to _gps_locationchanged and _gps_userenabled.
mostCurrent._gps1.Initialize("GPS");
// The database is opened only once per process. The false CreateIfNecessary argument needs
// vemovel.db to exist already in the internal directory.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);};
// Clears any views first, so that loading "Motivo" again on a new instance does not stack a second
// copy.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Motivo",mostCurrent.activityBA);
// center the panel on wider screens
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
// PerXToCurrent(100) is the full activity width, so the panel's left edge is half of the spare
// space. For example, an 800-pixel width and a 600-pixel panel give a left edge of 100. The top is
// worked out the same way with heights.
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._gps1.Stop();
return "";
}
public static String  _activity_resume() throws Exception{
// This screen needs a selected client. Without a client code it warns, closes and returns to the
// client search before it touches GPS or the list.
if ((mostCurrent._buscaclientes._codcliatual).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERRO, NENHUM CLIENTE SELECIONADO, selecione o cliente novamente"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
if (true) return "";
 };
mostCurrent._biblio._carregavariaveisdeambiente(mostCurrent.activityBA);
mostCurrent._lblnomecli.setText(BA.ObjectToCharSequence(mostCurrent._buscaclientes._nomecliatual));
// GPS is mandatory
if (BA.ObjectToBoolean(mostCurrent._main._obrigagps==BA.ObjectToChar("S"))) { 
if (mostCurrent._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_gotlock = (int) (0);
_inicializalocalizacao();
 }else {
mostCurrent._gps1.Start(processBA,(long) (0),(float) (0));
if (_gotlock==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procurando satélites..."),anywheresoftware.b4a.keywords.Common.False);};
_inicializalocalizacao();
 };
 }else {
_inicializalocalizacao();
 };
// Sets the _main flag _fotomotivonaovenda to true each time this screen resumes.
mostCurrent._main._fotomotivonaovenda = anywheresoftware.b4a.keywords.Common.True;
// The reason list is rebuilt on every resume, so changes to cadmotivo show up without restarting.
_preenchemotivos();
return "";
}
/**
 * Asks for a date and then a time, and creates a one-hour calendar event for the client that holds
 * the chosen reason and the note. If either dialog is cancelled, it returns without creating
 * anything.
 */
public static String  _btagendar_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog1 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _timedialog1 = null;
long _h = 0L;
long _m = 0L;
edsmith.calendar.Calendar _edcal = null;
anywheresoftware.b4a.objects.collections.Map _settings = null;
_datedialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_timedialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_datedialog1.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_datedialog1.Show("Data Agendamento:","Data Agendamento","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";};
_timedialog1.SetTime(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True);
if (_timedialog1.Show("Selecione Horário","Horário","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";};
// selected time as milliseconds to add to the selected day
_h = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_timedialog1.getTimeTicks())*3600000;
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_timedialog1.getTimeTicks())*60000;
_edcal = new edsmith.calendar.Calendar();
_settings = new anywheresoftware.b4a.objects.collections.Map();
_edcal.Initialize(processBA);
_edcal.GetListOfAllCalendars(anywheresoftware.b4a.keywords.Common.False);
// The client's label text is trimmed and passed through _biblio._depoispipe before it goes into
// both the title and the description.
_edcal.CreateEventWithReminder((int) (1),"Agendamento de Contato "+mostCurrent._biblio._depoispipe(mostCurrent.activityBA,mostCurrent._lblnomecli.getText().trim()),"Fazer Contato com Cliente: "+mostCurrent._biblio._depoispipe(mostCurrent.activityBA,mostCurrent._lblnomecli.getText().trim())+" Motivo: "+mostCurrent._cmbmotivo.GetItem(mostCurrent._cmbmotivo.getSelectedIndex())+"\n"+mostCurrent._txobs.getText().trim(),"Atividades de Trabalho",(long) (_datedialog1.getDateTicks()+_h+_m),(long) (_datedialog1.getDateTicks()+_h+_m+3600000L),(long) (5),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Evento criado com sucesso na agenda"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
return "";
}
/**
 * Closes this screen before it opens tirafoto2.
 */
public static String  _btfoto_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._tirafoto2.getObject()));
return "";
}
public static String  _btgps_click() throws Exception{
mostCurrent._biblio._abregooglemaps(mostCurrent.activityBA,mostCurrent._buscaclientes._googlemapscliatual);
return "";
}
/**
 * Starts the save routine as a resumable sub, so that it can Sleep while it waits for a location
 * without blocking the UI thread.
 */
public static void  _btsalvar_click() throws Exception{
ResumableSub_btsalvar_Click rsub = new ResumableSub_btsalvar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Runs the save as a state machine. Each resume call runs cases until it reaches a Sleep, which
 * returns with the next state stored, or state -1, which ends it. The parent stays null, and
 * static members are reached through it.
 */
public static class ResumableSub_btsalvar_Click extends BA.ResumableSub {
public ResumableSub_btsalvar_Click(br.com.fenretia.VemovelOK.motivo parent) {
this.parent = parent;
}
br.com.fenretia.VemovelOK.motivo parent;
String _sqlexec = "";
String _sqlexecuta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

default:
    if (true) break;
case 0:
this.state = 1;
_sqlexec = "";
_sqlexecuta = "";
// The note is uppercased and then passed through _biblio._tiraaspas, and the cleaned text is
// written back into the field before anything is saved.
parent.mostCurrent._txobs.setText(BA.ObjectToCharSequence(parent.mostCurrent._txobs.getText().toUpperCase()));
parent.mostCurrent._txobs.setText(BA.ObjectToCharSequence(parent.mostCurrent._biblio._tiraaspas(parent.mostCurrent.activityBA,parent.mostCurrent._txobs.getText())));
// Sets the pattern that DateTime.Date uses below (day/month/four-digit year), so dates are stored
// in that form. It changes the format for the whole process.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
if (true) break;

case 1:
this.state = 6;
// When _main._obrigagps is "S", a location lookup is started once more before the wait.
if (BA.ObjectToBoolean(parent.mostCurrent._main._obrigagps==BA.ObjectToChar("S"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_inicializalocalizacao();
 if (true) break;

case 6:
this.state = 20;
if (BA.ObjectToBoolean(parent.mostCurrent._main._obrigagps==BA.ObjectToChar("S")) && BA.ObjectToBoolean(parent.mostCurrent._main._latitude.equals(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Warns once if GPS is switched off. The wait loop below still follows.
if (parent.mostCurrent._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, o GPS está desativado, ative GPS nas configurações do seu aparelho"),BA.ObjectToCharSequence("Atenção"),parent.mostCurrent.activityBA);
 if (true) break;

case 15:
// There is no break here, so state 15 falls straight into case 16, and likewise 19 into 20.
this.state = 16;
;

case 16:
this.state = 19;
if (BA.ObjectToBoolean(parent.mostCurrent._main._obrigagps==BA.ObjectToChar("S")) && BA.ObjectToBoolean(parent.mostCurrent._main._latitude.equals(""))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 16;
// wait one second and check the position again
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aguarde carregar GPS..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
// Storing state 42 before returning makes the runtime resume here after the Sleep, which then
// loops back to state 16.
this.state = 42;
return;
case 42:
this.state = 16;
;
 if (true) break;

case 19:
this.state = 20;
;

case 20:
this.state = 23;
// Without a client code, nothing is written. The routine returns without reaching state -1 and
// sends the user back to the client search.
if (BA.ObjectToBoolean(parent.mostCurrent._buscaclientes._codcliatual.equals(""))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERRO, MOTIVO NÃO GRAVADO, não foi possível encontrar o cliente selecionado anteriormente... refaça o motivo de não venda"),BA.ObjectToCharSequence("Atenção"),parent.mostCurrent.activityBA);
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._buscaclientes.getObject()));
if (true) return ;
 if (true) break;

case 23:
this.state = 24;
;
_sqlexecuta = "SELECT * FROM cadlog WHERE codlog='2' AND codcli=?";
// At most one cadlog row per client is kept for codlog '2'. Whether a row is found chooses between
// the insert in state 26 and the update in state 28.
parent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery2(_sqlexecuta, new String[] {parent.mostCurrent._buscaclientes._codcliatual}));
if (true) break;

case 24:
this.state = 29;
if (parent._cursor1.getRowCount()==0) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
// Fills the first and last columns with '2' and 'S'. The log text is "name(city) -note", so the
// name "ABC", the city "X" and the note "Y" give "ABC(X) -Y".
_sqlexec = "INSERT INTO cadlog VALUES('2',?,?,?,?,?,?,?,?,'S')";
parent._sql1.ExecNonQuery2(_sqlexec, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {parent.mostCurrent._buscaclientes._nomecliatual+"("+parent.mostCurrent._buscaclientes._cidadecliatual+") -"+parent.mostCurrent._txobs.getText().trim(),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),parent.mostCurrent._buscaclientes._codcliatual,BA.NumberToString(parent.mostCurrent._main._areavendedor),parent.mostCurrent._cmbmotivo.getSelectedItem(),parent.mostCurrent._main._latitude,parent.mostCurrent._main._longitude}));
 if (true) break;

case 28:
this.state = 29;
// Marks the existing row with transmitir 'S' and overwrites its text, date, time, seller area,
// reason and coordinates. Here the log text has no city part: "name-note".
parent._sql1.ExecNonQuery2("UPDATE cadlog SET transmitir = 'S', log=?, data=?, hora=?, codven=?, motivo=?, latitude=?, longitude=? WHERE codlog='2' AND codcli=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {parent.mostCurrent._buscaclientes._nomecliatual+"-"+parent.mostCurrent._txobs.getText().trim(),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),BA.NumberToString(parent.mostCurrent._main._areavendedor),parent.mostCurrent._cmbmotivo.getSelectedItem(),parent.mostCurrent._main._latitude,parent.mostCurrent._main._longitude,parent.mostCurrent._buscaclientes._codcliatual}));
 if (true) break;

case 29:
this.state = 30;
;
// Closes the cadlog cursor before the field is reused for the cadvisita lookup.
parent._cursor1.Close();
parent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery2("SELECT * FROM cadvisita WHERE cliente=?", new String[] {parent.mostCurrent._buscaclientes._codcliatual.trim()}));
if (true) break;

case 30:
this.state = 35;
if (parent._cursor1.getRowCount()==0) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 32:
this.state = 35;
// A new cadvisita row gets fixed filler in the second, fourth and sixth columns. Only the client,
// today's date and the " Motivo:… obs. …" text come from input.
_sqlexec = "INSERT INTO cadvisita VALUES(?,'          ',?,'0',?,' ')";
parent._sql1.ExecNonQuery2(_sqlexec, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {parent.mostCurrent._buscaclientes._codcliatual,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())," Motivo:"+parent.mostCurrent._cmbmotivo.getSelectedItem().trim()+" obs. "+parent.mostCurrent._txobs.getText().trim()}));
 if (true) break;

case 34:
this.state = 35;
parent._sql1.ExecNonQuery2("UPDATE cadvisita SET dataultvisita = ?, ultimolog = ? WHERE cliente=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())," Motivo:"+parent.mostCurrent._cmbmotivo.getSelectedItem().trim()+" obs. "+parent.mostCurrent._txobs.getText().trim(),parent.mostCurrent._buscaclientes._codcliatual.trim()}));
 if (true) break;

case 35:
this.state = 36;
;
parent._cursor1.Close();
// The activity closes once both tables are written. The next screen is then chosen by
// _main._telaqveio.
parent.mostCurrent._activity.Finish();
if (true) break;

case 36:
this.state = 41;
// When the user came from "semvenda", the next screen is recados. Otherwise it is main.
if (parent.mostCurrent._main._telaqveio.equals("semvenda")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._recados.getObject()));
 if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._main.getObject()));
 if (true) break;

case 41:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Leaves without saving and returns to the same screen that the save routine would open.
 */
public static String  _button1_click() throws Exception{
mostCurrent._activity.Finish();
if (mostCurrent._main._telaqveio.equals("semvenda")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._recados.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
public static String  _cmbmotivo_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Runs on each creation through initializeGlobals. It creates fresh wrappers for the views that
 * LoadLayout binds, and a new GPS object, and it resets _gotlock to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._gps1 = new anywheresoftware.b4a.gps.GPS();
_gotlock = 0;
mostCurrent._cmbmotivo = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txobs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnomecli = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Hides any progress dialog once a fix arrives, and stores the coordinates as text in _main, where
// the save routine waits for them.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._latitude = BA.NumberToString(_location1.getLatitude());
mostCurrent._main._longitude = BA.NumberToString(_location1.getLongitude());
if (mostCurrent._main._latitude.equals("") == false) { 
_gotlock = (int) (1);};
if (mostCurrent._main._latitude.equals("")) { 
_gotlock = (int) (0);};
if (_gotlock==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procurando satélites..."),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _gps_userenabled(boolean _enabled) throws Exception{
if (_enabled==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("462390273","GPS ativado com sucesso!",0);};
return "";
}
/**
 * Fills _main._latitude and _main._longitude from a position source. It returns at once once a GPS
 * fix has set _gotlock to 1, so that fix is not overwritten.
 */
public static String  _inicializalocalizacao() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server1 = null;
if (_gotlock==1) { 
if (true) return "";};
_server1 = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_server1.Initialize(processBA,(int) (0),"");
boolean _semrede = _server1.GetMyIP().equals("127.0.0.1");
_server1.Close();
// no network connection: fall back to the GPS coordinates
if (_semrede) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
if (true) return "";
 };
// the location is delivered later through MyWifi_FoundLocation
if (mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
return "";
}
/**
 * Handles the "myWifi" event that ABGetLocation started, and overwrites _main's coordinates with
 * the position it found.
 */
public static String  _mywifi_foundlocation() throws Exception{
com.AB.ABWifi.ABWifi.ABFoundLocation _location = null;
_location = new com.AB.ABWifi.ABWifi.ABFoundLocation();
_location = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_location.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_location.Longitude);
return "";
}
/**
 * Rebuilds the reason spinner from cadmotivo. Each row becomes "codigo-motivo", so code "3" with
 * reason "X" shows as "3-X". The save routine stores the selected text as it is.
 */
public static String  _preenchemotivos() throws Exception{
int _i = 0;
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadmotivo"));
mostCurrent._cmbmotivo.Clear();
// no reasons registered: use the built-in list for this build
if (_cursor1.getRowCount()==0) { 
// The built-in list is chosen by _main._clientecompila, with separate lists for 102 and 104 and a
// default list for every other value.
if (mostCurrent._main._clientecompila==102) { 
mostCurrent._cmbmotivo.Add("1-VISITA FEITA");
mostCurrent._cmbmotivo.Add("2-AUSENTE");
mostCurrent._cmbmotivo.Add("3-COLETA SERVICO");
mostCurrent._cmbmotivo.Add("4-FECHADO");
 }else if(mostCurrent._main._clientecompila==104) { 
mostCurrent._cmbmotivo.Add("1-CONTRATO COM EMPRESA CONCORRENTE");
mostCurrent._cmbmotivo.Add("2-COMPRADOR AUSENTE");
mostCurrent._cmbmotivo.Add("3-ESTABELECIMENTO FECHADO");
mostCurrent._cmbmotivo.Add("4-ACOES DA CONCORRENCIA");
mostCurrent._cmbmotivo.Add("5-SEM ESTOQUE");
 }else {
mostCurrent._cmbmotivo.Add("1-Comprador Ausente");
mostCurrent._cmbmotivo.Add("2-Telemarketing Ligar");
mostCurrent._cmbmotivo.Add("3-Vou retornar ao cliente");
mostCurrent._cmbmotivo.Add("4-Cliente Estocado");
mostCurrent._cmbmotivo.Add("5-Feriado na cidade");
mostCurrent._cmbmotivo.Add("6-Comprou de Concorrente");
mostCurrent._cmbmotivo.Add("7-Fez Apenas um orcamento");
mostCurrent._cmbmotivo.Add("8-Outro");
mostCurrent._cmbmotivo.Add("9-Estava fechado");
mostCurrent._cmbmotivo.Add("10-Cliente sem dinheiro");
mostCurrent._cmbmotivo.Add("11-Visitarei na proxima semana");
mostCurrent._cmbmotivo.Add("12-Comprou diretamente");
mostCurrent._cmbmotivo.Add("13-Problemas de preco");
mostCurrent._cmbmotivo.Add("14-Cobrança");
mostCurrent._cmbmotivo.Add("15-Entrega");
mostCurrent._cmbmotivo.Add("16-Pós Venda");
 };
 }else {
{
final int step21 = 1;
final int limit21 = (int) ((_cursor1.getRowCount()-1));
// Goes through the rows from 0 to rowcount − 1 in steps of 1. An empty cursor never reaches this
// loop because of the check above.
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_cursor1.setPosition(_i);
mostCurrent._cmbmotivo.Add(_cursor1.GetString("codigo")+"-"+_cursor1.GetString("motivo"));
 }
};
 };
_cursor1.Close();
return "";
}
/**
 * Runs once per process before globals. _sql1 gets created here but is opened only in
 * _activity_create.
 */
public static String  _process_globals() throws Exception{
_theme_value = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Rejects an edit by putting the previous text back whenever the trimmed text is longer than 250
 * characters, or when _biblio._veraspas returns true for the new text. For example, a
 * 251-character paste is undone.
 */
public static String  _txobs_textchanged(String _old,String _new) throws Exception{
// limit of 250 characters
if (_new.trim().length()>250) { 
mostCurrent._txobs.setText(BA.ObjectToCharSequence(_old));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tamanho máximo do recado atingido  (250 caracteres)"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
if (mostCurrent._biblio._veraspas(mostCurrent.activityBA,_new)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._txobs.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}

/**
 * Reads a theme resource id from theme.txt in the files directory and applies it when it is not 0.
 * Text that is not a number fails with a RuntimeException.
 */
public void _onCreate() {
    try {
        if (anywheresoftware.b4a.objects.streams.File.Exists(getFilesDir().toString(), "theme.txt")) {
            _theme_value = Integer.parseInt(anywheresoftware.b4a.objects.streams.File.ReadString(getFilesDir().toString(), "theme.txt"));
        }
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    if (_theme_value != 0) {
        setTheme(_theme_value);
    }
}
}
