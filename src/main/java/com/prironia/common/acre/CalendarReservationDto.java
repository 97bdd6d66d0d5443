/*
 * Holds one calendar reservation as epoch-millisecond start and end times, start and end stations,
 * a state, its own id and an account id, all set once by the constructor since there are no
 * setters. Instances are serializable, sort by start time through compareTo, and use value
 * equality over every field except the account id.
 */
package com.prironia.common.acre;

import java.io.Serializable;
import java.util.Date;

public class CalendarReservationDto implements Serializable, Comparable<CalendarReservationDto>{

	private static final long serialVersionUID = 1L;

	private Long accountId;
	
	private long startTimestamp;

	private long endTimestamp;

	private StationDto startStation;

	private StationDto endStation;

	private CalendarReservationState calendarReservationState;
	
	private Long calendarReservationId;
	
	/**
	 * Converts both dates to milliseconds since the epoch at once, so a null startTime or endTime
	 * throws NullPointerException, while the stations, state and ids may be null.
	 */
	public CalendarReservationDto(Long calendarReservationId, Date startTime, Date endTime, StationDto startStation, StationDto endStation, CalendarReservationState calendarReservationState, Long accountId) {
		this.accountId = accountId;
		this.startTimestamp = startTime.getTime();
		this.endTimestamp = endTime.getTime();
		this.startStation = startStation;
		this.endStation = endStation;
		this.calendarReservationState = calendarReservationState;
		this.calendarReservationId = calendarReservationId;
	}

	public long getStartTimestamp() {
		return startTimestamp;
	}

	public long getEndTimestamp() {
		return endTimestamp;
	}

	public StationDto getStartStation() {
		return startStation;
	}

	public StationDto getEndStation() {
		return endStation;
	}

	public Long getCalendarReservationId() {
		return calendarReservationId;
	}

	/**
	 * A null state is reported as UNDEFINED, but equals and hashCode use the raw field, so a
	 * reservation with a null state does not equal one stored with UNDEFINED.
	 */
	public CalendarReservationState getCalendarReservationState() {
		return calendarReservationState != null?calendarReservationState:CalendarReservationState.UNDEFINED;
	}

	public Long getAccountId() {
		return accountId;
	}

	@Override
	public String toString() {
		return "CalendarReservationDto{" + "start=" + startTimestamp + ", end="
				+ endTimestamp + ", startStation=" + startStation
				+ ", endStation=" + endStation + ", id="	+ calendarReservationId 
				+ ", state="+ calendarReservationState + "}";
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final CalendarReservationDto that = (CalendarReservationDto) o;

		// accountId takes no part here or in hashCode, so two reservations that differ only in
		// account are equal.
		if (endTimestamp != that.endTimestamp)
			return false;
		if (startTimestamp != that.startTimestamp)
			return false;
		if (calendarReservationId != null ? !calendarReservationId
				.equals(that.calendarReservationId)
				: that.calendarReservationId != null)
			return false;
		if (calendarReservationState != that.calendarReservationState)
			return false;
		if (endStation != null ? !endStation.equals(that.endStation)
				: that.endStation != null)
			return false;
		if (startStation != null ? !startStation.equals(that.startStation)
				: that.startStation != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit timestamp into an int by XOR-ing its high and low halves. For example,
		// 4294967297 (2^32+1) gives 1 ^ 1 = 0 in the low bits, so it hashes to 0. Each later field
		// is then mixed in with the usual multiply-by-31 step.
		int result = (int) (startTimestamp ^ (startTimestamp >>> 32));
		result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
		result = 31 * result
				+ (startStation != null ? startStation.hashCode() : 0);
		result = 31 * result
				+ (endStation != null ? endStation.hashCode() : 0);
		result = 31
				* result
				+ (calendarReservationId != null ? calendarReservationId
						.hashCode() : 0);
		result = 31
				* result
				+ (calendarReservationState != null ? calendarReservationState
						.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(CalendarReservationDto dto) {
		// Orders by start time only, so reservations with the same start compare as 0 even when
		// equals says they differ.
		return Long.compare(this.startTimestamp, dto.startTimestamp);
	}

}
