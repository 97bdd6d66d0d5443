// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the database of
// places, visits and their analysis that CognitiveLocationManager declares.
package com.ibm.mce.sdk.location.cognitive;

import android.content.Context;

import com.ibm.mce.sdk.util.db.DatabaseHelper;

public class CognitiveLocationDatabaseHelper extends DatabaseHelper {
    /** Place and visit data older than this is removed. */
    static final long MAX_DATA_AGE = 30 * 86_400_000L;

    private static CognitiveLocationDatabaseHelper instance;

    private final Context context;

    private CognitiveLocationDatabaseHelper(Context context) {
        super(context, CognitiveLocationManager.class);
        this.context = context;
    }

    /** One helper for the application. */
    public static synchronized CognitiveLocationDatabaseHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CognitiveLocationDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public PlaceClassAccess getPlaceAccess() {
        return new PlaceClassAccess(this);
    }

    public VisitClassAccess getVisitAccess() {
        return new VisitClassAccess(this);
    }

    public DailyVisitClassAccess getDailyVisitAccess() {
        return new DailyVisitClassAccess(this);
    }

    public CustomLocationClassAccess getCustomLocationAccess() {
        return new CustomLocationClassAccess(this);
    }

    public ClassAccess<Operation> getOperationAccess() {
        return new ClassAccess<>(this, Operation.class);
    }

    public ResultAccess<OperationResult> getOperationResultAccess() {
        return new ResultAccess<>(this, OperationResult.class);
    }

    /** Removes the visits, daily visits and places older than MAX_DATA_AGE. */
    public void clearOldData() {
        String[] before = {String.valueOf(System.currentTimeMillis() - MAX_DATA_AGE)};
        getVisitAccess().delete("arrival_date < ?", before);
        getDailyVisitAccess().delete("visit_start < ?", before);
        getPlaceAccess().delete("last_updated < ?", before);
    }
}
