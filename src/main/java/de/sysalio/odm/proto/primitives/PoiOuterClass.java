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

public final class PoiOuterClass {
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   private PoiOuterClass() {
   }

   public static final class Poi extends GeneratedMessageLite<Poi, Poi.Builder> implements PoiOuterClass.PoiOrBuilder {
      public static final int GPS_POSITION_FIELD_NUMBER = 1;
      private GpsPositionOuterClass.GpsPosition gpsPosition_;
      public static final int DESCRIPTION_FIELD_NUMBER = 2;
      private String description_ = "";
      public static final int ADDRESS_FIELD_NUMBER = 3;
      private AddressOuterClass.Address address_;
      private int bitField0_;
      private static final PoiOuterClass.Poi DEFAULT_INSTANCE = new PoiOuterClass.Poi();
      private static volatile Parser<PoiOuterClass.Poi> PARSER;

      private Poi() {
      }

      @Override
      public boolean hasGpsPosition() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public GpsPositionOuterClass.GpsPosition getGpsPosition() {
         return this.gpsPosition_ == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : this.gpsPosition_;
      }

      private void setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
         value.getClass();
         this.gpsPosition_ = value;
         this.bitField0_ |= 1;
      }

      private void mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
         value.getClass();
         if (this.gpsPosition_ != null && this.gpsPosition_ != GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
            this.gpsPosition_ = GpsPositionOuterClass.GpsPosition.newBuilder(this.gpsPosition_).mergeFrom(value).buildPartial();
         } else {
            this.gpsPosition_ = value;
         }

         this.bitField0_ |= 1;
      }

      private void clearGpsPosition() {
         this.gpsPosition_ = null;
         this.bitField0_ &= -2;
      }

      @Override
      public boolean hasDescription() {
         return (this.bitField0_ & 2) != 0;
      }

      @Override
      public String getDescription() {
         return this.description_;
      }

      @Override
      public ByteString getDescriptionBytes() {
         return ByteString.copyFromUtf8(this.description_);
      }

      private void setDescription(String value) {
         value.getClass();
         this.bitField0_ |= 2;
         this.description_ = value;
      }

      private void clearDescription() {
         this.bitField0_ &= -3;
         this.description_ = getDefaultInstance().getDescription();
      }

      private void setDescriptionBytes(ByteString value) {
         this.description_ = value.toStringUtf8();
         this.bitField0_ |= 2;
      }

      @Override
      public boolean hasAddress() {
         return (this.bitField0_ & 4) != 0;
      }

      @Override
      public AddressOuterClass.Address getAddress() {
         return this.address_ == null ? AddressOuterClass.Address.getDefaultInstance() : this.address_;
      }

      private void setAddress(AddressOuterClass.Address value) {
         value.getClass();
         this.address_ = value;
         this.bitField0_ |= 4;
      }

      private void mergeAddress(AddressOuterClass.Address value) {
         value.getClass();
         if (this.address_ != null && this.address_ != AddressOuterClass.Address.getDefaultInstance()) {
            this.address_ = AddressOuterClass.Address.newBuilder(this.address_).mergeFrom(value).buildPartial();
         } else {
            this.address_ = value;
         }

         this.bitField0_ |= 4;
      }

      private void clearAddress() {
         this.address_ = null;
         this.bitField0_ &= -5;
      }

      public static PoiOuterClass.Poi parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PoiOuterClass.Poi parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PoiOuterClass.Poi parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PoiOuterClass.Poi parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PoiOuterClass.Poi parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PoiOuterClass.Poi parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PoiOuterClass.Poi parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PoiOuterClass.Poi parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PoiOuterClass.Poi parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static PoiOuterClass.Poi parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PoiOuterClass.Poi parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PoiOuterClass.Poi parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return (Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Builder newBuilder(PoiOuterClass.Poi prototype) {
         return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new PoiOuterClass.Poi();
         case NEW_BUILDER:
            return new Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "gpsPosition_", "description_", "address_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1008\u0001\u0003\u1009\u0002", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<PoiOuterClass.Poi> parser = PARSER;
            if (parser == null) {
               synchronized(PoiOuterClass.Poi.class) {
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
         GeneratedMessageLite.registerDefaultInstance(PoiOuterClass.Poi.class, DEFAULT_INSTANCE);
      }

      public static PoiOuterClass.Poi getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PoiOuterClass.Poi> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PoiOuterClass.Poi, Builder> implements PoiOuterClass.PoiOrBuilder {
         @Override
         public boolean hasGpsPosition() {
            return this.instance.hasGpsPosition();
         }

         @Override
         public GpsPositionOuterClass.GpsPosition getGpsPosition() {
            return this.instance.getGpsPosition();
         }

         public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            this.copyOnWrite();
            ((Poi)this.instance).setGpsPosition(value);
            return this;
         }

         public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition.Builder builderForValue) {
            this.copyOnWrite();
            ((Poi)this.instance).setGpsPosition(builderForValue.build());
            return this;
         }

         public Builder mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            this.copyOnWrite();
            ((Poi)this.instance).mergeGpsPosition(value);
            return this;
         }

         public Builder clearGpsPosition() {
            this.copyOnWrite();
            ((Poi)this.instance).clearGpsPosition();
            return this;
         }

         @Override
         public boolean hasDescription() {
            return this.instance.hasDescription();
         }

         @Override
         public String getDescription() {
            return this.instance.getDescription();
         }

         @Override
         public ByteString getDescriptionBytes() {
            return this.instance.getDescriptionBytes();
         }

         public Builder setDescription(String value) {
            this.copyOnWrite();
            ((Poi)this.instance).setDescription(value);
            return this;
         }

         public Builder clearDescription() {
            this.copyOnWrite();
            ((Poi)this.instance).clearDescription();
            return this;
         }

         public Builder setDescriptionBytes(ByteString value) {
            this.copyOnWrite();
            ((Poi)this.instance).setDescriptionBytes(value);
            return this;
         }

         @Override
         public boolean hasAddress() {
            return this.instance.hasAddress();
         }

         @Override
         public AddressOuterClass.Address getAddress() {
            return this.instance.getAddress();
         }

         public Builder setAddress(AddressOuterClass.Address value) {
            this.copyOnWrite();
            ((Poi)this.instance).setAddress(value);
            return this;
         }

         public Builder setAddress(AddressOuterClass.Address.Builder builderForValue) {
            this.copyOnWrite();
            ((Poi)this.instance).setAddress(builderForValue.build());
            return this;
         }

         public Builder mergeAddress(AddressOuterClass.Address value) {
            this.copyOnWrite();
            ((Poi)this.instance).mergeAddress(value);
            return this;
         }

         public Builder clearAddress() {
            this.copyOnWrite();
            ((Poi)this.instance).clearAddress();
            return this;
         }

         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }
   public interface PoiOrBuilder extends MessageLiteOrBuilder {
      boolean hasGpsPosition();

      GpsPositionOuterClass.GpsPosition getGpsPosition();

      boolean hasDescription();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasAddress();

      AddressOuterClass.Address getAddress();

      @Override
      MessageLite getDefaultInstanceForType();

      @Override
      boolean isInitialized();
   }
}
