// Stand-in for Realm's RealmList (small in-memory Realm replacement): a plain list while unmanaged;
// in a managed object a view of a LINK_LIST column, where adding an unmanaged object copies it in.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        unmanaged = new ArrayList<E>();
        clazz = null;
        view = null;
        realm = null;
    }

    public RealmList(E... objects) {
        this();
        unmanaged.addAll(Arrays.asList(objects));
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.unmanaged = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    private boolean isManaged() {
        return view != null;
    }

    private long managedIndex(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (object.row == null || object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            object = realm.copyToRealm(object);
        }
        return object.row.getIndex();
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanaged.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanaged.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanaged.add(location, object);
        } else {
            // Neither this branch nor set, remove or clear checks for a write transaction, so a
            // managed list changes even outside one, where the library throws
            // IllegalStateException.
            realm.checkIfValid();
            if (location == view.size()) {
                view.add(managedIndex(object));
            } else {
                view.insert(location, managedIndex(object));
            }
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            return unmanaged.set(location, object);
        }
        E old = get(location);
        view.set(location, managedIndex(object));
        return old;
    }

    /**
     * In a managed list only the link goes; the object stays in the Realm.
     */
    @Override
    public E remove(int location) {
        modCount++;
        if (!isManaged()) {
            return unmanaged.remove(location);
        }
        E old = get(location);
        view.remove(location);
        return old;
    }

    @Override
    public void clear() {
        modCount++;
        if (!isManaged()) {
            unmanaged.clear();
        } else {
            realm.checkIfValid();
            view.clear();
        }
    }

    public E first() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E last() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        if (!isManaged()) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
        realm.checkIfValid();
        // The query receives the linked rows as they stand now, so links added or removed before
        // findAll runs are not seen, where the library's query follows the list itself.
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < view.size(); i++) {
            rows.add(view.getTargetTable().getRow(view.getTargetRowIndex(i)));
        }
        return new RealmQuery<E>(realm, clazz, rows);
    }
}
