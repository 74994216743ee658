/*
 * Drives the account flows of the app through its Compose UI under Robolectric, then checks what
 * they leave in UserStore, in SharedPreferences, in the favourites repository and in the GraphQL
 * client. AppHost.prepare runs once for the class, and finishFirstStart runs before each test;
 * after each test the activities close and Koin stops, so every test resolves its objects from a
 * new graph. The helpers find buttons by their resource text plus a click action, and text fields
 * by their position among the nodes that accept text, so the field indices follow the order in
 * which a form lays out its inputs. The last two tests skip the UI and run a query on the
 * ApolloClient directly, after writing tokens into UserStore.
 */
package de.obnoza.view.login

import android.content.Context
import com.apollographql.apollo.ApolloClient
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import de.obnoza.AppHost
import de.obnoza.MainActivity
import de.obnoza.R
import de.obnoza.local.model.FavoriteSpot
import de.obnoza.local.store.UserStore
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery
import de.obnoza.repository.FavoriteSpotRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login, registration, reset password and logout from MainActivity, against the stand-in server (a phone-sized screen: the forms don't scroll). */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The empty rule launches nothing itself: each test launches through AppHost.launch, and the
     * rule only queries whatever Compose content is on screen.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is a getter and not a stored field, so each access resolves UserStore from the current
     * Koin graph, which stopKoin replaces between tests.
     */
    private val userStore get() = get<UserStore>(UserStore::class.java)

    /**
     * It runs before every test, so it comes ahead of each AppHost.launch in the test body.
     */
    @Before fun firstStartDone() { AppHost.finishFirstStart() }
    /** The activity goes, so that no focused field of it blinks on into later tests. */
    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    private fun text(id: Int) = context.getString(id)
    /**
     * Text alone could also match a headline with the same words; requiring a click action narrows
     * the match to the control that can be pressed.
     */
    private fun button(id: Int) = compose.onNode(hasText(text(id)) and hasClickAction())
    /**
     * The index counts every node with a set-text action on screen, in semantics order: on the
     * login form, 0 is the e-mail and 1 is the password, as logIn fills them.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]
    /**
     * It polls for up to 20 seconds for any node whose text contains the resource string, and
     * throws on timeout, which fails the test; the substring match also finds headlines that embed
     * the string in a longer text.
     */
    private fun waitFor(id: Int) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text(id), substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** A user the server knows, signed out again. */
    private fun knownUser(name: String) = AppHost.signUp(name).also { userStore.clearStore() }

    /** The login deep link, then the e-mail form filled in and sent. */
    private fun logIn(email: String, password: String) {
        // The deep link opens the account choices; the e-mail button then leads to the two-field
        // login form.
        AppHost.launch("login/1")
        button(R.string.account_choices_email_button_title).performClick()
        field(0).performTextInput(email)
        field(1).performTextInput(password)
        button(R.string.login_login_button_title).performClick()
    }

    @Test
    fun aKnownUserLogsInAndTheTokensAreKeptEncrypted() {
        val (email, password) = knownUser("known")
        logIn(email, password)
        waitFor(R.string.login_success_headline)
        // requireNotNull throws if the login stored no token, so the test stops before the
        // preference check below can run with a null value.
        val token = requireNotNull(userStore.token)
        assertNotNull(userStore.authToken)
        assertNotNull(userStore.refreshToken)
        // This reads the raw value kept under "prefs_key_token" in "secure_prefs"; the !! throws
        // if nothing is stored there, and the assertion checks that the plain token is not a
        // substring of it.
        val stored = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getString("prefs_key_token", null)!!
        assertFalse(stored.contains(token))
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndAnEmptyFieldIsRefused() {
        val (email, _) = knownUser("refused")
        logIn(email, "wrong-password")
        waitFor(R.string.login_error_password_not_correct)
        // With the password cleared, the second click meets the empty-field check, whose message
        // the next line expects at once, without any wait.
        field(1).performTextClearance()
        button(R.string.login_login_button_title).performClick()
        compose.onNodeWithText(text(R.string.login_error_password_empty)).assertExists()
        // Neither attempt may leave a token: the wrong password is refused and the empty field is
        // refused.
        assertNull(userStore.token)
    }

    @Test
    fun registrationChecksItsFieldsThenSignsTheNewUserIn() {
        AppHost.launch("login/1")
        button(R.string.account_choices_register_button_title).performClick()
        field(0).performTextInput("newcomer")
        field(1).performTextInput("newcomer@example.com")
        // "short" has five characters, which the form must reject with the too-short error
        // asserted below.
        field(2).performTextInput("short")
        // onNode requires exactly one toggleable node on the form, and it is switched on before
        // the first submit.
        compose.onNode(isToggleable()).performClick()
        button(R.string.registration_create_account_button_title).performClick()
        compose.onNodeWithText(text(R.string.registration_password_input_error_too_short)).assertExists()
        // performTextInput appends to the field, so it now holds "short-and-long-enough" (21
        // characters) rather than the suffix alone.
        field(2).performTextInput("-and-long-enough")
        button(R.string.registration_create_account_button_title).performClick()
        // Success here means the travel plan intro, not a login headline.
        waitFor(R.string.travel_plan_intro_headline_lny)
        assertNotNull(userStore.token)
        // userName holds the e-mail address, not the name typed into field 0.
        assertEquals("newcomer@example.com", userStore.userName)
    }

    @Test
    fun resetPasswordShowsTheVerifyMailScreenWithTheAddress() {
        val (email, _) = knownUser("forgetful")
        AppHost.launch("login/1")
        button(R.string.account_choices_email_button_title).performClick()
        // The reset form opens from the e-mail login form, and its only text field is the address.
        button(R.string.login_reset_password_button_title).performClick()
        field(0).performTextInput(email)
        button(R.string.password_reset_form_submit_button_title).performClick()
        waitFor(R.string.password_reset_success_headline)
        // The substring match finds the address inside a longer sentence.
        compose.onNodeWithText(email, substring = true).assertExists()
    }

    @Test
    fun logoutClearsTheTokenAndTheFavourites() {
        AppHost.signUp("leaving")
        val favourites = get<FavoriteSpotRepository>(FavoriteSpotRepository::class.java)
        // The favourite is inserted before launch, so the logout has stored data to clear.
        runBlocking { favourites.insertFavoriteSpot(FavoriteSpot("101")) }
        AppHost.launch()
        AppHost.openSettings(compose)
        button(R.string.side_menu_logout).performClick()
        button(R.string.logout_prompt_confirm_button_title).performClick()
        waitFor(R.string.logout_success_headline)
        assertNull(userStore.token)
        // The repository is read on the IO dispatcher, off the main thread, after the logout
        // screen has shown.
        assertTrue(runBlocking(Dispatchers.IO) { favourites.getAllSpots() }.isEmpty())
    }

    @Test
    fun aGraphQlTokenTheServerRefusesIsRenewedWithTheRefreshToken() {
        AppHost.signUp("renewing")
        // The refresh token is kept as it is, and the graph token is replaced by one the server
        // refuses.
        userStore.saveUserGraphData("graph.expired", userStore.refreshToken)
        // The query goes straight through the client with no UI, so any renewal has to happen
        // inside the client's own request handling.
        val response = runBlocking { get<ApolloClient>(ApolloClient::class.java).query(TourStartScreenQuery()).execute() }
        assertNotNull(response.data)
        assertNotNull(userStore.authToken)
        assertNotEquals("graph.expired", userStore.authToken)
    }

    @Test
    fun aRefusedTokenRenewalKeepsTheStoredTokens() {
        AppHost.signUp("lapsed")
        userStore.saveUserGraphData("graph.expired", "refresh.unknown")
        runBlocking { get<ApolloClient>(ApolloClient::class.java).query(TourStartScreenQuery()).execute() }
        // Both tokens are compared as one pair, so a single failure shows which of the two
        // changed.
        assertEquals("graph.expired" to "refresh.unknown", userStore.authToken to userStore.refreshToken)
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
