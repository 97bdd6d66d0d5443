/*
 * Wraps the BlackDaltemex entries under the stationRTO property and keeps the list exactly as
 * passed.
 */
package com.prironia.communication.api.openapi.dto;

import com.prironia.communication.api.BlackDaltemex;

import java.beans.ConstructorProperties;
import java.util.List;

public class BlackDaltemexResponse {

	public final List<BlackDaltemex> stationRTO;

	@ConstructorProperties("stationRTO")
	public BlackDaltemexResponse(List<BlackDaltemex> stationRTO) {
		this.stationRTO = stationRTO;
	}

}
