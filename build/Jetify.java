// Build step (process-classes): rewrites the app's own classes from the support-library names
// (android.support.*, android.arch.*, android.databinding.*) to androidx, as the original build's
// jetifier did, so that they run on the androidx resources alone. Usage: Jetify <classes dir> <package dir>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Packs the listed package directories under the classes directory into a temporary jar, runs that
 * jar through the jetifier Processor, then unpacks every file entry of the result back into the
 * classes directory. args[0] is the classes directory; each later argument is a directory path
 * relative to it.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        File in = File.createTempFile("app-classes", ".jar"), out = File.createTempFile("app-classes-x", ".jar");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(in))) {
            for (int i = 1; i < args.length; i++) {
                Path dir = classes.resolve(args[i]);
                // A listed path that is absent or is not a directory is skipped, so the jar may
                // hold fewer packages than were named, or none.
                if (!Files.isDirectory(dir)) continue;
                List<Path> files;
                // The walk is collected inside try-with-resources, so the directory stream closes
                // before any entry is written.
                try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
                for (Path f : files) {
                    // Entry names are relative to the classes directory, so the transformed
                    // entries resolve back under that same directory when written out.
                    zip.putNextEntry(new ZipEntry(classes.relativize(f).toString()));
                    Files.copy(f, zip);
                    zip.closeEntry();
                }
            }
        }
        // createTempFile has already created an empty file at this path; it is removed so the
        // output path holds only what the processor writes.
        out.delete();
        // The package mapping comes from the jetifier's built-in default configuration, and no
        // custom config file is read.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(out))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path target = classes.resolve(e.getName());
                // After rewriting, entry names can name packages that have no directory yet, so
                // parent directories are created before each write.
                Files.createDirectories(target.getParent());
                // A class file with the same name that is already there is overwritten in place.
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        in.delete();
        out.delete();
    }
}
