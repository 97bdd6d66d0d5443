// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): a colour and its three lighter shades.
package com.usercentrics.sdk.ui.color

class UsercentricsShadedColor(val color: String, val color80: String, val color16: String, val color2: String)
