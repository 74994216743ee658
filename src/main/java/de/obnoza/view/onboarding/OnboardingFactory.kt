/*
 * Builds the fixed page lists for the onboarding flows from resource IDs: a full sequence of seven
 * pages and a shorter intro sequence. Each call constructs fresh OnboardingContent instances.
 * Pages that omit type fall back to the Text default, so only the special pages carry Tracking,
 * Push or Last. The intro list repeats the Tracking and Push entries of the full list with
 * identical resources.
 */
package de.obnoza.view.onboarding

import de.obnoza.R

object OnboardingFactory {

    /**
     * Returns four Text pages, then Tracking, then Push, and finally one Last page, so Last is
     * always the final element; the Push and Last pages share the same drawable.
     */
    fun createOnboardingData(): List<OnboardingContent> {
        return listOf(
            OnboardingContent(
                title = R.string.onboarding_page1_title,
                message = R.string.onboarding_page1_message,
                imageResource = R.drawable.onboarding_01,
            ),
            OnboardingContent(
                title = R.string.onboarding_page2_title,
                message = R.string.onboarding_page2_message,
                imageResource = R.drawable.onboarding_02,
            ),
            OnboardingContent(
                title = R.string.onboarding_page3_title,
                message = R.string.onboarding_page3_message,
                imageResource = R.drawable.onboarding_03,
            ),
            OnboardingContent(
                title = R.string.onboarding_page4_title_lny,
                message = R.string.onboarding_page4_message_lny,
                imageResource = R.drawable.onboarding_04
            ),
            OnboardingContent(
                type = OnboardingContent.OnboardingTyp.Tracking,
                title = R.string.onboarding_tracking_title,
                message = R.string.onboarding_tracking_message,
                imageResource = R.drawable.intro_tracking,
            ),
            OnboardingContent(
                type = OnboardingContent.OnboardingTyp.Push,
                title = R.string.onboarding_push_title,
                message = R.string.onboarding_push_message,
                imageResource = R.drawable.onboarding_06,
            ),
            OnboardingContent(
                type = OnboardingContent.OnboardingTyp.Last,
                title = R.string.onboarding_page6_title,
                message = R.string.onboarding_page6_message,
                imageResource = R.drawable.onboarding_06,
            )
        )
    }

    /**
     * Returns only the two permission-related pages, Tracking then Push, with no Text or Last page
     * in between or after.
     */
    fun createIntroData(): List<OnboardingContent> {
        return listOf(
            OnboardingContent(
                type = OnboardingContent.OnboardingTyp.Tracking,
                title = R.string.onboarding_tracking_title,
                message = R.string.onboarding_tracking_message,
                imageResource = R.drawable.intro_tracking,
            ),
            OnboardingContent(
                type = OnboardingContent.OnboardingTyp.Push,
                title = R.string.onboarding_push_title,
                message = R.string.onboarding_push_message,
                imageResource = R.drawable.onboarding_06,
            ),
        )
    }
}
