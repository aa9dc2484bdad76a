/*
 * Butter Knife binding for BarcodeScanningActivity. The constructor looks up each required view
 * under the source root, stores it in the activity's annotated fields and wires the cancel
 * holder's clicks to cancelButtonTapped. unbind reverses all of this, once.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class BarcodeScanningActivity_ViewBinding implements Unbinder
{
    private BarcodeScanningActivity target;

    private View cancelButton;

    @UiThread
    public BarcodeScanningActivity_ViewBinding(BarcodeScanningActivity target)
    {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BarcodeScanningActivity_ViewBinding(final BarcodeScanningActivity target, View source)
    {
        this.target = target;

        // A view that is absent or of the wrong type throws, with the field name in the message.
        target.barcode_toolbar = Utils.findRequiredViewAsType(source, R.id.barcode_toolbar, "field 'barcode_toolbar'", Toolbar.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
        // Passing the raw GraphicOverlay class means the field's generic element type is not
        // checked.
        target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
        target.mBarcodeTextView = Utils.findRequiredViewAsType(source, R.id.barcode_text_view, "field 'mBarcodeTextView'", TextView.class);
        target.mBarcodeRetryPanel = Utils.findRequiredViewAsType(source, R.id.barcode_retry_panel, "field 'mBarcodeRetryPanel'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.barcode_cancel_button_holder, "method 'cancelButtonTapped'");
        // Kept so that unbind can detach the click listener.
        cancelButton = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // re-enable post runs, so a fast double tap calls cancelButtonTapped once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.cancelButtonTapped();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BarcodeScanningActivity target = this.target;
        // A second unbind throws rather than silently clearing nothing.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.barcode_toolbar = null;
        target.mPreview = null;
        target.mGraphicOverlay = null;
        target.mBarcodeTextView = null;
        target.mBarcodeRetryPanel = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
