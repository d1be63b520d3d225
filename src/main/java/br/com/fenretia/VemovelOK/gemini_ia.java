/*
 * Wraps the Gemini generative-language REST API for the rest of the app. A caller runs _initialize
 * with a module and an event prefix, optionally sets the key with _apikey and tunes the public
 * fields, then calls _consult_ia to send a prompt or _get_model to list models. Each request is a
 * resumable state machine that builds the request, suspends on Wait For until the httpjob
 * finishes, then parses the JSON. Results come back only through CallSub on the stored module, to
 * subs named by the prefix plus a suffix such as _success or _model_error. No value is returned
 * directly.
 */
package br.com.fenretia.VemovelOK;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gemini_ia extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub lookup table is loaded on the first innerInitialize and
     * reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Holds the threshold names; it is null until _class_globals runs and stays empty until
     * _initialize fills it.
     */
    public _umbral _umbral = null;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Appended unencoded to both request URLs as the key query parameter; it stays empty unless
 * _apikey is called first.
 */
public String _my_api_key = "";
/**
 * Module whose subs receive the callbacks; _class_globals sets a plain placeholder Object until
 * _initialize replaces it.
 */
public Object _evmodule = null;
/**
 * Prefix for callback sub names, e.g. "IA" makes the reply go to IA_success and the model list to
 * IA_model_success.
 */
public String _evname = "";
/**
 * Sent as generationConfig.temperature with each consult; topK and topP below go alongside it.
 * _class_globals sets the defaults 0.9, 1 and 1.
 */
public double _temperature = 0;
public double _topk = 0;
public double _topp = 0;
public String _harm_category_harassment = "";
public String _harm_category_hate_speech = "";
public String _harm_category_sexually_explicit = "";
public String _harm_category_dangerous_content = "";
public String _model = "";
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
public br.com.fenretia.VemovelOK.relcortes _relcortes = null;
public br.com.fenretia.VemovelOK.relretorno _relretorno = null;
public br.com.fenretia.VemovelOK.relvendas _relvendas = null;
public br.com.fenretia.VemovelOK.senha _senha = null;
public br.com.fenretia.VemovelOK.servidor _servidor = null;
public br.com.fenretia.VemovelOK.sugestao _sugestao = null;
public br.com.fenretia.VemovelOK.tirafoto _tirafoto = null;
public br.com.fenretia.VemovelOK.httputils2service _httputils2service = null;
/**
 * Groups the five threshold strings that the safety settings accept, so callers can assign them to
 * the four harm category fields.
 */
public static class _umbral{
public boolean IsInitialized;
public String BLOCK_NONE;
public String BLOCK_ONLY_HIGH;
public String BLOCK_MEDIUM_AND_ABOVE;
public String BLOCK_LOW_AND_ABOVE;
public String HARM_BLOCK_THRESHOLD_UNSPECIFIED;
/**
 * Only marks the holder as initialized and blanks every name; the real names are written
 * afterwards by _initialize.
 */
public void Initialize() {
IsInitialized = true;
BLOCK_NONE = "";
BLOCK_ONLY_HIGH = "";
BLOCK_MEDIUM_AND_ABOVE = "";
BLOCK_LOW_AND_ABOVE = "";
HARM_BLOCK_THRESHOLD_UNSPECIFIED = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

/**
 * The BA is created only once per instance, so a second call just reruns the globals. The globals
 * step resets every field, which is why _initialize assigns the module and name only after this
 * returns.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "br.com.fenretia.VemovelOK.gemini_ia");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
// class_globals event. Both paths end up running the same defaults.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", gemini_ia.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Records the sender and always reports the sub as not found, so no sub is dispatched through this
 * delegator.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Only stores the key; nothing is validated, and the returned empty string carries no meaning.
 */
public String  _apikey(String _yourapikey) throws Exception{
_my_api_key = _yourapikey;
return "";
}
/**
 * Defaults applied on every innerInitialize. All four harm categories start at
 * BLOCK_MEDIUM_AND_ABOVE and the model name is put into the request URL path.
 */
public String  _class_globals() throws Exception{
_my_api_key = "";
_evmodule = new Object();
_evname = "";
_temperature = 0.9;
_topk = 1;
_topp = 1;
_harm_category_harassment = "BLOCK_MEDIUM_AND_ABOVE";
_harm_category_hate_speech = "BLOCK_MEDIUM_AND_ABOVE";
_harm_category_sexually_explicit = "BLOCK_MEDIUM_AND_ABOVE";
_harm_category_dangerous_content = "BLOCK_MEDIUM_AND_ABOVE";
_umbral = new gemini_ia._umbral();
_model = "gemini-1.0-pro";
return "";
}
/**
 * Starts the request and returns as soon as the state machine reaches Wait For. The reply arrives
 * later through the callback subs, so the caller must not expect a result here.
 */
public void  _consult_ia(final String _consult) throws Exception{
ResumableSub_Consult_IA rsub = new ResumableSub_Consult_IA(this, _consult);
rsub.resume(ba, null);
}
// Builds the generateContent request, waits for the HTTP job and reports the reply text
// (or the API error message) through the <EVname>_success / <EVname>_error subs.
public static class ResumableSub_Consult_IA extends BA.ResumableSub {
public ResumableSub_Consult_IA(br.com.fenretia.VemovelOK.gemini_ia parent, String _consult) {
this.parent = parent;
this._consult = _consult;
}
br.com.fenretia.VemovelOK.gemini_ia parent;
String _consult;
/**
 * Loop bookkeeping for the four For Each loops, over candidates, their safety ratings, content
 * parts and prompt feedback ratings. The fields persist across resume calls, which lets a loop
 * continue after the machine re-enters.
 */
BA.IterableList group46;
BA.IterableList group50;
BA.IterableList group57;
BA.IterableList group71;
int groupLen46;
int groupLen50;
int groupLen57;
int groupLen71;
int index46;
int index50;
int index57;
int index71;
List _partslist = null;
Map _partsmap = null;
List _contentslist = null;
Map _contentsmap = null;
Map _generationconfigmap = null;
List _safetysettingslist = null;
Map _rootmap = null;
JSONParser.JSONGenerator _gen = null;
String _jsn = "";
httpjob _j = null;
String _s = "";
Map _m = null;
List _candidates = null;
Map _colcandidates = null;
String _finishreason = "";
int _index = 0;
List _safetyratings = null;
Map _colsafetyratings = null;
String _probability = "";
String _category = "";
Map _content = null;
String _role = "";
List _parts = null;
Map _colparts = null;
String _text = "";
Map _promptfeedback = null;
String _response = "";
@Override
public void resume(final BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1: return;
case 0:
this.state = 1;

case 1:
this.state = 46;
this.catchState = 41;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 41;
// The prompt becomes a single user content with a single text part, i.e.
// {"contents":[{"parts":[{"text":prompt}],"role":"user"}]}.
_partslist = new List();
_partsmap = new Map();
_partslist.Initialize();
_partsmap.Initialize();
_partsmap.Put((Object)("text"),(Object)(_consult));
_partslist.Add(_partsmap.getObject());
_contentslist = new List();
_contentsmap = new Map();
_contentslist.Initialize();
_contentsmap.Initialize();
_contentsmap.Put((Object)("parts"),(Object)(_partslist.getObject()));
_contentsmap.Put((Object)("role"),(Object)("user"));
_contentslist.Add(_contentsmap.getObject());
_generationconfigmap = new Map();
_generationconfigmap.Initialize();
_generationconfigmap.Put((Object)("temperature"),(Object)(parent._temperature));
_generationconfigmap.Put((Object)("topK"),(Object)(parent._topk));
_generationconfigmap.Put((Object)("topP"),(Object)(parent._topp));
// The output cap of 2048 tokens is fixed here, unlike temperature, topK and topP. The empty
// stopSequences array is serialized as an empty JSON list.
_generationconfigmap.Put((Object)("maxOutputTokens"),(Object)(2048));
_generationconfigmap.Put((Object)("stopSequences"),(Object)(new String[]{}));
// One entry per harm category in a fixed order, each built by _createsafetysetting from the
// matching field.
_safetysettingslist = new List();
_safetysettingslist.Initialize();
_safetysettingslist.Add(parent._createsafetysetting("HARM_CATEGORY_HARASSMENT",parent._harm_category_harassment).getObject());
_safetysettingslist.Add(parent._createsafetysetting("HARM_CATEGORY_HATE_SPEECH",parent._harm_category_hate_speech).getObject());
_safetysettingslist.Add(parent._createsafetysetting("HARM_CATEGORY_SEXUALLY_EXPLICIT",parent._harm_category_sexually_explicit).getObject());
_safetysettingslist.Add(parent._createsafetysetting("HARM_CATEGORY_DANGEROUS_CONTENT",parent._harm_category_dangerous_content).getObject());
_rootmap = new Map();
_rootmap.Initialize();
_rootmap.Put((Object)("contents"),(Object)(_contentslist.getObject()));
_rootmap.Put((Object)("generationConfig"),(Object)(_generationconfigmap.getObject()));
_rootmap.Put((Object)("safetySettings"),(Object)(_safetysettingslist.getObject()));
_gen = new JSONParser.JSONGenerator();
_gen.Initialize(_rootmap);
_jsn = _gen.ToString();
_j = new httpjob();
_j._initialize(ba,"",parent);
// Posts the JSON to the generateContent endpoint of the model in _model; the key travels in the
// query string, not a header.
_j._poststring("https://generativelanguage.googleapis.com/v1beta/models/"+parent._model+":generateContent?key="+parent._my_api_key,_jsn);
_j._getrequest().SetHeader("Accept","application/json");
_j._getrequest().SetContentType("application/json");
// Suspends here. When the job completes, resume re-enters at state 47 with the finished job.
Common.WaitFor("jobdone", ba, this, _j);
this.state = 47;
return;
case 47:
this.state = 4;
// Replaces the local job with the one delivered by Wait For before its success flag is read.
_j = (httpjob) result[0];
if (true) break;

case 4:
this.state = 39;
boolean _success = _j._success;
// A false success flag here means the HTTP request failed or returned an error status. It is
// handled by parsing the error body, not by the exception path.
if (_success) {
this.state = 6;
}else {
this.state = 34;
}if (true) break;

case 6:
this.state = 7;
// The trimmed body is parsed into a map whose candidates list drives the outer loop. Every
// candidate and every part inside it is visited.
_s = _j._getstring().trim();
_m = new Map();
_m = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_s)).ToMap();
_candidates = new List();
_candidates = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("candidates"))));
if (true) break;

case 7:
this.state = 28;
_colcandidates = new Map();
group46 = _candidates;
index46 = 0;
groupLen46 = group46.getSize();
this.state = 48;
if (true) break;

case 48:
this.state = 28;
if (index46 < groupLen46) {
this.state = 9;
_colcandidates = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group46.Get(index46)));
}if (true) break;

case 49:
this.state = 48;
index46++;
if (true) break;

case 9:
this.state = 10;
_finishreason = BA.ObjectToString(_colcandidates.Get((Object)("finishReason")));
_index = (int)(BA.ObjectToNumber(_colcandidates.Get((Object)("index"))));
_safetyratings = new List();
_safetyratings = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colcandidates.Get((Object)("safetyRatings"))));
if (true) break;

case 10:
this.state = 13;
_colsafetyratings = new Map();
group50 = _safetyratings;
index50 = 0;
groupLen50 = group50.getSize();
this.state = 50;
if (true) break;

case 50:
this.state = 13;
if (index50 < groupLen50) {
this.state = 12;
_colsafetyratings = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group50.Get(index50)));
}if (true) break;

case 51:
this.state = 50;
index50++;
if (true) break;

case 12:
this.state = 51;
_probability = BA.ObjectToString(_colsafetyratings.Get((Object)("probability")));
_category = BA.ObjectToString(_colsafetyratings.Get((Object)("category")));
if (true) break;

case 13:
this.state = 14;
_content = new Map();
_content = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_colcandidates.Get((Object)("content"))));
_role = BA.ObjectToString(_content.Get((Object)("role")));
_parts = new List();
_parts = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_content.Get((Object)("parts"))));
if (true) break;

case 14:
this.state = 27;
_colparts = new Map();
group57 = _parts;
index57 = 0;
groupLen57 = group57.getSize();
this.state = 52;
if (true) break;

case 52:
this.state = 27;
if (index57 < groupLen57) {
this.state = 16;
_colparts = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group57.Get(index57)));
}if (true) break;

case 53:
this.state = 52;
index57++;
if (true) break;

case 16:
this.state = 17;
// A missing text key is converted by ObjectToString, and the asterisk removal below applies to
// every part.
_text = BA.ObjectToString(_colparts.Get((Object)("text")));
// strip the markdown asterisks from the reply
_text = _text.replace("*","");
if (true) break;

case 17:
this.state = 26;
// Only non-empty text triggers a callback. A reply with two text parts therefore calls the success
// sub twice, once per part, while an empty part is only logged.
if ((_text).equals("") == false) { 
this.state = 19;
}else {
this.state = 25;
}
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
// If the module has no such sub, the text is dropped silently. The True argument tells the
// receiver that this is a real reply.
if (Common.SubExists(ba,parent._evmodule,parent._evname+"_success")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
Common.CallSubNew3(ba,parent._evmodule,parent._evname+"_success",(Object)(_text),Common.True);
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 53;
// Runs for empty and non-empty text alike, after any callback, before moving to the next part.
Common.LogImpl("981264722",_text,0);
 if (true) break;

case 27:
this.state = 49;
 if (true) break;

case 28:
this.state = 29;
_promptfeedback = new Map();
_promptfeedback = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m.Get((Object)("promptFeedback"))));
_safetyratings = new List();
_safetyratings = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_promptfeedback.Get((Object)("safetyRatings"))));
if (true) break;

case 29:
this.state = 32;
_colsafetyratings = new Map();
group71 = _safetyratings;
index71 = 0;
groupLen71 = group71.getSize();
this.state = 54;
if (true) break;

case 54:
this.state = 32;
if (index71 < groupLen71) {
this.state = 31;
_colsafetyratings = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group71.Get(index71)));
}if (true) break;

case 55:
this.state = 54;
index71++;
if (true) break;

case 31:
this.state = 55;
_probability = BA.ObjectToString(_colsafetyratings.Get((Object)("probability")));
_category = BA.ObjectToString(_colsafetyratings.Get((Object)("category")));
 if (true) break;

case 32:
this.state = 39;
 if (true) break;

case 34:
this.state = 35;
// The error body is expected to be JSON with an error object holding a message. That message is
// logged next to the raw response.
_response = _j._getstring();
_m = new Map();
_m = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_response)).ToMap();
Common.LogImpl("981264737",_response,0);
Common.LogImpl("981264738",BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m.Get((Object)("error"))))).Get((Object)("message"))),0);
if (true) break;

case 35:
this.state = 38;
// Failures are reported to the same _success sub with False as the second argument, so the
// receiver must check that flag to tell an error message from a reply.
if (Common.SubExists(ba,parent._evmodule,parent._evname+"_success")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
Common.CallSubNew3(ba,parent._evmodule,parent._evname+"_success",((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m.Get((Object)("error"))))).Get((Object)("message")),Common.False);
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 46;
// Releases the job once either branch has finished handling the response; it is reached only when
// no exception occurred.
_j._release();
 if (true) break;

case 41:
// Entered after an exception. Clearing catchState makes any further exception inside the handler
// propagate instead of looping back here.
this.state = 42;
this.catchState = 0;
if (true) break;

case 42:
this.state = 45;
// Only exceptions reach the _error sub, and it receives the job's error message rather than the
// exception text.
if (Common.SubExists(ba,parent._evmodule,parent._evname+"_error")) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
Common.CallSubNew2(ba,parent._evmodule,parent._evname+"_error",(Object)(_j._errormessage));
 if (true) break;

case 45:
this.state = 46;
// The null check covers an exception thrown before the job was created.
if (_j != null) _j._release();
 if (true) break;

case 46:
this.state = -1;
this.catchState = 0;
if (true) break;
}
} catch (Exception e) {
// With no handler active the exception is rethrown. Otherwise control jumps to the handler state
// and the exception is stored so it can be read as the last exception.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Builds one safetySettings entry, e.g. ("HARM_CATEGORY_HATE_SPEECH", "BLOCK_NONE") gives
 * {"category":"HARM_CATEGORY_HATE_SPEECH","threshold":"BLOCK_NONE"}.
 */
public anywheresoftware.b4a.objects.collections.Map  _createsafetysetting(String _category,String _threshold) throws Exception{
final Map _safetysettingmap = new Map();
_safetysettingmap.Initialize();
_safetysettingmap.Put((Object)("category"),(Object)(_category));
_safetysettingmap.Put((Object)("threshold"),(Object)(_threshold));
return _safetysettingmap;
}
/**
 * Like _consult_ia, this returns at the first Wait For, and the model list is delivered later
 * through the callback subs.
 */
public void  _get_model() throws Exception{
ResumableSub_Get_model rsub = new ResumableSub_Get_model(this);
rsub.resume(ba, null);
}
// Lists the available models and reports them through the <EVname>_model_success / <EVname>_model_error subs.
public static class ResumableSub_Get_model extends BA.ResumableSub {
public ResumableSub_Get_model(br.com.fenretia.VemovelOK.gemini_ia parent) {
this.parent = parent;
}
br.com.fenretia.VemovelOK.gemini_ia parent;
BA.IterableList group13;
BA.IterableList group17;
int groupLen13;
int groupLen17;
int index13;
int index17;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _s = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _models = null;
anywheresoftware.b4a.objects.collections.Map _colmodels = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _supportedgenerationmethods = null;
String _colsupportedgenerationmethods = "";
String _name = "";
String _description = "";
@Override
public void resume(final BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1: return;
case 0:
this.state = 1;

case 1:
this.state = 31;
this.catchState = 26;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 26;
_j = new httpjob();
// The result list is created before the request, so the failure branch can still hand an empty
// list to the callback.
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_j._initialize(ba,"",parent);
// A plain GET on the models endpoint; the only parameter is the key.
_j._download("https://generativelanguage.googleapis.com/v1beta/models?key="+parent._my_api_key);
_j._getrequest().SetHeader("Accept","application/json");
Common.WaitFor("jobdone", ba, this, _j);
this.state = 32;
return;
case 32:
this.state = 4;
_j = (httpjob) result[0];
 if (true) break;

case 4:
this.state = 24;
boolean _success = _j._success;
if (_success) {
this.state = 6;
}else {
this.state = 19;
}if (true) break;

case 6:
this.state = 7;
_s = _j._getstring().trim();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_s)).ToMap();
_models = new anywheresoftware.b4a.objects.collections.List();
_models = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("models"))));
if (true) break;

case 7:
this.state = 14;
_colmodels = new anywheresoftware.b4a.objects.collections.Map();
group13 = _models;
index13 = 0;
groupLen13 = group13.getSize();
this.state = 33;
if (true) break;

case 33:
this.state = 14;
if (index13 < groupLen13) {
this.state = 9;
_colmodels = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group13.Get(index13)));
}if (true) break;

case 34:
this.state = 33;
index13++;
if (true) break;

case 9:
this.state = 10;
// A new map is created for each model so that entries added to the result list do not share one
// map.
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_supportedgenerationmethods = new anywheresoftware.b4a.objects.collections.List();
_supportedgenerationmethods = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_colmodels.Get((Object)("supportedGenerationMethods"))));
if (true) break;

case 10:
this.state = 13;
group17 = _supportedgenerationmethods;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 35;
if (true) break;

case 35:
this.state = 13;
if (index17 < groupLen17) {
this.state = 12;
_colsupportedgenerationmethods = BA.ObjectToString(group17.Get(index17));
}if (true) break;

case 36:
this.state = 35;
index17++;
if (true) break;

case 12:
this.state = 36;
 if (true) break;

case 13:
this.state = 34;
_name = BA.ObjectToString(_colmodels.Get((Object)("name")));
_description = BA.ObjectToString(_colmodels.Get((Object)("description")));
// The resource prefix is cut from the name, e.g. "models/gemini-pro" is stored as "gemini-pro",
// the form _model expects in the request URL.
_map.Put((Object)("name"),(Object)(_name.replace("models/","")));
_map.Put((Object)("description"),(Object)(_description));
_l.Add(_map.getObject());
 if (true) break;

case 14:
this.state = 17;
// Runs after every model has been added. If the sub is missing, the list is discarded.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._evmodule,parent._evname+"_model_success")) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._evmodule,parent._evname+"_model_success",(Object)(_l),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 17:
this.state = 24;
 if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._evmodule,parent._evname+"_model_success")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// On an HTTP failure the list is still empty and is sent with False, so the receiver tells failure
// apart only by the flag.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._evmodule,parent._evname+"_model_success",(Object)(_l),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 31;
// Released after either branch; the exception path releases it separately.
_j._release();
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
if (true) break;

case 27:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._evmodule,parent._evname+"_model_error")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._evmodule,parent._evname+"_model_error",(Object)(_j._errormessage));
 if (true) break;

case 30:
this.state = 31;
if (_j != null) _j._release();
 if (true) break;

case 31:
this.state = -1;
this.catchState = 0;
if (true) break;
}
} catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Must be called before any request. It runs the globals first, which reset every field, then
 * stores the callback target and fills the threshold names.
 */
public String  _initialize(BA ba,Object _vmodule,String _vname) throws Exception{
innerInitialize(ba);
_evmodule = _vmodule;
_evname = _vname;
_umbral.Initialize();
// Each threshold name equals the literal string the API expects. Assigning one of these names to a
// harm category field sends it unchanged.
_umbral.BLOCK_NONE = "BLOCK_NONE";
_umbral.BLOCK_ONLY_HIGH = "BLOCK_ONLY_HIGH";
_umbral.BLOCK_MEDIUM_AND_ABOVE = "BLOCK_MEDIUM_AND_ABOVE";
_umbral.BLOCK_LOW_AND_ABOVE = "BLOCK_LOW_AND_ABOVE";
_umbral.HARM_BLOCK_THRESHOLD_UNSPECIFIED = "HARM_BLOCK_THRESHOLD_UNSPECIFIED";
return "";
}
/**
 * Left empty; the finished jobs are received by the Wait For in the two resumable subs, which get
 * the job in result[0].
 */
public void _jobdone(br.com.fenretia.VemovelOK.httpjob _j) throws Exception{
}
}
