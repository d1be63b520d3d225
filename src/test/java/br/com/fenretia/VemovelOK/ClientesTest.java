/*
 * Robolectric tests for the client form (clientes): each test opens it, types into fields by view
 * name, clicks buttons, answers the message and input boxes they raise, and then checks field text
 * or the rows written to the database. setUp resets the shared Screens state, takes its database
 * and fixes the seller code and next-client counter. It also starts a local MockWebServer and
 * routes the CNPJ and CEP web lookups to it through the vemovel.hosts system property; tearDown
 * undoes all of this. A test must enqueue a server response before the click that triggers a
 * lookup, because each lookup takes the next queued response.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ClientesTest {
	/**
	 * Stores the street number in brackets after the street; the form splits it back into
	 * txendereco and txnumero, shows fone_banco in txrota and refer2 in txfantasia, as the first
	 * test checks.
	 */
	static final String BETA = "INSERT INTO cadcli(codigo,nome,endereco,bairro,cidade,estado,cep,cgc_cpf,telefone,fone_banco,refer2,analise,transmitir) VALUES('000041','BETA SA','RUA DO PORTO [20]','CENTRO','SANTOS','SP','11010-000','11.222.333/0001-81','(13)3232-1000','SEG-001','BETA','','N')";
	/**
	 * JUnit builds a new instance for each test, so each test gets its own server; responses are
	 * served in the order they were enqueued.
	 */
	MockWebServer server = new MockWebServer();
	SQLiteDatabase db;

	/** vemovel.db as main copies it; seller area 3, next client code 41. */
	@Before
	public void setUp() throws Exception {
		Screens.reset();
		Screens.online();
		// Held as a field so one and row can query what the form wrote, and so tearDown can close
		// it.
		db = Screens.database();
		db.execSQL("UPDATE cadusu SET codigo='3', proximo_cli='41'");
		// Port 0 lets the system pick a free port, which the next line reads back; binding to the
		// loopback address keeps the lookups on this machine.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		String local = "http://127.0.0.1:" + server.getPort();
		// Each entry maps a lookup service's base URL to the mock server, so requests keep their
		// paths (/v1/cnpj/... for CNPJ, /ws/.../json/ for CEP) and only the host changes.
		System.setProperty("vemovel.hosts", "http://receitaws.com.br=" + local + ",https://viacep.com.br=" + local);
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		// Cleared before shutdown so no later test in the same JVM sends lookups to this stopped
		// server's port.
		System.clearProperty("vemovel.hosts");
		server.shutdown();
	}

	/** The form for the client code given ("" = new client), as buscaclientes opens it. */
	static Activity open(String codigo, String cnpj) {
		// Runs main's process-global initialisation on the UI thread before the form starts; the
		// two statics set next are the client code and CNPJ the form loads.
		Screens.run(main::initializeProcessGlobals);
		buscaclientes._codcliatual = codigo;
		buscaclientes._cnpjcliatual = cnpj;
		return Screens.start(clientes.class);
	}

	/** Answers the showing message box with OK and returns its text. */
	static String ok() {
		// The text is read before answering because the positive button dismisses the box.
		String m = Screens.message(Screens.dialog());
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		return m;
	}

	/** Clicks a button that shows a message box; returns its text, answered. */
	static String says(Activity a, String button) {
		// clickAsync leaves the test thread free to answer the box the click raises.
		Screens.clickAsync(a, button);
		return ok();
	}

	/** Moves the focus from one field to another, which shows a message box; returns its text, answered. */
	static String focusSays(Activity a, String from, String to) {
		// The first focus change runs to completion. The second is only posted, because leaving
		// the source field raises a modal box and ok must answer it from this thread.
		Screens.run(() -> Screens.view(a, from).requestFocus());
		Screens.post(() -> Screens.view(a, to).requestFocus());
		return ok();
	}

	/**
	 * Takes alternating view names and texts; for example, fill(a, "txnome", "ALFA", "txbairro",
	 * "CENTRO") types two fields in order. An odd count throws on the last name.
	 */
	static void fill(Activity a, String... nameText) {
		for (int i = 0; i < nameText.length; i += 2)
			Screens.type(a, nameText[i], nameText[i + 1]);
	}

	/** The suggestions of a field: "count first". */
	static String items(Activity a, String name) {
		// Read on the UI thread; "27 MA" means 27 suggestions with MA first. An empty adapter
		// would make getItem(0) throw, so only fields that have suggestions can be checked.
		AutoCompleteTextView v = (AutoCompleteTextView) Screens.view(a, name);
		return Screens.onMain(() -> v.getAdapter().getCount() + " " + v.getAdapter().getItem(0));
	}

	/**
	 * Returns the first column of the first row, or null when the query returns no rows; the
	 * cursor closes with the try block.
	 */
	String one(String sql, String... args) {
		try (Cursor c = db.rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** Asserts the first row of the query, column by column. */
	void row(String sql, String... expected) {
		// Each column's name is the assertion message, so a mismatch names the column; columns
		// past the expected values are not checked.
		try (Cursor c = db.rawQuery(sql, null)) {
			assertTrue(c.moveToFirst());
			for (int i = 0; i < expected.length; i++)
				assertEquals(c.getColumnName(i), expected[i], c.getString(i));
		}
	}

	/**
	 * Formats the current date with the JVM's default locale and time zone, for comparison with
	 * stored dates: yyyy-MM-dd for cadcli.dataalteracli, dd/MM/yyyy for cadvisita.
	 */
	static String today(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	@Test
	public void formOpensEmptyForNewClientAndFilledForCurrentOne() {
		// City suggestions hold the single entry Geral while cadcli is empty, and the stored
		// clients' cities once BETA exists (the last assertion).
		Activity a = open("", "");
		assertEquals("", Screens.text(a, "txnome"));
		assertEquals("0", Screens.text(a, "txemailxml"));
		assertEquals("27 MA", items(a, "txestado"));
		assertEquals("1 Geral", items(a, "txcidade"));
		assertEquals("700 DOM-001", items(a, "txrota"));
		db.execSQL(BETA);
		Activity b = open("000041", "11.222.333/0001-81");
		assertEquals("BETA SA", Screens.text(b, "txnome"));
		assertEquals("RUA DO PORTO", Screens.text(b, "txendereco"));
		assertEquals("20", Screens.text(b, "txnumero"));
		assertEquals("SANTOS", Screens.text(b, "txcidade"));
		assertEquals("SEG-001", Screens.text(b, "txrota"));
		assertEquals("BETA", Screens.text(b, "txfantasia"));
		// An existing client's CNPJ is shown as digits only, and the field is disabled.
		assertEquals("11222333000181", Screens.text(b, "txcgccpf"));
		assertFalse(Screens.onMain(() -> Screens.view(b, "txcgccpf").isEnabled()));
		assertEquals("1 SANTOS", items(b, "txcidade"));
	}

	@Test
	public void cnpjLookupFillsTheFormOrShowsTheServiceError() throws Exception {
		Activity a = open("", "");
		Screens.type(a, "txcgccpf", "11222333000181");
		// An ERROR status shows the service's message and leaves the form untouched.
		server.enqueue(new MockResponse().setBody("{\"status\":\"ERROR\",\"message\":\"CNPJ rejeitado pela Receita Federal\"}"));
		assertEquals("CNPJ rejeitado pela Receita Federal", says(a, "bt_buscacnpj"));
		// The request reaches the mock with the punctuation-free CNPJ in the path.
		assertEquals("/v1/cnpj/11222333000181", server.takeRequest().getPath());
		assertEquals("", Screens.text(a, "txnome"));
		server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"situacao\":\"BAIXADA\",\"nome\":\"ALFA D'OESTE LTDA\",\"fantasia\":\"ALFA\","
				+ "\"logradouro\":\"RUA DAS FLORES\",\"numero\":\"100\",\"bairro\":\"CENTRO\",\"municipio\":\"CAMPINAS\",\"uf\":\"SP\",\"cep\":\"13.010-000\","
				+ "\"telefone\":\"(19) 3232-1000\",\"email\":\"contato@alfa.example\",\"cnpj\":\"11.222.333/0001-81\",\"abertura\":\"01/02/2000\",\"capital_social\":\"50000.00\"}"));
		// An OK answer whose situacao is BAIXADA shows this warning and still fills the form. The
		// apostrophe is dropped from the name, the CEP is cut to digits, and txobs is built from
		// abertura and capital_social.
		assertEquals("Atenção, a situação dessa empresa junto ao sefaz é: BAIXADA", says(a, "bt_buscacnpj"));
		String[] expected = {"txnome", "ALFA DOESTE LTDA", "txfantasia", "ALFA", "txendereco", "RUA DAS FLORES", "txnumero", "100", "txbairro", "CENTRO",
				"txcidade", "CAMPINAS", "txestado", "SP", "txcep", "13010000", "txtelefone", "(19) 3232-1000", "txemail", "contato@alfa.example",
				"txcgccpf", "11.222.333/0001-81", "txobs", "Abertura: 01/02/2000 Capital Social R$ 50000.00"};
		for (int i = 0; i < expected.length; i += 2)
			assertEquals(expected[i], expected[i + 1], Screens.text(a, expected[i]));
	}

	@Test
	public void cepLookupFillsTheAddress() throws Exception {
		Activity a = open("", "");
		Screens.type(a, "txcep", "1301");
		assertEquals("Preencha o CEP corretamente para o sistema buscar os dados...", says(a, "btbuscacep"));
		Screens.type(a, "txcep", "99999999");
		// An answer of "erro": true gives the not-found message and leaves the address empty. The
		// takeRequest below drains this request so that the later path check reads the next one.
		server.enqueue(new MockResponse().setBody("{\"erro\": true}"));
		assertEquals("Não Encontrado CEP...", says(a, "btbuscacep"));
		assertEquals("", Screens.text(a, "txendereco"));
		server.takeRequest();
		Screens.type(a, "txcep", "01310100");
		// Eight typed digits are masked with a hyphen while typing: 01310100 becomes 01310-100.
		assertEquals("01310-100", Screens.text(a, "txcep"));
		server.enqueue(new MockResponse().setBody("{\"cep\":\"01310-100\",\"logradouro\":\"Avenida Paulista\",\"complemento\":\"lado par\",\"bairro\":\"Bela Vista\","
				+ "\"localidade\":\"São Paulo\",\"uf\":\"sp\",\"ibge\":\"3550308\",\"ddd\":\"11\"}"));
		// A plain click: on success no box appears, so the loop polls txestado for up to 200 × 20
		// ms = 4 s until the lookup fills it.
		Screens.click(a, "btbuscacep");
		for (int i = 0; i < 200 && Screens.text(a, "txestado").isEmpty(); i++)
			Screens.sleep(20);
		assertEquals("/ws/01310100/json/", server.takeRequest().getPath());
		// The answer is upper-cased (uf sp becomes SP), complemento is appended to logradouro, and
		// the IBGE code is appended to the city after a hyphen.
		assertEquals("SP", Screens.text(a, "txestado"));
		assertEquals("AVENIDA PAULISTA LADO PAR", Screens.text(a, "txendereco"));
		assertEquals("BELA VISTA", Screens.text(a, "txbairro"));
		assertEquals("SÃO PAULO-3550308", Screens.text(a, "txcidade"));
		assertEquals("01310-100", Screens.text(a, "txcep"));
	}

	@Test
	public void mapButtonsShowTheAddressInMaps() {
		Activity a = open("", "");
		fill(a, "txendereco", "RUA DAS FLORES", "txcidade", "CAMPINAS", "txestado", "SP");
		// Both buttons must build the same view intent: a geo: URI whose query is street, city and
		// state joined by commas.
		for (String b : new String[] {"btmapa", "btmapa2"}) {
			Screens.click(a, b);
			Intent i = Screens.nextStarted();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals("geo:0,0?q=RUA DAS FLORES,CAMPINAS,SP", Uri.decode(i.getDataString()));
		}
	}

	/** Picks the row of a segment list (id.InputList1) shown as a modal dialog. */
	static void pick(int row) {
		// Assumes the showing dialog is a list-backed AlertDialog. The item click is posted, the
		// loop waits up to 500 × 10 ms = 5 s for the dialog to close, and idle lets the work after
		// the pick finish. In the test below the segments sort by name (ATACADO, then VAREJO), so
		// row 1 picks S02.
		AlertDialog d = (AlertDialog) Screens.dialog();
		Screens.post(() -> d.getListView().performItemClick(null, row, row));
		for (int i = 0; i < 500 && Screens.onMain(d::isShowing); i++)
			Screens.sleep(10);
		Screens.idle();
	}

	@Test
	public void newAndChangedClientsAreSavedFromMain() {
		// BETA holds code 000041 and CNPJ 11.222.333/0001-81, which the duplicate check below
		// meets; the two segments feed the list shown after saving.
		db.execSQL(BETA);
		db.execSQL("INSERT INTO segmentacao VALUES('S01','ATACADO'),('S02','VAREJO')");
		Activity m = Screens.start(main.class);
		Screens.click(m, "btclientes");
		// Kept so the search screen can be started again for the second half of the test.
		Intent toBusca = Screens.nextStarted();
		Activity busca = Screens.start(toBusca);
		Screens.click(busca, "btnovo");
		Activity a = Screens.start(Screens.nextStarted());
		Screens.type(a, "txendereco", "RUA DAS FLORES");
		assertEquals("Necessário pelo menos o preenchimento do nome do cliente", says(a, "btsair1"));
		fill(a, "txnome", "ALFA LTDA", "txnumero", "100", "txbairro", "CENTRO", "txcidade", "CAMPINAS", "txestado", "SP", "txcgccpf", "11.222.333/0001-81",
				"txtelefone", "1932321000", "txemail", "contato@alfa.example", "txobs", "ABERTA EM 2000");
		// The CNPJ typed with punctuation matches the stored one, so the save stops and names the
		// existing client.
		assertEquals("Atenção, ja existe um cliente cadastrado com este CNPJ... cliente código: 000041", says(a, "btsair1"));
		Screens.type(a, "txcgccpf", "11444777000161");
		assertEquals("Dados salvos com sucesso", says(a, "btsair1"));
		// The new client's code is announced in a toast; the counter then holds the following
		// code, 000044, as checked below.
		assertTrue(ShadowToast.showedToast("Novo cliente código: 000043"));
		assertEquals("Selecione SEGMENTAÇÃO", Screens.onMain(() -> org.robolectric.Shadows.shadowOf((AlertDialog) Screens.dialog()).getTitle().toString()));
		pick(1);
		// Picking a segment finishes the form and returns to the search screen with the current
		// client code cleared.
		assertTrue(a.isFinishing());
		assertEquals(buscaclientes.class.getName(), Screens.nextStarted().getComponent().getClassName());
		assertEquals("", buscaclientes._codcliatual);
		// The stored row shows the conversions. The number goes back into brackets after the
		// street, and the phone gets (19) formatting. The 14-digit CNPJ is punctuated and sets
		// pessoa J. txobs lands in banco1gerente, and area is the seller code 3 from setUp.
		row("SELECT nome,endereco,cidade,cgc_cpf,pessoa,telefone,analise,transmitir,segmento,banco1gerente,area,dataalteracli FROM cadcli WHERE codigo='000043'",
				"ALFA LTDA", "RUA DAS FLORES [100]", "CAMPINAS", "11.444.777/0001-61", "J", "(19)3232-1000", "CLIENTE NOVO", "S", "S02", "ABERTA EM 2000", "3", today("yyyy-MM-dd"));
		assertEquals("000044", one("SELECT proximo_cli FROM cadusu"));
		assertEquals(today("dd/MM/yyyy"), one("SELECT ultimaalteracaodecadastro FROM cadvisita WHERE cliente='000043'"));
		assertEquals("Cadastrou CLIENTE NOVO: 000043-ALFA LTDA", one("SELECT log FROM cadlog WHERE codcli='000043'"));

		busca = Screens.start(toBusca);
		ListView l = (ListView) Screens.view(busca, "lvclientes");
		// Clicking row 1 of the list makes BETA the current client.
		Screens.run(() -> l.performItemClick(null, 1, 1));
		assertEquals("000041", buscaclientes._codcliatual);
		Screens.click(busca, "btcliente");
		Activity b = Screens.start(Screens.nextStarted());
		assertEquals("BETA SA", Screens.text(b, "txnome"));
		fill(b, "txnome", "BETA COMERCIO SA", "txtelefone", "13987654321");
		// The Back key saves an existing client; it is posted because it raises the success box
		// that ok answers.
		Screens.post(() -> b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Dados salvos com sucesso", ok());
		assertTrue(b.isFinishing());
		// An 11-digit phone is split four then five, giving (13)9876-54321; fone_banco keeps
		// SEG-001, and analise becomes DADOS ALTERADOS.
		row("SELECT nome,endereco,telefone,cgc_cpf,analise,transmitir,fone_banco FROM cadcli WHERE codigo='000041'",
				"BETA COMERCIO SA", "RUA DO PORTO [20]", "(13)9876-54321", "11.222.333/0001-81", "DADOS ALTERADOS", "S", "SEG-001");
		assertEquals(today("dd/MM/yyyy"), one("SELECT ultimaalteracaodecadastro FROM cadvisita WHERE cliente='000041'"));
		assertEquals("Alterou dados de CLIENTE: 000041-BETA COMERCIO SA(SANTOS)", one("SELECT log FROM cadlog WHERE codcli='000041'"));
		// Editing updated BETA in place instead of adding a row.
		assertEquals("2", one("SELECT count(*) FROM cadcli"));
	}

	/** Types into the showing input box (BetterDialogs) and answers it; returns its question. */
	static String box(String text, int button) {
		// Assumes the input box is an AlertDialog whose EditText shares a parent with its question
		// label, placed as that parent's first child. The text is set and the label read on the UI
		// thread before the button is pressed.
		AlertDialog d = (AlertDialog) Screens.dialog();
		String q = Screens.onMain(() -> {
			EditText e = edit(d.getWindow().getDecorView());
			e.setText(text);
			return ((android.widget.TextView) ((ViewGroup) e.getParent()).getChildAt(0)).getText().toString();
		});
		Screens.answer(button);
		return q;
	}

	/**
	 * Depth-first search that returns the first EditText found, or null when the tree holds none.
	 */
	static EditText edit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = edit(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	@Test
	public void checksRunInOrderAndBuild637AsksTheExtraData() {
		Activity g = open("", "");
		main._obrigagps = 'S';
		// With GPS required and no position, leaving the form shows this message and closes it
		// without saving.
		assertEquals("Atenção, posição GPS obrigatória, verifique (ative GPS ou INTERNET)", says(g, "btsair1"));
		assertTrue(g.isFinishing());
		main._obrigagps = 'N';
		main._obrigacnpj = 'S';
		// Each press of btsair1 stops at the first failing group of checks, in this order: CNPJ
		// required, basic data, buyer, financial contact, commercial reference, XML email, then
		// CNPJ/CPF validity. Nothing is stored while any of them fails.
		Activity a = open("", "");
		fill(a, "txnome", "ALFA LTDA", "txendereco", "RUA DAS FLORES");
		assertEquals("Obrigatório CNPJ", says(a, "btsair1"));
		Screens.type(a, "txcgccpf", "123");
		main._aceitasomentenome = "N";
		assertEquals("Cliente não foi salvo por falta de dados básicos (Nome, endereço, bairro, cidade, estado, fone, cgc/cpf/ie/rg", says(a, "btsair1"));
		fill(a, "txbairro", "CENTRO", "txcidade", "CAMPINAS", "txestado", "SP", "txcep", "13010000", "txtelefone", "1932321000");
		// Setting 637 brings in the buyer, financial, reference and XML-email checks that follow.
		main._clientecompila = 637;
		assertEquals("Necessário preenchimento dos dados do comprador(Cel com 11 caracteres e email válido)", says(a, "btsair1"));
		fill(a, "txcelular", "19987654321", "txcomprador", "ANA", "txemailcomprador", "ana@alfa.example");
		// The financial group reports each failure in turn, so three boxes are answered one after
		// another.
		assertEquals("Nome responsável financeiro tem que ter mais que 4 caracteres", says(a, "btsair1"));
		assertEquals("Telefone financeiro tem que ter mais que 9 caracteres", ok());
		assertEquals("Email Responsável Financeiro incorreto", ok());
		fill(a, "txrespfinan", "CARLOS", "txfonefinanceiro", "1932321002", "txemailfinanceiro", "fin@alfa.example");
		assertEquals("Necessário preenchimento de uma Referência Comercial", says(a, "btsair1"));
		fill(a, "txreferencia", "LOJA DO ZE", "txfoneref", "1933334444");
		assertEquals("Necessário preenchimento do EMAIL XML", says(a, "btsair1"));
		Screens.type(a, "txemailxml", "nfe@alfa.example");
		assertEquals("CNPJ / CPF inválidos, verifique", says(a, "btsair1"));
		assertEquals("0", one("SELECT count(*) FROM cadcli"));

		Screens.type(a, "txcgccpf", "11222333000181");
		// With a valid CNPJ all checks pass, and the form asks for extra data through a chain of
		// input boxes; clickAsync leaves this thread free to answer them.
		Screens.clickAsync(a, "btsair1");
		int yes = DialogInterface.BUTTON_POSITIVE;
		assertEquals("Fone Fixo Comprador:", box("1932321001", yes));
		// A non-numeric limit is refused with a message, and the question is asked again.
		assertEquals("Limite de Crédito:", box("muito", yes));
		assertEquals("Valor Inválido...", ok());
		assertEquals("Limite de Crédito:", box("5000", yes));
		String[][] asks = {{"Nome Ref.Comercial 2:", "LOJA X"}, {"Fone ref. Comercial 2:", "1933335555"}, {"Nome Ref.Comercial 3:", "LOJA Y"},
				{"Fone ref. Comercial 3:", "1933336666"}, {"Nº Banco:", "001"}, {"Nº Agência:", "1234"}, {"Nº Conta:", "999"},
				{"Nº Telefone Banco:", "1132320000"}, {"Nome Gerente:", "JOAO"}};
		for (String[] q : asks)
			assertEquals(q[0], box(q[1], q[0].equals("Nº Conta:") ? DialogInterface.BUTTON_NEUTRAL : yes));
		assertTrue(a.isFinishing());
		// Phones are stored formatted: the 10-digit one as (19)3232-1001 and the 11-digit cell as
		// (19)98765-4321. The client gets the first code, 000041.
		row("SELECT codigo,fonefixocomprador,celularcomprador,emailcomprador,limite,referencia2nome,referencia2fone,referencia3nome,"
				+ "referencia3fone,banco1numero,banco1agencia,banco1conta,banco1fone,banco1gerente,emailxmlnfe FROM cadcli",
				"000041", "(19)3232-1001", "(19)98765-4321", "ana@alfa.example", "5000", "LOJA X", "(19)3333-5555", "LOJA Y", "(19)3333-6666",
				"001", "1234", "", "(11)3232-0000", "JOAO", "nfe@alfa.example");
	}

	@Test
	public void secondExitButtonAsksForAllFields() {
		// With this flag, btsair2 requires the starred fields; here the name, cell, buyer,
		// founding date and first reference are enough to save.
		db.execSQL("UPDATE cadusu SET obrigatodoscamposdocliente=1");
		Activity a = open("", "");
		fill(a, "txnome", "ALFA LTDA", "txcelular", "19987654321", "txcomprador", "ANA", "txdtfundacao", "01/02/2000");
		assertEquals("Necessário preenchimento dos dados básicos (Campos com *)", says(a, "btsair2"));
		assertEquals("0", one("SELECT count(*) FROM cadcli"));
		Screens.type(a, "txreferencia", "LOJA DO ZE");
		assertEquals("Dados salvos com sucesso", says(a, "btsair2"));
		assertTrue(a.isFinishing());
		assertEquals("LOJA DO ZE", one("SELECT refer1 FROM cadcli WHERE codigo='000041' AND comprador='ANA'"));
	}

	@Test
	public void voltaSavesAndSwitchesToTheCliente1Layout() {
		Activity a = open("", "");
		fill(a, "txnome", "GAMA ME", "txcidade", "CAMPINAS");
		// btvolta saves without a box and swaps the form to another layout: the view tagged
		// scvtest disappears, while the typed values stay and the activity keeps running.
		Screens.click(a, "btvolta");
		assertEquals("GAMA ME", one("SELECT nome FROM cadcli WHERE codigo='000041'"));
		assertNull(Screens.onMain(() -> a.getWindow().getDecorView().findViewWithTag("scvtest")));
		assertEquals("GAMA ME", Screens.text(a, "txnome"));
		assertEquals("CAMPINAS", Screens.text(a, "txcidade"));
		assertFalse(a.isFinishing());
		assertNull(Screens.onMain(org.robolectric.shadows.ShadowDialog::getLatestDialog));
	}

	@Test
	public void fieldsAreCheckedWhileTyping() {
		Activity a = open("", "");
		// Typing caps txnome at 40 characters and txcidade at 80; the apostrophe stays until the
		// field loses focus.
		fill(a, "txnome", "alfa d'oeste comercio de alimentos e bebidas", "txestado", "spx", "txcidade", "c".repeat(85));
		assertEquals("alfa d'oeste comercio de alimentos e beb", Screens.text(a, "txnome"));
		assertEquals(80, Screens.text(a, "txcidade").length());
		Screens.run(() -> Screens.view(a, "txnome").requestFocus());
		// Moving focus off txnome upper-cases it and drops the apostrophe; txestado shows SP from
		// the typed spx.
		Screens.run(() -> Screens.view(a, "txestado").requestFocus());
		assertEquals("ALFA DOESTE COMERCIO DE ALIMENTOS E BEB", Screens.text(a, "txnome"));
		assertEquals("SP", Screens.text(a, "txestado"));
		Screens.type(a, "txtelefone", "19323");
		// Five digits are too few for a phone: leaving the field warns and clears it.
		assertEquals("Telefone inválido", focusSays(a, "txtelefone", "txnome"));
		assertEquals("", Screens.text(a, "txtelefone"));
		// A valid 11-digit CPF is punctuated without any box when the field loses focus.
		Screens.type(a, "txcgccpf", "52998224725");
		Screens.run(() -> Screens.view(a, "txcgccpf").requestFocus());
		Screens.run(() -> Screens.view(a, "txnome").requestFocus());
		assertEquals("529.982.247-25", Screens.text(a, "txcgccpf"));
		// A 14-digit CNPJ whose check digits fail is punctuated and warned about, but the text is
		// kept.
		Screens.type(a, "txcgccpf", "11222333000182");
		assertEquals("CNPJ Inválido, verifique", focusSays(a, "txcgccpf", "txnome"));
		assertEquals("11.222.333/0001-82", Screens.text(a, "txcgccpf"));
	}
}
