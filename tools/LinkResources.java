import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Links the app's resources with Debian's aapt2, run by the build (generate-sources):
 * <pre>java tools/LinkResources.java &lt;basedir&gt; &lt;target dir&gt;</pre>
 * 1. Reads every R.java under src/main/java and stubs/ (as copied to target/build-stubs): each
 *    (type, name) keeps the value written there. A name with two values, or a value with two
 *    names, stops the build. The values go to aapt2 as stable ids, and every pinned id is also
 *    declared (values/ids.xml), so each stays in the table. (aapt 1 can't keep them: it wants attr as type 0x01, which the tree gives anim; a
 *    public.xml would make aapt2 move every other attr into a private type.)
 * 2. Takes the res/ of each AAR in target/aar/files (a copy, minus what API 29's framework can't
 *    link), compiles it and src/main/res, and links them over src/main/AndroidManifest.xml into
 *    target/resources.ap_ (the app's own resources take precedence).
 * 3. Checks that each name of the tree's R.java got its value, then writes the R class of each
 *    AAR's package (the names of its R.txt, with the linked values) to target/generated-sources/r.
 */
public class LinkResources {

    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.nordarex.dw";
    /** AAR files that can't link here: their layouts need CardView and SpinKit, which the build lacks. */
    static final Set<String> DROPPED = Set.of(
            "dokitx/res/layout/dk_fragment_net_mock.xml",
            "dokitx/res/layout/dk_fragment_third_lib_info.xml",
            "dokitx/res/layout/dk_refresh_default_load_more.xml",
            "dokitx/res/layout/dk_refresh_default_refresh_header.xml");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path work = target.resolve("res");
        Path compiled = work.resolve("compiled");
        Files.createDirectories(compiled);

        // 1. the tree's R values
        List<Path> sources = new ArrayList<>(List.of(base.resolve("src/main/java")));
        if (Files.isDirectory(target.resolve("build-stubs"))) {
            sources.add(target.resolve("build-stubs"));
        }
        Map<String, Long> pinned = readTreeR(sources);
        StringBuilder stable = new StringBuilder();
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Long> e : pinned.entrySet()) {
            stable.append(APP_PACKAGE).append(':').append(e.getKey())
                    .append(" = 0x").append(Long.toHexString(e.getValue())).append('\n');
            if (e.getKey().startsWith("id/")) {
                ids.append("    <item type=\"id\" name=\"").append(e.getKey().substring(3)).append("\"/>\n");
            }
        }
        ids.append("</resources>\n");
        write(work.resolve("stable-ids.txt"), stable.toString());
        write(work.resolve("ids/values/ids.xml"), ids.toString());

        // 2. compile and link; overlays given later win: the AARs first, the app's res last
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-o", target.resolve("resources.ap_").toString(), "--auto-add-overlay",
                "--stable-ids", work.resolve("stable-ids.txt").toString(),
                "--output-text-symbols", work.resolve("R.txt").toString()));
        Map<String, Path> aars = new TreeMap<>();
        try (Stream<Path> s = Files.list(target.resolve("aar/files"))) {
            s.filter(p -> p.toString().endsWith(".aar")).forEach(p ->
                    aars.put(p.getFileName().toString().replace(".aar", ""), p));
        }
        Map<String, Set<String>> libraryNames = new TreeMap<>();
        for (Map.Entry<String, Path> aar : aars.entrySet()) {
            Path flat = compiled.resolve(aar.getKey() + ".zip");
            boolean fresh = Files.exists(flat) && Files.getLastModifiedTime(flat).compareTo(
                    Files.getLastModifiedTime(aar.getValue())) > 0;
            if (!extractAar(aar.getKey(), aar.getValue(), work.resolve("aar"), libraryNames, !fresh)) {
                continue;
            }
            if (!fresh) {
                run(List.of("aapt2", "compile", "--dir", work.resolve("aar/" + aar.getKey() + "/res").toString(),
                        "-o", flat.toString()));
            }
            link.add("-R");
            link.add(flat.toString());
        }
        for (Path dir : List.of(work.resolve("ids"), base.resolve("src/main/res"))) {
            if (Files.isDirectory(dir)) {
                Path flat = compiled.resolve("app-" + dir.getFileName() + ".zip");
                run(List.of("aapt2", "compile", "--dir", dir.toString(), "-o", flat.toString()));
                link.add("-R");
                link.add(flat.toString());
            }
        }
        // the app's assets (fonts that views load by path) go into the package, where Robolectric reads them
        if (Files.isDirectory(base.resolve("src/main/assets"))) link.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        run(link);

        // 3. check the pinned values, then the R classes of the libraries
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            symbols.put(p[1] + "/" + p[2], p[3]);
        }
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Long> e : pinned.entrySet()) {
            String got = symbols.get(e.getKey());
            if (got == null) {
                wrong.add(e.getKey() + " is in an R.java but no resource defines it (add it under src/main/res)");
            } else if (Long.decode(got).longValue() != e.getValue()) {
                wrong.add(e.getKey() + " got " + got + " instead of 0x" + Long.toHexString(e.getValue()));
            }
        }
        if (!wrong.isEmpty()) {
            wrong.forEach(w -> System.err.println("error: " + w));
            System.exit(1);
        }
        Path rDir = target.resolve("generated-sources/r");
        for (Map.Entry<String, Set<String>> lib : libraryNames.entrySet()) {
            String rFile = lib.getKey().replace('.', '/') + "/R.java";
            if (sources.stream().anyMatch(src -> Files.exists(src.resolve(rFile)))) {
                continue;
            }
            writeR(rDir, lib.getKey(), lib.getValue(), symbols);
        }
    }

    /** type/name of every int field in the R.java files (styleables are attr arrays and indices, not pinned). */
    static Map<String, Long> readTreeR(List<Path> sources) throws IOException {
        Pattern token = Pattern.compile("class\\s+(\\w+)\\s*\\{|\\{|\\}"
                + "|\\bint\\s*(\\[\\])?\\s+(\\w+)\\s*(?:=\\s*([^;]+))?;|(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Map<String, Long> values = new TreeMap<>();
        Map<String, String> from = new TreeMap<>();
        Map<Long, String> names = new TreeMap<>();
        List<String> errors = new ArrayList<>();
        List<Path> files = new ArrayList<>();
        for (Path src : sources) {
            try (Stream<Path> s = Files.walk(src)) {
                s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().forEach(files::add);
            }
        }
        for (Path file : files) {
            String text = Files.readString(file).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
            List<String> classes = new ArrayList<>();
            String pending = null;
            Matcher m = token.matcher(text);
            while (m.find()) {
                String name;
                String value;
                if (m.group(1) != null) {
                    classes.add(m.group(1));
                    continue;
                } else if (m.group().equals("{")) {
                    classes.add(null);
                    continue;
                } else if (m.group().equals("}")) {
                    classes.remove(classes.size() - 1);
                    continue;
                } else if (m.group(3) != null) {
                    if (m.group(2) != null || m.group(4) == null) {
                        continue;
                    }
                    name = m.group(3);
                    value = m.group(4).trim();
                } else {
                    name = m.group(5);
                    value = m.group(6);
                }
                String type = null;
                for (String c : classes) {
                    type = c != null && !c.equals("R") ? c : type;
                }
                if (type == null || type.equals("styleable")) {
                    continue;
                }
                String key = type + "/" + name;
                long v = Long.decode(value);
                Long old = values.put(key, v);
                if (old != null && old != v) {
                    errors.add(key + " is 0x" + Long.toHexString(old) + " in " + from.get(key)
                            + " and 0x" + Long.toHexString(v) + " in " + file);
                }
                String other = names.put(v, key);
                if (other != null && !other.equals(key)) {
                    errors.add("0x" + Long.toHexString(v) + " is both " + other + " and " + key);
                }
                from.put(key, file.toString());
            }
        }
        if (!errors.isEmpty()) {
            errors.forEach(e -> System.err.println("error: " + e));
            System.exit(1);
        }
        return values;
    }

    /**
     * Notes the AAR's package and R.txt names; copies its res/ (when fresh) minus what can't link against
     * API 29: the android:lStar attribute of androidx.core's values, and the files in DROPPED.
     */
    static boolean extractAar(String name, Path aar, Path out, Map<String, Set<String>> libraryNames, boolean copy)
            throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            String manifest = read(zip, "AndroidManifest.xml");
            String rTxt = read(zip, "R.txt");
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest == null ? "" : manifest);
            if (rTxt != null && pkg.find()) {
                Set<String> names = libraryNames.computeIfAbsent(pkg.group(1), k -> new TreeSet<>());
                for (String line : rTxt.split("\n")) {
                    String[] p = line.trim().split(" ");
                    if (p.length >= 3) {
                        names.add(p[1] + "/" + p[2]);
                    }
                }
            }
            if (copy) {
                deleteTree(out.resolve(name));
            }
            for (ZipEntry e : zip.stream().collect(Collectors.toList())) {
                if (e.isDirectory() || !e.getName().startsWith("res/") || DROPPED.contains(name + "/" + e.getName())) {
                    continue;
                }
                hasRes = true;
                if (!copy) {
                    continue;
                }
                Path dest = out.resolve(name).resolve(e.getName());
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    byte[] bytes = in.readAllBytes();
                    if (e.getName().endsWith(".xml")) {
                        String text = new String(bytes, StandardCharsets.UTF_8);
                        if (text.contains("android:lStar")) {
                            bytes = text.replaceAll("(?m)^.*android:lStar.*\n", "").getBytes(StandardCharsets.UTF_8);
                        }
                    }
                    Files.write(dest, bytes);
                }
            }
        }
        return hasRes;
    }

    static void writeR(Path dir, String pkg, Set<String> names, Map<String, String> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String name : names) {
            String value = symbols.get(name);
            if (value == null) {
                continue;
            }
            String type = name.substring(0, name.indexOf('/'));
            String field = name.substring(name.indexOf('/') + 1);
            boolean array = value.startsWith("{");
            types.computeIfAbsent(type, t -> new StringBuilder())
                    .append("        public static final int").append(array ? "[] " : " ").append(field).append(" = ")
                    .append(value).append(";\n");
        }
        if (types.isEmpty()) {
            return;
        }
        StringBuilder java = new StringBuilder("/* Written by tools/LinkResources.java from the linked resources. */\n");
        java.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        types.forEach((type, fields) -> java.append("    public static final class ").append(type).append(" {\n")
                .append(fields).append("    }\n"));
        java.append("}\n");
        write(dir.resolve(pkg.replace('.', '/')).resolve("R.java"), java.toString());
    }

    static String read(ZipFile zip, String entry) throws IOException {
        ZipEntry e = zip.getEntry(entry);
        if (e == null) {
            return null;
        }
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            System.err.println("error: " + String.join(" ", command.subList(0, 2)) + " failed");
            System.exit(1);
        }
    }
}
