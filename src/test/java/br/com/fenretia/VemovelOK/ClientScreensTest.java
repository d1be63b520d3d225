/*
 * Robolectric tests for the screens opened from client search: order history (historico), visit
 * reasons (motivo) with GPS and calendar, and the city map (mapa). The map screen uploads a file
 * of clients. setUp starts main, opens vemovel.db and inserts client 000001, and helpers seed
 * orders, returns and items. A screen is then reached by picking a client in buscaclientes and
 * pressing its button. Results are checked in list rows, dialogs, started intents, the cadlog and
 * cadvisita tables, calendar inserts and the requests a MockWebServer receives; vemovel.hosts
 * redirects the map host to that server.
 */
package br.com.fenretia.VemovelOK;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ClientScreensTest {
	/**
	 * Today as dd/MM/yyyy, the form the screens store for visits and logs; computed once per
	 * class.
	 */
	private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	private Activity home;
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		Screens.reset();
		home = Screens.start(main.class);
		db = SQLiteDatabase.openDatabase(home.getFilesDir() + "/vemovel.db", null, SQLiteDatabase.OPEN_READWRITE);
		// Every test has client 000001; cidade is a name, a dash and a number, and the street has
		// its number in brackets.
		client("000001", "ALFA LTDA", "RUA A [10]", "CAMPINAS-3509502", "13000-001");
	}

	@After
	public void tearDown() {
		db.close();
		// Clears the host redirection set by the map tests.
		System.clearProperty("vemovel.hosts");
	}

	private void client(String code, String name, String street, String city, String cep) {
		db.execSQL("INSERT INTO cadcli(codigo,nome,endereco,cidade,estado,cep) VALUES(?,?,?,?,'SP',?)", new Object[] {code, name, street, city, cep});
	}

	private void order(int n, String date, String client, double value, String unsent) {
		// condicao, payment mode and delivery date are fixed; transmitir "S" shows as not yet sent
		// and "N" as sent.
		db.execSQL("INSERT INTO cadped(numero,data,cliente,condicao,valor,transmitir,nomemodopagto,dataentrega) VALUES(?,?,?,'30DD',?,?,'BOLETO','2024-04-05')",
				new Object[] {n, date, client, value, unsent});
	}

	/** main -> Clientes -> the client (none when null) -> the button: the screen that opens. */
	private Activity open(String code, String button) {
		Activity b = busca(code);
		Screens.click(b, button);
		return Screens.start(Screens.nextStarted());
	}

	/** buscaclientes, opened from main, with the client of that code picked. */
	private Activity busca(String code) {
		Screens.click(home, "btclientes");
		Activity b = Screens.start(Screens.nextStarted());
		ListView l = (ListView) Screens.view(b, "lvclientes");
		Screens.run(() -> {
			// Clicks every row whose item equals code; a null code matches none, so no client is
			// picked.
			for (int i = 0; i < l.getCount(); i++)
				if (l.getItemAtPosition(i).equals(code))
					l.performItemClick(null, i, i);
		});
		return b;
	}

	private static String next() {
		return Screens.nextStarted().getComponent().getClassName();
	}

	/** Each row of the list: its texts joined by " / ". */
	private static List<String> rows(Activity a, String list) {
		ListView l = (ListView) Screens.view(a, list);
		return Screens.onMain(() -> {
			List<String> out = new ArrayList<>();
			for (int i = 0; i < l.getAdapter().getCount(); i++) {
				// Builds each row fresh from the adapter; every child must be a TextView.
				ViewGroup row = (ViewGroup) l.getAdapter().getView(i, null, l);
				String s = "";
				for (int j = 0; j < row.getChildCount(); j++)
					s += (j > 0 ? " / " : "") + ((TextView) row.getChildAt(j)).getText();
				out.add(s);
			}
			return out;
		});
	}

	private String row(String sql) {
		Cursor c = db.rawQuery(sql, null);
		// Dumps the first row as name=value lines, or gives an empty string when there is none;
		// tests match substrings of this dump.
		String s = c.moveToFirst() ? DatabaseUtils.dumpCurrentRowToString(c) : "";
		c.close();
		return s;
	}

	private static void says(String message) {
		assertEquals(message, Screens.message(Screens.dialog()));
		Screens.answer(BUTTON_POSITIVE);
	}

	private static void back(Activity a) {
		// Calls onKeyDown directly, then requires the screen to be finishing.
		Screens.run(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Screens.idle();
		assertTrue(a.isFinishing());
	}

	private void seedOrders() {
		// Order 101 is still to be sent; order 100 is sent, has a billed return row and one item
		// whose zero-padded code shows as 123.
		order(101, "2024-05-10", "000001", 100.5, "S");
		order(100, "2024-04-01", "000001", 50, "N");
		db.execSQL("INSERT INTO retped VALUES(100,'000001','2024-04-03','FATURADO',50,0,'OK')");
		db.execSQL("INSERT INTO cadipe(numero,codigo,preco_v,qtde) VALUES(100,'000000000000123',10,5)");
		db.execSQL("INSERT INTO cadpro(codigo,descricao) VALUES('000000000000123','PARAFUSO')");
	}

	@Test
	public void historicoListsTheOrdersWithTheirReturnsAndTheTotal() {
		seedOrders();
		Activity h = open("000001", "bthistorico");
		assertEquals("ALFA LTDA", Screens.text(h, "txcliente"));
		List<String> r = rows(h, "lista");
		assertEquals(2, r.size());
		// Rows run newest first, dates turn from yyyy-MM-dd into dd/MM/yyyy, and the sent order
		// adds its return on further lines.
		assertEquals("101|\t\t\t10/05/2024\t\t100.5\t\t\t30DD\tBOLETO / PEDIDO AINDA NÃO TRANSMITIDO", r.get(0));
		assertTrue(r.get(1), r.get(1).startsWith("100|\t\t\t01/04/2024\t\t50"));
		assertTrue(r.get(1), r.get(1).endsWith("BOLETO\nPEDIDO TRANSMITIDO\nPosição: 03/04/2024 FATURADO R$ Fat.: 50 OBS: OK"));
		// The total adds both orders: 100.5 + 50 = 150.5.
		assertEquals("Total Geral: R$ 150.5", Screens.text(h, "lbltotal"));
		back(h);
		// Back from history returns to buscaclientes and clears _clicouhistoricocliente.
		assertEquals(buscaclientes.class.getName(), next());
		assertFalse(buscaclientes._clicouhistoricocliente);
	}

	@Test
	public void historicoOpensAnOrderItsReturnHistoryAndGoesBack() {
		seedOrders();
		Activity h = open("000001", "bthistorico");
		ListView l = (ListView) Screens.view(h, "lista");
		// Row 1 is order 100; its delivery date is shown first, then its items.
		Screens.post(() -> l.performItemClick(null, 1, 1));
		says("05/04/2024");
		assertEquals(Arrays.asList("123|PARAFUSO Qtde: 5 R$ 10"), rows(h, "listaitenshistorico"));
		Screens.clickAsync(h, "brposicao");
		// The position button shows the return of the open order.
		says("Data: 03/04/2024\nFATURADO\nValor Faturado: 50\nOBS: OK\n________________________\n");
		Screens.clickAsync(h, "imgmulti");
		says("Para usar este recurso é necessário estar na tela de PEDIDOS");
		Screens.click(h, "btvoltaritenshistorico");
		assertEquals(2, rows(h, "lista").size());
		// Order 101 has no items, so its date is followed by a message instead of a list.
		Screens.post(() -> ((ListView) Screens.view(h, "lista")).performItemClick(null, 0, 0));
		says("05/04/2024");
		says("Pedido sem itens no histórico");
	}

	@Test
	public void historicoSendsBackToSearchWithoutAClientOrOrders() {
		// With no client picked, the screen warns, closes and goes back to search; with a client
		// but no orders, it does the same.
		Activity h = open(null, "bthistorico");
		says("Nenhum cliente selecionado...");
		assertTrue(h.isFinishing());
		assertEquals(buscaclientes.class.getName(), next());
		h = open("000001", "bthistorico");
		says("Cliente sem pedidos no histórico!");
		assertTrue(h.isFinishing());
		assertEquals(buscaclientes.class.getName(), next());
	}

	private void save(String obs, int reason) {
		// Saves a reason for client 000001 with the given spinner index and observation, then
		// expects a return to main.
		Activity m = open("000001", "btmotivo");
		assertEquals("ALFA LTDA", Screens.text(m, "lblnomecli"));
		Spinner s = (Spinner) Screens.view(m, "cmbmotivo");
		Screens.run(() -> s.setSelection(reason));
		Screens.type(m, "txobs", obs);
		Screens.click(m, "btsalvar");
		assertTrue(m.isFinishing());
		assertEquals(main.class.getName(), next());
	}

	@Test
	public void motivoSavesTheReasonThenUpdatesIt() {
		// Two reasons, so spinner index 1 is "02-SEM ESTOQUE".
		db.execSQL("INSERT INTO cadmotivo VALUES('01','PRECO ALTO'),('02','SEM ESTOQUE')");
		save("volta amanha", 1);
		String log = row("SELECT * FROM cadlog");
		// The first log holds the name, the full cidade in parentheses and the upper-cased
		// observation; the visit row gets today as last visit and a blank last order date.
		assertTrue(log, log.contains("codlog=2\n   log=ALFA LTDA(CAMPINAS-3509502) -VOLTA AMANHA\n   data=" + TODAY));
		assertTrue(log, log.contains("codcli=000001\n") && log.contains("motivo=02-SEM ESTOQUE\n") && log.contains("transmitir=S"));
		String visit = row("SELECT * FROM cadvisita");
		assertTrue(visit, visit.contains("cliente=000001\n   dataultped=          \n   dataultvisita=" + TODAY));
		assertTrue(visit, visit.contains("ultimolog= Motivo:02-SEM ESTOQUE obs. VOLTA AMANHA\n"));
		// Saving again for the same client replaces the log and visit rows instead of adding new
		// ones, now with reason 01.
		save("outra", 0);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "cadlog"));
		assertTrue(row("SELECT * FROM cadlog").contains("log=ALFA LTDA-OUTRA\n   data=" + TODAY));
		assertTrue(row("SELECT * FROM cadlog").contains("motivo=01-PRECO ALTO"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "cadvisita"));
		assertTrue(row("SELECT * FROM cadvisita").contains("ultimolog= Motivo:01-PRECO ALTO obs. OUTRA"));
	}

	/** GPS required, allowed and on; the position arrives at arrive(). */
	private LocationManager requireGps() {
		// cadusu's obrigagps flag makes motivo wait for a GPS fix before saving.
		db.execSQL("UPDATE cadusu SET obrigagps='S'");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return lm;
	}

	private static void arrive(LocationManager lm) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(-23.5);
		l.setLongitude(-46.25);
		l.setTime(System.currentTimeMillis());
		// Delivers the fix on the main thread through the shadow location manager.
		Screens.run(() -> shadowOf(lm).simulateLocation(l));
	}

	@Test
	public void motivoWaitsForAGpsPositionWhenGpsIsRequired() {
		LocationManager lm = requireGps();
		Activity m = open("000001", "btmotivo");
		Spinner s = (Spinner) Screens.view(m, "cmbmotivo");
		// With cadmotivo empty the spinner holds 16 reasons, and the default is "1-Comprador
		// Ausente".
		assertEquals(16, (int) Screens.onMain(() -> s.getCount()));
		Screens.click(m, "btsalvar");
		// A second passes with nothing logged; once the fix arrives, the row carries its
		// coordinates and main opens.
		Screens.advance(1000);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "cadlog"));
		arrive(lm);
		Screens.advance(1000);
		assertTrue(row("SELECT * FROM cadlog").contains("motivo=1-Comprador Ausente\n   latitude=-23.5\n   longitude=-46.25"));
		assertEquals(main.class.getName(), next());
	}

	@Test
	public void motivoLeftWithBackDuringTheGpsWaitSavesNothingWhenOpenedAgain() {
		LocationManager lm = requireGps();
		Activity m = open("000001", "btmotivo");
		Screens.click(m, "btsalvar");
		// Leaving during the wait must drop the pending save, so a fix that arrives while a new
		// motivo screen is open logs nothing and leaves that screen open.
		Screens.run(m::onBackPressed);
		Screens.leave(m);
		Screens.advance(1000);
		Activity again = open("000001", "btmotivo");
		arrive(lm);
		Screens.advance(1000);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "cadlog"));
		assertFalse(again.isFinishing());
	}

	@Test
	public void motivoRefusesAnObservationOver250Characters() {
		Activity m = open("000001", "btmotivo");
		Screens.type(m, "txobs", "curta");
		TextView t = (TextView) Screens.view(m, "txobs");
		// A 251-character text is refused with a dialog and the field keeps its earlier text.
		Screens.post(() -> t.setText(new String(new char[251]).replace('\0', 'x')));
		says("Tamanho máximo do recado atingido  (250 caracteres)");
		assertEquals("curta", Screens.text(m, "txobs"));
	}

	@Test
	public void motivoSchedulesAFollowUpInTheCalendar() {
		Activity m = open("000001", "btmotivo");
		Screens.type(m, "txobs", "ligar");
		Screens.clickAsync(m, "btagendar");
		Screens.answer(BUTTON_NEUTRAL); // Cancela on the date or on the time schedules nothing
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing()));
		// Confirming the date and then cancelling the time schedules nothing either, so no
		// calendar insert exists.
		Screens.clickAsync(m, "btagendar");
		Screens.answer(BUTTON_POSITIVE);
		Screens.answer(BUTTON_NEUTRAL);
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing()));
		assertTrue(shadowOf(home.getApplicationContext().getContentResolver()).getInsertStatements().isEmpty());
		Screens.clickAsync(m, "btagendar");
		DatePickerDialog d = (DatePickerDialog) Screens.dialog();
		// Month 0 is January, so the event starts on 15 January 2030 at 14:30 local time and lasts
		// one hour (3,600,000 ms).
		Screens.run(() -> d.updateDate(2030, 0, 15));
		Screens.answer(BUTTON_POSITIVE);
		TimePickerDialog t = (TimePickerDialog) Screens.dialog();
		Screens.run(() -> t.updateTime(14, 30));
		Screens.answer(BUTTON_POSITIVE);
		says("Evento criado com sucesso na agenda");
		ContentValues ev = shadowOf(home.getApplicationContext().getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("Agendamento de Contato ALFA LTDA", ev.getAsString(Events.TITLE));
		// The description names the client, the current reason and the typed observation.
		assertEquals("Fazer Contato com Cliente: ALFA LTDA Motivo: 1-Comprador Ausente\nligar", ev.getAsString(Events.DESCRIPTION));
		long start = new GregorianCalendar(2030, 0, 15, 14, 30).getTimeInMillis();
		assertEquals(start, (long) ev.getAsLong(Events.DTSTART));
		assertEquals(start + 3600000, (long) ev.getAsLong(Events.DTEND));
	}

	@Test
	public void motivoOpensTheMapAndThePhotoOrCancelsToMain() {
		Activity m = open("000001", "btmotivo");
		Screens.click(m, "btgps");
		Intent map = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map intent is a geo query on street, cidade and estado joined by commas.
		assertEquals("geo:0,0?q=RUA A [10],CAMPINAS-3509502,SP", Uri.decode(map.getDataString()));
		// The photo button opens tirafoto2 and closes motivo; on a new motivo, button1 cancels
		// back to main.
		Screens.click(m, "btfoto");
		assertTrue(m.isFinishing());
		assertEquals(tirafoto2.class.getName(), next());
		m = open("000001", "btmotivo");
		Screens.click(m, "button1");
		assertTrue(m.isFinishing());
		assertEquals(main.class.getName(), next());
	}

	private String mapalink() throws Exception {
		return new String(Files.readAllBytes(Paths.get(home.getFilesDir() + "/fenretia/txt/mapalink.txt")), StandardCharsets.UTF_8);
	}

	private void seedCity(MockWebServer server) throws Exception {
		// Three OK answers, enough for the upload on opening mapa and one per filter change.
		for (int i = 0; i < 3; i++)
			server.enqueue(new MockResponse().setBody("ok"));
		server.start();
		// The map host is redirected to the server's base URL without its trailing slash.
		System.setProperty("vemovel.hosts", "https://mapserver.example=" + server.url("/").toString().replaceAll("/$", ""));
		client("000002", "BETA SA", "RUA B [20]", "CAMPINAS-3509502", "13000-002");
		client("000003", "GAMA;ME", "RUA C [30]", "CAMPINAS-3509502", "13000-003");
		// DELTA's street has no bracketed number and EPSILON is in another city; neither appears
		// in the upload.
		client("000004", "DELTA", "RUA SEM NUMERO", "CAMPINAS-3509502", "13000-004");
		client("000005", "EPSILON", "RUA E [50]", "SANTOS-3548500", "11000-005");
		// 000001 ordered today, 000002 long ago, and 000003 has only a no-sale visit today.
		order(7, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "000001", 120, "N");
		order(3, "2020-01-10", "000002", 80, "N");
		db.execSQL("INSERT INTO cadvisita VALUES('000003','          ',?,'0',' Motivo:2-AUSENTE obs. FECHADO',' ')", new Object[] {TODAY});
	}

	@Test
	public void mapaUploadsTheCitysClientsAndShowsTheMap() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			seedCity(server);
			Activity a = open("000001", "btmapa");
			assertEquals("Cidade: CAMPINAS", Screens.text(a, "label1"));
			RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
			assertEquals("POST /projeto/upload.php", r.getMethod() + " " + r.getPath());
			String body = r.getBody().readUtf8(), file = mapalink();
			// The multipart body carries fixed fields and the mapalink.txt file exactly as written
			// locally.
			assertTrue(body, body.contains("name=\"note1\"\r\nContent-Length: 3\r\n\r\nabc\r\n"));
			assertTrue(body, body.contains("name=\"action\"\r\nContent-Length: 6\r\n\r\nupload\r\n"));
			assertTrue(body, body.contains("name=\"mapalink\"; filename=\"mapalink.txt\"\r\nContent-Type: application/text") && body.contains(file));
			String lat = main._latitude, lon = main._longitude;
			// Each client gets a numbered group: address as number,street,city,state with + for
			// spaces; atend S when ordered or visited today; the last order or no-sale reason; the
			// date; main's coordinates. The ; in GAMA;ME is dropped.
			assertEquals("end1=10,RUA+A,CAMPINAS,SP;\natend1=S;\nnome1=ALFA+LTDA;\nped1=7 R$120;\ndata1=" + TODAY + ";\nlatitude1=" + lat + ";\nlongitude1=" + lon + ";\n"
					+ "end2=20,RUA+B,CAMPINAS,SP;\natend2=N;\nnome2=BETA+SA;\nped2=3 R$80;\ndata2=10/01/2020;\nlatitude2=" + lat + ";\nlongitude2=" + lon + ";\n"
					+ "end3=30,RUA+C,CAMPINAS,SP;\natend3=S;\nnome3=GAMAME;\nped3=NAOVENDA - Motivo:2-AUSENTE obs. FECHADO;\ndata3=" + TODAY + ";\nlatitude3=" + lat + ";\nlongitude3=" + lon + ";\n", file);
			// Once the upload is answered, the web view loads plota2.php on the redirected host.
			assertEquals("https://mapserver.example/projeto/plota2.php", page(a));
			back(a);
		}
	}

	/** The page that mapa's map view was asked to load, once the upload has been answered. */
	private static String page(Activity mapa) {
		WebView web = (WebView) Screens.view(mapa, "web");
		// Waits up to about 4 seconds (200 × 20 ms) for the web view to be given a URL.
		for (int i = 0; i < 200 && Screens.onMain(() -> shadowOf(web).getLastLoadedUrl()) == null; i++)
			Screens.sleep(20);
		return Screens.onMain(() -> shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void rotaMenuShowsTheRouteMapAndMapaTheClientsMap() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			seedCity(server);
			Activity b = busca("000001");
			// Runs the Rota options item of buscaclientes, which opens a map screen on
			// rotas/index.php.
			Screens.run(() -> {
				android.view.Menu menu = shadowOf(b).getOptionsMenu();
				for (int i = 0; i < menu.size(); i++)
					if (menu.getItem(i).getTitle().equals("Rota"))
						menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
			});
			Screens.idle();
			assertEquals("https://mapserver.example/rotas/index.php", page(Screens.start(Screens.nextStarted())));
			Screens.click(b, "btmapa");
			assertEquals("https://mapserver.example/projeto/plota2.php", page(Screens.start(Screens.nextStarted())));
		}
	}

	@Test
	public void leavingMapaAfterItsUploadKeepsTheAppRunning() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			seedCity(server);
			Activity a = open("000001", "btmapa");
			server.takeRequest(10, TimeUnit.SECONDS);
			// Closing mapa after its upload must leave the app usable, so search still opens from
			// main.
			back(a);
			Screens.leave(a);
			assertNull(server.takeRequest(1, TimeUnit.SECONDS)); // leaving uploads nothing more
			Screens.sleep(300);
			Screens.click(home, "btclientes");
			assertEquals(buscaclientes.class.getName(), next());
		}
	}

	@Test
	public void mapaFilterOptionsSwitchTheGreenClients() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			seedCity(server);
			Activity a = open("000001", "btmapa");
			server.takeRequest(10, TimeUnit.SECONDS);
			// opc2 also marks BETA green (atend2=S), rewriting and re-uploading the file; opc1
			// switches it back.
			Screens.click(a, "opc2");
			assertTrue(mapalink(), mapalink().contains("atend2=S;"));
			assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8().contains("atend2=S;"));
			Screens.click(a, "opc1");
			assertTrue(mapalink(), mapalink().contains("atend2=N;"));
			assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8().contains("atend2=N;"));
		}
	}
}
