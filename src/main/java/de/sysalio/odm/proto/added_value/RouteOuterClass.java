package de.sysalio.odm.proto.added_value;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.DirectedLinkOuterClass;
import de.sysalio.odm.proto.primitives.PointOnLinkOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RouteOuterClass {
  private RouteOuterClass() { }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public  static final class Route extends
      GeneratedMessageLite<
          Route, Route.Builder> implements
      RouteOrBuilder {
    private Route() {
      dirLinksOrdered_ = emptyProtobufList();
      mapId_ = "";
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    @Override
    public List<DirectedLinkOuterClass.DirectedLink> getDirLinksOrderedList() {
      return dirLinksOrdered_;
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    public List<? extends DirectedLinkOuterClass.DirectedLinkOrBuilder>
        getDirLinksOrderedOrBuilderList() {
      return dirLinksOrdered_;
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    @Override
    public int getDirLinksOrderedCount() {
      return dirLinksOrdered_.size();
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    @Override
    public DirectedLinkOuterClass.DirectedLink getDirLinksOrdered(int index) {
      return dirLinksOrdered_.get(index);
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    public DirectedLinkOuterClass.DirectedLinkOrBuilder getDirLinksOrderedOrBuilder(
        int index) {
      return dirLinksOrdered_.get(index);
    }
    private void ensureDirLinksOrderedIsMutable() {
      Internal.ProtobufList<DirectedLinkOuterClass.DirectedLink> tmp = dirLinksOrdered_;
      if (!tmp.isModifiable()) {
        dirLinksOrdered_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    private void setDirLinksOrdered(
        int index, DirectedLinkOuterClass.DirectedLink value) {
      value.getClass();
  ensureDirLinksOrderedIsMutable();
      dirLinksOrdered_.set(index, value);
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    private void addDirLinksOrdered(DirectedLinkOuterClass.DirectedLink value) {
      value.getClass();
  ensureDirLinksOrderedIsMutable();
      dirLinksOrdered_.add(value);
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    private void addDirLinksOrdered(
        int index, DirectedLinkOuterClass.DirectedLink value) {
      value.getClass();
  ensureDirLinksOrderedIsMutable();
      dirLinksOrdered_.add(index, value);
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    private void addAllDirLinksOrdered(
        Iterable<? extends DirectedLinkOuterClass.DirectedLink> values) {
      ensureDirLinksOrderedIsMutable();
      AbstractMessageLite.addAll(
          values, dirLinksOrdered_);
    }
    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    private void removeDirLinksOrdered(int index) {
      ensureDirLinksOrderedIsMutable();
      dirLinksOrdered_.remove(index);
    }

    public static final int DIR_LINKS_ORDERED_FIELD_NUMBER = 1;
    private Internal.ProtobufList<DirectedLinkOuterClass.DirectedLink> dirLinksOrdered_;
    private int bitField0_;

    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    @Override
    public boolean hasStartPoint() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    @Override
    public PointOnLinkOuterClass.PointOnLink getStartPoint() {
      return startPoint_ == null ? PointOnLinkOuterClass.PointOnLink.getDefaultInstance() : startPoint_;
    }
    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    private void setStartPoint(PointOnLinkOuterClass.PointOnLink value) {
      value.getClass();
  startPoint_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    private void mergeStartPoint(PointOnLinkOuterClass.PointOnLink value) {
      value.getClass();
  if (startPoint_ != null &&
          startPoint_ != PointOnLinkOuterClass.PointOnLink.getDefaultInstance()) {
        startPoint_ =
          PointOnLinkOuterClass.PointOnLink.newBuilder(startPoint_).mergeFrom(value).buildPartial();
      } else {
        startPoint_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    private void clearStartPoint() {  startPoint_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int START_POINT_FIELD_NUMBER = 2;
    private PointOnLinkOuterClass.PointOnLink startPoint_;

    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    @Override
    public boolean hasDestinationPoint() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    @Override
    public PointOnLinkOuterClass.PointOnLink getDestinationPoint() {
      return destinationPoint_ == null ? PointOnLinkOuterClass.PointOnLink.getDefaultInstance() : destinationPoint_;
    }
    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    private void setDestinationPoint(PointOnLinkOuterClass.PointOnLink value) {
      value.getClass();
  destinationPoint_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    private void mergeDestinationPoint(PointOnLinkOuterClass.PointOnLink value) {
      value.getClass();
  if (destinationPoint_ != null &&
          destinationPoint_ != PointOnLinkOuterClass.PointOnLink.getDefaultInstance()) {
        destinationPoint_ =
          PointOnLinkOuterClass.PointOnLink.newBuilder(destinationPoint_).mergeFrom(value).buildPartial();
      } else {
        destinationPoint_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    private void clearDestinationPoint() {  destinationPoint_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int DESTINATION_POINT_FIELD_NUMBER = 3;
    private PointOnLinkOuterClass.PointOnLink destinationPoint_;

    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    @Override
    public boolean hasRouteId() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    @Override
    public long getRouteId() {
      return routeId_;
    }
    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    private void setRouteId(long value) {
      bitField0_ |= 0x00000004;
      routeId_ = value;
    }
    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    private void clearRouteId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      routeId_ = 0L;
    }

    public static final int ROUTE_ID_FIELD_NUMBER = 4;
    private long routeId_;

    /**
     * <code>optional string map_id = 5;</code>
     */
    @Override
    public boolean hasMapId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string map_id = 5;</code>
     */
    @Override
    public String getMapId() {
      return mapId_;
    }
    /**
     * <code>optional string map_id = 5;</code>
     */
    @Override
    public ByteString
        getMapIdBytes() {
      return ByteString.copyFromUtf8(mapId_);
    }
    /**
     * <code>optional string map_id = 5;</code>
     */
    private void setMapId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      mapId_ = value;
    }
    /**
     * <code>optional string map_id = 5;</code>
     */
    private void clearMapId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      mapId_ = getDefaultInstance().getMapId();
    }
    /**
     * <code>optional string map_id = 5;</code>
     */
    private void setMapIdBytes(
        ByteString value) {
      mapId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int MAP_ID_FIELD_NUMBER = 5;
    private String mapId_;

    public static Route parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Route parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Route parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Route parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Route parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Route parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Route parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Route parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Route parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Route parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Route parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Route parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Route prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Route, Builder> implements
        RouteOrBuilder {
      // Construct using Route.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      @Override
      public List<DirectedLinkOuterClass.DirectedLink> getDirLinksOrderedList() {
        return Collections.unmodifiableList(
            instance.getDirLinksOrderedList());
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      @Override
      public int getDirLinksOrderedCount() {
        return instance.getDirLinksOrderedCount();
      }/**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      @Override
      public DirectedLinkOuterClass.DirectedLink getDirLinksOrdered(int index) {
        return instance.getDirLinksOrdered(index);
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder setDirLinksOrdered(
          int index, DirectedLinkOuterClass.DirectedLink value) {
        copyOnWrite();
        instance.setDirLinksOrdered(index, value);
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder setDirLinksOrdered(
          int index, DirectedLinkOuterClass.DirectedLink.Builder builderForValue) {
        copyOnWrite();
        instance.setDirLinksOrdered(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder addDirLinksOrdered(DirectedLinkOuterClass.DirectedLink value) {
        copyOnWrite();
        instance.addDirLinksOrdered(value);
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder addDirLinksOrdered(
          int index, DirectedLinkOuterClass.DirectedLink value) {
        copyOnWrite();
        instance.addDirLinksOrdered(index, value);
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder addDirLinksOrdered(
          DirectedLinkOuterClass.DirectedLink.Builder builderForValue) {
        copyOnWrite();
        instance.addDirLinksOrdered(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder addDirLinksOrdered(
          int index, DirectedLinkOuterClass.DirectedLink.Builder builderForValue) {
        copyOnWrite();
        instance.addDirLinksOrdered(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder addAllDirLinksOrdered(
          Iterable<? extends DirectedLinkOuterClass.DirectedLink> values) {
        copyOnWrite();
        instance.addAllDirLinksOrdered(values);
        return this;
      }
      /**
       * <code>repeated DirectedLink dir_links_ordered = 1;</code>
       */
      public Builder removeDirLinksOrdered(int index) {
        copyOnWrite();
        instance.removeDirLinksOrdered(index);
        return this;
      }

      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      @Override
      public boolean hasStartPoint() {
        return instance.hasStartPoint();
      }
      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      @Override
      public PointOnLinkOuterClass.PointOnLink getStartPoint() {
        return instance.getStartPoint();
      }
      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      public Builder setStartPoint(PointOnLinkOuterClass.PointOnLink value) {
        copyOnWrite();
        instance.setStartPoint(value);
        return this;
        }
      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      public Builder setStartPoint(
          PointOnLinkOuterClass.PointOnLink.Builder builderForValue) {
        copyOnWrite();
        instance.setStartPoint(builderForValue.build());
        return this;
      }
      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      public Builder mergeStartPoint(PointOnLinkOuterClass.PointOnLink value) {
        copyOnWrite();
        instance.mergeStartPoint(value);
        return this;
        }
      /**
       * <code>optional PointOnLink start_point = 2;</code>
       */
      public Builder clearStartPoint() {  copyOnWrite();
        instance.clearStartPoint();
        return this;
      }

      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      @Override
      public boolean hasDestinationPoint() {
        return instance.hasDestinationPoint();
      }
      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      @Override
      public PointOnLinkOuterClass.PointOnLink getDestinationPoint() {
        return instance.getDestinationPoint();
      }
      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      public Builder setDestinationPoint(PointOnLinkOuterClass.PointOnLink value) {
        copyOnWrite();
        instance.setDestinationPoint(value);
        return this;
        }
      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      public Builder setDestinationPoint(
          PointOnLinkOuterClass.PointOnLink.Builder builderForValue) {
        copyOnWrite();
        instance.setDestinationPoint(builderForValue.build());
        return this;
      }
      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      public Builder mergeDestinationPoint(PointOnLinkOuterClass.PointOnLink value) {
        copyOnWrite();
        instance.mergeDestinationPoint(value);
        return this;
        }
      /**
       * <code>optional PointOnLink destination_point = 3;</code>
       */
      public Builder clearDestinationPoint() {  copyOnWrite();
        instance.clearDestinationPoint();
        return this;
      }

      /**
       * <code>optional uint64 route_id = 4;</code>
       */
      @Override
      public boolean hasRouteId() {
        return instance.hasRouteId();
      }
      /**
       * <code>optional uint64 route_id = 4;</code>
       */
      @Override
      public long getRouteId() {
        return instance.getRouteId();
      }
      /**
       * <code>optional uint64 route_id = 4;</code>
       */
      public Builder setRouteId(long value) {
        copyOnWrite();
        instance.setRouteId(value);
        return this;
      }
      /**
       * <code>optional uint64 route_id = 4;</code>
       */
      public Builder clearRouteId() {  copyOnWrite();
        instance.clearRouteId();
        return this;
      }

      /**
       * <code>optional string map_id = 5;</code>
       */
      @Override
      public boolean hasMapId() {
        return instance.hasMapId();
      }
      /**
       * <code>optional string map_id = 5;</code>
       */
      @Override
      public String getMapId() {
        return instance.getMapId();
      }
      /**
       * <code>optional string map_id = 5;</code>
       */
      @Override
      public ByteString
          getMapIdBytes() {
        return instance.getMapIdBytes();
      }
      /**
       * <code>optional string map_id = 5;</code>
       */
      public Builder setMapId(
          String value) {
        copyOnWrite();
        instance.setMapId(value);
        return this;
      }
      /**
       * <code>optional string map_id = 5;</code>
       */
      public Builder clearMapId() {
        copyOnWrite();
        instance.clearMapId();
        return this;
      }
      /**
       * <code>optional string map_id = 5;</code>
       */
      public Builder setMapIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMapIdBytes(value);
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
          return new Route();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "dirLinksOrdered_",
              DirectedLinkOuterClass.DirectedLink.class,
              "startPoint_",
              "destinationPoint_",
              "routeId_",
              "mapId_",
            };
            String info =
                "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002"
                    + "\u1009\u0000\u0003\u1009\u0001\u0004\u1003\u0002\u0005\u1008\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Route> parser = PARSER;
          if (parser == null) {
            synchronized (Route.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final Route DEFAULT_INSTANCE;
    static {
      Route defaultInstance = new Route();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Route.class, defaultInstance);
    }

    public static Route getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Route> PARSER;

    public static Parser<Route> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RouteOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    List<DirectedLinkOuterClass.DirectedLink> 
        getDirLinksOrderedList();/**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    DirectedLinkOuterClass.DirectedLink getDirLinksOrdered(int i);/**
     * <code>repeated DirectedLink dir_links_ordered = 1;</code>
     */
    int getDirLinksOrderedCount();

    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    boolean hasStartPoint();
    /**
     * <code>optional PointOnLink start_point = 2;</code>
     */
    PointOnLinkOuterClass.PointOnLink getStartPoint();

    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    boolean hasDestinationPoint();
    /**
     * <code>optional PointOnLink destination_point = 3;</code>
     */
    PointOnLinkOuterClass.PointOnLink getDestinationPoint();

    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    boolean hasRouteId();
    /**
     * <code>optional uint64 route_id = 4;</code>
     */
    long getRouteId();

    /**
     * <code>optional string map_id = 5;</code>
     */
    boolean hasMapId();
    /**
     * <code>optional string map_id = 5;</code>
     */
    String getMapId();
    /**
     * <code>optional string map_id = 5;</code>
     */
    ByteString
        getMapIdBytes();

    @Override
    boolean isInitialized();
  }
}
