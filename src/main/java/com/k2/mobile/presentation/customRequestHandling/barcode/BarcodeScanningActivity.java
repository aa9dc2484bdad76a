/*
 * Hosts the barcode scanner screen as the view half of a presenter pair. The presenter is injected
 * and attached in onCreate, lifecycle and button events are forwarded to it, and it drives the
 * screen back through the contract methods. startCamera builds a barcode detector whose
 * multi-processor creates one tracker per barcode, and each tracker reports raw values to the
 * presenter. setScannerState wraps that detector in a CameraSource, which showIdle starts in the
 * preview. A barcode stored by showBarcode goes back to the caller in the result extra
 * BARCODE_DATA when enableTorch runs.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerWebFormBridgeComponent;
import com.k2.mobile.presentation.guiHelpers.Animate;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;

import java.io.IOException;

import javax.inject.Inject;

public class BarcodeScanningActivity extends AppCompatActivity implements BarcodeScanningContract.View
{
    private static final String EXTRA_BARCODE_RESULT = "BARCODE_DATA";

    private ScaleGestureDetector scaleDetector;
    private CameraSource cameraSource;

    @Inject BarcodeScanningPresenter presenter;

    @BindView(R.id.barcode_toolbar) Toolbar barcode_toolbar;
    @BindView(R.id.preview) CameraSourcePreview mPreview;
    @BindView(R.id.graphicOverlay) GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    @BindView(R.id.barcode_text_view) TextView mBarcodeTextView;
    @BindView(R.id.barcode_retry_panel) RelativeLayout mBarcodeRetryPanel;

    private BarcodeDetector barcodeDetector;
    /**
     * Latest barcode set by showBarcode. It is null until one arrives or after hideOverlay, and
     * while it is null enableTorch returns nothing.
     */
    private String barcodeData;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, BarcodeScanningActivity.class);
    }

    private void injectDependencies()
    {
        // Builds a component on top of the application-wide one and fills the @Inject presenter
        // field, so it must run before onCreate uses presenter.
        DaggerWebFormBridgeComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    private ApplicationComponent getApplicationComponent()
    {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    private void configureToolbar()
    {
        setSupportActionBar(barcode_toolbar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
    }

    @Override
    public void initView()
    {
        configureToolbar();
    }

    @Override
    public void showBarcode(String barcode)
    {
        barcodeData = barcode;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void setScannerState(boolean autoFocus, boolean torch)
    {
        // Reads barcodeDetector, so it depends on startCamera having built it first. Focus and
        // flash modes are passed as null when autoFocus or torch is off, and 1600x1024 at 15 fps
        // is only the requested preview size and rate.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector).setFacing(0).setRequestedPreviewSize(1600, 1024)
                                                                                         .setRequestedFps(15.0f)
                                                                                         .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                                                                                         .setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : null)
                                                                                         .build();
    }

    @Override
    public void resetScanner()
    {
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.fadeTransition());
    }

    @Override
    public void showBarcodeText(String text)
    {
        mBarcodeTextView.setText(text);
    }

    @Override
    public void enableTorch()
    {
        // Without a stored barcode nothing happens and the activity stays open. Otherwise it sets
        // RESULT_OK with the barcode under BARCODE_DATA and closes through resetScanner.
        if(barcodeData != null)
        {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BARCODE_RESULT, barcodeData);
            setResult(RESULT_OK, intent);
            resetScanner();
        }
    }

    @OnClick(R.id.barcode_cancel_button_holder)
    public void cancelButtonTapped()
    {
        presenter.onStop();
    }

    @Override
    public void showScanComplete()
    {
        // The Handler binds to the calling thread's looper, so this must be called on a looper
        // thread. presenter.onPause runs one second later on that thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                presenter.onPause();
            }
        }, 1000);
    }

    @Override
    public void hideOverlay()
    {
        barcodeData = null;
    }

    @Override
    public void hideProgress()
    {
        mBarcodeTextView.setText("");
    }

    @Override
    public void hideToolbar()
    {
        Animate.TransformHeight.collapse(mBarcodeRetryPanel);
    }

    @Override
    public void showIdle() throws SecurityException
    {
        if(cameraSource != null)
        {
            try
            {
                mPreview.start(cameraSource, mGraphicOverlay);
            }
            catch(IOException e)
            {
                // On a start failure the source is released and dropped, so later zooms skip it
                // and another start needs a new source from setScannerState.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void showCamera()
    {
        // The view binding sets mPreview to null when it is unbound, which is why this method,
        // hideCamera and showLoading all check it first.
        if (mPreview != null)
        {
            mPreview.stop();
        }
    }

    @Override
    public void hideCamera()
    {
        if(mPreview != null)
        {
            mPreview.release();
        }
    }

    /**
     * Display a dialog informing the user that access to the camera is not available.
     */
    @Override
    public void showPermissionDenied()
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                finish();
                TransitionHelper.applyTransition(BarcodeScanningActivity.this, TransitionHelper.fadeTransition());
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String cameraPermissionLabel = getString(R.string.device_capability_camera);
        // no_access is formatted with the app name and the camera capability label as its two
        // arguments. Tapping OK finishes the activity with a fade.
        String message = String.format(getString(R.string.no_access), getString(R.string.app_name), cameraPermissionLabel);
        builder.setTitle(R.string.scan_barcode_title)
               .setMessage(message)
               .setPositiveButton(android.R.string.ok, listener)
               .show();
    }

    @Override
    public void releaseCamera()
    {
        Toast.makeText(BarcodeScanningActivity.this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startCamera()
    {
        Context context = getApplicationContext();

        // Each barcode the detector starts tracking gets its own BarcodeGraphicTracker from the
        // factory, which draws on mGraphicOverlay and passes raw values to the presenter.
        barcodeDetector = new BarcodeDetector.Builder(context).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, presenter);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        // isOperational is false when the detector cannot run yet on the device. In that case the
        // presenter is not resumed and nothing starts here.
        if(barcodeDetector != null && barcodeDetector.isOperational())
        {
            presenter.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        presenter.checkError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanning);
        // Views are bound before injection and attachView, so any presenter callback made from
        // attachView or checkPermission finds them bound.
        ButterKnife.bind(this);

        injectDependencies();

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        presenter.attachView(this);

        IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        // Passing a null receiver returns the current sticky ACTION_DEVICE_STORAGE_LOW broadcast
        // without subscribing. A non-null result means storage is low right now, and that flag
        // goes to the permission check.
        boolean lowStorage = registerReceiver(null, lowStorageFilter) != null;
        presenter.checkPermission(lowStorage);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroy, pause and resume events are only forwarded here. The presenter decides which
        // view calls follow, such as stopping or releasing the preview.
        presenter.onHideCamera();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        presenter.onShowCamera();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        presenter.onBarcodeHandled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The scale detector sees every touch first, and the event counts as handled if either it
        // or the default handling consumes it.
        boolean b = scaleDetector.onTouchEvent(event);
        return b || super.onTouchEvent(event);
    }

    /**
     * Runs the preview call on a separate thread instead of the UI thread.
     */
    @Override
    public void showError()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                mPreview.refresh();
            }
        }).start();
    }

    @Override
    public void showLoading()
    {
        if (mPreview != null)
        {
            mPreview.stop();
        }
    }

    @Override
    public void hideLoading()
    {
        mBarcodeRetryPanel.setVisibility(View.VISIBLE);
        Animate.TransformHeight.expand(mBarcodeRetryPanel);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Returning false keeps the detector measuring from the start of the gesture, so the
            // factor read in onScaleEnd covers the whole pinch. For example, fingers spread from
            // 200 px apart to 300 px give 1.5.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Must return true, or the detector ignores the rest of the gesture and onScaleEnd
            // never fires.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            // Zooms once per pinch, and only while a camera source exists.
            if (cameraSource != null && detector != null)
            {
                cameraSource.zoom(detector.getScaleFactor());
            }
        }
    }
}
