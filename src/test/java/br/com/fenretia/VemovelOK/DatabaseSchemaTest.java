/*
 * Checks the vemovel.db asset from the build against what the app's code expects. Each test works
 * on a fresh copy in a temporary folder, so writes never reach the asset. COLUMNS gives each
 * table's name followed by its columns, SQL holds statements with ? placeholders, and INSERTS
 * pairs positional INSERTs with the column each value position must fill. The tests check row
 * counts and default settings, that each listed column can be selected, that each statement
 * prepares and runs on empty tables, and that each positional value lands in its intended column.
 */
package br.com.fenretia.VemovelOK;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The shipped vemovel.db: its data, and the screens' SQL run against its empty tables. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class DatabaseSchemaTest {
	/** Every column the code names (SQL, cursor reads, biblio's lookups), by table. */
	private static final String[] COLUMNS = {
		"cadusu codigo nome email fone bairro cidade celular fax emailempresa cicloatendimento pedido_ini pedido_fin cliente_ini cliente_fin proximo_cli ftparea ftpservidor ftpporta ftpusuario ftpsenha ftppastabase DataUltBackupInternet tamfonte numerocasasdecimais esquemacores modo_utilizacao clientecompila redutorcomissao juros maxdesconto maxaumentocx obrigatodoscamposdocliente mostracomissao mostrarelcomissao mostratelaprodutos mostraprecodecusto mostralucratividade bloqueialimite bloqueiarota GeraPDFComDesconto silenciavoz duaslinhasporitem MostrarDashboard abreemb assinapedido cadclinovo pededescontonofinaldopedido editacliente vendezero obrigagps maisdesconto mostraprecocomdesconto multiplastabelas vendescolhetabela obrigarecadodevendo enviaorcamento usaprecovolume usacaixadesconto aumentacx infinitastabelas",
		"ambiente codveio",
		"cadcli codigo nome endereco bairro cidade estado cep cgc_cpf ie_rg telefone fax comprador area fundacao refer1 refer2 foneref1 fone_banco pessoa celular analise email transmitir latitude longitude dataalteracli segmento fonefixocomprador celularcomprador emailcomprador responsavelfinanceiro fonefixofinanceiro emailfinanceiro emailxmlnfe limite referencia2nome referencia2fone referencia3nome referencia3fone banco1numero banco1agencia banco1conta banco1fone banco1gerente",
		"cadped numero cliente data valor condicao modopagto transmitir tipo status cidade rota origem dataentrega nomemodopagto",
		"cadipe numero codigo qtde preco_v obs",
		"cadrec pedido recado dtentrega vencimentos",
		"retped numero cliente data posicao valor_faturado comissao_faturado obs",
		"cadpro codigo descricao abreviado codfor preco_v embalagem qtde qtdeped peso imposto foto informacaotecnica",
		"cadfor codigo nome", "cadlog codlog log data hora codcli codven motivo latitude longitude transmitir",
		"cadvisita cliente dataultped dataultvisita valorultped ultimolog ultimaalteracaodecadastro",
		"cadmotivo codigo motivo", "segmentacao codigo segmento", "recados lido datalido", "catalogo codcli codpro qtde Preco",
		"cortes numero codpro qtdepedido qtdeatendida posicao", "cadtpg ncond somavalores", "cadmet descricao meta atingido",
		"pedidos_ecommerce _id codigo_pedido codigo_cliente codigo_condicao_pagamento nome_condicao_pagamento codigo_modo_pagamento modo_pagamento nome_modo_pagamento valor created_at mensagem_para_loja mensagem_para_entregador",
		"itens_ecommerce pedido_id codigo_produto quantidade desconto valor observacao"};

	/** Per screen and table, the statement naming the most columns; concatenated values replaced by dummies. */
	private static final String[] SQL = {
		"UPDATE cadusu SET ftparea = ? ,ftpservidor = ? ,ftpporta = '21' ,ftpusuario = ? ,ftpsenha = ? ,ftppastabase = ?",
		"UPDATE cadusu SET codigo =? ,ftparea = ? ,ftpservidor = ? ,ftpporta = ? ,ftpusuario = ? ,ftpsenha = ? ,ftppastabase = ?",
		"UPDATE cadusu SET esquemacores = '1-Holo'",
		"delete from cadipe where cadipe.[numero] in (Select cadped.[numero] from cadped where cadped.[data] between date('2000-01-01') and date('2024-01-01') and cadped.[transmitir]='N')",
		"delete from cadrec where cadrec.[pedido] in (Select cadped.[numero] from cadped where cadped.[data] between date('2000-01-01') and date('2024-01-01') and cadped.[transmitir]='N')",
		"DELETE FROM recados WHERE recados.[lido]='S' and datalido in (Select recados.[datalido] from recados where recados.[datalido] between date('2000-01-01') and date('2024-01-01'))",
		"UPDATE cadusu SET numerocasasdecimais = ?",
		"UPDATE cadusu SET MostrarDashboard = 'S'",
		"select count(*) as totalatend from cadcli where cadcli.[codigo] in (select cliente from cadvisita where (substr(dataultvisita,4,7)='01/2024' or substr(dataultvisita,4,7)='02/2024' or substr(dataultvisita,4,7)='03/2024') and ultimolog like '%Motivo%' and dataultped<>dataultvisita) order by cadcli.[nome]",
		"SELECT * FROM cadmet",
		"select * from cadpro where cadpro.[qtde]<=0 order by cadpro.[descricao]",
		"UPDATE cadcli SET nome = ?, endereco = ?, bairro = ?, cidade = ?, estado = ?, cep = ?, cgc_cpf = ?, ie_rg = ?, telefone = ?, fax = ?, area = ?, fundacao = ?, comprador = ?, refer1 = ?, refer2 = ?, foneref1 = ?, fone_banco = ?, pessoa = ?, celular = ?, email = ?, analise = ?, transmitir = 'S', latitude = ?, longitude = ?, dataalteracli = ? where codigo = ? ",
		"UPDATE cadusu SET proximo_cli = ?",
		"UPDATE cadvisita SET ultimaalteracaodecadastro = ? WHERE cliente=?",
		"SELECT distinct codigo,segmento FROM segmentacao order by segmento",
		"SELECT * FROM cadped where trim(cliente)=? order by DATA desc",
		"SELECT * FROM retped where numero=?",
		"SELECT * FROM cadrec where pedido=1",
		"SELECT * FROM cadipe where numero=1",
		"UPDATE ambiente SET codveio = ?",
		"Select sum(preco_v * qtde) from cadipe WHERE numero=1",
		"Select * from cadcli where cidade=? order by CEP",
		"SELECT * FROM cadped WHERE trim(cliente)=? order by data desc limit 1",
		"select * from cadvisita where cliente=? and ultimolog like '%Motivo%' and dataultped<>dataultvisita",
		"UPDATE cadlog SET transmitir = 'S', log=?, data=?, hora=?, codven=?, motivo=?, latitude=?, longitude=? WHERE codlog='2' AND codcli=?",
		"UPDATE cadvisita SET dataultvisita = ?, ultimolog = ? WHERE cliente=?",
		"SELECT * FROM cadmotivo",
		"SELECT * FROM CADPRO WHERE descricao LIKE ? AND qtdeped=0 order by descricao",
		"DELETE FROM catalogo where codcli=? AND codpro=?",
		"SELECT pedidos_ecommerce.[codigo_pedido], pedidos_ecommerce.[_id], CAST(pedidos_ecommerce.[codigo_cliente] AS INT) AS codigo_cliente_numerico, cadcli.[nome], cadcli.[cidade], pedidos_ecommerce.[codigo_condicao_pagamento], pedidos_ecommerce.[codigo_modo_pagamento], pedidos_ecommerce.[created_at], pedidos_ecommerce.[mensagem_para_entregador], pedidos_ecommerce.[mensagem_para_loja], pedidos_ecommerce.[modo_pagamento], pedidos_ecommerce.[nome_condicao_pagamento], pedidos_ecommerce.[nome_modo_pagamento], pedidos_ecommerce.[valor] as valorped, itens_ecommerce.[codigo_produto], itens_ecommerce.[quantidade], itens_ecommerce.[desconto], itens_ecommerce.[valor] as preco_v, itens_ecommerce.[observacao] FROM pedidos_ecommerce INNER JOIN itens_ecommerce ON pedidos_ecommerce.[_id] = itens_ecommerce.[pedido_id] INNER JOIN cadcli ON CAST(pedidos_ecommerce.[codigo_cliente] AS INT) = CAST(cadcli.[codigo] AS INT) where pedidos_ecommerce.[codigo_pedido]=?",
		"select cadped.[cliente], cadped.[tipo], cadped.[data], sum(distinct cadped.[valor]) as total, cadcli.[codigo], cadcli.[nome], cadcli.[cidade] from cadped,cadcli where trim(cadped.[cliente])=cadcli.[codigo] and cadped.[data] between date('2024-01-01') and date('2024-01-06') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  group by cadped.[cliente] order by total desc",
		"Select * from cadfor where nome<>'' order by nome",
		"select cadpro.[codigo], cadpro.[descricao], cadpro.[codfor], cadpro.[abreviado],cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and cadped.[data] between date('2024-01-01') and date('2024-01-06') and cadpro.[codfor]=? group by cadpro.[abreviado] order by cadpro.[abreviado]",
		"select cadpro.[codigo], cadpro.[descricao], cadped.[numero], cadipe.[numero], cadipe.[codigo], sum(cadipe.[qtde]) as totqtde, sum(cadipe.[preco_v]*cadipe.[qtde]) as totvalor from cadped,cadipe,cadpro where cadped.[numero]=cadipe.[numero] and cadpro.[codigo]=cadipe.[codigo] and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente]) = ? group by cadipe.[codigo] order by cadpro.[descricao]",
		"select distinct cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo,cadcli.[nome] as nome, cortes.[numero] from cadped, cadcli, cortes, cadpro where cortes.[codpro]=cadpro.[codigo] and trim(cadped.[cliente])=cadcli.[codigo] and cadped.[numero]=cortes.[numero] and cadped.[data] between date('2024-01-01') and date('2024-01-06') order by cadped.[numero] desc",
		"select cadpro.[descricao], cortes.[qtdepedido], cortes.[qtdeatendida], cortes.[posicao] from cadpro, cortes where cortes.[codpro]=cadpro.[codigo] and cortes.[numero]=1",
		"Select sum(valor_faturado) from retped where retped.[data] between date('2024-01-01') and date('2024-01-06') and retped.[cliente] = ? AND trim(posicao)=? order by retped.[data]",
		"select cadped.[cliente] as codcliente, cadped.[origem], cadped.[cidade], cadped.[rota], cadped.[condicao], cadped.[transmitir], cadped.[dataentrega] as dataentrega, cadped.[numero] as numero,cadped.[valor] as valor,cadped.[data] as data, cadped.[tipo] as tipo from cadped where cadped.[data] between date('2024-01-01') and date('2024-01-07') and trim(cadped.[cliente])='000001' and cadped.[transmitir]='S' or cadped.[tipo]=99 order by cadped.[rota], cadped.[data] desc, cadped.[numero], cadped.[transmitir] desc",
		"Select sum(valor) from cadped,cadtpg where cadped.[status]=cadtpg.[ncond] and cadtpg.[somavalores]='N' and cadped.[data] between date('2024-01-01') and date('2024-01-07') and upper(trim(cadped.[condicao]))<>'ORCAMENTO' and cadped.[modopagto]<>99  and trim(cadped.[cliente])='000001' and cadped.[transmitir]='S' or cadped.[tipo]=99",
		"select sum(cadpro.peso*cadipe.qtde) as peso from cadpro,cadipe where cadipe.codigo=cadpro.codigo and cadipe.numero=1",
		"UPDATE cadped set cidade=?, rota=? where trim(cadped.[cliente]) =?"};

	/** The positional INSERTs, each with the column that every value must land in ("" where the code fixes none). */
	private static final String[][] INSERTS = {
		{"INSERT INTO cadcli VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'0',?,'','',?,?,?,?,?,?,?,?,?,?,'S',?,?,'SEM INFORMACOES GERAIS','CLIENTENOVO','','','','',?,'','','','0','0','','','','','','','','','',?,'0')",
			"codigo,nome,endereco,bairro,cidade,estado,cep,cgc_cpf,ie_rg,telefone,fax,comprador,,,area,,,fundacao,,,refer1,refer2,foneref1,,,fone_banco,pessoa,celular,analise,email,transmitir,latitude,longitude,,,,,,,celularcomprador,,,,,,,,,,,,,,,dataalteracli,"},
		{"INSERT INTO cadvisita VALUES(?,?,?,'0',' ',?)", "cliente,dataultped,dataultvisita,valorultped,ultimolog,ultimaalteracaodecadastro"},
		{"INSERT INTO cadvisita VALUES(?,'          ',?,'0',?,' ')", "cliente,dataultped,dataultvisita,valorultped,ultimolog,ultimaalteracaodecadastro"},
		{"INSERT INTO cadlog VALUES('2',?,?,?,?,?,?,?,?,'S')", "codlog,log,data,hora,codcli,codven,motivo,latitude,longitude,transmitir"},
		{"INSERT INTO catalogo VALUES (?,?,?,?)", "codcli,codpro,qtde,Preco"},
		{"INSERT INTO cadped VALUES(?,'0',?,?,?,?,?,'1',?,?,?,'AUTENTICACAO','S','0','','','','0','',?,'ROTA','M','N','','','','CIF',?,?)",
			"numero,,data,cliente,condicao,status,,,valor,modopagto,tipo,,transmitir,,,,,,,cidade,rota,origem,,,,,,,nomemodopagto"},
		{"INSERT INTO cadrec VALUES(?,?,?,'','')", "pedido,recado,dtentrega,,"},
		{"INSERT INTO cadipe VALUES(?,?,?,?,?,'0000','0',?,?,?,?,'N','N','CodUkey','N','','SemFinanceiro','0','S')",
			"numero,codigo,preco_v,qtde,,,,obs,,,,,,,,,,,"}};

	/**
	 * A new folder for each test, deleted afterwards, so each test starts from an untouched copy
	 * and may delete or insert freely.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SQLiteDatabase db;

	@Before
	public void openCopy() throws Exception {
		File f = new File(tmp.getRoot(), "vemovel.db");
		// The vemovel.target system property must name the build directory holding
		// assets/vemovel.db; the copy throws, failing the test, if the file is missing.
		Files.copy(new File(System.getProperty("vemovel.target"), "assets/vemovel.db").toPath(), f.toPath());
		// Opened read-write because the tests empty tables and insert rows.
		db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	@After
	public void close() {
		// Closes the copy so the file is released before the folder rule deletes it.
		db.close();
	}

	@Test
	public void shipsOneNeutralSettingsRowAndNoOtherData() {
		for (String t : COLUMNS) {
			String table = t.split(" ")[0];
			long rows = DatabaseUtils.queryNumEntries(db, table);
			// Only cadusu and ambiente carry rows, exactly one each; every other listed table must
			// be empty.
			assertEquals(table, table.equals("cadusu") || table.equals("ambiente") ? 1 : 0, rows);
		}
		// Counts the file's tables, leaving out the android-prefixed metadata table, so an extra
		// table not listed in COLUMNS changes the count.
		assertEquals(COLUMNS.length, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android%'", null));
		// SQLite's || yields NULL when any operand is NULL, so this exact string requires every
		// setting to be non-NULL, with nome and proximo_cli as empty text.
		assertEquals("14|2|1-Holo|1|N|N|0||", DatabaseUtils.stringForQuery(db,
				"SELECT tamfonte||'|'||numerocasasdecimais||'|'||esquemacores||'|'||modo_utilizacao||'|'||obrigagps||'|'||enviaorcamento||'|'||mostrarelcomissao||'|'||nome||'|'||proximo_cli FROM cadusu", null));
	}

	@Test
	public void everyColumnTheCodeNamesExists() {
		for (String t : COLUMNS) {
			String[] w = t.split(" ");
			// Builds a SELECT of the listed columns, for example "SELECT codigo,nome FROM cadfor";
			// preparing it throws when a column or the table is absent, and the cursor is closed
			// at once.
			db.rawQuery("SELECT " + String.join(",", Arrays.copyOfRange(w, 1, w.length)) + " FROM " + w[0], null).close();
		}
	}

	@Test
	public void theScreensSqlRunsOnEmptyTables() {
		// The two one-row tables are emptied so every statement, including the UPDATEs without
		// WHERE, runs against empty tables.
		db.execSQL("DELETE FROM cadusu");
		db.execSQL("DELETE FROM ambiente");
		for (String s : SQL) {
			// Counts placeholders by how much the text shrinks when ? is removed, and binds each
			// to "1"; "SELECT * FROM retped where numero=?" gets one argument.
			String[] args = new String[s.length() - s.replace("?", "").length()];
			Arrays.fill(args, "1");
			// SELECTs go through rawQuery, and getCount steps the query; any other statement runs
			// through execSQL with the same arguments.
			if (s.toLowerCase().startsWith("select")) {
				Cursor c = db.rawQuery(s, args);
				c.getCount();
				c.close();
			} else
				db.execSQL(s, args);
		}
	}

	@Test
	public void positionalInsertsPutEachValueInItsColumn() {
		// Matches each value of the VALUES list: either a quoted literal or a placeholder.
		Pattern value = Pattern.compile("'[^']*'|\\?");
		for (String[] ins : INSERTS) {
			// The third word of "INSERT INTO table VALUES" is the table name.
			String table = ins[0].split(" ")[2];
			// The -1 limit keeps trailing empty names, so "pedido,recado,dtentrega,," yields five
			// entries for the five values of the cadrec insert.
			String[] cols = ins[1].split(",", -1);
			List<String> values = new ArrayList<>(), args = new ArrayList<>();
			// Scanning starts at the first parenthesis, so nothing before the value list is
			// matched.
			Matcher m = value.matcher(ins[0].substring(ins[0].indexOf('(')));
			while (m.find()) {
				// A placeholder is bound to its column's own name (or x where no column is fixed),
				// and a literal keeps its text without quotes. In the cadlog insert, '2' gives
				// codlog the value 2, and the first ? binds "log".
				String v = m.group().equals("?") ? cols[values.size()].isEmpty() ? "x" : cols[values.size()] : m.group().replace("'", "");
				if (m.group().equals("?"))
					args.add(v);
				values.add(v);
			}
			// Fails when the number of values and the length of the column list disagree.
			assertEquals(table, cols.length, values.size());
			// Emptying the table first means a later count of exactly 1 can only come from this
			// insert.
			db.execSQL("DELETE FROM " + table);
			db.execSQL(ins[0], args.toArray());
			// For each named position, exactly one row must hold the expected value in that
			// column, which shows the value landed there and not in a neighbouring column.
			for (int i = 0; i < cols.length; i++)
				if (!cols[i].isEmpty())
					assertEquals(table + "." + cols[i], 1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM " + table + " WHERE " + cols[i] + "=?", new String[] {values.get(i)}));
		}
	}
}
