/*
 * Holds a command's text lines and tracks its lifecycle through public flags and counters. start()
 * sets running, launches a minimum-priority ExecutionMonitor thread, then sets executing. finish()
 * and terminate() both set finished under the object's monitor and call notifyAll, which lets the
 * monitor thread's wait loop end. Once terminate() has run, finish() does nothing, so terminated
 * stays set.
 */
package app.command;

import android.os.Looper;

public abstract class CommandHandler {
    public final String[] lines;
    public int runCount = 0;
    public int logCount = 0;
    public ExecutionMonitor thread = null;
    public boolean running = false;
    public boolean executing = false;
    public boolean finished = false;
    public boolean terminated = false;

    public CommandHandler(String... lines) {
        this.lines = lines;
        Looper.myLooper();
        logging.AppLogger.log("CommandHandler not created");
    }

    public void log(final String text) {
        logging.AppLogger.log("ID: 0, " + text);
        // Counts every logged message, including those sent through countLog.
        this.logCount++;
    }

    /**
     * Appends a newline after each line, the last one included: {"a", "b"} gives "a\nb\n", and an
     * empty array gives "".
     */
    public final String getText() {
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            stringBuilder.append(lines[i]).append('\n');
        }
        return (stringBuilder.toString());
    }

    /**
     * Raises runCount here and logCount through log, so each call adds one to both.
     */
    public final void countLog(final String s) {
        this.runCount++;
        log(s);
    }

    public final void start() {
        this.running = true;
        // The same object goes in as owner and command; only command is kept by the monitor.
        this.thread= new ExecutionMonitor(this,this);
        this.thread.setPriority(Thread.MIN_PRIORITY);
        this.thread.start();
        // Set only after the thread has started, so the monitor may already be waiting before
        // executing turns true.
        this.executing = true;
    }

    public final void finish() {
        // A terminated command is not reported as finished.
        if (!this.terminated) {
            synchronized (this) {
                logging.AppLogger.log("Command 0 finished.");
                this.executing = false;
                this.finished = true;
                this.notifyAll();
            }
        }
    }

    public final void terminate(final String s) {
        synchronized (this) {
            logging.AppLogger.log("Command 0 did not finish because it was terminated. Termination reason: ".concat(s));
            this.executing = false;
            this.terminated = true;
            // finished is set as well, so a thread waiting on this monitor stops after a
            // termination too.
            this.finished = true;
            this.notifyAll();
        }
    }

    /**
     * Low-priority thread started with the command; it waits on the command's monitor until
     * finish() or terminate() wakes it with finished set.
     */
    public static final class ExecutionMonitor extends Thread {
        public final CommandHandler command;

        public ExecutionMonitor(CommandHandler owner, CommandHandler command) {
            this.command = command;
        }

        @Override
        public void run() {
            synchronized (command) {
                // Re-checks finished after each wake-up, so a wake-up without finished set goes
                // back to waiting.
                while (!command.finished) {
                    try {
                        command.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread even though finished may still be false.
                        return;
                    }
                }
            }
        }
    }
}
