// Stand-in for Realm's RealmObjectProxy (small in-memory Realm replacement): marker of the
// generated io.realm.*RealmProxy classes.
package io.realm.internal;

public interface RealmObjectProxy {
}
