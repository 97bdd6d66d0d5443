/*
 * Common contract for map shapes: removal from the map and toggling visibility.
 */
package com.prironia.maps.model;

public interface DrawableComponent {

    void remove();

    void setVisible(boolean visible);

}
