/*
 * Serializable snapshot, for one vin at one timestamp, of whether a key, a fueling card and a
 * parking card are in the holder. Each flag is a Boolean, so it can be null as well as true or
 * false, and the getters return it unchanged. All five fields take part in equals and hashCode, so
 * two snapshots are equal only when vin, time and every flag match.
 */
package com.prironia.common.vehicle;

import java.io.Serializable;

/**
 * Transfer data for a key-card holder.
 */
public class KeyCardHolderDto implements Serializable {

	private static final long serialVersionUID = 5748709969637314704L;

	private String vin;
	private long timestamp;
	private Boolean keyInHolder;
	private Boolean fuelingCardInHolder;
	private Boolean parkingCardInHolder;

	public KeyCardHolderDto(String vin, long timestamp, Boolean keyInHolder, 
			Boolean fuelingCardInHolder, Boolean parkingCardInHolder) {
		this.vin = vin;
		this.timestamp = timestamp;
		this.keyInHolder = keyInHolder;
		this.fuelingCardInHolder = fuelingCardInHolder;
		this.parkingCardInHolder = parkingCardInHolder;
	}

	public String getVin() {
		return vin;
	}

	/**
	 * Unboxing this result in a boolean context throws NullPointerException when the stored flag
	 * is null.
	 */
	public Boolean isKeyInHolder() {
		return keyInHolder;
	}

	public Boolean isFuelingCardInHolder() {
		return fuelingCardInHolder;
	}

	public Boolean isParkingCardInHolder() {
		return parkingCardInHolder;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses instanceof rather than a class check, so an instance of a subclass can compare
		// equal to this one.
		if (obj instanceof KeyCardHolderDto) {
			KeyCardHolderDto that = (KeyCardHolderDto) obj;
			return this.timestamp == (that.timestamp)
					&& (this.vin != null ? this.vin.equals(that.vin) : that.vin == null)
					&& (this.keyInHolder != null ? this.keyInHolder.equals(that.keyInHolder) : that.keyInHolder == null)
					&& (this.fuelingCardInHolder != null ? this.fuelingCardInHolder.equals(that.fuelingCardInHolder) 
							: that.fuelingCardInHolder == null)
					&& (this.parkingCardInHolder != null ? this.parkingCardInHolder.equals(that.parkingCardInHolder) 
							: that.parkingCardInHolder == null);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = vin != null ? vin.hashCode() : 0;
		// Folds the 64-bit timestamp into an int: for timestamp (1L<<32)+5, XOR with 1 gives
		// (1L<<32)+4, and the int cast keeps 4.
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		result = 31 * result + (keyInHolder != null ? keyInHolder.hashCode() : 0);
		result = 31 * result + (fuelingCardInHolder != null ? fuelingCardInHolder.hashCode() : 0);
		result = 31 * result + (parkingCardInHolder != null ? parkingCardInHolder.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "KeyCardHolderDto{" +
				"vin='" + vin + '\'' + ", timestamp=" + timestamp +
				", keyInHolder=" + keyInHolder +
				", fuelingCardInHolder=" + fuelingCardInHolder + 
				", parkingCardInHolder=" + parkingCardInHolder +
				'}';
	}
}
