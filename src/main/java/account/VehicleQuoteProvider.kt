/*
 * A Dagger factory for VehicleAccountSource: each get resolves the VehicleStatusChecker Provider
 * and passes it to VehicleQuoteModule.
 */
package account

import app.config.VehicleAccountSource

class VehicleQuoteProvider(
    private val module: VehicleQuoteModule, private val vehicleStatusCheckerProvider: javax.inject.Provider<VehicleStatusChecker>
) : dagger.internal.Factory<VehicleAccountSource> {
    public override fun get(): VehicleAccountSource = provide(module, vehicleStatusCheckerProvider.get())

    companion object {
        // JvmStatic exposes create as a static method for Java callers; it only stores its
        // arguments.
        @JvmStatic
        fun create(
            module: VehicleQuoteModule,
            vehicleStatusCheckerProvider: javax.inject.Provider<VehicleStatusChecker>
        ): VehicleQuoteProvider = VehicleQuoteProvider(module, vehicleStatusCheckerProvider)

        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        fun provide(module: VehicleQuoteModule, vehicleStatusChecker: VehicleStatusChecker): VehicleAccountSource =
            dagger.internal.Preconditions.checkNotNull(module.provideVehicleQuotes(vehicleStatusChecker),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
