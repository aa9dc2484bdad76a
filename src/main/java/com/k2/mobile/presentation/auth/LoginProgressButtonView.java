/*
 * A login button with three looks: normal, error with a message, and in-progress with a spinner.
 * Its layout is inflated into the view itself, and ButterKnife fills the view, color and size
 * fields from resources. Callers switch looks with showNormal, showError and showProgress. A click
 * fires on each touch release.
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.presentation.R;

public class LoginProgressButtonView extends LinearLayout {

    @BindView(R.id.login_progress_button_tv) TextView login_progress_button_tv;
    @BindView(R.id.login_progressbutton_progressbar) ProgressBar login_progressbutton_progressbar;
    @BindView(R.id.login_progressbutton_holder) RelativeLayout login_progressbutton_holder;

    /**
     * Resolved color ints used as the holder's background for the progress, normal and error
     * looks.
     */
    @BindColor(R.color.SG_Background_Dark_Secondary) int SG_Background_Dark_Secondary;
    @BindColor(R.color.SG_Highlight) int SG_Highlight;
    @BindColor(R.color.SG_Error) int SG_Error;

    /**
     * These are pixel sizes, which is why the text size is set in pixels below.
     */
    @BindDimen(R.dimen.login_button_font_size_error) int login_button_font_size_error;
    @BindDimen(R.dimen.login_button_font_size_natural) int login_button_font_size_natural;

    public LoginProgressButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because binding looks up the child views by id.
        LayoutInflater.from(context).inflate(R.layout.login_progress_button, this);
        ButterKnife.bind(this);
    }

    public void showNormal() {
        // The bounce plays on the holder each time the normal look is shown.
        YoYo.with(Techniques.BounceIn).duration(200).playOn(login_progressbutton_holder);
        login_progressbutton_progressbar.setVisibility(GONE);
        login_progressbutton_holder.setBackgroundColor(SG_Highlight);
        login_progress_button_tv.setText(R.string.login);
        login_progress_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, login_button_font_size_natural);
    }

    public void showError(String reason) {
        YoYo.with(Techniques.BounceIn).duration(200).playOn(login_progressbutton_holder);
        login_progressbutton_progressbar.setVisibility(GONE);
        login_progressbutton_holder.setBackgroundColor(SG_Error);
        login_progress_button_tv.setText(reason);
        login_progress_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, login_button_font_size_error);
    }

    /**
     * Neither animates nor resets the text size, so after showError the cancel text keeps the
     * error size.
     */
    public void showProgress() {
        login_progressbutton_progressbar.setVisibility(VISIBLE);
        login_progressbutton_holder.setBackgroundColor(SG_Background_Dark_Secondary);
        login_progress_button_tv.setText(R.string.login_cancel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fires the click on every finger lift without checking where the finger moved. The event
        // still goes on to the children afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP && this.hasOnClickListeners())
            callOnClick();

        return super.dispatchTouchEvent(ev);
    }
}
