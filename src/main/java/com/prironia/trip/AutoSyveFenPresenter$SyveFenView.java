/*
 * View callbacks for an end rental event; description takes a string resource id.
 */
package com.prironia.trip;

public interface AutoSyveFenPresenter$SyveFenView {
    void removeRentalView();

    void showSyveFenDialog(int description);
}
