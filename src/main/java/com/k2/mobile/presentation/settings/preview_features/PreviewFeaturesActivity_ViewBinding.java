/*
 * Binds the preview features activity from a root view: three views, a debounced click handler on
 * the toolbar back holder, two colours and a title string. unbind clears the view fields and the
 * click listener and can run only once per binding.
 */
package com.k2.mobile.presentation.settings.preview_features;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

//NO_UCD
public class PreviewFeaturesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks bindings that were already released.
   */
  private PreviewFeaturesActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View toolbarBackButtonHolderView;

  @UiThread
  public PreviewFeaturesActivity_ViewBinding(PreviewFeaturesActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewFeaturesActivity_ViewBinding(final PreviewFeaturesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field that failed.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.settings_preview_features_holder = Utils.findRequiredViewAsType(source, R.id.settings_preview_features_holder, "field 'settings_preview_features_holder'", RelativeLayout.class);
    // Here the message names the click method, since the view is only used to attach the handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back_button_holder, "method 'onToolbarImageBackTapped'");
    toolbarBackButtonHolderView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // leads to one onToolbarImageBackTapped call.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onToolbarImageBackTapped();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves colours on old API levels too; these colours and the string
    // are plain values, so unbind leaves them as they are.
    target.SG_Error = ContextCompat.getColor(context, R.color.SG_Error);
    target.SG_Text_On_Dark_Primary_70_Opacity = ContextCompat.getColor(context, R.color.SG_Text_On_Dark_Primary_70_Opacity);
    target.settings_preview_features = res.getString(R.string.settings_preview_features);
  }

  @CallSuper
  @Override
  public void unbind() {
    PreviewFeaturesActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar_title = null;
    target.settings_preview_features_holder = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    toolbarBackButtonHolderView.setOnClickListener(null);
    toolbarBackButtonHolderView = null;
  }
}
