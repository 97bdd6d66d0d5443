/*
 * Maps each IndicationState to a Completable that animates the syveFen slider and the
 * out-of-home-area text. DEFAULT hides the text and shows the slider with 1.0f. OUT_OF_HOME_AREA
 * hides the slider and shows the text with 0.8f. NO_NETWORK and IS_HIDING hide both.
 */
package com.prironia.trip.indications;

import android.widget.TextView;

import com.prironia.rx.completable.ViewAnimatorCompletable;
import com.prironia.view.SyveFenSliderView;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Completable;

public class RentalIndicationsAnimator {

    private final TextView outOfHomeArea;
    private final SyveFenSliderView syveFenSliderView;

    /**
     * Set to true by the show-text chain and to false by the hide-text chain, each through the a()
     * step appended after the animation.
     */
    private final AtomicBoolean isOutOfHomeAreaShown = new AtomicBoolean();

    public RentalIndicationsAnimator(
        final TextView outOfHomeArea,
        final SyveFenSliderView syveFenSliderView) {
        this.outOfHomeArea = outOfHomeArea;
        this.syveFenSliderView = syveFenSliderView;
    }

    public Completable handleIndicationState(final IndicationState indicationState) {
        Completable completable;

        switch (indicationState) {
        case DEFAULT:
            completable = showSlider();
            break;

        case OUT_OF_HOME_AREA:
            completable = showOutHomeArea();
            break;

        case NO_NETWORK:
        case IS_HIDING:
            completable = hideAllBottomObjects();
            break;

        // Unreachable with the four current constants; it is reached only if a constant is added
        // without a case here. A null state fails earlier, with a NullPointerException from the
        // switch.
        default:
            throw new IllegalStateException(String.format("Unknown indicationState type: %s", indicationState));
        }

        return completable;
    }

    private Completable showSlider() {
        return Completable
            .a(
                hideOutOfHome(),
                ViewAnimatorCompletable.showRentalBreadcrumbView(syveFenSliderView, 1.0f));
    }

    private Completable showOutHomeArea() {
        return Completable.a(
            hideSlider(),
            ViewAnimatorCompletable.showRentalBreadcrumbView(outOfHomeArea, 0.8f))
            .a(() -> isOutOfHomeAreaShown.set(true));
    }

    private Completable hideSlider() {
        return ViewAnimatorCompletable.hideRentalBreadcrumbView(syveFenSliderView);
    }

    private Completable hideOutOfHome() {
        return ViewAnimatorCompletable
            .hideRentalBreadcrumbView(outOfHomeArea)
            .a(() -> isOutOfHomeAreaShown.set(false));
    }

    /**
     * Uses the same hideOutOfHome chain as showSlider, so the flag is cleared here too.
     */
    private Completable hideAllBottomObjects() {
        return Completable.a(
            hideSlider(),
            hideOutOfHome());
    }
}
