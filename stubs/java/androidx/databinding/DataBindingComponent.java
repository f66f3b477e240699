// Stand-in for the data-binding runtime's DataBindingComponent: the project's bindings use no binding adapters, so it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
