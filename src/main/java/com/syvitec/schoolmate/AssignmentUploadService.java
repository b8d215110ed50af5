/*
 * Declares a Retrofit interface for three HTTP calls. Two are POSTs that send a prebuilt request
 * body to a URL the caller supplies; they differ only in whether the reply is kept raw or
 * converted to a String. The third is a form-encoded PUT to the register path that sends twelve
 * named fields.
 */
package com.syvitec.schoolmate;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

interface AssignmentUploadService {
    @POST
    Call<ResponseBody> uploadMultiFile(@Url String url, @Body RequestBody body);
    /**
     * The String result needs a converter that can produce String to be registered on the Retrofit
     * instance.
     */
    @POST
    Call<String> uploadMultiFiles(@Url String url, @Body RequestBody body);
    @FormUrlEncoded
    @PUT("/api/register")
    Call<ResponseBody> getStatus(
            @Field("username")String username,
            @Field("email")String email,
            @Field("password")String password,
            @Field("fbID")String fbID,
            @Field("gmailID")String gmailID,
            @Field("twitID")String twitID,
            @Field("gender")String gender,
            @Field("birthDate")String birthDate,
            @Field("location")String location,
            @Field("longitude")String longitude,
            @Field("latitude")String latitude,
            @Field("profileImage")String profileImage);

}
