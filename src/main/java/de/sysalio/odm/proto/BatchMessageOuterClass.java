package de.sysalio.odm.proto;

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
import java.util.Collections;
import java.util.List;

public final class BatchMessageOuterClass {
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   private BatchMessageOuterClass() {
   }

   public static final class BatchMessage extends GeneratedMessageLite<BatchMessageOuterClass.BatchMessage, BatchMessageOuterClass.BatchMessage.Builder> implements BatchMessageOuterClass.BatchMessageOrBuilder {
      public static final int BATCH_CREATION_TIME_STAMP_FIELD_NUMBER = 2;
      public static final int BATCH_ID_FIELD_NUMBER = 3;
      public static final int EVENTS_FIELD_NUMBER = 1;
      private static volatile Parser<BatchMessageOuterClass.BatchMessage> PARSER = null;
      public static final int RAW_EVENT_FIELD_NUMBER = 4;
      public static final int RAW_EVENT_V2_FIELD_NUMBER = 5;
      private static final BatchMessageOuterClass.BatchMessage DEFAULT_INSTANCE = new BatchMessageOuterClass.BatchMessage();
      private long batchCreationTimeStamp_;
      private int batchId_;
      private int bitField0_;
      private Internal.ProtobufList<EventOuterClass.Event> events_ = emptyProtobufList();
      private Internal.ProtobufList<ByteString> rawEvent_ = emptyProtobufList();
      private Internal.ProtobufList<ByteString> rawEventV2_ = emptyProtobufList();

      static {
         registerDefaultInstance(BatchMessageOuterClass.BatchMessage.class, DEFAULT_INSTANCE);
      }

      private BatchMessage() {
      }

      private void addAllEvents(Iterable<? extends EventOuterClass.Event> values) {
         this.ensureEventsIsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, this.events_);
      }

      private void addAllRawEvent(Iterable<? extends ByteString> values) {
         this.ensureRawEventIsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, this.rawEvent_);
      }

      private void addAllRawEventV2(Iterable<? extends ByteString> values) {
         this.ensureRawEventV2IsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, this.rawEventV2_);
      }

      private void addEvents(EventOuterClass.Event event) {
         event.getClass();
         this.ensureEventsIsMutable();
         this.events_.add(event);
      }

      private void addEvents(int index, EventOuterClass.Event event) {
         event.getClass();
         this.ensureEventsIsMutable();
         this.events_.add(index, event);
      }

      private void addRawEvent(ByteString value) {
         value.getClass();
         this.ensureRawEventIsMutable();
         this.rawEvent_.add(value);
      }

      private void addRawEventV2(ByteString value) {
         value.getClass();
         this.ensureRawEventV2IsMutable();
         this.rawEventV2_.add(value);
      }

      private void clearBatchCreationTimeStamp() {
         this.bitField0_ &= -2;
         this.batchCreationTimeStamp_ = 0L;
      }

      private void clearBatchId() {
         this.bitField0_ &= -3;
         this.batchId_ = 0;
      }

      private void clearEvents() {
         this.events_ = emptyProtobufList();
      }

      private void clearRawEvent() {
         this.rawEvent_ = emptyProtobufList();
      }

      private void clearRawEventV2() {
         this.rawEventV2_ = emptyProtobufList();
      }

      private void ensureEventsIsMutable() {
         Internal.ProtobufList<EventOuterClass.Event> events = this.events_;
         if (!events.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(events);
         }
      }

      private void ensureRawEventIsMutable() {
         Internal.ProtobufList<ByteString> rawEvent = this.rawEvent_;
         if (!rawEvent.isModifiable()) {
            this.rawEvent_ = GeneratedMessageLite.mutableCopy(rawEvent);
         }
      }

      private void ensureRawEventV2IsMutable() {
         Internal.ProtobufList<ByteString> rawEventV2 = this.rawEventV2_;
         if (!rawEventV2.isModifiable()) {
            this.rawEventV2_ = GeneratedMessageLite.mutableCopy(rawEventV2);
         }
      }

      public static BatchMessageOuterClass.BatchMessage getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static BatchMessageOuterClass.BatchMessage.Builder newBuilder() {
         return (BatchMessageOuterClass.BatchMessage.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static BatchMessageOuterClass.BatchMessage.Builder newBuilder(BatchMessageOuterClass.BatchMessage prototype) {
         return (BatchMessageOuterClass.BatchMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static BatchMessageOuterClass.BatchMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static BatchMessageOuterClass.BatchMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BatchMessageOuterClass.BatchMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Parser<BatchMessageOuterClass.BatchMessage> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void removeEvents(int index) {
         this.ensureEventsIsMutable();
         this.events_.remove(index);
      }

      private void setBatchCreationTimeStamp(long value) {
         this.bitField0_ |= 1;
         this.batchCreationTimeStamp_ = value;
      }

      private void setBatchId(int value) {
         this.bitField0_ |= 2;
         this.batchId_ = value;
      }

      private void setEvents(int index, EventOuterClass.Event event) {
         event.getClass();
         this.ensureEventsIsMutable();
         this.events_.set(index, event);
      }

      private void setRawEvent(int index, ByteString value) {
         value.getClass();
         this.ensureRawEventIsMutable();
         this.rawEvent_.set(index, value);
      }

      private void setRawEventV2(int index, ByteString value) {
         value.getClass();
         this.ensureRawEventV2IsMutable();
         this.rawEventV2_.set(index, value);
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new BatchMessageOuterClass.BatchMessage();
         case NEW_BUILDER:
            return new BatchMessageOuterClass.BatchMessage.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "events_", EventOuterClass.Event.class, "batchCreationTimeStamp_", "batchId_", "rawEvent_", "rawEventV2_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0003\u0000\u0001\u001b\u0002\u1003\u0000\u0003\u100b\u0001\u0004\u001c\u0005\u001c", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<BatchMessageOuterClass.BatchMessage> parser = PARSER;
            if (parser == null) {
               synchronized(BatchMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      @Override
      public long getBatchCreationTimeStamp() {
         return this.batchCreationTimeStamp_;
      }

      @Override
      public int getBatchId() {
         return this.batchId_;
      }

      @Override
      public EventOuterClass.Event getEvents(int index) {
         return this.events_.get(index);
      }

      @Override
      public int getEventsCount() {
         return this.events_.size();
      }

      @Override
      public List<EventOuterClass.Event> getEventsList() {
         return this.events_;
      }

      public EventOuterClass.EventOrBuilder getEventsOrBuilder(int index) {
         return this.events_.get(index);
      }

      public List<? extends EventOuterClass.EventOrBuilder> getEventsOrBuilderList() {
         return this.events_;
      }

      @Override
      public ByteString getRawEvent(int index) {
         return this.rawEvent_.get(index);
      }

      @Override
      public int getRawEventCount() {
         return this.rawEvent_.size();
      }

      @Override
      public List<ByteString> getRawEventList() {
         return this.rawEvent_;
      }

      @Override
      public ByteString getRawEventV2(int index) {
         return this.rawEventV2_.get(index);
      }

      @Override
      public int getRawEventV2Count() {
         return this.rawEventV2_.size();
      }

      @Override
      public List<ByteString> getRawEventV2List() {
         return this.rawEventV2_;
      }

      @Override
      public boolean hasBatchCreationTimeStamp() {
         boolean present;
         if ((this.bitField0_ & 1) != 0) {
            present = true;
         } else {
            present = false;
         }

         return present;
      }

      @Override
      public boolean hasBatchId() {
         boolean present;
         if ((this.bitField0_ & 2) != 0) {
            present = true;
         } else {
            present = false;
         }

         return present;
      }

      public static final class Builder extends GeneratedMessageLite.Builder<BatchMessageOuterClass.BatchMessage, BatchMessageOuterClass.BatchMessage.Builder> implements BatchMessageOuterClass.BatchMessageOrBuilder {
         private Builder() {
            super(BatchMessageOuterClass.BatchMessage.DEFAULT_INSTANCE);
         }

         public BatchMessageOuterClass.BatchMessage.Builder addAllEvents(Iterable<? extends EventOuterClass.Event> values) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addAllEvents(values);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addAllRawEvent(Iterable<? extends ByteString> values) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addAllRawEvent(values);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addAllRawEventV2(Iterable<? extends ByteString> values) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addAllRawEventV2(values);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addEvents(int index, EventOuterClass.Event event) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addEvents(index, event);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addEvents(int index, EventOuterClass.Event.Builder builderForValue) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addEvents(index, builderForValue.build());
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addEvents(EventOuterClass.Event event) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addEvents(event);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addEvents(EventOuterClass.Event.Builder builderForValue) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addEvents(builderForValue.build());
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addRawEvent(ByteString value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addRawEvent(value);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder addRawEventV2(ByteString value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).addRawEventV2(value);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder clearBatchCreationTimeStamp() {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).clearBatchCreationTimeStamp();
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder clearBatchId() {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).clearBatchId();
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder clearEvents() {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).clearEvents();
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder clearRawEvent() {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).clearRawEvent();
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder clearRawEventV2() {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).clearRawEventV2();
            return this;
         }

         @Override
         public long getBatchCreationTimeStamp() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getBatchCreationTimeStamp();
         }

         @Override
         public int getBatchId() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getBatchId();
         }

         @Override
         public EventOuterClass.Event getEvents(int index) {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getEvents(index);
         }

         @Override
         public int getEventsCount() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getEventsCount();
         }

         @Override
         public List<EventOuterClass.Event> getEventsList() {
            return Collections.unmodifiableList(((BatchMessageOuterClass.BatchMessage)this.instance).getEventsList());
         }

         @Override
         public ByteString getRawEvent(int index) {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getRawEvent(index);
         }

         @Override
         public int getRawEventCount() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getRawEventCount();
         }

         @Override
         public List<ByteString> getRawEventList() {
            return Collections.unmodifiableList(((BatchMessageOuterClass.BatchMessage)this.instance).getRawEventList());
         }

         @Override
         public ByteString getRawEventV2(int index) {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getRawEventV2(index);
         }

         @Override
         public int getRawEventV2Count() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).getRawEventV2Count();
         }

         @Override
         public List<ByteString> getRawEventV2List() {
            return Collections.unmodifiableList(((BatchMessageOuterClass.BatchMessage)this.instance).getRawEventV2List());
         }

         @Override
         public boolean hasBatchCreationTimeStamp() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).hasBatchCreationTimeStamp();
         }

         @Override
         public boolean hasBatchId() {
            return ((BatchMessageOuterClass.BatchMessage)this.instance).hasBatchId();
         }

         public BatchMessageOuterClass.BatchMessage.Builder removeEvents(int index) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).removeEvents(index);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setBatchCreationTimeStamp(long value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setBatchCreationTimeStamp(value);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setBatchId(int value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setBatchId(value);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setEvents(int index, EventOuterClass.Event event) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setEvents(index, event);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setEvents(int index, EventOuterClass.Event.Builder builderForValue) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setEvents(index, builderForValue.build());
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setRawEvent(int index, ByteString value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setRawEvent(index, value);
            return this;
         }

         public BatchMessageOuterClass.BatchMessage.Builder setRawEventV2(int index, ByteString value) {
            this.copyOnWrite();
            ((BatchMessageOuterClass.BatchMessage)this.instance).setRawEventV2(index, value);
            return this;
         }
      }
   }

   public interface BatchMessageOrBuilder extends MessageLiteOrBuilder {
      long getBatchCreationTimeStamp();

      int getBatchId();

      @Override
      MessageLite getDefaultInstanceForType();

      EventOuterClass.Event getEvents(int index);

      int getEventsCount();

      List<EventOuterClass.Event> getEventsList();

      ByteString getRawEvent(int index);

      int getRawEventCount();

      List<ByteString> getRawEventList();

      ByteString getRawEventV2(int index);

      int getRawEventV2Count();

      List<ByteString> getRawEventV2List();

      boolean hasBatchCreationTimeStamp();

      boolean hasBatchId();

      @Override
      boolean isInitialized();
   }
}
