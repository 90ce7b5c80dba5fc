package common

/** The insights stats card's billing-unit formatter; its presenter holds it. */
class BillingUnitFormatter
