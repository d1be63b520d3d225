/*
 * Builds a ranked list of the products sold from the local vemovel.db tables. It groups order
 * lines from cadipe by product code, sums quantity and value, and sorts by total value or by
 * description. The rows can be limited to a date range, to one client's orders, or, in itemped
 * history mode, checked against the current order. Android lifecycle callbacks are forwarded to a
 * BA runtime as named events: onCreate waits for the first layout, then afterFirstLayout raises
 * activity_create (_activity_create opens the database and loads the layout) and activity_resume.
 * _activity_resume runs the ResumableSub_Activity_Resume state machine that queries and fills the
 * list. State is shared through static fields of other modules, mainly main's dates,
 * itemped._clicouhistorico and produtos._listaitens, and the date buttons and the order toggle
 * rebuild the report by calling _activity_resume again.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that passes every lifecycle callback, key press and menu click to the BA
 * runtime as named events, handled by the static underscore methods below. One instance is live at
 * a time: mostCurrent points at it, and the static handlers reach its views through it.
 */
public class relabcprodutos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set; the static
	 * handlers and the posted runnables read views through it and bail when it is null or points
	 * at another instance.
	 */
	public static relabcprodutos mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero width; it keeps afterFirstLayout
	 * from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; passed to
	 * _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances; it looks
	 * up subs, raises events and holds the paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to layout, built in afterFirstLayout; onResume uses a non-null
	 * value to tell a later resume from the first one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem; while it stays null, onCreateOptionsMenu returns false and no menu is
     * shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * two copies do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the runtime unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached subExists answers, filled on the first key event so later events skip the lookup;
     * null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * View wrappers that LoadLayout binds in _activity_create; _globals replaces them with fresh
 * wrappers before each create.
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
/**
 * Toggled by _btordem_click. When true the queries join cadpro and sort by descricao; otherwise
 * they sort by totvalor descending. _activity_create and _globals reset it to false.
 */
public static boolean _ordemalfabetica = false;
/**
 * One database handle per process, shared by every instance; _activity_create opens vemovel.db on
 * it only if it is not yet initialized.
 */
public static SQL _sql1 = null;
/**
 * Theme resource id read from theme.txt by _onCreate; 0 keeps the default theme.
 */
public static int _theme_value = 0;
/**
 * Cursor over the grouped product rows. The resume state machine opens it and closes it at its end
 * or on the empty-result path; _btordem_click closes it before a rerun.
 */
public static SQL.CursorWrapper _cursor1 = null;
/**
 * References to the app's other modules. Nothing here assigns them; the code reaches their static
 * members through them (for example mostCurrent._main._datafinal), which Java resolves by type, so
 * the null value does no harm.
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
            (processBA = new BA(getApplicationContext(), null, null, "br.com.fenretia.VemovelOK",
                    "br.com.fenretia.VemovelOK.relabcprodutos")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // Recreated activity: an earlier instance kept alive after pausing is finished so only
            // this one receives events.
            WeakReference<Activity> previous = relabcprodutos.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (relabcprodutos).");
                    activity.finish();
                }
            }
        }
        // The runtime stays marked paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, matching fullScreen above.
        getWindow().setFlags(1024, 1024);
        // Detaches the previous instance's runtime from the shared process runtime until
        // afterFirstLayout registers the new one.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset so WaitForLayout does its work once for this instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the starter helper returns true, the layout poll starts here after 5 ms; otherwise
        // the helper has been handed the same runnable to run later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds the activity runtime, initializes globals,
     * raises activity_create with isFirst and then activity_resume. The two mostCurrent checks
     * stop an instance that was replaced, before the work or while activity_create ran, from
     * raising further events.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK",
                "br.com.fenretia.VemovelOK.relabcprodutos");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL (first time only) and CREATE with the runtime
        // objects, and the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relabcprodutos", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then activity globals: _globals must create the view wrappers
        // before activity_create loads the layout into them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (relabcprodutos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later instances get _firsttime false.
        isFirst = false;
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relabcprodutos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on; calling it through reflection rebuilds the
        // menu now that the event subs can be checked.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; reflection is used because
                        // setShowAsAction exists only from API 11 on.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each click raises <eventname>_click, with the name lower-cased through BA.cul.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return relabcprodutos.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key on newer APIs is raised asynchronously
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (relabcprodutos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (relabcprodutos) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which _globals handles.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] eventArgs = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Finds the main module by package name and invokes its initializeProcessGlobals through
     * reflection. Any failure, including a missing class or method, is rethrown unchecked and
     * stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Home button handler: closes this screen and starts main.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Opens vemovel.db in the internal directory on first use and loads the Relabcprodutos layout. The
 * report itself is filled by activity_resume, which is raised after this. _firsttime is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_ordemalfabetica = anywheresoftware.b4a.keywords.Common.False;
// produtos._listaitens must be initialized before the resume loop clears and refills it.
mostCurrent._produtos._listaitens.Initialize();
if ((_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Drops views from any earlier load so LoadLayout does not add a second copy.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Relabcprodutos",mostCurrent.activityBA);
LayoutValues _lv = new LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// center the panel on larger screens
if (_lv.Width>=480) { 
// PerXToCurrent(100) is the full width, so with a 600 px screen and a 400 px panel, Left becomes
// (600 - 400) / 2 = 100; Top uses the full height the same way.
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
return "";
}
/**
 * Home and back both finish the screen, and if buscaclientes._clicouhistoricocliente is set, they
 * clear it and reopen buscaclientes. Only back returns true; home, like any other key, returns
 * false, and HandleKeyDelayed then decides.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
 }else if(_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buscaclientes._clicouhistoricocliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing needs saving on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Starts a fresh resumable sub on each call; the date buttons and the order toggle call this
 * directly to rebuild the list. The parent is null, which works because every parent member the
 * sub reads is static.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine behind the report. Each case sets the next state and breaks, and resume loops
 * until a case returns. It fills default dates, picks and runs the grouped query, then builds
 * rows, the weight total, chart values and styling. The Sleep in state 48 returns from resume, and
 * the runtime calls it again later at state 199. A catchState acts as a try block: when a step
 * throws, the catch at the bottom jumps to that state.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(relabcprodutos parent) {
this.parent = parent;
}
relabcprodutos parent;
/**
 * The range as yyyy-MM-dd text, compared in SQL through SQLite's date().
 */
String _iniamericano = "";
String _finamericano = "";
String _sqlexe = "";
/**
 * Stays null for queries without a ? placeholder.
 */
String[] _sqlargs = null;
/**
 * Grand total of preco_v * qtde, shown in lbltotal.
 */
double _valortotal = 0;
int _i = 0;
/**
 * Lookup of the current order's line for a product, used only in itemped history mode.
 */
SQL.CursorWrapper _cursor7 = null;
/**
 * Sum of per-row weights from biblio._totalizapeso, appended to lbltotalitens after the loop.
 */
double _totaldepeso = 0;
double _tpeso = 0;
double _tpeso2 = 0;
/**
 * Step and last index of the row loop driven by states 200 and 201.
 */
int step24;
int limit24;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Button texts use dd/MM/yyyy. State 45 switches the shared format to yyyy-MM-dd for the SQL
// bounds, and that format stays in force until this state runs again.
DateTime.setDateFormat("dd/MM/yyyy");
break;

case 1:
this.state = 20;
// A zero main._datainicial means no start date has been chosen, so a default is computed;
// otherwise the stored date is kept.
if (main._datainicial==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

// GetDayOfWeek gives 1 for Sunday through 7 for Saturday. Each case steps back to the Monday of
// the week: on a Wednesday (4) the start is today minus 2 days; on a Sunday (1) it is minus 6, the
// Monday before.
case 4:
// start date defaults by day of week
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
this.state = 6;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
this.state = 8;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
this.state = 10;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
this.state = 12;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
this.state = 14;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
this.state = 16;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
this.state = 18;
}
break;

case 6:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-6)))));
break;

case 8:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
break;

case 10:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
break;

case 12:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-2)))));
break;

case 14:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-3)))));
break;

case 16:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-4)))));
break;

case 18:
this.state = 19;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-5)))));
break;

case 19:
this.state = 20;
// Parsing the dd/MM/yyyy text back stores midnight of that day rather than the current time.
main._datainicial = DateTime.DateParse(mostCurrent._btdtinicial.getText());
break;

case 20:
this.state = 39;
if (main._datafinal==0) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

// The end moves forward to the Saturday of the same week. Monday (2) adds 5 and Saturday (7) adds
// 0. Sunday (1) goes back 1 to the Saturday before, which pairs with the Monday-6 start chosen
// above.
case 23:
// end date defaults by day of week
this.state = 38;
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==1) { 
this.state = 25;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==2) { 
this.state = 27;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==3) { 
this.state = 29;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==4) { 
this.state = 31;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==5) { 
this.state = 33;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==6) { 
this.state = 35;
}else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==7) { 
this.state = 37;
}
break;

case 25:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
break;

case 27:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (5)))));
break;

case 29:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (4)))));
break;

case 31:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (3)))));
break;

case 33:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (2)))));
break;

case 35:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (1)))));
break;

case 37:
this.state = 38;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
break;

case 38:
this.state = 39;
// Stored as midnight of the shown day, as with the start date.
main._datafinal = DateTime.DateParse(mostCurrent._btdtfinal.getText());
break;

case 39:
this.state = 42;
// Rewrites both buttons from the stored ticks, so a date picked in a handler or set by another
// screen is shown in dd/MM/yyyy.
if (main._datainicial>0) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(main._datainicial)));
break;

case 42:
this.state = 45;
if (main._datafinal>0) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(main._datafinal)));
break;

case 45:
this.state = 46;
mostCurrent._lista.Clear();
DateTime.setDateFormat("yyyy-MM-dd");
_iniamericano = "";
_finamericano = "";
// Computed before state 199 can zero the dates; in that mode these strings are not used.
_iniamericano = DateTime.Date(main._datainicial);
_finamericano = DateTime.Date(main._datafinal);
_sqlexe = "";
_sqlargs = null;
_valortotal = 0;
break;

case 46:
this.state = 49;
// In itemped history mode the dates are ignored. State 48 shows a progress dialog and sleeps 100
// ms so it can appear before the work starts, and state 199 then clears both dates.
if (itemped._clicouhistorico) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando MIX, aguarde..."));
Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 199;
return;

case 49:
this.state = 143;
// Both dates zero gives the all-time queries. Exactly one date set warns and stops without
// querying; for example, a start with a zero end goes to 105. Both set gives the ranged queries.
if (main._datainicial==0 && main._datafinal==0) { 
this.state = 51;
}else if (main._datainicial>0 && main._datafinal==0) { 
this.state = 105;
}else if (main._datainicial==0 && main._datafinal>0) { 
this.state = 107;
}else {
this.state = 109;
}
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 103;
// With main._enviaorcamento equal to 'S', all orders count. Otherwise orders whose trimmed,
// upper-cased condicao is ORCAMENTO, or whose modopagto is 99, are left out of the list query and
// the total.
if (main._enviaorcamento==BA.ObjectToChar("S")) { 
this.state = 54;
}else {
this.state = 79;
}
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 72;
// In history mode the rows are limited to the client in buscaclientes._codcliatual, bound to the ?
// placeholder; otherwise every order counts.
if (itemped._clicouhistorico) { 
this.state = 57;
}else {
this.state = 65;
}
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 63;
if (_ordemalfabetica) { 
this.state = 60;
}else {
this.state = 62;
}
break;

case 60:
this.state = 63;
// Grouping by cadipe.[codigo] gives one row per product, with totqtde and totvalor summed over all
// its order lines; the alphabetical variant joins cadpro to get descricao.
_sqlexe = "select cadpro.[descricao], cadpro.[codigo], cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and trim(cadped.[cliente]) = ? group by cadipe.[codigo] order by cadpro.[descricao]";
_sqlargs = new String[]{BA.ObjectToString(buscaclientes._codcliatual)};
break;

case 62:
this.state = 63;
_sqlexe = "select cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe where cadped.[numero]=cadipe.[numero] and trim(cadped.[cliente]) = ? group by cadipe.[codigo] order by totvalor desc";
_sqlargs = new String[]{BA.ObjectToString(buscaclientes._codcliatual)};
break;

case 63:
this.state = 72;
break;

case 65:
this.state = 66;
break;

case 66:
this.state = 71;
if (_ordemalfabetica) { 
this.state = 68;
}else {
this.state = 70;
}
break;

case 68:
this.state = 71;
_sqlexe = "select cadpro.[codigo], cadpro.[descricao], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadipe, cadpro where cadpro.[codigo]=cadipe.[codigo] group by cadipe.[codigo] order by cadpro.[descricao]";
break;

case 70:
this.state = 71;
_sqlexe = "select cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadipe group by cadipe.[codigo] order by totvalor desc";
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 77;
// Opens the try around the total. The sum here covers every line in cadipe. If the query or
// Double.parseDouble throws, state 76 sets the total to 0.
this.catchState = 76;
this.state = 74;
break;

case 74:
this.state = 77;
this.catchState = 76;
_valortotal = Double.parseDouble(parent._sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe"));
break;

case 76:
this.state = 77;
this.catchState = 0;
_valortotal = 0;
break;

case 77:
this.state = 103;
this.catchState = 0;
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 97;
if (itemped._clicouhistorico) { 
this.state = 82;
}else {
this.state = 90;
}
break;

case 82:
this.state = 83;
break;

case 83:
this.state = 88;
if (_ordemalfabetica) { 
this.state = 85;
}else {
this.state = 87;
}
break;

case 85:
this.state = 88;
_sqlexe = "select cadpro.[codigo], cadpro.[descricao], cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente]) = ? group by cadipe.[codigo] order by cadpro.[descricao]";
_sqlargs = new String[]{BA.ObjectToString(buscaclientes._codcliatual)};
break;

case 87:
this.state = 88;
_sqlexe = "select cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe where cadped.[numero]=cadipe.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente]) = ? group by cadipe.[codigo] order by totvalor desc";
_sqlargs = new String[]{BA.ObjectToString(buscaclientes._codcliatual)};
break;

case 88:
this.state = 97;
break;

case 90:
this.state = 91;
break;

case 91:
this.state = 96;
if (_ordemalfabetica) { 
this.state = 93;
}else {
this.state = 95;
}
break;

case 93:
this.state = 96;
_sqlexe = "select cadpro.[codigo], cadpro.[descricao], cadped.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadipe, cadped, cadpro where cadipe.[numero]=cadped.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  group by cadipe.[codigo] order by cadpro.[descricao]";
break;

case 95:
this.state = 96;
_sqlexe = "select cadped.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadipe, cadped where cadipe.[numero]=cadped.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  group by cadipe.[codigo] order by totvalor desc";
break;

case 96:
this.state = 97;
break;

case 97:
this.state = 102;
this.catchState = 101;
this.state = 99;
break;

case 99:
this.state = 102;
this.catchState = 101;
// Applies the same ORCAMENTO and modopagto exclusions as the list queries.
_valortotal = Double.parseDouble(parent._sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped where cadipe.[numero]=cadped.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99 "));
break;

case 101:
this.state = 102;
this.catchState = 0;
_valortotal = 0;
break;

case 102:
this.state = 103;
this.catchState = 0;
break;

case 103:
this.state = 143;
// Round2 keeps two decimals before biblio._double2string formats the text; after a failed sum the
// label shows the 0 set by the catch state.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+biblio._double2string(mostCurrent.activityBA,Common.Round2(_valortotal,(int) (2)))));
break;

case 105:
this.state = 143;
// Stops the report with empty totals; the query is not run on this path.
Common.Msgbox(BA.ObjectToCharSequence("Preencha data final"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalitens.setText(BA.ObjectToCharSequence("Total de Itens: 0"));
return;

case 107:
this.state = 143;
Common.Msgbox(BA.ObjectToCharSequence("Preencha data inicial"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lbltotalitens.setText(BA.ObjectToCharSequence("Total de Itens: 0"));
return;

case 109:
this.state = 110;
break;

case 110:
this.state = 127;
if (main._enviaorcamento==BA.ObjectToChar("S")) { 
this.state = 112;
}else {
this.state = 120;
}
break;

case 112:
this.state = 113;
break;

case 113:
this.state = 118;
if (_ordemalfabetica) { 
this.state = 115;
}else {
this.state = 117;
}
break;

case 115:
this.state = 118;
// The range is spliced into the SQL text, so _sqlargs stays null. BETWEEN includes both bounds.
_sqlexe = "select cadpro.[codigo], cadpro.[descricao], cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"') group by cadipe.[codigo] order by cadpro.[descricao]";
break;

case 117:
this.state = 118;
_sqlexe = "select cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe where cadped.[numero]=cadipe.[numero] and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"') group by cadipe.[codigo] order by totvalor desc";
break;

case 118:
this.state = 127;
break;

case 120:
this.state = 121;
break;

case 121:
this.state = 126;
if (_ordemalfabetica) { 
this.state = 123;
}else {
this.state = 125;
}
break;

case 123:
this.state = 126;
_sqlexe = "select cadpro.[codigo], cadpro.[descricao], cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"') group by cadipe.[codigo] order by cadpro.[descricao]";
break;

case 125:
this.state = 126;
_sqlexe = "select cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe where cadped.[numero]=cadipe.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"') group by cadipe.[codigo] order by totvalor desc";
break;

case 126:
this.state = 127;
break;

case 127:
this.state = 142;
// The ranged total is skipped in itemped history mode. If it fails, state 140 blanks both labels
// instead of showing 0.
if (!itemped._clicouhistorico) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
break;

case 130:
this.state = 141;
this.catchState = 140;
this.state = 132;
break;

case 132:
this.state = 133;
this.catchState = 140;
break;

case 133:
this.state = 138;
if (main._enviaorcamento==BA.ObjectToChar("S")) { 
this.state = 135;
}else {
this.state = 137;
}
break;

case 135:
this.state = 138;
_valortotal = Double.parseDouble(parent._sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped where cadipe.[numero]=cadped.[numero] and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"')"));
break;

case 137:
this.state = 138;
_valortotal = Double.parseDouble(parent._sql1.ExecQuerySingleResult("Select sum(cadipe.[preco_v]*cadipe.[qtde]) from cadipe, cadped where cadipe.[numero]=cadped.[numero] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('"+_iniamericano+"') and date('"+_finamericano+"')"));
break;

case 138:
this.state = 141;
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+biblio._double2string(mostCurrent.activityBA,Common.Round2(_valortotal,(int) (2)))));
break;

case 140:
this.state = 141;
this.catchState = 0;
parent.mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
parent.mostCurrent._lbltotalitens.setText(BA.ObjectToCharSequence("Total de Itens: 0"));
break;

case 141:
this.state = 142;
this.catchState = 0;
break;

case 142:
this.state = 143;
break;

case 143:
this.state = 148;
this.catchState = 147;
// Runs the chosen query. Any error, such as a bad date range, shows a message, hides the progress
// dialog and ends the report.
this.state = 145;
break;

case 145:
this.state = 148;
this.catchState = 147;
parent._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._sql1.ExecQuery2(_sqlexe, _sqlargs));
break;

case 147:
this.state = 148;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 148:
this.state = 151;
this.catchState = 0;
// No rows: message, close the cursor and stop, leaving the list empty.
if (parent._cursor1.getRowCount()==0) { 
this.state = 150;
}
break;

case 150:
this.state = 151;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhuma venda no banco de dados!"),BA.ObjectToCharSequence("ABC Produtos"),mostCurrent.activityBA);
parent._cursor1.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 151:
this.state = 152;
// The row count goes through Round2 and double2string, the same formatter used for money.
parent.mostCurrent._lbltotalitens.setText(BA.ObjectToCharSequence("Itens: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.getRowCount(),(int) (2)))));
_i = (int) (0);
_cursor7 = new SQL.CursorWrapper();
_totaldepeso = 0;
parent.mostCurrent._lista.Clear();
// produtos._listaitens is rebuilt in step with the list, so multi-selection offers the same
// products in the same order.
parent.mostCurrent._produtos._listaitens.Clear();
break;

case 152:
this.state = 179;
this.step24 = 1;
// _i runs from 0 to rowCount - 1: state 200 tests the bound and goes to 154 or out to 179, and
// state 201 adds step24. With 3 rows, limit24 is 2 and _i takes 0, 1 and 2.
this.limit24 = (int) (parent._cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 200;
break;

case 154:
this.state = 155;
parent._cursor1.setPosition(_i);
break;

case 155:
this.state = 166;
// In history mode each product is checked against the current order cabped._numeroped. One already
// in it is shown as a single line with its quantity and price in that order; any other shows
// totals and weight.
if (parent.mostCurrent._itemped._clicouhistorico) { 
this.state = 157;
}else {
this.state = 165;
}
break;

case 157:
this.state = 158;
// The order number is concatenated into the SQL, and the product code is bound as ?.
_cursor7 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._sql1.ExecQuery2("select * from cadipe where cadipe.[numero]="+BA.NumberToString(parent.mostCurrent._cabped._numeroped)+" and cadipe.[codigo]=?", new String[]{parent._cursor1.GetString("codigo")}));
break;

case 158:
this.state = 163;
if (_cursor7.getRowCount()!=0) { 
this.state = 160;
}else {
this.state = 162;
}
break;

case 160:
this.state = 163;
_cursor7.setPosition((int) (0));
// Text starts with the code and a pipe, so _lista_itemclick can split it again with
// biblio._antespipe and _depoispipe. The rank shows as (nº) with n = _i + 1. The price uses 1 to
// main._numerocasasdecimais decimals without grouping.
parent.mostCurrent._lista.AddSingleLine(BA.ObjectToCharSequence(parent.mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,_cursor7.GetString("codigo"))+"|"+"("+parent.mostCurrent._biblio._number2string(mostCurrent.activityBA,(int) (_i+1))+"\u00ba)"+parent.mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor7.GetString("codigo"))+"\n"+"J\u00c1 VENDIDO: "+BA.NumberToString(_cursor7.GetDouble("qtde"))+" UN"+"\tR$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_cursor7.GetDouble("preco_v"),(int) (1),mostCurrent._main._numerocasasdecimais,(int) (0),anywheresoftware.b4a.keywords.Common.False)));
break;

case 162:
this.state = 163;
_tpeso = 0;
_tpeso = mostCurrent._biblio._totalizapeso(mostCurrent.activityBA,parent._cursor1.GetString("codigo"),parent._cursor1.GetDouble("totqtde"));
parent.mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence(parent.mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,parent._cursor1.GetString("codigo"))+"|"+"("+parent.mostCurrent._biblio._number2string(mostCurrent.activityBA,(int) (_i+1))+"\u00ba)"+parent.mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"))),BA.ObjectToCharSequence("R$ Total: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)))+"\t\t"+"Qtde Total: "+BA.NumberToString(parent._cursor1.GetDouble("totqtde"))+" "+"Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_tpeso)));
// Weight accumulates only for products not already in the current order.
_totaldepeso = _totaldepeso+_tpeso;
break;

case 163:
this.state = 166;
// Closed on both branches before the next row reuses _cursor7.
_cursor7.Close();
break;

case 165:
this.state = 166;
_tpeso2 = 0;
_tpeso2 = mostCurrent._biblio._totalizapeso(mostCurrent.activityBA,parent._cursor1.GetString("codigo"),parent._cursor1.GetDouble("totqtde"));
parent.mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence(parent.mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,parent._cursor1.GetString("codigo"))+"|"+"("+parent.mostCurrent._biblio._number2string(mostCurrent.activityBA,(int) (_i+1))+"\u00ba)"+parent.mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"))),BA.ObjectToCharSequence("R$ Total: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)))+"\t\t"+"Qtde Total: "+BA.NumberToString(parent._cursor1.GetDouble("totqtde"))+" "+"Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_tpeso2)));
_totaldepeso = _totaldepeso+_tpeso2;
break;

case 166:
this.state = 167;
parent.mostCurrent._produtos._listaitens.Add(parent.mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,parent._cursor1.GetString("codigo"))+"|"+parent.mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo")));
break;

case 167:
// the first five products feed the chart
this.state = 178;
// switchObjectToInt gives the position of _i among 0 to 4; from the sixth row on no case matches,
// the state stays 178 and the chart is not touched.
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
this.state = 169;
break;
case 1:
this.state = 171;
break;
case 2:
this.state = 173;
break;
case 3:
this.state = 175;
break;
case 4:
this.state = 177;
break;
}
break;

case 169:
this.state = 178;
mostCurrent._relatorios._descricaografico1 = mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"));
mostCurrent._relatorios._valorgrafico1 = (float) (anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)));
// Under the default totvalor-descending order the first row is the largest, so _maiorvalor gets
// the top total; in alphabetical order it gets the first product's total instead.
mostCurrent._relatorios._maiorvalor = mostCurrent._relatorios._valorgrafico1;
break;

case 171:
this.state = 178;
mostCurrent._relatorios._descricaografico2 = mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"));
mostCurrent._relatorios._valorgrafico2 = (float) (anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)));
break;

case 173:
this.state = 178;
mostCurrent._relatorios._descricaografico3 = mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"));
mostCurrent._relatorios._valorgrafico3 = (float) (anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)));
break;

case 175:
this.state = 178;
mostCurrent._relatorios._descricaografico4 = mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"));
mostCurrent._relatorios._valorgrafico4 = (float) (anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)));
break;

case 177:
this.state = 178;
mostCurrent._relatorios._descricaografico5 = mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,parent._cursor1.GetString("codigo"));
mostCurrent._relatorios._valorgrafico5 = (float) (anywheresoftware.b4a.keywords.Common.Round2(parent._cursor1.GetDouble("totvalor"),(int) (2)));
break;

case 178:
this.state = 201;
break;

case 179:
this.state = 180;
// Appends the summed weight, rounded to two decimals, after the item count already in the label.
parent.mostCurrent._lbltotalitens.setText(BA.ObjectToCharSequence(parent.mostCurrent._lbltotalitens.getText()+" (Peso: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Round2(_totaldepeso,(int) (2)))+")"));
break;

case 180:
this.state = 187;
// The scheme is the value biblio._antestraco returns for main._esquemacores. '8' gives yellow and
// black text; '1', '4' or '7' give cyan and white; anything else gives blue and dark grey on a
// sky-blue single-line background.
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
this.state = 182;
}else if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
this.state = 184;
}else {
this.state = 186;
}
break;

case 182:
this.state = 187;
parent.mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Yellow);
parent.mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Black);
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.Yellow);
parent.mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
parent.mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.Yellow);
break;

case 184:
this.state = 187;
parent.mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Cyan);
parent.mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Cyan);
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.White);
parent.mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Cyan);
parent.mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.White);
break;

case 186:
this.state = 187;
parent.mostCurrent._lista.getSingleLineLayout().Label.setColor(Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
parent.mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Blue);
parent.mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Blue);
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.DarkGray);
parent.mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Blue);
parent.mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.DarkGray);
break;

case 187:
this.state = 188;
parent.mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (parent.mostCurrent._main._tamanhofonte));
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (parent.mostCurrent._main._tamanhofonte));
break;

case 188:
this.state = 193;
// Font sizes up to 16 get 90 dip rows split 50 + 40 between the two labels. Larger fonts get 130
// dip rows split 72 + 50. The second label always starts where the first ends.
if (parent.mostCurrent._main._tamanhofonte<=16) { 
this.state = 190;
}else {
this.state = 192;
}
break;

case 190:
this.state = 193;
parent.mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
parent.mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
break;

case 192:
this.state = 193;
parent.mostCurrent._lista.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
parent.mostCurrent._lista.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
parent.mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
break;

case 193:
this.state = 198;
// Single-line rows use the same threshold, with the label filling the whole 90 or 130 dip row.
if (parent.mostCurrent._main._tamanhofonte<=16) { 
this.state = 195;
}else {
this.state = 197;
}
break;

case 195:
this.state = 198;
parent.mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
parent.mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
break;

case 197:
this.state = 198;
parent.mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
parent.mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
break;

case 198:
this.state = -1;
// Runs after the scheme branch, so single-line rows always end with a white background and red
// text at main._tamanhofonte, whatever scheme was picked.
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,Colors.Gray,Common.DipToCurrent((int) (2)));
mostCurrent._lista.getSingleLineLayout().Label.setColor(Colors.White);
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Red);
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (main._tamanhofonte));
// Closes the grouped cursor and hides the progress dialog that state 48 may have shown.
parent._cursor1.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 199:
// product mix mode: no date range
this.state = 49;
// With both dates zero, state 49 picks the all-time queries. The date controls and the total label
// are hidden, and label1 is widened to the full width as the title.
parent.mostCurrent._main._datafinal = (long) (0);
parent.mostCurrent._main._datainicial = (long) (0);
parent.mostCurrent._btdtinicial.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btdtfinal.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbltotal.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._label1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Height 80 and top 15 are raw pixels, not dip.
parent.mostCurrent._label1.setHeight((int) (80));
parent.mostCurrent._label1.setTop((int) (15));
parent.mostCurrent._label1.setText(BA.ObjectToCharSequence("Mix de Produtos(Mais vendidos primeiro)"));
break;

case 200:
this.state = 179;
// Handles both loop directions, though step24 is only ever set to 1.
if ((this.step24 > 0 && _i <= this.limit24) || (this.step24 < 0 && _i >= this.limit24)) this.state = 154;
break;

case 201:
this.state = 200;
_i = ((int)(0 + _i + this.step24)) ;
break;

default:
break;
}
        } catch (Exception e) {
            // catchState 0 means no try is active, so the error propagates; otherwise control
            // jumps to the catch state and the runtime records the exception.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}
}
/**
 * With main._usakalender false, shows a date dialog preset to today, and Cancel changes nothing. A
 * confirmed date is stored as main._datafinal and the report rebuilt through _activity_resume,
 * whose state 44 rewrites the button text. Otherwise it opens kalenderactivity with
 * main._databusca set to '2', where the start button uses '1'.
 */
public static String  _btdtfinal_click() throws Exception{
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
InputDialog.DateDialog _dtpickdialog1 = new InputDialog.DateDialog();
_dtpickdialog1.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dtpickdialog1.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
try { 
// If formatting the picked date throws, the button shows today's date, but main._datafinal still
// takes the picked ticks.
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dtpickdialog1.getDateTicks()),anywheresoftware.b4a.keywords.Common.True)));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True)));
 };
mostCurrent._main._databusca = BA.ObjectToChar("2");
mostCurrent._main._datafinal = _dtpickdialog1.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("2");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Same flow as _btdtfinal_click, for main._datainicial and with main._databusca set to '1'.
 */
public static String  _btdtinicial_click() throws Exception{
if (mostCurrent._main._usakalender==anywheresoftware.b4a.keywords.Common.False) { 
InputDialog.DateDialog _dtpickdialog1 = new InputDialog.DateDialog();
_dtpickdialog1.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dtpickdialog1.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) return "";
try { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dtpickdialog1.getDateTicks()),anywheresoftware.b4a.keywords.Common.True)));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True)));
 };
mostCurrent._main._databusca = BA.ObjectToChar("1");
mostCurrent._main._datainicial = _dtpickdialog1.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("1");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
public static String  _btgrafico_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._graficos.getObject()));
return "";
}
public static String  _btordem_click() throws Exception{
// Flips the sort order with a toast, closes the current cursor and rebuilds the list in the new
// order.
if (_ordemalfabetica==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ordem alfab\u00e9tica ativada"),anywheresoftware.b4a.keywords.Common.False);
_ordemalfabetica = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ordem alfab\u00e9tica Desativada"),anywheresoftware.b4a.keywords.Common.False);
_ordemalfabetica = anywheresoftware.b4a.keywords.Common.False;
 };
_cursor1.Close();
_activity_resume();
return "";
}
public static String  _globals() throws Exception{
// Runs before each activity_create through initializeGlobals: resets the sort order and gives each
// layout view a fresh wrapper for LoadLayout to bind.
_ordemalfabetica = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbltotal = new LabelWrapper();
mostCurrent._lista = new ListViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._btdtfinal = new ButtonWrapper();
mostCurrent._btdtinicial = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._btordem = new ImageViewWrapper();
mostCurrent._lbltotalitens = new LabelWrapper();
return "";
}
/**
 * In itemped history mode, when buscaclientes._clicouhistoricocliente is false, a tap picks the
 * product. The code before the pipe goes through biblio._strzero with 15, is saved in
 * itemped._codveio and in ambiente, and itemped is reopened. Otherwise biblio._listavendasdoitem
 * gets that code and the text after the pipe.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
if ((mostCurrent._itemped._clicouhistorico==anywheresoftware.b4a.keywords.Common.True && mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._itemped._codveio = mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value)),(int) (15));
// The UPDATE has no WHERE, so codveio is written on every ambiente row.
_sql1.ExecNonQuery2("UPDATE ambiente SET codveio = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value)),(int) (15))}));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._itemped.getObject()));
 }else {
mostCurrent._biblio._listavendasdoitem(mostCurrent.activityBA,mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._antespipe(mostCurrent.activityBA,BA.ObjectToString(_value)),(int) (15)),mostCurrent._biblio._depoispipe(mostCurrent.activityBA,BA.ObjectToString(_value)));
 };
return "";
}
/**
 * A long press opens multi-selection.
 */
public static String  _lista_itemlongclick(int _position,Object _value) throws Exception{
_multicheck_click();
return "";
}
/**
 * Works only when main._telaqveio is 'itemped'. Resets the selection lists in produtos, sets
 * _usoumultiselecao, and stores the indices InputMultiList returns for the ticked entries of
 * produtos._listaitens. _listaqtde and _listaprecos then get one entry per selection, so the three
 * lists have the same length.
 */
public static String  _multicheck_click() throws Exception{
int _i = 0;
if ((mostCurrent._main._telaqveio).equals("itemped") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Para usar este recurso \u00e9 necess\u00e1rio estar na tela de PEDIDOS"),BA.ObjectToCharSequence("Recurso de Multi-Sele\u00e7\u00e3o"),mostCurrent.activityBA);
return "";
 };
mostCurrent._produtos._itensselecionados.Initialize();
mostCurrent._produtos._listaqtde.Initialize();
mostCurrent._produtos._listaprecos.Initialize();
mostCurrent._produtos._itensselecionados.Clear();
mostCurrent._produtos._listaqtde.Clear();
mostCurrent._produtos._listaprecos.Clear();
mostCurrent._produtos._usoumultiselecao = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._produtos._itensselecionados = anywheresoftware.b4a.keywords.Common.InputMultiList(mostCurrent._produtos._listaitens,BA.ObjectToCharSequence("Selecione os itens que deseja vender:"),mostCurrent.activityBA);
{
final int step5 = 1;
// With nothing selected, limit5 is -1 and the loop adds nothing.
final int limit5 = (int) (mostCurrent._produtos._itensselecionados.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// one empty quantity and price per selected item
mostCurrent._produtos._listaqtde.Add((Object)(""));
mostCurrent._produtos._listaprecos.Add((Object)(""));
 }
};
// Goes back to itemped only in itemped history mode without client history; otherwise the
// selections stay set and this screen stays open.
if (mostCurrent._itemped._clicouhistorico) { 
if (mostCurrent._buscaclientes._clicouhistoricocliente==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._itemped.getObject()));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and creates empty SQL and cursor wrappers; the database itself is opened
// later in _activity_create.
_sql1 = new SQL();
_cursor1 = new SQL.CursorWrapper();
_theme_value = 0;
return "";
}
/**
 * Applies a theme id saved in theme.txt in the files directory. A missing file or a value of 0
 * changes nothing. Non-numeric content makes parseInt throw, which is rethrown as
 * RuntimeException.
 */
public void _onCreate(){
try {
 if (File.Exists(getFilesDir().toString(), "theme.txt")) {
_theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
}
} catch (Exception e) {throw new RuntimeException(e);
}
	if (_theme_value != 0)
		setTheme(_theme_value);
	}

    /**
     * Polls every 5 ms until the root layout has a width, fixes its layout params to the measured
     * size, then calls afterFirstLayout once. It stops early if that was already done or if no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Routes a menu click to its <event>_click handler with the item title as the sender, and
     * always consumes the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Raises activity_keypress for one key, posted for back on API 18 and later, inline otherwise.
     * An explicit false lets other keys fall through, but back (keycode 4, KEYCODE_BACK) still
     * finishes the activity. True or null counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(relabcprodutos.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    relabcprodutos.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted by onResume to raise activity_resume after the callback returns. The weak reference
     * does not keep a destroyed activity alive, and the event fires only if that activity is still
     * mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            relabcprodutos current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (relabcprodutos) Resume **");
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
}
