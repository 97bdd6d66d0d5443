// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the daily visit
// table.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.DatabaseHelper;

public class DailyVisitClassAccess extends DatabaseHelper.ClassAccess<DailyVisit> {
    DailyVisitClassAccess(DatabaseHelper helper) {
        super(helper, DailyVisit.class);
    }

    /** The latest daily visit at the place, or null. */
    public DailyVisit getLastDailyVisit(String placeId) {
        return first("place_id = ?", new String[]{placeId}, "visit_start DESC");
    }

    public void updateDailyVisitDuration(DailyVisit dailyVisit) {
        update(dailyVisit);
    }
}
