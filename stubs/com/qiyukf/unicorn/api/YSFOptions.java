// Stand-in for Qiyu's YSFOptions (not served by any registry): the options of the customer service SDK.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public UICustomization uiCustomization;
}
