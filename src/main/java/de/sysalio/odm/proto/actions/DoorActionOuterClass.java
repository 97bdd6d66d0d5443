package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import de.sysalio.odm.proto.primitives.DoorOuterClass.Door;
import de.sysalio.odm.proto.primitives.DoorOuterClass.DoorOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class DoorActionOuterClass {
  private DoorActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface DoorActionOrBuilder extends
          MessageLiteOrBuilder {

    
    boolean hasActionType();

    
    DoorAction.ActionType getActionType();

    
    List<Door> getDoorList();
    
    Door getDoor(int index);
    
    int getDoorCount();
  }
  
  public static final class DoorAction extends
          GeneratedMessageLite<
                  DoorAction, DoorAction.Builder> implements
          DoorActionOrBuilder {
    private DoorAction() {
      door_ = emptyProtobufList();
    }

    
    public enum ActionType
            implements EnumLite {
      
      CLOSE(0),
      
      OPEN(1),
      ;

      
      public static final int CLOSE_VALUE = 0;
      
      public static final int OPEN_VALUE = 1;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      @java.lang.Deprecated
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      public static ActionType forNumber(int value) {
        switch (value) {
          case 0: return CLOSE;
          case 1: return OPEN;
          default: return null;
        }
      }

      public static EnumLiteMap<ActionType>
              internalGetValueMap() {
        return internalValueMap;
      }
      private static final EnumLiteMap<
              ActionType> internalValueMap =
                      new EnumLiteMap<ActionType>() {
                        @java.lang.Override
                        public ActionType findValueByNumber(int number) {
                          return ActionType.forNumber(number);
                        }
                      };

      public static EnumVerifier internalGetVerifier() {
        return ActionTypeVerifier.INSTANCE;
      }

      private static final class ActionTypeVerifier implements
              EnumVerifier {
        static final EnumVerifier INSTANCE = new ActionTypeVerifier();

        @java.lang.Override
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
    
    @java.lang.Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @java.lang.Override
    @SuppressWarnings("deprecation")
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.CLOSE : result;
    }
    
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int DOOR_FIELD_NUMBER = 2;
    private ProtobufList<Door> door_;
    @java.lang.Override
    public List<Door> getDoorList() {
      return door_;
    }
    
    public List<? extends DoorOrBuilder>
    getDoorOrBuilderList() {
      return door_;
    }
    @java.lang.Override
    public int getDoorCount() {
      return door_.size();
    }
    @java.lang.Override
    public Door getDoor(int index) {
      return door_.get(index);
    }
    public DoorOrBuilder getDoorOrBuilder(
            int index) {
      return door_.get(index);
    }
    private void ensureDoorIsMutable() {
      ProtobufList<Door> tmp = door_;
      if (!tmp.isModifiable()) {
        door_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    
    private void setDoor(
            int index, Door value) {
      
      value.getClass();
      ensureDoorIsMutable();
      door_.set(index, value);
    }
    
    private void addDoor(Door value) {
      
      value.getClass();
      ensureDoorIsMutable();
      door_.add(value);
    }
    
    private void addDoor(
            int index, Door value) {
      
      value.getClass();
      ensureDoorIsMutable();
      door_.add(index, value);
    }
    
    private void addAllDoor(
            Iterable<? extends Door> values) {
      ensureDoorIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, door_);
    }
    
    private void removeDoor(int index) {
      ensureDoorIsMutable();
      door_.remove(index);
    }
    
    private void clearDoor() {
      door_ = emptyProtobufList();
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DoorAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "actionType_",
            ActionType.internalGetVerifier(),
            "door_",
            Door.class,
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
          com.google.protobuf.Parser<DoorAction> parser = PARSER;
          if (parser == null) {
            synchronized (DoorAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<DoorAction>(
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

    
    public static DoorAction parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    
    public static DoorAction parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static DoorAction parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    
    public static DoorAction parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static DoorAction parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    
    public static DoorAction parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static DoorAction parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    
    public static DoorAction parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static DoorAction parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    
    public static DoorAction parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static DoorAction parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static DoorAction parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DoorAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DoorAction, Builder> implements
            DoorActionOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @java.lang.Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      
      @java.lang.Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      
      @java.lang.Override
      public List<Door> getDoorList() {
        return java.util.Collections.unmodifiableList(
                instance.getDoorList());
      }
      @java.lang.Override
      public int getDoorCount() {
        return instance.getDoorCount();
      }
      @java.lang.Override
      public Door getDoor(int index) {
        return instance.getDoor(index);
      }
      public Builder setDoor(
              int index, Door value) {
        copyOnWrite();
        instance.setDoor(index, value);
        return this;
      }
      public Builder setDoor(
              int index, Door.Builder builderForValue) {
        copyOnWrite();
        instance.setDoor(index,
                builderForValue.build());
        return this;
      }
      public Builder addDoor(Door value) {
        copyOnWrite();
        instance.addDoor(value);
        return this;
      }
      public Builder addDoor(
              int index, Door value) {
        copyOnWrite();
        instance.addDoor(index, value);
        return this;
      }
      public Builder addDoor(
              Door.Builder builderForValue) {
        copyOnWrite();
        instance.addDoor(builderForValue.build());
        return this;
      }
      public Builder addDoor(
              int index, Door.Builder builderForValue) {
        copyOnWrite();
        instance.addDoor(index,
                builderForValue.build());
        return this;
      }
      
      public Builder addAllDoor(
              Iterable<? extends Door> values) {
        copyOnWrite();
        instance.addAllDoor(values);
        return this;
      }
      public Builder removeDoor(int index) {
        copyOnWrite();
        instance.removeDoor(index);
        return this;
      }
    }

    private static final DoorAction DEFAULT_INSTANCE;
    static {
      DoorAction defaultInstance = new DoorAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              DoorAction.class, defaultInstance);
    }


    
    public static DoorAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DoorAction> PARSER;
    
    public static com.google.protobuf.Parser<DoorAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  

}
