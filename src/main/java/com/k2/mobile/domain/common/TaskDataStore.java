/*
 * Local store of TaskDTOs keyed by id, with single and batch save and update, plus views for
 * pending, completed and dirty tasks. getPendingTasks, getCompletedTasks, getDirtyTasks, hasTask
 * and getTaskCount declare no DataStoreException.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.TaskDTO;

import java.util.List;

public interface TaskDataStore {
    List<TaskDTO> getAllTasks() throws DataStoreException;
    void saveTask(TaskDTO task) throws DataStoreException;
    void deleteTask(String id) throws DataStoreException;
    void saveTasks(List<TaskDTO> tasks) throws DataStoreException;
    TaskDTO getTask(String id) throws DataStoreException;
    List<TaskDTO> getPendingTasks();
    void updateTasks(List<TaskDTO> tasks) throws DataStoreException;
    List<TaskDTO> getCompletedTasks();
    boolean hasTask(String id);
    List<TaskDTO> getDirtyTasks();
    int getTaskCount();
}
