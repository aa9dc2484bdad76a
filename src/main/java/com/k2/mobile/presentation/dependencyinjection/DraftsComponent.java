package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.drafts.activities_fragments.DraftsListFragment;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsWebViewActivity;

import dagger.Component;

@PerActivity
@Component
public interface DraftsComponent {

    void injectDraftsListFragment(DraftsListFragment draftsListFragment);

    void injectDraftsWebViewActivity(DraftsWebViewActivity draftsWebViewActivity);
}
