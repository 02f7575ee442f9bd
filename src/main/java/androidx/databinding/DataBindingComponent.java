package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for the app. The app's layouts use no binding adapters
 * with instance methods, so it declares no getters.
 */
public interface DataBindingComponent {
}
