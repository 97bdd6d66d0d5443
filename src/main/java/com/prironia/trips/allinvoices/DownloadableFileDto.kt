/*
 * Carries the download URL and file name parsed from the web page's download payload.
 */
package com.prironia.trips.allinvoices

internal data class DownloadableFileDto(val url: String, val filename: String)
