/*
 * Eight colour-named operation states, kept intact through code shrinking by @Keep.
 */
package alvarix.vehicle;

import androidx.annotation.Keep;

@Keep
public enum VehicleOperationState {
    GREEN, YELLOW, ORANGE, RED, BLUE, GRAY, BLACK, WHITE
}
