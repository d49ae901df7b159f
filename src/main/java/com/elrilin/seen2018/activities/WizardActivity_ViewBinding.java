/*
 * Connects WizardActivity's view fields to the views in its layout and routes clicks on the back
 * and next buttons to onViewClicked. The one-argument constructor searches from the window's decor
 * view, and each lookup throws if a required id is missing or has the wrong type. unbind clears
 * the fields and listeners and may run only once.
 */
package com.elrilin.seen2018.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.components.NonSwipeableViewPager;

public class WizardActivity_ViewBinding implements Unbinder {
  private WizardActivity target;

  /**
   * Kept so unbind can detach the listeners from these two views.
   */
  private View btBackView;
  private View btNextView;

  @UiThread
  public WizardActivity_ViewBinding(WizardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WizardActivity_ViewBinding(final WizardActivity target, View source) {
    this.target = target;

    View view;
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageButton.class);
    btBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", ImageButton.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProgress = null;
    target.progressBar = null;
    target.btBack = null;
    target.btNext = null;
    target.viewPager = null;
    target.header = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are cleared.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
