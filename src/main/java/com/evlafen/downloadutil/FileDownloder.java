/*
 * Copies the body of an HTTP GET at a URL into a file, in chunks of up to one megabyte, and
 * reports whether the copy finished.
 */
package com.evlafen.downloadutil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloder {

    private static final int MEGABYTE = 1024 * 1024;

    /** Returns whether the file was written whole. */
    public static boolean downloadFile(String fileUrl, File file) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // read fills at most this many bytes per call, and the loop writes exactly the count
            // it got.
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at the end of the stream, and the loop stops at any value not above
            // zero.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each caught exception ends here, including an HTTP error status, which getInputStream
        // reports as an IOException.
        return false;
    }
}
