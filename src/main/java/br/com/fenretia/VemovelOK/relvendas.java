/*
 * Lists sales orders from the local table cadped for a chosen date range, grouped by date, city,
 * payment condition or route, with group subtotals, weights and counts of sent and unsent orders.
 * From the list the user can open one order's items, change the dates, open a five-week sales
 * chart, or pass an order on for editing, duplication or printing. The Android lifecycle methods
 * build the BA runtime objects and forward each callback as a named event (activity_create,
 * activity_resume, activity_keypress and others) to the static underscore-prefixed handlers
 * further down. State lives in static fields and in fields of the main, biblio, buscaclientes and
 * relatorios modules; main holds the date range and the mode flags, and _activity_resume rebuilds
 * the whole screen from them, so handlers that change a filter call it again. Two parallel lists
 * keep the order number and client code of every list row, so a tapped position can be mapped back
 * to its order.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class relvendas extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. Set in onCreate and onResume and cleared in onPause
	 * (unless dontPause); every static handler reaches its views through this field, so they only
	 * work while an instance is current.
	 */
	public static relvendas mostCurrent;
	/**
	 * Becomes true once WaitForLayout has measured the layout and run afterFirstLayout; onCreate
	 * resets it so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; its value is passed to
	 * the handler as the firsttime argument, then it is cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and reused by later instances;
	 * every event raise and hook goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, created in afterFirstLayout. Before that it is null, which
	 * onResume uses to tell the first launch from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries registered through addMenuItem; onCreateOptionsMenu turns each one into an
     * Android menu item.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as not paused
     * and keeps mostCurrent set.
     */
    public static boolean dontPause;
/**
 * Shared connection to vemovel.db in the internal files folder; created in _process_globals and
 * opened by _activity_create only when it is not already open.
 */
public static SQL _sql1;
/**
 * Cursor for the order list in _activity_resume and for the recado and item queries in
 * _lista_itemclick. Each use replaces it and closes it before the handler returns.
 */
public static SQL.CursorWrapper _cursor1;
/**
 * Cursor over the client table, used only by _atualizainfocadped.
 */
public static SQL.CursorWrapper _cursor2;
/**
 * Reused by both _somapeso and _verrecado. Each call opens and closes it again, so neither may be
 * called while the other's result is still being read.
 */
public static SQL.CursorWrapper _cursor3;
/**
 * Parallel lists filled by _lista_itemclick with the code, quantity and price of each item of the
 * tapped order, one index per item. They are cleared on every resume and on every tap.
 */
public static List _codigoduplicado;
public static List _qtdeduplicado;
public static List _precoduplicado;
/**
 * Weight of the group being built. _somapeso adds to it for every order; a subtotal row reads it,
 * moves it into _pesototal and sets it back to 0.
 */
public static double _subpeso;
/**
 * Weight of the groups already closed. After the loop it also takes the last group's _subpeso and
 * is shown under the totals.
 */
public static double _pesototal;
/**
 * True while the list shows the items of one order instead of the order list. Then a tap or the
 * back key rebuilds the order list through _activity_resume.
 */
public static boolean _listandoitens;
/**
 * Count of listed rows whose transmitir is 'S'; _pedidosenviados counts all the others. Both are
 * reset and recounted on every resume.
 */
public static int _pedidosaenviar;
public static int _pedidosenviados;
/**
 * Tick bounds (start and end) of the current week and of the four weeks before it, filled by
 * _btgrafico_click and read only there.
 */
public static long _ini4semanasatras;
public static long _fim4semanasatras;
public static long _ini3semanasatras;
public static long _fim3semanasatras;
public static long _ini2semanasatras;
public static long _fim2semanasatras;
public static long _ini1semanasatras;
public static long _fim1semanasatras;
public static long _inisemanaatual;
public static long _fimsemanaatual;
    public Common __c = null;
	public LabelWrapper _lbltotal = null;
public ListViewWrapper _lista = null;
/**
 * One entry per row added to _lista, in the same order, holding the order number; _lstclientes
 * holds the client code. Header and subtotal rows get entries too, so a list position is always a
 * valid index into both.
 */
public List _lstnumeros = null;
public List _lstclientes = null;
public PanelWrapper _panel1 = null;
public ButtonWrapper _btdtfinal = null;
public ButtonWrapper _btdtinicial = null;
/**
 * ORDER BY clause appended to every list query. The grouping loop in _activity_resume only forms
 * correct groups because this clause sorts by the grouping column first.
 */
public static String _sql_ordem = "";
public ButtonWrapper _btalteraped = null;
public ImageViewWrapper _btgrafico = null;
/**
 * Positions 0 to 3 are Data, Cidade, Cond.Pagto and Rota; the selected index picks both the sort
 * clause and the grouping column.
 */
public SpinnerWrapper _cmbagrupamento = null;
public ButtonWrapper _btimprimeped = null;
/**
 * References to the program's other modules. The handlers here read and write fields of main,
 * biblio, buscaclientes, relatorios, graficos and kalenderactivity through mostCurrent.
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
public relabcfornecedores _relabcfornecedores = null;
public relabcprodutos _relabcprodutos = null;
public relatorios _relatorios = null;
public relcomissao _relcomissao = null;
public relcortes _relcortes = null;
public relretorno _relretorno = null;
public senha _senha = null;
public servidor _servidor = null;
public sugestao _sugestao = null;
public tirafoto _tirafoto = null;
public httputils2service _httputils2service = null;

/**
 * Cached result of processBA.subExists for activity_keypress; looked up on the first key press of
 * this instance and reused after that.
 */
private Boolean onKeySubExist = null;

/**
 * Same cache for activity_keyup, filled on the first key release.
 */
private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets mostCurrent before anything else, so WaitForLayout and the static handlers see this
		// instance.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// On the first creation in the process, builds the process runtime, loads the table of
		// event handlers from this class and stores the screen density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relvendas");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (relvendas).");
				p.finish();
			}
		}
		// Marks the activity as paused until afterFirstLayout has run, so activity events are not
		// delivered to an instance whose views do not exist yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Drops the shared link to the previous instance's activityBA; afterFirstLayout sets a
		// link to this instance's one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// WaitForLayout is posted after 5 ms only when startFromActivity returns true; otherwise
		// this method does not post it.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width other than zero, then fixes the layout
	 * parameters to the measured size and calls afterFirstLayout. It does nothing if that already
	 * happened or no instance is current.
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
	 * Builds the per-instance runtime and the activity wrapper, then raises, in order, globals,
	 * activity_create and activity_resume. Views must exist before activity_create loads the
	 * layout into them.
	 */
	private void afterFirstLayout() {
		// An instance that was replaced while it waited for its layout stops here.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relvendas");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids restart at 0 for each new instance.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Shell mode: raises SHELL (first time only) and CREATE with this instance's objects, then
		// re-initialises the wrapper before the normal path continues.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relvendas", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run before activity globals, and both run before activity_create,
		// because the handler uses the database object, cursors and lists that they create.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (relvendas) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run code during which another instance becomes current; in that case
		// the resume step is skipped for this one.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (relvendas) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// On API 11 and later the options menu is rebuilt through reflection, so items added
		// during activity_create appear.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use, so menuItems stays null when no item was ever added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action bar home button is enabled only when an activity_actionbarhomeclick
			// handler exists; it is looked up through reflection, and failures are only printed.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On API 11 and later, items with addToBar get setShowAsAction(1), the constant for
			// showing the item in the action bar when there is room.
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's event name in lower case plus "_click", for example
			// "mnuprint_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button of the action bar raises activity_actionbarhomeclick; all other items go
		// to the framework and their own click listeners.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Always returns true, so the menu is shown whatever the hook did.
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The event is raised only when a handler exists, avoiding a raise for every focus change.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Click listener bound to one menu item; it raises its event with the item's title as sender.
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
	/**
	 * Returns the class object; StartActivity in this file uses the same pattern with main,
	 * buscaclientes, graficos and kalenderactivity.
	 */
	public static Class<?> getObject() {
		return relvendas.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// For Back the handler's answer is not waited for: true is returned at once, and
			// runDirectly finishes the activity later if the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either on a posted message (run) or inline (runDirectly).
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result from the handler means the key was consumed. A false result for
		 * Back finishes the activity; a false result for any other key returns false so the
		 * framework handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent, so getIntent returns it from now on.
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
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (relvendas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (relvendas) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// An instance paused without finishing is remembered so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The destroyed instance is forgotten, so the next onCreate has nothing to finish.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) {
			BA.handler.post(new ResumeMessage(mostCurrent));
		}
		processBA.runHook("onresume", this, null);
	}
	/**
	 * Posted resume event. It only acts if the instance it was built for is still current when the
	 * message runs, then unpauses the process and raises activity_resume.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			relvendas mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (relvendas) Resume **");
			// Checked again because logging happens between the first check and the raise.
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The runtime gets the result first, then the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}
	/**
	 * Runs the process-globals routine of the main module through reflection; any failure, such as
	 * a missing class or method, is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Prepares the screen once per instance: initializes the lists, opens the database if needed,
 * loads the Relvendas layout, applies the colour scheme, centres the panel, fills the grouping
 * spinner and sets the default sort. Orders with no city are filled in before activity_resume
 * builds the list.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _layout1 = null;
// Lists are initialized on every create; _activity_resume clears them again before use.
_codigoduplicado.Initialize();
_qtdeduplicado.Initialize();
_precoduplicado.Initialize();
mostCurrent._lstnumeros.Initialize();
mostCurrent._lstclientes.Initialize();
// The connection is opened only once per process, because _sql1 is static and survives new
// instances.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Relvendas",mostCurrent.activityBA);
// Scheme "8", as returned by biblio._antestraco for main._esquemacores, paints the activity and
// panel light blue (ARGB 255, 135, 206, 235).
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (135),(int) (206),(int) (235)));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (135),(int) (206),(int) (235)));
 };
_layout1 = new anywheresoftware.b4a.keywords.LayoutValues();
_layout1 = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Center the panel on wider screens
if (_layout1.Width>=480) { 
// Example: an activity 800 px wide with a 600 px panel gives left = (800 − 600) / 2 = 100; top is
// computed the same way from the height.
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/2.0));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/2.0));
 };
mostCurrent._cmbagrupamento.Clear();
mostCurrent._cmbagrupamento.Add("Data");
mostCurrent._cmbagrupamento.Add("Cidade");
mostCurrent._cmbagrupamento.Add("Cond.Pagto");
mostCurrent._cmbagrupamento.Add("Rota");
// Matches spinner position 0 (Data), which is the default grouping until the user picks another
// one.
_sql_ordem = "order by cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc";
// Any order row with a null city starts the city and route refresh of _atualizainfocadped before
// the list is built.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadped where cidade is null"))));
if (_cursor1.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Atualizando Informações..."),anywheresoftware.b4a.keywords.Common.False);
_atualizainfocadped();
 };
_cursor1.Close();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the whole screen: resets totals and buttons, fills in the default date range, computes
 * the value totals for the label, runs the order query, then adds a header row, the order rows and
 * a subtotal row for each group. It is called after create, and again after every filter change,
 * Back from the item view and an empty item list.
 */
public static String  _activity_resume() throws Exception{
String _dataini = "";
String _datafim = "";
String _consulta = "";
double _valortotal = 0;
double _valortotal2 = 0;
double _subtotal = 0;
double _valornaoenviados = 0;
double _valorenviado = 0;
String _auxdata = "";
String _auxdatant = "";
String _auxorigem = "";
int _i = 0;
// When main._clientecompila is 637, weight display is forced on, so _somapeso computes weights for
// every row.
if (mostCurrent._main._clientecompila==637) { 
mostCurrent._main._mostrapeso = BA.ObjectToChar("S");
 };
// All accumulators are reset because the list is built again from scratch each time.
_subpeso = 0;
_pesototal = 0;
_codigoduplicado.Clear();
_qtdeduplicado.Clear();
_precoduplicado.Clear();
// The alter and print buttons stay hidden until an order is tapped in _lista_itemclick.
mostCurrent._btalteraped.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btimprimeped.setVisible(anywheresoftware.b4a.keywords.Common.False);
// In alter or duplicate mode the chart button is hidden.
if (mostCurrent._main._alterapedido || mostCurrent._main._duplicapedido) { 
mostCurrent._btgrafico.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Selecione o pedido que deseja duplicar e em seguida clique no botão DUPLICAR"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
_pedidosaenviar = (int) (0);
_pedidosenviados = (int) (0);
_listandoitens = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstnumeros.Clear();
mostCurrent._lstclientes.Clear();
// This format is used for the button texts and for DateParse below. The date format is
// process-wide, and it is switched to yyyy-MM-dd further down for SQL, so the order of these steps
// matters.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Default period: Monday to Sunday of the current week
if (mostCurrent._main._datainicial==0) { 
// GetDayOfWeek returns 1 for Sunday through 7 for Saturday. For example, on a Wednesday (4) the
// start is today − 2 (Monday) and the end below is today + 4 (Sunday); on a Sunday (1) the start
// is today − 6.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-6))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,0))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-1))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-2))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-3))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-4))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,-5))));
 };
// The button text is parsed back, so the stored start is the start of that day with no time of
// day, not the current moment.
mostCurrent._main._datainicial = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._btdtinicial.getText());
 };
// Same table for the end date: a Sunday (1) ends today, a Monday (2) ends today + 6.
if (mostCurrent._main._datafinal==0) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,0))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,6))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,5))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,4))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,3))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,2))));
 }else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0,0,1))));
 };
mostCurrent._main._datafinal = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._btdtfinal.getText());
 };
// The buttons always show the stored dates in dd/MM/yyyy, whether they were just defaulted or
// chosen earlier.
if (mostCurrent._main._datainicial>0) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datainicial)));
 };
if (mostCurrent._main._datafinal>0) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datafinal)));
 };
mostCurrent._lista.Clear();
// From here dates are formatted as yyyy-MM-dd, the form that SQLite date() compares with the data
// column.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_dataini = anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datainicial);
_datafim = anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._main._datafinal);
// With neither date set, the query has no date filter. Duplicate mode lists only the current
// client's orders; alter mode lists the current client's rows with transmitir 'S' plus every row
// with tipo 99, because AND binds tighter than OR.
if (mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal==0) { 
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' "+_sql_ordem;
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False) { 
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped "+_sql_ordem;
 }else {
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99 "+_sql_ordem;
 };
// When budgets are sent (enviaorcamento 'S') the total covers every row of the chosen set;
// otherwise rows whose trimmed upper-case condicao is ORCAMENTO or whose modopagto is 99 are left
// out.
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped where trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped")));
 }else {
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped where trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
 };
 }else {
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped where upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped where upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 }else {
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped where upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
 };
 };
// Shows one grand total rounded to 2 decimals, for example 1234.567 becomes 1234.57 before
// formatting.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valortotal,2))));
 }else {
// A range with only one end set stops here with a prompt and an empty total, and the list stays
// cleared.
if (mostCurrent._main._datainicial>0 && mostCurrent._main._datafinal==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Preencha data final"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
return "";
 };
if (mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Preencha data inicial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
return "";
 };
// Same three modes as above, limited to data between the two dates, both days included.
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' "+_sql_ordem;
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.False) { 
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') "+_sql_ordem;
 }else {
_consulta = "select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99 "+_sql_ordem;
 };
// Totals join cadtpg on status = ncond: rows whose type has somavalores 'S' add up as sales, rows
// with 'N' as "Outros". A failing sales query goes to the outer catch; a failing "Outros" query
// only sets that figure to 0.
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
// If this sum fails or gives no number that can be parsed, the second figure becomes 0 and the
// sales figure is kept.
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
_valortotal2 = 0;
 };
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"')")));
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"')")));
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
_valortotal2 = 0;
 };
 }else {
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
_valortotal2 = 0;
 };
 };
 }else {
if (mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"'")));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
_valortotal2 = 0;
 };
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.False) { 
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
_valortotal2 = 0;
 };
 }else {
_valortotal = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
try {
_valortotal2 = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('"+_dataini+"') and date('"+_datafim+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='"+mostCurrent._buscaclientes._codcliatual+"' and cadped.[transmitir]='S' or cadped.[tipo]=99")));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
_valortotal2 = 0;
 };
 };
 };
// Two lines, for example "Pedidos de Venda: R$ 1500,00" and "Outros: R$ 200,00", with the text
// formatted by biblio._double2string.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Pedidos de Venda: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valortotal,2))+"\n"+"Outros: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valortotal2,2))));
 } 
       catch (Exception e237) {
			// On failure the error is logged and the label shows only the bare prefix; the list is
			// still built below.
			processBA.setLastException(e237);
anywheresoftware.b4a.keywords.Common.LogImpl("477398206",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
 };
 };
try {
// If the query fails, a message about the date range is shown and the code below goes on with the
// cursor still held in _cursor1.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery(_consulta))));
 } 
       catch (Exception e243) {
			processBA.setLastException(e243);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
// With no rows the user hears a beep and gets a message that fits the mode; the totals label stays
// as set above.
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
if (mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum pedido deste cliente disponível para duplicação neste intervalo de datas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(mostCurrent._main._alterapedido==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum pedido NÃO ENVIADO disponível para alteração neste intervalo de datas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhuma venda no período!"),BA.ObjectToCharSequence("Relvendas"),mostCurrent.activityBA);
 };
_cursor1.Close();
return "";
 };
mostCurrent._lista.Clear();
// Font size 16 or less gets the smaller row heights, for example 130 dip for a two-line row
// instead of 170, with the second label placed below the first.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 }else {
mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
 }else {
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
 };
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Default style: single-line rows, used for unsent orders, are white on red. The colour schemes
// below override the text colours; only the last branch also replaces the red background.
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Scheme 8 uses yellow and black text; schemes 1, 4 and 7 use cyan and white; any other scheme
// uses blue and black on a light-blue single-line background.
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbltotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._lista.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (135),(int) (206),(int) (235)));
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Thin gray divider between rows, 2 dip high, set through a biblio helper.
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
{
final int step423 = 1;
final int limit423 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
// One pass over the sorted rows. Each row may first close the previous group and open a new one,
// then adds its own order row, and finally adds its value to the group subtotal.
for (;_i <= limit423 ;_i = _i + step423 ) {
_cursor1.setPosition(_i);
// A header row opens each group and a subtotal row closes the previous one
if (mostCurrent._cmbagrupamento.getSelectedIndex()==0) { 
// _auxdata holds the value of the open group and _auxdatant the value shown in its subtotal.
// Example with dates A, A, B: header A, order, order, subtotal A, header B, order, and after the
// loop subtotal B, which gives 7 list rows and 7 entries in each parallel list.
if ((_auxdata).equals(_cursor1.GetString("data")) == false) { 
_auxdata = _cursor1.GetString("data");
// A closing subtotal is added only when the group's value is not 0. If the value is 0, no row is
// added and the group's weight stays in _subpeso, carried into the next group's figure.
if (_subtotal!=0) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL DATA:"+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_auxdatant.trim(),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
// Header and subtotal rows store the number and client of the row that opens the new group, so
// tapping either one opens that order.
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_pesototal = _pesototal+_subpeso;
_subpeso = 0;
_subtotal = 0;
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("DATA:"+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_auxdata.trim(),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrupamento.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_auxdatant = _cursor1.GetString("data");
 };
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==1) { 
// City grouping follows the same steps, comparing the raw cidade column.
if ((_auxdata).equals(_cursor1.GetString("cidade")) == false) { 
_auxdata = _cursor1.GetString("cidade");
if (_subtotal!=0) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL CIDADE:"+_auxdatant),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_pesototal = _pesototal+_subpeso;
_subpeso = 0;
_subtotal = 0;
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("CIDADE:"+_auxdata.trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrupamento.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_auxdatant = _cursor1.GetString("cidade");
 };
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==2) { 
// Payment-condition grouping follows the same steps on the condicao column.
if ((_auxdata).equals(_cursor1.GetString("condicao")) == false) { 
_auxdata = _cursor1.GetString("condicao");
if (_subtotal!=0) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL CONDIÇÃO:"+_auxdatant),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_pesototal = _pesototal+_subpeso;
_subpeso = 0;
_subtotal = 0;
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("CONDIÇÃO:"+_auxdata.trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrupamento.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_auxdatant = _cursor1.GetString("condicao");
 };
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==3) { 
// Route grouping compares the value returned by biblio._antestraco for the rota column, not the
// raw column.
if ((_auxdata).equals(mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor1.GetString("rota"))) == false) { 
_auxdata = mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor1.GetString("rota"));
if (_subtotal!=0) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL ROTA:"+_auxdatant),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_pesototal = _pesototal+_subpeso;
_subpeso = 0;
_subtotal = 0;
 };
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("ROTA:"+_auxdata.trim()),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrupamento.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
_auxdatant = mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor1.GetString("rota"));
 };
 }}}}
;
// Rows with tipo 99 are listed as budgets with the orcamento.png icon. transmitir 'S' counts the
// row as to send and marks it NÃO ENVIADO; any other value counts it as sent and shows its date.
if (_cursor1.GetInt("tipo")==99) { 
if (_cursor1.GetString("transmitir").equals("S")) { 
_pedidosaenviar = (int) (_pedidosaenviar+1);
_valornaoenviados = _valornaoenviados+_cursor1.GetDouble("valor");
// The weight part calls _somapeso, which also adds this order's weight to _subpeso; the delivery
// part calls _verrecado. Both run while the row text is being built.
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Orçamento: "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t NÃO ENVIADO"),BA.ObjectToCharSequence(mostCurrent._biblio._buscanomecli(mostCurrent.activityBA,_cursor1.GetString("codcliente"))+" - "+_cursor1.GetString("condicao")+anywheresoftware.b4a.keywords.Common.CRLF+"Peso: "+BA.NumberToString(_somapeso(_cursor1.GetLong("numero")))+"\t"+_verrecado(_cursor1.GetLong("numero"),_cursor1.GetString("dataentrega"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"orcamento.png").getObject()));
 }else {
_pedidosenviados = (int) (_pedidosenviados+1);
_valorenviado = _valorenviado+_cursor1.GetDouble("valor");
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Orçamento: "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t data: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence(mostCurrent._biblio._buscanomecli(mostCurrent.activityBA,_cursor1.GetString("codcliente"))+" - "+_cursor1.GetString("condicao")+anywheresoftware.b4a.keywords.Common.CRLF+"Peso: "+BA.NumberToString(_somapeso(_cursor1.GetLong("numero")))+"\t"+_verrecado(_cursor1.GetLong("numero"),_cursor1.GetString("dataentrega"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"orcamento.png").getObject()));
 };
 }else {
// Other orders: unsent ones become single-line rows in the red style, sent ones become two-line
// rows.
if (_cursor1.GetString("transmitir").equals("S")) { 
_pedidosaenviar = (int) (_pedidosaenviar+1);
_valornaoenviados = _valornaoenviados+_cursor1.GetDouble("valor");
mostCurrent._lista.AddSingleLine(BA.ObjectToCharSequence("Ped. "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t NÃO ENVIADO"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._biblio._buscanomecli(mostCurrent.activityBA,_cursor1.GetString("codcliente"))+" - "+_cursor1.GetString("condicao")+anywheresoftware.b4a.keywords.Common.CRLF+"Peso: "+BA.NumberToString(_somapeso(_cursor1.GetLong("numero")))+"\t"+_verrecado(_cursor1.GetLong("numero"),_cursor1.GetString("dataentrega"))));
 }else {
_pedidosenviados = (int) (_pedidosenviados+1);
_valorenviado = _valorenviado+_cursor1.GetDouble("valor");
_auxorigem = "";
// Origin 'P' appends the << EMPRESA >> tag to the second line of a sent order.
if (_cursor1.GetString("origem").equals("P")) { 
_auxorigem = " << EMPRESA >>";
 };
mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence("Ped. "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t data: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence(mostCurrent._biblio._buscanomecli(mostCurrent.activityBA,_cursor1.GetString("codcliente"))+" - "+_cursor1.GetString("condicao").trim()+_auxorigem+anywheresoftware.b4a.keywords.Common.CRLF+"Peso: "+BA.NumberToString(_somapeso(_cursor1.GetLong("numero")))+"\t"+_verrecado(_cursor1.GetLong("numero"),_cursor1.GetString("dataentrega"))));
 };
 };
// Exactly one entry per order row, matching the row just added.
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
// The subtotal is rounded to 2 decimals after each order, for example 10.005 + 0.10 = 10.105,
// which rounds to 10.11.
_subtotal = anywheresoftware.b4a.keywords.Common.Round2(_subtotal+_cursor1.GetDouble("valor"),(int) (2));
 }
};
// The last group is always closed here, even when its subtotal is 0. Its entries use the order at
// the final cursor position.
if (mostCurrent._cmbagrupamento.getSelectedIndex()==0) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL DATA: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_auxdatant.trim(),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==1) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL CIDADE: "+_auxdatant.trim()),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==2) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL COND.PAGTO: "+_auxdatant.trim()),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
 }else 
{if (mostCurrent._cmbagrupamento.getSelectedIndex()==3) { 
mostCurrent._lista.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("SUBTOTAL ROTA: "+_auxdatant.trim()),BA.ObjectToCharSequence("R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subtotal)+" Peso:"+mostCurrent._biblio._double2string(mostCurrent.activityBA,_subpeso)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"subtotal.png").getObject()));
mostCurrent._lstnumeros.Add((Object)(_cursor1.GetLong("numero")));
mostCurrent._lstclientes.Add((Object)(_cursor1.GetString("codcliente")));
 }}}}
;
// The last group's weight is added, since no subtotal step inside the loop moved it.
_pesototal = anywheresoftware.b4a.keywords.Common.Round2(_pesototal+_subpeso,(int) (2));
// Appends to the label text set earlier the total weight, then the count and value of unsent
// orders, then the count and value of sent orders.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(mostCurrent._lbltotal.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_pesototal)+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._biblio._number2string(mostCurrent.activityBA,_pedidosaenviar)+" pedidos à enviar  (R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valornaoenviados,(int) (2)))+")"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._biblio._number2string(mostCurrent.activityBA,_pedidosenviados)+" pedidos enviados (R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valorenviado,(int) (2)))+")"));
_cursor1.Close();
return "";
}
/**
 * Home finishes this screen, starts main and returns false. Back while items are shown rebuilds
 * the order list and consumes the key. Back from the order list returns false, so runDirectly
 * finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else 
{if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_listandoitens==anywheresoftware.b4a.keywords.Common.True) { 
_activity_resume();
return anywheresoftware.b4a.keywords.Common.True;
 }}}
;
return false;
}
/**
 * Resets city and route of every order to SEM CIDADE and SEM ROTA, then copies each client's
 * cidade, and the value returned by biblio._antestraco for fone_banco as the route, to that
 * client's orders. Orders whose trimmed client code matches no cadcli codigo keep the
 * placeholders.
 */
public static String  _atualizainfocadped() throws Exception{
String _auxcidade = "";
String _auxrota = "";
String _auxcod = "";
int _i = 0;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The reset covers every order, not only the ones with a null city, so each refresh starts from
// the same state.
_sql1.ExecNonQuery("UPDATE cadped set cidade='SEM CIDADE', rota='SEM ROTA'");
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli"))));
if (_cursor2.getRowCount()!=0) { 
{
final int step11 = 1;
final int limit11 = (int) (_cursor2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_cursor2.setPosition(_i);
_auxcidade = _cursor2.GetString("cidade");
_auxrota = mostCurrent._biblio._antestraco(mostCurrent.activityBA,_cursor2.GetString("fone_banco"));
_auxcod = _cursor2.GetString("codigo");
// Values are bound as parameters; the client code is compared with the trimmed cliente column.
_sql1.ExecNonQuery2("UPDATE cadped set cidade=?, rota=? where trim(cadped.[cliente]) =?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_auxcidade,_auxrota,_auxcod}));
 }
};
 };
_cursor2.Close();
return "";
}
/**
 * Outside duplicate mode, switches main into alter mode. It then shows a progress dialog with the
 * number chosen in _lista_itemclick, finishes this screen and opens buscaclientes.
 */
public static String  _btalteraped_click() throws Exception{
if (mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._alterapedido=anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, carregando pedido "+mostCurrent._main._relvendapedido));
// dayselected is reset to 0 before the next screen opens.
mostCurrent._main._dayselected=0;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
return "";
}
/**
 * Picks the end date. Without the calendar screen, a date dialog preset to today sets
 * main._datafinal and the list is rebuilt; Cancel changes nothing. With usakalender, only the '2'
 * marker is set and the calendar activity opens, and the list is rebuilt when this screen resumes.
 */
public static String  _btdtfinal_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dd.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
try {
// DateTime.Date uses whatever format was last set (yyyy-MM-dd after a resume), and
// biblio._stringtodate receives that text; if this fails, today's date is shown instead.
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks()),anywheresoftware.b4a.keywords.Common.True)));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True)));
 };
// The marker '2' records that the end date is the one being chosen; '1' is used for the start
// date.
mostCurrent._main._databusca = BA.ObjectToChar("2");
mostCurrent._main._datafinal = _dd.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("2");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Same steps for the start date, setting main._datainicial and the marker '1'.
 */
public static String  _btdtinicial_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dd.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dd.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
try {
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks()),anywheresoftware.b4a.keywords.Common.True)));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True)));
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
 * Fills relatorios with the sales totals of the current week and of the four weeks before it, one
 * label per bar and the largest value, then opens the graficos screen.
 */
public static String  _btgrafico_click() throws Exception{
String _ini4 = "";
String _fim4 = "";
String _ini3 = "";
String _fim3 = "";
String _ini2 = "";
String _fim2 = "";
String _ini1 = "";
String _fim1 = "";
String _iniseman = "";
String _fimseman = "";
// Reset so the largest of the five values found below becomes the maximum.
mostCurrent._relatorios._maiorvalor = (float) (0);
// Monday-to-Saturday ranges of the current week and of the four weeks before it
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
// Example for Sunday (1): the start values are today − 34, −27, −20, −13 and −6, the Monday of
// each of the five weeks; the end table below gives today − 29 down to today − 1, each a Saturday.
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-34));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-27));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-20));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-13));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-6));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-28));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-21));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-14));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-7));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (0));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-29));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-22));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-15));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-8));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-1));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-30));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-23));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-16));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-9));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-2));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-31));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-24));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-17));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-10));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-3));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-32));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-25));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-18));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-11));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-4));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
_ini4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-33));
_ini3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-26));
_ini2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-19));
_ini1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-12));
_inisemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-5));
 }}}}}}}
;
// For Monday (2) the current week runs from today to today + 5; for Saturday (7) it ends today.
// Each week ends 5 days after its start.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-29));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-22));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-15));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-8));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-1));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-23));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-16));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-9));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-2));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (5));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-24));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-17));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-10));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-3));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (4));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-25));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-18));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-11));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-4));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (3));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-26));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-19));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-12));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-5));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (2));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-27));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-20));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-13));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-6));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1));
 }else 
{if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
_fim4semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-28));
_fim3semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-21));
_fim2semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-14));
_fim1semanasatras = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (-7));
_fimsemanaatual = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (0));
 }}}}}}}
;
// Only the day part of each tick value is used, because the date format has no time; this also
// leaves the process-wide format as yyyy-MM-dd.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_ini4 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ini4semanasatras);
_fim4 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fim4semanasatras);
// Only types with somavalores 'S' are summed, and budgets are left out unless enviaorcamento is
// 'S'. If a sum fails or gives no number that can be parsed, that bar becomes 0.
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
mostCurrent._relatorios._valorgrafico4 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini4+"') and date('"+_fim4+"')")));
 }else {
mostCurrent._relatorios._valorgrafico4 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini4+"') and date('"+_fim4+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
 } 
       catch (Exception e149) {
			processBA.setLastException(e149);
mostCurrent._relatorios._valorgrafico4 = (float) (0);
 };
// Running maximum over the five bars; with all values 0 it stays 0.
if (mostCurrent._relatorios._valorgrafico4>mostCurrent._relatorios._maiorvalor) { 
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico4;
 };
_ini3 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ini3semanasatras);
_fim3 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fim3semanasatras);
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
mostCurrent._relatorios._valorgrafico3 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini3+"') and date('"+_fim3+"')")));
 }else {
mostCurrent._relatorios._valorgrafico3 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini3+"') and date('"+_fim3+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
 } 
       catch (Exception e160) {
			processBA.setLastException(e160);
mostCurrent._relatorios._valorgrafico3 = (float) (0);
 };
if (mostCurrent._relatorios._valorgrafico3>mostCurrent._relatorios._maiorvalor) { 
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico3;
 };
_ini2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ini2semanasatras);
_fim2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fim2semanasatras);
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
mostCurrent._relatorios._valorgrafico2 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini2+"') and date('"+_fim2+"')")));
 }else {
mostCurrent._relatorios._valorgrafico2 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini2+"') and date('"+_fim2+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
 } 
       catch (Exception e171) {
			processBA.setLastException(e171);
mostCurrent._relatorios._valorgrafico2 = (float) (0);
 };
if (mostCurrent._relatorios._valorgrafico2>mostCurrent._relatorios._maiorvalor) { 
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico2;
 };
_ini1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ini1semanasatras);
_fim1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fim1semanasatras);
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
mostCurrent._relatorios._valorgrafico1 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini1+"') and date('"+_fim1+"')")));
 }else {
mostCurrent._relatorios._valorgrafico1 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_ini1+"') and date('"+_fim1+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
 } 
       catch (Exception e182) {
			processBA.setLastException(e182);
mostCurrent._relatorios._valorgrafico1 = (float) (0);
 };
if (mostCurrent._relatorios._valorgrafico1>mostCurrent._relatorios._maiorvalor) { 
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico1;
 };
_iniseman = anywheresoftware.b4a.keywords.Common.DateTime.Date(_inisemanaatual);
_fimseman = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fimsemanaatual);
try {
if (mostCurrent._main._enviaorcamento==BA.ObjectToChar("S")) { 
mostCurrent._relatorios._valorgrafico5 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_iniseman+"') and date('"+_fimseman+"')")));
 }else {
mostCurrent._relatorios._valorgrafico5 = (float)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='S' and cadped.[data] between date('"+_iniseman+"') and date('"+_fimseman+"') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 ")));
 };
 } 
       catch (Exception e193) {
			processBA.setLastException(e193);
mostCurrent._relatorios._valorgrafico5 = (float) (0);
 };
if (mostCurrent._relatorios._valorgrafico5>mostCurrent._relatorios._maiorvalor) { 
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico5;
 };
// Labels pair each bar with its rounded value, for example "2 Semanas R$ 850,00"; bar 1 is the
// week before the current one, bar 5 is the current week.
mostCurrent._relatorios._descricaografico1 = "1 Semana R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._relatorios._valorgrafico1,(int) (2)));
mostCurrent._relatorios._descricaografico2 = "2 Semanas R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._relatorios._valorgrafico2,(int) (2)));
mostCurrent._relatorios._descricaografico3 = "3 Semanas R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._relatorios._valorgrafico3,(int) (2)));
mostCurrent._relatorios._descricaografico4 = "4 Semanas R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._relatorios._valorgrafico4,(int) (2)));
mostCurrent._relatorios._descricaografico5 = "Sem.Atual R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._relatorios._valorgrafico5,(int) (2)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._graficos.getObject()));
return "";
}
/**
 * Same hand-off as the alter button, but outside duplicate mode it also sets imprimepedido. In
 * duplicate mode neither flag is set here.
 */
public static String  _btimprimeped_click() throws Exception{
if (mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._alterapedido=anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._imprimepedido=anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, carregando pedido "+mostCurrent._main._relvendapedido));
mostCurrent._main._dayselected=0;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
return "";
}
/**
 * Sorts by the chosen group column first, then date descending, number, and transmitir descending,
 * which puts 'S' rows before 'N' rows of the same number, and then rebuilds the list.
 */
public static String  _cmbagrupamento_itemclick(int _position,Object _value) throws Exception{
if (_position==0) { 
_sql_ordem = "order by cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc";
 }else 
{if (_position==1) { 
_sql_ordem = "order by cadped.[cidade], cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc";
 }else 
{if (_position==2) { 
_sql_ordem = "order by cadped.[condicao], cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc";
 }else 
{if (_position==3) { 
_sql_ordem = "order by cadped.[rota], cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc";
 }}}};
_activity_resume();
return "";
}
/**
 * Creates new view wrappers and resets the per-instance values each time an instance is created;
 * runs through initializeGlobals before _activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstnumeros = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstclientes = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btdtfinal = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btdtinicial = new anywheresoftware.b4a.objects.ButtonWrapper();
_pedidosaenviar = 0;
_pedidosenviados = 0;
_ini4semanasatras = 0L;
_fim4semanasatras = 0L;
_ini3semanasatras = 0L;
_fim3semanasatras = 0L;
_ini2semanasatras = 0L;
_fim2semanasatras = 0L;
_ini1semanasatras = 0L;
_fim1semanasatras = 0L;
_inisemanaatual = 0L;
_fimsemanaatual = 0L;
mostCurrent._btalteraped = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btgrafico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_listandoitens = false;
mostCurrent._cmbagrupamento = new anywheresoftware.b4a.objects.SpinnerWrapper();
// Left empty here; _activity_create sets the default date order right afterwards.
_sql_ordem = "";
_pesototal = 0;
_subpeso = 0;
mostCurrent._btimprimeped = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * From the order list, a tap shows that order's note or delivery date, replaces the list with its
 * items and total, fills the duplicate lists and shows the action buttons. A tap while items are
 * shown goes back to the order list.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
double _valortotal = 0;
int _i = 0;
_codigoduplicado.Clear();
_qtdeduplicado.Clear();
_precoduplicado.Clear();
if (_listandoitens==anywheresoftware.b4a.keywords.Common.False) { 
_listandoitens = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lista.Clear();
// The tapped position indexes the parallel lists; the number and client are stored in main for the
// alter, duplicate and print screens.
mostCurrent._main._relvendapedido = BA.ObjectToString(mostCurrent._lstnumeros.Get(_position));
mostCurrent._main._relvendacliente = BA.ObjectToString(mostCurrent._lstclientes.Get(_position));
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadrec WHERE pedido="+BA.ObjectToString(mostCurrent._lstnumeros.Get(_position))))));
// Without a cadrec note, the order's delivery date is shown, and only when it is not empty.
if (_cursor1.getRowCount()==0) { 
_cursor1.Close();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadped WHERE numero="+BA.ObjectToString(mostCurrent._lstnumeros.Get(_position))))));
if (_cursor1.getRowCount()!=0) { 
_cursor1.setPosition((int) (0));
if ((_cursor1.GetString("dataentrega")).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("dataentrega"),anywheresoftware.b4a.keywords.Common.True)),BA.ObjectToCharSequence("Data Entrega"),mostCurrent.activityBA);
 };
 };
 }else {
_cursor1.setPosition((int) (0));
// When dtentrega is "SELECIONAR" (any case), only the note text is shown.
if ((_cursor1.GetString("dtentrega").toUpperCase()).equals("SELECIONAR")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cursor1.GetString("recado")),BA.ObjectToCharSequence("Recado"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cursor1.GetString("recado")+anywheresoftware.b4a.keywords.Common.CRLF+" Dt.Entrega "+_cursor1.GetString("dtentrega")),BA.ObjectToCharSequence("Recado/Data Entrega"),mostCurrent.activityBA);
 };
 };
_cursor1.Close();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadipe WHERE numero="+BA.ObjectToString(mostCurrent._lstnumeros.Get(_position))))));
// An order with no items gives a beep and a message, then the order list is rebuilt.
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido sem itens no histórico..."),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
_cursor1.Close();
_activity_resume();
return "";
 };
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_valortotal = 0;
{
final int step16 = 1;
final int limit16 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_cursor1.setPosition(_i);
mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence(mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor1.GetString("codigo"))),BA.ObjectToCharSequence(" Qtde: "+BA.NumberToString(_cursor1.GetDouble("qtde"))+" R$ "+BA.NumberToString(_cursor1.GetDouble("preco_v"))));
// The total is the sum of qtde × preco_v, for example 2 × 10.50 + 1 × 3.00 = 24.00, rounded to 2
// decimals for the label.
_valortotal = _valortotal+(_cursor1.GetDouble("qtde")*_cursor1.GetDouble("preco_v"));
_codigoduplicado.Add((Object)(_cursor1.GetString("codigo")));
_qtdeduplicado.Add((Object)(_cursor1.GetDouble("qtde")));
_precoduplicado.Add((Object)(_cursor1.GetDouble("preco_v")));
 }
};
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total do pedido: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_valortotal,(int) (2)))));
_cursor1.Close();
// The tapped row's value is checked for the markers NÃO ENVIADO and ORÇAMENTO that the row texts
// carry: rows with neither get an Enviar button and set compartilhaimprime; the others get Altera.
if (BA.ObjectToString(_value).indexOf("NÃO ENVIADO")==-1 && BA.ObjectToString(_value).toUpperCase().indexOf("ORÇAMENTO")==-1) { 
mostCurrent._btalteraped.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btalteraped.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf11c)))+anywheresoftware.b4a.keywords.Common.CRLF+"Enviar"));
mostCurrent._main._compartilhaimprime=anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._btalteraped.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btalteraped.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf11c)))+anywheresoftware.b4a.keywords.Common.CRLF+"Altera"));
 };
// Duplicate mode overrides the caption with Duplica, whatever the row's state.
if (mostCurrent._main._duplicapedido==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btalteraped.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btalteraped.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf11c)))+anywheresoftware.b4a.keywords.Common.CRLF+"Duplica"));
 };
mostCurrent._btimprimeped.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf11c)))+anywheresoftware.b4a.keywords.Common.CRLF+"Imprimir"));
mostCurrent._btimprimeped.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_activity_resume();
 };
return "";
}
/**
 * Runs once per process: resets the theme value and creates the database object, the three cursors
 * and the duplicate lists. The database is opened later by _activity_create.
 */
public static String  _process_globals() throws Exception{
_theme_value = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_codigoduplicado = new anywheresoftware.b4a.objects.collections.List();
_qtdeduplicado = new anywheresoftware.b4a.objects.collections.List();
_precoduplicado = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Returns an order's weight, the sum of cadpro.peso × cadipe.qtde over its items, rounded to 2
 * decimals, and adds it to _subpeso. Example: 3 × 1.25 + 2 × 0.40 = 4.55. It returns 0 without
 * touching _subpeso when mostrapeso is 'N' or when the query fails.
 */
public static double  _somapeso(long _numero) throws Exception{
double _retorno = 0;
if (mostCurrent._main._mostrapeso==BA.ObjectToChar("N")) { 
return 0;};
try {
_cursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select sum(cadpro.peso*cadipe.qtde) as peso from cadpro,cadipe where cadipe.codigo=cadpro.codigo and cadipe.numero="+mostCurrent._biblio._long2string(mostCurrent.activityBA,_numero)))));
if (_cursor3.getRowCount()==0) { 
_cursor3.Close();
return 0;};
_cursor3.setPosition((int) (0));
_retorno = _cursor3.GetDouble("peso");
_cursor3.Close();
// Side effect that the grouping loop relies on for group weights.
_subpeso = anywheresoftware.b4a.keywords.Common.Round2(_subpeso+_retorno,(int) (2));
return anywheresoftware.b4a.keywords.Common.Round2(_retorno,(int) (2));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
return 0;
 }
}
/**
 * Returns the delivery text added to an order row: " Dt.Entrega: " plus the formatted date when
 * the order has no cadrec note, otherwise " Rec: " with the trimmed note and its dtentrega. On
 * error it logs and returns an empty string.
 */
public static String  _verrecado(long _numero,String _data) throws Exception{
String _retorno = "";
try {
_cursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadrec where pedido="+mostCurrent._biblio._long2string(mostCurrent.activityBA,_numero)))));
if (_cursor3.getRowCount()==0) { 
_retorno = " Dt.Entrega: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_data,anywheresoftware.b4a.keywords.Common.True);
 }else {
_cursor3.setPosition((int) (0));
_retorno = " Rec: "+_cursor3.GetString("recado").trim()+" Dt.Entr."+_cursor3.GetString("dtentrega");
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("478118924",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_retorno = "";
 };
// Closed on both the success and the error path, since this line is outside the try.
_cursor3.Close();
return _retorno;
}
/**
 * Theme resource id read from theme.txt; 0 keeps the activity's default theme.
 */
public static int  _theme_value = 0 ;
/**
 * Reads theme.txt from the app files folder when it exists and applies its integer with setTheme;
 * text that is not a number ends in a RuntimeException.
 */
public void _onCreate() {
		try {
			if (File.Exists(getFilesDir().toString(), "theme.txt")) { 
				_theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));}} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (_theme_value != 0) {
			setTheme(_theme_value);
		}
	}
}
