// Stand-in for Realm's Row (small in-memory Realm replacement): one row of a Table, holding a value
// per column.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Row {

    private final Table table;
    final List<Object> values = new ArrayList<Object>();
    int index;
    boolean attached = true;

    Row(Table table, int index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return attached;
    }

    public String getString(long columnIndex) {
        return (String) values.get((int) columnIndex);
    }

    /**
     * Like Realm 0.80, a String column holds no null: null is stored as "".
     */
    public void setString(long columnIndex, String value) {
        values.set((int) columnIndex, value != null ? value : "");
    }

    public long getLong(long columnIndex) {
        return (Long) values.get((int) columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        // Like the other setters, this writes even outside a write transaction, where the library
        // throws IllegalStateException.
        values.set((int) columnIndex, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) values.get((int) columnIndex);
    }

    public void setBoolean(long columnIndex, boolean value) {
        values.set((int) columnIndex, value);
    }

    public boolean isNullLink(long columnIndex) {
        Row target = (Row) values.get((int) columnIndex);
        return target == null || !target.attached;
    }

    public long getLink(long columnIndex) {
        return ((Row) values.get((int) columnIndex)).index;
    }

    public void setLink(long columnIndex, long targetRowIndex) {
        values.set((int) columnIndex, table.getLinkTarget(columnIndex).getRow(targetRowIndex));
    }

    public void nullifyLink(long columnIndex) {
        values.set((int) columnIndex, null);
    }

    public LinkView getLinkList(long columnIndex) {
        return (LinkView) values.get((int) columnIndex);
    }

    /**
     * The stored value of a column; used by queries.
     */
    public Object getValue(long columnIndex) {
        return values.get((int) columnIndex);
    }

    Object defaultValue(int columnIndex) {
        switch (table.getColumnType(columnIndex)) {
            case STRING:
                return "";
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return Boolean.FALSE;
            case LINK_LIST:
                return new LinkView(table.getLinkTarget(columnIndex));
            default:
                return null;
        }
    }

    List<Object> copyValues() {
        List<Object> copy = new ArrayList<Object>(values);
        for (int i = 0; i < copy.size(); i++) {
            if (copy.get(i) instanceof LinkView) {
                copy.set(i, new Object[]{copy.get(i), ((LinkView) copy.get(i)).copyTargets()});
            }
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    void restoreValues(List<Object> saved) {
        values.clear();
        for (Object value : saved) {
            if (value instanceof Object[]) {
                LinkView links = (LinkView) ((Object[]) value)[0];
                links.restoreTargets((List<Row>) ((Object[]) value)[1]);
                value = links;
            }
            values.add(value);
        }
    }
}
