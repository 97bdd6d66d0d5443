/*
 * Carries no state, so instances differ only by reference identity.
 */
package trip.garrario.bmw.service

class BmwSdkToken
