package br.com.fenretia.VemovelOK;

// The transmission module: the first commit reads only the confirmed e-commerce orders it lists.
public class transmissao {
public static String _confirmados = "";
}
