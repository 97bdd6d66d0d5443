package com.prironia.communication.net

import java.io.IOException

/**
 * A wrapper for errors which might've happened because there is no active network connection.
 */
class OfflineException(cause: Throwable) : IOException(cause)
