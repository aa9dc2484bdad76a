/*
 * Pairs a request exception with a bearer authorization header; the exception is fixed at
 * construction, while the header can be reassigned.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.common.RequestException;

public class ServerConnectionDto {


    public ServerConnectionDto(RequestException requestException, String bearerAuthHeader) {
        this.requestException = requestException;
        this.bearerAuthHeader = bearerAuthHeader;
    }

    public final RequestException requestException;
    public String bearerAuthHeader;
}
