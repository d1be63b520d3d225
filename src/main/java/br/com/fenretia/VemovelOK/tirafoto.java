package br.com.fenretia.VemovelOK;

// A module that the first commit only names as a field type.
public class tirafoto {
}
