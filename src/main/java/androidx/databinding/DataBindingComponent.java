package androidx.databinding;

/**
 * Generated per app by the data binding compiler and absent from databinding-runtime. Empty: the
 * app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
