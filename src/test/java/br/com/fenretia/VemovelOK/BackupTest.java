/*
 * Robolectric tests that drive the backup screen the way a user would. Each test reaches the
 * screen from main through the configuration menu, answers its dialogs through the Screens helper,
 * and checks the results in the database files, the local backup folder, and local FTP, SMTP and
 * HTTP servers. servers() starts those three servers on free ports and maps the app's host names
 * to them through the vemovel.hosts system property, which tearDown clears. seed() puts FTP
 * settings and one client into the live vemovel.db, and zip()/unzip() build and read backup
 * archives whose checked content is that client's name. The stor and stored latches let one test
 * hold an FTP upload open and then wait until it has finished.
 */
package br.com.fenretia.VemovelOK;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class BackupTest {
	/**
	 * Expected name of the uploaded or attached backup; it matches the ftpusuario and the area 12
	 * that seed() writes.
	 */
	private static final String NOME = "joao@servidor.example_area_12.zip";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * files is the app's files directory; bkp is the folder where the local backups are expected
	 * and where the day spinner reads them from.
	 */
	private final File files = RuntimeEnvironment.getApplication().getFilesDir(), bkp = new File(files, "fenretia/backup");
	private FtpServer ftp;
	private GreenMail mail;
	private MockWebServer http;
	private File ftpRoot;
	/** STOR waits for stor to open; the server counts stored down once the file is in. */
	private volatile CountDownLatch stor = new CountDownLatch(0);
	/**
	 * Count of one, so the first finished upload releases await. stor starts at zero, so uploads
	 * pass straight through unless a test swaps in a closed latch before starting one.
	 */
	private final CountDownLatch stored = new CountDownLatch(1);

	@Before
	public void setUp() {
		Screens.reset();
		Screens.online();
		// Every test runs with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		// Cleared so that a later test without servers() does not resolve hosts to ports that are
		// already stopped.
		System.clearProperty("vemovel.hosts");
		// servers() creates all three servers together, so a non-null ftp stands for all of them;
		// tests that never call servers() stop nothing.
		if (ftp != null) {
			ftp.stop();
			mail.stop();
			http.shutdown();
		}
	}

	/** FTP, SMTP and HTTP servers on this machine, reached through vemovel.hosts. */
	private void servers() throws Exception {
		ftpRoot = tmp.newFolder("ftp");
		// Uploads are asserted under palms/backup, and downloads are served from there.
		new File(ftpRoot, "palms/backup").mkdirs();
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port; the real one is read back when vemovel.hosts is
		// built.
		lf.setPort(0);
		sf.addListener("default", lf.createListener());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName("android@servidor.example");
		u.setPassword("FTP_PASSWORD");
		u.setHomeDirectory(ftpRoot.getPath());
		u.setAuthorities(Collections.singletonList(new WritePermission()));
		um.save(u);
		sf.setUserManager(um);
		// Hooks the start and end of each STOR. The start blocks until stor opens, for at most 20
		// seconds, and the end counts stored down.
		sf.getFtplets().put("hold", new DefaultFtplet() {
			public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException {
				try {
					// The result of await is ignored, so after a 20-second timeout the upload goes
					// on anyway.
					stor.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new FtpException(e);
				}
				return FtpletResult.DEFAULT;
			}

			public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) {
				stored.countDown();
				return FtpletResult.DEFAULT;
			}
		});
		ftp = sf.createServer();
		ftp.start();
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		mail.start();
		// Registers a GreenMail user with this login and password.
		mail.setUser("backup@empresa.example", "backup@empresa.example", "SMTP_PASSWORD");
		http = new MockWebServer();
		http.start(InetAddress.getByName("127.0.0.1"), 0);
		System.setProperty("vemovel.hosts", "ftp://ftp.servidor.example=ftp://127.0.0.1:" + sf.getListener("default").getPort()
				+ ",smtp://smtp.empresa.example=smtp://127.0.0.1:" + mail.getSmtp().getPort() + ",http://gestor.example=http://127.0.0.1:" + http.getPort());
	}

	/** main -> Configurações -> Backup, as the user gets there. */
	private Activity open() {
		// Each step asserts through Screens which activity was started next, and the last intent
		// must target backup before it is started.
		Activity m = Screens.start(main.class);
		Screens.click(m, "btconfig");
		Activity c = Screens.start(Screens.nextStarted());
		Screens.click(c, "btbackup");
		Intent i = Screens.nextStarted();
		assertEquals(backup.class.getName(), i.getComponent().getClassName());
		return Screens.start(i);
	}

	/**
	 * Opens and closes a connection for each statement, so nothing stays open against the file the
	 * app also uses.
	 */
	private static void sql(File db, String sql, Object... args) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		d.execSQL(sql, args);
		d.close();
	}

	/**
	 * Returns the first column of the first row, or null when the query yields no rows; tests read
	 * null as "no client".
	 */
	private static String value(File db, String sql) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = d.rawQuery(sql, null);
		String s = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		d.close();
		return s;
	}

	/** The live database gets the user's FTP settings and a client named nome. */
	private File seed(String nome) {
		// The UPDATE has no WHERE, so every cadusu row gets these values; the client 000001 is
		// added next to whatever the live database already holds.
		File db = new File(files, "vemovel.db");
		sql(db, "UPDATE cadusu SET ftpusuario=?, ftparea=?, codigo=?, pedido_ini=?, pedido_fin=?, proximo_cli=?, cliente_fin=?",
				"joao@servidor.example", "12", "12", "120000", "129999", "12000", "12999");
		sql(db, "INSERT INTO cadcli(codigo,nome) VALUES(?,?)", "000001", nome);
		return db;
	}

	private static String client(File db) {
		return value(db, "SELECT nome FROM cadcli");
	}

	/** A zip holding vemovel.db: the shipped database with a client named nome. */
	private void zip(File zip, String nome) throws Exception {
		// Starts from the shipped asset database, so the zipped file has the app's schema plus
		// client 000009.
		File db = tmp.newFile();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("vemovel.db")) {
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		sql(db, "INSERT INTO cadcli(codigo,nome) VALUES(?,?)", "000009", nome);
		zip.getParentFile().mkdirs();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
			z.putNextEntry(new ZipEntry("vemovel.db"));
			z.write(Files.readAllBytes(db.toPath()));
		}
	}

	/** The vemovel.db inside the zip, written out. */
	private File unzip(File zip) throws Exception {
		File db = tmp.newFile();
		try (ZipFile z = new ZipFile(zip); InputStream in = z.getInputStream(z.getEntry("vemovel.db"))) {
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return db;
	}

	/**
	 * Asserts the text of the dialog now shown, then presses the given button.
	 */
	private static void says(String message, int button) {
		assertEquals(message, Screens.message(Screens.dialog()));
		Screens.answer(button);
	}

	/**
	 * Writes into the dialog's custom view, which must be an EditText, on the main thread before
	 * pressing the button.
	 */
	private static void input(String text, int button) {
		AlertDialog d = (AlertDialog) Screens.dialog();
		Screens.run(() -> ((EditText) shadowOf(d).getView()).setText(text));
		Screens.answer(button);
	}

	/** Opens "Opções Internet" and picks item i. */
	private static void internet(Activity b, int i) {
		// Tests use index 0 to send the configuration, 1 for a device change, 2 to upload a backup
		// and 3 to receive one.
		Screens.clickAsync(b, "btbackupnet");
		Dialog d = Screens.dialog();
		Screens.post(() -> shadowOf((AlertDialog) d).clickOnItem(i));
	}

	private static void select(Activity b, int i) {
		Spinner s = (Spinner) Screens.view(b, "cmbdia");
		Screens.run(() -> s.setSelection(i));
	}

	private static Intent started() {
		// Polls up to 1000 times at 20 ms, about 20 seconds, for the next started intent.
		for (int i = 0; i < 1000; i++) {
			Intent n = Screens.nextStarted();
			if (n != null)
				return n;
			Screens.sleep(20);
		}
		throw new AssertionError("nothing started");
	}

	private static Intent backToMain() {
		Intent i = started();
		assertEquals(main.class.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String today() {
		// On the 5th of the month this gives "dia_05.zip", the name a local backup made today
		// should have.
		return String.format("dia_%02d.zip", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void daySpinnerListsTheRestorableBackups() throws Exception {
		bkp.mkdirs();
		// Only dia_03 and dia_17 are expected to be listed, in sorted order after the three fixed
		// entries; outro.zip and dia_3.zip must be left out.
		for (String f : new String[] {"dia_17.zip", "dia_03.zip", "outro.zip", "dia_3.zip"})
			new File(bkp, f).createNewFile();
		Spinner s = (Spinner) Screens.view(open(), "cmbdia");
		ArrayList<Object> items = Screens.onMain(() -> {
			ArrayList<Object> l = new ArrayList<>();
			for (int i = 0; i < s.getCount(); i++)
				l.add(s.getItemAtPosition(i));
			return l;
		});
		assertEquals(Arrays.asList("Selecione Dia", "Arquivos de Fotos", "Ultimo backup feito", "dia_03", "dia_17"), items);
	}

	@Test
	public void localBackupIsZippedAndMailed() throws Exception {
		servers();
		Activity b = open();
		File db = seed("LOCAL");
		Screens.clickAsync(b, "btfazbackup");
		says("Fazer backup do banco atual para a unidade de armazenamento?", BUTTON_POSITIVE);
		says("Backup realizado com sucesso!", BUTTON_POSITIVE);
		File zip = new File(bkp, today());
		assertEquals("LOCAL", client(unzip(zip)));
		says("Deseja Enviar cópia por email para Empresa Exemplo?", BUTTON_POSITIVE);
		// Answering yes to the mail question sends the zip to the support address as the second
		// body part.
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("suporte@empresa.example", m.getAllRecipients()[0].toString());
		MimeMultipart mp = (MimeMultipart) m.getContent();
		assertEquals(NOME, mp.getBodyPart(1).getFileName());
		// The attachment must be byte for byte the zip left in the backup folder.
		assertArrayEquals(Files.readAllBytes(zip.toPath()), mp.getBodyPart(1).getInputStream().readAllBytes());
		backToMain();
		assertTrue(b.isFinishing());
		// Making a local backup leaves the live database unchanged.
		assertEquals("LOCAL", client(db));
	}

	@Test
	public void backupWithoutTheUserRowGoesBackToMain() {
		Activity b = open();
		// With no cadusu row, the backup stops after a warning instead of asking to back up.
		sql(new File(files, "vemovel.db"), "DELETE FROM cadusu");
		Screens.clickAsync(b, "btfazbackup");
		says("Arquivo cadusu em branco, verifique", BUTTON_POSITIVE);
		backToMain();
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing())); // no backup question follows
	}

	@Test
	public void photosWithoutMemoryCardAreReported() {
		Activity b = open();
		// Index 1 is "Arquivos de Fotos"; this test never creates a photos folder, so restoring
		// must report it and keep the screen open.
		select(b, 1);
		Screens.clickAsync(b, "btrestaurabackup");
		says("Impossível restaurar, não encontrado a pasta /fenretia/fotos no cartão de memória", BUTTON_POSITIVE);
		assertFalse(b.isFinishing());
	}

	@Test
	public void chosenBackupReplacesTheDatabase() throws Exception {
		zip(new File(bkp, "dia_07.zip"), "DO DIA 7");
		Activity b = open();
		File db = seed("ATUAL");
		Screens.clickAsync(b, "btrestaurabackup");
		// The first click comes with no day selected and only gets this prompt; index 3 is then
		// dia_07, the first entry after the three fixed ones.
		says("Selecione um arquivo para restaurar", BUTTON_POSITIVE);
		select(b, 3);
		Screens.clickAsync(b, "btrestaurabackup");
		// Spaces around the password are still accepted.
		input(" admin_password ", BUTTON_POSITIVE);
		says("Restaurar banco de dados salvo previamente na unidade de armazenamento externa? (irá substituir os dados atuais por dados do backup feito)", BUTTON_POSITIVE);
		says("Backup Restaurado com sucesso", BUTTON_POSITIVE);
		assertEquals("DO DIA 7", client(db));
		assertTrue(b.isFinishing());
	}

	@Test
	public void resetBringsBackTheShippedDatabase() {
		Activity b = open();
		File db = seed("ANTIGO");
		Screens.clickAsync(b, "btzerabanco");
		input("alt_password", BUTTON_POSITIVE);
		says("ZERAR BANCO ATUAL E RETORNAR CONFIGURAÇÕES ORIGINAIS? (PERDERÁ TODOS OS DADOS ANTIGOS)", BUTTON_POSITIVE);
		says("Banco de dados retornado com as configurações originais do VEMOVEL", BUTTON_POSITIVE);
		assertNull(client(db));
		// The shipped database has an empty ftpusuario, which the reset must bring back.
		assertEquals("", value(db, "SELECT ftpusuario FROM cadusu"));
		assertTrue(b.isFinishing());
	}

	@Test
	public void configurationGoesToTheServer() throws Exception {
		servers();
		// One queued answer for the single POST that item 0 makes.
		http.enqueue(new MockResponse().setBody("ok"));
		Activity b = open();
		seed("X");
		internet(b, 0);
		RecordedRequest r = http.takeRequest(20, TimeUnit.SECONDS);
		assertEquals("POST", r.getMethod());
		String p = r.getPath();
		// USUARIOFTP carries only the part before the @. DATAAPARELHO depends on the device clock,
		// so only the prefix and suffix are checked; the space in TELAINI arrives as %20.
		assertTrue(p, p.startsWith("/Configuracoes/GravaConfiguracao.php?USUARIOFTP=joao&CODVEND=12&DATAAPARELHO="));
		assertTrue(p, p.endsWith("&PEDIDOINI=120000&PEDIDOFIM=129999&CLIINI=12000&CLIFIM=12999&TELAINI=VEMOVEL%201.0"));
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		String body = String.valueOf(((MimeMultipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent());
		assertTrue(body, body.contains("ftpusuario: joao@servidor.example"));
		backToMain();
	}

	@Test
	public void backupGoesUpByFtpAndAFailedDeviceChangeLeavesNoWipe() throws Exception {
		servers();
		Activity b = open();
		File db = seed("ENVIADO");
		internet(b, 1);
		// A wrong password must only show "Senha Incorreta". Item 2 then uploads, and the database
		// keeps its client, as asserted further down.
		input("errada", BUTTON_POSITIVE);
		says("Senha Incorreta", BUTTON_POSITIVE);
		internet(b, 2);
		Activity m = Screens.start(backToMain());
		Screens.leave(b);
		assertEquals("ENVIADO", client(unzip(new File(ftpRoot, "palms/backup/" + NOME))));
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		assertEquals("BACKUP INTERNET", mail.getReceivedMessages()[0].getSubject());
		// After a pause, main must still answer btconfig, which shows the upload left nothing
		// blocking it.
		Screens.sleep(300);
		Screens.click(m, "btconfig");
		assertEquals(menuconfig.class.getName(), started().getComponent().getClassName());
		assertEquals("ENVIADO", client(db));
		assertFalse(value(db, "SELECT DataUltBackupInternet FROM cadusu").isEmpty());
		assertTrue(b.isFinishing());
	}

	@Test
	public void ftpBackupEndsOnMainWhenTheNoticeMailFailsAfterwards() throws Exception {
		servers();
		Activity m;
		// Binds a socket that never accepts and points SMTP at its port; when it closes at the end
		// of the block, the notice mail cannot be delivered.
		try (ServerSocket smtp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("vemovel.hosts", System.getProperty("vemovel.hosts").replace(":" + mail.getSmtp().getPort(), ":" + smtp.getLocalPort()));
			Activity b = open();
			seed("ENVIADO");
			internet(b, 2);
			m = Screens.start(backToMain());
			Screens.leave(b);
		} // the mail server goes away: the mail fails with backup paused
		assertEquals("ENVIADO", client(unzip(new File(ftpRoot, "palms/backup/" + NOME))));
		Screens.sleep(1000);
		Screens.click(m, "btconfig");
		assertEquals(menuconfig.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void homeDuringTheUploadStillCountsTheBytesSent() throws Exception {
		servers();
		Activity b = open();
		seed("ENVIADO");
		// A closed latch holds the upload at its start until countDown, so the screen is left
		// while the STOR is still open.
		stor = new CountDownLatch(1);
		internet(b, 2);
		Screens.sleep(300);
		Screens.leave(b);
		stor.countDown();
		assertTrue(stored.await(20, TimeUnit.SECONDS));
		Screens.sleep(300);
		// Resumes the backup screen after the upload has ended.
		Screens.run(() -> ShadowInstrumentation.getInstrumentation().callActivityOnResume(b));
		// Sizes are reported in thousands of bytes, rounded half up; 2500 bytes gives 2.5, then 3.
		long kb = Math.round(new File(bkp, today()).length() / 1000.0);
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		String body = String.valueOf(((MimeMultipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent());
		assertTrue(body, body.contains("ENVIOU BACKUP PARA INTERNET: " + kb + " KBytes"));
		assertTrue(Screens.onMain(() -> ShadowToast.showedToast("Dados Enviados: " + kb + "KB")));
	}

	@Test
	public void deviceChangeSendsThenWipes() throws Exception {
		servers();
		Activity b = open();
		File db = seed("VELHO");
		// The right password first uploads the current data and then empties the database.
		internet(b, 1);
		input("admin_password", BUTTON_POSITIVE);
		says("Banco de dados zerado com sucesso", BUTTON_POSITIVE);
		assertEquals("VELHO", client(unzip(new File(ftpRoot, "palms/backup/" + NOME))));
		assertNull(client(db));
		assertTrue(b.isFinishing());
	}

	/**
	 * Password, then area, then user, each answered with the positive button.
	 */
	private static void receive(Activity b, String area, String user) {
		internet(b, 3);
		input("admin_password", BUTTON_POSITIVE);
		input(area, BUTTON_POSITIVE);
		input(user, BUTTON_POSITIVE);
	}

	@Test
	public void backupComesDownByFtpAndIsRestored() throws Exception {
		servers();
		zip(new File(ftpRoot, "palms/backup/maria@servidor.example_area_7.zip"), "RECEBIDO");
		Activity b = open();
		File db = seed("LOCAL");
		// "007" and " Maria " must come out as 7 and maria, both in the question and in the name
		// of the downloaded file.
		receive(b, "007", " Maria ");
		says("Confirma recuperação do vendedor: 7 empresa: maria?", BUTTON_POSITIVE);
		says("Backup Restaurado com sucesso", BUTTON_POSITIVE);
		assertEquals("RECEBIDO", client(db));
		assertTrue(b.isFinishing());
	}

	@Test
	public void receiveStopsOnCancelAndNamesTheMissingFile() throws Exception {
		servers();
		Activity b = open();
		File db = seed("LOCAL");
		internet(b, 3);
		input("admin_password", BUTTON_POSITIVE);
		// Cancelling at the area prompt goes back to main with no dialog left open and leaves
		// ftparea at 12.
		input("5", BUTTON_NEUTRAL);
		backToMain();
		Screens.sleep(200);
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("12", value(db, "SELECT ftparea FROM cadusu"));

		// The backup screen is started directly for each new attempt.
		b = Screens.start(backup.class);
		internet(b, 3);
		input("admin_password", BUTTON_POSITIVE);
		input("5", BUTTON_POSITIVE);
		input("ana", BUTTON_NEUTRAL);
		backToMain();
		Screens.sleep(200);
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing()));

		b = Screens.start(backup.class);
		receive(b, "9", "ana");
		says("Confirma recuperação do vendedor: 9 empresa: ana?", BUTTON_POSITIVE);
		says("Não foi possível baixar arquivo de backup ana@servidor.example_area_9.zip", BUTTON_POSITIVE);
		// A further dialog follows the failure and is answered without checking its text.
		Screens.answer(BUTTON_POSITIVE);
		backToMain();
		// After the failed download, ftparea reads 999999 while the client list keeps LOCAL.
		assertEquals("999999", value(db, "SELECT ftparea FROM cadusu"));
		assertEquals("LOCAL", client(db));
	}
}
