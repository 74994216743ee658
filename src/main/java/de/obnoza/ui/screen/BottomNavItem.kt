/*
 * Defines the app's navigation destinations as a closed set of singleton objects. Each object
 * pairs a route string with an optional title string resource and a drawable icon. Routes that
 * contain {name} placeholders are patterns, and their objects offer createRoute, which fills those
 * placeholders to build a concrete path to navigate to. The pattern and its createRoute output
 * must keep the same segment layout, so a change to one needs the same change to the other.
 */
package de.obnoza.ui.screen

import androidx.annotation.DrawableRes
import de.obnoza.R

/**
 * title is a string resource ID, or null where a destination has no label. iconResource must be a
 * drawable resource ID, as its annotation declares.
 */
sealed class BottomNavItem(
    val title: Int? = null,
    val route: String,
    @DrawableRes val iconResource: Int
) {
    /**
     * Spot through Scanner each carry their own title and icon, while the later detail and flow
     * screens reuse existing ones.
     */
    object Spot : BottomNavItem(
        R.string.main_tabbar_spots_title,
        "spot",
        R.drawable.ic_map
    )

    object Tour : BottomNavItem(
        R.string.main_tabbar_tours_title,
        "tour",
        R.drawable.ic_tour
    )

    object Article : BottomNavItem(
        R.string.main_tabbar_articles_title,
        "article",
        R.drawable.ic_tips
    )

    object MyTravelPlan : BottomNavItem(
        R.string.main_tabbar_travel_plan_title,
        "my_travel_plan",
        R.drawable.ic_spots
    )

    object Ticket : BottomNavItem(
        R.string.main_tabbar_tickets_title,
        "ticket",
        R.drawable.ic_tickets
    )

    object Scanner : BottomNavItem(
        R.string.main_tabbar_scan_title,
        "scanner",
        R.drawable.ic_scan
    )

    object TourDetail : BottomNavItem(
        R.string.main_tabbar_tours_title,
        "tour_detail/{id}",
        R.drawable.ic_tour
    ) {
        /**
         * Builds the concrete path from the pattern above; for example, createRoute(7) gives
         * "tour_detail/7", which fills the {id} slot.
         */
        fun createRoute(id: Int) = "tour_detail/$id"
    }

    object TourDetailMap : BottomNavItem(
        R.string.main_tabbar_tours_title,
        "tour_detail_map/{arg}",
        R.drawable.ic_tour
    ) {
        /**
         * arg is inserted without escaping, so a value containing "/" or "?" would not stay within
         * the single {arg} segment.
         */
        fun createRoute(arg: String): String = "tour_detail_map/$arg"
    }

    object SpotDetail : BottomNavItem(
            null,
            "spot_detail/{arg}?tourId={tourId}&isBought={isBought}",
            R.drawable.ic_tickets
        ) {
        // tourId and isBought are optional query arguments, so createRoute("42") still matches the route.
        fun createRoute(spotId: String, tourId: String = "", isBought: String = ""): String = "spot_detail/${spotId}?tourId=$tourId&isBought=$isBought"
    }

    object BundleDetail : BottomNavItem(
        R.string.main_tabbar_tours_title,
        "bundle_detail/{id}",
        R.drawable.ic_tour
    ) {
        fun createRoute(id: Int) = "bundle_detail/$id"
    }

    /**
     * From here on every title is null, and most entries share the ic_tickets drawable, so the
     * icon alone does not tell these destinations apart.
     */
    object Intro : BottomNavItem(
        null,
        "intro",
        R.drawable.ic_tickets
    )

    object Login : BottomNavItem(
        null,
        "login",
        R.drawable.ic_tickets
    )

    object Language : BottomNavItem(
        null,
        "language",
        R.drawable.ic_tickets
    )

    object TravelGuide : BottomNavItem(
        null,
        "travel_guide/{id}",
        R.drawable.ic_tickets
    ) {
        fun createRoute(arg: Int) = "travel_guide/${arg}"
    }

    object Registration : BottomNavItem(
        null,
        "registration",
        R.drawable.ic_tickets
    )

    object ResetPassword : BottomNavItem(
        null,
        "reset_password",
        R.drawable.ic_tickets
    )

    object Credentials : BottomNavItem(
        null,
        "credentials",
        R.drawable.ic_tickets
    )

    object LanguageSwitcher : BottomNavItem(
        null,
        "language_switcher",
        R.drawable.ic_tickets
    )

    object Settings : BottomNavItem(
        null,
        "settings",
        R.drawable.ic_tickets
    )

    object Onboarding : BottomNavItem(
        null,
        "onboarding",
        R.drawable.ic_travel_plan
    )

    object Success : BottomNavItem(
        null,
        "success",
        R.drawable.ic_tickets
    )

    object RegistrationSuccess : BottomNavItem(
        null,
        "registration_success",
        R.drawable.ic_tickets
    )

    object LogoutSuccess : BottomNavItem(
        null,
        "logout_success",
        R.drawable.ic_tickets
    )

    object Logout : BottomNavItem(
        null,
        "logout",
        R.drawable.ic_tickets
    )

    object ForcedUpdate : BottomNavItem(
        null,
        "forced_update",
        R.drawable.ic_tickets
    )

    object PrivacyVideo : BottomNavItem(
        null,
        "privacy_video",
        R.drawable.ic_tickets
    )

    object VerifyMail : BottomNavItem(
        null,
        "verify_mail/{arg1}",
        R.drawable.ic_tickets
    ) {
        /**
         * arg1 is nullable, and Kotlin string templates print null as the text "null", so
         * createRoute(null) gives "verify_mail/null".
         */
        fun createRoute(arg1: String?) = "verify_mail/$arg1"
    }

    object OpenSource : BottomNavItem(
        null,
        "open_source",
        R.drawable.ic_tickets
    )

    object MyPlanDaySelection : BottomNavItem(
        null,
        "my_plan_day_selection",
        R.drawable.ic_tickets
    )

    object MyPlanDate : BottomNavItem(
        null,
        "my_plan_date/{arg1}/{arg2}",
        R.drawable.ic_tickets
    ) {
        /**
         * Both values fill the pattern in order; for example, createRoute("3", "2") gives
         * "my_plan_date/3/2", and a null argument becomes the literal segment "null".
         */
        fun createRoute(
            arg1: String?,
            arg2: String?,
        ) = "my_plan_date/$arg1/$arg2"
    }

    object MyPlanPerson : BottomNavItem(
        null,
        "my_plan_person",
        R.drawable.ic_tickets
    )
}
