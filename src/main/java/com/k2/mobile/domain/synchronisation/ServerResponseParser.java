/*
 * Declares a parser that pulls an error message string out of a server response.
 */
package com.k2.mobile.domain.synchronisation;

public interface ServerResponseParser {
    String parseErrorMessage(final String response);
}
