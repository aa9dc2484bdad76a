/*
 * Reads a form identifier from a form URL. It uses the SerialNo query value when present;
 * otherwise it uses the name segment after Runtime/Form/, with + turned into spaces and doubled
 * underscores collapsed.
 */
package com.k2.mobile.domain.webform;

import javax.inject.Inject;

public class FormNameExtractor {

    @Inject
    public FormNameExtractor(){

    }

    /**
     * Assumes the URL contains Runtime/Form/; its only caller, extractFormName, checks isFormUrl
     * first.
     */
    private String extractFormSegment(String Url) {
        String formName;

        final String formSegmentSubstring = new StringBuilder(Url)
                .substring(Url.indexOf("Runtime/Form/") + "Runtime/Form/".length()); //Form name and query string

        // The name ends at whichever of '/' or '?' comes first, else the end.
        // ".../Runtime/Form/My+Form?x=1" gives "My+Form". A '/' inside the query string does not
        // end the name.
        int rightBound = formSegmentSubstring.indexOf('/');
        final int queryStart = formSegmentSubstring.indexOf('?');
        if (rightBound < 0 || (queryStart >= 0 && queryStart < rightBound)) {
            rightBound = queryStart;
        }
        if (rightBound < 0) {
            rightBound = formSegmentSubstring.length();
        }
        final String nameSubstring = new StringBuilder(formSegmentSubstring).substring(0, rightBound);// Get only the form name.
        formName = nameSubstring;
        return formName;
    }

    /**
     * "...?SerialNo=12_34&x=1" gives "12_34". The value runs to the next '&' or the end, and a
     * missing key gives "".
     */
    private String extractSerialNo(String url) {
        String serialNo;
        if(!url.contains("SerialNo=")){
            serialNo = "";
        }else {
            final String serialSubstring =
                    new StringBuilder(url).substring(url.indexOf("SerialNo=") + "SerialNo=".length());
            int rightBound = serialSubstring.indexOf('&');
            if (rightBound < 0) {
                rightBound = serialSubstring.length();
            }
            final String nameSubstring = new StringBuilder(serialSubstring).substring(0, rightBound);// Get only the serial number.
            serialNo = nameSubstring;
        }
        return serialNo;
    }

    /**
     * Replacement runs left to right without overlap, so "a___b" becomes "a__b", not "a_b".
     */
    private String normalizeName(String str) {
        return str.replace("+", " ").replace("__", "_");
    }

    /**
     * Returns null for URLs that are not form URLs; a null URL throws NullPointerException in
     * isFormUrl.
     */
    public String extractFormName(String Url) {
        String formName = null;

        if (isFormUrl(Url)) {
            final String nameSubstring = extractFormSegment(Url);
            formName = normalizeName(nameSubstring);
        }
        return formName;
    }

    public boolean isFormUrl(String Url) {
        return Url.contains("Runtime/Form/");
    }

    public String getFormIdentifier(String formUrl){
        String formId;
        final String formName = extractFormName(formUrl);
        final String serialNo = extractSerialNo(formUrl);
        // A URL with SerialNo=7 yields "7" whatever its form name. Without it the result is the
        // form name, which is null for non-form URLs.
        formId = serialNo.isEmpty() ? formName : serialNo;
        return formId;
    }
}
