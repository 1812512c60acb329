/*
 * Checks IOTools against a resource sample.txt whose content equals TEXT, and against names that
 * do not exist. Lookups are tried with and without a leading slash, and both find the same
 * resource. A missing resource is reported to the not-found callback as a slash-prefixed path,
 * makes getStringByReader return null, and makes readText throw.
 */
package com.af.plugins.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class IOToolsTest {

    /**
     * Must match sample.txt exactly as UTF-8, trailing newline included, or every comparison
     * fails.
     */
    private static final String TEXT = "hello\n世界\n";

    @Test
    public void getStreamHandsOverTheBytesOrTheMissingPath() {
        for (String path : new String[]{"sample.txt", "/sample.txt"}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            IOTools.getStream(path, (stream) -> {
                try {
                    int b;
                    while ((b = stream.read()) != -1) bytes.write(b);
                } catch (IOException e) {
                    // The consumer lambda cannot throw checked IOException, so it is wrapped.
                    throw new RuntimeException(e);
                }
            }, (notFindPath) -> fail(notFindPath));
            assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), bytes.toByteArray());
        }
        List<String> missing = new ArrayList<>();
        IOTools.getStream("missing.txt", (stream) -> fail(), missing::add);
        // The name "missing.txt" reaches the callback as "/missing.txt".
        assertEquals("[/missing.txt]", missing.toString());
        // The overload without a not-found callback must not throw for a missing resource.
        IOTools.getStream("missing.txt", (stream) -> fail());
    }

    @Test
    public void hasResource() {
        assertTrue(IOTools.hasResource("sample.txt"));
        assertTrue(IOTools.hasResource("/sample.txt"));
        assertFalse(IOTools.hasResource("missing.txt"));
    }

    @Test
    public void getStringByReaderReturnsWhatTheRunnableBuilt() {
        // readLine drops line breaks, so the two lines join as "hello世界".
        assertEquals("hello世界", IOTools.getStringByReader("sample.txt",
                reader -> new StringBuilder(reader.readLine()).append(reader.readLine()),
                (notFindPath) -> fail()).toString());
        assertNull(IOTools.getStringByReader("missing.txt", reader -> new StringBuilder(), (notFindPath) -> {}));
    }

    @Test
    public void readTextKeepsLineBreaksAndThrowsWhenMissing() {
        assertEquals(TEXT, IOTools.readText("sample.txt"));
        assertEquals(TEXT, IOTools.readText("/sample.txt"));
        try {
            IOTools.readText("none.txt");
            fail();
        } catch (RuntimeException e) {
            // The message holds the name as given plus the slash-prefixed path.
            assertEquals("none.txt文件不存在！相关路径：/none.txt", e.getMessage());
        }
    }

}
