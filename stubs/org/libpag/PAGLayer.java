// Stand-in for libpag's PAGLayer (its native code loads on no JVM host; see PAGFile): a layer of a PAG file,
// with the two layer kinds the editor asks for.
package org.libpag;

public class PAGLayer {
    public static final int LayerTypeText = 3;
    public static final int LayerTypeImage = 5;

    private final int layerType;
    private final int editableIndex;

    PAGLayer(int layerType, int editableIndex) {
        this.layerType = layerType;
        this.editableIndex = editableIndex;
    }

    public int layerType() {
        return layerType;
    }

    public int editableIndex() {
        return editableIndex;
    }
}
