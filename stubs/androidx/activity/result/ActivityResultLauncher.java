package androidx.activity.result;

/**
 * Stand-in for androidx.activity's launcher: starts the contract's intent for the input.
 */
public interface ActivityResultLauncher<I> {
    /**
     * Only launch here; the androidx launcher also offers unregister and getContract.
     */
    void launch(I input);
}
