/*
 * Exercises the report screens over a freshly seeded vemovel.db: the relatorios menu, relvendas,
 * relcortes, relretorno, and the goals, out-of-stock and clients-without-service views. setUp
 * resets main's static flags and dates, inserts three clients and three products, and turns
 * weights on. seedOrders and seedReturns date their rows relative to this week's Monday through
 * day(), so the reports' default week includes or excludes them the same way on every run. Helpers
 * tap lists, pick spinner entries and dates, answer dialogs and name the next started screen.
 * Tests then compare row text, totals and the static chart values.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ReportsTest {
	SQLiteDatabase db;

	/** vemovel.db as main copies it, with three clients and three products (two out of stock); weights shown. */
	@Before
	public void setUp() throws Exception {
		Screens.reset();
		// These statics steer how the report screens open, so each test starts from the same
		// values.
		main._datainicial = main._datafinal = 0;
		main._alterapedido = main._duplicapedido = main._imprimepedido = main._buscacliretped = main._compartilhaimprime = false;
		db = Screens.database();
		String cli = "INSERT INTO cadcli(codigo,nome,cidade,telefone,comprador,refer2) VALUES(?,?,?,?,?,?)";
		db.execSQL(cli, new Object[] {"000001", "ALFA LTDA", "CAMPINAS", "1111", "ANA", "ALFA"});
		db.execSQL(cli, new Object[] {"000002", "BETA SA", "SANTOS", "2222", "BIA", "BETA"});
		db.execSQL(cli, new Object[] {"000003", "GAMA ME", "SOROCABA", "3333", "CIA", "GAMA"});
		String pro = "INSERT INTO cadpro(codigo,descricao,qtde,peso) VALUES(?,?,?,?)";
		db.execSQL(pro, new Object[] {"P1", "CAFE", 5, 1.5});
		db.execSQL(pro, new Object[] {"P2", "ACUCAR", 0, 2});
		// Stock levels are 5, 0 and -2.5, making the last two out of stock; weights 1.5, 2 and 1
		// feed the Peso totals.
		db.execSQL(pro, new Object[] {"P3", "SAL", -2.5, 1});
		Screens.run(main::initializeProcessGlobals);
		// Set after initializeProcessGlobals so weights show in every report below.
		main._mostrapeso = 'S';
	}

	@After
	public void tearDown() {
		db.close();
	}

	/** The day `days` after this week's Monday (on Sunday, the Monday before): inside every report's default week. */
	private static Calendar day(int days) {
		Calendar c = Calendar.getInstance();
		int dow = c.get(Calendar.DAY_OF_WEEK);
		// On a Wednesday dow is 4 and MONDAY - dow is -2, so day(0) is that week's Monday. On a
		// Sunday (1) the step is -6, back to the Monday before rather than the next one, and days
		// is added on top.
		c.add(Calendar.DAY_OF_MONTH, (dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow) + days);
		return c;
	}

	private static String iso(int days) {
		return new SimpleDateFormat("yyyy-MM-dd").format(day(days).getTime());
	}

	private static String br(int days) {
		return new SimpleDateFormat("dd/MM/yyyy").format(day(days).getTime());
	}

	/** This week: 101 sent (100, 'S' status, items 5 kg), 102 unsent (50, 'N' status, 3 kg, a message), quote 103 (30); older weeks 91, 92, 90. */
	private void seedOrders() {
		// Status 1 maps to S and 2 to N; the totals below count 101 (status 1) under Pedidos de
		// Venda and 102 (status 2) under Outros.
		db.execSQL("INSERT INTO cadtpg VALUES(1,'S'),(2,'N')");
		String ped = "INSERT INTO cadped(numero,data,cliente,cidade,rota,condicao,status,valor,tipo,modopagto,transmitir,origem,dataentrega) VALUES(?,?,?,?,?,?,?,?,?,?,?,'P','')";
		// transmitir N marks an order already sent and S one still to send, as "1 pedidos enviados
		// (R$ 100)" and "2 pedidos à enviar (R$ 80)" show: 50 + 30 = 80.
		db.execSQL(ped, new Object[] {101, iso(0), "000001", "CAMPINAS", "CAMPINAS", "30 DIAS", 1, 100, 1, 1, "N"});
		db.execSQL(ped, new Object[] {102, iso(0), "000002", "SANTOS", "SANTOS", "A VISTA", 2, 50, 1, 1, "S"});
		// tipo and modopagto 99 make 103 a quote (Orçamento), which stays out of the sales total.
		db.execSQL(ped, new Object[] {103, iso(0), "000001", "CAMPINAS", "CAMPINAS", "ORCAMENTO", 1, 30, 99, 99, "S"});
		// Offsets of -6, -20 and -34 days from Monday land one, three and five weeks back: 91 and
		// 92 fall within the weekly chart, and 90 only within a range starting 40 days back.
		db.execSQL(ped, new Object[] {91, iso(-6), "000001", "CAMPINAS", "CAMPINAS", "30 DIAS", 1, 80, 1, 1, "N"});
		db.execSQL(ped, new Object[] {92, iso(-20), "000001", "CAMPINAS", "CAMPINAS", "30 DIAS", 1, 60, 1, 1, "N"});
		db.execSQL(ped, new Object[] {90, iso(-34), "000001", "CAMPINAS", "CAMPINAS", "30 DIAS", 1, 70, 1, 1, "N"});
		String ipe = "INSERT INTO cadipe(numero,codigo,qtde,preco_v) VALUES(?,?,?,?)";
		db.execSQL(ipe, new Object[] {101, "P1", 2, 25});
		db.execSQL(ipe, new Object[] {101, "P2", 1, 50});
		db.execSQL(ipe, new Object[] {102, "P1", 2, 25});
		// Only 102 has a message; its dtentrega value is shown after Dt.Entr.
		db.execSQL("INSERT INTO cadrec(pedido,recado,dtentrega) VALUES(?,?,?)", new Object[] {102, "Entregar cedo", "SELECIONAR"});
	}

	private static Activity next(String screen) {
		Intent i = Screens.nextStarted();
		assertEquals("br.com.fenretia.VemovelOK." + screen, i.getComponent().getClassName());
		return Screens.start(i);
	}

	private static String nextName() {
		Intent i = Screens.nextStarted();
		// Gives null when nothing was started and "action data" for an implicit intent. Otherwise
		// it gives the short class name without its leading dot, so ".relvendas" becomes
		// "relvendas".
		return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName().substring(1);
	}

	/** Line `line` (0 or 1) of each row of the list. */
	private static List<String> rows(Activity a, String list, int line) {
		ListView l = (ListView) Screens.view(a, list);
		return Screens.onMain(() -> {
			List<String> r = new ArrayList<>();
			for (int i = 0; i < l.getAdapter().getCount(); i++) {
				// When the child at that index is not a TextView, the entry is null.
				View v = ((ViewGroup) l.getAdapter().getView(i, null, l)).getChildAt(line);
				r.add(v instanceof TextView ? ((TextView) v).getText().toString() : null);
			}
			return r;
		});
	}

	private static void tap(Activity a, String list, int row) {
		ListView l = (ListView) Screens.view(a, list);
		// Posting and then idling lets the click and anything it queues complete before the rows
		// are read.
		Screens.post(() -> l.performItemClick(null, row, row));
		Screens.idle();
	}

	private static void select(Activity a, String spinner, int item) {
		Spinner s = (Spinner) Screens.view(a, spinner);
		Screens.run(() -> s.setSelection(item));
		Screens.idle();
	}

	/** Answers the showing message and returns its text. */
	private static String ok() {
		String m = Screens.message(Screens.dialog());
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		return m;
	}

	/** Picks an entry of the showing list dialog. */
	private static void choose(int item) {
		AlertDialog d = (AlertDialog) Screens.dialog();
		// Entries of a list dialog are clicked by position on its ListView.
		Screens.run(() -> d.getListView().performItemClick(null, item, item));
		Screens.idle();
	}

	private static void date(Activity a, String button, int days) {
		// clickAsync is used because the button opens a DatePickerDialog that this helper fills in
		// and confirms.
		Screens.clickAsync(a, button);
		DatePickerDialog d = (DatePickerDialog) Screens.dialog();
		Calendar c = day(days);
		// Calendar months are zero-based, which is what updateDate expects.
		Screens.run(() -> d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	private static void back(Activity a) {
		Screens.run(() -> a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Screens.idle();
	}

	private static relatorios menu() {
		return Screens.start(relatorios.class);
	}

	@Test
	public void reportsMenuFromMainOpensEachEntry() {
		Activity m = Screens.start(main.class);
		Screens.click(m, "btrelatorios");
		Activity a = next("relatorios");
		// Each pair is a view to click and the expected nextName; each entry's button and image
		// open the same screen.
		String[][] entries = {{"btvendas", "relvendas"}, {"imgvendas", "relvendas"}, {"btretornos", "relretorno"}, {"imgretornos", "relretorno"},
				{"btabcclientes", "relabcclientes"}, {"imgabcclientes", "relabcclientes"}, {"btnovidades", "realnovidades"}, {"imgprodnovo", "realnovidades"},
				{"btnovi", "novidades"}, {"imgnovidades", "novidades"}, {"btmix", "produtos"}, {"imgmix", "produtos"},
				{"imginicio", "android.intent.action.VIEW http://www.vendor.example"}};
		for (String[] e : entries) {
			Screens.click(a, e[0]);
			assertEquals(e[0], e[1], nextName());
		}
		// Set by the mix entries.
		assertTrue(relatorios._clicoumix);
		assertTrue(a.isFinishing());
		// Both entries to new products log the same line, giving two rows.
		assertEquals(2, db.compileStatement("SELECT count(*) FROM cadlog WHERE log='Entrou no relatório de Produtos Novos'").simpleQueryForLong());

		Activity r = menu();
		Screens.run(() -> r.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals("main", nextName());
		// Besides returning to main, imgdashboard stores S in cadusu.MostrarDashboard and in
		// main's static field.
		Screens.click(r, "imgdashboard");
		assertEquals("main", nextName());
		assertEquals("S", db.compileStatement("SELECT MostrarDashboard FROM cadusu").simpleQueryForString());
		assertEquals('S', main._mostrardashboard);
	}

	@Test
	public void gatedEntriesShowTheLicenceMessageAndSobre() {
		main._mostrarelcomissao = 0;
		for (String e : new String[] {"btcortes", "imgcortes", "btcomissoes", "btvencidas", "imgdevendo", "btabcprodutos", "imgabc", "imgabcfornec", "imgsematendimento"}) {
			Activity a = menu();
			// Each gated entry shows the licence message and starts no screen.
			Screens.clickAsync(a, e);
			assertTrue(e, ok().contains("VEMOVEL FULL"));
			assertNull(e, Screens.nextStarted());
			// The menu has been replaced by the about layout: lbldados is found, and btvendas is
			// no longer there.
			Screens.view(a, "lbldados");
			assertNull(Screens.onMain(() -> a.getWindow().getDecorView().findViewWithTag("btvendas")));
			if (e.equals("imgsematendimento")) {
				// The about screen's site label is checked once and opens a VIEW intent.
				Screens.click(a, "sobrelblsite");
				assertEquals("android.intent.action.VIEW http://www.vendor.example", nextName());
			}
		}
	}

	@Test
	public void goalsAndOutOfStockProducts() {
		db.execSQL("INSERT INTO cadmet VALUES(?,?,?)", new Object[] {"VENDAS MES", 1000.5, 750.25});
		Activity a = menu();
		Screens.click(a, "btmetas");
		assertEquals(Arrays.asList("VENDAS MES"), rows(a, "listametas", 0));
		// Target and reached amounts are printed as stored, 1000.5 and 750.25.
		assertEquals("META: 1000.5\t ATINGIDO: 750.25", rows(a, "listametas", 1).get(0));
		Screens.click(a, "btvoltameta");
		assertEquals("main", nextName());

		a = menu();
		Screens.click(a, "imgemfalta");
		List<String> falta = rows(a, "listview1", 0);
		assertEquals(2, falta.size());
		// Only products with qtde 0 or below are listed, so CAFE with 5 is left out; the ACUCAR
		// row is compared by its prefix.
		assertTrue(falta.get(0).startsWith("ACUCAR  QTDE: 0"));
		assertEquals("SAL  QTDE: -2.5", falta.get(1));
		assertEquals("2 Produtos em Falta", Screens.onMain(ShadowToast::getTextOfLatestToast));
		Screens.click(a, "voltarprodutosfalta");
		assertEquals("main", nextName());
	}

	@Test
	public void clientsWithoutServiceForTheChosenPeriod() {
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		String vis = "INSERT INTO cadvisita(cliente,dataultped,dataultvisita,valorultped,ultimolog) VALUES(?,?,?,?,?)";
		// 000001 was visited today with a 150 order, 000002 was visited without a sale and with a
		// reason, and 000003 has no visit row. That puts one client in each of the three groups,
		// and 1 of 3 is 33.33%.
		db.execSQL(vis, new Object[] {"000001", today, today, 150, "Pedido"});
		db.execSQL(vis, new Object[] {"000002", "01/01/2020", today, 0, "Motivo: fechado"});
		relatorios a = menu();
		// behind the licence check: the screen that the full version loads
		Screens.run(() -> {
			// Loads the full-version layout directly, since the menu entry itself only shows the
			// licence message.
			a._activity.RemoveAllViews();
			a._activity.LoadLayout("SemAtendimento", a.activityBA);
		});
		String totals = "Clientes em Carteira: 3\nVisitado S/Venda: 1 (33.33%)\nVisitado C/Venda: 1 (33.33%)\nS/Visita S/Venda: 1 (33.33%)";
		Screens.clickAsync(a, "btatendidos");
		// Picks period entry 3; entry 0, used below, is the whole period.
		choose(3);
		assertEquals(totals, ok());
		assertEquals(totals, Screens.text(a, "lblinfo"));
		assertTrue(Screens.text(a, "label1").startsWith("Clientes Atendidos: "));
		// Attended clients are the two with a visit, ALFA and BETA.
		assertEquals(Arrays.asList("ALFA LTDA\tCAMPINAS", "BETA SA\tSANTOS"), rows(a, "listasematendimento", 0));
		List<String> second = rows(a, "listasematendimento", 1);
		assertTrue(second.get(0), second.get(0).endsWith("R$ Ult.Ped: 150 "));
		// A last log of Pedido adds nothing after the value, while BETA's reason is appended.
		assertTrue(second.get(1), second.get(1).endsWith("R$ Ult.Ped: 0 Motivo: fechado"));

		Screens.clickAsync(a, "btnaoatendidos");
		choose(0);
		assertEquals(totals, ok());
		assertEquals("Clientes NÃO Atendidos Todo Período", Screens.text(a, "label1"));
		assertEquals(Arrays.asList("GAMA ME\tSOROCABA"), rows(a, "listasematendimento", 0));
		assertEquals("Clientes na Lista: 1", Screens.onMain(ShadowToast::getTextOfLatestToast));

		Screens.clickAsync(a, "graficoatend");
		choose(3);
		assertEquals("graficos", nextName());
		// Bars are clients in the portfolio 3, attended 2 and not attended 1, so the largest value
		// is 3.
		assertEquals(3f, relatorios._maiorvalor, 0);
		assertEquals(Arrays.asList(3f, 2f, 1f), Arrays.asList(relatorios._valorgrafico1, relatorios._valorgrafico2, relatorios._valorgrafico3));
		assertEquals("Atendidos 2", relatorios._descricaografico2);
		assertEquals("MÊS ATUAL", relatorios._descricaografico5);
		Screens.click(a, "btvoltaatendimento");
		assertEquals("main", nextName());
	}

	@Test
	public void salesFromMainGroupedFourWaysWithTotalsAndDates() {
		seedOrders();
		Activity m = Screens.start(main.class);
		Screens.click(m, "btrelatorios");
		Screens.click(next("relatorios"), "btvendas");
		Activity a = next("relvendas");
		String d = br(0);
		assertEquals(Arrays.asList("DATA:" + d, "Ped. 101\t R$: 100\t data: " + d, "Ped. 102\t R$: 50\t NÃO ENVIADO\nBETA SA - A VISTA\nPeso: 3\t Rec: Entregar cedo Dt.Entr.SELECIONAR",
				"Orçamento: 103\t R$: 30\t NÃO ENVIADO", "SUBTOTAL DATA: " + d), rows(a, "lista", 0));
		// The day's subtotal is 100 + 50 + 30 = 180. Its weight is 101's items (2 × 1.5 + 1 × 2 =
		// 5) plus 102's (2 × 1.5 = 3), giving 8.
		assertEquals("R$ 180 Peso:8", rows(a, "lista", 1).get(4));
		// Sales of 100 come from 101 alone, because 102 has status 2 and 103 is the quote.
		assertEquals("Pedidos de Venda: R$ 100\nOutros: R$ 50\nPeso: 8\n2 pedidos à enviar  (R$ 80)\n1 pedidos enviados (R$ 100)", Screens.text(a, "lbltotal"));

		select(a, "cmbagrupamento", 1);
		// Row 5 is compared with itself because 102's row spans several lines, already checked
		// under the date grouping.
		assertEquals(Arrays.asList("CIDADE:CAMPINAS", "Ped. 101\t R$: 100\t data: " + d, "Orçamento: 103\t R$: 30\t NÃO ENVIADO", "SUBTOTAL CIDADE:CAMPINAS",
				"CIDADE:SANTOS", rows(a, "lista", 0).get(5), "SUBTOTAL CIDADE: SANTOS"), rows(a, "lista", 0));
		// CAMPINAS holds 101 and 103, 100 + 30 = 130; only 101 has items, so its weight is 5.
		assertEquals("R$ 130 Peso:5", rows(a, "lista", 1).get(3));
		select(a, "cmbagrupamento", 2);
		assertEquals(Arrays.asList("CONDIÇÃO:30 DIAS", "CONDIÇÃO:A VISTA", "CONDIÇÃO:ORCAMENTO"), headers(a, "CONDIÇÃO:"));
		select(a, "cmbagrupamento", 3);
		assertEquals(Arrays.asList("ROTA:CAMPINAS", "ROTA:SANTOS"), headers(a, "ROTA:"));

		// From 40 days back all six orders are in range. With route grouping still selected, two
		// groups each add a header and a subtotal, giving 6 + 4 = 10 rows; sales are 100 + 80 + 60
		// + 70 = 310.
		date(a, "btdtinicial", -40);
		assertEquals(br(-40), Screens.text(a, "btdtinicial"));
		assertEquals(10, rows(a, "lista", 0).size());
		assertTrue(Screens.text(a, "lbltotal").startsWith("Pedidos de Venda: R$ 310\n"));
		// a start after the end finds nothing
		date(a, "btdtinicial", 30);
		// The empty range is announced in a dialog before the list is cleared.
		assertEquals("Nenhuma venda no período!", ok());
		assertEquals(0, rows(a, "lista", 0).size());
	}

	private static List<String> headers(Activity a, String prefix) {
		List<String> r = new ArrayList<>();
		for (String s : rows(a, "lista", 0))
			if (s.startsWith(prefix))
				r.add(s);
		return r;
	}

	@Test
	public void orderItemsThenAlterOrSend() {
		seedOrders();
		Activity a = Screens.start(relvendas.class);
		// Row 0 is the date header, so row 1 is order 101.
		tap(a, "lista", 1);
		assertEquals(Arrays.asList("CAFE", "ACUCAR"), rows(a, "lista", 0));
		assertEquals(" Qtde: 2 R$ 25", rows(a, "lista", 1).get(0));
		assertEquals("Total do pedido: R$ 100", Screens.text(a, "lbltotal"));
		assertTrue(Screens.text(a, "btalteraped").endsWith("\nEnviar"));
		// Opening an order's items stores its number on main and enables share and print.
		assertTrue(main._compartilhaimprime);
		assertEquals("101", main._relvendapedido);
		back(a);
		// Back restores the five-row date list.
		assertEquals(5, rows(a, "lista", 0).size());

		tap(a, "lista", 2);
		// Opening 102 first shows its message.
		assertEquals("Entregar cedo", ok());
		assertTrue(Screens.text(a, "btalteraped").endsWith("\nAltera"));
		assertEquals(View.VISIBLE, Screens.view(a, "btimprimeped").getVisibility());
		Screens.click(a, "btalteraped");
		assertTrue(main._alterapedido);
		assertFalse(main._imprimepedido);
		assertEquals("102", main._relvendapedido);
		assertEquals("000002", main._relvendacliente);
		// Altering sets main's flags and the order and client, then opens buscaclientes and
		// finishes this screen.
		assertEquals("buscaclientes", nextName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void orderPickedToPrintOrDuplicate() {
		seedOrders();
		Activity a = Screens.start(relvendas.class);
		tap(a, "lista", 1);
		Screens.click(a, "btimprimeped");
		assertTrue(main._alterapedido && main._imprimepedido);
		assertEquals("101", main._relvendapedido);
		assertEquals("buscaclientes", nextName());

		// Flags are reset before entering duplicate mode for client 000002.
		main._alterapedido = main._imprimepedido = false;
		main._duplicapedido = true;
		buscaclientes._codcliatual = "000002";
		a = Screens.start(relvendas.class);
		assertTrue(ok().startsWith("Selecione o pedido que deseja duplicar"));
		// Only 102 belongs to 000002: one header, the order and one subtotal.
		assertEquals(3, rows(a, "lista", 0).size());
		tap(a, "lista", 1);
		assertEquals("Entregar cedo", ok());
		assertTrue(Screens.text(a, "btalteraped").endsWith("\nDuplica"));
		Screens.click(a, "btalteraped");
		assertFalse(main._alterapedido);
		// The item codes of 102 are kept for the new order.
		assertEquals(Arrays.asList("P1"), relvendas._codigoduplicado.getObject());
		assertEquals("buscaclientes", nextName());
	}

	@Test
	public void weeklySalesChartThenLeave() {
		seedOrders();
		Activity a = Screens.start(relvendas.class);
		Screens.click(a, "btgrafico");
		assertEquals("graficos", nextName());
		// Bars run oldest to newest: 91 (80) one week back, none two weeks back, 92 (60) three
		// weeks back, and 101 (100) this week. 90 at five weeks is outside the chart, and 102 and
		// 103 add nothing.
		assertEquals(Arrays.asList(80f, 0f, 60f, 0f, 100f), Arrays.asList(relatorios._valorgrafico1, relatorios._valorgrafico2, relatorios._valorgrafico3,
				relatorios._valorgrafico4, relatorios._valorgrafico5));
		assertEquals(Arrays.asList("1 Semana R$ 80", "2 Semanas R$ 0", "3 Semanas R$ 60", "4 Semanas R$ 0", "Sem.Atual R$ 100"), Arrays.asList(relatorios._descricaografico1,
				relatorios._descricaografico2, relatorios._descricaografico3, relatorios._descricaografico4, relatorios._descricaografico5));
		// The highest bar, 100, sets the scale.
		assertEquals(100f, relatorios._maiorvalor, 0);
		back(a);
		assertTrue(a.isFinishing());
		// Back from this report closes it without starting another screen.
		assertNull(Screens.nextStarted());
	}

	@Test
	public void cutsInTheRangeAndAnOrdersCutLines() {
		seedOrders();
		String cut = "INSERT INTO cortes VALUES(?,?,?,?,?)";
		// Columns are order, product, ordered, delivered and note. 10 - 7 gives 3 cut, while
		// delivering more than ordered (4 against 6) shows 0.
		db.execSQL(cut, new Object[] {101, "P1", 10, 7, "CORTADO NA EMPRESA"});
		db.execSQL(cut, new Object[] {101, "P2", 4, 6, ""});
		db.execSQL(cut, new Object[] {90, "P1", 3, 0, ""});
		Activity a = Screens.start(relcortes.class);
		// Only 101 falls in the default week; 90, dated 34 days back, joins once the start moves
		// 40 days back, making 100 + 70 = 170.
		assertEquals(Arrays.asList("Ped. 101\t R$: 100\t data: " + br(0) + "-ALFA LTDA"), rows(a, "lista", 0));
		assertEquals("Total Geral: R$ 100", Screens.text(a, "lbltotal"));
		date(a, "btdtinicial", -40);
		assertEquals(2, rows(a, "lista", 0).size());
		assertEquals("Total Geral: R$ 170", Screens.text(a, "lbltotal"));

		tap(a, "lista", 0);
		assertEquals(Arrays.asList("CAFE\t Pedido: 10\t Atendido: 7\tCortado: 3\nCORTADO NA EMPRESA", "ACUCAR\t Pedido: 4\t Atendido: 6\tCortado: 0\n"), rows(a, "lista", 0));
		assertEquals("Cortes recebidos da empresa", Screens.text(a, "lbltotal"));
		back(a);
		assertEquals(2, rows(a, "lista", 0).size());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
		assertEquals("main", nextName());
	}

	private void seedReturns() {
		String ret = "INSERT INTO retped VALUES(?,?,?,?,?,?,?)";
		db.execSQL(ret, new Object[] {501, "000001", iso(0), "FATURADO", 100, 5, "ok"});
		db.execSQL(ret, new Object[] {502, "000002", iso(1), "PENDENTE", 40, 2, "aguarda"});
		// Commissions are 5, 2 and 3.5; 503, dated 35 days back, stays out of the default range.
		db.execSQL(ret, new Object[] {503, "000001", iso(-35), "FATURADO", 70, 3.5, ""});
	}

	@Test
	public void returnsInTheRangeByPositionAndDate() {
		seedReturns();
		Activity a = Screens.start(relretorno.class);
		assertEquals(Arrays.asList("Ped: 501 - ALFA LTDA - R$: 100 Com.R$ 5", "Ped: 502 - BETA SA - R$: 40 Com.R$ 2"), rows(a, "lista", 0));
		assertEquals(br(1) + "\t Status: PENDENTE\naguarda", rows(a, "lista", 1).get(1));
		// The week holds 100 + 40 = 140, with commission 5 + 2 = 7.
		assertEquals("Total Geral: R$ 140", Screens.text(a, "lbltotal"));
		assertEquals("Comissão Geral: R$ 7", Screens.text(a, "lblcomissao"));

		// Entry 1 keeps only FATURADO returns, here 501.
		select(a, "cmbposicao", 1);
		assertEquals(Arrays.asList("Ped: 501 - ALFA LTDA - R$: 100 Com.R$ 5"), rows(a, "lista", 0));
		assertEquals("Total Geral: R$ 100", Screens.text(a, "lbltotal"));
		date(a, "btdtinicial", -40);
		assertEquals(2, rows(a, "lista", 0).size());
		// From 40 days back the FATURADO returns are 501 and 503, so commission is 5 + 3.5 = 8.5.
		assertEquals("Comissão Geral: R$ 8.5", Screens.text(a, "lblcomissao"));
		select(a, "cmbposicao", 0);
		assertEquals(3, rows(a, "lista", 0).size());

		// Row 2 of the three is 502, and tapping it shows its summary in a dialog.
		tap(a, "lista", 2);
		assertEquals("Ped: 502 - BETA SA - R$: 40 Com.R$ 2", ok());
		back(a);
		assertTrue(a.isFinishing());
		assertNull(Screens.nextStarted());
	}

	@Test
	public void aReturnWithoutPositionIsAnEmptyEntry() {
		db.execSQL("INSERT INTO retped VALUES(?,?,?,?,?,?,?)", new Object[] {504, "000001", iso(0), null, 10, 1, ""});
		Activity a = Screens.start(relretorno.class);
		Spinner s = (Spinner) Screens.view(a, "cmbposicao");
		// The null position appears as an empty entry at index 1 of the spinner.
		assertEquals("", Screens.onMain(() -> ((TextView) s.getAdapter().getDropDownView(1, null, s)).getText().toString()));
	}

	@Test
	public void returnsOfTheClientPickedInBuscaclientes() {
		seedReturns();
		Activity a = Screens.start(relretorno.class);
		Screens.click(a, "btbuscacli");
		assertTrue(main._buscacliretped);
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		// a is paused as leaving it for buscaclientes would, so resuming it later runs its
		// refresh.
		Screens.run(() -> in.callActivityOnPause(a));
		Activity b = next("buscaclientes");
		ListView l = (ListView) Screens.view(b, "lvclientes");
		// Row 1 of the client list is BETA SA.
		Screens.run(() -> l.performItemClick(null, 1, 1));
		Screens.run(b::onBackPressed);
		assertTrue(b.isFinishing());
		// Resuming reloads the report for the client just picked.
		Screens.run(() -> in.callActivityOnResume(a));
		Screens.idle();
		assertEquals("BETA SA", Screens.text(a, "lblnomecli"));
		assertEquals(Arrays.asList("Ped: 502 - BETA SA - R$: 40 Com.R$ 2"), rows(a, "lista", 0));
		// Of the seeded returns, only 502 belongs to BETA SA.
		assertEquals("Total Geral: R$ 40", Screens.text(a, "lbltotal"));
	}
}
