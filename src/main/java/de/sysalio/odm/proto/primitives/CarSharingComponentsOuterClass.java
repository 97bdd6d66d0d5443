package de.sysalio.odm.proto.primitives;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder for the enum; it has no instances and registers no extensions.
 */
public final class CarSharingComponentsOuterClass {
  private CarSharingComponentsOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code de.sysalio.odm.proto.primitives.CarSharingComponents}
   */
  public enum CarSharingComponents
      implements Internal.EnumLite {
    /**
     * <code>ALL = 0;</code>
     */
    ALL(0),
    /**
     * <code>CS3_SC = 1;</code>
     */
    CS3_SC(1),
    /**
     * <code>CS3_AC = 2;</code>
     */
    CS3_AC(2),
    /**
     * <code>CS3_ER = 3;</code>
     */
    CS3_ER(3),
    /**
     * <code>CS3_NAD = 4;</code>
     */
    CS3_NAD(4),
    /**
     * <code>CS4_SC = 5;</code>
     */
    CS4_SC(5),
    /**
     * <code>CS4_NAD = 6;</code>
     */
    CS4_NAD(6),
    /**
     * <code>CS4R_NAD = 7;</code>
     */
    CS4R_NAD(7),
    /**
     * <code>OAP = 8;</code>
     */
    OAP(8),
    ;

    /**
     * <code>ALL = 0;</code>
     */
    public static final int ALL_VALUE = 0;
    /**
     * <code>CS3_SC = 1;</code>
     */
    public static final int CS3_SC_VALUE = 1;
    /**
     * <code>CS3_AC = 2;</code>
     */
    public static final int CS3_AC_VALUE = 2;
    /**
     * <code>CS3_ER = 3;</code>
     */
    public static final int CS3_ER_VALUE = 3;
    /**
     * <code>CS3_NAD = 4;</code>
     */
    public static final int CS3_NAD_VALUE = 4;
    /**
     * <code>CS4_SC = 5;</code>
     */
    public static final int CS4_SC_VALUE = 5;
    /**
     * <code>CS4_NAD = 6;</code>
     */
    public static final int CS4_NAD_VALUE = 6;
    /**
     * <code>CS4R_NAD = 7;</code>
     */
    public static final int CS4R_NAD_VALUE = 7;
    /**
     * <code>OAP = 8;</code>
     */
    public static final int OAP_VALUE = 8;


    @Override
    public final int getNumber() {
      // Returns the wire number given to the constructor, not the ordinal; the two match here only
      // because the constants are declared in numeric order from 0.
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CarSharingComponents valueOf(int value) {
      // Kept only for older callers; it behaves the same as forNumber, including returning null
      // for unknown numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CarSharingComponents forNumber(int value) {
      // Each case must agree with the number passed to the constant's constructor, or a value will
      // not survive an encode and decode.
      switch (value) {
        case 0: return ALL;
        case 1: return CS3_SC;
        case 2: return CS3_AC;
        case 3: return CS3_ER;
        case 4: return CS3_NAD;
        case 5: return CS4_SC;
        case 6: return CS4_NAD;
        case 7: return CS4R_NAD;
        case 8: return OAP;
        // Unknown numbers yield null rather than an exception, so callers of forNumber must check
        // for null before using the result.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<CarSharingComponents> internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup table the protobuf runtime uses to turn wire numbers into constants; it delegates to
     * forNumber so both paths stay consistent.
     */
    private static final Internal.EnumLiteMap<
        CarSharingComponents> internalValueMap =
          new Internal.EnumLiteMap<CarSharingComponents>() {
            @Override
            public CarSharingComponents findValueByNumber(int number) {
              return CarSharingComponents.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return CarSharingComponentsVerifier.INSTANCE;
    }

    private static final class CarSharingComponentsVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new CarSharingComponentsVerifier();
      @Override
      public boolean isInRange(int number) {
        // A number counts as in range exactly when forNumber knows it; adding a constant to the
        // switch in forNumber widens this check with no further change.
        return CarSharingComponents.forNumber(number) != null;
      }
    };

    private final int value;

    CarSharingComponents(int value) {
      this.value = value;
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
