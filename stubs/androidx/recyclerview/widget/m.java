package androidx.recyclerview.widget;

/**
 * Stand-in: SimpleItemAnimator under its obfuscated name; Q is setSupportsChangeAnimations.
 */
public class m extends SimpleItemAnimator {

    public void Q(boolean supportsChangeAnimations) {
        setSupportsChangeAnimations(supportsChangeAnimations);
    }
}
