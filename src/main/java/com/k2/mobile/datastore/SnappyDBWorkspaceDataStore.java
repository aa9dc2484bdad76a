/*
 * Keeps workspace records in SnappyDB under keys prefixed with "WorkspaceId:" and makes sure a
 * current default workspace exists among them. getWorkspaces first looks up the stored default by
 * display name and compares it with a freshly built one. When the default is missing or differs,
 * it deletes the old one and saves the new build, then returns every visible stored workspace. The
 * cachedWorkspace field carries the found default from findCachedWorkspace to workspaceChanged and
 * to the delete step, so those three must run in that order within one locked call.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.K2DefaultWorkspaceBuilder;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.WorkspaceDataStore;
import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.common.dto.WorkspaceMenuItemDTO;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementation of a workspace data store that is based on the use of the SnappyDB database.
 */
public class SnappyDBWorkspaceDataStore implements WorkspaceDataStore
{
    private final DB db;

    private final K2DefaultWorkspaceBuilder workspaceBuilder;

    private final StringResourceAtm stringResource;

    private final Logger logger;

    /**
     * Set only by findCachedWorkspace, which clears it first. It holds the default workspace found
     * by the latest search, or null.
     */
    private WorkspaceDTO cachedWorkspace;

    /**
     * Creates a new instance of this data store implementation.
     * @param db The SnappyDB database containing the workspaces.
     * @param workspaceBuilder An instance of the workspace builder.
     * @param stringResource An interface to the string resources.
     * @param logger An instance of the logging service.
     */
    @Inject
    public SnappyDBWorkspaceDataStore(@Nullable DB db, K2DefaultWorkspaceBuilder workspaceBuilder, StringResourceAtm stringResource, Logger logger)
    {
        this.db = db;
        this.workspaceBuilder = workspaceBuilder;
        this.stringResource = stringResource;
        this.logger = logger;
    }

    private void checkDatabase(DB db) throws DataStoreException
    {
        if(db == null)
        {
            throw new DataStoreException("Database is null", new Throwable("Database is null"));
        }
    }

    /**
     * Returns true and caches the first stored workspace whose display name equals the default
     * workspace text. Any failure while searching or reading is logged and treated as not found,
     * which makes getWorkspaces reseed the default.
     */
    private boolean findCachedWorkspace() throws DataStoreException
    {
        checkDatabase(db);

        this.cachedWorkspace = null;

        try
        {
            String[] keys = db.findKeys("WorkspaceId:");

            for(String key : keys)
            {
                WorkspaceDTO workspace = db.getObject(key, WorkspaceDTO.class);
                if(isDefaultWorkspace(workspace))
                {
                    this.cachedWorkspace = workspace;
                    return true;
                }
            }

            return false;
        }
        catch (Exception e)
        {
            this.logger.logDebug("Database", "Database Exception", e.getLocalizedMessage());

            return false;
        }
    }

    private boolean isDefaultWorkspace(WorkspaceDTO workspace)
    {
        if(workspace == null)
            return false;
        else if(workspace.getDisplayName().equals(this.stringResource.defaultWorkspaceText()))
            return true;

        return false;
    }

    /**
     * A null build is skipped without saving. On failure the underlying exception is only logged;
     * the exception thrown carries just the message.
     */
    private void seedDefaultWorkspace() throws Exception
    {
        try
        {
            WorkspaceDTO workspace = this.workspaceBuilder.buildDefaultWorkspace();

            if(workspace != null)
                saveWorkspace(workspace);
        }
        catch (Exception e)
        {
            this.logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to seed the Default K2 Workspace.");

            throw new Exception("Failed to seed the Default K2 Workspace.");
        }
    }

    /**
     * Reports a change when there is no cached default, when the builder returns null, or when the
     * fresh default differs in display name, number of links, or any link's display name, style,
     * visibility or icon name at the same position. Null link lists count as zero links. Icon
     * names are compared only when both are non-null, so a cached null icon against a new icon is
     * not a change.
     */
    private boolean workspaceChanged()
    {
        if(this.cachedWorkspace == null)
            return true;

        WorkspaceDTO workspace = this.workspaceBuilder.buildDefaultWorkspace();
        if(workspace == null)
            return true;

        if(!workspace.getDisplayName().equals(this.cachedWorkspace.getDisplayName()))
            return true;

        int linkCount = workspace.getNavigationLinks() == null ? 0 : workspace.getNavigationLinks().size();

        int cachedLinkCount = this.cachedWorkspace.getNavigationLinks() == null ? 0 : this.cachedWorkspace.getNavigationLinks().size();
        if(linkCount != cachedLinkCount)
            return true;

        List<WorkspaceMenuItemDTO> links = workspace.getNavigationLinks();
        List<WorkspaceMenuItemDTO> cachedLinks = this.cachedWorkspace.getNavigationLinks();

        // Comparison is by index, so the same links in a different order count as changed.
        for(int i = 0; i < linkCount; i++)
        {
            if(!cachedLinks.get(i).getDisplayName().equals(links.get(i).getDisplayName()))
                return true;

            if(!cachedLinks.get(i).getStyle().equals(links.get(i).getStyle()))
                return true;

            if(!cachedLinks.get(i).isVisible() && links.get(i).isVisible())
                return true;

            if(cachedLinks.get(i).isVisible() && !links.get(i).isVisible())
                return true;

            if(cachedLinks.get(i).getIconName() != null && links.get(i).getIconName() != null
                && !cachedLinks.get(i).getIconName().equals(links.get(i).getIconName()))
                return true;
        }

        return false;
    }

    @Override
    public List<WorkspaceDTO> getWorkspaces() throws Exception
    {
        checkDatabase(db);

        // Holding the lock across the whole check, reseed and listing keeps other callers on this
        // lock from changing the stored default in between. The locks in deleteWorkspace and
        // saveWorkspace reenter the same monitor. Because of short-circuiting, workspaceChanged
        // runs only after findCachedWorkspace returned true, so the cache is set when it runs.
        synchronized (db)
        {
            // Load the default workspace from the database.
            if (!findCachedWorkspace() || workspaceChanged())
            {
                // Delete the outdated default workspace.
                if(cachedWorkspace != null)
                    deleteWorkspace(cachedWorkspace.getId());

                // Seed the default K2 workspace.
                seedDefaultWorkspace();
            }

            // Return all the visible workspaces in the database.
            List<WorkspaceDTO> workspaces = new ArrayList<WorkspaceDTO>();

            // Listing runs after any reseed, so the new default is included if it is visible. A
            // failed read here propagates to the caller.
            String[] keys = db.findKeys("WorkspaceId:");

            for(String key : keys)
            {
                WorkspaceDTO workspace = db.getObject(key, WorkspaceDTO.class);
                if(workspace != null && workspace.isVisible())
                    workspaces.add(workspace);
            }

            return workspaces;
        }
    }

    public void saveWorkspace(WorkspaceDTO workspace) throws Exception
    {
        checkDatabase(db);

        synchronized (db)
        {
            try
            {
                // Keyed by the workspace id, so saving an existing id replaces that record.
                db.put("WorkspaceId:" + workspace.getId(), workspace);
            }
            catch (Exception e)
            {
                this.logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to save the Workspace.");

                throw new Exception("Failed to save the Workspace.", e);
            }
        }
    }

    public void deleteWorkspace(String id) throws Exception
    {
        checkDatabase(db);

        synchronized (db)
        {
            try
            {
                db.del("WorkspaceId:" + id);
            }
            catch (Exception e)
            {
                this.logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to delete the Workspace.");

                throw new Exception("Failed to delete the Workspace.", e);
            }
        }
    }
}
