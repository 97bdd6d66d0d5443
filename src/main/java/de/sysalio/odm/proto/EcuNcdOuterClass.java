package de.sysalio.odm.proto;

public final class EcuNcdOuterClass {
  private EcuNcdOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * 
   * This message represents one ecu ncd entity.
   * 
   *
   * Protobuf type {@code EcuNcd}
   */
  public static final class EcuNcd extends
      com.google.protobuf.GeneratedMessageLite<
          EcuNcd, EcuNcd.Builder> implements
      // @@protoc_insertion_point(message_implements:EcuNcd)
      EcuNcdOrBuilder {
    private EcuNcd() {
    }
    private int bitField0_;
    public static final int ECU_DIAG_ADDRESS_FIELD_NUMBER = 1;
    private int ecuDiagAddress_;
    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     * @return Whether the ecuDiagAddress field is set.
     */
    @java.lang.Override
    public boolean hasEcuDiagAddress() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     * @return The ecuDiagAddress.
     */
    @java.lang.Override
    public int getEcuDiagAddress() {
      return ecuDiagAddress_;
    }
    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     * @param value The ecuDiagAddress to set.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void setEcuDiagAddress(int value) {
      bitField0_ |= 0x00000001;
      ecuDiagAddress_ = value;
    }
    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void clearEcuDiagAddress() {
      bitField0_ &= ~0x00000001;
      ecuDiagAddress_ = 0;
    }

    public static final int FILE_COUNT_FIELD_NUMBER = 2;
    private int fileCount_;
    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     * @return Whether the fileCount field is set.
     */
    @java.lang.Override
    public boolean hasFileCount() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     * @return The fileCount.
     */
    @java.lang.Override
    public int getFileCount() {
      return fileCount_;
    }
    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     * @param value The fileCount to set.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void setFileCount(int value) {
      bitField0_ |= 0x00000002;
      fileCount_ = value;
    }
    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void clearFileCount() {
      bitField0_ &= ~0x00000002;
      fileCount_ = 0;
    }

    public static EcuNcd parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EcuNcd parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EcuNcd parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EcuNcd parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EcuNcd parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EcuNcd parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EcuNcd parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EcuNcd parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EcuNcd parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EcuNcd parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EcuNcd parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EcuNcd parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EcuNcd prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 
     * This message represents one ecu ncd entity.
     * 
     *
     * Protobuf type {@code EcuNcd}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          EcuNcd, Builder> implements
        // @@protoc_insertion_point(builder_implements:EcuNcd)
        EcuNcdOuterClass.EcuNcdOrBuilder {
      // Construct using EcuNcdOuterClass.EcuNcd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * the ecu diag address
       * </pre>
       *
       * <code>optional uint32 ecu_diag_address = 1;</code>
       * @return Whether the ecuDiagAddress field is set.
       */
      @java.lang.Override
      public boolean hasEcuDiagAddress() {
        return instance.hasEcuDiagAddress();
      }
      /**
       * <pre>
       * the ecu diag address
       * </pre>
       *
       * <code>optional uint32 ecu_diag_address = 1;</code>
       * @return The ecuDiagAddress.
       */
      @java.lang.Override
      public int getEcuDiagAddress() {
        return instance.getEcuDiagAddress();
      }
      /**
       * <pre>
       * the ecu diag address
       * </pre>
       *
       * <code>optional uint32 ecu_diag_address = 1;</code>
       * @param value The ecuDiagAddress to set.
       * @return This builder for chaining.
       */
      public Builder setEcuDiagAddress(int value) {
        copyOnWrite();
        instance.setEcuDiagAddress(value);
        return this;
      }
      /**
       * <pre>
       * the ecu diag address
       * </pre>
       *
       * <code>optional uint32 ecu_diag_address = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEcuDiagAddress() {
        copyOnWrite();
        instance.clearEcuDiagAddress();
        return this;
      }

      /**
       * <pre>
       * the total number of ncd files for this ecu
       * </pre>
       *
       * <code>optional uint32 file_count = 2;</code>
       * @return Whether the fileCount field is set.
       */
      @java.lang.Override
      public boolean hasFileCount() {
        return instance.hasFileCount();
      }
      /**
       * <pre>
       * the total number of ncd files for this ecu
       * </pre>
       *
       * <code>optional uint32 file_count = 2;</code>
       * @return The fileCount.
       */
      @java.lang.Override
      public int getFileCount() {
        return instance.getFileCount();
      }
      /**
       * <pre>
       * the total number of ncd files for this ecu
       * </pre>
       *
       * <code>optional uint32 file_count = 2;</code>
       * @param value The fileCount to set.
       * @return This builder for chaining.
       */
      public Builder setFileCount(int value) {
        copyOnWrite();
        instance.setFileCount(value);
        return this;
      }
      /**
       * <pre>
       * the total number of ncd files for this ecu
       * </pre>
       *
       * <code>optional uint32 file_count = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearFileCount() {
        copyOnWrite();
        instance.clearFileCount();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:EcuNcd)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EcuNcd();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "ecuDiagAddress_",
            "fileCount_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000" +
              "\u0002\u100b\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<EcuNcd> parser = PARSER;
          if (parser == null) {
            synchronized (EcuNcd.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EcuNcd>(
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


    // @@protoc_insertion_point(class_scope:EcuNcd)
    private static final EcuNcd DEFAULT_INSTANCE;
    static {
      EcuNcd defaultInstance = new EcuNcd();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        EcuNcd.class, defaultInstance);
    }

    public static EcuNcd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EcuNcd> PARSER;

    public static com.google.protobuf.Parser<EcuNcd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface EcuNcdOrBuilder extends
      // @@protoc_insertion_point(interface_extends:EcuNcd)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     * @return Whether the ecuDiagAddress field is set.
     */
    boolean hasEcuDiagAddress();
    /**
     * <pre>
     * the ecu diag address
     * </pre>
     *
     * <code>optional uint32 ecu_diag_address = 1;</code>
     * @return The ecuDiagAddress.
     */
    int getEcuDiagAddress();

    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     * @return Whether the fileCount field is set.
     */
    boolean hasFileCount();
    /**
     * <pre>
     * the total number of ncd files for this ecu
     * </pre>
     *
     * <code>optional uint32 file_count = 2;</code>
     * @return The fileCount.
     */
    int getFileCount();
  }
}
