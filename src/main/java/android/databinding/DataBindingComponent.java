package android.databinding;

/**
 * The app's binding component (what the data-binding processor generates); the app has no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
