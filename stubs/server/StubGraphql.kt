/*
 * Stand-in server for the app's REST, GraphQL and directions APIs (stubs/server), for tests and the
 * start command: the GraphQL part. graphql-java runs the app's operations against schema.graphqls;
 * the data fetchers read the data file's "graphql" section of the request's language (spots, tours,
 * bundles in GraphQL shape; a tour's spots and a bundle's tours name their items by databaseId) and
 * the accounts (logins, tokens, purchases).
 */
package de.obnoza.stubs.server

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphqlErrorBuilder
import graphql.execution.DataFetcherResult
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.TypeRuntimeWiring.newTypeWiring
import java.nio.file.Files
import java.nio.file.Path
import java.util.Base64

/**
 * Builds an executable graphql-java schema once, from the schema file and this wiring, then
 * answers each request against one language's content and the optional logged-in user, both of
 * which execute places in the GraphQL context for the data fetchers. Query fetchers look up spots,
 * tours and bundles in the content's "graphql" section, matching databaseId by string form so that
 * numeric and string ids compare equal. Tour spot lists gain a 1-based position and the
 * neighbouring spot ids. The login and refresh mutations get their tokens from Accounts, and
 * tourPurchase adds an appStoreId to the user's Accounts purchases. The bought fields read those
 * purchases back, and a tour also counts as bought when a bought bundle lists it.
 */
class StubGraphql(schemaFile: Path, private val accounts: Accounts) {

    private val graphql: GraphQL = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(Files.readString(schemaFile)), wiring())
    ).build()

    /**
     * Runs one request ({query, operationName, variables}) for the language's content; user is the
     * owner of the request's valid GraphQL auth token, if it carried one.
     */
    fun execute(request: Map<String, Any?>, content: Map<String, Any?>, user: Accounts.User?): Map<String, Any?> {
        val context = mutableMapOf<Any, Any>("content" to content)
        if (user != null) context["user"] = user
        val input = ExecutionInput.newExecutionInput()
            .query(request["query"] as? String ?: "")
            .operationName(request["operationName"] as? String)
            .variables(obj(request["variables"]))
            .graphQLContext(context)
            .build()
        return graphql.execute(input).toSpecification()
    }

    private fun wiring(): RuntimeWiring = RuntimeWiring.newRuntimeWiring()
        .type(newTypeWiring("RootQuery")
            .dataFetcher("spot", fetch { byId(it, "spots") })
            .dataFetcher("tour", fetch { byId(it, "tours") })
            .dataFetcher("tourBundle", fetch { byId(it, "bundles") })
            .dataFetcher("tours", fetch { mapOf("nodes" to items(it, "tours")) })
            .dataFetcher("tourBundles", fetch { mapOf("nodes" to items(it, "bundles")) }))
        .type(newTypeWiring("RootMutation")
            .dataFetcher("login", fetch(::login))
            .dataFetcher("refreshJwtAuthToken", fetch(::refresh))
            .dataFetcher("tourPurchase", fetch(::purchase)))
        .type(newTypeWiring("Tour")
            .dataFetcher("bought", fetch { tourBought(it, source(it)) })
            .dataFetcher("spotCount", fetch { list(obj(source(it)["fields"])["spots"]).size }))
        .type(newTypeWiring("Tour_Fields").dataFetcher("spots", fetch(::tourSpots)))
        .type(newTypeWiring("Tour_Fields_spots").dataFetcher("spot", fetch { find(it, "spots", source(it)["spot"]) }))
        .type(newTypeWiring("Tour_bundle")
            .dataFetcher("bought", fetch { accounts.bought(user(it), source(it)["appStoreId"] as? String) })
            .dataFetcher("tours", fetch { env -> mapOf("nodes" to list(source(env)["tours"]).mapNotNull { find(env, "tours", it) }) }))
        .type(newTypeWiring("MediaItem").dataFetcher("sourceUrl", fetch { env ->
            obj(source(env)["sizes"])[env.getArgument<String>("size")] ?: source(env)["sourceUrl"]
        }))
        .type(newTypeWiring("Pass")
            .dataFetcher("id", fetch { nodeId(it, "term") })
            .dataFetcher("isTermNode", fetch { true })
            .dataFetcher("isComment", fetch { false })
            .dataFetcher("isContentNode", fetch { false })
            .dataFetcher("isFrontPage", fetch { false })
            .dataFetcher("isPostsPage", fetch { false }))
        .type(newTypeWiring("Post").dataFetcher("id", fetch { nodeId(it, "post") }))
        .type(newTypeWiring("Page").dataFetcher("id", fetch { nodeId(it, "post") }))
        .type(newTypeWiring("Spot_Fields_RelatedArticles").typeResolver { env ->
            env.schema.getObjectType(obj(env.getObject())["__typename"] as? String)
        })
        .build()

    private fun login(env: DataFetchingEnvironment): Any? {
        val input = obj(env.getArgument("input"))
        val user = accounts.find(input["username"] as String)
            ?: return refused(env, "invalid_username")
        if (user.password != input["password"]) return refused(env, "incorrect_password")
        return mapOf(
            "authToken" to accounts.issue(user, Accounts.Kind.GRAPH),
            "refreshToken" to accounts.issue(user, Accounts.Kind.REFRESH),
            "user" to mapOf("databaseId" to user.id, "name" to user.username),
        )
    }

    private fun refresh(env: DataFetchingEnvironment): Any? {
        val user = accounts.check(obj(env.getArgument("input"))["jwtRefreshToken"] as String, Accounts.Kind.REFRESH)
            ?: return refused(env, "invalid_refresh_token")
        return mapOf("authToken" to accounts.issue(user, Accounts.Kind.GRAPH))
    }

    /** Records the purchase of a tour or bundle (by its appStoreId) for the logged-in user. */
    private fun purchase(env: DataFetchingEnvironment): Any {
        val input = obj(env.getArgument("input"))
        val user = user(env) ?: return mapOf("success" to false, "message" to "not logged in")
        val productId = input["id"] as String
        val known = (items(env, "tours") + items(env, "bundles")).any { it["appStoreId"] == productId }
        if (!known) return mapOf("success" to false, "message" to "unknown product $productId")
        if ((input["receipt"] as String).isBlank()) return mapOf("success" to false, "message" to "empty receipt")
        accounts.purchases.computeIfAbsent(user.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(productId)
        return mapOf("success" to true, "message" to "purchased $productId")
    }

    /** A tour is bought when the user bought it or a bundle holding it. */
    private fun tourBought(env: DataFetchingEnvironment, tour: Map<String, Any?>): Boolean =
        accounts.bought(user(env), tour["appStoreId"] as? String) ||
            items(env, "bundles").any { tour["databaseId"] in list(it["tours"]) && accounts.bought(user(env), it["appStoreId"] as? String) }

    /** The tour's spot entries with their 1-based position and neighbours; only the one spot when id is given. */
    private fun tourSpots(env: DataFetchingEnvironment): List<Map<String, Any?>> {
        val entries = list(source(env)["spots"]).map { obj(it) }
        val id = env.getArgument<String?>("id")
        return entries.mapIndexed { index, entry ->
            entry + mapOf(
                "position" to index + 1,
                "prevSpot" to entries.getOrNull(index - 1)?.get("spot"),
                "nextSpot" to entries.getOrNull(index + 1)?.get("spot"),
            )
        }.filter { id == null || it["spot"].toString() == id }
    }

    private fun refused(env: DataFetchingEnvironment, message: String): DataFetcherResult<Any?> =
        DataFetcherResult.newResult<Any?>().error(GraphqlErrorBuilder.newError(env).message(message).build()).build()

    private fun nodeId(env: DataFetchingEnvironment, kind: String): Any =
        source(env)["id"] ?: Base64.getEncoder().encodeToString("$kind:${source(env)["databaseId"]}".toByteArray())

    private fun byId(env: DataFetchingEnvironment, kind: String) = find(env, kind, env.getArgument<String>("id"))

    private fun find(env: DataFetchingEnvironment, kind: String, id: Any?): Map<String, Any?>? =
        items(env, kind).firstOrNull { it["databaseId"].toString() == id.toString() }

    private fun items(env: DataFetchingEnvironment, kind: String): List<Map<String, Any?>> =
        list(obj(env.graphQlContext.get<Map<String, Any?>>("content")["graphql"])[kind]).map { obj(it) }

    private fun user(env: DataFetchingEnvironment): Accounts.User? = env.graphQlContext.get("user")

    private fun source(env: DataFetchingEnvironment): Map<String, Any?> = obj(env.getSource())

    private fun <T> fetch(block: (DataFetchingEnvironment) -> T) = DataFetcher { env -> block(env) }

    @Suppress("UNCHECKED_CAST")
    private fun obj(value: Any?): Map<String, Any?> = value as? Map<String, Any?> ?: emptyMap()

    private fun list(value: Any?): List<Any?> = value as? List<Any?> ?: emptyList()
}
