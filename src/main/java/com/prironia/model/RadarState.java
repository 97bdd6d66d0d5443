/*
 * Pairs a Radar with a lifecycle State and is created only through Builder. If no state is given,
 * the constructor derives one from the radar's uuid and validFrom against the current clock. An
 * explicit state is taken as is, unchecked. equals and hashCode both use the radar and the state.
 */
package com.prironia.model;

import android.text.TextUtils;

import com.prironia.utils.DateUtils;
import com.google.a.a.f_2;
import com.google.a.a.j;
import com.google.a.a.l;

import java.util.Date;

public class RadarState {

    public static enum State {
        /** a completely new radar. In this case {@link Radar#uuid} is null or empty.*/
        NEW,
        /**a radar that is currently being edited.*/
        EDITING,
        /**An already created radar that is currently active.*/
        ACTIVE,
        /**An already created radar that is not currently active.*/
        INACTIVE
    }

    final Radar radar;
    final State state;

    /**
     * Builder.state is non-null only when set through state() or copied from a previous
     * RadarState; otherwise radar must be set, since determineState reads radar.uuid and
     * radar.validFrom.
     */
    RadarState(Builder builder) {
        this.radar = builder.radar;
        if (builder.state != null) {
            state = builder.state;
        } else {
            this.state = determineState();
        }
    }

    private State determineState() {
        // validFrom is parsed even for a NEW radar. A radar with a uuid and validFrom one hour
        // ahead becomes INACTIVE, and ACTIVE once that moment has passed, but the state is fixed
        // at build time and does not change later.
        Date validFrom = getValidFrom();
        Date now = new Date();

        if (TextUtils.isEmpty(radar.uuid)) {
            return State.NEW;
        } else if (now.before(validFrom)) {
            return State.INACTIVE;
        } else {
            return State.ACTIVE;
        }
    }

    public boolean isInState(State state) {
        // this.state is never null after construction, so a null argument simply returns false.
        return this.state.equals(state);
    }

    public Date getValidFrom() {
        return DateUtils.parse(radar.validFrom);
    }

    public Date getValidUntil() {
        // Without validUntil, the end is validFrom plus duration minutes, e.g. 10:00 with 90 gives
        // 11:30. setMinutes rolls over into hours and days and works on a copy.
        if (radar.validUntil == null) {
            Date from = new Date(getValidFrom().getTime());
            from.setMinutes(from.getMinutes() + radar.duration);
            return from;
        } else {
            return DateUtils.parse(radar.validUntil);
        }
    }

    public Radar getRadar() {
        return radar;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return f_2.a(this)
                .a("radar", radar)
                .a("state", state)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RadarState that = (RadarState) o;
        return j.a(radar, that.radar)
                && j.a(state, that.state);
    }

    @Override
    public int hashCode() {
        return j.a(radar, state);
    }

    public static class Builder {

        Radar radar;
        State state = null;

        public Builder() {
        }

        /**
         * Because state is copied, build() keeps the old state instead of recomputing it, even if
         * radar() then swaps in another radar.
         */
        public Builder(RadarState previous) {
            l.a(previous.radar);
            this.radar = previous.radar;
            this.state = previous.state;
        }

        public Builder radar(Radar radar) {
            l.a(radar);
            this.radar = radar;
            return this;
        }

        public Builder state(State state) {
            l.a(state);
            this.state = state;
            return this;
        }

        public RadarState build() {
            return new RadarState(this);
        }
    }

}
