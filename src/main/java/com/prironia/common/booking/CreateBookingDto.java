/*
 * Mutable carrier for a booking request, naming a partner, the partner's reservation id, a vin
 * string and a customer id, all filled through setters.
 */
package com.prironia.common.booking;

public class CreateBookingDto {
	private static final long serialVersionUID = 1;
	
	private Long partnerId;
	private Long partnerReservationId;
	private String vin;

	private Long customerId;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Long getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(Long partnerId) {
		this.partnerId = partnerId;
	}

	public Long getPartnerReservationId() {
		return partnerReservationId;
	}

	public void setPartnerReservationId(Long partnerReservationId) {
		this.partnerReservationId = partnerReservationId;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * Equality and hashCode cover partnerId, partnerReservationId and vin only, each of which may
	 * be null. customerId is ignored, so two requests that differ only in customer are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CreateBookingDto that = (CreateBookingDto) o;

		if (partnerId != null ? !partnerId.equals(that.partnerId) : that.partnerId != null) return false;
		if (partnerReservationId != null ? !partnerReservationId.equals(that.partnerReservationId) : that.partnerReservationId != null)
			return false;
		// The double negation yields true when both vin values are null or both are equal.
		return !(vin != null ? !vin.equals(that.vin) : that.vin != null);
	}

	@Override
	public int hashCode() {
		int result = partnerId != null ? partnerId.hashCode() : 0;
		result = 31 * result + (partnerReservationId != null ? partnerReservationId.hashCode() : 0);
		result = 31 * result + (vin != null ? vin.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// customerId is left out of the printed form as well.
		return "CreateBookingDto{" + "partnerId=" + partnerId + ", partnerReservationId=" + partnerReservationId + ", vin='" + vin + '\'' + '}';
	}
}
