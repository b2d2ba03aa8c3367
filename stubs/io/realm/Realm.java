/*
 * Stand-in for the Realm database, whose native library does not load on a JVM. It keeps each
 * model class's objects in an in-memory list, with only the members RealmController calls:
 * queries (RealmQuery), inserts, deletes and transactions. Objects handed out are the stored ones,
 * so a change made in a transaction shows everywhere, as Realm's live objects do.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm instance = new Realm();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static Realm getDefaultInstance() {
        return instance;
    }

    synchronized List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Runs the transaction, then tells onSuccess on the main thread, as Realm does once its
     * background write is committed.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        if (onSuccess != null)
            new Handler(Looper.getMainLooper()).post(onSuccess::onSuccess);
    }

    public <E extends RealmObject> void insert(Collection<E> objects) {
        for (E object : objects)
            table(object.getClass()).add(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
