/*
 * Callback contract that receives an EntryPoint target to handle.
 */
package app.entrypoint

interface EntryPointListener {
    fun handle(target: EntryPoint)
}
