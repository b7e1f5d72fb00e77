/*
 * Measures the wall-clock time of code blocks and records it off the calling thread. A Profiler is
 * started, then stopped, and stop hands a Record with the elapsed milliseconds and the current
 * network type and connection quality to the Writer thread owned by its Configuration. That thread
 * polls the queue every 10 ms, drops records whose tag is filtered out, logs each one to logcat
 * and appends it to a per-day file under the configured directory. Configuration persists the
 * enabled flag and starts or stops the Writer with it, and Result mails or deletes the collected
 * files.
 */
package ch.srf.android.core.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.SendMail;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.PermissionHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Simple profiling of blocks. Start time is taken by start, stop queues the elapsed time for writing.
 * Stop will only pass execution with a prior start.
 *
 * Default location of result file is {files dir}/profiler/{package}/{yyyy-MM-dd}-{package}-profiler.txt
 */
public class Profiler {
    /**
     * Shared by the constructors without a Configuration argument; built when the class loads, so
     * the stored preference is read then and a Writer may start at once.
     */
    private static Configuration globalConfiguration = new Configuration();
    private Configuration configuration;
    private String tag;
    private String message;
    private Object[] args;
    private long startTime;
    /**
     * Stays VERBOSE within this class, so it is the logcat level of every record that does not
     * exceed the limit.
     */
    private int logLevel = Log.VERBOSE;
    /**
     * -1 turns the limit check off; any other value is compared with the duration in milliseconds.
     */
    private long limit = -1;

    public static Configuration getConfiguration() {
        return Profiler.globalConfiguration;
    }

    public Profiler(String tag, Configuration configuration) {
        this.tag = tag;
        this.configuration = configuration;
    }

    public Profiler() {
        this("Profiler", getConfiguration());
    }

    public Profiler(String tag) {
        this(tag, getConfiguration());
    }

    /**
     * Sets both message and args; start clears args set before it, so call this between start and
     * stop when arguments are needed.
     */
    public Profiler out(String message, Object... args) {
        this.message = message;
        this.args = args;
        return this;
    }

    public Profiler msg(String message) {
        this.message = message;
        return this;
    }

    public Profiler args(Object... args) {
        this.args = args;
        return this;
    }

    public Profiler limit(long limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Explicit start.
     */
    public Profiler start() {
        // reset clears args but keeps message, tag and limit; a startTime of 0 doubles as the
        // not-started marker checked by stop.
        reset();
        this.startTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Queues the elapsed time since start for writing.
     */
    public Profiler stop() {
        // While disabled no Writer exists, so nothing is queued and the pending start is
        // discarded, making the next stop report a missing start.
        if (!configuration.isEnabled()) {
            return reset();
        }

        // Guards against a stop without start, or a second stop after one already queued a record.
        if (startTime == 0) {
            LogHelper.log(this, LogHelper.VERBOSE, "stop without prior start called");
            return this;
        }

        // Record computes the duration and reads the network state here on the calling thread, but
        // keeps a reference to this Profiler, so message, args, tag and limit are read only when
        // the Writer drains it; changing them right after stop can alter the written line.
        configuration.writer.queue.add(new Writer.Record(this, startTime));
        startTime = 0;
        return this;
    }

    public Profiler reset() {
        this.args = null;
        this.startTime = 0;
        return this;
    }

    /**
     * Background thread at minimum priority that drains the record queue, formats each record and
     * appends it to the profiler file; one exists per enabled Configuration.
     */
    static class Writer extends Thread {
        private boolean interrupted;
        /**
         * A Vector because stop adds from caller threads while this thread removes; each call is
         * synchronized on the list.
         */
        private List<Record> queue = new Vector<>();
        /**
         * Open file writers keyed by full file path; filled lazily by openFile and emptied by
         * closeAll at the end of every drain.
         */
        private Map<String, FileWriter> writers = new HashMap<>();
        private DateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        private DateFormat messageDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:uuu", Locale.getDefault());
        private DecimalFormat messageDecimalFormat = new DecimalFormat("#,###,###");
        private Configuration configuration;

        Writer(Configuration configuration) {
            super("Profiler");

            setPriority(MIN_PRIORITY);
            this.configuration = configuration;

            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
            decimalFormatSymbols.setGroupingSeparator('\'');
            decimalFormatSymbols.setDecimalSeparator('.');

            messageDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }

        @Override
        public void run() {
            try {
                // Polls every 10 ms until interrupt sets the flag; an interrupt during sleep ends
                // the loop through the catch below, and records still queued then are not written.
                while (!interrupted) {
                    writePending();
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                LogHelper.log(this, LogHelper.WARN, "profiler interrupted", e);
            }
        }

        @Override
        public void interrupt() {
            // The flag stops the loop even when the interrupt arrives while writePending runs
            // rather than during sleep.
            interrupted = true;
            super.interrupt();
        }

        private FileWriter openFile() throws IOException {
            String filePathAsString = configuration.getFilePathAsString();
            if (filePathAsString == null) {
                return null;
            }

            // The date is formatted on each call, so records drained after midnight go to a new
            // file while the earlier one stays in the map until closeAll.
            String filePath = filePathAsString + File.separator + MessageFormat.format("{0}-{1}-profiler.txt", fileDateFormat.format(new Date()), Srf.Configuration.getApplicationId());
            if (!writers.containsKey(filePath)) {
                File path = new File(filePathAsString);
                if (!path.exists() && !path.mkdirs()) {
                    throw new IOException("could not access target directory: " + path);
                }

                File file = new File(filePath);
                // Opened in append mode because closeAll closes every writer after each drain and
                // the next drain reopens the same file.
                writers.put(filePath, new FileWriter(file, true));
            }

            return writers.get(filePath);
        }

        private void closeAll() {
            for (String key : writers.keySet()) {
                try {
                    FileWriter writer = writers.get(key);
                    if (writer != null)
                        writer.close();
                } catch (Exception e) {
                    LogHelper.log(this, LogHelper.ERROR, "close file write", e);
                }
            }

            writers.clear();
        }

        private void writePending() {
            for (; !queue.isEmpty(); ) {
                try {
                    Record record = queue.remove(0);

                    // Records whose tag is not in the configured tag list are removed and dropped.
                    if (!configuration.match(record.instance.tag)) {
                        continue;
                    }

                    FileWriter writer = openFile();
                    if (writer == null) {
                        // Without a target the loop stops and the remaining records stay queued
                        // for the next poll.
                        break;
                    }

                    // For 1234567 ms this yields the raw value, a tab, 1'234'567ms and a tab;
                    // network type, quality and tag follow, each tab-separated.
                    String durationFormatted = record.duration + "\t" + messageDecimalFormat.format(record.duration) + "ms\t";
                    // Without args the message is written as is, so braces or quotes in it are not
                    // treated as MessageFormat syntax.
                    String messageFormatted = record.instance.args == null ? record.instance.message : MessageFormat.format(record.instance.message, record.instance.args);
                    messageFormatted = durationFormatted + record.networkTypeAndConnectionQuality.first + "\t" + record.networkTypeAndConnectionQuality.second + "\t" + record.instance.tag + "\t" + messageFormatted;

                    // Exceeding a set limit raises the logcat level to ERROR: with limit 100, a
                    // duration of 250 logs as ERROR and 100 still logs at logLevel.
                    Log.println(record.instance.limit != -1 && record.duration > record.instance.limit ? Log.ERROR : record.instance.logLevel, record.instance.tag, messageFormatted);

                    writer.write(messageDateFormat.format(new Date()) + "\t" + messageFormatted + "\n");

                } catch (Exception e) {
                    // The catch is per record, so one failing record is skipped and the drain
                    // continues with the next.
                    LogHelper.log(this, LogHelper.ERROR, "write migration storage", e);
                }
            }

            // Runs after every poll, even when nothing was written, so no file stays open between
            // polls.
            closeAll();
        }

        static class Record {
            Profiler instance;
            long duration;
            Pair<NetworkUtil.NetworkType, NetworkUtil.ConnectionQuality> networkTypeAndConnectionQuality;

            public Record(Profiler instance, long startTime) {
                this.instance = instance;
                this.duration = System.currentTimeMillis() - startTime;
                networkTypeAndConnectionQuality = NetworkUtil.getNetworkTypeAndConnectionQuality();
            }
        }
    }

    public static class Result {
        private Configuration configuration;

        public Result(Configuration configuration) {
            this.configuration = configuration;
        }

        /**
         * Passes the profiler directory to FileUtil.delete; a null path or a missing directory
         * does nothing.
         */
        public void clear(Context context) {
            String filePathAsString = configuration.getFilePathAsString();
            if (filePathAsString == null) {
                return;
            }

            File path = new File(filePathAsString);
            if (path.exists()) {
                FileUtil.delete(path);
            }
        }

        public Defer<State> send(Context context) {
            return DeferFactory.getInstance().forAsyncTask(() -> {
                Pair<String, String> filePath = configuration.getFilePath();
                if (filePath == null) {
                    return State.NOTHING_TO_SEND;
                }

                PermissionHelper permissionHelper = new PermissionHelper(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                permissionHelper.setContext(context);

                // Up to three rounds 2 s apart; a round that fails the permission check or whose
                // mail does not launch waits and retries, and after the third ACCESS_DENIED is
                // returned either way.
                for (int i = 0; i < 3; ++i) {
                    if (permissionHelper.check()) {
                        // prepareToSend returns false when the profiler directory does not exist,
                        // which is reported as nothing to send.
                        if (!Functions.checkedException(() -> prepareToSend(filePath))) {
                            return State.NOTHING_TO_SEND;
                        }

                        SendMail sendMail = new SendMail().subject(new StringResource("Profiler results for: " + Srf.Configuration.getApplicationId()));
                        sendMail.attachments(FileUtil.getFiles(new File(filePath.first + File.separator + filePath.second),
                                file -> FileProvider.getUriForFile(context, Srf.Configuration.getApplicationId() + ".provider", file)));
                        sendMail.choosable(true);
                        if (sendMail.launch(context)) {
                            return State.SENT;
                        }
                    }

                    Functions.sleep(2000);
                }

                return State.ACCESS_DENIED;
            });
        }

        private boolean prepareToSend(Pair<String, String> filePath) throws IOException {
            File file = new File(filePath.first + File.separator + filePath.second);
            if (file.exists()) {

                // The copy is named after the path suffix, so it lands at profiler/ plus the
                // application id under external storage; an older copy is deleted first.
                File copyTo = new File(Environment.getExternalStorageDirectory() + File.separator + filePath.second);
                if (copyTo.exists()) {
                    FileUtil.delete(copyTo);
                }

                FileUtil.copyFromTo(file, copyTo);
                return true;
            }

            return false;
        }

        public enum State {
            SENT, ACCESS_DENIED, NOTHING_TO_SEND
        }
    }

    public static class Configuration {
        private static final String FILE_PATH_SUFFIX = "profiler/" + Srf.Configuration.getApplicationId();

        private Writer writer;
        private boolean enabled;
        private String[] tags;
        private Pair<String, String> filePath;

        public Configuration() {
            setFilePath(String.valueOf(Srf.Configuration.getApplication().getFilesDir()), FILE_PATH_SUFFIX);
            // Loads the persisted flag; since enabled starts false, only a stored true changes
            // state and starts a Writer.
            setEnabled(Srf.Configuration.getPreferenceStore().get("Profiler", Boolean.class, Boolean.FALSE));
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            // Returning on an unchanged value keeps a second Writer from starting and avoids
            // interrupting a null one.
            if (this.enabled == enabled) {
                return;
            }

            this.enabled = enabled;

            Srf.Configuration.getPreferenceStore().put("Profiler", this.enabled);

            if (enabled) {
                writer = onCreateWriter();
                writer.start();
            } else {
                writer.interrupt();
                writer = null;
            }
        }

        public boolean match(String tag) {
            // No tags set means every tag matches.
            return tags == null || ArrayUtils.contains(tags, tag);
        }

        public void setTags(String... tags) {
            this.tags = tags;
        }

        public String getFilePathAsString() {
            return filePath != null ? filePath.first + File.separator + filePath.second : null;
        }

        public Pair<String, String> getFilePath() {
            return filePath;
        }

        public void setFilePath(String path, String fileName) {
            this.filePath = new Pair<>(path, fileName);
        }

        public Profiler.Result getResult() {
            return new Profiler.Result(this);
        }

        public PopupMenu showPopup(View view) {
            // Both menu actions go through the global configuration, not this instance; a SENT
            // result shows no toast.
            return Popup.show(view,
                    new Pair<>(new StringResource(R.string.profiler_action_send), (Runnable) () -> getConfiguration().getResult().send(view.getContext()).then(result -> {
                        switch (result) {
                            case NOTHING_TO_SEND:
                                new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_nothing_to_send));
                                break;

                            case ACCESS_DENIED:
                                new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_access_denied));
                                break;
                        }
                    })),
                    new Pair<>(new StringResource(R.string.profiler_action_flush), (Runnable) () -> {
                        getConfiguration().getResult().clear(view.getContext());
                        new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_deleted));
                    }));
        }

        /**
         * Hook for a subclass to supply its own Writer, called each time profiling is enabled.
         */
        protected Writer onCreateWriter() {
            return new Writer(this);
        }
    }
}
