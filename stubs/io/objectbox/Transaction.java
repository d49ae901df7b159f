// Stand-in for ObjectBox 1.x io.objectbox.Transaction: the store-wide transaction that the
// generated Cursors run in. The store holds its lock for the whole transaction; the outermost one
// writes its changes to disk when it ends, or undoes them when it fails.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    @Internal
    public BoxStore getStore() {
        return store;
    }
}
