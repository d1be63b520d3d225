/*
 * Drives a customer registration screen that creates or edits one row of the local SQLite table
 * cadcli, picking the record from the code held in buscaclientes._codcliatual. The Android
 * lifecycle methods build the runtime objects, wait for the first layout pass and then raise the
 * globals, activity_create and activity_resume events, which reach the static underscore methods
 * that load the layouts, fill the autocomplete lists and copy the stored row into the fields.
 * Saving starts from the exit buttons: _salvadados validates and inserts or updates the row, and
 * only on success does _alteradadosextra prompt for further data and return to buscaclientes. Two
 * resumable lookups fetch company data by CNPJ and address data by CEP over HTTP. The methods
 * share static state: the connection _sql1, the reusable cursor _cursor1, and the flags _ehnovo,
 * _pedemaisdados, _clicousair, _primeiravez and _dadosanalise.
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
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABWifi.ABWifi;
import com.quavavia.id.id;

import de.donmanfred.MaskEditTextWrapper;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class clientes extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static event methods reach every view through it, so they need
	 * a live instance.
	 */
	public static clientes mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout. onCreate resets it, so each new instance runs
	 * afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first instance's onCreate and kept when the
	 * activity is recreated. Every event and hook is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, created in afterFirstLayout. It stays null before then, which
	 * onResume checks.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing. A later onCreate finishes
     * it, so two copies of the screen never stay alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists, looked up once on the first
     * key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Connection opened in _activity_create on vemovel.db in the internal directory, only if it is
     * not already open, so it survives recreation of the screen.
     */
    public static SQL _sql1 = null;
/**
 * Cursor shared by most methods. Each query replaces it, so a method that nests another query call
 * must not rely on the old position afterwards.
 */
public static SQL.CursorWrapper _cursor1 = null;
/**
 * Initialized with the event prefix "GPS", which routes location events to _gps_locationchanged
 * and _gps_userenabled.
 */
public static GPS _gps1 = null;
public static int _theme_value = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Cursor used by _lersegmentacao for the segmentacao table, kept apart from _cursor1.
 */
public SQL.CursorWrapper _cursor99 = null;
/**
 * Set to 1 once a location is known. _inicializalocalizacao returns at once while it is 1, and
 * _gps_locationchanged sets and clears it.
 */
public static int _gotlock = 0;
/**
 * Set true when a save had to create the row. It turns on the extra mandatory prompts and the
 * segment choice in _alteradadosextra.
 */
public static boolean _pedemaisdados = false;
/**
 * True when _salvadados found no row for the code. It selects the INSERT branch and is also part
 * of the route lock test in _activity_create.
 */
public static boolean _ehnovo = false;
public EditTextWrapper _txcomprador = null;
public EditTextWrapper _txreferencia = null;
public ButtonWrapper _btsair1 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _label8 = null;
public LabelWrapper _label9 = null;
public PanelWrapper _panelcli = null;
public EditTextWrapper _txbairro = null;
public EditTextWrapper _txcep = null;
public EditTextWrapper _txcgccpf = null;
public AutoCompleteEditTextWrapper _txcidade = null;
public EditTextWrapper _txendereco = null;
public AutoCompleteEditTextWrapper _txestado = null;
public EditTextWrapper _txierg = null;
public EditTextWrapper _txnome = null;
public EditTextWrapper _txtelefone = null;
public static int _result = 0;
public static String _sqlexec = "";
public EditTextWrapper _txcelular = null;
public EditTextWrapper _txdtfundacao = null;
public EditTextWrapper _txemail = null;
public EditTextWrapper _txfantasia = null;
public EditTextWrapper _txfax = null;
public AutoCompleteEditTextWrapper _txfoneref = null;
/**
 * True when the save was started by an exit button. It changes the wording of the missing-data
 * messages and allows the CNPJ check and the success message in _salvadados.
 */
public static boolean _clicousair = false;
public PanelWrapper _panelcli2 = null;
/**
 * Distinct cities read from cadcli in _activity_resume, offered as autocomplete items for the city
 * field.
 */
public anywheresoftware.b4a.objects.collections.List _lista = null;
public EditTextWrapper _txnumero = null;
public AutoCompleteEditTextWrapper _txrota = null;
/**
 * One mask wrapper that _activity_create initializes once per formatted field.
 */
public MaskEditTextWrapper _mascara = null;
public ScrollViewWrapper _scvtest = null;
public EditTextWrapper _txfonefixocomprador = null;
public EditTextWrapper _txemailcomprador = null;
public EditTextWrapper _txrespfinan = null;
public EditTextWrapper _txfonefinanceiro = null;
public EditTextWrapper _txemailfinanceiro = null;
public EditTextWrapper _txemailxml = null;
public EditTextWrapper _txlimitecred = null;
public LabelWrapper _label18 = null;
/**
 * Set true in _activity_create. The next resume clears all fields and then resets it, so returning
 * from another screen keeps what was typed.
 */
public static boolean _primeiravez = false;
/**
 * Analysis status written to the analise column. _carregadados sets it to the stored value and
 * _salvadados to "CLIENTE NOVO" or "DADOS ALTERADOS". _activity_resume reads it to decide whether
 * to lock the CNPJ field.
 */
public static String _dadosanalise = "";
/**
 * The nine fields from here on are stored in cadcli columns with other names; _carregadados and
 * _salvadados use the same mapping, such as referencia2nome for this one.
 */
public EditTextWrapper _txjustificativalimite = null;
public EditTextWrapper _txbanco = null;
public EditTextWrapper _tximovel = null;
public EditTextWrapper _txareaconstruida = null;
public EditTextWrapper _txfrota = null;
public EditTextWrapper _txfaturamento = null;
public EditTextWrapper _txestoque = null;
public EditTextWrapper _txqtdefunc = null;
public EditTextWrapper _txobs = null;
/**
 * References to the app's other modules. The code here reads main for configuration and location,
 * biblio for helper routines, and buscaclientes for the current customer code, CNPJ and segment.
 */
public main _main = null;
public itemped _itemped = null;
public transmissao _transmissao = null;
public atualiza _atualiza = null;
public duplicatas _duplicatas = null;
public tirafoto2 _tirafoto2 = null;
public backup _backup = null;
public biblio _biblio = null;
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
        // First instance in the process: builds the process runtime, loads the event subs of this
        // class and records the screen density for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.clientes");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (clientes).");
                previous.finish();
            }
        }
        // Marked paused until afterFirstLayout raises the resume event, so events that arrive
        // early are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(1024, 1024);
        // Drops the shared link to the previous instance's activity runtime until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // wl is handed to the starter helper; when the call returns true, the first layout poll is
        // posted here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins the layout parameters to the
     * measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // The instance may have paused, which clears mostCurrent, before layout finished; the
            // poll then stops.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezing the measured size keeps later layout loads from resizing the root view.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity runtime and wrapper, then raises globals (fresh view wrappers),
     * activity_create and activity_resume in that order. Create must follow globals because
     * _activity_create binds layouts to the wrappers that _globals creates.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was waiting.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.clientes");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering so the views of the layouts loaded next get ids from the start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode, where create events are sent to the runtime shell before the normal
        // flow.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.clientes", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main by reflection before this screen's own globals.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (clientes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another screen or finished this one; the resume event
        // is then skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so menu items added
        // during create appear.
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
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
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
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the runtime culture so the raised "<name>_click"
            // matches the handler naming.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick instead of the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu stays enabled whatever the hook does.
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
        // The focus event is raised only if a handler exists, which avoids a failed lookup on
        // every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

/**
 * Runs main's process initialization by reflection. Any failure becomes a RuntimeException, so
 * startup stops rather than running with uninitialized shared state.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Runs once per new instance after _globals. It sets the first-time flags, starts the GPS object,
 * opens the database if needed, loads the outer layout, places the form layout inside the scroll
 * view and attaches input masks. The scroll panel's height is set to the form panel's height so
 * the whole form can scroll.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_primeiravez = anywheresoftware.b4a.keywords.Common.True;
_pedemaisdados = anywheresoftware.b4a.keywords.Common.False;
_gps1.Initialize("GPS");
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Cadcli",mostCurrent.activityBA);
mostCurrent._scvtest.getPanel().LoadLayout("CadcliLayout",mostCurrent.activityBA);
mostCurrent._scvtest.getPanel().setHeight(mostCurrent._panelcli.getHeight());
mostCurrent._lista.Initialize();
// The same wrapper is initialized once per field. The phone masks are 14 characters, as is the
// mobile mask, and the CEP mask is 9, which matches the truncation limits in the TextChanged
// handlers below.
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txtelefone.getObject(),"(##)####-#####");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txfoneref.getObject(),"(##)####-#####");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txcep.getObject(),"#####-###");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txcelular.getObject(),"(##)#####-####");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txfax.getObject(),"(##)####-#####");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txfonefixocomprador.getObject(),"(##)####-#####");
mostCurrent._mascara.Initialize(processBA,"Mask",mostCurrent._txfonefinanceiro.getObject(),"(##)####-#####");
// The route field is locked when main._bloqueiarota is 1, the record is not new and a route is
// already filled in.
if (mostCurrent._main._bloqueiarota==1 && _ehnovo==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txrota.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txrota.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// 3 = home key, 4 = back key
if (_keycode==3) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Utilize o botão salvar"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(_keycode==4) { 
_btsair1_click();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops GPS updates and releases the keep-alive taken in _activity_resume, so neither runs while
// the screen is hidden.
_gps1.Stop();
Phone.PhoneWakeState.ReleaseKeepAlive();
return "";
}
/**
 * Runs on every return to the screen. It keeps the device awake, reloads environment variables,
 * sets input types, refreshes the location, clears the fields on the first resume, loads the
 * current customer, rebuilds the state, city and route lists, and may lock the CNPJ field. The
 * fields are cleared before the load, so an existing customer's data replaces the blanks.
 */
public static String  _activity_resume() throws Exception{
Phone.PhoneWakeState _pws = null;
anywheresoftware.b4a.objects.collections.List _rotas = null;
String _txt = "";
_pws = new Phone.PhoneWakeState();
_pws.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._biblio._carregavariaveisdeambiente(mostCurrent.activityBA);
_dadosanalise = " ";
mostCurrent._txcgccpf.setInputType((int) (2));
mostCurrent._txierg.setInputType((int) (2));
mostCurrent._txtelefone.setInputType((int) (3));
mostCurrent._txcep.setInputType((int) (3));
mostCurrent._txfax.setInputType((int) (3));
mostCurrent._txcelular.setInputType((int) (3));
mostCurrent._txfoneref.setInputType((int) (3));
// With mandatory GPS ('S') and GPS off, the lock is reset and only the network location is tried.
// With GPS on, updates start with zero minimum time and distance. Every branch ends in
// _inicializalocalizacao.
if (mostCurrent._main._obrigagps==BA.ObjectToChar("S")) { 
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_gotlock = (int) (0);
_inicializalocalizacao();
 }else {
_gps1.Start(processBA,(long) (0),(float) (0));
_inicializalocalizacao();
 };
 }else {
_inicializalocalizacao();
 };
_clicousair = anywheresoftware.b4a.keywords.Common.False;
// Clearing happens only on the first resume after create, so data typed before visiting another
// screen stays.
if (_primeiravez==anywheresoftware.b4a.keywords.Common.True) { 
_inicializacampos();
_primeiravez = anywheresoftware.b4a.keywords.Common.False;
 };
// An empty code means a new customer and the fields stay blank.
if (mostCurrent._buscaclientes._codcliatual.equals("") == false) { 
_carregadados(mostCurrent._buscaclientes._codcliatual);
 };
// The 27 Brazilian state abbreviations offered as suggestions in the state field.
mostCurrent._txestado.SetItems(processBA,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"MA","MT","MS","MG","PA","PB","PR","PE","PI","RJ","RN","RS","RO","RR","SC","SP","SE","TO","AC","AL","AP","AM","BA","CE","DF","ES","GO"}));
mostCurrent._lista.Clear();
// Distinct cities already stored in cadcli feed the city suggestions. An empty table yields the
// single item "Geral".
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("Select distinct(cidade) from cadcli"));
if (_cursor1.getRowCount()==0) { 
mostCurrent._lista.Add((Object)("Geral"));
_cursor1.Close();
 }else {
mostCurrent._lista.Clear();
{
final int step15 = 1;
final int limit15 = (int) (_cursor1.getRowCount()-1);
// Walks every row from 0 to rowCount-1, adding each city to the list.
for (int _n = (int) (0); (step15 > 0 && _n <= limit15) || (step15 < 0 && _n >= limit15); _n = ((int)(0 + _n + step15))) {
_cursor1.setPosition(_n);
mostCurrent._lista.Add((Object)(_cursor1.GetString("cidade")));
 }
};
_cursor1.Close();
 };
mostCurrent._txcidade.SetItems(processBA,mostCurrent._lista);
// Builds 7 × 100 = 700 route codes: a weekday prefix from DOM- (j = 1) to SAB- (j = 7), followed
// by a 3-digit number. For example j = 2 and i = 7 give "SEG-007", because NumberFormat pads to 3
// integer digits.
_rotas = new anywheresoftware.b4a.objects.collections.List();
_rotas.Initialize();
_rotas.Clear();
// route codes: weekday prefix followed by 001..100
{
final int step46 = 1;
final int limit46 = (int) (7);
for (int _j = (int) (1) ; (step46 > 0 && _j <= limit46) || (step46 < 0 && _j >= limit46); _j = ((int)(0 + _j + step46))) {
_txt = "";
if (_j==1) { 
_txt = "DOM-";}
else if(_j==2) { 
_txt = "SEG-";}
else if(_j==3) { 
_txt = "TER-";}
else if(_j==4) { 
_txt = "QUA-";}
else if(_j==5) { 
_txt = "QUI-";}
else if(_j==6) { 
_txt = "SEX-";}
else if(_j==7) { 
_txt = "SAB-";}
{
final int step55 = 1;
final int limit55 = (int) (100);
for (int _i = (int) (1) ; (step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55); _i = ((int)(0 + _i + step55))) {
_rotas.Add((Object)(_txt+anywheresoftware.b4a.keywords.Common.NumberFormat(_i,(int) (3),(int) (0))));
 }
};
 }
};
mostCurrent._txrota.SetItems(processBA,_rotas);
// Locks the CNPJ field when an existing customer is open, the stored CNPJ is longer than 10
// characters after trimming and contains at least one digit, and the row is not a new customer. A
// stored value of 14 digits locks the field, while "CONSUMIDOR" (10 letters, no digit) does not.
// _dadosanalise here holds the analise column copied by _carregadados.
if (mostCurrent._buscaclientes._codcliatual.equals("")==false && mostCurrent._buscaclientes._cnpjcliatual.trim().length()>10 && (mostCurrent._buscaclientes._cnpjcliatual.contains("0") || mostCurrent._buscaclientes._cnpjcliatual.contains("1") || mostCurrent._buscaclientes._cnpjcliatual.contains("2") || mostCurrent._buscaclientes._cnpjcliatual.contains("3") || mostCurrent._buscaclientes._cnpjcliatual.contains("4") || mostCurrent._buscaclientes._cnpjcliatual.contains("5") || mostCurrent._buscaclientes._cnpjcliatual.contains("6") || mostCurrent._buscaclientes._cnpjcliatual.contains("7") || mostCurrent._buscaclientes._cnpjcliatual.contains("8") || mostCurrent._buscaclientes._cnpjcliatual.contains("9")) && _dadosanalise.equals("CLIENTE NOVO")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txcgccpf.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs only after a successful save from _btsair1_click. It rereads the saved row, checks the
 * buyer data for main._clientecompila 637, lets the user pick a segment for new customers, then
 * shows one dialog per extra field and stores each confirmed answer with transmitir='S'. It ends
 * by clearing the current code, finishing the screen and opening buscaclientes. The cursor stays
 * open through all dialogs because the reference defaults are read from it.
 */
public static String  _alteradadosextra() throws Exception{
BetterDialogs.InputParams _inputparams = null;
BetterDialogs _bd = null;
int _answer = 0;
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * from cadcli where codigo=?",new String[]{mostCurrent._buscaclientes._codcliatual}));
// With no row the method returns early, and the screen stays open without the return to
// buscaclientes.
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro ao consultar cliente..."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_cursor1.Close();
if (true) return "";
 }else {
_cursor1.setPosition((int) (0));
// For main._clientecompila 637 the method stops here, keeping the screen open, when the mobile
// number is empty or shorter than 11 characters or the buyer name is empty.
if (mostCurrent._main._clientecompila==637 && (mostCurrent._txcelular.getText().trim().equals("") || mostCurrent._txcelular.getText().trim().length()<11 || mostCurrent._txcomprador.getText().trim().equals(""))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento dos dados do comprador"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
// Only new customers are asked for a segment.
if (_pedemaisdados==anywheresoftware.b4a.keywords.Common.True) { 
_lersegmentacao();
 };
// One parameter object serves every prompt; only the question, default and input type change
// between them.
_inputparams = new BetterDialogs.InputParams();
_bd = new BetterDialogs();
_inputparams.setQuestionTextSize((int) (18));
_inputparams.setSpaceBetween(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_inputparams.setInputTextSize((int) (24));
_inputparams.Gravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_inputparams.setValidationCallback("Input_Validation");
_inputparams.setWithSuggestions(anywheresoftware.b4a.keywords.Common.True);
_inputparams.setQuestion("<B>Fone Fixo Comprador:</B>");
_inputparams.setDefault(mostCurrent._txfonefixocomprador.getText());
_inputparams.setInputType((int) (3));
// _answer is preset to POSITIVE so that when the loop below does not run (field already valid or
// not main._clientecompila 637), the current field value is still written.
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
// Repeats the prompt until the fixed phone has at least 10 characters. Each answer is copied into
// the field, so the loop test sees the new value.
while (mostCurrent._txfonefixocomprador.getText().trim().length()<10 && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório:",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
mostCurrent._txfonefixocomprador.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The phone is formatted by biblio._colocamascaratelefone before storing.
_sql1.ExecNonQuery2("UPDATE CADCLI set fonefixocomprador=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._biblio._colocamascaratelefone(mostCurrent.activityBA,mostCurrent._txfonefixocomprador.getText()),mostCurrent._buscaclientes._codcliatual));
 };
// The mobile number is written on every pass without a dialog and without raising the transmitir
// flag.
_sql1.ExecNonQuery2("UPDATE CADCLI set celularcomprador=? Where codigo=?",sqlArgs(mostCurrent._txcelular.getText().trim(),mostCurrent._buscaclientes._codcliatual));
_inputparams.setQuestion("<B>Email do Comprador:</B>");
_inputparams.setDefault(mostCurrent._txemailcomprador.getText());
_inputparams.setInputType((int) (1));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
while ((mostCurrent._txemailcomprador.getText().indexOf("@")==-1 || mostCurrent._txemailcomprador.getText().indexOf(".")==-1) && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório:",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().indexOf("@")==-1 || _inputparams.getAnswer().indexOf(".")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
mostCurrent._txemailcomprador.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set emailcomprador=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._txemailcomprador.getText(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Pessoa Responsável Financeiro:</B>");
_inputparams.setDefault(mostCurrent._txrespfinan.getText());
_inputparams.setInputType((int) (16385));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
// The finance-contact prompts below repeat only for new customers (_pedemaisdados) under
// main._clientecompila 637. Otherwise each runs zero times and the field value is stored as is.
while (mostCurrent._txrespfinan.getText().trim().length()<5 && _pedemaisdados==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório:",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
mostCurrent._txrespfinan.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set responsavelfinanceiro=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._txrespfinan.getText(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Fone Fixo Financeiro:</B>");
_inputparams.setDefault(mostCurrent._txfonefinanceiro.getText());
_inputparams.setInputType((int) (3));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
while (mostCurrent._txfonefinanceiro.getText().trim().length()<10 && _pedemaisdados==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
mostCurrent._txfonefinanceiro.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set fonefixofinanceiro=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._biblio._colocamascaratelefone(mostCurrent.activityBA,mostCurrent._txfonefinanceiro.getText()),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Email do Financeiro:</B>");
_inputparams.setDefault(mostCurrent._txemailfinanceiro.getText());
_inputparams.setInputType((int) (1));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
while ((mostCurrent._txemailfinanceiro.getText().indexOf("@")==-1 || mostCurrent._txemailfinanceiro.getText().indexOf(".")==-1) && _pedemaisdados==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().indexOf("@")==-1 || _inputparams.getAnswer().indexOf(".")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
mostCurrent._txemailfinanceiro.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set emailfinanceiro=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._txemailfinanceiro.getText(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Email XML/NF-e:</B>");
_inputparams.setDefault(mostCurrent._txemailxml.getText());
_inputparams.setInputType((int) (1));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
while ((mostCurrent._txemailxml.getText().indexOf("@")==-1 || mostCurrent._txemailxml.getText().indexOf(".")==-1) && _pedemaisdados==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().indexOf("@")==-1 || _inputparams.getAnswer().indexOf(".")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
mostCurrent._txemailxml.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set emailxmlnfe=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._txemailxml.getText(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Limite de Crédito:</B>");
_inputparams.setDefault(mostCurrent._txlimitecred.getText());
_inputparams.setInputType((int) (12290));
_answer = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
// Keeps asking while the limit is not a number or equals "0". For example "abc" and "0" repeat,
// while "1500" ends the loop.
while ((anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txlimitecred.getText().trim()) && mostCurrent._txlimitecred.getText().trim().equals("0")==anywheresoftware.b4a.keywords.Common.False) == anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório:",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_inputparams.getAnswer().trim())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Valor Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
mostCurrent._txlimitecred.setText(BA.ObjectToCharSequence(_inputparams.getAnswer()));
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set limite=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._txlimitecred.getText(),mostCurrent._buscaclientes._codcliatual));
 };
// The commercial references are prompted only for new customers under main._clientecompila 637.
// Each prompt shows once, and the loop then repeats it until the answer has at least 5 characters
// (names) or 10 characters (phones).
if (_pedemaisdados==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._clientecompila==637) { 
_inputparams.setQuestion("<B>Nome Ref.Comercial 2:</B>");
// Defaults come from the row read at the start of this method, passed through biblio._tiranulo.
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia2nome")));
_inputparams.setInputType((int) (1));
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
while (_inputparams.getAnswer().trim().length()<5 && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().trim().length()<5) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nome Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia2nome=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Fone ref. Comercial 2:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia2fone")));
_inputparams.setInputType((int) (3));
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
while (_inputparams.getAnswer().trim().length()<10 && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().trim().length()<10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Fone inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia2fone=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._biblio._colocamascaratelefone(mostCurrent.activityBA,_inputparams.getAnswer()),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Nome Ref.Comercial 3:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia3nome")));
_inputparams.setInputType((int) (1));
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
while (_inputparams.getAnswer().trim().length()<5 && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().trim().length()<5) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nome Inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia3nome=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Fone ref. Comercial 3:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia3fone")));
_inputparams.setInputType((int) (3));
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
while (_inputparams.getAnswer().trim().length()<10 && mostCurrent._main._clientecompila==637) {
_answer = _bd.InputBox("Obrigatório",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_inputparams.getAnswer().trim().length()<10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Fone inválido..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 }
;
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia3fone=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._biblio._colocamascaratelefone(mostCurrent.activityBA,_inputparams.getAnswer()),mostCurrent._buscaclientes._codcliatual));
 };
// Bank details are optional. Each is asked once and stored only when confirmed.
_inputparams.setQuestion("<B>Nº Banco:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1numero")));
_inputparams.setInputType((int) (2));
_answer = _bd.InputBox("Facultativo",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1numero=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Nº Agência:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1agencia")));
_inputparams.setInputType((int) (1));
_answer = _bd.InputBox("Facultativo",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1agencia=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Nº Conta:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1conta")));
_inputparams.setInputType((int) (1));
_answer = _bd.InputBox("Facultativo",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1conta=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Nº Telefone Banco:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1fone")));
_inputparams.setInputType((int) (3));
_answer = _bd.InputBox("Facultativo",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1fone=?, transmitir='S' Where codigo=?",sqlArgs(mostCurrent._biblio._colocamascaratelefone(mostCurrent.activityBA,_inputparams.getAnswer()),mostCurrent._buscaclientes._codcliatual));
 };
_inputparams.setQuestion("<B>Nome Gerente:</B>");
_inputparams.setDefault(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1gerente")));
_inputparams.setInputType((int) (16385));
_answer = _bd.InputBox("Facultativo:",_inputparams,"Confirma","Cancel","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1gerente=?, transmitir='S' Where codigo=?",sqlArgs(_inputparams.getAnswer(),mostCurrent._buscaclientes._codcliatual));
 };
 };
 };
// Clearing the current code makes the next opening of this screen start blank; the screen then
// returns to the customer search.
_cursor1.Close();
mostCurrent._buscaclientes._codcliatual = "";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
return "";
}
/**
 * Starts the CNPJ lookup. The resumable sub runs until its first wait and continues when the HTTP
 * job completes.
 */
public static void  _bt_buscacnpj_click() throws Exception{
ResumableSub_bt_BuscaCnpj_Click rsub = new ResumableSub_bt_BuscaCnpj_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine behind the CNPJ lookup. Each case sets the next state and breaks back into the
 * loop. State 102 receives the finished job, and catchState 100 sends any exception from the
 * request and parsing states to a log step.
 */
public static class ResumableSub_bt_BuscaCnpj_Click extends BA.ResumableSub {
public ResumableSub_bt_BuscaCnpj_Click(clientes parent) {
this.parent = parent;
}
clientes parent;
SocketWrapper.ServerSocketWrapper _redec = null;
httpjob _jc = null;
String _link = "";
JSONParser _parser2 = null;
Map _root = null;
String _message = "";
String _status = "";

// state machine resumed after the HTTP job completes
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// An invalid CNPJ, already reported by _validarcnpjcpf, ends the lookup.
if (_validarcnpjcpf()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
if (true) break;

case 4:
this.state = 5;
_redec = new SocketWrapper.ServerSocketWrapper();
_redec.Initialize(processBA,(int) (0),"");
if (true) break;

case 5:
this.state = 8;
if (_redec.GetMyIP().equals("127.0.0.1")) { 
this.state = 7;
}
// The socket is closed on both paths, before the no-network message.
_redec.Close();
if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sem conexão Internet..."),BA.ObjectToCharSequence("Precisa de Internet"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 8:
// Arms the exception route to state 100 before entering the request states.
this.state = 101;
this.catchState = 100;
this.state = 10;
if (true) break;

case 10:
this.state = 11;
this.catchState = 100;
_jc = new httpjob();
_jc._initialize(processBA,"",clientes.getObject());
_link = "";
// The request path uses the CNPJ stripped of punctuation by biblio._tirasinais.
_link = "http://receitaws.com.br/v1/cnpj/"+mostCurrent._biblio._tirasinais(mostCurrent.activityBA,mostCurrent._txcgccpf.getText(),anywheresoftware.b4a.keywords.Common.True);
_jc._download(_link);
// Suspends until the jobdone event for _jc. State 102 then stores the job from the result and
// moves on to 11.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jc));
this.state = 102;
return;

case 11:
this.state = 98;
// A failed download skips the parsing and goes straight to releasing the job.
if (_jc._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_parser2 = new JSONParser();
_parser2.Initialize(_jc._getstring());
_root = new Map();
_root = _parser2.NextObject();
_message = BA.ObjectToString(_root.Get((Object)("message")));
_status = BA.ObjectToString(_root.Get((Object)("status")));
if (true) break;

case 14:
this.state = 17;
// A status of "ERROR" shows the service message, releases the job and ends without touching the
// fields.
if (_status.trim().toUpperCase().equals("ERROR")) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("ERRO"),mostCurrent.activityBA);
_jc._release();
if (true) return ;
 if (true) break;

case 17:
this.state = 20;
// A situation other than "ATIVA" only warns; the fields are still filled.
if (!_root.Get((Object)("situacao")).equals((Object)("ATIVA"))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, a situação dessa empresa junto ao sefaz é: "+BA.ObjectToString(_root.Get((Object)("situacao")))),BA.ObjectToCharSequence("VERIFIQUE"),mostCurrent.activityBA);
 if (true) break;

case 20:
this.state = 25;
// Each response field is copied only when its key is present, so missing keys keep what the user
// typed. Text values are passed through biblio._tiraaspas.
if (_root.Get((Object)("nome"))!= null) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 25;
mostCurrent._txnome.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("nome"))))));
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
if (_root.Get((Object)("logradouro"))!= null) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 31;
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("logradouro"))))));
 if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if (_root.Get((Object)("cep"))!= null) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
// The CEP is stored without punctuation.
mostCurrent._txcep.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tirasinais(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("cep"))),anywheresoftware.b4a.keywords.Common.True)));
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
if (_root.Get((Object)("numero"))!= null) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
mostCurrent._txnumero.setText(BA.ObjectToCharSequence(_root.Get((Object)("numero"))));
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
if (_root.Get((Object)("municipio"))!= null) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("municipio"))))));
 if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 55;
if (_root.Get((Object)("bairro"))!= null) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("bairro"))))));
 if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
this.state = 61;
if (_root.Get((Object)("uf"))!= null) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 61;
mostCurrent._txestado.setText(BA.ObjectToCharSequence(_root.Get((Object)("uf"))));
 if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 67;
if (_root.Get((Object)("telefone"))!= null) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 67;
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(_root.Get((Object)("telefone"))));
 if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
this.state = 73;
if (_root.Get((Object)("cnpj"))!= null) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 73;
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(_root.Get((Object)("cnpj"))));
 if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 79;
if (_root.Get((Object)("email"))!= null) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 79;
mostCurrent._txemail.setText(BA.ObjectToCharSequence(_root.Get((Object)("email"))));
 if (true) break;

case 79:
this.state = 80;
if (true) break;

case 80:
this.state = 85;
if (_root.Get((Object)("fantasia"))!= null) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 85;
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("fantasia"))))));
 if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 91;
if (_root.Get((Object)("abertura"))!= null) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 91;
// The observation field is replaced with the opening date, and the share capital is appended to it
// in state 94.
mostCurrent._txobs.setText(BA.ObjectToCharSequence("Abertura: "+BA.ObjectToString(_root.Get((Object)("abertura")))));
 if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 97;
if (_root.Get((Object)("capital_social"))!= null) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 97;
mostCurrent._txobs.setText(BA.ObjectToCharSequence(mostCurrent._txobs.getText()+" Capital Social R$ "+BA.ObjectToString(_root.Get((Object)("capital_social")))));
 if (true) break;

case 97:
this.state = 98;
if (true) break;

case 98:
this.state = 101;
_jc._release();
 if (true) break;

// Logs the caught exception and ends the sub without releasing the job.
case 100:
this.state = 101;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("433620022",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 101:
this.state = -1;
this.catchState = 0;
if (true) break;

// Entered on resume after the wait; the finished job arrives as the first result element.
case 102:
this.state = 11;
_jc = (httpjob) result[0];
if (true) break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the CEP lookup the same way as the CNPJ lookup.
 */
public static void  _btbuscacep_click() throws Exception{
ResumableSub_btBuscaCEP_Click rsub = new ResumableSub_btBuscaCEP_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the CEP lookup. It has no try/catch, so an exception while parsing propagates
 * out of resume.
 */
public static class ResumableSub_btBuscaCEP_Click extends BA.ResumableSub {
public ResumableSub_btBuscaCEP_Click(clientes parent) {
this.parent = parent;
}
clientes parent;
SocketWrapper.ServerSocketWrapper _rede = null;
httpjob _j = null;
String _link = "";
JSONParser _parser = null;
Map _root = null;
String _erro = "";
String _uf = "";
String _complemento = "";
String _ddd = "";
String _logradouro = "";
String _bairro = "";
String _localidade = "";
String _ibge = "";
String _siafi = "";
String _gia = "";
String _cep = "";

// state machine resumed after the HTTP job completes
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The CEP is first reduced to digits, so a typed "12345-678" becomes 8 digits and passes the
// length check.
mostCurrent._txcep.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tirasinais(mostCurrent.activityBA,mostCurrent._txcep.getText(),anywheresoftware.b4a.keywords.Common.True)));
if (true) break;

case 1:
this.state = 4;
// Fewer than 8 digits shows a message and ends before any network use.
if (mostCurrent._txcep.getText().trim().length()<8) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Preencha o CEP corretamente para o sistema buscar os dados..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_rede = new SocketWrapper.ServerSocketWrapper();
_rede.Initialize(processBA,(int) (0),"");
if (true) break;

case 5:
this.state = 8;
if (_rede.GetMyIP().equals("127.0.0.1")) { 
this.state = 7;
}
_rede.Close();
if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sem conexão Internet..."),BA.ObjectToCharSequence("Precisa de Internet"),mostCurrent.activityBA);
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
_j = new httpjob();
_j._initialize(processBA,"",clientes.getObject());
_link = "";
_link = "https://viacep.com.br/ws/"+mostCurrent._txcep.getText()+"/json/";
_j._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
// Suspends until the job's jobdone event. State 19 stores the job and continues at 9.
this.state = 19;
return;
case 19:
this.state = 9;
_j = (httpjob) result[0];
if (true) break;

case 9:
this.state = 18;
if (_j._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = new Map();
_root = _parser.NextObject();
_erro = BA.ObjectToString(_root.Get((Object)("erro")));
_uf = BA.ObjectToString(_root.Get((Object)("uf")));
_complemento = mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("complemento"))));
_ddd = BA.ObjectToString(_root.Get((Object)("ddd")));
_logradouro = mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("logradouro"))));
_bairro = mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("bairro"))));
_localidade = mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("localidade"))));
_ibge = BA.ObjectToString(_root.Get((Object)("ibge")));
_siafi = BA.ObjectToString(_root.Get((Object)("siafi")));
_gia = BA.ObjectToString(_root.Get((Object)("gia")));
_cep = BA.ObjectToString(_root.Get((Object)("cep")));
if (true) break;

case 12:
this.state = 17;
// The response's "erro" value of "true" means the CEP was not found, and the fields stay
// unchanged.
if (_erro.trim().toUpperCase().equals("TRUE")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não Encontrado CEP..."),BA.ObjectToCharSequence("Verifique"),mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
mostCurrent._txestado.setText(BA.ObjectToCharSequence(_uf.toUpperCase()));
// The street and complement are joined with a space, upper-cased and stripped of quotes.
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,_logradouro.trim().toUpperCase())+" "+mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,_complemento.trim().toUpperCase())));
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,_bairro.toUpperCase())));
// The city gets the IBGE code appended after a dash, giving "<CITY>-<ibge>".
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,_localidade.toUpperCase())+"-"+_ibge));
// The CEP field takes the value returned by the service.
mostCurrent._txcep.setText(BA.ObjectToCharSequence(_cep));
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
// The job is released on each path that reaches the end: success, not found or failed download.
_j._release();
 if (true) break;
            }
        }
    }
}
public static String  _btmapa_click() throws Exception{
// Passes "address,city,state" to biblio._abregooglemaps; the number field is not included.
mostCurrent._biblio._abregooglemaps(mostCurrent.activityBA,mostCurrent._txendereco.getText().trim()+","+mostCurrent._txcidade.getText().trim()+","+mostCurrent._txestado.getText().trim());
return "";
}
public static String  _btmapa2_click() throws Exception{
mostCurrent._biblio._abregooglemaps(mostCurrent.activityBA,mostCurrent._txendereco.getText().trim()+","+mostCurrent._txcidade.getText().trim()+","+mostCurrent._txestado.getText().trim());
return "";
}
public static String  _btsair1_click() throws Exception{
// Marks the save as an exit attempt. Only a successful save continues to _alteradadosextra, which
// closes the screen, so a failed save leaves the user on the form.
_clicousair = anywheresoftware.b4a.keywords.Common.True;
if (_salvadados(mostCurrent._buscaclientes._codcliatual)==anywheresoftware.b4a.keywords.Common.True) { 
_alteradadosextra();
 };
return "";
}
public static String  _btsair2_click() throws Exception{
// When main._obrigatodoscamposdocliente is 1, the mobile, buyer, founding date and reference
// fields must be filled before the normal exit runs. The message depends on whether an exit was
// already attempted.
if (mostCurrent._main._obrigatodoscamposdocliente==1 && (mostCurrent._txcelular.getText().trim().equals("") || mostCurrent._txcomprador.getText().trim().equals("") || mostCurrent._txdtfundacao.getText().trim().equals("") || mostCurrent._txreferencia.getText().trim().equals(""))) { 
if (_clicousair==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente não foi salvo por falta de dados gerais (Campos com *)"),BA.ObjectToCharSequence("Faltam dados"),mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento dos dados básicos (Campos com *)"),BA.ObjectToCharSequence("Faltam dados"),mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_btsair1_click();
return "";
}
public static String  _btvolta_click() throws Exception{
// Saves without checking the result, swaps to the "Cliente1" layout and runs the resume logic
// again to refill lists and fields.
_salvadados(mostCurrent._buscaclientes._codcliatual);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Cliente1",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
// Centres the panel on devices at least 480 wide. For example a width of 800 and a panel of 600
// give a left offset of 100.
mostCurrent._panelcli.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelcli.getWidth())/(double)2));
mostCurrent._panelcli.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelcli.getHeight())/(double)2));
 };
_activity_resume();
return "";
}
/**
 * Copies the cadcli row for _cod into the fields. With no row it beeps, shows a message and leaves
 * the fields as they are.
 */
public static String  _carregadados(String _cod) throws Exception{
String _erro = "";
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadcli WHERE codigo=?",new String[]{_cod}));
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente não encontrado para alteração"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return "";
 };
_cursor1.setPosition((int) (0));
mostCurrent._txnome.setText(BA.ObjectToCharSequence(_cursor1.GetString("nome")));
// The stored address holds street and number together; biblio splits it into the two fields.
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranumerodoendereco(mostCurrent.activityBA,_cursor1.GetString("endereco"))));
mostCurrent._txnumero.setText(BA.ObjectToCharSequence(mostCurrent._biblio._peganumerodoendereco(mostCurrent.activityBA,_cursor1.GetString("endereco"))));
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(_cursor1.GetString("bairro")));
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(_cursor1.GetString("cidade")));
// The route is stored in the fone_banco column, the same column _salvadados writes it to.
mostCurrent._txrota.setText(BA.ObjectToCharSequence(_cursor1.GetString("fone_banco")));
mostCurrent._txcep.setText(BA.ObjectToCharSequence(_cursor1.GetString("cep")));
mostCurrent._txestado.setText(BA.ObjectToCharSequence(_cursor1.GetString("estado")));
// The CNPJ/CPF is shown without punctuation; _validarcnpjcpf re-applies the mask.
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tirasinais(mostCurrent.activityBA,_cursor1.GetString("cgc_cpf"),anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._txierg.setText(BA.ObjectToCharSequence(_cursor1.GetString("ie_rg")));
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(_cursor1.GetString("telefone")));
mostCurrent._txfax.setText(BA.ObjectToCharSequence(_cursor1.GetString("fax")));
mostCurrent._txcomprador.setText(BA.ObjectToCharSequence(_cursor1.GetString("comprador")));
mostCurrent._txcelular.setText(BA.ObjectToCharSequence(_cursor1.GetString("celular")));
mostCurrent._txemail.setText(BA.ObjectToCharSequence(_cursor1.GetString("email")));
// fallback e-mail for the buyer, finance and XML fields
_erro = "";
if (mostCurrent._txemail.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_erro = mostCurrent._txemail.getText();
 };
mostCurrent._txdtfundacao.setText(BA.ObjectToCharSequence(_cursor1.GetString("fundacao")));
mostCurrent._txreferencia.setText(BA.ObjectToCharSequence(_cursor1.GetString("refer1")));
mostCurrent._txfoneref.setText(BA.ObjectToCharSequence(_cursor1.GetString("foneref1")));
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(_cursor1.GetString("refer2")));
_dadosanalise = _cursor1.GetString("analise");
mostCurrent._txfonefixocomprador.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("fonefixocomprador"))));
mostCurrent._txemailcomprador.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("emailcomprador"))));
if (mostCurrent._txemailcomprador.getText().equals("")==anywheresoftware.b4a.keywords.Common.False && _erro.equals("")) { 
_erro = mostCurrent._txemailcomprador.getText();
 };
if (mostCurrent._txemailcomprador.getText().equals("")) { 
mostCurrent._txemailcomprador.setText(BA.ObjectToCharSequence(_erro));
 };
mostCurrent._txrespfinan.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("responsavelfinanceiro"))));
mostCurrent._txfonefinanceiro.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("fonefixofinanceiro"))));
mostCurrent._txemailfinanceiro.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("emailfinanceiro"))));
if (mostCurrent._txemailfinanceiro.getText().equals("")) { 
mostCurrent._txemailfinanceiro.setText(BA.ObjectToCharSequence(_erro));
 };
mostCurrent._txemailxml.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("emailxmlnfe"))));
if (mostCurrent._txemailxml.getText().equals("")) { 
mostCurrent._txemailxml.setText(BA.ObjectToCharSequence(_erro));
 };
mostCurrent._txlimitecred.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("limite"))));
// The extra fields are read from reused columns, such as the justification from referencia2nome
// and the bank from segmento. _salvadados writes them back to the same columns.
mostCurrent._txjustificativalimite.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia2nome"))));
mostCurrent._txbanco.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("segmento"))));
mostCurrent._tximovel.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia2fone"))));
mostCurrent._txareaconstruida.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia3fone"))));
mostCurrent._txfrota.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("referencia3nome"))));
mostCurrent._txfaturamento.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1conta"))));
mostCurrent._txestoque.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1fone"))));
mostCurrent._txqtdefunc.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1agencia"))));
mostCurrent._txobs.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("banco1gerente"))));
_cursor1.Close();
// The credit limit is read-only except under main._clientecompila 637, which also hides the route,
// its label and the founding date.
mostCurrent._txlimitecred.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._clientecompila==637) { 
mostCurrent._txrota.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label18.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txlimitecred.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txdtfundacao.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _geraendereco(String _endereco,String _numero) throws Exception{
// appends " [numero]" and keeps the result within 40 characters
if (_numero.trim().length()>0) { 
if (_endereco.trim().length()>(40-(_numero.trim().length()+3))) { 
_endereco = _endereco.substring((int) (0),(int) ((40-(_numero.trim().length()+3))))+" ["+_numero.trim()+"]";
 }else {
_endereco = _endereco.trim()+" ["+_numero.trim()+"]";
 };
 };
if (true) return _endereco;
return "";
}
/**
 * Wraps the values in the runtime's list type, which the parameterized ExecNonQuery2 calls expect.
 */
private static anywheresoftware.b4a.objects.collections.List sqlArgs(Object... _values) {
return anywheresoftware.b4a.keywords.Common.ArrayToList(_values);
}
/**
 * Raised through initializeGlobals before activity_create. It gives each instance fresh view
 * wrappers for LoadLayout to bind and resets the per-screen flags.
 */
public static String  _globals() throws Exception{
mostCurrent._cursor99 = new SQL.CursorWrapper();
_gotlock = 0;
_pedemaisdados = false;
_ehnovo = false;
mostCurrent._txcomprador = new EditTextWrapper();
mostCurrent._txreferencia = new EditTextWrapper();
mostCurrent._btsair1 = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._label9 = new LabelWrapper();
mostCurrent._panelcli = new PanelWrapper();
mostCurrent._txbairro = new EditTextWrapper();
mostCurrent._txcep = new EditTextWrapper();
mostCurrent._txcgccpf = new EditTextWrapper();
mostCurrent._txcidade = new AutoCompleteEditTextWrapper();
mostCurrent._txendereco = new EditTextWrapper();
mostCurrent._txestado = new AutoCompleteEditTextWrapper();
mostCurrent._txierg = new EditTextWrapper();
mostCurrent._txnome = new EditTextWrapper();
mostCurrent._txtelefone = new EditTextWrapper();
_result = 0;
_sqlexec = "";
mostCurrent._txcelular = new EditTextWrapper();
mostCurrent._txdtfundacao = new EditTextWrapper();
mostCurrent._txemail = new EditTextWrapper();
mostCurrent._txfantasia = new EditTextWrapper();
mostCurrent._txfax = new EditTextWrapper();
mostCurrent._txfoneref = new AutoCompleteEditTextWrapper();
_clicousair = false;
mostCurrent._panelcli2 = new PanelWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.collections.List();
_dadosanalise = "";
mostCurrent._txnumero = new EditTextWrapper();
mostCurrent._txrota = new AutoCompleteEditTextWrapper();
mostCurrent._mascara = new MaskEditTextWrapper();
mostCurrent._scvtest = new ScrollViewWrapper();
mostCurrent._txfonefixocomprador = new EditTextWrapper();
mostCurrent._txemailcomprador = new EditTextWrapper();
mostCurrent._txrespfinan = new EditTextWrapper();
mostCurrent._txfonefinanceiro = new EditTextWrapper();
mostCurrent._txemailfinanceiro = new EditTextWrapper();
mostCurrent._txemailxml = new EditTextWrapper();
mostCurrent._txlimitecred = new EditTextWrapper();
mostCurrent._label18 = new LabelWrapper();
_primeiravez = false;
mostCurrent._txjustificativalimite = new EditTextWrapper();
mostCurrent._txbanco = new EditTextWrapper();
mostCurrent._tximovel = new EditTextWrapper();
mostCurrent._txareaconstruida = new EditTextWrapper();
mostCurrent._txfrota = new EditTextWrapper();
mostCurrent._txfaturamento = new EditTextWrapper();
mostCurrent._txestoque = new EditTextWrapper();
mostCurrent._txqtdefunc = new EditTextWrapper();
mostCurrent._txobs = new EditTextWrapper();
return "";
}
/**
 * Stores the fix as strings in main, sets the lock when a latitude is present, and shows a
 * searching toast while there is no lock.
 */
public static String  _gps_locationchanged(LocationWrapper _location) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._latitude = BA.NumberToString(_location.getLatitude());
mostCurrent._main._longitude = BA.NumberToString(_location.getLongitude());
if (mostCurrent._main._latitude.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_gotlock = (int) (1);};
if (mostCurrent._main._latitude.equals("")) { 
_gotlock = (int) (0);};
if (_gotlock==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Procurando satélites..."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _gps_userenabled(boolean _enabled) throws Exception{
if (_enabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("431784961","GPS ativado com sucesso!",0);};
return "";
}
public static String  _imgfone1_click() throws Exception{
return "";
}
public static String  _imgfone2_click() throws Exception{
return "";
}
/**
 * Blanks every form field. It runs on the first resume after create, before any stored row is
 * loaded.
 */
public static String  _inicializacampos() throws Exception{
mostCurrent._txnome.setText(BA.ObjectToCharSequence(""));
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(""));
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(""));
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(""));
mostCurrent._txrota.setText(BA.ObjectToCharSequence(""));
mostCurrent._txcep.setText(BA.ObjectToCharSequence(""));
mostCurrent._txestado.setText(BA.ObjectToCharSequence(""));
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(""));
mostCurrent._txierg.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfax.setText(BA.ObjectToCharSequence(""));
mostCurrent._txcomprador.setText(BA.ObjectToCharSequence(""));
mostCurrent._txcelular.setText(BA.ObjectToCharSequence(""));
mostCurrent._txemail.setText(BA.ObjectToCharSequence(""));
mostCurrent._txdtfundacao.setText(BA.ObjectToCharSequence(""));
mostCurrent._txreferencia.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfoneref.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfonefixocomprador.setText(BA.ObjectToCharSequence(""));
mostCurrent._txemailcomprador.setText(BA.ObjectToCharSequence(""));
mostCurrent._txrespfinan.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfonefinanceiro.setText(BA.ObjectToCharSequence(""));
mostCurrent._txemailfinanceiro.setText(BA.ObjectToCharSequence(""));
mostCurrent._txemailxml.setText(BA.ObjectToCharSequence("0"));
mostCurrent._txlimitecred.setText(BA.ObjectToCharSequence(""));
mostCurrent._txjustificativalimite.setText(BA.ObjectToCharSequence(""));
mostCurrent._txbanco.setText(BA.ObjectToCharSequence(""));
mostCurrent._tximovel.setText(BA.ObjectToCharSequence(""));
mostCurrent._txareaconstruida.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfrota.setText(BA.ObjectToCharSequence(""));
mostCurrent._txfaturamento.setText(BA.ObjectToCharSequence(""));
mostCurrent._txestoque.setText(BA.ObjectToCharSequence(""));
mostCurrent._txqtdefunc.setText(BA.ObjectToCharSequence(""));
mostCurrent._txobs.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Skips work once a lock exists. Without network it copies main's last GPS coordinates. Otherwise
 * it asks the Wi-Fi location object and falls back to the GPS coordinates when that call returns
 * false. A true return leaves the position to _mywifi_foundlocation.
 */
public static String  _inicializalocalizacao() throws Exception{
SocketWrapper.ServerSocketWrapper _redec = null;
if (_gotlock==1) { 
if (true) return "";};
_redec = new SocketWrapper.ServerSocketWrapper();
_redec.Initialize(processBA,(int) (0),"");
// no network: fall back to the last GPS position
if (_redec.GetMyIP().equals("127.0.0.1")) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 }else {
if (mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
 };
// The probe socket is closed on every path after the lock check.
_redec.Close();
return "";
}
/**
 * Reads all segments ordered by name into two parallel lists of names and codes. The current
 * segment's name goes into the prompt title, and the result of id.InputList1 is used as an index
 * into the code list to store the chosen code. Any failure of that lookup or update is logged
 * without stopping the flow. An empty table shows no prompt.
 */
public static String  _lersegmentacao() throws Exception{
anywheresoftware.b4a.objects.collections.List _listavariavelmudar = null;
anywheresoftware.b4a.objects.collections.List _listachavemudar = null;
String _textomudar = "";
int _s = 0;
String _escolha = "";
_listavariavelmudar = new anywheresoftware.b4a.objects.collections.List();
_listachavemudar = new anywheresoftware.b4a.objects.collections.List();
_listavariavelmudar.Initialize();
_listachavemudar.Initialize();
mostCurrent._cursor99 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT distinct codigo,segmento FROM segmentacao order by segmento"));
if (mostCurrent._cursor99.getRowCount()>0) { 
_textomudar = "";
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._cursor99.getRowCount()-1);
for (_s = (int) (0) ; (step8 > 0 && _s <= limit8) || (step8 < 0 && _s >= limit8); _s = ((int)(0 + _s + step8))) {
mostCurrent._cursor99.setPosition(_s);
if (mostCurrent._cursor99.GetString("codigo").trim().equals(mostCurrent._buscaclientes._segmentocliatual)) { 
_textomudar = mostCurrent._cursor99.GetString("segmento").trim();
 };
_listavariavelmudar.Add((Object)(mostCurrent._cursor99.GetString("segmento").trim()));
_listachavemudar.Add((Object)(mostCurrent._cursor99.GetString("codigo").trim()));
 }
};
if (_textomudar.trim().equals("")) { 
_escolha = BA.NumberToString(id.InputList1(_listavariavelmudar,"Selecione SEGMENTAÇÃO",mostCurrent.activityBA));
 }else {
_escolha = BA.NumberToString(id.InputList1(_listavariavelmudar,"Selecione SEGMENTO, Atual:"+_textomudar.trim(),mostCurrent.activityBA));
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set segmento=? Where codigo=?",sqlArgs(BA.ObjectToString(_listachavemudar.Get((int) (Double.parseDouble(_escolha)))),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("433292319",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
mostCurrent._cursor99.Close();
return "";
}
/**
 * Copies the position found by the Wi-Fi location object into main as strings.
 */
public static String  _mywifi_foundlocation() throws Exception{
ABWifi.ABFoundLocation _loc = null;
_loc = new ABWifi.ABFoundLocation();
_loc = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_loc.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_loc.Longitude);
return "";
}
/**
 * Runs once per process. It creates the shared database, cursor and GPS objects that outlive each
 * screen instance.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_theme_value = (int) (0);
return "";
}
/**
 * Validates the form, then inserts or updates the cadcli row, writes the extra columns and records
 * the change date in cadvisita. It returns false, leaving the screen open, on any failed rule. An
 * entirely empty form instead finishes the screen and returns to the search. It returns true once
 * data is stored. A blank _codigo means a new customer, and a new code is allocated.
 */
public static boolean  _salvadados(String _codigo) throws Exception{
String _texto = "";
String _tablet = "";
long _proximo = 0L;
anywheresoftware.b4a.objects.collections.List _sqlargs = null;
if (mostCurrent._main._obrigagps==BA.ObjectToChar("S")) { 
_inicializalocalizacao();};
// With mandatory GPS and no latitude, the app shows an alert and exits.
if (mostCurrent._main._obrigagps==BA.ObjectToChar("S")) { 
if (mostCurrent._main._latitude.equals("")) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, posição GPS obrigatória, verifique (ative GPS ou INTERNET)"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
// With mandatory CNPJ, the CNPJ must be filled once a name and address are present.
if (mostCurrent._txcgccpf.getText().equals("")==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._obrigacnpj==BA.ObjectToChar("S") && mostCurrent._txnome.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txendereco.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Obrigatório CNPJ"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Name, address and city all empty counts as nothing entered: the screen closes without saving.
if (mostCurrent._txnome.getText().trim().equals("") && mostCurrent._txendereco.getText().trim().equals("") && mostCurrent._txcidade.getText().trim().equals("")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._main._aceitasomentenome.equals("N")) { 
// Because && binds tighter than ||, the IE/RG rule fails only for a non-empty value shorter than
// 5. For example "" passes and "1234" fails.
if (mostCurrent._txnome.getText().trim().equals("") || mostCurrent._txendereco.getText().trim().equals("") || mostCurrent._txbairro.getText().trim().equals("") || mostCurrent._txcidade.getText().trim().equals("") || mostCurrent._txestado.getText().trim().equals("") || mostCurrent._txtelefone.getText().trim().length()<10 || mostCurrent._txcep.getText().trim().equals("") || mostCurrent._txierg.getText().trim().length()<5 && (mostCurrent._txierg.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False)) { 
if (_clicousair==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente não foi salvo por falta de dados básicos (Nome, endereço, bairro, cidade, estado, fone, cgc/cpf/ie/rg"),BA.ObjectToCharSequence("Faltam dados"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento dos dados básicos (Nome, endereço, bairro, cidade, estado, fone, cgc/cpf/ie/rg"),BA.ObjectToCharSequence("Faltam dados"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }else {
if ((mostCurrent._txnome.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário pelo menos o preenchimento do nome do cliente"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Under main._clientecompila 637 the buyer needs a mobile number of at least 11 characters, a
// name, and an e-mail containing '@' and '.'.
if (mostCurrent._main._clientecompila==637 && (mostCurrent._txcelular.getText().trim().equals("") || mostCurrent._txcelular.getText().trim().length()<11 || mostCurrent._txcomprador.getText().trim().equals("") || mostCurrent._txemailcomprador.getText().indexOf("@")==-1 || mostCurrent._txemailcomprador.getText().indexOf(".")==-1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento dos dados do comprador(Cel com 11 caracteres e email válido)"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Each failing finance rule gets its own message before the single return.
if (mostCurrent._main._clientecompila==637 && (mostCurrent._txrespfinan.getText().trim().length()<5 || mostCurrent._txfonefinanceiro.getText().trim().length()<10 || mostCurrent._txemailfinanceiro.getText().indexOf("@")==-1 || mostCurrent._txemailfinanceiro.getText().indexOf(".")==-1)) { 
if (mostCurrent._txrespfinan.getText().trim().length()<5) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nome responsável financeiro tem que ter mais que 4 caracteres"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);};
if (mostCurrent._txfonefinanceiro.getText().trim().length()<10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Telefone financeiro tem que ter mais que 9 caracteres"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);};
if (mostCurrent._txemailfinanceiro.getText().indexOf("@")==-1 || mostCurrent._txemailfinanceiro.getText().indexOf(".")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Email Responsável Financeiro incorreto"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);};
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._main._clientecompila==637 && (mostCurrent._txreferencia.getText().trim().length()<5 || mostCurrent._txfoneref.getText().trim().length()<10)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento de uma Referência Comercial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// The XML e-mail is also required when the FTP user is "vendas", compared after trimming and
// lower-casing.
if ((mostCurrent._main._clientecompila==637 || (mostCurrent._main._usuarioftp.trim().toLowerCase()).equals("vendas")) && (mostCurrent._txemailxml.getText().indexOf("@")==-1 || mostCurrent._txemailxml.getText().indexOf(".")==-1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Necessário preenchimento do EMAIL XML"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// An invalid CNPJ blocks only exit-triggered saves with mandatory CNPJ; _validarcnpjcpf has
// already shown the message.
if (_validarcnpjcpf()==anywheresoftware.b4a.keywords.Common.False && _clicousair==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._obrigacnpj==BA.ObjectToChar("S")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_dadosanalise = " ";
_cursor1.Close();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadcli WHERE codigo = ?",new String[]{_codigo}));
// No stored row makes this a new customer and turns on the extra prompts.
if (_cursor1.getRowCount()==0) { 
_ehnovo = anywheresoftware.b4a.keywords.Common.True;
_dadosanalise = "CLIENTE NOVO";
_pedemaisdados = anywheresoftware.b4a.keywords.Common.True;
 }else {
_cursor1.setPosition((int) (0));
// A row that is still a new customer waiting to be sent keeps "CLIENTE NOVO"; any other existing
// row becomes "DADOS ALTERADOS".
if (_cursor1.GetString("analise").equals("CLIENTE NOVO") && _cursor1.GetString("transmitir").equals("S")) { 
_dadosanalise = "CLIENTE NOVO";
 }else {
_dadosanalise = "DADOS ALTERADOS";
 };
_ehnovo = anywheresoftware.b4a.keywords.Common.False;
 };
_cursor1.Close();
// new client: take the next free code from cadusu, advancing it past codes already in use
if (_codigo.trim().equals("")) { 
while (anywheresoftware.b4a.keywords.Common.True) {
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadusu"));
_cursor1.setPosition((int) (0));
_codigo = mostCurrent._biblio._strzero(mostCurrent.activityBA,_cursor1.GetString("proximo_cli"),(int) (6));
_proximo = mostCurrent._biblio._string2long(mostCurrent.activityBA,_codigo)+1L;
_cursor1.Close();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadcli WHERE codigo = ?",new String[]{_codigo}));
if (_cursor1.getRowCount()==0) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET proximo_cli = ?",sqlArgs(mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._long2string(mostCurrent.activityBA,_proximo),(int) (6))));
_cursor1.Close();
if (true) break;
 }else {
_sql1.ExecNonQuery2("UPDATE cadusu SET proximo_cli = ?",sqlArgs(mostCurrent._biblio._strzero(mostCurrent.activityBA,mostCurrent._biblio._long2string(mostCurrent.activityBA,_proximo),(int) (6))));
_cursor1.Close();
 };
 }
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Novo cliente código: "+_codigo),anywheresoftware.b4a.keywords.Common.False);
 };
// Today's date is captured as yyyy-MM-dd for the change-date column. The format is then restored
// to dd/MM/yyyy, which the later DateTime.Date calls for the registration and visit dates use.
DateTime.setDateFormat("yyyy-MM-dd");
_texto = DateTime.Date(DateTime.getNow());
DateTime.setDateFormat("dd/MM/yyyy");
// A general e-mail shorter than 10 characters is replaced by the buyer e-mail when one exists.
if (mostCurrent._txemail.getText().trim().length()<10 && mostCurrent._txemailcomprador.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txemail.setText(BA.ObjectToCharSequence(mostCurrent._txemailcomprador.getText()));
 };
if (_ehnovo==anywheresoftware.b4a.keywords.Common.True) { 
// A new customer is refused when another row already has the same non-empty CNPJ/CPF; the message
// shows that row's code.
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * from cadcli where cgc_cpf=?",new String[]{mostCurrent._txcgccpf.getText().trim()}));
if (_cursor1.getRowCount()!=0 && mostCurrent._txcgccpf.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_cursor1.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, ja existe um cliente cadastrado com este CNPJ... cliente código: "+_cursor1.GetString("codigo")),BA.ObjectToCharSequence("CNPJ JA EXISTE"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_cursor1.Close();
_tablet = "";
if (mostCurrent._main._clientecompila==583) { 
_tablet = ";1;";};
// Positional INSERT: the 31 placeholders and fixed literals must follow cadcli's column order. The
// argument list below supplies exactly 31 values in that order, including constants such as
// "01/01/1900", "OBS" and "BANCO".
_sqlexec = "INSERT INTO cadcli VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'0',?,'','',?,?,?,?,?,?,?,?,?,?,'S',?,?,'SEM INFORMACOES GERAIS','CLIENTENOVO','','','','',?,'','','','0','0','','','','','','','','','',?,'0')";
_sqlargs = sqlArgs(mostCurrent._biblio._strzero(mostCurrent.activityBA,_codigo.trim(),(int) (6)),mostCurrent._txnome.getText().trim(),_geraendereco(mostCurrent._txendereco.getText().trim(),mostCurrent._txnumero.getText().trim()),mostCurrent._txbairro.getText().trim(),mostCurrent._txcidade.getText().trim(),mostCurrent._txestado.getText().trim(),mostCurrent._txcep.getText(),mostCurrent._txcgccpf.getText().trim(),mostCurrent._txierg.getText().trim(),mostCurrent._txtelefone.getText(),mostCurrent._txfax.getText(),mostCurrent._txcomprador.getText(),"01/01/1900","OBS",BA.NumberToString(mostCurrent._main._areavendedor),DateTime.Date(DateTime.getNow()),mostCurrent._txdtfundacao.getText().trim(),mostCurrent._txreferencia.getText().trim(),mostCurrent._txfantasia.getText().trim(),mostCurrent._txfoneref.getText().trim(),_tablet,"BANCO",mostCurrent._txrota.getText().trim().toUpperCase(),BA.ObjectToString(mostCurrent._biblio._tipopessoa(mostCurrent.activityBA,mostCurrent._txcgccpf.getText().trim())),mostCurrent._txcelular.getText().trim(),_dadosanalise.trim(),mostCurrent._txemail.getText().trim().toLowerCase(),mostCurrent._main._latitude,mostCurrent._main._longitude,mostCurrent._txcelular.getText().trim(),_texto);
_sql1.ExecNonQuery2(_sqlexec,_sqlargs);
// The new code becomes the current one, so the extra-column updates below and _alteradadosextra
// address the new row.
mostCurrent._buscaclientes._codcliatual = _codigo;
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Cadastrou CLIENTE NOVO: "+_codigo.trim()+"-"+mostCurrent._txnome.getText().trim(),_codigo.trim(),"Log Geral");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cadastrou CLIENTE NOVO"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Latitude and longitude are written only when known, so an empty position never overwrites a
// stored one.
if (mostCurrent._main._latitude.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_sqlexec = "UPDATE cadcli SET nome = ?, endereco = ?, bairro = ?, cidade = ?, estado = ?, cep = ?, cgc_cpf = ?, ie_rg = ?";
_sqlexec = _sqlexec+", telefone = ?, fax = ?, area = ?";
_sqlexec = _sqlexec+", fundacao = ?, comprador = ?, refer1 = ?, refer2 = ?, foneref1 = ?, fone_banco = ?, pessoa = ?";
_sqlexec = _sqlexec+", celular = ?, email = ?, analise = ?";
_sqlexec = _sqlexec+", transmitir = 'S', latitude = ?, longitude = ?, dataalteracli = ?";
_sqlexec = _sqlexec+" where codigo = ? ";
_sqlargs = sqlArgs(mostCurrent._txnome.getText().trim(),_geraendereco(mostCurrent._txendereco.getText().trim(),mostCurrent._txnumero.getText().trim()),mostCurrent._txbairro.getText().trim(),mostCurrent._txcidade.getText().trim(),mostCurrent._txestado.getText().trim(),mostCurrent._txcep.getText().trim(),mostCurrent._txcgccpf.getText().trim(),mostCurrent._txierg.getText().trim(),mostCurrent._txtelefone.getText().trim(),mostCurrent._txfax.getText().trim(),BA.NumberToString(mostCurrent._main._areavendedor),mostCurrent._txdtfundacao.getText().trim(),mostCurrent._txcomprador.getText().trim(),mostCurrent._txreferencia.getText().trim(),mostCurrent._txfantasia.getText().trim(),mostCurrent._txfoneref.getText().trim(),mostCurrent._txrota.getText().trim().toUpperCase(),BA.ObjectToString(mostCurrent._biblio._tipopessoa(mostCurrent.activityBA,mostCurrent._txcgccpf.getText().trim())),mostCurrent._txcelular.getText().trim(),mostCurrent._txemail.getText().trim().toLowerCase(),_dadosanalise.trim(),mostCurrent._main._latitude,mostCurrent._main._longitude,_texto,_codigo.trim());
 }else {
_sqlexec = "UPDATE cadcli SET nome = ?, endereco = ?, bairro = ?, cidade = ?, estado = ?, cep = ?, cgc_cpf = ?, ie_rg = ?";
_sqlexec = _sqlexec+", telefone = ?, fax = ?, area = ?";
_sqlexec = _sqlexec+", fundacao = ?, comprador = ?, refer1 = ?, refer2 = ?, foneref1 = ?, fone_banco = ?, pessoa = ?";
_sqlexec = _sqlexec+", celular = ?, email = ?, analise = ?";
_sqlexec = _sqlexec+", transmitir = 'S', dataalteracli = ?";
_sqlexec = _sqlexec+" where codigo = ? ";
_sqlargs = sqlArgs(mostCurrent._txnome.getText().trim(),_geraendereco(mostCurrent._txendereco.getText().trim(),mostCurrent._txnumero.getText().trim()),mostCurrent._txbairro.getText().trim(),mostCurrent._txcidade.getText().trim(),mostCurrent._txestado.getText().trim(),mostCurrent._txcep.getText().trim(),mostCurrent._txcgccpf.getText().trim(),mostCurrent._txierg.getText().trim(),mostCurrent._txtelefone.getText().trim(),mostCurrent._txfax.getText().trim(),BA.NumberToString(mostCurrent._main._areavendedor),mostCurrent._txdtfundacao.getText().trim(),mostCurrent._txcomprador.getText().trim(),mostCurrent._txreferencia.getText().trim(),mostCurrent._txfantasia.getText().trim(),mostCurrent._txfoneref.getText().trim(),mostCurrent._txrota.getText().trim().toUpperCase(),BA.ObjectToString(mostCurrent._biblio._tipopessoa(mostCurrent.activityBA,mostCurrent._txcgccpf.getText().trim())),mostCurrent._txcelular.getText().trim(),mostCurrent._txemail.getText().trim().toLowerCase(),_dadosanalise.trim(),_texto,_codigo.trim());
 };
_sql1.ExecNonQuery2(_sqlexec,_sqlargs);
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Alterou dados de CLIENTE: "+_codigo.trim()+"-"+mostCurrent._txnome.getText().trim()+"("+mostCurrent._txcidade.getText().trim()+")",_codigo.trim(),"Log Geral");
 };
// extra fields are stored in reused columns of cadcli
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia2nome=? Where codigo=?",sqlArgs(mostCurrent._txjustificativalimite.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e104) {
			processBA.setLastException(e104);
anywheresoftware.b4a.keywords.Common.LogImpl("429950101",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set segmento=? Where codigo=?",sqlArgs(mostCurrent._txbanco.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e109) {
			processBA.setLastException(e109);
anywheresoftware.b4a.keywords.Common.LogImpl("429950106",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia2fone=? Where codigo=?",sqlArgs(mostCurrent._tximovel.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e114) {
			processBA.setLastException(e114);
anywheresoftware.b4a.keywords.Common.LogImpl("429950111",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia3fone=? Where codigo=?",sqlArgs(mostCurrent._txareaconstruida.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e119) {
			processBA.setLastException(e119);
anywheresoftware.b4a.keywords.Common.LogImpl("429950116",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set referencia3nome=? Where codigo=?",sqlArgs(mostCurrent._txfrota.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e124) {
			processBA.setLastException(e124);
anywheresoftware.b4a.keywords.Common.LogImpl("429950121",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1conta=? Where codigo=?",sqlArgs(mostCurrent._txfaturamento.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e129) {
			processBA.setLastException(e129);
anywheresoftware.b4a.keywords.Common.LogImpl("429950126",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1fone=? Where codigo=?",sqlArgs(mostCurrent._txestoque.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e134) {
			processBA.setLastException(e134);
anywheresoftware.b4a.keywords.Common.LogImpl("429950131",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1agencia=? Where codigo=?",sqlArgs(mostCurrent._txqtdefunc.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e139) {
			processBA.setLastException(e139);
anywheresoftware.b4a.keywords.Common.LogImpl("429950136",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
_sql1.ExecNonQuery2("UPDATE CADCLI set banco1gerente=? Where codigo=?",sqlArgs(mostCurrent._txobs.getText(),mostCurrent._buscaclientes._codcliatual));
 } 
       catch (Exception e144) {
			processBA.setLastException(e144);
anywheresoftware.b4a.keywords.Common.LogImpl("429950141",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_cursor1.Close();
// Inserts a visit row dated today for a first save, or updates its last-registration-change date.
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM cadvisita WHERE cliente=?",new String[]{mostCurrent._buscaclientes._codcliatual.trim()}));
if (_cursor1.getRowCount()==0) { 
_sql1.ExecNonQuery2("INSERT INTO cadvisita VALUES(?,?,?,'0',' ',?)",sqlArgs(mostCurrent._buscaclientes._codcliatual,DateTime.Date(DateTime.getNow()),DateTime.Date(DateTime.getNow()),DateTime.Date(DateTime.getNow())));
 }else {
_sql1.ExecNonQuery2("UPDATE cadvisita SET ultimaalteracaodecadastro = ? WHERE cliente=?",sqlArgs(DateTime.Date(DateTime.getNow()),mostCurrent._buscaclientes._codcliatual.trim()));
 };
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alterou CLIENTE EXISTENTE"),anywheresoftware.b4a.keywords.Common.False);
// The success dialog shows only for exit-triggered saves outside main._clientecompila 637.
if (_clicousair==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._clientecompila!=637) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Dados salvos com sucesso"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);};
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Runs on both gaining and losing focus: upper-cases the text and passes it through
 * biblio._tiraaspas.
 */
public static String  _txbairro_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(mostCurrent._txbairro.getText().toUpperCase()));
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txbairro.getText())));
return "";
}
public static String  _txbairro_textchanged(String _old,String _new) throws Exception{
// Truncates to 40 characters. The setText raises the event again with at most 40 characters, so it
// does not repeat.
if (_new.length()>40) { 
mostCurrent._txbairro.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (40))));};
return "";
}
public static String  _txcelular_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txcelular.setText(BA.ObjectToCharSequence(mostCurrent._txcelular.getText().toUpperCase()));
// On losing focus, fewer than 13 characters clears the field with a warning. A masked
// "(11)98765-4321" has 14 and passes, and an empty field also shows the warning.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txcelular.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Celular inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txcelular.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txcelular_textchanged(String _old,String _new) throws Exception{
if (_new.length()>14) { 
mostCurrent._txcelular.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (14))));};
return "";
}
public static String  _txcep_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txcep.setText(BA.ObjectToCharSequence(mostCurrent._txcep.getText().toUpperCase()));
return "";
}
public static String  _txcep_textchanged(String _old,String _new) throws Exception{
// 9 characters is the length of the CEP mask "#####-###".
if (_new.length()>9) { 
mostCurrent._txcep.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (9))));};
return "";
}
public static String  _txcgccpf_focuschanged(boolean _hasfocus) throws Exception{
// Validation runs when the field loses focus, which may also re-mask the value.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_validarcnpjcpf();};
return "";
}
public static String  _txcgccpf_textchanged(String _old,String _new) throws Exception{
// 18 characters fits a masked CNPJ such as "00.000.000/0000-00".
if (_new.length()>18) { 
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (18))));};
return "";
}
public static String  _txcidade_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(mostCurrent._txcidade.getText().toUpperCase()));
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txcidade.getText())));
// The 80-character limit is enforced on blur as well, clearing oversized pasted text.
if (mostCurrent._txcidade.getText().trim().length()>80) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, permitido apenas 80 caracteres na cidade"),BA.ObjectToCharSequence("Tamanho grande"),mostCurrent.activityBA);
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txcidade_textchanged(String _old,String _new) throws Exception{
if (_new.length()>80) { 
mostCurrent._txcidade.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (80))));};
return "";
}
public static String  _txcomprador_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txcomprador.setText(BA.ObjectToCharSequence(mostCurrent._txcomprador.getText().toUpperCase()));
mostCurrent._txcomprador.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txcomprador.getText())));
return "";
}
public static String  _txcomprador_textchanged(String _old,String _new) throws Exception{
if (_new.length()>30) { 
mostCurrent._txcomprador.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (30))));};
return "";
}
public static String  _txdtfundacao_focuschanged(boolean _hasfocus) throws Exception{
// An empty founding date is filled with today's date in dd/MM/yyyy, on gaining as well as losing
// focus.
if (mostCurrent._txdtfundacao.getText().equals("")) { 
DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._txdtfundacao.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow())));
 };
return "";
}
public static String  _txdtfundacao_textchanged(String _old,String _new) throws Exception{
// 10 characters is the length of a dd/MM/yyyy date.
if (_new.length()>10) { 
mostCurrent._txdtfundacao.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (10))));};
return "";
}
public static String  _txemail_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txemail.setText(BA.ObjectToCharSequence(mostCurrent._txemail.getText().toLowerCase()));
return "";
}
public static String  _txemail_textchanged(String _old,String _new) throws Exception{
if (_new.length()>40) { 
mostCurrent._txemail.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (40))));};
return "";
}
public static String  _txendereco_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(mostCurrent._txendereco.getText().toUpperCase()));
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txendereco.getText())));
return "";
}
public static String  _txendereco_textchanged(String _old,String _new) throws Exception{
if (_new.length()>40) { 
mostCurrent._txendereco.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (40))));};
return "";
}
public static String  _txestado_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txestado.setText(BA.ObjectToCharSequence(mostCurrent._txestado.getText().toUpperCase()));
return "";
}
public static String  _txestado_textchanged(String _old,String _new) throws Exception{
// State codes are two letters.
if (_new.length()>2) { 
mostCurrent._txestado.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (2))));};
return "";
}
public static String  _txfantasia_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(mostCurrent._txfantasia.getText().toUpperCase()));
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txfantasia.getText())));
return "";
}
public static String  _txfantasia_textchanged(String _old,String _new) throws Exception{
if (_new.length()>40) { 
mostCurrent._txfantasia.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (40))));};
return "";
}
public static String  _txfax_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txfax.setText(BA.ObjectToCharSequence(mostCurrent._txfax.getText().toUpperCase()));
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txfax.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Whatsapp inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txfax.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txfax_textchanged(String _old,String _new) throws Exception{
if (_new.length()>14) { 
mostCurrent._txfax.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (14))));};
return "";
}
public static String  _txfonefinanceiro_focuschanged(boolean _hasfocus) throws Exception{
// Same 13-character blur rule as the other phone fields; this field has no TextChanged limit.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txfonefinanceiro.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Telefone Financeiro inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txfonefinanceiro.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txfonefixocomprador_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txfonefixocomprador.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Telefone Comprador inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txfonefixocomprador.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txfoneref_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txfoneref.setText(BA.ObjectToCharSequence(mostCurrent._txfoneref.getText().toUpperCase()));
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txfoneref.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Fone REf inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txfoneref.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txfoneref_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
mostCurrent._txfoneref.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (15))));};
return "";
}
public static String  _txierg_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txierg.setText(BA.ObjectToCharSequence(mostCurrent._txierg.getText().toUpperCase()));
return "";
}
public static String  _txierg_textchanged(String _old,String _new) throws Exception{
if (_new.length()>16) { 
mostCurrent._txierg.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (16))));};
return "";
}
public static String  _txnome_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txnome.setText(BA.ObjectToCharSequence(mostCurrent._txnome.getText().toUpperCase()));
mostCurrent._txnome.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txnome.getText())));
return "";
}
public static String  _txnome_textchanged(String _old,String _new) throws Exception{
if (_new.length()>40) { 
mostCurrent._txnome.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (40))));};
return "";
}
public static String  _txreferencia_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txreferencia.setText(BA.ObjectToCharSequence(mostCurrent._txreferencia.getText().toUpperCase()));
mostCurrent._txreferencia.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txreferencia.getText())));
return "";
}
public static String  _txreferencia_textchanged(String _old,String _new) throws Exception{
if (_new.length()>200) { 
mostCurrent._txreferencia.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (200))));};
return "";
}
public static String  _txrota_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txrota.setText(BA.ObjectToCharSequence(mostCurrent._txrota.getText().toUpperCase()));
mostCurrent._txrota.setText(BA.ObjectToCharSequence(mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._txrota.getText())));
// Route codes built in _activity_resume, such as "SEG-001", are 7 characters, well within the 15
// allowed.
if (mostCurrent._txrota.getText().trim().length()>15) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, permitido apenas 15 caracteres na rota"),BA.ObjectToCharSequence("Tamanho grande"),mostCurrent.activityBA);
mostCurrent._txrota.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txrota_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
mostCurrent._txrota.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (15))));};
return "";
}
public static String  _txtelefone_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(mostCurrent._txtelefone.getText().toUpperCase()));
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && mostCurrent._txtelefone.getText().trim().length()<13) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Telefone inválido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _txtelefone_textchanged(String _old,String _new) throws Exception{
if (_new.length()>14) { 
mostCurrent._txtelefone.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (14))));};
return "";
}
/**
 * Returns true for an empty field. It treats 11 characters, or 14 containing a dot, as a CPF and
 * masks an unmasked one before checking. Any other length must be 14 (unmasked CNPJ, which is
 * masked to 18) or 18. On failure it shows a message, focuses the field and returns false. For
 * example "12345678901" becomes "123.456.789-01" before the CPF check.
 */
public static boolean  _validarcnpjcpf() throws Exception{
if (mostCurrent._txcgccpf.getText().trim().length()==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// CPF: 11 digits, or 14 characters already masked with dots
if (mostCurrent._txcgccpf.getText().trim().length()==11 || (mostCurrent._txcgccpf.getText().trim().length()==14 && mostCurrent._txcgccpf.getText().trim().indexOf(".")!=-1)) { 
if (mostCurrent._txcgccpf.getText().trim().length()==11) { 
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(mostCurrent._biblio._colocamascaracpf(mostCurrent.activityBA,mostCurrent._txcgccpf.getText().trim())));
 };
// All-zero and all-one CPFs are rejected by name in addition to the biblio check.
if (mostCurrent._biblio._validacpf(mostCurrent.activityBA,mostCurrent._txcgccpf.getText())==anywheresoftware.b4a.keywords.Common.False || mostCurrent._txcgccpf.getText().trim().equals("000.000.000-00") || mostCurrent._txcgccpf.getText().trim().equals("111.111.111-11")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CPF Inválido, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
// Re-enabled because _activity_resume may have locked the field for an existing customer.
mostCurrent._txcgccpf.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txcgccpf.RequestFocus();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// A CNPJ of 14 characters without a dot, or 18 masked characters, reaches here; any other length
// is rejected.
if (mostCurrent._txcgccpf.getText().trim().length()!=14 && mostCurrent._txcgccpf.getText().trim().length()!=18) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CNPJ / CPF inválidos, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txcgccpf.RequestFocus();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._txcgccpf.getText().trim().length()==14) { 
mostCurrent._txcgccpf.setText(BA.ObjectToCharSequence(mostCurrent._biblio._colocamascaracnpj(mostCurrent.activityBA,mostCurrent._txcgccpf.getText().trim())));
 };
if (mostCurrent._biblio._validacnpj(mostCurrent.activityBA,mostCurrent._txcgccpf.getText())==anywheresoftware.b4a.keywords.Common.False || mostCurrent._txcgccpf.getText().trim().equals("00.000.000/0000-00")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CNPJ Inválido, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._txcgccpf.RequestFocus();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public void _onCreate() {
try {
          // Reads a theme id from theme.txt. A non-numeric file makes parseInt throw, which is
          // rethrown as a RuntimeException.
          if (File.Exists(this.getFilesDir().toString(), "theme.txt")) {
            _theme_value = Integer.parseInt(File.ReadString(this.getFilesDir().toString(), "theme.txt"));
          }
      } catch (Exception e) {
          throw new RuntimeException(e);
      }
      if (_theme_value != 0) {
          this.setTheme(_theme_value);
      }
  }
/**
 * Left empty because both lookups receive their finished job through WaitFor.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}

/**
 * Raises "<event>_click" for a menu item, with the item title as sender.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener{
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
      * Class handle passed to httpjob initialization and StartActivity to name this screen.
      */
     public static Class<?> getObject() {
		return clientes.class;
	}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
    if (onKeySubExist == null) 
		onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        // 4 = back key
        if (keyCode == 4 &&
				Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			BA.handler.post(hk);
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
	 * A null or true result means handled. Only a false result for the back key finishes the
	 * screen.
	 */
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
			return true;
        else if (keyCode == 4) {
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
        // A missing or true result consumes the key release.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
        {
           return true;
        }
   }
   return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so later getIntent calls see it.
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
        if (!dontPause) {
            BA.LogInfo("** Activity (clientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (clientes) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
		Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
     @Override
	 public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

     @Override 
 	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
        
	}
     /**
      * Holds the instance weakly. The resume event is dropped if another instance became current
      * before the message ran.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			clientes mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientes) Resume **");
			if (mc != mostCurrent)
				return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    	 
     }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results go to the runtime, which routes them to whoever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    
	/**
	 * Raises "globals", which reaches _globals and creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is Android's PERMISSION_GRANTED. Each permission raises its own
            // event with a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

}
