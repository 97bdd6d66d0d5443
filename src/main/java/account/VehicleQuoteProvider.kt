package account

import app.config.VehicleAccountSource

class VehicleQuoteProvider(
    private val module: VehicleQuoteModule, private val it: javax.inject.Provider<VehicleStatusChecker>
) : dagger.internal.Factory<VehicleAccountSource> {
    public override fun get(): VehicleAccountSource = provide(module, it.get())

    companion object {
        @JvmStatic
        fun create(
            module: VehicleQuoteModule,
            it: javax.inject.Provider<VehicleStatusChecker>
        ): VehicleQuoteProvider = VehicleQuoteProvider(module, it)

        // Rejects a null module result with an error, because injection here requires a non-null
        // value.
        fun provide(module: VehicleQuoteModule, it: VehicleStatusChecker): VehicleAccountSource =
            dagger.internal.Preconditions.checkNotNull(module.provideVehicleQuotes(it),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
