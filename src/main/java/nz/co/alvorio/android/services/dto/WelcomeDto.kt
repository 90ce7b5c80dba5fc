package nz.co.alvorio.android.services.dto

import com.google.gson.annotations.SerializedName
import nz.co.alvorio.android.model.Welcome

/**
 * The vanilla welcome page as its asset holds it.
 */
class WelcomeDto(@SerializedName("welcome") val welcome: Welcome)
