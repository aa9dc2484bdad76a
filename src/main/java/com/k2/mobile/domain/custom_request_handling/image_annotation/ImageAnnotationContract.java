/*
 * Groups the interfaces of the image annotation screen. A Wireframe opens annotation and reports
 * back through ImageAnnotationCompletionHandler. Two presenter interfaces are bound to View, and
 * two passive views receive commands. ImageAnnotationPresenter implements both presenter
 * interfaces: it drives View for toolbar state (colour, undo, redo, done, saving) and ImageView
 * for strokes drawn on the loaded image.
 */
package com.k2.mobile.domain.custom_request_handling.image_annotation;

import com.k2.mobile.domain.core.BaseContract;

public interface ImageAnnotationContract {
    interface Wireframe {
        void openAnnotation(ImageAnnotationCompletionHandler imageAnnotationCompletionHandler);
    }

    /**
     * Adds nothing to the base presenter; it only fixes its view type to View.
     */
    interface Presenter extends BaseContract.Presenter<View> {

    }

    interface ImageViewPresenter extends BaseContract.Presenter<View> {
        void onTouchUp();

        void onTouchDown(float X, float Y);

        /**
         * Carries the new and previous scroll position; the presenter runs its touch-up logic
         * before moving the cursor to x, y.
         */
        void onRegionChanged(int x, int y, int oldX, int oldY);

        void onTouchMove(float X, float Y);
    }

    interface View extends BaseContract.View {

        void close();


        void setSelectedColor(int colour);

        void setDoneEnabled(boolean enabled);

        void hideColorPicker();

        void showSaving();

        void showUndo();

        void setUndoEnabled(boolean enabled);

        void showRedo();

        void hideRedo();
    }

    interface ImageView extends BaseContract.View {

        void startStroke(float X, float Y);

        void continueStroke(float X, float Y);

        void moveCursor(int x, int y);

        void setImage(String path);

        void setColor(int colour);

        void showToolbar();

        void hideToolbar();

        void clearAnnotations();

        void finishStroke();

        void toggleAnnotations();
    }
}
