package de.sysalio.odm.proto.primitives;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirectedLinkOuterClass {
  private DirectedLinkOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * <pre>
   * Description: Directed Link represents a link id and the direction in which the link
   *              is traversed. If the direction is forward, the link is traversed in
   *              forward direction; else it is traversed in reverse direction.
   * </pre>
   */
  public  static final class DirectedLink extends
      GeneratedMessageLite<
          DirectedLink, DirectedLink.Builder> implements
      DirectedLinkOrBuilder {
    private DirectedLink() {
    }
    private int bitField0_;
    public static final int LINK_ID_FIELD_NUMBER = 1;
    private long linkId_;
    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    @Override
    public boolean hasLinkId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    @Override
    public long getLinkId() {
      return linkId_;
    }
    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    private void setLinkId(long value) {
      bitField0_ |= 0x00000001;
      linkId_ = value;
    }
    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    private void clearLinkId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      linkId_ = 0L;
    }

    public static final int DIRECTION_IS_FORWARD_FIELD_NUMBER = 2;
    private boolean directionIsForward_;
    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    @Override
    public boolean hasDirectionIsForward() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    @Override
    public boolean getDirectionIsForward() {
      return directionIsForward_;
    }
    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    private void setDirectionIsForward(boolean value) {
      bitField0_ |= 0x00000002;
      directionIsForward_ = value;
    }
    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    private void clearDirectionIsForward() {
      bitField0_ = (bitField0_ & ~0x00000002);
      directionIsForward_ = false;
    }

    public static DirectedLink parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DirectedLink parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DirectedLink parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DirectedLink parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DirectedLink parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DirectedLink parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DirectedLink parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DirectedLink parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DirectedLink parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DirectedLink parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DirectedLink parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DirectedLink parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DirectedLink prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Description: Directed Link represents a link id and the direction in which the link
     *              is traversed. If the direction is forward, the link is traversed in
     *              forward direction; else it is traversed in reverse direction.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            DirectedLink, Builder> implements
        DirectedLinkOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * link_id: Id of the link entry
       * </pre>
       *
       * <code>optional uint64 link_id = 1;</code>
       */
      @Override
      public boolean hasLinkId() {
        return instance.hasLinkId();
      }
      /**
       * <pre>
       * link_id: Id of the link entry
       * </pre>
       *
       * <code>optional uint64 link_id = 1;</code>
       */
      @Override
      public long getLinkId() {
        return instance.getLinkId();
      }
      /**
       * <pre>
       * link_id: Id of the link entry
       * </pre>
       *
       * <code>optional uint64 link_id = 1;</code>
       */
      public Builder setLinkId(long value) {
        copyOnWrite();
        instance.setLinkId(value);
        return this;
      }
      /**
       * <pre>
       * link_id: Id of the link entry
       * </pre>
       *
       * <code>optional uint64 link_id = 1;</code>
       */
      public Builder clearLinkId() {
        copyOnWrite();
        instance.clearLinkId();
        return this;
      }

      /**
       * <pre>
       * direction_is_forward: If direction_is_forward is true, then the link is traversed in
       * the direction in which it is defined as such. Else, it is
       * traversed in opposite direction.
       * </pre>
       *
       * <code>optional bool direction_is_forward = 2;</code>
       */
      @Override
      public boolean hasDirectionIsForward() {
        return instance.hasDirectionIsForward();
      }
      /**
       * <pre>
       * direction_is_forward: If direction_is_forward is true, then the link is traversed in
       * the direction in which it is defined as such. Else, it is
       * traversed in opposite direction.
       * </pre>
       *
       * <code>optional bool direction_is_forward = 2;</code>
       */
      @Override
      public boolean getDirectionIsForward() {
        return instance.getDirectionIsForward();
      }
      /**
       * <pre>
       * direction_is_forward: If direction_is_forward is true, then the link is traversed in
       * the direction in which it is defined as such. Else, it is
       * traversed in opposite direction.
       * </pre>
       *
       * <code>optional bool direction_is_forward = 2;</code>
       */
      public Builder setDirectionIsForward(boolean value) {
        copyOnWrite();
        instance.setDirectionIsForward(value);
        return this;
      }
      /**
       * <pre>
       * direction_is_forward: If direction_is_forward is true, then the link is traversed in
       * the direction in which it is defined as such. Else, it is
       * traversed in opposite direction.
       * </pre>
       *
       * <code>optional bool direction_is_forward = 2;</code>
       */
      public Builder clearDirectionIsForward() {
        copyOnWrite();
        instance.clearDirectionIsForward();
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
          return new DirectedLink();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "linkId_",
              "directionIsForward_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1003\u0000" +
                "\u0002\u1007\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DirectedLink> parser = PARSER;
          if (parser == null) {
            synchronized (DirectedLink.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DirectedLink>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final DirectedLink DEFAULT_INSTANCE;
    static {
      DirectedLink defaultInstance = new DirectedLink();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        DirectedLink.class, defaultInstance);
    }

    public static DirectedLink getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DirectedLink> PARSER;

    public static Parser<DirectedLink> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DirectedLinkOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    boolean hasLinkId();
    /**
     * <pre>
     * link_id: Id of the link entry
     * </pre>
     *
     * <code>optional uint64 link_id = 1;</code>
     */
    long getLinkId();

    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    boolean hasDirectionIsForward();
    /**
     * <pre>
     * direction_is_forward: If direction_is_forward is true, then the link is traversed in
     * the direction in which it is defined as such. Else, it is
     * traversed in opposite direction.
     * </pre>
     *
     * <code>optional bool direction_is_forward = 2;</code>
     */
    boolean getDirectionIsForward();

    @Override
    boolean isInitialized();
  }
}
