package trip.model

/**
 * The constant names do not match the hardware names: HW42 maps to BMW and HW43 maps to HW43.
 */
enum class GarraRioType {
    /**
     * For cars with HW 42.
     */
    BMW,
    /**
     * For cars with HW 43.
     */
    HW43;
}
