/*
 * Declares the Retrofit endpoints for user data. Each suspend method POSTs its argument as the
 * request body to a versioned path and returns the parsed response. Many calls share
 * UserDataRequest as the body, while profile, notes, search and category saving use their own
 * request types. No call here needs another to run first.
 */
package ru.brilaro.android.data.user.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.CommonRawUserShortDataResponse
import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.user.api.category.CommonRawUserCategoriesResponse
import ru.brilaro.android.data.user.api.category.UserCategoryRequest

interface UserApi {

    @POST("/v1/user.profile.get")
    suspend fun getUserProfile(@Body data: UserProfileRequest): CommonRawUserProfileResponse

    @POST("/v1/user.counters")
    suspend fun getUserCounters(@Body data: UserDataRequest): CommonRawUserCountersResponse

    @POST("/v1/user.permissions")
    suspend fun getUserPermissions(@Body data: UserDataRequest): CommonRawUserPermissionsResponse

    @POST("/v1/saved.categories.get")
    suspend fun getUserCategories(@Body data: UserDataRequest): CommonRawUserCategoriesResponse

    @POST("/v1/saved.categories.set")
    suspend fun setUserCategories(@Body data: UserCategoryRequest): CommonRawUserCategoriesResponse

    @POST("/v1/user.shortdata.get")
    suspend fun getShortData(@Body data: UserDataRequest): CommonRawUserShortDataResponse

    /**
     * Unlike the other methods, this returns only a generic result wrapper rather than user data.
     */
    @POST("/v1/popup.set")
    suspend fun setPopup(@Body data: UserDataRequest): RawResultResponse

    @POST("/v1/user.notes.get")
    suspend fun getUserNotes(@Body data: UserNotesGetRequest): CommonRawUserGetNotesResponse

    @POST("/v1/user.note.set")
    suspend fun setUserNotes(@Body data: UserNotesSetRequest): CommonRawUserSetNotesResponse

    /**
     * Autocomplete search, whose matches come back as a user list response.
     */
    @POST("/v1/users.autocomplete.get")
    suspend fun getUsers(@Body data: UserSearchRequest): CommonRawUserListResponse

    @POST("/v1/common.settings.get")
    suspend fun getCommonUserSettings(@Body data: UserDataRequest): CommonRawUserSettingResponse
}
