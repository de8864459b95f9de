package unnamed;

import android.view.View;

public abstract class ViewAccessibilityHost {
    public static final View.AccessibilityDelegate defaultDelegate;
    /**
     * Every instance holds the same shared static delegate.
     */
    public final View.AccessibilityDelegate delegate;
    public final l2 helper;

    static {
        defaultDelegate = new View.AccessibilityDelegate();
    }

    public ViewAccessibilityHost() {
        this.delegate = defaultDelegate;
        // Receives `this` before any subclass constructor has run.
        this.helper = new l2(this);
    }

    public abstract av1 createAccessibilityNodeProvider(final View hostView);
}
