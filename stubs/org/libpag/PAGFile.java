// Stand-in for libpag's PAGFile (com.tencent.tav:libpag renders through native .so files built for Android ABIs
// only, so none of its classes can even be constructed on the JVM host, Robolectric, that runs this app here).
// The PAG binary format is not parsed. A file in this stand-in's own plain form (the backend stand-in's PAG
// template zips hold such files) gives its editable layers and length, one a line:
//     PAG stand-in
//     duration <microseconds>
//     image <editable index>
//     text <editable index> <the layer's text>
// Any other file that exists and can be read loads with no layers: no editable indices and a duration of 0.
// Images and texts set on an editable index are kept for the layers the file has.
package org.libpag;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGFile {
    private final List<PAGLayer> layers = new ArrayList<>();
    private final Map<Integer, PAGImage> images = new HashMap<>();
    private final Map<Integer, PAGText> texts = new HashMap<>();
    private long duration;

    private PAGFile() {
    }

    /** Returns null when the file does not exist, cannot be read or is empty. */
    public static PAGFile Load(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0) return null;
        PAGFile pag = new PAGFile();
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return pag;   // not text: a real PAG file, whose layers this stand-in can't read
        }
        if (lines.isEmpty() || !lines.get(0).equals("PAG stand-in")) return pag;
        for (String line : lines) {
            String[] parts = line.split(" ", 3);
            if (parts[0].equals("duration") && parts.length > 1) {
                pag.duration = Long.parseLong(parts[1]);
            } else if (parts[0].equals("image") && parts.length > 1) {
                pag.layers.add(new PAGLayer(PAGLayer.LayerTypeImage, Integer.parseInt(parts[1])));
            } else if (parts[0].equals("text") && parts.length > 1) {
                int index = Integer.parseInt(parts[1]);
                pag.layers.add(new PAGTextLayer(index, new PAGFont("", "")));
                PAGText text = new PAGText();
                text.text = parts.length > 2 ? parts[2] : "";
                pag.texts.put(index, text);
            }
        }
        return pag;
    }

    /** In microseconds. */
    public long duration() {
        return duration;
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
