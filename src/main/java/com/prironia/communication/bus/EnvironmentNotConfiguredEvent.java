/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.prironia.communication.bus;

public class EnvironmentNotConfiguredEvent {
}
