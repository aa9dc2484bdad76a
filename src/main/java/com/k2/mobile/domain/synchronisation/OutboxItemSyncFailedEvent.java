/*
 * Event that FormSynchronizer posts on the event bus when a sync request fails. It carries the
 * item's key, the RequestException and the failure DTO built from that exception's code and
 * messages.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.TaskSyncFailureDTO;

public class OutboxItemSyncFailedEvent {
    private String itemKey;
    private RequestException exception;
    private TaskSyncFailureDTO failureDto;

    /**
     * Leaves all three fields null. The class has no setters.
     */
    public OutboxItemSyncFailedEvent() {
    }

    public OutboxItemSyncFailedEvent(String itemKey, RequestException exception, TaskSyncFailureDTO failureDto) {
        this.itemKey = itemKey;
        this.exception = exception;
        this.failureDto = failureDto;
    }

    public String getItemKey() {
        return itemKey;
    }

    public RequestException getException() {
        return exception;
    }

    public TaskSyncFailureDTO getFailureDto() {
        return failureDto;
    }
}
