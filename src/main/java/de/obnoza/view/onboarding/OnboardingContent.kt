/*
 * One onboarding page: title and message string IDs, a drawable ID, and a type defaulting to Text.
 */
package de.obnoza.view.onboarding

import androidx.annotation.DrawableRes

data class OnboardingContent(
    val type: OnboardingTyp = OnboardingTyp.Text,
    val title: Int,
    val message: Int,
    @DrawableRes
    val imageResource: Int
) {
    enum class OnboardingTyp { Text, Tracking, Push, Last }
}
