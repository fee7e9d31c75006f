package androidx.databinding;

/**
 * The component that bindings are handed; the app has no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
