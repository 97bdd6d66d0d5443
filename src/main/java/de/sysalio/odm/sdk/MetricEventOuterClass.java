package de.sysalio.odm.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;

import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.LifecycleErrorOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.VelbeTiaErrorOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class MetricEventOuterClass {
  private MetricEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static final class MetricEvent extends
      GeneratedMessageLite<
          MetricEvent, MetricEvent.Builder> implements
      MetricEventOrBuilder {
    private MetricEvent() {
    }
    private int bitField0_;
    // metricCase_ holds the field number of the occurrence currently stored in metric_ (0 = none)
    private int metricCase_ = 0;
    private Object metric_;
    public enum MetricCase {
      SIMPLE_OCCURRENCE(2),
      TECH_ONLY_ERROR_OCCURRENCE(3),
      TIMED_OCCURRENCE(4),
      LIFECYCLE_ERROR_OCCURRENCE(5),
      ISSUE_ACTIONS_OCCURRENCE(6),
      METRIC_NOT_SET(0);
      private final int value;
      private MetricCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static MetricCase valueOf(int value) {
        return forNumber(value);
      }

      public static MetricCase forNumber(int value) {
        switch (value) {
          case 2: return SIMPLE_OCCURRENCE;
          case 3: return TECH_ONLY_ERROR_OCCURRENCE;
          case 4: return TIMED_OCCURRENCE;
          case 5: return LIFECYCLE_ERROR_OCCURRENCE;
          case 6: return ISSUE_ACTIONS_OCCURRENCE;
          case 0: return METRIC_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @java.lang.Override
    public MetricCase
    getMetricCase() {
      return MetricCase.forNumber(
          metricCase_);
    }

    private void clearMetric() {
      metricCase_ = 0;
      metric_ = null;
    }

    public static final int METADATA_FIELD_NUMBER = 1;
    private MetadataOuterClass.Metadata metadata_;
    @java.lang.Override
    public boolean hasMetadata() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public MetadataOuterClass.Metadata getMetadata() {
      return metadata_ == null ? MetadataOuterClass.Metadata.getDefaultInstance() : metadata_;
    }
    private void setMetadata(MetadataOuterClass.Metadata value) {
      value.getClass();
    metadata_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeMetadata(MetadataOuterClass.Metadata value) {
      value.getClass();
  if (metadata_ != null &&
          metadata_ != MetadataOuterClass.Metadata.getDefaultInstance()) {
        metadata_ =
          MetadataOuterClass.Metadata.newBuilder(metadata_).mergeFrom(value).buildPartial();
      } else {
        metadata_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearMetadata() {  metadata_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int SIMPLE_OCCURRENCE_FIELD_NUMBER = 2;
    @java.lang.Override
    public boolean hasSimpleOccurrence() {
      return metricCase_ == 2;
    }
    @java.lang.Override
    public SimpleOccurrenceOuterClass.SimpleOccurrence getSimpleOccurrence() {
      if (metricCase_ == 2) {
         return (SimpleOccurrenceOuterClass.SimpleOccurrence) metric_;
      }
      return SimpleOccurrenceOuterClass.SimpleOccurrence.getDefaultInstance();
    }
    private void setSimpleOccurrence(SimpleOccurrenceOuterClass.SimpleOccurrence value) {
      value.getClass();
    metric_ = value;
      metricCase_ = 2;
    }
    private void mergeSimpleOccurrence(SimpleOccurrenceOuterClass.SimpleOccurrence value) {
      value.getClass();
  if (metricCase_ == 2 &&
          metric_ != SimpleOccurrenceOuterClass.SimpleOccurrence.getDefaultInstance()) {
        metric_ = SimpleOccurrenceOuterClass.SimpleOccurrence.newBuilder((SimpleOccurrenceOuterClass.SimpleOccurrence) metric_)
            .mergeFrom(value).buildPartial();
      } else {
        metric_ = value;
      }
      metricCase_ = 2;
    }
    private void clearSimpleOccurrence() {
      if (metricCase_ == 2) {
        metricCase_ = 0;
        metric_ = null;
      }
    }

    public static final int TECH_ONLY_ERROR_OCCURRENCE_FIELD_NUMBER = 3;
    @java.lang.Override
    public boolean hasVelbeTiaErrorOccurrence() {
      return metricCase_ == 3;
    }
    @java.lang.Override
    public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getVelbeTiaErrorOccurrence() {
      if (metricCase_ == 3) {
         return (VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence) metric_;
      }
      return VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.getDefaultInstance();
    }
    private void setVelbeTiaErrorOccurrence(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
      value.getClass();
    metric_ = value;
      metricCase_ = 3;
    }
    private void mergeVelbeTiaErrorOccurrence(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
      value.getClass();
  if (metricCase_ == 3 &&
          metric_ != VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.getDefaultInstance()) {
        metric_ = VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.newBuilder((VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence) metric_)
            .mergeFrom(value).buildPartial();
      } else {
        metric_ = value;
      }
      metricCase_ = 3;
    }
    private void clearVelbeTiaErrorOccurrence() {
      if (metricCase_ == 3) {
        metricCase_ = 0;
        metric_ = null;
      }
    }

    public static final int TIMED_OCCURRENCE_FIELD_NUMBER = 4;
    @java.lang.Override
    public boolean hasTimedOccurrence() {
      return metricCase_ == 4;
    }
    @java.lang.Override
    public TimedOccurrenceOuterClass.TimedOccurrence getTimedOccurrence() {
      if (metricCase_ == 4) {
         return (TimedOccurrenceOuterClass.TimedOccurrence) metric_;
      }
      return TimedOccurrenceOuterClass.TimedOccurrence.getDefaultInstance();
    }
    private void setTimedOccurrence(TimedOccurrenceOuterClass.TimedOccurrence value) {
      value.getClass();
    metric_ = value;
      metricCase_ = 4;
    }
    private void mergeTimedOccurrence(TimedOccurrenceOuterClass.TimedOccurrence value) {
      value.getClass();
  if (metricCase_ == 4 &&
          metric_ != TimedOccurrenceOuterClass.TimedOccurrence.getDefaultInstance()) {
        metric_ = TimedOccurrenceOuterClass.TimedOccurrence.newBuilder((TimedOccurrenceOuterClass.TimedOccurrence) metric_)
            .mergeFrom(value).buildPartial();
      } else {
        metric_ = value;
      }
      metricCase_ = 4;
    }
    private void clearTimedOccurrence() {
      if (metricCase_ == 4) {
        metricCase_ = 0;
        metric_ = null;
      }
    }

    public static final int LIFECYCLE_ERROR_OCCURRENCE_FIELD_NUMBER = 5;
    @java.lang.Override
    public boolean hasLifecycleErrorOccurrence() {
      return metricCase_ == 5;
    }
    @java.lang.Override
    public LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence getLifecycleErrorOccurrence() {
      if (metricCase_ == 5) {
         return (LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence) metric_;
      }
      return LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence.getDefaultInstance();
    }
    private void setLifecycleErrorOccurrence(LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence value) {
      value.getClass();
    metric_ = value;
      metricCase_ = 5;
    }
    private void mergeLifecycleErrorOccurrence(LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence value) {
      value.getClass();
  if (metricCase_ == 5 &&
          metric_ != LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence.getDefaultInstance()) {
        metric_ = LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence.newBuilder((LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence) metric_)
            .mergeFrom(value).buildPartial();
      } else {
        metric_ = value;
      }
      metricCase_ = 5;
    }
    private void clearLifecycleErrorOccurrence() {
      if (metricCase_ == 5) {
        metricCase_ = 0;
        metric_ = null;
      }
    }

    public static final int ISSUE_ACTIONS_OCCURRENCE_FIELD_NUMBER = 6;
    @java.lang.Override
    public boolean hasIssueActionsOccurrence() {
      return metricCase_ == 6;
    }
    @java.lang.Override
    public IssueActionsOccurrenceOuterClass.IssueActionsOccurrence getIssueActionsOccurrence() {
      if (metricCase_ == 6) {
         return (IssueActionsOccurrenceOuterClass.IssueActionsOccurrence) metric_;
      }
      return IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.getDefaultInstance();
    }
    private void setIssueActionsOccurrence(IssueActionsOccurrenceOuterClass.IssueActionsOccurrence value) {
      value.getClass();
    metric_ = value;
      metricCase_ = 6;
    }
    private void mergeIssueActionsOccurrence(IssueActionsOccurrenceOuterClass.IssueActionsOccurrence value) {
      value.getClass();
  if (metricCase_ == 6 &&
          metric_ != IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.getDefaultInstance()) {
        metric_ = IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.newBuilder((IssueActionsOccurrenceOuterClass.IssueActionsOccurrence) metric_)
            .mergeFrom(value).buildPartial();
      } else {
        metric_ = value;
      }
      metricCase_ = 6;
    }
    private void clearIssueActionsOccurrence() {
      if (metricCase_ == 6) {
        metricCase_ = 0;
        metric_ = null;
      }
    }

    public static MetricEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetricEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetricEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetricEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetricEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetricEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetricEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MetricEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MetricEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MetricEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MetricEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MetricEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MetricEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            MetricEvent, Builder> implements
        MetricEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public boolean hasMetadata() {
        return instance.hasMetadata();
      }
      @java.lang.Override
      public MetadataOuterClass.Metadata getMetadata() {
        return instance.getMetadata();
      }
      public Builder setMetadata(MetadataOuterClass.Metadata value) {
        copyOnWrite();
        instance.setMetadata(value);
        return this;
        }
      public Builder setMetadata(
          MetadataOuterClass.Metadata.Builder builderForValue) {
        copyOnWrite();
        instance.setMetadata(builderForValue.build());
        return this;
      }
      public Builder mergeMetadata(MetadataOuterClass.Metadata value) {
        copyOnWrite();
        instance.mergeMetadata(value);
        return this;
      }
      public Builder clearMetadata() {  copyOnWrite();
        instance.clearMetadata();
        return this;
      }

      @java.lang.Override
      public boolean hasSimpleOccurrence() {
        return instance.hasSimpleOccurrence();
      }
      @java.lang.Override
      public SimpleOccurrenceOuterClass.SimpleOccurrence getSimpleOccurrence() {
        return instance.getSimpleOccurrence();
      }
      public Builder setSimpleOccurrence(SimpleOccurrenceOuterClass.SimpleOccurrence value) {
        copyOnWrite();
        instance.setSimpleOccurrence(value);
        return this;
        }
      public Builder setSimpleOccurrence(
          SimpleOccurrenceOuterClass.SimpleOccurrence.Builder builderForValue) {
        copyOnWrite();
        instance.setSimpleOccurrence(builderForValue.build());
        return this;
      }
      public Builder mergeSimpleOccurrence(SimpleOccurrenceOuterClass.SimpleOccurrence value) {
        copyOnWrite();
        instance.mergeSimpleOccurrence(value);
        return this;
      }
      public Builder clearSimpleOccurrence() {  copyOnWrite();
        instance.clearSimpleOccurrence();
        return this;
      }

      @java.lang.Override
      public boolean hasVelbeTiaErrorOccurrence() {
        return instance.hasVelbeTiaErrorOccurrence();
      }
      @java.lang.Override
      public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getVelbeTiaErrorOccurrence() {
        return instance.getVelbeTiaErrorOccurrence();
      }
      public Builder setVelbeTiaErrorOccurrence(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
        copyOnWrite();
        instance.setVelbeTiaErrorOccurrence(value);
        return this;
        }
      public Builder setVelbeTiaErrorOccurrence(
          VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.Builder builderForValue) {
        copyOnWrite();
        instance.setVelbeTiaErrorOccurrence(builderForValue.build());
        return this;
      }
      public Builder mergeVelbeTiaErrorOccurrence(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
        copyOnWrite();
        instance.mergeVelbeTiaErrorOccurrence(value);
        return this;
      }
      public Builder clearVelbeTiaErrorOccurrence() {  copyOnWrite();
        instance.clearVelbeTiaErrorOccurrence();
        return this;
      }

      @java.lang.Override
      public boolean hasTimedOccurrence() {
        return instance.hasTimedOccurrence();
      }
      @java.lang.Override
      public TimedOccurrenceOuterClass.TimedOccurrence getTimedOccurrence() {
        return instance.getTimedOccurrence();
      }
      public Builder setTimedOccurrence(TimedOccurrenceOuterClass.TimedOccurrence value) {
        copyOnWrite();
        instance.setTimedOccurrence(value);
        return this;
        }
      public Builder setTimedOccurrence(
          TimedOccurrenceOuterClass.TimedOccurrence.Builder builderForValue) {
        copyOnWrite();
        instance.setTimedOccurrence(builderForValue.build());
        return this;
      }
      public Builder mergeTimedOccurrence(TimedOccurrenceOuterClass.TimedOccurrence value) {
        copyOnWrite();
        instance.mergeTimedOccurrence(value);
        return this;
      }
      public Builder clearTimedOccurrence() {  copyOnWrite();
        instance.clearTimedOccurrence();
        return this;
      }

      @java.lang.Override
      public boolean hasLifecycleErrorOccurrence() {
        return instance.hasLifecycleErrorOccurrence();
      }
      @java.lang.Override
      public LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence getLifecycleErrorOccurrence() {
        return instance.getLifecycleErrorOccurrence();
      }
      public Builder setLifecycleErrorOccurrence(LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence value) {
        copyOnWrite();
        instance.setLifecycleErrorOccurrence(value);
        return this;
        }
      public Builder setLifecycleErrorOccurrence(
          LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence.Builder builderForValue) {
        copyOnWrite();
        instance.setLifecycleErrorOccurrence(builderForValue.build());
        return this;
      }
      public Builder mergeLifecycleErrorOccurrence(LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence value) {
        copyOnWrite();
        instance.mergeLifecycleErrorOccurrence(value);
        return this;
      }
      public Builder clearLifecycleErrorOccurrence() {  copyOnWrite();
        instance.clearLifecycleErrorOccurrence();
        return this;
      }

      @java.lang.Override
      public boolean hasIssueActionsOccurrence() {
        return instance.hasIssueActionsOccurrence();
      }
      @java.lang.Override
      public IssueActionsOccurrenceOuterClass.IssueActionsOccurrence getIssueActionsOccurrence() {
        return instance.getIssueActionsOccurrence();
      }
      public Builder setIssueActionsOccurrence(IssueActionsOccurrenceOuterClass.IssueActionsOccurrence value) {
        copyOnWrite();
        instance.setIssueActionsOccurrence(value);
        return this;
        }
      public Builder setIssueActionsOccurrence(
          IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.Builder builderForValue) {
        copyOnWrite();
        instance.setIssueActionsOccurrence(builderForValue.build());
        return this;
      }
      public Builder mergeIssueActionsOccurrence(IssueActionsOccurrenceOuterClass.IssueActionsOccurrence value) {
        copyOnWrite();
        instance.mergeIssueActionsOccurrence(value);
        return this;
      }
      public Builder clearIssueActionsOccurrence() {  copyOnWrite();
        instance.clearIssueActionsOccurrence();
        return this;
      }

      @java.lang.Override
      public MetricCase
          getMetricCase() {
        return instance.getMetricCase();
      }

      public Builder clearMetric() {  copyOnWrite();
        instance.clearMetric();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MetricEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "metric_",
              "metricCase_",
              "bitField0_",
              "metadata_",
              SimpleOccurrenceOuterClass.SimpleOccurrence.class,
              VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.class,
              TimedOccurrenceOuterClass.TimedOccurrence.class,
              LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence.class,
              IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.class,
            };
            // Encoded field layout read by the lite runtime
            String info =
                "\u0001\u0006\u0001\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u103c\0" +
                "\u0003\u103c\0\u0004\u103c\0\u0005\u103c\0\u0006\u103c\0";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MetricEvent> parser = PARSER;
          if (parser == null) {
            synchronized (MetricEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MetricEvent>(DEFAULT_INSTANCE);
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


    private static final MetricEvent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MetricEvent();
      GeneratedMessageLite.registerDefaultInstance(
          MetricEvent.class, DEFAULT_INSTANCE);
    }

    public static MetricEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MetricEvent> PARSER;

    public static com.google.protobuf.Parser<MetricEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MetricEventOrBuilder extends
      MessageLiteOrBuilder {

    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    boolean hasMetadata();
    MetadataOuterClass.Metadata getMetadata();

    boolean hasSimpleOccurrence();
    SimpleOccurrenceOuterClass.SimpleOccurrence getSimpleOccurrence();

    boolean hasVelbeTiaErrorOccurrence();
    VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getVelbeTiaErrorOccurrence();

    boolean hasTimedOccurrence();
    TimedOccurrenceOuterClass.TimedOccurrence getTimedOccurrence();

    boolean hasLifecycleErrorOccurrence();
    LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence getLifecycleErrorOccurrence();

    boolean hasIssueActionsOccurrence();
    IssueActionsOccurrenceOuterClass.IssueActionsOccurrence getIssueActionsOccurrence();

    public MetricEvent.MetricCase getMetricCase();

    @java.lang.Override
    boolean isInitialized();
  }
}
