/*
 * Stateless Dagger factory object: get and create each return a new BitmapLoader, and getInstance
 * returns the object itself.
 */
package imageloading

import dagger.internal.Factory

public object BitmapLoaderFactory : Factory<BitmapLoader> {
    public override fun `get`(): BitmapLoader = BitmapLoaderFactory.create()

    @JvmStatic
    public fun getInstance(): BitmapLoaderFactory = BitmapLoaderFactory

    @JvmStatic
    public fun create(): BitmapLoader = BitmapLoader()
}
