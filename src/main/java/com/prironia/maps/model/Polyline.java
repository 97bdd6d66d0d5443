package com.prironia.maps.model;

public interface Polyline extends DrawableComponent {
}
