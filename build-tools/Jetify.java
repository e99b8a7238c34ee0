// Build step (run as "java Jetify.java ..."): the router library was made before AndroidX and names
// the support library's Fragment and ActivityCompat; the app's fragments are AndroidX ones. Like the Android build's
// jetifier, this rewrites that class name to AndroidX's in the constant pools of compiled classes:
//   java Jetify.java in.jar out.jar     rewrites every class of a jar into a new jar
//   java Jetify.java Some.class         rewrites one class file in place
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Jetify {
    private static final String[][] NAMES = {
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    };

    public static void main(String[] args) throws IOException {
        if (args.length == 1) {
            Path file = Path.of(args[0]);
            Files.write(file, rewrite(Files.readAllBytes(file)));
            return;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(entry.getName().endsWith(".class") ? rewrite(data) : data);
                out.closeEntry();
            }
        }
    }

    /** Replaces whole CONSTANT_Utf8 entries (tag 1, u2 length, bytes) holding an old name. */
    private static byte[] rewrite(byte[] data) {
        for (String[] name : NAMES) {
            data = replace(data, utf8Entry(name[0]), utf8Entry(name[1]));
        }
        return data;
    }

    private static byte[] utf8Entry(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] entry = new byte[bytes.length + 3];
        entry[0] = 1;
        entry[1] = (byte) (bytes.length >> 8);
        entry[2] = (byte) bytes.length;
        System.arraycopy(bytes, 0, entry, 3, bytes.length);
        return entry;
    }

    private static byte[] replace(byte[] data, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        int i = 0;
        while (i < data.length) {
            if (matches(data, i, from)) {
                out.write(to, 0, to.length);
                i += from.length;
            } else {
                out.write(data[i++]);
            }
        }
        return out.toByteArray();
    }

    private static boolean matches(byte[] data, int at, byte[] part) {
        if (at + part.length > data.length) {
            return false;
        }
        for (int k = 0; k < part.length; k++) {
            if (data[at + k] != part[k]) {
                return false;
            }
        }
        return true;
    }
}
