/*
 * Immutable pair of a search result and the database operation to run on it, fed into the
 * favorites model's task stream.
 */
package com.prironia.search;

import java.beans.ConstructorProperties;

public class DbTask {

    public enum Operation {
        INSERT,
        DELETE
    }

    private final SearchResult searchResult;

    private final Operation operation;

    /**
     * Maps constructor parameters to bean properties by name for bean-aware tooling.
     */
    @ConstructorProperties({"searchResult", "operation"})
    public DbTask(SearchResult searchResult, Operation operation) {
        this.searchResult = searchResult;
        this.operation = operation;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public Operation getOperation() {
        return operation;
    }
}
