/*
 * Mutable builder that collects a polygon's points, stroke width, stroke and fill colors, and an
 * outsider flag. Every setter returns this so calls can be chained, and the getters hand the
 * collected values to whatever draws the polygon.
 */
package com.prironia.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private boolean outsider = false;
    /**
     * Stroke width and both colors stay zero until set.
     */
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    /**
     * Appends in order after any points already added, keeping duplicates.
     */
    public PolygonOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public boolean isOutsider() {
        return outsider;
    }

    public PolygonOptions outsider(boolean outsider) {
        this.outsider = outsider;
        return this;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * Returns the internal list itself, so changes made to it alter these options.
     */
    public List<LatLng> getPoints() {
        return points;
    }
}
