/*
 * Gives a presenter one callback, stopSelf, to make its view stop.
 */
package com.prironia.framework;

public interface ServicePresenterView {

    void stopSelf();

}
