/*
 * Runs the app's start screen on the B4A runtime. Android lifecycle callbacks become named events
 * (activity_create, activity_resume, activity_pause, key, menu and permission events) raised
 * through the shared processBA, and the static _activity_create, _globals and click methods handle
 * them. onCreate installs a BALayout and polls with WaitForLayout until it has a size. Only then
 * does afterFirstLayout build activityBA, set up process globals once and instance globals each
 * time, and raise create and resume. The static mostCurrent names the live instance and is
 * rechecked at each deferred step, so stale instances stop early; process-wide settings are the
 * static fields reset by _process_globals.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance or null. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; WaitForLayout, afterFirstLayout, onPause and ResumeMessage all compare
	 * against it before acting.
	 */
	public static main mostCurrent;
	/**
	 * Static, so all instances share it. onCreate resets it to false and WaitForLayout sets it
	 * true just before calling afterFirstLayout, so a queued poll that runs late returns without
	 * repeating the create sequence.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * handler as firsttime, and in shell mode it decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module _process_globals calls run at most once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by every later instance, so event
	 * handlers and static state outlive any one activity object.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout runs, and onResume
	 * relies on that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means the screen has no menu
     * items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;

/**
 * Lets other modules pass this screen's class to StartActivity.
 */
public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
	// Only the first instance in the process builds processBA, loads its handlers and sets the
	// device scale from the display density. A later instance instead finishes any earlier
	// instance still held in previousOne.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.main");
		processBA.loadHtSubs(this.getClass());
	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	    BALayout.setDeviceScale(deviceScale);
     
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused here and unmarked in afterFirstLayout only after activity_create has been
        // raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Cleared until afterFirstLayout stores a weak reference to the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the poll below runs the create sequence again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is handed to startFromActivity either way, but the first 5 ms poll is
        // posted here only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
		/**
		 * Reposts itself every 5 ms while the layout width is still 0. Once the width is known it
		 * pins the layout params to the measured height and width, sets the flag and runs
		 * afterFirstLayout. It stops quietly if creation already ran or no instance is current.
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
		 * Order matters here: activityBA and the ActivityWrapper must exist before globals and
		 * activity_create run, because _activity_create loads its layout through
		 * mostCurrent._activity and mostCurrent.activityBA. An instance that is no longer current
		 * does nothing.
		 */
		private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the shell on the first creation only, then gets
        // a CREATE event carrying both BA objects and the wrapper, which is then reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and are set up at most once; initializeGlobals then raises
        // globals so this instance gets fresh view wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause cleared mostCurrent or another instance became current while activity_create
		// ran, resume is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection so items added
        // during activity_create show up. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	 /**
	  * The list is created on the first call, so menuItems stays null for screens that add no
	  * items.
	  */
	 public void addMenuItem(B4AMenuItem item) {
	        if (menuItems == null)
	            menuItems = new java.util.ArrayList<B4AMenuItem>();
	        menuItems.add(item);
	    }
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	        super.onCreateOptionsMenu(menu);
	    	try {
	            // The action bar home button is enabled through reflection only when an
	            // activity_actionbarhomeclick handler exists. Any reflection error is printed and
	            // menu building continues.
	            if (processBA.subExists("activity_actionbarhomeclick")) {

	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
           // A hook that returns true takes over menu creation entirely.
           if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
               return true;
	    	// With no items the method returns false, so Android shows no options menu.
	    	if (menuItems == null)
				return false;
	    	for (B4AMenuItem bmi : menuItems) {
	    		android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                // On API 11 and later, items flagged addToBar are shown as actions by calling
                // setShowAsAction through reflection.
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {             
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                // The event name is lower-cased with BA.cul and suffixed in the listener, so an
                // item whose eventName is "Save" raises save_click.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			
			
	        return true;
	    }   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
            // This fixed id alone raises activity_actionbarhomeclick and is consumed. Other items
            // carry their own click listeners and get the default handling here.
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
            // The hook's result is ignored; the menu is always allowed to show.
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
         public void onWindowFocusChanged(boolean hasFocus) {
       	  super.onWindowFocusChanged(hasFocus);
       	  // The focus event is raised only when a handler for it exists.
       	  if (processBA.subExists("activity_windowfocuschanged"))
       	      processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Raises the item's event with the item title as the sender and always reports the click
    	 * as handled.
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
     * Cached lookups: null means not checked yet, so each instance calls subExists at most once
     * for each key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs later from
			// the handler queue. Other keys raise it synchronously and fall through to default
			// handling only when runDirectly returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
		 * Used by both key paths. runDirectly treats a null or true result as handled. When the
		 * result is false, Back finishes the activity and returns true; any other key returns
		 * false.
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
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Same null-or-true rule as onKeyDown, but a false result never finishes the activity; it only
	 * falls through to default handling.
	 */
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
		// Stored so later reads of getIntent see the newest intent and not the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is paused for an instance whose creation has not reached afterFirstLayout, or
        // for one that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Skipped when dontPause is set, so mostCurrent and the running state survive the pause
        // event.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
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
        // During the first creation activityBA is still null and afterFirstLayout raises resume
        // itself. Otherwise resume is raised later through ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
        /**
         * Holds the activity only weakly, so a queued message does not keep it alive. It raises
         * resume only if that same activity is still mostCurrent when the message runs.
         */
        private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
		    	return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);

		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook then gets only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One event is raised for each permission, with its name and whether its result was 0. For
		// example, two permissions with results 0 and -1 raise two events carrying true and then
		// false.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One-letter settings held as char. _process_globals sets them to 'N', except _databusca and
 * _modo_utilizacao, which get '1'.
 */
public static char _abreemb = '\0';
public static char _assinapedido = '\0';
public static char _aumentacx = '\0';
public static char _cadclinovo = '\0';
public static char _databusca = '\0';
public static char _duaslinhasporitem = '\0';
public static char _editacliente = '\0';
public static char _enviaorcamento = '\0';
public static char _infinitastabelas = '\0';
public static char _maisdesconto = '\0';
public static char _modo_utilizacao = '\0';
public static char _mostrapeso = '\0';
public static char _mostraprecocomdesconto = '\0';
public static char _mostrardashboard = '\0';
public static char _multiplastabelas = '\0';
public static char _obrigacnpj = '\0';
public static char _obrigagps = '\0';
public static char _obrigarecadodevendo = '\0';
public static char _pededescontonofinaldopedido = '\0';
public static char _silenciavoz = '\0';
public static char _usacaixadesconto = '\0';
public static char _usaprecovolume = '\0';
public static char _vendescolhetabela = '\0';
public static char _vendezero = '\0';
/**
 * Static, so these values persist for the whole process across instances of every screen. Other
 * modules read them as main's static members.
 */
public static boolean _alterapedido = false;
public static boolean _buscacliretped = false;
public static boolean _compartilhaimprime = false;
public static boolean _duplicapedido = false;
public static boolean _fotomotivonaovenda = false;
public static boolean _importandoecommerce = false;
public static boolean _imprimepedido = false;
public static boolean _listatodasasduplicatas = false;
public static boolean _mostroudashboard = false;
public static boolean _temcadobs = false;
public static boolean _usakalender = false;
public static boolean _versaodemo = false;
/**
 * Integer settings that start at 0, except _numerocasasdecimais (2) and _tamanhofonte (14).
 */
public static int _bloqueialimite = 0;
public static int _bloqueiarota = 0;
public static int _clientecompila = 0;
public static int _contvolta = 0;
public static int _gerapdfcomdesconto = 0;
public static int _maxaumentocx = 0;
public static int _mostracomissao = 0;
public static int _mostralucratividade = 0;
public static int _mostraprecodecusto = 0;
public static int _mostrarelcomissao = 0;
public static int _mostratelaprodutos = 0;
public static int _numerocasasdecimais = 0;
public static int _obrigatodoscamposdocliente = 0;
public static int _tamanhofonte = 0;
public static int _dayselected = 0;
public static long _areavendedor = 0L;
public static long _datainicial = 0L;
public static long _datafinal = 0L;
public static double _redutordecomissao = 0;
public static String _aceitasomentenome = "";
public static String _emaildaempresa = "";
public static String _emailvendedor = "";
public static String _enderecoempresa = "";
public static String _esquemacores = "";
public static String _foneempresa = "";
public static String _fonevendedor = "";
public static String _latitude = "";
public static String _latitudegps = "";
public static String _longitude = "";
public static String _longitudegps = "";
public static String _mensagemfinal = "";
public static String _nomeempresa = "";
public static String _nomevendedor = "";
public static String _relvendacliente = "";
public static String _relvendapedido = "";
public static String _servidorftp = "";
public static String _telaqveio = "";
public static String _usuarioftp = "";
public static String _versaodosistema = "";
/**
 * Created once in _process_globals and then shared by the process.
 */
public static com.AB.ABWifi.ABWifi _mywifi = null;
/**
 * Instance fields replaced by _globals for each new instance; they stay null until the globals
 * event runs.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdashboard = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclientes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btecommerce = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconfig = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btrelatorios = null;

/**
 * The flag is set before any call, so if one module throws, the error is wrapped in a
 * RuntimeException and the calls are never retried in this process. main's own globals are reset
 * first, then each listed module's.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            main._process_globals();
            backup._process_globals();
            buscaclientes._process_globals();
            catalogo2._process_globals();
            clientes._process_globals();
            historico._process_globals();
            imprimir._process_globals();
            imprimir2._process_globals();
            mapa._process_globals();
            menuconfig._process_globals();
            menuusabilidade._process_globals();
            motivo._process_globals();
            pedidosecommerce._process_globals();
            produtos._process_globals();
            relabcclientes._process_globals();
            relabcfornecedores._process_globals();
            relabcprodutos._process_globals();
            relatorios._process_globals();
            relcortes._process_globals();
            relretorno._process_globals();
            relvendas._process_globals();
            servidor._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * The database and 1.gif are copied from the assets only when absent, so files already in internal
 * storage are never overwritten. The three folders are made on each creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"vemovel.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db");
 };
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fenretia/backup");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fenretia/fotos");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fenretia/txt");
// The folder path is built by appending "/fenretia/fotos" to the internal directory, the same
// folder made just above.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos","1.gif")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.gif",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/fenretia/fotos","1.gif");
 };
// Runs after the files above are in place and before the "Principal" layout is loaded and the
// title set.
biblio._carregavariaveisdeambiente(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Principal",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Vemovel"));
return "";
}
/**
 * Pause and resume have empty handlers; the lifecycle code above still raises them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each button starts another screen by passing that module's class to StartActivity; this screen
 * stays open underneath.
 */
public static String  _btclientes_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(buscaclientes.getObject()));
return "";
}
public static String  _btconfig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(menuconfig.getObject()));
return "";
}
public static String  _btecommerce_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pedidosecommerce.getObject()));
return "";
}
public static String  _btrelatorios_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(relatorios.getObject()));
return "";
}
/**
 * Gives each new instance its own wrappers; afterFirstLayout reaches this through
 * initializeGlobals just before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._imgdashboard = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btclientes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btecommerce = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btconfig = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btrelatorios = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Runs once per process. The licence check starts in demo mode and nothing here sets it off.
 */
public static String  _process_globals() throws Exception{
// Resets the process-wide state to its starting values; it runs only through
// initializeProcessGlobals.
_alterapedido = false;
_buscacliretped = false;
_compartilhaimprime = false;
_duplicapedido = false;
_fotomotivonaovenda = false;
_importandoecommerce = false;
_imprimepedido = false;
_listatodasasduplicatas = false;
_mostroudashboard = false;
_temcadobs = false;
_bloqueialimite = 0;
_bloqueiarota = 0;
_clientecompila = 0;
_contvolta = 0;
_gerapdfcomdesconto = 0;
_maxaumentocx = 0;
_mostracomissao = 0;
_mostralucratividade = 0;
_mostraprecodecusto = 0;
_mostrarelcomissao = 0;
_mostratelaprodutos = 0;
_obrigatodoscamposdocliente = 0;
_dayselected = 0;
_areavendedor = 0L;
_datainicial = 0L;
_datafinal = 0L;
_redutordecomissao = 0;
_emaildaempresa = "";
_emailvendedor = "";
_enderecoempresa = "";
_foneempresa = "";
_fonevendedor = "";
_latitude = "";
_latitudegps = "";
_longitude = "";
_longitudegps = "";
_mensagemfinal = "";
_nomeempresa = "";
_nomevendedor = "";
_relvendacliente = "";
_relvendapedido = "";
_telaqveio = "";
_usuarioftp = "";
// ObjectToChar turns each one-letter string into the char stored in the setting.
_abreemb = BA.ObjectToChar("N");
_assinapedido = BA.ObjectToChar("N");
_aumentacx = BA.ObjectToChar("N");
_cadclinovo = BA.ObjectToChar("N");
_databusca = BA.ObjectToChar("1");
_duaslinhasporitem = BA.ObjectToChar("N");
_editacliente = BA.ObjectToChar("N");
_enviaorcamento = BA.ObjectToChar("N");
_infinitastabelas = BA.ObjectToChar("N");
_maisdesconto = BA.ObjectToChar("N");
_modo_utilizacao = BA.ObjectToChar("1");
_mostrapeso = BA.ObjectToChar("N");
_mostraprecocomdesconto = BA.ObjectToChar("N");
_mostrardashboard = BA.ObjectToChar("N");
_multiplastabelas = BA.ObjectToChar("N");
_obrigacnpj = BA.ObjectToChar("N");
_obrigagps = BA.ObjectToChar("N");
_obrigarecadodevendo = BA.ObjectToChar("N");
_pededescontonofinaldopedido = BA.ObjectToChar("N");
_silenciavoz = BA.ObjectToChar("N");
_usacaixadesconto = BA.ObjectToChar("N");
_usaprecovolume = BA.ObjectToChar("N");
_vendescolhetabela = BA.ObjectToChar("N");
_vendezero = BA.ObjectToChar("N");
_versaodemo = anywheresoftware.b4a.keywords.Common.True;
_usakalender = anywheresoftware.b4a.keywords.Common.False;
_numerocasasdecimais = (int) (2);
_tamanhofonte = (int) (14);
_aceitasomentenome = "";
// Stored whole as a string; nothing here splits it.
_esquemacores = "1-Holo";
_servidorftp = "ftp.servidor.example";
_versaodosistema = "Vemovel 1.0";
// A single wrapper object created per process.
_mywifi = new com.AB.ABWifi.ABWifi();
return "";
}
}
