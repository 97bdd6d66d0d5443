// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the custom location
// table, each location read with its rules.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.DatabaseHelper;

import java.util.List;

public class CustomLocationClassAccess extends DatabaseHelper.ClassAccess<CustomLocation> {
    private final RuleAccess rules;

    CustomLocationClassAccess(DatabaseHelper helper) {
        super(helper, CustomLocation.class);
        rules = new RuleAccess(helper);
    }

    @Override
    protected List<CustomLocation> query(String selection, String[] args, String orderBy) {
        List<CustomLocation> locations = super.query(selection, args, orderBy);
        for (CustomLocation location : locations) {
            location.setRules(rules.of(location.getName()));
        }
        return locations;
    }

    /** The locations that have been matched to a place. */
    public List<CustomLocation> getActiveCustomLocations() {
        return query("active = 1", null, null);
    }

    public void addRule(CustomRule rule) {
        rules.add(rule);
    }

    private static final class RuleAccess extends DatabaseHelper.ClassAccess<CustomRule> {
        RuleAccess(DatabaseHelper helper) {
            super(helper, CustomRule.class);
        }

        List<CustomRule> of(String location) {
            return query("location = ?", new String[]{location}, null);
        }
    }
}
