/*
 * Names used as topic segments; TopicStringFactory appends ".GZ" to two of them.
 */
package com.prironia.android.alvarix.communication;

public enum TopicParameter {
	USAGE,
	BOOKING,
	CONNECTEDVEHICLES,
	CONNECT,
	COMMAND,
	VEHICLESTATUS,
	WHITELIST,
	WHITELISTHASH,
	CONFIG,
	WSUTEXTS,
	WSUTEXTSHASH,
	GPSTRACKING,
	VEHICLELISTUPDATE,
	TCUEXCHANGE
}
