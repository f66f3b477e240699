// Stand-in for androidx.percentlayout's PercentLayoutHelper: holds a child's size/margin as fractions of its parent.
package androidx.percentlayout.widget;

public class PercentLayoutHelper {
    /** Fractions of the parent's height; a negative value leaves the child's own value in force. */
    public static class PercentLayoutInfo {
        public float heightPercent = -1f;
        public float topMarginPercent = -1f;
    }
}
