// Stand-in for Realm's RealmMigrationNeededException (small in-memory Realm replacement): the stored
// schema does not match a model class.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
