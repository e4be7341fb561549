// Stand-in for Realm's LinkView (small in-memory Realm replacement): the ordered target rows of a
// LINK_LIST column; rows removed from their table drop out of the list.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkView {

    private final Table target;
    private final List<Row> targets = new ArrayList<Row>();

    LinkView(Table target) {
        this.target = target;
    }

    public Table getTargetTable() {
        return target;
    }

    private void purge() {
        for (Iterator<Row> it = targets.iterator(); it.hasNext(); ) {
            if (!it.next().attached) {
                it.remove();
            }
        }
    }

    public long size() {
        purge();
        return targets.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public long getTargetRowIndex(long pos) {
        purge();
        return targets.get((int) pos).index;
    }

    public void add(long targetRowIndex) {
        targets.add(target.getRow(targetRowIndex));
    }

    public void insert(long pos, long targetRowIndex) {
        purge();
        targets.add((int) pos, target.getRow(targetRowIndex));
    }

    public void set(long pos, long targetRowIndex) {
        purge();
        targets.set((int) pos, target.getRow(targetRowIndex));
    }

    public void remove(long pos) {
        purge();
        targets.remove((int) pos);
    }

    public void clear() {
        targets.clear();
    }

    List<Row> copyTargets() {
        return new ArrayList<Row>(targets);
    }

    void restoreTargets(List<Row> saved) {
        targets.clear();
        targets.addAll(saved);
    }
}
