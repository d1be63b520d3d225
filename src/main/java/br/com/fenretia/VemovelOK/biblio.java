package br.com.fenretia.VemovelOK;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Code module biblio: the helpers that every screen calls. Each lookup opens vemovel.db in
 * File.DirInternal for the call and closes it again, so a restored database is always the one read.
 */
public class biblio {
private static ToneGenerator _tom;

public static String  _abregooglemaps(BA _ba,String _local) throws Exception{
Common.StartActivity(_ba,new Intent(Intent.ACTION_VIEW,Uri.parse("geo:0,0?q="+Uri.encode(_local))));
return "";
}
public static String  _antesarroba(BA _ba,String _texto) throws Exception{
return _antes(_texto,_texto.indexOf("@"));
}
public static String  _antespipe(BA _ba,String _texto) throws Exception{
return _antes(_texto,_texto.indexOf("|"));
}
/**
 * The last dash separates the suffix, so "EMBU-GUACU-3515103" gives the whole city name.
 */
public static String  _antestraco(BA _ba,String _texto) throws Exception{
return _antes(_texto,_texto.lastIndexOf("-"));
}
public static String  _beep(BA _ba) throws Exception{
if (_tom==null) _tom = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,100);
_tom.startTone(ToneGenerator.TONE_PROP_BEEP,200);
return "";
}
public static String  _buscacidade(BA _ba,String _codcli) throws Exception{
return _valor("SELECT cidade FROM cadcli WHERE trim(codigo)=?",_codcli.trim());
}
public static String  _buscadescricao(BA _ba,String _codigo) throws Exception{
return _valor("SELECT descricao FROM cadpro WHERE trim(codigo)=?",_codigo.trim());
}
public static double  _buscaimposto(BA _ba,String _codigo) throws Exception{
return _string2double(_ba,_valor("SELECT imposto FROM cadpro WHERE trim(codigo)=?",_codigo.trim()));
}
/**
 * The payment-mode name stored with the order, or its code when the name is blank.
 */
public static String  _buscamodopagto(BA _ba,String _numero) throws Exception{
return _valor("SELECT ifnull(nullif(trim(nomemodopagto),''),modopagto) FROM cadped WHERE numero=?",_numero.trim());
}
public static String  _buscanomecli(BA _ba,String _codcli) throws Exception{
return _valor("SELECT nome FROM cadcli WHERE trim(codigo)=?",_codcli.trim());
}
/**
 * " (10%)" for 10 of 100, rounded to 2 places; " (0%)" when the total is 0.
 */
public static String  _calculapercentagem(BA _ba,double _total,double _parte) throws Exception{
return " ("+_double2string(_ba,_total==0 ? 0 : Math.round(_parte*10000/_total)/100.0)+"%)";
}
/**
 * Loads the cadusu settings row into main's globals. A blank column keeps main's current value.
 */
public static String  _carregavariaveisdeambiente(BA _ba) throws Exception{
Map<String,String> _u = _linhacadusu();
if (_u.isEmpty()) return "";
main._tamanhofonte = _string2int(_ba,_v(_u,"tamfonte",main._tamanhofonte));
main._redutordecomissao = _string2double(_ba,_v(_u,"redutorcomissao",main._redutordecomissao));
main._obrigatodoscamposdocliente = _string2int(_ba,_v(_u,"obrigatodoscamposdocliente",main._obrigatodoscamposdocliente));
main._mostracomissao = _string2int(_ba,_v(_u,"mostracomissao",main._mostracomissao));
main._mostrarelcomissao = _string2int(_ba,_v(_u,"mostrarelcomissao",main._mostrarelcomissao));
main._mostratelaprodutos = _string2int(_ba,_v(_u,"mostratelaprodutos",main._mostratelaprodutos));
main._mostraprecodecusto = _string2int(_ba,_v(_u,"mostraprecodecusto",main._mostraprecodecusto));
main._mostralucratividade = _string2int(_ba,_v(_u,"mostralucratividade",main._mostralucratividade));
main._bloqueialimite = _string2int(_ba,_v(_u,"bloqueialimite",main._bloqueialimite));
main._bloqueiarota = _string2int(_ba,_v(_u,"bloqueiarota",main._bloqueiarota));
main._gerapdfcomdesconto = _string2int(_ba,_v(_u,"gerapdfcomdesconto",main._gerapdfcomdesconto));
main._maxaumentocx = _string2int(_ba,_v(_u,"maxaumentocx",main._maxaumentocx));
main._numerocasasdecimais = _string2int(_ba,_v(_u,"numerocasasdecimais",main._numerocasasdecimais));
main._clientecompila = _string2int(_ba,_v(_u,"clientecompila",main._clientecompila));
main._abreemb = _v(_u,"abreemb",main._abreemb).charAt(0);
main._assinapedido = _v(_u,"assinapedido",main._assinapedido).charAt(0);
main._cadclinovo = _v(_u,"cadclinovo",main._cadclinovo).charAt(0);
main._pededescontonofinaldopedido = _v(_u,"pededescontonofinaldopedido",main._pededescontonofinaldopedido).charAt(0);
main._editacliente = _v(_u,"editacliente",main._editacliente).charAt(0);
main._vendezero = _v(_u,"vendezero",main._vendezero).charAt(0);
main._obrigagps = _v(_u,"obrigagps",main._obrigagps).charAt(0);
main._maisdesconto = _v(_u,"maisdesconto",main._maisdesconto).charAt(0);
main._mostraprecocomdesconto = _v(_u,"mostraprecocomdesconto",main._mostraprecocomdesconto).charAt(0);
main._multiplastabelas = _v(_u,"multiplastabelas",main._multiplastabelas).charAt(0);
main._obrigarecadodevendo = _v(_u,"obrigarecadodevendo",main._obrigarecadodevendo).charAt(0);
main._enviaorcamento = _v(_u,"enviaorcamento",main._enviaorcamento).charAt(0);
main._usaprecovolume = _v(_u,"usaprecovolume",main._usaprecovolume).charAt(0);
main._usacaixadesconto = _v(_u,"usacaixadesconto",main._usacaixadesconto).charAt(0);
main._vendescolhetabela = _v(_u,"vendescolhetabela",main._vendescolhetabela).charAt(0);
main._modo_utilizacao = _v(_u,"modo_utilizacao",main._modo_utilizacao).charAt(0);
main._aumentacx = _v(_u,"aumentacx",main._aumentacx).charAt(0);
main._infinitastabelas = _v(_u,"infinitastabelas",main._infinitastabelas).charAt(0);
main._silenciavoz = _v(_u,"silenciavoz",main._silenciavoz).charAt(0);
main._duaslinhasporitem = _v(_u,"duaslinhasporitem",main._duaslinhasporitem).charAt(0);
main._mostrardashboard = _v(_u,"mostrardashboard",main._mostrardashboard).charAt(0);
main._esquemacores = _v(_u,"esquemacores",main._esquemacores);
main._emaildaempresa = _v(_u,"emailempresa",main._emaildaempresa);
// menuconfig's prompts: nome/email/fone are the seller's, bairro/cidade/celular the company's
// name, address and phone, fax the message printed at the end of the order.
main._nomevendedor = _v(_u,"nome",main._nomevendedor);
main._emailvendedor = _v(_u,"email",main._emailvendedor);
main._fonevendedor = _v(_u,"fone",main._fonevendedor);
main._nomeempresa = _v(_u,"bairro",main._nomeempresa);
main._enderecoempresa = _v(_u,"cidade",main._enderecoempresa);
main._foneempresa = _v(_u,"celular",main._foneempresa);
main._mensagemfinal = _v(_u,"fax",main._mensagemfinal);
main._areavendedor = _string2long(_ba,_v(_u,"codigo",main._areavendedor));
main._usuarioftp = _antesarroba(_ba,_v(_u,"ftpusuario",main._usuarioftp));
return "";
}
public static String  _colocamascaracnpj(BA _ba,String _cnpj) throws Exception{
String _d = _tirasinais(_ba,_cnpj,true);
return _d.length()==14 ? _d.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})","$1.$2.$3/$4-$5") : _cnpj;
}
public static String  _colocamascaracpf(BA _ba,String _cpf) throws Exception{
String _d = _tirasinais(_ba,_cpf,true);
return _d.length()==11 ? _d.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})","$1.$2.$3-$4") : _cpf;
}
/**
 * (##)####-#### or (##)#####-#### with the area code, ####-#### or #####-#### without it.
 */
public static String  _colocamascaratelefone(BA _ba,String _fone) throws Exception{
String _d = _tirasinais(_ba,_fone,true);
if (_d.length()==10 || _d.length()==11) return _d.replaceFirst("(\\d{2})(\\d+)(\\d{4})","($1)$2-$3");
if (_d.length()==8 || _d.length()==9) return _d.replaceFirst("(\\d+)(\\d{4})","$1-$2");
return _fone.trim();
}
public static String  _depoispipe(BA _ba,String _texto) throws Exception{
return _depois(_texto,_texto.indexOf("|"));
}
public static String  _depoistraco(BA _ba,String _texto) throws Exception{
return _depois(_texto,_texto.lastIndexOf("-"));
}
/**
 * No grouping and '.' as the separator, so callers can parse it back: 37.0 gives "37", 1.5 "1.5".
 */
public static String  _double2string(BA _ba,double _valor) throws Exception{
try { return BigDecimal.valueOf(_valor).stripTrailingZeros().toPlainString(); } catch (NumberFormatException _e) { return String.valueOf(_valor); }
}
/**
 * Sends the settings row (without the FTP password) to support; the caller handles SMTP_MessageSent.
 */
public static String  _enviaconfiguracoes(BA _ba) throws Exception{
StringBuilder _t = new StringBuilder();
for (Map.Entry<String,String> _e : _linhacadusu().entrySet()) if (!_e.getKey().equals("ftpsenha")) _t.append(_e.getKey()).append(": ").append(_e.getValue()).append("\n");
_envia(_ba,"SMTP","suporte@empresa.example","CONFIGURACOES "+main._usuarioftp.trim()+" vend "+_long2string(_ba,main._areavendedor),_t.toString(),"nao_responder@empresa.example");
return "";
}
/**
 * _para holds the addresses separated by ';'. The caller handles SMTPS_MessageSent.
 */
public static String  _enviaemail(BA _ba,String _para,String _assunto,String _corpo,String _remetente) throws Exception{
_envia(_ba,"SMTPS",_para,_assunto,_corpo,_remetente);
return "";
}
/**
 * "2024-03-15 14:30:00" (or with a T) gives "15/03/2024 14:30".
 */
public static String  _formatardatahora(BA _ba,String _datahora) throws Exception{
String _t = _tiranulo(_ba,_datahora).trim();
return _t.length()<16 ? _stringtodate(_ba,_t,true) : _stringtodate(_ba,_t.substring(0,10),true)+" "+_t.substring(11,16);
}
/**
 * The app's folder on the removable card (the second external files dir), "" without a card.
 */
public static String  _getsdcardpath(BA _ba) throws Exception{
java.io.File[] _d = BA.applicationContext.getExternalFilesDirs(null);
return _d.length<2 || _d[1]==null ? "" : _d[1].getAbsolutePath();
}
/**
 * A general log row: codlog '1' (motivo keeps '2' for the visit motives), the code in codcli and
 * the log type in motivo, flagged for transmission.
 */
public static String  _gravalog(BA _ba,String _mensagem,String _codigo,String _tipo) throws Exception{
Date _agora = new Date();
SQL _sql = _abrebanco();
try { _sql.ExecNonQuery2("INSERT INTO cadlog VALUES('1',?,?,?,?,?,?,?,?,'S')",Common.ArrayToList(new Object[]{_mensagem,new SimpleDateFormat("dd/MM/yyyy").format(_agora),new SimpleDateFormat("HH:mm:ss").format(_agora),_codigo,_long2string(_ba,main._areavendedor),_tipo,main._latitude,main._longitude})); } finally { _sql.Close(); }
return "";
}
/**
 * Shows every order line of the product, newest first, with the client's name.
 */
public static String  _listavendasdoitem(BA _ba,String _codigo,String _descricao) throws Exception{
StringBuilder _t = new StringBuilder();
SQL _sql = _abrebanco();
try {
SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql.ExecQuery2("SELECT cadped.numero, cadped.data, cadcli.nome, cadipe.qtde, cadipe.preco_v FROM cadipe INNER JOIN cadped ON cadped.numero=cadipe.numero LEFT JOIN cadcli ON trim(cadcli.codigo)=trim(cadped.cliente) WHERE trim(cadipe.codigo)=? ORDER BY cadped.data DESC",new String[]{_codigo.trim()}));
for (int _i=0;_i<_c.getRowCount();_i++) {
_c.setPosition(_i);
_t.append("Ped: "+_c.GetString("numero")+" - "+_stringtodate(_ba,_c.GetString("data"),true)+" - "+_tiranulo(_ba,_c.GetString("nome")).trim()+"\nQtde: "+_double2string(_ba,_c.GetDouble("qtde"))+" R$ "+_double2string(_ba,_c.GetDouble("preco_v"))+"\n\n");
}
_c.Close();
} finally { _sql.Close(); }
Common.Msgbox(BA.ObjectToCharSequence(_t.length()==0 ? "Nenhuma venda deste item" : _t.toString()),BA.ObjectToCharSequence(_descricao),_ba);
return "";
}
public static String  _long2string(BA _ba,long _valor) throws Exception{
return Long.toString(_valor);
}
/**
 * The days in the order's payment condition ("30/60/90") counted from the order date, as
 * " dd/MM/yyyy" each; a condition without days gives the order date.
 */
public static String  _mostravencimentos(BA _ba,long _numero) throws Exception{
String _r = _valor("SELECT data||'|'||ifnull(condicao,'') FROM cadped WHERE numero=?",_long2string(_ba,_numero));
Date _d = _data(_antespipe(_ba,_r));
if (_d==null) return "";
SimpleDateFormat _f = new SimpleDateFormat("dd/MM/yyyy");
Calendar _c = Calendar.getInstance();
String _v = "";
Matcher _m = Pattern.compile("\\d{1,4}").matcher(_depoispipe(_ba,_r));
while (_m.find()) {
_c.setTime(_d);
_c.add(Calendar.DAY_OF_MONTH,Integer.parseInt(_m.group()));
_v += " "+_f.format(_c.getTime());
}
return _v.equals("") ? " "+_f.format(_d) : _v;
}
public static String  _number2string(BA _ba,int _valor) throws Exception{
return Integer.toString(_valor);
}
/**
 * The number that clientes._geraendereco appends: "RUA A [10]" gives "10", no number gives "".
 */
public static String  _peganumerodoendereco(BA _ba,String _endereco) throws Exception{
String _e = _tiranulo(_ba,_endereco).trim();
int _i = _e.lastIndexOf("[");
return _i<0 || !_e.endsWith("]") ? "" : _e.substring(_i+1,_e.length()-1).trim();
}
public static String  _setdivider(BA _ba,ListViewWrapper _lista,int _cor,int _altura) throws Exception{
android.widget.ListView _l = (android.widget.ListView) _lista.getObject();
_l.setDivider(new ColorDrawable(_cor));
_l.setDividerHeight(_altura);
return "";
}
/**
 * Tolerant parses: text that is not a number (or "") gives 0; ',' is taken as the decimal point.
 */
public static double  _string2double(BA _ba,String _texto) throws Exception{
try { return Double.parseDouble(_texto.trim().replace(',','.')); } catch (Exception _e) { return 0; }
}
public static int  _string2int(BA _ba,String _texto) throws Exception{
return (int) _string2long(_ba,_texto);
}
public static long  _string2long(BA _ba,String _texto) throws Exception{
try { return Long.parseLong(_texto.trim()); } catch (Exception _e) { return (long) _string2double(_ba,_texto); }
}
/**
 * yyyy-MM-dd (as stored) gives dd/MM/yyyy; other dates only get '/' as the separator.
 */
public static String  _stringtodate(BA _ba,String _data,boolean _anocompleto) throws Exception{
String _t = _tiranulo(_ba,_data).trim();
if (_t.matches("\\d{4}-\\d{2}-\\d{2}.*")) return _t.substring(8,10)+"/"+_t.substring(5,7)+"/"+_t.substring(0,4);
return _t.replace('-','/');
}
public static String  _strzero(BA _ba,String _valor,int _tamanho) throws Exception{
String _t = _valor.trim();
while (_t.length()<_tamanho) _t = "0"+_t;
return _t;
}
/**
 * "J" for a CNPJ (14 digits), "F" for a CPF.
 */
public static String  _tipopessoa(BA _ba,String _documento) throws Exception{
return _tirasinais(_ba,_documento,true).length()==14 ? "J" : "F";
}
public static String  _tiraaspas(BA _ba,String _texto) throws Exception{
return _texto.replace("'","").replace("\"","");
}
public static String  _tiraespacos(BA _ba,String _texto) throws Exception{
return _texto.replace(" ","");
}
public static String  _tiraespacosurl(BA _ba,String _texto) throws Exception{
return _texto.trim().replace(" ","%20");
}
public static String  _tiranulo(BA _ba,String _texto) throws Exception{
return _texto==null ? "" : _texto;
}
public static String  _tiranumerodoendereco(BA _ba,String _endereco) throws Exception{
String _e = _tiranulo(_ba,_endereco).trim();
int _i = _e.lastIndexOf("[");
return _i<0 ? _e : _e.substring(0,_i).trim();
}
public static String  _tirapontoevirgula(BA _ba,String _texto) throws Exception{
return _texto.replace(";","");
}
/**
 * Keeps the digits only; with _sonumeros False the letters are kept too.
 */
public static String  _tirasinais(BA _ba,String _texto,boolean _sonumeros) throws Exception{
return _tiranulo(_ba,_texto).replaceAll(_sonumeros ? "[^0-9]" : "[^0-9A-Za-z]","");
}
public static String  _tirazeroesquerda(BA _ba,String _texto) throws Exception{
return _texto.trim().replaceFirst("^0+","");
}
public static double  _totalizapeso(BA _ba,String _codigo,double _qtde) throws Exception{
return _string2double(_ba,_valor("SELECT peso FROM cadpro WHERE trim(codigo)=?",_codigo.trim()))*_qtde;
}
public static boolean  _validacnpj(BA _ba,String _cnpj) throws Exception{
String _d = _tirasinais(_ba,_cnpj,true);
return _d.length()==14 && _dv(_d,12,9)==_d.charAt(12)-'0' && _dv(_d,13,9)==_d.charAt(13)-'0';
}
public static boolean  _validacpf(BA _ba,String _cpf) throws Exception{
String _d = _tirasinais(_ba,_cpf,true);
return _d.length()==11 && _dv(_d,9,11)==_d.charAt(9)-'0' && _dv(_d,10,11)==_d.charAt(10)-'0';
}
public static boolean  _veraspas(BA _ba,String _texto) throws Exception{
return _texto.contains("'") || _texto.contains("\"");
}
/**
 * True when the date (dd/MM/yyyy or yyyy-MM-dd) is on or after this week's Monday.
 */
public static boolean  _verdatainicialdasemana(BA _ba,String _texto) throws Exception{
Date _d = _data(_texto);
Calendar _c = Calendar.getInstance();
_c.setTime(_data(new SimpleDateFormat("dd/MM/yyyy").format(_c.getTime())));
_c.add(Calendar.DAY_OF_MONTH,-((_c.get(Calendar.DAY_OF_WEEK)+5)%7));
return _d!=null && !_d.before(_c.getTime());
}
/**
 * The next order number: one past the highest order in cadusu's range pedido_ini..pedido_fin,
 * or pedido_ini for the first one.
 */
public static String  _verproximopedido(BA _ba) throws Exception{
long _ini = Math.max(1,_string2long(_ba,_valor("SELECT pedido_ini FROM cadusu")));
long _fin = _string2long(_ba,_valor("SELECT pedido_fin FROM cadusu"));
String _max = _valor("SELECT max(CAST(numero AS INTEGER)) FROM cadped WHERE CAST(numero AS INTEGER) BETWEEN ? AND ?",_long2string(_ba,_ini),_long2string(_ba,_fin<_ini ? Long.MAX_VALUE : _fin));
return _long2string(_ba,_max.equals("") ? _ini : _string2long(_ba,_max)+1);
}

private static String _antes(String _t,int _i) {
return _i<0 ? _t : _t.substring(0,_i);
}
private static String _depois(String _t,int _i) {
return _i<0 ? _t : _t.substring(_i+1);
}
private static SQL _abrebanco() throws Exception{
SQL _sql = new SQL();
_sql.Initialize(File.getDirInternal(),"vemovel.db",false);
return _sql;
}
/** The first column of the first row, trimmed; "" when there is none. */
private static String _valor(String _query,String... _args) throws Exception{
SQL _sql = _abrebanco();
try { String _r = _sql.ExecQuerySingleResult2(_query,_args); return _r==null ? "" : _r.trim(); } finally { _sql.Close(); }
}
/** The cadusu row by lower-cased column name, in column order; empty when there is no row. */
private static Map<String,String> _linhacadusu() throws Exception{
Map<String,String> _u = new LinkedHashMap<String,String>();
SQL _sql = _abrebanco();
try {
Cursor _c = (Cursor) _sql.ExecQuery("SELECT * FROM cadusu");
if (_c.moveToFirst()) for (int _i=0;_i<_c.getColumnCount();_i++) _u.put(_c.getColumnName(_i).toLowerCase(),_c.getString(_i));
_c.close();
} finally { _sql.Close(); }
return _u;
}
/** The trimmed column value, or the current value when the column is blank. */
private static String _v(Map<String,String> _u,String _coluna,Object _atual) {
String _t = _u.get(_coluna);
return _t==null || _t.trim().length()==0 ? String.valueOf(_atual) : _t.trim();
}
private static Date _data(String _texto) throws Exception{
return new SimpleDateFormat("dd/MM/yyyy").parse(_stringtodate(null,_texto,true),new ParsePosition(0));
}
/** Check digit mod 11 of the first _n digits, weights 2.._max from the right (CPF 11, CNPJ 9). */
private static int _dv(String _d,int _n,int _max) {
int _s = 0,_p = 2;
for (int _i=_n-1;_i>=0;_i--) {
_s += (_d.charAt(_i)-'0')*_p;
_p = _p==_max ? 2 : _p+1;
}
return _s%11<2 ? 0 : 11-_s%11;
}
private static void _envia(BA _ba,String _evento,String _para,String _assunto,String _corpo,String _remetente) throws Exception{
SMTPWrapper _smtp = new SMTPWrapper();
_smtp.Initialize("smtp.empresa.example",587,"backup@empresa.example","SMTP_PASSWORD",_evento);
for (String _p : _para.split(";")) if (_p.trim().length()>0) _smtp.getTo().Add(_p.trim());
_smtp.setSubject(_assunto);
_smtp.setBody(_corpo);
_smtp.Sender = _remetente;
_smtp.Send(_ba);
}
}
