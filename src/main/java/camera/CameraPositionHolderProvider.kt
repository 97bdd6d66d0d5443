/*
 * Dagger factory object whose get and create each return a newly constructed CameraPositionHolder.
 */
package camera

import dagger.internal.Factory

object CameraPositionHolderProvider : Factory<CameraPositionHolder> {
    @JvmStatic
    fun instance(): CameraPositionHolderProvider = this

    @JvmStatic
    fun create(): CameraPositionHolder = CameraPositionHolder()

    override fun get(): CameraPositionHolder = create()
}
