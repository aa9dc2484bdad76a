package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.common.dto.WorkspaceMenuItemDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class K2DefaultWorkspaceBuilder {

    /**
     * Source of the localized strings used for every display name and for the item urls.
     */
    private final StringResourceAtm stringResourceAtm;

    @Inject
    public K2DefaultWorkspaceBuilder(StringResourceAtm stringResourceAtm) {
        this.stringResourceAtm = stringResourceAtm;
    }

    /**
     * Each call creates new DTOs and a new random UUID, so separate calls return separate
     * workspace objects with different ids.
     */
    public WorkspaceDTO buildDefaultWorkspace() {

        WorkspaceMenuItemDTO tasksHeading = new WorkspaceMenuItemDTO();
        tasksHeading.setDisplayName(stringResourceAtm.tasksHeadingText());
        tasksHeading.setIsVisible(true);
        // Headings get style "heading" and an empty url with no icon, while the other entries get
        // style "item", a url and an icon.
        tasksHeading.setStyle("heading");
        tasksHeading.setUrl("");

        WorkspaceMenuItemDTO tasks = new WorkspaceMenuItemDTO();
        tasks.setDisplayName(stringResourceAtm.inboxNavItem());
        tasks.setIsVisible(true);
        tasks.setStyle("item");
        tasks.setUrl("K2://" + stringResourceAtm.inboxNavItem());
        tasks.setIconName("K2://icon/ic_menu_inbox");

        WorkspaceMenuItemDTO formHeading = new WorkspaceMenuItemDTO();
        formHeading.setDisplayName(stringResourceAtm.systemHeadingText());
        formHeading.setIsVisible(true);
        formHeading.setStyle("heading");
        formHeading.setUrl("");

        WorkspaceMenuItemDTO forms = new WorkspaceMenuItemDTO();
        forms.setDisplayName(stringResourceAtm.formsNavItem());
        forms.setIsVisible(true);
        forms.setStyle("item");
        forms.setUrl("K2://" + stringResourceAtm.formsNavItem());
        forms.setIconName("K2://icon/ic_menu_forms");

        WorkspaceMenuItemDTO outbox = new WorkspaceMenuItemDTO();
        outbox.setDisplayName(stringResourceAtm.outboxNavItem());
        outbox.setIsVisible(true);
        outbox.setStyle("item");
        outbox.setUrl("K2://" + stringResourceAtm.outboxNavItem());
        outbox.setIconName("K2://icon/ic_menu_outbox");

        WorkspaceMenuItemDTO drafts = new WorkspaceMenuItemDTO();
        drafts.setDisplayName(stringResourceAtm.draftsNavItem());
        drafts.setIsVisible(true);
        drafts.setStyle("item");
        drafts.setUrl("K2://" + stringResourceAtm.draftsNavItem());
        drafts.setIconName("K2://icon/ic_menu_draft_forms");

        // List order places each heading before its items: tasks heading, inbox, system heading,
        // then forms, outbox and drafts.
        List<WorkspaceMenuItemDTO> navigationLinks = new ArrayList<>();
        navigationLinks.add(tasksHeading);
        navigationLinks.add(tasks);
        navigationLinks.add(formHeading);
        navigationLinks.add(forms);
        navigationLinks.add(outbox);
        navigationLinks.add(drafts);

        WorkspaceDTO workspaceDTO = new WorkspaceDTO();
        workspaceDTO.setId(UUID.randomUUID().toString());
        workspaceDTO.setDisplayName(stringResourceAtm.defaultWorkspaceText());
        workspaceDTO.setIsVisible(true);
        // The workspace is flagged both visible and default.
        workspaceDTO.setIsDefault(true);
        workspaceDTO.setNavigationLinks(navigationLinks);

        return workspaceDTO;
    }
}
