// Stand-in for a Facebook SDK file filter under its shrunk name (Facebook SDK not served): kind 1 picks the stored instrument reports (JSON files).
package com.facebook.internal;

import java.io.File;
import java.io.FileFilter;

public final class k0_2 implements FileFilter {
    private final int kind;

    public k0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return kind == 1 && file.isFile() && file.getName().endsWith(".json");
    }
}
