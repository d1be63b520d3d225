/*
 * Shows the e-commerce orders waiting in the local database and lets the user approve or reject
 * each one. The list query joins pedidos_ecommerce with its itens_ecommerce rows and the matching
 * cadcli client, and the list shows one entry per order code. Tapping an entry re-queries that
 * order's rows into the shared _cursor1 and shows the approve and deny buttons. Approving copies
 * the cursor into cadped, cadrec and cadipe, deletes the source rows and returns to main. The
 * Android lifecycle methods forward each stage to the Basic4android runtime through processBA,
 * which invokes the underscore-prefixed handlers, and they wait for the first layout before
 * raising activity_create.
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

public class pedidosecommerce extends Activity implements B4AActivity{
	/**
	 * The instance whose events are currently delivered; set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and checked by the posted runnables so they skip stale
	 * instances.
	 */
	public static pedidosecommerce mostCurrent;
	/**
	 * Static so that WaitForLayout, which polls repeatedly, runs afterFirstLayout only once per
	 * onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, so that event receives
	 * firstTime true exactly once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object shared by every instance; created on the first onCreate and
	 * reused when the activity is recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing, so the next onCreate can finish
     * it; the weak reference lets the old activity be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

public static Class<?> getObject() {
		return pedidosecommerce.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
	// Only the first creation in a process builds processBA, loads the handler subs and records
	// the screen density; later creations reuse it and instead close any older instance.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.pedidosecommerce");
		processBA.loadHtSubs(this.getClass());
	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	    BALayout.setDeviceScale(deviceScale);
     
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check stops a recreated activity from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pedidosecommerce).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create and
        // the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The old activity BA link is dropped here; afterFirstLayout installs a new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true, with a first
        // check after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width, then pins its layout params to the
	 * measured size before building the activity BA. This lets views be positioned from real
	 * dimensions during activity_create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent may already be null if the activity paused before its first layout
			// completed.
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
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending, and in that case
        // it must not raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.pedidosecommerce");
        
        // Held weakly so the shared process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.pedidosecommerce", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the per-activity globals, and both before
        // activity_create, because the handlers read them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pedidosecommerce) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one, so the resume step is
		// skipped when this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidosecommerce) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the menu is rebuilt with the items added during
				// activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	 /**
	  * Collects menu items, usually added during activity_create, which onCreateOptionsMenu turns
	  * into real menu entries.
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
	            // The action bar home button is enabled only when an activity_actionbarhomeclick
	            // handler exists, through reflection on ActionBar.
	            if (processBA.subExists("activity_actionbarhomeclick")) {

	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
           // A hook that returns true takes over the menu completely, and the items below are not
           // added.
           if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
               return true;
	    	// Returning false when no items were added means no menu is shown.
	    	if (menuItems == null)
				return false;
	    	for (B4AMenuItem bmi : menuItems) {
	    		android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {             
				            // Applied only to items whose addToBar flag is set, through
				            // reflection, and only on SDK 11 or higher.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                // The event name is lowercased with the runtime's culture, so an item named Save
                // raises save_click.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			
			
	        return true;
	    }   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
            // This fixed item id is routed to the activity_actionbarhomeclick event, and every
            // other item goes to the default handling.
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
            // Hooks may change the menu here, and the return value is always true so the menu is
            // always displayed.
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
       	  if (processBA.subExists("activity_windowfocuschanged"))
       	      processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Raises "<eventName>_click" with the item title as sender, and always reports the click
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
     * Caches whether an activity_keypress handler exists, checked once on the first key press, so
     * later presses skip the lookup. The next field does the same for activity_keyup.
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
			// On SDK 18 or higher the back key is handled on a later handler turn and reported as
			// consumed right away, so the result of _activity_keypress cannot pass the key on to
			// the system.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and the system sees the key only when the
				// handler returns false.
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
		 * A null result, meaning the handler was not run, or a true result consumes the key. A
		 * false result on the back key finishes the activity, and a false result on any other key
		 * lets it through.
		 */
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
	
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: null or true consumes the key-up, and false passes it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null before the first layout, so a pause at that point raises no events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (pedidosecommerce) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pedidosecommerce) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered, so the next onCreate can finish it
        // if a new instance is created.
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
        // On the first resume, afterFirstLayout raises the resume event, so only later resumes
        // post a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler turn, and only if the activity it was created for
     * is still mostCurrent at that time.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            pedidosecommerce mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pedidosecommerce) Resume **");
		    // Checked again because setActivityPaused and logging run before the event, and the
		    // current instance may change in between.
		    if (mc != mostCurrent)
		    	return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);

		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The runtime gets the full result, including the intent data, while the hook receives
        // only the two codes.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per requested permission, in the order given.
		// The boolean is true when its grant code is 0, so two permissions give two events.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * True while the list shows the items of one order rather than the list of orders; it selects the
 * behaviour of the back key and of list taps.
 */
public static boolean _mostrandoitens = false;
	public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btaprovar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnegar = null;
	public static int _theme_value = 0;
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
 * Looks up the main class in the app package by reflection and calls its static
 * initializeProcessGlobals. Any failure, including a missing class or method, is rethrown
 * unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Loads the PedidosEcommerce layout and opens vemovel.db from internal storage the first time
 * only. An exception is logged and swallowed, so the activity still continues to activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("PedidosEcommerce",mostCurrent.activityBA);
// The background color depends only on whether biblio._antestraco of main._esquemacores returns
// "8".
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
 };
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("463897612",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Home always closes this screen and opens main. Back closes the item view when _mostrandoitens is
 * true, and otherwise behaves like home. Both return true so the key is consumed. Any other key
 * returns false and goes to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_mostrandoitens==anywheresoftware.b4a.keywords.Common.True) { 
_preenchelista();
 }else {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Every resume sends a POST with an empty body to a URL built from the trimmed main._usuarioftp
 * and transmissao._confirmados. Its result arrives later in _jobdone under the name job5T, and the
 * list is rebuilt without waiting for it.
 */
public static String  _activity_resume() throws Exception{
br.com.fenretia.VemovelOK.httpjob _j5t = null;
_j5t = new br.com.fenretia.VemovelOK.httpjob();
_j5t._initialize(processBA,"job5T",pedidosecommerce.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("463963142","http://ecommerce.vendas.example/confirmar-pedidos-do-vendedor?ftp="+mostCurrent._main._usuarioftp.trim()+"@cliente.example"+mostCurrent._transmissao._confirmados,0);
_j5t._poststring("http://ecommerce.vendas.example/confirmar-pedidos-do-vendedor?ftp="+mostCurrent._main._usuarioftp.trim()+"@cliente.example"+mostCurrent._transmissao._confirmados,"");
_mostrandoitens = anywheresoftware.b4a.keywords.Common.False;
_preenchelista();
return "";
}
/**
 * Requires _cursor1 to hold the rows of one order, which _lista_itemclick provides; the button is
 * visible only in that state. Order-level columns repeat on every row, so the header inserts can
 * read them from whatever row the cursor is on. The item loop then writes one cadipe row per
 * cursor row.
 */
public static String  _btaprovar_click() throws Exception{
String _nrpedido = "";
String _dtaatual = "";
int _i = 0;
_nrpedido = mostCurrent._biblio._verproximopedido(mostCurrent.activityBA);
// This date format remains the DateTime format after this method, so date strings formatted later
// in the process also use it.
try { anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_dtaatual = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The client code in the cursor is numeric after the CAST in the query. It is passed through
// biblio._strzero with 6 both for the order row and for the biblio._buscacidade lookup.
// codigo_modo_pagamento is bound to two separate placeholders.
_sql1.ExecNonQuery2("INSERT INTO cadped VALUES(?,'0',?,?,?,?,?,'1',?,?,?,'AUTENTICACAO','S','0','','','','0','',?,'ROTA','M','N','','','','CIF',?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nrpedido,_dtaatual,mostCurrent._biblio._strzero(mostCurrent.activityBA,_cursor1.GetString("codigo_cliente_numerico"),(int) (6)),_cursor1.GetString("nome_condicao_pagamento"),BA.NumberToString(_cursor1.GetInt("codigo_condicao_pagamento")),BA.NumberToString(mostCurrent._main._areavendedor),BA.NumberToString(_cursor1.GetDouble("valorped")),BA.NumberToString(_cursor1.GetInt("codigo_modo_pagamento")),BA.NumberToString(_cursor1.GetInt("codigo_modo_pagamento")),mostCurrent._biblio._buscacidade(mostCurrent.activityBA,mostCurrent._biblio._strzero(mostCurrent.activityBA,_cursor1.GetString("codigo_cliente_numerico"),(int) (6))),mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("mensagem_para_entregador")),_cursor1.GetString("nome_modo_pagamento")}));
_sql1.ExecNonQuery2("INSERT INTO cadrec VALUES(?,?,?,'','')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nrpedido,mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("mensagem_para_loja"))+" "+mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("mensagem_para_entregador")),_dtaatual}));
// Removes the source order by its _id, a column that only the item query selects.
_sql1.ExecNonQuery2("DELETE FROM pedidos_ecommerce WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_cursor1.GetString("_id")}));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("464290832",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// After any failure in these three statements the method shows a message and returns before any
// item rows are written.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível criar o pedido"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return "";
 };
{
final int step15 = 1;
final int limit15 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
// Runs from 0 to getRowCount()-1, so an order with 3 item rows gives 3 cadipe rows that share
// _nrpedido.
for (;_i <= limit15 ;_i = _i + step15 ) {
_cursor1.setPosition(_i);
_sql1.ExecNonQuery2("INSERT INTO cadipe VALUES(?,?,?,?,?,'0000','0',?,?,?,?,'N','N','CodUkey','N','','SemFinanceiro','0','S')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nrpedido,_cursor1.GetString("codigo_produto"),_cursor1.GetString("preco_v"),_cursor1.GetString("quantidade"),_cursor1.GetString("desconto"),mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("observacao")),_cursor1.GetString("preco_v"),_cursor1.GetString("preco_v"),_cursor1.GetString("desconto")}));
 }
};
// Reads _id again from the row the loop left the cursor on. Every row has the same _id because the
// query filters on a single order code.
_sql1.ExecNonQuery2("DELETE FROM itens_ecommerce WHERE pedido_id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_cursor1.GetString("_id")}));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido Criado: "+_nrpedido+" ("+BA.NumberToString(_cursor1.getRowCount())+" Itens adicionados)"),BA.ObjectToCharSequence("Ok"),mostCurrent.activityBA);
// Sets main._importandoecommerce to true; _preenchelista sets it to false when no orders remain.
mostCurrent._main._importandoecommerce = anywheresoftware.b4a.keywords.Common.True;
_cursor1.Close();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Rejecting only goes back to the order list and deletes nothing, so the order appears again the
 * next time the list is built.
 */
public static String  _btnegar_click() throws Exception{
_mostrandoitens = anywheresoftware.b4a.keywords.Common.False;
_preenchelista();
return "";
}
/**
 * Runs on every create through initializeGlobals, so each new activity instance starts with
 * unbound view wrappers and the order list view.
 */
public static String  _globals() throws Exception{
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btaprovar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnegar = new anywheresoftware.b4a.objects.ButtonWrapper();
_mostrandoitens = false;
return "";
}
/**
 * Only the job named job5T is handled; it is released on both success and failure, and the error
 * message is logged on failure.
 */
public static String  _jobdone(br.com.fenretia.VemovelOK.httpjob _job) throws Exception{
if (_job._jobname.trim().equals("job5T")) { 
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_job._release();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("464421893","Erro: "+_job._errormessage,0);
_job._release();
 };
 };
return "";
}
/**
 * A tap while items are shown returns to the order list. A tap on an order receives its
 * codigo_pedido as _value, which _preenchelista stored with the entry, and loads that order's rows
 * into _cursor1.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
String _consulta = "";
if (_mostrandoitens==anywheresoftware.b4a.keywords.Common.True) { 
_preenchelista();
if (true) return "";
 };
_mostrandoitens = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btaprovar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnegar.setVisible(anywheresoftware.b4a.keywords.Common.True);
_consulta = "";
// Same joins as the list query, plus pedidos_ecommerce._id, filtered to one order code. The client
// codes on both sides are cast to INT, so a stored "000123" matches "123".
_consulta = "SELECT pedidos_ecommerce.[codigo_pedido], pedidos_ecommerce.[_id], CAST(pedidos_ecommerce.[codigo_cliente] AS INT) AS codigo_cliente_numerico, cadcli.[nome], cadcli.[cidade], pedidos_ecommerce.[codigo_condicao_pagamento], pedidos_ecommerce.[codigo_modo_pagamento], pedidos_ecommerce.[created_at], pedidos_ecommerce.[mensagem_para_entregador], pedidos_ecommerce.[mensagem_para_loja], pedidos_ecommerce.[modo_pagamento], pedidos_ecommerce.[nome_condicao_pagamento], pedidos_ecommerce.[nome_modo_pagamento], pedidos_ecommerce.[valor] as valorped, itens_ecommerce.[codigo_produto], itens_ecommerce.[quantidade], itens_ecommerce.[desconto], itens_ecommerce.[valor] as preco_v, itens_ecommerce.[observacao] FROM pedidos_ecommerce INNER JOIN itens_ecommerce ON pedidos_ecommerce.[_id] = itens_ecommerce.[pedido_id] INNER JOIN cadcli ON CAST(pedidos_ecommerce.[codigo_cliente] AS INT) = CAST(cadcli.[codigo] AS INT) where pedidos_ecommerce.[codigo_pedido]=?";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2(_consulta, new String[]{BA.ObjectToString(_value)}));
mostCurrent._lista.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor1.setPosition(_i);
mostCurrent._biblio._formatardatahora(mostCurrent.activityBA,_cursor1.GetString("created_at"));
// Each item row becomes one list line: the product description from biblio._buscadescricao, the
// quantity, the price, and the observation after biblio._tiranulo.
mostCurrent._lista.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,_cursor1.GetString("codigo_produto"))+"\t Qtd:"+_cursor1.GetString("quantidade")+"\n"+"R$ "+_cursor1.GetString("preco_v")+"\t"+"Obs: "+mostCurrent._biblio._tiranulo(mostCurrent.activityBA,_cursor1.GetString("observacao"))));
 }
};
return "";
}
/**
 * Resets the screen to the order list, hiding both buttons. It then styles the list from
 * main._esquemacores and main._tamanhofonte, and re-queries every pending order into _cursor1.
 * That replaces any single-order cursor, so approving from the list state is never possible.
 */
public static String  _preenchelista() throws Exception{
int _i = 0;
String _oldped = "";
String _nome = "";
String _cpg = "";
String _cpdag = "";
String _vlped = "";
String _msgpr = "";
String _datapedido = "";
_i = 0;
_mostrandoitens = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btaprovar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnegar.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else if((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Font sizes up to 16 use 100 dip single-line rows and anything larger uses 140 dip, so size 16
// gives 100 and size 18 gives 140. The same threshold selects the two-line heights below.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
 }else {
mostCurrent._lista.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._lista.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
 };
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (115)));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 }else {
mostCurrent._lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
mostCurrent._lista.getTwoLinesAndBitmap().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
 };
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The inner joins leave out orders with no item rows or with no cadcli client whose numeric code
// matches. Sorting by codigo_pedido keeps the rows of each order together for the loop below.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT pedidos_ecommerce.[codigo_pedido], CAST(pedidos_ecommerce.[codigo_cliente] AS INT) AS codigo_cliente_numerico, cadcli.[nome], cadcli.[cidade], pedidos_ecommerce.[codigo_condicao_pagamento], pedidos_ecommerce.[codigo_modo_pagamento], pedidos_ecommerce.[created_at], pedidos_ecommerce.[mensagem_para_entregador], pedidos_ecommerce.[mensagem_para_loja], pedidos_ecommerce.[modo_pagamento], pedidos_ecommerce.[nome_condicao_pagamento], pedidos_ecommerce.[nome_modo_pagamento], pedidos_ecommerce.[valor] as valorped, itens_ecommerce.[codigo_produto], itens_ecommerce.[quantidade], itens_ecommerce.[desconto], itens_ecommerce.[valor] as preco_v, itens_ecommerce.[observacao] FROM pedidos_ecommerce INNER JOIN itens_ecommerce ON pedidos_ecommerce.[_id] = itens_ecommerce.[pedido_id] INNER JOIN cadcli ON CAST(pedidos_ecommerce.[codigo_cliente] AS INT) = CAST(cadcli.[codigo] AS INT) ORDER BY pedidos_ecommerce.[codigo_pedido]"));
mostCurrent._lista.Clear();
// With no pending orders the screen clears main._importandoecommerce, closes the cursor and
// returns to main without showing an empty list.
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum pedido pendente de aprova\u00e7\u00e3o no momento..."),BA.ObjectToCharSequence("Sem pedidos"),mostCurrent.activityBA);
mostCurrent._main._importandoecommerce = anywheresoftware.b4a.keywords.Common.False;
_cursor1.Close();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 };
// Starting value for the order-change check, so the first row is always added unless its order
// code is literally "x". Rows for orders A, A and B give two entries, A and B.
_oldped = "x";
{
final int step44 = 1;
final int limit44 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit44 ;_i = _i + step44 ) {
_cursor1.setPosition(_i);
_nome = _cursor1.GetString("nome");
_cpg = _cursor1.GetString("nome_condicao_pagamento");
_cpdag = _cursor1.GetString("nome_modo_pagamento");
_vlped = _cursor1.GetString("valorped");
_msgpr = _cursor1.GetString("mensagem_para_loja");
_datapedido = mostCurrent._biblio._formatardatahora(mostCurrent.activityBA,_cursor1.GetString("created_at"));
// one list entry per order: rows are sorted by order code, so only the first item row of each order is added
if ((_cursor1.GetString("codigo_pedido")).equals(_oldped) == false) { 
// The order code is stored as the entry's value, and _lista_itemclick receives it when the entry
// is tapped.
mostCurrent._lista.AddSingleLine2(BA.ObjectToCharSequence("Cli: "+_nome+"\t"+"Cond.Pgto."+_cpg+"\t"+"Meio Pgto: "+_cpdag+"\n"+"R$ "+_vlped+"\t"+"Obs: "+_msgpr+"\n"+"Data: "+_datapedido),(Object)(_cursor1.GetString("codigo_pedido")));
_oldped = _cursor1.GetString("codigo_pedido");
 };
 }
};
return "";
}
/**
 * Creates the SQL and cursor wrappers unopened; _activity_create opens the database only when it
 * is not yet initialized.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_theme_value = 0;
return "";
}

/**
 * Reads an integer theme id from theme.txt in the app files directory, if the file exists, and
 * applies it when it is not 0. A file whose text is not an integer makes the parse fail, and that
 * failure is rethrown unchecked.
 */
public void _onCreate() {
     
		     
		                try {
			                    if (File.Exists(getFilesDir().toString(), "theme.txt")) { //read theme if exists
			                        _theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt")); 
			                    }
		                } catch (Exception e) {
		                	throw new RuntimeException(e);
		                }
			       
		                if (_theme_value != 0) { //if theme not default theme
		                  setTheme(_theme_value); //apply the selected theme
		                } 
     
}
}
