/*
 * Settings screen that loads the single settings row of the cadusu table in vemovel.db into text
 * fields and checkboxes, writes each change straight back to that row, and copies most values into
 * the shared settings fields of main. The Activity half follows the B4A runtime lifecycle:
 * onCreate builds the process-wide BA, WaitForLayout polls until the root layout has a size, and
 * afterFirstLayout then dispatches globals, activity_create and activity_resume by event name.
 * Android callbacks for menus, keys, pause, resume, results and permissions are forwarded to hooks
 * and to the underscore-prefixed static subs further down. Those subs share one SQL connection,
 * one reusable cursor and the _carregando flag. Several paths end by finishing this screen and
 * starting main or senha.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static subs below reach views, activityBA and _activity only through mostCurrent, so they
 * work only while an instance is current, that is between onResume or onCreate and a real pause.
 */
public class menuusabilidade extends Activity implements B4AActivity{
	public static menuusabilidade mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width and reset by every onCreate, so each new
	 * instance waits for its own layout before activity_create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run; afterFirstLayout passes it as
	 * FirstTime and then clears it, so a screen rotation or re-entry sees false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances; it carries the
	 * hooks, the sub lookup and the event dispatch that every callback below goes through.
	 */
	public static BA processBA;
	/**
	 * Null from onCreate until afterFirstLayout builds it; onResume relies on that to skip the
	 * posted resume while creation is still waiting for layout.
	 */
	BA activityBA;
	    /**
	     * Created lazily by addMenuItem; while it is null onCreateOptionsMenu returns false and no
	     * options menu is shown.
	     */
	    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent and the paused state of
     * processBA untouched, and logs a different line.
     */
    public static boolean dontPause;
    /**
     * Tri-state cache: null until the first key event, then whether the matching sub exists, so
     * the lookup runs once per instance instead of on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   /**
    * Created in afterFirstLayout; onPause returns at once while it is still null, which covers a
    * pause that arrives before the first layout.
    */
   public anywheresoftware.b4a.objects.ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can later tell whether this
        // instance is still the one on screen.
        mostCurrent = this;
          // Only the first instance in the process builds processBA and loads the subs of this
          // class; later instances reuse it and instead finish a leftover paused instance.
          if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.menuusabilidade");
            processBA.loadHtSubs(this.getClass());
            // Density is stored once for BALayout's scaling; for example a 320 dpi screen reports
            // 2.0, so one layout unit becomes two pixels.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Comparing with this keeps the instance being created from finishing itself when the
			// weak reference already points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menuusabilidade).");
				p.finish();
			}
		}        
        // The process counts as paused until afterFirstLayout has raised activity_create and
        // clears the flag before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // fullScreen is a constant true, so the full-screen window flag is set on every creation.
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        }
		
        // Drops the weak reference to the previous activityBA so nothing reaches an old instance's
        // views before afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so the poll posted below does not stop at once on a flag left true by an
		// earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when this call returns true; its first run is 5 ms later
        // on the main-thread handler.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		    BA.handler.postDelayed(wl, 5);
        }

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins its size and starts the
	 * creation sequence once per onCreate, guarded by afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops without rescheduling when no instance is current, for example after a real
			// pause has cleared mostCurrent.
			if (mostCurrent == null)
				return;
            
            // A width of 0 means Android has not measured the layout yet, so the check is posted
            // again 5 ms later instead of building views against a zero size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pinning the layout params to the measured size, for example 1080 by 1920, fixes the
			// root layout at that size before any views are added to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creation sequence: build activityBA, publish it through sharedProcessBA, wrap the activity,
	 * run process globals and _globals, raise activity_create, then mark resumed and raise
	 * activity_resume. It returns at once if a newer instance became current while the layout poll
	 * was waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.menuusabilidade");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first creation, CREATE hands the runtime
        // objects over, and the wrapper is then re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.menuusabilidade", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main through reflection, then _globals creates fresh view
        // wrappers; both must run before activity_create loads the layout into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menuusabilidade) Create " + (isFirst ? "(first time)" : "") + " **");
        // Dispatches to _activity_create with isFirst as its FirstTime argument; the event name
        // matches the static method of the same name below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen and start another one, which makes a different
		// instance current; in that case the resume part is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuusabilidade) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection avoids linking against invalidateOptionsMenu, which is absent below SDK 11;
        // any failure is only printed and creation goes on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are kept in call order and become menu entries, in that order, when
	 * onCreateOptionsMenu runs.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // this class defines one; both ActionBar calls go through reflection and any failure
            // is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace(); 
		}
                // A hook that returns true takes over the menu entirely and the stored items are
                // not added.
                if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Items are added by title only; their clicks are delivered through the listener set
			// at the end of this loop.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is Android's SHOW_AS_ACTION_IF_ROOM, so addToBar items
				        // appear in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item whose event name is MnuSave
			// raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here; it raises activity_actionbarhomeclick,
    // which in this screen returns to main.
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
    // The hook's result is ignored and true is returned, so the menu is always allowed to show.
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
       // The event is raised only when such a sub exists; this class defines none, so focus
       // changes pass without an event.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lower-cased event name of one menu item and raises name_click with the item title
	 * as sender, returning true so Android treats the click as consumed.
	 */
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
     * Returns this class so other modules can pass it to StartActivity, the same way this screen
     * starts main and senha through their getObject.
     */
    public static Class<?> getObject() {
		return menuusabilidade.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order: the hook first, then activity_keypress; the default key handling runs only when
        // neither consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the Back key is reported as consumed at once and handled on a
			// later pass of the message loop; other keys, and Back on older devices, run
			// synchronously so their result decides whether the default runs.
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
	 * Runs activity_keypress for one key code. For Back in this screen: _activity_keypress saves
	 * the text fields, finishes, starts main and returns false, so runDirectly then calls finish a
	 * second time and reports the key as consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated like true, so the key counts as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown with an activity_keyup sub; this class defines none, so after
        // the hook the default key handling runs.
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
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is no
        // pause event to raise.
        if (_activity == null)
            return;
        // An instance that is no longer current was already replaced, and its pause must not touch
        // the shared state of the new one.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menuusabilidade) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menuusabilidade) Pause event (activity is not paused). **");
        // The check above guarantees mostCurrent is this instance here, so activity_pause fires
        // with whether the activity is finishing as UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent; until onResume sets
        // it again, the static subs cannot reach any views.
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
		// Clearing previousOne on destroy stops a later onCreate from trying to finish this
		// already destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set at once, while activity_resume itself is delivered later by the
        // posted ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; it raises activity_resume only if the instance it was made for is
     * still current when the message runs, so an instance replaced in the meantime gets no resume.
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
            BA.LogInfo("** Activity (menuusabilidade) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first and then to the hook, which receives only the request
		// and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Dispatches to _globals by event name; that sub creates this screen's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per requested permission, with true when the grant
        // result is 0, Android's PERMISSION_GRANTED; two permissions therefore give two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds main by package name and calls its initializeProcessGlobals through reflection; any
     * failure, including a missing class or method, is rethrown as RuntimeException and aborts
     * afterFirstLayout.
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
 * Theme resource id read from theme.txt by _onCreate and applied there when non-zero;
 * _process_globals sets it to 0.
 */
public static int _theme_value = 0;
// true while carregadados fills the screen, so the checkbox handlers skip their confirmation
public static boolean _carregando = false;
/**
 * One process-wide connection to vemovel.db, opened by activity_create on first use and used by
 * every sub in this screen.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Shared cursor: each reader reassigns it with a new SELECT on cadusu and closes it after reading
 * row 0, so two readers must not run interleaved.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Wrappers for the layout's views; _globals replaces each of them with a fresh wrapper on every
 * creation.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkabreemb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkestoquezero = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkmaisdesconto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkmostraprecocomdesconto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkusacaixadesconto = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txclientecompila = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txcasas = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkgps = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkeditacli = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkorcamento = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txmaxdesc = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkmultiplastabelas = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkcadcli = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkpreco2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkvendescolhe = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkassinatura = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkrepresentante = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkdescontonofinal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txjuro = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkobriga = null;
/**
 * Module references: main holds the shared setting fields and the start screen, biblio the logging
 * and number conversion helpers, and senha is the screen opened after some changes.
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
public br.com.fenretia.VemovelOK.servidor _servidor = null;
public br.com.fenretia.VemovelOK.sugestao _sugestao = null;
public br.com.fenretia.VemovelOK.tirafoto _tirafoto = null;
public br.com.fenretia.VemovelOK.httputils2service _httputils2service = null;
/**
 * Leaves the settings for main without running the EnterPressed saves, unlike the Back and Home
 * keys.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Opens the database if needed, loads the MenuUsabilidade layout, fills it from cadusu while
 * _carregando is set, then clears the flag so later checkbox changes made by the user confirm and
 * may redirect.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The IsInitialized check keeps one connection for the whole process, since activity_create runs
// again every time the screen is recreated.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vemovel.db",anywheresoftware.b4a.keywords.Common.False);
 };
// RemoveAllViews clears whatever the activity still holds before the layout is loaded again.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("MenuUsabilidade",mostCurrent.activityBA);
_carregadados();
// Cleared only after carregadados, so the checkbox events raised while filling the screen skip the
// confirmation and redirect; this also covers the early return for an empty table.
_carregando = anywheresoftware.b4a.keywords.Common.False;
new anywheresoftware.b4a.keywords.LayoutValues();
// on larger screens the panel is centred
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
// Example: with a screen 600 px wide and a 400 px panel, left = (600 - 400) / 2 = 100; top uses
// the heights in the same way, and a panel larger than the screen gets a negative offset.
mostCurrent._panel1.setLeft((int)((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int)((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
// Writes an entry to the general log through biblio each time this screen is created.
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Entrou na tela de CONFIG -> USABILIDADE","0","Log Geral");
return "";
}
/**
 * Home and Back do the same thing: save the four text fields through their EnterPressed subs,
 * finish, and start main. Returning false makes HandleKeyDelayed finish again for Back and lets
 * every other key fall through to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
// Each save validates on its own: one that fails shows a message and is skipped while the others
// still run, so a blank max-discount field is not written but decimals, interest and
// clientecompila still are.
_txmaxdesc_enterpressed();
_txjuro_enterpressed();
_txcasas_enterpressed();
_txclientecompila_enterpressed();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_txmaxdesc_enterpressed();
_txjuro_enterpressed();
_txcasas_enterpressed();
_txclientecompila_enterpressed();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the environment variables through biblio every time the screen becomes visible,
 * including right after activity_create.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._biblio._carregavariaveisdeambiente(mostCurrent.activityBA);
return "";
}
/**
 * Runs two numeric prompts and then nine 0/1 prompts in a fixed order, each shown even when the
 * previous one was cancelled. An answer is written to cadusu and copied into main only when its
 * dialog ends with Confirma, and at the end the screen returns to main.
 */
public static String  _btoutras_click() throws Exception{
InputDialog _dialog1 = null;
InputDialog _dialog2 = null;
InputDialog _dialog3 = null;
String _resposta10 = "";
String _resposta = "";
InputDialog _dialog4 = null;
String _resposta20 = "";
InputDialog _dialog5 = null;
InputDialog _dialog6 = null;
String _resposta22 = "";
InputDialog _dialog7 = null;
String _resposta222 = "";
InputDialog _dialog8 = null;
String _resposta2222 = "";
InputDialog _dialog9 = null;
String _resposta9 = "";
InputDialog _dialog10 = null;
String _resposta22222 = "";
InputDialog _dialog11 = null;
String _resposta10_0 = "";
_dialog1 = new InputDialog();
_dialog1.setInputType(2);
_dialog2 = new InputDialog();
_dialog2.setInputType(2);
// The current font size and commission reducer prefill the first two dialogs; with an empty cadusu
// the screen is finished and main started, and execution still continues to the dialogs below.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadusu")));
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, CADUSU em branco, verifique"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else {
_cursor1.setPosition((int) (0));
_dialog1.setInput(BA.NumberToString(_cursor1.GetInt("tamfonte")));
_dialog2.setInput(BA.NumberToString(_cursor1.GetDouble("redutorcomissao")));
_cursor1.Close();
 };
// Show returns once the user answers, which is why getInput and getResponse are read right after
// it.
_dialog1.Show("Tamanho da Fonte: ","Tamanho da Fonte","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta10 = "";
_resposta10 = _dialog1.getInput().trim();
// The size is clamped to 12..20 before the response is checked: 8 becomes 12 and 25 becomes 20,
// each with a message, while 16 stays 16; the messages also appear when the dialog was cancelled.
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,_dialog1.getInput().trim())>=12) { 
_resposta10 = _dialog1.getInput().trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tamanho minimo de 12"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta10 = "12";
 };
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta10)<=20) { 
_resposta10 = _resposta10.trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Tamanho máximo de 20"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta10 = "20";
 };
if (_dialog1.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The update has no WHERE clause, so it sets every row of cadusu, which this screen treats as the
// single settings row.
_sql1.ExecNonQuery2("UPDATE cadusu SET tamfonte = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resposta10}));
mostCurrent._main._tamanhofonte = mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta10);
 };
_dialog2.Show("% de Redução na comissão do item: ","Redutor de Comissão","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta20 = "";
_resposta20 = _dialog2.getInput().trim();
// The accepted range is 0 to 100 inclusive; 150 and -5 are both replaced by 0 with the same
// message from either branch, and validation again runs before the response check.
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,_dialog2.getInput().trim())>=0) { 
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,_dialog2.getInput().trim())<=100) { 
_resposta20 = _dialog2.getInput().trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Valor não pode ser menor que 0% nem maior que 100%"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta20 = "0";
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Valor não pode ser menor que 0% nem maior que 100%"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta20 = "0";
 };
if (_dialog2.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET redutorcomissao = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resposta20}));
mostCurrent._main._redutordecomissao = mostCurrent._biblio._string2double(mostCurrent.activityBA,_resposta20);
 };
_dialog3 = new InputDialog();
_dialog3.setInputType(2);
_dialog3.setInput(BA.NumberToString(mostCurrent._main._obrigatodoscamposdocliente));
_dialog3.Show("0=NÃO, 1=SIM","Deseja tornar Obrigatório todos os campos do CLIENTE preenchidos?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta = "";
_resposta = _dialog3.getInput().trim();
// Valid only if the answer is exactly one character that is 0 or 1: "0" and "1" pass, while "10",
// "2" and an empty answer show the invalid message and nothing is saved.
if ((_resposta.indexOf("0")==-1 && _resposta.indexOf("1")==-1) || (_resposta.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(_dialog3.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET obrigatodoscamposdocliente = '"+_resposta.trim()+"'");
mostCurrent._main._obrigatodoscamposdocliente = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta.trim()));
// The toast names the mode now active; only one of the two checks can match because the answer is
// exactly 0 or 1.
if (_resposta.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Agora apenas os campos essenciais do cadastro do cliente serão obrigatórios"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Agora TODOS os campos do cadastro do cliente serão obrigatórios"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog4 = new InputDialog();
_dialog4.setInputType(2);
_dialog4.setInput(BA.NumberToString(mostCurrent._main._mostracomissao));
_dialog4.Show("0=NÃO, 1=SIM","Deseja mostrar comissão do item/pedido no cadastro de pedidos?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
// _resposta20 is reused from the commission prompt; it is cleared and refilled from this dialog
// before any use.
_resposta20 = "";
_resposta20 = _dialog4.getInput().trim();
if ((_resposta20.indexOf("0")==-1 && _resposta20.indexOf("1")==-1) || (_resposta20.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(_dialog4.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostracomissao = '"+_resposta20.trim()+"'");
mostCurrent._main._mostracomissao = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta20.trim()));
if (_resposta20.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Agora para ver comissão do pedido vá no relatório de comissão"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta20.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Agora as comissões de itens e do pedido serão mostradas ao cadastrar o pedido"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog5 = new InputDialog();
_dialog5.setInputType(2);
_dialog5.setInput(BA.NumberToString(mostCurrent._main._mostrarelcomissao));
_dialog5.Show("0=NÃO, 1=SIM","Deseja liberar acesso ao RELATÓRIO->COMISSÃO?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta = "";
_resposta = _dialog5.getInput().trim();
if ((_resposta.indexOf("0")==-1 && _resposta.indexOf("1")==-1) || (_resposta.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(_dialog5.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostrarelcomissao = '"+_resposta.trim()+"'");
mostCurrent._main._mostrarelcomissao = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta.trim()));
if (_resposta.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tela RELATÓRIOS->COMISSÕES desabilitada"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tela RELATÓRIOS->COMISSÕES Habilitada"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog6 = new InputDialog();
_dialog6.setInputType(2);
_dialog6.setInput(BA.NumberToString(mostCurrent._main._mostratelaprodutos));
_dialog6.Show("0=NÃO, 1=SIM","Deseja liberar acesso aos PRODUTOS na tela principal?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta22 = "";
_resposta22 = _dialog6.getInput().trim();
if ((_resposta22.indexOf("0")==-1 && _resposta22.indexOf("1")==-1) || (_resposta22.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog6.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostratelaprodutos = '"+_resposta22.trim()+"'");
mostCurrent._main._mostratelaprodutos = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta22.trim()));
if (_resposta22.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso à tela PRODUTOS no menu inicial DESABILITADA"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta22.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso à tela PRODUTOS no menu inicial HABILITADA"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog7 = new InputDialog();
_dialog7.setInputType(2);
_dialog7.setInput(BA.NumberToString(mostCurrent._main._mostraprecodecusto));
_dialog7.Show("0=NÃO, 1=SIM","Mostra preço de CUSTO dos produtos?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta222 = "";
_resposta222 = _dialog7.getInput().trim();
if ((_resposta222.indexOf("0")==-1 && _resposta222.indexOf("1")==-1) || (_resposta222.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog7.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostraprecodecusto = '"+_resposta222.trim()+"'");
mostCurrent._main._mostraprecodecusto = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta222.trim()));
if (_resposta222.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso ao preço de CUSTO DESABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta222.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso ao preço de CUSTO HABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog8 = new InputDialog();
_dialog8.setInputType(2);
_dialog8.setInput(BA.NumberToString(mostCurrent._main._mostralucratividade));
_dialog8.Show("0=NÃO, 1=SIM","Mostra Lucratividade dos produtos?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta2222 = "";
_resposta2222 = _dialog8.getInput().trim();
if ((_resposta2222.indexOf("0")==-1 && _resposta2222.indexOf("1")==-1) || (_resposta2222.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog8.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostralucratividade = '"+_resposta2222.trim()+"'");
mostCurrent._main._mostralucratividade = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta2222.trim()));
if (_resposta2222.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso à Lucratividade DESABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta2222.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Acesso à Lucratividade HABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog9 = new InputDialog();
_dialog9.setInputType(2);
_dialog9.setInput(BA.NumberToString(mostCurrent._main._bloqueialimite));
_dialog9.Show("0=NÃO, 1=SIM","Bloqueia pedido maior que LIMITE DE CREDITO?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta9 = "";
_resposta9 = _dialog9.getInput().trim();
if ((_resposta9.indexOf("0")==-1 && _resposta9.indexOf("1")==-1) || (_resposta9.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog9.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Upper-casing leaves a 0 or 1 answer unchanged, so the stored text is the same as for the other
// 0/1 prompts.
_sql1.ExecNonQuery("UPDATE cadusu SET bloqueialimite = '"+_resposta9.trim().toUpperCase()+"'");
mostCurrent._main._bloqueialimite = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta9.trim()));
if (_resposta9.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bloqueio de Limite DESABILITADO "),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta9.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bloqueio de Limite HABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog10 = new InputDialog();
_dialog10.setInputType(2);
_dialog10.setInput(BA.NumberToString(mostCurrent._main._bloqueiarota));
_dialog10.Show("0=NÃO, 1=SIM","Bloqueia alteração do cadastro de ROTAS?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta10_0 = "";
_resposta10_0 = _dialog10.getInput().trim();
if ((_resposta10_0.indexOf("0")==-1 && _resposta10_0.indexOf("1")==-1) || (_resposta10_0.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog10.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET bloqueiarota = '"+_resposta10_0.trim()+"'");
mostCurrent._main._bloqueiarota = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta10_0.trim()));
if (_resposta10_0.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bloqueio de Rotas DESABILITADO "),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta10_0.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bloqueio de Rotas HABILITADO"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_dialog11 = new InputDialog();
_dialog11.setInputType(2);
_dialog11.setInput(BA.NumberToString(mostCurrent._main._gerapdfcomdesconto));
_dialog11.Show("0=NÃO, 1=SIM","Mostra Desconto na copia de pedido (PDF/JPG/Email)?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta22222 = "";
_resposta22222 = _dialog11.getInput().trim();
if ((_resposta22222.indexOf("0")==-1 && _resposta22222.indexOf("1")==-1) || (_resposta22222.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção coloque 0 ou 1"),mostCurrent.activityBA);
 }else if(_dialog11.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET GeraPDFComDesconto = '"+_resposta22222.trim().toUpperCase()+"'");
mostCurrent._main._gerapdfcomdesconto = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta22222.trim()));
if (_resposta22222.equals("0")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PDF Padrão configurado "),anywheresoftware.b4a.keywords.Common.False);
 };
if (_resposta22222.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PDF Com Desconto Configuado"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Whatever was confirmed or cancelled above, the screen closes and main is started.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Sets _carregando, reads row 0 of cadusu into the text fields and checkboxes, and closes the
 * cursor. With an empty table it finishes, starts main and returns the string form of False, and
 * activity_create clears the flag afterwards.
 */
public static String  _carregadados() throws Exception{
_carregando = anywheresoftware.b4a.keywords.Common.True;
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadusu")));
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Arquivo cadusu em branco, verifique"),BA.ObjectToCharSequence("erro Cadusu"),mostCurrent.activityBA);
_cursor1.Close();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor1.setPosition((int) (0));
mostCurrent._txclientecompila.setText(BA.ObjectToCharSequence(_cursor1.GetInt("clientecompila")));
mostCurrent._txcasas.setText(BA.ObjectToCharSequence(_cursor1.GetInt("numerocasasdecimais")));
mostCurrent._txmaxdesc.setText(BA.ObjectToCharSequence(_cursor1.GetInt("maxdesconto")));
mostCurrent._txjuro.setText(BA.ObjectToCharSequence(_cursor1.GetDouble("juros")));
// Text columns are compared with an exact "S"; only maisdesconto is upper-cased first, so a stored
// "s" counts as checked there and as unchecked everywhere else.
if (_cursor1.GetString("mostraprecocomdesconto").equals("S")) { 
mostCurrent._chkmostraprecocomdesconto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkmostraprecocomdesconto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// Checking the caixa box here raises its handler, which runs the caixa dialogs and unchecks
// maisdesconto; _carregando only suppresses the confirmation at its end.
if (_cursor1.GetString("usacaixadesconto").equals("S")) { 
mostCurrent._chkusacaixadesconto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkusacaixadesconto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// maisdesconto is applied after usacaixadesconto: if both columns hold S, the maisdesconto handler
// unchecks the caixa box, whose handler writes usacaixadesconto = N, and the screen ends with only
// maisdesconto checked.
if (_cursor1.GetString("maisdesconto").toUpperCase().equals("S")) { 
mostCurrent._chkmaisdesconto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkmaisdesconto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("abreemb").equals("S")) { 
mostCurrent._chkabreemb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkabreemb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("vendezero").equals("S")) { 
mostCurrent._chkestoquezero.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkestoquezero.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("obrigagps").equals("S")) { 
mostCurrent._chkgps.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkgps.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("editacliente").equals("S")) { 
mostCurrent._chkeditacli.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkeditacli.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("enviaorcamento").equals("S")) { 
mostCurrent._chkorcamento.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkorcamento.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// multiplastabelas is set before vendescolhetabela, so when both columns are S the vendescolhe
// handler finds multiple tables already checked; if only vendescolhetabela is S, that handler
// unchecks the box again and writes N.
if (_cursor1.GetString("multiplastabelas").equals("S")) { 
mostCurrent._chkmultiplastabelas.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkmultiplastabelas.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// Checking the cadclinovo box runs its handler, which shows the obligatory-fields dialog whether
// or not _carregando is set.
if (_cursor1.GetString("cadclinovo").equals("S")) { 
mostCurrent._chkcadcli.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkcadcli.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("vendescolhetabela").equals("S")) { 
mostCurrent._chkvendescolhe.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkvendescolhe.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("usaprecovolume").equals("S")) { 
mostCurrent._chkpreco2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkpreco2.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("assinapedido").equals("S")) { 
mostCurrent._chkassinatura.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkassinatura.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("pededescontonofinaldopedido").equals("S")) { 
mostCurrent._chkdescontonofinal.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkdescontonofinal.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (_cursor1.GetString("obrigarecadodevendo").equals("S")) { 
mostCurrent._chkobriga.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkobriga.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// Mode 2 checks the representante box; any other stored value, such as 1 or 3, leaves it
// unchecked.
if (_cursor1.GetString("modo_utilizacao").equals("2")) { 
mostCurrent._chkrepresentante.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chkrepresentante.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor1.Close();
return "";
}
/**
 * Pattern shared by most checkbox handlers: write S or N to the matching cadusu column, copy the
 * same char into main, and unless carregadados is filling the screen, confirm and, when main's
 * mode is 1 or 3, finish this screen and open senha.
 */
public static String  _chkabreemb_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET abreemb = 'S'");
mostCurrent._main._abreemb = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET abreemb = 'N'");
mostCurrent._main._abreemb = BA.ObjectToChar("N");
 };
// Example: a user checks the box while the mode is 2: the column becomes S and the confirmation
// shows, but the screen stays; with mode 1 the screen then closes and senha opens.
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same write, copy and confirm pattern, applied to assinapedido.
 */
public static String  _chkassinatura_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET assinapedido = 'S'");
mostCurrent._main._assinapedido = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET assinapedido = 'N'");
mostCurrent._main._assinapedido = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Checking also asks whether all client fields become obligatory, with the same 0/1 rule as
 * btoutras and message boxes instead of toasts; unchecking only writes N.
 */
public static String  _chkcadcli_checkedchange(boolean _checked) throws Exception{
String _resposta3 = "";
InputDialog _dialog3 = null;
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET cadclinovo = 'S'");
mostCurrent._main._cadclinovo = BA.ObjectToChar("S");
_dialog3 = new InputDialog();
_dialog3.setInputType(2);
_dialog3.setInput(BA.NumberToString(mostCurrent._main._obrigatodoscamposdocliente));
_dialog3.Show("0=NÃO, 1=SIM","Deseja tornar Obrigatório todos os campos preenchidos?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta3 = "";
_resposta3 = _dialog3.getInput().trim();
// Only "0" or "1" is accepted; anything else shows a message and leaves obrigatodoscamposdocliente
// as it was, while cadclinovo has already been saved as S.
if ((_resposta3.indexOf("0")==-1 && _resposta3.indexOf("1")==-1) || (_resposta3.length()!=1)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Resposta inválida, verifique"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 }else if(_dialog3.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET obrigatodoscamposdocliente = '"+_resposta3.trim()+"'");
mostCurrent._main._obrigatodoscamposdocliente = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta3.trim()));
if (_resposta3.equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Agora apenas os campos essenciais do cadastro do cliente serão obrigatórios"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
if (_resposta3.equals("1")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Agora TODOS os campos do cadastro do cliente serão obrigatórios"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 };
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET cadclinovo = 'N'");
mostCurrent._main._cadclinovo = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for pededescontonofinaldopedido.
 */
public static String  _chkdescontonofinal_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET pededescontonofinaldopedido = 'S'");
mostCurrent._main._pededescontonofinaldopedido = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET pededescontonofinaldopedido = 'N'");
mostCurrent._main._pededescontonofinaldopedido = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for editacliente.
 */
public static String  _chkeditacli_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET editacliente = 'S'");
mostCurrent._main._editacliente = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET editacliente = 'N'");
mostCurrent._main._editacliente = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern; the box is named for zero stock but its column is vendezero.
 */
public static String  _chkestoquezero_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET vendezero = 'S'");
mostCurrent._main._vendezero = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET vendezero = 'N'");
mostCurrent._main._vendezero = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for obrigagps.
 */
public static String  _chkgps_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET obrigagps = 'S'");
mostCurrent._main._obrigagps = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET obrigagps = 'N'");
mostCurrent._main._obrigagps = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Checking shows two warnings, the second quoting the current max-discount text, so 15 gives a
 * limit of 15%, and unchecks the caixa box, whose handler stores usacaixadesconto = N before
 * maisdesconto = S is written here.
 */
public static String  _chkmaisdesconto_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ativando esta opção, o caixa de desconto é automaticamente desativado"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("A partir de agora o desconto máximo permitido será de: "+mostCurrent._txmaxdesc.getText()+"%"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._chkusacaixadesconto.setChecked(anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery("UPDATE cadusu SET maisdesconto = 'S'");
mostCurrent._main._maisdesconto = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET maisdesconto = 'N'");
mostCurrent._main._maisdesconto = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for mostraprecocomdesconto.
 */
public static String  _chkmostraprecocomdesconto_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET mostraprecocomdesconto = 'S'");
mostCurrent._main._mostraprecocomdesconto = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET mostraprecocomdesconto = 'N'");
mostCurrent._main._mostraprecocomdesconto = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Checking saves S and then asks the infinite-tables question; unchecking saves N after the step
 * described below.
 */
public static String  _chkmultiplastabelas_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET multiplastabelas = 'S'");
mostCurrent._main._multiplastabelas = BA.ObjectToChar("S");
_perguntausainfinitastabelas();
 }else {
// choosing the table per sale needs multiple tables, so it is switched off too
if (mostCurrent._chkvendescolhe.getChecked()) { 
_sql1.ExecNonQuery("UPDATE cadusu SET vendescolhetabela = 'N'");
mostCurrent._main._vendescolhetabela = BA.ObjectToChar("N");
// This setChecked can raise the vendescolhe handler with false, which writes N again and may show
// its own confirmation.
mostCurrent._chkvendescolhe.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_sql1.ExecNonQuery("UPDATE cadusu SET multiplastabelas = 'N'");
mostCurrent._main._multiplastabelas = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for obrigarecadodevendo.
 */
public static String  _chkobriga_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET obrigarecadodevendo = 'S'");
mostCurrent._main._obrigarecadodevendo = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET obrigarecadodevendo = 'N'");
mostCurrent._main._obrigarecadodevendo = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern for enviaorcamento.
 */
public static String  _chkorcamento_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET enviaorcamento = 'S'");
mostCurrent._main._enviaorcamento = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET enviaorcamento = 'N'");
mostCurrent._main._enviaorcamento = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Same pattern; the box named preco2 drives the usaprecovolume column.
 */
public static String  _chkpreco2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET usaprecovolume = 'S'");
mostCurrent._main._usaprecovolume = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET usaprecovolume = 'N'");
mostCurrent._main._usaprecovolume = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Checked stores mode 2 and unchecked stores mode 1. Because the mode check follows the write,
 * unchecking outside loading always closes the screen into senha, while checking never does.
 */
public static String  _chkrepresentante_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_sql1.ExecNonQuery("UPDATE cadusu SET modo_utilizacao = '2'");
mostCurrent._main._modo_utilizacao = BA.ObjectToChar("2");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET modo_utilizacao = '1'");
mostCurrent._main._modo_utilizacao = BA.ObjectToChar("1");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Unlike the other handlers, this one only confirms after a change and never redirects to senha.
 */
public static String  _chkusacaixadesconto_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
// perguntasdecaixa always ends by writing usacaixadesconto = 'S', whatever the answers and even
// after a cancel.
_perguntasdecaixa();
// Unchecking maisdesconto keeps the two discount options exclusive; its handler writes
// maisdesconto = N.
mostCurrent._chkmaisdesconto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET usacaixadesconto = 'N'");
mostCurrent._main._usacaixadesconto = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Requires multiple tables: without them the box is unchecked again, which re-enters this handler
 * with false and writes N, and the checked call returns before any write of its own.
 */
public static String  _chkvendescolhe_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
if (mostCurrent._chkmultiplastabelas.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Para usar esta função é necessário marcar a função de múltiplas tabelas, verifique!"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._chkvendescolhe.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// The infinite-tables question is asked before vendescolhetabela = S is saved, and its answer does
// not decide whether that save happens.
_perguntausainfinitastabelas();
_sql1.ExecNonQuery("UPDATE cadusu SET vendescolhetabela = 'S'");
mostCurrent._main._vendescolhetabela = BA.ObjectToChar("S");
 }else {
_sql1.ExecNonQuery("UPDATE cadusu SET vendescolhetabela = 'N'");
mostCurrent._main._vendescolhetabela = BA.ObjectToChar("N");
 };
if (_carregando==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Configuracao gravada com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar("1") || mostCurrent._main._modo_utilizacao==BA.ObjectToChar("3")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._senha.getObject()));
 };
 };
return "";
}
/**
 * Creates fresh wrappers for this instance's views and clears _carregando; it runs before
 * activity_create, whose LoadLayout and carregadados then use these wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._chkabreemb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkestoquezero = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkmaisdesconto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkmostraprecocomdesconto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkusacaixadesconto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txclientecompila = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txcasas = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkgps = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_carregando = false;
mostCurrent._chkeditacli = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkorcamento = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._txmaxdesc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkmultiplastabelas = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcadcli = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkpreco2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkvendescolhe = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkassinatura = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkrepresentante = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkdescontonofinal = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._txjuro = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkobriga = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Asks S or N for aumentacx, then either asks for the maximum increase percent or resets it to 0
 * depending on main's aumentacx, warns when the max discount is 10 or more, and ends by storing
 * usacaixadesconto = S.
 */
public static String  _perguntasdecaixa() throws Exception{
InputDialog _dialog1 = null;
InputDialog _dialog2 = null;
String _resposta = "";
String _resposta2 = "";
_dialog1 = new InputDialog();
_dialog1.setInputType(1);
_dialog2 = new InputDialog();
_dialog2.setInputType(2);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadusu")));
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, CADUSU em branco, verifique"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else {
_cursor1.setPosition((int) (0));
_dialog1.setInput(_cursor1.GetString("aumentacx"));
_dialog2.setInput(BA.NumberToString(_cursor1.GetInt("maxaumentocx")));
_cursor1.Close();
 };
_dialog1.Show("Aumenta caixa quando vender mais caro? : ","Aumenta Caixa?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta = "";
_resposta = _dialog1.getInput().trim().toUpperCase();
// After trimming and upper-casing, anything but S or N becomes N with a message: "sim" becomes N,
// while " s " becomes S.
if ((_resposta).equals("S") == false && (_resposta).equals("N") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pergunta respondida de forma incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta = "N";
 };
if (_dialog1.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET aumentacx = '"+_resposta.trim().toUpperCase()+"'");
mostCurrent._main._aumentacx = BA.ObjectToChar(_resposta.trim().toUpperCase());
 };
// Branches on main's value, not on this answer: after a cancel, the previous aumentacx decides
// whether the percent prompt appears.
if (mostCurrent._main._aumentacx==BA.ObjectToChar("S")) { 
_dialog2.Show("% max de aumento permitido: ","Aumento máximo","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta2 = "";
_resposta2 = _dialog2.getInput().trim();
// Only negative values are rejected here: -3 becomes 0 with a message, while 150 is accepted as
// entered.
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,_dialog2.getInput().trim())>=0) { 
_resposta2 = _dialog2.getInput().trim();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Valor não pode ser menor que 0%"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta2 = "0";
 };
if (_dialog2.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET maxaumentocx = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_resposta2}));
mostCurrent._main._maxaumentocx = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_resposta2));
 };
 }else {
// When no increase is allowed, the limit is forced to 0 in both cadusu and main without a prompt.
_sql1.ExecNonQuery("UPDATE cadusu SET maxaumentocx = '0'");
mostCurrent._main._maxaumentocx = (int) (0);
 };
// The warning appears for a max discount of 10 or more, such as 10 or 25, but not for 9.
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,mostCurrent._txmaxdesc.getText().trim())>=10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ATENÇÃO, CERTIFIQUE-SE SE O DESCONTO COLOCADO NO CAMPO (% MAX.DESC.) ESTÁ CORRETO POIS É ESTE CAMPO QUE LIMITA O PERCENTUAL MÁXIMO DE CAIXA A SER USADO"),BA.ObjectToCharSequence("ATENÇÃO"),mostCurrent.activityBA);
 };
_sql1.ExecNonQuery("UPDATE cadusu SET usacaixadesconto = 'S'");
mostCurrent._main._usacaixadesconto = BA.ObjectToChar("S");
return "";
}
/**
 * Asks S or N for infinitastabelas, prefilled from cadusu; an invalid answer becomes S, where
 * perguntasdecaixa uses N, and the value is saved only on Confirma.
 */
public static String  _perguntausainfinitastabelas() throws Exception{
InputDialog _dialog1 = null;
String _resposta = "";
_dialog1 = new InputDialog();
_dialog1.setInputType(1);
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM cadusu")));
if (_cursor1.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Atenção, CADUSU em branco, verifique"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else {
_cursor1.setPosition((int) (0));
_dialog1.setInput(_cursor1.GetString("infinitastabelas"));
_cursor1.Close();
 };
_dialog1.Show("Usa Infinitas Tabelas? : ","Infinitas Tabelas?","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"questao.bmp").getObject()));
_resposta = "";
_resposta = _dialog1.getInput().trim().toUpperCase();
if ((_resposta).equals("S") == false && (_resposta).equals("N") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pergunta respondida de forma incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
_resposta = "S";
 };
if (_dialog1.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery("UPDATE cadusu SET infinitastabelas = '"+_resposta.trim().toUpperCase()+"'");
mostCurrent._main._infinitastabelas = BA.ObjectToChar(_resposta.trim().toUpperCase());
 };
return "";
}
/**
 * Runs once per process: a fresh SQL object and cursor, and theme 0; activity_create opens the SQL
 * object later.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_theme_value = 0;
return "";
}
/**
 * Saves the number of decimal places only when it is 1 to 4 inclusive, so 2 is written, while 0 or
 * 5 shows an error and resets the field to 3 without writing, leaving cadusu at its previous
 * value.
 */
public static String  _txcasas_enterpressed() throws Exception{
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,mostCurrent._txcasas.getText().trim())<=4 && mostCurrent._biblio._string2int(mostCurrent.activityBA,mostCurrent._txcasas.getText().trim())>=1) { 
_sql1.ExecNonQuery2("UPDATE cadusu SET numerocasasdecimais = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txcasas.getText().trim()}));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Qtde de casas precisa estar entre 1 e 4"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
mostCurrent._txcasas.setText(BA.ObjectToCharSequence("3"));
 };
return "";
}
public static String  _txclientecompila_enterpressed() throws Exception{
// Writes the text untrimmed and without any check, so an empty field is stored as an empty value.
_sql1.ExecNonQuery2("UPDATE cadusu SET clientecompila = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txclientecompila.getText()}));
return "";
}
/**
 * Values above 99 or below 0, such as 120, are rejected without saving; in-range values are saved
 * trimmed, and an empty field that passes the range check is first set to 0.
 */
public static String  _txjuro_enterpressed() throws Exception{
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,mostCurrent._txjuro.getText().trim())>99 || mostCurrent._biblio._string2double(mostCurrent.activityBA,mostCurrent._txjuro.getText().trim())<0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Juros máximo deve estar entre 1 e 99"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._txjuro.getText().trim()).equals("")) { 
mostCurrent._txjuro.setText(BA.ObjectToCharSequence("0"));
 };
_sql1.ExecNonQuery2("UPDATE cadusu SET juros = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txjuro.getText().trim()}));
return "";
}
/**
 * Runs on both gaining and losing focus because _hasfocus is not consulted; an empty or blank
 * field becomes 0.
 */
public static String  _txjuro_focuschanged(boolean _hasfocus) throws Exception{
if ((mostCurrent._txjuro.getText().trim()).equals("")) { 
mostCurrent._txjuro.setText(BA.ObjectToCharSequence("0"));
 };
return "";
}
/**
 * Accepts 0 to 99 and rejects an empty field explicitly: 100 or blank shows the error and nothing
 * is written, while 15 is saved as 15.
 */
public static String  _txmaxdesc_enterpressed() throws Exception{
if (mostCurrent._biblio._string2int(mostCurrent.activityBA,mostCurrent._txmaxdesc.getText().trim())>99 || mostCurrent._biblio._string2int(mostCurrent.activityBA,mostCurrent._txmaxdesc.getText().trim())<0 || mostCurrent._txmaxdesc.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Desconto máximo deve estar entre 1 e 99"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
return "";
 };
_sql1.ExecNonQuery2("UPDATE cadusu SET maxdesconto = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txmaxdesc.getText().trim()}));
return "";
}
/**
 * Same rule as the interest field: on any focus change an empty field becomes 0.
 */
public static String  _txmaxdesc_focuschanged(boolean _hasfocus) throws Exception{
if ((mostCurrent._txmaxdesc.getText().trim()).equals("")) { 
mostCurrent._txmaxdesc.setText(BA.ObjectToCharSequence("0"));
 };
return "";
}

/**
 * Reads a theme id from theme.txt in the app's files directory and applies it with setTheme when
 * non-zero. Text that is not a plain integer makes parseInt throw, and that exception is rethrown
 * as RuntimeException; a trailing newline, as in "5\n", already fails.
 */
public void _onCreate() {
 		try {
			if (anywheresoftware.b4a.keywords.Common.File.Exists(this.getFilesDir().toString(), "theme.txt")) {
				 _theme_value = Integer.parseInt( anywheresoftware.b4a.keywords.Common.File.ReadString(this.getFilesDir().toString(),"theme.txt"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
 		if (_theme_value != 0) {setTheme(_theme_value);}

}
}
