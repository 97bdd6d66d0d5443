package de.sysalio.odm.proto.actions;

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
import java.util.List;

public final class DeletePersonalDataActionOuterClass {
   private DeletePersonalDataActionOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class DeletePersonalDataAction extends GeneratedMessageLite<DeletePersonalDataAction, DeletePersonalDataAction.Builder> implements DeletePersonalDataActionOuterClass.DeletePersonalDataActionOrBuilder {
      public static final int PERSONAL_DATA_TYPE_FIELD_NUMBER = 1;
      private static final DeletePersonalDataAction DEFAULT_INSTANCE;
      private static volatile Parser<DeletePersonalDataAction> PARSER;
      private static final Internal.ListAdapter.Converter<Integer, PersonalDataType> personalDataType_converter_;
      private Internal.IntList personalDataType_ = emptyIntList();


      static {
         // Unknown numbers are mapped to DELETE_MUSIC_COLLECTION
         personalDataType_converter_ = new Internal.ListAdapter.Converter<Integer, PersonalDataType>() {
            public PersonalDataType convert(Integer number) {
               PersonalDataType type = PersonalDataType.forNumber(number.intValue());
               if(type == null) {
                  type = PersonalDataType.DELETE_MUSIC_COLLECTION;
               }

               return type;
            }
         };
         DeletePersonalDataAction defaultInstance = new DeletePersonalDataAction();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(DeletePersonalDataAction.class, defaultInstance);
      }

      private DeletePersonalDataAction() {
      }

      private void addAllPersonalDataType(Iterable<? extends PersonalDataType> types) {
         this.ensurePersonalDataTypeIsMutable();
         for (PersonalDataType type : types) {
            this.personalDataType_.addInt(type.getNumber());
         }
      }

      private void addPersonalDataType(PersonalDataType type) {
         type.getClass();
         this.ensurePersonalDataTypeIsMutable();
         this.personalDataType_.addInt(type.getNumber());
      }

      private void clearPersonalDataType() {
         this.personalDataType_ = emptyIntList();
      }

      private void ensurePersonalDataTypeIsMutable() {
         Internal.IntList list = this.personalDataType_;
         if(!list.isModifiable()) {
            this.personalDataType_ = GeneratedMessageLite.mutableCopy(list);
         }
      }

      public static DeletePersonalDataAction getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Builder newBuilder() {
         return (Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Builder newBuilder(DeletePersonalDataAction prototype) {
         return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static DeletePersonalDataAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseDelimitedFrom(
                 DEFAULT_INSTANCE,
                 input
         );
      }

      public static DeletePersonalDataAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseDelimitedFrom(
                 DEFAULT_INSTANCE,
                 input,
                 registry
         );
      }

      public static DeletePersonalDataAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data
         );
      }

      public static DeletePersonalDataAction parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data,
                 registry
         );
      }

      public static DeletePersonalDataAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data
         );
      }

      public static DeletePersonalDataAction parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data,
                 registry
         );
      }

      public static DeletePersonalDataAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 input
         );
      }

      public static DeletePersonalDataAction parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 input,
                 registry
         );
      }

      public static DeletePersonalDataAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 input
         );
      }

      public static DeletePersonalDataAction parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 input,
                 registry
         );
      }

      public static DeletePersonalDataAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data
         );
      }

      public static DeletePersonalDataAction parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (DeletePersonalDataAction)parseFrom(
                 DEFAULT_INSTANCE,
                 data,
                 registry
         );
      }

      public static Parser<DeletePersonalDataAction> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setPersonalDataType(int index, PersonalDataType type) {
         type.getClass();
         this.ensurePersonalDataTypeIsMutable();
         this.personalDataType_.setInt(index, type.getNumber());
      }

      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new DeletePersonalDataAction();
         case NEW_BUILDER:
            return new Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"personalDataType_", PersonalDataType.internalGetVerifier()};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001e", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<DeletePersonalDataAction> parser = PARSER;
            if(parser == null) {
               synchronized(DeletePersonalDataAction.class) {
                  parser = PARSER;
                  if(parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf((byte)1);
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public PersonalDataType getPersonalDataType(int index) {
         PersonalDataType type = PersonalDataType.forNumber(this.personalDataType_.getInt(index));
         if(type == null) {
            type = PersonalDataType.DELETE_MUSIC_COLLECTION;
         }

         return type;
      }

      public int getPersonalDataTypeCount() {
         return this.personalDataType_.size();
      }

      public List<PersonalDataType> getPersonalDataTypeList() {
         return new Internal.ListAdapter<>(this.personalDataType_, personalDataType_converter_);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<DeletePersonalDataAction, Builder> implements DeletePersonalDataActionOuterClass.DeletePersonalDataActionOrBuilder {
         private Builder() {
            super(DeletePersonalDataActionOuterClass.DeletePersonalDataAction.DEFAULT_INSTANCE);
         }

         public Builder addAllPersonalDataType(Iterable<? extends PersonalDataType> types) {
            this.copyOnWrite();
            ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).addAllPersonalDataType(types);
            return this;
         }

         public Builder addPersonalDataType(PersonalDataType type) {
            this.copyOnWrite();
            ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).addPersonalDataType(type);
            return this;
         }

         public Builder clearPersonalDataType() {
            this.copyOnWrite();
            ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).clearPersonalDataType();
            return this;
         }

         public PersonalDataType getPersonalDataType(int index) {
            return ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).getPersonalDataType(index);
         }

         public int getPersonalDataTypeCount() {
            return ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).getPersonalDataTypeCount();
         }

         public List<PersonalDataType> getPersonalDataTypeList() {
            return ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).getPersonalDataTypeList();
         }

         public Builder setPersonalDataType(int index, PersonalDataType type) {
            this.copyOnWrite();
            ((DeletePersonalDataActionOuterClass.DeletePersonalDataAction)this.instance).setPersonalDataType(index, type);
            return this;
         }
      }

      public static enum PersonalDataType implements Internal.EnumLite {
         DELETE_MUSIC_COLLECTION(1),
         RESET_TRAVEL_DATA(2),
         RESET_RDC(3),
         SET_CHARGING_CURRENT_VALUE(4),
         SET_MGU_TIME_AND_DATA(5),
         SET_SOC_VALUE(6),
         SET_DEPARTURE_TIME(7),
         DELETE_BLUETOOTH_DEVICE_LIST(8),
         CB_FOLDING_EXTERIOR_MIRRORS(9),
         CB_SPEED_LIMIT(10),
         CB_SNOW_CHAINS(11),
         CB_SET_TIME_AUTOMATICALLY(12),
         CB_CHARGING_CURRENT(13),
         CB_MAX_EDRIVE(14),
         SET_CHARGING_MODE(15),
         CB_BLUETOOTH(16),
         CB_TURN_HEADUNIT_OFF(17),
         DELETE_PROFILE(18),
         DELETE_LAST_DESTINATIONS(19);

         public static final int CB_BLUETOOTH_VALUE = 16;
         public static final int CB_CHARGING_CURRENT_VALUE = 13;
         public static final int CB_FOLDING_EXTERIOR_MIRRORS_VALUE = 9;
         public static final int CB_MAX_EDRIVE_VALUE = 14;
         public static final int CB_SET_TIME_AUTOMATICALLY_VALUE = 12;
         public static final int CB_SNOW_CHAINS_VALUE = 11;
         public static final int CB_SPEED_LIMIT_VALUE = 10;
         public static final int CB_TURN_HEADUNIT_OFF_VALUE = 17;
         public static final int DELETE_BLUETOOTH_DEVICE_LIST_VALUE = 8;
         public static final int DELETE_LAST_DESTINATIONS_VALUE = 19;
         public static final int DELETE_MUSIC_COLLECTION_VALUE = 1;
         public static final int DELETE_PROFILE_VALUE = 18;
         public static final int RESET_RDC_VALUE = 3;
         public static final int RESET_TRAVEL_DATA_VALUE = 2;
         public static final int SET_CHARGING_CURRENT_VALUE_VALUE = 4;
         public static final int SET_CHARGING_MODE_VALUE = 15;
         public static final int SET_DEPARTURE_TIME_VALUE = 7;
         public static final int SET_MGU_TIME_AND_DATA_VALUE = 5;
         public static final int SET_SOC_VALUE_VALUE = 6;
         private static final Internal.EnumLiteMap<PersonalDataType> internalValueMap;
         private final int value;

         static {
            internalValueMap = new Internal.EnumLiteMap<PersonalDataType>() {
               public PersonalDataType findValueByNumber(int number) {
                  return PersonalDataType.forNumber(number);
               }
            };
         }

         private PersonalDataType(int value) {
            this.value = value;
         }

         public static PersonalDataType forNumber(int number) {
            switch(number) {
            default:
               return null;
            case 19:
               return DELETE_LAST_DESTINATIONS;
            case 18:
               return DELETE_PROFILE;
            case 17:
               return CB_TURN_HEADUNIT_OFF;
            case 16:
               return CB_BLUETOOTH;
            case 15:
               return SET_CHARGING_MODE;
            case 14:
               return CB_MAX_EDRIVE;
            case 13:
               return CB_CHARGING_CURRENT;
            case 12:
               return CB_SET_TIME_AUTOMATICALLY;
            case 11:
               return CB_SNOW_CHAINS;
            case 10:
               return CB_SPEED_LIMIT;
            case 9:
               return CB_FOLDING_EXTERIOR_MIRRORS;
            case 8:
               return DELETE_BLUETOOTH_DEVICE_LIST;
            case 7:
               return SET_DEPARTURE_TIME;
            case 6:
               return SET_SOC_VALUE;
            case 5:
               return SET_MGU_TIME_AND_DATA;
            case 4:
               return SET_CHARGING_CURRENT_VALUE;
            case 3:
               return RESET_RDC;
            case 2:
               return RESET_TRAVEL_DATA;
            case 1:
               return DELETE_MUSIC_COLLECTION;
            }
         }

         public static Internal.EnumLiteMap<PersonalDataType> internalGetValueMap() {
            return internalValueMap;
         }

         public static Internal.EnumVerifier internalGetVerifier() {
            return PersonalDataTypeVerifierImpl.INSTANCE;
         }

         @Deprecated
         public static PersonalDataType valueOf(int number) {
            return forNumber(number);
         }

         public final int getNumber() {
            return this.value;
         }
      }

      private static final class PersonalDataTypeVerifierImpl implements Internal.EnumVerifier {
         static final Internal.EnumVerifier INSTANCE = new DeletePersonalDataActionOuterClass.DeletePersonalDataAction.PersonalDataTypeVerifierImpl();

         private PersonalDataTypeVerifierImpl() {
         }

         public boolean isInRange(int number) {
            boolean inRange;
            if(PersonalDataType.forNumber(number) != null) {
               inRange = true;
            } else {
               inRange = false;
            }

            return inRange;
         }
      }
   }

   public interface DeletePersonalDataActionOrBuilder extends MessageLiteOrBuilder {
      MessageLite getDefaultInstanceForType();

      DeletePersonalDataActionOuterClass.DeletePersonalDataAction.PersonalDataType getPersonalDataType(int index);

      int getPersonalDataTypeCount();

      List<DeletePersonalDataActionOuterClass.DeletePersonalDataAction.PersonalDataType> getPersonalDataTypeList();

      boolean isInitialized();
   }
}
