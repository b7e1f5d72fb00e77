/*
 * Reads a text source line by line as UTF-8 and hands each line, then the joined content, to a
 * Processor; subclasses only open the stream for their source type. read() first asks
 * onProcessBefore whether to proceed, then calls onProcessLine for each line and finally passes
 * the accumulated text to onProcessAfter. ProcessorAdapter lets callers supply only some of those
 * callbacks.
 */
package ch.srf.android.core.util.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public abstract class AbstractProcessableReader<T> {

    private T source;
    private boolean preserveLineBreaks;

    /**
     * Package-private, so only readers in this package can subclass it; the source is passed
     * unchanged to openInputStream on every read.
     */
    AbstractProcessableReader(T source) {
        this.source = source;
    }

    protected abstract InputStream openInputStream(T source) throws IOException;

    /**
     * Passes only the completion callback; the adapter's null before-callback means reading always
     * proceeds.
     */
    public void read(OnProcessAfter r) throws IOException {
        read(new ProcessorAdapter(null, null, r));
    }

    public void read(Processor processor) throws IOException {
        InputStream s;
        String line;
        BufferedReader reader = null;
        StringBuilder out = new StringBuilder();

        try {
            // When onProcessBefore returns false, no stream is opened and onProcessAfter is not
            // called.
            if (processor.onProcessBefore()) {
                s = openInputStream(source);
                reader = new BufferedReader(new InputStreamReader(s, StandardCharsets.UTF_8));

                while ((line = reader.readLine()) != null) {
                    processor.onProcessLine(line);
                    // readLine strips line terminators, so without preserved breaks the lines a
                    // and b join as ab; with them they become a\r\nb\r\n.
                    out.append(line);
                    if (preserveLineBreaks) {
                        out.append("\r\n");
                    }
                }
                processor.onProcessAfter(out.toString());
            }
        } catch (Throwable e) {
            throw new IOException(e);
        } finally {
            if (reader != null) {
                // Closing the reader also closes the stream returned by openInputStream.
                reader.close();
            }
        }
    }

    /**
     * Must be set before read(); it changes only the text given to onProcessAfter, not the
     * individual lines.
     */
    public void setPreserveLineBreaks(boolean preserveLineBreaks) {
        this.preserveLineBreaks = preserveLineBreaks;
    }

    public interface OnProcessBefore {
        boolean onProcessBefore();
    }

    public interface OnProcessAfter {
        void onProcessAfter(String content);
    }

    public interface OnProcessLine {
        void onProcessLine(String line);
    }

    public interface Processor {
        void onProcessAfter(String content);

        boolean onProcessBefore();

        void onProcessLine(String line);
    }

    static class ProcessorAdapter implements Processor {

        private OnProcessAfter onProcessAfter;
        private OnProcessBefore onProcessBefore;
        private OnProcessLine onProcessLine;

        ProcessorAdapter(OnProcessBefore b, OnProcessLine l, OnProcessAfter a) {
            onProcessBefore = b;
            onProcessLine = l;
            onProcessAfter = a;
        }

        @Override
        public boolean onProcessBefore() {
            return onProcessBefore == null || onProcessBefore.onProcessBefore();
        }

        @Override
        public void onProcessAfter(String content) {
            if (onProcessAfter != null) {
                onProcessAfter.onProcessAfter(content);
            }
        }

        @Override
        public void onProcessLine(String line) {
            if (onProcessLine != null) {
                onProcessLine.onProcessLine(line);
            }
        }
    }
}
