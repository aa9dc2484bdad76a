/*
 * Small dialog offering retry and discard, placed at given screen coordinates. newInstance stores
 * the coordinates both in final fields and in the fragment arguments. onCreateView reads the
 * arguments first, because only they survive when the system recreates the fragment through the
 * no-argument constructor; the fields serve as the fallback. Each option calls the listener when
 * one is set and then dismisses the dialog.
 */
package com.k2.mobile.presentation.outbox.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;

/**
 * The lint check is suppressed because the class declares a constructor besides the public
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class RetryDiscardDialog extends DialogFragment
{
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.tv_discard)
    TextView tv_discard;

    private final int positionX;
    private final int positionY;
    private RetryDiscardDialogClick clickListener;

    /**
     * The system uses this constructor when it recreates the fragment. The fields become 0 and 0,
     * and the real coordinates come back from the arguments.
     */
    public RetryDiscardDialog()
    {
        this(0, 0);
    }

    @SuppressLint("ValidFragment")
    private RetryDiscardDialog(int x, int y)
    {
        super();

        positionX = x;
        positionY = y;
    }

    /**
     * Stores the coordinates under the keys positionX and positionY, which onCreateView reads back
     * with the same names.
     */
    public static RetryDiscardDialog newInstance(int x, int y)
    {
        RetryDiscardDialog dialog = new RetryDiscardDialog(x, y);
        Bundle args = new Bundle();
        args.putInt("positionX", x);
        args.putInt("positionY", y);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.retry_discard_layout, container);
        ButterKnife.bind(this, root);
        // Removes the dialog's title area so that only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        tv_discard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener is optional. The dialog still runs dismiss() when none is set.
                if (clickListener != null)
                {
                    clickListener.onDiscardClicked();
                }
                dismiss();
            }
        });

        tv_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (clickListener != null)
                {
                    clickListener.onRetryClicked();
                }
                dismiss();
            }
        });

        // Place the dialog at the given coordinates, slightly below the anchor point
        Window window = this.getDialog().getWindow();
        // With START and TOP gravity, params.x and params.y act as offsets from the top-start
        // corner rather than from the center.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        Bundle args = getArguments();
        params.x = args != null ? args.getInt("positionX", positionX) : positionX;
        // For example, newInstance(100, 200) places the window at x 100 and y 230.
        params.y = (args != null ? args.getInt("positionY", positionY) : positionY) + 30;

        return root;
    }

    /**
     * The listener is not stored in the arguments, so a recreated dialog has none until this
     * method is called again.
     */
    public void setClickListener(RetryDiscardDialogClick clickListener)
    {
        this.clickListener = clickListener;
    }

    public interface RetryDiscardDialogClick
    {
        void onRetryClicked();

        void onDiscardClicked();
    }
}
