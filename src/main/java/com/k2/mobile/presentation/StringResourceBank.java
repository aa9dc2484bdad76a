/*
 * Supplies text and key strings to the domain layer through the StringResourceAtm interface,
 * backed by Android string resources. Each method looks up one fixed resource id from the held
 * Context and returns its text, with no caching or formatting. Because every call fetches
 * Resources again, results follow whatever configuration, such as locale, the Context has at that
 * time. The methods fall into groups: settings keys and cache-type values, action and navigation
 * labels, dialog and error messages, weekday abbreviations, and time-bracket labels.
 */
package com.k2.mobile.presentation;

import android.content.Context;

import com.k2.mobile.domain.common.StringResourceAtm;

import javax.inject.Inject;

/**
 * Lets domain code ask for user-visible or configuration strings without depending on Android
 * classes; the domain sees only the StringResourceAtm methods.
 */
public class StringResourceBank implements StringResourceAtm {
  /**
   * The only state; every method reads from it, so the strings returned reflect this Context's
   * resources and configuration.
   */
  private final Context context;

  /**
   * Built by injection; see StringResourceBank_Factory, which passes in the Context provider's
   * value.
   */
  @Inject
  public StringResourceBank(Context context) {
    this.context = context;
  }

  @Override
  public String cacheModeKey() {
    // Returns the resource text, not the id, so callers compare strings; if the resource gains
    // locale-specific variants, the returned key will change with the locale.
    return context.getResources().getString(R.string.settings_key_cache_mode);
  }

  @Override
  public String newWorkspaceMenuKey() {
    return context.getResources().getString(R.string.settings_key_new_workspace_menu);
  }

  @Override
  public String openInBrowserKey() {
    return context.getResources().getString(R.string.settings_key_functionality_open_in_browser);
  }

  @Override
  public String crashAppKey() {
    // Same pattern as the other key methods: a fresh Resources lookup returning the text of one
    // resource id.
    return context.getResources().getString(R.string.settings_key_crash_app);
  }

  @Override
  public String badgeSupportedKey() {
    // Unlike its neighbours this key's resource name lacks the settings_key prefix, yet it is read
    // the same way.
    return context.getResources().getString(R.string.key_app_badge_supported);
  }

  @Override
  public String usageStatsKey() {
    return context.getResources().getString(R.string.settings_key_usage_stats);
  }

  @Override
  public String formsAppText() {
    return context.getResources().getString(R.string.app_forms);
  }

  @Override
  public String formsFoldersText() {
    return context.getResources().getString(R.string.app_forms_folders);
  }

  @Override
  public String formsFormsText() {
    return context.getResources().getString(R.string.app_forms_forms);
  }

  @Override
  public String wifiOnlyCacheTypeValue() {
    // The cache-type value methods return the stored text for each option, so callers can match a
    // saved setting against these strings.
    return context.getResources().getString(R.string.settings_forms_cache_type_wifi_only_value);
  }

  @Override
  public String whenDownloadedCacheTypeValue() {
    // Its resource id is under the attachments-cache group rather than the forms-cache group used
    // by the neighbouring value methods.
    return context.getResources().getString(
        R.string.settings_form_attachments_cache_type_when_downloaded_value);
  }

  @Override
  public String alwaysCacheTypeValue() {
    return context.getResources().getString(R.string.settings_forms_cache_type_always_value);
  }

  public String neverCacheTypeValue() {
    return context.getResources().getString(R.string.settings_forms_cache_type_never_value);
  }

  public String previewFeaturesKey() {
    return context.getResources().getString(R.string.settings_key_preview_features);
  }

  public String logsKey() {
    return context.getResources().getString(R.string.settings_key_logs);
  }

  public String offlineFeaturesKey() {
    return context.getResources().getString(R.string.settings_key_offline_features);
  }

  /**
   * From here on most methods return user-facing labels, such as filter items, task actions and
   * navigation entries.
   */
  @Override
  public String allTasksFilterItem() {
    return context.getResources().getString(R.string.filter_menu_item_all_tasks);
  }

  @Override
  public String allocateAction() {
    return context.getResources().getString(R.string.action_allocate);
  }

  @Override
  public String commentAction() {
    return context.getResources().getString(R.string.action_comment);
  }

  @Override
  public String formAction() {
    return context.getResources().getString(R.string.action_form_action);
  }

  @Override
  public String formAttachmentAction() {
    return context.getResources().getString(R.string.action_form_attachment);
  }

  @Override
  public String redirectAction() {
    return context.getResources().getString(R.string.action_redirect);
  }

  @Override
  public String releaseAction() {
    return context.getResources().getString(R.string.action_release);
  }

  @Override
  public String shareAction() {
    return context.getResources().getString(R.string.action_share);
  }

  @Override
  public String sleepAction() {
    return context.getResources().getString(R.string.action_sleep);
  }

  /**
   * Message texts like this are returned as stored, with no format arguments applied, so any
   * placeholders in the resource stay in the text.
   */
  @Override
  public String clearingCacheMessage() {
    return context.getResources().getString(R.string.settings_offline_features_clearing_cache);
  }

  @Override
  public String customActionHint() {
    return context.getResources().getString(R.string.custom_action_hint);
  }

  @Override
  public String inboxNavItem() {
    return context.getResources().getString(R.string.nav_item_inbox);
  }

  @Override
  public String outboxNavItem() {
    return context.getResources().getString(R.string.nav_item_outbox);
  }

  @Override
  public String contactAdminText() {
    return context.getResources().getString(R.string.contact_admin);
  }

  @Override
  public String defaultWorkspaceText() {
    return context.getResources().getString(R.string.workspace_default_text);
  }

  @Override
  public String wakeActionItem() {
    return context.getResources().getString(R.string.action_wake_action_item);
  }

  @Override
  public String okayText() {
    return context.getResources().getString(R.string.okay_string);
  }

  /**
   * Split over two lines only for length; it is the same single resource lookup.
   */
  @Override
  public String stoppingCacheServiceMessage() {
    return context.getResources().getString(
        R.string.settings_offline_features_stopping_cache_service);
  }

  @Override
  public String noInternetConnectionError() {
    return context.getResources().getString(R.string.error_no_internet_connection);
  }

  @Override
  public String cacheAttachmentsModeKey() {
    return context.getResources().getString(R.string.settings_key_cache_attachments_mode);
  }

  @Override
  public String advancedLogsKey() {
    return context.getResources().getString(R.string.settings_key_advanced_logs);
  }

  @Override
  public String serviceNotFoundError() {
    return context.getResources().getString(R.string.error_service_not_found);
  }

  @Override
  public String feedbackUriInvalidText() {
    return context.getResources().getString(R.string.feedback_uri_invalid);
  }

    /**
     * Indentation changes from here on, but the methods follow the same one-lookup pattern.
     */
    @Override
    public String outboxShareDescription() {
        return context.getResources().getString(R.string.outbox_action_item_share_description);
    }

    @Override
    public String outboxRedirectDescription() {
        return context.getResources().getString(R.string.outbox_action_item_redirect_description);
    }

    @Override
    public String taskDetailsEmptyMessage() {
        return context.getResources().getString(R.string.view_task_details_instruction_empty_message);
    }

    @Override
    public String noLogsDeleteText() {
        return context.getResources().getString(R.string.settings_logs_no_logs_delete);
    }

    @Override
    public String formsNavItem() {
        return context.getResources().getString(R.string.nav_item_forms);
    }

    @Override
    public String tasksHeadingText() {
        return context.getResources().getString(R.string.workspace_tasks_heading);
    }

    @Override
    public String systemHeadingText() {
        return context.getResources().getString(R.string.workspace_system_heading);
    }

    /**
     * Seven methods, Monday through Sunday, each return one abbreviated day name; callers choose
     * which one to ask for, as no method maps a day number to a name.
     */
    @Override
    public String mondayShort() {
        return context.getResources().getString(R.string.short_monday);
    }

    @Override
    public String tuesdayShort() {
        return context.getResources().getString(R.string.short_tuesday);
    }

    @Override
    public String wednesdayShort() {
        return context.getResources().getString(R.string.short_wednesday);
    }

    @Override
    public String thursdayShort() {
        return context.getResources().getString(R.string.short_thursday);
    }

    @Override
    public String fridayShort() {
        return context.getResources().getString(R.string.short_friday);
    }

    @Override
    public String saturdayShort() {
        return context.getResources().getString(R.string.short_saturday);
    }

    @Override
    public String sundayShort() {
        return context.getResources().getString(R.string.short_sunday);
    }

    /**
     * The time-bracket labels run from today through this week, a week ago and a month ago to
     * older; which bracket applies is decided by the caller.
     */
    @Override
    public String todayText() {
        return context.getResources().getString(R.string.timebracket_today);
    }

    @Override
    public String thisWeekText() {
        return context.getResources().getString(R.string.timebracket_thisWeek);
    }

    @Override
    public String weekAgoText() {
        return context.getResources().getString(R.string.timebracket_weekAgo);
    }

    @Override
    public String monthAgoText() {
        return context.getResources().getString(R.string.timebracket_monthAgo);
    }

    @Override
    public String olderText() {
        return context.getResources().getString(R.string.timebracket_older);
    }

    /**
     * Error texts are plain strings; nothing here ties them to an exception or a status code.
     */
    @Override
    public String authenticationFailedError() {
        return context.getResources().getString(R.string.error_authentication_failed);
    }

    @Override
    public String emptyPasswordError() {
        return context.getResources().getString(R.string.error_validation_empty_password);
    }

    @Override
    public String logoutCancelText() {
        return context.getResources().getString(R.string.logout_cancel);
    }

    /**
     * The logout and change-user texts are fetched one at a time, so a dialog built from them
     * makes several separate lookups.
     */
    @Override
    public String logoutTitle() {
        return context.getResources().getString(R.string.logout_title);
    }

    @Override
    public String changeUserTitle() {
        return context.getResources().getString(R.string.change_user_title);
    }

    @Override
    public String logoutUnsavedData() {
        return context.getResources().getString(R.string.logout_unsaved_data);
    }

    @Override
    public String logoutAreYouSure() {
        return context.getResources().getString(R.string.logout_are_you_sure);
    }

    /**
     * The offline-form texts give the labels for the choices offered when the server cannot be
     * reached.
     */
    @Override
    public String offlineNoConnectionText() {
        return context.getResources().getString(R.string.offline_forms_no_connection_to_server);
    }

    @Override
    public String offlineSendToOutboxText() {
        return context.getResources().getString(R.string.offline_forms_send_to_outbox);
    }

    @Override
    public String offlineContinueText() {
        return context.getResources().getString(R.string.offline_forms_continue);
    }

    @Override
    public String renameText() {
        return context.getResources().getString(R.string.rename);
    }

    @Override
    public String draftRenameText() {
        return context.getResources().getString(R.string.draft_rename);
    }

    /**
     * The draft texts are read like every other string here; their resource names begin with
     * either draft_ or drafts_.
     */
    @Override
    public String draftAutoSavedText() {
        return context.getResources().getString(R.string.draft_auto_saved);
    }

    @Override
    public String draftFailedToSaveText() {
        return context.getResources().getString(R.string.drafts_failed_to_save);
    }

    @Override
    public String draftsSavingDialog() {
        return context.getResources().getString(R.string.drafts_saving_dialog);
    }

    @Override
    public String draftsNavItem() {
        return context.getResources().getString(R.string.nav_item_drafts);
    }

    @Override
    public String draftOnlineLoadErrorText() {
        return context.getResources().getString(R.string.drafts_web_view_online_load_error);
    }

    @Override
    public String draftNotAvailableOfflineText() {
        return context.getResources().getString(R.string.drafts_web_view_draft_not_available_offline);
    }

    @Override
    public String openAttachmentErrorText() {
        return context.getResources().getString(R.string.webform_open_attachment_error);
    }

    @Override
    public String checkFormCompletionText() {
        return context.getResources().getString(R.string.webform_check_form_completion);
    }

    @Override
    public String logsErrorText() {
        return context.getResources().getString(R.string.settings_logs_error);
    }

    @Override
    public String noLogsSendMessage() {
        return context.getResources().getString(R.string.settings_logs_no_logs_send);
    }

    @Override
    public String offlineRequestNotProcessedText() {
        return context.getResources().getString(R.string.offline_forms_request_cannot_be_processed);
    }

    @Override
    public String draftSubmittedDeletedText() {
        return context.getResources().getString(R.string.drafts_form_submitted_and_draft_deleted_text);
    }

    @Override
    public String draftsUndoDeleteText() {
        return context.getResources().getString(R.string.drafts_undo_delete_text);
    }

    @Override
    public String undoText() {
        return context.getResources().getString(R.string.drafts_undo);
    }

    /**
     * Title texts for error and info dialogs, fetched on each call like the rest.
     */
    @Override
    public String errorTitleText() {
        return context.getResources().getString(R.string.error_title);
    }

    @Override
    public String loadingDialog() {
        return context.getResources().getString(R.string.loading_dialog);
    }

    @Override
    public String processingDialog() {
        return context.getResources().getString(R.string.processing_dialog);
    }

    @Override
    public String infoTitleText() {
        return context.getResources().getString(R.string.info_title);
    }

    @Override
    public String outboxQueuedText() {
        return context.getResources().getString(R.string.offline_forms_sent_to_outbox);
    }

    @Override
    public String feedbackNavItem() {
        return context.getResources().getString(R.string.nav_item_feedback);
    }

    /**
     * Returns the display name for the draft forms feature; like every method here, it resolves
     * the text at call time.
     */
    @Override
    public String draftFormsFeatureName() {
        return context.getResources().getString(R.string.feature_name_draft_forms);
    }
}
