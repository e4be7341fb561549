// Stand-in for Realm 0.80 (small in-memory Realm replacement): instances over one in-memory store
// per path, write transactions that roll back on cancel, and model classes served by the generated
// io.realm.<Model>RealmProxy classes (initTable/validateTable/copyOrUpdate, found by name).
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Group;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Group group;
    private final Set<Class<?>> validated = new HashSet<Class<?>>();
    private Object snapshot;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.group = Group.forPath(configuration.getPath());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * The default configuration when one is set, else default.realm in the app's files folder at
     * schema version 0.
     */
    public static Realm getInstance(Context context) {
        if (defaultConfiguration != null) {
            return getInstance(defaultConfiguration);
        }
        return getInstance(new RealmConfiguration.Builder(context).build());
    }

    /**
     * A new store takes the configured schema version; a store at a lower version is migrated first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        // Each call makes a new instance, while Realm hands back one reference-counted instance
        // per thread and configuration.
        Realm realm = new Realm(configuration);
        Group group = realm.group;
        group.lockWrite();
        try {
            long stored = group.getSchemaVersion();
            long wanted = configuration.getSchemaVersion();
            if (stored == -1) {
                group.setSchemaVersion(wanted);
            } else if (stored < wanted) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getPath(), "Realm on disk need to migrate from v" + stored + " to v" + wanted);
                }
                realm.beginTransaction();
                try {
                    configuration.getMigration().execute(realm, stored);
                    group.setSchemaVersion(wanted);
                    realm.commitTransaction();
                } catch (RuntimeException e) {
                    realm.cancelTransaction();
                    throw e;
                }
            }
        } finally {
            group.unlockWrite();
        }
        return realm;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    void checkIfValid() {
        // Only closing is checked here, while Realm also throws when an instance is used from a
        // thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Waits while another instance on the same path is writing.
     */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        group.lockWrite();
        snapshot = group.snapshot();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        // No change listener hears of this commit, while Realm notifies its other instances and
        // their listeners.
        snapshot = null;
        inTransaction = false;
        group.unlockWrite();
    }

    /**
     * Puts back the data as it was at beginTransaction; does nothing outside a transaction.
     */
    public void cancelTransaction() {
        if (!inTransaction) {
            return;
        }
        group.restore(snapshot);
        snapshot = null;
        inTransaction = false;
        group.unlockWrite();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    @Override
    public void close() {
        cancelTransaction();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * The raw table of a model class ("class_" + simple name), created empty when absent and not
     * checked against the class; used by migrations.
     */
    public Table getTable(Class<? extends RealmObject> clazz) {
        return group.getTable(tableName(modelClass(clazz)));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        checkInTransaction();
        Table table = table(clazz);
        return get(clazz, table.addEmptyRow());
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        return get(clazz, table(clazz).getRow(rowIndex));
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        try {
            E object = (E) proxyClass(clazz).newInstance();
            object.realm = this;
            object.row = row;
            return object;
        } catch (InstantiationException e) {
            throw new RealmException("Could not create the proxy of " + clazz.getName(), e);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not create the proxy of " + clazz.getName(), e);
        }
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into new rows; an object already
     * managed by this Realm is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<? extends RealmObject> clazz = modelClass(object.getClass());
        table(clazz);
        Map<RealmObject, RealmObjectProxy> cache = new HashMap<RealmObject, RealmObjectProxy>();
        return (E) invokeProxy(clazz, "copyOrUpdate", this, object, false, cache);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        if (objects == null) {
            return copies;
        }
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz, null);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    /**
     * Deletes every object of the class; must run inside a write transaction.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        checkIfValid();
        checkInTransaction();
        table(clazz).clear();
    }

    /**
     * The table of a model class, created by its proxy's initTable and checked by validateTable
     * the first time this instance uses the class.
     */
    Table table(Class<? extends RealmObject> clazz) {
        clazz = modelClass(clazz);
        synchronized (group) {
            if (!validated.contains(clazz)) {
                ImplicitTransaction transaction = new ImplicitTransaction(group);
                invokeProxy(clazz, "initTable", transaction);
                invokeProxy(clazz, "validateTable", transaction);
                validated.add(clazz);
            }
            return group.getTable(tableName(clazz));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmObject> modelClass(Class<? extends RealmObject> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmObject>) clazz.getSuperclass();
        }
        return clazz;
    }

    private static String tableName(Class<?> clazz) {
        return "class_" + clazz.getSimpleName();
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new RealmException("Could not find the generated proxy class for " + clazz.getName());
        }
    }

    private static Object invokeProxy(Class<?> clazz, String name, Object... args) {
        Class<?> proxy = proxyClass(clazz);
        for (Method method : proxy.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                } catch (IllegalAccessException e) {
                    throw new RealmException("Could not call " + proxy.getName() + "." + name, e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RealmException(cause.toString(), cause);
                }
            }
        }
        throw new RealmException("Could not find " + proxy.getName() + "." + name);
    }
}
