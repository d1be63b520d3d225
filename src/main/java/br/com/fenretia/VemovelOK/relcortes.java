/*
 * Shows a report screen that lists cadped rows from vemovel.db joined to cadcli and cortes within
 * a date range, totals their valor, and on a tap lists the cortes lines of the chosen record. The
 * Android lifecycle methods create the B4A contexts and wait for the first layout. They then run
 * Globals, Activity_Create and Activity_Resume through processBA events, and route key presses and
 * menu clicks back into the underscore-prefixed subs. The date range is kept as ticks in
 * main._datainicial and main._datafinal, which the date buttons and kalenderactivity path also
 * use, and Activity_Resume rebuilds the list from those two values each time. The static Sql1
 * connection and Cursor1 are shared by the two query subs, and each sub closes the cursor after
 * reading it.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * B4AActivity implementation driven by the B4A runtime. The subs are static and reach the live
 * instance through mostCurrent, so they depend on an instance being current when they run.
 */
public class relcortes extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set; every static sub dereferences it.
	 */
	public static relcortes mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero layout width. Each onCreate resets it so the polling
	 * starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event in this process has been raised. It is passed as
	 * FirstTime and also gates the SHELL event and the "(first time)" log text.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA context, created by the first onCreate and reused by later instances.
	 * Events, hooks, StartActivity and setLastException all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout, created in afterFirstLayout. It stays null until then,
     * which is how onResume tells a first create from a later resume.
     */
    BA activityBA;
    /**
     * Wrapper for this Activity under the event prefix "activity". It is null until
     * afterFirstLayout, and onPause returns early while it is null.
     */
    ActivityWrapper _activity;
    /**
     * Menu items collected through addMenuItem, with the list created on the first add.
     * onCreateOptionsMenu shows no menu while this is null.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Constant true, so onCreate always sets the fullscreen window flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it if it
     * is still alive and is not the new instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;

    public Common __c = null;
/**
 * Static connection used by both query subs. Activity_Create opens it on vemovel.db in the
 * internal folder, and it stays open for later instances in the same process.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Static cursor that Activity_Resume and lista_ItemClick each replace with a new query result and
 * close when they finish reading it.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Theme resource id that _onCreate reads from theme.txt; zero keeps the default theme. Globals
 * resets it to zero.
 */
public static int _theme_value = 0;
/**
 * True while lista shows the cortes lines of one record rather than the range list. The Back key
 * checks it so that Back returns to the range list instead of leaving the screen.
 */
public static boolean _listouitens = false;
/**
 * Shows the range total, or one of two notes while the lines of a record are listed.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
/**
 * Range items are added with their numero as a Long value, and lista_ItemClick receives that value
 * back.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
/**
 * Centered by Activity_Create on layouts at least 480 wide.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Shows the end date, and its click opens a picker for main._datafinal.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btdtfinal = null;
/**
 * Shows the start date, and its click opens a picker for main._datainicial.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btdtinicial = null;
/**
 * References to the other modules of the program. The code here reads main's shared fields, calls
 * biblio helpers, and starts main and kalenderactivity.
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
public br.com.fenretia.VemovelOK.relatorios _relatorios = null;
public br.com.fenretia.VemovelOK.relcomissao _relcomissao = null;
public br.com.fenretia.VemovelOK.relretorno _relretorno = null;
public br.com.fenretia.VemovelOK.relvendas _relvendas = null;
public br.com.fenretia.VemovelOK.senha _senha = null;
public br.com.fenretia.VemovelOK.servidor _servidor = null;
public br.com.fenretia.VemovelOK.sugestao _sugestao = null;
public br.com.fenretia.VemovelOK.tirafoto _tirafoto = null;
public br.com.fenretia.VemovelOK.httputils2service _httputils2service = null;

/**
 * Opens the database if it is not initialized, replaces all views with the RelCortes layout, and
 * centers Panel1 on layouts at least 480 wide. For example, a 100%x of 800 and a panel width of
 * 600 give Left = 100. The list is not filled here; afterFirstLayout raises activity_resume right
 * after this sub.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 38;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 39;BA.debugLine="If Sql1.IsInitialized = False Then Sql1.Initialize";
if (_sql1.IsInitialized()==Common.False) { 
// The false argument is CreateIfNecessary, so the open fails if vemovel.db does not exist rather
// than creating an empty file. Later creates find the connection initialized and skip this call.
_sql1.Initialize(Common.File.getDirInternal(),"vemovel.db",Common.False);};
 //BA.debugLineNum = 41;BA.debugLine="Activity.RemoveAllViews";
mostCurrent._activity.RemoveAllViews();
 //BA.debugLineNum = 42;BA.debugLine="Activity.LoadLayout(\"RelCortes\")";
mostCurrent._activity.LoadLayout("RelCortes",mostCurrent.activityBA);
 //BA.debugLineNum = 44;BA.debugLine="If GetDeviceLayoutValues.Width >= 480 Then";
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=480) { 
 //BA.debugLineNum = 45;BA.debugLine="Panel1.Left = (100%X - panel1.Width)/2";
mostCurrent._panel1.setLeft((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/(double)2));
 //BA.debugLineNum = 46;BA.debugLine="Panel1.Top = (100%Y - panel1.Height)/2";
mostCurrent._panel1.setTop((int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
 };
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
/**
 * Reached through HandleKeyDelayed. Home finishes and starts main. Back with listouitens set
 * rebuilds the range list and returns True, which consumes the key. In every other case it returns
 * False: for Back, runDirectly then calls finish again after this sub's own Finish and
 * StartActivity; any other key goes to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 52;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLineNum = 53;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_HOME Then";
if (_keycode==Common.KeyCodes.KEYCODE_HOME) { 
 //BA.debugLineNum = 54;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 55;BA.debugLine="StartActivity(main)";
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 }else if(_keycode==Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 57;BA.debugLine="If listouitens = True Then";
if (_listouitens==Common.True) { 
 //BA.debugLineNum = 58;BA.debugLine="Activity_Resume";
_activity_resume();
 //BA.debugLineNum = 59;BA.debugLine="Return True";
if (true) return Common.True;
 }else {
 //BA.debugLineNum = 61;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 62;BA.debugLine="StartActivity(main)";
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
 };
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return false;
}
/**
 * Rebuilds the range list from main._datainicial and main._datafinal. A zero start becomes the
 * Monday of the current week, and a zero end becomes the Saturday, with GetDayOfWeek 1 (Sunday)
 * counted as the week's last day. On a Wednesday (4) the start is now minus 2 days and the end is
 * now plus 3. On a Sunday the start is now minus 6 and the end is now minus 1. Each default is
 * written to its button and parsed back, so the stored ticks are the start of that day.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 67;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 68;BA.debugLine="listouitens = False";
_listouitens = Common.False;
 //BA.debugLineNum = 69;BA.debugLine="DateTime.DateFormat = \"dd/MM/yyyy\"";
Common.DateTime.setDateFormat("dd/MM/yyyy");
 //BA.debugLineNum = 70;BA.debugLine="If main.datainicial = 0 Then";
if (mostCurrent._main._datainicial==0) { 
 //BA.debugLineNum = 71;BA.debugLine="If DateTime.GetDayOfWeek(DateTime.Now) =1 Then 'domingo";
if (Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==1) { 
 //BA.debugLineNum = 72;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-6))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==2) { 
 //BA.debugLineNum = 74;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,0))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==3) { 
 //BA.debugLineNum = 76;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-1))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==4) { 
 //BA.debugLineNum = 78;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-2))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==5) { 
 //BA.debugLineNum = 80;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-3))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==6) { 
 //BA.debugLineNum = 82;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-4))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==7) { 
 //BA.debugLineNum = 84;BA.debugLine="btdtinicial.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-5))));
 };
 //BA.debugLineNum = 87;BA.debugLine="main.datainicial = DateTime.DateParse(btdtinicial.";
mostCurrent._main._datainicial = Common.DateTime.DateParse(mostCurrent._btdtinicial.getText());
 };
 //BA.debugLineNum = 89;BA.debugLine="If main.datafinal = 0 Then";
if (mostCurrent._main._datafinal==0) { 
 //BA.debugLineNum = 90;BA.debugLine="If DateTime.GetDayOfWeek(DateTime.Now) =1 Then 'domingo";
if (Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==1) { 
 //BA.debugLineNum = 91;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,-1))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==2) { 
 //BA.debugLineNum = 93;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,5))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==3) { 
 //BA.debugLineNum = 95;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,4))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==4) { 
 //BA.debugLineNum = 97;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,3))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==5) { 
 //BA.debugLineNum = 99;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,2))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==6) { 
 //BA.debugLineNum = 101;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,1))));
 }else if(Common.DateTime.GetDayOfWeek(Common.DateTime.getNow())==7) { 
 //BA.debugLineNum = 103;BA.debugLine="btdtfinal.Text = DateTime.Date(DateTime.Add(DateTime.Now,";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.getNow(),0,0,0))));
 };
 //BA.debugLineNum = 105;BA.debugLine="main.datafinal = DateTime.DateParse(btdtfinal.Text";
mostCurrent._main._datafinal = Common.DateTime.DateParse(mostCurrent._btdtfinal.getText());
 };
 //BA.debugLineNum = 108;BA.debugLine="If main.datainicial > 0 Then";
if (mostCurrent._main._datainicial>0) { 
 //BA.debugLineNum = 109;BA.debugLine="btdtinicial.Text = DateTime.Date(main.datainicial)";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(Common.DateTime.Date(mostCurrent._main._datainicial)));
 };
 //BA.debugLineNum = 111;BA.debugLine="If main.datafinal > 0 Then";
if (mostCurrent._main._datafinal>0) { 
 //BA.debugLineNum = 112;BA.debugLine="btdtfinal.Text = DateTime.Date(main.datafinal)";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(Common.DateTime.Date(mostCurrent._main._datafinal)));
 };
 //BA.debugLineNum = 115;BA.debugLine="lista.Clear";
mostCurrent._lista.Clear();
 //BA.debugLineNum = 118;BA.debugLine="DateTime.DateFormat = \"yyyy-MM-dd\"";
Common.DateTime.setDateFormat("yyyy-MM-dd");
 //BA.debugLineNum = 119;BA.debugLine="Dim datainicial As String = DateTime.Date(main.dat";
String _datainicial = Common.DateTime.Date(mostCurrent._main._datainicial);
 //BA.debugLineNum = 120;BA.debugLine="Dim datafinal As String = DateTime.Date(main.datafi";
String _datafinal = Common.DateTime.Date(mostCurrent._main._datafinal);
// DateTime.DateFormat is shared by the whole process. The button texts are written and parsed as
// dd/MM/yyyy, and only after that is the format switched to yyyy-MM-dd, so the two strings above
// fit SQLite date(). The format stays yyyy-MM-dd after this sub returns. This variable is assigned
// in each branch below that does not return.
String _value;
 //BA.debugLineNum = 123;BA.debugLine="If main.datainicial = 0 And main.datafinal = 0 Th";
if (mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal==0) { 
 //BA.debugLineNum = 125;BA.debugLine="lbltotal.Text = \"Total Geral: R$ \"";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
 //BA.debugLineNum = 126;BA.debugLine="value =  \"select distinct cadped.[numero] as num";
_value = "select distinct cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo,cadcli.[nome] as nome, cortes.[numero] as cortenum from cadped, cadcli, cortes where trim(cadped.[cliente])=cadcli.[codigo] and cadped.[numero]=cortes.[numero] order by cadped.[numero] desc";
 }else if(mostCurrent._main._datainicial>0 && mostCurrent._main._datafinal==0) { 
 //BA.debugLineNum = 128;BA.debugLine="Msgbox(\"Preencha data final\", \"Atenção\")";
Common.Msgbox(BA.ObjectToCharSequence("Preencha data final"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLineNum = 129;BA.debugLine="lbltotal.Text = \"Total Geral: R$ \"";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
 //BA.debugLineNum = 130;BA.debugLine="Return";
if (true) return "";
 }else if(mostCurrent._main._datainicial==0 && mostCurrent._main._datafinal>0) { 
 //BA.debugLineNum = 132;BA.debugLine="Msgbox(\"Preencha data inicial\", \"Atenção\")";
Common.Msgbox(BA.ObjectToCharSequence("Preencha data inicial"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLineNum = 133;BA.debugLine="lbltotal.Text = \"Total Geral: R$ \"";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "));
 //BA.debugLineNum = 134;BA.debugLine="Return";
if (true) return "";
 }else {
 //BA.debugLineNum = 136;BA.debugLine="value =  \"select distinct cadped.[numero] as num";
_value = "select distinct cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo,cadcli.[nome] as nome, cortes.[numero] from cadped, cadcli, cortes, cadpro where cortes.[codpro]=cadpro.[codigo] and trim(cadped.[cliente])=cadcli.[codigo] and cadped.[numero]=cortes.[numero] and cadped.[data] between date('"+_datainicial+"') and date('"+_datafinal+"') order by cadped.[numero] desc";
 };
 //BA.debugLineNum = 141;BA.debugLine="Try";
try { //BA.debugLineNum = 142;BA.debugLine="Cursor1 = Sql1.ExecQuery(value)";
// Every selected column takes a single value per record, because cortes.numero equals
// cadped.numero. DISTINCT therefore keeps one row per record even when it has many cortes lines,
// so each valor is summed once. If the query throws, the catch below returns before Cursor1 is
// read.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_value));
 } 
       catch (Exception e75) {
			// The error is recorded on processBA and shown as a message box. The method then
			// returns without reading the cursor.
			processBA.setLastException(e75); //BA.debugLineNum = 144;BA.debugLine="Msgbox(\"Impossivel filtrar dados... verifique int";
Common.Msgbox(BA.ObjectToCharSequence("Impossivel filtrar dados... verifique intervalo de datas"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
// lista stays empty here because it was cleared before the query; lbltotal keeps whatever text it
// had.
if (true) return "";
 };
 //BA.debugLineNum = 148;BA.debugLine="If Cursor1.RowCount = 0 Then";
if (_cursor1.getRowCount()==0) { 
 //BA.debugLineNum = 149;BA.debugLine="biblio.beep";
mostCurrent._biblio._beep(mostCurrent.activityBA);
 //BA.debugLineNum = 150;BA.debugLine="Msgbox(\"Nenhum corte no periodo!\",\"Informação\")";
Common.Msgbox(BA.ObjectToCharSequence("Nenhum corte no periodo!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
 //BA.debugLineNum = 151;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 152;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 156;BA.debugLine="lista.Clear";
mostCurrent._lista.Clear();
 //BA.debugLineNum = 159;BA.debugLine="If biblio.antestraco(Activity, main.esquemacores";
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
 //BA.debugLineNum = 160;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Yellow);
 //BA.debugLineNum = 161;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Bla";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
 //BA.debugLineNum = 162;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.Yellow);
 //BA.debugLineNum = 163;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Black);
 //BA.debugLineNum = 164;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
 //BA.debugLineNum = 166;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.C";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 167;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Cya";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 168;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.White);
 //BA.debugLineNum = 169;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 170;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.White);
 }else {
 //BA.debugLineNum = 174;BA.debugLine="lista.SingleLineLayout.Label.Color = Colors.ARGB(";
mostCurrent._lista.getSingleLineLayout().Label.setColor(Common.Colors.ARGB(255,135,206,235));
 //BA.debugLineNum = 175;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.B";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 176;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Blu";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 177;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.DarkGray);
 //BA.debugLineNum = 178;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 179;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.DarkGray);
 };
 //BA.debugLineNum = 182;BA.debugLine="lista.SingleLineLayout.Label.TextSize = main.tamanhofonte";
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
 //BA.debugLineNum = 183;BA.debugLine="lista.SingleLineLayout.ItemHeight = 100dip";
mostCurrent._lista.getSingleLineLayout().setItemHeight(Common.DipToCurrent(100));
 //BA.debugLineNum = 184;BA.debugLine="biblio.setdivider(Activity, Lista, Colors.Gray, 2d";
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,Common.Colors.Gray,Common.DipToCurrent((int) (2)));
 //BA.debugLineNum = 185;BA.debugLine="Dim total As Double = 0";
double _total = 0;
 //BA.debugLineNum = 186;BA.debugLine="For Zz = 0 To Cursor1.RowCount - 1";
{
// The styling above picks one of three color sets from the string that biblio.antestraco returns
// for main.esquemacores: "8"; "1", "4" or "7"; or any other value, where the last set also gives
// single-line labels a fixed ARGB background. Text size comes from main.tamanhofonte, items are
// 100dip high, and biblio.setdivider draws 2dip gray dividers.
final int step84 = 1;
// The earlier zero-row check has already returned, so this limit is at least 0 and the loop runs
// once per row.
final int limit84 = (int) (_cursor1.getRowCount()-1);
int _zz = (int) (0) ;
for (;_zz <= limit84 ;_zz = _zz + step84 ) {
 //BA.debugLineNum = 187;BA.debugLine="Cursor1.Position= Zz";
_cursor1.setPosition(_zz);
 //BA.debugLineNum = 188;BA.debugLine="If Cursor1.GetInt(\"tipo\") = 99 Then";
if (_cursor1.GetInt("tipo")==99) { 
 //BA.debugLineNum = 189;BA.debugLine="lista.AddSingleLine2(\"Orc. \" & BA.NumberToString";
mostCurrent._lista.AddSingleLine2(BA.ObjectToCharSequence("Orc. "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t data: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),Common.True)+"-"+_cursor1.GetString("nome")),(Object)(_cursor1.GetLong("numero")));
 }else {
 //BA.debugLineNum = 191;BA.debugLine="lista.AddSingleLine2(\"Ped. \" & BA.NumberToString(";
mostCurrent._lista.AddSingleLine2(BA.ObjectToCharSequence("Ped. "+BA.NumberToString(_cursor1.GetLong("numero"))+"\t R$: "+BA.NumberToString(Common.Round2(_cursor1.GetDouble("valor"),(int) (2)))+"\t data: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,_cursor1.GetString("data"),Common.True)+"-"+_cursor1.GetString("nome")),(Object)(_cursor1.GetLong("numero")));
 };
 //BA.debugLineNum = 193;BA.debugLine="total = Round2(total + Cursor1.GetDouble(\"valor\"), 2)";
_total = Common.Round2(_total+_cursor1.GetDouble("valor"),(int) (2));
 }
};
 //BA.debugLineNum = 195;BA.debugLine="lbltotal.Text = \"Total Geral: R$ \" & biblio.doubl";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Total Geral: R$ "+mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(_total,(int) (2)))));
 //BA.debugLineNum = 196;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 198;BA.debugLine="End Sub";
return "";
}
/**
 * Picks the end date. When main.usakalender is false, it shows a DateDialog preset to today, and
 * Cancel returns with nothing changed. On confirm, it shows the date, sets main.databusca to "2",
 * stores the picked ticks in main._datafinal, and rebuilds the list. Otherwise it only sets
 * databusca and starts kalenderactivity; this screen then uses whatever main._datafinal holds on
 * its next resume.
 */
public static String  _btdtfinal_click() throws Exception{
 //BA.debugLineNum = 254;BA.debugLine="Sub btdtfinal_Click";
 //BA.debugLineNum = 255;BA.debugLine="If main.usakalender = False Then";
if (mostCurrent._main._usakalender==Common.False) { 
 //BA.debugLineNum = 256;BA.debugLine="Dim D As DateDialog";
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
 //BA.debugLineNum = 257;BA.debugLine="D.SetDate(DateTime.GetDayOfMonth(DateTime.Now), D";
_d.SetDate(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()),Common.DateTime.GetMonth(Common.DateTime.getNow()),Common.DateTime.GetYear(Common.DateTime.getNow()));
 //BA.debugLineNum = 258;BA.debugLine="D.Show(\"Data Final:\", \"Data Final\", \"Confirma\", \"C";
if (_d.Show("Data Final:","Data Final","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject()))!=Common.DialogResponse.POSITIVE) return "";
 //BA.debugLineNum = 259;BA.debugLine="Try";
try { //BA.debugLineNum = 260;BA.debugLine="btdtfinal.text = biblio.stringtodate(Activity,Da";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,Common.DateTime.Date(_d.getDateTicks()),Common.True)));
 } 
       catch (Exception e7) {
			// If formatting the picked date throws, the button shows today's date, but
			// main._datafinal below still takes the dialog's ticks.
			processBA.setLastException(e7); //BA.debugLineNum = 262;BA.debugLine="btdtfinal.text = biblio.stringtodate(Activity,Da";
mostCurrent._btdtfinal.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,Common.DateTime.Date(Common.DateTime.getNow()),Common.True)));
 };
 //BA.debugLineNum = 264;BA.debugLine="main.databusca = \"2\" 'data final";
mostCurrent._main._databusca = BA.ObjectToChar("2");
 //BA.debugLineNum = 265;BA.debugLine="main.datafinal = D.DateTicks";
mostCurrent._main._datafinal = _d.getDateTicks();
 //BA.debugLineNum = 266;BA.debugLine="Activity_Resume";
_activity_resume();
 }else {
 //BA.debugLineNum = 268;BA.debugLine="main.databusca = \"2\" 'data final";
mostCurrent._main._databusca = BA.ObjectToChar("2");
 //BA.debugLineNum = 269;BA.debugLine="StartActivity(kalenderactivity)";
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
 //BA.debugLineNum = 271;BA.debugLine="End Sub";
return "";
}
/**
 * Same flow as btdtfinal_Click, but for the start date: main.databusca becomes "1" and
 * main._datainicial receives the picked ticks before the list is rebuilt.
 */
public static String  _btdtinicial_click() throws Exception{
 //BA.debugLineNum = 200;BA.debugLine="Sub btdtinicial_Click";
 //BA.debugLineNum = 201;BA.debugLine="If main.usakalender = False Then";
if (mostCurrent._main._usakalender==Common.False) { 
 //BA.debugLineNum = 202;BA.debugLine="Dim D As DateDialog";
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
 //BA.debugLineNum = 203;BA.debugLine="D.SetDate(DateTime.GetDayOfMonth(DateTime.Now), D";
_d.SetDate(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()),Common.DateTime.GetMonth(Common.DateTime.getNow()),Common.DateTime.GetYear(Common.DateTime.getNow()));
 //BA.debugLineNum = 204;BA.debugLine="D.Show(\"Data Inicial:\", \"Data Inicial\", \"Confirma";
if (_d.Show("Data Inicial:","Data Inicial","Confirma","Cancela","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject()))!=Common.DialogResponse.POSITIVE) return "";
 //BA.debugLineNum = 205;BA.debugLine="Try";
try { //BA.debugLineNum = 206;BA.debugLine="btdtinicial.text = biblio.stringtodate(Activity,";
// As with the end date, the format in effect may be yyyy-MM-dd here, and Activity_Resume rewrites
// this text from main._datainicial afterwards.
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,Common.DateTime.Date(_d.getDateTicks()),Common.True)));
 } 
       catch (Exception e7) {
			// If formatting fails, the button falls back to today's date while main._datainicial
			// still takes the dialog's ticks.
			processBA.setLastException(e7); //BA.debugLineNum = 208;BA.debugLine="btdtinicial.text = biblio.stringtodate(Activity,";
mostCurrent._btdtinicial.setText(BA.ObjectToCharSequence(mostCurrent._biblio._stringtodate(mostCurrent.activityBA,Common.DateTime.Date(Common.DateTime.getNow()),Common.True)));
 };
 //BA.debugLineNum = 210;BA.debugLine="main.databusca = \"1\" 'data inicial";
mostCurrent._main._databusca = BA.ObjectToChar("1");
 //BA.debugLineNum = 211;BA.debugLine="main.datainicial = D.DateTicks";
mostCurrent._main._datainicial = _d.getDateTicks();
 //BA.debugLineNum = 212;BA.debugLine="Activity_Resume";
_activity_resume();
 }else {
 //BA.debugLineNum = 214;BA.debugLine="main.databusca = \"1\" 'data inicial";
mostCurrent._main._databusca = BA.ObjectToChar("1");
 //BA.debugLineNum = 215;BA.debugLine="StartActivity(kalenderactivity)";
Common.StartActivity(processBA,(Object)(mostCurrent._kalenderactivity.getObject()));
 };
 //BA.debugLineNum = 217;BA.debugLine="End Sub";
return "";
}
/**
 * Raised through initializeGlobals for each new instance, before Activity_Create. It resets
 * theme_value and listouitens so a new instance starts on the range list. It creates empty view
 * wrappers that LoadLayout then binds to the RelCortes views of the same names.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 24;BA.debugLine="Private theme_value As Int = 0";
_theme_value = (int) (0);
 //BA.debugLineNum = 26;BA.debugLine="Dim listouitens As Boolean = False";
_listouitens = Common.False;
 //BA.debugLineNum = 28;BA.debugLine="Private lbltotal As Label";
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Private lista As ListView";
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
 //BA.debugLineNum = 30;BA.debugLine="Private Panel1 As Panel";
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 31;BA.debugLine="Private btdtfinal As Button";
mostCurrent._btdtfinal = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 32;BA.debugLine="Private btdtinicial As Button";
mostCurrent._btdtinicial = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 33;BA.debugLine="End Sub";
return "";
}
/**
 * Value is the numero stored with the tapped range item. The sub switches lista to the cortes
 * lines of that record and sets listouitens so Back returns to the range list. On a query error it
 * shows a message and rebuilds the range list. When there are no lines it finishes and starts
 * main.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
 //BA.debugLineNum = 281;BA.debugLine="Sub lista_ItemClick (Position As Int, Value As Obj";
 //BA.debugLineNum = 282;BA.debugLine="lbltotal.Text = \"Estimativa de cortes baseada na ú";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Estimativa de cortes baseada na última atualização recebida"));
 //BA.debugLineNum = 284;BA.debugLine="listouitens = True";
_listouitens = Common.True;
 //BA.debugLineNum = 286;BA.debugLine="value = \"select cadpro.[descricao], cortes.[qtdepe";
String _query = "select cadpro.[descricao], cortes.[qtdepedido], cortes.[qtdeatendida], cortes.[posicao] from cadpro, cortes where cortes.[codpro]=cadpro.[codigo] and cortes.[numero]="+BA.ObjectToString(_value);
 //BA.debugLineNum = 290;BA.debugLine="Try";
try { //BA.debugLineNum = 291;BA.debugLine="Cursor1 = Sql1.ExecQuery(value)";
// The record number is appended to the SQL as text taken from the Long value of the item.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_query));
 } 
       catch (Exception e9) {
			// After the message, Activity_Resume rebuilds the range list and resets listouitens to
			// False, so this tap leaves no trace.
			processBA.setLastException(e9); //BA.debugLineNum = 293;BA.debugLine="Msgbox(\"Impossivel listar cortes...\", \"Atenção\")";
Common.Msgbox(BA.ObjectToCharSequence("Impossivel listar cortes..."),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLineNum = 294;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 295;BA.debugLine="Activity_Resume";
_activity_resume();
 //BA.debugLineNum = 296;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 300;BA.debugLine="If Cursor1.RowCount = 0 Then";
if (_cursor1.getRowCount()==0) { 
 //BA.debugLineNum = 301;BA.debugLine="biblio.beep";
mostCurrent._biblio._beep(mostCurrent.activityBA);
 //BA.debugLineNum = 302;BA.debugLine="Msgbox(\"Nenhum corte no pedido!\", \"Informação\")";
Common.Msgbox(BA.ObjectToCharSequence("Nenhum corte no pedido!"),BA.ObjectToCharSequence("Informação"),mostCurrent.activityBA);
 //BA.debugLineNum = 303;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 304;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 305;BA.debugLine="StartActivity(main)";
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 //BA.debugLineNum = 306;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 310;BA.debugLine="lista.Clear";
mostCurrent._lista.Clear();
 //BA.debugLineNum = 312;BA.debugLine="If biblio.antestraco(Activity, main.esquemacores)";
if (mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("8")) { 
 //BA.debugLineNum = 313;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Yellow);
 //BA.debugLineNum = 314;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Bla";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
 //BA.debugLineNum = 315;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.Yellow);
 //BA.debugLineNum = 316;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Black);
 //BA.debugLineNum = 317;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.Yellow);
 }else if(mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("1") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("4") || mostCurrent._biblio._antestraco(mostCurrent.activityBA,mostCurrent._main._esquemacores).equals("7")) { 
 //BA.debugLineNum = 319;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.C";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 320;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Cya";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 321;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.White);
 //BA.debugLineNum = 322;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Cyan);
 //BA.debugLineNum = 323;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.White);
 }else {
 //BA.debugLineNum = 327;BA.debugLine="lista.SingleLineLayout.Label.Color = Colors.ARGB(";
mostCurrent._lista.getSingleLineLayout().Label.setColor(Common.Colors.ARGB(255,135,206,235));
 //BA.debugLineNum = 328;BA.debugLine="lista.SingleLineLayout.Label.TextColor = Colors.B";
mostCurrent._lista.getSingleLineLayout().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 329;BA.debugLine="lista.TwoLinesLayout.Label.TextColor = Colors.Blu";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 330;BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor = Colo";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.DarkGray);
 //BA.debugLineNum = 331;BA.debugLine="lista.TwoLinesAndBitmap.Label.TextColor = Colors.";
mostCurrent._lista.getTwoLinesAndBitmap().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLineNum = 332;BA.debugLine="lista.TwoLinesAndBitmap.SecondLabel.TextColor = C";
mostCurrent._lista.getTwoLinesAndBitmap().SecondLabel.setTextColor(Common.Colors.DarkGray);
 };
 //BA.debugLineNum = 336;BA.debugLine="lista.SingleLineLayout.Label.TextSize = main.tama";
mostCurrent._lista.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._main._tamanhofonte));
 //BA.debugLineNum = 337;BA.debugLine="lista.SingleLineLayout.ItemHeight = 100dip";
mostCurrent._lista.getSingleLineLayout().setItemHeight(Common.DipToCurrent(100));
 //BA.debugLineNum = 338;BA.debugLine="biblio.setdivider(Activity, Lista, Colors.Gray, 2";
mostCurrent._biblio._setdivider(mostCurrent.activityBA,mostCurrent._lista,Common.Colors.Gray,Common.DipToCurrent((int) (2)));
 //BA.debugLineNum = 340;BA.debugLine="For Zz = 0 To Cursor1.RowCount - 1";
{
// The same three color sets, text size, item height and dividers as in Activity_Resume are applied
// before the lines are added.
final int step100 = 1;
// lbltotal starts with the estimate note set above. Any row whose trimmed posicao is longer than
// one character replaces that note, and later rows never change it back.
final int limit100 = (int) (_cursor1.getRowCount()-1);
int _zz = (int) (0) ;
// For each line, corte = qtdepedido - qtdeatendida, rounded to 2 places and floored at 0. With 10
// ordered and 7.5 served the cut is 2.5; with 12 served the result would be -2, which is shown as
// 0. The item also shows descricao and both quantities, with posicao on a second line.
for (;_zz <= limit100 ;_zz = _zz + step100 ) {
 //BA.debugLineNum = 342;BA.debugLine="Cursor1.Position= Zz";
_cursor1.setPosition(_zz);
 //BA.debugLineNum = 344;BA.debugLine="If Cursor1.GetString(\"posicao\").Trim.Length > 1 T";
if (_cursor1.GetString("posicao").trim().length()>1) { 
 //BA.debugLineNum = 345;BA.debugLine="lbltotal.Text = \"Cortes recebidos da empresa\"";
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("Cortes recebidos da empresa"));
 };
 //BA.debugLineNum = 348;BA.debugLine="Dim corte As Double = Round2(Cursor1.GetDouble(\"q";
double _corte = Common.Round2(_cursor1.GetDouble("qtdepedido")-_cursor1.GetDouble("qtdeatendida"),(int) (2));
 //BA.debugLineNum = 349;BA.debugLine="If corte < 0 Then corte = 0";
if (_corte<0) { 
// A line served beyond the ordered amount would give a negative cut, so it is shown as 0.
_corte = 0;};
 //BA.debugLineNum = 350;BA.debugLine="lista.AddSingleLine(Cursor1.GetString(\"descricao\")";
mostCurrent._lista.AddSingleLine(BA.ObjectToCharSequence(_cursor1.GetString("descricao")+"\t Pedido: "+BA.NumberToString(_cursor1.GetDouble("qtdepedido"))+"\t Atendido: "+BA.NumberToString(_cursor1.GetDouble("qtdeatendida"))+"\tCortado: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_corte)+"\n"+_cursor1.GetString("posicao")));
 }
};
 //BA.debugLineNum = 352;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 354;BA.debugLine="End Sub";
return "";
}
/**
 * Creates the process-wide SQL and cursor wrappers. Sql1 has no open database until
 * Activity_Create initializes it, and Cursor1 has no data until a query assigns it.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 20;BA.debugLine="Dim Sql1 As SQL";
_sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLineNum = 21;BA.debugLine="Dim Cursor1 As Cursor";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
	/**
	 * Reads a theme resource id from theme.txt in the app files folder and applies it with
	 * setTheme when it is nonzero. A read failure, or text that does not parse as an integer, is
	 * rethrown as a RuntimeException. Android applies setTheme only to views created after it
	 * runs.
	 */
	public void _onCreate() {
		// a theme resource id stored in theme.txt replaces the default theme
		try {
			if (File.Exists(getFilesDir().toString(), "theme.txt")) {
				_theme_value = Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme.txt"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Zero, whether from Globals or a missing file, leaves the manifest theme in place.
		if (_theme_value != 0) {
			setTheme(_theme_value);
		}
	}
/**
 * Makes this instance current. It creates processBA on the first instance in the process, or
 * otherwise finishes a paused earlier instance. No B4A sub runs here: a BALayout becomes the
 * content view, and WaitForLayout is posted when StarterHelper.startFromActivity returns true, so
 * that afterFirstLayout runs once the layout has a size.
 */
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relcortes");
            // Collects this class's sub methods so that events raised by name, such as
            // activity_create, can find them.
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            // Screen density is recorded once for dip and percent conversions.
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// An earlier instance that paused without finishing is closed so only this one stays.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relcortes).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // The weak link to an activity BA is cleared until afterFirstLayout sets one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and calls afterFirstLayout once. It stops if afterFirstLayout already ran or
	 * no instance is current.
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
			// Fixing the params to the measured height and width makes the layout size match the
			// size the subs see when they place views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout, in a fixed order: it creates activityBA and
	 * the activity wrapper, initializes process globals and then Globals, raises activity_create
	 * with isFirst, and, if this is still current, unpauses and raises activity_resume. Globals
	 * must run before activity_create because LoadLayout fills the wrappers it creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.relcortes");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this instance's layout creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are raised and the activity wrapper is
        // reinitialized before the normal create path.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.relcortes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Uses reflection to call main's initializeProcessGlobals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relcortes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while Activity_Create ran, this instance skips the resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relcortes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up, invalidateOptionsMenu is called by reflection so the menu is rebuilt
        // from menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items must be added before the menu is built, because onCreateOptionsMenu reads menuItems
	 * only when Android creates the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * the oncreateoptionsmenu hook take over. Otherwise it adds one menu entry per stored item,
	 * with its icon and bar placement, and wires each click to that item's event.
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
		for (final B4AMenuItem bmi : menuItems) {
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
            // Event names are lower-cased with BA.cul so the raised "<name>_click" matches sub
            // names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selection with this fixed item id goes to activity_actionbarhomeclick and is consumed; any
    // other id goes to the default handling.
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
    // The menu is prepared through the hook only, and true keeps it shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    // Only forwards the start notification to the onstart hook.
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    // Only forwards the stop notification to the onstop hook.
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // activity_windowfocuschanged is raised only when such a sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event with the item title as the sender, and always reports the click as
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
    /**
     * Returns this class, in the same way main.getObject() is passed to StartActivity above.
     */
    public static Class<?> getObject() {
		return relcortes.class;
	}
	/**
	 * Caches, on first use, whether an activity_keypress sub exists, so the lookup runs at most
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	/**
	 * The same cache for activity_keyup.
	 */
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	/**
	 * Runnable form of the key dispatch; kc carries the key code when the call is posted.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or True consumes the key. False on Back finishes the Activity. False
			// on any other key returns false so onKeyDown passes it on.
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
    /**
     * Same pattern as onKeyDown for activity_keyup, with no delayed path. A null or True result
     * consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// The new intent replaces the stored one so later getIntent calls see it.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relcortes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relcortes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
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
		// Clears the remembered instance so a later onCreate does not try to finish a destroyed
		// one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final Intent data) {
        // Results go to processBA, which passes them on to whatever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	/**
	 * Holds the Activity weakly and drops the resume if another instance became current or this
	 * one was collected. Otherwise it unpauses processBA and raises activity_resume, which
	 * rebuilds the range list.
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
            BA.LogInfo("** Activity (relcortes) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    /**
     * Raises activity_permissionresult once per permission, passing its name and true when the
     * grant result is zero.
     */
    public void onRequestPermissionsResult(int requestCode,
	    String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	/**
	 * Any reflection or invocation failure is rethrown as a RuntimeException, which stops the
	 * create path.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
