package de.sysalio.odm.techonlysdk.common;

/**
 * Constants to be used in the project.
 */
public final class Constants {

  /**
   * Private constructor so the class is never instantiated; it only holds static members.
   */
  private Constants() {
    // empty constructor
  }
}
