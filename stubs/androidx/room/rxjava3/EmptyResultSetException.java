package androidx.room.rxjava3;

/**
 * Stand-in for room-rxjava3's EmptyResultSetException (the library is not served): thrown by a
 * generated DAO when a query that must return one value finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
