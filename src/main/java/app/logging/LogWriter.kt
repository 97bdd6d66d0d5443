/*
 * Output target for finished log lines; UsercentricsLogger sends every emitted message through
 * write.
 */
package app.logging

interface LogWriter {
    fun write(message: String)
}
