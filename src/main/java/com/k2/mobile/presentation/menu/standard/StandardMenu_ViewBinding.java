/*
 * Binds the standard menu's views onto its fields and routes taps on the four holder rows (inbox,
 * outbox, forms, draft forms) to the menu's click methods. The two-argument constructor lets the
 * base binding handle the shared views first, then looks up each standard view under the given
 * source. It keeps every clickable row in a private field so unbind can detach its listener later.
 * unbind reverses the work once: it nulls the menu's fields, removes the four listeners, then lets
 * the base binding clear its part; a second call throws.
 */
package com.k2.mobile.presentation.menu.standard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.menu.BaseMenu_ViewBinding;

public class StandardMenu_ViewBinding extends BaseMenu_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind relies on its null value to detect a
   * repeated call.
   */
  private StandardMenu target;

  /**
   * The clickable rows are kept here so unbind can still reach them to remove their listeners
   * after the menu's own fields have been nulled.
   */
  private View inboxHolderView;
  private View outboxHolderView;
  private View formsHolderView;
  private View draftFormsHolderView;

  @UiThread
  public StandardMenu_ViewBinding(StandardMenu target) {
    // Searches from the menu itself as the root, which compiles only because StandardMenu is a
    // View.
    this(target, target);
  }

  @UiThread
  public StandardMenu_ViewBinding(final StandardMenu target, View source) {
    // The base binding runs first, so the shared menu views are bound before the standard-specific
    // ones below.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent from the
    // layout, and castView throws likewise when the view has another type, so a layout edit that
    // drops or retypes one of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.company_banner_standard, "field 'company_banner_standard'");
    target.company_banner_standard = Utils.castView(view, R.id.company_banner_standard, "field 'company_banner_standard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_inbox_holder_standard, "field 'menu_inbox_holder_standard' and method 'onStandardInboxClicked'");
    target.menu_inbox_holder_standard = Utils.castView(view, R.id.menu_inbox_holder_standard, "field 'menu_inbox_holder_standard'", RelativeLayout.class);
    inboxHolderView = view;
    // The debouncing listener drops a repeat tap that lands before it re-arms on the main thread,
    // so a quick double tap calls onStandardInboxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStandardInboxClicked();
      }
    });
    // Labels and counters need no listener, so they are looked up and cast in one call and not
    // kept by the binding.
    target.menu_inbox_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_inbox_title_textview, "field 'menu_inbox_title_textview'", TextView.class);
    target.menu_inbox_notification_text = Utils.findRequiredViewAsType(source, R.id.menu_inbox_notification_text, "field 'menu_inbox_notification_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_outbox_holder_standard, "field 'menu_outbox_holder_standard' and method 'onStandardOutboxClicked'");
    target.menu_outbox_holder_standard = Utils.castView(view, R.id.menu_outbox_holder_standard, "field 'menu_outbox_holder_standard'", RelativeLayout.class);
    outboxHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStandardOutboxClicked();
      }
    });
    target.menu_outbox_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_outbox_title_textview, "field 'menu_outbox_title_textview'", TextView.class);
    target.menu_outbox_notification_textview = Utils.findRequiredViewAsType(source, R.id.menu_outbox_notification_textview, "field 'menu_outbox_notification_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_forms_holder_standard, "field 'menu_forms_holder_standard' and method 'onStandardFormsClicked'");
    target.menu_forms_holder_standard = Utils.castView(view, R.id.menu_forms_holder_standard, "field 'menu_forms_holder_standard'", RelativeLayout.class);
    formsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStandardFormsClicked();
      }
    });
    target.menu_forms_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_forms_title_textview, "field 'menu_forms_title_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_draft_forms_holder_standard, "field 'menu_draft_forms_holder_standard' and method 'onStandardDraftFormsClicked'");
    target.menu_draft_forms_holder_standard = Utils.castView(view, R.id.menu_draft_forms_holder_standard, "field 'menu_draft_forms_holder_standard'", RelativeLayout.class);
    draftFormsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStandardDraftFormsClicked();
      }
    });
    target.menu_draft_forms_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_draft_forms_title_textview, "field 'menu_draft_forms_title_textview'", TextView.class);
    target.menu_draft_notification_textview = Utils.findRequiredViewAsType(source, R.id.menu_draft_notification_textview, "field 'menu_draft_notification_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardMenu target = this.target;
    // Clearing this.target right after the check makes a second unbind throw rather than touch the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_banner_standard = null;
    target.menu_inbox_holder_standard = null;
    target.menu_inbox_title_textview = null;
    target.menu_inbox_notification_text = null;
    target.menu_outbox_holder_standard = null;
    target.menu_outbox_title_textview = null;
    target.menu_outbox_notification_textview = null;
    target.menu_forms_holder_standard = null;
    target.menu_forms_title_textview = null;
    target.menu_draft_forms_holder_standard = null;
    target.menu_draft_forms_title_textview = null;
    target.menu_draft_notification_textview = null;

    // Removing each listener drops the anonymous class's reference to the menu, taking away that
    // path by which a row view keeps the menu reachable.
    inboxHolderView.setOnClickListener(null);
    inboxHolderView = null;
    outboxHolderView.setOnClickListener(null);
    outboxHolderView = null;
    formsHolderView.setOnClickListener(null);
    formsHolderView = null;
    draftFormsHolderView.setOnClickListener(null);
    draftFormsHolderView = null;

    // The base binding is cleared last, after every standard-specific field and listener.
    super.unbind();
  }
}
