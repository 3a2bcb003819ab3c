// Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (not served by any registry): the plain player view used in
// layouts; it is the StandardGSYVideoPlayer stand-in (no video engine).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
