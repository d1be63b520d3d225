/*
 * Exercises the app's third-party wrappers under Robolectric: a generative-language client, zip
 * and unzip, a list picker, a barcode scanner launched by intent, and a share chooser. Tests that
 * raise events start the `Caller` activity, whose `BA` routes results to its static subs. Those
 * subs push each event onto the shared `events` queue, and the test thread reads them with
 * `next()`. Calls that touch views or activities are run through `Screens` helpers, because the
 * looper mode keeps the test on its own thread. `tearDown` clears the queue and the host mapping
 * so one test's leftovers cannot satisfy the next test's `next()`.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.AB.ABZipUnzip.ABZipUnzip;
import com.AB.ABZxing.ABZxing;
import com.quavavia.id.id;
import com.syteto.MESShareLibrary.MESShareLibrary;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class GeminiAndLibrariesTest {
	/**
	 * Static so the static subs of `Caller` and the test thread share it; being a blocking queue,
	 * events added on another thread are seen by `next()`.
	 */
	static final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();

	/** The caller module: an activity whose BA receives the results and whose subs record the events. */
	public static class Caller extends Activity {
		static BA ba;

		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			// The `BA` is built for this activity and stored statically, so tests can pass
			// `Caller.ba` to the libraries as the event target once `Screens.start` has created
			// the activity.
			ba = new BA(this, null, null, "br.com.fenretia.VemovelOK", Caller.class.getName());
			// Registers the static `_`-prefixed methods below so `BA` can find them by name; the
			// prefixes "ia" and "scan" match the "IA" and "Scan" names passed to `_initialize` and
			// `ABGetBarcode`.
			ba.loadHtSubs(Caller.class);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			ba.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		protected void onPause() {
			super.onPause();
			// Keeps BA's paused flag in step with the lifecycle; the scanner test delivers a
			// result between pause and resume to exercise this.
			ba.setActivityPaused(true);
		}

		@Override
		protected void onResume() {
			super.onResume();
			ba.setActivityPaused(false);
		}

		public static void _ia_success(String text, boolean ok) { events.add(new Object[] {"success", text, ok}); }
		public static void _ia_error(String message) { events.add(new Object[] {"error", message}); }
		/**
		 * The list object's `toString` is recorded so the test can compare the whole model list as
		 * one string.
		 */
		public static void _ia_model_success(List models, boolean ok) { events.add(new Object[] {"models", models.getObject().toString(), ok}); }
		public static void _scan_barcodefound(String contents, String format) { events.add(new Object[] {"found", contents, format}); }
		public static void _scan_canceled() { events.add(new Object[] {"canceled"}); }
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		System.clearProperty("vemovel.hosts");
		events.clear();
	}

	static Object[] next() throws InterruptedException {
		// Waits up to 20 seconds because events arrive from other threads; a null result means
		// nothing came, and the assertion reports "no event".
		Object[] e = events.poll(20, TimeUnit.SECONDS);
		assertNotNull("no event", e);
		return e;
	}

	@Test
	public void geminiConsultsAndListsModelsForItsCaller() throws Exception {
		MockWebServer server = new MockWebServer();
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		// Maps the public API host to the local mock server, so the client's requests land on the
		// queued responses in order.
		System.setProperty("vemovel.hosts", "https://generativelanguage.googleapis.com=http://127.0.0.1:" + server.getPort());
		server.enqueue(new MockResponse().setBody("{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\"**Oferta:** leve 3, pague 2\"}],\"role\":\"model\"},"
				+ "\"finishReason\":\"STOP\",\"index\":0,\"safetyRatings\":[{\"category\":\"HARM_CATEGORY_HARASSMENT\",\"probability\":\"NEGLIGIBLE\"}]}],"
				+ "\"promptFeedback\":{\"safetyRatings\":[]}}"));
		// The four queued responses are served in call order: a success, a 400 with a JSON error,
		// a 503 with a plain body, and a model list.
		server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\":{\"code\":400,\"message\":\"API key not valid.\"}}"));
		server.enqueue(new MockResponse().setResponseCode(503).setBody("Service Unavailable"));
		server.enqueue(new MockResponse().setBody("{\"models\":[{\"name\":\"models/gemini-pro\",\"description\":\"Texto\",\"supportedGenerationMethods\":[\"generateContent\"]},"
				+ "{\"name\":\"models/embedding-001\",\"description\":\"Vetores\",\"supportedGenerationMethods\":[\"embedContent\"]}]}"));
		Screens.start(Caller.class);
		gemini_ia g = new gemini_ia();
		Screens.onMain(() -> {
			g._initialize(Caller.ba, Caller.class, "IA");
			g._apikey("CHAVE");
			g._consult_ia("Sugira uma oferta");
			return null;
		});
		// The markdown bold marks around "Oferta:" are stripped before the text reaches
		// `_ia_success`.
		assertArrayEquals(new Object[] {"success", "Oferta: leve 3, pague 2", true}, next());
		RecordedRequest r = server.takeRequest();
		// The request targets the `gemini-1.0-pro` model with the key as a query parameter,
		// whatever models the list call returns.
		assertEquals("POST /v1beta/models/gemini-1.0-pro:generateContent?key=CHAVE", r.getMethod() + " " + r.getPath());
		assertEquals("application/json", r.getHeader("Accept"));
		assertEquals("application/json", r.getHeader("Content-Type"));
		String safety = "";
		for (String c : new String[] {"HARASSMENT", "HATE_SPEECH", "SEXUALLY_EXPLICIT", "DANGEROUS_CONTENT"})
			safety += ",{\"category\":\"HARM_CATEGORY_" + c + "\",\"threshold\":\"BLOCK_MEDIUM_AND_ABOVE\"}";
		// Checks the exact body: the prompt as a single user part, fixed generation settings, and
		// the four harm categories each set to block at medium and above.
		assertEquals("{\"contents\":[{\"parts\":[{\"text\":\"Sugira uma oferta\"}],\"role\":\"user\"}],\"generationConfig\":{\"temperature\":0.9,\"topK\":1,"
				+ "\"topP\":1,\"maxOutputTokens\":2048,\"stopSequences\":[]},\"safetySettings\":[" + safety.substring(1) + "]}", r.getBody().readUtf8());

		Screens.onMain(() -> { g._consult_ia("x"); return null; });
		// A 400 with a JSON error body still raises the success event, carrying the error's
		// message and `false`.
		assertArrayEquals(new Object[] {"success", "API key not valid.", false}, next());
		Screens.onMain(() -> { g._consult_ia("x"); return null; });
		// A 503 raises the error event with the raw response body instead.
		assertArrayEquals(new Object[] {"error", "Service Unavailable"}, next());
		// Drains the two failed requests so the next `takeRequest` returns the model list call.
		server.takeRequest();
		server.takeRequest();

		Screens.onMain(() -> { g._get_model(); return null; });
		// Each model is reduced to its name without the "models/" prefix plus its description; the
		// supported-methods field is dropped.
		assertArrayEquals(new Object[] {"models", "[{name=gemini-pro, description=Texto}, {name=embedding-001, description=Vetores}]", true}, next());
		r = server.takeRequest();
		assertEquals("GET /v1beta/models?key=CHAVE", r.getMethod() + " " + r.getPath());
		assertEquals("application/json", r.getHeader("Accept"));
		server.shutdown();
	}

	@Test
	public void zipsAFolderAndAFileAndUnzipsThemBack() throws Exception {
		String dir = tmp.getRoot().getPath();
		new File(dir, "fotos/sub").mkdirs();
		new File(dir, "backup").mkdirs();
		Files.writeString(new File(dir, "fotos/1.jpg").toPath(), "foto 1");
		Files.writeString(new File(dir, "fotos/sub/2.jpg").toPath(), "foto 2");
		Files.writeString(new File(dir, "backup/vemovel.db").toPath(), "banco");
		ABZipUnzip z = new ABZipUnzip();
		// Entry names are stored relative to the zipped folder, which is why the subfolder file
		// appears as "sub/2.jpg".
		assertTrue(z.ABZipDirectory(dir + "/fotos", dir + "/fotos.zip"));
		// Takes the folder (with trailing slash) and the file name separately, and writes the
		// archive inside that same folder.
		assertTrue(z.ABZipfile(dir + "/backup/", "vemovel.db", dir + "/backup/dia_05.zip"));
		assertEquals(2, z.ABListZip(dir + "/fotos.zip"));
		// Compared as a set because the test does not rely on the order in which entries are
		// listed.
		assertEquals(Set.of("1.jpg", "sub/2.jpg"), Set.of(z.ABGetListItem(0).getName(), z.ABGetListItem(1).getName()));

		// Both archives are extracted into the same folder, recreating the subfolder from the
		// first one.
		assertTrue(z.ABUnzip(dir + "/fotos.zip", dir + "/volta"));
		assertTrue(z.ABUnzip(dir + "/backup/dia_05.zip", dir + "/volta"));
		assertEquals("foto 1", Files.readString(new File(dir, "volta/1.jpg").toPath()));
		assertEquals("foto 2", Files.readString(new File(dir, "volta/sub/2.jpg").toPath()));
		assertEquals("banco", Files.readString(new File(dir, "volta/vemovel.db").toPath()));
	}

	@Test
	public void inputListReturnsThePickedIndex() throws Exception {
		Screens.start(Caller.class);
		List items = new List();
		items.Initialize();
		items.Add("PEDIDOS POR DATA");
		items.Add("PEDIDOS RETORNO");
		// `InputList1` waits for the user's choice, so it is posted rather than run directly,
		// leaving the test free to click; the returned index goes onto the queue.
		Screens.post(() -> events.add(new Object[] {id.InputList1(items, "Selecione Opção", Caller.ba)}));
		AlertDialog d = (AlertDialog) Screens.dialog();
		assertEquals("PEDIDOS RETORNO", Screens.onMain(() -> shadowOf(d).getItems()[1]).toString());
		Screens.run(() -> shadowOf(d).clickOnItem(1));
		// Clicking the second item yields index 1.
		assertArrayEquals(new Object[] {1}, next());
	}

	@Test
	public void scannerResultAndCancelReachTheCaller() throws Exception {
		Caller c = Screens.start(Caller.class);
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		IntentFilter f = new IntentFilter("com.google.zxing.client.android.SCAN");
		f.addCategory(Intent.CATEGORY_DEFAULT);
		Screens.onMain(() -> {
			ShadowPackageManager pm = shadowOf(c.getPackageManager());
			// Registering an activity with the SCAN action and the default category lets the
			// scanner intent resolve under Robolectric.
			pm.addActivityIfNotPresent(scanner);
			pm.addIntentFilterForActivity(scanner, f);
			return null;
		});
		ABZxing z = Screens.onMain(ABZxing::new);
		Screens.run(() -> z.ABGetBarcode(Caller.ba, "Scan", "QR_CODE_TYPES"));
		Intent scan = Screens.onMain(() -> shadowOf(c).getNextStartedActivityForResult().intent);
		// "QR_CODE_TYPES" is translated into the format list "QR_CODE" in the intent extra.
		assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"));
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		Screens.run(() -> { // as Android does: the result arrives while the caller is paused, before its resume
			in.callActivityOnPause(c);
			shadowOf(c).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "CLI-0042").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
			in.callActivityOnResume(c);
		});
		assertArrayEquals(new Object[] {"found", "CLI-0042", "QR_CODE"}, next());

		Screens.run(() -> z.ABGetBarcode(Caller.ba, "Scan", "PRODUCT_CODE_TYPES"));
		Intent scan2 = Screens.onMain(() -> shadowOf(c).getNextStartedActivityForResult().intent);
		// "PRODUCT_CODE_TYPES" becomes the four product barcode formats.
		assertEquals("UPC_A,UPC_E,EAN_8,EAN_13", scan2.getStringExtra("SCAN_FORMATS"));
		Screens.run(() -> shadowOf(c).receiveResult(scan2, Activity.RESULT_CANCELED, null));
		// A cancelled result raises `_scan_canceled`, which has no arguments.
		assertArrayEquals(new Object[] {"canceled"}, next());
	}

	@Test
	public void shareStartsTheChooserWithTheSendIntent() {
		Caller c = Screens.start(Caller.class);
		// Argument order as the asserts show: URI, MIME type, chooser title, text, then subject.
		Screens.run(() -> new MESShareLibrary().sharebinary(Caller.ba, "file:///sdcard/pedido_12.pdf", "application/pdf", "Enviar pedido", "Pedido 12", "Pedido do cliente"));
		Intent chooser = Screens.onMain(() -> shadowOf(c).getNextStartedActivity());
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Enviar pedido", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The send intent is wrapped inside the chooser, so its type, stream, text and title are
		// read from the inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND + " application/pdf", send.getAction() + " " + send.getType());
		assertEquals(Uri.parse("file:///sdcard/pedido_12.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertEquals("Pedido 12", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Pedido do cliente", send.getStringExtra(Intent.EXTRA_TITLE));
	}
}
