package imageloading

import dagger.internal.Factory as Factory2

public object BitmapLoaderFactory : Factory2<BitmapLoader> {
    /**
     * Every call builds a new loader; nothing is cached.
     */
    public override fun `get`(): BitmapLoader = BitmapLoaderFactory.create()

    @JvmStatic
    public fun getInstance(): BitmapLoaderFactory = BitmapLoaderFactory

    @JvmStatic
    public fun create(): BitmapLoader = BitmapLoader()
}
