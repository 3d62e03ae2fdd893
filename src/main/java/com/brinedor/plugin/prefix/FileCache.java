package com.brinedor.plugin.prefix;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Saves text files in the app's files folder, where JsonFileReader reads them back.
 */
public class FileCache {
    private Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    public void save(String name, String text) throws IOException {
        // MODE_PRIVATE replaces any earlier file of that name instead of appending to it.
        OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closed even when the write throws, and the exception still reaches the caller.
            out.close();
        }
    }
}
