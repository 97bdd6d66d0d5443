package de.sysalio.odm.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import de.sysalio.odm.proto.primitives.ResultCodeOuterClass.ResultCode;

/**
 * Lite message ActionResult: one action of an order and the result the vehicle gives for it.
 */
public final class ActionResultOuterClass {
  private ActionResultOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface ActionResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasAction();

    OrderActionOuterClass.OrderAction getAction();

    boolean hasResult();

    ResultCode getResult();

  }

  public static final class ActionResult extends GeneratedMessageLite<ActionResult, ActionResult.Builder>
      implements ActionResultOrBuilder {
    private int bitField0_;

    private OrderActionOuterClass.OrderAction action_;

    @Override
    public boolean hasAction() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public OrderActionOuterClass.OrderAction getAction() {
      return action_ == null ? OrderActionOuterClass.OrderAction.getDefaultInstance() : action_;
    }

    private void setAction(OrderActionOuterClass.OrderAction value) {
      value.getClass();
      action_ = value;
      bitField0_ |= 0x00000001;
    }

    private int result_;

    @Override
    public boolean hasResult() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public ResultCode getResult() {
      ResultCode value = ResultCode.forNumber(result_);
      return value == null ? ResultCode.SUCCESS : value;
    }

    private void setResult(ResultCode value) {
      result_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }

    private ActionResult() {
    }

    public static ActionResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ActionResult prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ActionResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ActionResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ActionResult();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u100c\u0001", new Object[] {"bitField0_", "action_", "result_", ResultCode.internalGetVerifier()});
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<ActionResult> parser = PARSER;
          if (parser == null) {
            synchronized (ActionResult.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ActionResult, Builder>
        implements ActionResultOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasAction() {
        return instance.hasAction();
      }

      @Override
      public OrderActionOuterClass.OrderAction getAction() {
        return instance.getAction();
      }

      public Builder setAction(OrderActionOuterClass.OrderAction value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }

      @Override
      public boolean hasResult() {
        return instance.hasResult();
      }

      @Override
      public ResultCode getResult() {
        return instance.getResult();
      }

      public Builder setResult(ResultCode value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
    }

    private static final ActionResult DEFAULT_INSTANCE;

    static {
      ActionResult defaultInstance = new ActionResult();
      GeneratedMessageLite.registerDefaultInstance(ActionResult.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<ActionResult> PARSER;
  }
}
