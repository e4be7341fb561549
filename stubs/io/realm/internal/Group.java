// Stand-in for Realm's storage file (small in-memory Realm replacement): the named tables of one
// Realm path, its schema version, the write lock and the snapshot a write transaction rolls back to.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Group {

    private static final Map<String, Group> GROUPS = new HashMap<String, Group>();

    final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final String path;
    private final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion = -1;

    private Group(String path) {
        this.path = path;
    }

    /**
     * One group per path for the whole process, so every Realm instance on a path sees the same
     * data.
     */
    public static synchronized Group forPath(String path) {
        Group group = GROUPS.get(path);
        if (group == null) {
            group = new Group(path);
            GROUPS.put(path, group);
        }
        return group;
    }

    /**
     * Drops the data of a path (the in-memory counterpart of deleting the file).
     */
    public static synchronized boolean delete(String path) {
        return GROUPS.remove(path) != null;
    }

    public String getPath() {
        return path;
    }

    /**
     * -1 until the group has been opened with a configuration.
     */
    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long version) {
        schemaVersion = version;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public void lockWrite() {
        writeLock.lock();
    }

    public void unlockWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            writeLock.unlock();
        }
    }

    /**
     * Copies the tables, their columns, rows and links, keeping the row objects themselves.
     */
    public synchronized Object snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Table table : tables.values()) {
            snapshot.columns.put(table, table.copyColumns());
            snapshot.rows.put(table, new ArrayList<Row>(table.rows));
            for (Row row : table.rows) {
                snapshot.values.put(row, row.copyValues());
            }
        }
        return snapshot;
    }

    /**
     * Puts back what snapshot() saw; rows added since then become detached.
     */
    public synchronized void restore(Object saved) {
        Snapshot snapshot = (Snapshot) saved;
        for (Table table : tables.values()) {
            for (Row row : table.rows) {
                row.attached = false;
            }
            // A rollback in the library also undoes the creation of a table; here such a table
            // outlives restore.
            if (!snapshot.rows.containsKey(table)) {
                // A table made inside the transaction keeps its columns (the schema of a model
                // class) and loses its rows.
                table.rows.clear();
                continue;
            }
            table.restoreColumns(snapshot.columns.get(table));
            table.rows.clear();
            table.rows.addAll(snapshot.rows.get(table));
            for (int i = 0; i < table.rows.size(); i++) {
                Row row = table.rows.get(i);
                row.index = i;
                row.attached = true;
                row.restoreValues(snapshot.values.get(row));
            }
        }
    }

    private static class Snapshot {
        final Map<Table, Object[]> columns = new IdentityHashMap<Table, Object[]>();
        final Map<Table, List<Row>> rows = new IdentityHashMap<Table, List<Row>>();
        final Map<Row, List<Object>> values = new IdentityHashMap<Row, List<Object>>();
    }
}
