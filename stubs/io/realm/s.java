// Stand-in for the base of Realm 0.8x model classes (obfuscated io.realm.s; RealmObject extends it).
package io.realm;

public abstract class s {

    /** The store holding this object; null while unmanaged. Transient: not for Gson nor Java serialization. */
    transient Realm realm;
}
