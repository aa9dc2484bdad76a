/*
 * Binds SplashActivity's two view fields by id from a root view, which defaults to the window's
 * decor view, and unbind sets them back to null. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, and the quoted field name goes into its message. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.k2.mobile.presentation.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.K2LogoImage_progress_dialogue_holder = Utils.findRequiredViewAsType(source, R.id.K2LogoImage_progress_dialogue_holder, "field 'K2LogoImage_progress_dialogue_holder'", RelativeLayout.class);
    target.K2LogoImage = Utils.findRequiredViewAsType(source, R.id.k2_logo_image, "field 'K2LogoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.K2LogoImage_progress_dialogue_holder = null;
    target.K2LogoImage = null;
  }
}
