// Stand-in for Realm's io.realm.Realm (its library is Android native code and can't run here).
// Objects stay plain Java objects in memory; a transaction is only tracked so that its rule holds.
package io.realm;

public class Realm {
    private static final Realm DEFAULT = new Realm();
    private boolean inTransaction;

    /**
     * Always returns the same instance on every thread; unlike Realm, nothing is
     * reference-counted, so close() does nothing.
     */
    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    public void close() {
    }
}
