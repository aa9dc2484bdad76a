/*
 * Drives one draft row of the list. The constructor binds views, colours and a drawable, sets
 * typefaces, routes click and long click on the holder view to DraftRecyclerClickInterface with
 * the adapter position, and enables a right-edge swipe. The swipe callbacks share state: onUpdate
 * records swipeOffset, onHandRelease turns offset and velocity into shouldDelete, onOpen either
 * reports a delete or closes the row, and onClose clears the offset. setHighlighted and
 * resetBackground switch the row between highlight and normal colours.
 */
package com.k2.mobile.presentation.drafts.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.guiHelpers.Metrics;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class DraftsListItemViewHolder extends DraftsListMainViewHolder implements View.OnClickListener, View.OnLongClickListener
{
	@BindView(R.id.discard_draft_swipe_layout)
	SwipeLayout discard_draft_swipe_layout;

	@BindView(R.id.draft_bottom_wrapper)
	RelativeLayout draft_bottom_wrapper;

	@BindView(R.id.draft_list_image_view)
	ImageView draft_list_image_view;

	@BindView(R.id.draft_form_name_text_view)
	TextView draft_form_name_text_view;

	@BindView(R.id.draft_form_modified_date_text_view)
	TextView draft_form_modified_date_text_view;

	@BindView(R.id.draft_list_item_holder_view)
	RelativeLayout draft_list_item_holder_view;

	@BindDrawable(R.drawable.ic_form_button)
	Drawable ic_form_button;

	@BindColor(R.color.SG_Background_Dark_Secondary)
	int SG_Background_Dark_Secondary;

	@BindColor(R.color.SG_Highlight)
	int SG_Highlight;

	private final DraftRecyclerClickInterface clickInterface;
	private final TypefaceBuilder typefaceBuilder;
	private final Context context;
	/**
	 * Last leftOffset seen in onUpdate; onHandRelease counts only values below the negated minimum
	 * swipe distance, so the drag must go leftward.
	 */
	private int swipeOffset;
	/**
	 * Written on hand release and read in onOpen, so each open acts on the most recent release.
	 */
	private boolean shouldDelete;

	public interface DraftRecyclerClickInterface
	{
		void onItemClick(int adapterPosition);
		void onItemLongClick(int adapterPosition, String title);
		void onSwipeDelete(int adapterPosition);
	}

	public DraftsListItemViewHolder(View itemView, DraftRecyclerClickInterface clickInterface, TypefaceBuilder typefaceBuilder, Context context)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);

		this.clickInterface = clickInterface;
		this.typefaceBuilder = typefaceBuilder;
		this.context = context;

		applyTypeface();

		draft_list_item_holder_view.setTag("holder");

		draft_list_item_holder_view.setOnClickListener(this);
		draft_list_item_holder_view.setOnLongClickListener(this);

		// Must run after ButterKnife.bind, because it uses the bound swipe layout and bottom
		// wrapper.
		setupSwipe();
	}

	private void applyTypeface()
	{
		draft_form_name_text_view.setTypeface(typefaceBuilder.getRegularTypeface());
		draft_form_modified_date_text_view.setTypeface(typefaceBuilder.getRegularTypeface());
	}

	//region Swipe Interface

	private void setupSwipe()  {
		discard_draft_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
		// Dragging from the right edge reveals draft_bottom_wrapper; in LayDown mode that wrapper
		// stays still beneath the sliding row.
		discard_draft_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, draft_bottom_wrapper);
		discard_draft_swipe_layout.addSwipeListener(swipeListener);
	}

	private SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {


		@Override
		public void onStartClose(SwipeLayout layout) {
		}

		@Override
		public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { //when a SwipeLayout object is released.
			// getDimension returns pixels. With a 100px minimum, an offset of -120 passes and -80
			// fails; both this and the speed test below must pass, e.g. xvel -300 with offset -120
			// marks the row for deletion.
			boolean distance = swipeOffset < context.getResources().getDimension(R.dimen.tasklist_outbox_list_min_swipe_distance) * -1;
			boolean fast = Math.abs(xvel) > 250;
			if (distance && fast)
				shouldDelete = true;
			else {
				shouldDelete = false;
				layout.setDragDistance(0);
			}
		}

		@Override
		public void onOpen(SwipeLayout layout) {     //onOpen
			// A swipe that opens the row without having been far and fast enough reaches the else
			// branch and is closed again, as is any swipe while a sync runs.
			if (clickInterface != null && shouldDelete && !DefaultSyncListener.isSyncRunning())                    //do not allow deleting a draft while a sync is in progress
				clickInterface.onSwipeDelete(getAdapterPosition());
			else                                //else not deleting the draft so just snap the item back to its original position
				layout.close();
		}

		@Override
		public void onClose(SwipeLayout layout) {     //onClose
			// Clearing the offset keeps a stale value from counting toward the next release.
			swipeOffset = 0;
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {

		}

		//When the SwipeLayout reveal changes, the amount of reveal on X axis is leftOffset and on Y axis is topOffset. Check the showMode first to use one of them.
		@Override
		public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset)
		{
			swipeOffset = leftOffset;               //Save the offset information here to calculate the max distant of swiping
		}
	};

	//endregion

	//region View Interactions and Highlighting

	public void setHighlighted()
	{
		// Only the background changes; resetBackground is the way back to the normal colour.
		draft_list_item_holder_view.setBackgroundColor(SG_Highlight);
	}

	public void setName(String name) {
		draft_form_name_text_view.setText(name);
	}

	public void setModifiedDate(String modifiedDate)
	{
		draft_form_modified_date_text_view.setText(modifiedDate);
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition returns -1 (NO_POSITION) if the row is being removed, and that value
		// is passed on unchanged.
		if(clickInterface != null)
			clickInterface.onItemClick(getAdapterPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		if(clickInterface != null)
			clickInterface.onItemLongClick(getAdapterPosition(), draft_form_name_text_view.getText().toString());
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	public void resetBackground()
	{
		draft_list_item_holder_view.setBackgroundColor(SG_Background_Dark_Secondary);
		// Also restores the default form icon, not just the row colour.
		draft_list_image_view.setBackground(ic_form_button);
	}
	//endregion
}
