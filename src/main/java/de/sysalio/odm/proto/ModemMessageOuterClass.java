package de.sysalio.odm.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import de.sysalio.odm.proto.modem.ModemConfigurationOuterClass;
import de.sysalio.odm.proto.modem.WakeupMessageOuterClass;

public final class ModemMessageOuterClass {
  private ModemMessageOuterClass() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static final class ModemMessage extends
      GeneratedMessageLite<
          ModemMessage, ModemMessage.Builder> implements
      ModemMessageOrBuilder {
    private ModemMessage() {
    }
    private int bitField0_;
    private int modemCase_ = 0;
    private Object modem_;
    public enum ModemCase {
      WAKEUP(10),
      MODEM_CONFIGURATION(20),
      MODEM_NOT_SET(0);
      private final int value;
      private ModemCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ModemCase valueOf(int value) {
        return forNumber(value);
      }

      public static ModemCase forNumber(int value) {
        switch (value) {
          case 10: return WAKEUP;
          case 20: return MODEM_CONFIGURATION;
          case 0: return MODEM_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    public ModemCase
    getModemCase() {
      return ModemCase.forNumber(
          modemCase_);
    }

    private void clearModem() {
      modemCase_ = 0;
      modem_ = null;
    }

    public static final int WAKEUP_FIELD_NUMBER = 10;
    /**
     * @return Whether the wakeup field is set.
     */
    @Override
    public boolean hasWakeup() {
      return modemCase_ == 10;
    }
    /**
     * @return The wakeup.
     */
    @Override
    public WakeupMessageOuterClass.WakeupMessage getWakeup() {
      if (modemCase_ == 10) {
          return (WakeupMessageOuterClass.WakeupMessage) modem_;
      }
      return WakeupMessageOuterClass.WakeupMessage.getDefaultInstance();
    }
    private void setWakeup(WakeupMessageOuterClass.WakeupMessage value) {
      value.getClass();
      modem_ = value;
      modemCase_ = 10;
    }
    private void mergeWakeup(WakeupMessageOuterClass.WakeupMessage value) {
      value.getClass();
      if (modemCase_ == 10 &&
          modem_ != WakeupMessageOuterClass.WakeupMessage.getDefaultInstance()) {
        modem_ = WakeupMessageOuterClass.WakeupMessage.newBuilder((WakeupMessageOuterClass.WakeupMessage) modem_)
            .mergeFrom(value).buildPartial();
      } else {
        modem_ = value;
      }
      modemCase_ = 10;
    }
    private void clearWakeup() {
      if (modemCase_ == 10) {
        modemCase_ = 0;
        modem_ = null;
      }
    }

    public static final int MODEM_CONFIGURATION_FIELD_NUMBER = 20;
    /**
     * @return Whether the modemConfiguration field is set.
     */
    @Override
    public boolean hasModemConfiguration() {
      return modemCase_ == 20;
    }
    /**
     * @return The modemConfiguration.
     */
    @Override
    public ModemConfigurationOuterClass.ModemConfiguration getModemConfiguration() {
      if (modemCase_ == 20) {
          return (ModemConfigurationOuterClass.ModemConfiguration) modem_;
      }
      return ModemConfigurationOuterClass.ModemConfiguration.getDefaultInstance();
    }
    private void setModemConfiguration(ModemConfigurationOuterClass.ModemConfiguration value) {
      value.getClass();
      modem_ = value;
      modemCase_ = 20;
    }
    private void mergeModemConfiguration(ModemConfigurationOuterClass.ModemConfiguration value) {
      value.getClass();
      if (modemCase_ == 20 &&
          modem_ != ModemConfigurationOuterClass.ModemConfiguration.getDefaultInstance()) {
        modem_ = ModemConfigurationOuterClass.ModemConfiguration.newBuilder((ModemConfigurationOuterClass.ModemConfiguration) modem_)
            .mergeFrom(value).buildPartial();
      } else {
        modem_ = value;
      }
      modemCase_ = 20;
    }
    private void clearModemConfiguration() {
      if (modemCase_ == 20) {
        modemCase_ = 0;
        modem_ = null;
      }
    }

    public static ModemMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ModemMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModemMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ModemMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModemMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ModemMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModemMessage parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ModemMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModemMessage parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ModemMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModemMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ModemMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ModemMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ModemMessage, Builder> implements
        ModemMessageOrBuilder {
      // Construct using ModemMessageOuterClass.ModemMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public ModemCase
          getModemCase() {
        return instance.getModemCase();
      }

      public Builder clearModem() {
        copyOnWrite();
        instance.clearModem();
        return this;
      }


      /**
       * @return Whether the wakeup field is set.
       */
      @Override
      public boolean hasWakeup() {
        return instance.hasWakeup();
      }
      /**
       * @return The wakeup.
       */
      @Override
      public WakeupMessageOuterClass.WakeupMessage getWakeup() {
        return instance.getWakeup();
      }
      public Builder setWakeup(WakeupMessageOuterClass.WakeupMessage value) {
        copyOnWrite();
        instance.setWakeup(value);
        return this;
      }
      public Builder setWakeup(
          WakeupMessageOuterClass.WakeupMessage.Builder builderForValue) {
        copyOnWrite();
        instance.setWakeup(builderForValue.build());
        return this;
      }
      public Builder mergeWakeup(WakeupMessageOuterClass.WakeupMessage value) {
        copyOnWrite();
        instance.mergeWakeup(value);
        return this;
      }
      public Builder clearWakeup() {  copyOnWrite();
        instance.clearWakeup();
        return this;
      }

      /**
       * @return Whether the modemConfiguration field is set.
       */
      @Override
      public boolean hasModemConfiguration() {
        return instance.hasModemConfiguration();
      }
      /**
       * @return The modemConfiguration.
       */
      @Override
      public ModemConfigurationOuterClass.ModemConfiguration getModemConfiguration() {
        return instance.getModemConfiguration();
      }
      public Builder setModemConfiguration(ModemConfigurationOuterClass.ModemConfiguration value) {
        copyOnWrite();
        instance.setModemConfiguration(value);
        return this;
      }
      public Builder setModemConfiguration(
          ModemConfigurationOuterClass.ModemConfiguration.Builder builderForValue) {
        copyOnWrite();
        instance.setModemConfiguration(builderForValue.build());
        return this;
      }
      public Builder mergeModemConfiguration(ModemConfigurationOuterClass.ModemConfiguration value) {
        copyOnWrite();
        instance.mergeModemConfiguration(value);
        return this;
      }
      public Builder clearModemConfiguration() {  copyOnWrite();
        instance.clearModemConfiguration();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ModemMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "modem_",
              "modemCase_",
              "bitField0_",
              WakeupMessageOuterClass.WakeupMessage.class,
              ModemConfigurationOuterClass.ModemConfiguration.class,
            };
            String info =
                "\u0001\u0002\u0001\u0001\n\u0014\u0002\u0000\u0000\u0000\n\u103c\u0000\u0014\u103c" +
                "\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ModemMessage> parser = PARSER;
          if (parser == null) {
            synchronized (ModemMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ModemMessage>(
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


    private static final ModemMessage DEFAULT_INSTANCE;
    static {
      ModemMessage defaultInstance = new ModemMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ModemMessage.class, defaultInstance);
    }

    public static ModemMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ModemMessage> PARSER;

    public static com.google.protobuf.Parser<ModemMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface ModemMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the wakeup field is set.
     */
    boolean hasWakeup();
    /**
     * @return The wakeup.
     */
    WakeupMessageOuterClass.WakeupMessage getWakeup();

    /**
     * @return Whether the modemConfiguration field is set.
     */
    boolean hasModemConfiguration();
    /**
     * @return The modemConfiguration.
     */
    ModemConfigurationOuterClass.ModemConfiguration getModemConfiguration();

    public ModemMessage.ModemCase getModemCase();
  }
}
