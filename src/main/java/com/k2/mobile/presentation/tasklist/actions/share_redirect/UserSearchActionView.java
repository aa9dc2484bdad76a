/*
 * Shows a text field for searching users, a results list, a progress bar and a no-results message,
 * and reports the chosen user through a callback. Each text change in the field goes to the
 * presenter's previewQuery. When DelayedTextWatcher fires, the text goes to search and is also
 * recorded as the query used for highlighting. The presenter answers through the UserSearchView
 * methods, which show, clear or empty the list. attachPresenter must run first: it binds the child
 * views and registers this view with the presenter. setupViews runs next and builds the adapter
 * and listeners, which need those views, the presenter and the typeface builder.
 */
package com.k2.mobile.presentation.tasklist.actions.share_redirect;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchPresenter;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchView;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.controls.DelayedTextWatcher;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class UserSearchActionView extends LinearLayout implements UserSearchView {

    /**
     * Context from the constructor. It is used to build the adapter and to reach the input method
     * service.
     */
    private final Context context;

    @BindString(R.string.task_list_search_title_share)
    String task_list_search_title_share;

    @BindString(R.string.task_list_search_title_redirect)
    String task_list_search_title_redirect;

    @BindView(R.id.userSearchProgress)
    ProgressBar searchProgress;

    @BindView(R.id.userResults)
    ListView userResults;

    @BindView(R.id.searchUser)
    MaterialEditText searchTextView;

    @BindView(R.id.noResultsText)
    TextView noResultsView;

    private TypefaceBuilder typefaceBuilder;

    private UserSearchActionCallback callback;

    private UserSearchPresenter presenter;

    /**
     * Holds the query from the last delayed text change and is set only there. getView reads it
     * for highlighting, so rows highlight the last search, not every keystroke.
     */
    private String searchText;

    /**
     * Created in setupViews. Every method that clears or fills the list depends on setupViews
     * having run first.
     */
    private CustomAdapterForTypeface<UserDTO> adapter;

    @BindColor(R.color.SG_Background_Light_Secondary)
    int user_search_normal_color;

    @BindColor(R.color.SG_Green)
    int user_search_highlight_color;

    public UserSearchActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void hideEmptyState() {
        noResultsView.setVisibility(GONE);
    }

    @Override
    public void hideProgress() {
        searchProgress.setVisibility(GONE);
    }


    @Override
    public void clearList() {
        // clearList and showEmptyState both empty the adapter. They differ only in whether the
        // no-results text ends up hidden or shown.
        adapter.clear();
        adapter.notifyDataSetChanged();

        noResultsView.setVisibility(GONE);
    }

    @OnItemClick(R.id.userResults)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the adapter, which showResults fills in the same order as the list from
        // the presenter.
        UserDTO user = adapter.getItem(position);

        // If no callback has been registered through setupCallback, the selection is dropped.
        if (callback != null) {
            callback.onUserSelected(user);
        }
    }

    private void showResults(List<UserDTO> users) {
        // Replaces the list rather than appending to it, so each presenter answer fully defines
        // what is shown.
        adapter.clear();
        for (UserDTO u : users) {
            adapter.add(u);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        adapter.clear();
        adapter.notifyDataSetChanged();

        noResultsView.setVisibility(VISIBLE);
    }


    @Override
    public void showFilteredUsers(List<UserDTO> users) {
        showResults(users);
    }

    @Override
    public void showProgress() {
        searchProgress.setVisibility(VISIBLE);
    }

    @Override
    public void showUsers(List<UserDTO> users) {
        showResults(users);
    }

    public void attachPresenter(UserSearchPresenter presenter, TypefaceBuilder typefaceBuilder) {
        // Binding must come first, because setCachedSearchText, setupViews and the UserSearchView
        // methods all use the bound fields.
        ButterKnife.bind(this);

        this.presenter = presenter;
        this.typefaceBuilder = typefaceBuilder;
        this.presenter.setView(this);
    }

    public void setCachedSearchText(String cachedSearchText) {
        searchTextView.setText(cachedSearchText);
        Editable text = searchTextView.getText();
        // Moves the cursor to the end of the restored text, so typing continues from there.
        searchTextView.setSelection(text.length());
    }

    public void setupViews() {

        adapter = new CustomAdapterForTypeface<UserDTO>(context, R.layout.tasklist_user_row,
                R.id.userName);

        userResults.setAdapter(adapter);

        searchTextView.setTypeface(typefaceBuilder.getRegularTypeface());
        searchTextView.setAccentTypeface(typefaceBuilder.getRegularTypeface());
        noResultsView.setTypeface(typefaceBuilder.getRegularTypeface(), Typeface.ITALIC);

        noResultsView.setVisibility(GONE);

        searchTextView.addTextChangedListener(new DelayedTextWatcher(250) {
            @Override
            public void onDelayedTextChanged(Editable s) {
                presenter.search(s);
                searchText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the delayed callback, this runs on each change and does not update
                // searchText.
                presenter.previewQuery(s);
            }
        });

        searchTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Posting delays showing the keyboard until the field has finished its focus
                // change. This runs on every focus change, because hasFocus is not checked.
                searchTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchTextView, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        // When the field gains focus here, the listener above opens the keyboard.
        searchTextView.requestFocus();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchTextView.getWindowToken(), 0);
    }

    public String getCurrentSearchText() {
        // Returns an empty string before binding or when the field holds no text. It reads the
        // live field, which can differ from searchText until the delayed callback runs.
        if (searchTextView == null) {
            return "";
        } else {
            Editable text = searchTextView.getText();
            return (text != null) ? text.toString() : "";
        }
    }

    public void setupCallback(UserSearchActionCallback callback) {
        this.callback = callback;
    }

    public interface UserSearchActionCallback {
        void onUserSelected(UserDTO user);
    }

    /**
     * An ArrayAdapter that shows each item's text in the userName view, using the regular typeface
     * and highlighting the current query. Being an inner class, it reads the outer view's colors,
     * typefaceBuilder and searchText.
     */
    class CustomAdapterForTypeface<T> extends ArrayAdapter<T> {

        public CustomAdapterForTypeface(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        // Gives every occurrence of the query the highlight color and the text between them the normal color.
        private SpannableString highlightMatches(String stringToBeConverted, String query) {

            SpannableString highlightedString = new SpannableString(stringToBeConverted);

            // Only the name is lowercased here. getView passes a query that is already trimmed and
            // lowercased, so matching ignores case.
            int queryPresentIndex = stringToBeConverted.toLowerCase().indexOf(query);

            // The empty-query check also stops the loop below from running forever, since every
            // string contains the empty string and the position would never advance.
            if (queryPresentIndex == -1 || query.isEmpty()) return highlightedString;

            highlightedString.setSpan(new BackgroundColorSpan(user_search_normal_color), 0,
                    queryPresentIndex, 0);

            int endPosition = queryPresentIndex + query.length();

            highlightedString.setSpan(
                    new BackgroundColorSpan(user_search_highlight_color),
                    queryPresentIndex, endPosition, 0);

            String remainingVal =
                    stringToBeConverted.substring(endPosition);
            // nextStartPos converts offsets found in remainingVal back into offsets in the full
            // string.
            int nextStartPos = endPosition;
            int nextIndx;
            // Example: name "Anna Hanna", query "an". The first match gives a highlight from 0 to
            // 2. Then remainingVal "na Hanna" holds the query at 4, giving normal from 2 to 6 and
            // highlight from 6 to 8. The remaining "na" has no match, so the last two characters
            // get no span.
            while (remainingVal.toLowerCase().contains(query)) {
                nextIndx = remainingVal.toLowerCase().indexOf(query);

                highlightedString.setSpan(
                        new
                                BackgroundColorSpan(user_search_normal_color),
                        nextStartPos, nextStartPos + nextIndx, 0);

                nextStartPos +=
                        nextIndx + query.length();
                highlightedString.setSpan(new
                                BackgroundColorSpan(
                                user_search_highlight_color),
                        nextStartPos - query.length(), nextStartPos, 0);

                // Cutting the full string at nextStartPos starts the next search after the latest
                // match, so matches never overlap.
                remainingVal =
                        stringToBeConverted.substring(nextStartPos);

            }

            return highlightedString;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView reuses convertView when given one and puts the item's toString into
            // the userName view.
            View view = super.getView(position, convertView, parent);

            TextView textView = (TextView) view.findViewById(R.id.userName);
            textView.setTypeface(typefaceBuilder.getRegularTypeface());

            // Highlighting works on the text super.getView just set, so the name shown and the
            // name matched are the same string.
            String textViewString = (String) textView.getText();
            textView.setText(highlightMatches(textViewString, searchText.trim().toLowerCase()));

            return view;
        }

    }

}
