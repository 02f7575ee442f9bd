/*
 * Declares the suspend Retrofit endpoints for the login-cancel call, listing and adding user
 * devices, and fetching the latest photo record, each wrapped in KAPIResponse.
 */
package com.brinovel.chuangying.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface KAPI {
    @GET("rnmapi/app/v1/auth/login/cancel")
    suspend fun loginCancel(): KAPIResponse<String>

    @GET("rnmapi/app/v1/act1/user/dvc/list")
    suspend fun userDvcList(): KAPIResponse<UserDvcBean>

    @POST("rnmapi/app/v1/act1/user/dvc/add")
    suspend fun addUserDvc(@Body bean: UserDvcBean): KAPIResponse<String>

    @GET("rnmapi/app/v1/act1/photo/record/latest")
    suspend fun getLastPhotoRecord(): KAPIResponse<PhotoRecordBean>

}
