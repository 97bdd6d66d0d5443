/*
 * Converts the numeric result codes of a software update action into enum members, and converts
 * members back into numbers. The members cover download failures, an invalid URL, a shutdown in
 * progress, and install package problems, numbered 1 to 12 without gaps. forNumber is the one
 * lookup that the value map, the deprecated valueOf and the verifier each call. As a result, all
 * of them treat exactly 1 through 12 as valid. Numbers outside that range, such as 0 or 13,
 * produce null from the lookups and false from the verifier.
 */
package de.sysalio.odm.proto.action_results;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class SoftwareUpdateActionResultCodeOuterClass {
    private SoftwareUpdateActionResultCodeOuterClass() {
    }

    /**
     * Has an empty body, so calling it leaves the registry as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Each member carries an explicit number that is one higher than its ordinal. For example,
     * DOWNLOAD_ALREADY_ONGOING has ordinal 0 and number 1, and INSTALL_PKG_INVALID has ordinal 11
     * and number 12.
     */
    public enum SoftwareUpdateActionResultCode implements Internal.EnumLite {
        /**
         * <code>DOWNLOAD_ALREADY_ONGOING = 1;</code>
         */
        DOWNLOAD_ALREADY_ONGOING(1),
        /**
         * <code>DOWNLOAD_ALREADY_STORED = 2;</code>
         */
        DOWNLOAD_ALREADY_STORED(2),
        /**
         * <code>DOWNLOAD_NO_BTPAN_CONNECTION = 3;</code>
         */
        DOWNLOAD_NO_BTPAN_CONNECTION(3),
        /**
         * <code>DOWNLOAD_TOO_SLOW = 4;</code>
         */
        DOWNLOAD_TOO_SLOW(4),
        /**
         * <code>DOWNLOAD_UNEXPECTED_INTERRUPTION = 5;</code>
         */
        DOWNLOAD_UNEXPECTED_INTERRUPTION(5),
        /**
         * <code>INVALID_URL = 6;</code>
         */
        INVALID_URL(6),
        /**
         * <code>INSTALL_ALREADY_ONGOING = 7;</code>
         */
        INSTALL_ALREADY_ONGOING(7),
        /**
         * <code>SYSTEM_SHUTDOWN_ONGOING = 8;</code>
         */
        SYSTEM_SHUTDOWN_ONGOING(8),
        /**
         * <code>INSTALL_PKG_NOT_FOUND = 9;</code>
         */
        INSTALL_PKG_NOT_FOUND(9),
        /**
         * <code>INSTALL_PKG_ALREADY_INSTALLED = 10;</code>
         */
        INSTALL_PKG_ALREADY_INSTALLED(10),
        /**
         * <code>INSTALL_PKG_UNZIP_ERROR = 11;</code>
         */
        INSTALL_PKG_UNZIP_ERROR(11),
        /**
         * <code>INSTALL_PKG_INVALID = 12;</code>
         */
        INSTALL_PKG_INVALID(12);

        /**
         * These constants repeat each member's number for use where a compile-time int is needed,
         * such as switch labels. Each one must stay equal to the number in its member's
         * constructor call.
         */
        public static final int DOWNLOAD_ALREADY_ONGOING_VALUE = 1;
        public static final int DOWNLOAD_ALREADY_STORED_VALUE = 2;
        public static final int DOWNLOAD_NO_BTPAN_CONNECTION_VALUE = 3;
        public static final int DOWNLOAD_TOO_SLOW_VALUE = 4;
        public static final int DOWNLOAD_UNEXPECTED_INTERRUPTION_VALUE = 5;
        public static final int INSTALL_ALREADY_ONGOING_VALUE = 7;
        public static final int INSTALL_PKG_ALREADY_INSTALLED_VALUE = 10;
        public static final int INSTALL_PKG_INVALID_VALUE = 12;
        public static final int INSTALL_PKG_NOT_FOUND_VALUE = 9;
        public static final int INSTALL_PKG_UNZIP_ERROR_VALUE = 11;
        public static final int INVALID_URL_VALUE = 6;
        public static final int SYSTEM_SHUTDOWN_ONGOING_VALUE = 8;
        /**
         * Lookups through this map go to forNumber, so it recognises the same twelve numbers and
         * returns null for the rest.
         */
        private static final Internal.EnumLiteMap<SoftwareUpdateActionResultCode> internalValueMap = new Internal.EnumLiteMap<SoftwareUpdateActionResultCode>() {
            @Override
            public SoftwareUpdateActionResultCode findValueByNumber(int number) {
                return SoftwareUpdateActionResultCode.forNumber(number);
            }
        };
        private final int value;

        private SoftwareUpdateActionResultCode(int value) {
            this.value = value;
        }

        /**
         * Returns the matching member or null. Examples: 6 returns INVALID_URL, 12 returns
         * INSTALL_PKG_INVALID, and 0 or 13 fall to the default branch.
         */
        public static SoftwareUpdateActionResultCode forNumber(int value) {
            switch (value) {
                case 1:
                    return DOWNLOAD_ALREADY_ONGOING;
                case 2:
                    return DOWNLOAD_ALREADY_STORED;
                case 3:
                    return DOWNLOAD_NO_BTPAN_CONNECTION;
                case 4:
                    return DOWNLOAD_TOO_SLOW;
                case 5:
                    return DOWNLOAD_UNEXPECTED_INTERRUPTION;
                case 6:
                    return INVALID_URL;
                case 7:
                    return INSTALL_ALREADY_ONGOING;
                case 8:
                    return SYSTEM_SHUTDOWN_ONGOING;
                case 9:
                    return INSTALL_PKG_NOT_FOUND;
                case 10:
                    return INSTALL_PKG_ALREADY_INSTALLED;
                case 11:
                    return INSTALL_PKG_UNZIP_ERROR;
                case 12:
                    return INSTALL_PKG_INVALID;
                // Unknown numbers are reported as null rather than as an exception. Callers must
                // therefore check for null.
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SoftwareUpdateActionResultCode> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns one shared verifier instance. Its range check is true exactly when forNumber
         * finds a member.
         */
        public static Internal.EnumVerifier internalGetVerifier() {
            return SoftwareUpdateActionResultCodeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static SoftwareUpdateActionResultCode valueOf(int value2) {
            return forNumber(value2);
        }

        private static final class SoftwareUpdateActionResultCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new SoftwareUpdateActionResultCodeVerifier();

            private SoftwareUpdateActionResultCodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return SoftwareUpdateActionResultCode.forNumber(number) != null;
            }
        }
    }
}
