/*
 * Failure codes, each with a fixed integer from getCode, where UNDEFINED is -1 and the others run
 * from 1 to 10.
 */
package com.prironia.common.client;

public enum SyveFenFailedReturnCode {
  UNDEFINED(-1),
  VEHICLE_FAILURE(1),
  VEHICLE_NOT_READY(2),
  CRITERIA_NOT_MET(3),
  OUT_OF_BUSINESS_AREA(4),
  KEY_MUST_BE_TAKEN(5),
  KEY_MUST_BE_PAIRED(6),
  SAM_MUST_BE_PAIRED(7),
  DRIVER_NOT_FOUND(8),
  ILLEGAL_DRIVER_STATE(9),
  VEHICLE_INACTIVE(10);

  private int code;

  SyveFenFailedReturnCode(int code) {
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * True for exactly three codes: KEY_MUST_BE_TAKEN, KEY_MUST_BE_PAIRED and SAM_MUST_BE_PAIRED.
   */
  public boolean isServiceUserError() {
    return this == KEY_MUST_BE_TAKEN || this == KEY_MUST_BE_PAIRED || this == SAM_MUST_BE_PAIRED;
  }
}
