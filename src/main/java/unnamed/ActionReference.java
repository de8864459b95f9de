/*
 * Invoked as a no-argument function, this calls submit() or more() on its bound SearchState,
 * chosen by the kind byte fixed at construction, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound no-argument function reference, by kind. Kind 22: SearchState.submit(), kind 23:
 * SearchState.more().
 */
public final class ActionReference extends FunctionReferenceImpl implements Function0 {
    private final byte kind;

    public ActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SearchState search = (SearchState) getBoundReceiver();
        // Only kind 22 submits; any other value, not just 23, falls through to more().
        if (kind == 22) {
            search.submit();
        } else {
            search.more();
        }
        return kotlin.Unit.INSTANCE;
    }
}
