// Stand-in for Realm's Table (small in-memory Realm replacement): named, typed columns over a list
// of rows; a LINK column holds a target row, a LINK_LIST column a LinkView.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {

    public static final long NO_MATCH = -1;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Table> linkTargets = new ArrayList<Table>();
    private String primaryKey = "";
    final List<Row> rows = new ArrayList<Row>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    /**
     * Existing rows get the default of the type: "" for strings, 0, false, no link, an empty list.
     */
    public long addColumn(ColumnType type, String columnName) {
        return addColumnLink(type, columnName, null);
    }

    public long addColumnLink(ColumnType type, String columnName, Table target) {
        if (getColumnIndex(columnName) != NO_MATCH) {
            throw new IllegalArgumentException("Column '" + columnName + "' already exists in " + name);
        }
        columnNames.add(columnName);
        columnTypes.add(type);
        linkTargets.add(target);
        for (Row row : rows) {
            row.values.add(row.defaultValue(columnTypes.size() - 1));
        }
        return columnNames.size() - 1;
    }

    public void removeColumn(long columnIndex) {
        int index = (int) columnIndex;
        columnNames.remove(index);
        columnTypes.remove(index);
        linkTargets.remove(index);
        for (Row row : rows) {
            row.values.remove(index);
        }
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = columnName;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Same column names, types and link target names, in the same order.
     */
    public boolean hasSameSchema(Table other) {
        if (other == null || !columnNames.equals(other.columnNames) || !columnTypes.equals(other.columnTypes)) {
            return false;
        }
        for (int i = 0; i < linkTargets.size(); i++) {
            Table a = linkTargets.get(i);
            Table b = other.linkTargets.get(i);
            if ((a == null) != (b == null) || (a != null && !a.getName().equals(b.getName()))) {
                return false;
            }
        }
        return true;
    }

    public long size() {
        return rows.size();
    }

    public long addEmptyRow() {
        Row row = new Row(this, rows.size());
        for (int i = 0; i < columnNames.size(); i++) {
            row.values.add(row.defaultValue(i));
        }
        rows.add(row);
        return row.index;
    }

    public Row getRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    /**
     * Later rows move up by one; the removed row is detached, and links to it read as empty.
     */
    public void remove(long rowIndex) {
        Row row = rows.remove((int) rowIndex);
        row.attached = false;
        for (int i = (int) rowIndex; i < rows.size(); i++) {
            rows.get(i).index = i;
        }
    }

    public void clear() {
        for (Row row : rows) {
            row.attached = false;
        }
        rows.clear();
    }

    public String getString(long columnIndex, long rowIndex) {
        return getRow(rowIndex).getString(columnIndex);
    }

    public void setString(long columnIndex, long rowIndex, String value) {
        getRow(rowIndex).setString(columnIndex, value);
    }

    public long getLong(long columnIndex, long rowIndex) {
        return getRow(rowIndex).getLong(columnIndex);
    }

    public void setLong(long columnIndex, long rowIndex, long value) {
        getRow(rowIndex).setLong(columnIndex, value);
    }

    Object[] copyColumns() {
        return new Object[]{new ArrayList<String>(columnNames), new ArrayList<ColumnType>(columnTypes),
            new ArrayList<Table>(linkTargets), primaryKey};
    }

    @SuppressWarnings("unchecked")
    void restoreColumns(Object[] saved) {
        columnNames.clear();
        columnNames.addAll((List<String>) saved[0]);
        columnTypes.clear();
        columnTypes.addAll((List<ColumnType>) saved[1]);
        linkTargets.clear();
        linkTargets.addAll((List<Table>) saved[2]);
        primaryKey = (String) saved[3];
    }
}
