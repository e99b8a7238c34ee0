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
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Jetify {
    /**
     * Old name and new name pairs, tried in this order. Each old name is matched against a whole
     * Utf8 entry and, wrapped as L...;, inside one.
     */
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
                // A fresh entry holding only the name lets ZipOutputStream work out size and CRC
                // itself, because the old entry's sizes would not fit a rewritten class.
                out.putNextEntry(new ZipEntry(entry.getName()));
                // Only .class entries are parsed; every other entry is copied byte for byte.
                out.write(entry.getName().endsWith(".class") ? rewrite(data) : data);
                out.closeEntry();
            }
        }
    }

    /** Rewrites CONSTANT_Utf8 entries (tag 1, u2 length, bytes) holding an old name whole or inside descriptors. */
    private static byte[] rewrite(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        // constant_pool_count is the big-endian u2 at bytes 8 and 9, after the magic and the
        // versions. For example, 0x00 0x2A gives 42, so the pool holds entries 1 to 41.
        int count = ((data[8] & 0xff) << 8) | (data[9] & 0xff);
        int i = 10;
        out.write(data, 0, i);
        for (int index = 1; index < count; index++) {
            int tag = data[i];
            // A Utf8 entry is 3 bytes plus its stored length, and every other tag has a fixed size
            // from constantSize.
            int size = tag == 1 ? 3 + (((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff)) : constantSize(tag);
            byte[] entry = Arrays.copyOfRange(data, i, i + size);
            if (tag == 1) {
                entry = rewriteUtf8(entry);
            } else if (tag == 5 || tag == 6) {
                // Long and Double constants take two pool indexes, so the counter skips the second
                // slot.
                index++;
            }
            out.write(entry, 0, entry.length);
            i += size;
        }
        // Everything after the pool is copied as is. Pool entries are referred to by index and not
        // by byte offset, so changing Utf8 lengths moves nothing.
        out.write(data, i, data.length - i);
        return out.toByteArray();
    }

    /**
     * Sizes, tag byte included, of the fixed-size constant kinds in the class file format. An
     * unknown tag stops the rewrite with an exception.
     */
    private static int constantSize(int tag) {
        switch (tag) {
            case 7: case 8: case 16: case 19: case 20: return 3;
            case 15: return 4;
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: return 5;
            case 5: case 6: return 9;
            default: throw new IllegalArgumentException("Unknown constant pool tag " + tag);
        }
    }

    /**
     * A whole match is swapped and returned at once. Otherwise each old name's L...; form is
     * replaced inside the text, so (Landroid/support/v4/app/Fragment;)V with length 35 becomes
     * (Landroidx/fragment/app/Fragment;)V with length 34.
     */
    private static byte[] rewriteUtf8(byte[] entry) {
        for (String[] name : NAMES) {
            if (Arrays.equals(entry, utf8Entry(name[0]))) {
                return utf8Entry(name[1]);
            }
        }
        // The tag and the length are dropped so that matching runs on the text alone; utf8Entry
        // writes the new length.
        byte[] text = Arrays.copyOfRange(entry, 3, entry.length);
        for (String[] name : NAMES) {
            text = replace(text, ("L" + name[0] + ";").getBytes(StandardCharsets.UTF_8),
                    ("L" + name[1] + ";").getBytes(StandardCharsets.UTF_8));
        }
        return utf8Entry(text);
    }

    private static byte[] utf8Entry(String text) {
        return utf8Entry(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a Utf8 constant: tag 1, the byte count as a big-endian u2, then the bytes.
     */
    private static byte[] utf8Entry(byte[] bytes) {
        byte[] entry = new byte[bytes.length + 3];
        entry[0] = 1;
        entry[1] = (byte) (bytes.length >> 8);
        entry[2] = (byte) bytes.length;
        System.arraycopy(bytes, 0, entry, 3, bytes.length);
        return entry;
    }

    /**
     * Scans left to right and writes the to bytes in place of each match. The matched bytes are
     * skipped, so replaced text is never scanned again.
     */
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
