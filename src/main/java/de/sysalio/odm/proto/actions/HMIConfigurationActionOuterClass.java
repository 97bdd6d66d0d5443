package de.sysalio.odm.proto.actions;

public final class HMIConfigurationActionOuterClass {
  private HMIConfigurationActionOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final class HMIConfigurationAction extends
      com.google.protobuf.GeneratedMessageLite<
          HMIConfigurationAction, HMIConfigurationAction.Builder> implements
      HMIConfigurationActionOrBuilder {
    private HMIConfigurationAction() {
    }
    private int bitField0_;
    public static final int DATE_TIME_MENU_FIELD_NUMBER = 1;
    private boolean dateTimeMenu_;
    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    public boolean hasDateTimeMenu() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    public boolean getDateTimeMenu() {
      return dateTimeMenu_;
    }
    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    private void setDateTimeMenu(boolean value) {
      bitField0_ |= 0x00000001;
      dateTimeMenu_ = value;
    }
    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    private void clearDateTimeMenu() {
      bitField0_ = (bitField0_ & ~0x00000001);
      dateTimeMenu_ = false;
    }

    public static final int CBS_MENU_FIELD_NUMBER = 2;
    private boolean cbsMenu_;
    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    public boolean hasCbsMenu() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    public boolean getCbsMenu() {
      return cbsMenu_;
    }
    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    private void setCbsMenu(boolean value) {
      bitField0_ |= 0x00000002;
      cbsMenu_ = value;
    }
    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    private void clearCbsMenu() {
      bitField0_ = (bitField0_ & ~0x00000002);
      cbsMenu_ = false;
    }

    public static final int CHARGING_MENU_FIELD_NUMBER = 3;
    private boolean chargingMenu_;
    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    public boolean hasChargingMenu() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    public boolean getChargingMenu() {
      return chargingMenu_;
    }
    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    private void setChargingMenu(boolean value) {
      bitField0_ |= 0x00000004;
      chargingMenu_ = value;
    }
    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    private void clearChargingMenu() {
      bitField0_ = (bitField0_ & ~0x00000004);
      chargingMenu_ = false;
    }

    public static final int KEY_MENU_FIELD_NUMBER = 4;
    private boolean keyMenu_;
    /**
     * <code>optional bool key_menu = 4;</code>
     */
    public boolean hasKeyMenu() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional bool key_menu = 4;</code>
     */
    public boolean getKeyMenu() {
      return keyMenu_;
    }
    /**
     * <code>optional bool key_menu = 4;</code>
     */
    private void setKeyMenu(boolean value) {
      bitField0_ |= 0x00000008;
      keyMenu_ = value;
    }
    /**
     * <code>optional bool key_menu = 4;</code>
     */
    private void clearKeyMenu() {
      bitField0_ = (bitField0_ & ~0x00000008);
      keyMenu_ = false;
    }

    public static final int RDC_MENU_FIELD_NUMBER = 5;
    private boolean rdcMenu_;
    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    public boolean hasRdcMenu() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    public boolean getRdcMenu() {
      return rdcMenu_;
    }
    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    private void setRdcMenu(boolean value) {
      bitField0_ |= 0x00000010;
      rdcMenu_ = value;
    }
    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    private void clearRdcMenu() {
      bitField0_ = (bitField0_ & ~0x00000010);
      rdcMenu_ = false;
    }

    public static final int RSU_MENU_FIELD_NUMBER = 6;
    private boolean rsuMenu_;
    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    public boolean hasRsuMenu() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    public boolean getRsuMenu() {
      return rsuMenu_;
    }
    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    private void setRsuMenu(boolean value) {
      bitField0_ |= 0x00000020;
      rsuMenu_ = value;
    }
    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    private void clearRsuMenu() {
      bitField0_ = (bitField0_ & ~0x00000020);
      rsuMenu_ = false;
    }

    public static final int RESET_VEHICLE_MENU_FIELD_NUMBER = 7;
    private boolean resetVehicleMenu_;
    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    public boolean hasResetVehicleMenu() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    public boolean getResetVehicleMenu() {
      return resetVehicleMenu_;
    }
    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    private void setResetVehicleMenu(boolean value) {
      bitField0_ |= 0x00000040;
      resetVehicleMenu_ = value;
    }
    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    private void clearResetVehicleMenu() {
      bitField0_ = (bitField0_ & ~0x00000040);
      resetVehicleMenu_ = false;
    }

    public static final int SETUP_WIZARD_MENU_FIELD_NUMBER = 8;
    private boolean setupWizardMenu_;
    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    public boolean hasSetupWizardMenu() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    public boolean getSetupWizardMenu() {
      return setupWizardMenu_;
    }
    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    private void setSetupWizardMenu(boolean value) {
      bitField0_ |= 0x00000080;
      setupWizardMenu_ = value;
    }
    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    private void clearSetupWizardMenu() {
      bitField0_ = (bitField0_ & ~0x00000080);
      setupWizardMenu_ = false;
    }

    public static final int USER_ACCOUNTS_MENU_FIELD_NUMBER = 9;
    private boolean userAccountsMenu_;
    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    public boolean hasUserAccountsMenu() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    public boolean getUserAccountsMenu() {
      return userAccountsMenu_;
    }
    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    private void setUserAccountsMenu(boolean value) {
      bitField0_ |= 0x00000100;
      userAccountsMenu_ = value;
    }
    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    private void clearUserAccountsMenu() {
      bitField0_ = (bitField0_ & ~0x00000100);
      userAccountsMenu_ = false;
    }

    public static final int VALET_MODE_MENU_FIELD_NUMBER = 10;
    private boolean valetModeMenu_;
    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    public boolean hasValetModeMenu() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    public boolean getValetModeMenu() {
      return valetModeMenu_;
    }
    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    private void setValetModeMenu(boolean value) {
      bitField0_ |= 0x00000200;
      valetModeMenu_ = value;
    }
    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    private void clearValetModeMenu() {
      bitField0_ = (bitField0_ & ~0x00000200);
      valetModeMenu_ = false;
    }

    public static final int PAGE_ZERO_MENU_FIELD_NUMBER = 11;
    private boolean pageZeroMenu_;
    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    public boolean hasPageZeroMenu() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    public boolean getPageZeroMenu() {
      return pageZeroMenu_;
    }
    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    private void setPageZeroMenu(boolean value) {
      bitField0_ |= 0x00000400;
      pageZeroMenu_ = value;
    }
    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    private void clearPageZeroMenu() {
      bitField0_ = (bitField0_ & ~0x00000400);
      pageZeroMenu_ = false;
    }

    public static HMIConfigurationAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HMIConfigurationAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HMIConfigurationAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HMIConfigurationAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HMIConfigurationAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HMIConfigurationAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HMIConfigurationAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HMIConfigurationAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HMIConfigurationAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HMIConfigurationAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HMIConfigurationAction parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HMIConfigurationAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HMIConfigurationAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HMIConfigurationAction, Builder> implements
        HMIConfigurationActionOrBuilder {
      // Construct using HMIConfigurationActionOuterClass.HMIConfigurationAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional bool date_time_menu = 1;</code>
       */
      @java.lang.Override
      public boolean hasDateTimeMenu() {
        return instance.hasDateTimeMenu();
      }
      /**
       * <code>optional bool date_time_menu = 1;</code>
       */
      @java.lang.Override
      public boolean getDateTimeMenu() {
        return instance.getDateTimeMenu();
      }
      /**
       * <code>optional bool date_time_menu = 1;</code>
       */
      public Builder setDateTimeMenu(boolean value) {
        copyOnWrite();
        instance.setDateTimeMenu(value);
        return this;
      }
      /**
       * <code>optional bool date_time_menu = 1;</code>
       */
      public Builder clearDateTimeMenu() {
        copyOnWrite();
        instance.clearDateTimeMenu();
        return this;
      }

      /**
       * <code>optional bool cbs_menu = 2;</code>
       */
      @java.lang.Override
      public boolean hasCbsMenu() {
        return instance.hasCbsMenu();
      }
      /**
       * <code>optional bool cbs_menu = 2;</code>
       */
      @java.lang.Override
      public boolean getCbsMenu() {
        return instance.getCbsMenu();
      }
      /**
       * <code>optional bool cbs_menu = 2;</code>
       */
      public Builder setCbsMenu(boolean value) {
        copyOnWrite();
        instance.setCbsMenu(value);
        return this;
      }
      /**
       * <code>optional bool cbs_menu = 2;</code>
       */
      public Builder clearCbsMenu() {
        copyOnWrite();
        instance.clearCbsMenu();
        return this;
      }

      /**
       * <code>optional bool charging_menu = 3;</code>
       */
      @java.lang.Override
      public boolean hasChargingMenu() {
        return instance.hasChargingMenu();
      }
      /**
       * <code>optional bool charging_menu = 3;</code>
       */
      @java.lang.Override
      public boolean getChargingMenu() {
        return instance.getChargingMenu();
      }
      /**
       * <code>optional bool charging_menu = 3;</code>
       */
      public Builder setChargingMenu(boolean value) {
        copyOnWrite();
        instance.setChargingMenu(value);
        return this;
      }
      /**
       * <code>optional bool charging_menu = 3;</code>
       */
      public Builder clearChargingMenu() {
        copyOnWrite();
        instance.clearChargingMenu();
        return this;
      }

      /**
       * <code>optional bool key_menu = 4;</code>
       */
      @java.lang.Override
      public boolean hasKeyMenu() {
        return instance.hasKeyMenu();
      }
      /**
       * <code>optional bool key_menu = 4;</code>
       */
      @java.lang.Override
      public boolean getKeyMenu() {
        return instance.getKeyMenu();
      }
      /**
       * <code>optional bool key_menu = 4;</code>
       */
      public Builder setKeyMenu(boolean value) {
        copyOnWrite();
        instance.setKeyMenu(value);
        return this;
      }
      /**
       * <code>optional bool key_menu = 4;</code>
       */
      public Builder clearKeyMenu() {
        copyOnWrite();
        instance.clearKeyMenu();
        return this;
      }

      /**
       * <code>optional bool rdc_menu = 5;</code>
       */
      @java.lang.Override
      public boolean hasRdcMenu() {
        return instance.hasRdcMenu();
      }
      /**
       * <code>optional bool rdc_menu = 5;</code>
       */
      @java.lang.Override
      public boolean getRdcMenu() {
        return instance.getRdcMenu();
      }
      /**
       * <code>optional bool rdc_menu = 5;</code>
       */
      public Builder setRdcMenu(boolean value) {
        copyOnWrite();
        instance.setRdcMenu(value);
        return this;
      }
      /**
       * <code>optional bool rdc_menu = 5;</code>
       */
      public Builder clearRdcMenu() {
        copyOnWrite();
        instance.clearRdcMenu();
        return this;
      }

      /**
       * <code>optional bool rsu_menu = 6;</code>
       */
      @java.lang.Override
      public boolean hasRsuMenu() {
        return instance.hasRsuMenu();
      }
      /**
       * <code>optional bool rsu_menu = 6;</code>
       */
      @java.lang.Override
      public boolean getRsuMenu() {
        return instance.getRsuMenu();
      }
      /**
       * <code>optional bool rsu_menu = 6;</code>
       */
      public Builder setRsuMenu(boolean value) {
        copyOnWrite();
        instance.setRsuMenu(value);
        return this;
      }
      /**
       * <code>optional bool rsu_menu = 6;</code>
       */
      public Builder clearRsuMenu() {
        copyOnWrite();
        instance.clearRsuMenu();
        return this;
      }

      /**
       * <code>optional bool reset_vehicle_menu = 7;</code>
       */
      @java.lang.Override
      public boolean hasResetVehicleMenu() {
        return instance.hasResetVehicleMenu();
      }
      /**
       * <code>optional bool reset_vehicle_menu = 7;</code>
       */
      @java.lang.Override
      public boolean getResetVehicleMenu() {
        return instance.getResetVehicleMenu();
      }
      /**
       * <code>optional bool reset_vehicle_menu = 7;</code>
       */
      public Builder setResetVehicleMenu(boolean value) {
        copyOnWrite();
        instance.setResetVehicleMenu(value);
        return this;
      }
      /**
       * <code>optional bool reset_vehicle_menu = 7;</code>
       */
      public Builder clearResetVehicleMenu() {
        copyOnWrite();
        instance.clearResetVehicleMenu();
        return this;
      }

      /**
       * <code>optional bool setup_wizard_menu = 8;</code>
       */
      @java.lang.Override
      public boolean hasSetupWizardMenu() {
        return instance.hasSetupWizardMenu();
      }
      /**
       * <code>optional bool setup_wizard_menu = 8;</code>
       */
      @java.lang.Override
      public boolean getSetupWizardMenu() {
        return instance.getSetupWizardMenu();
      }
      /**
       * <code>optional bool setup_wizard_menu = 8;</code>
       */
      public Builder setSetupWizardMenu(boolean value) {
        copyOnWrite();
        instance.setSetupWizardMenu(value);
        return this;
      }
      /**
       * <code>optional bool setup_wizard_menu = 8;</code>
       */
      public Builder clearSetupWizardMenu() {
        copyOnWrite();
        instance.clearSetupWizardMenu();
        return this;
      }

      /**
       * <code>optional bool user_accounts_menu = 9;</code>
       */
      @java.lang.Override
      public boolean hasUserAccountsMenu() {
        return instance.hasUserAccountsMenu();
      }
      /**
       * <code>optional bool user_accounts_menu = 9;</code>
       */
      @java.lang.Override
      public boolean getUserAccountsMenu() {
        return instance.getUserAccountsMenu();
      }
      /**
       * <code>optional bool user_accounts_menu = 9;</code>
       */
      public Builder setUserAccountsMenu(boolean value) {
        copyOnWrite();
        instance.setUserAccountsMenu(value);
        return this;
      }
      /**
       * <code>optional bool user_accounts_menu = 9;</code>
       */
      public Builder clearUserAccountsMenu() {
        copyOnWrite();
        instance.clearUserAccountsMenu();
        return this;
      }

      /**
       * <code>optional bool valet_mode_menu = 10;</code>
       */
      @java.lang.Override
      public boolean hasValetModeMenu() {
        return instance.hasValetModeMenu();
      }
      /**
       * <code>optional bool valet_mode_menu = 10;</code>
       */
      @java.lang.Override
      public boolean getValetModeMenu() {
        return instance.getValetModeMenu();
      }
      /**
       * <code>optional bool valet_mode_menu = 10;</code>
       */
      public Builder setValetModeMenu(boolean value) {
        copyOnWrite();
        instance.setValetModeMenu(value);
        return this;
      }
      /**
       * <code>optional bool valet_mode_menu = 10;</code>
       */
      public Builder clearValetModeMenu() {
        copyOnWrite();
        instance.clearValetModeMenu();
        return this;
      }

      /**
       * <code>optional bool page_zero_menu = 11;</code>
       */
      @java.lang.Override
      public boolean hasPageZeroMenu() {
        return instance.hasPageZeroMenu();
      }
      /**
       * <code>optional bool page_zero_menu = 11;</code>
       */
      @java.lang.Override
      public boolean getPageZeroMenu() {
        return instance.getPageZeroMenu();
      }
      /**
       * <code>optional bool page_zero_menu = 11;</code>
       */
      public Builder setPageZeroMenu(boolean value) {
        copyOnWrite();
        instance.setPageZeroMenu(value);
        return this;
      }
      /**
       * <code>optional bool page_zero_menu = 11;</code>
       */
      public Builder clearPageZeroMenu() {
        copyOnWrite();
        instance.clearPageZeroMenu();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HMIConfigurationAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "dateTimeMenu_",
              "cbsMenu_",
              "chargingMenu_",
              "keyMenu_",
              "rdcMenu_",
              "rsuMenu_",
              "resetVehicleMenu_",
              "setupWizardMenu_",
              "userAccountsMenu_",
              "valetModeMenu_",
              "pageZeroMenu_",
            };
            java.lang.String info =
                "\u0001\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u1007\u0000" +
                "\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1007\u0003\u0005\u1007\u0004\u0006" +
                "\u1007\u0005\u0007\u1007\u0006\b\u1007\u0007\t\u1007\b\n\u1007\t\u000b\u1007" +
                "\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<HMIConfigurationAction> parser = PARSER;
          if (parser == null) {
            synchronized (HMIConfigurationAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<HMIConfigurationAction>(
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


    private static final HMIConfigurationAction DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HMIConfigurationAction();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        HMIConfigurationAction.class, DEFAULT_INSTANCE);
    }

    public static HMIConfigurationAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HMIConfigurationAction> PARSER;

    public static com.google.protobuf.Parser<HMIConfigurationAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HMIConfigurationActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    boolean hasDateTimeMenu();
    /**
     * <code>optional bool date_time_menu = 1;</code>
     */
    boolean getDateTimeMenu();

    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    boolean hasCbsMenu();
    /**
     * <code>optional bool cbs_menu = 2;</code>
     */
    boolean getCbsMenu();

    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    boolean hasChargingMenu();
    /**
     * <code>optional bool charging_menu = 3;</code>
     */
    boolean getChargingMenu();

    /**
     * <code>optional bool key_menu = 4;</code>
     */
    boolean hasKeyMenu();
    /**
     * <code>optional bool key_menu = 4;</code>
     */
    boolean getKeyMenu();

    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    boolean hasRdcMenu();
    /**
     * <code>optional bool rdc_menu = 5;</code>
     */
    boolean getRdcMenu();

    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    boolean hasRsuMenu();
    /**
     * <code>optional bool rsu_menu = 6;</code>
     */
    boolean getRsuMenu();

    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    boolean hasResetVehicleMenu();
    /**
     * <code>optional bool reset_vehicle_menu = 7;</code>
     */
    boolean getResetVehicleMenu();

    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    boolean hasSetupWizardMenu();
    /**
     * <code>optional bool setup_wizard_menu = 8;</code>
     */
    boolean getSetupWizardMenu();

    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    boolean hasUserAccountsMenu();
    /**
     * <code>optional bool user_accounts_menu = 9;</code>
     */
    boolean getUserAccountsMenu();

    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    boolean hasValetModeMenu();
    /**
     * <code>optional bool valet_mode_menu = 10;</code>
     */
    boolean getValetModeMenu();

    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    boolean hasPageZeroMenu();
    /**
     * <code>optional bool page_zero_menu = 11;</code>
     */
    boolean getPageZeroMenu();
  }
}
