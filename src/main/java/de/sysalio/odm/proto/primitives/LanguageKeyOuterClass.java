/*
 * Defines a closed set of 38 keys, each bound to a fixed number from 1 to 38, and the lookups the
 * protobuf lite runtime uses to turn a number back into a key. forNumber is the single switch
 * mapping numbers to constants, and the value map, the deprecated valueOf and the verifier all
 * delegate to it. Adding a key therefore means adding its constant, its VALUE field and its switch
 * case together. Numbers outside 1..38, including 0 and negatives, yield null instead of throwing.
 * There is no mutable state, only the constants and two singletons.
 */
package de.sysalio.odm.proto.primitives;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class LanguageKeyOuterClass {
    private LanguageKeyOuterClass() {
    }

    /**
     * Takes a registry and adds nothing to it, since no extensions are declared alongside this
     * enum.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * getNumber, not ordinal(), is what identifies a key: AR_AE has ordinal 0 but number 1.
     * Reordering constants changes ordinals yet leaves the numbers, and so the mapping, unchanged.
     */
    public enum LanguageKey implements Internal.EnumLite {
        AR_AE(1),
        CS_CZ(2),
        DA_DK(3),
        DE_DE(4),
        DI_DE(5),
        EL_GR(6),
        EN_GB(7),
        EN_US(8),
        ES_ES(9),
        ES_MX(10),
        FI_FI(11),
        FR_CA(12),
        FR_FR(13),
        HE_IL(14),
        HU_HU(15),
        ID_ID(16),
        IT_IT(17),
        JA_JP(18),
        KO_KR(19),
        NL_BE(20),
        NL_NL(21),
        NO_NO(22),
        PL_PL(23),
        PT_BR(24),
        PT_PT(25),
        RO_RO(26),
        RU_RU(27),
        SK_SK(28),
        SL_SI(29),
        SV_SE(30),
        TH_TH(31),
        TR_TR(32),
        UK_UA(33),
        VI_VN(34),
        ZH_CN(35),
        ZH_TW(36),
        ZH_YUE_HANS_CN(37),
        ZH_YUE_HANT_CN(38);

        /**
         * Each VALUE field repeats the number given to its constant as a compile-time int, usable
         * as a switch case label. It must stay equal to that number, as with EN_US(8) and
         * EN_US_VALUE = 8.
         */
        public static final int AR_AE_VALUE = 1;
        public static final int CS_CZ_VALUE = 2;
        public static final int DA_DK_VALUE = 3;
        public static final int DE_DE_VALUE = 4;
        public static final int DI_DE_VALUE = 5;
        public static final int EL_GR_VALUE = 6;
        public static final int EN_GB_VALUE = 7;
        public static final int EN_US_VALUE = 8;
        public static final int ES_ES_VALUE = 9;
        public static final int ES_MX_VALUE = 10;
        public static final int FI_FI_VALUE = 11;
        public static final int FR_CA_VALUE = 12;
        public static final int FR_FR_VALUE = 13;
        public static final int HE_IL_VALUE = 14;
        public static final int HU_HU_VALUE = 15;
        public static final int ID_ID_VALUE = 16;
        public static final int IT_IT_VALUE = 17;
        public static final int JA_JP_VALUE = 18;
        public static final int KO_KR_VALUE = 19;
        public static final int NL_BE_VALUE = 20;
        public static final int NL_NL_VALUE = 21;
        public static final int NO_NO_VALUE = 22;
        public static final int PL_PL_VALUE = 23;
        public static final int PT_BR_VALUE = 24;
        public static final int PT_PT_VALUE = 25;
        public static final int RO_RO_VALUE = 26;
        public static final int RU_RU_VALUE = 27;
        public static final int SK_SK_VALUE = 28;
        public static final int SL_SI_VALUE = 29;
        public static final int SV_SE_VALUE = 30;
        public static final int TH_TH_VALUE = 31;
        public static final int TR_TR_VALUE = 32;
        public static final int UK_UA_VALUE = 33;
        public static final int VI_VN_VALUE = 34;
        public static final int ZH_CN_VALUE = 35;
        public static final int ZH_TW_VALUE = 36;
        public static final int ZH_YUE_HANS_CN_VALUE = 37;
        public static final int ZH_YUE_HANT_CN_VALUE = 38;
        /**
         * The runtime calls this adapter with a raw number. It returns exactly what forNumber
         * returns, so an unknown number gives null.
         */
        private static final Internal.EnumLiteMap<LanguageKey> internalValueMap = new Internal.EnumLiteMap<LanguageKey>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public LanguageKey findValueByNumber(int number) {
                return LanguageKey.forNumber(number);
            }
        };
        /**
         * Set once by the constructor from the literal in each constant declaration.
         */
        private final int value;

        LanguageKey(int j) {
            this.value = j;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.value;
        }

        /**
         * Same result as forNumber. It overloads the implicit Enum.valueOf(String) by parameter
         * type, so a string argument still resolves by constant name.
         */
        @Deprecated
        public static LanguageKey valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a number to its constant by explicit cases rather than by values()[n - 1], so gaps
         * or reordering cannot misalign it. For example, 8 gives EN_US and 38 gives
         * ZH_YUE_HANT_CN. Both 0 and 39 hit default and give null, so every caller must check for
         * null.
         */
        public static LanguageKey forNumber(int value) {
            switch (value) {
                case 1:
                    return AR_AE;
                case 2:
                    return CS_CZ;
                case 3:
                    return DA_DK;
                case 4:
                    return DE_DE;
                case 5:
                    return DI_DE;
                case 6:
                    return EL_GR;
                case 7:
                    return EN_GB;
                case 8:
                    return EN_US;
                case 9:
                    return ES_ES;
                case 10:
                    return ES_MX;
                case 11:
                    return FI_FI;
                case 12:
                    return FR_CA;
                case 13:
                    return FR_FR;
                case 14:
                    return HE_IL;
                case 15:
                    return HU_HU;
                case 16:
                    return ID_ID;
                case 17:
                    return IT_IT;
                case 18:
                    return JA_JP;
                case 19:
                    return KO_KR;
                case 20:
                    return NL_BE;
                case 21:
                    return NL_NL;
                case 22:
                    return NO_NO;
                case 23:
                    return PL_PL;
                case 24:
                    return PT_BR;
                case 25:
                    return PT_PT;
                case 26:
                    return RO_RO;
                case 27:
                    return RU_RU;
                case 28:
                    return SK_SK;
                case 29:
                    return SL_SI;
                case 30:
                    return SV_SE;
                case 31:
                    return TH_TH;
                case 32:
                    return TR_TR;
                case 33:
                    return UK_UA;
                case 34:
                    return VI_VN;
                case 35:
                    return ZH_CN;
                case 36:
                    return ZH_TW;
                case 37:
                    return ZH_YUE_HANS_CN;
                case 38:
                    return ZH_YUE_HANT_CN;
                default:
                    return null;
            }
        }

        /**
         * Exposes the shared stateless map instance. The same object is returned on every call.
         */
        public static Internal.EnumLiteMap<LanguageKey> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the singleton verifier, which the runtime can use to test a number before
         * treating it as a known key.
         */
        public static Internal.EnumVerifier internalGetVerifier() {
            return LanguageKeyVerifier.INSTANCE;
        }

        /**
         * Holds no state, so one INSTANCE serves all callers. The private constructor keeps it the
         * only instance.
         */
        private static final class LanguageKeyVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LanguageKeyVerifier();

            private LanguageKeyVerifier() {
            }

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int number) {
                // Range is defined by forNumber alone, not by bounds: isInRange(1) is true, and
                // isInRange(39) is false because forNumber(39) is null.
                return LanguageKey.forNumber(number) != null;
            }
        }
    }
}
