package de.sysalio.odm.proto.actions;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CcmActionOuterClass {
  private CcmActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code CcmAction}
   */
  public static final class CcmAction extends
      GeneratedMessageLite<
          CcmAction, CcmAction.Builder> implements
      CcmActionOrBuilder {
    private CcmAction() {
      text_ = emptyProtobufList();
    }

    private int bitField0_;
    public static final int TEXT_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> text_;

    /**
     * <code>repeated string text = 1;</code>
     * @return A list containing the text.
     */
    @Override
    public java.util.List<java.lang.String>
        getTextList() {
      return text_;
    }

    /**
     * <code>repeated string text = 1;</code>
     * @return The count of text.
     */
    @Override
    public int getTextCount() {
      return text_.size();
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param index The index of the element to return.
     * @return The nth text at the given index.
     */
    @Override
    public java.lang.String getText(int index) {
      return text_.get(index);
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param index The index of the element to return.
     * @return The bytes of text at the given index.
     */
    @Override
    public com.google.protobuf.ByteString getTextBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(text_.get(index));
    }

    private void ensureTextIsMutable() {
      Internal.ProtobufList<java.lang.String> tmp = text_;
      if (!tmp.isModifiable()) {
        text_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param index The index to set the value at.
     * @param value The text to set.
     */
    private void setText(
        int index, java.lang.String value) {
      value.getClass();
  ensureTextIsMutable();
      text_.set(index, value);
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param value The text to add.
     */
    private void addText(
        java.lang.String value) {
      value.getClass();
  ensureTextIsMutable();
      text_.add(value);
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param values The text to add.
     */
    private void addAllText(
        Iterable<java.lang.String> values) {
      ensureTextIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, text_);
    }

    /**
     * <code>repeated string text = 1;</code>
     */
    private void clearText() {
      text_ = emptyProtobufList();
    }

    /**
     * <code>repeated string text = 1;</code>
     * @param value The bytes of the text to add.
     */
    private void addTextBytes(
        com.google.protobuf.ByteString value) {
      ensureTextIsMutable();
      text_.add(value.toStringUtf8());
    }

    public static final int GONG_FIELD_NUMBER = 2;
    private boolean gong_;
    /**
     * <code>optional bool gong = 2;</code>
     * @return Whether the gong field is set.
     */
    @Override
    public boolean hasGong() {
      return ((bitField0_ & 1) != 0);
    }
    /**
     * <code>optional bool gong = 2;</code>
     * @return The gong.
     */
    @Override
    public boolean getGong() {
      return gong_;
    }
    /**
     * <code>optional bool gong = 2;</code>
     * @param value The gong to set.
     */
    private void setGong(boolean value) {
      bitField0_ |= 1;
      gong_ = value;
    }
    /**
     * <code>optional bool gong = 2;</code>
     */
    private void clearGong() {
      bitField0_ = (bitField0_ & ~1);
      gong_ = false;
    }

    public static CcmAction parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CcmAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CcmAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CcmAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CcmAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CcmAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CcmAction parseFrom(
        CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CcmAction parseFrom(
        CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CcmAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CcmAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CcmAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CcmAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CcmAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CcmAction}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            CcmAction, Builder> implements
        CcmActionOrBuilder {
      // Construct using CcmAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated string text = 1;</code>
       * @return A list containing the text.
       */
      @Override
      public java.util.List<java.lang.String>
          getTextList() {
        return java.util.Collections.unmodifiableList(
            instance.getTextList());
      }
      /**
       * <code>repeated string text = 1;</code>
       * @return The count of text.
       */
      @Override
      public int getTextCount() {
        return instance.getTextCount();
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param index The index of the element to return.
       * @return The nth text at the given index.
       */
      @Override
      public java.lang.String getText(int index) {
        return instance.getText(index);
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param index The index of the element to return.
       * @return The bytes of text at the given index.
       */
      @Override
      public com.google.protobuf.ByteString getTextBytes(int index) {
        return instance.getTextBytes(index);
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param index The index to set the value at.
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setText(index, value);
        return this;
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param value The text to add.
       * @return This builder for chaining.
       */
      public Builder addText(
          java.lang.String value) {
        copyOnWrite();
        instance.addText(value);
        return this;
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param values The text to add.
       * @return This builder for chaining.
       */
      public Builder addAllText(
          Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllText(values);
        return this;
      }
      /**
       * <code>repeated string text = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      /**
       * <code>repeated string text = 1;</code>
       * @param value The bytes of the text to add.
       * @return This builder for chaining.
       */
      public Builder addTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addTextBytes(value);
        return this;
      }

      /**
       * <code>optional bool gong = 2;</code>
       * @return Whether the gong field is set.
       */
      @Override
      public boolean hasGong() {
        return instance.hasGong();
      }
      /**
       * <code>optional bool gong = 2;</code>
       * @return The gong.
       */
      @Override
      public boolean getGong() {
        return instance.getGong();
      }
      /**
       * <code>optional bool gong = 2;</code>
       * @param value The gong to set.
       * @return This builder for chaining.
       */
      public Builder setGong(boolean value) {
        copyOnWrite();
        instance.setGong(value);
        return this;
      }
      /**
       * <code>optional bool gong = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearGong() {
        copyOnWrite();
        instance.clearGong();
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
          return new CcmAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "text_",
              "gong_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001a" +
                "\u0002\u1007\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CcmAction> parser = PARSER;
          if (parser == null) {
            synchronized (CcmAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CcmAction>(DEFAULT_INSTANCE);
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


    private static final CcmAction DEFAULT_INSTANCE;
    static {
      CcmAction defaultInstance = new CcmAction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CcmAction.class, defaultInstance);
    }

    public static CcmAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CcmAction> PARSER;

    public static com.google.protobuf.Parser<CcmAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface CcmActionOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated string text = 1;</code>
     * @return A list containing the text.
     */
    java.util.List<java.lang.String>
        getTextList();
    /**
     * <code>repeated string text = 1;</code>
     * @return The count of text.
     */
    int getTextCount();
    /**
     * <code>repeated string text = 1;</code>
     * @param index The index of the element to return.
     * @return The nth text at the given index.
     */
    java.lang.String getText(int index);
    /**
     * <code>repeated string text = 1;</code>
     * @param index The index of the element to return.
     * @return The bytes of text at the given index.
     */
    com.google.protobuf.ByteString getTextBytes(int index);

    /**
     * <code>optional bool gong = 2;</code>
     * @return Whether the gong field is set.
     */
    boolean hasGong();
    /**
     * <code>optional bool gong = 2;</code>
     * @return The gong.
     */
    boolean getGong();

    @Override
    boolean isInitialized();
  }
}
