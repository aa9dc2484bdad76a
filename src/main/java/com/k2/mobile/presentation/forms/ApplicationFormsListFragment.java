package com.k2.mobile.presentation.forms;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.NetworkStateChangedEvent;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.models.FormListDisplayModel;
import com.k2.mobile.domain.forms.models.UserCredentialDTO;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.caching.FormCacheErrorEvent;
import com.k2.mobile.domain.webform.caching.FormCacheStartedEvent;
import com.k2.mobile.domain.webform.caching.FormCachingCompletionEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerAppFormsListComponent;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.CustomRefreshDrawableBuilder;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ApplicationFormsContract. The presenter drives the show/hide methods below, and the
 * host activity must implement ApplicationFormsCallback or onAttach throws.
 */
public class ApplicationFormsListFragment extends Fragment implements ApplicationFormsContract.View {
    @Inject
    ApplicationFormsContract.Presenter presenter;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    OfflineFormsDataStore offlineFormsDataStore;
    @Inject
    NetworkAvailability networkAvailability;
    @BindView(R.id.forms_recycler_view)
    RecyclerView forms_recycler_view;
    @BindView(R.id.forms_swipe_refresh)
    PullRefreshLayout forms_swipe_refresh;
    @Inject
    DeviceDetailsManager deviceDetailsManager;
    @BindView(R.id.application_forms_error_content_holder)
    LinearLayout application_forms_error_content_holder;
    @BindView(R.id.application_forms_error_image_view)
    ImageView application_forms_error_image_view;
    @BindView(R.id.application_forms_empty_error_text_view)
    TextView application_forms_empty_error_text_view;
    @BindColor(R.color.SG_Text_On_Dark_Secondary)
    int application_forms_toolbar_text;
    @BindColor(R.color.SG_Background_Light_Secondary)
    int standard_white_background;

    @BindDimen(R.dimen.standard_toolbar_title_font_size)
    int standard_toolbar_title_font_size;
    @BindDrawable(R.drawable.ic_appform_form_error_empty)
    Drawable ic_appform_form_error_empty;
    @BindDrawable(R.drawable.ic_appform_form_error)
    Drawable ic_appform_form_error;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    BuildServices buildServices;
    @Inject
    StringResourceAtm stringResources;
    @BindString(R.string.application_forms_empty_folder_message_items)
    String application_forms_empty_folder_message_items;
    @BindString(R.string.application_forms_empty_folder_message_please)
    String application_forms_empty_folder_message_please;
    /**
     * Colour scheme for the pull-to-refresh spinner, applied in setUpPullToRefresh.
     */
    private final int[] refreshColors = new int[]{-5197824, -8748288, -11576576, -12956928};
    private AppFormRecyclerViewAdapter adapter;
    private ApplicationFormsCallback callback;
    private ToastMakerService toastMaker = null;


    /**
     * The save state bundle that will be used to restore the state of this fragment
     */
    private Bundle restoredState;


    /**
     * Stores the saved state bundle for later restoration
     *
     * @param restoredState saved data bundle
     */
    private void setRestoredState(Bundle restoredState) {
        this.restoredState = restoredState;
    }

    /**
     * Shows the empty-folder panel with the empty icon and the two bound strings joined by a
     * newline. It fades in from alpha 0 to 1 over 300 ms and is used by showFormList when the list
     * is empty.
     */
    private void showEmptyFolderMessage() {
        final Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(300);

        application_forms_error_image_view.setImageDrawable(ic_appform_form_error_empty);

        StringBuilder builder = new StringBuilder();
        builder.append(application_forms_empty_folder_message_items);
        builder.append("\n");
        builder.append(application_forms_empty_folder_message_please);

        application_forms_empty_error_text_view.setText(builder.toString());
        application_forms_empty_error_text_view.setTypeface(typefaceBuilder.getRegularTypeface());

        application_forms_error_content_holder.setVisibility(View.VISIBLE);
        application_forms_error_content_holder.startAnimation(in);
    }

    /**
     * Hides the panel without animation; GONE also frees its layout space.
     */
    private void hideMessagePanel() {
        application_forms_error_content_holder.setVisibility(View.GONE);
    }


    /**
     * Gets the application component.
     *
     * @return the application component
     */
    private ApplicationComponent getApplicationComponent() {
        // The fragment must be attached here, because getActivity() is null otherwise. The cast
        // assumes the application class is K2MobileApplication.
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    /**
     * Injects the dependencies
     */
    private void injectDependencies() {
        // Fills every @Inject field; they are all null until this runs.
        DaggerAppFormsListComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Nothing is drawn here; it is forwarded to the host activity.
     */
    @Override
    public void notifyTopLevelReached() {
        callback.onFormsListOpened();
    }

    @Override
    public void removeLastBreadcrumb() {
        callback.onFormsListClosed();
    }

    /**
     * Restores the saved toolbar stack if there is one, otherwise reloads the forms.
     */
    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until onCreateView has injected it, so this does nothing before then.
        if (presenter != null) {
            // A saved toolbar stack with at least one name takes priority over presenter.onResume.
            // The return ensures only one of the two runs.
            if (restoredState != null) {
                ArrayList<String> arr = restoredState.getStringArrayList("TOOLBAR_STACK");
                restoredState = null;
                if (arr != null && !arr.isEmpty()) {
                    presenter.onCategoriesLoaded(arr);
                    return;
                }
            }
            presenter.onResume();
        }

    }

    @Override
    public void refreshList() {
        // The adapter exists only after createAdapter, so before that there is nothing to refresh.
        // The rows are bound again, so their cache icons follow the caching and network events.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOfflineError() {
        // Built lazily from the current activity; onDestroyView resets it to null so the next call builds
        // a new one.
        if (toastMaker == null) {
            toastMaker = new ToastMakerService(getActivity());
        }
        toastMaker.showShortToast(getResources().getString(R.string.view_task_details_offline_error));
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {onCreate} and
     * {onActivityCreated}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_application_forms, container, false);
        // Binding and injection come before register, attachView and start, so bound and injected
        // fields are set when the presenter begins.
        ButterKnife.bind(this, view);
        injectDependencies();
        eventBusProvider.register(this);

        presenter.attachView(this);
        presenter.start();
        // Only stored here; onResume reads the TOOLBAR_STACK entry from it.
        if (savedInstanceState != null) {
            setRestoredState(savedInstanceState);
        }
        return view;
    }

    @Override
    public void setUpGridLayout() {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Screen width in dp, for example 1080 px at density 3.0 gives 360 dp.
        float dpWidth = metrics.widthPixels / metrics.density;
        // Index 0 is the total column count and the span of headers and spacers. Index 1 is the
        // span of a form item, index 2 the span of a folder.
        final int[] spanSizes = presenter.calculateColumnWidths(dpWidth);
        GridLayoutManager lm = new GridLayoutManager(getActivity(), spanSizes[0]);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read at layout time, so createAdapter must have set it before the
                // list lays out.
                return (adapter.isHeaderAt(position) || adapter.isSpacerAt(position))
                        ? spanSizes[0]
                        : (adapter.isFolderAt(position)) ? spanSizes[2] : spanSizes[1];
            }
        });
        forms_recycler_view.setLayoutManager(lm);
        forms_recycler_view.requestLayout();
    }

    /**
     * Called when a fragment is first attached to its context.
     * {onCreate(Bundle)} will be called after this.
     *
     * @param activity activity we are being attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (ApplicationFormsCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ApplicationFormsCallback");
        }
    }

    @Override
    public void openForm(FormDTO form, UserCredentialDTO credential) {
        getActivity().startActivity(ApplicationFormActivity.createIntent(getActivity(), form, credential));
        TransitionHelper.applyTransition(getActivity(), TransitionHelper.forwardTransition());
    }

    @Override
    public void showMessage(String message) {
        application_forms_error_content_holder.setVisibility(View.VISIBLE);
        application_forms_error_image_view.setImageDrawable(ic_appform_form_error);
        application_forms_empty_error_text_view.setText(message);

        // typefaceBuilder is null before injection; then the text view keeps its current font.
        final Typeface error = typefaceBuilder == null ? null : typefaceBuilder.getRegularTypeface();
        if (error != null) {
            application_forms_empty_error_text_view.setTypeface(error);
        }
    }

    @Override
    public void showFormList(List<FormListDisplayModel> items) {
        if (adapter != null) {
            // items must not be null. An empty list shows the empty panel and is still passed to
            // the adapter.
            if (items.size() == 0) {
                showEmptyFolderMessage();
            } else {
                hideMessagePanel();
            }
            adapter.setItems(items);
        }
    }

    /**
     * Push a list of tags through to the parent to load a breadcrumb.
     *
     * @param tags the tag string
     */
    @Override
    public void showFormNames(String[] tags) {

        // One breadcrumb label per tag, in order. All but the last use the secondary colour and
        // the last uses the light one. For example, with three tags the first two are secondary
        // and the third is light.
        TextView[] items = new TextView[tags.length];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        for (int i = 0; i < items.length; i++) {
            items[i] = new TextView(getApplicationComponent().context());
            items[i].setText(tags[i]);
            final Typeface typeface = typefaceBuilder.getMediumTypeface();
            items[i].setTypeface(typeface);
            items[i].setLayoutParams(params);
            // The size comes from getDimensionPixelSize, so PX units keep it from being scaled
            // again.
            items[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, standard_toolbar_title_font_size);

            if (i < items.length - 1) {
                items[i].setTextColor(application_forms_toolbar_text);
            } else {
                items[i].setTextColor(standard_white_background);
            }
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSearch(((TextView) v).getText().toString());
                }
            });
        }
        // Replaces the host's whole toolbar set, unlike replaceLastBreadcrumb.
        callback.showBreadcrumbs(items);
    }

    /**
     * Called from DefaultFormsWireframe.navigateToForms; forwards to presenter.onStop.
     */
    public void navigateUp() {
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toastMaker = null;
        eventBusProvider.unregister(this);

    }

    @Override
    public void createAdapter() {
        /*
         * Initialize or Re-Initialize the adapter
         */
        adapter = new AppFormRecyclerViewAdapter(null, formItemCallback, formDirectoryCallback, typefaceBuilder, offlineFormsDataStore, networkAvailability, buildServices);
        forms_recycler_view.setAdapter(adapter);
    }

    @Override
    public void showError(String message) {
        // getContext() is null once detached, and the message is then dropped.
        final Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void replaceLastBreadcrumb(String[] result) {
        /*
         * Add to the stack
         */

        TextView text = new TextView(getApplicationComponent().context());
        // Only the last entry becomes a new crumb. An empty array throws
        // ArrayIndexOutOfBoundsException.
        text.setText(result[result.length - 1]);
        final Typeface typeface = typefaceBuilder.getMediumTypeface();
        text.setTypeface(typeface);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(params);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, standard_toolbar_title_font_size);
        text.setTextColor(standard_white_background);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSearch(((TextView) v).getText().toString());
            }
        });
        // Replaces only the last label instead of the whole toolbar set.
        callback.replaceLastBreadcrumb(text);
    }

    @Override
    public void setUpPullToRefresh() {
        // Sets up pull-to-refresh; a pull calls presenter.onRefresh.
        forms_swipe_refresh.setColorSchemeColors(refreshColors);
        CustomRefreshDrawableBuilder builder = new CustomRefreshDrawableBuilder(getActivity(), forms_swipe_refresh);
        builder.setBackgroundColor(getContext().getResources().getColor(R.color.SG_Background_Light_Secondary));
        forms_swipe_refresh.setRefreshDrawable(builder);
        forms_swipe_refresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });
    }

    @Override
    public void showTitle(String title) {
        callback.showStaticTitle(title);
    }

    @Override
    public void stopRefreshing() {
        // The bound views are set to null on unbind, and this check lets the call run after that.
        if (forms_swipe_refresh != null) {
            forms_swipe_refresh.setRefreshing(false);
            forms_swipe_refresh.clearAnimation();
        }
    }

    @Override
    public void enablePullToRefresh() {
        if (!forms_swipe_refresh.isActivated()) {
            forms_swipe_refresh.setEnabled(true);
        }
    }

    /**
     * Saves the toolbar name stack into the fragment state bundle so that
     * it can be restored later.
     *
     * @param outState bundle to save custom data into.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /*
        Retrieve and Save the name tag stack
         */
        ArrayList<String> arr = presenter.getSelectedNames();
        // Only a non-empty stack is saved, which matches onResume ignoring a missing or empty list.
        // The key must stay equal to the one read in onResume.
        if (arr != null && !arr.isEmpty()) {
            outState.putStringArrayList("TOOLBAR_STACK", arr);
        }
    }

    @Override
    public void fadeInListFromRight() {
        YoYo.with(Techniques.FadeInRight)
                .duration(300)
                .playOn(forms_recycler_view);
    }

    @Override
    public void fadeInListFromLeft() {
        YoYo.with(Techniques.FadeInLeft)
                .duration(300)
                .playOn(forms_recycler_view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onBack();
    }

    private final AppFormsViewHolder.FormItemCallback formItemCallback = new AppFormsViewHolder.FormItemCallback() {
        @Override
        public void onFormSelected(int position) {
            // The item is looked up from the adapter at tap time by the holder's position.
            presenter.onFormSelected(adapter.getItem(position));
        }
    };

    private final AppFormsDirectoryViewHolder.FormDirectoryCallback formDirectoryCallback = new AppFormsDirectoryViewHolder.FormDirectoryCallback() {
        @Override
        public void onDirectorySelected(int position) {
            presenter.onFormsChanged(adapter.getItems(), adapter.getItem(position));
        }
    };

    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetworkStateChangedEvent event) {
        // Reports 0 items while no adapter exists.
        int num = 0;
        if (adapter != null) {
            num = adapter.getItemCount();
        }

        if (presenter != null) {
            presenter.onExpandChanged(event.isConnected(), num);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FormCacheErrorEvent event) {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FormCachingCompletionEvent event) {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * This one is delivered on the main thread; the other two handlers run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FormCacheStartedEvent event) {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Contract the host activity must implement; onAttach checks it.
     */
    public interface ApplicationFormsCallback {
        void onFormsListClosed();

        void onFormsListOpened();

        void replaceLastBreadcrumb(TextView label);

        void showBreadcrumbs(TextView[] items);

        void showStaticTitle(String message);
    }
}
