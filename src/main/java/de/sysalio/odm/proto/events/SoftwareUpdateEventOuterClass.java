package de.sysalio.odm.proto.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.action_results.SoftwareUpdateActionResultCodeOuterClass;
import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SoftwareUpdateEventOuterClass {
  private SoftwareUpdateEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface SoftwareUpdateEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional .EventType event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    boolean hasEventType();
    /**
     * <code>optional .EventType event_type = 1;</code>
     * @return The eventType.
     */
    SoftwareUpdateEvent.EventType getEventType();

    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    java.util.List<ComponentContainerOuterClass.ComponentContainer> 
        getComponentContainerList();
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    ComponentContainerOuterClass.ComponentContainer getComponentContainer(int index);
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    int getComponentContainerCount();

    /**
     * <code>optional int32 download_progress = 3;</code>
     * @return Whether the downloadProgress field is set.
     */
    boolean hasDownloadProgress();
    /**
     * <code>optional int32 download_progress = 3;</code>
     * @return The downloadProgress.
     */
    int getDownloadProgress();

    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     * @return Whether the softwareUpdateActionResult field is set.
     */
    boolean hasSoftwareUpdateActionResult();
    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     * @return The softwareUpdateActionResult.
     */
    SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code SoftwareUpdateEvent}
   */
  public static final class SoftwareUpdateEvent extends
      GeneratedMessageLite<
          SoftwareUpdateEvent, SoftwareUpdateEvent.Builder> implements
      SoftwareUpdateEventOrBuilder {
    private SoftwareUpdateEvent() {
    }
    /**
     * Protobuf enum {@code SoftwareUpdateEvent.EventType}
     */
    public enum EventType
        implements Internal.EnumLite {
      /**
       * <code>DOWNLOAD_COMPLETED = 0;</code>
       */
      DOWNLOAD_COMPLETED(0),
      /**
       * <code>INSTALL_COMPLETED = 1;</code>
       */
      INSTALL_COMPLETED(1),
      /**
       * <code>DOWNLOAD_CANCELLED = 2;</code>
       */
      DOWNLOAD_CANCELLED(2),
      /**
       * <code>ROLLBACK_COMPLETED = 3;</code>
       */
      ROLLBACK_COMPLETED(3),
      /**
       * <code>DOWNLOAD_STARTED = 4;</code>
       */
      DOWNLOAD_STARTED(4),
      /**
       * <code>INSTALL_STARTED = 5;</code>
       */
      INSTALL_STARTED(5),
      /**
       * <code>DOWNLOAD_ABORTED = 6;</code>
       */
      DOWNLOAD_ABORTED(6),
      /**
       * <code>INSTALL_ABORTED = 7;</code>
       */
      INSTALL_ABORTED(7),
      /**
       * <code>DOWNLOAD_PROGRESS = 8;</code>
       */
      DOWNLOAD_PROGRESS(8),
      ;

      /**
       * <code>DOWNLOAD_COMPLETED = 0;</code>
       */
      public static final int DOWNLOAD_COMPLETED_VALUE = 0;
      /**
       * <code>INSTALL_COMPLETED = 1;</code>
       */
      public static final int INSTALL_COMPLETED_VALUE = 1;
      /**
       * <code>DOWNLOAD_CANCELLED = 2;</code>
       */
      public static final int DOWNLOAD_CANCELLED_VALUE = 2;
      /**
       * <code>ROLLBACK_COMPLETED = 3;</code>
       */
      public static final int ROLLBACK_COMPLETED_VALUE = 3;
      /**
       * <code>DOWNLOAD_STARTED = 4;</code>
       */
      public static final int DOWNLOAD_STARTED_VALUE = 4;
      /**
       * <code>INSTALL_STARTED = 5;</code>
       */
      public static final int INSTALL_STARTED_VALUE = 5;
      /**
       * <code>DOWNLOAD_ABORTED = 6;</code>
       */
      public static final int DOWNLOAD_ABORTED_VALUE = 6;
      /**
       * <code>INSTALL_ABORTED = 7;</code>
       */
      public static final int INSTALL_ABORTED_VALUE = 7;
      /**
       * <code>DOWNLOAD_PROGRESS = 8;</code>
       */
      public static final int DOWNLOAD_PROGRESS_VALUE = 8;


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
          case 0: return DOWNLOAD_COMPLETED;
          case 1: return INSTALL_COMPLETED;
          case 2: return DOWNLOAD_CANCELLED;
          case 3: return ROLLBACK_COMPLETED;
          case 4: return DOWNLOAD_STARTED;
          case 5: return INSTALL_STARTED;
          case 6: return DOWNLOAD_ABORTED;
          case 7: return INSTALL_ABORTED;
          case 8: return DOWNLOAD_PROGRESS;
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
     * <code>optional .EventType event_type = 1;</code>
     * @return Whether the eventType field is set.
     */
    @Override
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .EventType event_type = 1;</code>
     * @return The eventType.
     */
    @Override
    public EventType getEventType() {
      EventType result = EventType.forNumber(eventType_);
      return result == null ? EventType.DOWNLOAD_COMPLETED : result;
    }
    /**
     * <code>optional .EventType event_type = 1;</code>
     * @param value The eventType to set.
     */
    private void setEventType(EventType value) {
      eventType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .EventType event_type = 1;</code>
     */
    private void clearEventType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      eventType_ = 0;
    }

    public static final int COMPONENT_CONTAINER_FIELD_NUMBER = 2;
    private Internal.ProtobufList<ComponentContainerOuterClass.ComponentContainer> componentContainer_ =
        emptyProtobufList();
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    @Override
    public java.util.List<ComponentContainerOuterClass.ComponentContainer> getComponentContainerList() {
      return componentContainer_;
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    public java.util.List<? extends ComponentContainerOuterClass.ComponentContainerOrBuilder> 
        getComponentContainerOrBuilderList() {
      return componentContainer_;
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    @Override
    public int getComponentContainerCount() {
      return componentContainer_.size();
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    @Override
    public ComponentContainerOuterClass.ComponentContainer getComponentContainer(int index) {
      return componentContainer_.get(index);
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    public ComponentContainerOuterClass.ComponentContainerOrBuilder getComponentContainerOrBuilder(
        int index) {
      return componentContainer_.get(index);
    }
    private void ensureComponentContainerIsMutable() {
      Internal.ProtobufList<ComponentContainerOuterClass.ComponentContainer> tmp = componentContainer_;
      if (!tmp.isModifiable()) {
        componentContainer_ = 
            mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void setComponentContainer(
        int index, ComponentContainerOuterClass.ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.set(index, value);
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void addComponentContainer(ComponentContainerOuterClass.ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.add(value);
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void addComponentContainer(
        int index, ComponentContainerOuterClass.ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.add(index, value);
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void addAllComponentContainer(
        Iterable<? extends ComponentContainerOuterClass.ComponentContainer> values) {
      ensureComponentContainerIsMutable();
      AbstractMessageLite.addAll(
          values, componentContainer_);
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void clearComponentContainer() {
      componentContainer_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ComponentContainer component_container = 2;</code>
     */
    private void removeComponentContainer(int index) {
      ensureComponentContainerIsMutable();
      componentContainer_.remove(index);
    }

    public static final int DOWNLOAD_PROGRESS_FIELD_NUMBER = 3;
    private int downloadProgress_;
    /**
     * <code>optional int32 download_progress = 3;</code>
     * @return Whether the downloadProgress field is set.
     */
    @Override
    public boolean hasDownloadProgress() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int32 download_progress = 3;</code>
     * @return The downloadProgress.
     */
    @Override
    public int getDownloadProgress() {
      return downloadProgress_;
    }
    /**
     * <code>optional int32 download_progress = 3;</code>
     * @param value The downloadProgress to set.
     */
    private void setDownloadProgress(int value) {
      bitField0_ |= 0x00000002;
      downloadProgress_ = value;
    }
    /**
     * <code>optional int32 download_progress = 3;</code>
     */
    private void clearDownloadProgress() {
      bitField0_ = (bitField0_ & ~0x00000002);
      downloadProgress_ = 0;
    }

    public static final int SOFTWARE_UPDATE_ACTION_RESULT_FIELD_NUMBER = 4;
    private int softwareUpdateActionResult_ = 1;
    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     * @return Whether the softwareUpdateActionResult field is set.
     */
    @Override
    public boolean hasSoftwareUpdateActionResult() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     * @return The softwareUpdateActionResult.
     */
    @Override
    public SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult() {
      SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode result = SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.forNumber(softwareUpdateActionResult_);
      return result == null ? SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.DOWNLOAD_ALREADY_ONGOING : result;
    }
    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     * @param value The softwareUpdateActionResult to set.
     */
    private void setSoftwareUpdateActionResult(SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode value) {
      softwareUpdateActionResult_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
     */
    private void clearSoftwareUpdateActionResult() {
      bitField0_ = (bitField0_ & ~0x00000004);
      softwareUpdateActionResult_ = 1;
    }

    public static SoftwareUpdateEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SoftwareUpdateEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SoftwareUpdateEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SoftwareUpdateEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Protobuf type {@code SoftwareUpdateEvent}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SoftwareUpdateEvent, Builder> implements
        SoftwareUpdateEventOrBuilder {
      // Construct using SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional .EventType event_type = 1;</code>
       * @return Whether the eventType field is set.
       */
      @Override
      public boolean hasEventType() {
        return instance.hasEventType();
      }
      /**
       * <code>optional .EventType event_type = 1;</code>
       * @return The eventType.
       */
      @Override
      public EventType getEventType() {
        return instance.getEventType();
      }
      /**
       * <code>optional .EventType event_type = 1;</code>
       * @param value The eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventType(EventType value) {
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      /**
       * <code>optional .EventType event_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      @Override
      public java.util.List<ComponentContainerOuterClass.ComponentContainer> getComponentContainerList() {
        return java.util.Collections.unmodifiableList(
            instance.getComponentContainerList());
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      @Override
      public int getComponentContainerCount() {
        return instance.getComponentContainerCount();
      }/**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      @Override
      public ComponentContainerOuterClass.ComponentContainer getComponentContainer(int index) {
        return instance.getComponentContainer(index);
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder setComponentContainer(
          int index, ComponentContainerOuterClass.ComponentContainer value) {
        copyOnWrite();
        instance.setComponentContainer(index, value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder setComponentContainer(
          int index, ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.setComponentContainer(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder addComponentContainer(ComponentContainerOuterClass.ComponentContainer value) {
        copyOnWrite();
        instance.addComponentContainer(value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder addComponentContainer(
          int index, ComponentContainerOuterClass.ComponentContainer value) {
        copyOnWrite();
        instance.addComponentContainer(index, value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder addComponentContainer(
          ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentContainer(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder addComponentContainer(
          int index, ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentContainer(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder addAllComponentContainer(
          Iterable<? extends ComponentContainerOuterClass.ComponentContainer> values) {
        copyOnWrite();
        instance.addAllComponentContainer(values);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder clearComponentContainer() {
        copyOnWrite();
        instance.clearComponentContainer();
        return this;
      }
      /**
       * <code>repeated .ComponentContainer component_container = 2;</code>
       */
      public Builder removeComponentContainer(int index) {
        copyOnWrite();
        instance.removeComponentContainer(index);
        return this;
      }

      /**
       * <code>optional int32 download_progress = 3;</code>
       * @return Whether the downloadProgress field is set.
       */
      @Override
      public boolean hasDownloadProgress() {
        return instance.hasDownloadProgress();
      }
      /**
       * <code>optional int32 download_progress = 3;</code>
       * @return The downloadProgress.
       */
      @Override
      public int getDownloadProgress() {
        return instance.getDownloadProgress();
      }
      /**
       * <code>optional int32 download_progress = 3;</code>
       * @param value The downloadProgress to set.
       * @return This builder for chaining.
       */
      public Builder setDownloadProgress(int value) {
        copyOnWrite();
        instance.setDownloadProgress(value);
        return this;
      }
      /**
       * <code>optional int32 download_progress = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDownloadProgress() {
        copyOnWrite();
        instance.clearDownloadProgress();
        return this;
      }

      /**
       * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
       * @return Whether the softwareUpdateActionResult field is set.
       */
      @Override
      public boolean hasSoftwareUpdateActionResult() {
        return instance.hasSoftwareUpdateActionResult();
      }
      /**
       * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
       * @return The softwareUpdateActionResult.
       */
      @Override
      public SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult() {
        return instance.getSoftwareUpdateActionResult();
      }
      /**
       * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
       * @param value The softwareUpdateActionResult to set.
       * @return This builder for chaining.
       */
      public Builder setSoftwareUpdateActionResult(SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode value) {
        copyOnWrite();
        instance.setSoftwareUpdateActionResult(value);
        return this;
      }
      /**
       * <code>optional .SoftwareUpdateActionResultCode software_update_action_result = 4 [default = DOWNLOAD_ALREADY_ONGOING];</code>
       * @return This builder for chaining.
       */
      public Builder clearSoftwareUpdateActionResult() {
        copyOnWrite();
        instance.clearSoftwareUpdateActionResult();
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
          return new SoftwareUpdateEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "eventType_",
              EventType.internalGetVerifier(),
              "componentContainer_",
              ComponentContainerOuterClass.ComponentContainer.class,
              "downloadProgress_",
              "softwareUpdateActionResult_",
              SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.internalGetVerifier(),
            };
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u100c\u0000\u0002" +
                "\u001b\u0003\u100b\u0001\u0004\u100c\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SoftwareUpdateEvent> parser = PARSER;
          if (parser == null) {
            synchronized (SoftwareUpdateEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SoftwareUpdateEvent>(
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


    private static final SoftwareUpdateEvent DEFAULT_INSTANCE;
    static {
      SoftwareUpdateEvent defaultInstance = new SoftwareUpdateEvent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SoftwareUpdateEvent.class, defaultInstance);
    }

    public static SoftwareUpdateEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SoftwareUpdateEvent> PARSER;

    public static Parser<SoftwareUpdateEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
