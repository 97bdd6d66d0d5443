package de.sysalio.odm.proto.incarinteraction;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GeofenceEventOuterClass {
  private GeofenceEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface GeofenceEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    boolean hasEventType();
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     * @return The eventType.
     */
    GeofenceEvent.EventType getEventType();

    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     * @return Whether the zoneId field is set.
     */
    boolean hasZoneId();
    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     * @return The zoneId.
     */
    int getZoneId();

    /**
     * <code>optional string content = 3;</code>
     * @return Whether the content field is set.
     */
    boolean hasContent();
    /**
     * <code>optional string content = 3;</code>
     * @return The content.
     */
    String getContent();
    /**
     * <code>optional string content = 3;</code>
     * @return The bytes for content.
     */
    ByteString
        getContentBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   * Event for geofence feature.
   * </pre>
   */
  public static final class GeofenceEvent extends
      GeneratedMessageLite<
          GeofenceEvent, GeofenceEvent.Builder> implements
      GeofenceEventOrBuilder {
    private GeofenceEvent() {
      eventType_ = 1;
      content_ = "";
    }
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     */
    public enum EventType
        implements Internal.EnumLite {
      /**
       * <code>EXIT = 1;</code>
       */
      EXIT(1),
      /**
       * <code>ENTER = 2;</code>
       */
      ENTER(2),
      /**
       * <code>ENGINE_START = 3;</code>
       */
      ENGINE_START(3),
      /**
       * <code>ENGINE_STOP = 4;</code>
       */
      ENGINE_STOP(4),
      ;

      /**
       * <code>EXIT = 1;</code>
       */
      public static final int EXIT_VALUE = 1;
      /**
       * <code>ENTER = 2;</code>
       */
      public static final int ENTER_VALUE = 2;
      /**
       * <code>ENGINE_START = 3;</code>
       */
      public static final int ENGINE_START_VALUE = 3;
      /**
       * <code>ENGINE_STOP = 4;</code>
       */
      public static final int ENGINE_STOP_VALUE = 4;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static EventType valueOf(int value) {
        return forNumber(value);
      }

      public static EventType forNumber(int value) {
        switch (value) {
          case 1: return EXIT;
          case 2: return ENTER;
          case 3: return ENGINE_START;
          case 4: return ENGINE_STOP;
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
              static final Internal.EnumVerifier           INSTANCE = new EventTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return EventType.forNumber(number) != null;
        }
      };

      private final int value;

      private EventType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    private int eventType_;
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    @Override
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     * @return The eventType.
     */
    @Override
    public EventType getEventType() {
      EventType result = EventType.forNumber(eventType_);
      return result == null ? EventType.EXIT : result;
    }
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     * @param value The eventType to set.
     */
    private void setEventType(EventType value) {
      eventType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * The type of geofence event and the interaction that should be executed within the vehicle.
     * </pre>
     *
     * <code>optional GeofenceEvent.EventType event_type = 1;</code>
     */
    private void clearEventType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      eventType_ = 1;
    }

    public static final int ZONE_ID_FIELD_NUMBER = 2;
    private int zoneId_;
    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     * @return Whether the zoneId field is set.
     */
    @Override
    public boolean hasZoneId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     * @return The zoneId.
     */
    @Override
    public int getZoneId() {
      return zoneId_;
    }
    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     * @param value The zoneId to set.
     */
    private void setZoneId(int value) {
      bitField0_ |= 0x00000002;
      zoneId_ = value;
    }
    /**
     * <pre>
     * The id of the zone that was entered/exited.
     * </pre>
     *
     * <code>optional uint32 zone_id = 2;</code>
     */
    private void clearZoneId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      zoneId_ = 0;
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private String content_;
    /**
     * <code>optional string content = 3;</code>
     * @return Whether the content field is set.
     */
    @Override
    public boolean hasContent() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string content = 3;</code>
     * @return The content.
     */
    @Override
    public String getContent() {
      return content_;
    }
    /**
     * <code>optional string content = 3;</code>
     * @return The bytes for content.
     */
    @Override
    public ByteString
        getContentBytes() {
      return ByteString.copyFromUtf8(content_);
    }
    /**
     * <code>optional string content = 3;</code>
     * @param value The content to set.
     */
    private void setContent(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      content_ = value;
    }
    /**
     * <code>optional string content = 3;</code>
     */
    private void clearContent() {
      bitField0_ = (bitField0_ & ~0x00000004);
      content_ = getDefaultInstance().getContent();
    }
    /**
     * <code>optional string content = 3;</code>
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
        ByteString value) {
      content_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static GeofenceEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GeofenceEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GeofenceEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GeofenceEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GeofenceEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GeofenceEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GeofenceEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GeofenceEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GeofenceEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GeofenceEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GeofenceEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GeofenceEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GeofenceEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Event for geofence feature.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GeofenceEvent, Builder> implements
        GeofenceEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * The type of geofence event and the interaction that should be executed within the vehicle.
       * </pre>
       *
       * <code>optional GeofenceEvent.EventType event_type = 1;</code>
       * @return Whether the eventType field is set.
       */
      @Override
      public boolean hasEventType() {
        return instance.hasEventType();
      }
      /**
       * <pre>
       * The type of geofence event and the interaction that should be executed within the vehicle.
       * </pre>
       *
       * <code>optional GeofenceEvent.EventType event_type = 1;</code>
       * @return The eventType.
       */
      @Override
      public EventType getEventType() {
        return instance.getEventType();
      }
      /**
       * <pre>
       * The type of geofence event and the interaction that should be executed within the vehicle.
       * </pre>
       *
       * <code>optional GeofenceEvent.EventType event_type = 1;</code>
       * @param value The eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventType(EventType value) {
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      /**
       * <pre>
       * The type of geofence event and the interaction that should be executed within the vehicle.
       * </pre>
       *
       * <code>optional GeofenceEvent.EventType event_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      /**
       * <pre>
       * The id of the zone that was entered/exited.
       * </pre>
       *
       * <code>optional uint32 zone_id = 2;</code>
       * @return Whether the zoneId field is set.
       */
      @Override
      public boolean hasZoneId() {
        return instance.hasZoneId();
      }
      /**
       * <pre>
       * The id of the zone that was entered/exited.
       * </pre>
       *
       * <code>optional uint32 zone_id = 2;</code>
       * @return The zoneId.
       */
      @Override
      public int getZoneId() {
        return instance.getZoneId();
      }
      /**
       * <pre>
       * The id of the zone that was entered/exited.
       * </pre>
       *
       * <code>optional uint32 zone_id = 2;</code>
       * @param value The zoneId to set.
       * @return This builder for chaining.
       */
      public Builder setZoneId(int value) {
        copyOnWrite();
        instance.setZoneId(value);
        return this;
      }
      /**
       * <pre>
       * The id of the zone that was entered/exited.
       * </pre>
       *
       * <code>optional uint32 zone_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearZoneId() {
        copyOnWrite();
        instance.clearZoneId();
        return this;
      }

      /**
       * <code>optional string content = 3;</code>
       * @return Whether the content field is set.
       */
      @Override
      public boolean hasContent() {
        return instance.hasContent();
      }
      /**
       * <code>optional string content = 3;</code>
       * @return The content.
       */
      @Override
      public String getContent() {
        return instance.getContent();
      }
      /**
       * <code>optional string content = 3;</code>
       * @return The bytes for content.
       */
      @Override
      public ByteString
          getContentBytes() {
        return instance.getContentBytes();
      }
      /**
       * <code>optional string content = 3;</code>
       * @param value The content to set.
       * @return This builder for chaining.
       */
      public Builder setContent(
          String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <code>optional string content = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }
      /**
       * <code>optional string content = 3;</code>
       * @param value The bytes for content to set.
       * @return This builder for chaining.
       */
      public Builder setContentBytes(
          ByteString value) {
        copyOnWrite();
        instance.setContentBytes(value);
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
          return new GeofenceEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "eventType_",
              EventType.internalGetVerifier(),
              "zoneId_",
              "content_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100b" +
                "\u0001\u0003\u1008\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GeofenceEvent> parser = PARSER;
          if (parser == null) {
            synchronized (GeofenceEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GeofenceEvent>(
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


    private static final GeofenceEvent DEFAULT_INSTANCE;
    static {
      GeofenceEvent defaultInstance = new GeofenceEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        GeofenceEvent.class, defaultInstance);
    }

    public static GeofenceEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GeofenceEvent> PARSER;

  }
}
