/*
 * Builds a printed receipt for the current order as a list of text lines, using the local database
 * vemovel.db and values read from other modules, then sends it to a paired Bluetooth serial
 * device. The Android lifecycle methods create a process-wide BA and a per-instance BA, wait for
 * the first layout, then raise globals, activity_create and activity_resume. Resuming asks for a
 * copy count and calls _imprimepedido, which fills _lista and calls _startprinter to connect. When
 * the serial link reports back, _printer_connected writes _lista once per copy, closes the link,
 * finishes and starts cabped. The static methods reach instance state through mostCurrent, so they
 * depend on _globals having run for the instance that is current.
 */
package br.com.fenretia.VemovelOK;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/**
 * Activity whose static subs do the printing work, while its instance methods forward Android
 * callbacks to processBA as named events and hooks.
 */
public class imprimir extends Activity implements B4AActivity{
	/**
	 * Instance the static subs act on. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set, so every mostCurrent._x access assumes the activity is in front.
	 */
	public static imprimir mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per created layout. onCreate resets it to
	 * false and WaitForLayout sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime. It is true only until afterFirstLayout runs for the
	 * first time in the process, so the Bluetooth and serial objects are initialized just once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built in onCreate only while it is still null. All events, hooks and the
	 * serial connection are routed through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that owns the layout. It stays null until afterFirstLayout, and onResume
	 * uses that null to tell the first resume apart from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries collected by addMenuItem and turned into Android menu items in
     * onCreateOptionsMenu. It is null until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it is a different one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists("activity_keypress"). Null means it has not been looked up yet,
     * so the lookup happens on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
/**
 * Static, so it outlives any one instance of the activity. It is created in _process_globals and
 * given the event prefix "BlueTooth" in activity_create.
 */
public static Serial.BluetoothAdmin _btadmin = null;
/**
 * Serial link to the printing device. It is initialized with the prefix "Printer", so its
 * Connected event is handled by _printer_connected.
 */
public static Serial _conexaoserial = null;
/**
 * Text writer over the serial output stream. It is initialized only in _printer_connected after a
 * successful connection, which is why the error paths close it only when IsInitialized is true.
 */
public static File.TextWriterWrapper _printer = null;
/**
 * Database handle, recreated by _globals for each instance and opened on vemovel.db in
 * activity_create.
 */
public anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Single cursor shared by _imprimepedido and _verrecados. Each one replaces and closes it, so the
 * two must not overlap. That holds here because _verrecados is only reached after _imprimepedido
 * has closed its cursor.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Copy count as text, entered in _activity_resume and converted by string2int in
 * _printer_connected. Example: input " 3 " is trimmed to "3", so three copies are written.
 */
public static String _qtdecopiasdigitado = "";
/**
 * Receipt lines in print order. _imprimepedido clears and refills it, and _printer_connected
 * writes each entry as one line.
 */
public anywheresoftware.b4a.objects.collections.List _lista = null;
/**
 * Modal number prompt for the copy count. It is recreated by _globals for each instance.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog _qtdecopias = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Theme resource id read from theme.txt in _onCreate. A value of 0 keeps the default theme.
 */
public static int _theme_value = 0;
/**
 * The fields from here to the end of the list are module references used only as mostCurrent._x,
 * to read shared values (for example main._nomeempresa, cabped._numeroped) or to call helpers in
 * biblio.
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
 * Sets up the hardware objects and the database before the first resume. The Bluetooth admin and
 * the serial link are initialized only when FirstTime is true, because they are static and keep
 * their state across instances. SQL1 is opened whenever it is not yet initialized. Since _globals
 * builds a new SQL object for every instance, each new instance opens vemovel.db again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 19;BA.debugLine="If FirstTime Then";
if (_firsttime) { 
 //BA.debugLineNum = 20;BA.debugLine="btadmin.Initialize(\"BlueTooth\")";
_btadmin.Initialize(processBA,"BlueTooth");
 //BA.debugLineNum = 21;BA.debugLine="ConexaoSerial.Initialize(\"printer\") ' start serial";
_conexaoserial.Initialize("Printer");
 };
 //BA.debugLineNum = 24;BA.debugLine="If SQL1.IsInitialized = False Then";
if (mostCurrent._sql1.IsInitialized()==Common.False) { 
 //BA.debugLineNum = 25;BA.debugLine="SQL1.Initialize(File.DirInternal,\"vemovel.db\",Fa";
mostCurrent._sql1.Initialize(Common.File.getDirInternal(),"vemovel.db",Common.False);
 };
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return "";
}
/**
 * Runs on every resume, so each return to this activity asks again and starts another print. The
 * sub empties _lista, tries to enable Bluetooth if it is off (showing a toast for success or
 * failure), then shows the copy dialog with "1" prefilled. Only a positive response with
 * non-blank, non-"0" input changes the count. Blank input, "0" or cancel all leave "1", so
 * _imprimepedido is always called afterwards.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 41;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 42;BA.debugLine="lista.Initialize";
mostCurrent._lista.Initialize();
 //BA.debugLineNum = 43;BA.debugLine="If btadmin.IsEnabled = False Then";
if (_btadmin.IsEnabled()==Common.False) { 
 //BA.debugLineNum = 44;BA.debugLine="If btadmin.Enable Then";
if (_btadmin.Enable()) { 
 //BA.debugLineNum = 45;BA.debugLine="ToastMessageShow(\"Habilitando Bluetooth...\",Fals";
Common.ToastMessageShow(BA.ObjectToCharSequence("Habilitando Bluetooth..."),Common.False);
 }else {
 //BA.debugLineNum = 47;BA.debugLine="ToastMessageShow(\"Erro ao iniciar Bluetooth...\",";
Common.ToastMessageShow(BA.ObjectToCharSequence("Erro ao iniciar Bluetooth..."),Common.True);
 };
 };
 //BA.debugLineNum = 51;BA.debugLine="qtdecopiasdigitado = \"1\"";
mostCurrent._qtdecopiasdigitado = "1";
 //BA.debugLineNum = 52;BA.debugLine="qtdecopias.InputType = qtdecopias.INPUT_TYPE_NU";
mostCurrent._qtdecopias.setInputType(2);
 //BA.debugLineNum = 53;BA.debugLine="qtdecopias.Input = qtdecopiasdigitado";
mostCurrent._qtdecopias.setInput(mostCurrent._qtdecopiasdigitado);
 //BA.debugLineNum = 54;BA.debugLine="qtdecopias.Show(\"Qtde de Cópias: \", \"Quantidade d";
mostCurrent._qtdecopias.Show("Qtde de Cópias: ","Quantidade de Cópias","Confirma","Cancela","",mostCurrent.activityBA,Common.LoadBitmap(Common.File.getDirAssets(),"questao.bmp").getObject());
 //BA.debugLineNum = 56;BA.debugLine="If qtdecopias.Response = -1 Then 'Confirma simpre";
if (mostCurrent._qtdecopias.getResponse()==Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 57;BA.debugLine="If qtdecopias.Input.Trim.ToUpperCase.Equals(\"\") O";
if (mostCurrent._qtdecopias.getInput().trim().toUpperCase().equals("") || mostCurrent._qtdecopias.getInput().trim().toUpperCase().equals("0")) { 
 //BA.debugLineNum = 58;BA.debugLine="qtdecopiasdigitado = \"1\"";
mostCurrent._qtdecopiasdigitado = "1";
 }else {
 //BA.debugLineNum = 60;BA.debugLine="qtdecopiasdigitado = qtdecopias.Input.Trim.ToUp";
mostCurrent._qtdecopiasdigitado = mostCurrent._qtdecopias.getInput().trim().toUpperCase();
 };
 }else {
 //BA.debugLineNum = 63;BA.debugLine="qtdecopiasdigitado = \"1\"";
mostCurrent._qtdecopiasdigitado = "1";
 };
 //BA.debugLineNum = 66;BA.debugLine="imprimepedido";
_imprimepedido();
 //BA.debugLineNum = 69;BA.debugLine="End Sub";
return "";
}
/**
 * Creates this instance's database handle, cursor, line list and dialog. initializeGlobals runs it
 * before activity_create, so SQL1.IsInitialized is false on the first check there.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 13;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 15;BA.debugLine="Dim SQL1 As SQL, Cursor1 As Cursor, Lista As List";
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 16;BA.debugLine="Dim qtdecopias As InputDialog, qtdecopiasdigitado";
mostCurrent._qtdecopias = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._qtdecopiasdigitado = "";
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
/**
 * Reads the items of cabped._numeroped from cadipe. If there are none, it shows a message and
 * returns without printing. Otherwise it adds the header lines (company, seller and client details
 * only when tipoimpressao is 1), one block per item, totals and footer lines. The order total
 * comes from a separate SUM query rather than from the loop. Finally it calls _startprinter, which
 * only connects; the writing happens later in _printer_connected.
 */
public static String  _imprimepedido() throws Exception{
// Total including tax, added up only when main._modo_utilizacao is 2. When it stays 0, the "Total
// com Imposto" line is left out.
double _tot = 0;
// Tax percentage for the current item, from biblio._buscaimposto.
double _impostovalor = 0;
// Item amount including tax, rounded to 2 places before it is added to _tot.
double _impostototal = 0;
 //BA.debugLineNum = 75;BA.debugLine="Sub ImprimePedido";
 //BA.debugLineNum = 76;BA.debugLine="cursor1 = SQL1.ExecQuery(\"SELECT * FROM cadipe WH";
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._sql1.ExecQuery("SELECT * FROM cadipe WHERE numero="+BA.NumberToString(mostCurrent._cabped._numeroped))));
 //BA.debugLineNum = 78;BA.debugLine="If cursor1.RowCount = 0 Then 'se não achou mais i";
if (mostCurrent._cursor1.getRowCount()==0) { 
 //BA.debugLineNum = 79;BA.debugLine="Msgbox(\"Atenção, este pedido ainda não tem itens";
Common.Msgbox(BA.ObjectToCharSequence("Atenção, este pedido ainda não tem itens gravados!"),BA.ObjectToCharSequence("Alerta"),mostCurrent.activityBA);
 //BA.debugLineNum = 80;BA.debugLine="cursor1.Close";
mostCurrent._cursor1.Close();
 //BA.debugLineNum = 81;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 85;BA.debugLine="lista.Clear";
mostCurrent._lista.Clear();
 //BA.debugLineNum = 86;BA.debugLine="If cabped.tipoimpressao = 1 Then";
if (mostCurrent._cabped._tipoimpressao==1) { 
 //BA.debugLineNum = 88;BA.debugLine="lista.Add(main.nomeempresa)";
mostCurrent._lista.Add(mostCurrent._main._nomeempresa);
 //BA.debugLineNum = 89;BA.debugLine="lista.Add(main.enderecoempresa)";
mostCurrent._lista.Add(mostCurrent._main._enderecoempresa);
 //BA.debugLineNum = 90;BA.debugLine="lista.Add(main.foneempresa)";
mostCurrent._lista.Add(mostCurrent._main._foneempresa);
 //BA.debugLineNum = 91;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 92;BA.debugLine="lista.Add(\"Vendedor: \"&main.areavendedor & \" - \"";
mostCurrent._lista.Add("Vendedor: "+BA.NumberToString(mostCurrent._main._areavendedor)+" - "+mostCurrent._main._nomevendedor);
 //BA.debugLineNum = 93;BA.debugLine="lista.Add(\"Email/Fone Vendedor:\")";
mostCurrent._lista.Add("Email/Fone Vendedor:");
 //BA.debugLineNum = 94;BA.debugLine="lista.Add(main.emailvendedor)";
mostCurrent._lista.Add(mostCurrent._main._emailvendedor);
 //BA.debugLineNum = 95;BA.debugLine="lista.Add(main.fonevendedor)";
mostCurrent._lista.Add(mostCurrent._main._fonevendedor);
 };
 //BA.debugLineNum = 98;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 99;BA.debugLine="lista.Add(\"Nr.do Pedido: \"&biblio.Long2String(cab";
mostCurrent._lista.Add("Nr.do Pedido: "+mostCurrent._biblio._long2string(mostCurrent.activityBA,mostCurrent._cabped._numeroped));
 //BA.debugLineNum = 100;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 101;BA.debugLine="lista.Add(cabped.cabnomecli)";
mostCurrent._lista.Add(mostCurrent._cabped._cabnomecli);
 //BA.debugLineNum = 102;BA.debugLine="If cabped.tipoimpressao = 1 Then";
if (mostCurrent._cabped._tipoimpressao==1) { 
 //BA.debugLineNum = 103;BA.debugLine="lista.Add(\"Fantasia: \"&buscaclientes.nomefantasi";
mostCurrent._lista.Add("Fantasia: "+mostCurrent._buscaclientes._nomefantasiaatual);
 //BA.debugLineNum = 104;BA.debugLine="lista.Add(\"Endereço: \"&buscaclientes.enderecocl";
mostCurrent._lista.Add("Endereço: "+mostCurrent._buscaclientes._enderecocliatual);
 //BA.debugLineNum = 105;BA.debugLine="lista.Add(\"Comprador: \"&buscaclientes.compradorc";
mostCurrent._lista.Add("Comprador: "+mostCurrent._buscaclientes._compradorcliatual);
 //BA.debugLineNum = 106;BA.debugLine="lista.Add(\"Email: \"&buscaclientes.emailcliatual)";
mostCurrent._lista.Add("Email: "+mostCurrent._buscaclientes._emailcliatual);
 };
 //BA.debugLineNum = 108;BA.debugLine="lista.Add(\"Cond.Pagto..: \"&cabped.cabcondcli)";
mostCurrent._lista.Add("Cond.Pagto..: "+mostCurrent._cabped._cabcondcli);
 //BA.debugLineNum = 109;BA.debugLine="lista.Add(\"Modo Pagto..: \"&cabped.cabmodocli)";
mostCurrent._lista.Add("Modo Pagto..: "+mostCurrent._cabped._cabmodocli);
 //BA.debugLineNum = 110;BA.debugLine="lista.Add(\"Data Pedido.: \"&biblio.StringToDate(ca";
mostCurrent._lista.Add("Data Pedido.: "+mostCurrent._biblio._stringtodate(mostCurrent.activityBA,mostCurrent._cabped._cabdataped,Common.True));
 //BA.debugLineNum = 111;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 113;BA.debugLine="Dim tot As Double=0, ImpostoValor As Double, Impo";
_tot = (double) (0);
// Tax example: qtde 2 × preco_v 10.00 with tax 5 gives 20 × (5/100 + 1) = 21.00, which is added to
// _tot and printed on the "Imposto" line.
_impostovalor = 0;
_impostototal = 0;
 //BA.debugLineNum = 116;BA.debugLine="For i = 0 To cursor1.RowCount - 1";
{
// Fixed step of 1, so only the ascending test of the loop condition ever applies.
final int step107 = 1;
// RowCount is at least 1 here because the empty case already returned. With 3 rows the loop visits
// positions 0, 1 and 2.
final int limit107 = (int) (mostCurrent._cursor1.getRowCount()-1);
// Each row adds "code|description" (leading zeros removed from the code), then a quantity line.
// The quantity line uses the decimal form when the integer reading of qtde differs from the real
// one: 2.5 reads as 2, and 2.0 ≠ 2.5, so it prints 2.5, while 3 prints as 3. Unit prices are
// rounded to main._numerocasasdecimais, line totals are shown with 2 decimals, and a non-blank obs
// prints only when main._temcadobs is false.
for (int _i = (int) (0); (step107 > 0 && _i <= limit107) || (step107 < 0 && _i >= limit107); _i = ((int)(0 + _i + step107))) {
 //BA.debugLineNum = 118;BA.debugLine="cursor1.Position = i";
mostCurrent._cursor1.setPosition(_i);
 //BA.debugLineNum = 119;BA.debugLine="lista.Add(biblio.tirazeroesquerda(cursor1.GetSt";
mostCurrent._lista.Add(mostCurrent._biblio._tirazeroesquerda(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo"))+"|"+mostCurrent._biblio._buscadescricao(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo").trim()));
 //BA.debugLineNum = 120;BA.debugLine="If biblio.string2double(BA.NumberToString(cursor";
if (mostCurrent._biblio._string2double(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursor1.GetInt("qtde")))!=mostCurrent._cursor1.GetDouble("qtde")) { 
 //BA.debugLineNum = 121;BA.debugLine="lista.Add(\"Qtde: \"&BA.NumberToString(cursor1.Ge";
mostCurrent._lista.Add("Qtde: "+BA.NumberToString(mostCurrent._cursor1.GetDouble("qtde"))+" X R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),1,mostCurrent._main._numerocasasdecimais,mostCurrent._main._numerocasasdecimais,Common.False)+" = R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),1,2,2,Common.False));
 }else {
 //BA.debugLineNum = 124;BA.debugLine="lista.Add(\"Qtde: \"&BA.NumberToString(cursor1.Get";
mostCurrent._lista.Add("Qtde: "+BA.NumberToString(mostCurrent._cursor1.GetInt("qtde"))+" X R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),1,mostCurrent._main._numerocasasdecimais,mostCurrent._main._numerocasasdecimais,Common.False)+" = R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v"),mostCurrent._main._numerocasasdecimais))),1,2,2,Common.False));
 };
 //BA.debugLineNum = 128;BA.debugLine="If main.modo_utilizacao = 2 Then";
if (mostCurrent._main._modo_utilizacao==BA.ObjectToChar(2)) { 
 //BA.debugLineNum = 129;BA.debugLine="ImpostoValor = biblio.buscaimposto(cursor1.GetS";
_impostovalor = mostCurrent._biblio._buscaimposto(mostCurrent.activityBA,mostCurrent._cursor1.GetString("codigo"));
 //BA.debugLineNum = 130;BA.debugLine="ImpostoTotal = Round2((cursor1.GetDouble(\"qtd";
_impostototal = Common.Round2((mostCurrent._cursor1.GetDouble("qtde")*mostCurrent._cursor1.GetDouble("preco_v"))*((_impostovalor/(double)100)+1),(int) (2));
 //BA.debugLineNum = 131;BA.debugLine="tot = Round2(tot + ImpostoTotal,2)";
_tot = Common.Round2(_tot+_impostototal,(int) (2));
 //BA.debugLineNum = 132;BA.debugLine="lista.Add(\"Imposto: \"&biblio.double2string(Im";
mostCurrent._lista.Add("Imposto: "+mostCurrent._biblio._double2string(mostCurrent.activityBA,_impostovalor)+"%    R$ Total c/ Imp."+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_impostototal)),1,2,2,Common.False));
 };
 //BA.debugLineNum = 134;BA.debugLine="If cursor1.GetString(\"obs\").Trim.Equals(\"\") = Fal";
if (mostCurrent._cursor1.GetString("obs").trim().equals("")==Common.False && mostCurrent._main._temcadobs==Common.False) { 
 //BA.debugLineNum = 135;BA.debugLine="lista.Add(\"OBS: \"&cursor1.GetString(\"obs\").Trim";
mostCurrent._lista.Add("OBS: "+mostCurrent._cursor1.GetString("obs").trim());
 };
 //BA.debugLineNum = 138;BA.debugLine="If cabped.tipoimpressao = 1 Then";
if (mostCurrent._cabped._tipoimpressao==1) { 
 //BA.debugLineNum = 139;BA.debugLine="lista.Add(\" \")";
mostCurrent._lista.Add(" ");
 };
 }
};
 //BA.debugLineNum = 143;BA.debugLine="cursor1.Close";
mostCurrent._cursor1.Close();
 //BA.debugLineNum = 145;BA.debugLine="Dim resultado As Double";
double _resultado = 0;
 //BA.debugLineNum = 146;BA.debugLine="resultado = SQL1.ExecQuerySingleResult(\"Select su";
_resultado = (double)(Double.parseDouble(mostCurrent._sql1.ExecQuerySingleResult("Select sum(preco_v * qtde) from cadipe WHERE numero="+BA.NumberToString(mostCurrent._cabped._numeroped))));
 //BA.debugLineNum = 147;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 148;BA.debugLine="lista.Add(\"******************************\")";
mostCurrent._lista.Add("******************************");
 //BA.debugLineNum = 149;BA.debugLine="lista.Add(\"Total do Pedido: R$ \"&NumberFormat2(bi";
mostCurrent._lista.Add("Total do Pedido: R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_resultado)),(int) (2)))),1,2,2,Common.False));
 //BA.debugLineNum = 150;BA.debugLine="If tot > 0 Then";
if (_tot>0) { 
 //BA.debugLineNum = 151;BA.debugLine="lista.Add(\"Total com Imposto: R$ \"&NumberFormat2";
mostCurrent._lista.Add("Total com Imposto: R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,Common.Round2(Double.parseDouble(mostCurrent._biblio._double2string(mostCurrent.activityBA,_tot)),(int) (2)))),1,2,2,Common.False));
 };
 //BA.debugLineNum = 153;BA.debugLine="lista.Add(\"******************************\")";
mostCurrent._lista.Add("******************************");
 //BA.debugLineNum = 155;BA.debugLine="If cabped.tipoimpressao = 1 Then";
if (mostCurrent._cabped._tipoimpressao==1) { 
 //BA.debugLineNum = 157;BA.debugLine="lista.Add(\" \")";
mostCurrent._lista.Add(" ");
 //BA.debugLineNum = 158;BA.debugLine="lista.Add(\"Vencimento(s):\"&biblio.MostraVencimen";
mostCurrent._lista.Add("Vencimento(s):"+mostCurrent._biblio._mostravencimentos(mostCurrent.activityBA,mostCurrent._cabped._numeroped));
 //BA.debugLineNum = 159;BA.debugLine="lista.Add(\" \")";
mostCurrent._lista.Add(" ");
 //BA.debugLineNum = 160;BA.debugLine="lista.Add(\" \")";
mostCurrent._lista.Add(" ");
 //BA.debugLineNum = 162;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 163;BA.debugLine="lista.Add(\"ASSINATURA DO CLIENTE \")";
mostCurrent._lista.Add("ASSINATURA DO CLIENTE ");
 //BA.debugLineNum = 164;BA.debugLine="lista.Add(\" \")";
mostCurrent._lista.Add(" ");
 };
 //BA.debugLineNum = 166;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 169;BA.debugLine="lista.Add(\"Sistema Desenvolvido por:\")";
mostCurrent._lista.Add("Sistema Desenvolvido por:");
 //BA.debugLineNum = 170;BA.debugLine="lista.Add(\"http://www.vendor.example\")";
mostCurrent._lista.Add("http://www.vendor.example");
 //BA.debugLineNum = 171;BA.debugLine="lista.Add(\"===============================\")";
mostCurrent._lista.Add("===============================");
 //BA.debugLineNum = 175;BA.debugLine="StartPrinter";
_startprinter();
 //BA.debugLineNum = 188;BA.debugLine="End Sub";
return "";
}
/**
 * Handles the Connected event of the serial link. On success it wraps the output stream in
 * _printer and writes the copies. After that, a modal message keeps the link open until the user
 * presses OK, and only then are the writer closed, the link dropped, the activity finished and
 * cabped started. On failure the user can choose "Re-imprimir", which rebuilds the list and
 * connects again through _imprimepedido, or cancel, which returns to cabped.
 */
public static String  _printer_connected(boolean _connected) throws Exception{
int _i = 0;
int _i2 = 0;
String _linha = "";
 //BA.debugLineNum = 290;BA.debugLine="Sub Printer_Connected (Connected As Boolean)";
 //BA.debugLineNum = 291;BA.debugLine="If Connected = True Then ' get an IOEXception beca";
if (_connected==Common.True) { 
 //BA.debugLineNum = 293;BA.debugLine="printer.Initialize( ConexaoSerial.OutputStream )";
_printer.Initialize(_conexaoserial.getOutputStream());
 //BA.debugLineNum = 295;BA.debugLine="For i = 1 To biblio.string2int(qtdecopiasdigitad";
{
// Same fixed step of 1 as the other loops, so copies run from 1 up to the limit.
int step3 = 1;
// Copy count from the text entered in _activity_resume. For example, "2" runs the body twice, each
// time writing the whole of _lista plus the closing lines.
int limit3 = (int) (mostCurrent._biblio._string2int(mostCurrent.activityBA,_qtdecopiasdigitado));
// Each pass flushes first, so one copy's output is pushed out before the next one starts.
for (_i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
 //BA.debugLineNum = 297;BA.debugLine="printer.Flush";
_printer.Flush();
 //BA.debugLineNum = 300;BA.debugLine="For i2 = 0 To lista.Size - 1";
{
// Lines are written in list order, each followed by its own flush.
final int step8 = 1;
// The list is fixed by this point, so its size is read once per copy.
final int limit8 = (int) (mostCurrent._lista.getSize()-1);
// Each line is trimmed before writing, so the " " spacer entries come out as empty lines and any
// leading padding is dropped.
_i2 = (int) (0) ;
// With 40 entries in _lista, this visits indexes 0 to 39 for every copy.
for (;(step8 > 0 && _i2 <= limit8) || (step8 < 0 && _i2 >= limit8) ;_i2 = ((int)(0 + _i2 + step8))  ) {
 //BA.debugLineNum = 301;BA.debugLine="Dim linha As String";
_linha = "";
 //BA.debugLineNum = 302;BA.debugLine="linha = lista.Get(i2)";
_linha = BA.ObjectToString(mostCurrent._lista.Get(_i2));
 //BA.debugLineNum = 303;BA.debugLine="printer.WriteLine(linha.Trim)";
_printer.WriteLine(_linha.trim());
 //BA.debugLineNum = 304;BA.debugLine="printer.Flush";
_printer.Flush();
 }
};
 //BA.debugLineNum = 308;BA.debugLine="printer.WriteLine(BA.ObjectToString(Chr(27)) &";
_printer.WriteLine(BA.ObjectToString(Common.Chr((int) (27)))+"RS");
 //BA.debugLineNum = 309;BA.debugLine="printer.WriteLine(BA.ObjectToString(Chr(27)) &";
_printer.WriteLine(BA.ObjectToString(Common.Chr((int) (27)))+"RS");
 //BA.debugLineNum = 311;BA.debugLine="If cabped.tipoimpressao = 1 Then";
if (mostCurrent._cabped._tipoimpressao==1) { 
 //BA.debugLineNum = 313;BA.debugLine="printer.WriteLine(\"R E C A D O S:\")";
_printer.WriteLine("R E C A D O S:");
 //BA.debugLineNum = 314;BA.debugLine="printer.WriteLine(\"==============\")";
_printer.WriteLine("==============");
 //BA.debugLineNum = 315;BA.debugLine="printer.WriteLine(verrecados)";
_printer.WriteLine(_verrecados());
 //BA.debugLineNum = 316;BA.debugLine="printer.WriteLine(BA.ObjectToString(Chr(27)) &";
_printer.WriteLine(BA.ObjectToString(Common.Chr((int) (27)))+"RS");
 //BA.debugLineNum = 319;BA.debugLine="printer.WriteLine(\"____________________________";
_printer.WriteLine("____________________________");
 //BA.debugLineNum = 320;BA.debugLine="printer.WriteLine(main.mensagemfinal)";
_printer.WriteLine(mostCurrent._main._mensagemfinal);
 //BA.debugLineNum = 321;BA.debugLine="printer.WriteLine(BA.ObjectToString(Chr(27)) &";
_printer.WriteLine(BA.ObjectToString(Common.Chr((int) (27)))+"RS");
 //BA.debugLineNum = 322;BA.debugLine="printer.WriteLine(BA.ObjectToString(Chr(27)) &";
_printer.WriteLine(BA.ObjectToString(Common.Chr((int) (27)))+"RS");
 };
 }
};
 //BA.debugLineNum = 326;BA.debugLine="printer.Flush";
_printer.Flush();
 //BA.debugLineNum = 329;BA.debugLine="Msgbox(\"Aguarde a impressão TERMINAR e aperte OK";
Common.Msgbox(BA.ObjectToCharSequence("Aguarde a impressão TERMINAR e aperte OK"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLineNum = 330;BA.debugLine="printer.Close";
_printer.Close();
 //BA.debugLineNum = 331;BA.debugLine="ConexaoSerial.Disconnect";
_conexaoserial.Disconnect();
 //BA.debugLineNum = 332;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 333;BA.debugLine="StartActivity(cabped)";
Common.StartActivity(processBA,(Object)(mostCurrent._cabped.getObject()));
 }else {
 //BA.debugLineNum = 336;BA.debugLine="Dim Response As Int = Msgbox2(\"\", \"impressora nã";
final int _response = Common.Msgbox2(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence("impressora não encontrada ou bluetooth desativado"),"Re-imprimir","Cancelar","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 337;BA.debugLine="If Response = DialogResponse.POSITIVE Then 'Conf";
if (_response==Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 338;BA.debugLine="ImprimePedido";
_imprimepedido();
 }else {
 //BA.debugLineNum = 340;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 341;BA.debugLine="StartActivity(cabped)";
Common.StartActivity(processBA,(Object)(mostCurrent._cabped.getObject()));
 };
 };
 //BA.debugLineNum = 344;BA.debugLine="End Sub";
return "";
}
/**
 * Creates the static Bluetooth admin, serial link and writer, which persist across instances of
 * this activity, and resets _theme_value to 0 before _onCreate reads the file.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 10;BA.debugLine="Dim btadmin As BluetoothAdmin '\"Serial\" objects-----";
_btadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
 //BA.debugLineNum = 11;BA.debugLine="Dim ConexaoSerial As Serial";
_conexaoserial = new anywheresoftware.b4a.objects.Serial();
 //BA.debugLineNum = 12;BA.debugLine="Dim Printer As TextWriter";
_printer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
 //BA.debugLineNum = 17;BA.debugLine="Dim theme_value As Int";
_theme_value = 0;
 //BA.debugLineNum = 19;BA.debugLine="End Sub";
return "";
}
/**
 * Connects to a paired device; the outcome arrives later as the Connected event. It shows a
 * progress dialog and reads the paired devices into a map. With none, it shows a message and
 * finishes. With exactly one, it connects to it directly. With more, it lists the map keys for the
 * user and connects to the value stored under the chosen key.
 */
public static String  _startprinter() throws Exception{
// Map from GetPairedDevices. Its keys are what the user chooses from, and its values are what
// Connect receives.
anywheresoftware.b4a.objects.collections.Map _devices = null;
// Keys of the device map, in map order, used as the choice list.
anywheresoftware.b4a.objects.collections.List _mac = null;
int _i2 = 0;
// Chosen index from InputList, or DialogResponse.CANCEL.
int _i = 0;
 //BA.debugLineNum = 191;BA.debugLine="Sub StartPrinter";
 //BA.debugLineNum = 192;BA.debugLine="Dim devices As Map, mac As List,i As Int";
_devices = new anywheresoftware.b4a.objects.collections.Map();
// Created here but filled only on the branch with several devices.
_mac = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
 //BA.debugLineNum = 194;BA.debugLine="ProgressDialogShow(\"Aguarde, imprimindo\")";
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, imprimindo"));
 //BA.debugLineNum = 195;BA.debugLine="devices.Initialize";
_devices.Initialize();
 //BA.debugLineNum = 196;BA.debugLine="Try";
try { //BA.debugLineNum = 197;BA.debugLine="devices = ConexaoSerial.GetPairedDevices '' get";
// Initializing devices before the Try matters: if this call throws, the map stays empty and the
// size check below takes the "none found" branch instead of failing.
_devices = _conexaoserial.GetPairedDevices();
 } 
       catch (Exception e9) {
			// The exception is stored in processBA, and the sub goes on to the size check.
			processBA.setLastException(e9); //BA.debugLineNum = 199;BA.debugLine="Msgbox(\"Impossivel procurar dispositivos bluetoo";
Common.Msgbox(BA.ObjectToCharSequence("Impossivel procurar dispositivos bluetooth"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
 //BA.debugLineNum = 200;BA.debugLine="printer.Close";
if (_printer.IsInitialized()) _printer.Close();
 //BA.debugLineNum = 201;BA.debugLine="ConexaoSerial.Disconnect";
_conexaoserial.Disconnect();
 };
 //BA.debugLineNum = 203;BA.debugLine="If devices.Size = 0 Then";
if (_devices.getSize()==0) { 
 //BA.debugLineNum = 205;BA.debugLine="Msgbox(\"Erro na conexão... impressora não encont";
Common.Msgbox(BA.ObjectToCharSequence("Erro na conexão... impressora não encontrada ou bluetooth desativado"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 //BA.debugLineNum = 206;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
// Returns before any connection attempt, so no Connected event follows on this path.
if (true) return "";
 };
 //BA.debugLineNum = 210;BA.debugLine="If devices.Size = 1 Then 'esta usando o myposD58";
if (_devices.getSize()==1) { 
 //BA.debugLineNum = 211;BA.debugLine="Try";
try { //BA.debugLineNum = 212;BA.debugLine="ConexaoSerial.Connect(devices.Get(devices.GetKe";
// With a single entry, the value under the first key is passed to Connect.
_conexaoserial.Connect(processBA,BA.ObjectToString(_devices.Get(_devices.GetKeyAt((int) (0)))));
 } 
       catch (Exception e19) {
			// A failed connect attempt is reported, the link is shut down and the activity is
			// finished.
			processBA.setLastException(e19); //BA.debugLineNum = 214;BA.debugLine="Msgbox(\"impressora não encontrada ou bluetooth";
Common.Msgbox(BA.ObjectToCharSequence("impressora não encontrada ou bluetooth desativado"),BA.ObjectToCharSequence("Erro de impressão"),mostCurrent.activityBA);
 //BA.debugLineNum = 215;BA.debugLine="printer.Close";
if (_printer.IsInitialized()) _printer.Close();
 //BA.debugLineNum = 216;BA.debugLine="ConexaoSerial.Disconnect";
_conexaoserial.Disconnect();
 //BA.debugLineNum = 217;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 }else {
 //BA.debugLineNum = 221;BA.debugLine="mac.Initialize";
_mac.Initialize();
 //BA.debugLineNum = 222;BA.debugLine="For i2 = 0 To devices.Size - 1";
{
// Copies every key so InputList can show them.
final int step29 = 1;
final int limit29 = (int) (_devices.getSize()-1);
_i2 = (int) (0) ;
// Example: with 3 paired devices, mac holds 3 keys. Choosing index 1 connects to
// devices.Get(mac.Get(1)). Cancel connects to nothing, so no Connected event follows.
for (;(step29 > 0 && _i2 <= limit29) || (step29 < 0 && _i2 >= limit29) ;_i2 = ((int)(0 + _i2 + step29))  ) {
 //BA.debugLineNum = 223;BA.debugLine="mac.Add(devices.GetKeyAt(i2))";
_mac.Add(_devices.GetKeyAt(_i2));
 }
};
 //BA.debugLineNum = 225;BA.debugLine="i = InputList(mac, \"Escolha o dispositivo\", -1)";
_i = Common.InputList(_mac,BA.ObjectToCharSequence("Escolha o dispositivo"),(int) (-1),mostCurrent.activityBA);
 //BA.debugLineNum = 226;BA.debugLine="If i <> DialogResponse.CANCEL Then";
if (_i!=Common.DialogResponse.CANCEL) { 
 //BA.debugLineNum = 227;BA.debugLine="ConexaoSerial.Connect(devices.Get(mac.Get(i)))";
_conexaoserial.Connect(processBA,BA.ObjectToString(_devices.Get(_mac.Get(_i))));
 };
 };
 //BA.debugLineNum = 232;BA.debugLine="End Sub";
return "";
}
/**
 * Returns the note for the current order from the first matching cadrec row, as "Data Entrega: " +
 * dtentrega + a newline + recado, or "" when there is none. It replaces and closes the shared
 * _cursor1, so it must not run while another cursor over that field is still being read.
 */
public static String  _verrecados() throws Exception{
// Stays "" when no row matches, so _printer_connected writes an empty line under the heading.
String _resultado = "";
 //BA.debugLineNum = 176;BA.debugLine="Sub VerRecados As String";
 //BA.debugLineNum = 177;BA.debugLine="Dim resultado As String";
_resultado = "";
 //BA.debugLineNum = 179;BA.debugLine="Cursor1 = SQL1.ExecQuery(\"SELECT * FROM cadrec WH";
mostCurrent._cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._sql1.ExecQuery("SELECT * FROM cadrec WHERE pedido="+BA.NumberToString(mostCurrent._cabped._numeroped))));
 //BA.debugLineNum = 182;BA.debugLine="If Cursor1.RowCount = 0 Then 'se não achou mais it";
if (mostCurrent._cursor1.getRowCount()==0) { 
 //BA.debugLineNum = 183;BA.debugLine="resultado = \"\"";
_resultado = "";
 }else {
 //BA.debugLineNum = 186;BA.debugLine="Cursor1.Position=0";
mostCurrent._cursor1.setPosition((int) (0));
 //BA.debugLineNum = 187;BA.debugLine="resultado = \"Data Entrega: \"&Cursor1.GetString(\"d";
_resultado = "Data Entrega: "+mostCurrent._cursor1.GetString("dtentrega")+"\n"+mostCurrent._cursor1.GetString("recado");
 };
 //BA.debugLineNum = 189;BA.debugLine="Cursor1.Close";
mostCurrent._cursor1.Close();
 //BA.debugLineNum = 190;BA.debugLine="Return resultado";
return _resultado;
}

/**
 * Makes this instance current and creates processBA on the first creation only. Later creations
 * finish an earlier instance that paused without finishing. The activity then goes fullscreen,
 * gets an empty BALayout, and polls for the first layout through WaitForLayout, but only when the
 * starter helper's check returns true.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imprimir.mostCurrent = this;
		// processBA survives across instances, so the device scale is also set only once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.imprimir");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an instance that is still paused only when it is a different one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (imprimir).");
				p.finish();
			}
		}		
        // Stays paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) 
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // Clears the shared activity BA until afterFirstLayout publishes a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs again for this new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts after 5 ms on the main handler.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured height and width and calls afterFirstLayout once. It stops early if a layout was
	 * already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a poll that is already queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once the layout size is known. It builds activityBA, runs the process and instance
	 * globals, raises activity_create with isFirst, and then, if this instance is still current,
	 * unpauses and raises activity_resume directly. onResume skips the first resume for that
	 * reason.
	 */
	private void afterFirstLayout() {
        // Ignores a poll that belongs to an instance that has already been replaced.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenretia.VemovelOK", "br.com.fenretia.VemovelOK.imprimir");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenretia.VemovelOK.imprimir", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (imprimir) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can show dialogs or finish the activity, so currency is checked again
		// before the resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (imprimir) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the menu is invalidated through reflection so that items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
            }
        }
    }
	/**
	 * Collects items for onCreateOptionsMenu. The list is created on first use.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when activity_actionbarhomeclick exists. A hook may take
	 * over the menu entirely. Without items it returns false. Otherwise each item gets its title,
	 * its icon if any, setShowAsAction(1) when addToBar is set on API 11 and later, and a listener
	 * raising its lowercased event name plus "_click".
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
			android.view.MenuItem settingsItem = menu.add(bmi.title);
			if (bmi.drawable != null)
				settingsItem.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(settingsItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			settingsItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
 /**
  * The home button raises activity_actionbarhomeclick. Every other item goes to the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu and always shows it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
     * The event is raised only when the sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event name followed by "_click", passing the title as the sender.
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
     * Class handed to StartActivity by other modules.
     */
    public static Class<?> getObject() {
		return imprimir.class;
	}
	/**
	 * Passes the result to processBA first, then to the onactivityresult hook.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, 
      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which reaches _globals and creates this instance's objects.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission. A result of 0
 * (PackageManager.PERMISSION_GRANTED) is sent as true, and any other value as false.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
           o = new Object[] {permissions[i], true};
        else
           o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure is
 * rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
    /**
     * Marks this instance current. The resume event is posted only when activityBA exists, because
     * on first creation afterFirstLayout raises it instead.
     */
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Holds the activity weakly and drops the resume if a different instance has become current by
     * the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            imprimir mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (imprimir) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result for BACK
	 * finishes the activity. Any other key goes back to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
/**
 * A hook may consume the key first. When activity_keypress exists, BACK on API 18 and later is
 * posted to the handler and reported as handled at once. Other keys are handled directly, and only
 * a consumed result skips the default.
 */
public boolean onKeyDown(int _keycode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {_keycode, event}))
		return true;
if (onKeySubExist == null) 
	onKeySubExist = processBA.subExists("activity_keypress");
if (onKeySubExist) {
	if (_keycode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
		HandleKeyDelayed hk = new HandleKeyDelayed();
		hk.kc = _keycode;
		BA.handler.post(hk);
		return true;
	}
	else {
		if (new HandleKeyDelayed().runDirectly(_keycode))
			return true;
	}
}
return super.onKeyDown(_keycode, event);
}
/**
 * Raises activity_keyup when it exists. A null or true result consumes the key.
 */
public boolean onKeyUp(int _keycode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {_keycode, event}))
		return true;
	if (onKeyUpSubExist == null) 
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false ,_keycode);
		if (res == null || res == true)
			return true;
	}
	return super.onKeyUp(_keycode, event);
}
/**
 * Applies the theme id stored in theme.txt in the files directory. A read or parse failure is
 * rethrown as a RuntimeException, and 0 leaves the theme unchanged.
 */
public void _onCreate() {
	
    try {
        if (File.Exists(this.getFilesDir().toString(),"theme.txt")) {
            _theme_value = Integer.parseInt(File.ReadString(this.getFilesDir().toString(), "theme.txt"));
        }
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
	
    if (_theme_value!=0)
	    setTheme(_theme_value);
}
/**
 * Stores the new intent so later getIntent calls see it, then runs the hook.
 */
public void onNewIntent(android.content.Intent intent) {
	super.onNewIntent(intent);
	this.setIntent(intent);
	this.processBA.runHook("onnewintent", this, new Object[] {intent}); 
}
/**
 * Skips instances that never finished creating or are no longer current. It dismisses an open
 * message box and raises activity_pause with the finishing flag. Unless dontPause is set, it marks
 * processBA paused and clears mostCurrent. An instance that is not finishing is remembered in
 * previousOne.
 */
public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (imprimir) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (imprimir) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

/**
 * Clears previousOne so a later onCreate has nothing to finish.
 */
@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);	
    }

}
