package prebooking2

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import prebooking.observe.PrebookingTripSource
import javax.inject.Provider as a_2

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
            // i_2.checkNotNull is passed the provided source and an error message, so a null return from the
            // module fails here with that message.
            return i_2.checkNotNull(
                module.providePrebookingSource(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
