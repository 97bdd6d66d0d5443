package de.sysalio.odm.proto.actions;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BleWatchlistConfigurationActionOuterClass {
  private BleWatchlistConfigurationActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code BleWatchlistConfigurationAction}
   */
  public static final class BleWatchlistConfigurationAction extends
      GeneratedMessageLite<
          BleWatchlistConfigurationAction, BleWatchlistConfigurationAction.Builder> implements
      BleWatchlistConfigurationActionOrBuilder {
    private BleWatchlistConfigurationAction() {
      listOfBleAdresses_ = emptyProtobufList();
    }

    public static final int LIST_OF_BLE_ADRESSES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> listOfBleAdresses_;

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @return A list containing the listOfBleAdresses.
     */
    @Override
    public java.util.List<com.google.protobuf.ByteString>
        getListOfBleAdressesList() {
      return listOfBleAdresses_;
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @return The count of listOfBleAdresses.
     */
    @Override
    public int getListOfBleAdressesCount() {
      return listOfBleAdresses_.size();
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @param index The index of the element to return.
     * @return The listOfBleAdresses at the given index.
     */
    @Override
    public com.google.protobuf.ByteString getListOfBleAdresses(int index) {
      return listOfBleAdresses_.get(index);
    }

    private void ensureListOfBleAdressesIsMutable() {
      Internal.ProtobufList<com.google.protobuf.ByteString> tmp = listOfBleAdresses_;
      if (!tmp.isModifiable()) {
        listOfBleAdresses_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @param index The index to set the value at.
     * @param value The listOfBleAdresses to set.
     */
    private void setListOfBleAdresses(
        int index, com.google.protobuf.ByteString value) {
      value.getClass();
  ensureListOfBleAdressesIsMutable();
      listOfBleAdresses_.set(index, value);
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @param value The listOfBleAdresses to add.
     */
    private void addListOfBleAdresses(com.google.protobuf.ByteString value) {
      value.getClass();
  ensureListOfBleAdressesIsMutable();
      listOfBleAdresses_.add(value);
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @param values The listOfBleAdresses to add.
     */
    private void addAllListOfBleAdresses(
        Iterable<? extends com.google.protobuf.ByteString> values) {
      ensureListOfBleAdressesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, listOfBleAdresses_);
    }

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     */
    private void clearListOfBleAdresses() {
      listOfBleAdresses_ = emptyProtobufList();
    }

    public static BleWatchlistConfigurationAction parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BleWatchlistConfigurationAction parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BleWatchlistConfigurationAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BleWatchlistConfigurationAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BleWatchlistConfigurationAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BleWatchlistConfigurationAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BleWatchlistConfigurationAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BleWatchlistConfigurationAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code BleWatchlistConfigurationAction}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            BleWatchlistConfigurationAction, Builder> implements
        BleWatchlistConfigurationActionOrBuilder {
      // Construct using BleWatchlistConfigurationAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @return A list containing the listOfBleAdresses.
       */
      @Override
      public java.util.List<com.google.protobuf.ByteString>
          getListOfBleAdressesList() {
        return java.util.Collections.unmodifiableList(
            instance.getListOfBleAdressesList());
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @return The count of listOfBleAdresses.
       */
      @Override
      public int getListOfBleAdressesCount() {
        return instance.getListOfBleAdressesCount();
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @param index The index of the element to return.
       * @return The listOfBleAdresses at the given index.
       */
      @Override
      public com.google.protobuf.ByteString getListOfBleAdresses(int index) {
        return instance.getListOfBleAdresses(index);
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @param index The index to set the value at.
       * @param value The listOfBleAdresses to set.
       * @return This builder for chaining.
       */
      public Builder setListOfBleAdresses(
          int index, com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setListOfBleAdresses(index, value);
        return this;
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @param value The listOfBleAdresses to add.
       * @return This builder for chaining.
       */
      public Builder addListOfBleAdresses(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addListOfBleAdresses(value);
        return this;
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @param values The listOfBleAdresses to add.
       * @return This builder for chaining.
       */
      public Builder addAllListOfBleAdresses(
          Iterable<? extends com.google.protobuf.ByteString> values) {
        copyOnWrite();
        instance.addAllListOfBleAdresses(values);
        return this;
      }
      /**
       * <code>repeated bytes list_of_ble_adresses = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearListOfBleAdresses() {
        copyOnWrite();
        instance.clearListOfBleAdresses();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BleWatchlistConfigurationAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "listOfBleAdresses_",
            };
            String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001c";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<BleWatchlistConfigurationAction> parser = PARSER;
          if (parser == null) {
            synchronized (BleWatchlistConfigurationAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BleWatchlistConfigurationAction>(DEFAULT_INSTANCE);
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


    private static final BleWatchlistConfigurationAction DEFAULT_INSTANCE;
    static {
      BleWatchlistConfigurationAction defaultInstance = new BleWatchlistConfigurationAction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        BleWatchlistConfigurationAction.class, defaultInstance);
    }

    public static BleWatchlistConfigurationAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BleWatchlistConfigurationAction> PARSER;

    public static com.google.protobuf.Parser<BleWatchlistConfigurationAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface BleWatchlistConfigurationActionOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @return A list containing the listOfBleAdresses.
     */
    java.util.List<com.google.protobuf.ByteString> getListOfBleAdressesList();
    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @return The count of listOfBleAdresses.
     */
    int getListOfBleAdressesCount();
    /**
     * <code>repeated bytes list_of_ble_adresses = 1;</code>
     * @param index The index of the element to return.
     * @return The listOfBleAdresses at the given index.
     */
    com.google.protobuf.ByteString getListOfBleAdresses(int index);

    @Override
    boolean isInitialized();
  }
}
