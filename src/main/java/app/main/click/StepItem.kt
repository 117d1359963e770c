package app.main.click

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One onboarding step of OnboardingDialog: its headline, its body text and the image its page
 * shows.
 */
data class StepItem(
    @param:StringRes val titleRes: Int,
    @param:StringRes val bodyRes: Int,
    @param:DrawableRes val iconRes: Int,
)
