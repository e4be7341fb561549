// Stand-in for Realm's RealmResults (small in-memory Realm replacement): the rows a query matched,
// read as managed objects; rows deleted meanwhile drop out.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /**
     * These are the rows matched when findAll ran; later writes never add rows or drop rows that
     * stop matching, and only deleted rows go (purge), whereas the library's results follow later
     * writes.
     */
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    private void purge() {
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            if (!it.next().isAttached()) {
                it.remove();
            }
        }
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        purge();
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        purge();
        return rows.size();
    }

    public E first() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(rows.size() - 1);
    }

    /**
     * Deletes the object from the Realm; must run inside a write transaction.
     */
    @Override
    public E remove(int location) {
        E object = get(location);
        object.removeFromRealm();
        purge();
        return object;
    }

    /**
     * Deletes every object of the results from the Realm; must run inside a write transaction.
     */
    @Override
    public void clear() {
        realm.checkIfValid();
        realm.checkInTransaction();
        purge();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row row = rows.get(i);
            row.getTable().remove(row.getIndex());
        }
        rows.clear();
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        purge();
        return new RealmQuery<E>(realm, clazz, rows);
    }
}
