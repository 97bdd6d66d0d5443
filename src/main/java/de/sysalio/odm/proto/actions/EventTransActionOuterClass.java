package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class EventTransActionOuterClass {
  private EventTransActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface EventTransActionOrBuilder extends
          MessageLiteOrBuilder {

    
    boolean hasActionType();

    
    EventTransAction.ActionType getActionType();

    
    List<Integer> getBatchIdsList();
    
    int getBatchIds(int index);
    
    int getBatchIdsCount();
  }
  
  public static final class EventTransAction extends
          GeneratedMessageLite<
                  EventTransAction, EventTransAction.Builder> implements
          EventTransActionOrBuilder {
    private EventTransAction() {
      batchIds_ = emptyIntList();
    }

    
    public enum ActionType
            implements EnumLite {
      
      GET_LATEST(0),
      
      
      RETRY(1),
      
      
      DELETE_UNTIL(2),
      ;

      
      public static final int GET_LATEST_VALUE = 0;
      
      
      public static final int RETRY_VALUE = 1;
      
      
      public static final int DELETE_UNTIL_VALUE = 2;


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
          case 0: return GET_LATEST;
          case 1: return RETRY;
          case 2: return DELETE_UNTIL;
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
      return result == null ? ActionType.GET_LATEST : result;
    }
    
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int BATCH_IDS_FIELD_NUMBER = 2;
    private IntList batchIds_;
    @java.lang.Override
    public List<Integer>
    getBatchIdsList() {
      return batchIds_;
    }
    @java.lang.Override
    public int getBatchIdsCount() {
      return batchIds_.size();
    }
    @java.lang.Override
    public int getBatchIds(int index) {
      return batchIds_.getInt(index);
    }
    private void ensureBatchIdsIsMutable() {
      IntList tmp = batchIds_;
      if (!tmp.isModifiable()) {
        batchIds_ =
                GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    
    private void setBatchIds(
            int index, int value) {
      ensureBatchIdsIsMutable();
      batchIds_.setInt(index, value);
    }
    
    private void addBatchIds(int value) {
      ensureBatchIdsIsMutable();
      batchIds_.addInt(value);
    }
    
    private void addAllBatchIds(
            Iterable<? extends Integer> values) {
      ensureBatchIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, batchIds_);
    }
    
    private void clearBatchIds() {
      batchIds_ = emptyIntList();
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EventTransAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "actionType_",
            ActionType.internalGetVerifier(),
            "batchIds_",
          };
          String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000" +
                          "\u0002\u001d";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        
        case GET_PARSER: {
          com.google.protobuf.Parser<EventTransAction> parser = PARSER;
          if (parser == null) {
            synchronized (EventTransAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<EventTransAction>(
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

    
    public static EventTransAction parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    
    public static EventTransAction parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static EventTransAction parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    
    public static EventTransAction parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static EventTransAction parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    
    public static EventTransAction parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static EventTransAction parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    
    public static EventTransAction parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static EventTransAction parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    
    public static EventTransAction parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static EventTransAction parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static EventTransAction parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EventTransAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    EventTransAction, Builder> implements
            EventTransActionOrBuilder {
      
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
      public List<Integer>
      getBatchIdsList() {
        return java.util.Collections.unmodifiableList(
                instance.getBatchIdsList());
      }
      @java.lang.Override
      public int getBatchIdsCount() {
        return instance.getBatchIdsCount();
      }
      @java.lang.Override
      public int getBatchIds(int index) {
        return instance.getBatchIds(index);
      }
      public Builder setBatchIds(
              int index, int value) {
        copyOnWrite();
        instance.setBatchIds(index, value);
        return this;
      }
      public Builder addBatchIds(int value) {
        copyOnWrite();
        instance.addBatchIds(value);
        return this;
      }
      public Builder addAllBatchIds(
              Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllBatchIds(values);
        return this;
      }
      public Builder clearBatchIds() {
        copyOnWrite();
        instance.clearBatchIds();
        return this;
      }
    }

    private static final EventTransAction DEFAULT_INSTANCE;
    static {
      EventTransAction defaultInstance = new EventTransAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              EventTransAction.class, defaultInstance);
    }


    
    public static EventTransAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EventTransAction> PARSER;
    
    public static com.google.protobuf.Parser<EventTransAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  

}
