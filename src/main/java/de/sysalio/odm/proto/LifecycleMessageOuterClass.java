package de.sysalio.odm.proto;

import de.sysalio.odm.proto.lifecycle.ActivationOuterClass;
import de.sysalio.odm.proto.lifecycle.CouplingOuterClass;
import de.sysalio.odm.proto.lifecycle.KeyRegistrationOuterClass;

public final class LifecycleMessageOuterClass {
  private LifecycleMessageOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LifecycleMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    boolean hasMessageCreationTime();
    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    long getMessageCreationTime();

    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    boolean hasVin();
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    java.lang.String getVin();
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    com.google.protobuf.ByteString
        getVinBytes();

    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    boolean hasActivation();
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    ActivationOuterClass.Activation getActivation();

    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    boolean hasCoupling();
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    CouplingOuterClass.Coupling getCoupling();

    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    boolean hasKeyRegistration();
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    KeyRegistrationOuterClass.KeyRegistration getKeyRegistration();

    public LifecycleMessage.LifecycleCase getLifecycleCase();
  }
  /**
   * Protobuf type {@code LifecycleMessage}
   */
  public  static final class LifecycleMessage extends
      com.google.protobuf.GeneratedMessageLite<
          LifecycleMessage, LifecycleMessage.Builder> implements
      LifecycleMessageOrBuilder {
    private LifecycleMessage() {
      vin_ = "";
    }
    public enum LifecycleCase {
      ACTIVATION(9),
      COUPLING(10),
      KEY_REGISTRATION(20),
      LIFECYCLE_NOT_SET(0);
      private final int value;
      private LifecycleCase(int value) {
        this.value = value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static LifecycleCase valueOf(int value) {
        return forNumber(value);
      }

      public static LifecycleCase forNumber(int value) {
        switch (value) {
          case 9: return ACTIVATION;
          case 10: return COUPLING;
          case 20: return KEY_REGISTRATION;
          case 0: return LIFECYCLE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    private int lifecycleCase_ = 0;
    private java.lang.Object lifecycle_;
    public LifecycleCase
    getLifecycleCase() {
      return LifecycleCase.forNumber(
          lifecycleCase_);
    }

    private int bitField0_;
    public static final int MESSAGE_CREATION_TIME_FIELD_NUMBER = 2;
    private long messageCreationTime_;
    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    @java.lang.Override
    public boolean hasMessageCreationTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    @java.lang.Override
    public long getMessageCreationTime() {
      return messageCreationTime_;
    }
    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    private void setMessageCreationTime(long value) {
      bitField0_ |= 0x00000001;
      messageCreationTime_ = value;
    }
    /**
     * <pre>
     * Time when message is created.
     * </pre>
     *
     * <code>optional uint64 message_creation_time = 2;</code>
     */
    private void clearMessageCreationTime() {
      bitField0_ = (bitField0_ & ~0x00000001);
      messageCreationTime_ = 0L;
    }

    public static final int VIN_FIELD_NUMBER = 3;
    private java.lang.String vin_;
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    @java.lang.Override
    public boolean hasVin() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getVin() {
      return vin_;
    }
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVinBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(vin_);
    }
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    private void setVin(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      vin_ = value;
    }
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    private void clearVin() {
      bitField0_ = (bitField0_ & ~0x00000002);
      vin_ = getDefaultInstance().getVin();
    }
    /**
     * <pre>
     * Vehicle identification number
     * </pre>
     *
     * <code>optional string vin = 3;</code>
     */
    private void setVinBytes(
        com.google.protobuf.ByteString value) {
      vin_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int ACTIVATION_FIELD_NUMBER = 9;
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    @java.lang.Override
    public boolean hasActivation() {
      return lifecycleCase_ == 9;
    }
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    @java.lang.Override
    public ActivationOuterClass.Activation getActivation() {
      if (lifecycleCase_ == 9) {
        return (ActivationOuterClass.Activation) lifecycle_;
      }
      return ActivationOuterClass.Activation.getDefaultInstance();
    }
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    private void setActivation(ActivationOuterClass.Activation value) {
      value.getClass();
    lifecycle_ = value;
      lifecycleCase_ = 9;
    }
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    private void mergeActivation(ActivationOuterClass.Activation value) {
      value.getClass();
      if (lifecycleCase_ == 9 &&
          lifecycle_ != ActivationOuterClass.Activation.getDefaultInstance()) {
        lifecycle_ = ActivationOuterClass.Activation.newBuilder((ActivationOuterClass.Activation) lifecycle_)
            .mergeFrom(value).buildPartial();
      } else {
        lifecycle_ = value;
      }
      lifecycleCase_ = 9;
    }
    /**
     * <pre>
     * Message sent for activation relevant data.
     * </pre>
     *
     * <code>.Activation activation = 9;</code>
     */
    private void clearActivation() {
      if (lifecycleCase_ == 9) {
        lifecycleCase_ = 0;
        lifecycle_ = null;
      }
    }

    public static final int COUPLING_FIELD_NUMBER = 10;
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    @java.lang.Override
    public boolean hasCoupling() {
      return lifecycleCase_ == 10;
    }
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    @java.lang.Override
    public CouplingOuterClass.Coupling getCoupling() {
      if (lifecycleCase_ == 10) {
        return (CouplingOuterClass.Coupling) lifecycle_;
      }
      return CouplingOuterClass.Coupling.getDefaultInstance();
    }
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    private void setCoupling(CouplingOuterClass.Coupling value) {
      value.getClass();
    lifecycle_ = value;
      lifecycleCase_ = 10;
    }
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    private void mergeCoupling(CouplingOuterClass.Coupling value) {
      value.getClass();
      if (lifecycleCase_ == 10 &&
          lifecycle_ != CouplingOuterClass.Coupling.getDefaultInstance()) {
        lifecycle_ = CouplingOuterClass.Coupling.newBuilder((CouplingOuterClass.Coupling) lifecycle_)
            .mergeFrom(value).buildPartial();
      } else {
        lifecycle_ = value;
      }
      lifecycleCase_ = 10;
    }
    /**
     * <pre>
     * Message sent for coupling status relevant data.
     * </pre>
     *
     * <code>.Coupling coupling = 10;</code>
     */
    private void clearCoupling() {
      if (lifecycleCase_ == 10) {
        lifecycleCase_ = 0;
        lifecycle_ = null;
      }
    }

    public static final int KEY_REGISTRATION_FIELD_NUMBER = 20;
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    @java.lang.Override
    public boolean hasKeyRegistration() {
      return lifecycleCase_ == 20;
    }
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    @java.lang.Override
    public KeyRegistrationOuterClass.KeyRegistration getKeyRegistration() {
      if (lifecycleCase_ == 20) {
        return (KeyRegistrationOuterClass.KeyRegistration) lifecycle_;
      }
      return KeyRegistrationOuterClass.KeyRegistration.getDefaultInstance();
    }
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    private void setKeyRegistration(KeyRegistrationOuterClass.KeyRegistration value) {
      value.getClass();
    lifecycle_ = value;
      lifecycleCase_ = 20;
    }
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    private void mergeKeyRegistration(KeyRegistrationOuterClass.KeyRegistration value) {
      value.getClass();
      if (lifecycleCase_ == 20 &&
          lifecycle_ != KeyRegistrationOuterClass.KeyRegistration.getDefaultInstance()) {
        lifecycle_ = KeyRegistrationOuterClass.KeyRegistration.newBuilder((KeyRegistrationOuterClass.KeyRegistration) lifecycle_)
            .mergeFrom(value).buildPartial();
      } else {
        lifecycle_ = value;
      }
      lifecycleCase_ = 20;
    }
    /**
     * <pre>
     * Message sent for key registration relevant data.
     * </pre>
     *
     * <code>.KeyRegistration key_registration = 20;</code>
     */
    private void clearKeyRegistration() {
      if (lifecycleCase_ == 20) {
        lifecycleCase_ = 0;
        lifecycle_ = null;
      }
    }

    private void clearLifecycle() {
      lifecycleCase_ = 0;
      lifecycle_ = null;
    }

    public static LifecycleMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LifecycleMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LifecycleMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LifecycleMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LifecycleMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LifecycleMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LifecycleMessage parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LifecycleMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LifecycleMessage parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LifecycleMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LifecycleMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LifecycleMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LifecycleMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code LifecycleMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LifecycleMessage, Builder> implements
        LifecycleMessageOrBuilder {
      // Construct using LifecycleMessageOuterClass.LifecycleMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public LifecycleCase
          getLifecycleCase() {
        return instance.getLifecycleCase();
      }

      public Builder clearLifecycle() {
        copyOnWrite();
        instance.clearLifecycle();
        return this;
      }

      /**
       * <pre>
       * Time when message is created.
       * </pre>
       *
       * <code>optional uint64 message_creation_time = 2;</code>
       */
      @java.lang.Override
      public boolean hasMessageCreationTime() {
        return instance.hasMessageCreationTime();
      }
      /**
       * <pre>
       * Time when message is created.
       * </pre>
       *
       * <code>optional uint64 message_creation_time = 2;</code>
       */
      @java.lang.Override
      public long getMessageCreationTime() {
        return instance.getMessageCreationTime();
      }
      /**
       * <pre>
       * Time when message is created.
       * </pre>
       *
       * <code>optional uint64 message_creation_time = 2;</code>
       */
      public Builder setMessageCreationTime(long value) {
        copyOnWrite();
        instance.setMessageCreationTime(value);
        return this;
      }
      /**
       * <pre>
       * Time when message is created.
       * </pre>
       *
       * <code>optional uint64 message_creation_time = 2;</code>
       */
      public Builder clearMessageCreationTime() {
        copyOnWrite();
        instance.clearMessageCreationTime();
        return this;
      }

      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      @java.lang.Override
      public boolean hasVin() {
        return instance.hasVin();
      }
      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getVin() {
        return instance.getVin();
      }
      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getVinBytes() {
        return instance.getVinBytes();
      }
      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      public Builder setVin(
          java.lang.String value) {
        copyOnWrite();
        instance.setVin(value);
        return this;
      }
      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      public Builder clearVin() {
        copyOnWrite();
        instance.clearVin();
        return this;
      }
      /**
       * <pre>
       * Vehicle identification number
       * </pre>
       *
       * <code>optional string vin = 3;</code>
       */
      public Builder setVinBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVinBytes(value);
        return this;
      }

      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      @java.lang.Override
      public boolean hasActivation() {
        return instance.hasActivation();
      }
      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      @java.lang.Override
      public ActivationOuterClass.Activation getActivation() {
        return instance.getActivation();
      }
      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      public Builder setActivation(ActivationOuterClass.Activation value) {
        copyOnWrite();
        instance.setActivation(value);
        return this;
        }
      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      public Builder setActivation(
          ActivationOuterClass.Activation.Builder builderForValue) {
        copyOnWrite();
        instance.setActivation(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      public Builder mergeActivation(ActivationOuterClass.Activation value) {
        copyOnWrite();
        instance.mergeActivation(value);
        return this;
      }
      /**
       * <pre>
       * Message sent for activation relevant data.
       * </pre>
       *
       * <code>.Activation activation = 9;</code>
       */
      public Builder clearActivation() {
        copyOnWrite();
        instance.clearActivation();
        return this;
      }

      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      @java.lang.Override
      public boolean hasCoupling() {
        return instance.hasCoupling();
      }
      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      @java.lang.Override
      public CouplingOuterClass.Coupling getCoupling() {
        return instance.getCoupling();
      }
      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      public Builder setCoupling(CouplingOuterClass.Coupling value) {
        copyOnWrite();
        instance.setCoupling(value);
        return this;
        }
      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      public Builder setCoupling(
          CouplingOuterClass.Coupling.Builder builderForValue) {
        copyOnWrite();
        instance.setCoupling(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      public Builder mergeCoupling(CouplingOuterClass.Coupling value) {
        copyOnWrite();
        instance.mergeCoupling(value);
        return this;
      }
      /**
       * <pre>
       * Message sent for coupling status relevant data.
       * </pre>
       *
       * <code>.Coupling coupling = 10;</code>
       */
      public Builder clearCoupling() {
        copyOnWrite();
        instance.clearCoupling();
        return this;
      }

      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      @java.lang.Override
      public boolean hasKeyRegistration() {
        return instance.hasKeyRegistration();
      }
      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      @java.lang.Override
      public KeyRegistrationOuterClass.KeyRegistration getKeyRegistration() {
        return instance.getKeyRegistration();
      }
      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      public Builder setKeyRegistration(KeyRegistrationOuterClass.KeyRegistration value) {
        copyOnWrite();
        instance.setKeyRegistration(value);
        return this;
        }
      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      public Builder setKeyRegistration(
          KeyRegistrationOuterClass.KeyRegistration.Builder builderForValue) {
        copyOnWrite();
        instance.setKeyRegistration(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      public Builder mergeKeyRegistration(KeyRegistrationOuterClass.KeyRegistration value) {
        copyOnWrite();
        instance.mergeKeyRegistration(value);
        return this;
      }
      /**
       * <pre>
       * Message sent for key registration relevant data.
       * </pre>
       *
       * <code>.KeyRegistration key_registration = 20;</code>
       */
      public Builder clearKeyRegistration() {
        copyOnWrite();
        instance.clearKeyRegistration();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LifecycleMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "lifecycle_",
              "lifecycleCase_",
              "bitField0_",
              "messageCreationTime_",
              "vin_",
              ActivationOuterClass.Activation.class,
              CouplingOuterClass.Coupling.class,
              KeyRegistrationOuterClass.KeyRegistration.class,
            };
            java.lang.String info =
                "\u0001\u0005\u0001\u0001\u0002\u0014\u0005\u0000\u0000\u0000\u0002\u1003\u0000" +
                "\u0003\u1008\u0001\t\u103c\u0000\n\u103c\u0000\u0014\u103c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LifecycleMessage> parser = PARSER;
          if (parser == null) {
            synchronized (LifecycleMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LifecycleMessage>(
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


      private static final LifecycleMessage DEFAULT_INSTANCE;
      static {
        LifecycleMessage defaultInstance = new LifecycleMessage();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          LifecycleMessage.class, defaultInstance);
      }

      public static LifecycleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<LifecycleMessage> PARSER;

      public static com.google.protobuf.Parser<LifecycleMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
}
