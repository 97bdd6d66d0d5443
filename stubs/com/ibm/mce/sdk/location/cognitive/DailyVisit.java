// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the part of a stay
// at a place that falls on one day.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

@Database.Table(name = "daily_visit")
public class DailyVisit {
    @Database.Column(name = "place_id", id = true, primaryKey = true, notNull = true)
    private String placeId;
    @Database.Column(name = "visit_start", id = true, primaryKey = true, notNull = true)
    private long visitStartTime;
    @Database.Column(name = "visit_date")
    private long visitDate;
    @Database.Column(name = "hours")
    private float durationInHours;

    DailyVisit() {
    }

    public DailyVisit(String placeId, Date visitStartTime) {
        this.placeId = placeId;
        this.visitStartTime = visitStartTime.getTime();
        this.visitDate = getDailyDate(visitStartTime).getTime();
    }

    /** The start (local midnight) of the day of the given time. */
    public static Date getDailyDate(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public String getPlaceId() {
        return placeId;
    }

    public Date getVisitDate() {
        return new Date(visitDate);
    }

    public Date getVisitStartTime() {
        return new Date(visitStartTime);
    }

    public float getDurationInHours() {
        return durationInHours;
    }

    public void setDurationInHours(float durationInHours) {
        this.durationInHours = durationInHours;
    }

    public void updateDuration(long untilMillis) {
        durationInHours = (untilMillis - visitStartTime) / Visit.HOUR_MILLIS;
    }

    @Override
    public String toString() {
        return "DailyVisit{" + placeId + " from " + visitStartTime + ", " + durationInHours + " h}";
    }

    /** The midnights after the first day, up to and including the last day. */
    public static class DailyVisitDateIterator implements Iterator<Date> {
        private final Calendar next = Calendar.getInstance();
        private final Date last;

        public DailyVisitDateIterator(Date firstDay, Date lastDay) {
            next.setTime(getDailyDate(firstDay));
            next.add(Calendar.DAY_OF_MONTH, 1);
            last = lastDay;
        }

        @Override
        public boolean hasNext() {
            return !next.getTime().after(last);
        }

        @Override
        public Date next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Date date = next.getTime();
            next.add(Calendar.DAY_OF_MONTH, 1);
            return date;
        }
    }
}
