/*
 * Runs suspending calls and wraps the outcome in Result, logging every caught exception as a
 * warning. HTTP errors are read as JSON: their code field selects a specific NetworkFailure.
 * Anything else becomes NetworkFailure.Unknown holding the status code and message.
 */
package de.obnoza.network.util

import de.obnoza.util.Result
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Catches only Exception, so Errors such as OutOfMemoryError still propagate to the caller.
 */
suspend fun <T : Any> safeCall(call: suspend () -> T): Result<T> {
    return try {
        Result.Success(call())
    } catch (e: Exception) {
        Timber.w(e)
        when (e) {
            is HttpException -> mapHttpException(e)
            else -> Result.Error(e)
        }
    }
}

private fun mapHttpException(exception: HttpException): Result.Error {
    val error = ""
    Timber.w("HTTP EXCEPTION code=${exception.code()} url=${exception.response()?.raw()?.request?.url}")
    return try {
        val errorJsonString = exception.response()?.errorBody()?.string() ?: error
        // An empty or non-JSON body throws here and falls through to the catch at the end.
        val jsonObject = JSONObject(errorJsonString)
        // Keeps the text after the first space, e.g. "x incorrect_password" gives
        // "incorrect_password". A code with no space stays whole.
        val errorcode = (jsonObject.getString("code") ?: error).substringAfter(" ")
        when {
            errorcode.contentEquals("incorrect_password")   -> Result.Error(NetworkFailure.IncorrectPassword)
            errorcode.contentEquals("invalid_username")     -> Result.Error(NetworkFailure.IncorrectUserName)
            errorcode.contentEquals("rest_mail_not_found")  -> Result.Error(NetworkFailure.EmailNotFound)
            errorcode.contentEquals("existing_user_email")  -> Result.Error(NetworkFailure.ExistingUserMail)
            errorcode.contentEquals("existing_user_login")  -> Result.Error(NetworkFailure.ExistingUserName)
            errorcode.contentEquals("jwt_auth_invalid_token")   -> Result.Error(NetworkFailure.InvalidToken)
            errorcode.contentEquals("rest_invalid_param")   -> {
                // A missing data or params object throws JSONException, which is handled by the
                // catch below.
                val params = jsonObject.getJSONObject("data").getJSONObject("params")
                if (params.has("username")) {
                    Result.Error(NetworkFailure.WrongUsername(params.getString("username")))
                } else {
                    Result.Error(mapErrorCode(exception.code(), jsonObject.getString("message") ?: error))
                }
            }
            else -> Result.Error(mapErrorCode(exception.code(), jsonObject.getString("message") ?: error))
        }
    } catch(e: Exception) {
        // Uses the HTTP status message, or the exception's own message when that is null or empty.
        Result.Error(mapErrorCode(exception.code(), (exception.response()?.message() ?: error).ifEmpty { exception.message() }))
    }
}

/**
 * Builds the Unknown text as two lines, one holding the status code and one holding the message.
 */
fun mapErrorCode(code: Int, message: String): NetworkFailure.Unknown {
    return NetworkFailure.Unknown("Fehlercode: $code \n Message: $message")
}
