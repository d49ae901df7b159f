/*
 * Connects a RouteListMapActivity to the views of its layout. The constructor looks up each view
 * by resource id under a root view, stores it in a field of the activity, and attaches click or
 * checked-change listeners that forward to the activity's handler methods. unbind reverses this by
 * clearing the activity's view fields and detaching each listener attached here. It must follow
 * the constructor and may run only once. The activity and its view fields are state shared between
 * this object and the activity.
 */
package com.elrilin.seen2018.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.seen2018.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RouteListMapActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound marker: it is non-null from construction until unbind, and unbind
   * sets it to null.
   */
  private RouteListMapActivity target;

  /**
   * Views that carry listeners are kept here as well as in the activity, so unbind can still reach
   * them to remove listeners after the activity's fields have been nulled.
   */
  private View btBackView;
  private View btRefreshView;
  private View switchOptionView;
  private View btSelectView;
  private View btDeleteView;
  private View btCancelView;
  private View btRouteView;
  private View btSearchView;

  @UiThread
  public RouteListMapActivity_ViewBinding(RouteListMapActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteListMapActivity_ViewBinding(final RouteListMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has a
    // different class; the description string names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageButton.class);
    btBackView = view;
    // doClick receives the clicked view and passes it on, so the activity's single
    // onViewClicked(View) can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh' and method 'onViewClicked'");
    target.btRefresh = Utils.castView(view, R.id.bt_refresh, "field 'btRefresh'", ImageButton.class);
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_option, "field 'switchOption' and method 'onChangeClicked'");
    target.switchOption = Utils.castView(view, R.id.switch_option, "field 'switchOption'", SwitchCompat.class);
    switchOptionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onChangeClicked(checked);
      }
    });
    // Views without handlers only get their fields assigned and receive no listener.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", Button.class);
    btSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listOss = Utils.findRequiredViewAsType(source, R.id.list_oss, "field 'listOss'", RecyclerView.class);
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
    target.headerSelect = Utils.findRequiredViewAsType(source, R.id.header_select, "field 'headerSelect'", LinearLayout.class);
    target.cardOs = Utils.findRequiredViewAsType(source, R.id.card_os, "field 'cardOs'", LinearLayout.class);
    // The description names the method twice because the view is wired to two different
    // onViewClicked overloads.
    view = Utils.findRequiredView(source, R.id.bt_route, "field 'btRoute', method 'onViewClicked', and method 'onViewClicked'");
    target.btRoute = Utils.castView(view, R.id.bt_route, "field 'btRoute'", Button.class);
    btRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each click on the route button runs the View overload first, then the no-argument
        // overload, in that order.
        target.onViewClicked(clicked);
        target.onViewClicked();
      }
    });
    target.containerList = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'containerList'", LinearLayout.class);
    target.listDetail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'listDetail'", RecyclerView.class);
    target.tituloRoute = Utils.findRequiredViewAsType(source, R.id.titulo_route, "field 'tituloRoute'", TextView.class);
    target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", FrameLayout.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteListMapActivity target = this.target;
    // A second unbind call fails here instead of repeating the cleanup on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the state flips to unbound even if a later step
    // throws.
    this.target = null;

    target.scrollView = null;
    target.btBack = null;
    target.btRefresh = null;
    target.switchOption = null;
    target.searchView = null;
    target.toolbar = null;
    target.container = null;
    target.btSelect = null;
    target.listOss = null;
    target.headerBase = null;
    target.btDelete = null;
    target.btCancel = null;
    target.headerSelect = null;
    target.cardOs = null;
    target.btRoute = null;
    target.containerList = null;
    target.listDetail = null;
    target.tituloRoute = null;
    target.preloader = null;
    target.btSearch = null;

    // Removing each listener drops the anonymous instance that captures the activity; the view
    // references are then nulled as well.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
    ((CompoundButton) switchOptionView).setOnCheckedChangeListener(null);
    switchOptionView = null;
    btSelectView.setOnClickListener(null);
    btSelectView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btRouteView.setOnClickListener(null);
    btRouteView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
