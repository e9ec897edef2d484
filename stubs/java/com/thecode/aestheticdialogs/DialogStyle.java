// Stand-in for AestheticDialogs' DialogStyle (not served on Maven Central): the one style the app uses.
package com.thecode.aestheticdialogs;

public enum DialogStyle {
    EMOTION
}
