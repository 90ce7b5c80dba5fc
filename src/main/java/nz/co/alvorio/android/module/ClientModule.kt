package nz.co.alvorio.android.module

/**
 * The module the OAuth consumer binding takes; ClientOAuthConsumer keeps it as its outer reference.
 */
class ClientModule
