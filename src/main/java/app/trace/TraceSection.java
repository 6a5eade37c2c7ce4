package app.trace;

import tracing.Tracer;

public final class TraceSection implements AutoCloseable {

    // constructor is private, so that all creation of TraceSection objects is done through static methods
    private TraceSection(String name) {
        // The section opens as soon as the object exists, so each instance must be closed exactly
        // once to balance it.
        begin(name);
    }

    /**
     * Start a new trace section.
     */
    public static void begin(String name) {
        Tracer.begin(truncate(name));
    }

    /**
     * Start a new trace section with an associated integer value.
     */
    public static void beginWithValue(String name, int value) {
        Tracer.beginWithValue(truncate(name), value);
    }

    // Names of 124 characters or more are cut to 124 characters followed by "..."
    private static String truncate(String name) {
        // A null name throws NullPointerException here, before Tracer is called. For example, a
        // 130-character name is sent as its first 124 characters plus "...", 127 characters in
        // all.
        return name.length() >= 124 ? name.substring(0, 124) + "..." : name;
    }

    /**
     * End a trace section.
     */
    public static void end() {
        Tracer.end();
    }

    /**
     * End a trace section and record an associated integer value.
     */
    public static void endWithValue(String name, int value) {
        // The name is cut the same way as in begin, so a long name still matches after truncation.
        Tracer.endWithValue(truncate(name), value);
    }

    /**
     * Creates and opens a new trace section, and returns the instance, for use with the "try with resource" pattern.
     * <p>This is similar to calling {@link #begin(String)} followed by {@link #end()} except that this method should be
     * used with the "try with resource" pattern (also called "ARM block", or "Automatic Resource Management").
     * <p>The trace section is automatically closed when exiting the scope of the "try with resource" block.
     * <p>The following example assumes IFoo implements the {@link AutoCloseable} interface:
     * <pre>
     *     try (TraceSection ignored = TraceSection.open("calling foo")) {
     *         doSomeStuff();
     *         IFoo foo = getFoo();
     *         foo.doStuff();
     *         doSomeMoreStuff();
     *     }
     * </pre>
     * This is semantically equivalent to writing:
     * <pre>
     *     TraceSection.begin("calling foo");
     *     try {
     *         doSomeStuff();
     *         IFoo foo = getFoo();
     *         foo.doStuff();
     *         doSomeMoreStuff();
     *     } finally {
     *         TraceSection.end();
     *     }
     * </pre>
     *
     * @return a new trace section
     *
     * @see AutoCloseable
     */
    public static TraceSection open(String name) {
        return new TraceSection(name);
    }

    /**
     * Closes the trace section.
     * <p>DO NOT CALL DIRECTLY, to be used with the "try with resource" pattern.
     */
    @Override
    public void close() {
        // The name given to open is not kept, so this calls the plain end(). Each extra close
        // calls end() again.
        end();
    }
}
