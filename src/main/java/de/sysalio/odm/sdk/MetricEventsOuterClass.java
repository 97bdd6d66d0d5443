package de.sysalio.odm.sdk;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

final public class MetricEventsOuterClass {

   public interface MetricEventsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

      com.google.protobuf.MessageLite getDefaultInstanceForType();

      MetricEventOuterClass.MetricEvent getMetricEvents(int index);

      int getMetricEventsCount();

      java.util.List<MetricEventOuterClass.MetricEvent> getMetricEventsList();

      boolean isInitialized();
   }

   private MetricEventsOuterClass() {
   }

   public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
   }

   public static final class MetricEvents extends
         com.google.protobuf.GeneratedMessageLite<MetricEventsOuterClass.MetricEvents, MetricEventsOuterClass.MetricEvents.Builder> implements
         MetricEventsOuterClass.MetricEventsOrBuilder {

      private MetricEvents() {
         metricEvents_ = emptyProtobufList();
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MetricEventsOuterClass.MetricEvents, MetricEventsOuterClass.MetricEvents.Builder> implements
            MetricEventsOuterClass.MetricEventsOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }

         public MetricEventsOuterClass.MetricEvents.Builder addAllMetricEvents(
               Iterable<? extends MetricEventOuterClass.MetricEvent> values) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).addAllMetricEvents(values);
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder addMetricEvents(
               MetricEventOuterClass.MetricEvent value) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).addMetricEvents(value);
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder addMetricEvents(int index,
               MetricEventOuterClass.MetricEvent value) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).addMetricEvents(index, value);
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder addMetricEvents(int index,
               MetricEventOuterClass.MetricEvent.Builder builderForValue) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).addMetricEvents(index,
                  builderForValue.build());
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder addMetricEvents(
               MetricEventOuterClass.MetricEvent.Builder builderForValue) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).addMetricEvents(builderForValue.build());
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder clearMetricEvents() {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).clearMetricEvents();
            return this;
         }

         @Override
         public MetricEventOuterClass.MetricEvent getMetricEvents(int index) {
            return instance.getMetricEvents(index);
         }

         @Override
         public int getMetricEventsCount() {
            return instance.getMetricEventsCount();
         }

         @Override
         public java.util.List<MetricEventOuterClass.MetricEvent> getMetricEventsList() {
            return java.util.Collections.unmodifiableList(instance.getMetricEventsList());
         }

         public MetricEventsOuterClass.MetricEvents.Builder removeMetricEvents(int index) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).removeMetricEvents(index);
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder setMetricEvents(int index,
               MetricEventOuterClass.MetricEvent value) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).setMetricEvents(index, value);
            return this;
         }

         public MetricEventsOuterClass.MetricEvents.Builder setMetricEvents(int index,
               MetricEventOuterClass.MetricEvent.Builder builderForValue) {
            copyOnWrite();
            ((MetricEventsOuterClass.MetricEvents) instance).setMetricEvents(index,
                  builderForValue.build());
            return this;
         }
      }

      @Override
      protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
         case NEW_MUTABLE_INSTANCE: {
            return new MetricEventsOuterClass.MetricEvents();
         }
         case NEW_BUILDER: {
            return new MetricEventsOuterClass.MetricEvents.Builder();
         }
         case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { "metricEvents_",
                  MetricEventOuterClass.MetricEvent.class, };
            String info = "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
         }
         case GET_PARSER: {
            com.google.protobuf.Parser<MetricEventsOuterClass.MetricEvents> parser = PARSER;
            if (parser == null) {
               synchronized (MetricEventsOuterClass.MetricEvents.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<MetricEventsOuterClass.MetricEvents>(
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

      public static final int METRIC_EVENTS_FIELD_NUMBER = 1;

      private static volatile com.google.protobuf.Parser<MetricEventsOuterClass.MetricEvents> PARSER;

      private static final MetricEventsOuterClass.MetricEvents DEFAULT_INSTANCE;
      static {
         DEFAULT_INSTANCE = new MetricEventsOuterClass.MetricEvents();
         com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
               MetricEventsOuterClass.MetricEvents.class, DEFAULT_INSTANCE);
      }

      private com.google.protobuf.Internal.ProtobufList<MetricEventOuterClass.MetricEvent> metricEvents_;

      private void addAllMetricEvents(Iterable<? extends MetricEventOuterClass.MetricEvent> values) {
         ensureMetricEventsIsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, metricEvents_);
      }

      private void addMetricEvents(MetricEventOuterClass.MetricEvent value) {
         value.getClass();
         ensureMetricEventsIsMutable();
         metricEvents_.add(value);
      }

      private void addMetricEvents(int index, MetricEventOuterClass.MetricEvent value) {
         value.getClass();
         ensureMetricEventsIsMutable();
         metricEvents_.add(index, value);
      }

      private void clearMetricEvents() {
         metricEvents_ = emptyProtobufList();
      }

      private void ensureMetricEventsIsMutable() {
         com.google.protobuf.Internal.ProtobufList<MetricEventOuterClass.MetricEvent> tmp = metricEvents_;
         if (!tmp.isModifiable()) {
            metricEvents_ = mutableCopy(tmp);
         }
      }

      public static MetricEventsOuterClass.MetricEvents getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static MetricEventsOuterClass.MetricEvents.Builder newBuilder() {
         return DEFAULT_INSTANCE.createBuilder();
      }

      public static MetricEventsOuterClass.MetricEvents parseDelimitedFrom(InputStream in)
            throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, in);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static com.google.protobuf.Parser<MetricEventsOuterClass.MetricEvents> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void removeMetricEvents(int index) {
         ensureMetricEventsIsMutable();
         metricEvents_.remove(index);
      }

      private void setMetricEvents(int index, MetricEventOuterClass.MetricEvent value) {
         value.getClass();
         ensureMetricEventsIsMutable();
         metricEvents_.set(index, value);
      }

      @Override
      public MetricEventOuterClass.MetricEvent getMetricEvents(int index) {
         return metricEvents_.get(index);
      }

      @Override
      public int getMetricEventsCount() {
         return metricEvents_.size();
      }

      @Override
      public java.util.List<MetricEventOuterClass.MetricEvent> getMetricEventsList() {
         return metricEvents_;
      }

      public MetricEventOuterClass.MetricEventOrBuilder getMetricEventsOrBuilder(int index) {
         return metricEvents_.get(index);
      }

      public java.util.List<? extends MetricEventOuterClass.MetricEventOrBuilder> getMetricEventsOrBuilderList() {
         return metricEvents_;
      }

      public static MetricEventsOuterClass.MetricEvents.Builder newBuilder(
            MetricEventsOuterClass.MetricEvents prototype) {
         return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static MetricEventsOuterClass.MetricEvents parseDelimitedFrom(InputStream in,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static MetricEventsOuterClass.MetricEvents parseFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
   }
}
