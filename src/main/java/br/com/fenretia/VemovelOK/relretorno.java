/*
 * Implements an Android screen that lists records from the retped table of a local SQLite database
 * as two-line list items, with totals of valor_faturado and comissao_faturado shown in labels. The
 * lifecycle half creates the screen's BA contexts once the first layout pass is measured, then
 * routes system callbacks into the static underscore-prefixed methods by event name.
 * _activity_create fills the position spinner and _activity_resume does the filtering and listing.
 * _activity_resume rebuilds the list from date, client and position filters kept in shared state,
 * mainly main's _datainicial and _datafinal and the static _sqlposicao. The button, spinner and
 * key handlers change that state and call _activity_resume again.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is treated as live at a time: mostCurrent points to it, and the static flags
 * and processBA outlive single instances so a re-created activity reuses them.
 */
public class relretorno extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * event methods reach views and activityBA through it, so they need a current instance.
	 */
	public static relretorno mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout; it stops a second run of
	 * afterFirstLayout for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout completes, and passed to activity_create as its
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view given to setContentView; its measured size is pinned into its layout params once
	 * known.
	 */
	BALayout layout;
	/**
	 * Process-wide context created on the first onCreate and kept across instances; lifecycle
	 * events and the SQL helpers in this class all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to layout; null until afterFirstLayout runs, which onResume
	 * checks.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call, so it stays null when no items were added and
     * onCreateOptionsMenu then returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it if it
     * is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means not looked up yet, so the lookup
     * happens on the first key only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

    /**
     * Builds the process context on first use or finishes a stale instance otherwise, installs an
     * empty BALayout and starts polling for its first measurement. The creation events wait until
     * afterFirstLayout runs.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// First creation in this process: create processBA, register this class's event methods by
		// name through loadHtSubs, and record the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relretorno");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relretorno).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, matching the fullScreen constant.
		getWindow().setFlags(1024, 1024);
        // Clears the shared activity context so nothing reaches the old one before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is scheduled only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width 0 means the first layout pass has not happened; reschedule and check again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width so later view loading works from fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context, runs global initialisation, then raises activity_create
	 * followed by activity_resume. Each stage is skipped when another instance has become current
	 * meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA is created only here, after measurement, because views loaded into it need
		// real dimensions.
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relretorno");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views of this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
		// Shell mode only: raise the shell and create events so the runtime sets up _activity,
		// then rebind it.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relretorno", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals first (through main), then this screen's globals, so _globals can reset
        // view wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relretorno) Create " + (isFirst ? "(first time)" : "") + " **");
        // Dispatched to _activity_create with the first-time flag.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can run code that lets another instance become
		// current.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relretorno) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection so items added during
        // create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items that onCreateOptionsMenu later turns into platform menu items; null items
	 * list is created on first call.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists, lets a hook take over,
	 * then adds each collected item with its icon and click listener. It returns false only when
	 * no hook handled it and no items were collected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps this working on platform levels without ActionBar; any failure is
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
    			    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true means it built the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and above, items flagged addToBar are shown on the action bar;
            // setShowAsAction with 1 asks for "if room".
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul so "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the action bar home item; it raises
        // activity_actionbarhomeclick and the selection is consumed.
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * Always returns true so the menu stays shown once a hook has prepared it.
     */
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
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
    /**
     * Forwards focus changes only when a handler for them exists, saving a dispatch per focus
     * change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender.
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
		return relretorno.class;
	}
    /**
     * Runs activity_keypress for a key code and decides whether the key is consumed: a null or
     * true result consumes it, and a false result for the back key finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;

    	public void run() {
    		runDirectly(keyCode);
    	}

		/**
		 * Example: _activity_keypress returns false for back when no item listing is active, so
		 * this calls finish() and returns true; for any other key false is returned and normal
		 * handling goes on.
		 */
		public boolean runDirectly(int keyCode0) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false,
					"activity_keypress", false, keyCode0);
			// A null result (no value from the handler) counts as handled, like true.
			if (res == null || res == true) {
   	    		return true;
   	            }
			else if (keyCode0 == KeyEvent.KEYCODE_BACK) {
   	    			finish();
   	    			return true;
   	    		}
    				return false;
 		}
	}
	/**
	 * Hooks first, then the activity_keypress handler if one exists, else the platform default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Looked up once and cached in onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is posted to the handler and reported as consumed
			// at once; whether the activity finishes is decided when the post runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously; a false result falls through to the platform
				// handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as onKeyDown for key releases, but activity_keyup is always run synchronously
	 * and nothing is finished here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// The handler lookup is cached in onKeyUpSubExist on the first release.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it rather than the launching one.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then, unless dontPause is set,
     * marks it paused and drops mostCurrent. Non-finishing instances are kept in previousOne.
     */
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout ran, so there is
        // nothing to pause.
        if (_activity == null)
            return;
        // A pause from an instance already replaced is ignored so it cannot clear the newer one.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relretorno) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
        	BA.LogInfo("** Activity (relretorno) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here is what makes a queued ResumeMessage for this instance do
        // nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is remembered; onCreate finishes it if a new instance
        // appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the previous-instance link so a later onCreate does not try to finish anything.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and, once creation is done, queues the resume event rather than
     * raising it inline.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so activity_resume runs after onResume returns; the message holds only a weak
        	// reference.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was built with, provided that instance is still
     * mostCurrent when the post runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped when a pause cleared mostCurrent or another instance took over between post
			// and run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relretorno) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go first to processBA, then to the onactivityresult hook with request and result
	 * codes only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to rebuild the view wrappers and reset screen
	 * state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, pairing its name with whether its
     * result is 0, which is PackageManager.PERMISSION_GRANTED. The two arrays are read index by
     * index.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
	/**
	 * Reflectively calls initializeProcessGlobals on the package's main class; any failure,
	 * including a missing class or method, is rethrown unchecked and aborts creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * The view fields below are bound to views by name when LoadLayout loads the layout into this
 * instance.
 */
public Common __c = null;
public LabelWrapper _lbltotal = null;
public ListViewWrapper _lista = null;
/**
 * Theme resource id read by _onCreate; 0 leaves the default theme in place.
 */
public static int _theme_value = 0;
public PanelWrapper _panel1 = null;
public ButtonWrapper _btdtfinal = null;
public ButtonWrapper _btdtinicial = null;
/**
 * Action bar home: closes this screen and starts main.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Opens the local database on first use, loads the layout, centres the panel on wide screens and
 * fills the position spinner with a placeholder entry followed by each distinct posicao value. The
 * placeholder also becomes the current filter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// _sql1 is static and survives re-creation, so the database is opened only once; False is passed
// for the create-if-necessary flag.
if (_sql1.IsInitialized()==Common.False) { 
_sql1.Initialize(File.getDirInternal(),"vemovel.db",Common.False);
 };
// Removes any views left from an earlier creation before the layout is loaded again.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("relretorno",mostCurrent.activityBA);
int _width = 0;
_width = (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
// On wider screens the panel is centred
if (_width>=480) { 
// Centring example: with 100%x = 800 and a 600-wide panel, left = (800 − 600) / 2 = 100; the same
// formula centres vertically.
mostCurrent._panel1.setLeft((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
mostCurrent._panel1.setTop((int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
// The first spinner entry and _sqlposicao share the same literal, which _activity_resume treats as
// "no position filter".
mostCurrent._cmbposicao.Clear();
mostCurrent._cmbposicao.Add("POSI\u00c7\u00c3O");
_sqlposicao = "POSI\u00c7\u00c3O";
// The shared cursor _cursor1 is reused for every query and closed after each use.
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("select distinct posicao from retped order by posicao")));
{
final int step6 = 1;
// With no rows the limit is −1 and the loop body never runs, leaving only the placeholder entry.
final int limit6 = (int) (_cursor1.getRowCount()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cursor1.setPosition(_i);
mostCurrent._cmbposicao.Add(_cursor1.GetString("posicao"));
 }
};
_cursor1.Close();
return "";
}
/**
 * Home closes the screen and starts main. Back while _listandoitens is true reloads the list
 * through _activity_resume and consumes the key; otherwise back returns false, which runDirectly
 * turns into finish().
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if(_keycode==Common.KeyCodes.KEYCODE_BACK) { 
// Reached after the checks above only for the back key.
if (_listandoitens==Common.True) { 
_activity_resume();
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
 };
return false;
}
/**
 * Pause needs no screen-specific work; database and cursor are static and outlive the pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Applies default dates when none are stored, shows the stored dates on the buttons, builds the
 * retped query and the totals from the date, client and position filters, and fills the list.
 * Early returns leave the list empty with blank totals.
 */
public static String  _activity_resume() throws Exception{
// Resetting _listandoitens means a back press after a reload finishes the screen.
_listandoitens = Common.False;
// The button texts are written and parsed in dd/MM/yyyy, so this format must be set before the
// defaults are computed and parsed.
DateTime.setDateFormat("dd/MM/yyyy");
// Without a chosen start date, the default depends on the day of the week
if (mostCurrent._main._datainicial==0) { 
// Day numbers 1 to 7 as returned by DateTime.GetDayOfWeek. For day d from 2 to 7, the start
// default is d − 2 days back, so it always lands on day 2 of the week; day 1 goes back 6 days to
// the preceding day 2. Example: on day 4, now − 2 days.
if (DateTime.GetDayOfWeek(DateTime.getNow())==1) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-6)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==2) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==3) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==4) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-2)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==5) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-3)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==6) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-4)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==7) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-5)))));
 };
// The button text is parsed back into ticks, so the stored start value is at day precision.
mostCurrent._main._datainicial = DateTime.DateParse(mostCurrent._btdtinicial.getText());
 };
if (mostCurrent._main._datafinal==0) { 
// End default: for day d from 2 to 7 the offset is 7 − d, landing on day 7 of the same week; day 1
// takes the day before. Example: on day 4 the end is now + 3, so the default span is day 2 to day
// 7.
if (DateTime.GetDayOfWeek(DateTime.getNow())==1) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==2) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (5)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==3) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (4)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==4) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (3)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==5) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (2)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==6) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (1)))));
 }else if(DateTime.GetDayOfWeek(DateTime.getNow())==7) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (0)))));
 };
mostCurrent._main._datafinal = DateTime.DateParse(mostCurrent._btdtfinal.getText());
 };
// Shows stored dates on the buttons in dd/MM/yyyy, including values chosen through the dialogs.
if (mostCurrent._main._datainicial>0) { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(DateTime.Date(mostCurrent._main._datainicial)));
 };
if (mostCurrent._main._datafinal>0) { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(DateTime.Date(mostCurrent._main._datafinal)));
 };
// Cleared before any early return so stale rows never stay on screen.
mostCurrent._lista.Clear();
// SQL dates are compared as text in yyyy-MM-dd, which SQLite date() accepts; from here on
// DateTime.Date produces that form, and the format stays set after this method returns.
DateTime.setDateFormat("yyyy-MM-dd");
String _posicaosql;
String[] _posicaoargs;
// Placeholder selected: the position clause has no parameter and an empty argument array, so the
// other arguments need no extra slot.
if ((_sqlposicao).equals("POSI\u00c7\u00c3O")) { 
// With SQL comparison rules, rows whose posicao is NULL do not satisfy this clause.
_posicaosql = "AND posicao<>'XXXYYYZZZ'";
_posicaoargs = new String[0];
 }else {
// A real position adds one parameter, compared after trimming on both sides.
_posicaosql = "AND trim(posicao)=?";
_posicaoargs = new String[] {_sqlposicao.trim()};
 };
String _comando;
String[] _comandoargs;
// Which queries run depends on the two dates, on whether a client search is active
// (_buscacliretped) and on the position filter; the four branches below cover those combinations.
if (mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal==0) { 
double _valor_geral = 0;
double _comissao_geral = 0;
// A client search shows the chosen client's name and filters by client code as well.
if (mostCurrent._main._buscacliretped==Common.True) { 
mostCurrent._lblnomecli.setText(BA.ObjectToCharSequence(mostCurrent._buscaclientes._nomecliatual));
// The argument order must match the placeholder order: client code first, then any position
// argument.
_comandoargs = sqlArgs(mostCurrent._buscaclientes._codcliatual.trim(),_posicaoargs);
_comando = "select * from retped where retped.[cliente] = ? "+_posicaosql+" order by retped.[data]";
_valor_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(valor_faturado) from retped where retped.[cliente] = ? "+_posicaosql,_comandoargs)));
_comissao_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(comissao_faturado) from retped where retped.[cliente] = ? "+_posicaosql,_comandoargs)));
 }else if(!(_sqlposicao).equals("POSI\u00c7\u00c3O")) { 
_comandoargs = new String[] {_sqlposicao};
_comando = "select * from retped where posicao=? order by retped.[data]";
_valor_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(valor_faturado) from retped where posicao=?",_comandoargs)));
_comissao_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(comissao_faturado) from retped where posicao=?",_comandoargs)));
 }else {
_valor_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(valor_faturado) from retped")));
_comissao_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select sum(comissao_faturado) from retped")));
_comandoargs = new String[0];
_comando = "select * from retped order by retped.[data]";
 };
// Totals are rounded to 2 decimals before formatting; e.g. 1234.567 becomes 1234.57 before
// _double2string.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_valor_geral,(int) (2)))));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comissao Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_comissao_geral,(int) (2)))));
 }else if(mostCurrent._main._datainicial>0 && mostCurrent._main._datafinal==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Preencha data final"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$"));
if (true) return "";
 }else if(mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal>0) { 
Common.Msgbox(BA.ObjectToCharSequence("Preencha data inicial"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$"));
if (true) return "";
 }else if(mostCurrent._main._buscacliretped==Common.True) { 
mostCurrent._lblnomecli.setText(BA.ObjectToCharSequence(mostCurrent._buscaclientes._nomecliatual));
_comandoargs = sqlArgs(mostCurrent._buscaclientes._codcliatual.trim(),_posicaoargs);
_comando = "select * from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') and retped.[cliente] = ? "+_posicaosql+" order by retped.[data]";
// A failing total query is recorded as the last exception and the totals are left blank, while the
// listing query still runs.
try { 
double _valor_geral = 0;
_valor_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(valor_faturado) from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') and retped.[cliente] = ? "+_posicaosql+" order by retped.[data]",_comandoargs)));
double _comissao_geral = 0;
_comissao_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(comissao_faturado) from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') and retped.[cliente] = ? "+_posicaosql+" order by retped.[data]",_comandoargs)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_valor_geral,(int) (2)))));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_comissao_geral,(int) (2)))));
 } 
       catch (Exception e240) {
			processBA.setLastException(e240);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$"));
 };
 }else {
// Both dates set without a client: only the optional position argument is bound.
_comandoargs = _posicaoargs;
_comando = "select * from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') "+_posicaosql+" order by retped.[data]";
try { 
double _valor_geral = 0;
_valor_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(valor_faturado) from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') "+_posicaosql+" order by retped.[data]",_comandoargs)));
double _comissao_geral = 0;
_comissao_geral = (double)(Double.parseDouble(_sql1.ExecQuerySingleResult2("Select sum(comissao_faturado) from retped where retped.[data] between date('"+DateTime.Date(mostCurrent._main._datainicial)+"') and date('"+DateTime.Date(mostCurrent._main._datafinal)+"') "+_posicaosql+" order by retped.[data]",_comandoargs)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_valor_geral,(int) (2)))));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_comissao_geral,(int) (2)))));
 } 
       catch (Exception e268) {
			processBA.setLastException(e268);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
mostCurrent._lblcomissao.setText(BA.ObjectToCharSequence("Comiss\u00e3o Geral: R$"));
 };
 };
// A failing listing query is recorded and reported to the user; the row-count check follows.
try { 
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2(_comando,_comandoargs)));
 } 
       catch (Exception e283) {
			processBA.setLastException(e283);
Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),mostCurrent.activityBA);
 };
// No matching rows: beep, inform the user, close the cursor and leave the list empty.
if (_cursor1.getRowCount()==0) { 
mostCurrent._biblio._beep(mostCurrent.activityBA);
Common.Msgbox(BA.ObjectToCharSequence("Nenhum retorno no banco de dados!"),BA.ObjectToCharSequence("Informa\u00e7\u00e3o"),mostCurrent.activityBA);
_cursor1.Close();
if (true) return "";
 };
mostCurrent._lista.Clear();
// Font sizes up to 16 use 130 dip rows split 60/70, larger fonts 170 dip split 70/100; the second
// label's top equals the first label's height so the two stack without overlap.
if (mostCurrent._main._tamanhofonte<=16) { 
mostCurrent._lista.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (130)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (60)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (60)));
 }else {
mostCurrent._lista.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (170)));
mostCurrent._lista.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (70)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (100)));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (70)));
 };
// Text colours depend on the value _antestraco returns for the stored colour scheme: "8" selects
// one set, "1", "4" and "7" another, and anything else the default set.
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Yellow);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Black);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.Yellow);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.White);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Cyan);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.White);
 }else {
// In the default set the single-line label also gets a background colour, here ARGB 255, 135, 206,
// 235.
mostCurrent._lista.getSingleLineLayout().Label.setColor(Colors.ARGB((int) (255),(int) (135),(int) (206),(int) (235)));
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Colors.DarkGray);
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Colors.Blue);
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.DarkGray);
 };
// Both lines use the font size stored in main, the same value that chose the row height above.
mostCurrent._lista.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._main._tamanhofonte));
// Draws a 2 dip gray divider between list items.
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,Colors.Gray,Common.DipToCurrent((int) (2)));
{
final int step330 = 1;
final int limit330 = (int) (_cursor1.getRowCount()-1);
for (int _i = (int) (0) ; (step330 > 0 && _i <= limit330) || (step330 < 0 && _i >= limit330); _i = ((int)(0 + _i + step330)) ) {
_cursor1.setPosition(_i);
// First line example: numero 1520 with valor_faturado 99.456 gives "Ped: 1520 - <client name> -
// R$: 99.46 Com.R$ …"; the client name comes from _buscanomecli. The second line holds the
// converted date, a tab, the status and, on a new line, obs.
mostCurrent._lista.AddTwoLines(BA.ObjectToCharSequence("Ped: "+BA.NumberToString(_cursor1.GetLong("numero"))+" - "+mostCurrent._biblio._buscanomecli(mostCurrent.activityBA,_cursor1.GetString("cliente"))+" - R$: "+BA.NumberToString(Common.Round2(_cursor1.GetDouble("valor_faturado"),(int) (2)))+" Com.R$ "+BA.NumberToString(Common.Round2(_cursor1.GetDouble("comissao_faturado"),(int) (2)))),BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),Common.True)+"\t Status: "+_cursor1.GetString("posicao")+"\n"+_cursor1.GetString("obs")));
 }
};
// Closed so the shared cursor does not stay open between reloads.
_cursor1.Close();
return "";
}
// Query arguments: the given value followed by the remaining ones
private static String[] sqlArgs(String first, String[] rest) {
// One slot more than rest: e.g. first "123" with rest {"A"} gives {"123", "A"}, and with an empty
// rest just {"123"}.
String[] args = new String[rest.length + 1];
args[0] = first;
System.arraycopy(rest, 0, args, 1, rest.length);
return args;
}
public LabelWrapper _lblcomissao = null;
public LabelWrapper _lblnomecli = null;
/**
 * The module fields from here on are left null; the methods above reach other modules through the
 * instance held by mostCurrent.
 */
public main _main = null;
public itemped _itemped = null;
public transmissao _transmissao = null;
public atualiza _atualiza = null;
public duplicatas _duplicatas = null;
public tirafoto2 _tirafoto2 = null;
public backup _backup = null;
public biblio _biblio = null;
/**
 * Marks that a client search is active, so later reloads filter by the client chosen in
 * buscaclientes, then opens that screen.
 */
public static String  _btbuscacli_click() throws Exception{
mostCurrent._main._buscacliretped = Common.True;
Common.StartActivity(processBA,(Object)(mostCurrent._buscaclientes.getObject()));
return "";
}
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
public relvendas _relvendas = null;
public senha _senha = null;
public servidor _servidor = null;
public sugestao _sugestao = null;
/**
 * Picks the end date with a dialog preset to today, or through kalenderactivity when _usakalender
 * is set, then stores it in main and reloads the list.
 */
public static String  _btdtfinal_click() throws Exception{
if (mostCurrent._main._usakalender==Common.False) { 
// A new dialog for each click, preset to today's day, month and year.
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dt1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dt1.SetDate(DateTime.GetDayOfMonth(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetYear(DateTime.getNow()));
// Any answer other than Confirma leaves the stored date and the list unchanged.
if (_dt1.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject())!=Common.DialogResponse.POSITIVE) return "";
// DateTime.Date here uses whichever format was set last, yyyy-MM-dd after any completed resume; if
// conversion throws, today's date is shown instead.
try { 
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(_dt1.getDateTicks()),Common.True)));
 } 
       catch (Exception e410) {
			processBA.setLastException(e410);
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),Common.True)));
 };
// "2" marks the end date, "1" the start date.
mostCurrent._main._databusca = BA.ObjectToChar("2");
// Stores the full ticks from the dialog; the following resume writes it back to the button in
// dd/MM/yyyy.
mostCurrent._main._datafinal = _dt1.getDateTicks();
_activity_resume();
 }else {
// kalenderactivity is started with _databusca set but without changing the stored date or
// reloading here.
mostCurrent._main._databusca = BA.ObjectToChar("2");
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Same flow as _btdtfinal_click for the start date, setting _databusca to "1" and _datainicial.
 */
public static String  _btdtinicial_click() throws Exception{
if (mostCurrent._main._usakalender==Common.False) { 
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dt1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_dt1.SetDate(DateTime.GetDayOfMonth(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetYear(DateTime.getNow()));
if (_dt1.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"questao.bmp").getObject())!=Common.DialogResponse.POSITIVE) return "";
try { 
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(_dt1.getDateTicks()),Common.True)));
 } 
       catch (Exception e372) {
			processBA.setLastException(e372);
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),Common.True)));
 };
mostCurrent._main._databusca = BA.ObjectToChar("1");
mostCurrent._main._datainicial = _dt1.getDateTicks();
_activity_resume();
 }else {
mostCurrent._main._databusca = BA.ObjectToChar("1");
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
return "";
}
/**
 * Makes the selected entry the position filter and reloads; choosing the placeholder entry removes
 * the filter.
 */
public static String  _cmbposicao_itemclick(int _position,Object _value) throws Exception{
_sqlposicao = BA.ObjectToString(_value);
_activity_resume();
return "";
}
/**
 * Runs on every creation before activity_create: fresh view wrappers for LoadLayout to bind and an
 * empty position filter, which activity_create then sets to the placeholder.
 */
public static String  _globals() throws Exception{
_listandoitens = false;
mostCurrent._lbltotal = new LabelWrapper();
mostCurrent._lista = new ListViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._btdtfinal = new ButtonWrapper();
mostCurrent._btdtinicial = new ButtonWrapper();
mostCurrent._lblcomissao = new LabelWrapper();
mostCurrent._lblnomecli = new LabelWrapper();
mostCurrent._cmbposicao = new SpinnerWrapper();
_sqlposicao = "";
return "";
}
/**
 * Shows the clicked item's value in a message box with an empty title.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lista.GetItem(_position)),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
return "";
}
/**
 * Shared with _activity_keypress: while true, back reloads the list instead of leaving.
 */
public static boolean _listandoitens = false;
/**
 * Either the spinner placeholder literal (no filter) or a posicao value chosen in the spinner.
 */
public static String _sqlposicao = "";
public SpinnerWrapper _cmbposicao = null;
/**
 * Runs once per process through initializeProcessGlobals: creates the SQL object and shared
 * cursor, which _activity_create initialises and every query reuses.
 */
public static String  _process_globals() throws Exception{
_theme_value = 0;
_sql1 = new SQL();
_cursor1 = new SQL.CursorWrapper();
return "";
}
public tirafoto _tirafoto = null;
public static SQL _sql1 = null;
public static SQL.CursorWrapper _cursor1 = null;
public httputils2service _httputils2service = null;
/**
 * Reads an integer theme id from theme.txt in the app files directory and applies it with setTheme
 * when non-zero; a parse or read failure is rethrown unchecked.
 */
public void _onCreate(){ 
            try {
                if (File.Exists(getFilesDir().toString(),"theme.txt")) {
                   _theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (_theme_value != 0) {
                setTheme(_theme_value);
            }
        }
}
