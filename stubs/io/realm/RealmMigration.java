// Stand-in for Realm's RealmMigration (small in-memory Realm replacement): upgrades a stored schema
// version to the configured one.
package io.realm;

public interface RealmMigration {

    /**
     * Returns the schema version reached.
     */
    long execute(Realm realm, long version);
}
