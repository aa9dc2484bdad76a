/*
 * Connects the activity's layout to its @BindView fields, click methods and bound string, and
 * disconnects them again in unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it; for the clear-cache holder, clear-cache button and toolbar back
 * holder it also keeps the view and attaches a debouncing listener that calls the matching
 * activity method. unbind nulls the fields and removes those listeners, and may run only once per
 * binding.
 */
package com.k2.mobile.presentation.settings.offline_features;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class OfflineFeaturesActivity_ViewBinding implements Unbinder {
  private OfflineFeaturesActivity target;

  private View clearCacheHolderView;

  private View clearCacheButtonView;

  private View toolbarBackButtonHolderView;

  @UiThread
  public OfflineFeaturesActivity_ViewBinding(OfflineFeaturesActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineFeaturesActivity_ViewBinding(final OfflineFeaturesActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type, naming the
    // field in the message.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.settings_offline_features_holder = Utils.findRequiredViewAsType(source, R.id.settings_offline_features_holder, "field 'settings_offline_features_holder'", RelativeLayout.class);
    // The holder is both a field and a click target, so it is found once, cast, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.settings_clear_cache_holder, "field 'settings_clear_cache_holder' and method 'onClearCacheHolderClicked'");
    target.settings_clear_cache_holder = Utils.castView(view, R.id.settings_clear_cache_holder, "field 'settings_clear_cache_holder'", RelativeLayout.class);
    clearCacheHolderView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current click has been
    // posted and handled, so a double tap calls the presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCacheHolderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_button, "field 'clear_cache_button' and method 'onClearCacheButtonClicked'");
    target.clear_cache_button = Utils.castView(view, R.id.clear_cache_button, "field 'clear_cache_button'", Button.class);
    clearCacheButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCacheButtonClicked();
      }
    });
    // The toolbar back holder has no field; only the view is kept, so its listener can be cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back_button_holder, "method 'onToolbarImageBackTapped'");
    toolbarBackButtonHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarImageBackTapped();
      }
    });

    Context context = source.getContext();
    // The string is resolved through the source view's context, which resolves the same resources
    // as the activity.
    target.settings_offline_text = context.getResources().getString(R.string.settings_offline_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineFeaturesActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar_title = null;
    target.settings_offline_features_holder = null;
    target.settings_clear_cache_holder = null;
    target.clear_cache_button = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    clearCacheHolderView.setOnClickListener(null);
    clearCacheHolderView = null;
    clearCacheButtonView.setOnClickListener(null);
    clearCacheButtonView = null;
    toolbarBackButtonHolderView.setOnClickListener(null);
    toolbarBackButtonHolderView = null;
  }
}
