/*
 * Declares the Retrofit endpoints of the server API, with paths relative to the base URL passed to
 * the connector's service builder, which Retrofit requires to end in a slash. Each method returns
 * an unexecuted Call; of these, the connector shown uses getServerVersioning and getUser.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.common.dto.AutoDiscoverResponse;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.FeatureDTO;
import com.k2.mobile.domain.common.dto.LicenseDTO;
import com.k2.mobile.domain.common.dto.SettingsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface RetrofitK2ApiInterface {

    /**
     * Retrofit URL-encodes the filter value and sends it under the literal query name $filter.
     */
    @GET("k2api/api/user")
    Call<List<UserDTO>> getUsersWithDataFilter(@Query("$filter") String filter);

    @GET("autodiscover/autodiscover")
    Call<AutoDiscoverResponse> getServerVersioning();

    @GET("k2api/api/user/{UserName}")
    Call<UserDTO> getUser(@Path("UserName") String userName);

    /**
     * The status filter is fixed and already percent-encoded in the path. It takes no parameters
     * and returns items whose Status is Open, Available or Sleep.
     */
    @GET("k2api/api/worklistitem?&$filter=Status%20eq%20'Open'%20or%20Status%20eq%20'Available'%20or%20Status%20eq%20'Sleep'")
    Call<List<TaskDTO>> getTasks();

    @GET("k2api/api/worklistitem/{SerialNumber}")
    Call<TaskDTO> getTask(@Path("SerialNumber") String serialNumber);

    /**
     * Sends the task as the request body and reads the response as a String.
     */
    @PUT("k2api/api/worklistitem/{SerialNumber}")
    Call<String> actionTask(@Path("SerialNumber") String serialNumber, @Body TaskDTO taskDTO);

    @POST("k2api/api/worklistitem/{SerialNumber}/comments")
    Call<CommentsDTO> actionComment(@Path("SerialNumber") String serialNumber, @Body CommentsDTO comment);

    @GET("k2api/api/form/getapplications")
    Call<List<FormDTO>> getApplicationForms();

    @GET("k2api/api/category/application%20forms")
    Call<CategoryFormDTO> getApplicationFormsOldServer();

    @GET("k2api/api/form/{FormName}")
    Call<FormDTO> getFormDetails(@Path("FormName") String fullName);

    /**
     * currentTime is inserted as a path segment and encoded by Retrofit.
     */
    @GET("k2api/api/version/{CurrentTime}")
    Call<List<LicenseDTO>> getLicenses(@Path("CurrentTime") String currentTime);

    @GET("k2api/api/features")
    Call<List<FeatureDTO>> getServerFeatures();

    @GET("k2api/api/setting/")
    Call<List<SettingsDTO>> getServerSettings();
}
