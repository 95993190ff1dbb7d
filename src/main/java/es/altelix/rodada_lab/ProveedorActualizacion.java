/*
 * Takes all of its behaviour from FileUriProvider and declares no members of its own.
 */
package es.altelix.rodada_lab;

import unnamed.FileUriProvider;

public final class ProveedorActualizacion extends FileUriProvider { }
