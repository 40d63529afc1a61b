package com.landarel.f.markers;

/**
 * Carries a label and an integer kind, stored as given and only read afterwards.
 */
public class LabeledMapItem extends MapItem {
    public LabeledMapItem(long id, String label, int kind) {
        super(id);
        this.label = label;
        this.kind = kind;
    }

    private String label = null;
    private int kind;

    public String getLabel() {
        return label;
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * An item without a label is a trap; the info panel then shows the trap drawable.
     */
    public boolean isTrap() {
        return label == null;
    }
}
