/*
 * Static helpers that turn raw bytes or whole files into Base64 text and build absolute media URLs
 * from relative paths. The two data-URI builders encode an in-memory array. getStringFile streams
 * a file through a Base64 encoder instead of loading it at once.
 */
package com.garmeto.backend.util;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Util {
    /**
     * Prepends a fixed PNG data-URI header; the bytes are encoded as given and not inspected.
     * Base64.DEFAULT wraps its output with line breaks.
     */
    public static String createBase64Img(byte[] imageData) {
        return "data:image/png;base64," + Base64.encodeToString(imageData, Base64.DEFAULT);
    }

    /**
     * Same as createBase64Img but with a fixed MP4 video header.
     */
    public static String createBase64Video(byte[] videoData) {
        return "data:video/mp4;base64," + Base64.encodeToString(videoData, Base64.DEFAULT);
    }

    public static String getManagedUrl(String imagePath) {
        // imagePath is appended with no separator, so it must start with a slash. The system
        // property bcapo.media.url names another media host, as ServiceFactory's do for the API.
        return System.getProperty("bcapo.media.url", "https://s3.ap-south-1.amazonaws.com/sample-production-uploads") + imagePath;
    }

    /**
     * The prefix is the same host as NetConstants.DOMAIN, so the result equals BASE_URL_FOR_IMAGE
     * plus imagePath. For example, uploads/a.png becomes that host followed by uploads/a.png.
     */
    public static String getUrl(String imagePath) {
        return "https://api.app.example/" + imagePath;
    }

    /** Reads the whole file and returns its content Base64 encoded, or "" on failure. */
    public static String getStringFile(File file) {

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());

            // The file is read in 10240-byte chunks, so memory for reading stays fixed whatever
            // the file size.
            byte[] buffer = new byte[10240];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Bytes pass through the encoder into the in-memory buffer; with DEFAULT flags the
            // text contains line breaks.
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            // Closing the encoder flushes its final partial group and padding. Calling toString
            // before this would cut off the tail.
            output64.close();
            return output.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an exception. An empty string then stands for failure, and the stack
        // trace has already been printed.
        return "";
    }
}
