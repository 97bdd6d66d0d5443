package de.sysalio.odm.proto.primitives;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BleAdvertisementOuterClass {
  private BleAdvertisementOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface BleAdvertisementOrBuilder extends
      // @@protoc_insertion_point(interface_extends:de.sysalio.odm.proto.primitives.BleAdvertisement)
      MessageLiteOrBuilder {

    /**
     * optional bytes ble_adresse = 1;
     * @return Whether the bleAdresse field is set.
     */
    boolean hasBleAdresse();
    /**
     * optional bytes ble_adresse = 1;
     * @return The bleAdresse.
     */
    ByteString getBleAdresse();

    /**
     * optional bytes payload = 2;
     * @return Whether the payload field is set.
     */
    boolean hasPayload();
    /**
     * optional bytes payload = 2;
     * @return The payload.
     */
    ByteString getPayload();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code de.sysalio.odm.proto.primitives.BleAdvertisement}
   */
  public static final class BleAdvertisement extends
      GeneratedMessageLite<
          BleAdvertisement, BleAdvertisement.Builder> implements
      // @@protoc_insertion_point(message_implements:de.sysalio.odm.proto.primitives.BleAdvertisement)
      BleAdvertisementOrBuilder {
    private BleAdvertisement() {
      bleAdresse_ = ByteString.EMPTY;
      payload_ = ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int BLE_ADRESSE_FIELD_NUMBER = 1;
    private ByteString bleAdresse_;
    /**
     * optional bytes ble_adresse = 1;
     * @return Whether the bleAdresse field is set.
     */
    @Override
    public boolean hasBleAdresse() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * optional bytes ble_adresse = 1;
     * @return The bleAdresse.
     */
    @Override
    public ByteString getBleAdresse() {
      return bleAdresse_;
    }
    /**
     * optional bytes ble_adresse = 1;
     * @param value The bleAdresse to set.
     */
    private void setBleAdresse(ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      bleAdresse_ = value;
    }
    /**
     * optional bytes ble_adresse = 1;
     */
    private void clearBleAdresse() {
      bitField0_ = (bitField0_ & ~0x00000001);
      bleAdresse_ = getDefaultInstance().getBleAdresse();
    }

    public static final int PAYLOAD_FIELD_NUMBER = 2;
    private ByteString payload_;
    /**
     * optional bytes payload = 2;
     * @return Whether the payload field is set.
     */
    @Override
    public boolean hasPayload() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * optional bytes payload = 2;
     * @return The payload.
     */
    @Override
    public ByteString getPayload() {
      return payload_;
    }
    /**
     * optional bytes payload = 2;
     * @param value The payload to set.
     */
    private void setPayload(ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      payload_ = value;
    }
    /**
     * optional bytes payload = 2;
     */
    private void clearPayload() {
      bitField0_ = (bitField0_ & ~0x00000002);
      payload_ = getDefaultInstance().getPayload();
    }

    public static BleAdvertisement parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BleAdvertisement parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BleAdvertisement parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BleAdvertisement parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BleAdvertisement parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BleAdvertisement parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BleAdvertisement parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BleAdvertisement parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BleAdvertisement parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BleAdvertisement parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BleAdvertisement parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BleAdvertisement parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BleAdvertisement prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code de.sysalio.odm.proto.primitives.BleAdvertisement}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BleAdvertisement, Builder> implements
        // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.primitives.BleAdvertisement)
        BleAdvertisementOrBuilder {
      // Construct using de.sysalio.odm.proto.primitives.BleAdvertisementOuterClass.BleAdvertisement.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * optional bytes ble_adresse = 1;
       * @return Whether the bleAdresse field is set.
       */
      @Override
      public boolean hasBleAdresse() {
        return instance.hasBleAdresse();
      }
      /**
       * optional bytes ble_adresse = 1;
       * @return The bleAdresse.
       */
      @Override
      public ByteString getBleAdresse() {
        return instance.getBleAdresse();
      }
      /**
       * optional bytes ble_adresse = 1;
       * @param value The bleAdresse to set.
       * @return This builder for chaining.
       */
      public Builder setBleAdresse(ByteString value) {
        copyOnWrite();
        instance.setBleAdresse(value);
        return this;
      }
      /**
       * optional bytes ble_adresse = 1;
       * @return This builder for chaining.
       */
      public Builder clearBleAdresse() {
        copyOnWrite();
        instance.clearBleAdresse();
        return this;
      }

      /**
       * optional bytes payload = 2;
       * @return Whether the payload field is set.
       */
      @Override
      public boolean hasPayload() {
        return instance.hasPayload();
      }
      /**
       * optional bytes payload = 2;
       * @return The payload.
       */
      @Override
      public ByteString getPayload() {
        return instance.getPayload();
      }
      /**
       * optional bytes payload = 2;
       * @param value The payload to set.
       * @return This builder for chaining.
       */
      public Builder setPayload(ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      /**
       * optional bytes payload = 2;
       * @return This builder for chaining.
       */
      public Builder clearPayload() {
        copyOnWrite();
        instance.clearPayload();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:de.sysalio.odm.proto.primitives.BleAdvertisement)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BleAdvertisement();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "bleAdresse_",
              "payload_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100a\u0000" +
                "\u0002\u100a\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BleAdvertisement> parser = PARSER;
          if (parser == null) {
            synchronized (BleAdvertisement.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BleAdvertisement>(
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


    // @@protoc_insertion_point(class_scope:de.sysalio.odm.proto.primitives.BleAdvertisement)
    private static final BleAdvertisement DEFAULT_INSTANCE;
    static {
      BleAdvertisement defaultInstance = new BleAdvertisement();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        BleAdvertisement.class, defaultInstance);
    }

    public static BleAdvertisement getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BleAdvertisement> PARSER;

    public static Parser<BleAdvertisement> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
