// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): an analysis of the
// visit tables: a query of a value per place, and the query of what it is divided by.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.Database;

@Database.Table(name = "operation")
public class Operation {
    @Database.Column(name = "name", id = true, primaryKey = true, notNull = true)
    private String name;
    @Database.Column(name = "map_reduce_sql")
    private String mapReduceSql;
    @Database.Column(name = "divisor_sql")
    private String divisorSql;

    Operation() {
    }

    public Operation(String name, String mapReduceSql, String divisorSql) {
        this.name = name;
        this.mapReduceSql = mapReduceSql;
        this.divisorSql = divisorSql;
    }

    public String getName() {
        return name;
    }

    public String getMapReduceSql() {
        return mapReduceSql;
    }

    public String getDivisorSql() {
        return divisorSql;
    }
}
