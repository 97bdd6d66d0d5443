package de.sysalio.odm.techonlysdk.components;

/**
 * Common interface for all the components.
 * A component is a functional block within the VelbeTiaSdk that is responsible for a specific
 * task.
 */
public interface VelbeTiaComponent {
}
