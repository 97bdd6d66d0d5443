/*
 * Maps the numeric result code of a coding action to an enum member, and maps the member back to
 * its number. forNumber is the single lookup. The value map, the deprecated valueOf and the
 * verifier all delegate to it, so they always agree on which numbers are known. Only 1 is
 * recognised; any other number, including 0, gives null from the lookups and false from the
 * verifier.
 */
package de.sysalio.odm.proto.action_results;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class CodingActionResultCodeOuterClass {
    private CodingActionResultCodeOuterClass() {
    }

    /**
     * The body is empty, so nothing is ever added to the registry and the call has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum CodingActionResultCode implements Internal.EnumLite {
        /**
         * <code>ENGINE_RUNNING = 1;</code>
         */
        ENGINE_RUNNING(1);

        public static final int ENGINE_RUNNING_VALUE = 1;
        /**
         * Delegates to forNumber, so a number without a member resolves to null instead of
         * throwing.
         */
        private static final Internal.EnumLiteMap<CodingActionResultCode> internalValueMap = new Internal.EnumLiteMap<CodingActionResultCode>() {
            @Override
            public CodingActionResultCode findValueByNumber(int number) {
                return CodingActionResultCode.forNumber(number);
            }
        };
        private final int value;

        private CodingActionResultCode(int value) {
            this.value = value;
        }

        /**
         * Unknown input gives null rather than an exception: 1 gives ENGINE_RUNNING, while 0, 2 or
         * -1 give null.
         */
        public static CodingActionResultCode forNumber(int value) {
            if (value != 1) {
                return null;
            }
            return ENGINE_RUNNING;
        }

        public static Internal.EnumLiteMap<CodingActionResultCode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return CodingActionResultCodeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static CodingActionResultCode valueOf(int value2) {
            return forNumber(value2);
        }

        private static final class CodingActionResultCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CodingActionResultCodeVerifier();

            private CodingActionResultCodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return CodingActionResultCode.forNumber(number) != null;
            }
        }
    }
}
