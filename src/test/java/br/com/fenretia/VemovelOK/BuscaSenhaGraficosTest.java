/*
 * Robolectric tests for three screens. In client search, picking a row fills buscaclientes' static
 * current-client fields, which the client buttons then keep or clear. The password screen guards
 * usabilidade, and the bar chart is fed from relatorios' static values. Each test drives the real
 * activities and reads results from started intents, static fields and view state.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class BuscaSenhaGraficosTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	/**
	 * Clicks the button and checks that the next started intent targets the named class of this
	 * package; screen is a simple class name such as "clientes".
	 */
	private static void opens(Activity a, String button, String screen) {
		Screens.click(a, button);
		assertEquals("br.com.fenretia.VemovelOK." + screen, Screens.nextStarted().getComponent().getClassName());
	}

	/**
	 * Counts the rows of the client list through the adapter, read on the main thread; the count
	 * reflects any text typed into txbusca.
	 */
	private static int rows(Activity a) {
		ListView l = (ListView) Screens.view(a, "lvclientes");
		return Screens.onMain(() -> l.getAdapter().getCount());
	}

	@Test
	public void pickedClientIsCurrentForEachClientScreen() {
		Activity m = Screens.start(main.class);
		Screens.click(m, "btclientes");
		android.content.Intent busca = Screens.nextStarted();
		assertEquals(buscaclientes.class.getName(), busca.getComponent().getClassName());
		// The database is opened only after main has started, so vemovel.db and cadcli exist; both
		// clients are in place before the search screen is created from the saved intent.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(m.getFilesDir() + "/vemovel.db", null, SQLiteDatabase.OPEN_READWRITE);
		String ins = "INSERT INTO cadcli(codigo,nome,cidade,cgc_cpf,segmento,endereco,estado,refer2,comprador,email) VALUES(?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(ins, new Object[] {"000001", "ALFA LTDA", "CAMPINAS-3509502", "11222333000181", "S01", "RUA A 10", "SP", "ALFA", "ANA", "a@alfa.example"});
		db.execSQL(ins, new Object[] {"000002", "BETA SA", "SANTOS-3548500", "44555666000199", "S02", "RUA B 20", "SP", "BETA", "BIA", "b@beta.example"});
		db.close();

		Activity a = Screens.start(busca);
		assertEquals(2, rows(a));
		// The lower-case "beta" still matches BETA SA, leaving one of the two rows.
		Screens.type(a, "txbusca", "beta");
		assertEquals(1, rows(a));
		ListView l = (ListView) Screens.view(a, "lvclientes");
		// Row 0 of the filtered list is BETA SA, not the first client of the table.
		Screens.run(() -> l.performItemClick(null, 0, l.getItemIdAtPosition(0)));
		assertEquals("000002", buscaclientes._codcliatual);
		assertEquals("BETA SA", buscaclientes._nomecliatual);
		assertEquals("SANTOS-3548500", buscaclientes._cidadecliatual);
		assertEquals("44555666000199", buscaclientes._cnpjcliatual);
		assertEquals("S02", buscaclientes._segmentocliatual);
		// The maps address joins endereco, cidade and estado with commas: "RUA B 20" +
		// "SANTOS-3548500" + "SP".
		assertEquals("RUA B 20,SANTOS-3548500,SP", buscaclientes._googlemapscliatual);
		assertEquals("BETA", buscaclientes._nomefantasiaatual);
		assertEquals("RUA B 20", buscaclientes._enderecocliatual);
		assertEquals("BIA", buscaclientes._compradorcliatual);
		assertEquals("b@beta.example", buscaclientes._emailcliatual);

		// Each button opens its screen while the picked client stays current; the historico button
		// also sets _clicouhistoricocliente.
		opens(a, "btcliente", "clientes");
		opens(a, "bthistorico", "historico");
		assertTrue(buscaclientes._clicouhistoricocliente);
		opens(a, "btmotivo", "motivo");
		opens(a, "btmapa", "mapa");
		opens(a, "btcatalogo", "catalogo2");
		assertEquals("000002", buscaclientes._codcliatual);
		// btnovo opens clientes for a new client, so all ten current-client fields are emptied;
		// concatenating them checks every one against the empty string at once.
		opens(a, "btnovo", "clientes");
		assertEquals("", buscaclientes._codcliatual + buscaclientes._nomecliatual + buscaclientes._cidadecliatual + buscaclientes._cnpjcliatual
				+ buscaclientes._segmentocliatual + buscaclientes._googlemapscliatual + buscaclientes._nomefantasiaatual
				+ buscaclientes._enderecocliatual + buscaclientes._compradorcliatual + buscaclientes._emailcliatual);
		assertEquals("", Screens.text(a, "lbcliente"));
	}

	@Test
	public void onlyTheRightPasswordOpensUsabilidade() {
		Activity a = Screens.start(senha.class);
		// Set after the screen has started, so the value is read when the password is confirmed
		// and selects menuusabilidade as the target.
		main._telaqveio = "usabilidade";
		Screens.type(a, "txsenha", "errada");
		// After the wrong password and OK, nothing is started and the screen stays open.
		Screens.clickAsync(a, "btconfirma");
		assertEquals("Senha Incorreta", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(Screens.nextStarted());
		assertFalse(a.isFinishing());
		// The right password padded with spaces is accepted; success starts menuusabilidade and
		// finishes the password screen.
		Screens.type(a, "txsenha", " admin_password ");
		Screens.click(a, "btconfirma");
		assertEquals("br.com.fenretia.VemovelOK.menuusabilidade", Screens.nextStarted().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void chartShowsFiveLabelledBarsScaledToTheLargest() {
		Screens.run(main::initializeProcessGlobals);
		String[] names = {"Semana 1", "Semana 2", "Semana 3", "Semana 4", "Atual"};
		relatorios._descricaografico1 = names[0];
		relatorios._descricaografico2 = names[1];
		relatorios._descricaografico3 = names[2];
		relatorios._descricaografico4 = names[3];
		relatorios._descricaografico5 = names[4];
		relatorios._valorgrafico1 = 10f;
		relatorios._valorgrafico2 = 40f;
		relatorios._valorgrafico3 = 20f;
		relatorios._valorgrafico4 = 0f;
		relatorios._valorgrafico5 = 30f;
		// _maiorvalor holds the largest of the five values, 40.
		relatorios._maiorvalor = 40f;
		Activity a = Screens.start(graficos.class);
		int[] w = new int[5];
		for (int i = 0; i < 5; i++) {
			assertEquals(names[i], Screens.text(a, "lbdesc" + (i + 1)));
			android.view.View bar = Screens.view(a, "lbbarra" + (i + 1));
			w[i] = Screens.onMain(() -> bar.getLayoutParams().width);
		}
		// Widths follow the values' order, 40 > 30 > 20 > 10 > 0, and the zero value gives a
		// zero-width bar.
		assertTrue(w[1] > w[4] && w[4] > w[2] && w[2] > w[0] && w[0] > w[3]);
		assertEquals(0, w[3]);
		// Bar 2 (40) is four times bar 1 (10), within 4 pixels to allow for rounding of each
		// width.
		assertEquals(4 * w[0], w[1], 4);
	}
}
