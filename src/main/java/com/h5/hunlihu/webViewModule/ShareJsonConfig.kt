/*
 * Json builder settings that ignore unknown keys, turn off alternative names and always encode
 * nulls explicitly.
 */
package com.h5.hunlihu.webViewModule

import kotlinx.serialization.json.JsonBuilder

private object ShareJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.useAlternativeNames = false
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = true
    }

}
