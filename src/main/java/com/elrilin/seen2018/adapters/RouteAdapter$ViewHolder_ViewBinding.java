/*
 * Binds a RouteAdapter.ViewHolder to the views of one route row. The constructor fills the
 * holder's fields by id and forwards card clicks to onClicked. unbind clears those fields and the
 * card's listener, and may be called only once per binding.
 */
package com.elrilin.seen2018.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.seen2018.R;

public class RouteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private RouteAdapter.ViewHolder target;

  /**
   * The card view is kept here so unbind can remove its click listener after the holder's fields
   * are nulled.
   */
  private View view2131296319;

  @UiThread
  public RouteAdapter$ViewHolder_ViewBinding(final RouteAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another class.
    target.icone = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icone'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onClicked'");
    target.card = Utils.castView(view, R.id.card, "field 'card'", CardView.class);
    view2131296319 = view;
    // The debouncing listener drops rapid repeat clicks, and the clicked view is not passed on to
    // onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    target.counter_pendente = Utils.findRequiredViewAsType(source, R.id.counter_pendente, "field 'counter_pendente'", TextView.class);
    target.counter_prelow = Utils.findRequiredViewAsType(source, R.id.counter_prelow, "field 'counter_prelow'", TextView.class);
    target.counter_completo = Utils.findRequiredViewAsType(source, R.id.counter_completo, "field 'counter_completo'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icone = null;
    target.name = null;
    target.card = null;
    target.counter_pendente = null;
    target.counter_prelow = null;
    target.counter_completo = null;
    target.download = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
