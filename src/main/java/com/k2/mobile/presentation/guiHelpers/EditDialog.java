/*
 * Shows a dialog with a title and one prefilled text field, and tells a callback whether the user
 * confirmed the text or left another way. Callers set the labels and the callback before the
 * dialog is built, because onCreateDialog reads those fields. The confirmed flag is reset on each
 * build and set by the positive button, which lets onDismiss tell a confirm from a cancel.
 */
package com.k2.mobile.presentation.guiHelpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.k2.mobile.presentation.R;

/**
 * Creates an edit dialog with a single text field
 */
public class EditDialog extends DialogFragment
{
	private EditDialogCallback callback;

	private boolean confirmed;
	private String title, text, positiveLabel, negativeLabel;

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Reset so that a dialog rebuilt after an earlier confirm still reports a later dismissal
		// as a cancel.
		confirmed = false;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog_White);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_rename, null);
		final EditText editText = (EditText) view.findViewById(R.id.edit_text);
		editText.setText(text);
		editText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.SG_Highlight), PorterDuff.Mode.SRC_IN);
		((TextView) view.findViewById(R.id.title_text)).setText(title);

		builder.setView(view).setCancelable(true)
			.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Set before the callback runs, so the dismissal that follows this press does
					// not also call onCancel.
					confirmed = true;
					if (callback != null) {
						callback.onConfirm(String.valueOf(editText.getText()));
					}
				}
			})
			.setNegativeButton(negativeLabel, null);
		// Create the AlertDialog object and return it
		return builder.create();
	}

	public void setCallback(EditDialogCallback callback) {
		this.callback = callback;
	}

	public void setLabels(String title, String positiveLabel, String negativeLabel, String text) {
		this.title = title;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
		this.text = text;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The negative button and a back press both end here with confirmed still false, so each
		// reports onCancel.
		if (! confirmed && callback != null) {
			callback.onCancel();
		}
	}

	public interface EditDialogCallback {
		void onCancel();
		void onConfirm(String text);
	}
}
