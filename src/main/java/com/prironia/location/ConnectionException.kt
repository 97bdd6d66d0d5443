/*
 * Wraps a failed Play services ConnectionResult in an unchecked exception whose message carries
 * its error code and message.
 */
package com.prironia.location

import com.google.android.gms.common.ConnectionResult

class ConnectionException(val connectionResult: ConnectionResult) : RuntimeException("Error code: ${connectionResult.errorCode}, ${connectionResult.errorMessage}")
