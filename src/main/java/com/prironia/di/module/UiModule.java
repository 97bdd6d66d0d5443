/*
 * Always supplies the value held in AppContainer.DEFAULT rather than building a container.
 */
package com.prironia.di.module;

import com.prironia.view.AppContainer;

public class UiModule {
    public AppContainer
    provideAppContainer() {
        return AppContainer.DEFAULT;
    }
}
