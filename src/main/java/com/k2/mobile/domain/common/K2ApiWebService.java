/*
 * Asynchronous fetch operations for tasks, features, comments, forms, category forms, users,
 * licenses and settings, plus task completion. Each method returns void and reports its outcome
 * through a RequestCallback, either onSuccess with the typed result or onError with a
 * RequestException.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.FeatureDTO;
import com.k2.mobile.domain.common.dto.LicenseDTO;
import com.k2.mobile.domain.common.dto.SettingsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;

import java.util.List;

public interface K2ApiWebService {
    public void getTasks(RequestCallback<List<TaskDTO>> callback);

    public void getFeatures(RequestCallback<List<FeatureDTO>> callback);

    /**
     * On success, completeTask reports a String result rather than the updated TaskDTO.
     */
    public void completeTask(TaskDTO task, RequestCallback<String> callback);

    /**
     * getTask and getForm take a query string and yield one item, while getUsers and getLicenses
     * return lists for their queries.
     */
    public void getTask(String query, RequestCallback<TaskDTO> callback);

    public void getComments(String taskId, String taskName, RequestCallback<CommentsDTO> callback);

    public void getForms(RequestCallback<List<FormDTO>> callback);

    public void getUsers(String query, RequestCallback<List<UserDTO>> callback);

    public void getCategoryForms(RequestCallback<CategoryFormDTO> callback);

    public void getLicenses(String query, RequestCallback<List<LicenseDTO>> callback);

    public void getSettings(RequestCallback<List<SettingsDTO>> callback);

    public void getForm(String query, RequestCallback<FormDTO> callback);
}
