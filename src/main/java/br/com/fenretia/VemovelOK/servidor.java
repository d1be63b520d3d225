/*
 * Shows, edits and saves the server connection settings stored in the cadusu table of the local
 * vemovel.db database, and runs a guided quick setup made of input dialogs. Android lifecycle
 * callbacks are forwarded to the BA runtime, which raises events such as activity_create,
 * activity_resume and activity_keypress; the static underscore-prefixed subs handle them. Those
 * subs reach the screen only through the static mostCurrent, and the database only through the
 * shared _sql1. On every resume, the stored settings are copied into the text fields. The quick
 * setup then asks for area and user, fetches default order and client ranges over HTTP, validates
 * the ranges and writes them to cadusu. Finally it saves and posts the configuration. Most exits
 * finish this screen and start main.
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Activity that hosts one screen. Its instance methods translate Android callbacks into runtime
 * events, and its static subs hold the screen's behaviour.
 */
public class servidor extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static subs dereference it without a null check, so they assume
	 * an instance is active.
	 */
	public static servidor mostCurrent;
	/**
	 * Guards WaitForLayout so the create sequence runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised. It is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and kept across later instances. All
	 * events and hooks go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime, created only after the first layout pass. onResume uses it being null
     * to tell that creation has not finished yet.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

public Common __c = null;
/**
 * Shared database connection. It is opened in _activity_create only if it is not yet initialized,
 * so it survives recreation of the activity.
 */
public static SQL _sql1 = null;
/**
 * Cursor slot reused by _carregadados, which closes it after reading the first row.
 */
public static SQL.CursorWrapper _cursor1 = null;
/**
 * Theme resource read from theme.txt by _onCreate. The value 0 means no theme is applied.
 */
public static int _theme_value = 0;
public ButtonWrapper _btsair = null;
public ButtonWrapper _btsalvar = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public PanelWrapper _panel1 = null;
public EditTextWrapper _txarea = null;
public EditTextWrapper _txpastabase = null;
public EditTextWrapper _txporta = null;
public EditTextWrapper _txsenha = null;
public EditTextWrapper _txservidor = null;
public EditTextWrapper _txusuario = null;
public ButtonWrapper _btconfigrapida = null;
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
public br.com.fenretia.VemovelOK.relabcclientes _relabcclientes = null;
public br.com.fenretia.VemovelOK.relabcfornecedores _relabcfornecedores = null;
public br.com.fenretia.VemovelOK.relabcprodutos _relabcprodutos = null;
public br.com.fenretia.VemovelOK.relatorios _relatorios = null;
public br.com.fenretia.VemovelOK.relcomissao _relcomissao = null;
public br.com.fenretia.VemovelOK.relcortes _relcortes = null;
public br.com.fenretia.VemovelOK.relretorno _relretorno = null;
public br.com.fenretia.VemovelOK.relvendas _relvendas = null;
public br.com.fenretia.VemovelOK.senha _senha = null;
public br.com.fenretia.VemovelOK.sugestao _sugestao = null;
public br.com.fenretia.VemovelOK.tirafoto _tirafoto = null;
public br.com.fenretia.VemovelOK.httputils2service _httputils2service = null;

/**
 * Cached answers to whether the key subs exist. null means the lookup has not been done yet; the
 * first key event fills it in.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

/**
 * Delegates through reflection to the main class of the same package. Any failure, including a
 * missing method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the process runtime, loads its subs and records
		// the display density. A later creation instead finishes any older live instance
		// remembered in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.servidor");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (servidor).");
				p.finish();
			}
		}
        // Keeps the runtime marked as paused until afterFirstLayout has raised the create and
        // resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(1024, 1024);
        // Clears the shared activity runtime so nothing uses the previous instance's BA before the
        // new one is built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout poller is posted after 5 ms only when startFromActivity returns true. When it
		// returns false, wl is not posted here.
		WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout parameters
	 * to the measured size and runs afterFirstLayout once. It gives up if the activity was paused
	 * and mostCurrent cleared in the meantime.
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
	 * Builds the activity runtime and wrappers, then initializes globals, raises activity_create
	 * and then the first resume. The order matters: the handlers of activity_create use the
	 * wrappers created by _globals. mostCurrent is checked again after create because the create
	 * event can finish this instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.servidor");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.servidor", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (servidor) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (servidor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, asks the framework to rebuild the options menu through reflection.
        // This lets menu items added during create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
		for (final B4AMenuItem bmi : menuItems) {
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
			// The event name is lowercased with the runtime's locale, so an item named SaveItem
			// raises saveitem_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        // The action bar home button becomes the activity_actionbarhomeclick event and counts as
        // handled.
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return servidor.class;
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {        
        // A hook can consume the key first. On API 18 and later, when activity_keypress exists,
        // Back is consumed immediately and its event is posted for later. Other keys are handled
        // synchronously and passed to the default handling only when the event returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		/**
		 * A null or true result from activity_keypress means the key was consumed. A false result
		 * for Back finishes the activity. Any other false result lets the default handling run.
		 * Because _activity_keypress always returns true, Back and Home never reach the default
		 * here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same consumption rule as key down, for the activity_keyup event, with no posting.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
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
            BA.LogInfo("** Activity (servidor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (servidor) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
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
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that drops itself when another instance, or none, is current when it runs. It
     * checks again after logging because mostCurrent can change in between.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			servidor mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (servidor) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Lets the runtime route the result to whichever wrapper started the request before hooks
		// see it.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, carrying the permission name and
 * whether its grant result equals 0. The grant array is indexed with the permission index, so it
 * must be at least as long as the permission array.
 */
@Override
public void onRequestPermissionsResult(int requestCode, 
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
	/**
	 * Opens the database on first use, then rebuilds the screen from the Servidor layout, which
	 * binds the wrapper fields. The panel is centred only when the layout width is at least 480.
	 * For example, a width of 800 and a panel 600 wide give a left of (800 - 600) / 2 = 100.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(File.getDirInternal(),"vemovel.db",false);
 };
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Servidor",mostCurrent.activityBA);
// Center the panel on wider screens
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
return "";
}
/**
 * Home and Back both finish this screen and open main. Returning true for every key marks each key
 * as consumed, so other keys do nothing.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
 }else if(_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
 };
return true;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume: it loads environment variables, fills the fields from cadusu, and then
 * starts the quick setup again. This means returning to this screen always reopens the area
 * dialog.
 */
public static String _activity_resume() throws Exception{
biblio._carregavariaveisdeambiente(mostCurrent.activityBA);
_carregadados();
_btconfigrapida_click();
return "";
}
/**
 * Starts the setup state machine at state 0 with no parent instance. It runs synchronously until
 * its first HTTP wait or until it ends.
 */
public static void  _btconfigrapida_click() throws Exception{
ResumableSub_btConfigRapida_Click rsub = new ResumableSub_btConfigRapida_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the quick setup. Each case sets the next state and either continues the loop
 * or returns. A return after WaitFor suspends until the job finishes, and states 138 and 139 then
 * pick the job up from result[0]. A return without WaitFor ends the sequence. State -1 means
 * finished.
 */
public static class ResumableSub_btConfigRapida_Click extends BA.ResumableSub {
public ResumableSub_btConfigRapida_Click(br.com.fenretia.VemovelOK.servidor parent) {
this.parent = parent;
}
br.com.fenretia.VemovelOK.servidor parent;
InputDialog _perguntaarea = null;
InputDialog _perguntausuario = null;
InputDialog _perguntainicial = null;
InputDialog _perguntafinal = null;
InputDialog _perguntacliini = null;
InputDialog _perguntaclifin = null;
InputDialog _perguntaemailempresa = null;
String _areadigitada = "";
String _usuariodigitado = "";
String _digitadoinicial = "";
String _digitadofinal = "";
String _digitadocliini = "";
String _digitadoclifin = "";
String _digitadoemailempresa = "";
String _pedidoini = "";
String _pedidofin = "";
String _clienteini = "";
String _clientefin = "";
httpjob _j = null;
boolean _verdade = false;
String _senhausuario = "";
String _pastabase = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_perguntaarea = new InputDialog();
_perguntausuario = new InputDialog();
_perguntainicial = new InputDialog();
_perguntafinal = new InputDialog();
_perguntacliini = new InputDialog();
_perguntaclifin = new InputDialog();
_perguntaemailempresa = new InputDialog();
_areadigitada = "";
_usuariodigitado = "";
_digitadoinicial = "";
_digitadofinal = "";
_digitadocliini = "";
_digitadoclifin = "";
_digitadoemailempresa = "";
_perguntaarea.setInputType(2);
_perguntausuario.setInputType(1);
_perguntainicial.setInputType(2);
_perguntafinal.setInputType(2);
_perguntacliini.setInputType(2);
_perguntaclifin.setInputType(2);
_perguntaemailempresa.setInputType(1);
// The next state reads the response straight after Show, so the flow relies on the dialog
// returning only once it has been answered.
_perguntaarea.Show("Digite o codigo do vendedor","Entre código da área","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 1:
this.state = 4;
// Any answer other than Confirma finishes this screen and opens main, which ends the setup.
if (_perguntaarea.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 4:
this.state = 5;
// The typed area is trimmed and then passed through biblio._tirazeroesquerda before use.
_areadigitada = biblio._tirazeroesquerda(mostCurrent.activityBA,_perguntaarea.getInput().trim());
continue;

case 5:
this.state = 8;
// An empty area shows a message and returns with no pending wait. Nothing resumes the machine, so
// the setup stops and the form stays open.
if (_areadigitada.length()==0) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
Common.Msgbox(BA.ObjectToCharSequence("Favor digitar corretamente dados de área"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
return;

case 8:
this.state = 9;
_perguntausuario.Show("Usuário Servidor FTP:","Usuário FTP","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 9:
this.state = 12;
if (_perguntausuario.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 12:
this.state = 13;
// The user name is trimmed, lowercased and passed through biblio._tiraespacos.
_usuariodigitado = biblio._tiraespacos(mostCurrent.activityBA,_perguntausuario.getInput().trim().toLowerCase());
continue;

case 13:
this.state = 16;
// Rejects a name that contains @ or is blank. A host suffix after @ is appended when the name is
// saved.
if (_usuariodigitado.indexOf("@")!=-1 || _usuariodigitado.trim().length()==0) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
Common.Msgbox(BA.ObjectToCharSequence("Digite corretamente usuário (Não pode ter @ ou deixar em branco)"),BA.ObjectToCharSequence("ATENÇÃO"),mostCurrent.activityBA);
return;

case 16:
this.state = 17;
_pedidoini = "";
_pedidofin = "";
_clienteini = "";
_clientefin = "";
// Default ranges derived from the area code
_pedidoini = biblio._long2string(mostCurrent.activityBA,biblio._string2long(mostCurrent.activityBA,_areadigitada)*10000L);
_pedidofin = biblio._long2string(mostCurrent.activityBA,biblio._string2long(mostCurrent.activityBA,_areadigitada)*10000L+9999L);
_clienteini = biblio._long2string(mostCurrent.activityBA,biblio._string2long(mostCurrent.activityBA,_areadigitada)*1000L);
_clientefin = biblio._long2string(mostCurrent.activityBA,biblio._string2long(mostCurrent.activityBA,_areadigitada)*1000L+999L);
_perguntainicial.setInput(_pedidoini);
_perguntafinal.setInput(_pedidofin);
_perguntacliini.setInput(_clienteini);
_perguntaclifin.setInput(_clientefin);
_j = new httpjob();
_j._initialize(processBA,"",servidor.getObject());
// Only the user is URL-encoded; the area is appended as it stands. WaitFor suspends the machine,
// and state 138 then stores the finished job and continues at 17.
_j._download("http://config-server.example/Numeracoes/ConfiguraPedidos.php?ftp="+URLEncoder.encode(_usuariodigitado, "UTF-8")+"&vendedor="+_areadigitada);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 138;
return;

case 17:
this.state = 32;
// A failed request skips straight to 32 and keeps the computed default order range.
if (_j._success) { 
this.state = 19;
}
continue;

case 19:
this.state = 20;
continue;

case 20:
this.state = 25;
// The part of the body returned by biblio._antestraco replaces the default initial order only when
// it is non-empty and numeric. Otherwise the default stays.
if (biblio._antestraco(mostCurrent.activityBA,_j._getstring()).equals("") == false && Common.IsNumber(biblio._antestraco(mostCurrent.activityBA,_j._getstring()))) { 
this.state = 22;
}
continue;

case 22:
this.state = 25;
_perguntainicial.setInput(biblio._antestraco(mostCurrent.activityBA,_j._getstring()));
continue;

case 25:
this.state = 26;
continue;

case 26:
this.state = 31;
// The part returned by biblio._depoistraco replaces the default final order under the same
// non-empty and numeric rule.
if (biblio._depoistraco(mostCurrent.activityBA,_j._getstring()).equals("") == false && Common.IsNumber(biblio._depoistraco(mostCurrent.activityBA,_j._getstring()))) { 
this.state = 28;
}
continue;

case 28:
this.state = 31;
_perguntafinal.setInput(biblio._depoistraco(mostCurrent.activityBA,_j._getstring()));
continue;

case 31:
this.state = 32;
continue;

case 32:
this.state = 33;
// Each job is released before the next one is created. State 139 brings the client job back at 33.
_j._release();
_j = new httpjob();
_j._initialize(processBA,"",servidor.getObject());
_j._download("http://config-server.example/Numeracoes/ConfiguraClientes.php?ftp="+URLEncoder.encode(_usuariodigitado, "UTF-8")+"&vendedor="+_areadigitada);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 139;
return;

case 33:
this.state = 48;
if (_j._success) { 
this.state = 35;
}
continue;

case 35:
this.state = 36;
continue;

case 36:
this.state = 41;
// Same rule as for orders: the server's client range overrides the defaults only when each part is
// non-empty and numeric.
if (biblio._antestraco(mostCurrent.activityBA,_j._getstring()).equals("") == false && Common.IsNumber(biblio._antestraco(mostCurrent.activityBA,_j._getstring()))) { 
this.state = 38;
}
continue;

case 38:
this.state = 41;
_perguntacliini.setInput(biblio._antestraco(mostCurrent.activityBA,_j._getstring()));
continue;

case 41:
this.state = 42;
continue;

case 42:
this.state = 47;
if (biblio._depoistraco(mostCurrent.activityBA,_j._getstring()).equals("") == false && Common.IsNumber(biblio._depoistraco(mostCurrent.activityBA,_j._getstring()))) { 
this.state = 44;
}
continue;

case 44:
this.state = 47;
_perguntaclifin.setInput(biblio._depoistraco(mostCurrent.activityBA,_j._getstring()));
continue;

case 47:
this.state = 48;
continue;

case 48:
this.state = 49;
_j._release();
// Setting _verdade to true enters the order-range loop from 49 to 88. State 88 always jumps back
// to 49, so the dialogs repeat until a pass leaves _verdade false.
_verdade = true;
continue;

case 49:
this.state = 89;
if (_verdade) {
this.state = 51;
}
continue;

case 51:
this.state = 52;
_perguntainicial.Show("Pedido INICIAL","Pedido Inicial","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 52:
this.state = 55;
if (_perguntainicial.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 54;
}
continue;

case 54:
this.state = 55;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 55:
this.state = 60;
// A blank answer falls back to the default initial order computed from the area.
if (_perguntainicial.getInput().trim().equals("") == false) { 
this.state = 57;
}else {
this.state = 59;
}
continue;

case 57:
this.state = 60;
_digitadoinicial = _perguntainicial.getInput().trim();
continue;

case 59:
this.state = 60;
_digitadoinicial = _pedidoini;
continue;

case 60:
this.state = 65;
// Only the initial check can clear _verdade. For example, 950000 lies in 900000..999999, so the
// message is shown, _verdade stays true and the questions repeat. A value such as 120000 clears
// it.
if (biblio._string2long(mostCurrent.activityBA,_digitadoinicial)>=900000L && biblio._string2long(mostCurrent.activityBA,_digitadoinicial)<=999999L) { 
this.state = 62;
}else {
this.state = 64;
}
continue;

case 62:
this.state = 65;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, esta sequência de numeração (900000 à 999999) é reservada ao PC"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
continue;

case 64:
this.state = 65;
_verdade = false;
continue;

case 65:
this.state = 70;
// The e-commerce range sets _verdade back to true whatever the earlier check decided. For example,
// an initial order of 99600000 forces another round.
if (biblio._string2long(mostCurrent.activityBA,_digitadoinicial)>=99500000L && biblio._string2long(mostCurrent.activityBA,_digitadoinicial)<=99999999L) { 
this.state = 67;
}else {
this.state = 69;
}
continue;

case 67:
this.state = 70;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, esta sequência de numeração (99500000 à 99999999) é reservada ao e-commerce"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_verdade = true;
continue;

case 69:
this.state = 70;
continue;

case 70:
this.state = 71;
_perguntafinal.Show("Pedido FINAL","Pedido Final","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 71:
this.state = 74;
if (_perguntafinal.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 73;
}
continue;

case 73:
this.state = 74;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 74:
this.state = 79;
// A blank final order falls back to the default, for example 129999 for area 12.
if (_perguntafinal.getInput().trim().equals("") == false) { 
this.state = 76;
}else {
this.state = 78;
}
continue;

case 76:
this.state = 79;
_digitadofinal = _perguntafinal.getInput().trim();
continue;

case 78:
this.state = 79;
_digitadofinal = _pedidofin;
continue;

case 79:
this.state = 82;
// The checks on the final order can only set _verdade. A final order in a reserved range therefore
// forces another round even after the initial order passed.
if (biblio._string2long(mostCurrent.activityBA,_digitadofinal)>=900000L && biblio._string2long(mostCurrent.activityBA,_digitadofinal)<=999999L) { 
this.state = 81;
}
continue;

case 81:
this.state = 82;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, esta sequência de numeração (900000 à 999999) é reservada ao PC"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_verdade = true;
continue;

case 82:
this.state = 85;
if (biblio._string2long(mostCurrent.activityBA,_digitadofinal)>=99500000L && biblio._string2long(mostCurrent.activityBA,_digitadofinal)<=99999999L) { 
this.state = 84;
}
continue;

case 84:
this.state = 85;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, esta sequência de numeração (99500000 à 99999999) é reservada ao e-commerce"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_verdade = true;
continue;

case 85:
this.state = 88;
// For example, an initial order of 120000 with a final order of 119999 shows the message and asks
// both values again.
if (biblio._string2long(mostCurrent.activityBA,_digitadofinal)<biblio._string2long(mostCurrent.activityBA,_digitadoinicial)) { 
this.state = 87;
}
continue;

case 87:
this.state = 88;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, pedido final não pode ser menor que pedido inicial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_verdade = true;
continue;

case 88:
this.state = 49;
continue;

case 89:
// Reuses the flag for the client-range loop from 90 to 115, which repeats until state 114 clears
// it.
this.state = 90;
_verdade = true;
continue;

case 90:
this.state = 116;
if (_verdade) {
this.state = 92;
}
continue;

case 92:
this.state = 93;
_perguntacliini.Show("Cliente INICIAL","Cliente Inicial","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 93:
this.state = 96;
if (_perguntacliini.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 95;
}
continue;

case 95:
this.state = 96;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 96:
this.state = 101;
// A blank initial client falls back to the default, for example 12000 for area 12.
if (_perguntacliini.getInput().trim().equals("") == false) { 
this.state = 98;
}else {
this.state = 100;
}
continue;

case 98:
this.state = 101;
_digitadocliini = _perguntacliini.getInput().trim();
continue;

case 100:
this.state = 101;
_digitadocliini = _clienteini;
continue;

case 101:
this.state = 102;
_perguntaclifin.Show("Cliente FINAL","Cliente Final","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject());
continue;

case 102:
this.state = 105;
if (_perguntaclifin.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 104;
}
continue;

case 104:
this.state = 105;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return;

case 105:
this.state = 110;
if (_perguntaclifin.getInput().trim().equals("") == false) { 
this.state = 107;
}else {
this.state = 109;
}
continue;

case 107:
this.state = 110;
_digitadoclifin = _perguntaclifin.getInput().trim();
continue;

case 109:
this.state = 110;
_digitadoclifin = _clientefin;
continue;

case 110:
this.state = 115;
// An initial client greater than the final one, for example 12500 against 12000, shows the message
// and repeats both client dialogs. An equal or smaller value ends the loop.
if (biblio._string2long(mostCurrent.activityBA,_digitadocliini)>biblio._string2long(mostCurrent.activityBA,_digitadoclifin)) { 
this.state = 112;
}else {
this.state = 114;
}
continue;

case 112:
this.state = 115;
Common.Msgbox(BA.ObjectToCharSequence("Atenção, Cliente final não pode ser menor que Cliente inicial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_verdade = true;
continue;

case 114:
this.state = 115;
_verdade = false;
continue;

case 115:
this.state = 90;
continue;

case 116:
this.state = 137;
// Only Sim writes the settings. Cancela, Não or any other result shows a cancellation toast and
// ends the setup without touching the database.
if (Common.Msgbox2(BA.ObjectToCharSequence("Confirma configuração do vendedor: "+_areadigitada+" e usuário: "+_usuariodigitado+"?"),BA.ObjectToCharSequence("Confirmação"),"Sim","Cancela","Não",Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject(),mostCurrent.activityBA)==DialogResponse.POSITIVE) { 
this.state = 118;
}else {
this.state = 136;
}
continue;

case 118:
this.state = 119;
_senhausuario = "";
// The base folder defaults to palms. The user vendas switches it to public_ftp.
_pastabase = "palms";
_senhausuario = _usuariodigitado.trim()+"<PASSWORD_SUFFIX>";
continue;

case 119:
this.state = 124;
if ((_usuariodigitado.trim()).equals("usuario_a")) { 
this.state = 121;
}
continue;

case 121:
this.state = 124;
_senhausuario = "<PASSWORD_USUARIO_A>";
continue;

case 124:
this.state = 125;
continue;

case 125:
this.state = 130;
if ((_usuariodigitado.trim()).equals("usuario_b")) { 
this.state = 127;
}
continue;

case 127:
this.state = 130;
_senhausuario = "<PASSWORD_USUARIO_B>";
continue;

case 130:
this.state = 131;
continue;

case 131:
this.state = 134;
if ((_usuariodigitado.trim()).equals("vendas")) { 
this.state = 133;
}
continue;

case 133:
this.state = 134;
_pastabase = "public_ftp";
_senhausuario = "<PASSWORD_VENDAS>";
continue;

case 134:
this.state = 137;
// Both UPDATE statements have no WHERE clause, so every row of cadusu receives these values. The
// port is fixed at 21, the server comes from main._servidorftp, and the user is stored with the @
// host suffix appended.
_sql1.ExecNonQuery2("UPDATE cadusu SET ftparea = ? ,ftpservidor = ? ,ftpporta = '21' ,ftpusuario = ? ,ftpsenha = ? ,ftppastabase = ?",Common.ArrayToList(new Object[] {_areadigitada.trim(),main._servidorftp,_usuariodigitado.trim()+"@ftp-host.example",_senhausuario,_pastabase.trim()}));
// proximo_cli starts at the initial client of the new range.
_sql1.ExecNonQuery2("UPDATE cadusu SET codigo = ? ,pedido_ini = ?,pedido_fin = ?,cliente_ini = ? ,cliente_fin = ? ,proximo_cli = ?",Common.ArrayToList(new Object[] {_areadigitada.trim(),_digitadoinicial,_digitadofinal,_digitadocliini,_digitadoclifin,_digitadocliini}));
_sql1.ExecNonQuery("UPDATE cadusu SET modo_utilizacao = '1'");
// Keeps the in-memory mode in main in step with the value just written to the database.
main._modo_utilizacao = BA.ObjectToChar("1");
// Reloads the fields from the updated table and then saves through _btsalvar_click. That call
// checks the fields, writes them back and posts the configuration.
_carregadados();
_btsalvar_click();
continue;

case 136:
this.state = 137;
Common.ToastMessageShow(BA.ObjectToCharSequence("Configuração cancelada"),true);
continue;

case 137:
this.state = -1;
continue;

case 138:
this.state = 17;
// The resumed result holds the finished job, which replaces _j before its success flag is read.
_j = (httpjob) result[0];
continue;

case 139:
this.state = 33;
_j = (httpjob) result[0];
continue;

default:
continue;
			}
		}
	}
}
public static String  _btsair_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return "";
}
/**
 * Each field must be non-blank after trimming, checked in order from area to base folder. The
 * first blank field shows its message and returns without saving; for example, a blank port stops
 * the save after area and server pass. The area text is written to both codigo and ftparea of
 * every row.
 */
public static String  _btsalvar_click() throws Exception{
if ((mostCurrent._txarea.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente a área"),BA.ObjectToCharSequence("Área incorreta"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txservidor.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente Servidor"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txporta.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente Porta"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txusuario.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente Usuário"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txsenha.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente Senha"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txpastabase.getText().trim()).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Atenção, preencher corretamente Pasta base"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
_sql1.ExecNonQuery2("UPDATE cadusu SET codigo =? ,ftparea = ? ,ftpservidor = ? ,ftpporta = ? ,ftpusuario = ? ,ftpsenha = ? ,ftppastabase = ?",Common.ArrayToList(new Object[] {mostCurrent._txarea.getText().trim(),mostCurrent._txarea.getText().trim(),mostCurrent._txservidor.getText().trim(),mostCurrent._txporta.getText().trim(),mostCurrent._txusuario.getText().trim(),mostCurrent._txsenha.getText().trim(),mostCurrent._txpastabase.getText().trim()}));
biblio._enviaconfiguracoes(mostCurrent.activityBA);
try {
// The report reads only the first row. Any exception from the query or the post is recorded and
// logged rather than thrown, so the save itself still counts as done.
SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql1.ExecQuery("SELECT * FROM cadusu"));
if (cursor.getRowCount()!=0) { 
cursor.setPosition((int) (0));
httpjob job = new httpjob();
// The job is named job3T and targets this activity, so its completion raises _jobdone here.
job._initialize(processBA,"job3T",getObject());
// The stored FTP user is passed through biblio._antesarroba before being sent. The CLIINI
// parameter comes from proximo_cli rather than cliente_ini.
String usuarioftp = biblio._antesarroba(mostCurrent.activityBA,cursor.GetString("ftpusuario"));
String codvend = cursor.GetString("codigo");
String dataaparelho = biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),true);
String pedidoini = cursor.GetString("pedido_ini");
String pedidofim = cursor.GetString("pedido_fin");
String cliini = cursor.GetString("proximo_cli");
String clifim = cursor.GetString("cliente_fin");
job._poststring("http://config-server.example/Configuracoes/GravaConfiguracao.php?USUARIOFTP="+usuarioftp+"&CODVEND="+codvend+"&DATAAPARELHO="+dataaparelho+"&PEDIDOINI="+pedidoini+"&PEDIDOFIM="+pedidofim+"&CLIINI="+cliini+"&CLIFIM="+clifim+"&TELAINI="+biblio._tiraespacosurl(mostCurrent.activityBA,biblio._tiraaspas(mostCurrent.activityBA,main._versaodosistema.toUpperCase())),"");
 };
cursor.Close();
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
Common.LogImpl("479167533",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Reads cadusu. When the table is empty, it shows a message and leaves for main. Otherwise it
 * copies row 0 into the fields and closes the cursor. The server field always shows
 * main._servidorftp, not the stored value.
 */
public static String  _carregadados() throws Exception{
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql1.ExecQuery("SELECT * FROM cadusu"));
if (_cursor1.getRowCount()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Arquivo cadusu em branco, verifique"),BA.ObjectToCharSequence("erro Cadusu"),mostCurrent.activityBA);
_cursor1.Close();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
 }else {
_cursor1.setPosition((int) (0));
mostCurrent._txarea.setText(BA.ObjectToCharSequence(_cursor1.GetString("ftparea")));
mostCurrent._txservidor.setText(BA.ObjectToCharSequence(main._servidorftp));
mostCurrent._txporta.setText(BA.ObjectToCharSequence(_cursor1.GetString("ftpporta")));
mostCurrent._txusuario.setText(BA.ObjectToCharSequence(_cursor1.GetString("ftpusuario")));
mostCurrent._txsenha.setText(BA.ObjectToCharSequence(_cursor1.GetString("ftpsenha")));
mostCurrent._txpastabase.setText(BA.ObjectToCharSequence(_cursor1.GetString("ftppastabase")));
_cursor1.Close();
 };
return "";
}
/**
 * Creates fresh wrappers for every view. LoadLayout in _activity_create then binds them to the
 * views of the layout, so this must run before that event.
 */
public static String  _globals() throws Exception{
mostCurrent._btsair = new ButtonWrapper();
mostCurrent._btsalvar = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._txarea = new EditTextWrapper();
mostCurrent._txpastabase = new EditTextWrapper();
mostCurrent._txporta = new EditTextWrapper();
mostCurrent._txsenha = new EditTextWrapper();
mostCurrent._txservidor = new EditTextWrapper();
mostCurrent._txusuario = new EditTextWrapper();
mostCurrent._btconfigrapida = new ButtonWrapper();
return "";
}
/**
 * Completion of a job that no WaitFor is waiting for, such as the job3T post from the save, hides
 * any progress dialog and leaves the screen for main.
 */
public static String  _jobdone(httpjob _j) throws Exception{
Common.ProgressDialogHide();
_btsair_click();
return "";
}
/**
 * Runs once per process and creates the shared connection and cursor objects. These are
 * initialized later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_cursor1 = new SQL.CursorWrapper();
_theme_value = 0;
return "";
}
/**
 * Whether or not sending succeeded, the progress dialog is hidden, a toast reports the result and
 * the screen returns to main. On failure the last exception message is also logged.
 */
public static String  _smtp_messagesent(boolean _success) throws Exception{
Common.ProgressDialogHide();
if (_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Configurações Enviadas com sucesso!"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Erro, não foi possível enviar mensagem"),true);
Common.LogImpl("479364102",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
return "";
}

/**
 * Reads theme.txt from the app files directory and applies it as the theme when the value is
 * non-zero. Content that is not a number makes parseInt throw, and that is rethrown as a
 * RuntimeException.
 */
public void _onCreate() {
 // Apply the theme stored in theme.txt, if any
 try {
   if (File.Exists(getFilesDir().toString(), "theme.txt")) {
     _theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
   }
 }
 catch (Exception e) {
 throw new RuntimeException(e);}
 if (_theme_value != 0) {
   setTheme(_theme_value);
 }
}
}
