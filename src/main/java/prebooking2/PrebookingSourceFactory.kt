package prebooking2

import h7.e_2
import h7.i_2
import prebooking.observe.PrebookingTripSource
import qa.a_2

class PrebookingSourceFactory(
    private val module: PrebookingModule,
    private val it: a_2<PrebookingTripsStore>
) : e_2<PrebookingTripSource> {

    /**
     * The store is read from the provider on each get, so the source wraps whichever instance that
     * provider returns.
     */
    override fun get(): PrebookingTripSource {
        return provideSource(module, it.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PrebookingModule,
            it: a_2<PrebookingTripsStore>
        ): PrebookingSourceFactory {
            return PrebookingSourceFactory(module, it)
        }

        fun provideSource(
            module: PrebookingModule,
            it: PrebookingTripsStore
        ): PrebookingTripSource {
            // i_2.c is passed the provided source and an error message, so a null return from the
            // module fails here with that message.
            return i_2.c(
                module.providePrebookingSource(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
