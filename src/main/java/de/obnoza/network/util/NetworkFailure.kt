/*
 * Lists the network and login failures as Throwable subtypes, so each can be passed as the cause
 * of a Result.Error. Most are stateless singletons; Unknown and WrongUsername also carry text. In
 * this code, they are produced by mapping HTTP error bodies in safeCall.
 */
package de.obnoza.network.util

sealed class NetworkFailure : Throwable() {
    object Unauthorized : NetworkFailure()
    object Forbidden : NetworkFailure()
    object NotFound : NetworkFailure()
    object BlockedRequest : NetworkFailure()
    object ServerError : NetworkFailure()
    object UnknownHost : NetworkFailure()
    object EmptyBody : NetworkFailure()
    object Conflict : NetworkFailure()
    object Empty : NetworkFailure()
    /**
     * Carries free text; mapErrorCode fills it with the HTTP status code and server message.
     */
    data class Unknown(val value: String?) : NetworkFailure()

    //login
    object IncorrectPassword : NetworkFailure()
    object IncorrectUserName : NetworkFailure()
    object EmailNotFound : NetworkFailure()
    object ExistingUserMail : NetworkFailure()
    object ExistingUserName : NetworkFailure()
    /**
     * Holds the username entry from the params object of a rest_invalid_param error.
     */
    data class WrongUsername(val value: String) : NetworkFailure()
    object InvalidToken : NetworkFailure()


    /**
     * Needed because a plain object would print its class name and hash. The when is exhaustive,
     * so each new subtype needs a branch here. Unknown prints its text, e.g. "UnknownFailure [x]",
     * while WrongUsername omits its value.
     */
    override fun toString(): String {
        return when(this){
            is BlockedRequest   -> "BlockedRequest"
            is Conflict         -> "Conflict"
            is EmptyBody        -> "EmptyBody"
            is Forbidden        -> "Forbidden"
            is NotFound         -> "NotFound"
            is ServerError      -> "ServerError"
            is Unauthorized     -> "Unauthorized"
            is Unknown          -> "UnknownFailure [$value]"
            is UnknownHost      -> "UnknownHost"
            is IncorrectPassword -> "IncorrectPassword"
            is IncorrectUserName -> "IncorrectUserName"
            is EmailNotFound -> "EmailNotFound"
            is ExistingUserMail -> "ExistingUserMail"
            is ExistingUserName -> "ExistingUserName"
            is WrongUsername -> "WrongUsername"
            is InvalidToken -> "InvalidToken"
            is Empty -> "EmptyFailure"
        }
    }
}
