/*
 * Runs the app's network pieces against local servers started inside each test: httpjob GET and
 * POST, a multipart upload through OkHttpClientWrapper, FTP upload and download, and SMTP with an
 * attachment. The vemovel.hosts property maps the hostnames the code uses onto those servers.
 * Library callbacks arrive as calls to the static methods of Subs, which push their arguments onto
 * the shared events queue, and the test thread waits on that queue through next(). Each test gets
 * a fresh BA bound to Subs, and tearDown clears the host mapping.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class NetworkTest {
	/**
	 * Filled by the Subs callbacks and drained by next(); it hands results from the callback
	 * thread to the waiting test thread.
	 */
	static final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
	/**
	 * Static so that Subs, which has no instance, can pass it on to GetAsynchronously.
	 */
	static BA ba;
	/**
	 * Receives the multipart response body; it is replaced before the request that writes into it.
	 */
	static ByteArrayOutputStream out;
	/**
	 * Holds the last byte count reported by the FTP upload progress event.
	 */
	static long uploaded;

	/** The subs of the module that receives the events. */
	public static class Subs {
		public static void _jobdone(httpjob j) { events.add(new Object[] {j}); }
		/**
		 * Does not read the body at once but hands it to GetAsynchronously under the prefix
		 * Response. That later calls _response_streamfinish with the same task id, which the
		 * multipart test expects back as 7.
		 */
		public static void _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse r, int taskId) {
			r.GetAsynchronously(ba, "Response", out, true, taskId);
		}
		public static void _response_streamfinish(boolean ok, int taskId) { events.add(new Object[] {ok, taskId}); }
		/**
		 * Only records the count and adds no event, so next() goes on waiting for the completion
		 * event.
		 */
		public static void _ftp_uploadprogress(String path, long sent, long total) { uploaded = sent; }
		public static void _ftp_uploadcompleted(String path, boolean ok) { events.add(new Object[] {path, ok}); }
		public static void _ftp_downloadcompleted(String path, boolean ok) { events.add(new Object[] {path, ok}); }
		public static void _smtp_messagesent(boolean ok) { events.add(new Object[] {ok}); }
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		// A new BA per test binds Subs through loadHtSubs. Event names such as hc_responsesuccess
		// are then matched to these underscore-prefixed methods.
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "br.com.fenretia.VemovelOK", "x");
		ba.loadHtSubs(Subs.class);
	}

	@After
	public void tearDown() {
		// Clearing the property keeps one test's host mapping from redirecting another test's
		// requests.
		System.clearProperty("vemovel.hosts");
	}

	static Object[] next() throws InterruptedException {
		// Waits up to 20 seconds; a null result means no callback fired, and the test fails with
		// "no event".
		Object[] e = events.poll(20, TimeUnit.SECONDS);
		assertNotNull("no event", e);
		return e;
	}

	/**
	 * Starts the job on the main handler and blocks until _jobdone delivers it. When post is true
	 * it sends a JSON body with Accept and Content-Type headers; otherwise it issues a plain
	 * download, and name becomes the job name.
	 */
	static httpjob run(String name, boolean post, String url) throws Exception {
		BA.handler.post(() -> {
			httpjob j = new httpjob();
			j._initialize(ba, name, null);
			if (post) {
				j._poststring(url, "{\"a\":1}");
				j._getrequest().SetHeader("Accept", "application/json");
				j._getrequest().SetContentType("application/json");
			} else
				j._download(url);
		});
		// The JobDone event carries a single element, the finished job.
		return (httpjob) next()[0];
	}

	@Test
	public void httpJobsAndMultipartReachTheServer() throws Exception {
		MockWebServer server = new MockWebServer();
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		String local = "http://127.0.0.1:" + server.getPort();
		// Three pairs: config-server and mapserver go to the mock server, while down.example goes
		// to port 1 on loopback, where nothing listens, to force a connection failure.
		System.setProperty("vemovel.hosts", "http://config-server.example=" + local + ",http://down.example=http://127.0.0.1:1,https://mapserver.example=" + local);
		// Responses are served in enqueue order, one per request that reaches the server: the
		// first GET, the POST, the failing GET, then the multipart upload.
		server.enqueue(new MockResponse().setBody("10-20"));
		server.enqueue(new MockResponse().setBody("gravado"));
		server.enqueue(new MockResponse().setResponseCode(500).setBody("falhou"));
		server.enqueue(new MockResponse().setBody("ok-mapa"));

		httpjob j = run("", false, "http://config-server.example/Numeracoes/ConfiguraPedidos.php?ftp=u&vendedor=3");
		assertTrue(j._success);
		assertEquals("10-20", j._getstring());
		// The recorded path keeps the original path and query, so only the host and port were
		// swapped.
		assertEquals("/Numeracoes/ConfiguraPedidos.php?ftp=u&vendedor=3", server.takeRequest().getPath());

		j = run("job3T", true, "http://config-server.example/Configuracoes/GravaConfiguracao.php?CODVEND=7");
		assertEquals("job3T", j._jobname);
		assertEquals("gravado", j._getstring());
		RecordedRequest r = server.takeRequest();
		assertEquals("POST", r.getMethod());
		assertEquals("{\"a\":1}", r.getBody().readUtf8());
		assertEquals("application/json", r.getHeader("Accept"));
		assertEquals("application/json", r.getHeader("Content-Type"));

		j = run("", false, "http://config-server.example/x");
		assertFalse(j._success);
		// With status 500 the job fails and the response body becomes its error message.
		assertEquals("falhou", j._errormessage);
		// Takes the failed request off the server's log so the later takeRequest returns the
		// multipart upload.
		server.takeRequest();
		j = run("", false, "http://down.example/x");
		assertFalse(j._success);
		// This request never reaches the mock server, so nothing of it is queued there; the error
		// text names the unreachable address.
		assertTrue(j._errormessage, j._errormessage.contains("127.0.0.1:1"));

		File f = tmp.newFile("mapalink.txt");
		Files.write(f.toPath(), "-23.5,-46.6".getBytes(StandardCharsets.UTF_8));
		List files = new List();
		files.Initialize();
		// One file entry: KeyName becomes the form field name and FileName the part's filename,
		// both checked in the body below.
		multipartpost._filedata fd = new multipartpost._filedata();
		fd.Initialize();
		fd.Dir = f.getParent() + "/";
		fd.FileName = "mapalink.txt";
		fd.KeyName = "mapalink";
		fd.ContentType = "application/text";
		files.Add(fd);
		// The empty map, wrapped for the library, adds no plain form fields, so the file is the
		// only part.
		OkHttpClientWrapper.OkHttpRequest req = multipartpost._createpostrequest(ba, "https://mapserver.example/projeto/upload.php",
				(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), null), files);
		out = new ByteArrayOutputStream();
		OkHttpClientWrapper hc = new OkHttpClientWrapper();
		hc.Initialize("hc");
		// Task id 7 travels to both the response event and the stream-finish event.
		hc.Execute(ba, req, 7);
		assertArrayEquals(new Object[] {true, 7}, next());
		assertEquals("ok-mapa", out.toString("UTF-8"));
		r = server.takeRequest();
		assertEquals("/projeto/upload.php", r.getPath());
		assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
		String body = r.getBody().readUtf8();
		assertTrue(body, body.contains("name=\"mapalink\"; filename=\"mapalink.txt\"") && body.contains("-23.5,-46.6"));
		server.shutdown();
	}

	@Test
	public void ftpUploadAndDownloadMoveTheFile() throws Exception {
		File root = tmp.newFolder("ftp");
		// The upload target /palms/backup must already exist under the FTP user's home folder.
		new File(root, "palms/backup").mkdirs();
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose a free port, which is read back from the listener once the
		// server is created.
		lf.setPort(0);
		sf.addListener("default", lf.createListener());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName("android@servidor.example");
		u.setPassword("FTP_PASSWORD");
		u.setHomeDirectory(root.getPath());
		// WritePermission lets this user store files in the home folder the upload writes into.
		u.setAuthorities(Collections.singletonList(new WritePermission()));
		um.save(u);
		sf.setUserManager(um);
		FtpServer server = sf.createServer();
		server.start();
		System.setProperty("vemovel.hosts", "ftp://ftp.servidor.example=ftp://127.0.0.1:" + sf.getListener("default").getPort());

		File dir = tmp.newFolder("backup");
		byte[] data = new byte[100000];
		// Seed 1 yields the same 100000 bytes each run; they are compared byte for byte after both
		// the upload and the download.
		new java.util.Random(1).nextBytes(data);
		Files.write(new File(dir, "dia_05.zip").toPath(), data);
		FTPWrapper ftp = new FTPWrapper();
		// Port 21 is not where the local server listens; the connection reaches it only through
		// the vemovel.hosts mapping set above.
		ftp.Initialize(ba, "FTP", "ftp.servidor.example", 21, "android@servidor.example", "FTP_PASSWORD");
		ftp.setPassiveMode(true);
		ftp.UploadFile(ba, dir.getPath() + "/", "dia_05.zip", false, "/palms/backup/u_area_3.zip");
		assertArrayEquals(new Object[] {"/palms/backup/u_area_3.zip", true}, next());
		// The last progress report equals the whole file length.
		assertEquals(data.length, uploaded);
		assertArrayEquals(data, Files.readAllBytes(new File(root, "palms/backup/u_area_3.zip").toPath()));

		ftp.DownloadFile(ba, "/palms/backup/u_area_3.zip", false, dir.getPath() + "/", "u_area_3.zip");
		assertArrayEquals(new Object[] {"/palms/backup/u_area_3.zip", true}, next());
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "u_area_3.zip").toPath()));
		// A missing remote file completes with false, and the failure is kept as the BA's last
		// exception.
		ftp.DownloadFile(ba, "/palms/backup/nada.zip", false, dir.getPath() + "/", "nada.zip");
		assertArrayEquals(new Object[] {"/palms/backup/nada.zip", false}, next());
		assertNotNull(ba.getLastException().getMessage());
		ftp.Close();
		server.stop();
	}

	@Test
	public void mailWithAttachmentArrives() throws Exception {
		// dynamicPort lets GreenMail pick a free port, read back later through getSmtp().
		GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		mail.start();
		// Creates the account whose login and password match those given to SMTPWrapper.
		mail.setUser("backup@empresa.example", "backup@empresa.example", "SMTP_PASSWORD");
		System.setProperty("vemovel.hosts", "smtp://smtp.empresa.example=smtp://127.0.0.1:" + mail.getSmtp().getPort());
		File dir = tmp.newFolder("backup");
		Files.write(new File(dir, "u_area_3.zip").toPath(), "PK-zip".getBytes(StandardCharsets.UTF_8));

		SMTPWrapper smtp = new SMTPWrapper();
		smtp.Initialize("smtp.empresa.example", 587, "backup@empresa.example", "SMTP_PASSWORD", "SMTP");
		// The local server speaks plain SMTP, so SSL is turned off.
		smtp.setUseSSL(false);
		smtp.getTo().Add("suporte@empresa.example");
		smtp.setSubject("Arquivo De Cliente u vend 3");
		smtp.setBody("Backup de Cliente u vend 3");
		smtp.AddAttachment(dir.getPath() + "/", "u_area_3.zip");
		// Sender is set apart from the login and becomes the From address asserted below.
		smtp.Sender = "nao_responder@empresa.example";
		smtp.Send(ba);
		assertArrayEquals(new Object[] {true}, next());

		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("Arquivo De Cliente u vend 3", m.getSubject());
		assertEquals("suporte@empresa.example", m.getAllRecipients()[0].toString());
		assertEquals("nao_responder@empresa.example", m.getFrom()[0].toString());
		// Part 0 holds the body text and part 1 the attachment.
		MimeMultipart mp = (MimeMultipart) m.getContent();
		assertEquals("u_area_3.zip", mp.getBodyPart(1).getFileName());
		assertEquals("PK-zip", new String(mp.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		mail.stop();
	}
}
