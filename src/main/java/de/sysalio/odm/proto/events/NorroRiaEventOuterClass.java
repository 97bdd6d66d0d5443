package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NorroRiaEventOuterClass {
  private NorroRiaEventOuterClass() {}

  public  static final class NorroRiaEvent extends
      GeneratedMessageLite<
          NorroRiaEvent, NorroRiaEvent.Builder> implements
      NorroRiaEventOrBuilder {
    private NorroRiaEvent() {
    }
    public enum EventType
        implements Internal.EnumLite {
      LATEST(0),
      DELETED(1),
      ;

      public static final int LATEST_VALUE = 0;
      public static final int DELETED_VALUE = 1;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static EventType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @return the matching constant, or null for an unknown number.
       */
      public static EventType forNumber(int value) {
        switch (value) {
          case 0: return LATEST;
          case 1: return DELETED;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<EventType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          EventType> internalValueMap =
            new Internal.EnumLiteMap<EventType>() {
              @Override
              public EventType findValueByNumber(int number) {
                return EventType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return EventTypeVerifier.INSTANCE;
      }

      private static final class EventTypeVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return EventType.forNumber(number) != null;
              }
            }

      private final int value;

      private EventType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    private int eventType_;
    /**
     * @return Whether the eventType field is set.
     */
    @Override
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The eventType, or LATEST for an unknown number.
     */
    @Override
    public EventType getEventType() {
      EventType result = EventType.forNumber(eventType_);
      return result == null ? EventType.LATEST : result;
    }
    /**
     * @param value The eventType to set.
     */
    private void setEventType(EventType value) {
      eventType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearEventType() {
      bitField0_ &= ~0x00000001;
      eventType_ = 0;
    }

    public static final int BATCH_ID_FIELD_NUMBER = 2;
    private int batchId_;
    /**
     * @return Whether the batchId field is set.
     */
    @Override
    public boolean hasBatchId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The batchId.
     */
    @Override
    public int getBatchId() {
      return batchId_;
    }
    /**
     * @param value The batchId to set.
     */
    private void setBatchId(int value) {
      bitField0_ |= 0x00000002;
      batchId_ = value;
    }
    private void clearBatchId() {
      bitField0_ &= ~0x00000002;
      batchId_ = 0;
    }

    public static NorroRiaEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NorroRiaEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NorroRiaEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NorroRiaEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NorroRiaEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NorroRiaEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NorroRiaEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NorroRiaEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NorroRiaEvent parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NorroRiaEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NorroRiaEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NorroRiaEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NorroRiaEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NorroRiaEvent, Builder> implements
        NorroRiaEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * @return Whether the eventType field is set.
       */
      @Override public boolean hasEventType() {
        return instance.hasEventType();
      }
      /**
       * @return The eventType.
       */
      @Override public EventType getEventType() {
        return instance.getEventType();
      }
      /**
       * @param value The eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventType(EventType value) {
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      /**
       * @return Whether the batchId field is set.
       */
      @Override
      public boolean hasBatchId() {
        return instance.hasBatchId();
      }
      /**
       * @return The batchId.
       */
      @Override
      public int getBatchId() {
        return instance.getBatchId();
      }
      /**
       * @param value The batchId to set.
       * @return This builder for chaining.
       */
      public Builder setBatchId(int value) {
        copyOnWrite();
        instance.setBatchId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearBatchId() {
        copyOnWrite();
        instance.clearBatchId();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NorroRiaEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names looked up by the lite runtime, with the encoded layout
            Object[] objects = new Object[] {
              "bitField0_",
              "eventType_",
              EventType.internalGetVerifier(),
              "batchId_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100b" +
                "\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NorroRiaEvent> parser = PARSER;
          if (parser == null) {
            synchronized (NorroRiaEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NorroRiaEvent>(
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


    private static final NorroRiaEvent DEFAULT_INSTANCE;
    static {
      NorroRiaEvent defaultInstance = new NorroRiaEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        NorroRiaEvent.class, defaultInstance);
    }

    public static NorroRiaEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NorroRiaEvent> PARSER;

    public static Parser<NorroRiaEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface NorroRiaEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the eventType field is set.
     */
    boolean hasEventType();
    /**
     * @return The eventType.
     */
    NorroRiaEvent.EventType getEventType();

    /**
     * @return Whether the batchId field is set.
     */
    boolean hasBatchId();
    /**
     * @return The batchId.
     */
    int getBatchId();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
