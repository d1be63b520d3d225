-- Schema of vemovel.db: every table and column the app's SQL names. Positional INSERTs in the code
-- fix the column order of cadcli (56), cadped (29), cadipe (19), cadrec (5), cadlog (10),
-- cadvisita (6) and catalogo (4). Dates are text as the code stores them.
CREATE TABLE cadusu (
 codigo TEXT DEFAULT '', nome TEXT DEFAULT '', email TEXT DEFAULT '', fone TEXT DEFAULT '',
 bairro TEXT DEFAULT '', cidade TEXT DEFAULT '', celular TEXT DEFAULT '', fax TEXT DEFAULT '',
 emailempresa TEXT DEFAULT '', cicloatendimento TEXT DEFAULT '',
 pedido_ini TEXT DEFAULT '', pedido_fin TEXT DEFAULT '', cliente_ini TEXT DEFAULT '',
 cliente_fin TEXT DEFAULT '', proximo_cli TEXT DEFAULT '',
 ftparea TEXT DEFAULT '', ftpservidor TEXT DEFAULT '', ftpporta TEXT DEFAULT '',
 ftpusuario TEXT DEFAULT '', ftpsenha TEXT DEFAULT '', ftppastabase TEXT DEFAULT '',
 DataUltBackupInternet TEXT DEFAULT '',
 tamfonte INTEGER DEFAULT 14, numerocasasdecimais INTEGER DEFAULT 2,
 esquemacores TEXT DEFAULT '1-Holo', modo_utilizacao TEXT DEFAULT '1',
 clientecompila INTEGER DEFAULT 0, redutorcomissao REAL DEFAULT 0, juros REAL DEFAULT 0,
 maxdesconto INTEGER DEFAULT 0, maxaumentocx INTEGER DEFAULT 0,
 obrigatodoscamposdocliente INTEGER DEFAULT 0, mostracomissao INTEGER DEFAULT 0,
 mostrarelcomissao INTEGER DEFAULT 0, mostratelaprodutos INTEGER DEFAULT 0,
 mostraprecodecusto INTEGER DEFAULT 0, mostralucratividade INTEGER DEFAULT 0,
 bloqueialimite INTEGER DEFAULT 0, bloqueiarota INTEGER DEFAULT 0, GeraPDFComDesconto INTEGER DEFAULT 0,
 silenciavoz TEXT DEFAULT 'N', duaslinhasporitem TEXT DEFAULT 'N', MostrarDashboard TEXT DEFAULT 'N',
 abreemb TEXT DEFAULT 'N', assinapedido TEXT DEFAULT 'N', cadclinovo TEXT DEFAULT 'N',
 pededescontonofinaldopedido TEXT DEFAULT 'N', editacliente TEXT DEFAULT 'N', vendezero TEXT DEFAULT 'N',
 obrigagps TEXT DEFAULT 'N', maisdesconto TEXT DEFAULT 'N', mostraprecocomdesconto TEXT DEFAULT 'N',
 multiplastabelas TEXT DEFAULT 'N', vendescolhetabela TEXT DEFAULT 'N', obrigarecadodevendo TEXT DEFAULT 'N',
 enviaorcamento TEXT DEFAULT 'N', usaprecovolume TEXT DEFAULT 'N', usacaixadesconto TEXT DEFAULT 'N',
 aumentacx TEXT DEFAULT 'N', infinitastabelas TEXT DEFAULT 'N');
CREATE TABLE ambiente (codveio TEXT DEFAULT '');
CREATE TABLE cadcli (
 codigo TEXT, nome TEXT, endereco TEXT, bairro TEXT, cidade TEXT, estado TEXT, cep TEXT,
 cgc_cpf TEXT, ie_rg TEXT, telefone TEXT, fax TEXT, comprador TEXT, dataultcompra TEXT, obs TEXT,
 area TEXT, datacadastro TEXT, desconto TEXT, fundacao TEXT, contato TEXT, site TEXT,
 refer1 TEXT, refer2 TEXT, foneref1 TEXT, tabelas TEXT, banco TEXT, fone_banco TEXT, pessoa TEXT,
 celular TEXT, analise TEXT, email TEXT, transmitir TEXT, latitude TEXT, longitude TEXT,
 informacoesgerais TEXT, situacao TEXT, segmento TEXT, emailcomprador TEXT, emailfinanceiro TEXT,
 fonefixocomprador TEXT, celularcomprador TEXT, responsavelfinanceiro TEXT, fonefixofinanceiro TEXT,
 emailxmlnfe TEXT, limite TEXT, saldo TEXT, referencia2nome TEXT, referencia2fone TEXT,
 referencia3nome TEXT, referencia3fone TEXT, banco1numero TEXT, banco1agencia TEXT, banco1conta TEXT,
 banco1fone TEXT, banco1gerente TEXT, dataalteracli TEXT, bloqueado TEXT);
CREATE TABLE cadped (
 numero INTEGER, desconto TEXT, data TEXT, cliente TEXT, condicao TEXT, status INTEGER, vendedor TEXT,
 tabela TEXT, valor REAL, modopagto INTEGER, tipo INTEGER, autenticacao TEXT, transmitir TEXT,
 acrescimo TEXT, dataentrega TEXT, horaentrega TEXT, pedidocliente TEXT, volumes TEXT, notafiscal TEXT,
 cidade TEXT, rota TEXT, origem TEXT, impresso TEXT, assinatura TEXT, latitude TEXT, longitude TEXT,
 frete TEXT, obs TEXT, nomemodopagto TEXT);
CREATE TABLE cadipe (
 numero INTEGER, codigo TEXT, preco_v REAL, qtde REAL, desconto REAL, tabela TEXT, bonificacao TEXT,
 obs TEXT, preco_tabela REAL, preco_original REAL, desconto_original REAL, brinde TEXT, troca TEXT,
 ukey TEXT, cortado TEXT, lote TEXT, financeiro TEXT, comissao TEXT, transmitir TEXT);
CREATE TABLE cadrec (pedido INTEGER, recado TEXT, dtentrega TEXT, vencimentos TEXT, parcelas TEXT);
CREATE TABLE retped (numero INTEGER, cliente TEXT, data TEXT, posicao TEXT, valor_faturado REAL,
 comissao_faturado REAL, obs TEXT);
CREATE TABLE cadpro (codigo TEXT, descricao TEXT, abreviado TEXT, codfor TEXT, preco_v REAL,
 embalagem REAL, qtde REAL, qtdeped REAL, peso REAL, imposto REAL, foto TEXT, informacaotecnica TEXT);
CREATE TABLE cadfor (codigo TEXT, nome TEXT);
CREATE TABLE cadlog (codlog TEXT, log TEXT, data TEXT, hora TEXT, codcli TEXT, codven TEXT, motivo TEXT,
 latitude TEXT, longitude TEXT, transmitir TEXT);
CREATE TABLE cadvisita (cliente TEXT, dataultped TEXT, dataultvisita TEXT, valorultped REAL,
 ultimolog TEXT, ultimaalteracaodecadastro TEXT);
CREATE TABLE cadmotivo (codigo TEXT, motivo TEXT);
CREATE TABLE segmentacao (codigo TEXT, segmento TEXT);
CREATE TABLE recados (lido TEXT, datalido TEXT);
CREATE TABLE catalogo (codcli TEXT, codpro TEXT, qtde REAL, Preco REAL);
CREATE TABLE cortes (numero INTEGER, codpro TEXT, qtdepedido REAL, qtdeatendida REAL, posicao TEXT);
CREATE TABLE cadtpg (ncond INTEGER, somavalores TEXT);
CREATE TABLE cadmet (descricao TEXT, meta REAL, atingido REAL);
CREATE TABLE pedidos_ecommerce (_id INTEGER PRIMARY KEY, codigo_pedido TEXT, codigo_cliente TEXT,
 codigo_condicao_pagamento INTEGER, nome_condicao_pagamento TEXT, codigo_modo_pagamento INTEGER,
 modo_pagamento TEXT, nome_modo_pagamento TEXT, valor REAL, created_at TEXT,
 mensagem_para_loja TEXT, mensagem_para_entregador TEXT);
CREATE TABLE itens_ecommerce (pedido_id INTEGER, codigo_produto TEXT, quantidade REAL, desconto REAL,
 valor REAL, observacao TEXT);
INSERT INTO cadusu DEFAULT VALUES;
INSERT INTO ambiente DEFAULT VALUES;
