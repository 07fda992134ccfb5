// Stand-in for Realm's io.realm.internal.RealmObjectProxy (implemented by managed proxies, which
// this stand-in never makes); see io/realm/Realm.java.
package io.realm.internal;

/**
 * Lacks Realm's realmGet$proxyState method.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
