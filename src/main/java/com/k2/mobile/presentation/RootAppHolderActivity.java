/*
 * Hosts the app's main screen as an abstract activity: a drawer with a swappable menu, a toolbar
 * with a title and filter dropdown, breadcrumbs and a search view. It is the passive view for an
 * injected presenter. onCreate attaches itself and calls presenter.onCreate, and the presenter
 * then calls back into the setup and display methods here. Drawer, search, filter and network
 * events go the other way, from the widgets to the presenter. The shared currentMenu is null until
 * showWorkspaceMenu or showStandardMenu runs, and event-bus delivery is limited to the span
 * between onResume and onPause.
 */
package com.k2.mobile.presentation;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.NetworkStateChangedEvent;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;
import com.k2.mobile.presentation.forms.ApplicationFormsListFragment;
import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.menu.standard.StandardMenu;
import com.k2.mobile.presentation.menu.workspace.WorkspaceMenu;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Declared abstract, so it is used only through subclasses. It serves as the presenter's view, as
 * the forms list's callback and as the drawer menu's callback, handing itself twice to each menu
 * through initialize(this, this).
 */
public abstract class RootAppHolderActivity extends K2ResultActivity implements RootAppHolderContract.View, ApplicationFormsListFragment.ApplicationFormsCallback, BaseMenu.MenuCallbackInterface {
    @Inject
    TypefaceBuilder typefaceBuilder;
    /**
     * onCreate treats a null value as a failed startup; most other methods call it with no null
     * check.
     */
    @Inject
    RootAppHolderContract.Presenter presenter;
    @Inject
    DeviceDetailsManager deviceDetailsManager;

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they are only usable
     * after that call.
     */
    @BindView(R.id.base_drawer_layout)
    DrawerLayout base_drawer_layout;
    @BindView(R.id.base_menu_holder)
    RelativeLayout base_menu_holder;
    @BindView(R.id.tasklist_main_actionbar)
    Toolbar tasklist_main_actionbar;
    @BindView(R.id.task_list_searchView)
    SearchView task_list_searchView;
    @BindView(R.id.toolbar_title_dropdown_image)
    ImageView toolbar_title_dropdown_image;
    @BindView(R.id.toolbar_title_contentHolder)
    RelativeLayout toolbar_title_contentHolder;
    @BindView(R.id.toolbar_contentHolder_relative_layout)
    RelativeLayout toolbar_contentHolder_relative_layout;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbar_title_textView;
    @BindView(R.id.toolbar_breadcrumb_content_view)
    LinearLayout toolbar_breadcrumb_content_view;
    @BindView(R.id.toolbar_breadcrumb_scrollview)
    HorizontalScrollView toolbar_breadcrumb_scrollview;
    @BindView(R.id.toolbar_back_button)
    ImageButton toolbar_back_button;
    @BindView(R.id.appform_back_button_holder)
    RelativeLayout appform_back_button_holder;
    @BindDimen(R.dimen.standard_toolbar_title_font_size)
    int standard_toolbar_title_font_size;

    @Inject
    ApplicationSettings applicationSettings;

    @Inject
    NetworkAvailability networkAvailability;
    @Inject
    StringResourceAtm stringResources;
    @Inject
    EventBusProvider eventBusProvider;
	/**
	 * loadServerFeatures checks this one for null before use, unlike the other injected fields.
	 */
	@Inject
    ServerFeaturesHandler serverFeaturesHandler;

    /**
     * The drawer menu now shown. It is null until showWorkspaceMenu or showStandardMenu installs
     * one, and it is replaced only when the requested kind differs.
     */
    private BaseMenu currentMenu;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * True when the saved state held an ApplicationFormsListFragment; each newly built menu
     * receives it through setInboxEnabled.
     */
    private boolean formsFragmentRestored;

    /**
     * ImageView.setAlpha(int) uses a 0 to 255 scale, so 179 is about 70 percent opacity.
     */
    private final int dimmedAlpha = 179;
    /**
     * Built once by showOutboxDialog and reused on later calls.
     */
    private AlertDialog alertDialog = null;

    /**
     * Guards refreshMenu so it runs once per opening of the drawer: set on the first slide past
     * zero, cleared when the drawer closes.
     */
    private boolean drawerMenuRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which looks views up by id in this inflated layout.
        setContentView(R.layout.activity_base);

        ButterKnife.bind(this);

        File startupFailureFile = null;

        // Launch failure marker: it is deleted when the presenter was injected. When it was not, the app is
        // restarted through RootAppContentActivity unless the marker already exists.
        startupFailureFile = new File(getFilesDir().getAbsolutePath()+"LaunchFailure");

        // The view is attached before presenter.onCreate so that presenter callbacks such as
        // setupToolbar can already reach this activity.
        if(presenter!=null){
            presenter.attachView(this);
            presenter.onCreate();
            // A successful start removes the marker, so a later failed start again gets one
            // restart attempt.
            if(startupFailureFile.exists()){
                startupFailureFile.delete();
            }
        }
        else{
            // First failure: the marker is written, this activity finishes, RootAppContentActivity
            // is started and the process exits. The marker survives, so a second failure in a row
            // does not restart again. Any exception from startActivity is swallowed so that the
            // exit still happens.
            if(!startupFailureFile.exists()){
                try {
                    startupFailureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                try{
                    startActivity(RootAppContentActivity.createIntent(this));
                }
                catch(Exception e){}
                System.exit(0);
            }
            // Reached only when the marker already existed. createNewFile returns false for an
            // existing file, and onCreate then goes on without a presenter.
            try {
                startupFailureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reset on every create. instanceof is false for a null lookup, so the flag is true only
        // when a fragment of that exact type was saved under the key
        // "ApplicationFormsListFragment".
        formsFragmentRestored = false;
        if(savedInstanceState!=null){
                    if(getSupportFragmentManager().getFragment(savedInstanceState, "ApplicationFormsListFragment") instanceof ApplicationFormsListFragment){
                        formsFragmentRestored = true;
                    }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.onClose runs after the platform teardown.
        presenter.onClose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so NetworkStateChangedEvent
        // reaches this activity only while it is in the foreground.
        eventBusProvider.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBusProvider.register(this);
        // Each resume refreshes the device view and the menu, because either may have changed
        // while the activity was away.
        presenter.onDeviceViewUpdated();
        presenter.updateMenu();

        // The Handler is created on the main thread, so re-registration runs there 500 ms after
        // resume finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.reregisterNotifications();
            }
        }, 500);
    }

    @Override
    public void setupToolbar() {
        //Set out actionbar toolbar to be used for our menu.
        setSupportActionBar(tasklist_main_actionbar);
        // The action bar is non-null right after setSupportActionBar. Its own title is turned off
        // because toolbar_title_textView shows the title instead.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setupDrawerToggle() {
        //Set the drawer restriction on how it is to be used.
        drawerToggle = new ActionBarDrawerToggle(this, base_drawer_layout, tasklist_main_actionbar, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                presenter.onDrawerOpened();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Opening fires many slide frames, for example offsets 0.1, 0.4 and 1.0. The flag
                // makes only the first of these call refreshMenu.
                if (slideOffset > 0 && !drawerMenuRefreshed) {
                    drawerMenuRefreshed = true;
                    refreshMenu();
                }

                //clear search view focus
                task_list_searchView.clearFocus();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerMenuRefreshed = false;

                // Only a WorkspaceMenu is told about the close; a StandardMenu gets no such call.
                if(currentMenu instanceof WorkspaceMenu) {
                    WorkspaceMenu workspaceMenu = (WorkspaceMenu) currentMenu;
                    workspaceMenu.onDrawerClosed();
                }
                presenter.onDrawerClosed();
            }
        };
        base_drawer_layout.setDrawerListener(drawerToggle);
        // Posted so that syncState runs after the current layout pass and the indicator matches
        // the drawer's real open state.
        base_drawer_layout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    @Override
    public void applyTypefaces() {
        toolbar_title_textView.setTypeface(typefaceBuilder.getMediumTypeface());
        // search_src_text is the support SearchView's internal text field id; the cast assumes
        // that child exists.
        TextView textview = (TextView) task_list_searchView.findViewById(R.id.search_src_text);
        textview.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    @Override
    public void applyCustomCompanyBanner() {
      // When the property is true, currentMenu must already be installed or this call throws.
      if(applicationSettings.getBooleanProperty("USE_CUSTOM_COMPANY_BANNER")) {
        this.currentMenu.loadCustomBanner();
      }
    }

    @Override
    public void showSearchView() {
        if (currentMenu != null) {
            if (currentMenu.isInboxSelected()) {
                // The change is only made when the inbox is selected and the view is not already
                // visible. Duration 0 makes it happen without the layout animation. It requires
                // the holder to carry a LayoutTransition, since getLayoutTransition would
                // otherwise return null.
                if (task_list_searchView != null && task_list_searchView.getVisibility() != View.VISIBLE) {
                    toolbar_contentHolder_relative_layout.getLayoutTransition().setDuration(0);
                    task_list_searchView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void hideIconifiedSearchView() {
        if (task_list_searchView != null) {
            // Only a collapsed search view is hidden; an expanded one, and the query in it, stays
            // on screen.
            if (task_list_searchView.isIconified()) {
                if (task_list_searchView.getVisibility() != View.GONE) {
                    toolbar_contentHolder_relative_layout.getLayoutTransition().setDuration(0);
                    task_list_searchView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setupSearchViewListeners() {
        task_list_searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                presenter.onSearchClosed();
                // Returning false lets SearchView carry out its default close after the presenter
                // is told.
                return false;
            }
        });

        task_list_searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening search turns on CHANGING animations for 300 ms. The other visibility
                // paths set the duration back to 0.
                toolbar_contentHolder_relative_layout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                toolbar_contentHolder_relative_layout.getLayoutTransition().setDuration(300);
                presenter.onSearchTapped();
            }
        });

        task_list_searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String query = ((SearchView) view).getQuery().toString();
                presenter.onSearchFocusChanged(hasFocus, query);
            }
        });

        task_list_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit keeps the default behaviour; filtering already happens per keystroke in
                // onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change filters, and the presenter is also told whether the view is
                // collapsed at that moment.
                presenter.filterTasks(newText, task_list_searchView.isIconified());
                return false;
            }
        });

        // Setting a new click listener replaces the one SearchView installed, so a tap runs only
        // the presenter's onSearchCleared with the current query. The null check covers a missing
        // internal view.
        ImageView mCloseButton = (ImageView) task_list_searchView.findViewById(R.id.search_close_btn);
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onSearchCleared(task_list_searchView.getQuery().toString());
                }
            });
        }
    }

    @Override
    public void resetInboxFilter() {
        // getFilterIndex maps inbox_filter_all_tasks to 0, so the filter resets to "all". The
        // dropdown icon is then shown dimmed.
        presenter.setSelectedFilter(getFilterIndex(R.id.inbox_filter_all_tasks));
        toolbar_title_dropdown_image.setVisibility(View.VISIBLE);
        toolbar_title_dropdown_image.setAlpha(dimmedAlpha);
    }

    @Override
    public void setSearchViewFullWidth() {
        // Both width methods keep the right alignment and vertical centring and differ only in
        // width and in the toolbar margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        task_list_searchView.setLayoutParams(layoutParams);

        Toolbar layout = (Toolbar) findViewById(R.id.tasklist_main_actionbar);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // setMargins takes pixels, so the toolbar is shifted 20 px left; setSearchViewWrapWidth
        // puts it back to 0.
        p.setMargins(-20, 0, 0, 0);
    }

    @Override
    public void setSearchViewWrapWidth() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        task_list_searchView.setLayoutParams(layoutParams);

        Toolbar layout = (Toolbar) findViewById(R.id.tasklist_main_actionbar);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        p.setMargins(0, 0, 0, 0);
    }

    @Override
    public void enableDrawer() {
        // Brings back the drawer icon, hides the app-form back button holder and unlocks the
        // drawer.
        drawerToggle.setDrawerIndicatorEnabled(true);
        appform_back_button_holder.setVisibility(View.GONE);
        base_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void disableDrawer() {
        drawerToggle.setDrawerIndicatorEnabled(false);
        //Use the DrawerLayout.LOCK_MODE_LOCKED_CLOSED to ensure that we dont allow the drawer to be re-opened
        base_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showToolbarTitle() {
        // Each bound view is null-checked before it is touched. hideToolbarTitle below mirrors
        // this method exactly.
        if(toolbar_title_contentHolder!=null){
            toolbar_title_contentHolder.setClickable(true);
        }
        if(toolbar_title_textView!=null){
            toolbar_title_textView.setVisibility(View.VISIBLE);
        }
        if(toolbar_title_dropdown_image!=null){
            toolbar_title_dropdown_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideToolbarTitle() {
        if(toolbar_title_contentHolder!=null){
            toolbar_title_contentHolder.setClickable(false);
        }
        if(toolbar_title_textView!=null){
            toolbar_title_textView.setVisibility(View.GONE);
        }
        if(toolbar_title_dropdown_image!=null){
            toolbar_title_dropdown_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void addSearchViewEndMargin() {
        SearchView searchView = (SearchView) findViewById(R.id.task_list_searchView);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) searchView.getLayoutParams();
        // Only the end (right) margin is set, converted from the dimension resource to whole
        // pixels.
        p.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.standard_margin_size_search_view),0);
    }

    @Override
    public void removeSearchViewEndMargin() {
        SearchView searchView = (SearchView) findViewById(R.id.task_list_searchView);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) searchView.getLayoutParams();
        p.setMargins(0, 0, 0, 0);
    }

    @Override
    public void collapseSearchView() {
        // Collapses the action view and then iconifies it, so the view returns to its icon-only
        // state.
        task_list_searchView.onActionViewCollapsed();
        task_list_searchView.setIconified(true);
    }

    @Override
    public void reloadMenuItems() {
        currentMenu.refreshBadges();
    }

    @Override
    public void showWorkspaceMenu() {
        // A new menu is inflated only when the kind changes. Otherwise the existing menu keeps its
        // state and only refreshes.
        if(!(currentMenu instanceof WorkspaceMenu)) {
            // Inflated with no parent. The cast throws ClassCastException if the layout root is
            // not a WorkspaceMenu.
            LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.base_menu_workspaces,null);
            BaseMenu workspaceMenu = (WorkspaceMenu) v;
            workspaceMenu.initialize(this,this);
            // The order matters: initialize, replace the holder's content, publish as currentMenu,
            // pass the restored-forms flag, then attach its presenter.
            base_menu_holder.removeAllViews();
            base_menu_holder.addView(workspaceMenu,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentMenu = workspaceMenu;
            currentMenu.setInboxEnabled(formsFragmentRestored);
            currentMenu.presenterAttach();
        }
        else {
            refreshMenu();
        }
    }

    @Override
    public void showStandardMenu() {
        if(!(currentMenu instanceof StandardMenu)) {
            LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.base_menu_standard,null);
            BaseMenu standardMenu = (StandardMenu) v;
            standardMenu.initialize(this,this);
            base_menu_holder.removeAllViews();
            base_menu_holder.addView(standardMenu,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            currentMenu = standardMenu;
            currentMenu.setInboxEnabled(formsFragmentRestored);
            currentMenu.presenterAttach();

        }
        else {
            refreshMenu();
        }
    }

    @Override
    public void onFormsListOpened() {

    }

    @Override
    public void onFormsListClosed() {
        // Closing the forms list drops the trailing breadcrumb along with its separator.
        removeLastBreadcrumb();
    }

    @Override
    public void enableOutbox() {
        currentMenu.setOutboxEnabled(true);
    }

    @Override
    public void disableOutbox() {
        currentMenu.setOutboxEnabled(false);
    }

    @Override
    public void loadServerFeatures() {
        // When the handler is null, the presenter gets neither the loaded nor the failed callback.
        if (serverFeaturesHandler != null) {
            serverFeaturesHandler.loadFeatures(new ServerFeaturesHandler.ServerFeaturesCallback() {
                @Override
                public void onFeaturesLoaded() {
                    presenter.onServerFeaturesLoaded();
                }

                @Override
                public void onFeaturesLoadFailed(Exception error) {
                    // Only the exception's message is passed on, and getMessage may be null.
                    presenter.onFeatureUnavailable(error.getMessage());
                }
            });
        }

    }

    @Override
    public void refreshMenu() {
        // runOnUiThread runs at once when already on the UI thread and otherwise posts, so callers
        // on any thread may use this method. A null menu is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentMenu != null) {
                    currentMenu.refreshBadges();
                    currentMenu.presenterUpdateFeedbackVisibility();
                    currentMenu.presenterOnFeaturesUpdated();
                }
            }
        });
    }

    @Override
    public void closeDrawerDelayed() {
        // After a 500 ms delay the drawer is closed, and the presenter is told directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                base_drawer_layout.closeDrawer(base_menu_holder);
                presenter.onDrawerClosed();
            }
        }, 500);
    }

    @Override
    public void onMenuOpened() {

    }

    @Override
    public void onMenuClosed() {

    }

    @Override
    public void showFilterMenu(int clickedViewId) {
        // The popup is anchored under the title text. The argument is treated as a filter index
        // and mapped to the item that gets hidden. For example, 2 hides inbox_filter_open, so only
        // the other three filters are offered.
        PopupMenu popup = new PopupMenu(RootAppHolderActivity.this, toolbar_title_textView);
        popup.getMenuInflater().inflate(R.menu.inbox_filter_options_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        MenuItem item = menu.findItem(getFilterMenuId(clickedViewId));
        item.setVisible(false);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The toolbar title takes the chosen item's text, and the item id is turned back
                // into an index for the presenter.
                toolbar_title_textView.setText(item.getTitle());
                presenter.onFilterSelected(getFilterIndex(item.getItemId()));
                return true;
            }
        });
        popup.show();
    }

    /**
     * Maps the four filter menu ids to indexes 0 to 3, for example inbox_filter_sleep to 3. Any
     * other id yields 0, the all-tasks index.
     */
    private int getFilterIndex(int filterId) {
        int result = 0;

        switch (filterId) {
            case R.id.inbox_filter_all_tasks:
                result = 0;
                break;
            case R.id.inbox_filter_high_priority:
                result = 1;
                break;
            case R.id.inbox_filter_open:
                result = 2;
                break;
            case R.id.inbox_filter_sleep:
                result = 3;
                break;
        }
        return result;
    }

    /**
     * The inverse of getFilterIndex. An index outside 0 to 3, such as 7 or -1, falls back to
     * inbox_filter_all_tasks.
     */
    private int getFilterMenuId(int filterIndex) {
        int result = R.id.inbox_filter_all_tasks;

        switch (filterIndex) {
            case 0:
                result = R.id.inbox_filter_all_tasks;
                break;
            case 1:
                result = R.id.inbox_filter_high_priority;
                break;
            case 2:
                result = R.id.inbox_filter_open;
                break;
            case 3:
                result = R.id.inbox_filter_sleep;
                break;
        }
        return result;
    }

    @OnClick(R.id.toolbar_title_contentHolder)
    public void onFilterClicked() {
        presenter.showSelectedFilter();
    }

    @Override
    public void setToolbarTitle(String title) {
        // showTitleView runs first so the title holder is visible and the breadcrumbs hidden
        // before the text changes.
        showTitleView();
        toolbar_title_textView.setText(title);
    }

    @Override
    public void showBreadcrumbs(TextView[] breadcrumbTextViews) {
        // openInbox hides any visible search view. The title and dropdown are then replaced by the
        // breadcrumb strip.
        openInbox();
        toolbar_title_dropdown_image.setVisibility(View.GONE);
        toolbar_title_contentHolder.setVisibility(View.GONE);
        toolbar_breadcrumb_scrollview.setVisibility(View.VISIBLE);

        toolbar_breadcrumb_content_view.removeAllViews();
        // A separator goes between neighbouring crumbs, so 3 crumbs give 5 children and an empty
        // array gives none. addView throws IllegalStateException if a passed TextView already has
        // a parent.
        for (int i = 0; i < breadcrumbTextViews.length; i++) {
            TextView controlForm = breadcrumbTextViews[i];
            toolbar_breadcrumb_content_view.addView(controlForm);

            if (i < breadcrumbTextViews.length - 1) {
                ImageView separatorImageView = createBreadcrumbSeparator();
                LinearLayout.LayoutParams imageParams = createBreadcrumbSeparatorParams();
                toolbar_breadcrumb_content_view.addView(separatorImageView, imageParams);
            }
        }

        // Scrolled after layout so that the newest, rightmost crumb is in view.
        scrollBreadcrumbToEnd();
    }

    @Override
    public void showStaticTitle(String title) {
        showTitleView();
        toolbar_title_textView.setText(title);
        toolbar_title_dropdown_image.setVisibility(View.GONE);
        task_list_searchView.setVisibility(View.GONE);
    }

    @Override
    public void resetSearchView(boolean iconified) {
        task_list_searchView.clearFocus();
        // Passing false clears the text without submitting a query.
        task_list_searchView.setQuery("", false);
        task_list_searchView.setIconified(iconified);
    }

    private void scrollBreadcrumbToEnd() {
        toolbar_breadcrumb_scrollview.post(new Runnable() {
            @Override
            public void run() {
                // FOCUS_RIGHT scrolls to the right end of the strip.
                toolbar_breadcrumb_scrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void replaceLastBreadcrumb(TextView controlForm) {
        if (toolbar_breadcrumb_scrollview != null && toolbar_breadcrumb_content_view != null && controlForm != null) {
            // The scroll view's single child is taken to be the breadcrumb LinearLayout. With no
            // children, getChildAt(-1) returns null and nothing is replaced.
            int count = ((LinearLayout) toolbar_breadcrumb_scrollview.getChildAt(0)).getChildCount();
            View view = ((LinearLayout) toolbar_breadcrumb_scrollview.getChildAt(0)).getChildAt(count - 1);
            if (view != null) {
                toolbar_breadcrumb_content_view.removeView(view);
                // The new crumb is appended in place of the last one, so the separator before it
                // stays.
                toolbar_breadcrumb_content_view.addView(controlForm);

                scrollBreadcrumbToEnd();
            }
        }
    }

    @Override
    public void removeLastBreadcrumb() {
        if (toolbar_breadcrumb_scrollview != null && toolbar_breadcrumb_content_view != null) {
            int count = ((LinearLayout) toolbar_breadcrumb_scrollview.getChildAt(0)).getChildCount();
            // Removes the last crumb and then the separator before it. For A, sep, B, sep, C the
            // count is 5: index 4 (C) goes, then index 3 (sep), leaving A, sep, B. With a single
            // crumb, index -1 yields null and only the crumb is removed.
            View view = ((LinearLayout) toolbar_breadcrumb_scrollview.getChildAt(0)).getChildAt(count - 1);
            if (view != null) {
                toolbar_breadcrumb_content_view.removeView(view);
            }

            view = ((LinearLayout) toolbar_breadcrumb_scrollview.getChildAt(0)).getChildAt(count - 2);
            if (view != null) {
                toolbar_breadcrumb_content_view.removeView(view);
            }
        }
    }

    @Override
    public void resetMenuHighlights() {
        currentMenu.resetHighlights();
    }

    @OnClick(R.id.toolbar_back_button)
    public void onToolBarBackClicked() {
        // Routes through onBackPressed so any override in a subclass applies.
        onBackPressed();
    }

    @Override
    public void openInbox() {
        if (task_list_searchView != null) {
            // A visible search view is hidden at once with no animation, and the presenter learns
            // whether it was collapsed.
            if (task_list_searchView.getVisibility() != View.GONE) {

                toolbar_contentHolder_relative_layout.getLayoutTransition().setDuration(0);
                task_list_searchView.setVisibility(View.GONE);
                presenter.onSearchExpanded(task_list_searchView.isIconified());
            }
        }
    }

    public void showTitleView() {
        // Acts only while the title is hidden, so calling it again leaves the views as they are.
        if (toolbar_title_contentHolder.getVisibility() == View.GONE) {
            toolbar_title_contentHolder.setVisibility(View.VISIBLE);
            toolbar_breadcrumb_scrollview.setVisibility(View.GONE);
        }
    }

    @Override
    public void disableFilterDropdown() {
        toolbar_title_dropdown_image.setVisibility(View.GONE);
        toolbar_title_contentHolder.setClickable(false);
    }

    @Override
    public void enableFilterDropdown() {
        toolbar_title_dropdown_image.setVisibility(View.VISIBLE);
        toolbar_title_contentHolder.setClickable(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called when the activity handles a configuration change itself instead of being
        // recreated, so the menu is updated in place.
        presenter.updateMenu();
    }

    @Override
    public void onInboxSelected() {

    }

    @Override
    public void onOutboxSelected() {

    }

    @Override
    public void onDraftsSelected() {

    }

    @Override
    public void onFormsSelected() {

    }

    @Override
    public void closeDrawerAndReloadHeader() {
        // The drawer closes after 500 ms, and the header reloads 100 ms after that, about 600 ms
        // after the call. currentMenu must be set by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                base_drawer_layout.closeDrawer(base_menu_holder);
                presenter.onDrawerClosed();

                //Reload the menu header after a short delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentMenu.loadHeader();
                    }
                }, 100);
            }
        }, 500);
    }

    @Override
    public void navigateBack() {
        // Calls the superclass directly, which skips any onBackPressed override in this activity
        // or its subclasses.
        super.onBackPressed();
    }

    /**
     * Hands Back to the current drawer menu, which knows the selected section.
     */
    public void navigateBackInMenu() {
        currentMenu.onBackPressed();
    }

    private ImageView createBreadcrumbSeparator() {
        ImageView breadcrumbSeparator = new ImageView(this);
        breadcrumbSeparator.setImageResource(R.drawable.ic_appform_breadcrumbseparator);
        // Drawn at 70 percent opacity so separators look lighter than the crumb text.
        breadcrumbSeparator.setAlpha(0.7f);
        return breadcrumbSeparator;
    }

    private LinearLayout.LayoutParams createBreadcrumbSeparatorParams() {
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns float pixels, truncated here to int, and the same half padding is
        // used on both sides.
        imageParams.setMargins((int) getResources().getDimension(R.dimen.standard_half_padding), 0, (int) getResources().getDimension(R.dimen.standard_half_padding), 0);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        return imageParams;
    }

    @Override
    public void removeContentMargins() {
        // The cast and null check allow for main_frag_holder being missing from the current
        // layout.
        LinearLayout fragmentContent = (LinearLayout) findViewById(R.id.main_frag_holder);
        if (fragmentContent != null) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) fragmentContent.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public void applyContentMargins() {
        LinearLayout fragmentContent = (LinearLayout) findViewById(R.id.main_frag_holder);
        if (fragmentContent != null) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) fragmentContent.getLayoutParams();
            // Left and right get standard_margin_size in pixels; top and bottom stay 0.
            p.setMargins(getResources().getDimensionPixelSize(R.dimen.standard_margin_size),0,getResources().getDimensionPixelSize(R.dimen.standard_margin_size),0);
        }
    }

    @Override
    public void clearBadgeCount() {
        try {
            // ShortcutBadger throws ShortcutBadgeException when the launcher badge cannot be
            // changed, and the presenter's clearAtmSettings is then called.
            ShortcutBadger.removeCountOrThrow(getApplicationContext());
        } catch (ShortcutBadgeException e) {
            presenter.clearAtmSettings();
        }
    }

    @Override
    public void showOutboxDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The dialog is built only on the first call and then shown again on later ones.
                // setCancelable(false) forces a choice between the two buttons.
                if (alertDialog == null) {
                    // Two resource strings joined by a blank line.
                    String messagePopup = stringResources.logoutAreYouSure() + "\n\n" + stringResources.logoutUnsavedData();

                    alertDialog = new AlertDialog.Builder(RootAppHolderActivity.this, R.style.AlertDialog_White)
                            .setTitle(stringResources.logoutTitle())
                            .setMessage(messagePopup)
                            .setCancelable(false)
                            .setPositiveButton(stringResources.changeUserTitle(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The menu may be gone by the time a button is pressed, so
                                    // each handler checks it before forwarding the choice.
                                    if (currentMenu != null) {
                                        currentMenu.presenterConfirmLogOut();
                                    }
                                }
                            })
                            .setNegativeButton(stringResources.logoutCancelText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (currentMenu != null) {
                                        currentMenu.presenterCancelLogOut();
                                    }
                                }
                            })
                            .create();
                }
                alertDialog.show();
            }
        });
    }

    @Override
    public void openDrawer() {
        base_drawer_layout.openDrawer(base_menu_holder);
    }

    /**
     * The user's name and email are shown in the drawer header, so the profile is the open drawer.
     */
    @Override
    public void openProfile() {
        openDrawer();
    }

    /**
     * Home is the inbox.
     */
    @Override
    public void navigateHome() {
        if (currentMenu != null) {
            // Goes straight to the menu's presenter field rather than through a menu method.
            currentMenu.presenter.showInbox();
        }
    }

    /**
     * The root screen holds no attachments; they are opened from a task's form.
     */
    @Override
    public void openAttachments() {
    }

    @Override
    public void openAbout() {
        // Shows the app name and BuildConfig.VERSION_NAME. A null button listener just dismisses
        // the dialog.
        new AlertDialog.Builder(this, R.style.AlertDialog_White)
                .setTitle(R.string.app_name)
                .setMessage(BuildConfig.VERSION_NAME)
                .setPositiveButton(stringResources.okayText(), null)
                .show();
    }

    @Override
    public void showOfflineMessage() {
        Toast.makeText(this, stringResources.noInternetConnectionError(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setBadgeCount(int count) {
        try {
            // Failure falls back to the same clearAtmSettings call as clearBadgeCount.
            ShortcutBadger.applyCountOrThrow(getApplicationContext(), count);
        } catch (ShortcutBadgeException e) {
            presenter.clearAtmSettings();
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, so the presenter may be called off the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetworkStateChangedEvent stateChanged) {
        presenter.onConnectivityChanged(stateChanged.isConnected());
    }

    @Override
    public void updateInboxCount(int inboxItems) {
        // This and the two count setters below call currentMenu directly and need a menu to be
        // installed first.
        currentMenu.setInboxCount(inboxItems);
    }

    @Override
    public void updateOutboxCount(int outboxItems) {
        currentMenu.setOutboxCount(outboxItems);
    }

    @Override
    public void updateDraftCount(int draftItems) {
        currentMenu.setDraftCount(draftItems);
    }

}
