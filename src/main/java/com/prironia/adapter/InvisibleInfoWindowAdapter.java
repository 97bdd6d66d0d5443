/*
 * Gives each marker an info window made of a single space in a wrap-content TextView, so a tapped
 * marker shows an almost empty window.
 */
package com.prironia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.Marker;

public class InvisibleInfoWindowAdapter implements AnyMap.InfoWindowAdapter {

  private final Context context;

  public InvisibleInfoWindowAdapter(Context context) {
    this.context = context;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // A new view is built on every call, and no marker data is used.
    TextView textView = new TextView(context);
    textView.setText(" ");
    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return textView;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }
}
