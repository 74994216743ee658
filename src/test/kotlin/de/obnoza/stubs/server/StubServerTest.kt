package de.obnoza.stubs.server

import com.squareup.moshi.Moshi
import de.obnoza.obnoza.network.graphql.LoginUserMutation
import de.obnoza.obnoza.network.graphql.TourPurchaseMutation
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery
import java.nio.file.Path
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The stand-in server's GraphQL logins and purchases, through plain OkHttp and the app's operation documents. */
class StubServerTest {
    private val server = StubServer(Path.of("stubs/server/data.json"), "dGVzdDp0ZXN0").start()
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @After
    fun close() = server.close()

    private fun post(path: String, body: Any, token: String? = null): Map<*, *> {
        val request = Request.Builder().url(server.url + path)
            .header("Authorization", "Basic dGVzdDp0ZXN0")
            .apply { token?.let { header("User-Authorization", "Bearer $it") } }
            .post(json.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        return OkHttpClient().newCall(request).execute().use { json.fromJson(it.body!!.string()) as Map<*, *> }
    }

    private fun graphql(query: String, variables: Map<String, Any> = emptyMap(), token: String? = null) =
        post("/de/v2/", mapOf("query" to query, "variables" to variables), token)["data"] as Map<*, *>?

    private fun login(password: String) =
        graphql(LoginUserMutation.OPERATION_DOCUMENT, mapOf("username" to "anna", "password" to password))?.get("login") as Map<*, *>?

    private fun bought(token: String) = (graphql(TourStartScreenQuery.OPERATION_DOCUMENT, token = token)!!["tours"] as Map<*, *>)
        .let { tours -> (tours["nodes"] as List<*>).associate { (it as Map<*, *>)["appStoreId"] to it["bought"] } }

    @Test
    fun loginRefusesWrongPasswordAndPurchaseMarksTourBought() {
        post("/de/user", mapOf("username" to "anna", "email" to "anna@example.org", "password" to "secret"))
        assertNull(login("wrong"))
        val tokens = login("secret")!!
        assertNotNull(tokens["refreshToken"])
        val token = tokens["authToken"] as String
        assertEquals(mapOf("tour_harbor" to false, "tour_oldtown" to false), bought(token))

        val purchase = graphql(TourPurchaseMutation.OPERATION_DOCUMENT, mapOf("productId" to "tour_harbor", "purchaseToken" to "receipt-1"), token)
        assertEquals(true, (purchase!!["tourPurchase"] as Map<*, *>)["success"])
        assertEquals(mapOf("tour_harbor" to true, "tour_oldtown" to false), bought(token))
    }
}
