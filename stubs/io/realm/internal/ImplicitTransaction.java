// Stand-in for Realm's ImplicitTransaction (small in-memory Realm replacement): the table access the
// generated proxies' initTable/validateTable get.
package io.realm.internal;

public class ImplicitTransaction {

    private final Group group;

    public ImplicitTransaction(Group group) {
        this.group = group;
    }

    public boolean hasTable(String name) {
        return group.hasTable(name);
    }

    public Table getTable(String name) {
        return group.getTable(name);
    }

    public String getPath() {
        return group.getPath();
    }
}
