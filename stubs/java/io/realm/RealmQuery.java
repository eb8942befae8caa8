// Stand-in for Realm (io.realm), whose native library does not load on a JVM: a query over the
// objects of one class (Realm.where), answering findAll() in the order they were stored.
package io.realm;

public class RealmQuery<E extends RealmModel> {
    private final RealmResults<E> results;

    RealmQuery(RealmResults<E> results) {
        this.results = results;
    }

    public RealmResults<E> findAll() {
        return results;
    }
}
