/*
 * Abstract serializable base for events exchanged with the server. It carries an event type, a
 * driver OAuth token, a JWT, an MQTT client id and a millisecond timestamp. The credentials are
 * filled through setters after construction, and eventType is set by subclasses or by
 * deserialization. equals and hashCode both use all five fields. equals also requires the exact
 * same runtime class, so two different subclasses with equal fields are not equal.
 */
package com.prironia.android.alvarix.communication;

import com.prironia.android.alvarix.communication.serialization.IEventType;

import java.io.Serializable;

public abstract class ServerBaseEvent implements Serializable{

	/**
	 * No constructor here sets this, so it stays null until a subclass or Gson assigns it.
	 */
	protected IEventType eventType;
	protected String driverOAuthToken;
	protected String jwt;
	protected long timestamp;

	private String mqttClientId;

	protected ServerBaseEvent() {
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * Lets a rebuilt event keep its original creation time instead of the current time.
	 */
	protected ServerBaseEvent(long timestamp) {
		this.timestamp = timestamp;
	}

	public IEventType getEventType() {
		return eventType;
	}

	public void setDriverOAuthToken(final String driverToken) {
		this.driverOAuthToken = driverToken;
	}

	public void setMqttClientId(final String mqttClientId) {
		this.mqttClientId = mqttClientId;
	}

	public void setJwt(final String jwt) {
		this.jwt = jwt;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((driverOAuthToken == null) ? 0 : driverOAuthToken.hashCode());
		result = prime * result + ((jwt == null) ? 0 : jwt.hashCode());
		result = prime * result + ((mqttClientId == null) ? 0 : mqttClientId.hashCode());
		result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
		// Folds the 64-bit timestamp into an int by XORing its high and low halves, the same way
		// Long.hashCode does.
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ServerBaseEvent other = (ServerBaseEvent) obj;
		if (driverOAuthToken == null) {
			if (other.driverOAuthToken != null)
				return false;
		} else if (!driverOAuthToken.equals(other.driverOAuthToken))
			return false;
		if (jwt == null) {
			if (other.jwt != null)
				return false;
		} else if (!jwt.equals(other.jwt))
			return false;
		if (mqttClientId == null) {
			if (other.mqttClientId != null)
				return false;
		} else if (!mqttClientId.equals(other.mqttClientId))
			return false;
		if (eventType == null) {
			if (other.eventType != null)
				return false;
		} else if (eventType != other.eventType)
			return false;
		if (timestamp != other.timestamp)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Leaves the token, JWT and client id out of the text.
		return "ServerBaseEvent [eventType=" + eventType + ", timestamp=" + timestamp + "]";
	}

}
