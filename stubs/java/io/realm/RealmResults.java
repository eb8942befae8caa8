// Stand-in for Realm (io.realm), whose native library does not load on a JVM: the objects a query
// found, as a list.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
}
