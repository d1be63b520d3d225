/*
 * Drives the `imprimir` and `imprimir2` receipt screens against Robolectric Bluetooth shadows and
 * the app's database. `setUp` grants Bluetooth permission, enables the adapter, starts `main` so
 * the database exists, and fills the `cabped` header fields for order 42. The helpers then pair
 * devices, seed rows, wait for dialogs, answer the copy count and device list, and read everything
 * written to the printer socket on a background thread. Each test answers the dialogs in the order
 * the screen raises them. It then compares the receipt text and the activity started afterwards.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ImprimirTest {
	/**
	 * Control sequence the receipts end their blocks with; the expected texts insert it where the
	 * app writes it.
	 */
	private static final String E = "\u001bRS\n";
	private BluetoothAdapter adapter;
	private final List<BluetoothDevice> paired = new ArrayList<>();

	@Before
	public void setUp() {
		Screens.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// Must run before `items()` or any direct database access, since the tests open the
		// database file it puts in place.
		Screens.start(main.class); // copies vemovel.db
		cabped._numeroped = 42;
		cabped._cabnomecli = "ALFA LTDA";
		cabped._cabcondcli = "30/60";
		cabped._cabmodocli = "BOLETO";
		cabped._cabdataped = "2024-03-15";
	}

	private void pair(String... names) {
		for (int i = 0; i < names.length; i++) {
			// The address ends in the index, so names given in one call get distinct addresses for
			// up to ten devices.
			BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:44:5" + i);
			shadowOf(d).setName(names[i]);
			paired.add(d);
		}
		// Replaces the bonded set with every device paired so far; it is a hash set, so the app
		// may list them in any order.
		shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(paired));
	}

	private BluetoothSocket socket() throws Exception {
		// Socket of the first paired device; tests read its output sink or close it to make the
		// connection fail.
		return paired.get(0).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
	}

	/** Order 42 with two items, a message and the payment days in cadped. */
	private static void items() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/vemovel.db", null, SQLiteDatabase.OPEN_READWRITE);
		// The first product carries 10% tax and the second none, giving both tax lines in the
		// mode-2 receipt.
		db.execSQL("INSERT INTO cadpro(codigo,descricao,imposto) VALUES(?,?,?),(?,?,?)", new Object[] {"0001", "PÃO DE QUEIJO", 10, "0002", "CAFÉ", 0});
		// Order 42 gets item 0001 at 10.5 × 3 with a note, and item 0002 at 4 × 1.5 with an empty
		// note.
		db.execSQL("INSERT INTO cadipe(numero,codigo,preco_v,qtde,obs) VALUES(42,?,?,?,?),(42,?,?,?,?)", new Object[] {"0001", 10.5, 3, "SEM GELO", "0002", 4, 1.5, ""});
		db.execSQL("INSERT INTO cadrec(pedido,recado,dtentrega) VALUES(42,?,?)", new Object[] {"Deixar na portaria", "20/03/2024"});
		// Condition "30/60" is what produces the two due dates, 30 and 60 days after the order
		// date.
		db.execSQL("INSERT INTO cadped(numero,data,condicao) VALUES(42,?,?)", new Object[] {"2024-03-15", "30/60"});
		db.close();
	}

	/** Waits for the showing dialog whose message or title is text. */
	private static AlertDialog box(String text) {
		// Polls up to 500 times at 10 ms, about five seconds, since dialogs appear asynchronously
		// after earlier answers.
		for (int i = 0; i < 500; i++) {
			AlertDialog d = (AlertDialog) Screens.dialog();
			// Matches either message or title, because the device list shows its prompt as a title
			// while the other dialogs use messages.
			if (text.equals(Screens.message(d)) || Screens.onMain(() -> text.equals(String.valueOf(shadowOf(d).getTitle()))))
				return d;
			Screens.sleep(10);
		}
		throw new AssertionError("no dialog " + text);
	}

	private static EditText field(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		// Depth-first search of the view tree; it returns the first `EditText` found, or null when
		// there is none.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = field(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	/** Answers the copy count dialog. */
	private static void copies(String n) {
		AlertDialog d = box("Qtde de Cópias: ");
		// An empty count is allowed; the tests that type "" still reach the items check.
		Screens.run(() -> field(d.getWindow().getDecorView()).setText(n));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** Picks an item of the device list and returns the names listed. */
	private static List<String> pick(String title, int item) {
		ListView l = box(title).getListView();
		List<String> names = new ArrayList<>();
		// Names are read and the click performed in the same main-thread step, so the list cannot
		// change in between.
		Screens.run(() -> {
			for (int i = 0; i < l.getCount(); i++)
				names.add(l.getItemAtPosition(i).toString());
			l.performItemClick(null, item, item);
		});
		return names;
	}

	/** Everything written to the printer's socket until the app closes its writer. */
	private static Thread receive(InputStream sink, Charset cs, StringBuilder out) {
		Thread t = new Thread(() -> {
			try {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				// Blocks until the app closes its end, so the joined thread holds the whole
				// output; an exception is appended instead, so an assertion failure shows it.
				sink.transferTo(b);
				out.append(b.toString(cs));
			} catch (Exception e) {
				out.append(e);
			}
		});
		t.start();
		return t;
	}

	private static String started() {
		return Screens.nextStarted().getComponent().getClassName();
	}

	@Test
	public void imprimirPrintsTheCopiesOnThePickedPrinter() throws Exception {
		items();
		pair("MPT-II", "OUTRA");
		main._nomeempresa = "FENRETIA DISTRIBUIDORA";
		main._enderecoempresa = "RUA DAS FLORES 100";
		main._foneempresa = "(11) 3333-4444";
		main._areavendedor = 7;
		main._nomevendedor = "JOÃO";
		main._emailvendedor = "joao@empresa.example";
		main._fonevendedor = "(11) 99999-0000";
		main._mensagemfinal = "Obrigado pela preferência";
		// Mode '2' adds the tax line under each item and the total with tax.
		main._modo_utilizacao = '2';
		buscaclientes._nomefantasiaatual = "ALFA";
		buscaclientes._enderecocliatual = "RUA A 10";
		buscaclientes._compradorcliatual = "ANA";
		buscaclientes._emailcliatual = "a@alfa.example";
		cabped._tipoimpressao = 1;
		StringBuilder got = new StringBuilder();
		Thread printer = receive(shadowOf(socket()).getOutputStreamSink(), StandardCharsets.UTF_8, got);

		Screens.start(imprimir.class);
		// With two copies the whole receipt is written twice, hence `copy + copy`.
		copies("2");
		List<String> names = pick("Escolha o dispositivo", 0);
		assertEquals(2, names.size());
		assertTrue(names.contains("MPT-II"));
		box("Aguarde a impressão TERMINAR e aperte OK");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		printer.join(5000);
		// Worked totals: 3 × 10.50 = 31.50 plus 10% = 34.65, 1.5 × 4.00 = 6.00 untaxed; order
		// 37.50 and with tax 40.65.
		String copy = """
				FENRETIA DISTRIBUIDORA
				RUA DAS FLORES 100
				(11) 3333-4444
				===============================
				Vendedor: 7 - JOÃO
				Email/Fone Vendedor:
				joao@empresa.example
				(11) 99999-0000
				===============================
				Nr.do Pedido: 42
				===============================
				ALFA LTDA
				Fantasia: ALFA
				Endereço: RUA A 10
				Comprador: ANA
				Email: a@alfa.example
				Cond.Pagto..: 30/60
				Modo Pagto..: BOLETO
				Data Pedido.: 15/03/2024
				===============================
				1|PÃO DE QUEIJO
				Qtde: 3 X R$ 10.50 = R$ 31.50
				Imposto: 10%    R$ Total c/ Imp.34.65
				OBS: SEM GELO

				2|CAFÉ
				Qtde: 1.5 X R$ 4.00 = R$ 6.00
				Imposto: 0%    R$ Total c/ Imp.6.00

				===============================
				******************************
				Total do Pedido: R$ 37.50
				Total com Imposto: R$ 40.65
				******************************

				Vencimento(s): 14/04/2024 14/05/2024


				===============================
				ASSINATURA DO CLIENTE

				===============================
				Sistema Desenvolvido por:
				http://www.vendor.example
				===============================
				""" + E + E + """
				R E C A D O S:
				==============
				Data Entrega: 20/03/2024
				Deixar na portaria
				""" + E + """
				____________________________
				Obrigado pela preferência
				""" + E + E;
		assertEquals(copy + copy, got.toString());
		// After printing, the app moves on to the order header screen.
		assertEquals(cabped.class.getName(), started());
	}

	@Test
	public void imprimirTurnsBluetoothOnAndWarnsOfAnOrderWithoutItems() {
		// With the adapter off, the screen itself switches Bluetooth on and shows a toast before
		// checking items.
		shadowOf(adapter).setEnabled(false);
		Screens.start(imprimir.class);
		copies("");
		assertEquals("Habilitando Bluetooth...", ShadowToast.getTextOfLatestToast());
		assertTrue(adapter.isEnabled());
		box("Atenção, este pedido ainda não tem itens gravados!");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void homeDuringTheCopyCountEndsThatSubAndResumeAsksAgain() {
		imprimir a = Screens.start(imprimir.class);
		AlertDialog d = box("Qtde de Cópias: ");
		// Leaving the screen dismisses the open count dialog; resuming must ask again.
		Screens.leave(a);
		assertFalse(Screens.onMain(d::isShowing));
		Screens.run(() -> org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(a));
		copies("");
		box("Atenção, este pedido ainda não tem itens gravados!");
	}

	@Test
	public void aPrinterAnsweringWhileImprimirIsPausedPrintsBeforeResumeAsksAgain() throws Exception {
		items();
		pair("MPT-II", "OUTRA");
		StringBuilder got = new StringBuilder();
		Thread printer = receive(shadowOf(socket()).getOutputStreamSink(), StandardCharsets.UTF_8, got);
		imprimir a = Screens.start(imprimir.class);
		copies("1");
		ListView l = box("Escolha o dispositivo").getListView();
		Screens.run(() -> {
			// The device list order is not fixed, so the printer's index is looked up by name.
			int i = "MPT-II".equals(l.getItemAtPosition(0)) ? 0 : 1;
			l.performItemClick(null, i, i);
			// Posted so the pause runs right after the click, before the connection completes.
			Screens.post(() -> ShadowInstrumentation.getInstrumentation().callActivityOnPause(a)); // Home before the printer answers
		});
		// Gives the connection time to finish while paused; the print must still complete after
		// resume.
		Screens.sleep(300);
		Screens.run(() -> ShadowInstrumentation.getInstrumentation().callActivityOnResume(a));
		box("Aguarde a impressão TERMINAR e aperte OK");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		printer.join(5000);
		assertTrue(got.toString(), got.toString().contains("Total do Pedido: R$ 37.50"));
		assertEquals(cabped.class.getName(), started());
	}

	@Test
	public void receiptAmountsRoundTheDoubleItself() throws Exception {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/vemovel.db", null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO cadpro(codigo,descricao,imposto) VALUES(?,?,0),(?,?,0)", new Object[] {"0001", "BALA", "0002", "CAFÉ"});
		// Prices 1.005 and 8.99 with three decimal places shown: unit prices print with three
		// digits, amounts with two.
		db.execSQL("INSERT INTO cadipe(numero,codigo,preco_v,qtde,obs) VALUES(42,?,?,?,''),(42,?,?,?,'')", new Object[] {"0001", 1.005, 1, "0002", 8.99, 1.5});
		db.close();
		pair("MPT-II");
		main._numerocasasdecimais = 3;
		main._modo_utilizacao = '2'; // with the tax lines
		StringBuilder got = new StringBuilder();
		Thread printer = receive(shadowOf(socket()).getOutputStreamSink(), StandardCharsets.UTF_8, got);
		Screens.start(imprimir.class);
		copies("1");
		box("Aguarde a impressão TERMINAR e aperte OK");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		printer.join(5000);
		String r = got.toString();
		// The double 1.005 is slightly below 1.005, so its amount rounds to 1.00, not 1.01.
		assertTrue(r, r.contains("""
				Qtde: 1 X R$ 1.005 = R$ 1.00
				Imposto: 0%    R$ Total c/ Imp.1.00
				"""));
		assertTrue(r, r.contains("Qtde: 1.5 X R$ 8.990 = R$ 13.48\n"));
	}

	@Test
	public void imprimirWithoutPairedPrinterCloses() {
		items();
		Screens.start(imprimir.class);
		copies("1");
		box("Erro na conexão... impressora não encontrada ou bluetooth desativado");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Screens.onMain(() -> imprimir.mostCurrent.isFinishing()));
		// No paired device means the chooser is never shown and the screen finishes.
		assertFalse(Screens.onMain(() -> ShadowDialog.getLatestDialog().isShowing())); // no device chooser
	}

	@Test
	public void imprimirOffersToPrintAgainWhenTheConnectionFails() throws Exception {
		items();
		pair("MPT-II");
		// Closing the socket beforehand makes the app's connection attempt fail.
		socket().close(); // the printer refuses the connection
		Screens.start(imprimir.class);
		copies("1");
		String failed = "impressora não encontrada ou bluetooth desativado";
		box(failed);
		// The positive button retries, which fails again and shows the same dialog.
		Screens.answer(DialogInterface.BUTTON_POSITIVE); // Re-imprimir
		AlertDialog again = box(failed);
		assertEquals("Cancelar", Screens.onMain(() -> again.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString()));
		Screens.answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(cabped.class.getName(), started());
	}

	@Test
	public void imprimir2PrintsInIso88591() throws Exception {
		items();
		pair("MPT-II");
		StringBuilder got = new StringBuilder();
		// `imprimir2` writes in ISO-8859-1, so the sink is decoded with it for the accented names
		// to compare equal.
		Thread printer = receive(shadowOf(socket()).getOutputStreamSink(), StandardCharsets.ISO_8859_1, got);
		Screens.start(imprimir2.class);
		copies("1");
		// This screen shows the chooser even when only one device is paired.
		assertEquals(List.of("MPT-II"), pick("Escolha dispositivo", 0));
		box("Aguarde a impressão TERMINAR e aperte OK");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		printer.join(5000);
		// This receipt has no company, seller, client details, tax lines, messages or due dates.
		assertEquals("""
				===============================
				Nr.do Pedido: 42
				===============================
				ALFA LTDA
				Cond.Pagto..: 30/60
				Modo Pagto..: BOLETO
				Data Pedido.: 15/03/2024
				===============================
				1|PÃO DE QUEIJO
				Qtde: 3 X R$ 10.50 = R$ 31.50
				OBS: SEM GELO
				2|CAFÉ
				Qtde: 1.5 X R$ 4.00 = R$ 6.00
				===============================
				******************************
				Total do Pedido: R$ 37.50
				******************************
				===============================
				Sistema Desenvolvido por:
				http://www.appmaker.example
				===============================
				""" + E + E, got.toString());
		assertEquals(cabped.class.getName(), started());
	}

	@Test
	public void imprimir2GoesBackToMainWithoutBluetoothOrConnection() throws Exception {
		shadowOf(adapter).setEnabled(false);
		Screens.start(imprimir2.class);
		// Without Bluetooth this screen only asks for it and returns to `main`, not enabling it as
		// `imprimir` does.
		box("Ative bluetooth");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(main.class.getName(), started());

		items();
		pair("MPT-II");
		socket().close();
		shadowOf(adapter).setEnabled(true);
		Screens.start(imprimir2.class);
		copies("1");
		pick("Escolha dispositivo", 0);
		// A failed connection here offers no retry; confirming returns to `main`.
		box("Erro conectando.");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(main.class.getName(), started());
	}
}
