/*
 * Reads a whole text file into a String, either by name from the app's private files folder or
 * from the bundled assets. Both entry points open a stream and hand it to one private loop, which
 * collects all the bytes, decodes them as UTF-8 and always closes the stream, even when reading
 * fails.
 */
package com.brinedor.plugin.prefix;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text saved by FileCache in the app's files folder, or a bundled asset.
 */
public class JsonFileReader {
    private Context context;

    public JsonFileReader(Context context) {
        this.context = context;
    }

    /**
     * openFileInput throws FileNotFoundException, an IOException, when no file of that name has
     * been saved.
     */
    public String readFile(String name) throws IOException {
        return read(context.openFileInput(name));
    }

    public static String readAsset(Context context, String name) throws IOException {
        return read(context.getAssets().open(name));
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4096-byte chunks until read returns -1, so a file of any length is read in
            // full; decoding only after every byte is collected keeps a multi-byte character that
            // straddles two chunks intact.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
