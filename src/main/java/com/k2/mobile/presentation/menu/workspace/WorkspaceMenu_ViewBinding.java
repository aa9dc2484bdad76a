/*
 * Binds WorkspaceMenu's header, switcher, link list, empty-message and user sub-menu views onto
 * its fields, and wires the user header row to onUserDetailsClick. Construction first lets the
 * base binding handle the shared views, then looks up the workspace ones. unbind clears them,
 * detaches the single listener and lets the base binding finish, and throws if called a second
 * time.
 */
package com.k2.mobile.presentation.menu.workspace;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.menu.BaseMenu_ViewBinding;

public class WorkspaceMenu_ViewBinding extends BaseMenu_ViewBinding {
  private WorkspaceMenu target;

  /**
   * The header row has no field on the menu, so the binding keeps it only to detach its click
   * listener in unbind.
   */
  private View drawerUserLinearLayout;

  @UiThread
  public WorkspaceMenu_ViewBinding(WorkspaceMenu target) {
    // Searches from the menu itself as the root, which compiles only because WorkspaceMenu is a
    // View.
    this(target, target);
  }

  @UiThread
  public WorkspaceMenu_ViewBinding(final WorkspaceMenu target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.company_banner_workspace, "field 'company_banner_workspace'");
    target.company_banner_workspace = Utils.castView(view, R.id.company_banner_workspace, "field 'company_banner_workspace'", ImageView.class);
    // Every required lookup throws with the field name when the id is missing from the layout, and
    // castView throws on a view of another type.
    view = Utils.findRequiredView(source, R.id.drawer_user_email_arrow, "field 'drawer_user_email_arrow'");
    target.drawer_user_email_arrow = Utils.castView(view, R.id.drawer_user_email_arrow, "field 'drawer_user_email_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.workspace_switcher_holder, "field 'workspace_switcher_holder'");
    target.workspace_switcher_holder = Utils.castView(view, R.id.workspace_switcher_holder, "field 'workspace_switcher_holder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.workspace_main_menu, "field 'workspace_main_menu'");
    // Declared as a plain View on the menu, so no cast is needed here or for workspace_user_menu.
    target.workspace_main_menu = view;
    view = Utils.findRequiredView(source, R.id.workspace_current_name_text_view, "field 'workspace_current_name_text_view'");
    target.workspace_current_name_text_view = Utils.castView(view, R.id.workspace_current_name_text_view, "field 'workspace_current_name_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workspace_menu_items_recycler_view, "field 'workspace_menu_items_recycler_view'");
    target.workspace_menu_items_recycler_view = Utils.castView(view, R.id.workspace_menu_items_recycler_view, "field 'workspace_menu_items_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.workspace_menu_items_empty_textview, "field 'workspace_menu_items_empty_textview'");
    target.workspace_menu_items_empty_textview = Utils.castView(view, R.id.workspace_menu_items_empty_textview, "field 'workspace_menu_items_empty_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workspace_user_menu, "field 'workspace_user_menu'");
    target.workspace_user_menu = view;
    view = Utils.findRequiredView(source, R.id.drawer_user_linear_layout, "method 'onUserDetailsClick'");
    drawerUserLinearLayout = view;
    // Debouncing drops a repeat tap that arrives before the listener re-arms, which keeps a double
    // tap from calling onUserDetailsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserDetailsClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkspaceMenu target = this.target;
    // Nulling target right after the check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_banner_workspace = null;
    target.drawer_user_email_arrow = null;
    target.workspace_switcher_holder = null;
    target.workspace_main_menu = null;
    target.workspace_current_name_text_view = null;
    target.workspace_menu_items_recycler_view = null;
    target.workspace_menu_items_empty_textview = null;
    target.workspace_user_menu = null;

    drawerUserLinearLayout.setOnClickListener(null);
    drawerUserLinearLayout = null;

    super.unbind();
  }
}
