// Stand-in for androidx.room.EmptyResultSetException from androidx.room:room-rxjava2 (not served
// here at 2.3.0, 2.4.3, 2.5.2, 2.6.0 or 2.6.1). The DAO implementations throw it when a query
// behind a Single finds no row, since a Single cannot emit null.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
