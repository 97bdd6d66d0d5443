/*
 * Contract for an object tied to one ConstraintWidget: it can be given a value, exposes a key and
 * a HelperFacade state, and has an apply step.
 */
package app.motion.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import motionhelpers.HelperFacade;

public interface ConstraintWidgetState {
    void setWidget(ConstraintWidget widget);

    void apply();

    ConstraintWidget getWidget();

    void setValue(Object value);

    HelperFacade getState();

    Object getKey();
}
