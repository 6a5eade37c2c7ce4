/*
 * Each argument nests a valued begin/end pair inside a section that try-with-resources ends,
 * giving four trace events per argument.
 */
import app.trace.TraceSection;

// Traces one section for each command-line argument, carrying the argument's position as its value.
public class TraceExample {

    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            try (TraceSection ignored = TraceSection.open(args[i])) {
                TraceSection.beginWithValue(args[i], i);
                TraceSection.endWithValue(args[i], i);
            }
        }
    }
}
