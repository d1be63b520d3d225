/*
 * Static helpers shared by every screen, grouped by the data they handle. Text helpers split at a
 * separator (_antes/_depois and their wrappers), strip characters (_tirasinais) and add masks.
 * Digit strings from _tirasinais feed the CPF/CNPJ masks, _tipopessoa and the check digits (_dv).
 * Dates go through _stringtodate and then _data, which _mostravencimentos and
 * _verdatainicialdasemana build on. Lookups go through _valor, and _valor and _gravalog both open
 * the database with _abrebanco. Settings reach main's globals through _linhacadusu and _v, and
 * mail goes out through _envia. The only state kept here is the lazily built tone generator.
 */
package br.com.fenretia.VemovelOK;

import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.text.SimpleDateFormat;

/**
 * Code module biblio: the helpers that every screen calls. Each lookup opens vemovel.db in
 * File.DirInternal for the call and closes it again, so a restored database is always the one read.
 */
public class biblio {
/**
 * Built by the first _beep and reused by every later one, at volume 100 on the notification
 * stream.
 */
public static ToneGenerator _tom = null;

/**
 * Opens the file without creating it. The caller owns the handle and must Close it, as every
 * caller in this class does before returning.
 */
public static SQL  _abrebanco(BA _ba) throws Exception{
SQL _sql = null;
_sql = new SQL();
_sql.Initialize(File.getDirInternal(),"vemovel.db",Common.False);
if (true) return _sql;
return null;
}
public static String  _abregooglemaps(BA _ba,String _local) throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
// The query is URI-encoded, so spaces and commas in an address reach the map viewer intact.
_i.Initialize(_i.ACTION_VIEW,"geo:0,0?q="+Uri.encode(_local));
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
/**
 * The text before index _i. A negative index (separator not found) returns the whole text, so
 * _antes("A|B",1) gives "A" and _antespipe("AB") gives "AB".
 */
public static String  _antes(BA _ba,String _t,int _i) throws Exception{
if (_i<0) { 
if (true) return _t;
 };
if (true) return _t.substring(0,_i);
return "";
}
public static String  _antesarroba(BA _ba,String _texto) throws Exception{
if (true) return _antes(_ba,_texto,_texto.indexOf("@"));
return "";
}
public static String  _antespipe(BA _ba,String _texto) throws Exception{
if (true) return _antes(_ba,_texto,_texto.indexOf("|"));
return "";
}
/**
 * The last dash separates the suffix, so "EMBU-GUACU-3515103" gives the whole city name.
 */
public static String  _antestraco(BA _ba,String _texto) throws Exception{
if (true) return _antes(_ba,_texto,_texto.lastIndexOf("-"));
return "";
}
public static String  _beep(BA _ba) throws Exception{
if (_tom== null) { 
_tom = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,(int) (100));
 };
_tom.startTone(ToneGenerator.TONE_PROP_BEEP,(int) (200));
return "";
}
public static String  _buscacidade(BA _ba,String _codcli) throws Exception{
// Both sides are trimmed, so a code stored with padding still matches. A missing client gives ""
// through _valor.
if (true) return _valor(_ba,"SELECT cidade FROM cadcli WHERE trim(codigo)=?",new String[]{_codcli.trim()});
return "";
}
public static String  _buscadescricao(BA _ba,String _codigo) throws Exception{
if (true) return _valor(_ba,"SELECT descricao FROM cadpro WHERE trim(codigo)=?",new String[]{_codigo.trim()});
return "";
}
public static double  _buscaimposto(BA _ba,String _codigo) throws Exception{
// A missing product or a non-numeric imposto gives 0 through _string2double.
if (true) return _string2double(_ba,_valor(_ba,"SELECT imposto FROM cadpro WHERE trim(codigo)=?",new String[]{_codigo.trim()}));
return 0;
}
/**
 * The payment-mode name stored with the order, or its code when the name is blank.
 */
public static String  _buscamodopagto(BA _ba,String _numero) throws Exception{
if (true) return _valor(_ba,"SELECT ifnull(nullif(trim(nomemodopagto),''),modopagto) FROM cadped WHERE numero=?",new String[]{_numero.trim()});
return "";
}
public static String  _buscanomecli(BA _ba,String _codcli) throws Exception{
if (true) return _valor(_ba,"SELECT nome FROM cadcli WHERE trim(codigo)=?",new String[]{_codcli.trim()});
return "";
}
/**
 * " (10%)" for 10 of 100, rounded to 2 places; " (0%)" when the total is 0.
 */
public static String  _calculapercentagem(BA _ba,double _total,double _parte) throws Exception{
double _percentual = 0;
// A zero total short-circuits before the division.
if (_total==0) { 
_percentual = 0;
 }else { 
// Scales to hundredths, rounds to a whole number, then divides back, keeping 2 places: 1 of 3
// gives 3333.33, rounds to 3333, so 33.33.
_percentual = Common.Round(_parte*10000/(double)_total)/(double)100;
 };
if (true) return " ("+_double2string(_ba,_percentual)+"%)";
return "";
}
/**
 * Loads the cadusu settings row into main's globals. A blank column keeps main's current value.
 */
public static String  _carregavariaveisdeambiente(BA _ba) throws Exception{
Map _u = null;
_u = _linhacadusu(_ba);
// With no settings row, every global keeps its current value.
if (_u.getSize()==0) { 
if (true) return "";
 };
// The current value is passed as the fallback, so a blank column keeps it. A non-numeric column
// still parses to 0 through _string2long, so it sets the setting to 0.
main._tamanhofonte = _string2int(_ba,_v(_ba,_u,"tamfonte",(Object)(main._tamanhofonte)));
main._redutordecomissao = _string2double(_ba,_v(_ba,_u,"redutorcomissao",(Object)(main._redutordecomissao)));
main._obrigatodoscamposdocliente = _string2int(_ba,_v(_ba,_u,"obrigatodoscamposdocliente",(Object)(main._obrigatodoscamposdocliente)));
main._mostracomissao = _string2int(_ba,_v(_ba,_u,"mostracomissao",(Object)(main._mostracomissao)));
main._mostrarelcomissao = _string2int(_ba,_v(_ba,_u,"mostrarelcomissao",(Object)(main._mostrarelcomissao)));
main._mostratelaprodutos = _string2int(_ba,_v(_ba,_u,"mostratelaprodutos",(Object)(main._mostratelaprodutos)));
main._mostraprecodecusto = _string2int(_ba,_v(_ba,_u,"mostraprecodecusto",(Object)(main._mostraprecodecusto)));
main._mostralucratividade = _string2int(_ba,_v(_ba,_u,"mostralucratividade",(Object)(main._mostralucratividade)));
main._bloqueialimite = _string2int(_ba,_v(_ba,_u,"bloqueialimite",(Object)(main._bloqueialimite)));
main._bloqueiarota = _string2int(_ba,_v(_ba,_u,"bloqueiarota",(Object)(main._bloqueiarota)));
main._gerapdfcomdesconto = _string2int(_ba,_v(_ba,_u,"gerapdfcomdesconto",(Object)(main._gerapdfcomdesconto)));
main._maxaumentocx = _string2int(_ba,_v(_ba,_u,"maxaumentocx",(Object)(main._maxaumentocx)));
main._numerocasasdecimais = _string2int(_ba,_v(_ba,_u,"numerocasasdecimais",(Object)(main._numerocasasdecimais)));
main._clientecompila = _string2int(_ba,_v(_ba,_u,"clientecompila",(Object)(main._clientecompila)));
// The character settings are read through BA.ObjectToChar from the column text, or from the
// current char when the column is blank.
main._abreemb = BA.ObjectToChar(_v(_ba,_u,"abreemb",(Object)(main._abreemb)));
main._assinapedido = BA.ObjectToChar(_v(_ba,_u,"assinapedido",(Object)(main._assinapedido)));
main._cadclinovo = BA.ObjectToChar(_v(_ba,_u,"cadclinovo",(Object)(main._cadclinovo)));
main._pededescontonofinaldopedido = BA.ObjectToChar(_v(_ba,_u,"pededescontonofinaldopedido",(Object)(main._pededescontonofinaldopedido)));
main._editacliente = BA.ObjectToChar(_v(_ba,_u,"editacliente",(Object)(main._editacliente)));
main._vendezero = BA.ObjectToChar(_v(_ba,_u,"vendezero",(Object)(main._vendezero)));
main._obrigagps = BA.ObjectToChar(_v(_ba,_u,"obrigagps",(Object)(main._obrigagps)));
main._maisdesconto = BA.ObjectToChar(_v(_ba,_u,"maisdesconto",(Object)(main._maisdesconto)));
main._mostraprecocomdesconto = BA.ObjectToChar(_v(_ba,_u,"mostraprecocomdesconto",(Object)(main._mostraprecocomdesconto)));
main._multiplastabelas = BA.ObjectToChar(_v(_ba,_u,"multiplastabelas",(Object)(main._multiplastabelas)));
main._obrigarecadodevendo = BA.ObjectToChar(_v(_ba,_u,"obrigarecadodevendo",(Object)(main._obrigarecadodevendo)));
main._enviaorcamento = BA.ObjectToChar(_v(_ba,_u,"enviaorcamento",(Object)(main._enviaorcamento)));
main._usaprecovolume = BA.ObjectToChar(_v(_ba,_u,"usaprecovolume",(Object)(main._usaprecovolume)));
main._usacaixadesconto = BA.ObjectToChar(_v(_ba,_u,"usacaixadesconto",(Object)(main._usacaixadesconto)));
main._vendescolhetabela = BA.ObjectToChar(_v(_ba,_u,"vendescolhetabela",(Object)(main._vendescolhetabela)));
main._modo_utilizacao = BA.ObjectToChar(_v(_ba,_u,"modo_utilizacao",(Object)(main._modo_utilizacao)));
main._aumentacx = BA.ObjectToChar(_v(_ba,_u,"aumentacx",(Object)(main._aumentacx)));
main._infinitastabelas = BA.ObjectToChar(_v(_ba,_u,"infinitastabelas",(Object)(main._infinitastabelas)));
main._silenciavoz = BA.ObjectToChar(_v(_ba,_u,"silenciavoz",(Object)(main._silenciavoz)));
main._duaslinhasporitem = BA.ObjectToChar(_v(_ba,_u,"duaslinhasporitem",(Object)(main._duaslinhasporitem)));
main._mostrardashboard = BA.ObjectToChar(_v(_ba,_u,"mostrardashboard",(Object)(main._mostrardashboard)));
// These settings stay text, trimmed by _v.
main._esquemacores = _v(_ba,_u,"esquemacores",(Object)(main._esquemacores));
main._emaildaempresa = _v(_ba,_u,"emailempresa",(Object)(main._emaildaempresa));
// menuconfig's prompts: nome/email/fone are the seller's, bairro/cidade/celular the company's
// name, address and phone, fax the message printed at the end of the order.
main._nomevendedor = _v(_ba,_u,"nome",(Object)(main._nomevendedor));
main._emailvendedor = _v(_ba,_u,"email",(Object)(main._emailvendedor));
main._fonevendedor = _v(_ba,_u,"fone",(Object)(main._fonevendedor));
main._nomeempresa = _v(_ba,_u,"bairro",(Object)(main._nomeempresa));
main._enderecoempresa = _v(_ba,_u,"cidade",(Object)(main._enderecoempresa));
main._foneempresa = _v(_ba,_u,"celular",(Object)(main._foneempresa));
main._mensagemfinal = _v(_ba,_u,"fax",(Object)(main._mensagemfinal));
// The seller code is stored as a long, so "007" becomes 7.
main._areavendedor = _string2long(_ba,_v(_ba,_u,"codigo",(Object)(main._areavendedor)));
// Only the part of ftpusuario before '@' is kept: "user@host" gives "user".
main._usuarioftp = _antesarroba(_ba,_v(_ba,_u,"ftpusuario",(Object)(main._usuarioftp)));
return "";
}
public static String  _colocamascaracnpj(BA _ba,String _cnpj) throws Exception{
String _d = "";
_d = _tirasinais(_ba,_cnpj,Common.True);
// Masks only exactly 14 digits: "12345678000195" gives "12.345.678/0001-95". Any other count
// returns the input untouched.
if (_d.length()==14) { 
if (true) return _d.substring(0,2)+"."+_d.substring(2,5)+"."+_d.substring(5,8)+"/"+_d.substring(8,12)+"-"+_d.substring(12,14);
 };
if (true) return _cnpj;
return "";
}
public static String  _colocamascaracpf(BA _ba,String _cpf) throws Exception{
String _d = "";
_d = _tirasinais(_ba,_cpf,Common.True);
// Exactly 11 digits: "12345678909" gives "123.456.789-09".
if (_d.length()==11) { 
if (true) return _d.substring(0,3)+"."+_d.substring(3,6)+"."+_d.substring(6,9)+"-"+_d.substring(9,11);
 };
if (true) return _cpf;
return "";
}
/**
 * (##)####-#### or (##)#####-#### with the area code, ####-#### or #####-#### without it.
 */
public static String  _colocamascaratelefone(BA _ba,String _fone) throws Exception{
String _d = "";
_d = _tirasinais(_ba,_fone,Common.True);
if (_d.length()==10 || _d.length()==11) { 
// The middle part takes what lies between the 2-digit area code and the last 4 digits:
// "11987654321" gives "(11)98765-4321".
if (true) return "("+_d.substring(0,2)+")"+_d.substring(2,_d.length()-4)+"-"+_d.substring(_d.length()-4);
 };
if (_d.length()==8 || _d.length()==9) { 
if (true) return _d.substring(0,_d.length()-4)+"-"+_d.substring(_d.length()-4);
 };
// Any other digit count returns the original text, only trimmed.
if (true) return _fone.trim();
return "";
}
/**
 * The date (dd/MM/yyyy or yyyy-MM-dd) as ticks at midnight; -1 when the text does not start with a
 * date. The parse is lenient: a day past the month's end runs on (30/02/2025 gives 02/03/2025).
 */
public static long  _data(BA _ba,String _texto) throws Exception{
try { 
// _stringtodate turns the stored yyyy-MM-dd form into dd/MM/yyyy, so a single pattern parses both
// forms. Text after the date, such as a time, is ignored by the parse.
if (true) return new SimpleDateFormat("dd/MM/yyyy").parse(_stringtodate(_ba,_texto,Common.True)).getTime();
 } 
       catch (Exception e1) {
// Callers test for the -1 from a failed parse.
if (true) return (long) (-1);
 };
return 0L;
}
/**
 * The text after index _i, or the whole text when the separator is missing:
 * _depoistraco("EMBU-GUACU-3515103") gives "3515103", and _depoispipe("AB") gives "AB".
 */
public static String  _depois(BA _ba,String _t,int _i) throws Exception{
if (_i<0) { 
if (true) return _t;
 };
if (true) return _t.substring(_i+1);
return "";
}
public static String  _depoispipe(BA _ba,String _texto) throws Exception{
if (true) return _depois(_ba,_texto,_texto.indexOf("|"));
return "";
}
public static String  _depoistraco(BA _ba,String _texto) throws Exception{
if (true) return _depois(_ba,_texto,_texto.lastIndexOf("-"));
return "";
}
/**
 * No grouping and '.' as the separator, so callers can parse it back: 37.0 gives "37", 1.5 "1.5".
 * 340 places keep every digit of a Double.
 */
public static String  _double2string(BA _ba,double _valor) throws Exception{
try { 
// Arguments: at least 1 integer digit, up to 340 fraction digits, no minimum fraction digits, no
// grouping. So 0.5 gives "0.5", not ".5".
if (true) return Common.NumberFormat2(_valor,(int) (1),(int) (340),(int) (0),Common.False);
 } 
       catch (Exception e1) {
if (true) return BA.NumberToString(_valor);
 };
return "";
}
/**
 * Check digit mod 11 of the first _n digits, weights 2.._max from the right (CPF 11, CNPJ 9).
 */
public static int  _dv(BA _ba,String _d,int _n,int _max) throws Exception{
int _s = 0;
int _p = 0;
int _i = 0;
// Walks from digit _n-1 leftwards. The weights start at 2, rise to _max and wrap back to 2. For a
// CPF (max 11, 9 digits) they never wrap; for a CNPJ (max 9, 12 digits) they run 2..9, then 2..5.
_s = (int) (0);
_p = (int) (2);
{
final int step3 = -1;
final int limit3 = (int) (0);
_i = (int) (_n-1) ;
for (;_i >= limit3 ;_i = _i + step3 ) {
// Reads one character at a time, so _d must hold digits only, as _tirasinais gives.
_s = (int) (_s+(double)(Double.parseDouble(_d.substring(_i,_i+1)))*_p);
if (_p==_max) { 
_p = (int) (2);
 }else { 
_p = (int) (_p+1);
 };
 }
};
// A remainder of 0 or 1 gives digit 0; otherwise the digit is 11 minus the remainder. A sum of 105
// leaves 6, giving 5.
if (_s%11<2) { 
if (true) return (int) (0);
 };
if (true) return (int) (11-_s%11);
return 0;
}
public static String  _envia(BA _ba,String _evento,String _para,String _assunto,String _corpo,String _remetente) throws Exception{
SMTPWrapper _smtp = null;
String _resto = "";
String _endereco = "";
int _i = 0;
_smtp = new SMTPWrapper();
// Host, port and account are fixed; only the event name changes per caller. That name prefixes the
// MessageSent event raised when sending ends.
_smtp.Initialize("smtp.empresa.example",(int) (587),"backup@empresa.example","SMTP_PASSWORD",_evento);
// The extra ';' lets the loop also take the last address. Blank entries are skipped: "a@x; ;b@y"
// adds two recipients.
_resto = _para+";";
_i = _resto.indexOf(";");
while (_i>-1) {
_endereco = _resto.substring(0,_i).trim();
if (_endereco.length()>0) { 
_smtp.getTo().Add((Object)(_endereco));
 };
_resto = _resto.substring(_i+1);
_i = _resto.indexOf(";");
 }
;
_smtp.setSubject(_assunto);
_smtp.setBody(_corpo);
_smtp.Sender = _remetente;
_smtp.Send(_ba);
return "";
}
/**
 * Sends the settings row (without the FTP password) to support; the caller handles SMTP_MessageSent.
 */
public static String  _enviaconfiguracoes(BA _ba) throws Exception{
Map _u = null;
String _t = "";
String _coluna = "";
int _i = 0;
_u = _linhacadusu(_ba);
_t = "";
{
final int step4 = 1;
final int limit4 = (int) (_u.getSize()-1);
_i = (int) (0) ;
// Map keeps insertion order, so the body lists the columns in table order as "name: value" lines.
for (;_i <= limit4 ;_i = _i + step4 ) {
_coluna = BA.ObjectToString(_u.GetKeyAt(_i));
if ((_coluna).equals("ftpsenha")==false) { 
_t = _t+_coluna+": "+BA.ObjectToString(_u.Get((Object)(_coluna)))+"\n";
 };
 }
};
// The subject carries the FTP user before '@' and the seller code, parsed to a long and back, so
// "007" is sent as "7".
_envia(_ba,"SMTP","suporte@empresa.example","CONFIGURACOES "+_antesarroba(_ba,_v(_ba,_u,"ftpusuario",(Object)(main._usuarioftp))).trim()+" vend "+_long2string(_ba,_string2long(_ba,_v(_ba,_u,"codigo",(Object)(main._areavendedor)))),_t,"nao_responder@empresa.example");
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
String _t = "";
_t = _tiranulo(_ba,_datahora).trim();
// A value shorter than 16 characters has no time part and is only converted as a date:
// "2024-03-15" gives "15/03/2024".
if (_t.length()<16) { 
if (true) return _stringtodate(_ba,_t,Common.True);
 };
// Index 10 is skipped whatever it holds, which is why a space or a 'T' both work.
if (true) return _stringtodate(_ba,_t.substring(0,10),Common.True)+" "+_t.substring(11,16);
return "";
}
/**
 * The app's folder on the removable card (the second external files dir), "" without a card.
 */
public static String  _getsdcardpath(BA _ba) throws Exception{
java.io.File[] _d = null;
// One entry per storage volume, index 0 being the primary one. An entry is null when that volume
// is unavailable.
_d = BA.applicationContext.getExternalFilesDirs(null);
if (_d.length<2) { 
if (true) return "";
 };
if (_d[1]== null) { 
if (true) return "";
 };
if (true) return _d[1].getAbsolutePath();
return "";
}
/**
 * A general log row: codlog '1' (motivo keeps '2' for the visit motives), the code in codcli and
 * the log type in motivo, flagged for transmission.
 */
public static String  _gravalog(BA _ba,String _mensagem,String _codigo,String _tipo) throws Exception{
long _agora = 0L;
SQL _sql = null;
// Read once, so the date and time columns come from the same instant.
_agora = Common.DateTime.getNow();
_sql = _abrebanco(_ba);
// The values are positional, so they must follow cadlog's column order: type, message, date, time,
// code, seller area, log type, latitude, longitude, transmit flag.
_sql.ExecNonQuery2("INSERT INTO cadlog VALUES('1',?,?,?,?,?,?,?,?,'S')",Common.ArrayToList(new Object[]{(Object)(_mensagem),(Object)(new SimpleDateFormat("dd/MM/yyyy").format(_agora)),(Object)(Common.DateTime.Time(_agora)),(Object)(_codigo),(Object)(_long2string(_ba,main._areavendedor)),(Object)(_tipo),(Object)(main._latitude),(Object)(main._longitude)}));
_sql.Close();
return "";
}
/**
 * The cadusu row by lower-cased column name, in column order; empty when there is no row.
 */
public static Map  _linhacadusu(BA _ba) throws Exception{
Map _u = null;
SQL _sql = null;
SQL.CursorWrapper _linha = null;
SQL.CursorWrapper _colunas = null;
int _i = 0;
_u = new Map();
_u.Initialize();
_sql = _abrebanco(_ba);
_linha = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql.ExecQuery("SELECT * FROM cadusu"));
// Only the first row is read; any further rows are ignored.
if (_linha.getRowCount()>0) { 
_linha.setPosition((int) (0));
// table_info lists the columns in declaration order. Keys are lower-cased so lookups such as
// "tamfonte" match whatever case the schema uses, while values are read by the original name.
_colunas = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql.ExecQuery("PRAGMA table_info(cadusu)"));
{
final int step9 = 1;
final int limit9 = (int) (_colunas.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_colunas.setPosition(_i);
_u.Put((Object)(_colunas.GetString("name").toLowerCase()),(Object)(_linha.GetString(_colunas.GetString("name"))));
 }
};
// Closed inside the branch because it is only opened there.
_colunas.Close();
 };
_linha.Close();
_sql.Close();
if (true) return _u;
return null;
}
/**
 * Shows every order line of the product, newest first, with the client's name.
 */
public static String  _listavendasdoitem(BA _ba,String _codigo,String _descricao) throws Exception{
String _t = "";
SQL _sql = null;
SQL.CursorWrapper _c = null;
int _i = 0;
_t = "";
_sql = _abrebanco(_ba);
// The INNER JOIN drops lines with no order header. The LEFT JOIN keeps sales whose client is gone,
// with a null name that _tiranulo blanks.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_sql.ExecQuery2("SELECT cadped.numero, cadped.data, cadcli.nome, cadipe.qtde, cadipe.preco_v FROM cadipe INNER JOIN cadped ON cadped.numero=cadipe.numero LEFT JOIN cadcli ON trim(cadcli.codigo)=trim(cadped.cliente) WHERE trim(cadipe.codigo)=? ORDER BY cadped.data DESC",new String[]{_codigo.trim()}));
{
final int step7 = 1;
final int limit7 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_c.setPosition(_i);
// Each sale takes two lines plus a blank separator line.
_t = _t+"Ped: "+_c.GetString("numero")+" - "+_stringtodate(_ba,_c.GetString("data"),Common.True)+" - "+_tiranulo(_ba,_c.GetString("nome")).trim()+"\n"+"Qtde: "+_double2string(_ba,_c.GetDouble("qtde"))+" R$ "+_double2string(_ba,_c.GetDouble("preco_v"))+"\n"+"\n";
 }
};
_c.Close();
_sql.Close();
if ((_t).equals("")) { 
_t = "Nenhuma venda deste item";
 };
Common.Msgbox(BA.ObjectToCharSequence(_t),BA.ObjectToCharSequence(_descricao),_ba);
return "";
}
public static String  _long2string(BA _ba,long _valor) throws Exception{
if (true) return BA.NumberToString(_valor);
return "";
}
/**
 * The days in the order's payment condition ("30/60/90") counted from the order date, as
 * " dd/MM/yyyy" each; a condition without days gives the order date. Digits are read in groups of
 * at most four.
 */
public static String  _mostravencimentos(BA _ba,long _numero) throws Exception{
String _r = "";
long _d = 0L;
String _condicao = "";
String _c = "";
String _dias = "";
String _datas = "";
int _i = 0;
// Date and condition come back in one value, joined by '|'. A missing order gives "", so _data
// returns -1 and the method returns "".
_r = _valor(_ba,"SELECT data||'|'||ifnull(condicao,'') FROM cadped WHERE numero=?",new String[]{_long2string(_ba,_numero)});
_d = _data(_ba,_antespipe(_ba,_r));
if (_d==-1) { 
if (true) return "";
 };
// the space at the end closes the last group of digits
_condicao = _depoispipe(_ba,_r)+" ";
_dias = "";
_datas = "";
{
final int step10 = 1;
final int limit10 = (int) (_condicao.length()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_c = _condicao.substring(_i,_i+1);
// Collects consecutive digits into _dias.
if ("0123456789".indexOf(_c)>-1) { 
_dias = _dias+_c;
 };
// A group is closed at 4 digits or at the first non-digit after digits. "30/60 " adds 30 at '/'
// and 60 at the final space; "12345 " gives 1234, then 5.
if (_dias.length()==4 || ("0123456789".indexOf(_c)==-1 && _dias.length()>0)) { 
_datas = _datas+" "+new SimpleDateFormat("dd/MM/yyyy").format(Common.DateTime.Add(_d,(int) (0),(int) (0),(int)(Double.parseDouble(_dias))));
_dias = "";
 };
 }
};
if ((_datas).equals("")) { 
// The leading space matches the format of the list of due dates.
if (true) return " "+new SimpleDateFormat("dd/MM/yyyy").format(_d);
 };
if (true) return _datas;
return "";
}
public static String  _number2string(BA _ba,int _valor) throws Exception{
if (true) return BA.NumberToString(_valor);
return "";
}
/**
 * The number that clientes._geraendereco appends: "RUA A [10]" gives "10", no number gives "".
 */
public static String  _peganumerodoendereco(BA _ba,String _endereco) throws Exception{
String _e = "";
int _i = 0;
_e = _tiranulo(_ba,_endereco).trim();
_i = _e.lastIndexOf("[");
// Requires a '[' and a closing ']' at the very end, so "RUA A [10] FUNDOS" gives "".
if (_i<0 || _e.endsWith("]")==false) { 
if (true) return "";
 };
if (true) return _e.substring(_i+1,_e.length()-1).trim();
return "";
}
/**
 * True for one of the two administrator passwords, typed trimmed and upper-cased. Only their SHA-256
 * digests are kept here.
 */
public static boolean  _senhaadministrador(BA _ba,String _senha) throws Exception{
String _hash = "";
// The SHA-256 of the UTF-8 bytes as 64 hex digits, zero-padded by %064x. The input is hashed
// exactly as given, so the caller must trim and upper-case it.
_hash = String.format("%064x",new java.math.BigInteger(1,java.security.MessageDigest.getInstance("SHA-256").digest(_senha.getBytes("UTF8"))));
if (true) return _hash.equals("c3a3777ffa9a25a1d8b5c7d46085969edc0d04c3a21916c6da5d85ac8a5a1fee") || _hash.equals("ec04d2f1610d8a138d9a1c8e2b1f1680c36fa7d0c9a22e089e0ded658de44449");
return false;
}
public static String  _setdivider(BA _ba,ListViewWrapper _lista,int _cor,int _altura) throws Exception{
android.widget.ListView _l = null;
_l = (android.widget.ListView)(_lista.getObject());
_l.setDivider(new ColorDrawable(_cor));
// Height is in pixels; the colour is an ARGB int.
_l.setDividerHeight(_altura);
return "";
}
/**
 * Tolerant parses: text that is not a number (or "") gives 0; ',' is taken as the decimal point.
 */
public static double  _string2double(BA _ba,String _texto) throws Exception{
try { 
// "12,5" gives 12.5. A null text throws inside trim and also lands in the catch as 0.
if (true) return (double)(Double.parseDouble(_texto.trim().replace(",",".")));
 } 
       catch (Exception e1) {
if (true) return 0;
 };
return 0;
}
public static int  _string2int(BA _ba,String _texto) throws Exception{
// The long is narrowed to int, so values beyond the int range wrap.
if (true) return (int) (_string2long(_ba,_texto));
return 0;
}
public static long  _string2long(BA _ba,String _texto) throws Exception{
try { 
// "12.9" fails parseLong and falls back to the double path, giving 12 (truncated toward zero);
// "abc" gives 0.
if (true) return Long.parseLong(_texto.trim());
 } 
       catch (Exception e1) {
if (true) return (long) (_string2double(_ba,_texto));
 };
return 0L;
}
/**
 * yyyy-MM-dd (as stored) gives dd/MM/yyyy; other dates only get '/' as the separator.
 */
public static String  _stringtodate(BA _ba,String _data,boolean _anocompleto) throws Exception{
String _t = "";
boolean _armazenada = false;
int _i = 0;
_t = _tiranulo(_ba,_data).trim();
// Checks the first 10 characters for digits, with '-' at positions 4 and 7. "2024-03-15 10:00"
// gives "15/03/2024".
_armazenada = _t.length()>=10;
if (_armazenada) { 
{
final int step5 = 1;
final int limit5 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if (_i==4 || _i==7) { 
if ((_t.substring(_i,_i+1)).equals("-")==false) { 
_armazenada = Common.False;
 };
 }else if("0123456789".indexOf(_t.substring(_i,_i+1))==-1) { 
_armazenada = Common.False;
 };
 }
};
 };
if (_armazenada) { 
if (true) return _t.substring(8,10)+"/"+_t.substring(5,7)+"/"+_t.substring(0,4);
 };
// Anything else only has its dashes swapped: "15-03-2024" gives "15/03/2024".
if (true) return _t.replace("-","/");
return "";
}
public static String  _strzero(BA _ba,String _valor,int _tamanho) throws Exception{
String _t = "";
_t = _valor.trim();
// Pads on the left up to _tamanho; longer values stay as they are: ("42",5) gives "00042".
while (_t.length()<_tamanho) {
_t = "0"+_t;
 }
;
if (true) return _t;
return "";
}
/**
 * "J" for a CNPJ (14 digits), "F" for a CPF.
 */
public static String  _tipopessoa(BA _ba,String _documento) throws Exception{
// Any other digit count, empty included, counts as "F".
if (_tirasinais(_ba,_documento,Common.True).length()==14) { 
if (true) return "J";
 };
if (true) return "F";
return "";
}
public static String  _tiraaspas(BA _ba,String _texto) throws Exception{
if (true) return _texto.replace("'","").replace("\"","");
return "";
}
public static String  _tiraespacos(BA _ba,String _texto) throws Exception{
if (true) return _texto.replace(" ","");
return "";
}
public static String  _tiraespacosurl(BA _ba,String _texto) throws Exception{
// Only spaces are encoded; other URL characters pass through.
if (true) return _texto.trim().replace(" ","%20");
return "";
}
public static String  _tiranulo(BA _ba,String _texto) throws Exception{
if (_texto== null) { 
if (true) return "";
 };
if (true) return _texto;
return "";
}
public static String  _tiranumerodoendereco(BA _ba,String _endereco) throws Exception{
String _e = "";
int _i = 0;
_e = _tiranulo(_ba,_endereco).trim();
_i = _e.lastIndexOf("[");
// Unlike _peganumerodoendereco, a closing ']' is not required: "RUA A [10" still gives "RUA A".
if (_i<0) { 
if (true) return _e;
 };
if (true) return _e.substring(0,_i).trim();
return "";
}
public static String  _tirapontoevirgula(BA _ba,String _texto) throws Exception{
if (true) return _texto.replace(";","");
return "";
}
/**
 * Keeps the digits only; with _sonumeros False the letters are kept too.
 */
public static String  _tirasinais(BA _ba,String _texto,boolean _sonumeros) throws Exception{
String _t = "";
String _c = "";
String _r = "";
int _i = 0;
_t = _tiranulo(_ba,_texto);
_r = "";
{
final int step4 = 1;
final int limit4 = (int) (_t.length()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_c = _t.substring(_i,_i+1);
if ("0123456789".indexOf(_c)>-1) { 
_r = _r+_c;
 }else if(_sonumeros==Common.False && "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(_c)>-1) { 
_r = _r+_c;
 };
 }
};
if (true) return _r;
return "";
}
public static String  _tirazeroesquerda(BA _ba,String _texto) throws Exception{
String _t = "";
_t = _texto.trim();
// Strips every leading zero, so "000" gives "".
while (_t.startsWith("0")) {
_t = _t.substring(1);
 }
;
if (true) return _t;
return "";
}
public static double  _totalizapeso(BA _ba,String _codigo,double _qtde) throws Exception{
// A missing product gives weight 0 and so total 0.
if (true) return _string2double(_ba,_valor(_ba,"SELECT peso FROM cadpro WHERE trim(codigo)=?",new String[]{_codigo.trim()}))*_qtde;
return 0;
}
/**
 * The trimmed column value, or the current value when the column is blank.
 */
public static String  _v(BA _ba,Map _u,String _coluna,Object _atual) throws Exception{
String _t = "";
// A missing key and a blank value both fall back to the current value as a string.
if (_u.Get((Object)(_coluna))== null) { 
if (true) return BA.ObjectToString(_atual);
 };
_t = BA.ObjectToString(_u.Get((Object)(_coluna))).trim();
if (_t.length()==0) { 
if (true) return BA.ObjectToString(_atual);
 };
if (true) return _t;
return "";
}
public static boolean  _validacnpj(BA _ba,String _cnpj) throws Exception{
String _d = "";
_d = _tirasinais(_ba,_cnpj,Common.True);
if (_d.length()!=14) { 
if (true) return Common.False;
 };
// The first check digit comes from the first 12 digits, the second from the first 13, both with
// weights up to 9.
if (true) return _dv(_ba,_d,(int) (12),(int) (9))==(double)(Double.parseDouble(_d.substring(12,13))) && _dv(_ba,_d,(int) (13),(int) (9))==(double)(Double.parseDouble(_d.substring(13,14)));
return false;
}
public static boolean  _validacpf(BA _ba,String _cpf) throws Exception{
String _d = "";
_d = _tirasinais(_ba,_cpf,Common.True);
if (_d.length()!=11) { 
if (true) return Common.False;
 };
// The same scheme as the CNPJ, over the first 9 and first 10 digits with weights up to 11.
if (true) return _dv(_ba,_d,(int) (9),(int) (11))==(double)(Double.parseDouble(_d.substring(9,10))) && _dv(_ba,_d,(int) (10),(int) (11))==(double)(Double.parseDouble(_d.substring(10,11)));
return false;
}
/**
 * The first column of the first row, trimmed; "" when there is none.
 */
public static String  _valor(BA _ba,String _query,String[] _args) throws Exception{
SQL _sql = null;
String _r = "";
_sql = _abrebanco(_ba);
_r = _sql.ExecQuerySingleResult2(_query,_args);
_sql.Close();
// Null comes back for no row or for a NULL column.
if (_r== null) { 
if (true) return "";
 };
if (true) return _r.trim();
return "";
}
public static boolean  _veraspas(BA _ba,String _texto) throws Exception{
if (true) return _texto.contains("'") || _texto.contains("\"");
return false;
}
/**
 * True when the date (dd/MM/yyyy or yyyy-MM-dd) is on or after this week's Monday.
 */
public static boolean  _verdatainicialdasemana(BA _ba,String _texto) throws Exception{
long _d = 0L;
long _segunda = 0L;
_d = _data(_ba,_texto);
// Formatting and re-parsing today truncates it to midnight.
_segunda = _data(_ba,new SimpleDateFormat("dd/MM/yyyy").format(Common.DateTime.getNow()));
// GetDayOfWeek counts Sunday as 1, so (day+5)%7 gives the days since Monday: Monday 2 gives 0,
// Sunday 1 gives 6, Saturday 7 gives 5.
_segunda = Common.DateTime.Add(_segunda,(int) (0),(int) (0),(int) (-((Common.DateTime.GetDayOfWeek(_segunda)+5)%7)));
// A date that does not parse is never in the week.
if (true) return _d!=-1 && _d>=_segunda;
return false;
}
/**
 * The next order number: one past the highest order in cadusu's range pedido_ini..pedido_fin,
 * or pedido_ini for the first one.
 */
public static String  _verproximopedido(BA _ba) throws Exception{
long _ini = 0L;
long _fin = 0L;
String _max = "";
_ini = _string2long(_ba,_valor(_ba,"SELECT pedido_ini FROM cadusu",new String[]{}));
// A missing or non-positive start falls back to 1.
if (_ini<1) { 
_ini = (long) (1);
 };
_fin = _string2long(_ba,_valor(_ba,"SELECT pedido_fin FROM cadusu",new String[]{}));
// an open range (no end, or an end below the start) takes every number from the start
if (_fin<_ini) { 
_fin = Long.MAX_VALUE;
 };
// The CAST compares numbers, not text, so "0010" counts as 10. Orders outside the range do not
// affect the result.
_max = _valor(_ba,"SELECT max(CAST(numero AS INTEGER)) FROM cadped WHERE CAST(numero AS INTEGER) BETWEEN ? AND ?",new String[]{_long2string(_ba,_ini),_long2string(_ba,_fin)});
if ((_max).equals("")) { 
if (true) return _long2string(_ba,_ini);
 };
// A highest order of 1500 gives "1501".
if (true) return _long2string(_ba,(long) (_string2long(_ba,_max)+1));
return "";
}
}
