package de.sysalio.odm.proto.incarinteraction;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.PoiOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NavigationStateEventOuterClass {
  private NavigationStateEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface NavigationStateEventOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the eventType field is set.
     */
    boolean hasEventType();
    /**
     * @return The eventType.
     */
    NavigationStateEvent.EventType getEventType();

    /**
     * @return Whether the poi field is set.
     */
    boolean hasPoi();
    /**
     * @return The poi.
     */
    PoiOuterClass.Poi getPoi();

    @Override
    boolean isInitialized();
  }
  /**
   * <pre>
   * Notifies that the navigation state (start/stop, poi) has changed.
   * </pre>
   */
  public  static final class NavigationStateEvent extends
      GeneratedMessageLite<
          NavigationStateEvent, NavigationStateEvent.Builder> implements
      NavigationStateEventOrBuilder {
    private NavigationStateEvent() {
    }
    public enum EventType
        implements Internal.EnumLite {
      /**
       * <code>STARTED = 1;</code>
       */
      STARTED(1),
      /**
       * <code>STOPPED = 2;</code>
       */
      STOPPED(2),
      ;

      /**
       * <code>STARTED = 1;</code>
       */
      public static final int STARTED_VALUE = 1;
      /**
       * <code>STOPPED = 2;</code>
       */
      public static final int STOPPED_VALUE = 2;


      @Override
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
          case 1: return STARTED;
          case 2: return STOPPED;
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
      };

      private final int value;

      private EventType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    private int eventType_ = 1;
    /**
     * @return Whether the eventType field is set.
     */
    @Override
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The eventType.
     */
    @Override
    public EventType getEventType() {
      EventType result = EventType.forNumber(eventType_);
      return result == null ? EventType.STARTED : result;
    }
    /**
     * @param value The eventType to set.
     */
    private void setEventType(EventType value) {
      eventType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearEventType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      eventType_ = 1;
    }

    public static final int POI_FIELD_NUMBER = 2;
    private PoiOuterClass.Poi poi_;
    /**
     * @return Whether the poi field is set.
     */
    @Override
    public boolean hasPoi() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The poi.
     */
    @Override
    public PoiOuterClass.Poi getPoi() {
      return poi_ == null ? PoiOuterClass.Poi.getDefaultInstance() : poi_;
    }
    /**
     * @param value The poi to set.
     */
    private void setPoi(PoiOuterClass.Poi value) {
      value.getClass();
  poi_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * @param value The poi to merge.
     */
    private void mergePoi(PoiOuterClass.Poi value) {
      value.getClass();
      if (poi_ != null &&
          poi_ != PoiOuterClass.Poi.getDefaultInstance()) {
        poi_ =
          PoiOuterClass.Poi.newBuilder(poi_).mergeFrom(value).buildPartial();
      } else {
        poi_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearPoi() {  poi_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static NavigationStateEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationStateEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NavigationStateEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationStateEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NavigationStateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationStateEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NavigationStateEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NavigationStateEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NavigationStateEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NavigationStateEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NavigationStateEvent parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NavigationStateEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NavigationStateEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Notifies that the navigation state (start/stop, poi) has changed.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            NavigationStateEvent, Builder> implements
        NavigationStateEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the eventType field is set.
       */
      @Override
      public boolean hasEventType() {
        return instance.hasEventType();
      }
      /**
       * @return The eventType.
       */
      @Override
      public EventType getEventType() {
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
       * @return Whether the poi field is set.
       */
      @Override
      public boolean hasPoi() {
        return instance.hasPoi();
      }
      /**
       * @return The poi.
       */
      @Override
      public PoiOuterClass.Poi getPoi() {
        return instance.getPoi();
      }
      /**
       * @param value The poi to set.
       * @return This builder for chaining.
       */
      public Builder setPoi(PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.setPoi(value);
        return this;
        }
      public Builder setPoi(
          PoiOuterClass.Poi.Builder builderForValue) {
        copyOnWrite();
        instance.setPoi(builderForValue.build());
        return this;
      }
      /**
       * @param value The poi to merge.
       * @return This builder for chaining.
       */
      public Builder mergePoi(PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.mergePoi(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearPoi() {
        copyOnWrite();
        instance.clearPoi();
        return this;
      }
    }
    /**
     * @param method the method to invoke
     * @param arg0 the first argument to {@code method} or {@code null} if there is none
     * @param arg1 the second argument to {@code method} or {@code null} if there is none
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NavigationStateEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "eventType_",
            EventType.internalGetVerifier(),
            "poi_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002"
              + "\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NavigationStateEvent> parser = PARSER;
          if (parser == null) {
            synchronized (NavigationStateEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NavigationStateEvent>(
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


    private static final NavigationStateEvent DEFAULT_INSTANCE;
    static {
      NavigationStateEvent defaultInstance = new NavigationStateEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        NavigationStateEvent.class, defaultInstance);
    }

    public static NavigationStateEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NavigationStateEvent> PARSER;

    public static Parser<NavigationStateEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
