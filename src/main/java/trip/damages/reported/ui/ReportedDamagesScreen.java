/*
 * Empty final class with no fields, methods or behavior.
 */
package trip.damages.reported.ui;

public final class ReportedDamagesScreen {}
