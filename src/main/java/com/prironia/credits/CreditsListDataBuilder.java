/*
 * Turns a list of CreditPackage objects into the adapter's row list: packages are split into
 * active and inactive groups, and each group is sorted by validTo and placed under its own section
 * header. Each row is wrapped in GeneralCreditListItemModel, which assigns the view type from the
 * item's class and rejects any other class. An overview wrapper at index 0 survives every rebuild
 * through clearAllItemsListExceptForOverview, and CreditListOverview offers shared loading and
 * error instances.
 */
package com.prironia.credits;

import android.content.Context;

import com.prironia.R;
import com.prironia.model.CreditPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class CreditsListDataBuilder {

    @Data
    @AllArgsConstructor
    public static class CreditMenuOverview {
        public final String overviewPrice;
        public final int countryNameId;
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    public static class CreditListOverview {
        public final String overviewPrice;
        final String overviewSubline;
        final CreditsListAdapter.OverviewMode mode;

        /**
         * The only non-final field, so updateCreditOverviewExpirationMessage can change it after
         * construction.
         */
        String overviewExpirationMessage;
        public final String countryCode;

        /**
         * Shared instances with every text field null; the adapter reads and writes those fields
         * only in NORMAL mode, so it never alters these shared objects.
         */
        private static final CreditListOverview OVERVIEW_ERROR = new CreditListOverview(null,  null, CreditsListAdapter.OverviewMode.ERROR_MESSAGE, null, null);
        private static final CreditListOverview OVERVIEW_LOADING = new CreditListOverview(null, null, CreditsListAdapter.OverviewMode.LOADING, null, null);

        static CreditListOverview errorInstance() {
            return OVERVIEW_ERROR;
        }

        static CreditListOverview loadingInstance() {
            return OVERVIEW_LOADING;
        }
    }

    /**
     * Stateless markers; their class alone selects the loading (138) or error (139) row.
     */
    static class PackagesLoadingItemModel {}
    static class PackagesErrorItemModel {}
    @AllArgsConstructor
    static class SectionHeaderItemModel {
        public final String title;
    }

    // view types: 135 package, 136 overview, 137 section header, 138 packages loading, 139 packages error
    static class GeneralCreditListItemModel {
        public final Object item;
        public final int type;
        /**
         * The item's class is tested in turn and decides the view type; any other class, and null,
         * throws IllegalArgumentException, which keeps the adapter's casts by type valid.
         */
        GeneralCreditListItemModel(Object item) {
            if(item instanceof SectionHeaderItemModel) {
                this.item = item;
                type = 137;
            } else if(item instanceof CreditListOverview) {
                this.item = item;
                type = 136;
            } else if(item instanceof PackagesLoadingItemModel) {
                this.item = item;
                type = 138;
            } else if(item instanceof PackagesErrorItemModel) {
                this.item = item;
                type = 139;
            } else if(item instanceof CreditPackage) {
                this.item = item;
                type = 135;
            } else {
                throw new IllegalArgumentException("Attempt to add not allowed type to a credits list");
            }

        }
    }

    /**
     * Sorts the list in place; orderAsc passes the two validTo values to a as (o1, o2), and false
     * swaps them, reversing the resulting order.
     */
    private static void sortPackages(List<CreditPackage> packages, boolean orderAsc) {
        if(orderAsc) {
            Collections.sort(packages, (o1, o2) -> o1.validTo.a(o2.validTo));
        } else {
            Collections.sort(packages, (o1, o2) -> o2.validTo.a(o1.validTo));
        }
    }

    /**
     * Rows come out as overview, active header, active packages, inactive header, inactive
     * packages; a group with no packages gets no header. Example: an overview plus 2 active and 1
     * inactive package gives 1 + 1 + 2 + 1 + 1 = 6 rows.
     */
    static void buildAllItemsList(Context context, List<GeneralCreditListItemModel> allItems, List<CreditPackage> packages) {
        clearAllItemsListExceptForOverview(allItems);

        List<CreditPackage> activePackages = new ArrayList<>();
        List<CreditPackage> inactivePackages = new ArrayList<>();

        for (CreditPackage pack : packages) {
            if (pack.isActive())
                activePackages.add(pack);
            else
                inactivePackages.add(pack);
        }

        if (!activePackages.isEmpty()) {
            // Active packages sort with orderAsc true and inactive ones with false, so the two
            // groups run in opposite order of validTo.
            sortPackages(activePackages, true);
            allItems.add(new GeneralCreditListItemModel(new SectionHeaderItemModel(context.getString(R.string.credits_active_packages))));
            for (CreditPackage pack : activePackages) {
                allItems.add(new GeneralCreditListItemModel(pack));
            }
        }
        if (!inactivePackages.isEmpty()) {
            sortPackages(inactivePackages, false);
            allItems.add(new GeneralCreditListItemModel(new SectionHeaderItemModel(context.getString(R.string.credits_inactive_packages))));
            for (CreditPackage pack : inactivePackages) {
                allItems.add(new GeneralCreditListItemModel(pack));
            }
        }
    }

    static void clearAllItemsListExceptForOverview(List<GeneralCreditListItemModel> allItems) {
        CreditsListDataBuilder.GeneralCreditListItemModel overview = null;
        // Only index 0 is checked; an overview at any other position is dropped with the rest.
        if(!allItems.isEmpty() && allItems.get(0).type == 136) {
            overview = allItems.get(0);
        }
        allItems.clear();
        if(overview != null) {
            allItems.add(overview);
        }
    }
}
