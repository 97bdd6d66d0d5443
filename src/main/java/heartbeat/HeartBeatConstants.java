/*
 * Final class with no members; it declares nothing beyond the type itself.
 */
package heartbeat;

public final class HeartBeatConstants {
}
