// Stand-in for the React Native host's header checks: the served host has no such class.
package com.facebook.react.uimanager

object H_2 {
    /** Refuses an empty header name or one with a character outside printable ASCII. */
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            require(name[i] in '\u0021'..'\u007e') { "Unexpected char ${name[i].code} at $i in header name: $name" }
        }
    }

    /** Refuses a header value with a character outside printable ASCII and tab. */
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            require(value[i] == '\t' || value[i] in '\u0020'..'\u007e') {
                "Unexpected char ${value[i].code} at $i in $name value"
            }
        }
    }
}
