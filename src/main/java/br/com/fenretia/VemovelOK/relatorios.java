/*
 * Drives an Android screen of sales reports on top of the B4A runtime. The Activity lifecycle
 * methods forward to a process-wide BA object, and that object raises the lowercase-named events
 * handled by the static underscore methods further down. Creation waits for the first layout pass,
 * then runs the globals, activity_create and activity_resume events in that order. Each report
 * button does one of two things: it hands off to another activity, gated by demo and administrator
 * flags read through _main, or it swaps the layout and fills a list from the local SQLite database
 * using the shared _sql1 connection and the _cursor1/_cursor2 fields. The visit reports first ask
 * for a period and store it in _periodo, and _calculatotaisatendimento turns that period into
 * month/year strings and client counts that the lists, message boxes and the chart values reuse.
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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One visible instance at a time is tracked in mostCurrent. The static fields outlive any single
 * instance, so processBA, isFirst and the report state persist for the whole process while
 * instances are created and destroyed.
 */
public class relatorios extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume. Cleared in onPause unless dontPause is set. The static event
	 * methods reach views and activityBA only through this field, so it is null while the screen
	 * is paused.
	 */
	public static relatorios mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true once WaitForLayout sees a measured layout.
	 * It keeps afterFirstLayout from running twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag and then stays false for every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. All events,
	 * hooks and the paused flag go through this object.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout builds it. onResume relies on that null to tell that creation is
	 * still waiting for the layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so an older copy of this screen does not stay behind a newer one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process object as paused.
     */
    public static boolean dontPause;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		 // Only the first instance of the process builds processBA, loads the event subs of this
		 // class into it and registers the display density used by BALayout for scaling. Later
		 // instances skip this and may instead finish the instance left in previousOne.
		 if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null,
                "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relatorios");
         processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a recreated instance from finishing itself when previousOne
			// still points to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relatorios).");
				p.finish();
			}
		}
        // The process object is marked paused from here until afterFirstLayout, or a later
        // ResumeMessage, clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Requests a full-screen window, in line with the fullScreen constant.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        
        // Drops the reference to the previous instance's activityBA. The new one is published only
        // once afterFirstLayout has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout poll started below runs the setup for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl. Only when the call returns true is the poll started
        // here, first checking after 5 ms. Otherwise wl is not posted by this method.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a nonzero width. It then pins
	 * the layout params to the measured pixel size and calls afterFirstLayout on the current
	 * instance exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Another run of the poll has already completed the setup.
			if (afterFirstLayout)
				return;
			// The instance was paused or replaced while the poll was waiting, so polling stops
			// without running the setup.
			if (mostCurrent == null)
				return;
            
			// Zero width means the layout has not been measured yet, so the poll re-posts itself
			// and tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the root size in pixels, so views loaded later from layout files see a fixed
			// parent size instead of a wrap or match rule.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and raises the creation events. The order is: activityBA,
	 * the weak reference in the shared object, a fresh ActivityWrapper, shell events, process
	 * globals, activity globals, activity_create and finally activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance became current while this one waited for its layout, so this stale
        // instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relatorios");
        
        // A weak reference lets the shared process object reach this activity's BA without keeping
        // the activity alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts at zero for the views this instance loads.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity. SHELL is raised only for the
        // first creation of the process, while CREATE is raised each time with the objects the
        // shell needs, after which the wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relatorios", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, which come from the main module, must exist before _globals recreates
        // this screen's view wrappers. Both must run before activity_create loads a layout into
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relatorios) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// activity_create may already have finished this instance and started another activity, as
		// several subs here do. In that case resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relatorios) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API level 11 the options menu is rebuilt through reflection, so items added during
        // activity_create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items declared by the program, creating the list on first use. Duplicates are
	 * kept, and the items are turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * If an activity_actionbarhomeclick sub exists, the action bar home button is enabled through
	 * reflection. A hook that returns true takes over the whole menu. With no collected items the
	 * method returns false and no menu is shown; otherwise each item is added with its icon, its
	 * action-bar flag and a click listener.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The show-as-action call is made through reflection and only for items
                    // flagged addToBar. On older APIs the item stays in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale so it matches the sub names
			// loaded into processBA. For example, an item whose event name is Abc raises
			// abc_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id is consumed; it raises activity_actionbarhomeclick, which on this
    // screen finishes it and opens main. Every other id goes to the default handling.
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
    // The hook can adjust the menu, but the return value is true regardless, so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    // onStart and onStop only forward to their hooks; no program event is raised for them.
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the program defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lowercased event name of one menu item. On a click it raises name_click with the
	 * item title as the sender, and it returns true so Android treats the click as handled.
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
 * Returns this class so that other modules can pass it to StartActivity, the same way this screen
 * opens others through getObject().
 */
public static Class<?> getObject() {
		return relatorios.class;
	}
    /**
     * Tri-state caches: null means the lookup has not been done yet. The first key event resolves
     * whether activity_keypress or activity_keyup exists and keeps the answer for later events.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any program event runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API level 18, the back key is handed to the main handler and reported as
			// consumed at once, so activity_keypress runs after this callback returns. Other keys
			// are handled synchronously and fall through to the default only when the sub declined
			// them.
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
    /**
     * Raises activity_keypress with the key code and turns the sub's reply into a consumed flag. A
     * null or true reply consumes the key. A false reply on the back key finishes the activity,
     * which copies the default back behavior. A false reply on any other key returns false, so
     * onKeyDown passes that key to super.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
         // Same pattern as onKeyDown without the back-key special case. The hook comes first, then
         // activity_keyup if it exists, where a null or true reply consumes the key.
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
        // Storing the new intent makes a later getIntent from the program return it instead of the
        // one that first started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity, or a pause of an instance that is
        // no longer current, raises no program event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the program's pause handler runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relatorios) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relatorios) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static subs called later have no instance to reach.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being hidden is remembered, so the next onCreate can finish it
        // if Android creates a fresh one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting the resume event lets it run after Android's onResume returns. During creation
        // afterFirstLayout raises activity_resume itself, so nothing is posted then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that resumed. When it runs, it raises
     * activity_resume only if that instance is still mostCurrent, which drops the message if
     * another instance took over or this one paused in between. It also clears the paused flag
     * before the event runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            relatorios mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relatorios) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
		 // The result is given first to the process object's own result handling, and then to the
		 // hook. The hook receives only the request and result codes, not the data intent.
		 processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals below and resets this screen's instance fields
	 * and visit totals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per requested permission, with the permission name
 * and whether its grant code equals zero. The loop indexes both arrays by the same position, so it
 * relies on them being parallel. Empty arrays raise nothing.
 */
public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

/**
 * Calls initializeProcessGlobals on the main class of the app package through reflection. Any
 * failure, whether a missing class or method or an exception thrown inside it, is rethrown
 * unchecked and stops the activity's creation.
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
 * Shared by all report subs. Each query replaces the wrapper held here, so a method that reads it
 * must run its own query first.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
/**
 * View wrappers are bound when a loaded layout file holds a view of the same name. Each layout
 * (Relatorios, Metas, ProdutosEmFalta, SemAtendimento, Sobre) binds only its own views, so the
 * others stay unbound until their layout is loaded.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btabcprodutos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcomissoes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvencidas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvendas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelrelatorios = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcortes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmetas = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listametas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmetas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btretornos = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelprodutosfalta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnovidades = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmix = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgabc = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgabcclientes = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdevendo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcomissao = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgemfalta = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprodnovo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcortes = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmetas = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgretornos = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmix = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvendas = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnovidades = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsematendimento = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listasematendimento = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvoltaatendimento = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsematendimento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
/**
 * Module references that this file never assigns. The code uses them only as a route to members of
 * the other modules, such as _main flags or getObject for StartActivity.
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
 * Theme resource read from theme.txt by _onCreate. The value 0 keeps the default theme.
 */
public static int _theme_value;
/**
 * Month and year texts for one, two and three months back and for the current month.
 * _calculatotaisatendimento fills them, and they are spliced into the visit queries and labels as
 * MM/yyyy pairs.
 */
public static String _ano1 = "";
public static String _ano2 = "";
public static String _ano3 = "";
public static String _anoatual = "";
/**
 * Chart values and captions. _graficoatend_click fills them before it starts the graficos
 * activity, and _activity_resume clears them each time this screen resumes.
 */
public static String _descricaografico1 = "";
public static String _descricaografico2 = "";
public static String _descricaografico3 = "";
public static String _descricaografico4 = "";
public static String _descricaografico5 = "";
/**
 * Set to the total client count by _graficoatend_click. That count is never smaller than the other
 * chart values set there, apart from the clamped one.
 */
public static float _maiorvalor = 0f;
public static String _mes1 = "";
public static String _mes2 = "";
public static String _mes3 = "";
public static String _mesatual = "";
/**
 * Code of the chosen period: 99 for all visits, 3 for the three previous months, 1 for the
 * previous month and 0 for the current month. Any other value matches no query branch.
 */
public static int _periodo = 0;
/**
 * Counts from the last _calculatotaisatendimento call: all clients, clients with a visit in the
 * period, and visited clients whose visit produced no order.
 */
public static long _totalatendidos = 0L;
public static long _totalclientes = 0L;
public static long _totalnaovenda = 0L;
public static float _valorgrafico1 = 0f;
public static float _valorgrafico2 = 0f;
public static float _valorgrafico3 = 0f;
public static float _valorgrafico4 = 0f;
public static float _valorgrafico5 = 0f;
/**
 * Set by _btmix_click just before produtos is opened, and cleared on every resume of this screen.
 */
public static boolean _clicoumix = false;
/**
 * One SQLite connection for the process. It is created unopened in _process_globals and opened by
 * the first activity_create that finds it closed.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String  _activity_actionbarhomeclick() throws Exception{
// The home button leaves the report menu and reopens the main screen.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The False argument means the database file is not created, so vemovel.db must already exist in
// the internal folder. A connection opened by an earlier instance is reused.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Clearing the views first makes the Relatorios layout replace whatever was shown before, since
// report subs swap layouts on this same activity.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Relatorios",mostCurrent.activityBA);
// center the panel on wide screens
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
// Full width minus panel width, halved. For example, an 800-pixel-wide screen and a 600-pixel
// panel give a left edge of (800-600)/2 = 100. A panel wider than the screen gets a negative
// offset.
mostCurrent._panelrelatorios.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelrelatorios.getWidth())/(double)2));
mostCurrent._panelrelatorios.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelrelatorios.getHeight())/(double)2));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// No state is saved on pause; the statics simply stay as they are.
return "";
}
public static String  _activity_resume() throws Exception{
// Resuming this screen discards the mix flag and any chart values left from a previous visit, then
// refreshes the shared location.
_clicoumix = anywheresoftware.b4a.keywords.Common.False;
_descricaografico1 = "";
_descricaografico2 = "";
_descricaografico3 = "";
_descricaografico4 = "";
_descricaografico5 = "";
_valorgrafico1 = (float) (0);
_valorgrafico2 = (float) (0);
_valorgrafico3 = (float) (0);
_valorgrafico4 = (float) (0);
_valorgrafico5 = (float) (0);
_maiorvalor = (float) (0);
_inicializalocalizacao();
return "";
}
public static String  _btabcclientes_click() throws Exception{
// Unlike the product and supplier ABC reports, this one is not gated by the demo flag.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relabcclientes.getObject()));
return "";
}
public static String  _btabcprodutos_click() throws Exception{
// In the full version this screen closes and the product ABC report opens. In demo mode a licence
// message is shown and the Sobre layout replaces the menu on this same activity, centered on wide
// screens.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relabcprodutos.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Curva ABC de Produtos depende da ativação da versão VEMOVEL FULL\nacesse nosso site para baixar a versão ERP e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 };
return "";
}
/**
 * Lists the clients visited in the chosen period. It first asks for the period and computes the
 * totals, then shows a summary in lblinfo and in a message box. After that it sizes and colors the
 * two-line list, queries the matching clients by name, and for each client looks up its visit row
 * to show either the last order value or the last log note.
 */
public static String  _btatendidos_click() throws Exception{
double _clisematend = 0;
String _strcli = "";
String _strnaovenda = "";
String _strperavenda = "";
String _stratendv = "";
String _percetatendv = "";
String _strclisemat = "";
String _perclisemat = "";
String _strinfoatend = "";
String _stobservacao = "";
String _strdataultvisita = "";
double _valuisped = 0;
// This call opens the period prompt, so _periodo and the month strings are fresh before any query
// below is built.
_calculatotaisatendimento();
// Clients without a visit are the total minus the visited count, clamped at zero. For example, 120
// clients and 45 visited give 75, while 50 clients and 60 visited give 0.
_clisematend = (double) (_totalclientes-_totalatendidos);
if (_totalclientes-_totalatendidos<0) { 
_clisematend = 0;
 };
_strcli = BA.NumberToString(_totalclientes);
_strnaovenda = BA.NumberToString(_totalnaovenda);
_strperavenda = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,_totalnaovenda);
// Visited with a sale is visited minus visited without a sale. For example, 45 visited and 10
// without an order give 35.
_stratendv = mostCurrent._biblio._long2string(mostCurrent.activityBA,(long) (_totalatendidos-_totalnaovenda));
_percetatendv = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,(long) (_totalatendidos-_totalnaovenda));
_strclisemat = BA.NumberToString(_clisematend);
_perclisemat = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,_clisematend);
_strinfoatend = "Clientes em Carteira: "+_strcli+"\n"+"Visitado S/Venda: "+_strnaovenda+_strperavenda+"\n"+"Visitado C/Venda: "+_stratendv+_percetatendv+"\n"+"S/Visita S/Venda: "+_strclisemat+_perclisemat;
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(_strinfoatend));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_strinfoatend),BA.ObjectToCharSequence("Atendimentos"),mostCurrent.activityBA);
// The second label's top equals the first label's height, so the two lines stack exactly inside
// the item: 50 + 80 = 130 dip for font sizes up to 16, and 70 + 100 = 170 dip for larger fonts.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._listasematendimento.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._listasematendimento.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
mostCurrent._listasematendimento.Clear();
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// The text returned by _antestraco for the color scheme selects the palette: 8 gives yellow and
// black, 1, 4 or 7 give cyan and white, and any other value gives black and dark gray.
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else 
{
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }}
;
try {
// substr(dataultvisita,4,7) takes characters 4 to 10 of the stored visit date, which is compared
// with a month/year pair such as _mes1 + "/" + _ano1. So the period is matched on the month and
// year of the last visit only.
if (_periodo==3) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes Atendidos: "+_mes1+"/"+_ano1+" "+_mes2+"/"+_ano2+" "+_mes3+"/"+_ano3));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"' or substr(dataultvisita,4,7)='"+_mes2+"/"+_ano2+"' or substr(dataultvisita,4,7)='"+_mes3+"/"+_ano3+"') order by cadcli.[nome]"))));
 }else if(_periodo==1) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes Atendidos: "+_mes1+"/"+_ano1));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"') order by cadcli.[nome]"))));
 }else if(_periodo==0) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes Atendidos: "+_mesatual+"/"+_anoatual));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mesatual+"/"+_anoatual+"') order by cadcli.[nome]"))));
 }else if(_periodo==99) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes Atendidos Todo Período"));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] in (select cliente from cadvisita) order by cadcli.[nome]"))));
 };
 } 
       catch (Exception e31) {
			// A failed query only shows a message. The method then carries on with whatever
			// _cursor1 currently holds.
			processBA.setLastException(e31);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar Clientes"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
// With no matching client the list stays cleared, the cursor is closed and the method stops before
// the per-client loop.
if (mostCurrent._cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhuma Cliente Atendido no banco de dados!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
if (true) return "";
 };
_valuisped = 0;
_stobservacao = "";
{
final int step44 = 1;
// The loop limit is the row count minus one, so rows 0 through n-1 are visited in name order.
final int limit44 = (int) (mostCurrent._cursor1.getRowCount()-1);
int _i = 0 ;
for (;_i <= limit44 ;_i = _i + step44 ) {
mostCurrent._cursor1.setPosition(_i);
try {
// The client code is bound as a parameter. Only the first visit row of the client is read.
mostCurrent._cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("select * from cadvisita where cadvisita.cliente=?",new String[] {mostCurrent._cursor1.GetString("codigo")}))));
mostCurrent._cursor2.setPosition((int) (0));
_strdataultvisita = mostCurrent._cursor2.GetString("dataultvisita").trim();
// a visit on the day of the last order shows the order value, otherwise the last log entry
if ((mostCurrent._cursor2.GetString("dataultvisita")).equals(mostCurrent._cursor2.GetString("dataultped"))) { 
_valuisped = mostCurrent._cursor2.GetDouble("valorultped");
_stobservacao = "";
 }else {
// When the visit and last-order dates differ, the trimmed last log text is shown and the order
// value is set to 0.
_stobservacao = mostCurrent._cursor2.GetString("ultimolog").trim();
_valuisped = 0;
 };
mostCurrent._cursor2.Close();
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
// A failed visit lookup is logged, and the client is still added to the list below.
anywheresoftware.b4a.keywords.Common.LogImpl("474907737",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Line one holds the name and city separated by a tab. Line two holds the phone, buyer, last visit
// date, last order value and note.
mostCurrent._listasematendimento.AddTwoLines(BA.ObjectToCharSequence(mostCurrent._cursor1.GetString("nome").trim()+"\t"+mostCurrent._cursor1.GetString("cidade").trim()),BA.ObjectToCharSequence("Fone: "+mostCurrent._cursor1.GetString("telefone").trim()+"\t"+"Comprador: "+mostCurrent._cursor1.GetString("comprador").trim()+" "+"Ult.Visita: "+_strdataultvisita+"\t"+"R$ Ult.Ped: "+BA.NumberToString(_valuisped)+" "+_stobservacao));
 }
};
// The toast reports how many clients were listed, and the cursor is closed afterwards.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Clientes na Lista: "+BA.NumberToString(mostCurrent._cursor1.getRowCount())),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor1.Close();
return "";
}
public static String  _btcomissoes_click() throws Exception{
// In demo mode the licence message and the Sobre layout replace the report. In the full version an
// administrator setting of 0 blocks the report with a notice. Otherwise this screen closes and
// relcomissao opens.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Esta funçao depende da aquisição do VEMOVEL FULL\nacesse nosso site para baixar a versão FULL e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 }else {
if (mostCurrent._main._mostrarelcomissao==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Este relatório foi desabilitado pelo Administrador do sistema..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relcomissao.getObject()));
 };
 };
return "";
}
public static String  _btcortes_click() throws Exception{
// The cut report follows the same demo gate as commissions, without the administrator switch.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Esta funçao depende da aquisição do VEMOVEL FULL\nacesse nosso site para baixar a versão FULL e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 }else {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relcortes.getObject()));
 };
return "";
}
/**
 * Swaps to the Metas layout on this same activity and lists every row of cadmet with its goal and
 * the amount reached. No demo gate applies.
 */
public static String  _btmetas_click() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Metas",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panelmetas.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelmetas.getWidth())/(double)2));
mostCurrent._panelmetas.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelmetas.getHeight())/(double)2));
 };
mostCurrent._listametas.Clear();
mostCurrent._listametas.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._listametas.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Same palette choice by color scheme as the client lists, applied to the goals list.
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._listametas.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listametas.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listametas.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listametas.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listametas.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else 
{
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._listametas.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listametas.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listametas.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listametas.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listametas.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._listametas.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listametas.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listametas.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listametas.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listametas.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }}
;
try {
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadmet"))));
 } 
       catch (Exception e32) {
			// Unlike the client reports, a failed goals query ends the method right after the
			// message.
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar Metas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhuma meta no banco de dados!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
if (true) return "";
 };
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._cursor1.getRowCount()-1);
int _i = 0 ;
for (;_i <= limit22 ;_i = _i + step22 ) {
mostCurrent._cursor1.setPosition(_i);
// Line one holds the goal description. Line two holds the trimmed goal and achieved values,
// separated by a tab.
mostCurrent._listametas.AddTwoLines(BA.ObjectToCharSequence(mostCurrent._cursor1.GetString("descricao")),BA.ObjectToCharSequence("META: "+mostCurrent._cursor1.GetString("meta").trim()+"\t"+" ATINGIDO: "+mostCurrent._cursor1.GetString("atingido").trim()));
 }
};
mostCurrent._cursor1.Close();
return "";
}
public static String  _btmix_click() throws Exception{
// The flag is set before this screen closes and produtos is started.
_clicoumix = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._produtos.getObject()));
return "";
}
/**
 * Mirror of _btatendidos_click. It asks for the period and shows the same summary, then lists the
 * clients whose code is not among those visited in that period. There is no per-client visit
 * lookup; each row shows the trade-name column refer2 instead.
 */
public static String  _btnaoatendidos_click() throws Exception{
double _clisematend = 0;
String _strcli = "";
String _strnaovenda = "";
String _strperavenda = "";
String _stratendv = "";
String _percetatendv = "";
String _strclisemat = "";
String _perclisemat = "";
String _strinfoatend = "";
_calculatotaisatendimento();
_clisematend = (double) (_totalclientes-_totalatendidos);
if (_totalclientes-_totalatendidos<0) { 
_clisematend = 0;
 };
_strcli = BA.NumberToString(_totalclientes);
_strnaovenda = BA.NumberToString(_totalnaovenda);
_strperavenda = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,_totalnaovenda);
_stratendv = mostCurrent._biblio._long2string(mostCurrent.activityBA,(long) (_totalatendidos-_totalnaovenda));
_percetatendv = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,(long) (_totalatendidos-_totalnaovenda));
_strclisemat = BA.NumberToString(_clisematend);
_perclisemat = mostCurrent._biblio._calculapercentagem(mostCurrent.activityBA,_totalclientes,_clisematend);
_strinfoatend = "Clientes em Carteira: "+_strcli+"\n"+"Visitado S/Venda: "+_strnaovenda+_strperavenda+"\n"+"Visitado C/Venda: "+_stratendv+_percetatendv+"\n"+"S/Visita S/Venda: "+_strclisemat+_perclisemat;
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(_strinfoatend));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_strinfoatend),BA.ObjectToCharSequence("Atendimentos"),mostCurrent.activityBA);
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._listasematendimento.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._listasematendimento.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)));
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
mostCurrent._listasematendimento.Clear();
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else 
{
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }}
;
try {
if (_periodo==3) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes NÃO Atendidos: "+_mes1+"/"+_ano1+" "+_mes2+"/"+_ano2+" "+_mes3+"/"+_ano3));
// Three-month window: a client is listed only if none of its visit rows falls in any of the three
// previous months.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] not in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"' or substr(dataultvisita,4,7)='"+_mes2+"/"+_ano2+"' or substr(dataultvisita,4,7)='"+_mes3+"/"+_ano3+"') order by cadcli.[nome]"))));
 }else if(_periodo==1) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes NÃO Atendidos: "+_mes1+"/"+_ano1));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] not in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"') order by cadcli.[nome]"))));
 }else if(_periodo==0) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes NÃO Atendidos: "+_mesatual+"/"+_anoatual));
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] not in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mesatual+"/"+_anoatual+"') order by cadcli.[nome]"))));
 }else if(_periodo==99) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Clientes NÃO Atendidos Todo Período"));
// For the whole period, only clients with no row at all in cadvisita are listed.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadcli where cadcli.[codigo] not in (select cliente from cadvisita) order by cadcli.[nome]"))));
 };
 } 
       catch (Exception e45) {
			processBA.setLastException(e45);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar Clientes"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
if (mostCurrent._cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhuma Cliente Não atendido no banco de dados!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
if (true) return "";
 };
{
final int step63 = 1;
final int limit63 = (int) (mostCurrent._cursor1.getRowCount()-1);
int _i = 0 ;
for (;_i <= limit63 ;_i = _i + step63 ) {
mostCurrent._cursor1.setPosition(_i);
// Second line: phone, buyer and trade name, separated by tabs.
mostCurrent._listasematendimento.AddTwoLines(BA.ObjectToCharSequence(mostCurrent._cursor1.GetString("nome").trim()+"\t"+mostCurrent._cursor1.GetString("cidade").trim()),BA.ObjectToCharSequence("Fone: "+mostCurrent._cursor1.GetString("telefone").trim()+"\t"+"Comprador: "+mostCurrent._cursor1.GetString("comprador").trim()+"\t"+"Fantasia: "+mostCurrent._cursor1.GetString("refer2").trim()));
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Clientes na Lista: "+BA.NumberToString(mostCurrent._cursor1.getRowCount())),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor1.Close();
return "";
}
public static String  _btnovi_click() throws Exception{
// Opens novidades. Note that _btnovidades_click below opens realnovidades instead.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._novidades.getObject()));
return "";
}
public static String  _btnovidades_click() throws Exception{
// A log entry records the visit with the seller's area as text, then the screen switches to
// realnovidades.
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Entrou no relatório de Produtos Novos",mostCurrent._biblio._long2string(mostCurrent.activityBA,mostCurrent._main._areavendedor),"Log Geral");
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._realnovidades.getObject()));
return "";
}
public static String  _btprodutofalta_click() throws Exception{
// Swaps to the ProdutosEmFalta layout on this same activity and lists products whose stock column
// qtde is zero or negative, ordered by description.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("ProdutosEmFalta",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panelprodutosfalta.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelprodutosfalta.getWidth())/(double)2));
mostCurrent._panelprodutosfalta.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelprodutosfalta.getHeight())/(double)2));
 };
mostCurrent._listview1.Clear();
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else 
{
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }}
;
try {
// qtde <= 0 also catches negative stock, not only products at exactly zero.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select * from cadpro where cadpro.[qtde]<=0 order by cadpro.[descricao]"))));
 } 
       catch (Exception e157) {
			processBA.setLastException(e157);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar Produtos em Falta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
if (mostCurrent._cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nenhum produto em falta no banco de dados!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
// With nothing in shortage, the message is followed by a return to the main screen through
// _voltarprodutosfalta_click.
_voltarprodutosfalta_click();
if (true) return "";
 };
{
final int step177 = 1;
final int limit177 = (int) (mostCurrent._cursor1.getRowCount()-1);
int _i = 0 ;
for (;_i <= limit177 ;_i = _i + step177 ) {
mostCurrent._cursor1.setPosition(_i);
// One line per product: description, then the trimmed quantity.
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._cursor1.GetString("descricao")+"  QTDE: "+mostCurrent._cursor1.GetString("qtde").trim()));
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cursor1.getRowCount())+" Produtos em Falta"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor1.Close();
return "";
}
public static String  _btretornos_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relretorno.getObject()));
return "";
}
public static String  _btvencidas_click() throws Exception{
// Demo mode shows the licence message and the Sobre layout. Otherwise the main module flag for
// listing every overdue bill is set, the visit is logged, and duplicatas opens after this screen
// closes.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Esta funçao depende da aquisição do VEMOVEL FULL\nacesse nosso site para baixar a versão FULL e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 }else {
mostCurrent._main._listatodasasduplicatas = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Entrou no relatório geral de duplicatas vencidas",mostCurrent._biblio._long2string(mostCurrent.activityBA,mostCurrent._main._areavendedor),"Log Geral");
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._duplicatas.getObject()));
 };
return "";
}
public static String  _btvendas_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relvendas.getObject()));
return "";
}
public static String  _btvoltaatendimento_click() throws Exception{
// Both back buttons close this screen and reopen main.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btvoltameta_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Asks for the period, counts all clients, and derives the month/year texts for the current month
 * and the three previous ones. It then fills _totalnaovenda and _totalatendidos with two counts
 * whose filters depend on _periodo. Each cursor is positioned on row 0 and closed after its single
 * value is read.
 */
public static String  _calculatotaisatendimento() throws Exception{
_perguntaperiodo();
// The client total ignores the period and counts every row of cadcli.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalcli from cadcli"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalclientes = mostCurrent._cursor1.GetLong("totalcli");
mostCurrent._cursor1.Close();
// month/year (MM/yyyy) of the current month and of the three previous months
mostCurrent._mes3 = mostCurrent._biblio._strzero(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-3,(int) (0)))),(int) (2));
// DateTime.Add moves by whole months, so the year follows the month across a year boundary. For
// example, in January the month one back is December and _ano1 is one less than _anoatual.
mostCurrent._ano3 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-3,(int) (0))));
mostCurrent._mes2 = mostCurrent._biblio._strzero(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-2,(int) (0)))),(int) (2));
mostCurrent._ano2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-2,(int) (0))));
mostCurrent._mes1 = mostCurrent._biblio._strzero(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-1,(int) (0)))),(int) (2));
mostCurrent._ano1 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),-1,(int) (0))));
mostCurrent._mesatual = mostCurrent._biblio._strzero(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (2));
mostCurrent._anoatual = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Only the no-sale count is reset here. With a period code outside the four handled ones,
// _totalatendidos keeps its previous value.
_totalnaovenda = (long) (0);
if (_periodo==0) { 
// A visit counts as made without a sale when the last log mentions Motivo and the last order date
// differs from the last visit date.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mesatual+"/"+_anoatual+"' and ultimolog like '%Motivo%' and dataultped<>dataultvisita) order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalnaovenda = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mesatual+"/"+_anoatual+"') order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalatendidos = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
 }else if(_periodo==1) { 
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"' and ultimolog like '%Motivo%' and dataultped<>dataultvisita) order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalnaovenda = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"') order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalatendidos = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
 }else if(_periodo==3) { 
// The parentheses group the three month tests, so the log and date conditions apply to every month
// in the window.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where (substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"' or substr(dataultvisita,4,7)='"+_mes2+"/"+_ano2+"' or substr(dataultvisita,4,7)='"+_mes3+"/"+_ano3+"') and ultimolog like '%Motivo%' and dataultped<>dataultvisita) order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalnaovenda = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where substr(dataultvisita,4,7)='"+_mes1+"/"+_ano1+"' or substr(dataultvisita,4,7)='"+_mes2+"/"+_ano2+"' or substr(dataultvisita,4,7)='"+_mes3+"/"+_ano3+"') order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalatendidos = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
 }else if(_periodo==99) { 
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where ultimolog like '%Motivo%' and dataultped<>dataultvisita) order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalnaovenda = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
// For the whole period, any client with a visit row counts as visited.
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita) order by cadcli.[nome]"))));
mostCurrent._cursor1.setPosition((int) (0));
_totalatendidos = mostCurrent._cursor1.GetLong("totalatend");
mostCurrent._cursor1.Close();
 };
return "";
}
/**
 * Runs through the globals event each time an instance is set up. It gives every view and cursor
 * field a fresh unbound wrapper before any layout is loaded, and resets the period to 0 (current
 * month) and the three totals to zero.
 */
public static String  _globals() throws Exception{
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._btabcprodutos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcomissoes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btvencidas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btvendas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelrelatorios = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btcortes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btmetas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listametas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panelmetas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btretornos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panelprodutosfalta = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnovidades = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btmix = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgabc = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgabcclientes = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgdevendo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcomissao = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgemfalta = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgprodnovo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcortes = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgmetas = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgretornos = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgmix = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgvendas = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgnovidades = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsematendimento = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._listasematendimento = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btvoltaatendimento = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelsematendimento = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mes3 = "";
mostCurrent._ano3 = "";
mostCurrent._mes2 = "";
mostCurrent._ano2 = "";
mostCurrent._mes1 = "";
mostCurrent._ano1 = "";
mostCurrent._mesatual = "";
mostCurrent._anoatual = "";
mostCurrent._periodo = 0;
_totalclientes = 0L;
_totalatendidos = 0L;
_totalnaovenda = 0L;
return "";
}
public static String  _graficoatend_click() throws Exception{
// Recomputes the totals for a freshly chosen period, then fills the five chart slots. For example,
// 120 clients and 45 visited give 120, 45 and 75, with _maiorvalor at 120 and slots four and five
// at zero.
_calculatotaisatendimento();
_maiorvalor = (float) (_totalclientes);
_valorgrafico1 = (float) (_totalclientes);
_valorgrafico2 = (float) (_totalatendidos);
_valorgrafico3 = (float) (_totalclientes-_totalatendidos);
// The bar value for unvisited clients is clamped at zero, while the caption is built from the
// unclamped difference.
if (_totalclientes-_totalatendidos<0) { 
_valorgrafico3 = (float) (0);
 };
_valorgrafico4 = (float) (0);
_valorgrafico5 = (float) (0);
_descricaografico1 = "Total Cli "+BA.NumberToString(_totalclientes);
_descricaografico2 = "Atendidos "+BA.NumberToString(_totalatendidos);
_descricaografico3 = "Não Atend "+mostCurrent._biblio._long2string(mostCurrent.activityBA,(long) (_totalclientes-_totalatendidos));
_descricaografico4 = "";
// The fifth caption carries the period name instead of a value.
if (_periodo==0) { 
_descricaografico5 = "MÊS ATUAL";
 }else if(_periodo==1) { 
_descricaografico5 = "ULTIMO MÊS";
 }else if(_periodo==3) { 
_descricaografico5 = "3 MÊSES";
 }else if(_periodo==99) { 
_descricaografico5 = "TODOS MÊS";
 };
// This screen is not finished here, so it remains beneath the chart activity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._graficos.getObject()));
return "";
}
public static String  _imgabc_click() throws Exception{
// Image taps call the matching button subs, so both routes share the same gating and navigation.
_btabcprodutos_click();
return "";
}
public static String  _imgabcclientes_click() throws Exception{
_btabcclientes_click();
return "";
}
public static String  _imgabcfornec_click() throws Exception{
// Supplier ABC uses the same demo gate as product ABC. It has no button counterpart in this file.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relabcfornecedores.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Curva ABC de Fornecedores depende da ativação da versão VEMOVEL FULL\nacesse nosso site para baixar a versão ERP e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 };
return "";
}
public static String  _imgcomissao_click() throws Exception{
_btcomissoes_click();
return "";
}
public static String  _imgcortes_click() throws Exception{
_btcortes_click();
return "";
}
public static String  _imgdashboard_click() throws Exception{
// The UPDATE has no WHERE clause, so every row of cadusu is set to show the dashboard. Main's
// flags are then updated to match before main is started again.
_sql1.ExecNonQuery("UPDATE cadusu SET MostrarDashboard = 'S'");
mostCurrent._main._mostrardashboard = BA.ObjectToChar("S");
mostCurrent._activity.Finish();
mostCurrent._main._mostroudashboard = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _imgdevendo_click() throws Exception{
_btvencidas_click();
return "";
}
public static String  _imgemfalta_click() throws Exception{
_btprodutofalta_click();
return "";
}
public static String  _imginicio_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens a web page in whatever app handles ACTION_VIEW for that address.
_i.Initialize(_i.ACTION_VIEW,"http://www.vendor.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _imgmetas_click() throws Exception{
_btmetas_click();
return "";
}
public static String  _imgmix_click() throws Exception{
_btmix_click();
return "";
}
public static String  _imgnovidades_click() throws Exception{
_btnovi_click();
return "";
}
public static String  _imgprodnovo_click() throws Exception{
_btnovidades_click();
return "";
}
public static String  _imgretornos_click() throws Exception{
_btretornos_click();
return "";
}
public static String  _imgsematendimento_click() throws Exception{
// In the full version the visit is logged and the SemAtendimento layout is loaded and styled, but
// the list is left empty. The visited and not-visited subs fill it. In the default palette, this
// method uses blue where the filling subs use black.
if (mostCurrent._main._versaodemo==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Esta funçao depende da aquisição do VEMOVEL FULL\nacesse nosso site para baixar a versão FULL e falar com um atendente!"),BA.ObjectToCharSequence("Ativar licença"),mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Sobre",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 }else {
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Entrou no relatório geral de Clientes Sem Atendimento",mostCurrent._biblio._long2string(mostCurrent.activityBA,mostCurrent._main._areavendedor),"Log Geral");
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("SemAtendimento",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
mostCurrent._panelsematendimento.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelsematendimento.getWidth())/(double)2));
mostCurrent._panelsematendimento.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelsematendimento.getHeight())/(double)2));
 };
mostCurrent._listasematendimento.Clear();
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("8")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
if ((mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("1") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("4") || (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores)).equals("7")) { 
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._listasematendimento.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listasematendimento.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listasematendimento.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listasematendimento.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }}
;
 };
return "";
}
public static String  _imgvendas_click() throws Exception{
_btvendas_click();
return "";
}
/**
 * Updates the shared latitude and longitude in main. With no network address, or when the Wi-Fi
 * location request is refused, the last GPS coordinates are copied. An accepted request delivers
 * its result later through _mywifi_foundlocation.
 */
public static String  _inicializalocalizacao() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _meuservidor = null;
_meuservidor = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// The server socket, created on port 0 with no event name, is used only to read the device address
// through GetMyIP and is closed at the end.
_meuservidor.Initialize(processBA,(int) (0),"");
// without a network address fall back to the GPS position, otherwise try the Wi-Fi location
if ((_meuservidor.GetMyIP()).equals("127.0.0.1")) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 }else {
// The request's event prefix is myWifi, so a found location arrives in the _mywifi_foundlocation
// sub below.
if (mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
 };
_meuservidor.Close();
return "";
}
public static String  _lbldados_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://www.vendor.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _lblendereco_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://www.vendor.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _mywifi_foundlocation() throws Exception{
com.AB.ABWifi.ABWifi.ABFoundLocation _mygps = null;
_mygps = new com.AB.ABWifi.ABWifi.ABFoundLocation();
// The found coordinates are stored in main as text, replacing any GPS fallback written earlier.
_mygps = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_mygps.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_mygps.Longitude);
return "";
}
/**
 * Shows a modal list of four periods and maps the chosen index to a _periodo code. For example,
 * ULTIMO MÊS is index 2 and gives 1. Any other response, such as one outside 0 to 3, leaves
 * _periodo as it was, which is 0 after _globals.
 */
public static String  _perguntaperiodo() throws Exception{
anywheresoftware.b4a.objects.collections.List _itens = null;
int _response = 0;
_itens = new anywheresoftware.b4a.objects.collections.List();
_response = 0;
_itens.Initialize();
_itens.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TODO PERIODO","ULTIMOS 3 MESES","ULTIMO MÊS","MES ATUAL"}));
_response = 0;
_response = new com.quavavia.id.id().InputList1(_itens,"Selecione Período",mostCurrent.activityBA);
// periodo holds the number of past months to include (99 = all, 0 = current month)
if ((BA.NumberToString(_response)).equals(BA.NumberToString(0))) { 
_periodo = (int) (99);
 };
if ((BA.NumberToString(_response)).equals(BA.NumberToString(1))) { 
_periodo = (int) (3);
 };
if ((BA.NumberToString(_response)).equals(BA.NumberToString(2))) { 
_periodo = (int) (1);
 };
if ((BA.NumberToString(_response)).equals(BA.NumberToString(3))) { 
_periodo = (int) (0);
 };
return "";
}
/**
 * Runs once per process. It creates the unopened SQL object and resets the mix flag and chart
 * statics that this screen shares with other activities.
 */
public static String  _process_globals() throws Exception{
_theme_value = 0;
_theme_value = (int) (0);
_sql1 = new anywheresoftware.b4a.sql.SQL();
_clicoumix = false;
_descricaografico1 = "";
_descricaografico2 = "";
_descricaografico3 = "";
_descricaografico4 = "";
_descricaografico5 = "";
_valorgrafico1 = 0f;
_valorgrafico2 = 0f;
_valorgrafico3 = 0f;
_valorgrafico4 = 0f;
_valorgrafico5 = 0f;
_maiorvalor = 0f;
return "";
}
public static String  _sobrelblsite_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://www.vendor.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _voltarprodutosfalta_click() throws Exception{
// Also reached from _btprodutofalta_click when no product is in shortage.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}

/**
 * Applies a saved theme before the layout is built. An existing theme.txt is parsed as an integer
 * resource id, and a nonzero value is passed to setTheme. An unreadable or non-numeric file is
 * rethrown unchecked.
 */
public void _onCreate()
{
try {
if (File.Exists(getFilesDir().toString(),"theme.txt")) { 
_theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(),"theme.txt"));
 };
 } 
       catch (Exception e6) {
			throw new RuntimeException(e6);};
if (_theme_value!=0) { 
setTheme(_theme_value);};
return;
}
}
