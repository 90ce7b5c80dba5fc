package nz.co.alvorio.android.model

/** The screen a timeline notification leads to, as the timeline API names it. */
enum class Destination { SHOP, READING, REWARDS, DASHBOARD }
