package androidx.recyclerview.widget;

/**
 * Stand-in for androidx's item animator. The stand-in RecyclerView redraws without animation.
 */
public class SimpleItemAnimator {
    private boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
