/*
 * Row holder for the outbox task list. It shows task type, process name, folio and due text, and
 * passes row taps to the click interface. Rows can also be swiped open from the right edge to
 * discard them. A discard is requested only when the released swipe went far enough left and fast
 * enough and no sync is running; otherwise the row closes. While a sync runs, the revealed area
 * swaps the discard icon for a rotating syncing indicator and label. swipeOffset, discardReady and
 * animating carry the gesture state between swipe callbacks.
 */
package com.k2.mobile.presentation.outbox.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class OutboxTaskListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.outbox_list_taskIcon_primary)
    ImageView outbox_task_icon_image_primary;
    @BindView(R.id.outbox_eventName_text)
    TextView outbox_task_type_text;
    @BindView(R.id.outbox_process_name_Text)
    TextView outbox_task_process_type_text;
    @BindView(R.id.outbox_folio_Text)
    TextView outbox_task_folio_text;
    @BindView(R.id.taskDueText)
    TextView outbox_task_due_text;
    @BindView(R.id.outbox_tasklist_item_holder_view)
    RelativeLayout outbox_tasklist_holder_view;
    @BindView(R.id.discard_swipe_layout)
    SwipeLayout discard_swipe_layout;
    @BindView(R.id.discard_task_imageview)
    ImageView discard_task_imageview;
    @BindView(R.id.discard_task_syncing_imageview)
    ImageView discard_task_syncing_imageview;
    @BindView(R.id.discard_task_syncing_textview)
    TextView discard_task_syncing_textview;
    @BindView(R.id.bottom_wrapper)
    RelativeLayout bottom_wrapper;

    @BindColor(R.color.SG_Highlight)
    int SG_Highlight;
    @BindColor(R.color.SG_Background_Dark_Secondary)
    int SG_Background_Dark_Secondary;

    @BindDrawable(R.drawable.ic_outbox_task_white)
    Drawable ic_outbox_task_white;

    private final TypefaceBuilder typefaceBuilder;
    private final OutboxRecyclerClickInterface clickInterface;
    private final Context context;

    /**
     * Last left offset reported by onUpdate; it is negative while dragged left and is reset to 0
     * on close.
     */
    private int swipeOffset;
    /**
     * Decided in onHandRelease and checked in onOpen before a discard is requested.
     */
    private boolean discardReady;
    /**
     * Keeps startSyncAnimation from starting a fresh rotation on every onUpdate while one is
     * already running.
     */
    private boolean animating = false;

    public OutboxTaskListViewHolder(View itemView, OutboxRecyclerClickInterface clickInterface, TypefaceBuilder typefaceBuilder, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickInterface = clickInterface;
        this.typefaceBuilder = typefaceBuilder;
        this.context = context;
        applyTypefaces();
        outbox_tasklist_holder_view.setTag("holder");
        outbox_tasklist_holder_view.setOnClickListener(this);
        setupSwipe();
    }

    private void applyTypefaces() {
        outbox_task_type_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_task_process_type_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_task_folio_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_task_due_text.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    private void setupSwipe() {
        discard_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // bottom_wrapper is the view revealed when the row is dragged from its right edge.
        discard_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, bottom_wrapper);

        discard_swipe_layout.addSwipeListener(new SwipeLayout.SwipeListener() {

            @Override
            public void onStartOpen(SwipeLayout layout) {}

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
                // getDimension returns pixels, negated because left drags give negative offsets.
                // Example: if the dimension is 80px, the threshold is -80, so an offset of -120
                // passes and -50 does not.
                boolean enoughDistance = swipeOffset < context.getResources().getDimension(R.dimen.tasklist_outbox_list_min_swipe_distance) * -1;
                // Math.abs means speed counts in either direction.
                boolean swipeFastEnough = Math.abs(xVelocity) > 250;

                if (enoughDistance && swipeFastEnough) {
                    discardReady = true;
                } else {
                    discardReady = false;
                    layout.setDragDistance(0);
                }
            }

            @Override
            public void onUpdate(SwipeLayout layout, int left, int top) {
                //swiping
                swipeOffset = left;
                // Both sides of the non-short-circuit & are evaluated, but the result matches &&.
                // The row closes once the sync has ended while the indicator was still spinning.
                if (!DefaultSyncListener.isSyncRunning() & animating) {
                    layout.close(true, false);
                }
                // Runs on every drag update, so the revealed area follows sync state changes
                // during the gesture.
                updateSyncState();
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Sync state is checked again at open time, so a sync that started after the
                // release still prevents the discard.
                if (clickInterface != null && discardReady && !DefaultSyncListener.isSyncRunning()) {
                    clickInterface.onDiscardClicked(getAdapterPosition());
                } else {
                    layout.close();
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {}

            @Override
            public void onClose(SwipeLayout layout) {
                // Clears the gesture offset and the rotation so the next swipe starts from a clean
                // state.
                swipeOffset = 0;
                stopSyncAnimation();
            }
        });
    }

    private void updateSyncState() {
        if (DefaultSyncListener.isSyncRunning()) {
            discard_task_imageview.setVisibility(View.GONE);
            discard_task_syncing_textview.setVisibility(View.VISIBLE);
            discard_task_syncing_imageview.setVisibility(View.VISIBLE);
            startSyncAnimation();
        } else {
            discard_task_imageview.setVisibility(View.VISIBLE);
            discard_task_syncing_textview.setVisibility(View.GONE);
            discard_task_syncing_imageview.setVisibility(View.GONE);
            stopSyncAnimation();
        }
    }

    private void startSyncAnimation() {
        if (!animating) {
            // Full turn about the icon's centre every 1000 ms at constant speed, repeating until
            // clearAnimation is called.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);

            discard_task_syncing_imageview.startAnimation(rotateAnimation);
            animating = true;
        }
    }

    /**
     * Called from both onClose and updateSyncState, whether or not a rotation is running.
     */
    private void stopSyncAnimation() {
        discard_task_syncing_imageview.clearAnimation();
        animating = false;
    }

    public void setHighlighted() {
        outbox_tasklist_holder_view.setBackgroundColor(SG_Highlight);
    }

    public void setType(String type) {
        outbox_task_type_text.setText(type);
    }

    public void setProcessType(String processType) {
        outbox_task_process_type_text.setText(processType);
    }

    public void setFolio(String folio) {
        outbox_task_folio_text.setText(folio);
    }

    public void setDueText(String dateText) {
        outbox_task_due_text.setText(dateText);
    }

    @Override
    public void onClick(View view) {
        if (clickInterface != null) {
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }

    /**
     * Restores the default background and icon. A recycled row that was highlighted keeps the
     * highlight until this is called.
     */
    public void resetAppearance() {
        outbox_tasklist_holder_view.setBackgroundColor(SG_Background_Dark_Secondary);
        outbox_task_icon_image_primary.setBackground(ic_outbox_task_white);
    }

    /**
     * Both callbacks receive getAdapterPosition taken at the time of the tap or swipe.
     */
    public interface OutboxRecyclerClickInterface {
        void onItemClicked(int item);

        void onDiscardClicked(int item);
    }
}
