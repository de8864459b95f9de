package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound one-argument function reference, by kind. Kind 11: SearchState.change(String), the
 * search field's text changes.
 */
public final class FunctionReference extends FunctionReferenceImpl implements Function1 {
    private final byte kind;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ((SearchState) getBoundReceiver()).change((String) value);
        return kotlin.Unit.INSTANCE;
    }
}
