/*
 * Feeds an expandable list with one group per month and one child row per trip, newest month
 * first. Callers push a month's data through setTrips, which replaces any earlier list for the
 * same calendar month, re-sorts and refreshes the list. A null trip list shows a single loading
 * row and an empty list a single no-trips row. getChildType picks among these three row kinds, and
 * getChildView inflates the matching layout.
 */
package com.prironia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prironia.R;
import com.prironia.model.Trip;
import com.prironia.view.CtgTextView;
import com.prironia.view.compat.L.RippleDrawable;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripsAdapter extends BaseExpandableListAdapter {

    /**
     * Ordinals serve as the child view type numbers, so the list recycles a row only into a row of
     * the same kind.
     */
    public enum ItemType {
        TRIP,
        NO_TRIPS,
        LOADING
    }

    /**
     * Day, month, hour and minute; on API 18 and later this is only a skeleton whose fields are
     * reordered for the locale.
     */
    private static final String ITEM_DATE_PATTERN = "dd.MM HH:mm";

    /**
     * Kept sorted newest month first by setTrips; a group position is an index into this list.
     */
    private final List<MonthlyTrips> tripsPerMonth = new ArrayList<>();

    private final Context context;
    private final SimpleDateFormat groupDateFormat;
    private final DateFormat itemDateFormat;

    public TripsAdapter(Context context) {
        // LLLL is the stand-alone month name, giving a title made of the full month name and the
        // four-digit year.
        this.groupDateFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // getBestDateTimePattern requires API 18; older versions use
            // the fixed pattern.
            this.itemDateFormat = new SimpleDateFormat(getBestDateTimePattern(), Locale.getDefault());
        } else {
            this.itemDateFormat = new SimpleDateFormat(ITEM_DATE_PATTERN, Locale.getDefault());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String getBestDateTimePattern() {
        return android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), ITEM_DATE_PATTERN);
    }

    public void setTrips(Date month, List<Trip> trips) {
        // Months match by year and month only, so a date on any day of a month replaces that
        // month's earlier entry instead of adding a duplicate group.
        final MonthlyTrips existingTrips = Iterables.find(tripsPerMonth, new SameMonthPredicate(month), null);
        if (existingTrips != null) {
            tripsPerMonth.remove(existingTrips);
        }
        // trips may be null, which marks the month as still loading until a later call supplies a
        // list.
        tripsPerMonth.add(new MonthlyTrips(month, trips));
        // Sorting after every insert keeps positions in date order, so an earlier position can now
        // hold a different month.
        Collections.sort(tripsPerMonth, new DescendingMonthComparator());
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are computed from positions, which shift whenever setTrips inserts a
        // month ahead of others.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // For example, group 2 and child 5 give id 2005.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Trip getChild(int groupPosition, int childPosition) {
        final MonthlyTrips monthlyTrips = tripsPerMonth.get(groupPosition);
        // Placeholder rows (loading or no trips) have no Trip behind them, so null is returned for
        // them.
        return monthlyTrips.trips == null || monthlyTrips.trips.isEmpty() ? null : monthlyTrips.trips.get(childPosition);
    }

    @Override
    public Date getGroup(int groupPosition) {
        return tripsPerMonth.get(groupPosition).month;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only real trip rows react to clicks; the loading and no-trips placeholders do not.
        return getChildType(groupPosition, childPosition) == ItemType.TRIP.ordinal();
    }

    @Override
    public int getChildTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        final MonthlyTrips monthlyTrips = tripsPerMonth.get(groupPosition);
        // A null list means the month's data has not arrived yet.
        if (monthlyTrips.trips == null) {
            return ItemType.LOADING.ordinal();
        } else {
            return monthlyTrips.trips.isEmpty() ? ItemType.NO_TRIPS.ordinal() : ItemType.TRIP.ordinal();
        }
    }

    @Override
    public int getGroupCount() {
        return tripsPerMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 without indexing into the list when there are no groups.
        if (tripsPerMonth.isEmpty()) {
            return 0;
        } else {
            final MonthlyTrips monthlyTrips = tripsPerMonth.get(groupPosition);
            // A placeholder still needs one row, so a null or empty list counts as 1; otherwise
            // there is one row per trip.
            return monthlyTrips.trips == null || monthlyTrips.trips.isEmpty() ? 1 : monthlyTrips.trips.size();
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Maps the ordinal back to the enum so the switch can pick the layout; a recycled view
        // passed in already has the layout of this type.
        final ItemType itemType = ItemType.values()[getChildType(groupPosition, childPosition)];

        switch (itemType) {
        case LOADING:
            if (view == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            }
            break;
        case NO_TRIPS:
            if (view == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.item_no_trips, parent, false);
            }
            break;
        case TRIP:
            if (view == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.item_rental, parent, false);
            }

            // Recycled trip rows keep their old text, so the date and amount are rewritten on
            // every call.
            final CtgTextView tvDateTime = (CtgTextView) view.findViewById(R.id.item_rental_date_time);
            tvDateTime.setText(itemDateFormat.format(tripsPerMonth.get(groupPosition).trips.get(childPosition).usageStartTime));

            final CtgTextView tvAmount = (CtgTextView) view.findViewById(R.id.item_rental_amount);
            final Trip.Amount amount = tripsPerMonth.get(groupPosition).trips.get(childPosition).usageAmount();
            tvAmount.setText(amount.toString());

            // Runs on every bind, including for reused views.
            RippleDrawable.attach(R.color.grey, view);
            break;
        default:
            break;
        }

        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.group_rentals, parent, false);
            // Unlike trip rows, the group ripple is attached only when the view is first inflated.
            RippleDrawable.attach(R.color.grey, view);
        }

        final CtgTextView tvTitle = (CtgTextView) view.findViewById(R.id.group_rentals_title);
        tvTitle.setText(groupDateFormat.format(tripsPerMonth.get(groupPosition).month));

        return view;
    }

    private static class MonthlyTrips implements Comparable<MonthlyTrips> {
        public final Date month;
        public final List<Trip> trips;

        private MonthlyTrips(Date month, List<Trip> trips) {
            this.month = month;
            this.trips = trips;
        }

        @Override
        public int compareTo(MonthlyTrips that) {
            // The natural order is ascending by instant.
            return this.month.compareTo(that.month);
        }
    }

    private static class DescendingMonthComparator implements Comparator<MonthlyTrips> {
        @Override
        public int compare(MonthlyTrips first, MonthlyTrips second) {
            // The arguments are swapped to reverse the natural order, so later months come first.
            return second.compareTo(first);
        }
    }

    private static class SameMonthPredicate implements Predicate<MonthlyTrips> {
        private String dateString;
        /**
         * A fixed English locale and numeric fields keep the key the same whatever the device
         * language; the default time zone is used.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);

        private SameMonthPredicate(Date date) {
            // The target month is formatted once, then compared as a string against each entry's
            // month.
            dateString = dateFormat.format(date);
        }

        @Override
        public boolean apply(MonthlyTrips monthlyTripWrapper) {
            String monthlyDateString = dateFormat.format(monthlyTripWrapper.month);
            return dateString.equals(monthlyDateString);
        }
    }

}
