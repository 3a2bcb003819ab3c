// Stand-in for libpag's PAGText (its native code loads on no JVM host; see PAGFile): the text data of an
// editable text layer.
package org.libpag;

public class PAGText {
    public String text = "";
    public String fontFamily = "";

    PAGText copy() {
        PAGText copy = new PAGText();
        copy.text = text;
        copy.fontFamily = fontFamily;
        return copy;
    }
}
