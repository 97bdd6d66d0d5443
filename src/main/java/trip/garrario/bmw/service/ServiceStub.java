/*
 * Empty final class declaring no fields or methods.
 */
package trip.garrario.bmw.service;

public final class ServiceStub {}
