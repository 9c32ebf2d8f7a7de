package com.syritra.pandora;

/**
 * A view model action that a layout binds to a view's click (see BindingAdapters).
 *
 * @param <T> kept for callers that write {@code new BindingCommand<>(...)}; the action takes no
 *            argument.
 */
public class BindingCommand<T> {

    /**
     * What the command runs.
     */
    public interface BindingAction {
        void call();
    }

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * Runs the action, if there is one.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
