// Stand-in for Qiyu's UICustomization (not served by any registry): the look of the customer service screen.
package com.qiyukf.unicorn.api;

public class UICustomization {

    /** The user's avatar (URL) in the chat. */
    public String rightAvatar;
    /** Whether a web avatar is preferred over the local one. */
    public boolean priorityWebAvatar;
}
