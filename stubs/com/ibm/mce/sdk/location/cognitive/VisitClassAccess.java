// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the visit table.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.DatabaseHelper;

public class VisitClassAccess extends DatabaseHelper.ClassAccess<Visit> {
    VisitClassAccess(DatabaseHelper helper) {
        super(helper, Visit.class);
    }

    /** The latest visit, or null. */
    public Visit getCurrentVisit() {
        return first(null, null, "arrival_date DESC");
    }

    public void updateDurationInHours(Visit visit) {
        update(visit);
    }

    public void updateDepartureDate(Visit visit) {
        update(visit);
    }

    /** How long ago (in milliseconds) the first stored visit began; 0 without visits. */
    public long getDataAge() {
        long first = helper.getNumericResult("SELECT MIN(arrival_date) FROM visit", null).longValue();
        return first == 0 ? 0 : System.currentTimeMillis() - first;
    }
}
