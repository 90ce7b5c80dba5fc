package graph

/** The insights graph's period model; the presenter holds it. */
class PeriodModel
