// Stand-in for B4A's HttpUtils2 service (compiled into the app's package): sends the jobs' requests
// on OkHttp off the main thread and completes them on the main thread.
package br.com.fenretia.VemovelOK;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class httputils2service {
	/** Sends after the calling sub has run (it may still set headers), then raises JobDone (held while the target is paused). */
	static void submitJob(final httpjob job) {
		BA.handler.post(() -> OkHttpClientWrapper.client.newCall(job.req.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				complete(job, false, e.toString(), new byte[0]);
			}

			public void onResponse(Call call, Response r) throws IOException {
				byte[] b;
				try (r) {
					b = r.body().bytes();
				}
				complete(job, r.isSuccessful(), b.length > 0 ? new String(b, StandardCharsets.UTF_8) : r.code() + " " + r.message(), b);
			}
		}));
	}

	private static void complete(final httpjob job, final boolean ok, final String error, final byte[] data) {
		job._success = ok;
		job._errormessage = ok ? "" : error;
		job.data = data;
		job.ba.raiseEventFromDifferentThread(job, null, 0, "jobdone", false, new Object[] {job});
	}
}
