// Stand-in for Realm (io.realm), whose native library does not load on a JVM. The app opens a Realm
// (BaseActivity.initRealm), closes it (BaseActivity.onDestroy) and keeps its search history in it
// (SearchActivity: createObject in a transaction, where().findAll()): instances are kept in memory,
// one per file name, counted per getInstance and dropped on the last close(); the objects of a file
// name stay for the life of the process, as the file would.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<String, Realm> OPEN = new HashMap<>();
    private static final Map<String, List<RealmModel>> STORED = new HashMap<>();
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

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /** A new object of the class, stored in this Realm's file. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (Realm.class) {
                STORED.computeIfAbsent(configuration.name, name -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.class) {
            for (RealmModel object : STORED.getOrDefault(configuration.name, new ArrayList<>())) {
                if (clazz.isInstance(object)) {
                    results.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(results);
    }
}
