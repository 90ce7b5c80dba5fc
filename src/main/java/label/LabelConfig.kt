package label

import android.graphics.Typeface

/** How a graph labels its scale: the label values for a top value, their typeface and formats, and the bar spacing. */
class LabelConfig(
    val calculateLabelValues: (Float, Int) -> List<Float>,
    val labelTypeface: Typeface?,
    val labelFormats: List<String>,
    val spacing: Int)
