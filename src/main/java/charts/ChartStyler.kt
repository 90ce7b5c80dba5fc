package charts

/** Styles the insights chart; the fragment holds it. */
class ChartStyler
