package app.chart

/** The chart styling that the component hands to the old smart-tariff graph. */
class ChartHandler
