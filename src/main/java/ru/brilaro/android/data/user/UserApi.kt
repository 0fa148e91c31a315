/*
 * Declares the Retrofit endpoints for user-related data, each sending its request object as a POST
 * body. A method returns a Call that does nothing until the caller runs it with execute or
 * enqueue. The reply is then parsed into the named Raw response type.
 */
package ru.brilaro.android.data.user

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.RawUserShortDataResponse
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.user.category.RawUserCategoriesResponse
import ru.brilaro.android.data.user.category.UserCategoryRequest

interface UserApi {
    /**
     * Reading and writing categories both parse into the same categories response type.
     */
    @POST("/saved.categories.get")
    fun getUserCategories(@Body requestData: UserDataRequest): Call<RawUserCategoriesResponse>

    @POST("/saved.categories.set")
    fun setUserCategories(@Body requestData: UserCategoryRequest): Call<RawUserCategoriesResponse>

    @POST("/user.shortdata.get")
    fun getShortData(@Body requestData: UserDataRequest): Call<RawUserShortDataResponse>

    @POST("/common.settings.get")
    fun getCommonUserSettings(@Body requestData: UserDataRequest): Call<RawUserSettingResponse>

    @POST("/user.permissions")
    fun getUserPermissions(@Body requestData: UserDataRequest): Call<RawUserPermissionsResponse>

    @POST("/user.counters")
    fun getUserCounters(@Body requestData: UserDataRequest): Call<RawUserCountersResponse>

    /**
     * Looks up a profile by user_name, also sending current_user_id.
     */
    @POST("/user.profile.get")
    fun getUserProfile(@Body requestData: UserProfileRequest): Call<RawUserProfileResponse>

    @POST("/user.notes.get")
    fun getUserNotes(@Body requestData: UserNotesGetRequest): Call<RawUserGetNotesResponse>

    /**
     * Changes a note through an action string, and the reply returns action and note_user_id.
     */
    @POST("/user.notes.set")
    fun setUserNotes(@Body requestData: UserNotesSetRequest): Call<RawUserSetNotesResponse>

    /**
     * Searches users by the query string q in UserSearchRequest.
     */
    @POST("/user.autocomplete.get")
    fun getUsers(@Body requestData: UserSearchRequest): Call<RawUserListResponse>

    @POST("/subs.list.get")
    fun getUserSubscriptions(@Body requestData: UserSubscriptionsRequest): Call<RawUserSubscriptionsResponse>

    @POST("/user.subscribe.set")
    fun setUserSubscribed(@Body requestData: UserSubscribeRequest): Call<RawSubscribeResultResponse>

    /**
     * Reuses the plain UserDataRequest and gets back only a generic result.
     */
    @POST("popup.set")
    fun setPopup(@Body requestData: UserDataRequest): Call<RawResultResponse>
}
