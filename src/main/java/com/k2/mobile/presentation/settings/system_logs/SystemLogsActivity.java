/*
 * Lists log lines in a RecyclerView, with toolbar menu items to email or delete them, and serves
 * as the view of a log presenter. onCreate binds the views, injects dependencies, sets up the
 * toolbar and list, then attaches the view; the presenter's start and stop follow onStart and
 * onStop. The presenter answers through the LogContract.View methods: showLogs and showEmpty
 * switch between the list and the no-logs message, setLoading toggles an overlay, and deletion
 * only happens after the confirmation dialog is accepted.
 */
package com.k2.mobile.presentation.settings.system_logs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.domain.logging.LogContract;
import com.k2.mobile.domain.logging.presenter.LogViewPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.dependencyinjection.DaggerLogComponent;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//NO_UCD
public class SystemLogsActivity extends AppCompatActivity implements LogContract.View {

    /**
     * These three fields are set by injectDependencies and are null before it.
     */
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    LogViewPresenter presenter;
    @Inject
    SystemLogsDataAdapter dataAdapter;

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SystemLogsActivity.class);
    }

    /**
     * Filled by ButterKnife.bind in onCreate; a missing id throws there.
     */
    @BindView(R.id.settings_logs_recycler_view)
    RecyclerView settings_logs_recycler_view;
    @BindView(R.id.customToolbarSystemLogs)
    Toolbar customToolbarSystemLogs;
    @BindView(R.id.settings_logs_holder)
    RelativeLayout settings_logs_holder;
    @BindView(R.id.settings_logs_loading_window_frame)
    RelativeLayout settings_logs_loading_window_frame;
    @BindView(R.id.settings_logs_no_logs_text_view)
    TextView settings_logs_no_logs_text_view;



    //---------- Lifecycle ------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because the bound views are looked up in it.
        setContentView(R.layout.fragment_settings_logging);
        ButterKnife.bind(this);

        // Injection must come before attachView, which uses the presenter.
        injectDependencies();
        setupToolbar();
        setupRecyclerView();

        presenter.attachView(this);
    }





    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so presenter work runs only while the screen is started.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the back transition is applied
        // right after.
        super.onBackPressed();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }
    //---------- END Lifecycle ------------//


    private void setupToolbar() {
        // Makes the bound toolbar the action bar, which hosts the options menu and the up arrow;
        // getSupportActionBar is null-checked before use.
        setSupportActionBar(customToolbarSystemLogs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupRecyclerView() {
        // Marks the list's own size as independent of adapter contents, so data changes need no
        // full relayout of the list.
        settings_logs_recycler_view.setHasFixedSize(true);
        // A vertical linear list; no adapter is set here, showLogs attaches it.
        settings_logs_recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }

    private void injectDependencies() {
        DaggerLogComponent.builder()
                .applicationComponent(((K2MobileApplication) getApplication()).getComponent())
                .build().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the email and delete items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.settings_logs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for unknown item ids, which are then returned as not handled without calling
        // super.
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.settings_logs_email_menu_item:
                presenter.sendLogs();
                handled = true;
                break;
            case R.id.settings_logs_delete_menu_item:
                // Delete asks the presenter to check for logs first; presenter.deleteLogs is
                // called only from the confirmation dialog in showDeleteConfirmation.
                presenter.checkLogsAvailable();
                handled = true;
                break;
            case android.R.id.home:
                // The up arrow reuses onBackPressed, so it gets the same finish and transition;
                // the missing break only falls into the empty default.
                onBackPressed();
                handled = true;
            default:
        }

        return handled;
    }

    //---------- LogContract.View ------------//
    @Override
    public void showEmpty() {
        // Puts an empty list into the adapter; this method does not attach the adapter, so a list
        // that never got showLogs keeps no adapter.
        dataAdapter.setLogs(new ArrayList<String>());
        // Bold style on top of the medium typeface.
        settings_logs_no_logs_text_view.setTypeface(typefaceBuilder.getMediumTypeface(), Typeface.BOLD);
        settings_logs_no_logs_text_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // The positive button has a null listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.settings_logs_error))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.okay_string), null)
                .show();
    }

    @Override
    public void showLogs(List<String> logs) {
        // The adapter is set again on each call; setLogs has already told it to rebind all rows.
        settings_logs_no_logs_text_view.setVisibility(View.GONE);
        dataAdapter.setLogs(logs);
        settings_logs_recycler_view.setAdapter(dataAdapter);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Null-checked so a call with no bound overlay does nothing.
        if (settings_logs_loading_window_frame != null) {
            if (isLoading) {
                settings_logs_loading_window_frame.setVisibility(View.VISIBLE);
            } else {
                settings_logs_loading_window_frame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDeleteConfirmation() {
        // Only the positive button deletes; the negative button just dismisses.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete))
                .setMessage(getResources().getString(R.string.settings_logs_confirm_delete_message))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs are deleted before the dialog is dismissed.
                        presenter.deleteLogs();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void showDeviceWarning() {
        // Only locks the screen to portrait; no warning is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showTimeoutError() {
        // Starts the re-authentication screen; this screen is not finished here.
        TimeOutAuthenticationActivity.start(this);
    }
    //---------- END LogContract.View ------------//
}
