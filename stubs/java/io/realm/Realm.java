// Stand-in for Realm (io.realm), whose native library does not load on a JVM. The app only opens
// a Realm (BaseActivity.initRealm) and closes it (BaseActivity.onDestroy): instances are kept in
// memory, one per file name, counted per getInstance and dropped on the last close().
package io.realm;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<String, Realm> OPEN = new HashMap<>();
    private final RealmConfiguration configuration;
    private int references;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = OPEN.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration);
            OPEN.put(configuration.name, realm);
        }
        realm.references++;
        return realm;
    }

    @Override
    public void close() {
        synchronized (Realm.class) {
            if (references > 0 && --references == 0) {
                OPEN.remove(configuration.name);
            }
        }
    }
}
