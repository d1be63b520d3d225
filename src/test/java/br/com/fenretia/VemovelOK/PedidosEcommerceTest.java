/*
 * Drives the pedidosecommerce screen, reached through main's e-commerce button, over vemovel.db
 * with orders seeded in pedidos_ecommerce and itens_ecommerce. A mock server answers every request
 * with "ok", and vemovel.hosts points the e-commerce host at it, so the confirmation POST sent on
 * opening can be inspected. Tests tap list rows, press approve, reject or Back, and then read the
 * list text, the dialogs and the tables. setUp gives the seller code 3 and first order number 500;
 * tearDown closes the database and stops the server.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PedidosEcommerceTest {
	MockWebServer server = new MockWebServer();
	SQLiteDatabase db;

	/** vemovel.db as main copies it, with the seller's settings (area 3, ftp user vend3, orders from 500). */
	@Before
	public void setUp() throws Exception {
		Screens.reset();
		// A dispatcher answers any number of requests, so no test depends on how many responses
		// were queued.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				return new MockResponse().setBody("ok");
			}
		});
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		System.setProperty("vemovel.hosts", "http://ecommerce.vendas.example=http://127.0.0.1:" + server.getPort());
		// This value ends up as the tail of the confirmation request's query, after the ftp
		// parameter.
		transmissao._confirmados = "&pedidos=EC100;EC101";
		db = Screens.database();
		// With no WHERE clause every cadusu row gets these values; pedido_ini 500 is the number an
		// approved order receives.
		db.execSQL("UPDATE cadusu SET codigo=?, ftpusuario=?, pedido_ini=?", new Object[] {"3", "vend3@servidor.example", "500"});
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		System.clearProperty("vemovel.hosts");
		server.shutdown();
	}

	/** Two orders of client 7: EC100 with two items, EC101 with one. */
	private void seedOrders() {
		db.execSQL("INSERT INTO cadcli(codigo,nome,cidade) VALUES(?,?,?)", new Object[] {"000007", "ALFA LTDA", "CAMPINAS"});
		db.execSQL("INSERT INTO cadpro(codigo,descricao) VALUES(?,?)", new Object[] {"P1", "CAFE 500G"});
		db.execSQL("INSERT INTO cadpro(codigo,descricao) VALUES(?,?)", new Object[] {"P2", "ACUCAR 1KG"});
		// Twelve positional values. The approval test shows where they land: the 2 lands in
		// modopagto, Boleto in nomemodopagto, 55.5 in valor and the last note in obs, while client
		// "7" is stored as 000007.
		String ped = "INSERT INTO pedidos_ecommerce VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(ped, new Object[] {1, "EC100", "7", 3, "30 DIAS", 2, "boleto", "Boleto", 55.5, "2024-05-10 14:30:00", "Entregar cedo", "Portao azul"});
		db.execSQL(ped, new Object[] {2, "EC101", "7", 1, "A VISTA", 1, "pix", "Pix", 9.9, "2024-05-11 09:05:00", "", ""});
		String item = "INSERT INTO itens_ecommerce VALUES(?,?,?,?,?,?)";
		// Items link to an order through their first value, so EC100 (1) has two items and EC101
		// (2) has one; a null note shows as an empty Obs.
		db.execSQL(item, new Object[] {1, "P1", 2, 0, 20.5, "moido"});
		db.execSQL(item, new Object[] {1, "P2", 1, 0, 14.5, null});
		db.execSQL(item, new Object[] {2, "P2", 1, 0, 9.9, null});
	}

	/** main -> e-commerce button -> the screen. */
	private static Activity open() {
		// Opening from main covers the button's intent as well as the screen.
		Activity m = Screens.start(main.class);
		Screens.click(m, "btecommerce");
		Intent i = Screens.nextStarted();
		assertEquals(pedidosecommerce.class.getName(), i.getComponent().getClassName());
		return Screens.start(i);
	}

	/**
	 * Reads the first TextView of each row as the adapter builds it, whether or not that row is on
	 * screen.
	 */
	private static List<String> rows(Activity a) {
		ListView l = (ListView) Screens.view(a, "lista");
		return Screens.onMain(() -> {
			List<String> r = new ArrayList<>();
			for (int i = 0; i < l.getAdapter().getCount(); i++)
				r.add(((TextView) ((ViewGroup) l.getAdapter().getView(i, null, l)).getChildAt(0)).getText().toString());
			return r;
		});
	}

	private static void tap(Activity a, int row) {
		ListView l = (ListView) Screens.view(a, "lista");
		// Clicks on the main thread with a null view, using the row as both position and id.
		Screens.run(() -> l.performItemClick(null, row, row));
	}

	private static boolean buttonsShown(Activity a) {
		return Screens.view(a, "btaprovar").getVisibility() == View.VISIBLE && Screens.view(a, "btnegar").getVisibility() == View.VISIBLE;
	}

	private void back(Activity a) {
		// Sends the Back key-down on the main thread and waits until idle, so the screen's
		// reaction is finished before the asserts.
		Screens.run(() -> a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Screens.idle();
	}

	private void assertMainStarted(Activity a) {
		assertEquals(main.class.getName(), Screens.nextStarted().getComponent().getClassName());
		// After starting main, the screen must also finish itself.
		assertTrue(a.isFinishing());
	}

	private int count(String table) {
		return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
	}

	@Test
	public void openingConfirmsToTheServerAndListsPendingOrders() throws Exception {
		seedOrders();
		Activity a = open();
		RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
		assertEquals("POST", r.getMethod());
		// The confirmation carries everything in its query string, and the body is empty.
		assertEquals("/confirmar-pedidos-do-vendedor?ftp=vend3@cliente.example&pedidos=EC100;EC101", r.getPath());
		assertEquals(0, r.getBodySize());
		// Dates are reformatted from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm, so 2024-05-10
		// 14:30:00 shows as 10/05/2024 14:30; EC101's empty note still shows its Obs label.
		assertEquals(List.of("Cli: ALFA LTDA\tCond.Pgto.30 DIAS\tMeio Pgto: Boleto\nR$ 55.5\tObs: Entregar cedo\nData: 10/05/2024 14:30",
				"Cli: ALFA LTDA\tCond.Pgto.A VISTA\tMeio Pgto: Pix\nR$ 9.9\tObs: \nData: 11/05/2024 09:05"), rows(a));
		// The approve and reject buttons stay hidden until an order is tapped.
		assertFalse(buttonsShown(a));
	}

	/** An order row draws each of its lines: "Data" starts a line of its own. */
	@Test
	public void orderRowsShowEachLine() {
		seedOrders();
		Activity a = open();
		ListView l = (ListView) Screens.view(a, "lista");
		TextView t = Screens.onMain(() -> (TextView) ((ViewGroup) l.getChildAt(0)).getChildAt(0));
		int data = Screens.onMain(() -> t.getText().toString().indexOf("Data:"));
		// The layout line holding "Data:" must start exactly at it, so the text breaks there
		// rather than running on from the line before.
		assertEquals(data, (int) Screens.onMain(() -> t.getLayout().getLineStart(t.getLayout().getLineForOffset(data))));
	}

	@Test
	public void noPendingOrderGoesBackToMain() {
		// Set beforehand so the test can see that the empty case clears it.
		main._importandoecommerce = true;
		Activity a = open();
		assertEquals("Nenhum pedido pendente de aprovação no momento...", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertMainStarted(a);
		assertFalse(main._importandoecommerce);
	}

	@Test
	public void tappingAnOrderShowsItsItemsAndTappingAgainTheList() {
		seedOrders();
		Activity a = open();
		// Row 0 is EC100, whose two items replace the order list.
		tap(a, 0);
		assertEquals(List.of("CAFE 500G\t Qtd:2\nR$ 20.5\tObs: moido", "ACUCAR 1KG\t Qtd:1\nR$ 14.5\tObs: "), rows(a));
		assertTrue(buttonsShown(a));
		// Tapping an item row, here the second, returns to the two-order list.
		tap(a, 1);
		assertEquals(2, rows(a).size());
		assertFalse(buttonsShown(a));
	}

	@Test
	public void approvingTurnsTheOrderIntoALocalOrder() {
		seedOrders();
		Activity a = open();
		tap(a, 0);
		// clickAsync is used because approving ends in a dialog that must be read and answered.
		Screens.clickAsync(a, "btaprovar");
		assertEquals("Pedido Criado: 500 (2 Itens adicionados)", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertMainStarted(a);
		assertTrue(main._importandoecommerce);
		String hoje = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		try (Cursor c = db.rawQuery("SELECT numero,data,cliente,condicao,vendedor,valor,modopagto,cidade,obs,nomemodopagto FROM cadped", null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			String[] got = new String[10];
			for (int i = 0; i < 10; i++)
				got[i] = c.getString(i);
			// The client code is stored zero-padded as 000007, cidade CAMPINAS comes from that
			// client in cadcli, and the date is today's.
			assertEquals(List.of("500", hoje, "000007", "30 DIAS", "3", "55.5", "2", "CAMPINAS", "Portao azul", "Boleto"), List.of(got));
		}
		try (Cursor c = db.rawQuery("SELECT pedido,recado,dtentrega FROM cadrec", null)) {
			assertTrue(c.moveToFirst());
			// The two notes of EC100 are joined with a space, and the delivery date is today.
			assertEquals("500|Entregar cedo Portao azul|" + hoje, c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
		}
		try (Cursor c = db.rawQuery("SELECT numero,codigo,qtde,preco_v FROM cadipe ORDER BY codigo", null)) {
			assertEquals(2, c.getCount());
			c.moveToFirst();
			// The first item by code is P1, quantity 2 at 20.5.
			assertEquals("500 P1 2 20.5", c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
		}
		try (Cursor c = db.rawQuery("SELECT codigo_pedido FROM pedidos_ecommerce", null)) {
			assertTrue(c.moveToFirst());
			assertEquals("EC101", c.getString(0));
			assertEquals(1, c.getCount());
		}
		// EC100 and its two items are deleted, leaving EC101 and its single item: 3 - 2 = 1.
		assertEquals(1, count("itens_ecommerce"));
	}

	@Test
	public void approvingAnOrderThatTheDatabaseRefusesKeepsItAndSaysSo() {
		seedOrders();
		// The trigger makes every insert into cadped abort, so creating the order fails.
		db.execSQL("CREATE TRIGGER recusa BEFORE INSERT ON cadped BEGIN SELECT RAISE(ABORT, 'recusado'); END");
		Activity a = open();
		tap(a, 0);
		Screens.clickAsync(a, "btaprovar");
		assertEquals("Não foi possível criar o pedido", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(a.isFinishing());
		// No item row was written, and both e-commerce tables keep their rows.
		assertEquals(0, count("cadipe"));
		assertEquals(2, count("pedidos_ecommerce"));
		assertEquals(3, count("itens_ecommerce"));
	}

	@Test
	public void rejectingGoesBackToTheListAndChangesNothing() {
		seedOrders();
		Activity a = open();
		tap(a, 0);
		// A plain click is enough because rejecting opens no dialog.
		Screens.click(a, "btnegar");
		assertEquals(2, rows(a).size());
		assertFalse(buttonsShown(a));
		assertEquals(2, count("pedidos_ecommerce"));
		assertEquals(3, count("itens_ecommerce"));
		assertEquals(0, count("cadped"));
		assertFalse(a.isFinishing());
	}

	@Test
	public void backLeavesTheItemsThenTheScreen() {
		seedOrders();
		Activity a = open();
		tap(a, 0);
		// The first Back leaves the item view for the order list; the second leaves the screen.
		back(a);
		assertEquals(2, rows(a).size());
		assertFalse(a.isFinishing());
		back(a);
		assertMainStarted(a);
	}
}
