// Stand-in for libpag's PAGFont (its native code loads on no JVM host; see PAGFile): RegisterFont does not read
// the font file; it names the font's family after the file, without the .ttf/.otf extension.
package org.libpag;

import java.io.File;

public class PAGFont {
    public String fontFamily;
    public String fontStyle;

    PAGFont(String fontFamily, String fontStyle) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    public static PAGFont RegisterFont(String fontPath) {
        String name = new File(fontPath).getName().replaceFirst("(?i)\\.(otf|ttf)$", "");
        return new PAGFont(name, "");
    }
}
