// Stand-in for libpag's PAGTextLayer (its native code loads on no JVM host; see PAGFile): an editable text layer
// that keeps the font set on it.
package org.libpag;

public class PAGTextLayer extends PAGLayer {
    private PAGFont font;

    PAGTextLayer(int editableIndex, PAGFont font) {
        super(LayerTypeText, editableIndex);
        this.font = font;
    }

    public PAGFont font() {
        return font;
    }

    public void setFont(PAGFont font) {
        this.font = font;
    }
}
