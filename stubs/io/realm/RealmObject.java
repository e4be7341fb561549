// Stand-in for Realm's RealmObject (small in-memory Realm replacement): base of the model classes; a
// managed object (from Realm.createObject or a query) reads and writes its row through the
// generated io.realm.*RealmProxy subclass, an unmanaged one keeps its own fields.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * Deletes the object's row; must run inside a write transaction.
     */
    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (!row.isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        realm.checkIfValid();
        realm.checkInTransaction();
        row.getTable().remove(row.getIndex());
    }

    /**
     * True while the object is backed by a row that still exists.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
