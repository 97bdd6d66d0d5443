/*
 * Holds the url and file name of one file the web page asks the app to download.
 */
package trips.allinvoices.data

data class DownloadableFileDto(val url: String, val filename: String)
