// Stand-in for ObjectBox 1.x io.objectbox.Cursor: base of the generated *Cursor classes. The
// values that their put() hands to the collect calls are kept by property id, and the row is
// stored when the call flagged PUT_FLAG_COMPLETE arrives (a new id is assigned when its key is 0).
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    private HashMap<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    @Internal
    public Transaction getTx() {
        return tx;
    }

    /**
     * ObjectBox declares the collect methods as static native calls that write through the cursor
     * handle; here the cursor argument is ignored, and the values wait in row until the store
     * receives them.
     */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2,
                                 int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, (long) valueInt1, idInt2, (long) valueInt2, idInt3, (long) valueInt3,
                idFloat1, (double) valueFloat1, idDouble1, valueDouble1);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idStr4, valueStr4);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idLong4, valueLong4);
    }

    /** Pairs of property id and value; a property id of 0 marks an unused slot. */
    private long collect(long keyIfComplete, int flags, Object... pairs) {
        if ((flags & PUT_FLAG_FIRST) != 0 || row == null) {
            row = new HashMap<>();
        }
        for (int i = 0; i < pairs.length; i += 2) {
            int propertyId = (Integer) pairs[i];
            if (propertyId != 0) {
                row.put(propertyId, pairs[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        HashMap<Integer, Object> complete = row;
        row = null;
        return tx.getStore().internalPutRow(entityInfo, keyIfComplete, complete);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return tx.getStore().internalCursor(targetClass, tx);
    }

    /** Writes what a ToMany changed since it was loaded; other lists (plain copies) are left alone. */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orders, Class<TARGET> targetClass) {
        if (orders instanceof ToMany) {
            ToMany<TARGET> toMany = (ToMany<TARGET>) orders;
            if (toMany.internalCheckApplyToDbRequired()) {
                Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
                try {
                    toMany.internalApplyToDb(this, targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
    }

    @Override
    public void close() {
        row = null;
    }
}
