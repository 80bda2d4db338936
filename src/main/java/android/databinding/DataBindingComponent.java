package android.databinding;

/** Generated-code gap: the app's binding component (it declares no binding adapters of its own). */
public interface DataBindingComponent {
}
