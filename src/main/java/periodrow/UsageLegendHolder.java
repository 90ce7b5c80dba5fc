/*
 * Keeps a reference to a usage-circle legend layout, set by the two-argument constructor and left
 * null by the empty one.
 */
package periodrow;

import nz.co.alvorio.android.ui.widget.overrides.LinearLayout;
import nz.co.alvorio.android.ui.widget.usagecircle.UsageCircleLegend;

public final class UsageLegendHolder
{
    public LinearLayout legendContainer;

    public UsageLegendHolder(UsageCircleLegend legendContainer, app.lambdas.UsageCalculator usageCalculator)
    {
        this.legendContainer = legendContainer;
    }

    public UsageLegendHolder()
    {
    }
}
