package de.sysalio.odm.proto.actions;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message InCarScreenAction: the screen to show in the car and its optional main text.
 */
public final class InCarScreenActionOuterClass {
  private InCarScreenActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface InCarScreenActionOrBuilder extends MessageLiteOrBuilder {
    boolean hasScreenId();

    int getScreenId();

    boolean hasMainText();

    String getMainText();

  }

  public static final class InCarScreenAction extends GeneratedMessageLite<InCarScreenAction, InCarScreenAction.Builder>
      implements InCarScreenActionOrBuilder {
    private int bitField0_;

    private int screenId_;

    @Override
    public boolean hasScreenId() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public int getScreenId() {
      return screenId_;
    }

    private void setScreenId(int value) {
      screenId_ = value;
      bitField0_ |= 0x00000001;
    }

    private String mainText_ = "";

    @Override
    public boolean hasMainText() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public String getMainText() {
      return mainText_;
    }

    private void setMainText(String value) {
      value.getClass();
      mainText_ = value;
      bitField0_ |= 0x00000002;
    }

    private InCarScreenAction() {
    }

    public static InCarScreenAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InCarScreenAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InCarScreenAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<InCarScreenAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new InCarScreenAction();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1008\u0001", new Object[] {"bitField0_", "screenId_", "mainText_"});
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<InCarScreenAction> parser = PARSER;
          if (parser == null) {
            synchronized (InCarScreenAction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<InCarScreenAction, Builder>
        implements InCarScreenActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasScreenId() {
        return instance.hasScreenId();
      }

      @Override
      public int getScreenId() {
        return instance.getScreenId();
      }

      public Builder setScreenId(int value) {
        copyOnWrite();
        instance.setScreenId(value);
        return this;
      }

      @Override
      public boolean hasMainText() {
        return instance.hasMainText();
      }

      @Override
      public String getMainText() {
        return instance.getMainText();
      }

      public Builder setMainText(String value) {
        copyOnWrite();
        instance.setMainText(value);
        return this;
      }
    }

    private static final InCarScreenAction DEFAULT_INSTANCE;

    static {
      InCarScreenAction defaultInstance = new InCarScreenAction();
      GeneratedMessageLite.registerDefaultInstance(InCarScreenAction.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<InCarScreenAction> PARSER;
  }
}
