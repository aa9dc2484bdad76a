package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.dto.DraftDTO;

public class DraftsHelper {

    /**
     * Build draft url string.
     *
     * @param draft the draft
     * @return the string
     */
    public static String buildDraftUrl(DraftDTO draft) {

        // Example: id 7 and URL "form" give "form?_draftId=7"; URL "form?a=1" gives
        // "form?a=1&_draftId=7".
        String draftParam = String.format("%s%s", "_draftId=", draft.getId());
        String url;

        if (draft.getUrl().contains("?")) {
            //append
            url = String.format("%s%s%s", draft.getUrl(), "&", draftParam);
        } else {
            //new
            url = String.format("%s%s%s", draft.getUrl(), "?", draftParam);
        }

        return url;
    }

    /**
     * Strip draft id string.
     *
     * @param url the url
     * @return the string
     */
    public static String stripDraftId(String url) {

        // Reverses buildDraftUrl: "form?a=1&_draftId=7" becomes "form?a=1". Anything after the
        // draft id is dropped as well.
        if (url.endsWith("?")) {
            //strip the query separator off
            url = url.substring(0, url.indexOf("?"));

        } else if (url.contains("_draftId=")) {

            // remove the draft id parameter and the separator before it
            url = url.substring(0, url.indexOf("_draftId=") - 1);
        }
        return url;
    }

    /**
     * Gets display name.
     *
     * @param draft the draft
     * @return the display name
     */
    public static String getDisplayName(DraftDTO draft) {

        // A null or empty custom name falls back to the object's display name.
        return (draft.getCustomDisplayName() == null || draft.getCustomDisplayName().isEmpty()) ? draft.getDraftableObject().getDraftDisplayName() : draft.getCustomDisplayName();
    }
}
