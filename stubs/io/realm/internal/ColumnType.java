// Stand-in for Realm's column types (small in-memory Realm replacement).
package io.realm.internal;

public enum ColumnType {
    /**
     * Lacks the library's FLOAT, DOUBLE, DATE and BINARY types.
     */
    BOOLEAN, INTEGER, STRING, LINK, LINK_LIST
}
