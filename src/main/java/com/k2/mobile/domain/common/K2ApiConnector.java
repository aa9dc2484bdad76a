/*
 * Asynchronous server access for connection checks, login with or without a domain, and
 * current-user lookup. Results and failures arrive through RequestCallback rather than return
 * values.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.ServerConnectionDto;
import com.k2.mobile.domain.common.dto.UserDTO;

public interface K2ApiConnector {

    /**
     * isSsl is a boxed Boolean, so callers can pass null; how null is treated rests with
     * implementations.
     */
    public void checkServerConnection(Boolean isSsl, String hostUrl,RequestCallback<ServerConnectionDto> callback);
    public void getCurrentUser(RequestCallback<UserDTO> requestCallback);
    public void cancelAll();
    public void login(String userName, String password, RequestCallback<UserDTO> requestCallback);
    public void loginWithDomain(String userName, String password, String domain, RequestCallback<UserDTO> requestCallback);
}
