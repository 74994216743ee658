/*
 * Wraps an outcome as either a value or a throwable and lets callers chain handlers. onSuccess
 * returns an ErrorConsumable and onError returns a SuccessConsumable, so
 * result.onSuccess{}.onError{} runs exactly one branch. Errors are logged at warning level through
 * Timber before an error consumer runs. The suspend helpers pass an Error's cause along untouched
 * and never call their lambda for it.
 */
package de.obnoza.util

import timber.log.Timber

sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val cause: Throwable) : Result<Nothing>()

    /**
     * Carries data only when the preceding onError saw a Success; null data makes onSuccess do
     * nothing.
     */
    class SuccessConsumable<out T>(val data: T?) {
        fun onSuccess(consumer: (T & Any) -> Unit) {
            data?.let(consumer)
        }
    }

    /**
     * Carries a failure only when the preceding onSuccess saw an Error; null makes onError do
     * nothing.
     */
    class ErrorConsumable(val failure: Throwable?) {
        fun onError(consumer: (Throwable) -> Unit) {
            failure?.let {
                Timber.w(it.toString())
                consumer.invoke(it)
            }
        }
    }

    fun getOrNull(): T? = when (this) {
        is Error -> null
        is Success -> data
    }

    fun onSuccess(consumer: (T) -> Unit): ErrorConsumable = when (this) {
        is Success -> {
            consumer(data)
            // A null failure keeps a chained onError from firing after a success.
            ErrorConsumable(null)
        }
        is Error -> ErrorConsumable(cause)
    }

    fun onError(consumer: (Throwable) -> Unit): SuccessConsumable<T> = when (this) {
        is Success -> SuccessConsumable(data)
        is Error -> {
            Timber.w(cause.toString())
            consumer(cause)
            SuccessConsumable(null)
        }
    }

    /**
     * Wraps the mapper's value in Success through doNext, so an Error skips the mapper.
     */
    suspend fun <V: Any> map(mapper: suspend (T) -> V): Result<V> = doNext { Success(mapper(it)) }

    /**
     * Lets the mapper itself return an Error, which then flows on to later steps.
     */
    suspend fun <V: Any> doNext(mapper: suspend (T) -> Result<V>): Result<V> = when (this) {
       is Success -> mapper(data)
       is Error -> Error(cause)
    }

    suspend fun alsoOnSuccess(consume: suspend (T) -> Unit): Result<T> = when (this) {
        is Success -> {
            consume(data)
            Success(data)
        }
        is Error -> Error(cause)
    }

    /**
     * The consumer runs only for Error, and the same instance is returned so chaining continues.
     */
    suspend fun alsoOnError(consume: suspend (Throwable) -> Unit): Result<T> = when (this) {
        is Success -> Success(data)
        is Error -> {
            consume(cause)
            this
        }
    }
}
