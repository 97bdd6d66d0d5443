/*
 * Contract with a single refresh action; implementations decide what refreshing does.
 */
package app.config

interface Refresher {
    fun refresh()
}
