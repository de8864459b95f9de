/*
 * Abstract base for accessibility support. Each instance holds one shared default
 * View.AccessibilityDelegate and an AccessibilityDelegateAdapter built from itself. Subclasses
 * supply the node provider for a host view.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public abstract class ViewAccessibilityHost {
    public static final View.AccessibilityDelegate defaultDelegate;
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateAdapter helper;

    static {
        // A single delegate, created once, is shared by every instance.
        defaultDelegate = new View.AccessibilityDelegate();
    }

    public ViewAccessibilityHost() {
        this.delegate = defaultDelegate;
        this.helper = new AccessibilityDelegateAdapter(this);
    }

    public abstract AccessibilityNodeProviderCompat createAccessibilityNodeProvider(final View hostView);
}
