// Stand-in for AestheticDialogs' DialogType (not served on Maven Central): picks the dialog's colour
// and symbol.
package com.thecode.aestheticdialogs;

public enum DialogType {
    SUCCESS(0xFF4CAF50, "\u2714"),
    ERROR(0xFFF44336, "\u2716"),
    INFO(0xFF2196F3, "\u2139");

    final int color;
    final String symbol;

    DialogType(int color, String symbol) {
        this.color = color;
        this.symbol = symbol;
    }
}
