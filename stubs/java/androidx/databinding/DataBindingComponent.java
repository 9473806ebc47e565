/*
 * Stand-in written for this project. It replaces DataBindingComponent of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. The data binding
 * compiler generates it per app with one getter per binding adapter instance; this app declares
 * none, so it has no members.
 */
package androidx.databinding;

/**
 * The component a binding is created with; the generated bindings hand it on unchanged.
 */
public interface DataBindingComponent {
}
