/*
 * Robolectric tests that drive the configuration screens menuconfig, menuusabilidade and servidor
 * from the test thread through Screens: clicks, typed text and answers to the app's dialogs. setUp
 * gives each test module statics as in a new process and a fresh copy of vemovel.db, which tests
 * seed through db before a screen opens. Results are checked in the database rows, main's static
 * fields, the intents the app asks to start, toasts and dialog texts. The servidor tests also run
 * a local HTTP server and SMTP server, reached through the vemovel.hosts property, and check the
 * request and mail sent.
 */
package br.com.fenretia.VemovelOK;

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
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;

/**
 * INSTRUMENTATION_TEST mode runs the main looper on its own thread, so a test can wait on a modal
 * dialog while the app's code is blocked showing it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SettingsTest {
	/**
	 * Read-write handle on the same file the screens open, so seeded rows are seen by the app and
	 * its writes can be queried back.
	 */
	SQLiteDatabase db;
	/**
	 * Both servers stay null unless servers() ran, which is why tearDown checks them.
	 */
	MockWebServer server;
	GreenMail mail;

	/** vemovel.db copied from the assets as main does, so that rows can be seeded before a screen opens. */
	@Before
	public void setUp() throws Exception {
		// Clears processBA, mostCurrent and the first-run flags; without this, state from an
		// earlier test's activities would carry into this one.
		Screens.reset();
		// The copy replaces any file left by an earlier test, so every test starts from the
		// shipped rows.
		db = Screens.database();
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		// Cleared so a later test does not route its hosts to servers that were just stopped.
		System.clearProperty("vemovel.hosts");
		if (server != null)
			server.shutdown();
		if (mail != null)
			mail.stop();
	}

	// --- helpers

	private String get(String sql) {
		// First column of the first row as text, or null when the query returns no row; the cursor
		// is closed by the try.
		try (Cursor c = db.rawQuery(sql, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	private String cadusu(String col) {
		// col may be any SQL expression; tests join several columns with ||' '|| to check them in
		// one string.
		return get("SELECT " + col + " FROM cadusu");
	}

	private static Intent started(Class<?> c) {
		Intent i = null;
		// Polls about 5 s (500 × 10 ms), since the app starts the activity from the main thread
		// after the click; each call consumes one recorded intent.
		for (int n = 0; n < 500 && i == null; n++, Screens.sleep(10))
			i = Screens.nextStarted();
		// With nothing started the comparison is against null, so the failure names the expected
		// class.
		assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
		return i;
	}

	/** The text of the showing message, answered with OK. */
	private static String ok() {
		// dialog() waits until a dialog is showing, so this can follow a clickAsync directly.
		String m = Screens.message(Screens.dialog());
		Screens.answer(BUTTON_POSITIVE);
		return m;
	}

	/**
	 * Depth-first search for the first EditText in the tree, null if there is none; the input
	 * dialogs nest it inside their own layout.
	 */
	private static EditText edit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = edit(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	/** The text offered by the showing input dialog. */
	private static String offered() {
		Dialog d = Screens.dialog();
		// Reads the text the dialog shows before the test types anything.
		return Screens.onMain(() -> edit(d.getWindow().getDecorView()).getText().toString());
	}

	private static String title() {
		Dialog d = Screens.dialog();
		return Screens.onMain(() -> String.valueOf(shadowOf((AlertDialog) d).getTitle()));
	}

	/** Types into the showing input dialog and clicks a button. */
	private static void input(String text, int button) {
		Dialog d = Screens.dialog();
		// The text is set on the main thread before answer clicks the button and waits for the
		// dialog to close.
		Screens.run(() -> edit(d.getWindow().getDecorView()).setText(text));
		Screens.answer(button);
	}

	/**
	 * Each answer waits for the next dialog, so a list of texts walks a chain of questions in
	 * order.
	 */
	private static void input(String... texts) {
		for (String t : texts)
			input(t, BUTTON_POSITIVE);
	}

	/** Picks an item of the showing list dialog. */
	private static void pick(int item) {
		AlertDialog d = (AlertDialog) Screens.dialog();
		// The click runs synchronously; idle then lets whatever it posted run.
		Screens.run(() -> d.getListView().performItemClick(null, item, item));
		Screens.idle();
	}

	private static String toast() {
		// Text of the most recent toast, or null when none was shown.
		return Screens.onMain(ShadowToast::getTextOfLatestToast);
	}

	private static boolean checked(Activity a, String name) {
		CheckBox c = (CheckBox) Screens.view(a, name);
		return Screens.onMain(c::isChecked);
	}

	/** main -> settings button -> menuconfig. */
	private static Activity menu() {
		// Robolectric records startActivity calls but does not launch them, so every screen change
		// is followed by started() and Screens.start on that intent.
		Activity m = Screens.start(main.class);
		Screens.click(m, "btconfig");
		return Screens.start(started(menuconfig.class));
	}

	/** Local configuration server and mail server, named through vemovel.hosts. */
	private void servers(String pedidos, String clientes) throws Exception {
		server = new MockWebServer();
		// Answers by path: the pedidos range for ConfiguraPedidos, the clientes range for
		// ConfiguraClientes, and a fixed body for any other request.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				String p = r.getPath();
				return new MockResponse().setBody(p.contains("ConfiguraPedidos") ? pedidos : p.contains("ConfiguraClientes") ? clientes : "gravado");
			}
		});
		// Port 0 picks a free port, read back below for the host mapping.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		mail.start();
		// Registers an account on the SMTP server with its login and password.
		mail.setUser("backup@empresa.example", "backup@empresa.example", "SMTP_PASSWORD");
		// Comma-separated pairs of a URL prefix and the local address that replaces it.
		System.setProperty("vemovel.hosts", "http://config-server.example=http://127.0.0.1:" + server.getPort()
				+ ",smtp://smtp.empresa.example=smtp://127.0.0.1:" + mail.getSmtp().getPort());
	}

	/** The configuration POST that the screen sends, and the mail with the settings. */
	private HttpUrl sent() throws Exception {
		RecordedRequest r;
		// Skips other requests, such as the two range lookups, until the configuration POST
		// arrives.
		do
			r = server.takeRequest(20, TimeUnit.SECONDS);
		while (!r.getPath().startsWith("/Configuracoes/GravaConfiguracao.php"));
		assertEquals("POST", r.getMethod());
		// The mail is sent after the POST; waits up to 20 s for one message.
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		return r.getRequestUrl();
	}

	// --- menuconfig

	@Test
	public void menuOpensBackupServidorUsabilityPermissionsAndMain() {
		Activity c = menu();
		Screens.click(c, "btbackup");
		started(backup.class);
		// Each click is made on a new menuconfig, because the screen that was clicked may already
		// be finishing.
		Screens.click(Screens.start(menuconfig.class), "btconexao");
		// _telaqveio records which screen the password screen leads to.
		assertEquals("servidor", main._telaqveio);
		Activity s = Screens.start(started(senha.class));
		Screens.type(s, "txsenha", "admin_password");
		Screens.click(s, "btconfirma");
		started(servidor.class);

		Screens.click(Screens.start(menuconfig.class), "btusabilidade");
		assertEquals("usabilidade", main._telaqveio);
		started(senha.class);
		// With _modo_utilizacao '2' the same button skips senha and opens menuusabilidade
		// directly.
		main._modo_utilizacao = '2';
		Screens.click(Screens.start(menuconfig.class), "btusabilidade");
		started(menuusabilidade.class);

		c = Screens.start(menuconfig.class);
		Screens.clickAsync(c, "btpermissoes");
		assertEquals("É obrigatório que todas as permissões necessárias sejam dadas ao app", ok());
		// The application-details intent is started only after the dialog is answered.
		Intent i = Screens.nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
		assertEquals("package:br.com.fenretia.VemovelOK", i.getDataString());
		// c is reassigned above, so the lambda needs an effectively final copy.
		Activity last = c;
		// Simulates the action bar's home (up) button.
		Screens.run(() -> last.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		started(main.class);
		assertTrue(c.isFinishing());
	}

	/**
	 * One header row, one item and one message per order, so deletion can be checked in all three
	 * tables.
	 */
	private void order(int numero, String data, String transmitir, String origem) {
		db.execSQL("INSERT INTO cadped(numero,data,transmitir,origem) VALUES(?,?,?,?)", new Object[] {numero, data, transmitir, origem});
		db.execSQL("INSERT INTO cadipe(numero,codigo) VALUES(?,?)", new Object[] {numero, "P1"});
		db.execSQL("INSERT INTO cadrec(pedido,recado) VALUES(?,?)", new Object[] {numero, "r"});
	}

	private String numbers(String table, String col) {
		// Values sorted and joined with commas, for example "2,3,4"; null when the table is empty.
		return get("SELECT group_concat(" + col + ") FROM (SELECT " + col + " FROM " + table + " ORDER BY 1)");
	}

	@Test
	public void cleanupDeletesOldOrdersOrThePcOnesAfterConfirmation() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Order 1 is old with transmitir N, 2 is today's, 3 is old with transmitir S and 4 is
		// today's with origem P.
		order(1, "2020-01-15", "N", "M");
		order(2, today, "N", "M");
		order(3, "2020-01-15", "S", "M");
		order(4, today, "N", "P");
		db.execSQL("INSERT INTO recados VALUES(?,?),(?,?),(?,?)", new Object[] {"S", "2020-02-01", "N", "2020-02-01", "S", today});

		Screens.clickAsync(menu(), "btgeral");
		pick(0);
		// 60 days back; 60L keeps 60 × 86,400,000 = 5,184,000,000 ms from overflowing int.
		String cutoff = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 60L * 86400000));
		assertEquals("ATENÇÃO, ESTA OPÇÃO APAGA DADOS DE PEDIDOS, ITENS, RECADOS, ETC COM DATA ANTERIOR A " + cutoff, ok());
		// The first dialog is the warning; this answers the confirmation that follows it.
		Screens.answer(BUTTON_POSITIVE);
		started(main.class);
		// Only order 1 goes: order 3 is as old but has transmitir S.
		assertEquals("2,3,4", numbers("cadped", "numero"));
		assertEquals("2,3,4", numbers("cadipe", "numero"));
		assertEquals("2,3,4", numbers("cadrec", "pedido"));
		// Of the three messages only the old one with lido S is deleted.
		assertEquals("N,S", numbers("recados", "lido"));
		File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fenretia/backup/vemovel.db");
		SQLiteDatabase b = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The backup copy still holds all four orders, so it is taken before the deletion.
		assertEquals(4, android.database.DatabaseUtils.queryNumEntries(b, "cadped"));
		b.close();

		Screens.clickAsync(Screens.start(menuconfig.class), "btgeral");
		// The second choice removes the orders with origem P, which here is only order 4.
		pick(1);
		assertEquals("ATENÇÃO, ESTA OPÇÃO APAGA TODOS OS PEDIDOS FEITOS NO PC (Os feitos no mobile permanecem)", ok());
		Screens.answer(BUTTON_POSITIVE);
		started(main.class);
		assertEquals("2,3", numbers("cadped", "numero"));
		assertEquals("2,3", numbers("cadipe", "numero"));
		assertEquals("Limpeza de Cabeçalhos CADPEDPC concluída", toast());
	}

	@Test
	public void themeIsSavedAndTheScreenRestartsUnderIt() throws Exception {
		Screens.clickAsync(Screens.start(menuconfig.class), "btlayoute");
		// Seventh list entry, stored as "7-Material".
		pick(6);
		assertEquals("7-Material", cadusu("esquemacores"));
		assertEquals("7-Material", main._esquemacores);
		File theme = new File(RuntimeEnvironment.getApplication().getFilesDir(), "theme.txt");
		// theme.txt holds the style resource id as decimal text.
		assertEquals(String.valueOf(android.R.style.Theme_Material), new String(Files.readAllBytes(theme.toPath()), "UTF-8"));
		// Saving restarts menuconfig, and the new instance runs under the saved theme.
		Activity r = Screens.start(started(menuconfig.class));
		assertEquals(android.R.style.Theme_Material, (int) shadowOf(r).callGetThemeResId());
		assertEquals("Layoute Alterado:7-Material", toast());
	}

	@Test
	public void sellerAndCompanyDataAreSavedOnConfirma() {
		Screens.clickAsync(Screens.start(menuconfig.class), "btnomes");
		// The first question offers the current font size.
		assertEquals("14", offered());
		input("16", "ana souza", "ana@vend.example", "11 9999-0000", "alfa comercio", "gerente@fenretia.example");
		// The rejected company e-mail leaves emailempresa empty and the series goes on with the
		// next question.
		assertEquals("Email com sufixo: @fenretia não permitido", ok());
		input("rua a 10", "11 3333-4444");
		// The neutral button skips this answer, so cicloatendimento stays empty.
		input("45", BUTTON_NEUTRAL);
		input("volte sempre", "S", "S");
		Screens.idle();
		// Name, company, street and closing texts are stored upper-cased; the column order shows
		// which answer went where.
		assertEquals("16|ANA SOUZA|ana@vend.example|11 9999-0000|ALFA COMERCIO||RUA A 10|11 3333-4444||VOLTE SEMPRE|S|S",
				get("SELECT tamfonte||'|'||nome||'|'||email||'|'||fone||'|'||bairro||'|'||emailempresa||'|'||cidade||'|'||celular||'|'||cicloatendimento||'|'||fax||'|'||silenciavoz||'|'||duaslinhasporitem FROM cadusu"));
		assertEquals(16, main._tamanhofonte);
		assertEquals('S', main._silenciavoz);
		assertEquals('S', main._duaslinhasporitem);
	}

	@Test
	public void numberingNeedsTheFullVersion() {
		Activity c = Screens.start(menuconfig.class);
		Screens.clickAsync(c, "btnumeracoes");
		assertTrue(ok().startsWith("Esta funçao depende da aquisição do VEMOVEL FULL"));
		Screens.idle();
		// Without the full version the button is removed from the layout while panel1 stays.
		assertNull(Screens.onMain(() -> c.getWindow().getDecorView().findViewWithTag("btnumeracoes")));
		Screens.view(c, "panel1");
		assertNull(Screens.nextStarted());
	}

	// --- menuusabilidade

	private static final String[] BOXES = {"chkabreemb", "chkassinatura", "chkcadcli", "chkdescontonofinal", "chkeditacli", "chkestoquezero", "chkgps", "chkmaisdesconto",
			"chkmostraprecocomdesconto", "chkmultiplastabelas", "chkobriga", "chkorcamento", "chkpreco2", "chkrepresentante", "chkusacaixadesconto", "chkvendescolhe"};

	@Test
	public void usabilityShowsTheSettings() {
		// Each flag set here maps to one box: abreemb, vendezero (chkestoquezero),
		// obrigarecadodevendo (chkobriga), usaprecovolume (chkpreco2) and modo_utilizacao '2'
		// (chkrepresentante).
		db.execSQL("UPDATE cadusu SET abreemb='S', vendezero='S', obrigarecadodevendo='S', usaprecovolume='S', modo_utilizacao='2', maxdesconto=15, juros=2.5, numerocasasdecimais=3, clientecompila=1");
		Activity u = Screens.start(menuusabilidade.class);
		StringBuilder on = new StringBuilder();
		for (String b : BOXES)
			if (checked(u, b))
				on.append(b).append(' ');
		assertEquals("chkabreemb chkestoquezero chkobriga chkpreco2 chkrepresentante ", on.toString());
		// Numeric settings are shown as stored, e.g. juros 2.5 and numerocasasdecimais 3.
		assertEquals("15 2.5 3 1", Screens.text(u, "txmaxdesc") + " " + Screens.text(u, "txjuro") + " " + Screens.text(u, "txcasas") + " " + Screens.text(u, "txclientecompila"));
	}

	@Test
	public void usabilityReopensQuietlyWithTheTableAndDiscountBoxOptionsSaved() {
		db.execSQL("UPDATE cadusu SET modo_utilizacao='2', usacaixadesconto='S', multiplastabelas='S', vendescolhetabela='S'");
		Screens.click(menu(), "btusabilidade");
		Activity u = Screens.start(started(menuusabilidade.class));
		assertTrue(checked(u, "chkusacaixadesconto") && checked(u, "chkmultiplastabelas") && checked(u, "chkvendescolhe"));
		Dialog d = Screens.onMain(ShadowDialog::getLatestDialog);
		// A reopened screen whose saved options are already on shows no question.
		assertFalse(d != null && Screens.onMain(d::isShowing));
	}

	@Test
	public void tickingABoxSavesItThenAsksForThePassword() {
		Activity u = Screens.start(menuusabilidade.class);
		// Async because ticking the box opens the confirmation dialog.
		Screens.clickAsync(u, "chkgps");
		assertEquals("Configuracao gravada com sucesso!", ok());
		assertEquals("S", cadusu("obrigagps"));
		assertEquals('S', main._obrigagps);
		started(senha.class);
		// After saving, the screen finishes and asks for senha.
		assertTrue(u.isFinishing());
	}

	@Test
	public void boxesWithExtraQuestions() {
		// maxdesconto 12 is what the later message quotes as the allowed maximum.
		db.execSQL("UPDATE cadusu SET modo_utilizacao='2', maxdesconto=12");
		Activity u = Screens.start(menuusabilidade.class);
		Screens.clickAsync(u, "chkusacaixadesconto");
		// "s" accepts raising the discount box and "5" is the maximum raise, stored as aumentacx S
		// and maxaumentocx 5.
		input("s", "5");
		assertTrue(ok().startsWith("ATENÇÃO, CERTIFIQUE-SE SE O DESCONTO"));
		ok();
		assertEquals("S 5 S", cadusu("aumentacx||' '||maxaumentocx||' '||usacaixadesconto"));

		// Turning this on switches the discount box off; four dialogs follow before the row shows
		// usacaixadesconto N.
		Screens.clickAsync(u, "chkmaisdesconto");
		assertEquals("Ativando esta opção, o caixa de desconto é automaticamente desativado", ok());
		assertEquals("A partir de agora o desconto máximo permitido será de: 12%", ok());
		ok();
		ok();
		assertEquals("N S", cadusu("usacaixadesconto||' '||maisdesconto"));
		assertFalse(checked(u, "chkusacaixadesconto"));

		Screens.clickAsync(u, "chkmultiplastabelas");
		// An answer outside the expected ones is refused with a message, and the tables flags are
		// still saved as S.
		input("talvez");
		assertEquals("Pergunta respondida de forma incorreta", ok());
		ok();
		assertEquals("S S", cadusu("multiplastabelas||' '||infinitastabelas"));

		Screens.clickAsync(u, "chkcadcli");
		// "1" makes every client field required, stored in obrigatodoscamposdocliente.
		input("1");
		assertEquals("Agora TODOS os campos do cadastro do cliente serão obrigatórios", ok());
		ok();
		assertEquals("S 1", cadusu("cadclinovo||' '||obrigatodoscamposdocliente"));
		assertEquals('S', main._infinitastabelas);
		assertEquals(1, main._obrigatodoscamposdocliente);
		// None of these boxes leaves the screen.
		assertNull(Screens.nextStarted());
	}

	@Test
	public void otherOptionsDialogSeries() {
		Screens.clickAsync(Screens.start(menuusabilidade.class), "btoutras");
		// 25 is over the limit and is stored as 20.
		input("25");
		assertEquals("Tamanho máximo de 20", ok());
		// Eight answers in order; the last, 2, is refused, and the expected row keeps
		// bloqueialimite at 0 while the series moves on.
		input("5", "1", "1", "0", "1", "1", "1", "2");
		assertEquals("Resposta inválida, verifique", ok());
		input("1", "1");
		started(main.class);
		assertEquals("20 5.0 1 1 0 1 1 1 0 1 1", cadusu("tamfonte||' '||redutorcomissao||' '||obrigatodoscamposdocliente||' '||mostracomissao||' '||mostrarelcomissao||' '"
				+ "||mostratelaprodutos||' '||mostraprecodecusto||' '||mostralucratividade||' '||bloqueialimite||' '||bloqueiarota||' '||GeraPDFComDesconto"));
		assertEquals(20, main._tamanhofonte);
		assertEquals(5.0, main._redutordecomissao, 0);
		assertEquals(1, main._gerapdfcomdesconto);
		assertEquals("PDF Com Desconto Configuado", toast());
	}

	private static void enter(Activity a, String field) {
		EditText e = (EditText) Screens.view(a, field);
		// Posted without waiting, since the editor action may open a modal dialog.
		Screens.post(() -> e.onEditorAction(EditorInfo.IME_ACTION_DONE));
	}

	@Test
	public void numericFieldsAreSavedOnEnterAndOnBack() {
		Activity u = Screens.start(menuusabilidade.class);
		Screens.type(u, "txmaxdesc", "150");
		enter(u, "txmaxdesc");
		assertEquals("Desconto máximo deve estar entre 1 e 99", ok());
		Screens.type(u, "txcasas", "7");
		enter(u, "txcasas");
		assertEquals("Qtde de casas precisa estar entre 1 e 4", ok());
		// The refused value is put back in the field.
		assertEquals("3", Screens.text(u, "txcasas"));
		// Neither refused value reaches the table.
		assertEquals("0 2", cadusu("maxdesconto||' '||numerocasasdecimais"));
		Screens.type(u, "txjuro", "1.5");
		enter(u, "txjuro");
		Screens.idle();
		assertEquals("1.5", cadusu("juros"));

		Screens.type(u, "txmaxdesc", "12");
		Screens.type(u, "txcasas", "4");
		Screens.type(u, "txclientecompila", "2");
		// Back saves every numeric field at once and returns to main.
		Screens.run(() -> u.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		started(main.class);
		assertEquals("12 1.5 4 2", cadusu("maxdesconto||' '||juros||' '||numerocasasdecimais||' '||clientecompila"));
	}

	// --- servidor

	/** servidor opens its quick setup at once; an empty area stops it and leaves the form. */
	private static Activity form() {
		// servidor opens its quick setup at once; the empty answer to the first question ends it.
		Activity s = Screens.start(servidor.class);
		input("");
		assertEquals("Favor digitar corretamente dados de área", ok());
		return s;
	}

	@Test
	public void serverFormIsSavedAndSent() throws Exception {
		servers("", "");
		db.execSQL("UPDATE cadusu SET codigo='3', ftparea='3', ftpporta='21', ftpusuario='vend3@ftp-host.example', ftpsenha='segredo', ftppastabase='palms', "
				+ "pedido_ini='30000', pedido_fin='39999', proximo_cli='3000', cliente_fin='3999'");
		Activity s = form();
		String[] f = {"txarea", "txservidor", "txporta", "txusuario", "txsenha", "txpastabase"};
		StringBuilder shown = new StringBuilder();
		for (String n : f)
			shown.append(Screens.text(s, n)).append(' ');
		assertEquals("3 ftp.servidor.example 21 vend3@ftp-host.example segredo palms ", shown.toString());

		// A blank port is refused and the stored port stays 21.
		Screens.type(s, "txporta", " ");
		Screens.clickAsync(s, "btsalvar");
		assertEquals("Atenção, preencher corretamente Porta", ok());
		assertEquals("21", cadusu("ftpporta"));
		Screens.type(s, "txporta", "2121");
		Screens.type(s, "txarea", "4");
		Screens.click(s, "btsalvar");
		HttpUrl u = sent();
		// USUARIOFTP is the stored user up to its "@" (vend3), and CODVEND follows the new area 4.
		assertEquals("vend3 4 30000 39999 3000 3999 VEMOVEL 1.0", u.queryParameter("USUARIOFTP") + " " + u.queryParameter("CODVEND") + " " + u.queryParameter("PEDIDOINI") + " "
				+ u.queryParameter("PEDIDOFIM") + " " + u.queryParameter("CLIINI") + " " + u.queryParameter("CLIFIM") + " " + u.queryParameter("TELAINI"));
		// codigo takes the same value as the area typed in.
		assertEquals("4 4 2121", cadusu("codigo||' '||ftparea||' '||ftpporta"));
		assertEquals("CONFIGURACOES vend3 vend 4", mail.getReceivedMessages()[0].getSubject());
		assertTrue(((MimeMultipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent().toString().contains("ftpporta: 2121"));
		started(main.class);
	}

	@Test
	public void quickSetupTakesTheServerRangesAndRepeatsReservedNumbers() throws Exception {
		servers("5000-5999", "700-799");
		db.execSQL("UPDATE cadusu SET modo_utilizacao='2'");
		Screens.start(servidor.class);
		// Area "007" and name "Vend Sete" become vendedor 7 and user vendsete, as the confirmation
		// below shows.
		input("007", "Vend Sete");
		assertEquals("5000", offered());
		// Reserved for the PC, so refused with a message.
		input("950000");
		assertEquals("Atenção, esta sequência de numeração (900000 à 999999) é reservada ao PC", ok());
		input("1000000");
		// 1000000 brings no message, but the same question returns, checked by its title.
		assertEquals("Pedido Inicial", title());
		input("99600000");
		assertEquals("Atenção, esta sequência de numeração (99500000 à 99999999) é reservada ao e-commerce", ok());
		// Likewise returns to the question without a message.
		input("100000000");
		assertEquals("Pedido Inicial", title());
		input("5000", "5999");
		assertEquals("700", offered());
		input("700", "799");
		assertEquals("Confirma configuração do vendedor: 7 e usuário: vendsete?", Screens.message(Screens.dialog()));
		Screens.answer(BUTTON_POSITIVE);
		// The two range lookups come before the configuration POST, each with the user and
		// vendedor as query.
		assertEquals("/Numeracoes/ConfiguraPedidos.php?ftp=vendsete&vendedor=7", server.takeRequest().getPath());
		assertEquals("/Numeracoes/ConfiguraClientes.php?ftp=vendsete&vendedor=7", server.takeRequest().getPath());
		HttpUrl u = sent();
		assertEquals("7 5000 700", u.queryParameter("CODVEND") + " " + u.queryParameter("PEDIDOINI") + " " + u.queryParameter("CLIINI"));
		// The quick setup stores the server ranges and switches modo_utilizacao from 2 to 1.
		assertEquals("7 vendsete@ftp-host.example palms 7 5000 5999 700 799 700 1", cadusu("ftparea||' '||ftpusuario||' '||ftppastabase||' '||codigo||' '||pedido_ini||' '"
				+ "||pedido_fin||' '||cliente_ini||' '||cliente_fin||' '||proximo_cli||' '||modo_utilizacao"));
		assertEquals('1', main._modo_utilizacao);
		started(main.class);
	}

	@Test
	public void serverScreenLeavesToMain() {
		// form() leaves servidor on its form, where btsair goes back to main.
		Screens.click(form(), "btsair");
		started(main.class);
	}
}
