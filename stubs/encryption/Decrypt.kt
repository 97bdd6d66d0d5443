// Stand-in for the app's payload decoder, which is not written: the payload stays as the code
// stores it (no decoding).
package encryption

val String.decrypt: String
    get() = this
