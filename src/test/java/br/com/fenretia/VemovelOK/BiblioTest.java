/*
 * Checks the static helpers of biblio by calling them with sample input and comparing the exact
 * results. copiaBanco sets BA.applicationContext and opens a database through Screens.database(),
 * which fechaBanco closes after each test. The database tests first write rows, then call the
 * helper and check either main's static fields or the new cadlog row.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The rules of the helper module biblio; the last two run on a fresh copy of the shipped vemovel.db. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class BiblioTest {
	/**
	 * Passed as null to every helper.
	 */
	private static final BA ba = null;
	private SQLiteDatabase db;

	@Before
	public void copiaBanco() throws Exception {
		// Must be set before the database is opened and the helpers run.
		BA.applicationContext = RuntimeEnvironment.getApplication();
		db = Screens.database();
	}

	@After
	public void fechaBanco() {
		db.close();
	}

	@Test
	public void cortaEPreencheTextos() throws Exception {
		assertEquals("8", biblio._antestraco(ba, "8-SkyBlue"));
		// The split happens at the last hyphen.
		assertEquals("EMBU-GUACU", biblio._antestraco(ba, "EMBU-GUACU-3515103"));
		assertEquals("129999", biblio._depoistraco(ba, "120000-129999"));
		assertEquals("123", biblio._antespipe(ba, "123|DESC (Qtd Ped: 2)"));
		assertEquals("0001", biblio._depoispipe(ba, "NOME FORNEC|0001"));
		assertEquals("joao", biblio._antesarroba(ba, "joao@ftp-host.example"));
		// Pads on the left with zeros to 15 characters.
		assertEquals("000000000000123", biblio._strzero(ba, "123", 15));
		assertEquals("123.gif", biblio._tirazeroesquerda(ba, "000000000000123.gif"));
		assertEquals("10", biblio._peganumerodoendereco(ba, "RUA A [10]"));
		assertEquals("RUA A", biblio._tiranumerodoendereco(ba, "RUA A [10]"));
		assertEquals("", biblio._peganumerodoendereco(ba, "RUA A"));
		assertEquals("01310100", biblio._tirasinais(ba, "01310-100", true));
		// Both single and double quotes are removed.
		assertEquals("DAGUA", biblio._tiraaspas(ba, "D'AGUA\""));
		assertTrue(biblio._veraspas(ba, "D'AGUA"));
		assertEquals("", biblio._tiranulo(ba, null));
	}

	@Test
	public void converteNumerosEDatas() throws Exception {
		// Whole values lose ".0", and large values print with no grouping or exponent.
		assertEquals("37", biblio._double2string(ba, 37.0));
		assertEquals("1.5", biblio._double2string(ba, 1.5));
		assertEquals("1234567.89", biblio._double2string(ba, 1234567.89));
		// Empty or non-numeric text yields 0 instead of an error.
		assertEquals(0, biblio._string2int(ba, ""));
		assertEquals(0, biblio._string2int(ba, "DUAS"));
		assertEquals(21, biblio._string2int(ba, "21"));
		assertEquals(0.0, biblio._string2double(ba, ""), 0);
		// A comma is read as the decimal separator.
		assertEquals(2.5, biblio._string2double(ba, "2,5"), 0);
		assertEquals(124L, biblio._string2long(ba, "000123") + 1);
		assertEquals("120000", biblio._long2string(ba, 12L * 10000));
		assertEquals("15/03/2024", biblio._stringtodate(ba, "2024-03-15", true));
		assertEquals("15/03/2024 14:30", biblio._formatardatahora(ba, "2024-03-15T14:30:00.000Z"));
		// Arguments are the total, then the part: 10 of 100 gives " (10%)", and a zero total gives
		// 0%.
		assertEquals(" (10%)", biblio._calculapercentagem(ba, 100, 10));
		assertEquals(" (0%)", biblio._calculapercentagem(ba, 0, 5));
		// Today's date passes this check, while a date in 2000 does not.
		assertTrue(biblio._verdatainicialdasemana(ba, new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
		assertFalse(biblio._verdatainicialdasemana(ba, "01/01/2000"));
	}

	@Test
	public void mascarasEDigitosVerificadores() throws Exception {
		assertEquals("123.456.789-09", biblio._colocamascaracpf(ba, "12345678909"));
		assertTrue(biblio._validacpf(ba, "123.456.789-09"));
		// Changing the last check digit must make the same number invalid.
		assertFalse(biblio._validacpf(ba, "123.456.789-00"));
		assertEquals("11.222.333/0001-81", biblio._colocamascaracnpj(ba, "11222333000181"));
		assertTrue(biblio._validacnpj(ba, "11.222.333/0001-81"));
		assertFalse(biblio._validacnpj(ba, "11.222.333/0001-80"));
		assertEquals("(11)3333-4444", biblio._colocamascaratelefone(ba, "1133334444"));
		// Spaces and hyphens are stripped first; eleven digits give a five-digit number after the
		// area code.
		assertEquals("(11)93333-4444", biblio._colocamascaratelefone(ba, "11 93333-4444"));
		// The CNPJ mask gives J and the CPF mask gives F.
		assertEquals("J", biblio._tipopessoa(ba, "11.222.333/0001-81"));
		assertEquals("F", biblio._tipopessoa(ba, "123.456.789-09"));
	}

	@Test
	public void carregaConfiguracaoAlteradaEmMain() throws Exception {
		// codigo "0012" must load as 12L, ftpusuario as the part before @, and modo_utilizacao as
		// the char '3'.
		db.execSQL("UPDATE cadusu SET tamfonte = ?, esquemacores = ?, modo_utilizacao = ?, codigo = ?, ftpusuario = ?", new Object[] {"19", "8-SkyBlue", "3", "0012", "joao@ftp-host.example"});
		biblio._carregavariaveisdeambiente(ba);
		assertEquals(19, main._tamanhofonte);
		assertEquals("8-SkyBlue", main._esquemacores);
		assertEquals('3', main._modo_utilizacao);
		assertEquals(12L, main._areavendedor);
		assertEquals("joao", main._usuarioftp);
	}

	@Test
	public void gravalogEscreveLinhaEmCadlog() throws Exception {
		main._latitude = "-23.5";
		biblio._gravalog(ba, "Cadastrou CLIENTE NOVO: 000123-JOAO", "000123", "Log Geral");
		Cursor c = db.rawQuery("SELECT codlog, codcli, motivo, latitude, transmitir, data FROM cadlog WHERE log = ?", new String[] {"Cadastrou CLIENTE NOVO: 000123-JOAO"});
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// codlog is 1 on the fresh database, transmitir is S, and data is today in dd/MM/yyyy;
		// latitude comes from main._latitude.
		assertEquals("1|000123|Log Geral|-23.5|S|" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5));
		c.close();
	}
}
