/*
 * Backs up, restores and resets the app's SQLite database file vemovel.db from one Android screen,
 * and can also copy photos off the memory card and post configuration to a web endpoint. The
 * lifecycle methods at the top turn Android callbacks into named events raised through processBA,
 * such as globals, activity_create and activity_resume. Those events, the button clicks and the
 * FTP, SMTP and location callbacks land in the static underscore-prefixed methods further down.
 * Those methods share static fields (_sql1, _nomebanco, _trocadeaparelho, _totalenviado) and the
 * views loaded from the "Backup" layout, reached through mostCurrent. _verdadosbanco must run
 * before any network transfer because it fills _nomebanco. Uploads and downloads finish later in
 * the ftp_*completed handlers, and the two ResumableSub classes pause on msgbox_result.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABWifi.ABWifi;
import com.AB.ABZipUnzip.ABZipUnzip;
import com.quavavia.id.id;

import java.lang.ref.WeakReference;

/**
 * Activity whose single live instance is tracked in mostCurrent, so the static event handlers can
 * reach its views and its activityBA.
 */
public class backup extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; handlers that
	 * dereference it assume the screen is in the foreground.
	 */
	public static backup mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout, and is reset in each onCreate so a
	 * new instance waits again before raising create.
	 */
	static boolean afterFirstLayout;
    /**
     * Passed as FirstTime to activity_create and cleared right after, so it is true only for the
     * first creation in the process.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and kept across activity instances, which is why the
	 * static fields and event routing survive recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout; it stays null until afterFirstLayout runs, and
	 * onResume relies on that to skip a resume that create will raise itself.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing; the next onCreate finishes it, so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Chooses the folder the day backups are listed and restored from: the memory-card path from
     * biblio when true, the internal directory when false.
     */
    public static boolean _listafisico = false;
/**
 * Zip name for today, "dia_" plus the day of month padded to two digits; on the 7th it becomes
 * "dia_07.zip".
 */
public static String _arqbackup = "";
/**
 * Holds the button code of the last Msgbox2 confirmation, compared with DialogResponse.POSITIVE.
 */
public static int _result = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btbackupnet = null;
/**
 * FTP client shared by upload and download; it is initialized on first use with the event prefix
 * "FTP", so its callbacks arrive in the _ftp_* methods.
 */
public anywheresoftware.b4a.net.FTPWrapper _bkpftp = null;
/**
 * Cursor reused by _verdadosbanco to read the first cadusu row.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * The FTP area and FTP user are read from cadusu by _verdadosbanco and are also quoted in the
 * notice email after an upload.
 */
public static String _ftparea = "";
public static String _ftpusuario = "";
/**
 * Remote and local backup file name "<user>_area_<area>.zip"; user "loja" and area "12" give
 * "loja_area_12.zip".
 */
public static String _nomebanco = "";
/**
 * Latest byte count reported by either progress callback; _ftp_uploadcompleted turns it into
 * kilobytes.
 */
public static long _totalenviado = 0L;
public anywheresoftware.b4a.objects.ProgressBarWrapper _bkpprogresso = null;
/**
 * Size in bytes of the zip about to be uploaded, taken just before UploadFile.
 */
public static long _tamatot = 0L;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbdia = null;
/**
 * Device-change flag; when set, a successful upload overwrites the database with the assets copy
 * and exits the app.
 */
public static boolean _trocadeaparelho = false;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _rede = null;
/**
 * Process-wide handle on vemovel.db in the internal directory; activity_create opens it only when
 * it is not yet initialized.
 */
public static SQL _sql1 = null;
/**
 * Theme resource id read from theme.txt by _onCreate; 0 keeps the default theme.
 */
public static int _theme_value = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public itemped _itemped = null;
public transmissao _transmissao = null;
public atualiza _atualiza = null;
public duplicatas _duplicatas = null;
public tirafoto2 _tirafoto2 = null;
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
public relvendas _relvendas = null;
public senha _senha = null;
public servidor _servidor = null;
public sugestao _sugestao = null;
public tirafoto _tirafoto = null;
public httputils2service _httputils2service = null;

/**
 * Calls the static initializeProcessGlobals of the main class, found by reflection from the
 * application package name; any reflective failure is rethrown unchecked and aborts the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Returns the class object that StartActivity and httpjob use to name this module as a target.
 */
public static Class<?> getObject() {
		return backup.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup handlers exist; both stay null until the
     * first key event looks them up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in a process builds processBA, loads the event subs of this class and
		// records the screen density; later instances instead finish a lingering earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.backup");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else {
			WeakReference<Activity> wra = previousOne;
            if (wra != null) {
                Activity a = wra.get();
                if (a != null && a != this) {
                    BA.LogInfo("Killing previous instance (backup).");
					a.finish();
                }
            }
		}
        // Stays paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1024 is the window's fullscreen flag, matching the fullScreen constant.
        getWindow().setFlags(1024, 1024);
        // Drops the shared reference to the old activity context while the new layout is still
        // unmeasured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the layout poll is scheduled here after 5 ms; otherwise the
        // helper, which was given wl, takes charge of it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once for the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// retries until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root layout
			// keeps the size it was measured at.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context, then runs process globals, then globals, then activity_create,
	 * then activity_resume; globals must come before create because the handlers use the view
	 * wrappers that _globals allocates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the 5 ms polling; the stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.backup");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is also sent SHELL (first time only) and CREATE with this
        // instance's contexts, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.backup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (backup) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may itself leave the screen; if another instance became current
		// meanwhile, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (backup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so that menu items
        // added during create get shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action-bar home button.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus change is forwarded only when a handler exists, to avoid raising an event
       // nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item title as the sender and always reports the click as
	 * handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	 @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A handler that returns nothing (null) or true consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new intent rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
  /**
   * Runs activity_keypress. A result of true or nothing consumes the key; false on Back finishes
   * the activity and still reports the key as handled; false on any other key lets the default
   * handling run.
   */
  private class HandleKeyDelayed implements Runnable {
            int kc;

            @Override
            public void run() {
                runDirectly(kc);
            }

            public boolean runDirectly(int kc) {
                Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
                if (res == null || res.booleanValue()) {
                    return true;
                }
                else if (kc == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        }
	 @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Only the current instance proceeds, and it dismisses any open message box before the
		// pause event.
		if (this != mostCurrent)
			return; 	anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (backup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (backup) Pause event (activity is not paused). **");
        // activity_pause is raised with UserClosed set to whether the activity is finishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, processBA is marked paused and mostCurrent cleared, so later
        // handlers stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume only if the instance it was posted for is still current, checked
      * both before and after unpausing.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            backup current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (backup) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA, which dispatches it to any pending result handler, and
        // then the hook sees the codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, handled by _globals, which resets the per-activity fields and
     * view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is reported as its own activity_permissionresult event, with granted
        // true when its result is 0 (PERMISSION_GRANTED).
        for (int i = 0;i < permissions.length;i++) {
        	Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        	processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Applies the theme id stored in theme.txt under the files directory; a parse or read failure is
 * rethrown unchecked.
 */
public void _onCreate() {
try {
if (File.Exists(getFilesDir().toString(), "theme.txt")) {
_theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
}
} catch (Exception e) {
throw new RuntimeException(e);
}
if (_theme_value != 0) {
setTheme(_theme_value);
}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
LayoutValues _lv = null;
// Opens the database only once per process, because _sql1 is shared and outlives the activity.
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(Common.File.getDirInternal(),"vemovel.db",false);
 };
mostCurrent._activity.RemoveAllViews();
// Loading "Backup" binds the layout views into the wrapper fields that _globals created.
mostCurrent._activity.LoadLayout("Backup",mostCurrent.activityBA);
_lv = new LayoutValues();
_lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// centers the panel on wider screens
if (_lv.Width>=480) { 
// The panel is centred on both axes; on a 720-pixel-wide screen with a 400-pixel panel, left
// becomes (720 - 400) / 2 = 160.
mostCurrent._panel1.setLeft((int) (((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2)));
mostCurrent._panel1.setTop((int) (((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2)));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Hides and zeroes the progress bar, refreshes the location, then rebuilds the spinner. Indexes 0
 * to 2 are fixed entries (prompt, photos, last backup), and the day backups found on disk follow
 * from index 3; _btrestaurabackup_click depends on this order.
 */
public static String  _activity_resume() throws Exception{
int _dia = 0;
_trocadeaparelho = false;
mostCurrent._bkpprogresso.setVisible(false);
mostCurrent._bkpprogresso.setProgress((int) (0));
_inicializalocalizacao();
mostCurrent._cmbdia.Clear();
mostCurrent._cmbdia.Add("Selecione Dia");
mostCurrent._cmbdia.Add("Arquivos de Fotos");
mostCurrent._cmbdia.Add("Ultimo backup feito");
_listafisico = false;
// lists the daily backups (one per day of the month) that exist
{
int step = 1;
int limit = (int) (31);
_dia = (int) (1) ;
// With step fixed at 1 the condition reduces to _dia <= 31, so days 1 to 31 are checked in order.
for (;(step > 0 && _dia <= limit) || (step < 0 && _dia >= limit) ;_dia = ((int)(0 + _dia + step))  ) {
if (_listafisico) { 
// The day is turned to text by biblio, parsed back and padded to two digits with no decimals, so
// day 5 looks for "dia_05.zip" and lists it as "dia_05".
if (Common.File.Exists(mostCurrent._biblio._getsdcardpath(mostCurrent.activityBA)+"/fenretia/backup","dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,_dia)),(int) (2),(int) (0))+".zip")) { 
mostCurrent._cmbdia.Add("dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,_dia)),(int) (2),(int) (0)));
 };
 }else {
if (Common.File.Exists(Common.File.getDirInternal()+"/fenretia/backup","dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,_dia)),(int) (2),(int) (0))+".zip")) { 
mostCurrent._cmbdia.Add("dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,_dia)),(int) (2),(int) (0)));
 };
 };
 }
};
return "";
}
public static String  _btbackupnet_click() throws Exception{
List _lista = null;
String _resposta = "";
_lista = new List();
_lista.Initialize();
_lista.AddAll(Common.ArrayToList(new String[]{"Enviar CONFIGURAÇÕES","TROCAR de aparelho","ENVIAR Backup para Internet","RECEBER Backup da Internet"}));
// The chosen index is compared as text; 0 to 3 pick the four options in list order, and any other
// value, such as a dismissed list, runs nothing.
_resposta = BA.NumberToString(id.InputList1(_lista,"Opções Internet",mostCurrent.activityBA));
if (_resposta.equals(BA.NumberToString(0))) { 
_mnuenviaconfig_click();
 };
if (_resposta.equals(BA.NumberToString(1))) { 
_mnutrocaaparelho_click();};
if (_resposta.equals(BA.NumberToString(2))) { 
_mnuenvianet_click();};
if (_resposta.equals(BA.NumberToString(3))) { 
_mnurecebenet_click();};
return "";
}
/**
 * Needs a cadusu row and writable storage, then asks for confirmation and writes today's zip of a
 * fresh database copy. If the user agrees to email it, the send result ends in _smtp_messagesent;
 * otherwise the screen closes back to main. Answering anything but yes to the first question
 * leaves the screen open.
 */
public static String  _btfazbackup_click() throws Exception{
ABZipUnzip _abzip = null;
int _resposta = 0;
SMTPWrapper _smtp1 = null;
// _verdadosbanco returns "false" (BA.ObjectToString(false)) after already leaving for main when
// cadusu is empty; it also sets _nomebanco, which the email branch uses.
if (_verdadosbanco().equals(BA.ObjectToString(false))) return "";
if (Common.File.getExternalWritable()==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Nenhuma unidade de armazenamento disponível"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
if (true) return "";
 };
_result = Common.Msgbox2(BA.ObjectToCharSequence("Fazer backup do banco atual para a unidade de armazenamento?"),BA.ObjectToCharSequence("Confirmação"),"Sim","cancelar","Não",Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao FAZER BACKUP e fez um backup novo","0","Log Geral");
_arqbackup = "dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,DateTime.GetDayOfMonth(DateTime.getNow()))),(int) (2),(int) (0))+".zip";
// The old copy in the backup folder is removed first so the zip always holds the current database.
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
Common.File.Copy(Common.File.getDirInternal(),"vemovel.db",Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
_abzip = new ABZipUnzip();
// The first delete is wrapped so a failure is only logged; the second delete repeats it with a
// trailing slash on the folder.
try { 
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup",_arqbackup);
 } 
       catch (Exception e53) {
			backup.processBA.setLastException(e53);
Common.LogImpl("420840478",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup/",_arqbackup);
// Zips the file vemovel.db from the backup folder into the day zip in the same folder, so at most
// one backup per day of month exists, and the same day next month overwrites it.
_abzip.ABZipfile(Common.File.getDirInternal()+"/fenretia/backup/","vemovel.db",Common.File.getDirInternal()+"/fenretia/backup/"+_arqbackup);
Common.Msgbox(BA.ObjectToCharSequence("Backup realizado com sucesso!"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
_resposta = Common.Msgbox2(BA.ObjectToCharSequence("Deseja Enviar cópia por email para Empresa Exemplo?"),BA.ObjectToCharSequence("Confirmação"),"Sim","Cancela","Não",Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject(),mostCurrent.activityBA);
if (_resposta==DialogResponse.POSITIVE) { 
// The day zip is copied under the _nomebanco name, which is what gets attached.
Common.File.Copy(Common.File.getDirInternal()+"/fenretia/backup/",_arqbackup,Common.File.getDirInternal()+"/fenretia/backup/",_nomebanco);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, enviando email..."));
_smtp1 = new SMTPWrapper();
_smtp1.Initialize("smtp.empresa.example",587,"backup@empresa.example","SMTP_PASSWORD","SMTP");
_smtp1.setUseSSL(false);
_smtp1.getTo().Add("suporte@empresa.example");
_smtp1.setSubject("Arquivo De Cliente "+mostCurrent._main._usuarioftp.trim()+" vend "+BA.NumberToString(mostCurrent._main._areavendedor));
_smtp1.setBody("Backup de Cliente "+mostCurrent._main._usuarioftp.trim()+" vend "+BA.NumberToString(mostCurrent._main._areavendedor));
_smtp1.AddAttachment(Common.File.getDirInternal()+"/fenretia/backup/",_nomebanco);
_smtp1.Sender = "nao_responder@empresa.example";
// Sending is asynchronous; the sender was initialized with prefix "SMTP", so the outcome arrives
// in _smtp_messagesent.
_smtp1.Send(processBA);
 }else {
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
 };
return "";
}
public static String  _btrestaurabackup_click() throws Exception{
List _t = null;
int _ctrl = 0;
int _copiadas = 0;
String _s = "";
InputDialog _dialog = null;
String _senha = "";
String _pasta = "";
String _arquivo = "";
// Index 0 is the "select" prompt; index 1 moves photos instead of restoring a database.
if (mostCurrent._cmbdia.getSelectedIndex()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Selecione um arquivo para restaurar"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
return "";
 }
if (mostCurrent._cmbdia.getSelectedIndex()==1) { 
_t = new List();
_t.Initialize();
try { 
// ListFiles throws when the folder is absent, which drops into the outer catch and its "folder not
// found" message.
_t.AddAll(Common.File.ListFiles("/sdcard1/fenretia/fotos/"));
{
final int step = 1;
final int limit = (int) (_t.getSize()-1);
_ctrl = (int) (0) ;
for (;(step > 0 && _ctrl <= limit) || (step < 0 && _ctrl >= limit) ;_ctrl = ((int)(0 + _ctrl + step))  ) {
_s = BA.ObjectToString(_t.Get(_ctrl));
// Matches only these exact spellings anywhere in the name, so "a.jpg" and "a.GIF" are moved but
// "a.Jpg" and "a.png" are not.
if (_s.trim().indexOf(".gif")!=-1 || _s.trim().indexOf(".GIF")!=-1 || _s.trim().indexOf(".jpg")!=-1 || _s.trim().indexOf(".JPG")!=-1) { 
try { 
// Copy followed by delete moves the photo into internal storage; a failure on one file is logged,
// not counted, and the loop goes on.
Common.File.Copy("/sdcard1/fenretia/fotos/",BA.ObjectToString(_t.Get(_ctrl)),Common.File.getDirInternal()+"/fenretia/fotos",BA.ObjectToString(_t.Get(_ctrl)));
Common.File.Delete("/sdcard1/fenretia/fotos",BA.ObjectToString(_t.Get(_ctrl)));
_copiadas = (int) (_copiadas+1);
 } 
       catch (Exception e266) {
			backup.processBA.setLastException(e266);
Common.LogImpl("420774936",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 }
};
// The count message and log entry appear only when at least one photo moved.
if (_copiadas>0) { 
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._biblio._number2string(mostCurrent.activityBA,_copiadas)+" fotos copiadas do cartão de memória"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao RESTAURAR FOTOS DO SD e confirmou","0","Log Geral");
 };
 } 
       catch (Exception e272) {
			backup.processBA.setLastException(e272);
Common.Msgbox(BA.ObjectToCharSequence("Impossível restaurar, não encontrado a pasta /fenretia/fotos no cartão de memória"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
return "";
 }
_dialog = new InputDialog();
_dialog.setInputType(1);
_dialog.Show("Digite a senha","Senha","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
// The typed password is trimmed and uppercased before biblio._senhaadministrador checks it.
_senha = _dialog.getInput().trim().toUpperCase();
if (mostCurrent._biblio._senhaadministrador(mostCurrent.activityBA,_senha)==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Senha Incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return "";
 };
_result = Common.Msgbox2(BA.ObjectToCharSequence("Restaurar banco de dados salvo previamente na unidade de armazenamento externa? (irá substituir os dados atuais por dados do backup feito)"),BA.ObjectToCharSequence("Confirmação"),"Sim","cancelar","Não",Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
if (_listafisico) { 
// The memory-card path is used only when biblio returns a non-empty one; the toast shows which
// folder was picked.
if ((mostCurrent._biblio._getsdcardpath(mostCurrent.activityBA)).equals("") == false) { 
_pasta = mostCurrent._biblio._getsdcardpath(mostCurrent.activityBA);
Common.ToastMessageShow(BA.ObjectToCharSequence("getSDCardPath"),false);
 }else {
_pasta = Common.File.getDirInternal();
Common.ToastMessageShow(BA.ObjectToCharSequence("DirInternal"),false);
 };
 }else {
_pasta = Common.File.getDirInternal();
Common.ToastMessageShow(BA.ObjectToCharSequence("DirInternal"),false);
 };
// The zip name is the spinner text plus ".zip"; for index 2 this is "Ultimo backup feito.zip",
// which is normally absent. The code then restores the vemovel.db already in the backup folder,
// that is, the copy left by the last zip made here.
_arquivo = mostCurrent._cmbdia.GetItem(mostCurrent._cmbdia.getSelectedIndex())+".zip";
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao RESTAURAR BACKUP e confirmou "+_arquivo,"0","Log Geral");
if (Common.File.Exists(_pasta+"/fenretia/backup",_arquivo)) { 
// Zips written by this class contain only vemovel.db, so unzipping one refreshes that file in the
// backup folder.
new ABZipUnzip().ABUnzip(_pasta+"/fenretia/backup/"+_arquivo,_pasta+"/fenretia/backup");
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Sem arquivo ZIP, Restaurando o último backup realizado (VEMOVEL.DB)"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
if (Common.File.Exists(_pasta+"/fenretia/backup","vemovel.db")) { 
try { 
// The backup file overwrites the live database; the exit that follows runs whether or not the copy
// succeeded, so the next start opens whatever file is in place.
Common.File.Copy(_pasta+"/fenretia/backup","vemovel.db",Common.File.getDirInternal(),"vemovel.db");
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao RESTAURAR BACKUP e confirmou "+_arquivo,"0","Log Geral");
Common.Msgbox(BA.ObjectToCharSequence("Backup Restaurado com sucesso"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
 } 
       catch (Exception e321) {
			backup.processBA.setLastException(e321);
Common.LogImpl("420774992",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.Msgbox(BA.ObjectToCharSequence("Não foi possível restaurar o backup"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
 };
Common.ExitApplication();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Não foi encontrado nenhum backup na unidade externa, verifique (arquivo vemovel.db)"),BA.ObjectToCharSequence("Não realizado"),mostCurrent.activityBA);
 };
 }else {
// On any answer other than yes, the only change is to make sure a database exists by copying the
// bundled one from assets.
if (Common.File.Exists(Common.File.getDirInternal(),"vemovel.db")==false) { 
Common.File.Copy(Common.File.getDirAssets(),"vemovel.db",Common.File.getDirInternal(),"vemovel.db");
 };
 };
// Reached after a declined confirmation and after the "no backup found" message; the screen closes
// and main starts.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static void  _btzerabanco_click() throws Exception{
// Starts the resumable flow at state 0; the null parent is never read inside it.
ResumableSub_btZerabanco_Click rsub = new ResumableSub_btZerabanco_Click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable flow: each case is one step, the next state is set before break, and returning after
 * WaitFor suspends it until resume is called again with the dialog result. catchState 12 guards
 * states 10 and 22, so a failed reset is logged and still reaches the exit in state 13.
 */
public static class ResumableSub_btZerabanco_Click extends BA.ResumableSub {
public ResumableSub_btZerabanco_Click(backup parent) {
this.parent = parent;
}
backup parent;
InputDialog _perguntasenha = null;
String _respostasenha = "";
int _resposta = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
// State -1 means the flow has finished; any further resume returns at once.
return;

case 0:
this.state = 1;
_perguntasenha = new InputDialog();
_respostasenha = "";
_perguntasenha.setInputType(1);
_perguntasenha.Show("Digite a senha","Senha","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
// The input is read right after Show, then trimmed and uppercased before checking.
_respostasenha = _perguntasenha.getInput().trim().toUpperCase();
if (true) break;

case 1:
this.state = 4;
// A wrong password leads to state 3, which shows a message and returns without reaching state -1.
if (mostCurrent._biblio._senhaadministrador(mostCurrent.activityBA,_respostasenha)==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Senha Incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// The async dialog's answer arrives through msgbox_result.
Common.Msgbox2Async(BA.ObjectToCharSequence("ZERAR BANCO ATUAL E RETORNAR CONFIGURAÇÕES ORIGINAIS? (PERDERÁ TODOS OS DADOS ANTIGOS)"),BA.ObjectToCharSequence("Confirmação"),"Sim","cancelar","Não",Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp"),backup.processBA,false);
// resumes in state 21 when msgbox_result is raised
Common.WaitFor("msgbox_result", backup.processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 5;
// result[0] holds the button code of the closed dialog.
_resposta = (Integer) result[0];
;
if (true) break;

case 5:
this.state = 20;
// Yes goes to states 7 to 13, which reset and exit; any other answer goes to states 15 to 19,
// which only ensure a database file exists, and both paths end in state 20.
if (_resposta==DialogResponse.POSITIVE) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao ZERA BANCO do backup e confirmou","0","Log Geral");
if (true) break;

case 8:
this.state = 13;
// Arms catchState 12 before the copy, so an exception in the copy or the info dialog is caught by
// the loop below.
this.catchState = 12;
this.state = 10;
if (true) break;

case 10:
this.state = 13;
this.catchState = 12;
// Overwrites the internal database with the bundled copy in assets, discarding all current data.
Common.File.Copy(Common.File.getDirAssets(),"vemovel.db",Common.File.getDirInternal(),"vemovel.db");
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Clicou na opcao ZERA BANCO do backup e confirmou","0","Log Geral");
Common.MsgboxAsync(BA.ObjectToCharSequence("Banco de dados retornado com as configurações originais do VEMOVEL"),BA.ObjectToCharSequence("OK"),backup.processBA);
Common.WaitFor("msgbox_result", backup.processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
_resposta = (Integer) result[0];
;
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
// Failure path: the exception stored by the loop's catch is logged, then the flow continues to the
// exit.
Common.LogImpl("420709402",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 13:
this.state = 20;
// catchState is cleared so exceptions after this point propagate.
this.catchState = 0;
Common.ExitApplication();
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
if (Common.File.Exists(Common.File.getDirInternal(),"vemovel.db")==false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
Common.File.Copy(Common.File.getDirAssets(),"vemovel.db",Common.File.getDirInternal(),"vemovel.db");
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
;
// Closes this screen and returns to main.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) break;

            }
        } catch (Exception e) {
            // With no catch state armed the exception propagates; otherwise the flow jumps to the
            // catch state and records the exception, so LastException can report it.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                backup.processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Called after a successful download: unzips the _nomebanco file into the backup folder, closes
 * _sql1, copies the extracted vemovel.db over the live one and exits. Each missing file gets its
 * own message and leaves the app running.
 */
public static String  _descompactazip() throws Exception{
ABZipUnzip _abzip = null;
_abzip = new ABZipUnzip();
if (Common.File.Exists(Common.File.getDirInternal()+"/fenretia/backup",_nomebanco)) { 
_abzip.ABUnzip(Common.File.getDirInternal()+"/fenretia/backup/"+_nomebanco,Common.File.getDirInternal()+"/fenretia/backup");
if (Common.File.Exists(Common.File.getDirInternal()+"/fenretia/backup","vemovel.db")) { 
// The database handle is closed before its file is overwritten and the app exits.
_sql1.Close();
Common.File.Copy(Common.File.getDirInternal()+"/fenretia/backup","vemovel.db",Common.File.getDirInternal(),"vemovel.db");
Common.Msgbox(BA.ObjectToCharSequence("Backup Restaurado com sucesso"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
Common.ExitApplication();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Arquivo vemovel.db não localizado na pasta backup"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Não foi encontrado nenhum zip de backup na unidade externa, verifique"),BA.ObjectToCharSequence("Não realizado"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Checks cadusu and storage, connects FTP on first use, builds today's zip the same way as
 * _btfazbackup_click and starts an asynchronous upload. The outcome arrives in
 * _ftp_uploadcompleted; the date written to cadusu here is stored before that outcome is known.
 */
public static String  _enviabackup() throws Exception{
ABZipUnzip _abzip = null;
if (_verdadosbanco().equals(BA.ObjectToString(false))) return "";
if (Common.File.getExternalWritable()==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Memória de armazenamento externa inacessivel"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._bkpftp.IsInitialized()==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Conectando com servidor FTP..."),false);
// Port "21" is converted to a number by biblio; the client uses event prefix "FTP" and, below,
// passive mode.
mostCurrent._bkpftp.Initialize(processBA,"FTP",mostCurrent._main._servidorftp,mostCurrent._biblio._string2int(mostCurrent.activityBA,"21"),"android@servidor.example","FTP_PASSWORD");
mostCurrent._bkpftp.setPassiveMode(true);
Common.ToastMessageShow(BA.ObjectToCharSequence("Conexão com servidor realizada com Sucesso!"),false);
Common.DoEvents();
 };
// The progress bar is shown at 5 and brought to the front while the spinner is hidden during the
// transfer.
mostCurrent._bkpprogresso.setVisible(true);
mostCurrent._bkpprogresso.BringToFront();
mostCurrent._cmbdia.setVisible(false);
mostCurrent._bkpprogresso.setProgress((int) (5));
Common.DoEvents();
_arqbackup = "";
_arqbackup = "dia_"+Common.NumberFormat(Double.parseDouble(mostCurrent._biblio._number2string(mostCurrent.activityBA,DateTime.GetDayOfMonth(DateTime.getNow()))),(int) (2),(int) (0))+".zip";
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
Common.File.Copy(Common.File.getDirInternal(),"vemovel.db",Common.File.getDirInternal()+"/fenretia/backup","vemovel.db");
_abzip = new ABZipUnzip();
try { 
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup",_arqbackup);
 } 
       catch (Exception e451) {
			backup.processBA.setLastException(e451);
Common.LogImpl("420971561",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup",_arqbackup);
_abzip.ABZipfile(Common.File.getDirInternal()+"/fenretia/backup/","vemovel.db",Common.File.getDirInternal()+"/fenretia/backup/"+_arqbackup);
_tamatot = Common.File.Size(Common.File.getDirInternal()+"/fenretia/backup/",_arqbackup);
// The local day zip is uploaded as "/palms/backup/" plus _nomebanco, so the remote path is the
// same for every upload with a given user and area.
mostCurrent._bkpftp.UploadFile(processBA,Common.File.getDirInternal()+"/fenretia/backup/",_arqbackup,false,"/palms/backup/"+_nomebanco);
try { 
// The date format is global to the process, so from here on dates are written day-first, as in
// dd-MM-yyyy.
DateTime.setDateFormat("dd-MM-yyyy");
_sql1.ExecNonQuery("UPDATE cadusu SET DataUltBackupInternet = '"+DateTime.Date(DateTime.getNow())+"'");
 } 
       catch (Exception e455) {
			backup.processBA.setLastException(e455);
Common.LogImpl("420971573",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
Common.DoEvents();
return "";
}
/**
 * On failure the FTP client is closed, two messages explain the error, cadusu's FTP columns are
 * set back to fixed defaults with area '999999', and main is started. On success the download is
 * logged and _descompactazip restores it and exits.
 */
public static String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
if (_success==false) { 
mostCurrent._bkpftp.Close();
Common.Msgbox(BA.ObjectToCharSequence("Não foi possível baixar arquivo de backup "+_nomebanco),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("erro"),mostCurrent.activityBA);
_sql1.ExecNonQuery("UPDATE cadusu SET ftparea = '999999', ftpservidor = '"+mostCurrent._main._servidorftp+"', ftpporta = '21', ftpusuario = 'android@servidor.example',ftpsenha = 'FTP_PASSWORD' ,ftppastabase = 'palms'");
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else {
mostCurrent._bkpftp.Close();
mostCurrent._biblio._gravalog(mostCurrent.activityBA,"Backup recebido com sucesso da INTERNET","0","Log Geral");
Common.ToastMessageShow(BA.ObjectToCharSequence("Backup recebido com sucesso!"),false);
_descompactazip();
Common.ExitApplication();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
public static String  _ftp_downloadprogress(String _serverpath,long _rn,long _tn) throws Exception{
// Keeps the received byte count for reporting.
_totalenviado = _rn;
Common.DoEvents();
Common.Round2(_rn/(double)1000,0);
Common.Round2(_tn/(double)1000,0);
Common.DoEvents();
return "";
}
/**
 * Failure shows two messages and leaves the screen open. Success reports the sent size, emails a
 * notice through biblio, and then resets and exits when a device change is under way, or else
 * returns to main.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
if (_success==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Não foi possível ENVIAR BACKUP para o servidor..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("erro"),mostCurrent.activityBA);
 }else {
if (_totalenviado>0) { 
// Shown only when some progress was reported; 154600 bytes gives Round(154.6) = 155, so the toast
// reads "155KB".
Common.ToastMessageShow(BA.ObjectToCharSequence("Dados Enviados: "+BA.NumberToString(Common.Round(_totalenviado/(double)1000))+"KB"),true);
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Backup p/ INTERNET feito com sucesso!"),true);
mostCurrent._biblio._enviaemail(mostCurrent.activityBA,"tecnologia@empresa.example;suporte@empresa.example;contato@empresa.example","BACKUP INTERNET","Usuário FTP: "+_ftpusuario+"\nArea FTP: "+_ftparea+"\nENVIOU BACKUP PARA INTERNET: "+BA.NumberToString(Common.Round(_totalenviado/(double)1000))+" KBytes","envio@empresa.example");
if (_trocadeaparelho) { 
Common.File.Copy(Common.File.getDirAssets(),"vemovel.db",Common.File.getDirInternal(),"vemovel.db");
Common.Msgbox(BA.ObjectToCharSequence("Banco de dados zerado com sucesso"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
Common.ExitApplication();
 };
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
public static String  _ftp_uploadprogress(String _serverpath,long _sn,long _tn) throws Exception{
// Keeps the sent byte count; _ftp_uploadcompleted reads it.
_totalenviado = _sn;
Common.DoEvents();
Common.Round2(_sn/(double)1000,0);
Common.Round2(_tamatot/(double)1000,0);
Common.DoEvents();
return "";
}
/**
 * Runs on each activity creation, so _nomebanco, the FTP fields and the device-change flag start
 * empty or false for every new instance, and new view wrappers are allocated for LoadLayout to
 * bind.
 */
public static String  _globals() throws Exception{
_listafisico = false;
_arqbackup = "";
_result = 0;
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btbackupnet = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bkpftp = new anywheresoftware.b4a.net.FTPWrapper();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ftparea = "";
_ftpusuario = "";
_nomebanco = "";
_totalenviado = (long) (0);
mostCurrent._bkpprogresso = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_tamatot = (long) (0);
mostCurrent._cmbdia = new anywheresoftware.b4a.objects.SpinnerWrapper();
_trocadeaparelho = false;
return "";
}
public static String  _inicializalocalizacao() throws Exception{
// A new socket is opened only to read the device IP and is closed straight after.
_rede = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_rede.Initialize(processBA,(int) (0),"");
String _ip = _rede.GetMyIP();
_rede.Close();
// without a network connection the GPS position is used
if ((_ip).equals("127.0.0.1")) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
if (true) return "";
 };
// When Wi-Fi location cannot be requested the GPS values are used; a successful request later
// reports through _mywifi_foundlocation, since the event name is "myWifi".
if (mostCurrent._main._mywifi.ABGetLocation(processBA,"myWifi")==false) { 
mostCurrent._main._latitude = mostCurrent._main._latitudegps;
mostCurrent._main._longitude = mostCurrent._main._longitudegps;
 };
return "";
}
/**
 * The httpjob from _mnuenviaconfig_click targets this module, so its completion lands here and
 * hides any progress dialog.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Common.ProgressDialogHide();
return "";
}
/**
 * Reads the first cadusu row and posts its FTP user, seller code, device date, order and client
 * ranges and the system version as query parameters with an empty body. Any error is logged, and
 * biblio._enviaconfiguracoes runs in every case afterwards.
 */
public static String  _mnuenviaconfig_click() throws Exception{
// This local cursor shadows the field of the same name, so _verdadosbanco's cursor is left alone.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
httpjob _job3w = null;
String _usuariofptp = "";
String _codigoa = "";
String _datatb = "";
String _p_ini = "";
String _p_fim = "";
String _c_ini = "";
String _c_fim = "";
try { 
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadusu")));
// With an empty cadusu nothing is posted, but the cursor is still closed.
if (_cursor1.getRowCount()!=0) { 
_cursor1.setPosition((int) (0));
_job3w = new httpjob();
_job3w._initialize(processBA,"job3T",backup.getObject());
_usuariofptp = mostCurrent._biblio._antesarroba(mostCurrent.activityBA,_cursor1.GetString("ftpusuario"));
_codigoa = _cursor1.GetString("codigo");
_datatb = mostCurrent._biblio._stringtodate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),true);
_p_ini = _cursor1.GetString("pedido_ini");
_p_fim = _cursor1.GetString("pedido_fin");
_c_ini = _cursor1.GetString("proximo_cli");
_c_fim = _cursor1.GetString("cliente_fin");
// Only the version is cleaned, by biblio removing quotes and spaces; the other values go into the
// URL as read.
_job3w._poststring("http://gestor.example/Configuracoes/GravaConfiguracao.php?USUARIOFTP="+_usuariofptp+"&CODVEND="+_codigoa+"&DATAAPARELHO="+_datatb+"&PEDIDOINI="+_p_ini+"&PEDIDOFIM="+_p_fim+"&CLIINI="+_c_ini+"&CLIFIM="+_c_fim+"&TELAINI="+mostCurrent._biblio._tiraespacosurl(mostCurrent.activityBA,mostCurrent._biblio._tiraaspas(mostCurrent.activityBA,mostCurrent._main._versaodosistema.toUpperCase())),"");
 };
_cursor1.Close();
 } 
       catch (Exception e173) {
			backup.processBA.setLastException(e173);
Common.LogImpl("421823501",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._biblio._enviaconfiguracoes(mostCurrent.activityBA);
return "";
}
public static String  _mnuenvianet_click() throws Exception{
// Reuses the shared socket only to test for a network before starting the upload.
_rede.Initialize(processBA,(int) (0),"");
if ((_rede.GetMyIP()).equals("127.0.0.1")) { 
Common.Msgbox(BA.ObjectToCharSequence("Verifique sua conexão com a internet pois a mesma encontra-se off-line, acesse MENU->CONFIGURAÇÕES->REDE SEM FIO e OUTRAS"),BA.ObjectToCharSequence("Internet não conectada"),mostCurrent.activityBA);
if (true) return "";
 };
_enviabackup();
return "";
}
public static void  _mnurecebenet_click() throws Exception{
// Starts the resumable receive flow at state 0.
ResumableSub_mnuRecebeNet_click rsub = new ResumableSub_mnuRecebeNet_click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable flow: network check, password, area code, FTP user, then an async confirmation. On yes
 * it stores the FTP credentials in cadusu and starts the download; each failed check shows a
 * message and returns, and cancelling a dialog returns to main.
 */
public static class ResumableSub_mnuRecebeNet_click extends BA.ResumableSub {
public ResumableSub_mnuRecebeNet_click(backup parent) {
this.parent = parent;
}
backup parent;
InputDialog _perguntasenha = null;
String _respostasenha = "";
InputDialog _perguntaarea = null;
String _areadigitada = "";
InputDialog _perguntausuario = null;
String _usuariodigitado = "";
int _resposta = 0;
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
// The socket is opened here and read in the next state to decide whether the device is offline.
_rede.Initialize(processBA,(int) (0),"");
if (true) break;

case 1:
this.state = 4;
if ((_rede.GetMyIP()).equals("127.0.0.1")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Verifique sua conexão com a internet pois a mesma encontra-se off-line, acesse MENU->CONFIGURAÇÕES->REDE SEM FIO e OUTRAS"),BA.ObjectToCharSequence("Internet não conectada"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
_perguntasenha = new InputDialog();
_respostasenha = "";
_perguntasenha.setInputType(1);
_perguntasenha.Show("Digite a senha","Senha","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
_respostasenha = _perguntasenha.getInput().trim().toUpperCase();
if (true) break;

case 5:
this.state = 8;
if (mostCurrent._biblio._senhaadministrador(mostCurrent.activityBA,_respostasenha)==false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.Msgbox(BA.ObjectToCharSequence("Senha Incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 8:
this.state = 9;
_perguntaarea = new InputDialog();
_perguntaarea.setInputType(2);
_areadigitada = "";
_perguntausuario = new InputDialog();
_usuariodigitado = "";
_perguntaarea.Show("Digite o codigo do vendedor","Entre código da área","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
if (true) break;

case 9:
this.state = 12;
// Any response other than Confirma on the area dialog closes this screen and opens main.
if (_perguntaarea.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
// The trimmed area passes through biblio._tirazeroesquerda; an empty result stops the flow with a
// message.
_areadigitada = mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,_perguntaarea.getInput().trim());
 if (true) break;

case 13:
this.state = 16;
if (_areadigitada.length()==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.Msgbox(BA.ObjectToCharSequence("Favor digitar corretamente dados de área"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 16:
this.state = 17;
_perguntausuario.Show("Usuário Servidor FTP:","Usuário FTP","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
if (true) break;

case 17:
this.state = 20;
if (_perguntausuario.getResponse()!=DialogResponse.POSITIVE) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) return ;
 if (true) break;

case 20:
this.state = 21;
// The user name is trimmed, lowercased and passed through biblio._tiraespacos before it is
// validated.
_usuariodigitado = mostCurrent._biblio._tiraespacos(mostCurrent.activityBA,_perguntausuario.getInput().trim().toLowerCase());
 if (true) break;

case 21:
this.state = 24;
// the user name must not contain @ nor be empty
if (_usuariodigitado.indexOf("@")!=-1 || _usuariodigitado.trim().length()==0) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
Common.Msgbox(BA.ObjectToCharSequence("Digite corretamente usuário (Não pode ter @ ou deixar em branco)"),BA.ObjectToCharSequence("ATENÇÃO"),mostCurrent.activityBA);
if (true) return ;
if (true) break;

case 24:
this.state = 25;
// The answer arrives through msgbox_result and resumes the flow in state 47.
Common.Msgbox2Async(BA.ObjectToCharSequence("Confirma recuperação do vendedor: "+_areadigitada+" empresa: "+_usuariodigitado+"?"),BA.ObjectToCharSequence("Confirmação"),"Sim","Cancela","Não",Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp"),backup.processBA,false);
// resumes in state 47 when msgbox_result is raised
Common.WaitFor("msgbox_result", backup.processBA, this, null);
this.state = 47;
return;
case 47:
this.state = 25;
_resposta = (Integer) result[0];
;
if (true) break;

case 25:
this.state = 46;
// Yes goes through states 27 to 43, which pick credentials and download; any other answer goes to
// state 45, which cancels with a toast.
if (_resposta==DialogResponse.POSITIVE) { 
this.state = 27;
}else {
this.state = 45;
}if (true) break;

case 27:
this.state = 28;
_senhausuario = "";
_pastabase = "palms";
// By default the password is built from the user name and the base folder is "palms"; the three
// checks below override the password for specific user names, and the last one also switches the
// folder.
_senhausuario = _usuariodigitado.trim()+"PASSWORD_SUFFIX";
if (true) break;

case 28:
this.state = 33;
if (_usuariodigitado.trim().equals("usuario1")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_senhausuario = "USUARIO1_PASSWORD";
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_usuariodigitado.trim().equals("cliente2")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_senhausuario = "CLIENTE2_PASSWORD";
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 43;
if (_usuariodigitado.trim().equals("vendas")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_pastabase = "public_ftp";
_senhausuario = "VENDAS_PASSWORD";
 if (true) break;

case 43:
this.state = 46;
// Parameterized update of every cadusu row. The stored user gains the server's domain suffix, and
// since _verdadosbanco builds _nomebanco from that stored value, the download name includes the
// suffix.
_sql1.ExecNonQuery2("UPDATE cadusu SET ftparea = ? ,ftpservidor = ? ,ftpporta = '21' ,ftpusuario = ? ,ftpsenha = ? ,ftppastabase = ?",Common.ArrayToList(new Object[]{_areadigitada.trim(),mostCurrent._main._servidorftp,_usuariodigitado.trim()+"@servidor.example",_senhausuario,_pastabase.trim()}));
_recebebackupnet();
 if (true) break;

case 45:
this.state = 46;
Common.ToastMessageShow(BA.ObjectToCharSequence("Configuração cancelada"),true);
if (true) return ;
if (true) break;

case 46:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same network and password checks as the other options; setting the flag before _enviabackup
 * makes a successful upload reset the database and exit.
 */
public static String  _mnutrocaaparelho_click() throws Exception{
InputDialog _dialog = null;
String _senha = "";
_rede.Initialize(processBA,(int) (0),"");
if ((_rede.GetMyIP()).equals("127.0.0.1")) { 
Common.Msgbox(BA.ObjectToCharSequence("Verifique sua conexão com a internet pois a mesma encontra-se off-line, acesse MENU->CONFIGURAÇÕES->REDE SEM FIO e OUTRAS"),BA.ObjectToCharSequence("Internet não conectada"),mostCurrent.activityBA);
if (true) return "";
 };
_dialog = new InputDialog();
_dialog.setInputType(1);
_dialog.Show("Digite a senha","Senha","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
_senha = _dialog.getInput().trim().toUpperCase();
if (mostCurrent._biblio._senhaadministrador(mostCurrent.activityBA,_senha)==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Senha Incorreta"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
if (true) return "";
 };
_trocadeaparelho = true;
_enviabackup();
return "";
}
public static String  _mywifi_foundlocation() throws Exception{
ABWifi.ABFoundLocation _locationdata = null;
// Stores the found coordinates in main as text, replacing the GPS fallback set by
// _inicializalocalizacao.
_locationdata = mostCurrent._main._mywifi.ABGetFoundLocation();
mostCurrent._main._latitude = BA.NumberToString(_locationdata.Latitude);
mostCurrent._main._longitude = BA.NumberToString(_locationdata.Longitude);
return "";
}
/**
 * The body is empty; the resumable flows receive msgbox_result through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Runs once per process: a fresh socket for the IP checks and an unopened SQL handle that
 * activity_create opens.
 */
public static String  _process_globals() throws Exception{
_theme_value = 0;
_rede = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_sql1 = new SQL();
return "";
}
/**
 * Mirrors _enviabackup for the reverse direction: checks, connects FTP on first use, shows
 * progress, then starts an asynchronous download of "/palms/backup/" plus _nomebanco into the
 * backup folder. The outcome arrives in _ftp_downloadcompleted.
 */
public static String  _recebebackupnet() throws Exception{
if (_verdadosbanco().equals(BA.ObjectToString(false))) return "";
if (Common.File.getExternalWritable()==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Memória de armazenamento externa inacessivel"),BA.ObjectToCharSequence("Erro"),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._bkpftp.IsInitialized()==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Conectando com servidor FTP..."),false);
mostCurrent._bkpftp.Initialize(processBA,"FTP",mostCurrent._main._servidorftp,mostCurrent._biblio._string2int(mostCurrent.activityBA,"21"),"android@servidor.example","FTP_PASSWORD");
mostCurrent._bkpftp.setPassiveMode(true);
Common.ToastMessageShow(BA.ObjectToCharSequence("Conexão com servidor realizada com Sucesso!"),false);
Common.DoEvents();
 };
mostCurrent._bkpprogresso.setVisible(true);
mostCurrent._bkpprogresso.BringToFront();
mostCurrent._cmbdia.setVisible(false);
mostCurrent._bkpprogresso.setProgress((int) (5));
Common.DoEvents();
// The previous download is removed so the folder holds only the file about to arrive.
Common.File.Delete(Common.File.getDirInternal()+"/fenretia/backup",_nomebanco);
mostCurrent._bkpftp.DownloadFile(processBA,"/palms/backup/"+_nomebanco,false,Common.File.getDirInternal()+"/fenretia/backup/",_nomebanco);
Common.DoEvents();
return "";
}
/**
 * Handles the email sent by _btfazbackup_click: hides the progress dialog, reports the outcome,
 * and returns to main either way.
 */
public static String  _smtp_messagesent(boolean _success) throws Exception{
Common.ProgressDialogHide();
if (_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Arquivo Enviado com sucesso!"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Erro, não foi possível enviar mensagem"),true);
Common.LogImpl("421889030",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Handles events from a sender with prefix "SMTPS"; it logs a success line before checking the
 * result and does not leave the screen.
 */
public static String  _smtps_messagesent(boolean _success) throws Exception{
Common.LogImpl("422020097","Email enviado com sucesso",0);
Common.ProgressDialogHide();
if (_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Email enviado com sucesso!!"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Erro, não foi possível enviar mensagem"),true);
Common.LogImpl("422020103",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Returns "false" after showing an error and opening main when cadusu has no rows. Otherwise it
 * reads the trimmed ftparea and ftpusuario from the first row, builds _nomebanco and returns "".
 * Callers compare the result with "false".
 */
public static String  _verdadosbanco() throws Exception{
mostCurrent._cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cadusu")));
if (mostCurrent._cursor1.getRowCount()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Arquivo cadusu em branco, verifique"),BA.ObjectToCharSequence("erro Cadusu"),mostCurrent.activityBA);
mostCurrent._cursor1.Close();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
if (true) return BA.ObjectToString(false);
 }else {
mostCurrent._cursor1.setPosition((int) (0));
 };
_ftparea = mostCurrent._cursor1.GetString("ftparea").trim();
_ftpusuario = mostCurrent._cursor1.GetString("ftpusuario").trim();
mostCurrent._cursor1.Close();
// name of the backup file on the server
_nomebanco = _ftpusuario+"_area_"+_ftparea+".zip";
return "";
}
}
