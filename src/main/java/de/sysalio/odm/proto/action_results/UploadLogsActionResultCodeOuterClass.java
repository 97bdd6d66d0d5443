/*
 * Converts the numeric result codes of an upload-logs action into enum members, and converts
 * members back into numbers. The codes are grouped into numeric bands: 1–3 for start checks, 10–15
 * for log collection, 20 for upload, and 30–31 for log file handling. The unused numbers between
 * the bands do not resolve. forNumber performs the lookup, and the value map, the deprecated
 * valueOf and the verifier all route through it, so they accept the same twelve numbers. Any other
 * number, including 0, yields null or false.
 */
package de.sysalio.odm.proto.action_results;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class UploadLogsActionResultCodeOuterClass {
    private UploadLogsActionResultCodeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Numbers are not contiguous, so ordinal and number diverge. For example, UPLOAD__BACKEND_NACK
     * has ordinal 9 but number 20, and LOGFILE_SENDING_ERROR has ordinal 11 but number 31.
     */
    public enum UploadLogsActionResultCode implements Internal.EnumLite {
        /**
         * <code>START__MISSING_FIELDS = 1;</code>
         */
        START__MISSING_FIELDS(1),
        /**
         * <code>START__INVALID_FIELDS = 2;</code>
         */
        START__INVALID_FIELDS(2),
        /**
         * <code>START__CSM_SHUTDOWN_ONGOING = 3;</code>
         */
        START__CSM_SHUTDOWN_ONGOING(3),
        /**
         * <code>LOGSCOLLECT__CARDROID_HTTPD_ERR = 10;</code>
         */
        LOGSCOLLECT__CARDROID_HTTPD_ERR(10),
        /**
         * <code>LOGSCOLLECT__NO_ANSWER_FROM_CMBX = 11;</code>
         */
        LOGSCOLLECT__NO_ANSWER_FROM_CMBX(11),
        /**
         * <code>LOGSCOLLECT__CMBX_LOGS_RX_ERR = 12;</code>
         */
        LOGSCOLLECT__CMBX_LOGS_RX_ERR(12),
        /**
         * <code>LOGSCOLLECT__SDCARD_LOGS_RX_ERR = 13;</code>
         */
        LOGSCOLLECT__SDCARD_LOGS_RX_ERR(13),
        /**
         * <code>LOGSCOLLECT__NO_LOGS_IN_TIMEFRAME = 14;</code>
         */
        LOGSCOLLECT__NO_LOGS_IN_TIMEFRAME(14),
        /**
         * <code>LOGSCOLLECT__TOO_MANY_LOGS_IN_TIMEFRAME = 15;</code>
         */
        LOGSCOLLECT__TOO_MANY_LOGS_IN_TIMEFRAME(15),
        /**
         * <code>UPLOAD__BACKEND_NACK = 20;</code>
         */
        UPLOAD__BACKEND_NACK(20),
        /**
         * <code>LOGFILE_PROCESSING_ERROR = 30;</code>
         */
        LOGFILE_PROCESSING_ERROR(30),
        /**
         * <code>LOGFILE_SENDING_ERROR = 31;</code>
         */
        LOGFILE_SENDING_ERROR(31);

        /**
         * Each constant mirrors the number given to its member's constructor, for use as a
         * compile-time int. The list is in name order, not numeric order.
         */
        public static final int LOGFILE_PROCESSING_ERROR_VALUE = 30;
        public static final int LOGFILE_SENDING_ERROR_VALUE = 31;
        public static final int LOGSCOLLECT__CARDROID_HTTPD_ERR_VALUE = 10;
        public static final int LOGSCOLLECT__CMBX_LOGS_RX_ERR_VALUE = 12;
        public static final int LOGSCOLLECT__NO_ANSWER_FROM_CMBX_VALUE = 11;
        public static final int LOGSCOLLECT__NO_LOGS_IN_TIMEFRAME_VALUE = 14;
        public static final int LOGSCOLLECT__SDCARD_LOGS_RX_ERR_VALUE = 13;
        public static final int LOGSCOLLECT__TOO_MANY_LOGS_IN_TIMEFRAME_VALUE = 15;
        public static final int START__CSM_SHUTDOWN_ONGOING_VALUE = 3;
        public static final int START__INVALID_FIELDS_VALUE = 2;
        public static final int START__MISSING_FIELDS_VALUE = 1;
        public static final int UPLOAD__BACKEND_NACK_VALUE = 20;
        /**
         * Looks values up via forNumber, so numbers that fall in the gaps map to null.
         */
        private static final Internal.EnumLiteMap<UploadLogsActionResultCode> internalValueMap = new Internal.EnumLiteMap<UploadLogsActionResultCode>() {
            @Override
            public UploadLogsActionResultCode findValueByNumber(int number) {
                return UploadLogsActionResultCode.forNumber(number);
            }
        };
        /**
         * This holds the declared code, not the position in the enum. It is what getNumber
         * returns.
         */
        private final int value;

        private UploadLogsActionResultCode(int value) {
            this.value = value;
        }

        /**
         * The explicit checks handle the start, upload and log-file codes first. The switch then
         * covers the log-collection band 10–15. A number matched by neither step returns null.
         */
        public static UploadLogsActionResultCode forNumber(int value) {
            if (value == 1) {
                return START__MISSING_FIELDS;
            }
            if (value == 2) {
                return START__INVALID_FIELDS;
            }
            if (value == 3) {
                return START__CSM_SHUTDOWN_ONGOING;
            }
            // Example: 20 is caught here and returns UPLOAD__BACKEND_NACK, whereas 21 falls
            // through to the switch and ends at the default branch.
            if (value == 20) {
                return UPLOAD__BACKEND_NACK;
            }
            if (value == 30) {
                return LOGFILE_PROCESSING_ERROR;
            }
            if (value == 31) {
                return LOGFILE_SENDING_ERROR;
            }
            // Reached only for numbers outside 1, 2, 3, 20, 30 and 31. Of these, 10 through 15
            // match a case.
            switch (value) {
                case 10:
                    return LOGSCOLLECT__CARDROID_HTTPD_ERR;
                case 11:
                    return LOGSCOLLECT__NO_ANSWER_FROM_CMBX;
                case 12:
                    return LOGSCOLLECT__CMBX_LOGS_RX_ERR;
                case 13:
                    return LOGSCOLLECT__SDCARD_LOGS_RX_ERR;
                case 14:
                    return LOGSCOLLECT__NO_LOGS_IN_TIMEFRAME;
                case 15:
                    return LOGSCOLLECT__TOO_MANY_LOGS_IN_TIMEFRAME;
                // Numbers between bands, such as 4, 16 or 29, and 0 or negatives, come back as
                // null rather than throwing.
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<UploadLogsActionResultCode> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns one shared verifier instance, whose check agrees with forNumber.
         */
        public static Internal.EnumVerifier internalGetVerifier() {
            return UploadLogsActionResultCodeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static UploadLogsActionResultCode valueOf(int value2) {
            return forNumber(value2);
        }

        private static final class UploadLogsActionResultCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new UploadLogsActionResultCodeVerifier();

            private UploadLogsActionResultCodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return UploadLogsActionResultCode.forNumber(number) != null;
            }
        }
    }
}
