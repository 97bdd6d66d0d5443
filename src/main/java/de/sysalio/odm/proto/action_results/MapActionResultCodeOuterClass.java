/*
 * Turns the numeric result code of a map action into an enum member, and turns a member back into
 * its number. All number lookups go through forNumber: the shared value map, the deprecated
 * valueOf and the range verifier call it. This keeps their answers identical. The set has one
 * member, so 1 is the only number that resolves; every other value, 0 included, yields null or
 * false.
 */
package de.sysalio.odm.proto.action_results;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class MapActionResultCodeOuterClass {
    private MapActionResultCodeOuterClass() {
    }

    /**
     * The method body is empty, so the given registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum MapActionResultCode implements Internal.EnumLite {
        /**
         * <code>MAP_VERSION_ERROR = 1;</code>
         */
        MAP_VERSION_ERROR(1);

        public static final int MAP_VERSION_ERROR_VALUE = 1;
        /**
         * Forwards each lookup to forNumber, so numbers without a member come back as null.
         */
        private static final Internal.EnumLiteMap<MapActionResultCode> internalValueMap = new Internal.EnumLiteMap<MapActionResultCode>() {
            @Override
            public MapActionResultCode findValueByNumber(int number) {
                return MapActionResultCode.forNumber(number);
            }
        };
        private final int value;

        private MapActionResultCode(int value) {
            this.value = value;
        }

        /**
         * Anything other than 1 returns null. Callers must handle null for unrecognised codes.
         */
        public static MapActionResultCode forNumber(int value) {
            if (value != 1) {
                return null;
            }
            return MAP_VERSION_ERROR;
        }

        public static Internal.EnumLiteMap<MapActionResultCode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return MapActionResultCodeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static MapActionResultCode valueOf(int value2) {
            return forNumber(value2);
        }

        private static final class MapActionResultCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new MapActionResultCodeVerifier();

            private MapActionResultCodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return MapActionResultCode.forNumber(number) != null;
            }
        }
    }
}
