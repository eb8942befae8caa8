// Stand-in for Realm (io.realm), whose native library does not load on a JVM: the marker
// interface model classes implement (bean.UserResultBean).
package io.realm;

public interface RealmModel {
}
