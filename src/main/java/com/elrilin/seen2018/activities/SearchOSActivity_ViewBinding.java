/*
 * Connects a SearchOSActivity to its layout by finding nine views by id under a root view and
 * storing them in the activity's fields. The select, delete and cancel buttons also get click
 * listeners that forward to the activity's onViewClicked. unbind nulls those fields, removes the
 * three listeners and marks the binding as cleared. It must follow the constructor, and a second
 * call throws.
 */
package com.elrilin.seen2018.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.seen2018.R;

public class SearchOSActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SearchOSActivity target;

  /**
   * The three clickable views are kept here so their listeners can be removed after the activity's
   * fields are cleared.
   */
  private View btSelectView;
  private View btDeleteView;
  private View btCancelView;

  @UiThread
  public SearchOSActivity_ViewBinding(SearchOSActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOSActivity_ViewBinding(final SearchOSActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class causes an exception whose message names the field
    // or method from this string.
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", Button.class);
    btSelectView = view;
    // The clicked view is passed through so onViewClicked can switch on its id; all three buttons
    // share this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headerBase = Utils.findRequiredViewAsType(source, R.id.header_base, "field 'headerBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views only fill fields and get no listeners.
    target.headerSelect = Utils.findRequiredViewAsType(source, R.id.header_select, "field 'headerSelect'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.listOss = Utils.findRequiredViewAsType(source, R.id.list_oss, "field 'listOss'", RecyclerView.class);
    target.containerList = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'containerList'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOSActivity target = this.target;
    // Guards against unbinding twice; the state was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSelect = null;
    target.headerBase = null;
    target.btDelete = null;
    target.btCancel = null;
    target.headerSelect = null;
    target.searchView = null;
    target.listOss = null;
    target.containerList = null;
    target.container = null;

    // Detaching each listener drops the anonymous object that holds the activity, and the view
    // reference is released afterwards.
    btSelectView.setOnClickListener(null);
    btSelectView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
