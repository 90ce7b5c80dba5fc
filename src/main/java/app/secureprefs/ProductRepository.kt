package app.secureprefs

/** The insights presenter's product settings; it holds them only. */
class ProductRepository
