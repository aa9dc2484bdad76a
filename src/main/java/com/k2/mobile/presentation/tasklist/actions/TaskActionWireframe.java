/*
 * Shows at most one list dialog of a task's batchable custom action names and reports the chosen
 * one as an ActionCommand through a completion callback. setActivity and setTask must be called
 * first, because showCustomActions reads both. The dialog field guards against stacking dialogs:
 * it is set after show and cleared by the dismiss listener, and dismissDialog closes an open one.
 */
package com.k2.mobile.presentation.tasklist.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.k2.mobile.domain.common.commands.ActionCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.CustomActionsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.ToastMakerService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TaskActionWireframe {

    private Activity activity;
    private MaterialDialog dialog;
    private final ToastMakerService toastMakerService;
    private TaskDTO task;

    @Inject
    public TaskActionWireframe(ToastMakerService toastMakerService) {
        this.toastMakerService = toastMakerService;
    }

    public void dismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTask(TaskDTO task) {
        this.task = task;
    }

    public void showCustomActions(final TaskWireframeCompletion completion, String defaultPrompt) {
        // A second call while a dialog is open is ignored, not queued.
        if(dialog == null) {
            final List<String> actions = new ArrayList<>();
            // A null list and an empty list both toast "No actions" but still build the dialog,
            // with no items.
            if (task.getCustomActions() != null) {
                if (task.getCustomActions().size() > 0) {
                    for (CustomActionsDTO action : task.getCustomActions()) {
                        // Non-batchable actions are left out, so a task whose actions are all
                        // non-batchable gets an empty list without the toast.
                        if (action.isBatchable()) {
                            actions.add(action.getName());
                        }
                    }
                } else {
                    toastMakerService.showLongToast("No actions");
                }
            } else {
                toastMakerService.showLongToast("No actions");
            }

            CharSequence[] ci = actions.toArray(new CharSequence[actions.size()]);
            // With no items, the caller's defaultPrompt becomes the title; with, say, two
            // batchable actions, the selector prompt string is used.
            String prompt = actions.size() > 0 ? activity.getResources().getString(R.string.custom_action_selector_prompt) : defaultPrompt;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title(prompt)
                    .items(ci)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            // Index i maps straight into actions because ci was built from the
                            // same list in the same order.
                            String action = actions.get(i);
                            if (action != null && action.length() > 0) {
                                // The command carries the current time in milliseconds and the
                                // action name; the dialog closes only on a non-empty name.
                                completion.onCommandSelected(new ActionCommand(System.currentTimeMillis(), action));
                                materialDialog.dismiss();
                            } else {
                                toastMakerService.showLongToast("No actions");
                            }

                        }
                    })
                    .titleColorRes(R.color.SG_Text_On_Light_Primary)
                    .theme(Theme.LIGHT)
                    .typeface("Roboto-Medium.ttf", "Roboto-Regular.ttf");
            MaterialDialog sgDialog = builder.build();
            sgDialog.setCanceledOnTouchOutside(true);
            // Fires for selection, outside touch or dismissDialog alike, so the next
            // showCustomActions call can open a new dialog.
            sgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //reset dialog reference to null
                    TaskActionWireframe.this.dialog = null;
                }
            });
            sgDialog.show();
            dialog = sgDialog;
        }
    }

    /**
     * The caller supplies this to receive the selected command.
     */
    public interface TaskWireframeCompletion {
        void onCommandSelected(CommandInterface commandInterface);
    }
}
