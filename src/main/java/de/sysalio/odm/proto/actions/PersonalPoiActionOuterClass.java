package de.sysalio.odm.proto.actions;

public final class PersonalPoiActionOuterClass {
  private PersonalPoiActionOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface PersonalPoiActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    java.util.List<de.sysalio.odm.proto.primitives.PoiOuterClass.Poi>
        getPoiList();
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi(int index);
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    int getPoiCount();

    @java.lang.Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code PersonalPoiAction}
   */
  public static final class PersonalPoiAction extends
      com.google.protobuf.GeneratedMessageLite<
          PersonalPoiAction, PersonalPoiAction.Builder> implements
      PersonalPoiActionOrBuilder {
    private PersonalPoiAction() {
      poi_ = emptyProtobufList();
    }
    public static final int POI_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> poi_;
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    public java.util.List<de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> getPoiList() {
      return poi_;
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    public java.util.List<? extends de.sysalio.odm.proto.primitives.PoiOuterClass.PoiOrBuilder>
        getPoiOrBuilderList() {
      return poi_;
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    public int getPoiCount() {
      return poi_.size();
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    public de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi(int index) {
      return poi_.get(index);
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    public de.sysalio.odm.proto.primitives.PoiOuterClass.PoiOrBuilder getPoiOrBuilder(
        int index) {
      return poi_.get(index);
    }
    private void ensurePoiIsMutable() {
      com.google.protobuf.Internal.ProtobufList<de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> tmp = poi_;
      if (!tmp.isModifiable()) {
        poi_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void setPoi(
        int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
      value.getClass();
  ensurePoiIsMutable();
      poi_.set(index, value);
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void addPoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
      value.getClass();
  ensurePoiIsMutable();
      poi_.add(value);
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void addPoi(
        int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
      value.getClass();
  ensurePoiIsMutable();
      poi_.add(index, value);
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void addAllPoi(
        Iterable<? extends de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> values) {
      ensurePoiIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, poi_);
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void clearPoi() {
      poi_ = emptyProtobufList();
    }
    /**
     * <code>repeated .Poi poi = 1;</code>
     */
    private void removePoi(int index) {
      ensurePoiIsMutable();
      poi_.remove(index);
    }

    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PersonalPoiAction}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction, Builder> implements
        de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiActionOrBuilder {
      // Construct using de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      @java.lang.Override
      public java.util.List<de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> getPoiList() {
        return java.util.Collections.unmodifiableList(
            instance.getPoiList());
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      @java.lang.Override
      public int getPoiCount() {
        return instance.getPoiCount();
      }/**
       * <code>repeated .Poi poi = 1;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi(int index) {
        return instance.getPoi(index);
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder setPoi(
          int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.setPoi(index, value);
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder setPoi(
          int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.Builder builderForValue) {
        copyOnWrite();
        instance.setPoi(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder addPoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.addPoi(value);
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder addPoi(
          int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.addPoi(index, value);
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder addPoi(
          de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.Builder builderForValue) {
        copyOnWrite();
        instance.addPoi(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder addPoi(
          int index, de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.Builder builderForValue) {
        copyOnWrite();
        instance.addPoi(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder addAllPoi(
          Iterable<? extends de.sysalio.odm.proto.primitives.PoiOuterClass.Poi> values) {
        copyOnWrite();
        instance.addAllPoi(values);
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder clearPoi() {
        copyOnWrite();
        instance.clearPoi();
        return this;
      }
      /**
       * <code>repeated .Poi poi = 1;</code>
       */
      public Builder removePoi(int index) {
        copyOnWrite();
        instance.removePoi(index);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PersonalPoiAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "poi_",
              de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.class,
            };
            String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction>(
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


    private static final de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new PersonalPoiAction();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PersonalPoiAction.class, DEFAULT_INSTANCE);
    }

    public static de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PersonalPoiAction> PARSER;

    public static com.google.protobuf.Parser<PersonalPoiAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
