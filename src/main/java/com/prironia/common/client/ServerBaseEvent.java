/*
 * Serializable base for events, holding an event type, a creation timestamp in epoch milliseconds
 * and a driver OAuth token string. Subclasses override handleBy to dispatch themselves to a
 * ClientMessageHandler. Equality and hashing use only these three base fields plus the exact
 * runtime class.
 */
package com.prironia.common.client;

import com.prironia.common.client.toServer.ClientMessageHandler;

import java.io.Serializable;
import java.util.Date;

public abstract class ServerBaseEvent implements Serializable {

	private static final long serialVersionUID = 8485367959503970116L;

  protected IEventType eventType;
	
	protected long timestamp;
	protected String driverOAuthToken;

	protected ServerBaseEvent() {
		timestamp = System.currentTimeMillis();
	}

	/**
	 * The clientId argument is stored as the driver OAuth token, and the timestamp comes from the
	 * no-argument constructor's clock read.
	 */
	protected ServerBaseEvent(String clientId) {
		this();
		this.driverOAuthToken = clientId;
	}

	/**
	 * Takes the timestamp as given instead of reading the clock.
	 */
	protected ServerBaseEvent(String aClientId, long aTimestamp) {
		driverOAuthToken = aClientId;
		timestamp = aTimestamp;
	}

	public IEventType getEventType() {
		return eventType;
	}

	/**
	 * Accepts only EventType, although the field is typed as the IEventType interface.
	 */
	public void setEventType(EventType anEventType) {
		eventType = anEventType;
	}

	public String getDriverOAuthToken() {
		return driverOAuthToken;
	}

	public void setDriverOAuthToken(final String aDriverOAuthToken) {
		driverOAuthToken = aDriverOAuthToken;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Method which is supposed to be overridden by concrete event implementations.
	 * @param handler ClientMessageHandler for delegation
	 */
	public void handleBy(final ClientMessageHandler handler){
		// A subclass that reaches this method without overriding handleBy fails with this
		// RuntimeException.
		throw new RuntimeException("implement this in derived classes!");
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((driverOAuthToken == null) ? 0 : driverOAuthToken.hashCode());
    result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
		result = prime * result + ((int) (timestamp ^ (timestamp >>> 32)));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so instances of different subclasses never
		// compare equal, and subclass fields are not compared here.
		if (getClass() != obj.getClass())
			return false;
		ServerBaseEvent other = (ServerBaseEvent) obj;
		if (driverOAuthToken == null) {
			if (other.driverOAuthToken != null)
				return false;
		} else if (!driverOAuthToken.equals(other.driverOAuthToken))
			return false;
    if (eventType != other.eventType)
      return false;
		if (timestamp != other.timestamp)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The timestamp is shown through Date.toString, in the JVM's default time zone.
		return "ServerBaseEvent [clientId=" + driverOAuthToken + ", timestamp=" + new Date(timestamp).toString()
        + ", eventType=" + eventType + "]";
	}
}
