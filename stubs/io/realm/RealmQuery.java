// Stand-in for Realm's RealmQuery (small in-memory Realm replacement): equalTo/contains conditions,
// joined by AND, with or() starting an alternative, over a table or over the rows of a result/list.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> source;
    private final Table table;
    private final List<List<Condition>> alternatives = new ArrayList<List<Condition>>();

    /**
     * source null means every row of the class's table.
     */
    RealmQuery(Realm realm, Class<E> clazz, List<Row> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.table = realm.table(clazz);
        alternatives.add(new ArrayList<Condition>());
    }

    private RealmQuery<E> add(String fieldName, Object value, char op, boolean caseSensitive) {
        // A dotted path through a link field is looked up as a single column name and so fails
        // with "does not exist", where the library follows the link to the target class.
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        // The value's type is never checked against the column, so a mismatch just never matches
        // (or, for < and >, fails with ClassCastException), where the library rejects it with
        // IllegalArgumentException.
        alternatives.get(alternatives.size() - 1).add(new Condition(column, value, op, caseSensitive));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, '=', true);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, boolean caseSensitive) {
        return add(fieldName, value, '=', caseSensitive);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, (long) value, '=', true);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return add(fieldName, value, '=', true);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, value, '=', true);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, value, 'c', true);
    }

    public RealmQuery<E> contains(String fieldName, String value, boolean caseSensitive) {
        return add(fieldName, value, 'c', caseSensitive);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, '!', true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, int value) {
        return add(fieldName, (long) value, '!', true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, (long) value, '<', true);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, value, '<', true);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, (long) value, '>', true);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, value, '>', true);
    }

    /**
     * The conditions before and after or() are alternatives; AND binds tighter.
     */
    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Condition>());
        return this;
    }

    private boolean matches(Row row) {
        for (List<Condition> conditions : alternatives) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        List<Row> candidates;
        synchronized (table) {
            candidates = new ArrayList<Row>();
            if (source == null) {
                for (long i = 0; i < table.size(); i++) {
                    candidates.add(table.getRow(i));
                }
            } else {
                candidates.addAll(source);
            }
        }
        for (Row row : candidates) {
            if (row.isAttached() && matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<E>(realm, clazz, rows);
    }

    /**
     * null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private static class Condition {
        final long column;
        final Object value;
        final char op;
        final boolean caseSensitive;

        Condition(long column, Object value, char op, boolean caseSensitive) {
            this.column = column;
            this.value = value;
            this.op = op;
            this.caseSensitive = caseSensitive;
        }

        boolean matches(Row row) {
            Object stored = row.getValue(column);
            if (stored instanceof String && value instanceof String) {
                String text = (String) stored;
                String wanted = (String) value;
                if (!caseSensitive) {
                    text = text.toLowerCase();
                    wanted = wanted.toLowerCase();
                }
                return op == 'c' ? text.contains(wanted) : text.equals(wanted) == (op == '=');
            }
            if (op == '<' || op == '>') {
                int order = Long.compare((Long) stored, (Long) value);
                return op == '<' ? order < 0 : order > 0;
            }
            return (stored != null && stored.equals(value)) == (op == '=');
        }
    }
}
