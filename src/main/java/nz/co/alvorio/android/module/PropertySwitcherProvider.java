/*
 * Serves two bindings by switchId. A switchId of 0 creates the analytics screen tracker for the
 * Property Switcher screen. Any other value builds a ClientVersionInterceptor from the app's
 * version name and a user agent that describes the device. That user agent includes the build id
 * resource, device name, OS release, screen size, density bucket, CPU ABI and maximum heap, all
 * read when get() runs.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.Set;

import analytics.AnalyticsConfig;
import app.bridge.StringHelper;
import app.bridge.StringUtils;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.util.AppInfo;
import nz.co.alvorio.android.util.DensityBucket;

public final class PropertySwitcherProvider implements Factory {
    public final int switchId;
    public final Object module;
    public final Provider provider;

    public PropertySwitcherProvider(Object module, Provider provider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                // This branch needs provider to be a dagger.Lazy and module to be an
                // AnalyticsConfig.
                Set services = (Set) ((Lazy) provider).get();
                return ScreenTrackers.forScreen((AnalyticsConfig) module, services, "analyticsServices",
                        "Property Switcher", services);
            default:
                // Here provider must yield a Context, and getClass() on module throws
                // NullPointerException if the module is missing.
                Context context = (Context) provider.get();
                ((ConstantsHolder) module).getClass();
                String version = AppInfo.getVersionName(context);
                // Only the text before the first space is sent as client_version, while the full
                // version name goes into the user agent.
                String clientVersion = version.split(" ")[0];
                Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                Point size = new Point();
                // getSize fills the Point with the display's width and height in pixels.
                display.getSize(size);

                StringBuilder ua = new StringBuilder();
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                // The manufacturer and a space are prefixed only when the model name does not
                // already start with the manufacturer, so the maker's name is not doubled.
                String deviceName = StringHelper.appendBoth(ua, model.startsWith(manufacturer) ? "" : StringUtils.concat(manufacturer, " "), model);

                String packageName = context.getString(R.string.client_build_id);
                String buildId = Build.DISPLAY;
                String androidKernel = Build.VERSION.RELEASE;
                int resolutionWidth = size.x;
                int resolutionHeight = size.y;
                double density = context.getResources().getDisplayMetrics().density;
                DensityBucket densityPixels;
                // Each bucket takes densities up to and including its bound: 1.5 maps to hdpi,
                // 2.625 to xxhdpi, and anything above 3.0 to xxxhdpi.
                if (density <= 0.75) {
                    densityPixels = DensityBucket.ldpi;
                } else if (density <= 1.0) {
                    densityPixels = DensityBucket.mdpi;
                } else if (density <= 1.5) {
                    densityPixels = DensityBucket.hdpi;
                } else if (density <= 2.0) {
                    densityPixels = DensityBucket.xhdpi;
                } else if (density <= 3.0) {
                    densityPixels = DensityBucket.xxhdpi;
                } else {
                    densityPixels = DensityBucket.xxxhdpi;
                }

                String cpuAbi = Build.CPU_ABI;
                Locale locale = Locale.ENGLISH;
                // Maximum heap in MiB, truncated: 268435456 bytes gives 256.
                int heapSize = (int) (Runtime.getRuntime().maxMemory() / (1024.0 * 1024.0));
                String clientUserAgent = packageName + "/" + version + " (" + deviceName + " Build/" + buildId + "; Android " + androidKernel + "; Res/" + resolutionWidth + "x" + resolutionHeight + "/" + densityPixels + "; ABI/" + cpuAbi + "; Mem/" + heapSize + "MB)";
                return new ClientVersionInterceptor(clientVersion, clientUserAgent);
        }
    }
}
