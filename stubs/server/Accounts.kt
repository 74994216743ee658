/*
 * Stand-in server for the app's REST, GraphQL and directions APIs (stubs/server), for tests and the
 * start command: the accounts it keeps while it runs. Users, their tokens (REST user tokens, GraphQL
 * auth tokens and GraphQL refresh tokens), travel plans and tour purchases live in memory only.
 */
package de.obnoza.stubs.server

import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

class Accounts(private val tokenLifetime: Duration, private val clock: Clock = Clock.systemUTC()) {

    class User(val id: Int, val username: String, val email: String, val password: String)

    /** REST tokens and GraphQL auth tokens expire after the lifetime; refresh tokens don't. */
    enum class Kind { REST, GRAPH, REFRESH }

    private class Token(val user: User, val kind: Kind, val expires: Instant?)

    private val users = mutableListOf<User>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val random = SecureRandom()

    /** Per user id: the travel plan as the app posted it (later posts replace the keys they carry). */
    val plans = ConcurrentHashMap<Int, Map<String, Any?>>()

    /** Per user id: the store product ids (appStoreId of tours and bundles) the user bought. */
    val purchases = ConcurrentHashMap<Int, MutableSet<String>>()

    /** Registers a user; answers the WordPress error code when the name or address is taken. */
    @Synchronized
    fun register(username: String, email: String, password: String): Pair<User?, String?> {
        if (users.any { it.username.equals(username, ignoreCase = true) }) return null to "existing_user_login"
        if (users.any { it.email.equals(email, ignoreCase = true) }) return null to "existing_user_email"
        val user = User(users.size + 1, username, email, password)
        users.add(user)
        return user to null
    }

    /** The user with this name or e-mail address (the app logs in with either). */
    @Synchronized
    fun find(nameOrEmail: String): User? =
        users.firstOrNull { it.username.equals(nameOrEmail, ignoreCase = true) || it.email.equals(nameOrEmail, ignoreCase = true) }

    fun issue(user: User, kind: Kind): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = kind.name.lowercase() + "." + bytes.joinToString("") { "%02x".format(it) }
        tokens[token] = Token(user, kind, if (kind == Kind.REFRESH) null else clock.instant().plus(tokenLifetime))
        return token
    }

    /** The token's user, or null for an unknown token, a token of another kind or an expired one. */
    fun check(token: String, kind: Kind): User? {
        val found = tokens[token] ?: return null
        if (found.kind != kind) return null
        if (found.expires != null && !clock.instant().isBefore(found.expires)) {
            tokens.remove(token)
            return null
        }
        return found.user
    }

    fun bought(user: User?, productId: String?): Boolean =
        user != null && productId != null && purchases[user.id]?.contains(productId) == true
}
