package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueEmptyException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds a list of {@link VehicleAction} and a timeout which defines the maximum time for the
 * execution of this actions.
 */
public class Actions {

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(Actions.class);

    private List<VehicleAction> actionList;

    private long timeoutMilli;

    private CommunicationChannel communicationChannel;

    private VehicleActionResultBehavior resultBehavior;

    /**
     * Creates a {@link Actions.Builder} instance with the provided {@link VehicleAction} entry
     * as the initial value and timeout set to default ({@code timeoutMilli = 20000}).
     *
     * @param initialAction
     *         The initial {@link VehicleAction} entry, must not be {@code null}.
     * @param varargsActions
     *         Additional {@link VehicleAction}	entry.
     *
     * @return {@link Actions.Builder}
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException
     * when a VehicleAction is null.
     */
    public static Builder builder(
            final VehicleAction initialAction,
            final VehicleAction... varargsActions) {
        return new Builder().addActions(initialAction, varargsActions);
    }

    /**
     * Creates a {@link Actions.Builder} instance with the provided list of {@link VehicleAction}
     * and timeout set to default ({@code timeoutMilli = 20000}).
     *
     * @param actions
     *         List of {@link VehicleAction}, must not be {@code null} or empty
     *
     * @return {@link Actions.Builder}
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException
     * when {@link VehicleAction} list is null.
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueEmptyException
     * when the {@link VehicleAction} list is empty.
     */
    public static Builder builder(final List<VehicleAction> actions) {
        return new Builder(actions);
    }

    /**
     * Creates a {@link Actions.Builder} instance with timeout set to default ({@code timeoutMilli
     * = 20000})
     *
     * @return {@link Actions.Builder}
     */
    public static Builder partialBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Actions)) {
            return false;
        }
        Actions actions = (Actions) other;
        // Compares a copy of the list from the getter, so order and element equality both matter.
        // resultBehavior is not part of equals or hashCode, so two instances differing only in
        // that field are equal.
        return getTimeoutMilli() == actions.getTimeoutMilli() && getActionList().equals(
                actions.getActionList()) && getCommunicationChannel()
                == actions.getCommunicationChannel();
    }

    /**
     * @return List of {@link VehicleAction}
     */
    public List<VehicleAction> getActionList() {
        // Returns a copy so callers cannot change the stored list; the stored list is the one
        // handed over by the builder in build.
        return new ArrayList<>(this.actionList);
    }

    /**
     * @return The communication channel that should be used to send the actions.
     */
    public CommunicationChannel getCommunicationChannel() {
        return communicationChannel;
    }

    /**
     * @return The defined behavior on how to handle an handover if all results have been received.
     */
    public VehicleActionResultBehavior getResultBehavior() {
        return resultBehavior;
    }

    /**
     * @return Timeout for the execution to given list of {@link VehicleAction}
     */
    public long getTimeoutMilli() {
        return timeoutMilli;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; resultBehavior is left out here as well so equal
        // instances hash alike.
        return Objects.hash(getActionList(), getCommunicationChannel(), getTimeoutMilli());
    }

    /**
     * Creates a new builder instance with its internal state prefilled with the state of this object
     * instance.
     *
     * @return A new preconfigured builder.
     */
    public Builder newBuilder() {
        // The Builder list constructor copies actionList and validates it again, so the new
        // builder does not share the list with this instance. Timeout goes through timeout(),
        // which does not validate, but the value was already checked when this instance was built.
        return new Builder(actionList).channel(communicationChannel)
                                      .timeout(timeoutMilli)
                                      .resultBehavior(resultBehavior);
    }

    public static class Builder {

        private List<VehicleAction> actions;

        /**
         * Default of 20000 ms, the value quoted in the builder factory docs; build rejects
         * anything not greater than zero.
         */
        private long timeoutMilli = 20000L;

        /**
         * Defaults apply unless channel or resultBehavior is called; both setters reject null, so
         * these fields never become null.
         */
        private CommunicationChannel communicationChannel = CommunicationChannel.BLE;

        private VehicleActionResultBehavior resultBehavior = VehicleActionResultBehavior.CANCEL_EARLY;

        /**
         * Checks run in order null, empty, then null elements, so a null list throws
         * ValueNullException rather than ValueEmptyException.
         */
        private void validateActions(final List<VehicleAction> actions) {
            if (actions == null) {
                final String errorMessage = "The List of VehicleActions must not be null.";
                LOGGER.error(errorMessage);
                throw new ValueNullException(errorMessage);
            }
            if (actions.isEmpty()) {
                final String errorMessage =
                        "The List of VehicleActions must contain at least one valid action.";
                LOGGER.error(errorMessage);
                throw new ValueEmptyException(errorMessage);
            }
            // Rejects lists with any null entry, because one null action would otherwise be stored
            // and sent.
            if (actions.contains(null)) {
                final String errorMessage =
                        "The List of VehicleActions must not contain null elements.";
                LOGGER.error(errorMessage);
                throw new ValueNullException(errorMessage);
            }
        }

        private void validateCommunicationChannel(
                final CommunicationChannel communicationChannel) {
            if (communicationChannel == null) {
                final String errorMessage = "Communication channel cannot be null.";
                LOGGER.error(errorMessage);
                throw new ValueNullException(errorMessage);
            }
        }

        private void validateResultBehavior(
                final VehicleActionResultBehavior resultBehavior) {
            if (resultBehavior == null) {
                final String errorMessage = "The result behavior must not be null.";
                LOGGER.error(errorMessage);
                throw new ValueNullException(errorMessage);
            }
        }

        private void validateTimeout(final long timeout) {
            // Zero and negative values are both rejected; there is no upper bound checked here.
            if (timeout <= 0) {
                final String errorMessage =
                        "The timeout value '" + timeout + "' must be greater than 0.";
                LOGGER.error("The timeout value '{}' must be greater than 0.", timeout);
                throw new ValueInvalidException(errorMessage);
            }
        }

        /**
         * Adds given list of {@link VehicleAction} to List.
         *
         * @param actions
         *         List of {@link VehicleAction} entries to be added
         *
         * @return {@link Actions.Builder}
         *
         * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException
         * when the list is null or contains null elements.
         * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueEmptyException
         * when the list is empty.
         */
        public Builder addActions(final List<VehicleAction> actions) {
            validateActions(actions);
            this.actions.addAll(actions);
            return this;
        }

        /**
         * Builds new {@link Actions Actions} instance from the current Builder state.
         *
         * @return New {@link Actions Actions} instance
         */
        public Actions build() {
            // Validated again at build time because partialBuilder starts with an empty list;
            // building without adding actions throws ValueEmptyException.
            validateActions(actions);
            validateTimeout(timeoutMilli);
            final Actions actions = new Actions();
            // A copy of the builder's list is handed over, so calling addActions after build does
            // not change the already built Actions.
            actions.actionList = new ArrayList<>(this.actions);
            actions.timeoutMilli = this.timeoutMilli;
            actions.communicationChannel = this.communicationChannel;
            actions.resultBehavior = this.resultBehavior;
            return actions;
        }

        /**
         * Sets the communication channel that should be used to send the actions.
         *
         * @param channel
         *         the CommunicationChannel to be used
         *
         * @return {@link Actions.Builder}
         */
        public Builder channel(final CommunicationChannel channel) {
            validateCommunicationChannel(channel);
            this.communicationChannel = channel;
            return this;
        }

        /**
         * Sets the result behavior that should be used to return the results of the given actions.
         *
         * @param resultBehavior
         *         The behavior on how to handle an handover if all results have been received.
         *
         * @return {@link Actions.Builder}
         */
        public Builder resultBehavior(final VehicleActionResultBehavior resultBehavior) {
            validateResultBehavior(resultBehavior);
            this.resultBehavior = resultBehavior;
            return this;
        }

        /**
         * Sets timeout for the current list of {@link VehicleAction}.
         *
         * @param timeoutMilli
         *         Maximum time for the execution of this actions, must be &gt; 0.
         *
         * @return {@link Actions.Builder}
         */
        public Builder timeout(long timeoutMilli) {
            // Not validated here; an invalid timeout is only reported when build is called.
            this.timeoutMilli = timeoutMilli;
            return this;
        }

        private Builder() {
            this.actions = new ArrayList<>();
        }

        private Builder(final List<VehicleAction> initialValues) {
            validateActions(initialValues);
            // Copied so later changes to the caller's list do not reach the builder.
            this.actions = new ArrayList<>(initialValues);
        }

        /**
         * Adds given {@link VehicleAction} entry to List.
         *
         * @param initialAction
         *         The initial {@link VehicleAction} entry, must not be {@code null}.
         * @param varargsActions
         *         Additional {@link VehicleAction} entry.
         *
         * @return {@link Actions.Builder}
         *
         * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException
         * when a VehicleAction is null.
         */
        public Builder addActions(final VehicleAction initialAction,
                                  final VehicleAction... varargsActions) {
            if (initialAction == null) {
                final String errorMessage = "The VehicleAction must not be null.";
                LOGGER.error(errorMessage);
                throw new ValueNullException(errorMessage);
            }
            // New actions are collected first and appended only after every vararg is validated,
            // so a failing call leaves the builder's list unchanged.
            List<VehicleAction> newActions = new ArrayList<>();
            newActions.add(initialAction);
            // A null or empty varargs array is allowed and adds just the initial action;
            // validateActions is skipped for it because it would throw on an empty list.
            if (varargsActions != null && varargsActions.length != 0) {
                List<VehicleAction> varargsList = Arrays.asList(varargsActions);
                validateActions(varargsList);
                newActions.addAll(varargsList);
            }
            this.actions.addAll(newActions);
            return this;
        }
    }
}
