/*
 * Stand-in for Realm's query builder (see Realm.java). Each condition names a field of the model
 * class and is checked on the stored objects by reflection; sort orders by one field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private Object value(Object row, String fieldName) {
        try {
            // Only public fields are found, and an unknown name fails only when findAll tests a
            // row, whereas Realm rejects an unknown field name as soon as the condition is added.
            Field field = clazz.getField(fieldName);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getSimpleName(), e);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(row -> Objects.equals(value(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        conditions.add(row -> !Objects.equals(value(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        conditions.add(row -> ((Number) value(row, fieldName)).longValue() > value);
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        conditions.add(row -> {
            String text = (String) value(row, fieldName);
            if (text == null)
                return false;
            return casing == Case.INSENSITIVE ? text.toLowerCase().contains(value.toLowerCase()) : text.contains(value);
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        Comparator<Object> comparator = Comparator.comparing(row -> (Comparable<Object>) value(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.DESCENDING ? comparator.reversed() : comparator;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        synchronized (realm) {
            for (Object row : realm.table(clazz)) {
                if (conditions.stream().allMatch(condition -> condition.test(row)))
                    rows.add((E) row);
            }
        }
        if (order != null)
            rows.sort((Comparator<E>) order);
        // The results are a fixed snapshot taken when findAll runs, unlike Realm's RealmResults,
        // which are live and update as the stored objects change.
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
