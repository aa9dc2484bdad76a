/*
 * Binds ServerFragment's annotated fields to its inflated view and resources, and clears the view
 * bindings again through unbind. The constructor looks up each view with required lookups, casts
 * it to the field's type, and wires the button and info icon to the fragment's click methods
 * through debouncing listeners. It then resolves the colours, pixel sizes and strings into the
 * fragment's fields. unbind may be called only once: it nulls the view fields and detaches the two
 * click listeners.
 */
package com.k2.mobile.presentation.auth.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class ServerFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is what makes a second unbind throw.
     */
    private ServerFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's view fields are nulled.
     */
    private View loginUrlButtonView;
    private View moreInfoView;

    @UiThread
    public ServerFragment_ViewBinding(final ServerFragment target, View source) {
        this.target = target;

        // Required lookups fail at bind time, with the description naming the field, if the layout
        // lacks the id.
        target.server_URL_Text = Utils.findRequiredViewAsType(source, R.id.server_URL_Text, "field 'server_URL_Text'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.login_url_button, "field 'login_url_button' and method 'onLoginToURLButtonClicked'");
        target.login_url_button = Utils.castView(view, R.id.login_url_button, "field 'login_url_button'", RelativeLayout.class);
        loginUrlButtonView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, so a double tap cannot start and then immediately cancel an attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginToURLButtonClicked();
            }
        });

        target.login_url_button_tv = Utils.findRequiredViewAsType(source, R.id.login_url_button_tv, "field 'login_url_button_tv'", TextView.class);
        target.server_login_progressbar = Utils.findRequiredViewAsType(source, R.id.server_login_progressbar, "field 'server_login_progressbar'", ProgressBar.class);

        view = Utils.findRequiredView(source, R.id.login_server_login_to_URL_more_info_image_view, "field 'login_server_login_to_URL_more_info_image_view' and method 'onViewErrorLogButtonClicked'");
        target.login_server_login_to_URL_more_info_image_view = Utils.castView(view, R.id.login_server_login_to_URL_more_info_image_view, "field 'login_server_login_to_URL_more_info_image_view'", ImageView.class);
        moreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewErrorLogButtonClicked();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.btnBusyColor = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
        target.btnErrorColor = ContextCompat.getColor(context, R.color.SG_Error);
        target.btnNaturalColor = ContextCompat.getColor(context, R.color.SG_Highlight);
        // Pixel sizes are whole pixels, matching the fragment's use of COMPLEX_UNIT_PX when it
        // sets the button text size.
        target.fontSizeError = resources.getDimensionPixelSize(R.dimen.login_button_font_size_error);
        target.fontSizeNatural = resources.getDimensionPixelSize(R.dimen.login_button_font_size_natural);
        target.cancelString = resources.getString(R.string.login_cancel);
        target.blankServerString = resources.getString(R.string.login_server_blank);
        target.noConnectionString = resources.getString(R.string.error_no_internet_connection);
        target.nextString = resources.getString(R.string.login_next);
        target.login_cancelling = resources.getString(R.string.login_cancelling);
        target.retry_string = resources.getString(R.string.retry);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views and listeners are released. Colour, size and string fields keep their values
        // after unbind.
        target.server_URL_Text = null;
        target.login_url_button = null;
        target.login_url_button_tv = null;
        target.server_login_progressbar = null;
        target.login_server_login_to_URL_more_info_image_view = null;

        loginUrlButtonView.setOnClickListener(null);
        loginUrlButtonView = null;
        moreInfoView.setOnClickListener(null);
        moreInfoView = null;
    }
}
