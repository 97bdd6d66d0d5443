package de.sysalio.odm.proto.primitives;

public final class ResultCodeOuterClass {
  private ResultCodeOuterClass() {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Wire numbers are sparse: 0 to 6 are contiguous, then UNKNOWN jumps to 255, so the numbers
   * cannot serve as array indices.
   */
  public enum ResultCode
          implements com.google.protobuf.Internal.EnumLite {
    SUCCESS(0),
    PERMISSION_DENIED(1),
    PERMISSION_OUTDATED(2),
    EXECUTION_FAILED(3),
    BUSY(4),
    NOT_IMPLEMENTED(5),
    TIMEOUT(6),
    UNKNOWN(255),
    ;

    /**
     * <code>SUCCESS = 0;</code>
     */
    public static final int SUCCESS_VALUE = 0;
    /**
     * <code>PERMISSION_DENIED = 1;</code>
     */
    public static final int PERMISSION_DENIED_VALUE = 1;
    /**
     * <code>PERMISSION_OUTDATED = 2;</code>
     */
    public static final int PERMISSION_OUTDATED_VALUE = 2;
    /**
     * <code>EXECUTION_FAILED = 3;</code>
     */
    public static final int EXECUTION_FAILED_VALUE = 3;
    /**
     * <code>BUSY = 4;</code>
     */
    public static final int BUSY_VALUE = 4;
    /**
     * <code>NOT_IMPLEMENTED = 5;</code>
     */
    public static final int NOT_IMPLEMENTED_VALUE = 5;
    /**
     * <code>TIMEOUT = 6;</code>
     */
    public static final int TIMEOUT_VALUE = 6;
    /**
     * <code>UNKNOWN = 255;</code>
     */
    public static final int UNKNOWN_VALUE = 255;


    /**
     * Returns the wire number fixed at construction, which is not the ordinal; UNKNOWN reports 255
     * even though its ordinal is 7.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ResultCode valueOf(int value) {
      // Kept only as an alias; it behaves exactly like forNumber, including returning null.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ResultCode forNumber(int value) {
      // Any number outside the listed cases yields null, not UNKNOWN; 255 is the only value that
      // maps to UNKNOWN, so callers must handle null for unrecognised numbers.
      switch (value) {
        case 0:
          return SUCCESS;
        case 1:
          return PERMISSION_DENIED;
        case 2:
          return PERMISSION_OUTDATED;
        case 3:
          return EXECUTION_FAILED;
        case 4:
          return BUSY;
        case 5:
          return NOT_IMPLEMENTED;
        case 6:
          return TIMEOUT;
        case 255:
          return UNKNOWN;
        default:
          return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ResultCode>
    internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Created once and shared; lookups delegate to forNumber, so they return null for unmapped
     * numbers in the same way.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ResultCode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ResultCode>() {
              public ResultCode findValueByNumber(int number) {
                return ResultCode.forNumber(number);
              }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
      return ResultCodeVerifier.INSTANCE;
    }

    private static final class ResultCodeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
              new ResultCodeVerifier();

      /**
       * Range check for the parser: a number is accepted only when forNumber maps it, so 7 or 254
       * fails while 255 passes.
       */
      public boolean isInRange(int number) {
        return ResultCode.forNumber(number) != null;
      }
    }

    private final int value;

    private ResultCode(int value) {
      this.value = value;
    }
  }
}
