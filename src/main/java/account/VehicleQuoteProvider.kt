package account

import app.config.VehicleAccountSource

class VehicleQuoteProvider(
    private val module: VehicleQuoteModule, private val it: qa.a_2<VehicleStatusChecker>
) : h7.e_2<VehicleAccountSource> {
    public override fun get(): VehicleAccountSource = provide(module, it.get())

    companion object {
        @JvmStatic
        fun create(
            module: VehicleQuoteModule,
            it: qa.a_2<VehicleStatusChecker>
        ): VehicleQuoteProvider = VehicleQuoteProvider(module, it)

        // Rejects a null module result with an error, because injection here requires a non-null
        // value.
        fun provide(module: VehicleQuoteModule, it: VehicleStatusChecker): VehicleAccountSource =
            h7.i_2.c(module.provideVehicleQuotes(it),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
