// Stand-in for libpag's PAGFile (com.tencent.tav:libpag renders through native .so files built for Android ABIs
// only, so none of its classes can even be constructed on the JVM host, Robolectric, that runs this app here).
// The PAG binary format is not parsed: Load gives a file that exists and can be read but has no readable layers,
// so it reports no editable indices and a duration of 0. Images and texts set on an editable index are kept
// for the layers the file has; it has none.
package org.libpag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGFile {
    private final List<PAGLayer> layers = new ArrayList<>();
    private final Map<Integer, PAGImage> images = new HashMap<>();
    private final Map<Integer, PAGText> texts = new HashMap<>();

    private PAGFile() {
    }

    /** Returns null when the file does not exist, cannot be read or is empty. */
    public static PAGFile Load(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0) return null;
        return new PAGFile();
    }

    /** In microseconds. */
    public long duration() {
        return 0;
    }

    public int[] getEditableIndices(int layerType) {
        List<Integer> indices = new ArrayList<>();
        for (PAGLayer layer : layers) {
            if (layer.layerType() == layerType && !indices.contains(layer.editableIndex())) {
                indices.add(layer.editableIndex());
            }
        }
        int[] result = new int[indices.size()];
        for (int i = 0; i < result.length; i++) result[i] = indices.get(i);
        return result;
    }

    public PAGLayer[] getLayersByEditableIndex(int editableIndex, int layerType) {
        List<PAGLayer> found = new ArrayList<>();
        for (PAGLayer layer : layers) {
            if (layer.layerType() == layerType && layer.editableIndex() == editableIndex) found.add(layer);
        }
        return found.toArray(new PAGLayer[0]);
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        if (!hasLayer(editableIndex, PAGLayer.LayerTypeImage)) return;
        if (image == null) images.remove(editableIndex);
        else images.put(editableIndex, image);
    }

    /** A copy of the text data of the text layer at this editable index, or null when there is none. */
    public PAGText getTextData(int editableIndex) {
        if (!hasLayer(editableIndex, PAGLayer.LayerTypeText)) return null;
        PAGText text = texts.get(editableIndex);
        return text == null ? new PAGText() : text.copy();
    }

    public void replaceText(int editableIndex, PAGText text) {
        if (!hasLayer(editableIndex, PAGLayer.LayerTypeText)) return;
        if (text == null) texts.remove(editableIndex);
        else texts.put(editableIndex, text.copy());
    }

    private boolean hasLayer(int editableIndex, int layerType) {
        return getLayersByEditableIndex(editableIndex, layerType).length > 0;
    }
}
