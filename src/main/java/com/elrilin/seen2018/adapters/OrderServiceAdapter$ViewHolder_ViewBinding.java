/*
 * Wires an OrderServiceAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each required child by id, stores it in the holder's fields and attaches listeners to four of
 * them. Clicks on the check-in button, the actions button and the card all go to the holder's
 * onViewClicked, and check changes on the selection checkbox go to onChecked. unbind reverses all
 * of this and may run only once after the constructor.
 */
package com.elrilin.seen2018.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.seen2018.R;

public class OrderServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderServiceAdapter.ViewHolder target;

  /**
   * Each view that gets a listener is kept in one of these fields, so unbind can detach exactly
   * those listeners after the holder's fields are cleared.
   */
  private View view2131296319;

  private View view2131296301;

  private View view2131296296;

  private View view2131296333;

  @UiThread
  public OrderServiceAdapter$ViewHolder_ViewBinding(final OrderServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view is not of the given class;
    // the quoted text only names the member in that error message.
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.info4, "field 'info4'", TextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.info5, "field 'info5'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_checkin, "field 'btCheckin' and method 'onViewClicked'");
    target.btCheckin = Utils.castView(view, R.id.bt_checkin, "field 'btCheckin'", Button.class);
    view2131296301 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to
    // onViewClicked, which tells the sources apart by id; the adapter may later replace this
    // listener on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_actions, "field 'btActions' and method 'onViewClicked'");
    target.btActions = Utils.castView(view, R.id.bt_actions, "field 'btActions'", Button.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionButton = Utils.findRequiredViewAsType(source, R.id.option_button, "field 'optionButton'", LinearLayout.class);
    // Only the new checked state reaches onChecked; the CompoundButton argument is dropped.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onChecked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    view2131296333 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p1);
      }
    });
    target.optionCheckbox = Utils.findRequiredViewAsType(source, R.id.option_checkbox, "field 'optionCheckbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onViewClicked'");
    target.card = Utils.castView(view, R.id.card, "field 'card'", CardView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextDestination = Utils.findRequiredViewAsType(source, R.id.next_destination, "field 'nextDestination'", CheckBox.class);
    target.cardStatusBar = Utils.findRequiredViewAsType(source, R.id.card_status_bar, "field 'cardStatusBar'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position = null;
    target.info1 = null;
    target.status = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
    target.btCheckin = null;
    target.btActions = null;
    target.optionButton = null;
    target.checkbox = null;
    target.optionCheckbox = null;
    target.card = null;
    target.nextDestination = null;
    target.cardStatusBar = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which reference
    // the holder.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    ((CompoundButton) view2131296333).setOnCheckedChangeListener(null);
    view2131296333 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
