/*
 * Component contract for MainActivity: inject fills an existing activity's dependencies, and
 * mainActivity supplies one.
 */
package com.prironia.di.component;

import com.prironia.activity.MainActivity;
import com.prironia.di.annotation.ActivityScope;

@ActivityScope
public interface MainActivityComponent {
  void inject(MainActivity baseActivity);
  MainActivity mainActivity();
}
