/*
 * Builds per-style paths under the app's external "icons" directory and computes a file's MD5 as
 * lowercase hex. md5 feeds the file to MessageDigest in 8192-byte chunks. toHex then turns the
 * 16-byte digest into 32 characters through the shared HEX_DIGITS table.
 */
package app.storage;

import com.fenvaro.weather.WeatherApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public abstract class FileUtil {
    public static String getStylePath(int i) {
        // Example: i = 3 yields the icons directory path followed by the platform separator and
        // "style_3".
        return WeatherApplication.instance2.getExternalFilesDir("icons") + File.separator + "style_" + i;
    }

    public static String md5(File file) {
        MessageDigest messageDigest;
        FileInputStream fileInputStream = null;
        try {
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                fileInputStream = new FileInputStream(file);
                byte[] bArr = new byte[8192];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    // read returns -1 only at end of stream; shorter reads are still digested,
                    // because update uses read as the length.
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(bArr, 0, read);
                }
            } catch (Exception e2) {
                // Any exception, such as a missing or unreadable file, is printed, the stream is
                // closed if it was opened, and null is returned, so callers must handle null.
                e2.printStackTrace();
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                return null;
            }
        } catch (Throwable th2) {
            // For other Throwables the stream is closed first and the original throwable is
            // rethrown unchanged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th2;
        }
        // Reached only when the digest loop finished, so the stream is open here and must be
        // closed before hashing completes.
        try {
            fileInputStream.close();
        } catch (IOException e5) {
            e5.printStackTrace();
        }
        return toHex(messageDigest.digest());
    }

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bArr) {
        char[] cArr = HEX_DIGITS;
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            // The & 15 mask is needed because b is sign-extended when shifted. Example: byte 0xAF
            // (-81) gives high nibble 10 ('a') and low nibble 15 ('f'), appending "af".
            sb.append(cArr[(b >> 4) & 15]);
            sb.append(cArr[b & 15]);
        }
        return sb.toString();
    }
}
