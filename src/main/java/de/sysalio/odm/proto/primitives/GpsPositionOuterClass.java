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

public final class GpsPositionOuterClass {
  private GpsPositionOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static final class GpsPosition extends
      GeneratedMessageLite<
          GpsPosition, GpsPosition.Builder> implements
      GpsPositionOrBuilder {
    private GpsPosition() {
    }
    private int bitField0_;
    public static final int LONGITUDE_FIELD_NUMBER = 1;
    private int longitude_;
    @Override
    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getLongitude() {
      return longitude_;
    }
    private void setLongitude(int value) {
      bitField0_ |= 0x00000001;
      longitude_ = value;
    }
    private void clearLongitude() {
      bitField0_ = (bitField0_ & ~0x00000001);
      longitude_ = 0;
    }

    public static final int LATITUDE_FIELD_NUMBER = 2;
    private int latitude_;
    @Override
    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getLatitude() {
      return latitude_;
    }
    private void setLatitude(int value) {
      bitField0_ |= 0x00000002;
      latitude_ = value;
    }
    private void clearLatitude() {
      bitField0_ = (bitField0_ & ~0x00000002);
      latitude_ = 0;
    }

    public static final int ALTITUDE_FIELD_NUMBER = 3;
    private int altitude_;
    @Override
    public boolean hasAltitude() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getAltitude() {
      return altitude_;
    }
    private void setAltitude(int value) {
      bitField0_ |= 0x00000004;
      altitude_ = value;
    }
    private void clearAltitude() {
      bitField0_ = (bitField0_ & ~0x00000004);
      altitude_ = 0;
    }

    public static final int GPS_TIME_STAMP_FIELD_NUMBER = 4;
    private long gpsTimeStamp_;
    @Override
    public boolean hasGpsTimeStamp() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public long getGpsTimeStamp() {
      return gpsTimeStamp_;
    }
    private void setGpsTimeStamp(long value) {
      bitField0_ |= 0x00000008;
      gpsTimeStamp_ = value;
    }
    private void clearGpsTimeStamp() {
      bitField0_ = (bitField0_ & ~0x00000008);
      gpsTimeStamp_ = 0L;
    }

    public static final int HEADING_FIELD_NUMBER = 6;
    private int heading_;
    @Override
    public boolean hasHeading() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getHeading() {
      return heading_;
    }
    private void setHeading(int value) {
      bitField0_ |= 0x00000010;
      heading_ = value;
    }
    private void clearHeading() {
      bitField0_ = (bitField0_ & ~0x00000010);
      heading_ = 0;
    }

    public static final int GPS_QUALITY_PARAMETERS_FIELD_NUMBER = 7;
    private GpsQualityParametersOuterClass.GpsQualityParameters gpsQualityParameters_;
    @Override
    public boolean hasGpsQualityParameters() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public GpsQualityParametersOuterClass.GpsQualityParameters getGpsQualityParameters() {
      return gpsQualityParameters_ == null ? GpsQualityParametersOuterClass.GpsQualityParameters.getDefaultInstance() : gpsQualityParameters_;
    }
    private void setGpsQualityParameters(GpsQualityParametersOuterClass.GpsQualityParameters value) {
      value.getClass();
  gpsQualityParameters_ = value;
      bitField0_ |= 0x00000020;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeGpsQualityParameters(GpsQualityParametersOuterClass.GpsQualityParameters value) {
      value.getClass();
  if (gpsQualityParameters_ != null &&
          gpsQualityParameters_ != GpsQualityParametersOuterClass.GpsQualityParameters.getDefaultInstance()) {
        gpsQualityParameters_ =
          GpsQualityParametersOuterClass.GpsQualityParameters.newBuilder(gpsQualityParameters_).mergeFrom(value).buildPartial();
      } else {
        gpsQualityParameters_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearGpsQualityParameters() {  gpsQualityParameters_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static GpsPosition parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GpsPosition parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GpsPosition parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GpsPosition parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GpsPosition parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GpsPosition parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GpsPosition parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GpsPosition parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GpsPosition parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GpsPosition parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GpsPosition parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GpsPosition parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GpsPosition prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GpsPosition, Builder> implements
        GpsPositionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasLongitude() {
        return instance.hasLongitude();
      }
      @Override
      public int getLongitude() {
        return instance.getLongitude();
      }
      public Builder setLongitude(int value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      @Override
      public boolean hasLatitude() {
        return instance.hasLatitude();
      }
      @Override
      public int getLatitude() {
        return instance.getLatitude();
      }
      public Builder setLatitude(int value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      @Override
      public boolean hasAltitude() {
        return instance.hasAltitude();
      }
      @Override
      public int getAltitude() {
        return instance.getAltitude();
      }
      public Builder setAltitude(int value) {
        copyOnWrite();
        instance.setAltitude(value);
        return this;
      }
      public Builder clearAltitude() {
        copyOnWrite();
        instance.clearAltitude();
        return this;
      }

      @Override
      public boolean hasGpsTimeStamp() {
        return instance.hasGpsTimeStamp();
      }
      @Override
      public long getGpsTimeStamp() {
        return instance.getGpsTimeStamp();
      }
      public Builder setGpsTimeStamp(long value) {
        copyOnWrite();
        instance.setGpsTimeStamp(value);
        return this;
      }
      public Builder clearGpsTimeStamp() {
        copyOnWrite();
        instance.clearGpsTimeStamp();
        return this;
      }

      @Override
      public boolean hasHeading() {
        return instance.hasHeading();
      }
      @Override
      public int getHeading() {
        return instance.getHeading();
      }
      public Builder setHeading(int value) {
        copyOnWrite();
        instance.setHeading(value);
        return this;
      }
      public Builder clearHeading() {
        copyOnWrite();
        instance.clearHeading();
        return this;
      }

      @Override
      public boolean hasGpsQualityParameters() {
        return instance.hasGpsQualityParameters();
      }
      @Override
      public GpsQualityParametersOuterClass.GpsQualityParameters getGpsQualityParameters() {
        return instance.getGpsQualityParameters();
      }
      public Builder setGpsQualityParameters(GpsQualityParametersOuterClass.GpsQualityParameters value) {
        copyOnWrite();
        instance.setGpsQualityParameters(value);
        return this;
        }
      public Builder setGpsQualityParameters(
          GpsQualityParametersOuterClass.GpsQualityParameters.Builder builderForValue) {
        copyOnWrite();
        instance.setGpsQualityParameters(builderForValue.build());
        return this;
      }
      public Builder mergeGpsQualityParameters(GpsQualityParametersOuterClass.GpsQualityParameters value) {
        copyOnWrite();
        instance.mergeGpsQualityParameters(value);
        return this;
      }
      public Builder clearGpsQualityParameters() {  copyOnWrite();
        instance.clearGpsQualityParameters();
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
          return new GpsPosition();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "longitude_",
              "latitude_",
              "altitude_",
              "gpsTimeStamp_",
              "heading_",
              "gpsQualityParameters_",
            };
            // Encoded field layout read by the lite runtime
            String info =
                "\u0001\u0006\u0000\u0001\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1003\u0003\u0006\u100b\u0004\u0007" +
                "\u1009\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GpsPosition> parser = PARSER;
          if (parser == null) {
            synchronized (GpsPosition.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GpsPosition>(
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


    private static final GpsPosition DEFAULT_INSTANCE;
    static {
      GpsPosition defaultInstance = new GpsPosition();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        GpsPosition.class, defaultInstance);
    }

    public static GpsPosition getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GpsPosition> PARSER;

    public static Parser<GpsPosition> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface GpsPositionOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasLongitude();
    int getLongitude();

    boolean hasLatitude();
    int getLatitude();

    boolean hasAltitude();
    int getAltitude();

    boolean hasGpsTimeStamp();
    long getGpsTimeStamp();

    boolean hasHeading();
    int getHeading();

    boolean hasGpsQualityParameters();
    GpsQualityParametersOuterClass.GpsQualityParameters getGpsQualityParameters();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

}
