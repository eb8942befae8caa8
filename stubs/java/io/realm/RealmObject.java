// Stand-in for Realm (io.realm), whose native library does not load on a JVM: the base class
// model classes extend (bean.SearchHistoryBean).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
