package de.sysalio.odm.proto;

public final class HistorizationMessageOuterClass {
  private HistorizationMessageOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * <pre>
   * 
   * This message aggregates the historization entries
   * 
   *
   * Protobuf type {@code HistorizationMessage}
   */
  public static final class HistorizationMessage extends
      com.google.protobuf.GeneratedMessageLite<
          HistorizationMessage, HistorizationMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:HistorizationMessage)
      HistorizationMessageOrBuilder {
    private HistorizationMessage() {
      batchMessages_ = emptyProtobufList();
      missingBatchIds_ = emptyIntList();
    }
    public static final int BATCH_MESSAGES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> batchMessages_;
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @return A list containing the batchMessages.
     */
    @java.lang.Override
    public java.util.List<com.google.protobuf.ByteString>
        getBatchMessagesList() {
      return batchMessages_;
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @return The count of batchMessages.
     */
    @java.lang.Override
    public int getBatchMessagesCount() {
      return batchMessages_.size();
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @param index The index of the element to return.
     * @return The batchMessages at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getBatchMessages(int index) {
      return batchMessages_.get(index);
    }
    private void ensureBatchMessagesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> tmp = batchMessages_;
      if (!tmp.isModifiable()) {
        batchMessages_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @param index The index to set the value at.
     * @param value The batchMessages to set.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void setBatchMessages(
        int index, com.google.protobuf.ByteString value) {
      value.getClass();
  ensureBatchMessagesIsMutable();
      batchMessages_.set(index, value);
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @param value The batchMessages to add.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void addBatchMessages(com.google.protobuf.ByteString value) {
      value.getClass();
  ensureBatchMessagesIsMutable();
      batchMessages_.add(value);
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @param values The batchMessages to add.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void addAllBatchMessages(
        java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
      ensureBatchMessagesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, batchMessages_);
    }
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void clearBatchMessages() {
      batchMessages_ = emptyProtobufList();
    }

    public static final int MISSING_BATCH_IDS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.IntList missingBatchIds_;
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @return A list containing the missingBatchIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getMissingBatchIdsList() {
      return missingBatchIds_;
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @return The count of missingBatchIds.
     */
    @java.lang.Override
    public int getMissingBatchIdsCount() {
      return missingBatchIds_.size();
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @param index The index of the element to return.
     * @return The missingBatchIds at the given index.
     */
    @java.lang.Override
    public int getMissingBatchIds(int index) {
      return missingBatchIds_.getInt(index);
    }
    private void ensureMissingBatchIdsIsMutable() {
      com.google.protobuf.Internal.IntList tmp = missingBatchIds_;
      if (!tmp.isModifiable()) {
        missingBatchIds_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @param index The index to set the value at.
     * @param value The missingBatchIds to set.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void setMissingBatchIds(
        int index, int value) {
      ensureMissingBatchIdsIsMutable();
      missingBatchIds_.setInt(index, value);
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @param value The missingBatchIds to add.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void addMissingBatchIds(int value) {
      ensureMissingBatchIdsIsMutable();
      missingBatchIds_.addInt(value);
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @param values The missingBatchIds to add.
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void addAllMissingBatchIds(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureMissingBatchIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, missingBatchIds_);
    }
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     */
    @java.lang.SuppressWarnings({"ThrowIfNotAbsent", "initialization"})
    private void clearMissingBatchIds() {
      missingBatchIds_ = emptyIntList();
    }

    public static HistorizationMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HistorizationMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HistorizationMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HistorizationMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HistorizationMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HistorizationMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HistorizationMessage parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HistorizationMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HistorizationMessage parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HistorizationMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HistorizationMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HistorizationMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HistorizationMessage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 
     * This message aggregates the historization entries
     * 
     *
     * Protobuf type {@code HistorizationMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HistorizationMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:HistorizationMessage)
        HistorizationMessageOuterClass.HistorizationMessageOrBuilder {
      // Construct using HistorizationMessageOuterClass.HistorizationMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @return A list containing the batchMessages.
       */
      @java.lang.Override
      public java.util.List<com.google.protobuf.ByteString>
          getBatchMessagesList() {
        return java.util.Collections.unmodifiableList(
            instance.getBatchMessagesList());
      }
      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @return The count of batchMessages.
       */
      @java.lang.Override
      public int getBatchMessagesCount() {
        return instance.getBatchMessagesCount();
      }/**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @param index The index of the element to return.
       * @return The batchMessages at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getBatchMessages(int index) {
        return instance.getBatchMessages(index);
      }
      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @param index The index to set the value at.
       * @param value The batchMessages to set.
       * @return This builder for chaining.
       */
      public Builder setBatchMessages(
          int index, com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBatchMessages(index, value);
        return this;
      }
      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @param value The batchMessages to add.
       * @return This builder for chaining.
       */
      public Builder addBatchMessages(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addBatchMessages(value);
        return this;
      }
      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @param values The batchMessages to add.
       * @return This builder for chaining.
       */
      public Builder addAllBatchMessages(
          java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
        copyOnWrite();
        instance.addAllBatchMessages(values);
        return this;
      }
      /**
       * <pre>
       * Batched list of ByteString messages
       * </pre>
       *
       * <code>repeated bytes batch_messages = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearBatchMessages() {
        copyOnWrite();
        instance.clearBatchMessages();
        return this;
      }

      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @return A list containing the missingBatchIds.
       */
      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getMissingBatchIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getMissingBatchIdsList());
      }
      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @return The count of missingBatchIds.
       */
      @java.lang.Override
      public int getMissingBatchIdsCount() {
        return instance.getMissingBatchIdsCount();
      }/**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @param index The index of the element to return.
       * @return The missingBatchIds at the given index.
       */
      @java.lang.Override
      public int getMissingBatchIds(int index) {
        return instance.getMissingBatchIds(index);
      }
      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @param index The index to set the value at.
       * @param value The missingBatchIds to set.
       * @return This builder for chaining.
       */
      public Builder setMissingBatchIds(
          int index, int value) {
        copyOnWrite();
        instance.setMissingBatchIds(index, value);
        return this;
      }
      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @param value The missingBatchIds to add.
       * @return This builder for chaining.
       */
      public Builder addMissingBatchIds(int value) {
        copyOnWrite();
        instance.addMissingBatchIds(value);
        return this;
      }
      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @param values The missingBatchIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllMissingBatchIds(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllMissingBatchIds(values);
        return this;
      }
      /**
       * <pre>
       * List of missing historization batch identifiers.
       * </pre>
       *
       * <code>repeated uint32 missing_batch_ids = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMissingBatchIds() {
        copyOnWrite();
        instance.clearMissingBatchIds();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HistorizationMessage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HistorizationMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "batchMessages_",
            "missingBatchIds_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001c\u0002" +
              "\u001d";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<HistorizationMessage> parser = PARSER;
          if (parser == null) {
            synchronized (HistorizationMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HistorizationMessage>(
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


    // @@protoc_insertion_point(class_scope:HistorizationMessage)
    private static final HistorizationMessage DEFAULT_INSTANCE;
    static {
      HistorizationMessage defaultInstance = new HistorizationMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        HistorizationMessage.class, defaultInstance);
    }

    public static HistorizationMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HistorizationMessage> PARSER;

    public static com.google.protobuf.Parser<HistorizationMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface HistorizationMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:HistorizationMessage)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @return A list containing the batchMessages.
     */
    java.util.List<com.google.protobuf.ByteString> getBatchMessagesList();
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @return The count of batchMessages.
     */
    int getBatchMessagesCount();
    /**
     * <pre>
     * Batched list of ByteString messages
     * </pre>
     *
     * <code>repeated bytes batch_messages = 1;</code>
     * @param index The index of the element to return.
     * @return The batchMessages at the given index.
     */
    com.google.protobuf.ByteString getBatchMessages(int index);

    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @return A list containing the missingBatchIds.
     */
    java.util.List<java.lang.Integer> getMissingBatchIdsList();
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @return The count of missingBatchIds.
     */
    int getMissingBatchIdsCount();
    /**
     * <pre>
     * List of missing historization batch identifiers.
     * </pre>
     *
     * <code>repeated uint32 missing_batch_ids = 2;</code>
     * @param index The index of the element to return.
     * @return The missingBatchIds at the given index.
     */
    int getMissingBatchIds(int index);
  }
}
