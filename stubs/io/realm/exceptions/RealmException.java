// Stand-in for Realm's RealmException (small in-memory Realm replacement).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
