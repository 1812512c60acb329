/*
 * Loads resources from the classpath root and hands them to callbacks. getStream turns the path
 * into an absolute resource path, opens it, and passes the stream to a handler or the path to a
 * not-found handler. getStringByReader wraps that stream in a UTF-8 reader and returns what the
 * reader callback builds. readText reads the whole resource and fails if it is missing.
 */
package com.af.plugins.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

public class IOTools {

    @FunctionalInterface
    public interface StreamRunnable {
        void run(InputStream stream);
    }

    @FunctionalInterface
    public interface NotFindable {
        void run(String path);
    }

    public static void getStream(String path, StreamRunnable runnable) {
        // The default not-found handler does nothing, so a missing resource is silently skipped.
        getStream(path, runnable, (notFindPath) -> {});
    }

    public static void getStream(String path, StreamRunnable runnable, NotFindable notFindable) {
        // A leading slash makes lookup start at the classpath root instead of this class's
        // package; "a.txt" becomes "/a.txt".
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // The stream is closed once the handler returns, so the handler must not keep it.
        try (InputStream stream = IOTools.class.getResourceAsStream(path)) {
            if (stream != null) {
                runnable.run(stream);
            } else {
                notFindable.run(path);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean hasResource(String path) {
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return IOTools.class.getResource(path) != null;
    }

    @FunctionalInterface
    public interface ReaderRunnable {
        StringBuilder run(BufferedReader reader) throws IOException;
    }

    public static StringBuilder getStringByReader(String path, ReaderRunnable runnable, NotFindable notFindable) {
        // The lambda cannot assign a local directly, so it sets this holder. It stays null when
        // the resource is missing and notFindable returns normally.
        AtomicReference<StringBuilder> stringBuilder = new AtomicReference<>();
        getStream(path, (stream) -> {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                stringBuilder.set(runnable.run(br));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }, notFindable);
        return stringBuilder.get();
    }

    public static String readText(String fileName) {
        return getStringByReader(fileName, reader -> {
                    String line;
                    // readLine drops line terminators, so each line gets its '\n' back.
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((line = reader.readLine()) != null) stringBuilder.append(line).append('\n');
                    return stringBuilder;
                }, (errorPath -> {
                    throw new RuntimeException(fileName + "文件不存在！相关路径：" + errorPath);
                }))
                .toString();
    }

}
