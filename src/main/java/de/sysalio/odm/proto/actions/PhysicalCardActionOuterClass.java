package de.sysalio.odm.proto.actions;

public final class PhysicalCardActionOuterClass {
  private PhysicalCardActionOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface PhysicalCardActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @return A list containing the listOfCards.
     */
    java.util.List<String>
        getListOfCardsList();
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @return The count of listOfCards.
     */
    int getListOfCardsCount();
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param index The index of the element to return.
     * @return The listOfCards at the given index.
     */
    String getListOfCards(int index);
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the listOfCards at the given index.
     */
    com.google.protobuf.ByteString
        getListOfCardsBytes(int index);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code PhysicalCardAction}
   */
  public static final class PhysicalCardAction extends
      com.google.protobuf.GeneratedMessageLite<
          PhysicalCardAction, PhysicalCardAction.Builder> implements
      PhysicalCardActionOrBuilder {
    private PhysicalCardAction() {
      listOfCards_ = emptyProtobufList();
    }
    public static final int LIST_OF_CARDS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<String> listOfCards_;
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @return A list containing the listOfCards.
     */
    @Override
    public java.util.List<String>
        getListOfCardsList() {
      return listOfCards_;
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @return The count of listOfCards.
     */
    @Override
    public int getListOfCardsCount() {
      return listOfCards_.size();
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param index The index of the element to return.
     * @return The listOfCards at the given index.
     */
    @Override
    public String getListOfCards(int index) {
      return listOfCards_.get(index);
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the listOfCards at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
        getListOfCardsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          listOfCards_.get(index));
    }
    private void ensureListOfCardsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = listOfCards_;
      if (!tmp.isModifiable()) {
        listOfCards_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param index The index to set the value at.
     * @param value The listOfCards to set.
     */
    private void setListOfCards(
        int index, String value) {
      value.getClass();
  ensureListOfCardsIsMutable();
      listOfCards_.set(index, value);
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param value The listOfCards to add.
     */
    private void addListOfCards(
        String value) {
      value.getClass();
  ensureListOfCardsIsMutable();
      listOfCards_.add(value);
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param values The listOfCards to add.
     */
    private void addAllListOfCards(
        Iterable<String> values) {
      ensureListOfCardsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, listOfCards_);
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     */
    private void clearListOfCards() {
      listOfCards_ = emptyProtobufList();
    }
    /**
     * <code>repeated string list_of_cards = 1;</code>
     * @param value The bytes of the listOfCards to add.
     */
    private void addListOfCardsBytes(
        com.google.protobuf.ByteString value) {
  ensureListOfCardsIsMutable();
      listOfCards_.add(value.toStringUtf8());
    }

    public static PhysicalCardAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PhysicalCardAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PhysicalCardAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PhysicalCardAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PhysicalCardAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PhysicalCardAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PhysicalCardAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PhysicalCardAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PhysicalCardAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PhysicalCardAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PhysicalCardAction}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PhysicalCardAction, Builder> implements
        PhysicalCardActionOrBuilder {
      // Construct using PhysicalCardActionOuterClass.PhysicalCardAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @return A list containing the listOfCards.
       */
      @Override
      public java.util.List<String>
          getListOfCardsList() {
        return java.util.Collections.unmodifiableList(
            instance.getListOfCardsList());
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @return The count of listOfCards.
       */
      @Override
      public int getListOfCardsCount() {
        return instance.getListOfCardsCount();
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param index The index of the element to return.
       * @return The listOfCards at the given index.
       */
      @Override
      public String getListOfCards(int index) {
        return instance.getListOfCards(index);
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param index The index of the value to return.
       * @return The bytes of the listOfCards at the given index.
       */
      @Override
      public com.google.protobuf.ByteString
          getListOfCardsBytes(int index) {
        return instance.getListOfCardsBytes(index);
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param index The index to set the value at.
       * @param value The listOfCards to set.
       * @return This builder for chaining.
       */
      public Builder setListOfCards(
          int index, String value) {
        copyOnWrite();
        instance.setListOfCards(index, value);
        return this;
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param value The listOfCards to add.
       * @return This builder for chaining.
       */
      public Builder addListOfCards(
          String value) {
        copyOnWrite();
        instance.addListOfCards(value);
        return this;
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param values The listOfCards to add.
       * @return This builder for chaining.
       */
      public Builder addAllListOfCards(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllListOfCards(values);
        return this;
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearListOfCards() {
        copyOnWrite();
        instance.clearListOfCards();
        return this;
      }
      /**
       * <code>repeated string list_of_cards = 1;</code>
       * @param value The bytes of the listOfCards to add.
       * @return This builder for chaining.
       */
      public Builder addListOfCardsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addListOfCardsBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PhysicalCardAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "listOfCards_",
            };
            String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PhysicalCardAction> parser = PARSER;
          if (parser == null) {
            synchronized (PhysicalCardAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PhysicalCardAction>(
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


    private static final PhysicalCardAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new PhysicalCardAction();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PhysicalCardAction.class, DEFAULT_INSTANCE);
    }

    public static PhysicalCardAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PhysicalCardAction> PARSER;

    public static com.google.protobuf.Parser<PhysicalCardAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
