package app.lambdas

/** A fresh one per inject for the insights fragment and the usage legend, which hold it. */
class UsageCalculator
