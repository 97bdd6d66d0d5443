package camera

import dagger.internal.Factory as e_2

/**
 * Each get or create call builds a new holder, never a shared one.
 */
object CameraPositionHolderProvider : e_2<CameraPositionHolder> {
    @JvmStatic
    fun instance(): CameraPositionHolderProvider = this

    @JvmStatic
    fun create(): CameraPositionHolder = CameraPositionHolder()

    override fun get(): CameraPositionHolder = create()
}
