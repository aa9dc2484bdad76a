/*
 * Wraps a floating action menu and an open-in-browser button, and turns their events into calls on
 * a FloatingButtonCallbackInterface. setCallback binds the child views and installs the menu
 * listeners, so it must run before the view methods have any effect; until then they skip their
 * work because the fields are null. A menu-button click reports the menu's current open state. A
 * close event clears browserOpenRequested, which is the flag that limits the browser callback to
 * one call per open-close cycle. showButton and hideButton slide, fade and rotate the menu in or
 * out, or just switch its visibility.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.k2.mobile.presentation.R;

/**
 * Holds the floating action menu of the task detail screen and forwards its events to a callback.
 */
public class FloatingActionButtonView extends LinearLayout {

    /**
     * The floating button callbacks.
     */
    public interface FloatingButtonCallbackInterface {
        /**
         * Receives the value of isOpened() read at the moment the menu button is clicked.
         */
        void onMenuToggled(boolean opened);

        /**
         * Runs on every close event from the menu, including a close from a touch outside it, and
         * only after the browser-request flag has been cleared.
         */
        void onMenuClosed();

        /**
         * Fires at most once until the menu next reports a close.
         */
        void onOpenInBrowserRequested();
    }

    /**
     * Stays null until setCallback runs. The click paths test it before use.
     */
    private FloatingButtonCallbackInterface callback;

    /**
     * Filled by ButterKnife.bind in setCallback, so it is null before that call.
     */
    @BindView(R.id.task_detail_form_btn)
    FloatingActionMenu task_detail_form_btn;

    @BindView(R.id.task_detail_open_browser_btn)
    FloatingActionButton task_detail_open_browser_btn;
    /**
     * Set when the browser callback fires and cleared only by a menu-close event, so further
     * browser clicks are ignored until then.
     */
    private boolean browserOpenRequested = false;

    /**
     * Does no binding here: children inflated from XML are added after the constructor returns, so
     * lookups happen later in setCallback.
     */
    public FloatingActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the callback for click detection
     * @param is the callback
     */
    public void setCallback(FloatingButtonCallbackInterface is) {
        // Binding here fills the two fields and wires the browser-button click. Calling this again
        // rebinds and replaces the listeners.
        ButterKnife.bind(this);
        callback = is;

        // Lets a tap outside the menu close it, which reaches onMenuClosed through the toggle
        // listener below.
        task_detail_form_btn.setClosedOnTouchOutside(true);
        task_detail_form_btn.setIconAnimated(false);

        task_detail_form_btn.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null) {
                    boolean open = task_detail_form_btn.isOpened();
                    callback.onMenuToggled(open);
                }
            }
        });

        task_detail_form_btn.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean b) {
                // Open events are ignored; only a close resets the flag and notifies the callback.
                if(!b) {
                    browserOpenRequested = false;
                    callback.onMenuClosed();
                }
            }
        });
    }

    /**
     * Passes the given state on to the floating menu.
     */
    public void setMenuOpen(boolean open) {
        // Before setCallback has bound the views, this is a no-op.
        if(task_detail_form_btn!=null) {
            task_detail_form_btn.toggle(open);
        }
    }

    /**
     * @return If the menu is open
     */
    public boolean isMenuOpen() {
        // Reports closed (false) while the views are not yet bound.
        return task_detail_form_btn!=null ? task_detail_form_btn.isOpened() : false;
    }

    /**
     * Shows the hidden fab button
     */
    public void showButton(boolean animate) {
        if(task_detail_form_btn !=null) {
            if (animate) {
                // Stops any earlier view animation, then places the menu at its start pose: one
                // full height lower, transparent and rotated -30 degrees. It is made visible first
                // so the motion can be seen.
                task_detail_form_btn.clearAnimation();
                task_detail_form_btn.setTranslationY(task_detail_form_btn.getHeight());
                task_detail_form_btn.setAlpha(0);
                task_detail_form_btn.setVisibility(VISIBLE);
                task_detail_form_btn.setRotation(-30);
                // Animates back to translation 0, alpha 1 and rotation 0. The end listener pins
                // the final alpha, rotation and visibility.
                task_detail_form_btn.animate()
                        .translationY(0f)
                        .alpha(1)
                        .rotation(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                task_detail_form_btn.setVisibility(VISIBLE);
                                task_detail_form_btn.setAlpha(1);
                                task_detail_form_btn.setRotation(0);
                            }
                        });
            } else {
                // Only switches visibility. Translation, alpha and rotation keep whatever values
                // they had.
                task_detail_form_btn.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the shown fab button
     */
    public void hideButton(boolean animate) {
        if(task_detail_form_btn !=null) {
            task_detail_form_btn.clearAnimation();
            if(animate) {
                // Moves the menu down by its own height while fading and tilting it. For example,
                // a 56 px tall menu ends 56 px lower.
                task_detail_form_btn.animate()
                        .translationY(task_detail_form_btn.getHeight())
                        .alpha(0)
                        .rotation(-30)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // INVISIBLE keeps the menu's space in the layout. Alpha and
                                // translation are reset so a later non-animated show appears in
                                // place.
                                task_detail_form_btn.setVisibility(INVISIBLE);
                                task_detail_form_btn.setAlpha(1);
                                task_detail_form_btn.setTranslationY(0);
                            }
                        });
            } else {
                task_detail_form_btn.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Wired by the binding class through a debouncing listener. The flag stops repeat requests
     * until the menu closes.
     */
    @OnClick(R.id.task_detail_open_browser_btn)
    public void onOpenInBrowserBtnClicked() {
        if(callback!=null && !browserOpenRequested) {
            browserOpenRequested = true;
            callback.onOpenInBrowserRequested();
        }
    }
}
