/*
 * Robolectric tests for the catalogo2 product catalogue, reached the way a user does: main, client
 * search, the picked client, then the Catálogo button. open() seeds clients, products, basket rows
 * and photo files into vemovel.db and the photo folder. It then builds catalogo2 through an
 * ActivityController, so tests can recreate, pause and resume it. Photo downloads go to a
 * MockWebServer through the vemovel.hosts property, and the catalogo table is the basket, checked
 * through rows().
 */
package br.com.fenretia.VemovelOK;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Catalogo2Test {
	/**
	 * Code of the picked client; basket rows of other clients, such as "000002", must be left
	 * alone by every action.
	 */
	private static final String CLI = "000001";
	private SQLiteDatabase db;
	private File fotos;
	/**
	 * Kept so tests can recreate the catalogue or cycle its lifecycle.
	 */
	private ActivityController<catalogo2> ctl;

	@Before
	public void setUp() {
		Screens.reset();
		// main's statics outlive each activity, so the back counter, origin screen and duplicate
		// flag read by catalogo2 are reset for every test.
		main._contvolta = 0;
		main._telaqveio = "";
		main._duplicapedido = false;
	}

	@After
	public void tearDown() {
		// Clears the host redirection; the database is closed only if open() ran.
		System.clearProperty("vemovel.hosts");
		if (db != null)
			db.close();
	}

	/** A 1x1 GIF of one colour. */
	private static byte[] gif(int r, int g, int b) {
		return new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) r, (byte) g, (byte) b, 0, 0, 0,
				0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
	}

	/**
	 * foto is left empty; the photo shown for a product comes from a file named by its code in the
	 * photos folder.
	 */
	private void product(String cod, String desc, double preco, double emb, double qtdeped, String info) {
		db.execSQL("INSERT INTO cadpro(codigo,descricao,preco_v,embalagem,qtdeped,foto,informacaotecnica) VALUES(?,?,?,?,?,'',?)",
				new Object[] {cod, desc, preco, emb, qtdeped, info});
	}

	/**
	 * Inserts positionally into catalogo as client, product, qtde and price, the columns rows()
	 * reads.
	 */
	private void basket(String cli, String cod, double qtde, double preco) {
		db.execSQL("INSERT INTO catalogo VALUES(?,?,?,?)", new Object[] {cli, cod, qtde, preco});
	}

	/** main -> Clientes -> the client -> Catálogo, with two listed products (photos .gif and .jpg); more runs before the catalogue opens. */
	private catalogo2 open(Runnable more) throws Exception {
		Activity m = Screens.start(main.class);
		Screens.click(m, "btclientes");
		Intent busca = Screens.nextStarted();
		// Opened after main has started, so the database and photo folder exist before seeding.
		db = SQLiteDatabase.openDatabase(m.getFilesDir() + "/vemovel.db", null, SQLiteDatabase.OPEN_READWRITE);
		fotos = new File(m.getFilesDir(), "fenretia/fotos");
		db.execSQL("INSERT INTO cadcli(codigo,nome) VALUES(?,?)", new Object[] {CLI, "ALFA LTDA"});
		// Product 009, with qtdeped 5, is never counted among the listed products; 002's technical
		// note is a single space.
		product("001", "ARROZ 5KG", 25.5, 6, 0, "Tipo 1");
		product("002", "FEIJAO 1KG", 8.9, 10, 0, " ");
		product("009", "SAL", 1, 1, 5, "");
		// A basket row of another client; tests check that it survives every change.
		basket("000002", "001", 1, 25.5);
		Files.write(new File(fotos, "001.gif").toPath(), gif(255, 0, 0));
		// 002's photo has a .jpg name though it holds GIF bytes, and the grid still shows it from
		// that file.
		Files.write(new File(fotos, "002.jpg").toPath(), gif(0, 0, 255));
		more.run();
		Activity b = Screens.start(busca);
		ListView l = (ListView) Screens.view(b, "lvclientes");
		// Picks row 0, the only client, making it current before the catalogue opens.
		Screens.run(() -> l.performItemClick(null, 0, l.getItemIdAtPosition(0)));
		Screens.click(b, "btcatalogo");
		Intent cat = Screens.nextStarted();
		// Built with setup() on the main thread from the intent buscaclientes fired, so catalogo2
		// goes through its full start-up.
		ctl = Screens.onMain(() -> Robolectric.buildActivity(catalogo2.class, cat).setup());
		catalogo2 a = ctl.get();
		// Polls for up to about 5 seconds (500 × 10 ms) until the activity sets _activity, then
		// lets pending work run.
		for (int i = 0; i < 500 && Screens.onMain(() -> a._activity == null); i++)
			Screens.sleep(10);
		Screens.idle();
		return a;
	}

	private catalogo2 open() throws Exception {
		return open(() -> {});
	}

	private static Bitmap decode(File f) throws Exception {
		byte[] b = Files.readAllBytes(f.toPath());
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	private static GridView grid(Activity a) {
		// The grid is the second child of the first child of catalog1.
		return (GridView) ((ViewGroup) ((ViewGroup) Screens.view(a, "catalog1")).getChildAt(0)).getChildAt(1);
	}

	private static int count(Activity a) {
		GridView g = grid(a);
		return Screens.onMain(() -> g.getAdapter().getCount());
	}

	/** The cell of product i: photo and texts. */
	private static ViewGroup cell(Activity a, int i) {
		GridView g = grid(a);
		// Builds a fresh cell from the adapter instead of reading a recycled child, so its content
		// matches position i.
		return Screens.onMain(() -> (ViewGroup) g.getAdapter().getView(i, null, g));
	}

	private static void pick(Activity a, int i) {
		GridView g = grid(a);
		// Position and id are both i; no view is passed.
		Screens.run(() -> g.performItemClick(null, i, i));
	}

	private static void back(Activity a) {
		GridView g = grid(a);
		Screens.run(() -> {
			g.requestFocus(); // a touch focuses the grid (focusable in touch mode); back goes to the focused view
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		});
		Screens.idle();
	}

	private static void says(String text) {
		assertEquals(text, Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	private List<String> rows() {
		List<String> r = new ArrayList<>();
		// Sorted by client then product, so the string comparisons in tests do not depend on
		// insertion order.
		try (Cursor c = db.rawQuery("SELECT codcli,codpro,qtde,Preco FROM catalogo ORDER BY codcli,codpro", null)) {
			while (c.moveToNext())
				r.add(c.getString(0) + " " + c.getString(1) + " " + c.getDouble(2) + " " + c.getDouble(3));
		}
		return r;
	}

	private static boolean shown(Activity a, String name) {
		// Searches the whole window by tag, so the detail panel counts as shown only while its
		// txqtde view is attached.
		return Screens.onMain(() -> a.getWindow().getDecorView().findViewWithTag(name) != null);
	}

	@Test
	public void browseShowsProductsWithPhotosDownloadingTheMissingOnes() throws Exception {
		MockWebServer server = new MockWebServer();
		byte[] green = gif(0, 255, 0);
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) {
				// Only 003.gif is served; every other path gets 404.
				return r.getPath().endsWith("/003.gif") ? new MockResponse().setBody(new Buffer().write(green)) : new MockResponse().setResponseCode(404);
			}
		});
		server.start();
		// Points the photo host at the mock server until tearDown clears the property.
		System.setProperty("vemovel.hosts", "http://photos.example=http://127.0.0.1:" + server.getPort());
		try {
			catalogo2 a = open(() -> {
				product("003", "MACARRAO", 4.5, 12, 0, "");
				product("004", "OLEO", 7, 20, 0, "");
				basket(CLI, "002", 10, 8.9);
			});
			// The grid grows while photos download; waits up to 5 seconds for all four products.
			for (int i = 0; i < 500 && count(a) < 4; i++)
				Screens.sleep(10);
			assertEquals("Catálogo: 4 Itens", Screens.onMain(() -> a.getTitle().toString()));
			// Only CLI's row (002) is counted; the 000002 row belongs to another client.
			assertEquals("1 Itens na sacola", Screens.text(a, "lbltotal"));
			// Missing photos are requested from a folder named by main._clientecompila, in grid
			// order, 003 then 004, and nothing for 001 and 002, whose files exist.
			String dir = "/ProjetoCatalogo/Clientes/" + main._clientecompila + "/FENRETIA/FOTOSCATALOGO/";
			assertEquals(dir + "003.gif", server.takeRequest().getPath());
			assertEquals(dir + "004.gif", server.takeRequest().getPath());
			assertEquals(2, server.getRequestCount());
			assertArrayEquals(green, Files.readAllBytes(new File(fotos, "003.gif").toPath()));
			// 004 got a 404, so its file holds the same bytes as 1.gif, which its cell shows.
			assertArrayEquals(Files.readAllBytes(new File(fotos, "1.gif").toPath()), Files.readAllBytes(new File(fotos, "004.gif").toPath()));
			String[] names = {"ARROZ 5KG", "FEIJAO 1KG", "MACARRAO", "OLEO"}, photos = {"001.gif", "002.jpg", "003.gif", "1.gif"};
			for (int i = 0; i < 4; i++) {
				ViewGroup c = cell(a, i);
				assertEquals(names[i], ((TextView) c.getChildAt(1)).getText().toString());
				// Each cell's image must match the decoded file; sameAs compares size and pixels.
				Bitmap shown = ((BitmapDrawable) ((ImageView) c.getChildAt(0)).getDrawable()).getBitmap();
				assertTrue(photos[i], shown.sameAs(decode(new File(fotos, photos[i]))));
			}
			ViewGroup c = cell(a, 0);
			// Children 2 and 3 of a cell are the package ("Emb: " plus embalagem) and the plain
			// preco_v.
			assertEquals("Emb: 6", ((TextView) c.getChildAt(2)).getText().toString());
			assertEquals("25.5", ((TextView) c.getChildAt(3)).getText().toString());
		} finally {
			server.shutdown();
		}
	}

	@Test
	public void turningTheScreenDuringAPhotoDownloadLoadsTheCatalogueOnce() throws Exception {
		MockWebServer server = new MockWebServer();
		// The latch holds every photo request until after the recreate, so the first load is still
		// running when the activity is rebuilt.
		CountDownLatch hold = new CountDownLatch(1);
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
				hold.await(5, TimeUnit.SECONDS);
				return new MockResponse().setResponseCode(404);
			}
		});
		server.start();
		System.setProperty("vemovel.hosts", "http://photos.example=http://127.0.0.1:" + server.getPort());
		try {
			open(() -> product("003", "MACARRAO", 4.5, 12, 0, ""));
			server.takeRequest(); // the first load waits for the photo of 003
			Screens.run(() -> ctl.recreate());
			hold.countDown();
			catalogo2 b = ctl.get();
			for (int i = 0; i < 500 && count(b) < 3; i++)
				Screens.sleep(10);
			// A further 300 ms gives a second load time to add duplicates before counting.
			Screens.sleep(300);
			assertEquals(3, count(b));
			// The code list must hold each product once and in order, so the two loads did not
			// both append.
			assertEquals(List.of("001", "002", "003"), new ArrayList<>(catalogo2.mostCurrent._listacodigos.getObject()));
		} finally {
			server.shutdown();
		}
	}

	@Test
	public void detailShowsTechnicalInfoAndStepsByOnePackage() throws Exception {
		catalogo2 a = open();
		// Picking a product opens its detail with the quantity at one package (6).
		pick(a, 0);
		assertEquals("Tipo 1", Screens.text(a, "infotecnica"));
		assertEquals("6", Screens.text(a, "txqtde"));
		// Plus adds one package (6 → 12 → 18); three minuses from 18 give 12, 6, 6, so the
		// quantity stops at one package.
		Screens.click(a, "btmais");
		Screens.click(a, "btmais");
		assertEquals("18", Screens.text(a, "txqtde"));
		Screens.click(a, "btmenos");
		Screens.click(a, "btmenos");
		Screens.click(a, "btmenos");
		assertEquals("6", Screens.text(a, "txqtde"));
		pick(a, 1);
		// A technical note of a single space counts as none.
		assertEquals("Sem Informações Técnicas", Screens.text(a, "infotecnica"));
		assertEquals("10", Screens.text(a, "txqtde"));
	}

	@Test
	public void buyReplacesTheBasketRowOnlyFromTheOrderScreen() throws Exception {
		// CLI already has 3 of 001 at 20; buying must replace that row.
		catalogo2 a = open(() -> basket(CLI, "001", 3, 20));
		pick(a, 0);
		Screens.click(a, "btmais");
		// Buying is refused unless the screen came from the order screen, shown by _telaqveio
		// "itemped".
		Screens.clickAsync(a, "buttonbuy");
		says("Para usar este recurso é necessário estar na tela de PEDIDOS");
		main._telaqveio = "itemped";
		Screens.type(a, "txqtde", "0");
		Screens.clickAsync(a, "buttonbuy");
		// A zero quantity is refused and the basket is unchanged.
		says("Qtde deve ser maior que zero");
		assertEquals("[000001 001 3.0 20.0, 000002 001 1.0 25.5]", rows().toString());
		Screens.type(a, "txqtde", "12");
		Screens.click(a, "buttonbuy");
		// The row is replaced with qtde 12 at the current price 25.5, not added to the old 3, and
		// the detail panel closes.
		assertEquals("[000001 001 12.0 25.5, 000002 001 1.0 25.5]", rows().toString());
		assertEquals("Incluido: Codigo: 001\nNome: ARROZ 5KG\nPreço: 25.5\nQtde: 12", Screens.onMain(ShadowToast::getTextOfLatestToast));
		assertEquals("1 Itens na sacola", Screens.text(a, "lbltotal"));
		assertFalse(shown(a, "txqtde"));
	}

	@Test
	public void basketListRemovesThePickedItemsAfterConfirmation() throws Exception {
		catalogo2 a = open();
		// With no basket rows for CLI, listing only shows a message.
		Screens.clickAsync(a, "btlistar");
		says("Nenhum item incluido na cesta de compras desse cliente");
		basket(CLI, "001", 12, 25.5);
		basket(CLI, "002", 10, 8.9);
		Screens.clickAsync(a, "btlistar");
		AlertDialog d = (AlertDialog) Screens.dialog();
		ListView l = Screens.onMain(d::getListView);
		assertEquals("ARROZ 5KG Qt:12 R$:25.5", Screens.onMain(() -> l.getAdapter().getItem(0).toString()));
		assertEquals("FEIJAO 1KG Qt:10 R$:8.9", Screens.onMain(() -> l.getAdapter().getItem(1).toString()));
		// Marks the first row (ARROZ) and confirms twice; only that row of CLI is deleted.
		Screens.run(() -> l.performItemClick(l, 0, 0));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		says("Deseja excluir da sacola os itens selecionados?");
		says("1 Itens removidos com sucesso");
		assertEquals("[000001 002 10.0 8.9, 000002 001 1.0 25.5]", rows().toString());
		assertEquals("1 Itens na sacola", Screens.text(a, "lbltotal"));
	}

	@Test
	public void finishHandsTheBasketToTheOrderScreen() throws Exception {
		catalogo2 a = open(() -> {
			basket(CLI, "001", 12, 25.5);
			basket(CLI, "002", 10, 8.9);
		});
		// Finishing copies CLI's basket into relvendas' duplicate lists in product order, sets
		// _duplicapedido, deletes only CLI's rows, opens itemped and closes the catalogue.
		Screens.click(a, "btfinaliza");
		assertTrue(main._duplicapedido);
		assertEquals("[001, 002]", relvendas._codigoduplicado.getObject().toString());
		assertEquals("[12.0, 10.0]", relvendas._qtdeduplicado.getObject().toString());
		assertEquals("[25.5, 8.9]", relvendas._precoduplicado.getObject().toString());
		assertEquals("[000002 001 1.0 25.5]", rows().toString());
		assertEquals(itemped.class.getName(), Screens.nextStarted().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void selectionModeShowsEachPickedProduct() throws Exception {
		catalogo2 a = open();
		// button1 switches to selection mode, where picks collect products instead of opening the
		// detail.
		Screens.click(a, "button1");
		pick(a, 0);
		pick(a, 1);
		assertFalse(shown(a, "txqtde"));
		// Pressing it again shows one Compra dialog per picked product, with index, name twice,
		// package and price; after that, a pick opens the detail again.
		Screens.clickAsync(a, "button1");
		AlertDialog d = (AlertDialog) Screens.dialog();
		assertEquals("Compra", Screens.onMain(() -> shadowOf(d).getTitle().toString()));
		says("0\nARROZ 5KG\nARROZ 5KG\nEmb: 6\n25.5\n________________");
		says("1\nFEIJAO 1KG\nFEIJAO 1KG\nEmb: 10\n8.9\n________________");
		pick(a, 0);
		assertTrue(shown(a, "txqtde"));
	}

	@Test
	public void aSmallCatalogueHidesItsLoadingMessageOnceLoaded() throws Exception {
		catalogo2 a = open();
		// The latest dialog is the loading message, already dismissed once the two products have
		// loaded.
		android.app.Dialog d = Screens.onMain(ShadowDialog::getLatestDialog);
		assertEquals("Aguarde, Carregando Catálogo...", Screens.message(d));
		assertFalse(Screens.onMain(d::isShowing));
		pick(a, 1);
		assertEquals("Sem Informações Técnicas", Screens.text(a, "infotecnica"));
	}

	@Test
	public void catalogueBackLeaves() throws Exception {
		catalogo2 a = open();
		// Back finishes the catalogue and raises main._contvolta from 0 to 1.
		back(a);
		assertTrue(a.isFinishing());
		assertEquals(1, main._contvolta);
	}

	@Test
	public void returningWithContvoltaSetCloses() throws Exception {
		catalogo2 a = open();
		// A stop and restart with _contvolta 0 keeps the catalogue; with 1 it finishes on return
		// and the grid is left empty.
		Screens.run(() -> ctl.pause().stop().restart().start().resume());
		Screens.idle();
		assertFalse(a.isFinishing());
		main._contvolta = 1;
		Screens.run(() -> ctl.pause().stop().restart().start().resume());
		Screens.idle();
		assertTrue(a.isFinishing());
		assertEquals(0, count(a));
	}
}
