// Stand-in for Realm's io.realm.RealmObject (the base class of Realm models); see Realm.java.
package io.realm;

/**
 * Lacks Realm's methods, such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
