/*
 * User cache searched by query and data source, with batch saving of users; both members can throw
 * DataStoreException.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.UserDTO;

import java.util.List;

public interface UserDataStore {

    List<UserDTO> getUsers(String query, String dataSource) throws DataStoreException;

    void saveUsers(List<UserDTO> tasks) throws DataStoreException;
}
