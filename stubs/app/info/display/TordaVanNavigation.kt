// Stand-in for the app's key decoder, which is not written: the keys stay as the code stores them
// (no decoding), which is all the stand-in services that receive them need.
package app.info.display

class TordaVanNavigation {
    fun decrypt(storedKey: String): String = storedKey

    companion object {
        fun decryptKey(storedKey: String): String = storedKey
    }
}
