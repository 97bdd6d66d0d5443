package de.sysalio.odm.techonlysdk.common.logging;

/**
 * The base logger which can be enabled or disabled.
 */
public abstract class BaseLogger implements VelbeTiaLogger {

  /**
   * Static, so one call to enable() or disable() switches every logger instance at once; logging
   * is off until enable() is called.
   */
  private static boolean isEnabled = false;

  /**
   * Disable logging.
   */
  public static void disable() {
    isEnabled = false;
  }

  /**
   * Enable logging.
   */
  public static void enable() {
    isEnabled = true;
  }

  /**
   * Check whether logging is enabled.
   */
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * Check whether a specific logger should be enabled.
   *
   * <p>By default returns true if <code>isEnabled</code> is true</p>
   * <p>
   * Override this method to fine tune the functionality
   * </p>
   */
  protected boolean isLoggerEnabled() {
    // Subclasses may narrow this per logger; the debug and trace checks go through it, while
    // error, info and warn use isEnabled() directly.
    return isEnabled();
  }

  /**
   * Transform a list of attribute suppliers to a list of object to be used in String.format() like
   * method.
   *
   * @param suppliers the list of Suppliers
   * @return a list of objects
   */
  protected Object[] supplierToObject(final AttributeSupplier... suppliers) {
    // Each supplier's get() runs here, so only call this after the level check has passed; a null
    // supplier entry throws here.
    Object[] objects = new Object[suppliers.length];
    for (int i = 0; i < objects.length; i++) {
      objects[i] = suppliers[i].get();
    }
    return objects;
  }
}
