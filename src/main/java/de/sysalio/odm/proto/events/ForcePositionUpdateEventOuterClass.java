package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ForcePositionUpdateEventOuterClass {
  private ForcePositionUpdateEventOuterClass() {
  }

  
  public static final class ForcePositionUpdateEvent extends
      GeneratedMessageLite<ForcePositionUpdateEvent, ForcePositionUpdateEvent.Builder> implements
      ForcePositionUpdateEventOrBuilder {
    private ForcePositionUpdateEvent() {
    }

    
    public enum ForcedQuality implements Internal.EnumLite {
      
      NOT_SUPPORTED_NO_GPS(0),
      
      NOT_SUPPORTED_COMMUNICATION_ERROR(1),
      
      RECEIVE_ERROR(2),
      
      NO_ALMANAC(3),
      
      SATELLITE_SEARCH(4),
      
      SATELLITE_LOCALIZATION_1(5),
      
      SATELLITE_LOCALIZATION_2(6),
      
      SATELLITE_LOCALIZATION_3(7),
      
      SATELLITE_LOCALIZATION_4(8),
      
      SATELLITE_LOCALIZATION_5(9),
      
      SATELLITE_LOCALIZATION_6(10),
      
      POSITION_2D(11),
      
      POSITION_3D(12),
      
      UNDEFINED(255),
      ;

      
      public static final int NOT_SUPPORTED_NO_GPS_VALUE = 0;
      
      public static final int NOT_SUPPORTED_COMMUNICATION_ERROR_VALUE = 1;
      
      public static final int RECEIVE_ERROR_VALUE = 2;
      
      public static final int NO_ALMANAC_VALUE = 3;
      
      public static final int SATELLITE_SEARCH_VALUE = 4;
      
      public static final int SATELLITE_LOCALIZATION_1_VALUE = 5;
      
      public static final int SATELLITE_LOCALIZATION_2_VALUE = 6;
      
      public static final int SATELLITE_LOCALIZATION_3_VALUE = 7;
      
      public static final int SATELLITE_LOCALIZATION_4_VALUE = 8;
      
      public static final int SATELLITE_LOCALIZATION_5_VALUE = 9;
      
      public static final int SATELLITE_LOCALIZATION_6_VALUE = 10;
      
      public static final int POSITION_2D_VALUE = 11;
      
      public static final int POSITION_3D_VALUE = 12;
      
      public static final int UNDEFINED_VALUE = 255;

      @Override
      public final int getNumber() { return value; }

      
      @Deprecated
      public static ForcedQuality valueOf(int value) {
        return forNumber(value);
      }

      public static ForcedQuality forNumber(int value) {
        switch (value) {
          case 0: return NOT_SUPPORTED_NO_GPS;
          case 1: return NOT_SUPPORTED_COMMUNICATION_ERROR;
          case 2: return RECEIVE_ERROR;
          case 3: return NO_ALMANAC;
          case 4: return SATELLITE_SEARCH;
          case 5: return SATELLITE_LOCALIZATION_1;
          case 6: return SATELLITE_LOCALIZATION_2;
          case 7: return SATELLITE_LOCALIZATION_3;
          case 8: return SATELLITE_LOCALIZATION_4;
          case 9: return SATELLITE_LOCALIZATION_5;
          case 10: return SATELLITE_LOCALIZATION_6;
          case 11: return POSITION_2D;
          case 12: return POSITION_3D;
          case 255: return UNDEFINED;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ForcedQuality>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ForcedQuality> internalValueMap =
            new Internal.EnumLiteMap<ForcedQuality>() {
              @Override
              public ForcedQuality findValueByNumber(int number) {
                return ForcedQuality.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return ForcedQualityVerifier.INSTANCE;
      }

      private static final class ForcedQualityVerifier implements 
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ForcedQualityVerifier();
        @Override
        public boolean isInRange(int number) {
          return ForcedQuality.forNumber(number) != null;
        }
      };

      private final int value;

      private ForcedQuality(int value) {
        this.value = value;
      }

      
    }

    public static final int FORCED_QUALITY_FIELD_NUMBER = 1;
    private int bitField0_;
    private int forcedQuality_;
    
    @Override
    public boolean hasForcedQuality() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @Override
    public ForcedQuality getForcedQuality() {
      ForcedQuality result = ForcedQuality.forNumber(forcedQuality_);
      return result == null ? ForcedQuality.NOT_SUPPORTED_NO_GPS : result;
    }
    
    private void setForcedQuality(ForcedQuality value) {
      forcedQuality_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    
    private void clearForcedQuality() {
      bitField0_ = (bitField0_ & ~0x00000001);
      forcedQuality_ = 0;
    }

    public static ForcePositionUpdateEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ForcePositionUpdateEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForcePositionUpdateEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ForcePositionUpdateEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForcePositionUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ForcePositionUpdateEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ForcePositionUpdateEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ForcePositionUpdateEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ForcePositionUpdateEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ForcePositionUpdateEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ForcePositionUpdateEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ForcePositionUpdateEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ForcePositionUpdateEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ForcePositionUpdateEvent, Builder> implements
        ForcePositionUpdateEventOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasForcedQuality() {
        return instance.hasForcedQuality();
      }
      
      @Override
      public ForcedQuality getForcedQuality() {
        return instance.getForcedQuality();
      }
      
      public Builder setForcedQuality(ForcedQuality value) {
        copyOnWrite();
        instance.setForcedQuality(value);
        return this;
      }
      
      public Builder clearForcedQuality() {
        copyOnWrite();
        instance.clearForcedQuality();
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
          return new ForcePositionUpdateEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "forcedQuality_",
              ForcedQuality.internalGetVerifier(),
            };
            // Encoded field layout read by the lite runtime.
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ForcePositionUpdateEvent> parser = PARSER;
          if (parser == null) {
            synchronized (ForcePositionUpdateEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ForcePositionUpdateEvent>(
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

    
    private static final ForcePositionUpdateEvent DEFAULT_INSTANCE;
    static {
      ForcePositionUpdateEvent defaultInstance = new ForcePositionUpdateEvent();
      
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ForcePositionUpdateEvent.class, defaultInstance);
    }

    public static ForcePositionUpdateEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ForcePositionUpdateEvent> PARSER;

    public static Parser<ForcePositionUpdateEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  public interface ForcePositionUpdateEventOrBuilder extends
      MessageLiteOrBuilder {
    
    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasForcedQuality();
    
    ForcePositionUpdateEvent.ForcedQuality getForcedQuality();

    @Override
    boolean isInitialized();
  }
}
