/*
 * Declares the REST endpoints as Retrofit suspend functions, so each call runs the HTTP request
 * and returns the body decoded into the model type, throwing on a non-2xx status. Most are
 * parameterless GETs for content lists, user data and menus. Register, login, resetPassword and
 * updateMyNy send a JSON body by POST, and getCustomSpot fills a path parameter. Paths are
 * relative and resolve against the base URL the Retrofit instance is built with.
 */
package de.obnoza.network

import de.obnoza.network.model.ArticleResponse
import de.obnoza.network.model.CategoryResponse
import de.obnoza.network.model.CustomSpotResponse
import de.obnoza.network.model.DistrictResponse
import de.obnoza.network.model.ForcedUpdateCheckResponse
import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.network.model.MyTravelPlanResponse
import de.obnoza.network.model.PassResponse
import de.obnoza.network.model.SpotResponse
import de.obnoza.network.model.TravelGuide
import de.obnoza.network.model.UpdateMyPlanResponse
import de.obnoza.network.model.UserInfoResponse
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.network.model.menu.ArticleMenu
import de.obnoza.network.model.menu.CategoryMenu
import de.obnoza.network.model.menu.DistrictMenu
import de.obnoza.network.model.menu.TicketMenu
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.network.model.resetpassword.ResetPasswordRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ObnoZaApi {

    /**
     * The Content-Type header is sent as written, even though a GET carries no body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("districts")
    suspend fun getDistricts(): List<DistrictResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("categories")
    suspend fun getCategories(): List<CategoryResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("passes")
    suspend fun getPasses(): List<PassResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("spots")
    suspend fun getSpots(): List<SpotResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("posts")
    suspend fun getPosts(): List<ArticleResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("pages")
    suspend fun getPages(): List<ArticleResponse>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("user")
    suspend fun getUserData(): UserInfoResponse

    /**
     * Annotation order has no effect, so this sends the same header and GET as the other
     * endpoints.
     */
    @GET("app_version")
    @Headers("Content-Type: application/json;charset=UTF-8")
    suspend fun forcedUpdateCheck(): ForcedUpdateCheckResponse

    /**
     * Shares the user path with getUserData but uses POST, and yields a LoginResponse just as
     * login does.
     */
    @POST("user")
    suspend fun register(@Body registerRequest: RegisterRequest): LoginResponse

    @POST("user/login")
    suspend fun login(@Body loginRequest: LoginRequest): LoginResponse

    /**
     * With no return type the response body is discarded, and success shows only as returning
     * without an exception.
     */
    @POST("user/resetpassword")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest)

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("travelguides")
    suspend fun getTravelGuides(): List<TravelGuide>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("menus/app-categories-menu")
    suspend fun getCategoriesMenu(): CategoryMenu

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("menus/app-districts-menu")
    suspend fun getDistrictMenu(): DistrictMenu

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("menus/app-article-menu")
    suspend fun getArticleMenu(): ArticleMenu

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("myny/me")
    suspend fun getMyNy(): List<MyTravelPlanResponse>

    /**
     * Unlike the other menu calls, this one carries no Content-Type header annotation.
     */
    @GET("menus/app-viator-menu")
    suspend fun getViatorMenu(): TicketMenu

    /**
     * POSTs to the same myny/me path that getMyNy reads with GET.
     */
    @POST("myny/me")
    suspend fun updateMyNy(@Body request: MyTravelPlanRequest): UpdateMyPlanResponse

    /**
     * Retrofit replaces {spot_id} with spotId, URL-encoded, so 42 gives myny_user_spots/42.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("myny_user_spots/{spot_id}")
    suspend fun getCustomSpot(@Path("spot_id") spotId: Int): CustomSpotResponse
}
