/*
 * Declares what a dashboard screen must offer: drawer listening, refreshing, activity-style
 * lifecycle hooks, an options menu, and toggles for the refresh indicator, navigation and balance
 * reload.
 */
package dashboardscreen;

import android.os.Bundle;
import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;

import nz.co.alvorio.android.ui.dashboard.Refreshable;

public interface DashboardScreen extends DrawerLayout.DrawerListener, Refreshable
{
    void setRefreshing(boolean refreshing);

    void setNavigationEnabled(boolean enabled);

    void onCreate(Bundle bundle);

    boolean onCreateOptionsMenu(Menu menu);

    void onStart();

    void onStop();

    void refreshBalance();
}
