/*
 * Detects Android 15 (Vanilla Ice Cream) or its preview builds. Its initializer also queries SDK
 * extension versions on devices that support them.
 */
package app.util.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/** Manage compatibility issues with newer versions of Android */
object VersionCompat {

    /**
     * A release build passes on API level alone. A preview on API 34 or newer passes when its
     * codename sorts at or after "VANILLAICECREAM" case-insensitively, so "VanillaIceCream" itself
     * passes.
     */
    @JvmStatic
    val isVanillaIceCreamOrLater: Boolean
        get() =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
            // Pre-release builds are recognised by comparing the codename.
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && "REL" != Build.VERSION.CODENAME &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "VanillaIceCream".uppercase(Locale.ROOT))

    /**
     * Runs once on first access. Each query is guarded by API level R, where SdkExtensions first
     * exists.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
    }
}
