/*
 * Holds a response's return code and description in two public fields. The nested ReturnCode enum
 * overrides toString so each of its twelve constants reads as a lowercase phrase with spaces
 * rather than its constant name.
 */
package com.prironia.model;

public class ResponseStatus {

    /**
     * Package-private, so only classes in com.prironia.model can refer to this type by name.
     */
    enum ReturnCode {
        SUCCESS,
        INVALID_LOCATION,
        INVALID_USERID,
        NO_VALID_ACCOUNTS,
        MISSING_URL_PARAMETER,
        TECHNICAL_ERROR,
        INVALID_URL_PARAMETERS,
        NO_VALID_DRIVERS_LICENSE,
        LOCKED_ACCOUNT,
        CANNOT_BOOK_VEHICLE,
        INVALID_VEHICLE,
        INVALID_BOOKING_ID;


        /**
         * Every constant has a case, so str is reassigned before the return; a constant added
         * without a case would return null. INVALID_BOOKING_ID reads as "invalid reservation id",
         * which does not follow its name.
         */
        @Override
        public String toString() {
            String str = null;

            switch (this) {
                case SUCCESS:
                    str = "success";
                    break;
                case INVALID_LOCATION:
                    str = "invalid location";
                    break;
                case INVALID_USERID:
                    str = "invalid userid";
                    break;
                case NO_VALID_ACCOUNTS:
                    str = "no valid accounts";
                    break;
                case MISSING_URL_PARAMETER:
                    str = "missing url parameter";
                    break;
                case TECHNICAL_ERROR:
                    str = "technical error";
                    break;
                case INVALID_URL_PARAMETERS:
                    str = "invalid url parameter";
                    break;
                case NO_VALID_DRIVERS_LICENSE:
                    str = "no valid drivers license";
                    break;
                case LOCKED_ACCOUNT:
                    str = "locked account";
                    break;
                case CANNOT_BOOK_VEHICLE:
                    str = "csnnot book vehicle";
                    break;
                case INVALID_VEHICLE:
                    str = "invalid vehicle";
                    break;
                case INVALID_BOOKING_ID:
                    str = "invalid reservation id";
                    break;
            }

            return str;
        }
    }

    public ReturnCode code;
    public String description;

}
