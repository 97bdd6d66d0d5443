/*
 * A final class whose only constructor is private, so it cannot be instantiated.
 */
package de.sysalio.odm.techonlysdk;

@SuppressWarnings({
    "PMD.UncommentedEmptyConstructor",
    "PMD.MissingStaticMethodInNonInstantiatableClass"})
public final class VelbeTiaResourceIds {
    private VelbeTiaResourceIds() {}
}
