package de.sysalio.odm.proto.primitives;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PointOnLinkOuterClass {
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   private PointOnLinkOuterClass() {
   }

   public static final class PointOnLink extends GeneratedMessageLite<PointOnLink, PointOnLink.Builder> implements PointOnLinkOuterClass.PointOnLinkOrBuilder {
      public static final int DIRECTED_LINK_FIELD_NUMBER = 1;
      private DirectedLinkOuterClass.DirectedLink directedLink_;
      public static final int LINK_S_CM_FIELD_NUMBER = 2;
      private int linkSCm_;
      public static final int LANE_GROUP_ID_FIELD_NUMBER = 3;
      private int laneGroupId_;
      public static final int LANE_ID_FIELD_NUMBER = 4;
      private int laneId_;
      private int bitField0_;
      private static final PointOnLinkOuterClass.PointOnLink DEFAULT_INSTANCE = new PointOnLinkOuterClass.PointOnLink();
      private static volatile Parser<PointOnLinkOuterClass.PointOnLink> PARSER;

      private PointOnLink() {
      }

      @Override
      public boolean hasDirectedLink() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public DirectedLinkOuterClass.DirectedLink getDirectedLink() {
         return this.directedLink_ == null ? DirectedLinkOuterClass.DirectedLink.getDefaultInstance() : this.directedLink_;
      }

      private void setDirectedLink(DirectedLinkOuterClass.DirectedLink value) {
         value.getClass();
         this.directedLink_ = value;
         this.bitField0_ |= 1;
      }

      private void mergeDirectedLink(DirectedLinkOuterClass.DirectedLink value) {
         value.getClass();
         if (this.directedLink_ != null && this.directedLink_ != DirectedLinkOuterClass.DirectedLink.getDefaultInstance()) {
            this.directedLink_ = DirectedLinkOuterClass.DirectedLink.newBuilder(this.directedLink_).mergeFrom(value).buildPartial();
         } else {
            this.directedLink_ = value;
         }

         this.bitField0_ |= 1;
      }

      private void clearDirectedLink() {
         this.directedLink_ = null;
         this.bitField0_ &= -2;
      }

      @Override
      public boolean hasLinkSCm() {
         return (this.bitField0_ & 2) != 0;
      }

      @Override
      public int getLinkSCm() {
         return this.linkSCm_;
      }

      private void setLinkSCm(int value) {
         this.bitField0_ |= 2;
         this.linkSCm_ = value;
      }

      private void clearLinkSCm() {
         this.bitField0_ &= -3;
         this.linkSCm_ = 0;
      }

      @Override
      public boolean hasLaneGroupId() {
         return (this.bitField0_ & 4) != 0;
      }

      @Override
      public int getLaneGroupId() {
         return this.laneGroupId_;
      }

      private void setLaneGroupId(int value) {
         this.bitField0_ |= 4;
         this.laneGroupId_ = value;
      }

      private void clearLaneGroupId() {
         this.bitField0_ &= -5;
         this.laneGroupId_ = 0;
      }

      @Override
      public boolean hasLaneId() {
         return (this.bitField0_ & 8) != 0;
      }

      @Override
      public int getLaneId() {
         return this.laneId_;
      }

      private void setLaneId(int value) {
         this.bitField0_ |= 8;
         this.laneId_ = value;
      }

      private void clearLaneId() {
         this.bitField0_ &= -9;
         this.laneId_ = 0;
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PointOnLinkOuterClass.PointOnLink parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static PointOnLinkOuterClass.PointOnLink parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PointOnLinkOuterClass.PointOnLink parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return (Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Builder newBuilder(PointOnLinkOuterClass.PointOnLink prototype) {
         return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new PointOnLinkOuterClass.PointOnLink();
         case NEW_BUILDER:
            return new Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "directedLink_", "linkSCm_", "laneGroupId_", "laneId_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<PointOnLinkOuterClass.PointOnLink> parser = PARSER;
            if (parser == null) {
               synchronized(PointOnLinkOuterClass.PointOnLink.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      static {
         GeneratedMessageLite.registerDefaultInstance(PointOnLinkOuterClass.PointOnLink.class, DEFAULT_INSTANCE);
      }

      public static PointOnLinkOuterClass.PointOnLink getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PointOnLinkOuterClass.PointOnLink> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PointOnLinkOuterClass.PointOnLink, Builder> implements PointOnLinkOuterClass.PointOnLinkOrBuilder {
         @Override
         public boolean hasDirectedLink() {
            return this.instance.hasDirectedLink();
         }

         @Override
         public DirectedLinkOuterClass.DirectedLink getDirectedLink() {
            return this.instance.getDirectedLink();
         }

         public Builder setDirectedLink(DirectedLinkOuterClass.DirectedLink value) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).setDirectedLink(value);
            return this;
         }

         public Builder setDirectedLink(DirectedLinkOuterClass.DirectedLink.Builder builderForValue) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).setDirectedLink(builderForValue.build());
            return this;
         }

         public Builder mergeDirectedLink(DirectedLinkOuterClass.DirectedLink value) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).mergeDirectedLink(value);
            return this;
         }

         public Builder clearDirectedLink() {
            this.copyOnWrite();
            ((PointOnLink)this.instance).clearDirectedLink();
            return this;
         }

         @Override
         public boolean hasLinkSCm() {
            return this.instance.hasLinkSCm();
         }

         @Override
         public int getLinkSCm() {
            return this.instance.getLinkSCm();
         }

         public Builder setLinkSCm(int value) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).setLinkSCm(value);
            return this;
         }

         public Builder clearLinkSCm() {
            this.copyOnWrite();
            ((PointOnLink)this.instance).clearLinkSCm();
            return this;
         }

         @Override
         public boolean hasLaneGroupId() {
            return this.instance.hasLaneGroupId();
         }

         @Override
         public int getLaneGroupId() {
            return this.instance.getLaneGroupId();
         }

         public Builder setLaneGroupId(int value) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).setLaneGroupId(value);
            return this;
         }

         public Builder clearLaneGroupId() {
            this.copyOnWrite();
            ((PointOnLink)this.instance).clearLaneGroupId();
            return this;
         }

         @Override
         public boolean hasLaneId() {
            return this.instance.hasLaneId();
         }

         @Override
         public int getLaneId() {
            return this.instance.getLaneId();
         }

         public Builder setLaneId(int value) {
            this.copyOnWrite();
            ((PointOnLink)this.instance).setLaneId(value);
            return this;
         }

         public Builder clearLaneId() {
            this.copyOnWrite();
            ((PointOnLink)this.instance).clearLaneId();
            return this;
         }

         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }
   public interface PointOnLinkOrBuilder extends MessageLiteOrBuilder {
      boolean hasDirectedLink();

      DirectedLinkOuterClass.DirectedLink getDirectedLink();

      boolean hasLinkSCm();

      int getLinkSCm();

      boolean hasLaneGroupId();

      int getLaneGroupId();

      boolean hasLaneId();

      int getLaneId();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      boolean isInitialized();
   }
}
