/*
 * A map circle that supports only removal and visibility, via DrawableComponent.
 */
package com.prironia.maps.model;

public interface Circle extends DrawableComponent {
}
