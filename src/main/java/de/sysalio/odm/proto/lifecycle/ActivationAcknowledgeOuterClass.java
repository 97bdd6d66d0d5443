package de.sysalio.odm.proto.lifecycle;

public final class ActivationAcknowledgeOuterClass {
  private ActivationAcknowledgeOuterClass() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ActivationAcknowledgeOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     * @return Whether the responseCode field is set.
     */
    boolean hasResponseCode();
    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     * @return The responseCode.
     */
    de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode getResponseCode();

    /**
     * <code>optional string reason_text = 2;</code>
     * @return Whether the reasonText field is set.
     */
    boolean hasReasonText();
    /**
     * <code>optional string reason_text = 2;</code>
     * @return The reasonText.
     */
    java.lang.String getReasonText();
    /**
     * <code>optional string reason_text = 2;</code>
     * @return The bytes for reasonText.
     */
    com.google.protobuf.ByteString
        getReasonTextBytes();
  }
  /**
   * Protobuf type {@code ActivationAcknowledge}
   */
  public static final class ActivationAcknowledge extends
      com.google.protobuf.GeneratedMessageLite<
          ActivationAcknowledge, ActivationAcknowledge.Builder> implements
      ActivationAcknowledgeOrBuilder {
    private ActivationAcknowledge() {
    }
    /**
     * Protobuf enum {@code ActivationAcknowledge.AcknowledgeResponseCode}
     */
    public enum AcknowledgeResponseCode
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>UNKNOWN = 1;</code>
       */
      UNKNOWN(1),
      /**
       * <code>ACCEPTED = 2;</code>
       */
      ACCEPTED(2),
      /**
       * <code>REJECTED = 3;</code>
       */
      REJECTED(3),
      ;

      /**
       * <code>UNKNOWN = 1;</code>
       */
      public static final int UNKNOWN_VALUE = 1;
      /**
       * <code>ACCEPTED = 2;</code>
       */
      public static final int ACCEPTED_VALUE = 2;
      /**
       * <code>REJECTED = 3;</code>
       */
      public static final int REJECTED_VALUE = 3;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static AcknowledgeResponseCode valueOf(int value) {
        return forNumber(value);
      }

      public static AcknowledgeResponseCode forNumber(int value) {
        switch (value) {
          case 1: return UNKNOWN;
          case 2: return ACCEPTED;
          case 3: return REJECTED;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<AcknowledgeResponseCode>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          AcknowledgeResponseCode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<AcknowledgeResponseCode>() {
              @java.lang.Override
              public AcknowledgeResponseCode findValueByNumber(int number) {
                return AcknowledgeResponseCode.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return AcknowledgeResponseCodeVerifier.INSTANCE;
      }

      public static final class AcknowledgeResponseCodeVerifier implements 
               com.google.protobuf.Internal.EnumVerifier { 
                  public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AcknowledgeResponseCodeVerifier();
                  private AcknowledgeResponseCodeVerifier() {}
                  @java.lang.Override
                  public boolean isInRange(int number) {
                    return AcknowledgeResponseCode.forNumber(number) != null;
                  }
                };

      private final int value;

      private AcknowledgeResponseCode(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int RESPONSE_CODE_FIELD_NUMBER = 1;
    private int responseCode_ = 1;
    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     * @return Whether the responseCode field is set.
     */
    @java.lang.Override
    public boolean hasResponseCode() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     * @return The responseCode.
     */
    @java.lang.Override
    public de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode getResponseCode() {
      de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode result = de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode.forNumber(responseCode_);
      return result == null ? de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode.UNKNOWN : result;
    }
    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     * @param value The responseCode to set.
     */
    private void setResponseCode(de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode value) {
      responseCode_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
     */
    private void clearResponseCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      responseCode_ = 1;
    }

    public static final int REASON_TEXT_FIELD_NUMBER = 2;
    private java.lang.String reasonText_ = "";
    /**
     * <code>optional string reason_text = 2;</code>
     * @return Whether the reasonText field is set.
     */
    @java.lang.Override
    public boolean hasReasonText() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string reason_text = 2;</code>
     * @return The reasonText.
     */
    @java.lang.Override
    public java.lang.String getReasonText() {
      return reasonText_;
    }
    /**
     * <code>optional string reason_text = 2;</code>
     * @return The bytes for reasonText.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getReasonTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(reasonText_);
    }
    /**
     * <code>optional string reason_text = 2;</code>
     * @param value The reasonText to set.
     */
    private void setReasonText(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      reasonText_ = value;
    }
    /**
     * <code>optional string reason_text = 2;</code>
     */
    private void clearReasonText() {
      bitField0_ = (bitField0_ & ~0x00000002);
      reasonText_ = getDefaultInstance().getReasonText();
    }
    /**
     * <code>optional string reason_text = 2;</code>
     * @param value The bytes for reasonText to set.
     */
    private void setReasonTextBytes(
        com.google.protobuf.ByteString value) {
      reasonText_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ActivationAcknowledge}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge, Builder>
        implements
        de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledgeOrBuilder {
      // Construct using de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
       * @return Whether the responseCode field is set.
       */
      @java.lang.Override
      public boolean hasResponseCode() {
        return instance.hasResponseCode();
      }
      /**
       * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
       * @return The responseCode.
       */
      @java.lang.Override
      public de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode getResponseCode() {
        return instance.getResponseCode();
      }
      /**
       * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
       * @param value The responseCode to set.
       * @return This builder for chaining.
       */
      public Builder setResponseCode(de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode value) {
        copyOnWrite();
        instance.setResponseCode(value);
        return this;
      }
      /**
       * <code>optional AcknowledgeResponseCode response_code = 1 [default = UNKNOWN];</code>
       * @return This builder for chaining.
       */
      public Builder clearResponseCode() {
        copyOnWrite();
        instance.clearResponseCode();
        return this;
      }

      /**
       * <code>optional string reason_text = 2;</code>
       * @return Whether the reasonText field is set.
       */
      @java.lang.Override
      public boolean hasReasonText() {
        return instance.hasReasonText();
      }
      /**
       * <code>optional string reason_text = 2;</code>
       * @return The reasonText.
       */
      @java.lang.Override
      public java.lang.String getReasonText() {
        return instance.getReasonText();
      }
      /**
       * <code>optional string reason_text = 2;</code>
       * @return The bytes for reasonText.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getReasonTextBytes() {
        return instance.getReasonTextBytes();
      }
      /**
       * <code>optional string reason_text = 2;</code>
       * @param value The reasonText to set.
       * @return This builder for chaining.
       */
      public Builder setReasonText(
          java.lang.String value) {
        copyOnWrite();
        instance.setReasonText(value);
        return this;
      }
      /**
       * <code>optional string reason_text = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearReasonText() {
        copyOnWrite();
        instance.clearReasonText();
        return this;
      }
      /**
       * <code>optional string reason_text = 2;</code>
       * @param value The bytes for reasonText to set.
       * @return This builder for chaining.
       */
      public Builder setReasonTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setReasonTextBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "responseCode_",
              de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.AcknowledgeResponseCode.internalGetVerifier(),
              "reasonText_",
            };
            java.lang.String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002" +
                "\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActivationAcknowledge();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ActivationAcknowledge.class, DEFAULT_INSTANCE);
    }

    public static de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ActivationAcknowledge> PARSER;

    public static com.google.protobuf.Parser<de.sysalio.odm.proto.lifecycle.ActivationAcknowledgeOuterClass.ActivationAcknowledge> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
