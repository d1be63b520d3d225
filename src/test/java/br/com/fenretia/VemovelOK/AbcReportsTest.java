/*
 * Drives the ABC reports through their screens with the Screens helpers. It covers clients ranked
 * by sales, suppliers grouped by product abbreviation and products ranked by value. Around these
 * it tests date ranges, the chart, back navigation, the licence gate and the product mix for an
 * order's client. setUp fills vemovel.db with two clients, two suppliers, three products, five
 * orders and their items, and resets the static fields the reports read. Each expected row follows
 * from those figures: ALFA's 150 is orders 1 and 3 (100 + 50). The quote, order 5, appears in no
 * total.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AbcReportsTest {
	/** Monday of this week: the start of the reports' default range (Monday to Saturday). */
	static final LocalDate MONDAY = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
	/**
	 * Opened per test by Screens.database() and closed in tearDown.
	 */
	SQLiteDatabase db;

	/**
	 * vemovel.db as main copies it. This week: ALFA buys coffee and sugar (order 1) and coffee (3), BETA rice (2);
	 * ten days before, BETA sugar (4); a quote of ALFA (5) never counts.
	 */
	@Before
	public void setUp() throws Exception {
		Screens.reset();
		Screens.run(main::initializeProcessGlobals); // the app is running: what a test sets below is not reset on start
		// Cleared so that no date range from an earlier test carries over; with zeros the reports
		// open on Monday to Saturday of this week.
		main._datainicial = main._datafinal = 0;
		main._telaqveio = "";
		itemped._clicouhistorico = buscaclientes._clicouhistoricocliente = false;
		db = Screens.database();
		for (String[] c : new String[][] {{"000001", "ALFA LTDA", "CAMPINAS"}, {"000002", "BETA SA", "SANTOS"}})
			db.execSQL("INSERT INTO cadcli(codigo,nome,cidade) VALUES(?,?,?)", c);
		db.execSQL("INSERT INTO cadfor(codigo,nome) VALUES('0001','UM'),('0002','DOIS')");
		// Fields are code number, description, abbreviation, supplier and unit weight. CAFE weighs
		// 0.5, so its 10 units give weight 5.
		for (Object[] p : new Object[][] {{1, "CAFE 500G", "CAFE", "0001", 0.5}, {2, "ACUCAR 1KG", "ACUCAR", "0002", 1}, {3, "ARROZ 5KG", "ARROZ", "0001", 5}})
			db.execSQL("INSERT INTO cadpro(codigo,descricao,abreviado,codfor,peso) VALUES(?,?,?,?,?)", new Object[] {code(p[0]), p[1], p[2], p[3], p[4]});
		// MONDAY subtracts the day-of-week value minus 1; a Wednesday (3) goes back 2 days, a
		// Sunday (7) goes back 6.
		String w = MONDAY.toString();
		for (Object[] o : new Object[][] {{1, w, "000001", 100, "30 DIAS"}, {2, w, "000002", 250, "A VISTA"}, {3, w, "000001", 50, "A VISTA"},
				{4, MONDAY.minusDays(10).toString(), "000002", 400, "A VISTA"}, {5, w, "000001", 999, "ORCAMENTO"}})
			db.execSQL("INSERT INTO cadped(numero,data,cliente,valor,condicao,modopagto) VALUES(?,?,?,?,?,1)", o);
		// Fields are order, product, unit price and quantity. CAFE has 10 at 5 in orders 1 and 3,
		// so 10 units worth 100 this week.
		for (Object[] i : new Object[][] {{1, 1, 10, 5}, {1, 2, 5, 10}, {2, 3, 25, 10}, {3, 1, 10, 5}, {4, 2, 5, 80}, {5, 3, 999, 1}})
			db.execSQL("INSERT INTO cadipe(numero,codigo,preco_v,qtde) VALUES(?,?,?,?)", new Object[] {i[0], code(i[1]), i[2], i[3]});
	}

	@After
	public void tearDown() {
		db.close();
	}

	/**
	 * Pads to 15 digits, so 1 becomes 000000000000001. Anything other than an Integer throws
	 * ClassCastException.
	 */
	static String code(Object n) {
		return String.format("%015d", (Integer) n);
	}

	/**
	 * Day and month padded to two digits, matching the date buttons; for example 2024-03-05 gives
	 * 05/03/2024.
	 */
	static String br(LocalDate d) {
		return String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
	}

	/** Each row's text lines joined by " / ". */
	static List<String> rows(Activity a) {
		// Builds each row view from the adapter on the main thread and reads its first TextView,
		// plus the second one when the row has two.
		ListView l = (ListView) Screens.view(a, "lista");
		return Screens.onMain(() -> {
			List<String> r = new ArrayList<>();
			for (int i = 0; i < l.getAdapter().getCount(); i++) {
				ViewGroup row = (ViewGroup) l.getAdapter().getView(i, null, l);
				String t = ((TextView) row.getChildAt(0)).getText().toString();
				r.add(row.getChildCount() > 1 ? t + " / " + ((TextView) row.getChildAt(1)).getText() : t);
			}
			return r;
		});
	}

	/** Clicks a date button and picks d in the date dialog with "Confirma". */
	static void pickDate(Activity a, String button, LocalDate d) {
		// clickAsync because the date dialog does not return until it is answered.
		Screens.clickAsync(a, button);
		DatePickerDialog dd = (DatePickerDialog) Screens.dialog();
		// LocalDate months run from 1 and the picker's from 0, hence the minus one.
		Screens.run(() -> dd.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** The chart button opens graficos, whose first bars are the report's first rows. */
	static void chartShows(Activity a, String first, String second) {
		Screens.click(a, "btgrafico");
		Activity g = Screens.start(Screens.nextStarted());
		assertEquals(graficos.class, g.getClass());
		assertEquals(first, Screens.text(g, "lbdesc1"));
		assertEquals(second, Screens.text(g, "lbdesc2"));
	}

	static void back(Activity a) {
		// Back goes through dispatchKeyEvent like a real key. idle lets the posted work run before
		// finishing is checked.
		Screens.run(() -> a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Screens.idle();
		assertTrue(a.isFinishing());
	}

	static String started() {
		Intent i = Screens.nextStarted();
		// A short class name of a class in the app's own package starts with a dot; substring(1)
		// turns ".main" into "main". Null means no screen was started.
		return i == null ? null : i.getComponent().getShortClassName().substring(1);
	}

	// ABC clients

	@Test
	public void clientsRankedBySalesOfTheWeekFromMainsReports() {
		Activity m = Screens.start(main.class);
		Screens.click(m, "btrelatorios");
		Activity r = Screens.start(Screens.nextStarted());
		Screens.click(r, "btabcclientes");
		Activity a = Screens.start(Screens.nextStarted());
		assertEquals(relabcclientes.class, a.getClass());
		assertEquals(br(MONDAY), Screens.text(a, "btdtinicial"));
		assertEquals(br(MONDAY.plusDays(5)), Screens.text(a, "btdtfinal"));
		// BETA's order 2 of 250 ranks above ALFA's 150. Order 4 lies before Monday and order 5 is
		// a quote, so neither counts.
		assertEquals(List.of("000002|BETA SA / R$: 250\t\tSANTOS\t\t(1º)", "000001|ALFA LTDA / R$: 150\t\tCAMPINAS\t\t(2º)"), rows(a));
		assertEquals("Total Geral: R$ 400", Screens.text(a, "lbltotal"));
		assertEquals("Clientes Atendidos: 2", Screens.text(a, "lbltotalcli"));
	}

	@Test
	public void clientsChangeOfDateAndEmptyRange() {
		// A second ALFA order of 50 this week, added only for this test.
		db.execSQL("INSERT INTO cadped(numero,data,cliente,valor,condicao,modopagto) VALUES(6,?,'000001',50,'A VISTA',1)", new Object[] {MONDAY.toString()});
		Activity a = Screens.start(relabcclientes.class);
		pickDate(a, "btdtinicial", MONDAY.minusDays(10));
		assertEquals(br(MONDAY.minusDays(10)), Screens.text(a, "btdtinicial"));
		// From ten days back, BETA has 250 + 400 = 650 and ALFA 100 + 50 + 50 = 200, for a total
		// of 850.
		assertEquals(List.of("000002|BETA SA / R$: 650\t\tSANTOS\t\t(1º)", "000001|ALFA LTDA / R$: 200\t\tCAMPINAS\t\t(2º)"), rows(a)); // both orders of 50
		assertEquals("Total Geral: R$ 850", Screens.text(a, "lbltotal"));
		Screens.clickAsync(a, "btdtinicial");
		Screens.dialog();
		Screens.answer(DialogInterface.BUTTON_NEUTRAL); // Cancela keeps the date
		assertEquals(br(MONDAY.minusDays(10)), Screens.text(a, "btdtinicial"));
		assertEquals("Total Geral: R$ 850", Screens.text(a, "lbltotal"));
		// An end date before the start date leaves an empty range: the message appears and the
		// list stays empty.
		pickDate(a, "btdtfinal", MONDAY.minusDays(20));
		assertEquals("Nenhuma venda no banco de dados!", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows(a).size());
	}

	@Test
	public void clientsChartShowsTheTopClients() {
		chartShows(Screens.start(relabcclientes.class), "BETA SA", "ALFA LTDA");
		// The chart's field holds 400, the total of the week's sales, not BETA's 250.
		assertEquals(400f, relatorios._maiorvalor, 0);
	}

	@Test
	public void clientsBackGoesToMain() {
		Activity a = Screens.start(relabcclientes.class);
		back(a);
		assertEquals("main", started());
	}

	// ABC suppliers and products sit behind the licence check of relatorios

	@Test
	public void gatedReportsShowTheLicenceMessage() {
		// Each gated entry is tried on a fresh relatorios; after OK no screen starts.
		for (String[] g : new String[][] {{"btabcprodutos", "Produtos"}, {"imgabcfornec", "Fornecedores"}}) {
			Activity r = Screens.start(relatorios.class);
			Screens.clickAsync(r, g[0]);
			AlertDialog d = (AlertDialog) Screens.dialog();
			assertTrue(Screens.message(d).startsWith("Curva ABC de " + g[1] + " depende da ativação"));
			Screens.answer(DialogInterface.BUTTON_POSITIVE);
			assertNull(started());
		}
	}

	// ABC suppliers

	@Test
	public void suppliersSalesGroupedByAbbreviation() {
		itemped._clicouhistorico = true; // left by an earlier product mix: the shares stay the same
		Activity a = Screens.start(relabcfornecedores.class);
		// Rows are in abbreviation order. Shares are of value: 50/400 = 12.5%, 250/400 = 62.5% and
		// 100/400 = 25%.
		assertEquals(List.of("ACUCAR (0002) / R$ Total: 50\t\tQtde Total: 10 Peso: 10 (12.5%)", "ARROZ (0001) / R$ Total: 250\t\tQtde Total: 10 Peso: 50 (62.5%)",
				"CAFE (0001) / R$ Total: 100\t\tQtde Total: 10 Peso: 5 (25%)"), rows(a));
		assertEquals("Total Geral: R$ 400", Screens.text(a, "lbltotal"));
		// Weight 65 is 10 + 50 + 5.
		assertEquals("Itens: 3 (Peso: 65)", Screens.text(a, "lbltotalitens"));
	}

	@Test
	public void suppliersChooseOneThenAll() {
		Activity a = Screens.start(relabcfornecedores.class);
		AutoCompleteTextView c = (AutoCompleteTextView) Screens.view(a, "cmbfornec");
		Screens.run(c::requestFocus); // opens the drop-down, where the user taps the third supplier
		Screens.advance(100); // lays the drop-down out
		// Item 2 of the popup is the third entry, and choosing it leaves the field at "UM|0001".
		Screens.run(() -> ReflectionHelpers.<ListPopupWindow>getField(c, "mPopup").performItemClick(2));
		assertEquals("UM|0001", Screens.text(a, "cmbfornec"));
		// Only UM's products remain: 250 + 100 = 350, giving shares of 250/350 = 71.43% and
		// 100/350 = 28.57%.
		assertEquals(List.of("ARROZ (0001) / R$ Total: 250\t\tQtde Total: 10 Peso: 50 (71.43%)", "CAFE (0001) / R$ Total: 100\t\tQtde Total: 10 Peso: 5 (28.57%)"), rows(a));
		assertEquals("Total Geral: R$ 350", Screens.text(a, "lbltotal"));
		// Text that names no supplier clears the field, and all three groups return.
		Screens.run(() -> c.setText("UM|000"));
		assertEquals("", Screens.text(a, "cmbfornec"));
		assertEquals(3, rows(a).size());
	}

	@Test
	public void suppliersChangeOfDate() {
		Activity a = Screens.start(relabcfornecedores.class);
		pickDate(a, "btdtinicial", MONDAY.minusDays(10));
		// Order 4 adds 80 at 5 to ACUCAR: value 450, quantity and weight 90, share 450/800 =
		// 56.25%.
		assertEquals("ACUCAR (0002) / R$ Total: 450\t\tQtde Total: 90 Peso: 90 (56.25%)", rows(a).get(0));
		assertEquals("Total Geral: R$ 800", Screens.text(a, "lbltotal"));
	}

	@Test
	public void suppliersChartAndBack() {
		buscaclientes._clicouhistoricocliente = true;
		Activity a = Screens.start(relabcfornecedores.class);
		chartShows(a, "ACUCAR", "ARROZ");
		back(a);
		// With the flag set, back goes to buscaclientes, and the flag is cleared on the way.
		assertEquals("buscaclientes", started());
		assertFalse(buscaclientes._clicouhistoricocliente);
	}

	// ABC products

	@Test
	public void productsRankedByValueOrAlphabetically() {
		Activity a = Screens.start(relabcprodutos.class);
		// Rows start with the unpadded code; rank follows value: 250, 100, 50.
		assertEquals(List.of("3|(1º)ARROZ 5KG / R$ Total: 250\t\tQtde Total: 10 Peso: 50", "1|(2º)CAFE 500G / R$ Total: 100\t\tQtde Total: 10 Peso: 5",
				"2|(3º)ACUCAR 1KG / R$ Total: 50\t\tQtde Total: 10 Peso: 10"), rows(a));
		assertEquals("Total Geral: R$ 400", Screens.text(a, "lbltotal"));
		assertEquals("Itens: 3 (Peso: 65)", Screens.text(a, "lbltotalitens"));
		// btordem switches to alphabetical order, and the rank label follows the new position. A
		// second click restores value order.
		Screens.click(a, "btordem");
		List<String> r = rows(a);
		assertEquals("2|(1º)ACUCAR 1KG / R$ Total: 50\t\tQtde Total: 10 Peso: 10", r.get(0));
		assertEquals("1|(3º)CAFE 500G / R$ Total: 100\t\tQtde Total: 10 Peso: 5", r.get(2));
		Screens.click(a, "btordem");
		assertEquals("3|(1º)ARROZ 5KG / R$ Total: 250\t\tQtde Total: 10 Peso: 50", rows(a).get(0));
	}

	@Test
	public void productOpensItsSales() {
		Activity a = Screens.start(relabcprodutos.class);
		ListView l = (ListView) Screens.view(a, "lista");
		// Position 1 is CAFE, whose message lists orders 1 and 3 with 5 units at 10 each.
		Screens.post(() -> l.performItemClick(null, 1, 1));
		AlertDialog d = (AlertDialog) Screens.dialog();
		String m = Screens.message(d);
		assertTrue(m, m.contains("Ped: 1 - " + br(MONDAY) + " - ALFA LTDA\nQtde: 5 R$ 10") && m.contains("Ped: 3 - "));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void productsMultiSelectOnlyFromTheOrderScreen() {
		Activity a = Screens.start(relabcprodutos.class);
		Screens.clickAsync(a, "multicheck");
		// Without _telaqveio set to "itemped", multiselection is refused and nothing is marked.
		assertEquals("Para usar este recurso é necessário estar na tela de PEDIDOS", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(produtos._usoumultiselecao);
		main._telaqveio = "itemped";
		Screens.clickAsync(a, "multicheck");
		AlertDialog d = (AlertDialog) Screens.dialog();
		// Checks position 1, CAFE, which is recorded in the three selection collections of
		// produtos.
		Screens.run(() -> d.getListView().performItemClick(null, 1, 1));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(produtos._usoumultiselecao);
		assertEquals(List.of(1), produtos._itensselecionados.getObject());
		assertEquals(1, produtos._listaqtde.getSize());
		assertEquals("1|CAFE 500G", produtos._listaitens.Get(1));
	}

	@Test
	public void productsChangeOfDate() {
		Activity a = Screens.start(relabcprodutos.class);
		pickDate(a, "btdtinicial", MONDAY.minusDays(10));
		// Same range as the supplier test: ACUCAR leads with 450.
		assertEquals("2|(1º)ACUCAR 1KG / R$ Total: 450\t\tQtde Total: 90 Peso: 90", rows(a).get(0));
		assertEquals("Total Geral: R$ 800", Screens.text(a, "lbltotal"));
	}

	@Test
	public void productsChartAndBack() {
		Activity a = Screens.start(relabcprodutos.class);
		chartShows(a, "ARROZ 5KG", "CAFE 500G");
		back(a);
		// Unlike the supplier report, leaving the products report starts no screen here.
		assertNull(started());
	}

	@Test
	public void productsMixOfTheClientFromTheOrder() {
		itemped._clicouhistorico = true;
		// ALFA is the current client and 3 the current order. A nonzero start date is left set to
		// show that the mix clears it.
		buscaclientes._codcliatual = "000001";
		cabped._numeroped = 3;
		main._datainicial = 1;
		Activity a = Screens.start(relabcprodutos.class);
		Screens.advance(100);
		assertEquals("Mix de Produtos(Mais vendidos primeiro)", Screens.text(a, "label1"));
		assertEquals(View.GONE, Screens.view(a, "btdtinicial").getVisibility());
		assertEquals(0, main._datainicial);
		// CAFE shows the already-sold line of 5 units at 10, while ACUCAR keeps the normal totals.
		// ARROZ, bought by ALFA only in the quote, is absent.
		assertEquals(List.of("1|(1º)CAFE 500G\nJÁ VENDIDO: 5 UN\tR$ 10", "2|(2º)ACUCAR 1KG / R$ Total: 50\t\tQtde Total: 10 Peso: 10"), rows(a));
		ListView l = (ListView) Screens.view(a, "lista");
		// Tapping ACUCAR stores its code both in itemped and in the ambiente table, starts itemped
		// and finishes the report.
		Screens.run(() -> l.performItemClick(null, 1, 1));
		assertEquals(code(2), itemped._codveio);
		assertEquals(code(2), DatabaseUtils.stringForQuery(db, "SELECT codveio FROM ambiente", null));
		assertEquals("itemped", started());
		assertTrue(a.isFinishing());
	}

	@Test
	public void homeDuringTheMixLoadShowsTheMixOnReturn() {
		itemped._clicouhistorico = true;
		buscaclientes._codcliatual = "000001";
		Activity a = Screens.start(relabcprodutos.class);
		Screens.leave(a); // Home within the Sleep(100) after "Carregando MIX, aguarde..."
		Screens.advance(100);
		Screens.run(() -> org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(a));
		Screens.advance(100); // the resume loads the mix again
		assertEquals("Mix de Produtos(Mais vendidos primeiro)", Screens.text(a, "label1"));
		// After the return, CAFE shows its plain totals of 100 and 10 units, not the already-sold
		// line of the previous test.
		assertEquals("1|(1º)CAFE 500G / R$ Total: 100\t\tQtde Total: 10 Peso: 5", rows(a).get(0));
	}
}
