package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.WorkspaceDTO;

import java.util.List;

/**
 * Represents data store used to store
 * workspace data.
 */
public interface WorkspaceDataStore {

    /**
     * Gets all workspaces.
     * @return List of DTOs.
     */
    List<WorkspaceDTO> getWorkspaces() throws Exception;
}
