package de.sysalio.odm.proto.events;

public final class OrderCompletedEventOuterClass {
  private OrderCompletedEventOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface OrderCompletedEventOrBuilder extends
      // @@protoc_insertion_point(interface_extends:proto.OrderCompletedEvent)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional bytes order_id = 1;</code>
     * @return Whether the orderId field is set.
     */
    boolean hasOrderId();
    /**
     * <code>optional bytes order_id = 1;</code>
     * @return The orderId.
     */
    com.google.protobuf.ByteString getOrderId();

    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult>
        getActionResultsList();
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index);
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    int getActionResultsCount();

    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     * @return Whether the permissionObjectKeyId field is set.
     */
    boolean hasPermissionObjectKeyId();
    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     * @return The permissionObjectKeyId.
     */
    com.google.protobuf.ByteString getPermissionObjectKeyId();

    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     * @return Whether the orderResult field is set.
     */
    boolean hasOrderResult();
    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     * @return The orderResult.
     */
    de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult getOrderResult();
  }
  public  static final class OrderCompletedEvent extends
      com.google.protobuf.GeneratedMessageLite<
          OrderCompletedEvent, OrderCompletedEvent.Builder>
      implements
      // @@protoc_insertion_point(message_implements:proto.OrderCompletedEvent)
      OrderCompletedEventOrBuilder {
    private OrderCompletedEvent() {
      orderId_ = com.google.protobuf.ByteString.EMPTY;
      actionResults_ = emptyProtobufList();
      permissionObjectKeyId_ = com.google.protobuf.ByteString.EMPTY;
      orderResult_ = 1;
    }
    /**
     * Protobuf enum {@code proto.OrderCompletedEvent.OrderResult}
     */
    public enum OrderResult
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>INVALID_VIN = 1;</code>
       */
      INVALID_VIN(1),
      /**
       * <code>INVALID_TIMESTAMP = 2;</code>
       */
      INVALID_TIMESTAMP(2),
      /**
       * <code>INVALID_POK_TIMESTAMP = 3;</code>
       */
      INVALID_POK_TIMESTAMP(3),
      /**
       * <code>INVALID_SIGNATURE = 4;</code>
       */
      INVALID_SIGNATURE(4),
      /**
       * <code>INVALID_POK_SIGNATURE = 5;</code>
       */
      INVALID_POK_SIGNATURE(5),
      /**
       * <code>FAILED_DECRYPTION_DNA_HASH = 6;</code>
       */
      FAILED_DECRYPTION_DNA_HASH(6),
      /**
       * <code>FAILED_FIRST_SHA256 = 7;</code>
       */
      FAILED_FIRST_SHA256(7),
      /**
       * <code>FAILED_SECOND_SHA256 = 8;</code>
       */
      FAILED_SECOND_SHA256(8),
      /**
       * <code>FAILED_COMPUTED_DNA_HASH = 9;</code>
       */
      FAILED_COMPUTED_DNA_HASH(9),
      /**
       * <code>INVALID_DNA_HASH = 10;</code>
       */
      INVALID_DNA_HASH(10),
      /**
       * <code>INVALID_NONCE = 11;</code>
       */
      INVALID_NONCE(11),
      /**
       * <code>MISSING_NONCE = 12;</code>
       */
      MISSING_NONCE(12),
      /**
       * <code>MISSING_DNA_HASH_HMAC = 13;</code>
       */
      MISSING_DNA_HASH_HMAC(13),
      /**
       * <code>MISSING_DNA_HASH = 14;</code>
       */
      MISSING_DNA_HASH(14),
      /**
       * <code>POK_TIMESTAMP_INVALIDATED = 15;</code>
       */
      POK_TIMESTAMP_INVALIDATED(15),
      ;

      /**
       * <code>INVALID_VIN = 1;</code>
       */
      public static final int INVALID_VIN_VALUE = 1;
      /**
       * <code>INVALID_TIMESTAMP = 2;</code>
       */
      public static final int INVALID_TIMESTAMP_VALUE = 2;
      /**
       * <code>INVALID_POK_TIMESTAMP = 3;</code>
       */
      public static final int INVALID_POK_TIMESTAMP_VALUE = 3;
      /**
       * <code>INVALID_SIGNATURE = 4;</code>
       */
      public static final int INVALID_SIGNATURE_VALUE = 4;
      /**
       * <code>INVALID_POK_SIGNATURE = 5;</code>
       */
      public static final int INVALID_POK_SIGNATURE_VALUE = 5;
      /**
       * <code>FAILED_DECRYPTION_DNA_HASH = 6;</code>
       */
      public static final int FAILED_DECRYPTION_DNA_HASH_VALUE = 6;
      /**
       * <code>FAILED_FIRST_SHA256 = 7;</code>
       */
      public static final int FAILED_FIRST_SHA256_VALUE = 7;
      /**
       * <code>FAILED_SECOND_SHA256 = 8;</code>
       */
      public static final int FAILED_SECOND_SHA256_VALUE = 8;
      /**
       * <code>FAILED_COMPUTED_DNA_HASH = 9;</code>
       */
      public static final int FAILED_COMPUTED_DNA_HASH_VALUE = 9;
      /**
       * <code>INVALID_DNA_HASH = 10;</code>
       */
      public static final int INVALID_DNA_HASH_VALUE = 10;
      /**
       * <code>INVALID_NONCE = 11;</code>
       */
      public static final int INVALID_NONCE_VALUE = 11;
      /**
       * <code>MISSING_NONCE = 12;</code>
       */
      public static final int MISSING_NONCE_VALUE = 12;
      /**
       * <code>MISSING_DNA_HASH_HMAC = 13;</code>
       */
      public static final int MISSING_DNA_HASH_HMAC_VALUE = 13;
      /**
       * <code>MISSING_DNA_HASH = 14;</code>
       */
      public static final int MISSING_DNA_HASH_VALUE = 14;
      /**
       * <code>POK_TIMESTAMP_INVALIDATED = 15;</code>
       */
      public static final int POK_TIMESTAMP_INVALIDATED_VALUE = 15;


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
      public static OrderResult valueOf(int value) {
        return forNumber(value);
      }

      public static OrderResult forNumber(int value) {
        switch (value) {
          case 1: return INVALID_VIN;
          case 2: return INVALID_TIMESTAMP;
          case 3: return INVALID_POK_TIMESTAMP;
          case 4: return INVALID_SIGNATURE;
          case 5: return INVALID_POK_SIGNATURE;
          case 6: return FAILED_DECRYPTION_DNA_HASH;
          case 7: return FAILED_FIRST_SHA256;
          case 8: return FAILED_SECOND_SHA256;
          case 9: return FAILED_COMPUTED_DNA_HASH;
          case 10: return INVALID_DNA_HASH;
          case 11: return INVALID_NONCE;
          case 12: return MISSING_NONCE;
          case 13: return MISSING_DNA_HASH_HMAC;
          case 14: return MISSING_DNA_HASH;
          case 15: return POK_TIMESTAMP_INVALIDATED;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<OrderResult>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          OrderResult> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OrderResult>() {
              @java.lang.Override
              public OrderResult findValueByNumber(int number) {
                return OrderResult.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return OrderResultVerifier.INSTANCE;
      }

      public static final class OrderResultVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              public static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new OrderResultVerifier();
              private OrderResultVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return OrderResult.forNumber(number) != null;
              }
            };

      private final int value;

      private OrderResult(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:proto.OrderCompletedEvent.OrderResult)
    }

    private int bitField0_;
    public static final int ORDER_ID_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString orderId_;
    /**
     * <code>optional bytes order_id = 1;</code>
     * @return Whether the orderId field is set.
     */
    @java.lang.Override
    public boolean hasOrderId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bytes order_id = 1;</code>
     * @return The orderId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getOrderId() {
      return orderId_;
    }
    /**
     * <code>optional bytes order_id = 1;</code>
     * @param value The orderId to set.
     */
    private void setOrderId(com.google.protobuf.ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      orderId_ = value;
    }
    /**
     * <code>optional bytes order_id = 1;</code>
     */
    private void clearOrderId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      orderId_ = getDefaultInstance().getOrderId();
    }

    public static final int ACTION_RESULTS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> actionResults_;
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    @java.lang.Override
    public java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> getActionResultsList() {
      return actionResults_;
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    public java.util.List<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder>
        getActionResultsOrBuilderList() {
      return actionResults_;
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    @java.lang.Override
    public int getActionResultsCount() {
      return actionResults_.size();
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index) {
      return actionResults_.get(index);
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    public de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder getActionResultsOrBuilder(
        int index) {
      return actionResults_.get(index);
    }
    private void ensureActionResultsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> tmp = actionResults_;
      if (!tmp.isModifiable()) {
        actionResults_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void setActionResults(
        int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
      value.getClass();
      ensureActionResultsIsMutable();
      actionResults_.set(index, value);
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void addActionResults(de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
      value.getClass();
      ensureActionResultsIsMutable();
      actionResults_.add(value);
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void addActionResults(
        int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
      value.getClass();
      ensureActionResultsIsMutable();
      actionResults_.add(index, value);
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void addAllActionResults(
        java.lang.Iterable<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> values) {
      ensureActionResultsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, actionResults_);
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void clearActionResults() {
      actionResults_ = emptyProtobufList();
    }
    /**
     * <code>repeated .proto.ActionResult action_results = 4;</code>
     */
    private void removeActionResults(int index) {
      ensureActionResultsIsMutable();
      actionResults_.remove(index);
    }

    public static final int PERMISSION_OBJECT_KEY_ID_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString permissionObjectKeyId_;
    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     * @return Whether the permissionObjectKeyId field is set.
     */
    @java.lang.Override
    public boolean hasPermissionObjectKeyId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     * @return The permissionObjectKeyId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getPermissionObjectKeyId() {
      return permissionObjectKeyId_;
    }
    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     * @param value The permissionObjectKeyId to set.
     */
    private void setPermissionObjectKeyId(com.google.protobuf.ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      permissionObjectKeyId_ = value;
    }
    /**
     * <code>optional bytes permission_object_key_id = 5;</code>
     */
    private void clearPermissionObjectKeyId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      permissionObjectKeyId_ = getDefaultInstance().getPermissionObjectKeyId();
    }

    public static final int ORDER_RESULT_FIELD_NUMBER = 6;
    private int orderResult_;
    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     * @return Whether the orderResult field is set.
     */
    @java.lang.Override
    public boolean hasOrderResult() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     * @return The orderResult.
     */
    @java.lang.Override
    public de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult getOrderResult() {
      de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult result = de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.forNumber(orderResult_);
      return result == null ? de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.INVALID_VIN : result;
    }
    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     * @param value The orderResult to set.
     */
    private void setOrderResult(de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult value) {
      orderResult_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
     */
    private void clearOrderResult() {
      bitField0_ = (bitField0_ & ~0x00000004);
      orderResult_ = 1;
    }

    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:proto.OrderCompletedEvent)
        de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEventOrBuilder {
      // Construct using de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional bytes order_id = 1;</code>
       * @return Whether the orderId field is set.
       */
      @java.lang.Override
      public boolean hasOrderId() {
        return instance.hasOrderId();
      }
      /**
       * <code>optional bytes order_id = 1;</code>
       * @return The orderId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>optional bytes order_id = 1;</code>
       * @param value The orderId to set.
       * @return This builder for chaining.
       */
      public Builder setOrderId(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <code>optional bytes order_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }

      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      @java.lang.Override
      public java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> getActionResultsList() {
        return java.util.Collections.unmodifiableList(
            instance.getActionResultsList());
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      @java.lang.Override
      public int getActionResultsCount() {
        return instance.getActionResultsCount();
      }/**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index) {
        return instance.getActionResults(index);
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder setActionResults(
          int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
        copyOnWrite();
        instance.setActionResults(index, value);
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder setActionResults(
          int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
        copyOnWrite();
        instance.setActionResults(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder addActionResults(de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
        copyOnWrite();
        instance.addActionResults(value);
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder addActionResults(
          int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
        copyOnWrite();
        instance.addActionResults(index, value);
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder addActionResults(
          de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
        copyOnWrite();
        instance.addActionResults(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder addActionResults(
          int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
        copyOnWrite();
        instance.addActionResults(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder addAllActionResults(
          java.lang.Iterable<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> values) {
        copyOnWrite();
        instance.addAllActionResults(values);
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder clearActionResults() {
        copyOnWrite();
        instance.clearActionResults();
        return this;
      }
      /**
       * <code>repeated .proto.ActionResult action_results = 4;</code>
       */
      public Builder removeActionResults(int index) {
        copyOnWrite();
        instance.removeActionResults(index);
        return this;
      }

      /**
       * <code>optional bytes permission_object_key_id = 5;</code>
       * @return Whether the permissionObjectKeyId field is set.
       */
      @java.lang.Override
      public boolean hasPermissionObjectKeyId() {
        return instance.hasPermissionObjectKeyId();
      }
      /**
       * <code>optional bytes permission_object_key_id = 5;</code>
       * @return The permissionObjectKeyId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getPermissionObjectKeyId() {
        return instance.getPermissionObjectKeyId();
      }
      /**
       * <code>optional bytes permission_object_key_id = 5;</code>
       * @param value The permissionObjectKeyId to set.
       * @return This builder for chaining.
       */
      public Builder setPermissionObjectKeyId(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPermissionObjectKeyId(value);
        return this;
      }
      /**
       * <code>optional bytes permission_object_key_id = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPermissionObjectKeyId() {
        copyOnWrite();
        instance.clearPermissionObjectKeyId();
        return this;
      }

      /**
       * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
       * @return Whether the orderResult field is set.
       */
      @java.lang.Override
      public boolean hasOrderResult() {
        return instance.hasOrderResult();
      }
      /**
       * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
       * @return The orderResult.
       */
      @java.lang.Override
      public de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult getOrderResult() {
        return instance.getOrderResult();
      }
      /**
       * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
       * @param value The orderResult to set.
       * @return This builder for chaining.
       */
      public Builder setOrderResult(de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult value) {
        copyOnWrite();
        instance.setOrderResult(value);
        return this;
      }
      /**
       * <code>optional .proto.OrderCompletedEvent.OrderResult order_result = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderResult() {
        copyOnWrite();
        instance.clearOrderResult();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:proto.OrderCompletedEvent)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "orderId_",
              "actionResults_",
              de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.class,
              "permissionObjectKeyId_",
              "orderResult_",
              de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.internalGetVerifier(),
            };
            java.lang.String info =
                "\u0001\u0004\u0000\u0001\u0001\u0006\u0004\u0000\u0001\u0000\u0001\u100a\u0000\u0004" +
                "\u001b\u0005\u100a\u0001\u0006\u100c\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser(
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


    // @@protoc_insertion_point(class_scope:proto.OrderCompletedEvent)
    private static final de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent DEFAULT_INSTANCE;
    static {
      OrderCompletedEvent defaultInstance = new OrderCompletedEvent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        OrderCompletedEvent.class, defaultInstance);
    }

    public static de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OrderCompletedEvent> PARSER;

    public static com.google.protobuf.Parser<OrderCompletedEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
