/*
 * Stand-in server for the app's REST, GraphQL and directions APIs (stubs/server), for tests and the
 * start command. It listens on the loopback address only and serves, for each language key of the
 * data file (the first path segment the app's BaseUrlInterceptor writes: /de/..., /com/...):
 * - the REST API of network/ObnoZaApi.kt: content from the data file, accounts, the travel plan;
 * - the GraphQL API of obnoza/network/graphql at .../v2 (see StubGraphql.kt);
 * and, on any path ending in directions/json, the directions API as an encoded polyline through the
 * given points. Images named in the data file as {server}/images/NAME.png are drawn here too.
 * Start: StubServer(dataFile, credentials, port, tokenLifetime).start(), url, close(); or main below.
 */
package de.obnoza.stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * @param dataFile the content, keyed by language (see data.json beside this file)
 * @param credentials the Basic credentials every REST and GraphQL call must carry, as the app sends
 *   them after "Basic " (AppConfig.apiBaseCredentials)
 * @param port the port to listen on; 0 takes any free one (read it from [url])
 * @param tokenLifetime how long REST user tokens and GraphQL auth tokens stay valid
 */
class StubServer(
    dataFile: Path,
    private val credentials: String,
    private val port: Int = 0,
    tokenLifetime: Duration = Duration.ofHours(1),
    schemaFile: Path = Path.of("stubs/server/schema.graphqls"),
) : Closeable {

    private class Reply(val status: Int, val body: Any?, val type: String = "application/json; charset=UTF-8")

    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    @Suppress("UNCHECKED_CAST")
    private val data = normalize(json.fromJson(Files.readString(dataFile))) as Map<String, Map<String, Any?>>
    private val accounts = Accounts(tokenLifetime)
    private val graphql = StubGraphql(schemaFile, accounts)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The bound base URL, e.g. http://127.0.0.1:41234 (after [start]). */
    val url: String
        get() = server!!.address.let { "http://${it.hostString}:${it.port}" }

    fun start(): StubServer {
        val pool = Executors.newFixedThreadPool(4)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> serve(exchange) }
            this.executor = pool
            start()
        }
        executor = pool
        return this
    }

    override fun close() {
        server?.stop(0)
        executor?.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: JsonEncodingException) {
            error(400, "rest_invalid_json", e.message ?: "Invalid JSON body")
        } catch (e: Exception) {
            error(500, "internal_error", e.toString())
        }
        val bytes = reply.body as? ByteArray ?: json.toJson(reply.body).replace("{server}", url).toByteArray()
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        if (path.takeLast(2) == listOf("directions", "json")) return directions(query(exchange))
        if (path.size == 2 && path[0] == "images") return image(path[1])
        val content = data[path.firstOrNull()] ?: return error(404, "rest_no_route", "No language ${path.firstOrNull()}")
        // The app's fallback API URL (EnvironmentProviderImpl) adds wp-json/app/v1 after the language.
        val rest = path.drop(1).let { if (it.take(3) == listOf("wp-json", "app", "v1")) it.drop(3) else it }
        if (exchange.requestHeaders.getFirst("Authorization") != "Basic $credentials") {
            return error(401, "rest_unauthorized", "Basic credentials missing or wrong")
        }
        val get = exchange.requestMethod == "GET"
        val post = exchange.requestMethod == "POST"
        val route = rest.joinToString("/")
        return when {
            route == "v2" && (get || post) -> graphql(exchange, content, if (get) query(exchange) else body(exchange))
            get && route in LISTS -> Reply(200, content[route] ?: emptyList<Any>())
            get && rest.size == 2 && rest[0] == "menus" ->
                obj(content["menus"])[rest[1]]?.let { Reply(200, it) } ?: error(404, "rest_no_route", "No menu ${rest[1]}")
            get && route == "app_version" -> Reply(200, content["app_version"])
            post && route == "user" -> register(body(exchange))
            post && route == "user/login" -> login(body(exchange))
            post && route == "user/resetpassword" -> resetPassword(body(exchange))
            get && route == "user" -> withUser(exchange) { userInfo(it) }
            // A user who never posted a plan gets one empty plan: the app reads the first entry to add a like.
            get && route == "myny/me" -> withUser(exchange) { Reply(200, listOf(plan(it, content) ?: emptyMap<String, Any?>())) }
            post && route == "myny/me" -> withUser(exchange) { user ->
                val request = body(exchange)
                accounts.plans.merge(user.id, request) { old, new -> old + new }
                Reply(200, mapOf("code" to "myny_updated", "modified" to Instant.now().toString()))
            }
            get && rest.size == 2 && rest[0] == "myny_user_spots" -> withUser(exchange) {
                userSpot(content, rest[1])?.let { Reply(200, it) } ?: error(404, "rest_user_spot_invalid_id", "No user spot ${rest[1]}")
            }
            else -> error(404, "rest_no_route", "No route for ${exchange.requestMethod} $route")
        }
    }

    private fun graphql(exchange: HttpExchange, content: Map<String, Any?>, request: Map<String, Any?>): Reply {
        val header = exchange.requestHeaders.getFirst("User-Authorization")
        val user = header?.let { accounts.check(it.removePrefix("Bearer ").trim(), Accounts.Kind.GRAPH) }
        // An expired or unknown auth token is answered with 403, on which the app refreshes it.
        if (header != null && user == null) return Reply(403, mapOf("errors" to listOf(mapOf("message" to "invalid-jwt"))))
        val variables = request["variables"].let { if (it is String) json.fromJson(it) else it }
        return Reply(200, graphql.execute(request + ("variables" to variables), content, user))
    }

    private fun register(request: Map<String, Any?>): Reply {
        val username = request["username"] as? String ?: ""
        val email = request["email"] as? String ?: ""
        val password = request["password"] as? String ?: ""
        val invalid = when {
            !username.matches(Regex("[A-Za-z0-9 _.@-]+")) -> "username"
            !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> "email"
            password.isEmpty() -> "password"
            else -> null
        }
        if (invalid != null) {
            return Reply(400, mapOf("code" to "rest_invalid_param", "message" to "Invalid parameter(s): $invalid",
                "data" to mapOf("status" to 400, "params" to mapOf(invalid to "Invalid $invalid."))))
        }
        val (user, code) = accounts.register(username, email, password)
        if (user == null) return error(400, code!!, if (code == "existing_user_login") "Sorry, that username already exists!" else "Sorry, that email address is already used!")
        return Reply(201, loginResponse(user))
    }

    private fun login(request: Map<String, Any?>): Reply {
        val user = accounts.find(request["username"] as? String ?: "")
            ?: return error(403, "[jwt_auth] invalid_username", "Unknown username.")
        if (user.password != request["password"]) return error(403, "[jwt_auth] incorrect_password", "The password is incorrect.")
        return Reply(200, loginResponse(user))
    }

    private fun loginResponse(user: Accounts.User) = mapOf(
        "token" to accounts.issue(user, Accounts.Kind.REST),
        "user_email" to user.email,
        "user_nicename" to user.username,
        "user_display_name" to user.username,
    )

    private fun resetPassword(request: Map<String, Any?>): Reply {
        val email = request["email"] as? String ?: ""
        val user = accounts.find(email)?.takeIf { it.email.equals(email, ignoreCase = true) }
            ?: return error(404, "rest_mail_not_found", "No user with this e-mail address.")
        return Reply(200, mapOf("code" to "rest_mail_sent", "message" to "Reset link sent to ${user.email}."))
    }

    /** Runs block for the user of the REST token in User-Authorization: 401 without one, 403 for a bad one. */
    private fun withUser(exchange: HttpExchange, block: (Accounts.User) -> Reply): Reply {
        val header = exchange.requestHeaders.getFirst("User-Authorization")
            ?: return error(401, "rest_not_logged_in", "You are not currently logged in.")
        val user = accounts.check(header.removePrefix("Bearer ").trim(), Accounts.Kind.REST)
            ?: return error(403, "jwt_auth_invalid_token", "Expired or invalid token.")
        return block(user)
    }

    private fun userInfo(user: Accounts.User): Reply {
        val pax = obj(accounts.plans[user.id]?.get(PLAN_USER))
        return Reply(200, mapOf("lnyc_myny_pax_data" to mapOf(
            "adults" to (pax["adults"] ?: 0),
            "children" to (pax["children"] ?: 0),
        )))
    }

    /** The user's stored plan, each user spot entry ({"type": "user_spot", "id": N}) carrying its custom spot. */
    private fun plan(user: Accounts.User, content: Map<String, Any?>): Any? {
        fun expand(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associate { (k, v) -> k to expand(v) }.let { item ->
                val custom = if (item["type"] == USER_SPOT) userSpot(content, item["id"]) else null
                if (custom != null) item + (CUSTOM_SPOT to custom) else item
            }
            is List<*> -> value.map { expand(it) }
            else -> value
        }
        return accounts.plans[user.id]?.let { expand(it) }
    }

    private fun userSpot(content: Map<String, Any?>, id: Any?): Any? =
        (content["user_spots"] as? List<*>)?.firstOrNull { obj(it)["id"].toString() == id.toString() }

    /** Google's answer for a route through origin, waypoints and destination, in that order. */
    private fun directions(params: Map<String, Any?>): Reply {
        if ((params["key"] as? String).isNullOrEmpty()) {
            return Reply(200, mapOf("status" to "REQUEST_DENIED", "error_message" to "You must use an API key.", "routes" to emptyList<Any>()))
        }
        val origin = params["origin"] as? String
        val destination = params["destination"] as? String
        if (origin.isNullOrEmpty() || destination.isNullOrEmpty()) {
            return Reply(200, mapOf("status" to "INVALID_REQUEST", "routes" to emptyList<Any>()))
        }
        val waypoints = (params["waypoints"] as? String ?: "").split('|')
            .filter { it.isNotBlank() && !it.startsWith("optimize:") }
            .map { it.removePrefix("via:") }
        val points = (listOf(origin) + waypoints + destination).map { point ->
            point.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
                ?: return Reply(200, mapOf("status" to "NOT_FOUND", "routes" to emptyList<Any>()))
        }
        return Reply(200, mapOf("status" to "OK", "routes" to listOf(mapOf(
            "overview_polyline" to mapOf("points" to encodePolyline(points)),
            "waypoint_order" to waypoints.indices.toList(),
        ))))
    }

    /** A plain picture, its colour taken from the name, for the data file's image URLs. */
    private fun image(name: String): Reply {
        val picture = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply {
            color = Color(name.hashCode() and 0xffffff)
            fillRect(0, 0, 160, 120)
            dispose()
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(picture, "png", out)
        return Reply(200, out.toByteArray(), "image/png")
    }

    private fun error(status: Int, code: String, message: String) =
        Reply(status, mapOf("code" to code, "message" to message, "data" to mapOf("status" to status)))

    private fun body(exchange: HttpExchange): Map<String, Any?> =
        obj(normalize(exchange.requestBody.use { String(it.readAllBytes()) }.takeIf { it.isNotBlank() }?.let { json.fromJson(it) }))

    private fun query(exchange: HttpExchange): Map<String, Any?> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], Charsets.UTF_8) to URLDecoder.decode(parts.getOrElse(1) { "" }, Charsets.UTF_8)
        }

    /** Whole numbers read as doubles become longs, so they pass through as 101, not 101.0. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.entries.associate { (k, v) -> k to normalize(v) }
        is List<*> -> value.map { normalize(it) }
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    private fun obj(value: Any?): Map<String, Any?> = value as? Map<String, Any?> ?: emptyMap()

    companion object {
        private val LISTS = setOf("districts", "categories", "passes", "spots", "posts", "pages", "travelguides")

        /** JSON names of MyTravelPlanRequest/Response this server reads (the rest of a plan passes through). */
        private const val PLAN_USER = "lnyc_myny_pax_data"
        private const val USER_SPOT = "user_spot"
        private const val CUSTOM_SPOT = "custom_spot"

        /** Google's encoded polyline format of the given (latitude, longitude) points. */
        fun encodePolyline(points: List<List<Double>>): String {
            val out = StringBuilder()
            var previous = listOf(0L, 0L)
            for (point in points) {
                val current = point.map { Math.round(it * 1e5) }
                for (i in 0..1) {
                    val delta = current[i] - previous[i]
                    var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                    while (value >= 0x20) {
                        out.append(((0x20L or (value and 0x1f)) + 63).toInt().toChar())
                        value = value shr 5
                    }
                    out.append((value + 63).toInt().toChar())
                }
                previous = current
            }
            return out.toString()
        }
    }
}

/**
 * The start command: StubServer --credentials BASIC [--data FILE] [--port N] [--token-lifetime SECONDS].
 * Prints the bound URL and serves until killed.
 */
fun main(args: Array<String>) {
    val options = args.toList().chunked(2).associate { it[0].removePrefix("--") to it.getOrElse(1) { "" } }
    val server = StubServer(
        dataFile = Path.of(options["data"] ?: "stubs/server/data.json"),
        credentials = options["credentials"] ?: error("--credentials is required"),
        port = options["port"]?.toInt() ?: 0,
        tokenLifetime = Duration.ofSeconds(options["token-lifetime"]?.toLong() ?: 3600),
    ).start()
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    println(server.url)
    Thread.currentThread().join()
}
