/*
 * Reads a text asset as UTF-8 and returns its lines joined without line breaks. Read or open
 * failures are swallowed, and whatever was read so far is returned, which is empty if the file
 * could not be opened. The reader is closed whenever it was opened.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class AssetsUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder(1024);
        BufferedReader reader = null;

        try {
            AssetManager assetManager = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), Charset.forName("UTF-8")));

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so multi-line JSON comes back as one line.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return stringBuilder.toString();
    }
}
