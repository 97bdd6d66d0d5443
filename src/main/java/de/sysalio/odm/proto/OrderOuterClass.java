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

import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderActionOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class OrderOuterClass {
  private OrderOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static final class Order extends GeneratedMessageLite<Order, Order.Builder>
        implements OrderOrBuilder {
    public static final int ACTIONS_FIELD_NUMBER = 2;
    private static final Order DEFAULT_INSTANCE = new Order();
    public static final int CALLER_ID_FIELD_NUMBER = 8;
    public static final int DNA_HASH_HMAC_FIELD_NUMBER = 6;
    public static final int NONCE_FIELD_NUMBER = 7;
    public static final int ORDER_ID_FIELD_NUMBER = 1;
    private static volatile Parser<Order> PARSER;
    private int bitField0_;
    private int callerId_;
    private Internal.ProtobufList<OrderAction> actions_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString dnaHashHmac_ = ByteString.EMPTY;
    private long nonce_;
    private ByteString orderId_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<Order, Builder>
            implements OrderOrBuilder {
      private Builder() {
        super(Order.DEFAULT_INSTANCE);
      }

      public Builder addActions(OrderAction value) {
        copyOnWrite();
        ((Order) this.instance).addActions(value);
        return this;
      }

      public Builder addAllActions(Iterable<? extends OrderAction> values) {
        copyOnWrite();
        ((Order) this.instance).addAllActions(values);
        return this;
      }

      public Builder clearActions() {
        copyOnWrite();
        ((Order) this.instance).clearActions();
        return this;
      }

      public Builder clearCallerId() {
        copyOnWrite();
        ((Order) this.instance).clearCallerId();
        return this;
      }

      public Builder clearDnaHashHmac() {
        copyOnWrite();
        ((Order) this.instance).clearDnaHashHmac();
        return this;
      }

      public Builder clearNonce() {
        copyOnWrite();
        ((Order) this.instance).clearNonce();
        return this;
      }

      public Builder clearOrderId() {
        copyOnWrite();
        ((Order) this.instance).clearOrderId();
        return this;
      }

      @Override
      public OrderAction getActions(int index) {
        return ((Order) this.instance).getActions(index);
      }

      @Override
      public int getActionsCount() {
        return ((Order) this.instance).getActionsCount();
      }

      @Override
      public List<OrderAction> getActionsList() {
        return Collections.unmodifiableList(((Order) this.instance).getActionsList());
      }

      @Override
      public int getCallerId() {
        return ((Order) this.instance).getCallerId();
      }

      @Override
      public ByteString getDnaHashHmac() {
        return ((Order) this.instance).getDnaHashHmac();
      }

      @Override
      public long getNonce() {
        return ((Order) this.instance).getNonce();
      }

      @Override
      public ByteString getOrderId() {
        return ((Order) this.instance).getOrderId();
      }

      @Override
      public boolean hasCallerId() {
        return ((Order) this.instance).hasCallerId();
      }

      @Override
      public boolean hasDnaHashHmac() {
        return ((Order) this.instance).hasDnaHashHmac();
      }

      @Override
      public boolean hasNonce() {
        return ((Order) this.instance).hasNonce();
      }

      @Override
      public boolean hasOrderId() {
        return ((Order) this.instance).hasOrderId();
      }

      public Builder removeActions(int index) {
        copyOnWrite();
        ((Order) this.instance).removeActions(index);
        return this;
      }

      public Builder setActions(int index, OrderAction value) {
        copyOnWrite();
        ((Order) this.instance).setActions(index, value);
        return this;
      }

      public Builder setCallerId(int value) {
        copyOnWrite();
        ((Order) this.instance).setCallerId(value);
        return this;
      }

      public Builder setDnaHashHmac(ByteString value) {
        copyOnWrite();
        ((Order) this.instance).setDnaHashHmac(value);
        return this;
      }

      public Builder setNonce(long value) {
        copyOnWrite();
        ((Order) this.instance).setNonce(value);
        return this;
      }

      public Builder setOrderId(ByteString value) {
        copyOnWrite();
        ((Order) this.instance).setOrderId(value);
        return this;
      }

      public Builder addActions(int index, OrderAction value) {
        copyOnWrite();
        ((Order) this.instance).addActions(index, value);
        return this;
      }

      public Builder setActions(int index, OrderAction.Builder builderForValue) {
        copyOnWrite();
        ((Order) this.instance).setActions(index, (OrderAction) builderForValue.build());
        return this;
      }

      public Builder addActions(OrderAction.Builder builderForValue) {
        copyOnWrite();
        ((Order) this.instance).addActions((OrderAction) builderForValue.build());
        return this;
      }

      public Builder addActions(int index, OrderAction.Builder builderForValue) {
        copyOnWrite();
        ((Order) this.instance).addActions(index, (OrderAction) builderForValue.build());
        return this;
      }
    }

    private Order() {
    }

    static {
      GeneratedMessageLite.registerDefaultInstance(Order.class, DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasOrderId() {
      return (this.bitField0_ & 1) != 0;
    }

    @Override
    public ByteString getOrderId() {
      return this.orderId_;
    }

    private void setOrderId(ByteString value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.orderId_ = value;
    }

    private void clearOrderId() {
      this.bitField0_ &= -2;
      this.orderId_ = getDefaultInstance().getOrderId();
    }

    @Override
    public List<OrderAction> getActionsList() {
      return this.actions_;
    }

    public List<? extends OrderActionOrBuilder> getActionsOrBuilderList() {
      return this.actions_;
    }

    @Override
    public int getActionsCount() {
      return this.actions_.size();
    }

    @Override
    public OrderAction getActions(int index) {
      return (OrderAction) this.actions_.get(index);
    }

    public OrderActionOrBuilder getActionsOrBuilder(int index) {
      return (OrderActionOrBuilder) this.actions_.get(index);
    }

    private void ensureActionsIsMutable() {
      Internal.ProtobufList<OrderAction> tmp = this.actions_;
      if (!tmp.isModifiable()) {
        this.actions_ = GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    private void setActions(int index, OrderAction value) {
      value.getClass();
      ensureActionsIsMutable();
      this.actions_.set(index, value);
    }

    private void addActions(OrderAction value) {
      value.getClass();
      ensureActionsIsMutable();
      this.actions_.add(value);
    }

    private void addActions(int index, OrderAction value) {
      value.getClass();
      ensureActionsIsMutable();
      this.actions_.add(index, value);
    }

    private void addAllActions(Iterable<? extends OrderAction> values) {
      ensureActionsIsMutable();
      AbstractMessageLite.addAll(values, this.actions_);
    }

    private void clearActions() {
      this.actions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeActions(int index) {
      ensureActionsIsMutable();
      this.actions_.remove(index);
    }

    @Override
    public boolean hasDnaHashHmac() {
      return (this.bitField0_ & 2) != 0;
    }

    @Override
    public ByteString getDnaHashHmac() {
      return this.dnaHashHmac_;
    }

    private void setDnaHashHmac(ByteString value) {
      value.getClass();
      this.bitField0_ |= 2;
      this.dnaHashHmac_ = value;
    }

    private void clearDnaHashHmac() {
      this.bitField0_ &= -3;
      this.dnaHashHmac_ = getDefaultInstance().getDnaHashHmac();
    }

    @Override
    public boolean hasNonce() {
      return (this.bitField0_ & 4) != 0;
    }

    @Override
    public long getNonce() {
      return this.nonce_;
    }

    private void setNonce(long value) {
      this.bitField0_ |= 4;
      this.nonce_ = value;
    }

    private void clearNonce() {
      this.bitField0_ &= -5;
      this.nonce_ = 0;
    }

    @Override
    public boolean hasCallerId() {
      return (this.bitField0_ & 8) != 0;
    }

    @Override
    public int getCallerId() {
      return this.callerId_;
    }

    private void setCallerId(int value) {
      this.bitField0_ |= 8;
      this.callerId_ = value;
    }

    private void clearCallerId() {
      this.bitField0_ &= -9;
      this.callerId_ = 0;
    }

    public static Order parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Order parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Order parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Order parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Order parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Order parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Order parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Order parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Order parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Order parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Order parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Order parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Order) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Order prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Order getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<Order> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Order();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          Object[] objects = new Object[]{"bitField0_", "orderId_", "actions_", OrderAction.class, "dnaHashHmac_", "nonce_", "callerId_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\b\u0005\u0000\u0001\u0000\u0001\u100a\u0000\u0002\u001b\u0006\u100a\u0001\u0007\u1003\u0002\b\u100b\u0003", objects);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          Parser<Order> parser = PARSER;
          if (parser == null) {
            synchronized (Order.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Order>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        case GET_MEMOIZED_IS_INITIALIZED:
          return Byte.valueOf((byte) 1);
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
        default:
          throw new UnsupportedOperationException();
      }
    }
  }

  public interface OrderOrBuilder extends MessageLiteOrBuilder {
    OrderAction getActions(int i);

    int getActionsCount();

    List<OrderAction> getActionsList();

    int getCallerId();

    @Override
    MessageLite getDefaultInstanceForType();

    ByteString getDnaHashHmac();

    long getNonce();

    ByteString getOrderId();

    boolean hasCallerId();

    boolean hasDnaHashHmac();

    boolean hasNonce();

    boolean hasOrderId();

    @Override
    boolean isInitialized();
  }
}
