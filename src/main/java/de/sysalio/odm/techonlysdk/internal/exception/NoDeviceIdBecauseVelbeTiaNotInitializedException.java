package de.sysalio.odm.techonlysdk.internal.exception;

/** VelbeTia is not initialized, so a device id cannot be generated. */
public class NoDeviceIdBecauseVelbeTiaNotInitializedException extends VelbeTiaNotInitializedException {

  public NoDeviceIdBecauseVelbeTiaNotInitializedException() {
    // The fixed message makes the missing prerequisite clear, and the code comes from the parent,
    // NOT_INITIALIZED.
    super("VelbeTia needs to be initialized in order to generate a device id.");
  }

}
