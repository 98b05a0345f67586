/*
 * Holds a version string and loads this plug-in's own version once from manifest.json on the
 * classpath, matching the Version field with a regular expression rather than a JSON parser.
 */
package dev.dordevio.crowdcontrol.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version string; {@link #MOD} is this plugin's, the Version of manifest.json.
 */
public record SemVer(String version) {
    /**
     * Read during class initialization, so a missing file or field makes the first use of SemVer
     * fail with ExceptionInInitializerError.
     */
    public static final SemVer MOD = ofManifest();

    public boolean isSnapshot() {
        return version.endsWith("-SNAPSHOT");
    }

    private static SemVer ofManifest() {
        try (InputStream in = SemVer.class.getClassLoader().getResourceAsStream("manifest.json")) {
            if (in == null)
                throw new IllegalStateException("manifest.json is missing");
            // Takes the first quoted string after a Version key; a value that holds an escaped
            // quote is cut at that quote.
            Matcher matcher = Pattern.compile("\"Version\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find())
                throw new IllegalStateException("manifest.json has no Version");
            return new SemVer(matcher.group(1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
