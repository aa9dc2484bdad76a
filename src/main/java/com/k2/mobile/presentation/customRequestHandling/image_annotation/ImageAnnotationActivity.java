/*
 * Hosts an image annotation screen: it starts with a temp file name, hands that name and the
 * annotatable image view to an injected presenter, and turns the presenter's view-contract calls
 * into UI changes. Those changes include button tints, collapsing or restoring the color bar, a
 * blocking progress dialog, and finishing with a result. User input flows the other way: taps on
 * the holder views, a long press on the eraser holder and touches on the color bar become
 * presenter calls. onCreate must inject and bind before the presenter starts, and onPostCreate
 * prepares the image view before the annotation is reset.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerWebFormBridgeComponent;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;

public class ImageAnnotationActivity extends AppCompatActivity implements ImageAnnotationContract.View
{
    @BindView(R.id.image_annotation_image)
    AnnotatableImageView mAnnotatableImageView;

    @BindView(R.id.image_annotation_toolbar)
    Toolbar header_toolbar;

    @BindView(R.id.annotation_done_button)
    Button mDoneButton;

    @BindView(R.id.annotation_cancel_button)
    ImageButton mCancelButton;

    @BindView(R.id.annotation_eraser_button)
    ImageButton mEraserButton;

    @BindView(R.id.annotation_move_and_resize_button)
    ImageButton mMoveAndResizeButton;

    @BindView(R.id.image_annotation_colorbar)
    RelativeLayout mColorBar;

    @BindView(R.id.image_annotation_colorbar_image)
    ImageView mColorBarImage;

    @BindView(R.id.annotation_pencil_button)
    ImageButton mPencilButton;

    /**
     * Created by the first hideRedo call and dismissed in onDestroy; it stays null until hideRedo
     * runs.
     */
    private ProgressDialog progressDialog;


    /**
     * Set by Dagger in injectDependencies, which onCreate runs before the first presenter call.
     */
    @Inject
    ImageAnnotationPresenter presenter;

    /**
     * Maps a touch x to a colour by dividing it by the annotatable image view's width and sampling
     * the color bar bitmap at the same proportion. For example, x = 270 on a 1080 px wide view
     * gives a fraction of 0.25, and with a 400 px wide bitmap pixelX = 100. The color bar image
     * must hold a BitmapDrawable or the cast throws ClassCastException. x must stay below the view
     * width so that pixelX stays inside the bitmap.
     */
    private int getColorFromColorBar(float x, float y)
    {
        Bitmap bitmap = ((BitmapDrawable)mColorBarImage.getDrawable()).getBitmap();

        float fraction = x / (float)mAnnotatableImageView.getWidth();

        int pixelX = (int)(bitmap.getWidth() * fraction);
        // getPixel throws IllegalArgumentException unless the bitmap is at least 21 pixels tall.
        int pixelY = 20; // sample a fixed row of the color bar image
        return bitmap.getPixel(pixelX, pixelY);
    }


    /**
     * onCreate reads the temp file name back with this same extra key, so the two keys must stay
     * identical, and the activity must be launched with an intent that carries this extra.
     */
    public static Intent createIntent(Context context, String tempFilename)
    {
        Intent intent = new Intent(context, ImageAnnotationActivity.class);

        intent.putExtra("image_annotation_temp_Filename_key", tempFilename);
        return intent;
    }


    /**
     * getPixel returns a packed ARGB int, and that int is what the presenter receives.
     */
    private void onColorSelected(float x, float y)
    {
        int selectedColorValue = getColorFromColorBar(x, y);
        presenter.onColorChanged(selectedColorValue);
    }

    /**
     * Builds a fresh component from the application's component and injects this activity, which
     * fills the presenter field; getApplication must return a K2MobileApplication or the cast in
     * getApplicationComponent throws.
     */
    private void injectDependencies()
    {
        DaggerWebFormBridgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    private ApplicationComponent getApplicationComponent()
    {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    private void setupColorBarTouchListener()
    {
        mColorBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();

                onColorSelected(x, y);
                // Returning false leaves the event unconsumed, so the bar's own touch handling
                // still runs after the colour is picked.
                return false;
            }
        });
    }

    /**
     * Encodes the current annotation, has the presenter write it under the public Pictures
     * directory, and finishes with RESULT_OK and the returned path in the "IMAGE_ANNOTATION_DATA"
     * extra. The early return makes a call before the views are bound do nothing.
     */
    @Override
    public void hideColorPicker()
    {
        if (mAnnotatableImageView == null)
            return;

        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String annotatedBase64Image = encodeAnnotatedImageToBase64();
        String newPath = presenter.saveTempFile(path, annotatedBase64Image);
        Intent intent = new Intent();
        intent.putExtra("IMAGE_ANNOTATION_DATA", newPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * SRC_ATOP keeps the background's own alpha shape and paints the chosen colour over its
     * visible pixels.
     */
    @Override
    public void setSelectedColor(int color)
    {
        Drawable colorDrawable = mPencilButton.getBackground();
        colorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Dims the pencil button with the same 30-opacity tint that setDoneEnabled and setUndoEnabled
     * use for their disabled state.
     */
    @Override
    public void showSaving()
    {
        Drawable colorDrawable = mPencilButton.getBackground();
        colorDrawable.setColorFilter(getResources().getColor(R.color.SG_Text_On_Dark_Primary_30_Opacity), PorterDuff.Mode.SRC_ATOP);

    }
    /**
     * Shows the state on the move-and-resize button by tint alone: the 70-opacity colour when
     * enabled and the 30-opacity colour when not.
     */
    @Override
    public void setDoneEnabled(boolean enabled)
    {
        if (enabled)
        {
            Drawable colorDrawable = mMoveAndResizeButton.getBackground();
            colorDrawable.setColorFilter(getResources().getColor(R.color.SG_Text_On_Dark_Primary_70_Opacity), PorterDuff.Mode.SRC_ATOP);

        }
        else
        {
            // disabled
            Drawable colorDrawable = mMoveAndResizeButton.getBackground();
            colorDrawable.setColorFilter(getResources().getColor(R.color.SG_Text_On_Dark_Primary_30_Opacity), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void close()
    {
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.fadeTransition());
    }

    /**
     * Like the other tap handlers, this only forwards to the presenter; the view binding attaches
     * it to the id in the annotation.
     */
    @OnClick(R.id.annotation_cancel_button)
    public void cancelButtonTapped()
    {
        presenter.onCancel();
    }

    /**
     * Collapses the color bar: each frame sets its height to the remaining share of the measured
     * height, and the final frame hides it with GONE so no zero-height view is left. initialHeight
     * is captured once before the animation starts; an unmeasured bar reads 0, which also makes
     * the duration 0.
     */
    @Override
    public void showUndo()
    {
        final int initialHeight = mColorBar.getMeasuredHeight();
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                if (interpolatedTime == 1) {
                    mColorBar.setVisibility(View.GONE);
                } else {
                    mColorBar.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    mColorBar.requestLayout();
                }
            }

            // Reporting bound changes tells the animation system that layout changes during the
            // run, which matches the height edits in applyTransformation.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(initialHeight /
                mColorBar.getContext().getResources().getDisplayMetrics().density));
        // The duration is the height in dp, taken as milliseconds: a 120 px bar at density 3.0 is
        // 40 dp, so it collapses in 40 ms.
        mColorBar.startAnimation(a);
    }
    /**
     * Uses the same tint scheme as setDoneEnabled, but on the eraser button.
     */
    @Override
    public void setUndoEnabled(boolean enabled)
    {
        if (enabled)
        {
            Drawable colorDrawable = mEraserButton.getBackground();
            colorDrawable.setColorFilter(getResources().getColor(R.color.SG_Text_On_Dark_Primary_70_Opacity), PorterDuff.Mode.SRC_ATOP);

        }
        else
        {
            // disabled
            Drawable colorDrawable = mEraserButton.getBackground();
            colorDrawable.setColorFilter(getResources().getColor(R.color.SG_Text_On_Dark_Primary_30_Opacity), PorterDuff.Mode.SRC_ATOP);
        }
    }
    @OnClick(R.id.annotation_done_button)
    public void doneButtonTapped()
    {
        presenter.onDone();
    }
    /**
     * Makes the color bar visible again and sets its height to 40 on every frame. Layout-param
     * heights are in pixels, so this is 40 px at any density. No duration is set, so Animation's
     * default of zero applies and the height changes at once.
     */
    @Override
    public void showRedo()
    {
        mColorBar.setVisibility(View.VISIBLE);

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                mColorBar.getLayoutParams().height = 40;
                mColorBar.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        mColorBar.startAnimation(a);
    }

    /**
     * A tap undoes and a long press clears. eraserHold returns true, which consumes the long
     * press, so the tap handler does not also fire when the finger lifts.
     */
    @OnClick(R.id.annotation_eraser_button_holder)
    public void eraserButtonTapped()
    {
        presenter.onUndo();
    }
    @OnLongClick(R.id.annotation_eraser_button_holder)
    public boolean eraserHold()
    {
        presenter.onClear();
        return true;
    }

    /**
     * Shows a non-cancellable progress dialog on the first call and disables the done button.
     * Later calls find the dialog already set and neither create nor show it again.
     */
    @Override
    public void hideRedo()
    {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.image_annotation_loading_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        mDoneButton.setEnabled(false);
    }


    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT inserts a line
     * break every 76 characters, so the returned string contains newlines.
     */
    public String encodeAnnotatedImageToBase64()
    {
        Bitmap bitmap = mAnnotatableImageView.getBitmapImage();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return imageString;
    }
    @OnClick(R.id.annotation_move_and_resize_button_holder)
    public void moveAndResizeTapped()
    {
        presenter.onEdit();
    }



    /**
     * The presenter is told before the default back handling finishes the activity, so it is
     * notified while the activity is still alive.
     */
    @Override
    public void onBackPressed() {
        presenter.onCancelConfirmed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters: the layout must exist before ButterKnife.bind looks up views, and
     * injection and binding must both finish before presenter.start receives this activity and the
     * image view. getExtras returns null when the intent has no extras, so a launch without that
     * extra throws NullPointerException here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_annotation);
        injectDependencies();
        ButterKnife.bind(this);

        presenter.start(this, mAnnotatableImageView, getIntent().getExtras().getString("image_annotation_temp_Filename_key"));
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed so its window is not leaked when the
        // activity is destroyed.
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Runs after onCreate has bound the views: the image view gets its paints and its presenter
     * before the color bar listener is attached and before resetAnnotation sets the starting
     * values.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Basic initialization
        mAnnotatableImageView.initAllPaints();
        mAnnotatableImageView.setPresenter(presenter);

        // Set up touch listeners
        setupColorBarTouchListener();

        // Set up default values
        presenter.resetAnnotation();
    }

    /**
     * A pencil tap toggles the eraser state in the presenter.
     */
    @OnClick(R.id.annotation_pencil_button_holder)
    public void pencilTapped()
    {
        presenter.toggleEraser();
    }



}
