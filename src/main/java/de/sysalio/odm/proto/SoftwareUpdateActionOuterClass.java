package de.sysalio.odm.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer;
import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainerOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SoftwareUpdateActionOuterClass {
  private SoftwareUpdateActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static interface SoftwareUpdateActionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     * @return The actionType.
     */
    SoftwareUpdateAction.ActionType getActionType();

    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    List<ComponentContainer> 
        getComponentContainerList();
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    ComponentContainer getComponentContainer(int index);
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    int getComponentContainerCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  /**
   * Protobuf type {@code SoftwareUpdateAction}
   */
  public static final class SoftwareUpdateAction extends GeneratedMessageLite<SoftwareUpdateAction, SoftwareUpdateAction.Builder> implements SoftwareUpdateActionOrBuilder {
    private SoftwareUpdateAction() {
      componentContainer_ = emptyProtobufList();
    }

    /**
     * Protobuf enum {@code SoftwareUpdateAction.ActionType}
     */
    public enum ActionType implements Internal.EnumLite {
      /**
       * <code>DOWNLOAD = 0;</code>
       */
      DOWNLOAD(0),
      /**
       * <code>INSTALL = 1;</code>
       */
      INSTALL(1),
      /**
       * <code>CANCEL_DOWNLOAD = 2;</code>
       */
      CANCEL_DOWNLOAD(2),
      ;

      /**
       * <code>DOWNLOAD = 0;</code>
       */
      public static final int DOWNLOAD_VALUE = 0;
      /**
       * <code>INSTALL = 1;</code>
       */
      public static final int INSTALL_VALUE = 1;
      /**
       * <code>CANCEL_DOWNLOAD = 2;</code>
       */
      public static final int CANCEL_DOWNLOAD_VALUE = 2;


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
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      public static ActionType forNumber(int value) {
        switch (value) {
          case 0: return DOWNLOAD;
          case 1: return INSTALL;
          case 2: return CANCEL_DOWNLOAD;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ActionType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ActionType> internalValueMap =
            new Internal.EnumLiteMap<ActionType>() {
              @Override
              public ActionType findValueByNumber(int number) {
                return ActionType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return ActionTypeVerifier.INSTANCE;
      }

      private static final class ActionTypeVerifier implements
               Internal.EnumVerifier {
                  static final Internal.EnumVerifier           INSTANCE = new ActionTypeVerifier();                @Override
                  public boolean isInRange(int number) {
          return ActionType.forNumber(number) != null;
        }
      };

      private final int value;

      private ActionType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private int actionType_;
    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.DOWNLOAD : result;
    }
    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
     */
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int COMPONENTCONTAINER_FIELD_NUMBER = 2;
    private Internal.ProtobufList<ComponentContainer> componentContainer_;
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    @Override
    public List<ComponentContainer> getComponentContainerList() {
      return componentContainer_;
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    public List<? extends ComponentContainerOrBuilder> 
        getComponentContainerOrBuilderList() {
      return componentContainer_;
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    @Override
    public int getComponentContainerCount() {
      return componentContainer_.size();
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    @Override
    public ComponentContainer getComponentContainer(int index) {
      return componentContainer_.get(index);
    }
    public ComponentContainerOrBuilder getComponentContainerOrBuilder(
        int index) {
      return componentContainer_.get(index);
    }
    private void ensureComponentContainerIsMutable() {
      Internal.ProtobufList<ComponentContainer> tmp = componentContainer_;
      if (!tmp.isModifiable()) {
        componentContainer_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void setComponentContainer(
        int index, ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.set(index, value);
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void addComponentContainer(ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.add(value);
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void addComponentContainer(
        int index, ComponentContainer value) {
      value.getClass();
  ensureComponentContainerIsMutable();
      componentContainer_.add(index, value);
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void addAllComponentContainer(
        Iterable<? extends ComponentContainer> values) {
      ensureComponentContainerIsMutable();
      AbstractMessageLite.addAll(values, componentContainer_);
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void clearComponentContainer() {
      componentContainer_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
     */
    private void removeComponentContainer(int index) {
      ensureComponentContainerIsMutable();
      componentContainer_.remove(index);
    }
    public static SoftwareUpdateAction parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateAction parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateAction parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SoftwareUpdateAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SoftwareUpdateAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateAction parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SoftwareUpdateAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SoftwareUpdateAction parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SoftwareUpdateAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SoftwareUpdateAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SoftwareUpdateAction}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SoftwareUpdateAction, Builder> implements
        SoftwareUpdateActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
       * @return The actionType.
       */
      @Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * <code>optional .SoftwareUpdateAction.ActionType actionType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      @Override
      public List<ComponentContainer> getComponentContainerList() {
        return Collections.unmodifiableList(
            instance.getComponentContainerList());
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      @Override
      public int getComponentContainerCount() {
        return instance.getComponentContainerCount();
      }/**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      @Override
      public ComponentContainer getComponentContainer(int index) {
        return instance.getComponentContainer(index);
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder setComponentContainer(
          int index, ComponentContainer value) {
        copyOnWrite();
        instance.setComponentContainer(index, value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder setComponentContainer(
          int index, ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.setComponentContainer(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder addComponentContainer(ComponentContainer value) {
        copyOnWrite();
        instance.addComponentContainer(value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder addComponentContainer(
          int index, ComponentContainer value) {
        copyOnWrite();
        instance.addComponentContainer(index, value);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder addComponentContainer(
          ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentContainer(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder addComponentContainer(
          int index, ComponentContainer.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentContainer(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder addAllComponentContainer(
          Iterable<? extends ComponentContainer> values) {
        copyOnWrite();
        instance.addAllComponentContainer(values);
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder clearComponentContainer() {
        copyOnWrite();
        instance.clearComponentContainer();
        return this;
      }
      /**
       * <code>repeated .ComponentContainer ComponentContainer = 2;</code>
       */
      public Builder removeComponentContainer(int index) {
        copyOnWrite();
        instance.removeComponentContainer(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SoftwareUpdateAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
              "componentContainer_",
              ComponentContainer.class,
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000" +
                    "\u0002\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SoftwareUpdateAction> parser = PARSER;
          if (parser == null) {
            synchronized (SoftwareUpdateAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SoftwareUpdateAction>(DEFAULT_INSTANCE);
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


    private static final SoftwareUpdateAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized with the default value.
      SoftwareUpdateAction defaultInstance = new SoftwareUpdateAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SoftwareUpdateAction.class, defaultInstance);
    }

    public static SoftwareUpdateAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SoftwareUpdateAction> PARSER;

    public static Parser<SoftwareUpdateAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
