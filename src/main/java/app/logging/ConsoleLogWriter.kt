/*
 * Writes each log message to standard output, one line per call.
 */
package app.logging

class ConsoleLogWriter : LogWriter {
    override fun write(message: String) {
        println(message)
    }
}
