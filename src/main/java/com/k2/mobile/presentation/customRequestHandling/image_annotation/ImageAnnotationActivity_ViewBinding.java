/*
 * Connects the activity to its layout: the constructor looks up each required view by id, stores
 * it in the activity's fields and attaches click and long-click listeners that forward to the
 * activity's handler methods. unbind reverses all of this. Views that carry listeners are kept in
 * private fields so that those listeners can be removed later. A missing or wrongly typed view
 * fails at bind time rather than on first use.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class ImageAnnotationActivity_ViewBinding implements Unbinder {
  private ImageAnnotationActivity target;

  private View doneButtonView;

  private View cancelButtonView;

  private View eraserHolderView;

  private View pencilHolderView;

  private View moveAndResizeHolderView;

  /**
   * Binds against the window's decor view, so setContentView must already have run or the lookups
   * fail.
   */
  @UiThread
  public ImageAnnotationActivity_ViewBinding(ImageAnnotationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAnnotationActivity_ViewBinding(final ImageAnnotationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and castView fails the same way when the type does not match.
    target.mAnnotatableImageView = Utils.findRequiredViewAsType(source, R.id.image_annotation_image, "field 'mAnnotatableImageView'", AnnotatableImageView.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.image_annotation_toolbar, "field 'header_toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.annotation_done_button, "field 'mDoneButton' and method 'doneButtonTapped'");
    target.mDoneButton = Utils.castView(view, R.id.annotation_done_button, "field 'mDoneButton'", Button.class);
    doneButtonView = view;
    // DebouncingOnClickListener drops any further debounced click, on this view or another, until
    // the main thread runs the re-enable it posts. A rapid double tap therefore reaches
    // doneButtonTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneButtonTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.annotation_cancel_button, "field 'mCancelButton' and method 'cancelButtonTapped'");
    target.mCancelButton = Utils.castView(view, R.id.annotation_cancel_button, "field 'mCancelButton'", ImageButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonTapped();
      }
    });
    // The eraser, pencil and move-and-resize buttons are bound only as fields for tinting; their
    // clicks come from the separate holder views below.
    target.mEraserButton = Utils.findRequiredViewAsType(source, R.id.annotation_eraser_button, "field 'mEraserButton'", ImageButton.class);
    target.mMoveAndResizeButton = Utils.findRequiredViewAsType(source, R.id.annotation_move_and_resize_button, "field 'mMoveAndResizeButton'", ImageButton.class);
    target.mColorBar = Utils.findRequiredViewAsType(source, R.id.image_annotation_colorbar, "field 'mColorBar'", RelativeLayout.class);
    target.mColorBarImage = Utils.findRequiredViewAsType(source, R.id.image_annotation_colorbar_image, "field 'mColorBarImage'", ImageView.class);
    target.mPencilButton = Utils.findRequiredViewAsType(source, R.id.annotation_pencil_button, "field 'mPencilButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.annotation_eraser_button_holder, "method 'eraserButtonTapped' and method 'eraserHold'");
    eraserHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eraserButtonTapped();
      }
    });
    // The long-click result is whatever eraserHold returns; it returns true, so the press is
    // consumed and no click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.eraserHold();
      }
    });
    view = Utils.findRequiredView(source, R.id.annotation_pencil_button_holder, "method 'pencilTapped'");
    pencilHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pencilTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.annotation_move_and_resize_button_holder, "method 'moveAndResizeTapped'");
    moveAndResizeHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveAndResizeTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAnnotationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnnotatableImageView = null;
    target.header_toolbar = null;
    target.mDoneButton = null;
    target.mCancelButton = null;
    target.mEraserButton = null;
    target.mMoveAndResizeButton = null;
    target.mColorBar = null;
    target.mColorBarImage = null;
    target.mPencilButton = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    // The eraser holder was given both a click and a long-click listener, so both are removed.
    eraserHolderView.setOnClickListener(null);
    eraserHolderView.setOnLongClickListener(null);
    eraserHolderView = null;
    pencilHolderView.setOnClickListener(null);
    pencilHolderView = null;
    moveAndResizeHolderView.setOnClickListener(null);
    moveAndResizeHolderView = null;
  }
}
