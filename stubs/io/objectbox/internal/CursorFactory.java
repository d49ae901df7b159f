// Stand-in for ObjectBox 1.x io.objectbox.internal.CursorFactory: how the generated *_ classes
// hand the store the entity's generated Cursor.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
