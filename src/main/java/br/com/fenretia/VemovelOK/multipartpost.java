/*
 * Builds an OkHttp POST request whose body is a multipart form. Name/value pairs come from a Map
 * and files from a List of _filedata records. The whole body, file contents included, is written
 * into an in-memory buffer and passed to the request as bytes, with the content type taken from
 * the built body.
 */
package br.com.fenretia.VemovelOK;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class multipartpost {
/**
 * One file part: the file at Dir/FileName is sent under KeyName, and ContentType is parsed as its
 * media type. Initialize sets all four fields to empty strings.
 */
public static class _filedata{
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}}
/**
 * A multipart/form-data POST of the name/value pairs (none when the map is uninitialised) and of
 * the files (a List of _filedata).
 */
public static OkHttpClientWrapper.OkHttpRequest  _createpostrequest(BA _ba,String _url,Map _namevalues,List _files) throws Exception{
okhttp3.MultipartBody.Builder _form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
// A Map that was never initialised adds no text parts; each key and value is turned into a string.
if (_namevalues.IsInitialized()) { 
for (java.util.Map.Entry<?, ?> _e : ((java.util.Map<?, ?>) _namevalues.getObject()).entrySet()) {
_form.addFormDataPart(BA.ObjectToString(_e.getKey()),BA.ObjectToString(_e.getValue()));
}
 };
// Every element must be a _filedata, or the cast throws; an empty list adds no file parts.
for (Object _o : _files.getObject()) {
_filedata _fd = (_filedata) _o;
_form.addFormDataPart(_fd.KeyName,_fd.FileName,okhttp3.RequestBody.create(new java.io.File(_fd.Dir,_fd.FileName),okhttp3.MediaType.parse(_fd.ContentType)));
}
okhttp3.MultipartBody _body = _form.build();
// Serialising to a buffer means the total size of all files must fit in memory.
okio.Buffer _buffer = new okio.Buffer();
_body.writeTo(_buffer);
OkHttpClientWrapper.OkHttpRequest _request = new OkHttpClientWrapper.OkHttpRequest();
_request.InitializePost2(_url,_buffer.readByteArray());
// The body's own content type is copied to the request, so the multipart boundary header matches
// the body bytes.
_request.SetContentType(_body.contentType().toString());
return _request;
}
}
