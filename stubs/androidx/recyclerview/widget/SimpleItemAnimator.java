package androidx.recyclerview.widget;

/**
 * Stand-in for androidx's item animator. The stand-in RecyclerView redraws without animation, so
 * there are no change animations to switch off.
 */
public class SimpleItemAnimator {

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
