// Stands in for androidx.core's package-private AccessibilityDelegateCompat.AccessibilityDelegateAdapter,
// the platform delegate that belongs to a ViewAccessibilityHost.
package unnamed

import android.view.View

class AccessibilityDelegateAdapter(@JvmField val host: ViewAccessibilityHost) : View.AccessibilityDelegate()
