/*
 * Callback contract for a destination list: persist an item, report a return code for it, and
 * refresh the list around a position and the item to make active.
 */
package com.elrilin.seen2018.interfaces;

import com.elrilin.seen2018.models.database.OSsItem;

@SuppressWarnings("EmptyMethod")
public interface OnNextDestinationClickListener {
    public void updateOSsItem(OSsItem ossItem);
    public void notifyWebService(OSsItem ossItem, String returnCode);
    public void refreshOSList(int position, OSsItem itemToBeActive);
}
