/*
 * Shows the order history of the client currently chosen in buscaclientes, read from the local
 * SQLite database vemovel.db, and lets the user open one order to see its items, its return status
 * and its delivery note. The Activity plumbing routes Android lifecycle, key, menu and permission
 * callbacks into named events such as activity_create and activity_resume, which the
 * underscore-prefixed static subs below handle. Those subs share static state: the SQL connection,
 * two cursors and _pedidoclick, the number of the order being viewed. Control runs from onCreate
 * through WaitForLayout and afterFirstLayout to _activity_create and _activity_resume; a row click
 * then swaps in the item layout via _lista_itemclick and _carregaitens.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Single screen that swaps between the "Historico" and "Historicoitens" layouts instead of
 * starting a second activity; all UI fields are rebound through mostCurrent, so the static subs
 * only work while an instance is current.
 */
public class historico extends Activity implements B4AActivity{
	/**
	 * Instance that receives events; set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set, so callbacks compare against it to ignore stale instances.
	 */
	public static historico mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared after the first create in this
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created once per process by the first onCreate and reused by
	 * later instances.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout; null until afterFirstLayout, which onResume relies
     * on to skip its resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak handle on an instance that paused without finishing, so the next onCreate can finish it
     * and keep a single instance alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

    public static Class<?> getObject() {
		return historico.class;
	}
	/**
	 * Caches whether an activity_keypress handler exists; null means not looked up yet, so the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A registered hook that returns true consumes the key before any event handling.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is handled on a later handler pass rather than inside
			// this callback, and is always reported as consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously so the handler's return value decides
				// whether the framework also sees the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key, either posted for the back key or called directly for
	 * the rest.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null result, meaning no usable return value, counts as handled, as does true; only
			// an explicit false falls through.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
			// an unhandled back key closes the activity
			if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// Same rule as for key down: a null or true reply from activity_keyup consumes the
			// key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the one that reopened this
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that arrive before afterFirstLayout built _activity, or for an instance that is
        // no longer current, raise no events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (historico) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (historico) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which the log line also
        // reports as UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the event still fires but the runtime stays unpaused and this
        // instance remains current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when not finishing, so a later onCreate can finish this leftover instance.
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
        // Becomes current before the posted ResumeMessage runs, which compares against this value.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume; holds the instance weakly and does nothing if another instance became
     * current or it was collected before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			historico current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			// Unpauses the runtime before activity_resume so the event is delivered.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (historico) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the runtime route the result to whichever object started the request before hooks
        // see it.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by recreating the view wrappers and
		// resetting _pedidoclick.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission; a grant result of 0 is passed as
		// true and any other value as false, paired with the permission name.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared database connection, opened on vemovel.db in the internal files directory by
 * _activity_create when not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Main cursor, reused in turn for cadped, cadrec and cadipe queries; each use closes it before
 * reassigning.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Second cursor for retped lookups, so _verhistorico can run inside the _activity_resume loop
 * without moving _cursor1.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
/**
 * Number of the order opened from the list, taken from the text before the pipe in the clicked
 * row; every item query in _carregaitens and _brposicao_click is keyed on it.
 */
public static String _pedidoclick = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txcliente = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvoltaritenshistorico = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listaitenshistorico = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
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
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made current before anything else so later steps and WaitForLayout address this
		// instance.
		mostCurrent = this;
		if (processBA == null) {
            // Only the first instance in the process builds the shared runtime; later ones finish
            // any stale previous instance instead.
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.historico");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (historico).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the shared reference to the old per-activity runtime until afterFirstLayout
        // installs a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts here only when the starter helper returns true; otherwise the helper is
        // handed wl to run.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its size in the layout
	 * params and continues with afterFirstLayout once.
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
			// Freezes the measured height and width into the params, so later layout passes keep
			// this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while polling; only the current one builds its
        // runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.historico");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives the create data first and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.historico", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the activity globals and before activity_create uses
        // the SQL object.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (historico) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this instance or start another, in which case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (historico) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps the menu refresh optional; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items collected here are turned into real menu entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added leaves the activity without an options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are passed 1 through reflection so the call works
				        // without compile-time access to the method.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The listener raises the item's lowercased event name plus _click, with the item
            // title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selections with this item id raise activity_actionbarhomeclick and are consumed; any other
    // id goes to the default handling.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, avoiding a call per focus change
       // otherwise.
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
 * Process globals live in main; it is found by name under the application package and invoked
 * reflectively, and any failure stops with a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Runs on every create: prepares the shared item list, opens the database once, then loads the
 * order list layout.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._produtos._listaitens.Initialize();
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Historico",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.LayoutValues _devicescale = new anywheresoftware.b4a.keywords.LayoutValues();
_devicescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// center the panel on wide screens
if (_devicescale.Width>=480) { 
// Horizontal centering, for example a 800 px wide screen and a 600 px panel give left = (800 -
// 600) / 2 = 100.
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
return "";
}
/**
 * Home and back both close the screen and, when the history was opened from the client search,
 * clear that flag and reopen buscaclientes. Always returns false, so runDirectly still applies its
 * own back-key finish and other keys reach the framework.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Nothing is saved on pause; every resume rebuilds the list from the database.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the order list for the current client every time the screen resumes or the user returns
 * from the item view, so it always reflects the database.
 */
public static String  _activity_resume() throws Exception{
String _s = "";
double _valortlal = 0;
// Clears the selected order so item-level actions have nothing stale to act on.
mostCurrent._pedidoclick = "";
mostCurrent._lista.Clear();
// With no client code there is nothing to list: the user is warned and sent back to the client
// search.
if (mostCurrent._buscaclientes._codcliatual.equals("")) { 
if (mostCurrent._buscaclientes._codcliatual.equals("")) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum cliente selecionado..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
if (true) return "";
 };
 }else {
 };
mostCurrent._txcliente.setText(BA.ObjectToCharSequence(mostCurrent._buscaclientes._nomecliatual));
// Matching uses the trimmed cliente column against the client code, newest DATA first.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadped where trim(cliente)=? order by DATA desc", new String[] {mostCurrent._buscaclientes._codcliatual}));
// An empty history also returns to the client search, closing the cursor first.
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente sem pedidos no histórico!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
_cursor1.Close();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
if (true) return "";
 }else {
 };
mostCurrent._lista.Clear();
// list colors follow the selected color scheme
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._lista.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Item geometry follows the configured font size; at 16 or less a two-line row is 90 dip with a 50
// dip first label and a 40 dip second label starting at 50, so the labels exactly fill the row;
// above 16 the row is 130 dip with 72 and 50.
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
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
 }else {
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
 };
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
{
final int step223 = 1;
final int limit223 = (int) (_cursor1.getRowCount()-1);
// One row per order; the text starts with the order number and a pipe, which _lista_itemclick
// later splits off.
for (int _i = (int) (0) ; (step223 > 0 && _i <= limit223) || (step223 < 0 && _i >= limit223); _i = ((int)(0 + _i + step223)) ) {
_cursor1.setPosition(_i);
// orders still pending transmission are shown with a second line marking them
if (_cursor1.GetString("transmitir").equals("S")) { 
mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence(mostCurrent._biblio._long2string(mostCurrent.activityBA,_cursor1.GetLong("numero"))+"|\t\t\t"+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),anywheresoftware.b4a.keywords.Common.True)+"\t\t"+_cursor1.GetString("valor")+"\t\t\t"+_cursor1.GetString("condicao")+"\t"+mostCurrent._biblio._buscamodopagto(mostCurrent.activityBA,mostCurrent._biblio._long2string(mostCurrent.activityBA,_cursor1.GetLong("numero")))),BA.ObjectToCharSequence("PEDIDO AINDA NÃO TRANSMITIDO"));
 }else {
mostCurrent._lista.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._biblio._long2string(mostCurrent.activityBA,_cursor1.GetLong("numero"))+"|\t\t\t"+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),anywheresoftware.b4a.keywords.Common.True)+"\t\t"+_cursor1.GetString("valor")+"\t\t\t"+_cursor1.GetString("condicao")+"\t"+mostCurrent._biblio._buscamodopagto(mostCurrent.activityBA,mostCurrent._biblio._long2string(mostCurrent.activityBA,_cursor1.GetLong("numero")))+"\nPEDIDO TRANSMITIDO\n"+_verhistorico(mostCurrent._biblio._long2string(mostCurrent.activityBA,_cursor1.GetLong("numero")))));
 };
 }
};
_cursor1.Close();
_s = "";
// Totals all of the client's orders, not just the rows shown, using the same trimmed client match.
_s = _sql1.ExecQuerySingleResult2("Select sum(valor) from cadped WHERE trim(cliente)=?", new String[] {mostCurrent._buscaclientes._codcliatual});
_valortlal = 0;
// The sum comes back as text and is parsed, then rounded to two places for display, for example
// 123.456 becomes 123.46.
_valortlal = (double)(Double.parseDouble(_s));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valortlal,(int) (2)))));
return "";
}
/**
 * Shows every retped return record for the selected order in one message, each block separated by
 * a rule line; with none it only warns.
 */
public static String  _brposicao_click() throws Exception{
String _s = "";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM retped where numero=?", new String[] {mostCurrent._pedidoclick}));
if (_cursor2.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não existe histórico de Retorno deste pedido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_cursor2.Close();
if (true) return "";
 };
_s = "";
{
final int step248 = 1;
final int limit248 = (int) (_cursor2.getRowCount()-1);
for (int _i = (int) (0) ; (step248 > 0 && _i <= limit248) || (step248 < 0 && _i >= limit248); _i = ((int)(0 + _i + step248)) ) {
_cursor2.setPosition(_i);
_s = _s+"Data: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor2.GetString("data"),anywheresoftware.b4a.keywords.Common.True)+"\n"+_cursor2.GetString("posicao").trim()+"\nValor Faturado: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_cursor2.GetDouble("valor_faturado"))+"\nOBS: "+_cursor2.GetString("obs").trim()+"\n________________________\n";
 }
};
_cursor2.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence("Posição do Pedido:"),mostCurrent.activityBA);
return "";
}
/**
 * Goes back from the items view: the order list layout is reloaded and centered, and since the
 * fresh list starts empty, _activity_resume refills it.
 */
public static String  _btvoltaritenshistorico_click() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Historico",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.LayoutValues _devicescale = new anywheresoftware.b4a.keywords.LayoutValues();
_devicescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (_devicescale.Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
_activity_resume();
return "";
}
/**
 * Loads the selected order's items into the item list and into produtos._listaitens, after first
 * showing any note attached to the order.
 */
public static String  _carregaitens() throws Exception{
mostCurrent._listaitenshistorico.Clear();
// The note comes from cadrec; with no note row, cadped is checked instead and its delivery date is
// shown only when not empty.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadrec where pedido="+mostCurrent._pedidoclick));
if (_cursor1.getRowCount()==0) { 
_cursor1.Close();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadped where numero="+mostCurrent._pedidoclick));
if (_cursor1.getRowCount()==0) { 
 }else {
_cursor1.setPosition((int) (0));
if (_cursor1.GetString("dataentrega").equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("dataentrega"),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence("Data Entrega"),mostCurrent.activityBA);
 };
 };
 }else {
_cursor1.setPosition((int) (0));
// A dtentrega of "SELECIONAR", in any case, shows the note alone; any other value is appended as
// the delivery date.
if (_cursor1.GetString("dtentrega").toUpperCase().equals("SELECIONAR")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cursor1.GetString("recado")),BA.ObjectToCharSequence("Recado"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cursor1.GetString("recado")+anywheresoftware.b4a.keywords.Common.CRLF+" Dt.Entrega "+_cursor1.GetString("dtentrega")),BA.ObjectToCharSequence("Recado/Data Entrega"),mostCurrent.activityBA);
 };
 };
_cursor1.Close();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadipe where numero="+mostCurrent._pedidoclick));
// An order without items warns and returns to the order list layout instead of showing an empty
// item view.
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido sem itens no histórico"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
_cursor1.Close();
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Historico",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.LayoutValues _devicescale = new anywheresoftware.b4a.keywords.LayoutValues();
_devicescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (_devicescale.Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
if (true) return "";
 }else {
// Both lists are cleared before filling, so they hold only this order's items, in the same order.
mostCurrent._listaitenshistorico.Clear();
mostCurrent._produtos._listaitens.Clear();
{
final int step278 = 1;
final int limit278 = (int) (_cursor1.getRowCount()-1);
for (int _i = (int) (0) ; (step278 > 0 && _i <= limit278) || (step278 < 0 && _i >= limit278); _i = ((int)(0 + _i + step278)) ) {
_cursor1.setPosition(_i);
// Screen rows show quantity and unit price; the shared list keeps only the code, description and
// ordered quantity for the multi-selection dialog.
mostCurrent._listaitenshistorico.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,_cursor1.GetString("codigo"))+"|"+mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor1.GetString("codigo"))+" Qtde: "+BA.NumberToString(_cursor1.GetDouble("qtde"))+" R$ "+BA.NumberToString(_cursor1.GetDouble("preco_v"))));
mostCurrent._produtos._listaitens.Add(mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,_cursor1.GetString("codigo"))+"|"+mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor1.GetString("codigo"))+" (Qtd Ped: "+BA.NumberToString(_cursor1.GetDouble("qtde"))+")");
 }
};
mostCurrent._listaitenshistorico.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
mostCurrent._listaitenshistorico.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
mostCurrent._listaitenshistorico.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 }else {
mostCurrent._listaitenshistorico.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 };
_cursor1.Close();
return "";
}
/**
 * Recreates the view wrappers and resets the selected order; runs from initializeGlobals before
 * activity_create, and LoadLayout then binds the views.
 */
public static String  _globals() throws Exception{
mostCurrent._txcliente = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btvoltaritenshistorico = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listaitenshistorico = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pedidoclick = "";
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Multi-select is allowed only when main._telaqveio is "itemped"; otherwise a message explains why
 * and nothing changes.
 */
public static String  _imgmulti_click() throws Exception{
if ((mostCurrent._main._telaqveio).equals("itemped") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Para usar este recurso é necessário estar na tela de PEDIDOS"),BA.ObjectToCharSequence("Recurso de Multi-Seleção"),mostCurrent.activityBA);
if (true) return "";
 };
// The three produtos lists are initialized and emptied, and the multi-selection flag is set before
// the dialog opens.
mostCurrent._produtos._itensselecionados.Initialize();
mostCurrent._produtos._listaqtde.Initialize();
mostCurrent._produtos._listaprecos.Initialize();
mostCurrent._produtos._itensselecionados.Clear();
mostCurrent._produtos._listaqtde.Clear();
mostCurrent._produtos._listaprecos.Clear();
mostCurrent._produtos._usoumultiselecao = anywheresoftware.b4a.keywords.Common.True;
// Offers the items loaded by _carregaitens; the result replaces the selected-items list.
mostCurrent._produtos._itensselecionados = anywheresoftware.b4a.keywords.Common.InputMultiList(mostCurrent._produtos._listaitens,BA.ObjectToCharSequence("Selecione os itens que deseja vender:"),mostCurrent.activityBA);
// one empty quantity and price entry per selected item
{
// Keeps the quantity and price lists index-aligned with the selection, for example three chosen
// items give three empty entries in each list.
final int step333 = 1;
final int limit333 = (int) (mostCurrent._produtos._itensselecionados.getSize()-1);
for (int _i = (int) (0) ; (step333 > 0 && _i <= limit333) || (step333 < 0 && _i >= limit333); _i = ((int)(0 + _i + step333)) ) {
mostCurrent._produtos._listaqtde.Add((Object)(""));
mostCurrent._produtos._listaprecos.Add((Object)(""));
 }
};
// When the history was opened from the order screen and not from the client search, control
// returns to itemped with the selection.
if (mostCurrent._itemped._clicouhistorico) { 
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._itemped.getObject()));
 };
 };
return "";
}
/**
 * The order number must be stored before _carregaitens runs, since all its queries use
 * _pedidoclick.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
mostCurrent._pedidoclick = mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value));
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Historicoitens",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.LayoutValues _devicescale = new anywheresoftware.b4a.keywords.LayoutValues();
_devicescale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (_devicescale.Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
_carregaitens();
return "";
}
/**
 * Picking an item acts only when the history was opened from the order screen and not from the
 * client search; otherwise the click does nothing.
 */
public static String  _listaitenshistorico_itemclick(int _position,Object _value) throws Exception{
if (mostCurrent._itemped._clicouhistorico) { 
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.False) { 
// The item code before the pipe is padded by biblio._strzero to length 15, kept in
// itemped._codveio and written to the ambiente table, then itemped is reopened.
mostCurrent._itemped._codveio = mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value)),(int) (15));
_sql1.ExecNonQuery2("UPDATE ambiente SET codveio = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value)),(int) (15))}));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._itemped.getObject()));
 };
 };
return "";
}
/**
 * A long press on an item opens the same multi-selection flow as the multi-select button.
 */
public static String  _listaitenshistorico_itemlongclick(int _position,Object _value) throws Exception{
_imgmulti_click();
return "";
}
/**
 * Creates the process-wide SQL object and both cursors, and resets the theme to 0 so no theme is
 * applied until theme.txt is read.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_theme_value = 0;
return "";
}
/**
 * Returns one line joining every retped record of the given order, or an empty string when there
 * are none; it uses _cursor2 so a caller iterating _cursor1 keeps its position.
 */
public static String  _verhistorico(String _numero) throws Exception{
String _s = "";
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM retped where numero=?", new String[] {_numero}));
if (_cursor2.getRowCount()==0) { 
_cursor2.Close();
if (true) return "";
 };
_s = "";
{
final int step120 = 1;
final int limit120 = (int) (_cursor2.getRowCount()-1);
for (int _i = (int) (0) ; (step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120); _i = ((int)(0 + _i + step120)) ) {
_cursor2.setPosition(_i);
_s = _s+"Posição: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor2.GetString("data"),anywheresoftware.b4a.keywords.Common.True)+" "+_cursor2.GetString("posicao").trim()+" R$ Fat.: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_cursor2.GetDouble("valor_faturado"))+" OBS: "+_cursor2.GetString("obs").trim();
 }
};
_cursor2.Close();
if (true) return _s;
return "";
}

/**
 * Reads a theme id from theme.txt in the app files directory; a non-numeric file stops with a
 * RuntimeException, and 0 or no file leaves the current theme unchanged.
 */
public void _onCreate() {
try {
    if (anywheresoftware.b4a.objects.streams.File.Exists(getFilesDir().toString(), "theme.txt")) {
        _theme_value = Integer.parseInt(anywheresoftware.b4a.objects.streams.File.ReadString(getFilesDir().toString(), "theme.txt"));
    }
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
if(_theme_value != 0) {
        setTheme(_theme_value);
    }}public static int _theme_value = 0;

}
