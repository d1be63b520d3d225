// Stand-in for B4A's OkHttp library: an HTTP client on OkHttp that raises its events on the BA
// given to Execute; requests go through the vemovel.hosts setting.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.Hosts;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
	public static final OkHttpClient client = new OkHttpClient();
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/**
	 * Execute returns nothing in this stub, while the library's Execute returns a boolean.
	 */
	public void Execute(final BA ba, OkHttpRequest request, final int taskId) {
		client.newCall(request.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.setLastException(e);
				raise(ba, "_responseerror", new OkHttpResponse(null), e.toString(), -1, taskId);
			}

			public void onResponse(Call call, Response r) throws IOException {
				if (r.isSuccessful())
					raise(ba, "_responsesuccess", new OkHttpResponse(r), taskId);
				else
					raise(ba, "_responseerror", new OkHttpResponse(r), r.body().string(), r.code(), taskId);
			}
		});
	}

	private void raise(BA ba, String event, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	public static class OkHttpRequest {
		private final Request.Builder builder = new Request.Builder();
		private String url, type = "application/octet-stream";
		private byte[] data;

		public void InitializeGet(String url) {
			this.url = url;
			data = null;
		}

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			this.data = data;
		}

		public void SetHeader(String name, String value) {
			builder.header(name, value);
		}

		public void SetContentType(String type) {
			this.type = type;
		}

		/** The OkHttp request, its origin mapped by vemovel.hosts now. */
		public Request build() {
			// The host in the URL is remapped here before sending, unlike the library, which sends
			// to the URL as given.
			return builder.url(Hosts.map(url)).method(data == null ? "GET" : "POST", data == null ? null : RequestBody.create(data, MediaType.parse(type))).build();
		}
	}

	public static class OkHttpResponse {
		private final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		/** Copies the body into out on another thread, then raises eventName_StreamFinish(success, taskId). */
		public void GetAsynchronously(final BA ba, final String eventName, final OutputStream out, final boolean closeOut, final int taskId) {
			new Thread(() -> {
				boolean ok = true;
				try (InputStream in = response.body().byteStream()) {
					in.transferTo(out);
					if (closeOut)
						out.close();
				} catch (IOException e) {
					ok = false;
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul) + "_streamfinish", false, new Object[] {ok, taskId});
			}).start();
		}
	}
}
