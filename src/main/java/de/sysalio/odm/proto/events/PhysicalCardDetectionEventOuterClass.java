package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PhysicalCardDetectionEventOuterClass {
  private PhysicalCardDetectionEventOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public  static final class PhysicalCardDetectionEvent extends
      GeneratedMessageLite<
          PhysicalCardDetectionEvent, PhysicalCardDetectionEvent.Builder> implements
      PhysicalCardDetectionEventOrBuilder {
    private PhysicalCardDetectionEvent() {
      listOfDetectedCards_ = emptyProtobufList();
    }

    private Internal.ProtobufList<String> listOfDetectedCards_;
    @Override
    public java.util.List<String>
        getListOfDetectedCardsList() {
      return listOfDetectedCards_;
    }
    @Override
    public int getListOfDetectedCardsCount() {
      return listOfDetectedCards_.size();
    }
    @Override
    public String getListOfDetectedCards(int index) {
      return listOfDetectedCards_.get(index);
    }
    @Override
    public ByteString
        getListOfDetectedCardsBytes(int index) {
      return ByteString.copyFromUtf8(listOfDetectedCards_.get(index));
    }
    private void ensureListOfDetectedCardsIsMutable() {
      Internal.ProtobufList<String> tmp = listOfDetectedCards_;
      if (!tmp.isModifiable()) {
        listOfDetectedCards_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setListOfDetectedCards(
        int index, String value) {
      value.getClass();
  ensureListOfDetectedCardsIsMutable();
      listOfDetectedCards_.set(index, value);
    }
    private void addListOfDetectedCards(
        String value) {
      value.getClass();
  ensureListOfDetectedCardsIsMutable();
      listOfDetectedCards_.add(value);
    }
    private void addAllListOfDetectedCards(
        Iterable<String> values) {
      ensureListOfDetectedCardsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, listOfDetectedCards_);
    }
    private void clearListOfDetectedCards() {
      listOfDetectedCards_ = GeneratedMessageLite.emptyProtobufList();
    }
    private void addListOfDetectedCardsBytes(
        ByteString value) {
  ensureListOfDetectedCardsIsMutable();
      listOfDetectedCards_.add(value.toStringUtf8());
    }
    public static PhysicalCardDetectionEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            PhysicalCardDetectionEvent, Builder> implements
        PhysicalCardDetectionEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public java.util.List<String>
          getListOfDetectedCardsList() {
        return java.util.Collections.unmodifiableList(
            instance.getListOfDetectedCardsList());
      }
      @Override
      public int getListOfDetectedCardsCount() {
        return instance.getListOfDetectedCardsCount();
      }
      @Override
      public String getListOfDetectedCards(int index) {
        return instance.getListOfDetectedCards(index);
      }
      @Override
      public ByteString
          getListOfDetectedCardsBytes(int index) {
        return instance.getListOfDetectedCardsBytes(index);
      }
      public Builder setListOfDetectedCards(
          int index, String value) {
        copyOnWrite();
        instance.setListOfDetectedCards(index, value);
        return this;
      }
      public Builder addListOfDetectedCards(
          String value) {
        copyOnWrite();
        instance.addListOfDetectedCards(value);
        return this;
      }
      public Builder addAllListOfDetectedCards(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllListOfDetectedCards(values);
        return this;
      }
      public Builder clearListOfDetectedCards() {
        copyOnWrite();
        instance.clearListOfDetectedCards();
        return this;
      }
      public Builder addListOfDetectedCardsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addListOfDetectedCardsBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PhysicalCardDetectionEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "listOfDetectedCards_",
            };
            String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PhysicalCardDetectionEvent> parser = PARSER;
          if (parser == null) {
            synchronized (PhysicalCardDetectionEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<PhysicalCardDetectionEvent>(
                        DEFAULT_INSTANCE);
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


    private static final PhysicalCardDetectionEvent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PhysicalCardDetectionEvent();
      GeneratedMessageLite.registerDefaultInstance(PhysicalCardDetectionEvent.class, DEFAULT_INSTANCE);
    }

    public static PhysicalCardDetectionEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PhysicalCardDetectionEvent> PARSER;

    public static Parser<PhysicalCardDetectionEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static PhysicalCardDetectionEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PhysicalCardDetectionEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PhysicalCardDetectionEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PhysicalCardDetectionEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PhysicalCardDetectionEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PhysicalCardDetectionEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardDetectionEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PhysicalCardDetectionEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardDetectionEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PhysicalCardDetectionEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PhysicalCardDetectionEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PhysicalCardDetectionEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

  }
  public interface PhysicalCardDetectionEventOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    java.util.List<String>
        getListOfDetectedCardsList();
    int getListOfDetectedCardsCount();
    String getListOfDetectedCards(int index);
    ByteString
        getListOfDetectedCardsBytes(int index);

    @Override
    boolean isInitialized();
  }
}
