package de.sysalio.odm.proto;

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

public final class RawEventOuterClass {
  private RawEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface RawEventOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the event field is set.
     */
    boolean hasEvent();
    /**
     * @return The event.
     */
    EventOuterClass.Event getEvent();

    /**
     * @return Whether the inCarInteractionEvent field is set.
     */
    boolean hasInCarInteractionEvent();
    /**
     * @return The inCarInteractionEvent.
     */
    InCarInteractionEventOuterClass.InCarInteractionEvent getInCarInteractionEvent();

    public RawEvent.WrappedEventCase getWrappedEventCase();

    @Override
    boolean isInitialized();
  }
  /**
   * Holds either an event or an in-car interaction event.
   */
  public static final class RawEvent extends
      GeneratedMessageLite<
          RawEvent, RawEvent.Builder> implements
      RawEventOrBuilder {
    private RawEvent() {
    }
    public enum WrappedEventCase {
      EVENT(1),
      IN_CAR_INTERACTION_EVENT(2),
      WRAPPEDEVENT_NOT_SET(0);
      private final int value;
      private WrappedEventCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static WrappedEventCase valueOf(int value) {
        return forNumber(value);
      }

      public static WrappedEventCase forNumber(int value) {
        switch (value) {
          case 1: return EVENT;
          case 2: return IN_CAR_INTERACTION_EVENT;
          case 0: return WRAPPEDEVENT_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    private int wrappedEventCase_ = 0;
    private Object wrappedEvent_;
    public WrappedEventCase
        getWrappedEventCase() {
      return WrappedEventCase.forNumber(
          wrappedEventCase_);
    }

    private void clearWrappedEvent() {
      wrappedEventCase_ = 0;
      wrappedEvent_ = null;
    }

    private int bitField0_;
    public static final int EVENT_FIELD_NUMBER = 1;
    /**
     * @return Whether the event field is set.
     */
    @Override
    public boolean hasEvent() {
      return wrappedEventCase_ == 1;
    }
    /**
     * @return The event.
     */
    @Override
    public EventOuterClass.Event getEvent() {
      if (wrappedEventCase_ == 1) {
         return (EventOuterClass.Event) wrappedEvent_;
      }
      return EventOuterClass.Event.getDefaultInstance();
    }
    private void setEvent(EventOuterClass.Event value) {
      value.getClass();
    wrappedEvent_ = value;
      wrappedEventCase_ = 1;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeEvent(EventOuterClass.Event value) {
      value.getClass();
    if (wrappedEventCase_ == 1
          && wrappedEvent_ != EventOuterClass.Event.getDefaultInstance()) {
        wrappedEvent_ = EventOuterClass.Event.newBuilder((EventOuterClass.Event) wrappedEvent_)
            .mergeFrom(value).buildPartial();
      } else {
        wrappedEvent_ = value;
      }
      wrappedEventCase_ = 1;
    }
    private void clearEvent() {
      if (wrappedEventCase_ == 1) {
        wrappedEventCase_ = 0;
        wrappedEvent_ = null;
      }
    }

    public static final int IN_CAR_INTERACTION_EVENT_FIELD_NUMBER = 2;
    /**
     * @return Whether the inCarInteractionEvent field is set.
     */
    @Override
    public boolean hasInCarInteractionEvent() {
      return wrappedEventCase_ == 2;
    }
    /**
     * @return The inCarInteractionEvent.
     */
    @Override
    public InCarInteractionEventOuterClass.InCarInteractionEvent getInCarInteractionEvent() {
      if (wrappedEventCase_ == 2) {
         return (InCarInteractionEventOuterClass.InCarInteractionEvent) wrappedEvent_;
      }
      return InCarInteractionEventOuterClass.InCarInteractionEvent.getDefaultInstance();
    }
    private void setInCarInteractionEvent(InCarInteractionEventOuterClass.InCarInteractionEvent value) {
      value.getClass();
    wrappedEvent_ = value;
      wrappedEventCase_ = 2;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeInCarInteractionEvent(InCarInteractionEventOuterClass.InCarInteractionEvent value) {
      value.getClass();
    if (wrappedEventCase_ == 2
          && wrappedEvent_ != InCarInteractionEventOuterClass.InCarInteractionEvent.getDefaultInstance()) {
        wrappedEvent_ = InCarInteractionEventOuterClass.InCarInteractionEvent.newBuilder((InCarInteractionEventOuterClass.InCarInteractionEvent) wrappedEvent_)
            .mergeFrom(value).buildPartial();
      } else {
        wrappedEvent_ = value;
      }
      wrappedEventCase_ = 2;
    }
    private void clearInCarInteractionEvent() {
      if (wrappedEventCase_ == 2) {
        wrappedEventCase_ = 0;
        wrappedEvent_ = null;
      }
    }

    public static RawEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RawEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RawEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RawEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RawEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RawEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RawEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RawEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RawEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RawEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RawEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RawEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RawEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RawEvent, Builder> implements
        RawEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public WrappedEventCase
          getWrappedEventCase() {
        return instance.getWrappedEventCase();
      }

      public Builder clearWrappedEvent() {
        copyOnWrite();
        instance.clearWrappedEvent();
        return this;
      }


      /**
       * @return Whether the event field is set.
       */
      @Override
      public boolean hasEvent() {
        return instance.hasEvent();
      }
      /**
       * @return The event.
       */
      @Override
      public EventOuterClass.Event getEvent() {
        return instance.getEvent();
      }
      public Builder setEvent(EventOuterClass.Event value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;

      }
      public Builder setEvent(
          EventOuterClass.Event.Builder builderForValue) {
        copyOnWrite();
        instance.setEvent(builderForValue.build());
        return this;
      }
      public Builder mergeEvent(EventOuterClass.Event value) {
        copyOnWrite();
        instance.mergeEvent(value);
        return this;
      }
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }

      /**
       * @return Whether the inCarInteractionEvent field is set.
       */
      @Override
      public boolean hasInCarInteractionEvent() {
        return instance.hasInCarInteractionEvent();
      }
      /**
       * @return The inCarInteractionEvent.
       */
      @Override
      public InCarInteractionEventOuterClass.InCarInteractionEvent getInCarInteractionEvent() {
        return instance.getInCarInteractionEvent();
      }
      public Builder setInCarInteractionEvent(InCarInteractionEventOuterClass.InCarInteractionEvent value) {
        copyOnWrite();
        instance.setInCarInteractionEvent(value);
        return this;

      }
      public Builder setInCarInteractionEvent(
          InCarInteractionEventOuterClass.InCarInteractionEvent.Builder builderForValue) {
        copyOnWrite();
        instance.setInCarInteractionEvent(builderForValue.build());
        return this;
      }
      public Builder mergeInCarInteractionEvent(InCarInteractionEventOuterClass.InCarInteractionEvent value) {
        copyOnWrite();
        instance.mergeInCarInteractionEvent(value);
        return this;
      }
      public Builder clearInCarInteractionEvent() {
        copyOnWrite();
        instance.clearInCarInteractionEvent();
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
          return new RawEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "wrappedEvent_",
              "wrappedEventCase_",
              "bitField0_",
              EventOuterClass.Event.class,
              InCarInteractionEventOuterClass.InCarInteractionEvent.class,
            };
            String info =
                "\u0001\u0002\u0001\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u103c\u0000\u0002\u103c" +
                "\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<RawEvent> parser = PARSER;
          if (parser == null) {
            synchronized (RawEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RawEvent>(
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


    private static final RawEvent DEFAULT_INSTANCE;
    static {
      RawEvent defaultInstance = new RawEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        RawEvent.class, defaultInstance);
    }

    public static RawEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RawEvent> PARSER;

    public static Parser<RawEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
